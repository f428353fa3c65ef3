/*
 * Binds each SipAccount as a row with a check mark. Tapping an inactive row makes it the only
 * active account, both in the in-memory list and in storage. Stored rows are updated with raw SQL,
 * while the active state of the id-0 package account is kept through SPUtils.setVosOpen. The
 * adapter then rebinds every row and reports the chosen account through onSelect.
 */
package com.belvavio.apps.sip.ui.account.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.sqlite.db.SimpleSQLiteQuery

import com.calvafen.frame.R
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.sip.databinding.ViewSipAccountBinding

class SipAccountAdapter(
    private var onSelect: ((account: SipAccount) -> Unit)?
) :
    BaseRecyclerViewAdapter<SipAccount, ViewSipAccountBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewSipAccountBinding {
        return ViewSipAccountBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewSipAccountBinding>,
        item: SipAccount?,
        position: Int
    ) {
        item ?: return
        val binding = holder.binding
        binding.tvAccount.text = item.disPlayName
        // Only the id-0 package account shows the explanatory note.
        if (item.id.toInt() == 0) {
            binding.tvNote.text = "使用已购买的 IP 套餐外呼"
            binding.tvNote.visibility = View.VISIBLE
        } else{
            binding.tvNote.visibility = View.GONE
        }
        // The check mark mirrors active == 1.
        binding.rbCheck.isSelected = item.active == 1
        binding.rbCheck.setMovementMethodDefault()
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its intrinsic width and height.
        RUIResHelper.getAttrDrawable(binding.root.context, R.attr.rui_s_checkbox).run {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            binding.rbCheck.setCompoundDrawables(null, null, this, null)
        }
        binding.rbCheck.onClick {
            // Tapping an already active row does nothing, so the only way to change the selection
            // is to pick another row.
            if (item.active == 0) {
                // Every item is cleared first, so exactly one item in the list is active
                // afterwards.
                data.forEach { it.active = 0 }
                item.active = 1
                // The package account's active state lives in SPUtils.isVosOpen(). Every stored row
                // is set inactive.
                if (item.id.toInt() == 0) {
                    SPUtils.setVosOpen(true)
                    YHDataBase.getInstance().getSipAccount()
                        .exSql(SimpleSQLiteQuery("UPDATE SipAccount SET active = 0"))
                } else {
                    SPUtils.setVosOpen(false)
                    // The CASE marks only the chosen id as active and every other row as inactive.
                    // For example, if id is 3, row 3 becomes 1 and all other rows become 0.
                    val sql = "UPDATE SipAccount SET active = CASE WHEN id = ${item.id} THEN '1' ELSE '0' END"
                    YHDataBase.getInstance().getSipAccount().exSql(SimpleSQLiteQuery(sql))
                }
                // A full refresh is needed because the row that was previously active must also be
                // redrawn.
                notifyDataSetChanged()
                onSelect?.invoke(item)
            }
        }
    }
}
