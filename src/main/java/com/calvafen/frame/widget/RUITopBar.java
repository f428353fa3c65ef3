package com.calvafen.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 标题栏：标题居中，左右两侧依次排列按钮（返回键、文字按钮、图片按钮或自定义 View）。
 */
public class RUITopBar extends RelativeLayout {

    private final LinearLayout mLeftContainer;
    private final LinearLayout mRightContainer;
    private final LinearLayout mCenterView;
    private final TextView mTitleView;
    private TextView mSubTitleView;

    public RUITopBar(Context context) { this(context, null); }

    /** 顶栏高度固定为最小高度，不随父布局剩余的高度铺满（其左右栏高度为 MATCH_PARENT） */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY));
    }

    public RUITopBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(RUIDisplayHelper.dp2px(context, 56));

        mLeftContainer = new LinearLayout(context);
        mLeftContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftContainer, leftLp);

        mRightContainer = new LinearLayout(context);
        mRightContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightContainer, rightLp);

        mCenterView = new LinearLayout(context);
        mCenterView.setOrientation(LinearLayout.VERTICAL);
        mCenterView.setGravity(Gravity.CENTER);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mCenterView.addView(mTitleView);
        LayoutParams centerLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLp.addRule(CENTER_IN_PARENT);
        addView(mCenterView, centerLp);
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView setSubTitle(String subTitle) {
        if (mSubTitleView == null) {
            mSubTitleView = new TextView(getContext());
            mSubTitleView.setTextSize(12);
            mCenterView.addView(mSubTitleView);
        }
        mSubTitleView.setText(subTitle);
        mSubTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        return mSubTitleView;
    }

    /** 标题区域（标题与副标题的容器） */
    public View getCenterView() {
        return mCenterView;
    }

    public void setCenterView(View view) {
        mCenterView.removeAllViews();
        mCenterView.addView(view);
    }

    private ImageButton newImageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(drawableResId);
        button.setId(viewId);
        int size = RUIDisplayHelper.dp2px(getContext(), 48);
        button.setMinimumWidth(size);
        button.setMinimumHeight(size);
        return button;
    }

    private Button newTextButton(String text, int viewId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setText(text);
        button.setTextSize(15);
        button.setAllCaps(false);
        button.setId(viewId);
        return button;
    }

    /** 左侧返回键（使用系统的返回箭头图标） */
    public ImageButton addLeftBackImageButton() {
        ImageButton button = newImageButton(androidx.appcompat.R.drawable.abc_ic_ab_back_material, View.generateViewId());
        button.setColorFilter(Color.BLACK);
        addLeftView(button, button.getId());
        return button;
    }

    public ImageButton addLeftImageButton(int drawableResId, int viewId) {
        ImageButton button = newImageButton(drawableResId, viewId);
        addLeftView(button, viewId);
        return button;
    }

    public Button addLeftTextButton(String text, int viewId) {
        Button button = newTextButton(text, viewId);
        addLeftView(button, viewId);
        return button;
    }

    public Button addLeftTextButton(int stringResId, int viewId) {
        return addLeftTextButton(getContext().getString(stringResId), viewId);
    }

    public void addLeftView(View view, int viewId) {
        view.setId(viewId);
        mLeftContainer.addView(view);
    }

    public ImageButton addRightImageButton(int drawableResId, int viewId) {
        ImageButton button = newImageButton(drawableResId, viewId);
        addRightView(button, viewId);
        return button;
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = newTextButton(text, viewId);
        addRightView(button, viewId);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }

    /** 右侧按钮从右往左依次排列 */
    public void addRightView(View view, int viewId) {
        view.setId(viewId);
        mRightContainer.addView(view, 0);
    }

    public void removeAllLeftViews() {
        mLeftContainer.removeAllViews();
    }

    public void removeAllRightViews() {
        mRightContainer.removeAllViews();
    }

    public void setBackgroundAlpha(int alpha) {
        if (getBackground() != null) {
            getBackground().mutate().setAlpha(alpha);
        }
    }
}
