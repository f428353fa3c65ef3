/*
 * Shows a bottom sheet that warns about importing sensitive client data and asks the user to tick
 * an acknowledgement before going on. The init block inflates the layout, renders the HTML
 * warning, wires the checkbox and both buttons, then builds the sheet around the root view. show()
 * displays it and turns off back-press and outside-touch dismissal, so only the buttons close it.
 * Cancel finishes the host activity as well.
 */
package com.belvavio.apps.user.ui.improt.dialog

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvafen.frame.R
import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.user.databinding.ViewPopClientFileSafeBinding

class ClientFileImportSafeDialog(context: Activity) {

    private val warningText = "1、<font color='#ff0000'>严禁导入敏感个人信息</font>：直接包含公民身份证号码、详细住址等高度敏感的个人隐私数据，一律不得导入本系统。请严格审查数据源，避免无意中泄露他人隐私。<br>" +
            "2、<font color='#ff0000'>避免涉及敏感机构信息</font>：请确保不导入涉及国家党政机关、事业单位及知名企业的详细内部信息，以免触及法律红线或侵犯商业机密。<br>" +
            "3、<font color='#ff0000'>限制重复性与集中性数据</font>：对于大量同一工作单位或同一地址的信息，请谨慎评估其导入的必要性与合规性，避免出现潜在的风险。<br>" +
            "4、<font color='#ff0000'>警惕不明来源数据</font>：任何疑似包含个人信息但来源不明的数据，以及可能涉及违法或不当收集的信息，都应被视为高风险项，请坚决避免导入。<br><br>" +
            "<b>重要提醒</b>：以上提及的数据类型均可能涉及<font color='#ff0000'>违法风险</font>，我们强烈建议您在导入任何数据前，仔细确认其合法性与必要性。CRM 系统的使用应始终遵循相关法律法规，确保数据的合法、安全、有序管理。感谢您的理解与配合！"

    private val binding = ViewPopClientFileSafeBinding.inflate(LayoutInflater.from(context))

    private var activity: Activity

    private var bottomSheet: RUIBottomSheet? = null

    init {
        this.activity = context
        // Html.fromHtml turns the font, bold and br tags in warningText into red-highlighted,
        // line-broken styled text.
        binding.hint.text = Html.fromHtml(warningText)
        binding.rbCheck.setMovementMethodDefault()

        val arr = RUIResHelper.getAttrDrawable(binding.root.context, R.attr.rui_s_checkbox)
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size first.
        arr.setBounds(0, 0, arr.intrinsicWidth, arr.intrinsicHeight)
        binding.rbCheck.setCompoundDrawables(arr, null, null, null)
        binding.rbCheck.onClick {
            // The selected flag is toggled by hand here, and it is the only state the confirm
            // button checks.
            binding.rbCheck.isSelected = !binding.rbCheck.isSelected
        }

        binding.tvCancel.onClick {
            // Cancel leaves the whole import screen, not just the sheet.
            activity.finish()
            bottomSheet?.dismiss()
        }
        binding.confirm.onClick {
            if (binding.rbCheck.isSelected) {
                bottomSheet?.dismiss()
            } else {
                TipsToast.showTips("请先阅读并知晓导入敏感数据到系统的风险")
            }
        }
        bottomSheet = RUIBottomSheet(context)
        bottomSheet?.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun show() {
        bottomSheet?.show()
        // With both flags off, back presses and outside touches cannot dismiss the sheet.
        bottomSheet?.setCancelable(false)
        bottomSheet?.setCanceledOnTouchOutside(false)
    }
}
