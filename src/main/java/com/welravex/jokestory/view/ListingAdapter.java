/*
 * Shows a category's titles as a list and marks which rows have been opened before, by row
 * position. The set of read positions is loaded from preferences under READ_LIST_POSITION with the
 * category id as key. Each bind styles the row from that set. A click saves LAST_READ_POSITION,
 * adds the position to the set and saves it again, restyles the row at once, and passes a Category
 * to the hosting ListingActivity.
 */
package com.welravex.jokestory.view;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravex.jokestory.R;
import com.welravex.jokestory.common.DisplayUtils;
import com.welravex.jokestory.common.Preferences;
import com.welravex.jokestory.model.Category;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ListingViewHolder> {
    private Activity activity;
    private List<String> items;

    /**
     * Holds row positions as decimal strings such as "3". Bind and every click listener read this
     * set, and clicks add to it.
     */
    private Set<String> readPositions = new HashSet<>();
    /**
     * Also serves as the second preference key for both the read set and the last read position.
     */
    private int categoryId;

    public ListingAdapter(Activity activity, List<String> list, int categoryId){
        this.activity = activity;
        items = list;
        this.categoryId = categoryId;
        // Replaces the field's empty set with a copy of the saved set. Keys are positions, so they
        // match only while the list order stays the same.
        readPositions = new HashSet<>(Preferences.getStringSet("READ_LIST_POSITION", String.valueOf(categoryId)));
    }

    @Override
    public ListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflated without a parent, so the layout's own root params are dropped.
        // ListingViewHolder sets new params in its constructor.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.listing_adapter, null);
        return new ListingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ListingViewHolder holder, final int position){
        // A null list or an out-of-range position leaves the holder as it was recycled.
        if (items == null || (items.size() <= position)) {
            return;
        }
        holder.titleView.setText(items.get(position));

        // The 5 dp side padding is the same for every row. Only the bottom padding differs.
        int padding = (int) DisplayUtils.dpToPx(activity, 5);
        // Extra bottom space on the last item so it is not hidden behind the ad banner
        if (position >= items.size() -1) {
            // The bottom padding is 30% of ads_height. For example, 60 px gives 18 px. The else
            // branch must reset it to 0, because holders are reused for other positions.
            holder.itemView.setPadding(padding, 0, padding, (int) (activity.getResources().getDimensionPixelSize(R.dimen.ads_height) * 0.3));
        } else {
            holder.itemView.setPadding(padding, 0, padding, 0);
        }

        // Both branches set color, weight and arrow, so a recycled holder never keeps the style of
        // its previous row.
        if (readPositions.contains(String.valueOf(position))) {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            holder.arrowView.setImageResource(R.drawable.ic_navigate_next_selected);
        } else {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
            holder.titleView.setTypeface(null, Typeface.BOLD);
            holder.arrowView.setImageResource(R.drawable.ic_navigate_next);
        }

        // Each bind installs a new listener that captures this position. Any earlier listener on
        // the reused view is replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
                // Saved on every click, even for a row that was already read.
                Preferences.setString("LAST_READ_POSITION", String.valueOf(categoryId), String.valueOf(position));
               // The set is written back only when a new position is added.
               if (!readPositions.contains(String.valueOf(position))) {
                   readPositions.add(String.valueOf(position));
                   Preferences.setStringSet("READ_LIST_POSITION", String.valueOf(categoryId), readPositions);
               }
               // Styles the row as read right away instead of waiting for a rebind.
               holder.titleView.setTextColor(activity.getResources().getColor(R.color.colorAccent));
               holder.titleView.setTypeface(null, Typeface.NORMAL);
               holder.arrowView.setImageResource(R.drawable.ic_navigate_next_selected);

               Category category = new Category();
               category.setCategoryId(categoryId);
               category.setName(items.get(position));
               // The count field carries the clicked list position, not a number of items.
               category.setCount(position);

               // When the host is not a ListingActivity, the click only records the read state.
               if (activity != null && activity instanceof ListingActivity) {
                   ((ListingActivity)activity).openActivity(DetailActivity.class, category);
               }
           }
        });

    }

    @Override
    public int getItemCount(){
        // A null list counts as empty, so nothing is bound.
        return (items == null ? 0 : items.size());
    }

    public class ListingViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout container;
        private ImageView arrowView;

        public ListingViewHolder(View v) {
            super(v);
            // Full width with a 5 dp top margin. Set here because onCreateViewHolder inflates with
            // no parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) DisplayUtils.dpToPx(activity, 5);
            v.setLayoutParams(layoutParams);
            container = (LinearLayout) v.findViewById(R.id.ll_listing_item);
            titleView = (TextView) v.findViewById(R.id.tv_listing_item);
            arrowView = (ImageView) v.findViewById(R.id.iv_navigate_next);
        }
    }
}
