package com.calvafen.frame.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表项向左侧滑，露出该行 RUISwipeViewHolder 的操作按钮；点按钮回调 Callback.onClickAction。
 * 同一时间只有一行处于打开状态，clear() 关闭它。
 */
public class RUIRVItemSwipeAction extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public static final int SWIPE_NONE = 0;
    public static final int SWIPE_LEFT = 1;

    public abstract static class Callback {
        public int getSwipeDirection(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return SWIPE_NONE;
        }

        public void onClickAction(RUIRVItemSwipeAction swipeAction, RecyclerView.ViewHolder selected, RUISwipeAction action) {
        }

        /** 只有一个操作且 swipeDeleteIfOnlyOneAction 时，整行滑过即回调 */
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    private final boolean mSwipeDeleteIfOnlyOneAction;
    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mOpened;
    private RecyclerView.ViewHolder mDragging;
    private float mDownX;
    private float mDownY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RUIRVItemSwipeAction(boolean swipeDeleteIfOnlyOneAction, Callback callback) {
        mSwipeDeleteIfOnlyOneAction = swipeDeleteIfOnlyOneAction;
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }
    }

    /** 关闭已打开的行 */
    public void clear() {
        if (mOpened != null) {
            mOpened.itemView.setTranslationX(0);
            mOpened = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.invalidate();
        }
    }

    private static List<RUISwipeAction> actionsOf(RecyclerView.ViewHolder holder) {
        return holder instanceof RUISwipeViewHolder ? ((RUISwipeViewHolder<?>) holder).mSwipeActions : null;
    }

    private int actionWidth(RUISwipeAction action) {
        mPaint.setTextSize(action.mTextSize);
        return (int) mPaint.measureText(action.mText == null ? "" : action.mText) + action.mPaddingStartEnd * 2;
    }

    private int actionsWidth(RecyclerView.ViewHolder holder) {
        List<RUISwipeAction> actions = actionsOf(holder);
        int width = 0;
        if (actions != null) {
            for (RUISwipeAction action : actions) {
                width += actionWidth(action);
            }
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                if (mOpened != null) {
                    View item = mOpened.itemView;
                    if (e.getY() >= item.getTop() && e.getY() <= item.getBottom() && e.getX() >= item.getRight() + item.getTranslationX()) {
                        return true;
                    }
                    clear();
                    return true;
                }
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                mDragging = null;
                if (child != null) {
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(child);
                    List<RUISwipeAction> actions = actionsOf(holder);
                    if (actions != null && !actions.isEmpty() && mCallback.getSwipeDirection(rv, holder) == SWIPE_LEFT) {
                        mDragging = holder;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                return mDragging != null && mDownX - e.getX() > slop && Math.abs(e.getY() - mDownY) < mDownX - e.getX();
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mDragging != null) {
                    float dx = Math.max(-actionsWidth(mDragging), Math.min(0, e.getX() - mDownX));
                    mDragging.itemView.setTranslationX(dx);
                    rv.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mOpened != null && mDragging == null) {
                    RUISwipeAction action = actionAt(mOpened, e.getX());
                    RecyclerView.ViewHolder selected = mOpened;
                    if (action != null) {
                        mCallback.onClickAction(this, selected, action);
                    }
                    break;
                }
                if (mDragging != null) {
                    int width = actionsWidth(mDragging);
                    List<RUISwipeAction> actions = actionsOf(mDragging);
                    if (mSwipeDeleteIfOnlyOneAction && actions != null && actions.size() == 1
                            && mDownX - e.getX() > mDragging.itemView.getWidth() / 2f) {
                        RecyclerView.ViewHolder swiped = mDragging;
                        swiped.itemView.setTranslationX(0);
                        mDragging = null;
                        mCallback.onSwiped(swiped, SWIPE_LEFT);
                        rv.invalidate();
                        break;
                    }
                    if (-mDragging.itemView.getTranslationX() > width / 2f) {
                        mDragging.itemView.setTranslationX(-width);
                        mOpened = mDragging;
                    } else {
                        mDragging.itemView.setTranslationX(0);
                    }
                    mDragging = null;
                    rv.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != null) {
                    mDragging.itemView.setTranslationX(0);
                    mDragging = null;
                }
                break;
            default:
                break;
        }
    }

    private RUISwipeAction actionAt(RecyclerView.ViewHolder holder, float x) {
        List<RUISwipeAction> actions = actionsOf(holder);
        if (actions == null) {
            return null;
        }
        float left = holder.itemView.getRight() + holder.itemView.getTranslationX();
        for (RUISwipeAction action : actions) {
            float right = left + actionWidth(action);
            if (x >= left && x < right) {
                return action;
            }
            left = right;
        }
        return null;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getTranslationX() >= 0) {
                continue;
            }
            List<RUISwipeAction> actions = actionsOf(parent.getChildViewHolder(child));
            if (actions == null) {
                continue;
            }
            float left = child.getRight() + child.getTranslationX();
            for (RUISwipeAction action : actions) {
                float right = left + actionWidth(action);
                mPaint.setColor(action.mBackgroundColor);
                c.drawRect(left, child.getTop(), right, child.getBottom(), mPaint);
                mPaint.setColor(action.mTextColor);
                mPaint.setTextSize(action.mTextSize);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                c.drawText(action.mText == null ? "" : action.mText, left + action.mPaddingStartEnd,
                        (child.getTop() + child.getBottom()) / 2f - (fm.ascent + fm.descent) / 2, mPaint);
                left = right;
            }
        }
    }
}
