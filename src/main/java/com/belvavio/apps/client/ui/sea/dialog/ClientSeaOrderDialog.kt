/*
 * Builds a drop-down panel for choosing a sort direction and a sort field, starting from the
 * constructor values and returning them as tag strings. init creates two ListSheet lists whose
 * item clicks write the chosen tag into orderRule and orderField, and confirm passes both values
 * to onConfirmListener. onDismissListener must be called before show(), because show() passes the
 * listener held at that moment to the window builder. The confirm listener is read only when
 * confirm is tapped.
 */
package com.belvavio.apps.client.ui.sea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.belvavio.apps.client.databinding.FragmentPopClientSeaBinding
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet

class ClientSeaOrderDialog(context: Context, morderRule: String, morderField: String) {
    private val binding = FragmentPopClientSeaBinding.inflate(LayoutInflater.from(context))
    private var popWindow: CommonPopWindow? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null
    private var onConfirmListener: ((String, String) -> Unit)? = null

    /**
     * Working copies that change on every item tap; the caller receives them only through confirm.
     */
    private var orderRule = morderRule
    private var orderField = morderField

    private val context: Context = context


    init {
        binding.tvText1.text = "排序方式"
        val ruleBuilder = ListSheet.ListSheetBuilder(context)
            .addItem("倒序排序", "desc")
            .addItem("正序排序", "asc")
        // Any rule other than "desc" checks the ascending item.
        ruleBuilder.setCheckedIndex(if (orderRule == "desc") 0 else 1)
        ruleBuilder.setOnSheetItemClickListener { _, _, text, tag ->
            orderRule = tag
        }
        binding.llLayout1.addView(ruleBuilder.build())

        binding.tvText2.text = "排序属性"
        val fieldBuilder = ListSheet.ListSheetBuilder(context)
            .addItem("更新时间", "ctime")
            .addItem("创建时间", "add_time")
            .addItem("最近联系时间", "contact_time")
        // Indexes follow the addItem order, so "add_time" gives 1; "contact_time" or any unknown
        // field checks the third item.
        fieldBuilder.setCheckedIndex(
            when (orderField) {
                "ctime" -> 0
                "add_time" -> 1
                else -> 2
            }
        )
        fieldBuilder.setOnSheetItemClickListener { _, _, text, tag ->
            orderField = tag
        }
        binding.llLayout2.addView(fieldBuilder.build())


        // Moves both lists and both stored values back to the first items, "desc" and "ctime", so
        // the visible checks match what confirm will send.
        binding.reset.setOnClickListener {
            ruleBuilder.setCheckedIndex(0)
            ruleBuilder.notifyDataSetChanged()
            fieldBuilder.setCheckedIndex(0)
            fieldBuilder.notifyDataSetChanged()
            orderRule = "desc"
            orderField = "ctime"
        }

        binding.confirm.setOnClickListener {
            onConfirmListener?.invoke(orderRule, orderField)
            CommonPopWindow.dismiss()
        }
        // Closes without calling the confirm listener, so sort choices made in the panel are not
        // reported.
        binding.back.setOnClickListener {
            CommonPopWindow.dismiss()
        }
    }

    fun onDismissListener(onDismiss: PopupWindow.OnDismissListener): ClientSeaOrderDialog {
        dismissListener = onDismiss
        return this
    }

    fun setOnConfirmListener(onConfirm: ((String, String) -> Unit)): ClientSeaOrderDialog {
        onConfirmListener = onConfirm
        return this
    }

    /**
     * Each call builds a new window around the same content view and shows it below anchor.
     */
    fun show(anchor: View?) {
        popWindow = CommonPopWindow.newBuilder()
            .setView(binding.root)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener(dismissListener)
            .build(context)
        popWindow?.showAsDown(anchor)
    }
}
