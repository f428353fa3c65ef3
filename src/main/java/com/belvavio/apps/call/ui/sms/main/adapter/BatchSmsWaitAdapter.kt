/*
 * Lists pending batches, each showing its message count and a bold blue send action. A click on
 * the action passes the row's BatchSmsCount to the callback set through setOnSendClickListener.
 */
package com.belvavio.apps.call.ui.sms.main.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewBatchSmsWaitItemBinding
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.getColorFromResource

class BatchSmsWaitAdapter : BaseRecyclerViewAdapter<BatchSmsCount, ViewBatchSmsWaitItemBinding>() {

    /**
     * Null until setOnSendClickListener is called. Passing null, or calling it with no argument,
     * removes the callback and makes clicks do nothing.
     */
    private var sendClickListener: ((BatchSmsCount) -> Unit)? = null

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ViewBatchSmsWaitItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBatchSmsWaitItemBinding>,
        b: BatchSmsCount?,
        position: Int
    ) {
        b ?: return
        holder.binding.run {
            tvTitle.text = "${b.count} 条"
            tvTime.text = "立即发送"
            // The send label and its styling are the same for every row; only the count text and
            // the click target depend on the item.
            tvTime.setTextColor(R.color.blue_3995ff.getColorFromResource())
            tvTime.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            tvTime.onClick {
                sendClickListener?.invoke(b)
            }
        }
    }

    fun setOnSendClickListener(onSendClickListener: ((BatchSmsCount) -> Unit)? = null) {
        this.sendClickListener = onSendClickListener
    }
}
