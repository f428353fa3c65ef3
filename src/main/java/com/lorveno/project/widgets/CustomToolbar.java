/*
 * Extends the support Toolbar with child views from its own layout: a back icon, left text,
 * centred title, right text, and a right action icon with a dot. onFinishInflate looks these
 * children up by id, and each setter shows the relevant child and sets its text, drawable or click
 * handler. Right-side clicks pass through NoDoubleOnClickListener wrappers and are forwarded to
 * OnRightClickListener or a plain OnClickListener. The setters rely on the toolbar being inflated
 * from XML with those ids; a toolbar built only in code leaves the fields null.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.view.SquareLayout;
import com.calvafen.frame.layout.NoDoubleOnClickListener;

public class CustomToolbar extends Toolbar {

    private TextView leftText;
    private TextView mainTitle;
    private ImageView backIcon;
    private TextView rightText;
    private SquareLayout rightActionLayout;
    private ImageView rightActionIcon;
    private View rightActionDot;

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void cancelMainTitleRightClick() {
        rightText.setVisibility(View.GONE);
    }

    /**
     * Makes the back icon visible as a side effect, even when the caller only wants the reference.
     */
    public ImageView getBack() {
        backIcon.setVisibility(View.VISIBLE);
        return backIcon;
    }

    /**
     * Like setMainTitle, this also shows the centred title before returning it.
     */
    public TextView getMainTitle() {
        setTitle(" ");//设置Toolbar默认title为一个空格
        mainTitle.setVisibility(View.VISIBLE);
        return mainTitle;
    }


    /**
     * Returns trimmed text, so leading and trailing spaces set by a caller are not reported.
     */
    public String getMainTitleRightText() {
        return rightText.getText().toString().trim();
    }

    public View getMainTitleRightView() {
        return rightText;
    }

    public String getMainTitleText() {
        return mainTitle.getText().toString().trim();
    }

    /**
     * Children can be found only after inflation completes; any setter used before this point
     * fails on a null field.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftText = (TextView) findViewById(R.id.custom_toolbar_left_text);
        mainTitle = (TextView) findViewById(R.id.custom_toolbar_title);
        backIcon = (ImageView) findViewById(R.id.iv_custom_toolbar_back);
        rightText = (TextView) findViewById(R.id.custom_toolbar_right_text);
        rightActionLayout = (SquareLayout) findViewById(R.id.title_right_action);
        rightActionIcon = (ImageView) findViewById(R.id.title_right_action_icon);
        rightActionDot = findViewById(R.id.title_right_action_dot);
    }

    public void setLeftDrawable(int res) {
        backIcon.setImageResource(res);
    }

    public void setLeftOnclick(OnClickListener listener) {
        backIcon.setOnClickListener(listener);
    }

    public void setLeftVisible(boolean isVisible) {
        backIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a string resource id rather than literal text.
     */
    public void setMainTitle(int text) {
        setTitle(" ");//设置Toolbar默认title为一个空格
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(text);
    }

    public void setMainTitle(String text) {
        setTitle(" ");//设置Toolbar默认title为一个空格
        mainTitle.setVisibility(View.VISIBLE);
        mainTitle.setText(text);
    }

    public void setMainTitleLeftColor(@ColorInt int res) {
        leftText.setTextColor(res);
    }

    public void setMainTitleLeftDrawable(int res) {
        // setCompoundDrawables draws with whatever bounds the drawable already has, so the bounds
        // are set to its minimum size first. Without this the icon would not show.
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftText.setCompoundDrawables(drawable, null, null, null);
    }

    public void setMainTitleLeftText(String text) {
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }

    public void setMainTitleRightColor(@ColorInt int res) {
        rightText.setTextColor(res);
    }


    /**
     * Only changes the icon; any click handler set earlier on the right text stays attached.
     */
    public void setMainTitleRightDrawable(int res) {
        rightText.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * clickListener must not be null, because it is called without a check when the text is
     * tapped.
     */
    public void setMainTitleRightDrawable(int res, final OnRightClickListener clickListener) {
        rightText.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, null, drawable, null);
        rightText.setOnClickListener(new NoDoubleOnClickListener() {
            @Override
            public void noDoubleOnClick(View v) {
                clickListener.onRightClick();
            }
        });
    }

    public void setMainTitleRightText(int text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    public void setMainTitleRightText(String text) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
    }

    /**
     * Forwards the clicked view to the listener; setRightActionVisibility does the same job for a
     * no-argument OnRightClickListener.
     */
    public void setRightAction(int res, final OnClickListener listener) {
        rightActionLayout.setVisibility(View.VISIBLE);
        rightActionIcon.setImageResource(res);
        rightActionLayout.setOnClickListener(new NoDoubleOnClickListener() {
            @Override
            public void noDoubleOnClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Only toggles the dot; the visibility of the action layout itself is left as it is.
     */
    public void setRightActionDotVisibility(boolean visible) {
        rightActionDot.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightActionVisibility(int res, final OnRightClickListener clickListener) {
        rightActionLayout.setVisibility(View.VISIBLE);
        rightActionIcon.setImageResource(res);
        rightActionLayout.setOnClickListener(new NoDoubleOnClickListener() {
            @Override
            public void noDoubleOnClick(View v) {
                clickListener.onRightClick();
            }
        });
    }

    /**
     * Unlike the other right-side setters, this one accepts a null listener and passes 3000 to the
     * click wrapper.
     */
    public void setRightTextAndClick(int text, final OnRightClickListener clickListener) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(text);
        rightText.setOnClickListener(new NoDoubleOnClickListener(3000) {
            @Override
            public void noDoubleOnClick(View v) {
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });
    }

    public void setRightVisibility(boolean isVisible) {
        rightText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 右侧点击回调
     */
    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * 无参点击回调，可传给任何接收 OnRightClickListener 的方法
     */
    public interface ToolbarClickListener extends OnRightClickListener {
        void onClick();

        /**
         * Maps the inherited callback onto onClick, which is left as the single abstract method,
         * so a lambda for this interface implements onClick.
         */
        @Override
        default void onRightClick() {
            onClick();
        }
    }

    /**
     * 右侧设置Drawable, 并绑定右侧点击事件
     */
    public void setMainTitleRightDrawableAndClick(int res, OnRightClickListener clickListener) {
        // Same as the two-argument setMainTitleRightDrawable, so the listener must be non-null
        // here too.
        setMainTitleRightDrawable(res, clickListener);
    }

    /**
     * 右侧设置文字, 并绑定右侧点击事件
     */
    public void setMainTitleRightTextAndClick(int text, OnRightClickListener clickListener) {
        // Delegates to setRightTextAndClick, so a null listener is allowed and the 3000 wrapper
        // value applies.
        setRightTextAndClick(text, clickListener);
    }
}
