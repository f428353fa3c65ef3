/*
 * Shows AI analysis counts in a bottom sheet: the user's counts always, and overall counts only
 * when aiCount.all exists. Everything is filled in during init, and show() displays the one sheet
 * built there.
 */
package com.belvavio.apps.user.ui.ai.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.data.room.entity.analysis.ai.AICount
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.databinding.ViewPopAiCountBinding

class AIAnalysisCountDialog(private var context: Context, aiCount: AICount?) {
    private val binding = ViewPopAiCountBinding.inflate(LayoutInflater.from(context))

    private var bottomSheet: RUIBottomSheet? = null

    init {
        // 用户统计
        binding.tvUserAllSize.text = aiCount?.user?.ai_count.toString()
        binding.tvUserIntentionalSize.text = aiCount?.user?.intentional_count.toString()
        binding.tvUserOutSize.text = aiCount?.user?.violation_count.toString()
        binding.tvUserWaitSize.text = aiCount?.user?.no_handle_count.toString()
        // All
        if (aiCount?.all == null) {
            binding.tvAllTitle.visibility = View.GONE
            binding.tvAllNote.visibility = View.GONE
            binding.clAll.visibility = View.GONE
        } else {
            binding.tvAllAllSize.text = aiCount.all?.ai_count.toString()
            binding.tvAllIntentionalSize.text = aiCount.all?.intentional_count.toString()
            binding.tvAllOutSize.text = aiCount.all?.violation_count.toString()
            binding.tvAllWaitSize.text = aiCount.all?.no_handle_count.toString()
        }
        // 关闭
        binding.close.onClick {
            bottomSheet?.dismiss()
        }
        binding.rb.onClick {
            bottomSheet?.dismiss()
        }
        // The sheet spans the full width and wraps its content height.
        bottomSheet = RUIBottomSheet(context).apply {
            setContentView(binding.root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
    fun show() {
        bottomSheet?.show()
    }
}
