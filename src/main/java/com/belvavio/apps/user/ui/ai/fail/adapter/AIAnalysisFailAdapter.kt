/*
 * A RecyclerView adapter that fills each row from an AIData record's _source. It formats the start
 * time in seconds into an hour-minute line and a month-day line. It shows the phone number either
 * masked or in full depending on whether a client_id exists, labels the row as a stranger or a
 * customer on that same test, and passes the address to mpView.
 */
package com.belvavio.apps.user.ui.ai.fail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.data.room.entity.analysis.ai.AIData
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.user.databinding.ViewAiAnalysisFailItemBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AIAnalysisFailAdapter : BaseRecyclerViewAdapter<AIData, ViewAiAnalysisFailItemBinding>() {


    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewAiAnalysisFailItemBinding = ViewAiAnalysisFailItemBinding.inflate(layoutInflater, parent, false)


    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewAiAnalysisFailItemBinding>,
        item: AIData?,
        position: Int
    ) {
        with(holder.binding) {
            item?.apply {
                // If either the item or its _source is null, nothing is assigned, so the row's
                // views keep whatever text they already held.
                _source?.apply {
                    tvTime.text = formatHourMinute(begintime.toLong())
                    tvDay.text = formatMonthDay(begintime.toLong())
                    tvName.text =
                        run {
                            // Records with no client_id get their phone masked through
                            // StringUtils.getHiddenNumber; records that have one show the phone in
                            // full.
                            if (client_id.isNullOrEmpty()) {
                                StringUtils.getHiddenNumber(phone, 1)
                            } else {
                                phone
                            }
                        }

                    tvType.text = run {
                        // The labels mean "stranger" and "customer" and use the same client_id
                        // test as the name line above.
                        if (client_id.isNullOrEmpty()) {
                            "(陌生人)"
                        } else {
                            "(客户)"
                        }
                    }
                    mpView.setUrl(address)
                }

            }
        }
    }

    // 24小时制, 返回 "12:05" 这种格式
    private fun formatHourMinute(time: Long): String {
        // begintime is treated as epoch seconds and multiplied by 1000 to get the milliseconds
        // Date expects, so 90 becomes 90000 ms. The device's default time zone applies, because
        // only the locale is set.
        return SimpleDateFormat("HH:mm", Locale.CHINA).format(time.let { Date(it*1000) })
    }

    // 返回 "01-05" 这种格式
    private fun formatMonthDay(time: Long): String {
        return SimpleDateFormat("MM-dd", Locale.CHINA).format(time.let { Date(it*1000) })
    }


}
