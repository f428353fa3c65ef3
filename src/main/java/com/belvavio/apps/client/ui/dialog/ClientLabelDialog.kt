/*
 * Lets the user pick client labels from several groups in a bottom sheet and returns the chosen
 * ids and names as comma-separated strings. show triggers initData, which loads the label groups
 * once from ClientRepository behind a loading dialog and then calls showSheet. showSheet builds
 * one multi-select list per group, resets every list and re-applies the ids given to setCheckIds
 * before showing the sheet. Item clicks keep the confirm button's count current and enforce
 * maxCount, and confirm collects the selection from all lists in group order for the listener.
 */
package com.belvavio.apps.client.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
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
import com.belvavio.apps.client.databinding.DialogClientLabelBinding
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.error.ExceptionHandler
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.dialog.pop.ListSheetMulti.ListSheetMultiBuilder
import com.belvavio.apps.framework.ext.margin
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.framework.utils.LoadingUtils
import com.belvavio.apps.framework.utils.getStringFromResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Client label dialog 客户标签对话框
 *
 * @param context Context 上下文
 */
class ClientLabelDialog(
    context: Context,
    hint: String?,
    maxIndex: Int
) {

    private val binding: DialogClientLabelBinding = DialogClientLabelBinding.inflate(LayoutInflater.from(context))
    private val maxWidth: Int = RUIDisplayHelper.dp2px(context, 450)
    /**
     * Holds one builder per non-empty label group, in display order; an empty list is what makes
     * showSheet build the group views.
     */
    private val sheetBuilders: MutableList<ListSheetMultiBuilder> = mutableListOf()
    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(context)
    }
    private val clientRepository: ClientRepository by lazy {
        ClientRepository()
    }

    private lateinit var mContext: Context
    private var hint: String? = null
    private var maxCount = 0

    /**
     * Bottom sheet
     */
    private var bottomSheet: RUIBottomSheet? = null

    /**
     * On confirm listener
     * 值确认侦听器
     */
    private var onConfirmListener: ((ids: String, name: String) -> Unit)? = null

    /**
     * Checked label ids
     */
    private var checkIds: String? = null

    /**
     * Label groups 标签组
     */
    private var labelGroups: List<ClientLabelGroupAnalysis>? = null

    init {
        mContext = context
        this.hint = hint
        this.maxCount = maxIndex
    }

    private fun initData() {
        // The groups are cached after a successful load, so later shows skip the network; after a
        // failure they stay null and the next show tries again.
        if (labelGroups == null) {
            dialogUtils.showLoading(getStringFromResource(R.string.default_loading))
            // The coroutine lives in GlobalScope and is not cancelled with the screen, which is
            // why the activity state is checked before showing.
            GlobalScope.launch (Dispatchers.Main) {
                try {
                    labelGroups = clientRepository.getClientLabelGroup()
                } catch (e: Exception) {
                    val exception = ExceptionHandler.handleException(e)
                    TipsToast.showTips("${exception.errCode} - ${exception.errMsg}")
                }
                // Runs after both success and failure, so the loading dialog always closes and the
                // sheet is still shown, possibly with no groups, unless the screen is already gone.
                dialogUtils.dismissLoading()
                // A context that is not an Activity skips the check, and the sheet is shown
                // anyway.
                val activity = mContext as? Activity
                if (activity != null && (activity.isFinishing || activity.isDestroyed)) return@launch
                showSheet(mContext)
            }
        } else {
            showSheet(mContext)
        }
    }

    private fun addLabelGroup(context: Context, bean: ClientLabelGroupAnalysis) {
        val title = TextView(context)
        title.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        title.margin(0, RUIDisplayHelper.dp2px(context, 18), 0, RUIDisplayHelper.dp2px(context, 14))
        title.setTextColor(ContextCompat.getColor(context, com.belvavio.apps.client.R.color.rui_config_color_gray_1))
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(context, com.belvavio.apps.client.R.attr.rui_theme_text_size_3).toFloat())
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        title.text = bean.name
        binding.labelMain.addView(title)

        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.orientation = LinearLayout.VERTICAL
        val builder: ListSheetMultiBuilder = ListSheetMultiBuilder(context, 1)
        bean.groups?.forEach { label ->
            builder.addItem(label.groupname, label.id)
        }
        // A click reported with isChecked false runs the maxCount check, and any other click runs
        // onUncheck; both recount the ids checked across all groups to set the confirm button's
        // count.
        builder.setOnSheetItemClickListenerBoolean { name, tag, isChecked -> if (!isChecked) checkMaxSelection() else onUncheck() }
        sheetBuilders.add(builder)
        layout.addView(builder.build())
        binding.labelMain.addView(layout)
    }

    /**
     * Show sheet  选项卡
     *
     * @param context Context 上下文
     */
    private fun showSheet(context: Context) {
        // Group views are built once groups are available; other views and click listeners are
        // built only on the first show. Later calls reuse them and only reset the selection.
        if (sheetBuilders.isEmpty()) {
            // Groups whose groups list is null or empty get neither a title nor a builder, so they
            // never appear in the sheet.
            labelGroups?.forEach { bean ->
                if (bean.groups.isNullOrEmpty()) return@forEach
                addLabelGroup(context, bean)
            }
        }
        if (bottomSheet == null) {
            val layoutParams: ConstraintLayout.LayoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    RUIDisplayHelper.dp2px(context, 380)
                )

            // The scrolling area is fixed at 380 dp, while the sheet content below is given
            // maxWidth, 450 dp, as its height.
            binding.nsv.layoutParams = layoutParams
            //提示
            binding.hint.visibility = if (!hint.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.hint.text = hint
            //按钮
            binding.close.setOnClickListener {
                onCloseClick(it)
            }

            binding.tvCancel.setOnClickListener {
                onCancelClick(it)
            }

            binding.tvConfirm.setOnClickListener {
                onConfirmClick(it)
            }

            //底部的sheet
            bottomSheet = RUIBottomSheet(context)
            bottomSheet?.setContentView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxWidth)
            )
        }

        //清空已选
        for (builder: ListSheetMultiBuilder in sheetBuilders) {
            // Every show starts again from the stored checkIds, so choices left behind through
            // close or cancel are dropped.
            builder.removeAll()
        }

        // checkIds is split on commas and each id is passed to every group's builder, e.g. "3,7"
        // gives two addCheckedIndex calls per builder.
        checkIds?.let { ids ->
            var idArray: Array<String> = ids.split(",").toTypedArray()
            for (id: String in idArray) {
                for (builder: ListSheetMultiBuilder in sheetBuilders) {
                    builder.addCheckedIndex(id, "")
                }
            }
        }
        bottomSheet?.show()
    }

    private fun onCloseClick(view: View) {
        bottomSheet?.dismiss()
    }

    private fun onCancelClick(view: View) {
        bottomSheet?.dismiss()
    }

    private fun onConfirmClick(view: View) {
        // These locals shadow the checkIds field, which stays unchanged, so the next show restores
        // what setCheckIds last stored rather than this confirmation.
        val checkIds: MutableList<String> = mutableListOf()
        val checkNames: MutableList<String> = mutableListOf()
        for (builder: ListSheetMultiBuilder in sheetBuilders) {
            checkIds.addAll(builder.checkIndex)
            checkNames.addAll(builder.checkName)
        }
        onConfirmListener?.let {
            // Ids and names are joined in group order, e.g. ids 3 and 7 become "3,7"; the sheet is
            // dismissed even when no listener is set.
            it(TextUtils.join(",", checkIds), TextUtils.join(",", checkNames))
        }
        bottomSheet?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun checkMaxSelection(): Boolean {
        var allIds: MutableList<String> = mutableListOf()
        for (builder: ListSheetMultiBuilder in sheetBuilders) {
            allIds.addAll(builder.checkIndex)
        }
        // Reaching exactly maxCount shows a tip and returns false without touching the button.
        // Otherwise the button shows the count plus one, e.g. 2 already checked with maxCount 5
        // gives the client_confirm text followed by (3). With maxCount 0 the first click already
        // hits the limit.
        val count = allIds.size
        if (count == maxCount) {
            TipsToast.showTips("最多选择 $maxCount 个标签")
            return false
        }
        binding.tvConfirm.text = "${getStringFromResource(com.belvavio.apps.client.R.string.client_confirm)}(${(count + 1)})"
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun onUncheck(): Boolean {
        val allIds: MutableList<String> = mutableListOf()
        for (builder: ListSheetMultiBuilder in sheetBuilders) {
            allIds.addAll(builder.checkIndex)
        }
        // Shows one less than the ids currently reported, e.g. 3 reported gives (2).
        binding.tvConfirm.text = "${getStringFromResource(com.belvavio.apps.client.R.string.client_confirm)}(${(allIds.size - 1)})"
        return true
    }

    fun setCheckIds(ids: String) {
        // Expects comma-separated ids; they are applied only at the next showSheet, not to a sheet
        // that is already open.
        checkIds = ids
    }

    /**
     * Sets on confirm listener
     * 设置确认侦听器
     *
     * @param onConfirmListener (ids:String,name:String) -> Unit 确认监听器
     * @return [ClientLabelDialog]
     */
    fun setOnConfirmListener(onConfirmListener: (ids: String, name: String) -> Unit): ClientLabelDialog {
        this.onConfirmListener = onConfirmListener
        return this
    }

    fun show() {
        // Set the listener and checkIds before calling, since showSheet reads checkIds while
        // opening.
        initData()
    }
}
