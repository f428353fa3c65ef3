package com.calvafen.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 空页面/加载中页面：加载圈、图片、标题、说明与一个按钮，show(...) 显示，hide() 隐藏。
 */
public class RUIEmptyView extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final ImageView mImageView;
    private final TextView mTitleTextView;
    private final TextView mDetailTextView;
    private final Button mButton;

    public RUIEmptyView(Context context) { this(context, null); }
    public RUIEmptyView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingView = new ProgressBar(context);
        mImageView = new ImageView(context);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextSize(15);
        mTitleTextView.setTextColor(Color.DKGRAY);
        mTitleTextView.setGravity(Gravity.CENTER);
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextSize(13);
        mDetailTextView.setTextColor(Color.GRAY);
        mDetailTextView.setGravity(Gravity.CENTER);
        mButton = new Button(context);
        int space = RUIDisplayHelper.dp2px(context, 10);
        for (View view : new View[]{mLoadingView, mImageView, mTitleTextView, mDetailTextView, mButton}) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = space;
            content.addView(view, lp);
            view.setVisibility(GONE);
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show(boolean loading, String titleText, String detailText, String buttonText, OnClickListener onButtonClickListener) {
        setLoadingShowing(loading);
        setTitleText(titleText);
        setDetailText(detailText);
        setButton(buttonText, onButtonClickListener);
        show();
    }

    public void show(boolean loading) {
        setLoadingShowing(loading);
        setTitleText(null);
        setDetailText(null);
        setButton(null, null);
        show();
    }

    public void show(String titleText, String detailText) {
        setLoadingShowing(false);
        setTitleText(titleText);
        setDetailText(detailText);
        setButton(null, null);
        show();
    }

    public void show(int imageResId, String titleText) {
        setEmptyImage(imageResId);
        show(titleText, null);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        setLoadingShowing(false);
        setTitleText(null);
        setDetailText(null);
        setButton(null, null);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean isLoading() {
        return mLoadingView.getVisibility() == VISIBLE;
    }

    public void setLoadingShowing(boolean show) {
        mLoadingView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setEmptyImage(int resId) {
        mImageView.setImageResource(resId);
        mImageView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setTitleText(String text) {
        mTitleTextView.setText(text);
        mTitleTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setDetailText(String text) {
        mDetailTextView.setText(text);
        mDetailTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setButton(String text, OnClickListener onClickListener) {
        mButton.setText(text);
        mButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        mButton.setOnClickListener(onClickListener);
    }
}
