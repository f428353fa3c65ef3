/*
 * Binds each client share row: it shows the client's name and company, or a fixed placeholder when
 * either is empty, the formatted share time, and a dial icon that is visible only when the masked
 * phone number is non-empty. Taps and long presses on the icon pass the client's id, name, company
 * and unmasked phone to DialServiceProvider, with the same fixed argument 1 in both calls. The
 * check box is always hidden.
 */
package com.belvavio.apps.client.ui.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvavio.apps.client.databinding.LayoutClientShareItemBinding
import com.belvavio.apps.client.entity.ClientShare
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.utils.DateUtil
import com.belvavio.apps.route.DialServiceProvider

class ClientShareItemAdapter : BaseRecyclerViewAdapter<ClientShare, LayoutClientShareItemBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutClientShareItemBinding {
        return LayoutClientShareItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutClientShareItemBinding>,
        item: ClientShare?,
        position: Int
    ) {
        // A null item returns before any view is touched, so the row keeps whatever the reused
        // holder showed before.
        item ?: return
        val viewBinding = holder.binding
        val number = StringUtils.getHiddenNumber(item.clientInfo?.getPhone(), 1)
        viewBinding.tvName.text = if (item.clientInfo?.name.isNullOrEmpty()) "暂无姓名" else item.clientInfo?.name
        if (number.isNullOrEmpty()) {
            viewBinding.ivDial.visibility = View.INVISIBLE
        } else {
            viewBinding.ivDial.visibility = View.VISIBLE
        }
        val empty = item.clientInfo?.company.isNullOrEmpty()
        viewBinding.tvCompany.text = if (empty) "暂无公司" else item.clientInfo?.company
        // With no client info, the text is set to null and the time field is cleared.
        viewBinding.tvTime.text = item.clientInfo?.let { DateUtil.getStringDate(it.sharetime) }
        val phone = item.clientInfo?.getPhone()
        // Both listeners are cleared when there is no phone, so a reused view never dials the
        // number of the item it showed earlier.
        if (phone != null) {
            viewBinding.ivDial.setOnClickListener {
                onDialClick(item, phone, it)
            }
            viewBinding.ivDial.setOnLongClickListener {
                onDialLongClick(item, phone, it)
            }
        } else {
            viewBinding.ivDial.setOnClickListener(null)
            viewBinding.ivDial.setOnLongClickListener(null)
        }
        viewBinding.cbCheck.visibility = View.GONE
        viewBinding.ivDial.visibility = if (number.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 拨号按钮点击
     */
    private fun ClientShareItemAdapter.onDialClick(
        item: ClientShare,
        phone: String,
        it: View
    ) {
        DialServiceProvider.callPhoneClick(item.clientInfo?.id, item.clientInfo?.name,
        item.clientInfo?.company, 1, phone)
    }

    private fun ClientShareItemAdapter.onDialLongClick(
        item: ClientShare,
        phone: String,
        it: View
    ): Boolean {
        DialServiceProvider.callPhoneLongClick(item.clientInfo?.id, item.clientInfo?.name,
            item.clientInfo?.company, 1, phone)
        // Returning true consumes the long press, so the normal click handler does not also fire.
        return true
    }
}
