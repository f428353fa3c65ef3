/*
 * Binds each Meal row to its name plus a line showing the remaining minutes and the expiry date.
 * Two helpers format these values and fall back to fixed text when a value is null or out of
 * range.
 */
package com.belvavio.apps.sip.ui.account.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belvavio.apps.data.room.entity.analysis.vos.Meal
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.sip.databinding.ViewSipMealBinding

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

class SipMealAdapter: BaseRecyclerViewAdapter<Meal, ViewSipMealBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewSipMealBinding {
        return ViewSipMealBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewSipMealBinding>,
        item: Meal?,
        position: Int
    ) {
        item ?: return
        holder.binding.run {
            tvAccount.text = item.goods_name
            tvNote.text = "剩余 ${formatMinutes(item.infoGiftTimes)}  ${formatExpireTime(item.expireTime)}"
        }
    }

    /**
     * 剩余分钟数
     */
    private fun formatMinutes(time: Int?): String {
        // The value is divided by 60 and rounded by DecimalFormat's default half-even rule. For
        // example, 150 gives 2.5, shown as "2", and 210 gives 3.5, shown as "4". A null or
        // negative value shows "0".
        val min = if (time != null && time >= 0) DecimalFormat("#").format(time / 60.0) else "0"
        return "$min 分钟"
    }

    /**
     * 到期时间
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatExpireTime(millis: Long?): String {
        // A null or zero value shows the invalid text. Any other value is treated as epoch
        // milliseconds and formatted in the device's default time zone.
        val time = if (millis != null && millis.toInt() != 0) {
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(millis)) + " 到期"
        } else " 已失效"
        return time
    }
}
