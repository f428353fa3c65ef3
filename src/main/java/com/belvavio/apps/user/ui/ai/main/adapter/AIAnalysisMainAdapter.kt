/*
 * Renders each AIData row from its _source record. It shows the start time as hour-minute and
 * month-day, plus a name and contact-type label. It then shows either the analysis panel or the
 * alternative panel. The analysis panel fills in the intent, one chip per comma-separated hit
 * keyword and the actions allowed for the current user. Taps on those actions reach onSelect with
 * the row position, the item and an action code.
 */
package com.belvavio.apps.user.ui.ai.main.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.analysis.ai.AIData
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewAiAnalysisMainItemBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AIAnalysisMainAdapter(private var onSelect: ((Int, AIData?,Int) -> Unit)?) :
    BaseRecyclerViewAdapter<AIData, ViewAiAnalysisMainItemBinding>() {
    /**
     * Chip padding in pixels (8dp horizontal, 5dp vertical), computed once per adapter. paddingH
     * also serves as the gap between chips.
     */
    val paddingH = RUIDisplayHelper.dp2px(YHUtils.instance.application, 8)
    val paddingV = RUIDisplayHelper.dp2px(YHUtils.instance.application, 5)


    /**
     * 格式化
     */
    private fun formatHourMinute(time: Long): String {
        // begintime is treated as seconds, so it is multiplied by 1000 for Date, e.g. 90 becomes
        // 90000 ms. A new formatter is built on each call and uses the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.CHINA)
        return simpleDateFormat.format(Date(time * 1000))
    }

    /**
     * Uses the same seconds-to-milliseconds conversion as formatHourMinute, printed as month-day.
     */
    private fun formatMonthDay(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("MM-dd", Locale.CHINA)
        return simpleDateFormat.format(Date(time * 1000))
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewAiAnalysisMainItemBinding {
        return ViewAiAnalysisMainItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewAiAnalysisMainItemBinding>,
        item: AIData?,
        position: Int
    ) {
        val binding = holder.binding
        // When item or its _source is null, no view is touched.
        item?._source?.let {
            binding.tvTime.text = formatHourMinute(it.begintime.toLong())
            binding.tvDay.text = formatMonthDay(it.begintime.toLong())
            // Rows without a client_id show the phone passed through StringUtils.getHiddenNumber
            // with 1. Rows that have one show the stored name.
            binding.tvName.setText(
                if (it.client_id.isNullOrEmpty()) StringUtils.getHiddenNumber(
                    it.phone,
                    1
                ) else it.name
            )
            binding.tvType.setText(
                if (it.client_id.isNullOrEmpty()) "(陌生人)" else "(客户)"
            )
            // With no failure, summary or intent text, the alternative panel clContent2 is shown
            // and all three actions are hidden.
            if (it.fail.isNullOrEmpty() && it.callSummary.isNullOrEmpty() && it.customerIntent.isNullOrEmpty()) {
                binding.clContent1.visibility = View.GONE
                binding.clContent2.visibility = View.VISIBLE
                binding.tvUpdate.visibility = View.GONE
                binding.tvAdd.visibility = View.GONE
                binding.tvDetails.visibility = View.GONE
            } else {
                binding.clContent1.visibility = View.VISIBLE
                binding.clContent2.visibility = View.GONE
                binding.tvPurpose.text = it.customerIntent
                // Only the exact value "有意向" is blue. Any other value, including null, is red.
                binding.tvPurpose.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (it.customerIntent == "有意向") R.color.rui_config_color_blue else R.color.red_cf1332
                    )
                )
                // The icon depends on hit alone: icon_purpose_yes when it is empty,
                // icon_purpose_not otherwise.
                if (it.hit.isNullOrEmpty()) {
                    binding.tvHitText.visibility = View.GONE
                    binding.hsView.visibility = View.GONE
                    binding.ivPurpose.setImageResource(R.mipmap.icon_purpose_yes)
                } else {
                    binding.tvHitText.visibility = View.VISIBLE
                    binding.hsView.visibility = View.VISIBLE
                    binding.ivPurpose.setImageResource(R.mipmap.icon_purpose_not)
                    // Holders are reused, so chips from the previously bound row must be cleared
                    // first.
                    binding.hsMain.removeAllViews()
                    // Each comma-separated piece becomes one chip, empty pieces included, e.g.
                    // "a,,b" yields three chips.
                    val hit = it.hit?.split(",")
                    hit?.forEach { item ->
                        val textView = TextView(binding.root.context)
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        textView.setBackgroundResource(R.drawable.ai_hit_bg)
                        textView.setTextColor(Color.parseColor("#e37318"))
                        textView.ellipsize = TextUtils.TruncateAt.END
                        textView.gravity = Gravity.CENTER
                        textView.setPadding(paddingH, paddingV, paddingH, paddingV)
                        lp.setMargins(0, 0, paddingH, 0)
                        textView.setLines(1)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        // Labels over four characters are cut to four plus an ellipsis, e.g.
                        // "ABCDEF" becomes "ABCD…".
                        var mData = item
                        if (item.length > 4) {
                            mData = item.subSequence(0, 4).toString() + "…"
                        }
                        textView.text = mData
                        binding.hsMain.addView(textView, lp)
                    }
                }
                binding.tvPool.text = it.callSummary
                // Update and add appear only when userId equals SPUtils.getPostID(). Add also
                // requires an empty client_id.
                if (it.userId == SPUtils.getPostID()) {
                    binding.tvAdd.visibility =
                        if (it.client_id.isNullOrEmpty()) View.VISIBLE else View.GONE
                    binding.tvUpdate.visibility = View.VISIBLE
                } else {
                    binding.tvUpdate.visibility = View.GONE
                    binding.tvAdd.visibility = View.GONE
                }
                // Details needs both ASR data and a call summary.
                if (!it.asr_data.isNullOrEmpty() && !it.callSummary.isNullOrEmpty())
                    binding.tvDetails.visibility = View.VISIBLE
                else
                    binding.tvDetails.visibility = View.GONE
                // Listeners are reattached on every bind so they carry this row's position and
                // item. The codes are 1 details, 2 update and 3 add.
                binding.tvDetails.onClick {
                    onSelect?.invoke(position, item, 1)
                }
                binding.tvUpdate.onClick {
                    onSelect?.invoke(position, item, 2)
                }
                binding.tvAdd.onClick {
                    onSelect?.invoke(position, item, 3)
                }
            }
        }
    }
}
