/*
 * Shows a flat list of ClientBaseField rows with a title and check mark. A row tap flips the
 * item's isCheck only when onSelect returns true. Selection state lives on the item, so rebinding
 * restores the check mark.
 */
package com.belvavio.apps.client.ui.target.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvavio.apps.client.databinding.ViewClientTargetItemBinding
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter

class ClientTargetSearchAdapter(
    private val onSelect: ((check: Boolean, bean: ClientBaseField) -> Boolean)?,
) :
    BaseRecyclerViewAdapter<ClientBaseField, ViewClientTargetItemBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewClientTargetItemBinding {
        return ViewClientTargetItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewClientTargetItemBinding>,
        item: ClientBaseField?,
        position: Int
    ) {
        // A null item binds nothing and leaves the recycled row showing its previous content.
        item ?: return
        val binding = holder.binding
        binding.tvTitle.text = item.name
        binding.rbCheck.isChecked = item.isCheck
        // The listener is replaced on every bind so it captures the item now bound, not one from
        // an earlier use of this holder.
        binding.clMain.setOnClickListener {
            // onSelect runs twice: first with the current state as a gate, then with the flipped
            // state. For example, for an unchecked item it is called with (false, item), and if
            // that returns true it is called with (true, item). The second call's result is
            // ignored, and a null callback never toggles.
            if (onSelect?.invoke(item.isCheck, item) == true) {
                item.isCheck = !item.isCheck
                binding.rbCheck.isChecked = item.isCheck
                onSelect?.invoke(item.isCheck, item)
            }
        }
    }

}
