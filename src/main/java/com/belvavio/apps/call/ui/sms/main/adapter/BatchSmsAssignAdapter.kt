/*
 * Lists sent batches with their success and fail counts and send time, plus retry and details
 * actions. Clicks on these actions go to callbacks the owner registers through the two setters,
 * and each callback receives the row's BatchSmsCount.
 */
package com.belvavio.apps.call.ui.sms.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvavio.apps.call.databinding.ViewBatchSmsAssignItemBinding
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.DateUtil

class BatchSmsAssignAdapter : BaseRecyclerViewAdapter<BatchSmsCount, ViewBatchSmsAssignItemBinding>() {

    /**
     * Stays null until setOnRepeatClickListener is called, so a click before then does nothing.
     */
    private var repeatClickListener: ((BatchSmsCount) -> Unit)? = null

    private var detailClickListener: ((BatchSmsCount) -> Unit)? = null

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewBatchSmsAssignItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBatchSmsAssignItemBinding>,
        b: BatchSmsCount?,
        position: Int
    ) {
        b ?: return
        holder.binding.run {
            tvTitle.text = "${b.success} 条成功, ${b.fail} 条失败"
            tvTime.text = b.sendTime?.let { time -> DateUtil.getStringDate(time) }
            tvRepeat.apply {
                // The retry action shows only when some messages did not succeed. For example,
                // count 10 with success 8 shows it, while count 10 with success 10 hides it.
                visibility = if (b.count > b.success) View.VISIBLE else View.GONE
                // Handlers are attached again on each bind, so a recycled view reports the item
                // bound to it now, not an earlier one.
                onClick {
                    repeatClickListener?.invoke(b)
                }
            }
            tvDetails.onClick { detailClickListener?.invoke(b) }
        }
    }

    fun setOnRepeatClickListener(onSendClickListener: ((BatchSmsCount) -> Unit)? = null) {
        this.repeatClickListener = onSendClickListener
    }

    fun setOnDetailClickListener(onSendClickListener: ((BatchSmsCount) -> Unit)? = null) {
        this.detailClickListener = onSendClickListener
    }
}
