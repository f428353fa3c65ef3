package com.belvavio.apps.framework.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * 弹窗基类，由 Builder 配置内容、尺寸、位置和动画
 */
open class BaseDialog(context: Context?) : Dialog(context!!) {

    /**
     * 弹窗动画
     */
    enum class AnimStyle(val styleId: Int) {
        DEFAULT(0),
        BOTTOM(android.R.style.Animation_InputMethod)
    }

    open class Builder<B : Builder<B>>(private val activity: FragmentActivity) {

        private var dialog: BaseDialog? = null
        private var contentView: View? = null
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height = ViewGroup.LayoutParams.WRAP_CONTENT
        private var gravity = Gravity.CENTER
        private var animStyle = AnimStyle.DEFAULT

        var isCancelable = true
            private set

        @Suppress("UNCHECKED_CAST")
        fun setContentView(view: View): B {
            contentView = view
            return this as B
        }

        @Suppress("UNCHECKED_CAST")
        fun setWidth(width: Int): B {
            this.width = width
            return this as B
        }

        @Suppress("UNCHECKED_CAST")
        fun setHeight(height: Int): B {
            this.height = height
            return this as B
        }

        @Suppress("UNCHECKED_CAST")
        fun setGravity(gravity: Int): B {
            this.gravity = gravity
            return this as B
        }

        @Suppress("UNCHECKED_CAST")
        fun setAnimStyle(animStyle: AnimStyle): B {
            this.animStyle = animStyle
            return this as B
        }

        @Suppress("UNCHECKED_CAST")
        fun setCancelable(cancelable: Boolean): B {
            isCancelable = cancelable
            return this as B
        }

        /**
         * 创建弹窗（只创建一次）
         */
        fun create(): BaseDialog {
            dialog?.let { return it }
            val created = BaseDialog(activity)
            contentView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                created.setContentView(it)
            }
            created.setCancelable(isCancelable)
            created.window?.let { window ->
                window.setLayout(width, height)
                window.setGravity(gravity)
                if (animStyle.styleId != 0) window.setWindowAnimations(animStyle.styleId)
            }
            dialog = created
            return created
        }

        open fun show(): BaseDialog {
            val created = create()
            if (!activity.isFinishing) created.show()
            return created
        }

        fun dismiss() {
            dialog?.dismiss()
        }

        fun isShowing(): Boolean = dialog?.isShowing == true
    }
}
