/*
 * Binds each ClientInfo row of a list, filling name, phone and company with fallback text when
 * they are empty. It highlights the row whose client id equals lastClientId, and shows either a
 * dial icon or a checkbox on each row. isCheck (set through setCheckMode) and isHavaJurisdiction
 * decide which of those two controls is visible. Any change to isCheck or lastClientId takes
 * effect by redrawing the whole list with notifyDataSetChanged. Tapping the dial icon passes the
 * client id to onMoreClickListener and makes that row the highlighted one.
 */
package com.belvavio.apps.client.ui.sea.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.LayoutClientSeaItemBinding
import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.utils.getColorFromResource

class ClientSeaItemAdapter(isJurisdiction: Boolean) :
    BaseRecyclerViewAdapter<ClientInfo, LayoutClientSeaItemBinding>() {

    /**
     * Client id of the row whose dial icon was tapped last; onBindDefViewHolder compares it to
     * choose the highlight, and null means no row is highlighted.
     */
    var lastClientId: String? = null

    /**
     * Assigning this directly does not redraw rows; setCheckMode assigns it and also calls
     * notifyDataSetChanged.
     */
    var isCheck = false // 是否选择模式

    /**
     * Starts from the constructor argument; when false the dial icon stays hidden, and in
     * selection mode it is hidden either way.
     */
    var isHavaJurisdiction: Boolean = isJurisdiction

    /**
     * Receives the client id of the tapped row; with no listener, a tap only moves the highlight.
     */
    var onMoreClickListener: ((String) -> Unit)? = null

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,

        ): LayoutClientSeaItemBinding {
        // attachToParent is false because the list adds the item view itself.
        return LayoutClientSeaItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutClientSeaItemBinding>,
        item: ClientInfo?,
        position: Int
    ) {
        // A null item leaves the recycled views showing whatever they held before.
        item?.let {
            holder.binding.run {
                val phone = item.clientInfo?.getPhone()
                val clientName = item.clientInfo?.name
                tvName.text =
                    if (clientName.isNullOrEmpty()) "暂无姓名" else item.clientInfo?.name
                if (phone.isNullOrEmpty()) tvPhone.text = "-" else tvPhone.text = phone
                // Every branch sets a background, so a recycled row never keeps an old highlight;
                // in selection mode the plain background wins even for the row matching
                // lastClientId.
                if (isCheck) {
                    clMain.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none)
                } else if (lastClientId == item.clientInfo?.id) {
                    clMain.setBackgroundColor(getColorFromResource(R.color.rui_config_color_pressed))
                } else {
                    clMain.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none)
                }


                val companyName = item.clientInfo?.company
                tvCompany.text = if (companyName.isNullOrEmpty()) {
                    "暂无公司"
                } else {
                    item.clientInfo?.company
                }
                // The listener is set again on every bind, so it always captures the item this
                // holder currently shows.
                ivDial.setOnClickListener {
                    item.clientInfo?.id?.let {
                        onMoreClickListener?.invoke(it)
                    }
                    // The full-list refresh that follows rebinds the previously highlighted row
                    // with the plain background.
                    lastClientId = item.clientInfo?.id
                    clMain.setBackgroundColor(getColorFromResource(R.color.rui_drawable_color_list_pressed))
                    notifyDataSetChanged()


                }
                // The isCheck block below sets ivDial again, so its visibility there is the final
                // one.
                if (isHavaJurisdiction) {
                    ivDial.visibility = View.VISIBLE
                } else {
                    ivDial.visibility = View.GONE
                }
                if (isCheck) {
                    cbCheck.visibility = View.VISIBLE
                    ivDial.visibility = View.GONE
                    val drawable = ContextCompat.getDrawable(
                        YHUtils.instance.application,
                        R.drawable.icon_checkbox
                    )
                    // setCompoundDrawables draws nothing without bounds, so the checkbox icon is
                    // given its intrinsic size and placed on the right.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    cbCheck.setCompoundDrawables(
                        null,
                        null,
                        drawable,
                        null
                    )
                    // The checked look comes from the item's own isCheck flag, not from the
                    // adapter's mode flag.
                    cbCheck.isSelected = item.isCheck
                } else {
                    cbCheck.visibility = View.GONE
                    ivDial.visibility = if (isHavaJurisdiction) View.VISIBLE else View.GONE

                }
            }
        }
    }

    /**
     * Rebinds all rows so each switches between checkbox and dial icon at once.
     */
    fun setCheckMode(isCheck: Boolean) {
        this.isCheck = isCheck
        notifyDataSetChanged()
    }


    fun setonMoreClickListener(listener: ((String) -> Unit)?) {
        this.onMoreClickListener = listener
    }
}
