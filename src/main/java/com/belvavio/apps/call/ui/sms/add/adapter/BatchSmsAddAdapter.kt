/*
 * Binds each BatchSmsCount row into a list item: its success and fail counts become the title, and
 * its addTime, formatted by DateUtil, becomes the time.
 */
package com.belvavio.apps.call.ui.sms.add.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvavio.apps.call.databinding.ViewBatchSmsAddItemBinding
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.utils.DateUtil

class BatchSmsAddAdapter : BaseRecyclerViewAdapter<BatchSmsCount, ViewBatchSmsAddItemBinding>() {

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewBatchSmsAddItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBatchSmsAddItemBinding>,
        item: BatchSmsCount?,
        position: Int
    ) {
        // Null items are skipped, so the recycled views keep whatever they showed before.
        item ?: return
        holder.binding.run {
            tvTitle.text = "${item.success} 条成功, ${item.fail} 条失败"
            // A null addTime sets the time text to null, which clears the view.
            tvTime.text = item.addTime?.let { time -> DateUtil.getStringDate(time) }
        }
    }
}
