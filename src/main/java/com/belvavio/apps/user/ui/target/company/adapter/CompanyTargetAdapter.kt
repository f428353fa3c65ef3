/*
 * Binds each TargetCompany to a list row with its title, selection state and a round text avatar,
 * and adds a child count in parentheses for department entries (isLabel). Tapping a department row
 * passes its id and name to the department listener. Tapping a person row, or the check view,
 * passes the item's current isCheck and the item to onSelect. When mode is 1, department rows show
 * no checkbox drawable; otherwise the themed checkbox drawable sits at the end of rbCheck.
 */
package com.belvavio.apps.user.ui.target.company.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calvafen.frame.R.attr
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIDrawableHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.user.R.color
import com.belvavio.apps.user.databinding.ViewCompanyTargetItemBinding
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany

class CompanyTargetAdapter (private var mode:Int, private var onSelect: ((Boolean, TargetCompany) -> Boolean)?)
    : BaseRecyclerViewAdapter<TargetCompany, ViewCompanyTargetItemBinding>(){
    /**
     * Colors and the 20dp avatar size in pixels are resolved once per adapter from the application
     * context.
     */
    private val greenColor = ContextCompat.getColor(YHUtils.instance.application, color.green_00bd6c)
    private val blueColor = ContextCompat.getColor(YHUtils.instance.application, color.blue_00aae2)
    private val whiteColor = ContextCompat.getColor(YHUtils.instance.application, color.white)
    private val avatarSize = RUIDisplayHelper.dp2px(YHUtils.instance.application, 20)

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewCompanyTargetItemBinding {
        return ViewCompanyTargetItemBinding.inflate(layoutInflater,parent,false)
    }

    /**
     * Receives a department's id and name when its row is tapped; while null, such taps do
     * nothing.
     */
    private var departmentCheckListener: ((String, String) -> Unit)? = null

    fun setOnDepartmentCheckListener(onDepartmentCheckListener: ((String, String) -> Unit)?) {
        this.departmentCheckListener = onDepartmentCheckListener
    }

    override fun onBindDefViewHolder(
        vh: BaseBindViewHolder<ViewCompanyTargetItemBinding>,
        bean: TargetCompany?,
        position: Int
    ) {
        val item = bean?:return
        val binding = vh.binding
        binding.tvTitle.text = item.name
        binding.rbCheck.isSelected = item.isCheck
        if (mode == 1 && item.isLabel){
            binding.rbCheck.setCompoundDrawables(null,null,null,null)
        }else{
            binding.rbCheck.setMovementMethodDefault()
            val drawable = RUIResHelper.getAttrDrawable(binding.root.context, attr.rui_s_checkbox)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.rbCheck.setCompoundDrawables(null,null,drawable,null)
        }

        binding.clMain.setOnClickListener {

            if (item.isLabel){
                departmentCheckListener?.invoke(item.id, item.name)
            } else{
                onSelect?.invoke(item.isCheck,item)
            }

        }

        // Unlike the row, the check view calls onSelect for departments too.
        binding.rbCheck.setOnClickListener {
            onSelect?.invoke(item.isCheck,item)
        }

        binding.tvNote.text = if (item.isLabel) "(" + item.childSize + ")" else ""
        // The avatar shows at most the first two characters, so "Sales" becomes "Sa" and "HR"
        // stays as is.
        val s = if (item.name.length > 2) {
            item.name.subSequence(0, 2)
        } else {
            item.name
        }
        binding.ivAvatar.setImageDrawable(
            RUIDrawableHelper.createDrawableAndText(
                binding.root.resources,
                avatarSize * 2,
                s.toString(),
                if (item.isLabel) blueColor else greenColor,
                whiteColor
            )
        )
    }


}
