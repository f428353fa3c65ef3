/*
 * Feeds a swipeable RecyclerView of CallList rows, with date header rows mixed into the same list
 * as the entries. setData and append copy data in, then call insertTimeHeaders, which puts a
 * header before the first entry and before every entry whose date differs from the row before it.
 * Because headers sit in the list, the positions passed to add, remove and the click listener
 * count header rows too. onBindViewHolder shows either the header strip or the entry body, and
 * highlights the entry whose id matches the one stored through SPUtils. Each click stores a new id
 * and refreshes every row, and every view holder gets the same rename and delete swipe actions.
 */
package com.belvavio.apps.call.ui.online.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.frame.recyclerView.RUISwipeAction
import com.calvafen.frame.recyclerView.RUISwipeViewHolder
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewOnlineCallMainItemBinding
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.analysis.online.CallList
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.framework.utils.getStringFromResource

class OnlineMainAdapter(private val context: Context) :
    RecyclerView.Adapter<RUISwipeViewHolder<ViewOnlineCallMainItemBinding>>() {
    /**
     * Backing field for onItemClickListener; it is read when a row is clicked, so the listener can
     * be set or replaced after rows are bound.
     */
    private var itemClickListener: ((View, Int) -> Unit)? = null
    var onItemClickListener: ((View, Int) -> Unit)?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    /**
     * Holds entries and generated header rows (isTime true) in display order; insertTimeHeaders
     * replaces the whole list, so getData returns a different object after setData or append.
     */
    private var items: MutableList<CallList> = mutableListOf()

    private fun insertTimeHeaders() {
        // The lambda reads items, which still holds the old list until flatMap finishes, so
        // items[index - 1] is the previous input row. Existing headers pass through unchanged, and
        // an entry that follows a header with the same date gets no second one, so running this
        // again after append adds no duplicate headers. Example: entries dated A, A, B become
        // header A, A, A, header B, B. The date is the text before the first space in addtime.
        items = items.withIndex().flatMap { (index, callList) ->
            when {
                index == 0 && !callList.isTime -> listOf(
                    CallList(
                        addtime = callList.addtime,
                        isTime = true
                    ), callList
                )

                !callList.isTime -> {
                    val currentDatePart = callList.addtime?.split(" ")!![0]
                    val prevDatePart = items[index - 1].addtime!!.split(" ")[0]
                    if (currentDatePart != prevDatePart)
                        listOf(CallList(callList.addtime, true), callList)
                    else listOf(callList)
                }

                else -> listOf(callList)
            }
        }.toMutableList()
    }

    /**
     * Inserts without rebuilding headers, so pos counts header rows and an item with a new date
     * gets no header until setData or append runs.
     */
    fun add(pos: Int, item: CallList) {
        items.add(pos, item)
        notifyItemInserted(pos)
    }

    /**
     * 追加一条或多条item, 并更新数据
     * @param items 需要追加的数据源
     */
    fun append(items: List<CallList>?) {
        items?.let {
            this.items.addAll(it)
            //重新生成日期分组标题
            insertTimeHeaders()
        }
        // Runs even when items is null, so a null argument only refreshes the rows.
        notifyDataSetChanged()
    }

    /**
     * 清空当前item, 并更新数据
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getData() = items

    fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ) = ViewOnlineCallMainItemBinding.inflate(layoutInflater, parent, false)


    /**
     * Built once per adapter and shared by every view holder created in onCreateViewHolder.
     */
    private val renameAction: RUISwipeAction = RUISwipeAction.ActionBuilder()
        .textSize(RUIDisplayHelper.sp2px(context, 14))
        .textColor(Color.WHITE)
        .paddingStartEnd(RUIDisplayHelper.dp2px(context, 14))
        .text("重命名")
        .backgroundColor(Color.BLUE)
        .build()
    private val deleteAction: RUISwipeAction = RUISwipeAction.ActionBuilder()
        .textSize(RUIDisplayHelper.sp2px(context, 14))
        .textColor(Color.WHITE)
        .paddingStartEnd(RUIDisplayHelper.dp2px(context, 14))
        .text("删除")
        .backgroundColor(Color.RED)
        .build()


    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RUISwipeViewHolder<ViewOnlineCallMainItemBinding>, position: Int
    ) {
        val item = items[position] ?: return
        holder.binding.apply {
            // addtime is split on spaces: part 0 is the date shown in headers, and the first five
            // characters of part 1 are shown as the time in entry rows.
            val times = item.addtime?.split(" ")
            if (item.isTime) {
                clTopTime.visibility = View.VISIBLE
                tvTopTime.text = times!![0]
                clMain.visibility = View.GONE
            } else {
                clTopTime.visibility = View.GONE
                clMain.visibility = View.VISIBLE
                // Only the entry whose id equals the stored last-clicked id gets the highlight;
                // the else branch resets the background on recycled holders.
                if (SPUtils.getOcLastPosition() == item.id) {
                    clMain.setBackgroundResource(R.drawable.online_list_bg)
                } else {
                    clMain.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none)
                }
                tvTitle.text = item.title
                tvTime.text = times!![1]?.substring(0, 5)
                // A source of 0 hides the label but keeps its space, because INVISIBLE is used
                // rather than GONE.
                if (item.source?.toInt() == 0) {
                    tvFrom.visibility = View.INVISIBLE
                } else {
                    tvFrom.visibility = View.VISIBLE
                }
                tvSize.text = getStringFromResource(
                    R.string.oc_main_size, item.called_count.toInt(), item.count.toInt()
                )

                // Progress is called_count divided by count, scaled by 100 and truncated to Int.
                // Only exactly 0 and exactly 100 pick the not-started and finished labels; every
                // other value shows in progress.
                val progress = (item.called_count / item.count * 100).toInt()
                pbBar.setProgress(progress)
                when (progress) {
                    0 -> {
                        tvState.text = "未开始"
                        tvState.setTextColor(getColorFromResource(R.color.gray_666666))
                    }

                    100 -> {
                        tvState.text = "已完成"
                        tvState.setTextColor(getColorFromResource(R.color.red_cf1332))
                    }

                    else -> {
                        tvState.text = "进行中"
                        tvState.setTextColor(getColorFromResource(R.color.blue_2482ee))
                    }
                }

                // The position is read when the row is clicked. The full refresh rebinds every row
                // so only the clicked one keeps the highlight.
                clMain.onClick {
                    val clickedPosition = items.indexOfFirst { it === item }
                    if (clickedPosition == -1) return@onClick
                    // Storing the id before the full refresh lets the rebind move the highlight to
                    // this row.
                    SPUtils.setOcLastPosition(item.id)
                    notifyDataSetChanged()
                    itemClickListener?.invoke(holder.itemView, clickedPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RUISwipeViewHolder<ViewOnlineCallMainItemBinding> {
        // 填充item布局
        val binding = ViewOnlineCallMainItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RUISwipeViewHolder(binding).apply {
            addSwipeAction(renameAction)
            addSwipeAction(deleteAction)
        }
    }

    /**
     * Like add, this leaves headers alone, so removing the last entry of a date keeps that date's
     * header row.
     */
    fun remove(pos: Int) {
        items.removeAt(pos)
        notifyItemRemoved(pos)
    }

    fun setData(list: List<CallList>?) {
        // Clears first, so a null list leaves the adapter empty.
        items.clear()
        list?.let {
            items.addAll(it)
            //重新生成日期分组标题
            insertTimeHeaders()
        }
        notifyDataSetChanged()
    }
}
