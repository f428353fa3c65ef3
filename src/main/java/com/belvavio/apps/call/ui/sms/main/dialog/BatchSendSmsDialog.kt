/*
 * Shows a blocking dialog that tracks a batch SMS send and then reports its outcome. Callers build
 * it with the expected total, call show, feed setProgress as messages go out, and finish with
 * setFail, setResult or setImportResult. Each finishing call hides the sending panel clSend and
 * reveals the result panel clResult, so the bar and counter are no longer visible afterwards.
 */
package com.belvavio.apps.call.ui.sms.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.calvafen.frame.widget.dialog.RUIDialog
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ViewDialogBatchSmsSendBinding
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.getColorFromResource

class BatchSendSmsDialog(context: Context, count: Int?) {

    private val binding = ViewDialogBatchSmsSendBinding.inflate(
        LayoutInflater.from(context)
    )

    private val dialog: RUIDialog
    private val totalCount: Int? = count

    init {
        binding.tvSize.text = "(0/${count})"
        dialog = RUIDialog.CustomDialogBuilder(context)
            .setCustomView(binding.root)
            .create()
        // The back key and outside taps cannot close it, so rbOk is the only way to dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.rbOk.onClick {
            dialog.dismiss()
        }
    }

    /**
     * Shows the error code and message in red in place of the progress view.
     */
    fun setFail(code: Int, msg: String) =
        run {
            binding.clSend.visibility = View.GONE
            binding.clResult.visibility = View.VISIBLE
            binding.tvResult.text = "发送短信中断：${code} - ${msg}"
            binding.tvResult.setTextColor(getColorFromResource(R.color.red_f75959))
        }

    fun setProgress(sendCount: Int, count: Int) = run {
        // Float division keeps the fraction before truncating, so 3 of 8 gives 37.5, shown as 37.
        val progress: Int = (sendCount.toFloat() / count * 100).toInt()
        binding.pbBar.progress = progress
        binding.tvSize.text = "($sendCount/$count)"
    }

    fun setResult(sendCount: Int, successCount: Int, failCount: Int) = run {

        binding.clSend.visibility = View.GONE
        binding.clResult.visibility = View.VISIBLE
        binding.tvResult.text =
            "共发送 ${sendCount} 条\n" +
                    "    • 成功 ${successCount} 条\n" +
                    "    • 失败 ${failCount} 条"
    }

    /**
     * Shows the same counts as setResult, but also replaces the title.
     */
    fun setImportResult(sendCount: Int, successCount: Int, failCount: Int) = run {
        binding.tvTitle.text = "导入结果"

        binding.clSend.visibility = View.GONE
        binding.clResult.visibility = View.VISIBLE
        binding.tvResult.text =
            "共发送 ${sendCount} 条\n" +
                    "    • 成功 ${successCount} 条\n" +
                    "    • 失败 ${failCount} 条"
    }

    fun show() =
        run {
            dialog.show()
        }
}
