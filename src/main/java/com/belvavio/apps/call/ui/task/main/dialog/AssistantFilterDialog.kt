/*
 * Builds a drop-down filter panel from a list of FilterGroup entries. Each entry with a non-empty
 * group gets a bold heading and a single-choice ListSheetMulti list, both appended to llMain, and
 * its builder is kept in builders in the same order. Reset and confirm both act on those builders,
 * and confirm reports the first checked tag of the first two lists. Register the callback with
 * setOnConfirmListener, then call show with the anchor view.
 */
package com.belvavio.apps.call.ui.task.main.dialog

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewAssistantFilterDialogBinding
import com.belvavio.apps.call.entity.FilterGroup
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper

class AssistantFilterDialog(context: Context, private var listGroup: List<FilterGroup>?) {
    
    /**
     * Set by show, and each call replaces it with a newly built window.
     */
    private var popWindow: CommonPopWindow? = null
    private val binding: ViewAssistantFilterDialogBinding =
        ViewAssistantFilterDialogBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds one builder per added group, in listGroup order minus skipped entries; reset and
     * confirm index into it.
     */
    private val builders = mutableListOf<ListSheetMulti.ListSheetMultiBuilder>()
    private var onConfirmListener: ((String, String) -> Unit)? = null

    init {
        listGroup?.forEach {
            // Entries whose group is null or empty add no heading and no builder, so builders
            // indices can drift from listGroup: with groups A, an empty B and C, builders holds A
            // and C.
            if (it.group.isNullOrEmpty().not()) {
                addFilterGroup(it)
            }
        }
        binding.apply {
            nsv.layoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            reset.setOnClickListener {
                // Clears each list's checked items before calling setCheckedFirst on it.
                builders.forEach {
                    it.removeAll()
                    it.setCheckedFirst()
                }
            }
            confirm.setOnClickListener {
                // The callback fires only when there are exactly two lists, and it passes the
                // first entry of each checkIndex. With any other count the popup still closes, but
                // no callback is made.
                if (builders.size == 2) {
                    onConfirmListener?.invoke(
                        builders[0].checkIndex[0],
                        builders[1].checkIndex[0]
                    )
                }
                CommonPopWindow.dismiss()
            }
        }
    }

    private fun addFilterGroup(bean: FilterGroup) {
        val textView = TextView(binding.root.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            margin(0,
                RUIDisplayHelper.dp2px(binding.root.context, 18),
                0,
                RUIDisplayHelper.dp2px(binding.root.context, 14))
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.rui_config_color_gray_1))
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                RUIResHelper.getAttrDimen(binding.root.context, R.attr.rui_theme_text_size_3)
                    .toFloat())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = bean.name
        }
        binding.llMain.addView(textView)
        val linearLayout = LinearLayout(binding.root.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }
        val builder = ListSheetMulti.ListSheetMultiBuilder(binding.root.context, 1)
        // Every option is registered with its name and its tag converted to a string.
        bean.group?.forEach {
            builder.addItem(it.name, it.tag.toString())
        }
        // Preselects every option whose tag equals the group's checkIndex; with no match, nothing
        // is preselected here.
        bean.group?.forEach {
            if (it.tag == bean.checkIndex) {
                builder.addCheckedIndex(it.tag.toString(), it.name)
            }
        }
        // Makes the list single-choice: tapping an unchecked option clears the others and checks
        // only that one, while tapping a checked option changes nothing in this lambda.
        builder.setOnSheetItemClickListenerBoolean { name, tag, ischeck ->
            if (!ischeck) {
                builder.removeAll()
                builder.addCheckedIndex(tag, name)
            }
            false
        }
        builders.add(builder)
        linearLayout.addView(builder.build())
        binding.llMain.addView(linearLayout)
    }

    fun setOnConfirmListener(onConfirm: (firstGroupTag: String, secondGroupTag: String) -> Unit): AssistantFilterDialog {
        onConfirmListener = onConfirm
        return this
    }

    /**
     * Wraps binding.root in a full-width, content-height popup and shows it below view.
     */
    fun show(view: View?) {
        popWindow = CommonPopWindow.newBuilder().setView(binding.root)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).build(binding.root.context)
        popWindow?.showAsDown(view)
    }
}
