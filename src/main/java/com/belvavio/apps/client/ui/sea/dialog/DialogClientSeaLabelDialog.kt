/*
 * Shows a popup for choosing client labels. Each label group with at least one entry gets a bold
 * title and a multi-select sheet, and a separate "unclassified" sheet holds the single tag "-1".
 * Checking "unclassified" clears every group sheet, and acting on a group item clears
 * "unclassified". The confirm button's text shows a running count, and confirming passes either
 * ["-1"] or the checked group ids to the callback. Register listeners before show, because show
 * reads dismissListener only when it builds the popup.
 */
package com.belvavio.apps.client.ui.sea.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.FragmentPopClientLabelBinding
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti.ListSheetMultiBuilder
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.getStringFromResource

/**
 * 公海客户的标签选择
 *
 */
class DialogClientSeaLabelDialog(
    private val context: Context,
    labelGroup: List<ClientLabelGroupAnalysis>?,
    cList: List<String>?, maxIndex: Int = 10,
) {

    private val binding: FragmentPopClientLabelBinding
    private var popWindow: CommonPopWindow? = null
    private var confirmCallback: ((List<String>) -> Unit)? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    /**
     * Holds 350dp converted to pixels. init uses it as the fixed height of nsv, so the label list
     * scrolls instead of growing.
     */
    private val maxHeight = RUIDisplayHelper.dp2px(context, 350);
    private val sheetBuilders = ArrayList<ListSheetMultiBuilder>()
    /**
     * Although lazy, init reads it, so it is always created during construction. Its single item
     * carries the tag "-1", which confirm and the count logic look for.
     */
    private val unclassifiedSheetBuilder by lazy {
        ListSheetMultiBuilder(context, 1).addItem(
            getStringFromResource(com.belvavio.apps.client.R.string.client_label_unclassified),
            "-1"
        )
    }

    /**
     * The selection limit that updateConfirmText compares against. It defaults to 10 through
     * maxIndex.
     */
    private var maxCount = 0

    init {
        binding = FragmentPopClientLabelBinding.inflate(LayoutInflater.from(context))
        maxCount = maxIndex;

        // Groups whose groups list is null or empty are skipped, so every entry in sheetBuilders
        // has at least one item. cList pre-checks the ids it contains.
        labelGroup?.forEach { bean ->
            if (bean.groups?.isNotEmpty() == true) {
                addLabelGroup(context, bean, cList)
            }
        }
        binding.nsv.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, maxHeight);


        binding.labelUnclassifiedLayout.addView(unclassifiedSheetBuilder.build())

        unclassifiedSheetBuilder.setOnSheetItemClickListener { name, tag, isChecked ->
            this.onSheetItemClick(
                name,
                tag,
                isChecked
            )
        }
        binding.reset.setOnClickListener { this.onResetClick(it) }
        binding.confirm.setOnClickListener { this.onConfirmClick(it) }
        binding.back.setOnClickListener { this.onBackClick(it) }
    }

    private fun onSheetItemClick(name: String?, tag: String, isChecked: Boolean) {
        if (isChecked) {
            // Checking "unclassified" empties every group sheet, which keeps the two kinds of
            // choice exclusive.
            sheetBuilders.forEach { it.removeAll() }
        }
        updateConfirmText(isChecked)
    }

    private fun onResetClick(view: View?) {
        sheetBuilders.forEach { it.removeAll() }
        unclassifiedSheetBuilder.removeAll()
        updateConfirmText(false)
    }

    private fun onConfirmClick(view: View?) {
        val result = ArrayList<String>()
        // When "unclassified" is checked, group selections are ignored and the result is ["-1"].
        // Otherwise ids are concatenated in group order; for example, [a1] and [b2, b3] give [a1,
        // b2, b3]. With nothing checked, the callback still receives an empty list.
        if (unclassifiedSheetBuilder.checkIndex?.contains("-1") == true) {
            result.add("-1")
        } else {
            sheetBuilders.forEach { sheet -> result.addAll(sheet.checkIndex) }
        }
        confirmCallback?.invoke(result)
        // Dismisses through the static CommonPopWindow.dismiss, not through popWindow.
        CommonPopWindow.dismiss()
    }

    private fun onBackClick(view: View?) {
        CommonPopWindow.dismiss()
    }

    private fun addLabelGroup(context: Context, bean: ClientLabelGroupAnalysis, cList: List<String>?) {
        //标题
        val tv = TextView(context)
        tv.layoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        tv.margin(
            0,
            RUIDisplayHelper.dp2px(context, 18),
            0,
            RUIDisplayHelper.dp2px(context, 14)
        )
        tv.setTextColor(ContextCompat.getColor(context, R.color.rui_config_color_gray_1));
        tv.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            RUIResHelper.getAttrDimen(
                context,
                R.attr.rui_theme_text_size_3
            ).toFloat()
        )
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tv.text = bean.name

        binding.labelMain.addView(tv)

        val container = LinearLayout(context)
        container.layoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        container.orientation = LinearLayout.VERTICAL
        val labelSheet = ListSheetMultiBuilder(context, 1);

        bean.groups?.forEach {
            labelSheet.addItem(it.groupname, it.id)
            // A null cList pre-checks nothing.
            if (cList?.contains(it.id) == true) {
                labelSheet.addCheckedIndex(it.id, it.groupname)
            }
        }

        labelSheet.setOnSheetItemClickListenerBoolean { name, tag, isChecked ->
            this.onGroupItemClick(
                name,
                tag,
                isChecked
            )
        }
        // The order of registration here sets the order of ids on confirm.
        sheetBuilders.add(labelSheet)

        container.addView(labelSheet.build())
        binding.labelMain.addView(container)
    }

    private fun onGroupItemClick(name: String?, tag: String, isChecked: Boolean): Boolean {
        // Delegates to updateConfirmText(true), and its Boolean goes back to the sheet that raised
        // the click.
        if (!isChecked) {
            unclassifiedSheetBuilder.removeAll()
            return updateConfirmText(true)
        }
        // The item being unchecked is still in the selection, so it is left out of the count.
        val count = sheetBuilders.sumOf { it.checkIndex.size } - 1
        // For example, with 3 ids checked across all sheets, the button reads "(2)".
        binding.confirm.text =
            getStringFromResource(com.belvavio.apps.client.R.string.client_confirm) + "(${count})"
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmText(isCheck: Boolean): Boolean {
        // While "unclassified" is checked, the count is fixed at 1 whatever the group sheets hold.
        if (unclassifiedSheetBuilder.checkIndex?.contains("-1") == true) {
            binding.confirm.text =
                getStringFromResource(com.belvavio.apps.client.R.string.client_confirm) + "(1)"
            return true
        }
        var count = 0
        val lstt = java.util.ArrayList<String>()
        sheetBuilders.forEach { sheet -> lstt.addAll(sheet.checkIndex) }

        // A pending check is not yet in the selection, so it is counted in advance
        if (isCheck) {
            count = lstt.size + 1
        } else {
            count = lstt.size
        }
        // The limit is tested against the ids already checked, not against count. With maxCount 10
        // and 10 checked, a tip is shown, the text stays as it was, and false is returned. With 9
        // checked and isCheck true, the button reads "(10)".
        if (lstt.size == maxCount) {
            TipsToast.showTips("最多选择 ${maxCount} 个标签")
            return false;
        }
        binding.confirm.text =
            getStringFromResource(com.belvavio.apps.client.R.string.client_confirm) + "(${count})"
        return true
    }

    /**
     * Returns this so calls can be chained, but it only takes effect if called before show.
     */
    fun onDismissListener(listener: PopupWindow.OnDismissListener): DialogClientSeaLabelDialog {
        this.dismissListener = listener
        return this
    }

    fun setOnConfirmListener(onConfirm: (List<String>) -> Unit): DialogClientSeaLabelDialog {
        this.confirmCallback = onConfirm
        return this
    }

    /**
     * Builds a new popup around the same root view on each call, at full width and wrapped height,
     * then shows it below anchor.
     */
    fun show(anchor: View?) {
        popWindow = CommonPopWindow.newBuilder()
            .setView(binding.getRoot())
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener(dismissListener)
            .build(context)

        popWindow?.showAsDown(anchor)
    }
}
