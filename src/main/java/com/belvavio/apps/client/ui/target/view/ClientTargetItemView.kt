/*
 * Renders one item row of the sectioned list with a title and a check box for a ClientBaseField. A
 * row tap asks onSelect before flipping the bean's isCheck.
 */
package com.belvavio.apps.client.ui.target.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavio.apps.client.databinding.ViewClientTargetItemBinding
import com.belvavio.apps.data.room.entity.ClientBaseField

/**
 * @Description:    SectionItemView
 */
class ClientTargetItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null, defStyle: Int = 0,
    private val onSelect: ((check: Boolean, bean: ClientBaseField) -> Boolean)? = null
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding: ViewClientTargetItemBinding? =
        ViewClientTargetItemBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(content: String?, bean: ClientBaseField) {
        binding?.tvTitle?.text = content
        binding?.rbCheck?.isChecked = bean.isCheck
        binding?.clMain?.setOnClickListener {
            // onSelect receives the proposed new state: an unchecked bean gives onSelect(true,
            // bean), and only a true result flips it. With no callback the invoke yields null, so
            // the tap never toggles.
            if (onSelect?.invoke(!bean.isCheck, bean) == true) {
                bean.isCheck = !bean.isCheck
            }
            // The box is resynced after every tap, so a rejected tap leaves it showing the
            // unchanged state.
            binding.rbCheck.isChecked = bean.isCheck
        }
    }

}
