package com.calvafen.frame.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 列表项：左侧图标、标题、说明文字（标题右侧或下方），右侧为箭头、开关或自定义 View，可显示红点/new 标记。
 */
public class RUICommonListItemView extends LinearLayout {

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int REDDOT_POSITION_LEFT = 0;
    public static final int REDDOT_POSITION_RIGHT = 1;

    private final ImageView mImageView;
    private final LinearLayout mTextContainer;
    private final TextView mTextView;
    private final TextView mDetailTextView;
    private final View mRedDot;
    private final TextView mNewTip;
    private final FrameLayout mAccessoryView;
    private CheckBox mSwitch;
    private int mAccessoryType = ACCESSORY_TYPE_NONE;
    private int mOrientation = HORIZONTAL;
    private int mRedDotPosition = REDDOT_POSITION_LEFT;

    public RUICommonListItemView(Context context) { this(context, null); }
    public RUICommonListItemView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUICommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = RUIDisplayHelper.dp2px(context, 16);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(RUIDisplayHelper.dp2px(context, 56));

        mImageView = new ImageView(context);
        mImageView.setVisibility(GONE);
        LayoutParams imageLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLp.rightMargin = RUIDisplayHelper.dp2px(context, 12);
        addView(mImageView, imageLp);

        mTextContainer = new LinearLayout(context);
        mTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(16);
        mTextView.setTextColor(Color.BLACK);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextContainer.addView(mTextView);
        mRedDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mRedDot.setBackground(dot);
        mRedDot.setVisibility(GONE);
        int dotSize = RUIDisplayHelper.dp2px(context, 8);
        LayoutParams dotLp = new LayoutParams(dotSize, dotSize);
        dotLp.leftMargin = RUIDisplayHelper.dp2px(context, 4);
        mTextContainer.addView(mRedDot, dotLp);
        mNewTip = new TextView(context);
        mNewTip.setText("new");
        mNewTip.setTextColor(Color.RED);
        mNewTip.setVisibility(GONE);
        mTextContainer.addView(mNewTip);
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextSize(14);
        mDetailTextView.setTextColor(Color.GRAY);
        mDetailTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mDetailTextView.setVisibility(GONE);
        mTextContainer.addView(mDetailTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mTextContainer, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mAccessoryView = new FrameLayout(context);
        LayoutParams accLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accLp.leftMargin = RUIDisplayHelper.dp2px(context, 8);
        addView(mAccessoryView, accLp);
        mAccessoryView.setVisibility(GONE);
        applyOrientation();
    }

    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public TextView getTextView() {
        return mTextView;
    }

    public void setDetailText(CharSequence text) {
        mDetailTextView.setText(text);
        mDetailTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getDetailText() {
        return mDetailTextView.getText();
    }

    public TextView getDetailTextView() {
        return mDetailTextView;
    }

    /** HORIZONTAL：说明文字在标题右侧；VERTICAL：说明文字在标题下方 */
    @Override
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mTextContainer != null) {
            applyOrientation();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    private void applyOrientation() {
        boolean vertical = mOrientation == VERTICAL;
        mTextContainer.removeView(mDetailTextView);
        if (vertical) {
            mTextContainer.setOrientation(LinearLayout.VERTICAL);
            mDetailTextView.setGravity(Gravity.START);
            mTextContainer.addView(mDetailTextView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mTextContainer.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            mTextContainer.setOrientation(LinearLayout.HORIZONTAL);
            mDetailTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            mTextContainer.addView(mDetailTextView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            mTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    public void setAccessoryType(int type) {
        mAccessoryView.removeAllViews();
        mAccessoryType = type;
        switch (type) {
            case ACCESSORY_TYPE_CHEVRON:
                TextView chevron = new TextView(getContext());
                chevron.setText("\u203A");
                chevron.setTextSize(20);
                chevron.setTextColor(Color.GRAY);
                mAccessoryView.addView(chevron);
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_SWITCH:
                mAccessoryView.addView(getSwitch());
                mAccessoryView.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_CUSTOM:
                mAccessoryView.setVisibility(VISIBLE);
                break;
            default:
                mAccessoryView.setVisibility(GONE);
                break;
        }
    }

    public int getAccessoryType() {
        return mAccessoryType;
    }

    /** 开关（ACCESSORY_TYPE_SWITCH 时显示在右侧） */
    public CheckBox getSwitch() {
        if (mSwitch == null) {
            mSwitch = new CheckBox(getContext());
            mSwitch.setFocusable(false);
        }
        return mSwitch;
    }

    public void addAccessoryCustomView(View view) {
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mAccessoryView.addView(view);
        }
    }

    public ViewGroup getAccessoryContainerView() {
        return mAccessoryView;
    }

    public void setRedDotPosition(int position) {
        mRedDotPosition = position;
        mTextContainer.removeView(mRedDot);
        int index = position == REDDOT_POSITION_RIGHT ? mTextContainer.getChildCount() : 1;
        int dotSize = RUIDisplayHelper.dp2px(getContext(), 8);
        LayoutParams dotLp = new LayoutParams(dotSize, dotSize);
        dotLp.leftMargin = RUIDisplayHelper.dp2px(getContext(), 4);
        mTextContainer.addView(mRedDot, Math.min(index, mTextContainer.getChildCount()), dotLp);
    }

    public void showRedDot(boolean show) {
        mRedDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void showNewTip(boolean show) {
        mNewTip.setVisibility(show ? VISIBLE : GONE);
    }
}
