/*
 * Builds a bottom sheet of checkable label groups and reports the chosen labels as comma-joined
 * strings. The constructor turns each group with a non-empty groups list into a bold title plus a
 * ListSheetMultiBuilder, pre-checking entries whose id appears in labelIds. It keeps every builder
 * in builders. Cancel and item clicks recount the checks across all builders to relabel the
 * confirm button. Confirm gathers ids and names from each builder in group order, passes them to
 * the listener set by setOnConfirmListener, and dismisses the sheet.
 */
package com.belvavio.apps.client.ui.add.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.FragmentBottomClientLabelBinding
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.getStringFromResource

class ClientLabelGroupDialog(context: Context,labelGroup:List<ClientLabelGroupAnalysis>?,private val labelIds:String?) {

    private val binding: FragmentBottomClientLabelBinding =
        FragmentBottomClientLabelBinding.inflate(LayoutInflater.from(context))

    private val maxHeight = RUIDisplayHelper.dp2px(context, 350)

    /**
     * Holds one builder per shown group, in labelGroup order; cancel, confirm and the count all
     * walk this list.
     */
    private val builders = mutableListOf<ListSheetMulti.ListSheetMultiBuilder>()

    private var confirmListener: ((String,String) -> Unit)? = null

    private lateinit var bottomSheet:RUIBottomSheet

    init {
        // A null labelGroup, or one whose entries all have null or empty groups, leaves labelMain
        // empty, so the sheet opens with only cancel and confirm.
        labelGroup?.forEach {
            if (!it.groups.isNullOrEmpty()) {
                addLabelGroup(context, it)
            }
        }
        // The nsv view gets a fixed 350 dp height converted to pixels, not a cap, so short lists
        // still take that height.
        binding.nsv.layoutParams=ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            maxHeight
        )

        // 初始化 BottomSheetDialog
         bottomSheet = RUIBottomSheet(context)
        bottomSheet.setContentView(binding.root,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.confirm.setOnClickListener {
            onConfirmClick(it)
        }

    }

    /**
     * Unchecks every group but keeps the sheet open, so the confirm label then ends in (0).
     */
    private fun onCancelClick(view:View){
        builders.forEach {
            it.removeAll()
        }
        updateConfirmButton()
    }

    /**
     * Ids and names are collected per builder in the same order. With checks on ids 3 and 7 named
     * A and B, the listener gets "3,7" and "A,B"; with no checks it gets two empty strings.
     */
    private fun onConfirmClick(view: View) {
        val ids= mutableListOf<String>()
        val names= mutableListOf<String>()
        builders.forEach {
            val checkIndex = it.getCheckIndex()
            ids.addAll(checkIndex)
            val checkName=it.getCheckName()
            names.addAll(checkName)
        }
        confirmListener?.invoke(TextUtils.join(",",ids),TextUtils.join(",",names))
        bottomSheet.dismiss()
    }

    private fun addLabelGroup(context: Context,bean: ClientLabelGroupAnalysis){
        val title = TextView(context)
        title.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        title.margin(
            0,
            RUIDisplayHelper.dp2px(context, 18),
            0,
            RUIDisplayHelper.dp2px(context, 14)
        )
        title.setTextColor(ContextCompat.getColor(context,R.color.rui_config_color_gray_1))
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3).toFloat())

        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        title.text = bean.name
        binding.labelMain.addView(title)
        val parent = LinearLayout(context)
        parent.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        parent.orientation = LinearLayout.VERTICAL
        val builder = ListSheetMulti.ListSheetMultiBuilder(context, 1)
        bean.groups?.forEach {
            builder.addItem(it.groupname,it.id)
            // Pre-checking is an exact match against each comma-separated part of labelIds. "3,7"
            // checks ids "3" and "7", but "3, 7" misses "7" because of the space. Items with a
            // null id are never pre-checked.
            if (it.id?.let { id-> labelIds?.split(",")?.contains(id) } == true)
                builder.addCheckedIndex(it.id,it.groupname)
        }
        // Any check change only triggers a recount; the arguments are ignored.
        builder.setOnSheetItemClickListener { name, tag, checked ->
            onSheetItemClick(name,tag,checked)
        }
        builders.add(builder)
        parent.addView(builder.build())
        binding.labelMain.addView(parent)
    }

    private fun onSheetItemClick(_name:String?,_tag:String,_checked:Boolean){
        updateConfirmButton()
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmButton() {
        val ids= mutableListOf<String>()
        builders.forEach {
            val checkIndex = it.getCheckIndex()
            ids.addAll(checkIndex)
        }
        val count=ids.size
        // The count is the total across groups: two checks in one group and one in another gives
        // the confirm text followed by (3).
        binding.confirm.text = "${getStringFromResource(R.string.client_confirm)}($count)"
    }

    fun setOnConfirmListener(onConfirm: (ids: String,names:String) -> Unit): ClientLabelGroupDialog {
        this.confirmListener = onConfirm
        return this
    }

    fun show() {
        bottomSheet.show()

    }

}
