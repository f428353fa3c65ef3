package com.calvafen.frame.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 气泡弹窗：内容由 setContentView 指定，show(anchor) 显示在 anchor 的上方或下方。
 */
public class RUIPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    public static final int ANIM_AUTO = 0;
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_SPEC = 4;

    protected final Context mContext;
    protected final PopupWindow mWindow;
    protected final FrameLayout mRootView;
    private int mPreferredDirection;
    private int mAnimStyle;

    public RUIPopup(Context context) {
        this(context, DIRECTION_NONE);
    }

    public RUIPopup(Context context, int preferredDirection) {
        this(context, preferredDirection, ANIM_AUTO);
    }

    public RUIPopup(Context context, int preferredDirection, int animStyle) {
        mContext = context;
        mPreferredDirection = preferredDirection;
        mAnimStyle = animStyle;
        mRootView = new FrameLayout(context);
        mRootView.setBackgroundColor(0xE6000000);
        mWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        mRootView.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRootView.addView(view);
    }

    public void setPreferredDirection(int direction) {
        mPreferredDirection = direction;
    }

    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void show(View anchor) {
        show(anchor, 0);
    }

    protected void show(View anchor, int yOffset) {
        if (mPreferredDirection == DIRECTION_TOP) {
            mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - mRootView.getMeasuredHeight() - yOffset);
        } else {
            mWindow.showAsDropDown(anchor, 0, yOffset);
        }
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
