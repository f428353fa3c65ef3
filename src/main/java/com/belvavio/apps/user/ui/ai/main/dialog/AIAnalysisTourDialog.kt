/*
 * Runs a step-by-step guided tour as a full-screen popup. The popup dims the screen except one
 * highlighted area and points an arrow and caption at it. setLocationView must be called first: it
 * records the global rects of up to three target views, adds the UserHitView overlay and lays out
 * step 1 on the screen rect. Each next tap calls onNext, which advances the shared step counter
 * and moves the highlight to the count rect, then to the setting rect. After the last step it
 * dismisses the popup, and count decides whether the setting step is reached.
 */
package com.belvavio.apps.user.ui.ai.main.dialog

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.ext.margin
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewPopAiTourBinding
import com.belvavio.apps.user.ui.ai.main.view.UserHitView

class AIAnalysisTourDialog(context: Context) {

    private val binding = ViewPopAiTourBinding.inflate(LayoutInflater.from(context))
    /**
     * Lazy because property initializers run before the init block that assigns mContext, so the
     * size is read only on first use.
     */
    private val screenWidth by lazy { RUIDisplayHelper.getScreenWidth(mContext) }
    private val screenHeight by lazy { RUIDisplayHelper.getScreenHeight(mContext) }
    /**
     * Tour position; it starts at 1, which setLocationView draws, and onNext only ever increases
     * it.
     */
    private var step = 1

    private lateinit var mContext: Context
    private var popupWindow: PopupWindow? = null
    private var hitView: UserHitView? = null

    private val settingRect = Rect()
    private val countRect = Rect()
    private val screenRect = Rect()

    init {
        this.mContext = context
        popupWindow = PopupWindow(this.mContext)
        popupWindow?.contentView = binding.root
        // With clipping off, the overlay can cover the whole screen, so global
        // rects line up with its coordinates.
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.isClippingEnabled = false
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))

        binding.btnSkip.onClick {
            popupWindow?.dismiss()
        }

        binding.btnNext.onClick {
            onNext()
        }
    }

    /**
     * Step 2 re-anchors the arrow to the parent's top-right and the text to its left. Step 3 keeps
     * that layout and only swaps the texts and rect, so it relies on step 2 having run.
     */
    fun onNext() {
        step++
        val marginEnd: Int
        val marginTop: Int
        when (step) {
            2 -> {
                binding.ivArrow.setImageResource(R.mipmap.ai_tour_arrow_1)
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    rightToRight = 0
                    topToTop = 0
                }.also { binding.ivArrow.layoutParams = it }
                // l_text
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomToBottom = binding.ivArrow.id
                    rightToLeft = binding.ivArrow.id
                    topToTop = binding.ivArrow.id
                }.also { binding.llText.layoutParams = it }

                binding.tvTitle.text = "查看统计报表"
                binding.tvNote.text = "查看 AI 录音分析的\n统计数据"
                binding.llText.apply { margin(0, RUIDisplayHelper.dp2px(mContext, 20), RUIDisplayHelper.dp2px(mContext, 16), 0) }
                hitView?.setRect(countRect)
                // arrow points at the horizontal centre of the highlighted area
                marginEnd = screenWidth - (countRect.right + countRect.left) / 2 - RUIDisplayHelper.dp2px(mContext, 7)
                // This reduces to countRect.bottom, the target's bottom edge in screen
                // coordinates.
                marginTop = screenHeight - (screenHeight - countRect.bottom)
            }
            // With count 2 the tour has only two steps, so the second next tap closes it instead
            // of showing the setting step.
            3 -> {
                if (count == 2) { // 到这里就结束
                    popupWindow?.dismiss()
                    return
                }
                binding.tvTitle.text = "设置功能启用或停用"
                binding.tvNote.text = "还可以配置质检规则"
                hitView?.setRect(settingRect)
                marginEnd = screenWidth - (settingRect.right + settingRect.left) / 2 - RUIDisplayHelper.dp2px(mContext, 7)
                marginTop = screenHeight - (screenHeight - settingRect.bottom)
            }
            4 -> {
                popupWindow?.dismiss()
                return
            }
            else -> return
        }
        binding.ivArrow.margin(0, marginTop + RUIDisplayHelper.dp2px(mContext, 20), marginEnd, 0)
    }

    /**
     * The default of 3 lets the setting step show; setLocationView replaces it with its argument.
     */
    private var count = 3

    fun setLocationView(settingView: View?, countView: View?, screenView: View?, count: Int) {
        this.count = count
        hitView = UserHitView(binding.root.context)
        binding.llMain.addView(hitView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // A null view leaves its rect empty, and UserHitView then draws no dim layer at that step.
        settingView?.getGlobalVisibleRect(settingRect)
        countView?.getGlobalVisibleRect(countRect)
        screenView?.getGlobalVisibleRect(screenRect)

        hitView?.setRect(screenRect)
        // Step 1 aligns the arrow with the target's right edge rather than its centre, as later
        // steps do.
        val marginEnd = screenWidth - screenRect.right
        val marginTop = screenHeight - (screenHeight - screenRect.bottom)
        binding.ivArrow.margin(0, marginTop + RUIDisplayHelper.dp2px(mContext, 20), marginEnd, 0)
    }

    fun show(anchorView: View?) {
        // With MATCH_PARENT size and clipping off, the popup fills the screen.
        popupWindow?.showAtLocation(anchorView, Gravity.CENTER, 0, 0)
    }

}
