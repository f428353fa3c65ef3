/*
 * Binds each TargetCompany row of the company sea list. Items flagged as labels act as
 * departments, with a child count and a blue avatar; the rest act as selectable users, with a
 * checkbox drawable and a green avatar. Tapping a department row reports its id and name to the
 * listener set through setOnDepartmentCheckListener. Tapping a user row or its checkbox passes the
 * item's current check state and the item to onSelect, and the Boolean that onSelect returns is
 * not read here. Colours and avatar size are resolved once per adapter from the application
 * context.
 */
package com.belvavio.apps.user.ui.target.sea.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIDrawableHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewCompanySeaItemBinding
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany

class CompanySeaAdapter(private val onSelect: ((Boolean, TargetCompany) -> Boolean)?) :
    BaseRecyclerViewAdapter<TargetCompany, ViewCompanySeaItemBinding>() {
    private var departmentCheckListener: ((String, String) -> Unit)? = null

    /**
     * Resolved once at construction, so every bound row reuses the same colour ints instead of
     * looking them up on each bind.
     */
    private val greenColor = ContextCompat.getColor(YHUtils.instance.application, R.color.green_00bd6c)
    private val blueColor = ContextCompat.getColor(YHUtils.instance.application, R.color.blue_00aae2)
    private val whiteColor = ContextCompat.getColor(YHUtils.instance.application, R.color.white)
    private val avatarRadius = RUIDisplayHelper.dp2px(YHUtils.instance.application, 20)
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewCompanySeaItemBinding {
        return ViewCompanySeaItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewCompanySeaItemBinding>,
        item: TargetCompany?,
        position: Int
    ) {
        item ?: return
        val root = holder.binding
        root.tvTitle.text = item.name
        // Selection state is read from the item on every bind, so rows reused by the RecyclerView
        // show the current model value rather than a stale one.
        root.rbCheck.isSelected = item.isCheck
        if (item.isLabel) {
            root.rbCheck.setCompoundDrawables(null, null, null, null)
        } else {
            root.rbCheck.setMovementMethodDefault()
            val attrDrawable = RUIResHelper.getAttrDrawable(root.root.context, com.calvafen.frame.R.attr.rui_s_checkbox)
            attrDrawable.setBounds(0, 0, attrDrawable.intrinsicWidth, attrDrawable.intrinsicHeight)
            root.rbCheck.setCompoundDrawables(null, null, attrDrawable, null)
        }
        root.clMain.onClick {
            if (item.isLabel) {
                departmentCheckListener?.invoke(item.id, item.name)
            } else {
                onSelect?.invoke(item.isCheck, item)
            }
        }
        root.rbCheck.onClick { onSelect?.invoke(item.isCheck, item) }
        root.tvNote.text = if (item.isLabel) "(${item.childSize})" else ""

        // Avatar text is at most the first two characters, so a name "Northwind" draws "No", while
        // a one-letter name is used whole.
        val sequence = if (item.name.length > 2) item.name.subSequence(0, 2) else item.name
        root.ivAvatar.setImageDrawable(
            RUIDrawableHelper.createDrawableAndText(
                root.root.resources,
                avatarRadius * 2, sequence.toString(),
                if (item.isLabel) blueColor else greenColor, whiteColor
            )
        )
    }

    fun setOnDepartmentCheckListener(onDepartmentCheckListener: ((String, String) -> Unit)?) {
        departmentCheckListener = onDepartmentCheckListener
    }
}
