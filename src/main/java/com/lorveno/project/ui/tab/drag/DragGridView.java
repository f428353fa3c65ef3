/*
 * GridView whose items can be rearranged by long-press dragging. A press on an item schedules a
 * timer; if the finger stays on the item until it fires, the item is hidden and a translucent
 * snapshot is added to the window to follow the finger. As the finger passes over other cells, the
 * adapter swaps items and the shifted cells animate into place, while the grid auto-scrolls near
 * its top and bottom edges. On release the item is shown again, the overlay is removed and the
 * stored position string is uploaded. The adapter must implement DragGridAdapter.
 */
package com.lorveno.project.ui.tab.drag;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

public class DragGridView extends GridView {

	private Vibrator vibrator;

	// 长按响应时间
	private long dragResponseMS = 1000;
	private boolean isDragging = false;
	/**
	 * Adapter position of the dragged item; updated after each swap so later swaps start from the
	 * item's current slot.
	 */
	private int dragPosition;
	private View startDragItemView = null;
	private ImageView dragImageView;

	private WindowManager windowManager;
	private WindowManager.LayoutParams dragLayoutParams;
	private Bitmap dragBitmap;
	private int downX;
	private int downY;
	private int moveX;
	private int moveY;
	/**
	 * Distance from the item's top-left corner to the touch point, so the overlay keeps the same
	 * grip on the item while it moves.
	 */
	private int pointOffsetY;
	private int pointOffsetX;
	/**
	 * Difference between screen and view coordinates of the touch, used to turn view positions
	 * into window positions for the overlay.
	 */
	private int rawOffsetY;
	private int rawOffsetX;
	private int columnWidth;
	private int numColumns;

	private int horizontalSpacing;
	private int statusBarHeight;
	/**
	 * Cleared while a reorder animation runs, so no new swap starts until the cells have settled.
	 */
	private boolean allowReorder = true;
	/**
	 * Set once setNumColumns runs; these fields have no initializers, so a value stored during the
	 * superclass constructor survives.
	 */
	private boolean numColumnsSet;

	/**
	 * Bands at the top and bottom fifth of the grid's height; for a height of 1000 px, the grid
	 * scrolls when the finger is above 200 or below 800.
	 */
	private int upScrollBorder;
	private int downScrollBorder;

	private DragGridAdapter dragAdapter;
	private Handler dragHandler = new Handler();

	/**
	 * Runs after dragResponseMS unless cancelled by lifting the finger or leaving the item; it
	 * relies on startDragItemView and dragBitmap captured at ACTION_DOWN. When isLoginTypeThree is
	 * true, no drag ever starts.
	 */
	private Runnable longPressRunnable = new Runnable() {
		@Override
		public void run() {
			if(AppSettings.getInstance(getContext().getApplicationContext()).isLoginTypeThree()) return;

			isDragging = true;
			vibrator.vibrate(50);
			startDragItemView.setVisibility(INVISIBLE);
			createDragImage(dragBitmap, downX, downY);
		}
	};

