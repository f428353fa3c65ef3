/*
 * Renders each BatchSms as a detail card. Content, receiver and formatted send time each become an
 * HTML snippet built by formatField and parsed by Html.fromHtml. A reason row appears only when
 * sendResult has text, and it shows the state and sendResult together.
 */
package com.belvavio.apps.call.ui.sms.detail.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvavio.apps.call.databinding.ViewBatchSmsDetailItemBinding
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.utils.DateUtil

class BatchSmsDetailAdapter : BaseRecyclerViewAdapter<BatchSms, ViewBatchSmsDetailItemBinding>() {

    /**
     * Puts the title before a font tag colored #333333. Content is HTML-escaped, so characters
     * such as < or & in a message show as text rather than markup. Null or empty content gives an
     * empty tag, so only the title appears.
     */
    private fun formatField(title: String, content: String?): String {
        return if (content.isNullOrEmpty()) {
            "$title<font color='#333333'></font>"
        } else {
            "$title<font color='#333333'>${Html.escapeHtml(content)}</font>"
        }
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewBatchSmsDetailItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBatchSmsDetailItemBinding>,
        item: BatchSms?,
        position: Int
    ) {
        item ?: return
        holder.binding.run {
            tvContent.text = Html.fromHtml(
                formatField("短信内容：", item.content)
            )

            tvReceiver.text = Html.fromHtml(
                formatField("接收人：", item.receiver)
            )

            val time = item.sendTime?.let { time -> DateUtil.getStringDate(time) }
            tvTime.text = Html.fromHtml(
                formatField("发送时间：", time)
            )

            // The reason label and value are both set on every bind, because a recycled holder may
            // still have the visibility left by another item.
            if (item.sendResult.isNullOrEmpty()) {
                tvReason.visibility = View.GONE
                tvReasonT.visibility = View.GONE
            } else {
                tvReason.visibility = View.VISIBLE
                tvReasonT.visibility = View.VISIBLE
                tvReason.text = "${item.state} - ${item.sendResult}"
            }
        }
    }
}
