/*
 * Keeps a single floating call bubble built on the application context and passes show, update,
 * end-state and dismiss requests on to it. Each of these does nothing while no bubble exists, so
 * initFloatView has to run first. Tapping the bubble records a pivot point, reopens the call
 * screen for the current call ID and hides the bubble. The pivot is held in the shared companion
 * fields pivotX and pivotY.
 */
package com.belvavio.apps.sip.ui.call.view

import android.view.View
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.sip.ui.call.SipActivityManager

class FloatViewManager{
    private var floatView: SipFloatingView? = null

    /**
     * The pivot is recorded before the activity starts, so it reflects where the bubble sat at the
     * moment of the tap. With no call ID no activity is started, but the bubble is still
     * dismissed.
     */
    private fun returnToCall(view: View) {
        updatePivot(false)
        SipActivityManager.instance.callID?.let {
            SipActivityManager.instance
                .startActivity(YHUtils.instance.application, it)
        };

        if (floatView != null) {
            floatView!!.dismiss()
        }

    }

    /**
     * pivotX is always the screen width. On the first call pivotY is a fixed 29 dp; later it is
     * the bubble's vertical centre, e.g. y 400 + height 160 / 2 = 480. With no view or no params
     * it returns early and pivotY keeps its previous value.
     */
    private fun updatePivot(isFirst: Boolean) {
        pivotX = RUIDisplayHelper.getScreenWidth(YHUtils.instance.application)
        pivotY = if (isFirst) {

            RUIDisplayHelper.dp2px(YHUtils.instance.application, 29)

        } else {
            if (null == floatView) {
                return
            }

            val layoutLayoutParams = floatView!!.mLayoutParams
            if (null == layoutLayoutParams) {
                return
            }
            layoutLayoutParams.y + floatView!!.height / 2
        }
    }

    /**
     * Unlike dismissFloatView, this clears the reference, so the next initFloatView builds a fresh
     * view; dismissFloatView keeps the view for reuse.
     */
    fun dismiss() {
        if (null != floatView) {
            floatView!!.dismiss()
        }

        floatView = null
    }

    fun dismissFloatView() {
        if (null != floatView) {
            floatView!!.dismiss()
        }
    }

    /**
     * Builds the view only once; later calls keep the existing bubble and its pivot.
     */
    fun initFloatView() {
        if (floatView == null) {
            floatView = SipFloatingView(YHUtils.instance.application)
            floatView!!.setOnClickListener { returnToCall(it) }
            updatePivot(true)
        }
    }

    fun showFloatEndView() {
        if (null != floatView) {
            floatView!!.showFloatEndView()
        }

    }

    fun showFloatView(second: Int) {
        if (null != floatView) {
            floatView!!.show(second)
        }

    }

    fun updateFloatView(second: Int) {
        if (null != floatView) {
            floatView!!.update(second)
        }

    }

    private object SingletonHolder {
        val holder = FloatViewManager()
    }

    companion object {
        val instance: FloatViewManager get() = SingletonHolder.holder
        var pivotX: Int = 0
        var pivotY: Int = 0
    }
}
