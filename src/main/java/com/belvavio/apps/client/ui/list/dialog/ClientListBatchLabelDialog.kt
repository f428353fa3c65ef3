/*
 * Builds a bottom sheet of client labels. Each label group with entries gets a bold heading and
 * its own multi-select grid. An optional "unclassified" entry, tagged "-1", can also appear.
 * Callers chain the setters, call build() to create the views and handlers, then call show().
 * Checking the unclassified entry clears every group, and checking a group label clears the
 * unclassified entry, so only one of the two kinds can be selected at a time. Confirm sends the
 * checked tags to the listener and dismisses the sheet. The button shows a running count of
 * checked items.
 */
package com.belvavio.apps.client.ui.list.dialog

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.GridLayoutManager
import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.FragmentPopClientLabelBatchBinding
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti.ListSheetMultiBuilder
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.getStringFromResource

class ClientListBatchLabelDialog(
    private val context: Context,
    private val labelGroup: List<ClientLabelGroupAnalysis>?,
) {
    private val binding: FragmentPopClientLabelBatchBinding =
        FragmentPopClientLabelBatchBinding.inflate(LayoutInflater.from(context))
    private val sheet: RUIBottomSheet = RUIBottomSheet(context)

    /**
     * Mode 1 keeps a single label checked across all groups. Any other value, including this
     * default, allows several. The value is read on each click, not at build time.
     */
    private var selectMode = 2
    /**
     * The base label for the confirm button. updateConfirmText appends the current count in
     * parentheses.
     */
    private var confirmText: String
    private var confirmListener: ((selectList: List<String>) -> Unit)? = null

    /**
     * build() uses this as the scroll area's fixed height.
     */
    private val maxHeight = RUIDisplayHelper.dp2px(context, 350)
    /**
     * Holds one builder per group, in build order. Reset, confirm and the count all walk this
     * list.
     */
    private val sheetBuilders: MutableList<ListSheetMultiBuilder> = mutableListOf()
    /**
     * Created on first access. Its only item carries the sentinel tag "-1", which confirm and the
     * count treat as "unclassified".
     */
    private val unclassifiedSheetBuilder: ListSheetMultiBuilder by lazy {
        ListSheetMultiBuilder(context, GridLayoutManager.VERTICAL).addItem(
            getStringFromResource(R.string.client_label_unclassified),
            "-1",
        )
    }
    /**
     * build() reads this flag to decide whether to add the unclassified views. Set it before
     * calling build().
     */
    private var unclassifiedEnable = true

    init {
        confirmText = getStringFromResource(R.string.client_confirm)
    }

    fun setUnclassifiedEnable(isEnable: Boolean): ClientListBatchLabelDialog {
        unclassifiedEnable = isEnable

        return this
    }

    fun setOnConfirmListener(onConfirm: (selectList: List<String>) -> Unit): ClientListBatchLabelDialog {
        confirmListener = onConfirm

        return this
    }

    /**
     * Writes the bare text at once, with no count. The "(n)" suffix appears after the first
     * selection change.
     */
    fun setConfirmText(text: String): ClientListBatchLabelDialog {
        confirmText = text
        binding.confirm.text = text

        return this
    }

    fun setSelectMode(mode: Int): ClientListBatchLabelDialog {
        selectMode = mode

        return this
    }

    fun build(): ClientListBatchLabelDialog {
        labelGroup?.forEach {
            // Skips groups whose list is null or empty, so those groups get no heading and no
            // grid.
            if (!it.groups.isNullOrEmpty()) addLabelGroup(context, it)
        }

        // The height is fixed rather than a maximum, so the scroll area stays 350dp tall even with
        // few labels.
        binding.nsv.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            maxHeight,
        )

        binding.labelUnclassifiedHint.visibility = if (unclassifiedEnable) View.VISIBLE else View.GONE
        if (unclassifiedEnable) {
            binding.labelUnclassifiedLayout.addView(getUnclassifiedSheetBuilder().build())
            // Checking the unclassified entry clears all group selections. Unchecking it only
            // refreshes the count.
            getUnclassifiedSheetBuilder().setOnSheetItemClickListener { name, tag, isChecked ->
                if (isChecked) {
                    sheetBuilders.forEach {
                        it.removeAll()
                    }
                }

                updateConfirmText()
            }
        }

        // Clears every group and the unclassified entry, so the button then shows a count of 0.
        binding.reset.setOnClickListener {
            sheetBuilders.forEach { it.removeAll() }
            if (unclassifiedEnable) getUnclassifiedSheetBuilder().removeAll()

            updateConfirmText()
        }
        binding.confirm.setOnClickListener {
            val selectList = mutableListOf<String>()
            // The unclassified entry takes priority. If "-1" is checked, the result is exactly
            // ["-1"]. Otherwise it collects every checked group tag, for example ["3", "7"].
            if (unclassifiedEnable && getUnclassifiedSheetBuilder().checkIndex?.contains("-1") == true) {
                selectList.add("-1")
            } else {
                sheetBuilders.forEach { builder ->
                    selectList.addAll(builder.checkIndex)
                }
            }
            confirmListener?.invoke(selectList)

            sheet.dismiss()
        }

        sheet.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        return this
    }

    fun show() {
        sheet.show()
    }

    /**
     * Adds a heading with the group name, then a vertical container holding a grid. Each cell uses
     * the group's name as its text and its id as its tag.
     */
    private fun addLabelGroup(context: Context, bean: ClientLabelGroupAnalysis) {
        binding.labelMain.addView(
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                margin(0, RUIDisplayHelper.dp2px(context, 18), 0, RUIDisplayHelper.dp2px(context, 14))
                setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_gray_1))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    RUIResHelper.getAttrDimen(context, R.attr.rui_theme_text_size_3).toFloat(),
                )
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                text = bean.name
            },
        )

        binding.labelMain.addView(
            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL

                val builder = ListSheetMultiBuilder(context, GridLayoutManager.VERTICAL)
                bean.groups?.forEach {
                    builder.addItem(it.groupname, it.id)
                }
                builder.setOnSheetItemClickListener { name, tag, isChecked ->
                    if (isChecked) {
                        if (unclassifiedEnable) getUnclassifiedSheetBuilder().removeAll()
                        // single select mode: keep only the item just checked
                        if (selectMode == 1) {
                            sheetBuilders.forEach {
                                it.removeAll()
                            }
                            // The loop above also cleared this builder, so the tapped tag is
                            // checked again here. That leaves exactly one checked label overall.
                            builder.addCheckedIndex(tag, name)
                        }
                    }

                    updateConfirmText()
                }
                // Registering the builder lets reset, confirm and the count see this group.
                sheetBuilders += builder
                addView(builder.build())
            },
        )
    }

    @JvmName("unclassifiedSheetBuilderOf")
    private fun getUnclassifiedSheetBuilder(): ListSheetMultiBuilder = unclassifiedSheetBuilder

    @SuppressLint("SetTextI18n")
    private fun updateConfirmText() {
        var count = 0
        if (getUnclassifiedSheetBuilder()?.checkIndex?.contains("-1") == true) {
            count = 1
        } else {
            val selectList = mutableListOf<String>()
            sheetBuilders.forEach { builder -> selectList.addAll(builder.checkIndex) }
            count = selectList.size
        }

        binding.confirm.text = "$confirmText($count)"
    }
}
