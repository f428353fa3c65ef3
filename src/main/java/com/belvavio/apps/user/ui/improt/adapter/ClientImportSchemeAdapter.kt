/*
 * Binds import scheme rows as a single-choice list. Tapping a row or its check control clears
 * isCheck on every item, marks the tapped item, redraws the list and reports the item to
 * selectListener. For the checked item, if its title matches one of two specific titles, a target
 * row shows cName and reports 1 or 2 when tapped. That target listener is set with
 * setOnTargetCheckListener after construction.
 */
package com.belvavio.apps.user.ui.improt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvafen.frame.R
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.databinding.ViewClientImportSchemeItemBinding
import com.belvavio.apps.user.ui.improt.entity.ClientImportScheme

class ClientImportSchemeAdapter(onSelect: ((ClientImportScheme) -> Unit)?) :
    BaseRecyclerViewAdapter<ClientImportScheme,ViewClientImportSchemeItemBinding>(){
    /**
     * Stays null until setOnTargetCheckListener is called, so taps on the target row do nothing
     * before then.
     */
    private var targetCheckListener: ((Int) -> Unit)? = null
    private var selectListener: ((ClientImportScheme) -> Unit)? = onSelect
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewClientImportSchemeItemBinding {
        return ViewClientImportSchemeItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewClientImportSchemeItemBinding>,
        b : ClientImportScheme?,
        position: Int
    ) {
        // Null items leave the recycled row with whatever it showed before.
        if(b == null) return
        holder.binding.apply {
            tvTitle.text = b.title
            tvNote.text = b.note
            rbCheck.isSelected = b.isCheck
            rbCheck.setMovementMethodDefault()
            // The checkbox drawable is resolved from a theme attribute on every bind and then
            // given its intrinsic bounds, which setCompoundDrawables needs in order to draw it.
            // The !! throws if the theme lacks the attribute.
            val drawableCheckBox = RUIResHelper.getAttrDrawable(root.context, R.attr.rui_s_checkbox)
            val minWidth = drawableCheckBox!!.intrinsicWidth
            val minHeight = drawableCheckBox.intrinsicHeight
            drawableCheckBox.setBounds(0, 0, minWidth, minHeight)
            rbCheck.setCompoundDrawables(null, null, drawableCheckBox, null)

            clMain.onClick {
                // Tapping an item that is already checked does nothing, so selectListener fires
                // only when the selection changes.
                if(!b.isCheck){
                    data.forEach {
                        it.isCheck = false
                    }
                    b.isCheck = true
                    // A full refresh is needed because the row that was checked before may be
                    // anywhere in the list.
                    notifyDataSetChanged()
                    selectListener?.invoke(b)
                }

            }
            rbCheck.onClick {
                if(!b.isCheck){
                    data.forEach {
                        it.isCheck = false
                    }
                    b.isCheck = true
                    notifyDataSetChanged()
                    selectListener?.invoke(b)
                }

            }

            // The target row is hidden in every other case, so a recycled view does not keep it
            // visible.
            if(b.isCheck && (b.title == "导入公海客户" || b.title == "分配给同事")){
                clTarget.visibility = View.VISIBLE
                tvTargetTitle.text = if(b.title == "导入公海客户") "选择公海：" else "选择同事："
                val cName = b.cName
                // A null or empty cName shows placeholder text instead.
                tvTargetView.text = if(cName.isNullOrEmpty())"请选择" else cName
                // 1: public pool target, 2: colleague target
                clTarget.onClick {
                    targetCheckListener?.invoke(if(b.title == "导入公海客户") 1 else 2)
                }
            }else{
                clTarget.visibility = View.GONE
            }


        }

    }

    fun setOnTargetCheckListener(listener: ((Int) -> Unit)?) {
        targetCheckListener = listener
    }
}
