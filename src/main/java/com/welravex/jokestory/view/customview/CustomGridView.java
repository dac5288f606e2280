/*
 * Lays out subcategory names in rows of three equal-width cells. setCategories copies the list and
 * rebuilds without animation. rebuildRows(true), which CustomAboveView calls when switching tiles,
 * also animates the height of the panel set by setParentView to fit the new number of rows.
 * Tapping a name passes its Category to the ChildClickListener.
 */
package com.welravex.jokestory.view.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravex.jokestory.R;
import com.welravex.jokestory.common.DisplayUtils;
import com.welravex.jokestory.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CustomGridView extends LinearLayout {
	
    private ArrayList<Category> categories = new ArrayList<>();
    /**
     * Tapped names are dropped while this is null.
     */
    private ChildClickListener childClickListener;
	private int rowCount;
	private Context context;
	private int rowHeight;
	private int columnWidth;
	private RelativeLayout parentView;

	public CustomGridView(Context context) {
		super(context);
		init(context);
	}

	public CustomGridView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

    public ChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;

    }
	/**
	 * Initialize values
	 */
	private void init(Context context) {
		this.context = context;
		final View cellView = View.inflate(this.context,
				R.layout.gridview_child_layoutview, null);
		TextView nameTextView = (TextView) cellView
				.findViewById(R.id.gridview_child_name_tv);
		nameTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The height of each row and cell in rebuildRows, also used to size the parent panel.
		rowHeight = (int) DisplayUtils.dpToPx(this.context, 62);
		columnWidth = (this.context.getResources().getDisplayMetrics().widthPixels - (int) DisplayUtils.dpToPx(this.context, 2)) / 3;
	}

	public void setCategories(List<Category> cates) {
		this.categories.clear();
		// Copies the given items, so the grid shows a snapshot of the list as it was at this call.
		this.categories.addAll(cates);
		rebuildRows(false);
	}

	/**
	 * Rebuild rows
	 */
	public void rebuildRows(boolean isExpand) {
		removeAllViews();
		// Ceiling division by 3. For example, 7 categories gives 2 + 1 = 3 rows.
		rowCount = categories.size()/3 + (categories.size()%3 > 0 ? 1 : 0);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, rowHeight);
		for (int i = 0; i < rowCount; i++) {
			LinearLayout rowView = new LinearLayout(context);
			rowView.setOrientation(LinearLayout.HORIZONTAL);
			// Row content
			for (int j = 0; j < 3; j++) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						rowHeight);
				lp.weight = 1;
				int position = j + i * 3;
				// Cells past the end are still added but made invisible, so a short last row keeps
				// its three-column spacing.
				boolean hasChild = position < categories.size();
				// For column
				final View cellView = View.inflate(this.context,
						R.layout.gridview_child_layoutview, null);
				TextView nameTextView = (TextView) cellView
						.findViewById(R.id.gridview_child_name_tv);
				if (hasChild) {
					final Category category = categories.get(position);
					nameTextView.setText(category.getName());

					// Only the name text is clickable, not the whole cell.
					nameTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (childClickListener != null) {
								childClickListener.onChildClick(category);
							}
						}
					});
				}

				// The outer cells get a 2 dp margin on their outer side, and each cell except the
				// last gets 2 dp to the right of its text.
				if (j == 0) {
					lp.leftMargin = (int)DisplayUtils.dpToPx(context, 2);
				}

				if (j == 3 - 1) {
					lp.rightMargin = (int)DisplayUtils.dpToPx(context, 2);
				}

				if (j != 3 - 1) {
					((LinearLayout.LayoutParams)nameTextView.getLayoutParams()).rightMargin = (int)DisplayUtils.dpToPx(context, 2);
				}

				rowView.addView(cellView, lp);

				if (!hasChild) {
					cellView.setVisibility(INVISIBLE);
				}

				// The text is 56 dp tall inside a 62 dp row, which leaves 6 dp of space.
				nameTextView.getLayoutParams().height = (int)DisplayUtils.dpToPx(context, 56);
			}

			rowParams.rightMargin = (int)DisplayUtils.dpToPx(context, 8);
			rowParams.leftMargin = (int)DisplayUtils.dpToPx(context, 8);
			addView(rowView, rowParams);

			if (isExpand) {
				// Needs setParentView to have been called first. The target is rows × rowHeight +
				// 10 dp. For example, 2 rows at density 3 gives 2 × 186 + 30 = 402 px. The start
				// is this grid's own current height.
				animateHeight(parentView, getHeight(), rowCount * rowHeight + (int)DisplayUtils.dpToPx(context, 10));
			}
		}
	}
	
	public void animateHeight(final View view, int from, int to) {
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (int) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
				layoutParams.height = value;
				view.setLayoutParams(layoutParams);
			}
		});
		// Runs for 200 ms. Each frame writes the height straight into the view's layout params.
		animator.setDuration(200);
		animator.start();
	}

	public void setParentView(RelativeLayout v) {
		parentView = v;
	}
	
	// Interface
	public interface ChildClickListener {
		void onChildClick(Category category);
	}
}