	/**
	 * Scrolls 20 px every 25 ms while the finger stays in a scroll band and stops re-posting
	 * itself once it leaves.
	 */
	private Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			int scrollOffset = 0;
			if (getFirstVisiblePosition() == 0
					|| getLastVisiblePosition() == getCount() - 1)
				dragHandler.removeCallbacks(scrollRunnable);
			if (moveY > downScrollBorder) {
				scrollOffset = 20;
				dragHandler.postDelayed(scrollRunnable, 25);
			} else if (moveY < upScrollBorder) {
				scrollOffset = -20;
				dragHandler.postDelayed(scrollRunnable, 25);
			} else
				dragHandler.removeCallbacks(scrollRunnable);
			smoothScrollBy(scrollOffset, 10);
		}
	};

	public DragGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * vibrator and windowManager are fetched here because the long-press and overlay code call
	 * them without null checks.
	 */
	public DragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		statusBarHeight = getStatusBarHeight(context);
		if (!numColumnsSet) {
			numColumns = AUTO_FIT;
		}
	}

	/**
	 * The context must be an Activity, because the cast reads its window's visible frame. If
	 * frame.top is 0, the height falls back to the platform dimen status_bar_height found by
	 * reflection; when that fails too, 0 is returned.
	 */
	private static int getStatusBarHeight(Context context) {
		Rect frame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;

		if (statusBarHeight == 0) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int sbar = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = context.getResources().getDimensionPixelSize(
						sbar);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		numColumnsSet = true;
		this.numColumns = numColumns;
	}

	@Override
	public void setColumnWidth(int columnWidth) {
		super.setColumnWidth(columnWidth);
		this.columnWidth = columnWidth;
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
		this.horizontalSpacing = horizontalSpacing;
	}

	/**
	 * Works out the column count itself when it is AUTO_FIT, because animateReorder needs the real
	 * count. Example: width 1080, no padding, column width 350, spacing 40. 1080/350 = 3, but
	 * 3*350+2*40 = 1130 > 1080, so it drops to 2 (700+40 = 740 fits). With no column width it uses
	 * 2; when the first division gives 0, it uses 1.
	 */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		if (numColumns == AUTO_FIT) {
			if (columnWidth > 0) {
				int colCount = Math.max(
						MeasureSpec.getSize(widthSpec) - getPaddingLeft()
								- getPaddingRight(), 0);
				this.numColumns = colCount / columnWidth;
				if (this.numColumns > 0) {
					while (this.numColumns != 1
							&& (columnWidth * this.numColumns)
									+ ((this.numColumns - 1)
											* this.horizontalSpacing) > colCount) {
						--this.numColumns;
					}
				} else
					this.numColumns = 1;
			} else {
				this.numColumns = 2;
			}
		}
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Everything is still passed to super at the end, so normal clicks and scrolling keep
		// working while the long-press timer runs.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			dragPosition = pointToPosition(downX,downY);
			if (dragPosition == AdapterView.INVALID_POSITION)
				return super.dispatchTouchEvent(ev);
			dragHandler.postDelayed(longPressRunnable, dragResponseMS);
			startDragItemView = getChildAt(
					dragPosition - getFirstVisiblePosition());

			// For an item at top 100 touched at y 130 with raw y 430, pointOffsetY is 30 and
			// rawOffsetY is 300.
			pointOffsetY = downY - startDragItemView.getTop();
			pointOffsetX = downX - startDragItemView.getLeft();
			rawOffsetY = (int) (ev.getRawY() - downY);
			rawOffsetX = (int) (ev.getRawX() - downX);
			upScrollBorder = getHeight() / 5;
			downScrollBorder = getHeight() * 4 / 5;
			// The item's drawing cache is captured into dragBitmap before the cache is destroyed,
			// so the drag image exists before the timer fires.
			startDragItemView.setDrawingCacheEnabled(true);
			dragBitmap = Bitmap.createBitmap(
					startDragItemView.getDrawingCache());
			startDragItemView.destroyDrawingCache();
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) ev.getX();
			int moveY = (int) ev.getY();
			// Moving off the pressed item before the timer fires cancels the drag; small moves
			// within it do not.
			if (!isTouchInView(startDragItemView, moveX, moveY)) {
				dragHandler.removeCallbacks(longPressRunnable);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragHandler.removeCallbacks(longPressRunnable);
			dragHandler.removeCallbacks(scrollRunnable);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isTouchInView(View view, int x, int y) {
		if (view == null)
			return false;
		int viewX = view.getLeft();
		int viewY = view.getTop();
		return x >= viewX && x <= viewX + view.getWidth() && y >= viewY
				&& y <= viewY + view.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a drag is active, every event is consumed so the grid neither scrolls nor fires
		// item clicks under the finger.
		if (isDragging && dragImageView != null) {
			switch (event.getAction()) {

			case MotionEvent.ACTION_MOVE:
				moveX = (int) event.getX();
				moveY = (int) event.getY();
				onDragMove(moveX, moveY);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				stopDrag();
				isDragging = false;
				break;

			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// A null adapter also fails this check, because instanceof is false for null.
		if (!(adapter instanceof DragGridAdapter)) {
			throw new IllegalStateException(
					"the adapter must be implements DragGridAdapter");
		}
		dragAdapter = (DragGridAdapter) adapter;
	}

	/**
	 * Places the snapshot at the item's own screen position. With the numbers above and a status
	 * bar of 50, y = 130-30+300-50 = 350. The window is not touchable or focusable, so later
	 * touches still reach this grid.
	 */
	private void createDragImage(Bitmap bitmap, int downX, int downY) {
		dragLayoutParams = new WindowManager.LayoutParams();
		dragLayoutParams.format = PixelFormat.TRANSLUCENT;
		dragLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		dragLayoutParams.x = downX - pointOffsetX + rawOffsetX;
		dragLayoutParams.y = downY - pointOffsetY + rawOffsetY - statusBarHeight;
		dragLayoutParams.alpha = 0.55f;
		dragLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dragLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		dragImageView = new ImageView(getContext());
		dragImageView.setImageBitmap(bitmap);
		windowManager.addView(dragImageView, dragLayoutParams);
	}

	private void stopDrag() {
		View view = getChildAt(dragPosition - getFirstVisiblePosition());
		if (view != null) {
			view.setVisibility(VISIBLE);
		}
		// Clears the hidden slot, so the adapter draws the dropped item normally again.
		dragAdapter.setHiddenPosition(AdapterView.INVALID_POSITION);
		removeDragImage();
		// On drop, the position string saved in settings is uploaded.
		ProjectSyncHelper.uploadPosition(getContext(),AppSettings.getInstance(getContext().getApplicationContext()).getPosition());
	}

	/**
	 * Clears the field after removal so a second call does nothing instead of removing an already
	 * removed view.
	 */
	private void removeDragImage() {
		if (dragImageView != null) {
			windowManager.removeView(dragImageView);
			dragImageView = null;
		}
	}

	/**
	 * The parameters are the current finger position, not the touch-down point.
	 */
	private void onDragMove(int downX, int downY) {
		dragLayoutParams.x = downX - pointOffsetX + rawOffsetX;
		dragLayoutParams.y = downY - pointOffsetY + rawOffsetY - statusBarHeight;
		windowManager.updateViewLayout(dragImageView, dragLayoutParams);
		handleDragOver(downX, downY);
		// Removing before posting keeps at most one scroll runnable queued, however many move
		// events arrive.
		dragHandler.removeCallbacks(scrollRunnable);
		dragHandler.post(scrollRunnable);
	}

	/**
	 * Swaps the dragged item into the cell under the finger. The animation waits for the next
	 * pre-draw, so the grid has already laid out the reordered children when getChildAt is called.
	 * dragPosition is updated only then, once the animation has its old and new positions.
	 */
	private void handleDragOver(int downX, int downY) {
		int position = pointToPosition(downX, downY);
		if (position != dragPosition && position != AdapterView.INVALID_POSITION && allowReorder) {
			dragAdapter.swapItems(dragPosition, position);
			dragAdapter.setHiddenPosition(position);
			ViewTreeObserver observer = getViewTreeObserver();
			observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					observer.removeOnPreDrawListener(this);
					animateReorder(dragPosition, position);
					dragPosition = position;
					return true;
				}
			});
		}
	}

	/**
	 * Each cell between the old and new positions starts offset into its neighbour's cell and
	 * slides back into place. Moving forward, a cell starts one cell to the right. A cell in the
	 * last column instead starts at the first column of the next row: with 4 columns, position 3
	 * starts 3 widths left and one row down. Moving backward mirrors this, and cells in the first
	 * column start at the end of the previous row.
	 */
	private void animateReorder(final int oldPosition, final int newPosition) {
		boolean isForward = newPosition > oldPosition;
		List<Animator> animations = new LinkedList<Animator>();
		if (isForward) {
			for (int pos = oldPosition; pos < newPosition; pos++) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				System.out.println(pos);
				if ((pos + 1) % numColumns == 0) {
					animations.add(createTranslateAnimator(view,
							-view.getWidth() * (numColumns - 1),
							0,
							view.getHeight(),
							0));
				} else {
					animations.add(createTranslateAnimator(view,
							view.getWidth(),
							0,
							0,
							0));
				}
			}
		} else {
			for (int pos = oldPosition; pos > newPosition; pos--) {
				View view = getChildAt(pos - getFirstVisiblePosition());
				// For non-negative positions this equals pos % numColumns, which is 0 only in the
				// first column.
				if ((pos + numColumns) % numColumns == 0) {
					animations.add(createTranslateAnimator(view,
							view.getWidth() * (numColumns - 1),
							0,
							-view.getHeight(),
							0));
				} else {
					animations.add(createTranslateAnimator(view,
							-view.getWidth(),
							0,
							0,
							0));
				}
			}
		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(animations);
		// All cell animations run together for 300 ms, and allowReorder stays false for that time.
		animSet.setDuration(300L);
		animSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				allowReorder = false;
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				allowReorder = true;
			}
		});
		animSet.start();
	}

	/**
	 * Builds a paired X and Y translation for one view; the caller sets the duration and
	 * interpolator on the outer set.
	 */
	private AnimatorSet createTranslateAnimator(View view, float startX,
			float endX, float startY, float endY) {
		ObjectAnimator translateX = ObjectAnimator.ofFloat(
				view,
				"translationX",
				startX,
				endX);
		ObjectAnimator translateY = ObjectAnimator.ofFloat(
				view,
				"translationY",
				startY,
				endY);
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(translateX, translateY);
		return animSet;
	}

	public void setDragResponseMS(long dragResponseMS) {
		this.dragResponseMS = dragResponseMS;
	}

}
