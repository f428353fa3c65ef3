/*
 * Lets the whole vertical layout scroll upward until the header (topView) is hidden, leaving the
 * indicator and the ViewPager filling the screen, and lets the current page's ScrollView or
 * ListView take over from there. The header is pinned when scrollY equals topViewHeight, and
 * isPinned is recomputed on every scrollTo. onInterceptTouchEvent claims a drag once it passes the
 * touch slop, either while the header is not pinned or while the inner view is at its top and the
 * finger moves down. When the layout becomes pinned on an upward drag, onTouchEvent re-dispatches
 * the event as a DOWN so the inner view starts a new gesture. dispatchTouchEvent does the reverse
 * hand-off: it cancels the child's gesture and replays a DOWN so interception can run again.
 * Flings run through an OverScroller that computeScroll advances each frame, and onFinishInflate
 * and onSizeChanged must run before touches are handled.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import com.lorveno.project.R;

public class StickyNavLayout extends LinearLayout {

    /**
     * Set once a move passes touchSlop and cleared on UP or CANCEL; onTouchEvent scrolls the
     * layout only while it is true.
     */
    private boolean isDragging;
    /**
     * True only when scrollY equals topViewHeight, meaning the header is fully scrolled off.
     */
    private boolean isPinned = false;
    /**
     * Makes the cancel-and-replay hand-off in dispatchTouchEvent happen once; onTouchEvent clears
     * it when an upward drag reaches the pinned position.
     */
    private boolean isDispatchingToChild = false;

    /**
     * Shared by dispatch, intercept and touch handling, so each MOVE measures dy from the last
     * position any of them stored.
     */
    private float lastTouchY;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    /**
     * Upper limit of scrollY, taken from the header's measured height in onSizeChanged; until then
     * it is 0 and scrollTo clamps every position to 0.
     */
    private int topViewHeight;

    private View topView;
    private View indicatorView;
    private ViewPager viewPager;
    /**
     * Re-resolved on every MOVE from the ViewPager's current page; it keeps its previous value
     * when the adapter or position is not handled.
     */
    private ViewGroup currentScrollView;

    private VelocityTracker velocityTracker;
    private OverScroller scroller;


    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        // Slop and fling limits come from ViewConfiguration, already scaled to pixels for the
        // screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * 初始化速度追踪器
     */
    private void initVelocityTracker() {
        // Obtained lazily and released in recycleVelocityTracker on UP or CANCEL, so one tracker
        // covers one gesture.
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
    }

    /**
     * 绑定当前实现滚动监听的View
     */
    private void bindScrollView(int position, Fragment object) {

        // Page positions 0 to 2 map to the scrollable view inside each page's fragment; other
        // positions leave currentScrollView unchanged.
        switch (position) {
            case 0:
                currentScrollView = object.getView().findViewById(R.id.layout_userinfo_detail);
                break;
            case 1:
                currentScrollView = object.getView().findViewById(R.id.userinfo_record_listview);
                break;
            case 2:
                currentScrollView = object.getView().findViewById(R.id.layout_userinfo_plan);
                break;
            default:
                break;
        }
    }

    /**
     * 回收速度追踪
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 获取当前的滚动View
     */
    private void getCurrentScrollView() {
        int currentItem = viewPager.getCurrentItem();
        // Only fragment-based adapters are handled; instantiateItem is used to get the fragment
        // object for the current page.
        PagerAdapter a = viewPager.getAdapter();

        Fragment object;
        if (a instanceof FragmentPagerAdapter) {
            object = (Fragment) ((FragmentPagerAdapter) a).instantiateItem(viewPager, currentItem);
        } else if (a instanceof FragmentStatePagerAdapter) {
            object = (Fragment) ((FragmentStatePagerAdapter) a).instantiateItem(viewPager, currentItem);
        } else {
            return;
        }
        bindScrollView(currentItem, object);

    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame moves to the scroller's current y through the clamping
        // scrollTo, and invalidate schedules the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                getCurrentScrollView();

                if (currentScrollView instanceof ScrollView) {
                    ScrollView scrollView = ((ScrollView) currentScrollView);
                    // Pinned, inner ScrollView at its top, finger moving down: the child's gesture
                    // is cancelled and a fresh DOWN is dispatched, so onInterceptTouchEvent can
                    // claim the rest of the drag and the header scrolls back into view.
                    if (scrollView.getScrollY() == 0 && isPinned && dy > 0 && !isDispatchingToChild) {
                        isDispatchingToChild = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        // The copy is taken after ev becomes CANCEL, so ev2 must be changed to
                        // DOWN before it is dispatched.
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        boolean handled = dispatchTouchEvent(ev2);
                        // ev2 was obtained here, so it is recycled here; the caller still owns ev.
                        ev2.recycle();
                        return handled;
                    }
                } else if (currentScrollView instanceof ListView) {
                    ListView listView = (ListView) currentScrollView;
                    // Same hand-off as the ScrollView branch, using the top of a child of the
                    // ListView as the at-top test.
                    View c = listView.getChildAt(listView.getFirstVisiblePosition());
                    if (!isDispatchingToChild && c != null && c.getTop() == 0 && isPinned && dy > 0) {
                        isDispatchingToChild = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        MotionEvent ev2 = MotionEvent.obtain(ev);
                        dispatchTouchEvent(ev);
                        ev2.setAction(MotionEvent.ACTION_DOWN);
                        boolean handled = dispatchTouchEvent(ev2);
                        ev2.recycle();
                        return handled;
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void fling(int velocityY) {
        // Scroll range is limited to 0..topViewHeight, and invalidate starts the computeScroll
        // loop that animates the fling.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, topViewHeight);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        View viewPager = findViewById(R.id.id_stickynavlayout_viewpager);
        // The layout depends on this child being a ViewPager and fails at inflation otherwise.
        if (!(viewPager instanceof ViewPager)) {
            throw new RuntimeException(
                    "id_stickynavlayout_viewpager show used by ViewPager !");
        }
        this.viewPager = (ViewPager) viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:

                float dy = y - lastTouchY;
                getCurrentScrollView();
                // No interception until the finger moves more than touchSlop from the last stored
                // y.
                if (Math.abs(dy) > touchSlop) {
                    isDragging = true;
                    boolean canScroll;
                    if (currentScrollView instanceof ScrollView) {
                        ScrollView scrollView = ((ScrollView) currentScrollView);
                        // && binds tighter than ||, so this means: not pinned, or (scrollY is 0,
                        // pinned and moving down).
                        canScroll = !isPinned || scrollView.getScrollY() == 0 && (isPinned && dy > 0);
                        if (canScroll) {
                            initVelocityTracker();
                            velocityTracker.addMovement(ev);
                            // Resetting lastTouchY here makes onTouchEvent's first dy start from
                            // the point of interception, so the content does not jump by the slop
                            // distance.
                            lastTouchY = y;
                            return true;
                        }
                    } else if (currentScrollView instanceof ListView) {
                        ListView listView = (ListView) currentScrollView;
                        View c = listView.getChildAt(listView.getFirstVisiblePosition());
                        if (!isPinned || (c != null && c.getTop() == 0 && (isPinned && dy > 0))) {
                            initVelocityTracker();
                            velocityTracker.addMovement(ev);
                            lastTouchY = y;
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                recycleVelocityTracker();
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Pager height is the layout height minus the indicator, so once the header is scrolled
        // off, the indicator and pager exactly fill the layout.
        params.height = getMeasuredHeight() - indicatorView.getMeasuredHeight();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topViewHeight = topView.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        initVelocityTracker();
        velocityTracker.addMovement(event);

        int action = event.getAction();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling so the content halts under the finger; returning
                // true keeps the rest of the gesture here.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                return true;

            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                recycleVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                final float dy = y - lastTouchY;

                if (!isDragging && Math.abs(dy) > touchSlop) {
                    isDragging = true;

                }
                if (isDragging) {
                    // dy is the change since the previous MOVE and is negated, e.g. lastTouchY 300
                    // and y 280 give dy -20 and scrollBy(0, 20), so an upward drag hides more
                    // header.
                    scrollBy(0, (int) -dy);
                    int s = getScrollY();
                    // Reaching the pinned position while moving up hands the gesture to the inner
                    // view by re-dispatching it as DOWN, and re-arms the downward hand-off.
                    if (s == topViewHeight && dy < 0) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        isDispatchingToChild = false;
                    }
                }
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                // Velocity is in pixels per second, capped at maxFlingVelocity; the sign is
                // flipped so an upward swipe (negative velocity) flings scrollY upward toward
                // topViewHeight.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(-velocityY);
                }
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y to 0..topViewHeight, e.g. y 450 with topViewHeight 400 becomes 400; isPinned is
        // refreshed even when no movement happens.
        if (y < 0) {
            y = 0;
        }
        if (y > topViewHeight) {
            y = topViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        isPinned = (getScrollY() == topViewHeight);

    }

}
