package com.belvavio.apps.framework.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavio.apps.framework.databinding.LayoutTitleBarBinding

/**
 * 页面标题栏：左侧返回（默认结束页面）、中间标题、右侧文字和两个图标
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    val leftLayout: LinearLayout get() = binding.llBackLayer
    val rightImageView: ImageView get() = binding.rightIvIcon
    val rightImageView2: ImageView get() = binding.rightIvIcon2

    init {
        binding.llBackLayer.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setMiddleText(text: CharSequence?): TextView {
        binding.tvMiddle.text = text
        return binding.tvMiddle
    }

    fun setMiddleText(resId: Int): TextView = setMiddleText(context.getString(resId))

    fun getRightTextView(): TextView = binding.tvRight

    fun setRightText(text: CharSequence?): TextView {
        binding.tvRight.text = text
        binding.tvRight.visibility = View.VISIBLE
        return binding.tvRight
    }

    fun setRightImage(resId: Int): ImageView {
        binding.rightIvIcon.setImageResource(resId)
        binding.rightIvIcon.visibility = View.VISIBLE
        return binding.rightIvIcon
    }

    fun setRightImage2(resId: Int): ImageView {
        binding.rightIvIcon2.setImageResource(resId)
        binding.rightIvIcon2.visibility = View.VISIBLE
        return binding.rightIvIcon2
    }

    fun setLeftIcon(resId: Int): ImageView {
        binding.ivLeftIcon.setImageResource(resId)
        return binding.ivLeftIcon
    }

    fun setLeftVisibility(visible: Boolean) {
        binding.llBackLayer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setRightVisibility(visible: Boolean) {
        binding.llRightLayer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 用自定义视图替换中间标题
     */
    fun setCustomView(view: View) {
        binding.llCenter.removeAllViews()
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        binding.llCenter.addView(view)
    }
}
