/*
 * Password field whose right-hand compound drawable acts as a show/hide toggle. The toggle only
 * appears while there is text: on focus gain or loss it needs both focus and text, and on any text
 * change only non-empty text. Releasing a touch over the icon swaps the transformation between
 * masked and plain, and the icon drawn depends on which one is current.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basic.GlobalEditText;

public class PassWordEditText extends GlobalEditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable showIcon; //显示密码按钮
    private Drawable hideIcon; //隐藏密码按钮

    public PassWordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassWordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables();
    }

    private void initDrawables() {
        // Index 2 of the compound drawables is the right slot; if the layout already set one, both
        // icons reuse that same drawable.
        showIcon = getCompoundDrawables()[2];
        if (showIcon == null) {
            showIcon = getResources().getDrawable(R.drawable.icon_password_show);
        }
        // Bounds must be set here because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        showIcon.setBounds(0, 0, showIcon.getIntrinsicWidth(), showIcon.getIntrinsicHeight());

        hideIcon = getCompoundDrawables()[2];
        if (hideIcon == null) {
            hideIcon = getResources().getDrawable(R.drawable.icon_password_hide);
        }
        hideIcon.setBounds(0, 0, hideIcon.getIntrinsicWidth(), hideIcon.getIntrinsicHeight());
        // Starts with the right slot empty, so the toggle is hidden until text arrives.
        setClearIconVisible(false); //默认设置删除图标不可见

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the toggle is showing; otherwise taps are passed
        // straight to the default handling.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the horizontal band is tested, e.g. width 600, right padding 20 and icon
                // width 48 give 532 < x < 580.
                boolean touchable = event.getX() > (getWidth() - getPaddingRight() - hideIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // 切换显示/隐藏模式
                    setTransformationMethod(getTransformationMethod() == HideReturnsTransformationMethod.getInstance()
                            ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                }
            }
        }
        // Still called after a toggle so normal cursor and focus handling runs.
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right;
        if (visible) {
            // Plain text shows showIcon, masked text shows hideIcon.
            right = getTransformationMethod() == HideReturnsTransformationMethod.getInstance() ? showIcon : hideIcon;
        } else {
            right = null;
        }
        // Left, top and bottom drawables are passed back unchanged so only the right slot is
        // replaced.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
