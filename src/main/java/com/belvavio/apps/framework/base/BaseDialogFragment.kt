/*
 * Hosts a BaseDialog inside a fragment, so the fragment manager owns the dialog's lifecycle, and
 * drops a show call that repeats the previous tag within 500 ms. The dialog given to setDialog is
 * what onCreateDialog and getDialog return; if none was given, a plain BaseDialog is built from
 * the activity. The Fragment, Activity and manager show overloads pass through show(manager, tag),
 * and that overload and the transaction one both call isRepeatShow, whose companion state is
 * shared by every instance. Builder creates the dialog, wraps it in a new fragment, shows it and
 * then applies cancelable.
 */
package com.belvavio.apps.framework.base

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.belvavio.apps.common.log.LogUtil

class BaseDialogFragment : AppCompatDialogFragment() {

    private var baseDialog: BaseDialog? = null

    /**
     * 短时间内显示相同的弹窗，弹窗只会弹起一次，如果想要继续弹，请指定不同的tag或者等待 500ms。
     */
    companion object {

        // 避免重复弹窗。
        private var lastTag: String? = null
        private var lastShowTime: Long = 0
    }

    /**
     * Records the tag and time on every call, even a suppressed one, so a burst keeps being
     * suppressed: "A" at 1000 shows, "A" at 1300 is dropped and moves the time to 1300, and "A" at
     * 1900 shows since 600 ms passed.
     */
    protected fun isRepeatShow(tag: String?): Boolean {
        val isRepeat: Boolean = (tag == lastTag
                && (SystemClock.uptimeMillis() - lastShowTime) < 500)
        lastTag = tag
        lastShowTime = SystemClock.uptimeMillis()
        return isRepeat
    }

    override fun getDialog(): Dialog? {
        return baseDialog ?: super.getDialog()
    }

    /**
     * Reuses the dialog injected through setDialog, so a Builder-made dialog is what the fragment
     * displays.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (baseDialog == null) {
            baseDialog = BaseDialog(activity)
        }
        return baseDialog!!
    }

    //提供给BaseDialog.Builder创建使用
    fun setDialog(dialog: BaseDialog?) {
        baseDialog = dialog
    }

    /**
     * Returns -1 when the call is suppressed as a repeat or when super.show throws; otherwise it
     * returns super's result.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (!isRepeatShow(tag)) {
            return try {
                super.show(transaction, tag)
            } catch (e: Exception) {
                LogUtil.e(e)
                -1
            }
        }
        return -1
    }

    /**
     * Shows only when the fragment is added and its activity exists and isn't finishing. The tag
     * is the caller's class name, so two different dialogs shown from the same fragment within 500
     * ms count as a repeat.
     */
    fun show(fragment: Fragment?) {
        if (fragment != null
                && fragment.activity != null && !fragment.requireActivity().isFinishing
                && fragment.isAdded) {
            val manager = fragment.parentFragmentManager
            show(manager, fragment.javaClass.name)
        }
    }

    fun show(activity: FragmentActivity?) {
        if (activity != null && !activity.isFinishing) {
            val manager = activity.supportFragmentManager
            show(manager, activity.javaClass.name)
        }
    }

    /**
     * Does nothing once the manager is destroyed; exceptions from super.show are logged and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.isDestroyed) {
            if (!isRepeatShow(tag)) {
                try {
                    super.show(manager, tag)
                } catch (e: Exception) {
                    LogUtil.e(e)
                }
            }
        }
    }

    open class Builder<B : BaseDialog.Builder<B>>(private val mActivity: FragmentActivity) :
            BaseDialog.Builder<B>(mActivity) {
        private var dialogFragment: BaseDialogFragment? = null

        /**
         * The concrete builder's class name serves as the tag, so rapid shows from builders of the
         * same class are deduplicated.
         */
        protected fun getFragmentTag(): String {
            return javaClass.name
        }

        protected fun createDialogFragment(): BaseDialogFragment {
            return BaseDialogFragment()
        }

        /**
         * setDialog must come before the fragment's show so onCreateDialog picks up this dialog.
         * create() sits outside the try, so its exceptions propagate, and the dialog is returned
         * even when it was never shown.
         */
        override fun show(): BaseDialog {
            val dialog = create()
            try {
                dialogFragment = createDialogFragment()
                if (dialogFragment != null) {
                    dialogFragment?.setDialog(dialog)
                }
                // Skips showing when the activity is finishing, but cancelable is still applied
                // below.
                if (!mActivity.isFinishing) {
                    if (dialogFragment != null) {
                        dialogFragment?.show(mActivity.supportFragmentManager, getFragmentTag())
                    }
                }
                if (dialogFragment != null) {
                    dialogFragment?.setCancelable(isCancelable)
                }
            } catch (e: Exception) {
                LogUtil.e("@BaseDialog，弹窗show失败$e")
            }
            return dialog
        }
    }
}
