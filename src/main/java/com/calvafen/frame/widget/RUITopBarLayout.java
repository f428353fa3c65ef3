package com.calvafen.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 包着一个 RUITopBar 的布局（用于放在页面顶部，背景色铺满），方法都转给 RUITopBar。
 */
public class RUITopBarLayout extends FrameLayout {

    private final RUITopBar mTopBar;

    public RUITopBarLayout(Context context) { this(context, null); }
    public RUITopBarLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUITopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTopBar = new RUITopBar(context);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        addView(mTopBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public RUITopBar getTopBar() {
        return mTopBar;
    }

    public TextView setTitle(String title) {
        return mTopBar.setTitle(title);
    }

    public TextView setTitle(int resId) {
        return mTopBar.setTitle(resId);
    }

    public CharSequence getTitle() {
        return mTopBar.getTitle();
    }

    public TextView setSubTitle(String subTitle) {
        return mTopBar.setSubTitle(subTitle);
    }

    public View getCenterView() {
        return mTopBar.getCenterView();
    }

    public void setCenterView(View view) {
        mTopBar.setCenterView(view);
    }

    public ImageButton addLeftBackImageButton() {
        return mTopBar.addLeftBackImageButton();
    }

    public ImageButton addLeftImageButton(int drawableResId, int viewId) {
        return mTopBar.addLeftImageButton(drawableResId, viewId);
    }

    public Button addLeftTextButton(String text, int viewId) {
        return mTopBar.addLeftTextButton(text, viewId);
    }

    public Button addLeftTextButton(int stringResId, int viewId) {
        return mTopBar.addLeftTextButton(stringResId, viewId);
    }

    public void addLeftView(View view, int viewId) {
        mTopBar.addLeftView(view, viewId);
    }

    public ImageButton addRightImageButton(int drawableResId, int viewId) {
        return mTopBar.addRightImageButton(drawableResId, viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        return mTopBar.addRightTextButton(text, viewId);
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return mTopBar.addRightTextButton(stringResId, viewId);
    }

    public void addRightView(View view, int viewId) {
        mTopBar.addRightView(view, viewId);
    }

    public void removeAllLeftViews() {
        mTopBar.removeAllLeftViews();
    }

    public void removeAllRightViews() {
        mTopBar.removeAllRightViews();
    }

    public void setBackgroundAlpha(int alpha) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(alpha);
        }
    }
}
