/*
 * Shows a list of DialogBean options in an RUIListPopup anchored to a view. Each row displays the
 * bean's name. Clicking a row passes that bean's tag to the optional listener and then closes the
 * popup. The adapter and the click handler both read the beans property when they run, so they
 * always see its current value.
 */
package com.belvavio.apps.call.ui.online.details.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.calvafen.frame.widget.popup.RUIListPopup
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewDialogItemBinding
import com.belvavio.apps.call.ui.online.main.entity.DialogBean
import com.calvafen.frame.util.RUIDisplayHelper

/**@Description : popup list of options; a click passes the item's tag to the listener
 */
class OnlineTitleRightDialog(
    var context: Context,
    list: List<DialogBean>,
    onConfirmListener: ((Int) -> Unit)? = null
) {
    /**
     * The adapter and the click handler read this property each time they run. They do not hold
     * their own copy of the constructor list.
     */
    var beans: List<DialogBean> = list

    private var popup: RUIListPopup

    init {
        popup = RUIListPopup(context, 2, object : BaseAdapter() {
            override fun getCount(): Int = beans.size

            override fun getItem(position: Int): DialogBean = beans[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val binding = ViewDialogItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                binding.tvName.text = getItem(position).name
                // Only the last row has no bottom border, so rows do not show a divider after the
                // final one. For example, with three beans, positions 0 and 1 get the
                // bottom-border drawable and position 2 gets none.
                binding.main.setBackgroundResource(
                    if (position == count - 1) {
                        R.drawable.rui_s_list_item_bg_with_border_none
                    } else {
                        R.drawable.rui_s_list_item_bg_with_border_bottom
                    }
                )
                return binding.root
            }
        })

        popup.create(300, 1000) { _, _, position, _ ->
            onConfirmListener?.invoke(beans[position].tag)
            popup.dismiss()
        }
    }

    fun show(view: View) {
        // The popup is anchored to the same view. The 30dp offset is converted to pixels for the
        // current screen density.
        popup.show(view, view, RUIDisplayHelper.dp2px(context, 30))
    }
}
