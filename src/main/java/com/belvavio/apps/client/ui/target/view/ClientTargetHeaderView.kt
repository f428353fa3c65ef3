/*
 * Renders a section header showing a title, a count once the bean is loaded, and an arrow whose
 * rotation follows the bean's fold state. Unless canSelectNum is 1, it also shows a check box that
 * toggles the ClientTarget's isCheck and reports the change to onSelectLabel. The state is read
 * from the bean on each setContent, so a rebind reflects it.
 */
package com.belvavio.apps.client.ui.target.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ViewClientTargetHeaderBinding
import com.belvavio.apps.client.entity.ClientTarget
import com.belvavio.apps.framework.utils.getStringFromResource

/**
 * @Description:    SectionHeaderView
 */
class ClientTargetHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null, defStyle: Int = 0,
    private val onSelectLabel: ((check: Boolean, bean: ClientTarget) -> Unit)?
) : ConstraintLayout(context, attributeSet, defStyle) {

    private val binding: ViewClientTargetHeaderBinding? =
        ViewClientTargetHeaderBinding.inflate(LayoutInflater.from(context))

    /**
     * Holds the bean from the most recent setContent call.
     */
    var clientTarget: ClientTarget? = null

    init {
        // These params are needed because the binding is inflated without a parent.
        addView(binding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(canSelectNum: Int, position: Int, content: String?, bean: ClientTarget) {
        binding?.tvTitle?.text = content
        clientTarget = bean
        if (bean.isLoaded) {
            binding?.tvCount?.visibility = View.VISIBLE
            // The count is shown only after bean.isLoaded is true; otherwise the view is GONE and
            // takes no space.
            binding?.tvCount?.text =
                getStringFromResource(R.string.client_target_item_count, bean.count)
        } else {
            binding?.tvCount?.visibility = View.GONE
        }
        // A folded section shows the arrow at 0 degrees and an unfolded one at 90 degrees.
        binding?.ivArrow?.rotation = if (bean.isFold) 0F else 90F
        if (canSelectNum == 1) {
            binding?.rbCheck?.visibility = View.GONE
        } else {
            binding?.rbCheck?.isChecked = bean.isCheck
            // Unlike item rows, the header flips isCheck without asking first and then passes the
            // new state to onSelectLabel, which returns nothing.
            binding?.rbCheck?.setOnClickListener {
                bean.isCheck = !bean.isCheck
                binding.rbCheck.isChecked = bean.isCheck
                onSelectLabel?.invoke(bean.isCheck, bean)
            }
        }
    }

}
