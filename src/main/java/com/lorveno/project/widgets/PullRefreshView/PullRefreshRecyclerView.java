/*
 * Places a RecyclerView inside PullRefreshView and supplies the isAtTop and isAtBottom edge tests
 * that the parent uses. Those tests read the first and last visible adapter positions, which are
 * cached by getVisibleItem on every scroll and on each touch-down. An adapter observer swaps child
 * index 2 between the RecyclerView and an optional empty container, depending on whether the item
 * count is zero. When scrolling comes to rest, loadMore runs if canLoadMore allows it. Call
 * setLayoutManager and addEmptyView before setAdapter: setAdapter runs the empty check at once,
 * and showEmpty attaches the container only if it already exists.
 */
package com.lorveno.project.widgets.PullRefreshView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class PullRefreshRecyclerView extends PullRefreshView {

    private RecyclerView recyclerView;
    /**
     * Gates the idle-scroll load-more trigger; the code here sets it only at declaration.
     */
    private boolean loadMoreEnabled = true;

    /**
     * Both positions start at 0 and change only in getVisibleItem, so before the first scroll or
     * touch isAtTop passes its index check and isAtBottom passes only for a one-item list.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    private LinearLayout emptyContainer;
    /**
     * Counts change only on insert and remove, so those call onChanged; range changes and moves
     * keep the count and are passed to super.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (recyclerView.getAdapter().getItemCount() == 0) {
                showEmpty();
            } else {
                showRecycler();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            onChanged();
        }
    };

    public PullRefreshRecyclerView(Context context) {
        this(context, null, 0);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshRecyclerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        // Lets items draw into the padding area instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initScrollListener();
    }

    /**
     * Requires a non-empty array; staggered grids give one entry per span, e.g. [5, 7, 6] gives 7.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Same scan for the smallest value, e.g. [0, 2] gives 0.
     */
    private int findMin(int[] positions) {
        int min = positions[0];
        for (int value : positions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    private void getVisibleItem() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // GridLayoutManager is a subclass of LinearLayoutManager, so grids also take this
            // branch. Any other manager type leaves the cached positions unchanged.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                //获取最后一个可见view的位置
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                //获取最后一个可见view的位置
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Staggered grids report one position per span, so the last and first positions
                // are reduced with findMax and findMin.
                int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
                //得到position数组
                staggeredGridLayoutManager.findLastVisibleItemPositions(into);
                //得到position数据,并找到当前状态下的最大值
                int lastVisibleItem = findMax(into);
                lastVisiblePosition = lastVisibleItem;

                int[] first = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findFirstVisibleItemPositions(first);
                firstVisiblePosition = findMin(first);
            }
        }
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks only at SCROLL_STATE_IDLE, so load-more is tried once when a scroll or
                // fling ends rather than on every frame.
                if (loadMoreEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (canLoadMore()) loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the cached positions current for the edge tests during scrolling.
                getVisibleItem();
            }
        });
    }

    private void initEmptyContainer() {
        // The container is created lazily by addEmptyView. It fills this view, and the gravity set
        // later positions its contents.
        emptyContainer = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyContainer.setLayoutParams(layoutParams);
        // Swallow touches so the empty view does not pass them through
        emptyContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void resetToTop() {
        // Moves the list back to its first item before the parent resets its own state.
        recyclerView.scrollToPosition(0);
        super.resetToTop();
    }

    public void addDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * Alias of addDecoration; addOnScrollListener and setEmptyView below are aliases in the same
     * way.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        addDecoration(decor);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        addScrollListener(listener);
    }

    public void setEmptyView(View empty, int gravity) {
        addEmptyView(empty, gravity);
    }

    public void addEmptyView(View empty, int gravity) {
        // Each call adds one more view to the same container, and the gravity last set applies to
        // all of them.
        if (emptyContainer == null) initEmptyContainer();
        emptyContainer.setGravity(gravity);
        emptyContainer.addView(empty);
    }

    @Override
    protected boolean isAtBottom(ViewGroup container) {
        // An empty container or an empty list never counts as bottom, so no load-more pull can
        // start.
        if (container.getChildCount() == 0 || recyclerView.getChildCount() == 0)
            return false;
        // Only when the list is the child showing at index 2 must the last adapter item be
        // visible, e.g. with 20 items lastVisiblePosition must be 19.
        if (recyclerView.equals(getChildAt(2))) {
            if (lastVisiblePosition != recyclerView.getAdapter().getItemCount() - 1)
                return false;
        }
        View lastChild = container.getChildAt(container.getChildCount() - 1);
        int lastBottomMargin = ((ViewGroup.MarginLayoutParams) lastChild.getLayoutParams()).bottomMargin;
        // Pixel test: last child bottom 980 plus margin 10 plus padding 0 gives 990, which is at
        // most a height of 1000, so the list is at its bottom.
        int lastBottom = lastChild.getBottom() + lastBottomMargin + container.getPaddingBottom();
        return lastBottom <= getHeight();
    }

    public void showEmpty() {
        if (emptyContainer != null && emptyContainer.getParent() == null) {
            // Index 2 is the slot showRecycler uses and the one the edge tests inspect. The
            // container is added before the list is removed.
            addView(emptyContainer, 2);
        }
        if (recyclerView.getParent() != null) {
            removeView(recyclerView);
        }
    }

    @Override
    protected boolean isAtTop(ViewGroup container) {
        // No children counts as top, so pull-to-refresh is still allowed.
        if (container.getChildCount() == 0) return true;
        if (recyclerView.equals(getChildAt(2))) {
            // The list is not at the top unless the first adapter item is visible.
            if (firstVisiblePosition != 0)
                return false;
        }
        View firstChild = container.getChildAt(0);
        int firstMargin = ((MarginLayoutParams) firstChild.getLayoutParams()).topMargin;
        // Example: child top 0, margin 0, padding 0 gives 0, so the list is at top; after
        // scrolling 30px the top is -30, so it is not.
        int firstTop = firstChild.getTop() - firstMargin - container.getPaddingTop();
        return firstTop >= 0;
    }

    public void showRecycler() {
        if (recyclerView.getParent() == null) {
            addView(recyclerView, 2);
        }
        if (emptyContainer != null && emptyContainer.getParent() != null) {
            removeView(emptyContainer);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refreshes the cached positions on touch-down so the edge tests do not read values from
        // before a layout change that happened without scrolling.
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            getVisibleItem();
        }
        return super.onTouchEvent(ev);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        try {
            // Registers the observer and then runs the empty check once, so the first view shown
            // matches the adapter's initial count.
            adapter.registerAdapterDataObserver(adapterObserver);
            adapterObserver.onChanged();
        } catch (Exception ignore) {
        }
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Without a manager getVisibleItem leaves the positions at their old values, so the edge tests
     * use stale data.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }
}
