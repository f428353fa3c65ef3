/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text, and empties itself when a touch is released over that icon. The init block takes the
 * icon from the layout's drawableRight or a default mipmap, hides it, and registers the view as
 * its own focus and text listener. onFocusChange and onTextChanged then show or hide the icon
 * through setClearIconVisible. onTouchEvent hit-tests the icon, clears the text and runs the
 * callback given to setOnClear.
 */
package com.belvavio.apps.framework.weights

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.belvavio.apps.framework.R

/**
 * 简介：带清除按钮的[EditText]
 */
class ClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle), View.OnFocusChangeListener, TextWatcher {

    /**
     * The icon is kept here because hiding it nulls the right drawable, so compoundDrawables[2]
     * cannot remember it.
     */
    private var clearIcon: Drawable? = null
    private var clearListener: (() -> Unit)? = null

    /**
     * Mirrors the last focus change so that text edits show the icon only while the field is
     * focused.
     */
    private var hasFocus = false


    init {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.mipmap.ic_delete_gray)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
        // icon would not be visible.
        clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)

        // 默认设置隐藏图标
        setClearIconVisible(false)
        // 设置焦点改变的监听
        onFocusChangeListener = this
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            setClearIconVisible(text!!.isNotEmpty())
        } else {
            setClearIconVisible(false)
        }
    }

    /**
     * @param counts 晃动次数
     * @return 返回指定次数晃动动画
     */
    private fun createShakeAnimation(counts: Int): Animation {
        val translateAnimation: Animation =
            TranslateAnimation(0F, 10F, 0F, 0F)
        // The cycle interpolator swings the offset between +10 and -10 px, so 5 counts over 1000
        // ms gives five 200 ms shakes.
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 1000
        return translateAnimation
    }

    /**
     * 设置晃动动画
     */
    fun setShakeAnimation() {
        this.animation = createShakeAnimation(5)
    }

    fun setOnClear(onClear: (() -> Unit)? = null) {
        clearListener = onClear
    }

    /***
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        // While focused, this loads the default icon only if none was set, keeping any
        // drawableRight from the layout.
        if (hasFocus) {
            if (clearIcon == null) {
                clearIcon = ContextCompat.getDrawable(context, R.mipmap.ic_delete_gray)
                clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
            }
            setClearIconVisible(text.isNotEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置來模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 -
     * 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // totalPaddingRight covers padding, icon and drawable padding: with width 300,
                // paddingRight 10 and a 24 px icon it is 34, so a hit needs 266 < x < 290.
                val isInnerWidth = event.x > width - totalPaddingRight && event.x < width - paddingRight
                if (isInnerWidth) {
                    // Emptying the text triggers onTextChanged, which hides the icon while the
                    // field is focused.
                    setText("")
                    clearListener?.invoke()
                }
            }
        }
        // The event is still passed on, so cursor and focus handling happen even after a clear.
        return super.onTouchEvent(event)
    }

    /**
     * 设置清除图标的显示与隐藏，调用 setCompoundDrawables为EditText绘制上去
     *
     * @param visible 是否显示清除图标
     */
    fun setClearIconVisible(visible: Boolean) {
        // Only the right slot changes, and the left, top and bottom drawables are kept.
        val right = if (visible) clearIcon else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }
}
