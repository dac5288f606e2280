/*
 * Lays out category tiles as a grid built from stacked row views: 2 columns in portrait, 3 in
 * landscape. Each row has a bottom panel holding a CustomGridView of subcategories and an
 * indicator image. One ExpandClickListener per row handles its tiles. It drops clicks within 500
 * ms of the previous one, then asks the row's ItemInteractionListener what to do. A category with
 * subcategories fills the row's child grid and opens or switches that panel. A category with none
 * closes the open panel and is reported through onCategorySelected. expandedItem makes sure only
 * one row's panel stays open. Taps on subcategory names reach onChildCategoryClicked through
 * childClickListener.
 */
package com.welravex.jokestory.view.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravex.jokestory.R;
import com.welravex.jokestory.common.DisplayUtils;
import com.welravex.jokestory.common.Logger;
import com.welravex.jokestory.model.Category;
import com.welravex.jokestory.view.customview.CustomGridView.ChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class CustomAboveView extends LinearLayout {

	/**
	 * Outer field shared by every row's listener, so the 500 ms click guard covers the whole view,
	 * not each row.
	 */
	private long lastClickTime = 0;
	private CategorySelectListener gridViewClickListener;
	/**
	 * Tile positions index into this list. updateIconInfoList refills it and rebuilds.
	 * setIconInfoList only swaps the reference and leaves the existing tiles as they are.
	 */
	private ArrayList<Category> iconInfoList = new ArrayList<Category>();
	private Context context;
	private MotionEvent lastTouchEvent;
	public ScrollView scrollView;
	/**
	 * Reset to 2 or 3 on each rebuild from the current orientation.
	 */
	private int columnCount = 2;
	private CustomGroup parentGroup;
	private final int defaultOrientation = LinearLayout.VERTICAL;
	/**
	 * The row listener used on the most recent click. It is collapsed when a tile in another row
	 * is clicked or a category without subcategories is chosen.
	 */
	private ExpandClickListener expandedItem;
    private ChildClickListener childClickListener;

	public CustomAboveView(Context context, CustomGroup parentGroup) {
		super(context, null);
		this.context = context;
		this.parentGroup = parentGroup;
		setOrientation(defaultOrientation);
        // Created once here, before any rebuild, so every child grid that rebuildGrid creates gets
        // it.
        initChildClickListener();
	}

    public CategorySelectListener getGridViewClickListener() {
        return gridViewClickListener;
    }

    public void setGridViewClickListener(CategorySelectListener gridViewClickListener) {
        this.gridViewClickListener = gridViewClickListener;
    }

    private void initChildClickListener() {
        this.childClickListener = new ChildClickListener() {
            @Override
            public void onChildClick(Category cate) {
                // Subcategory taps are dropped until a CategorySelectListener is set.
                if (gridViewClickListener != null) {
                    gridViewClickListener.onChildCategoryClicked(cate);
                }
            }
        };
    }

	public void updateIconInfoList(ArrayList<Category> list) {
		// Copies the caller's items into this view's list and then rebuilds all rows.
		iconInfoList.clear();
		iconInfoList.addAll(list);
		rebuildGrid();
	}

	public ArrayList<Category> getIconInfoList() {
		return iconInfoList;
	}
	
	public void setIconInfoList(ArrayList<Category> iconInfoList) {
		this.iconInfoList = iconInfoList;
	}

	private void rebuildGrid() {
		this.removeAllViews();
		columnCount = 2;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			columnCount = 3;
		}

		// Ceiling division. For example, 5 categories with 2 columns gives 2 + 1 = 3 rows, and the
		// last row has one invisible cell.
		int rowCount = iconInfoList.size() / columnCount + (iconInfoList.size() % columnCount > 0 ? 1 : 0);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < rowCount; i++) {
			// Row view
			View rowGridView = LayoutInflater.from(context).inflate(
					R.layout.gridview_above_rowview, null);
			LinearLayout rowInnerContainerLinearLayout = (LinearLayout) rowGridView.findViewById(R.id.gridview_rowcontainer_ll);
			ImageView openFlagImageView = (ImageView) rowGridView.findViewById(R.id.gridview_rowopenflag_iv);
			// The indicator is as wide as a column minus 24 dp. For example, 1080 px across 2
			// columns at density 3 gives 540 − 72 = 468 px.
			openFlagImageView.getLayoutParams().width = DisplayUtils.getScreenWidth(context) / columnCount - (int) DisplayUtils.dpToPx(context, 24);

			RelativeLayout rowBottom = (RelativeLayout) rowGridView.findViewById(R.id.gridview_rowbtm_ll);
			// Every row gets its own child grid and bottom panel. One ExpandClickListener is
			// created for the row and shared by all its tiles.
			final CustomGridView childGridView = (CustomGridView) rowGridView.findViewById(R.id.gridview_child_gridview);
			if (childClickListener != null) {
				childGridView.setChildClickListener(childClickListener);
			}
			// The child grid animates this panel's height when it rebuilds with expansion.
			childGridView.setParentView(rowBottom);
			ExpandClickListener itemOnClickListener = new ExpandClickListener(rowBottom, openFlagImageView, new ItemInteractionListener() {
				@Override
				public boolean onItemPreClick(ExpandClickListener listener, int position) {
					// Clicking in another row first collapses that row's panel, if it is open.
					if (expandedItem != null && !expandedItem.equals(listener)) {
						expandedItem.collapseIfVisible();
					}
					expandedItem = listener;
					Category cate = iconInfoList.get(position);
					List<Category> subCate = cate.getSubCategories();
					boolean intercepted;
					// Returning false lets onClick go on to open or switch the panel. Returning
					// true stops it after this row is collapsed and the selection is reported.
					if (subCate != null && subCate.size() > 0) {
						childGridView.setCategories(subCate);
						intercepted = false;
					} else {
						collapseExpandedItem();
						if (gridViewClickListener != null) {
							gridViewClickListener.onCategorySelected(cate);
						}
						intercepted = true;
					}

					childGridView.requestFocus();

					return intercepted;
				}

				@Override
				public void onItemExpand(int position) {
					// Called only when the panel is already open and a different tile in the same
					// row is clicked. It rebuilds the rows and animates the panel to the new
					// height.
					childGridView.rebuildRows(true);
				}
			});

			// Column view
			for (int j = 0; j < columnCount; j++) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				lp.weight = 1;
				View itemView = LayoutInflater.from(context).inflate(
						R.layout.gridview_above_itemview, null);
				ImageView iconImageView = (ImageView) itemView.findViewById(R.id.icon_iv);
				// Icon height is 80% of the column width minus 30 dp. For example, at 1080 px, 2
				// columns and density 3: 540 − 90 = 450, so the height is 360 px.
				int iconWidth = (int) ((float) DisplayUtils.getScreenWidth(context) / columnCount - DisplayUtils.dpToPx(context, 30));
				iconImageView.getLayoutParams().height = (int) (iconWidth * 0.8);
				TextView nameTextView = (TextView) itemView.findViewById(R.id.name_tv);
				// Row-major index, so row 1, column 0 with 2 columns is position 2. Cells past the
				// end stay in the row but are invisible, which keeps the column widths even.
				int position = columnCount * i + j;
				if (position > iconInfoList.size() - 1) {
					itemView.setVisibility(View.INVISIBLE);
				} else {
					Category icon = iconInfoList.get(position);
					// Only ids 0 to 20 get an image. Any other id leaves the icon view without a
					// load.
					switch (icon.getCategoryId()) {
						case 0:
							Glide.with(context).load("file:///android_asset/image/dan_gian.png").into(iconImageView);
							break;
						case 1:
							Glide.with(context).load("file:///android_asset/image/tieu_lam.png").into(iconImageView);
							break;
						case 2:
							Glide.with(context).load("file:///android_asset/image/trang_quynh.png").into(iconImageView);
							break;
						case 3:
							Glide.with(context).load("file:///android_asset/image/vova.png").into(iconImageView);
							break;
						case 4:
							Glide.with(context).load("file:///android_asset/image/gia_dinh.png").into(iconImageView);
							break;
						case 5:
							Glide.with(context).load("file:///android_asset/image/hoc_duong.png").into(iconImageView);
							break;
						case 6:
							Glide.with(context).load("file:///android_asset/image/the_gioi.png").into(iconImageView);
							break;
						case 7:
							Glide.with(context).load("file:///android_asset/image/tinh_yeu.png").into(iconImageView);
							break;
						case 8:
							Glide.with(context).load("file:///android_asset/image/con_gai.png").into(iconImageView);
							break;
						case 9:
							Glide.with(context).load("file:///android_asset/image/con_trai.png").into(iconImageView);
							break;
						case 10:
							Glide.with(context).load("file:///android_asset/image/say_xin.png").into(iconImageView);
							break;
						case 11:
							Glide.with(context).load("file:///android_asset/image/the_thao.png").into(iconImageView);
							break;
						case 12:
							Glide.with(context).load("file:///android_asset/image/y_hoc.png").into(iconImageView);
							break;
						case 13:
							Glide.with(context).load("file:///android_asset/image/phap_luat.png").into(iconImageView);
							break;
						case 14:
							Glide.with(context).load("file:///android_asset/image/cong_so.png").into(iconImageView);
							break;
						case 15:
							Glide.with(context).load("file:///android_asset/image/khoa_hoc.png").into(iconImageView);
							break;
						case 16:
							Glide.with(context).load("file:///android_asset/image/danh_nhan.png").into(iconImageView);
							break;
						case 17:
							Glide.with(context).load("file:///android_asset/image/giao_thong.png").into(iconImageView);
							break;
						case 18:
							Glide.with(context).load("file:///android_asset/image/nha_binh.png").into(iconImageView);
							break;
						case 19:
							Glide.with(context).load("file:///android_asset/image/nha_hang.png").into(iconImageView);
							break;
						case 20:
							Glide.with(context).load("file:///android_asset/image/ton_giao.png").into(iconImageView);
							break;
						default:
							break;
					}
					Logger.logWarning(getClass().getSimpleName(), "Cate type -> " + icon.getName());
					nameTextView.setText(icon.getName());
					// onClick reads the position back from this id, so the id must stay equal to
					// the list index.
					itemView.setId(position);
					itemView.setTag(Integer.valueOf(position));
					itemOnClickListener.setItemView(itemView);
					itemView.setOnClickListener(itemOnClickListener);
				}

				// The first column gets a 6 dp right margin and every other column a 6 dp left
				// margin. With 3 columns, both the middle and right tiles get a left margin.
				if (j == 0) {
					lp.rightMargin = (int) DisplayUtils.dpToPx(context, 6);
				} else {
					lp.leftMargin = (int) DisplayUtils.dpToPx(context, 6);
				}

				// Only the last row gets the extra 10 dp at the bottom.
				if (i >= rowCount - 1) {
					lp.bottomMargin = (int) DisplayUtils.dpToPx(context, 10);
				} else {
					lp.bottomMargin = (int) DisplayUtils.dpToPx(context, 0);
				}
				rowInnerContainerLinearLayout.addView(itemView, lp);
			}
			this.addView(rowGridView, rowParams);
		}
	}

	/**
	 * Does nothing when no row has been clicked yet or when the last clicked row's panel is
	 * already hidden.
	 */
	public void collapseExpandedItem() {
		if (expandedItem != null) {
			expandedItem.collapseIfVisible();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		lastTouchEvent = ev;
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * One instance per row, owning that row's bottom panel and indicator. It remembers which tile
	 * in the row was clicked last, so a second click on the same tile toggles the panel.
	 */
	public class ExpandClickListener implements OnClickListener {

		/**
		 * Starts at −1000, below any tile position, so the first click never counts as the same
		 * tile.
		 */
		private int lastClickedId = -1000;
		private ItemInteractionListener interactionListener;
		private View expandPanel;
		private View itemView;
		private View indicatorView;
		private int indicatorWidth;
		private int clickedWidth;
		private final int noPosition = -1000;
		private int arrowOffset;

		public ExpandClickListener(View expandPanel, View indicatorView, ItemInteractionListener listener) {
			this.expandPanel = expandPanel;
			interactionListener = listener;
			this.indicatorView = indicatorView;
		}
		
		public void setItemView(View item) {
			itemView = item;
		}

		@Override
		public void onClick(View v) {
			long clickTime = System.currentTimeMillis();
			// Ignore repeated clicks within 500 ms
			if (clickTime - lastClickTime < 500) {
				return;
			}
			lastClickTime = clickTime;

			// The position comes from the id that rebuildGrid gave the tile.
			int position = v.getId();
			ImageView imageView = (ImageView) v.findViewById(R.id.icon_iv);

			// The pre-click runs before any panel change. It also makes this row expandedItem,
			// even when it then handles the click itself.
			if (interactionListener != null && interactionListener.onItemPreClick(this, position)) {
				return;
			}

			boolean isSameItem = lastClickedId == position;
			// On a new tile, the indicator moves under it: its left margin is the tile's left edge
			// plus 12 dp.
			if (!isSameItem) {
				indicatorWidth = measureIndicatorWidth();
				clickedWidth = v.getWidth();
				arrowOffset = v.getLeft() + clickedWidth / 2 - (int)(indicatorWidth / 2.0f);
				indicatorView.setVisibility(VISIBLE);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)indicatorView.getLayoutParams();
				layoutParams.leftMargin = v.getLeft() + (int)DisplayUtils.dpToPx(context, 12);
				indicatorView.setLayoutParams(layoutParams);
			}

			boolean isAlreadyVisible = expandPanel.getVisibility() == VISIBLE;

			// There are four cases. Open panel and same tile: collapse. Open panel and different
			// tile: resize to the new subcategories. Hidden panel and same tile: show and place
			// the indicator again, since collapse hid it, then expand. Hidden panel and different
			// tile: expand, with the indicator already placed above.
			if (isAlreadyVisible) {
				if (isSameItem) {
					collapse(expandPanel);
				} else {
					if (interactionListener != null) {
						interactionListener.onItemExpand(position);
					}
				}
			} else {
				if (isSameItem) {
					indicatorView.setVisibility(VISIBLE);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)indicatorView.getLayoutParams();
					layoutParams.leftMargin = v.getLeft() + (int)DisplayUtils.dpToPx(context, 12);
					indicatorView.setLayoutParams(layoutParams);
				}
				expand(expandPanel);
			}
			// Saved even after a collapse, so clicking the same tile again reopens the panel.
			lastClickedId = position;
		}

		private int measureIndicatorWidth() {
			int width = indicatorView.getWidth();
			// A width of 0 means the view has not been laid out, for example while it is GONE. An
			// unbounded measure then supplies its natural width.
			if (width == 0) {
				int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				indicatorView.measure(w, h);
				width = indicatorView.getMeasuredWidth();
			}
			return width;
		}

		public void collapseIfVisible() {
			boolean isAlreadyVisible = expandPanel.getVisibility() == VISIBLE;
			if (isAlreadyVisible) {
				collapse(expandPanel);
			}
		}

		/**
		 * Animates from the current height down to 0 and hides the panel and the indicator only
		 * when the animation ends. The height stays 0 afterwards, so expand has to measure again.
		 */
		public void collapse(final View view) {
			ValueAnimator anim = createHeightAnimator(view, view.getHeight(), 0);
			anim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					view.setVisibility(GONE);
					indicatorView.setVisibility(GONE);
				}
			});
			anim.start();
		}

		public void expand(final View view) {
			// Made visible before measuring so that the animated height changes show on screen.
			view.setVisibility(VISIBLE);

			view.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			// Measured with no limits, so the target is the panel's natural height for its current
			// content.
			ValueAnimator anim = createHeightAnimator(view, 0, view.getMeasuredHeight());
			anim.start();
		}

		/**
		 * No duration is set, so the animator's default applies. On each frame the new height is
		 * applied and the panel's parent is reported as the focused child to its own parent. A
		 * ScrollView ancestor reacts by scrolling to it.
		 */
		public ValueAnimator createHeightAnimator(final View view, int start, int end) {
			ValueAnimator animator = ValueAnimator.ofInt(start, end);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					int value = (int) valueAnimator.getAnimatedValue();
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					layoutParams.height = value;
					view.setLayoutParams(layoutParams);
					if (view.getParent() instanceof View) {
						view.getParent().getParent().requestChildFocus((View)view.getParent(), (View)view.getParent());
					} else {
						view.getParent().requestChildFocus(view, view);
					}
				}
			});
			return animator;
		}
	}

	/**
	 * onItemPreClick returns true when it has handled the click itself, which makes onClick stop
	 * before any panel change.
	 */
	public interface ItemInteractionListener {
		boolean onItemPreClick(ExpandClickListener listener, int position);
		void onItemExpand(int position);
	}

	/**
	 * onChildCategoryClicked is for a subcategory name. onCategorySelected is for a top-level
	 * category that has no subcategories.
	 */
	public interface CategorySelectListener {
		void onChildCategoryClicked(Category cate);
		void onCategorySelected(Category cate);
	}
}
