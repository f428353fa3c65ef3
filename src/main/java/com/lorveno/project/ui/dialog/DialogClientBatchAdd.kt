/*
 * Dialog showing a batch upload's count text and a 0..100 progress bar, which touches outside do
 * not cancel. Callers set the total with setAll, then report remaining items through setOtherSize,
 * which updates the text and the bar together.
 */
package com.lorveno.project.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lorveno.project.R
import kotlin.math.roundToInt

/**
 * <pre>
 *     desc   : 客户批量进度对话框
 * </pre>
 */
@SuppressLint("MissingInflatedId")
class DialogClientBatchAdd(context: Context) : Dialog(context, R.style.common_dialog_style) {
    private var progressText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var cancelButton: TextView? = null

    /**
     * Item count from setAll; setOtherSize divides by it, so setAll must be called first.
     */
    private var total = 0

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.module_dialog_client_batch_add, null, false)
        progressText = contentView.findViewById(R.id.progressTextView)
        progressBar = contentView.findViewById(R.id.progressBar)
        cancelButton = contentView.findViewById(R.id.cancelButton)
        progressBar?.max = 100
        cancelButton?.setOnClickListener { onCancelClick(it) }

        setCanceledOnTouchOutside(false)
        setContentView(contentView!!)
    }

    /**
     * progress is a 0..1 fraction scaled to the bar's max of 100.
     */
    fun setProgress(progress: Float) {
        val progressInt = (progress * 100).roundToInt()
        progressBar?.progress = progressInt
    }

    fun setAll(total: Int) {
        this.total = total
        progressText?.text = "上传进度: 0/$total"
    }

    fun setOtherSize(progress: Float) {
        // The argument is a remaining count and done is total minus it, e.g. total 10 with 3 left
        // shows 7/10 and sets the bar to 0.7, i.e. 70.
        val missSize = total - progress
        progressText?.text = "上传进度: ${missSize.toInt()}/$total"
        setProgress(missSize / total)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnCancelClickListener(listener: View.OnClickListener?) {
        // Replaces the default dismiss-only listener; the dialog still dismisses before the
        // caller's listener runs.
        cancelButton?.setOnClickListener {
            dismiss()
            listener?.onClick(cancelButton)
        }
    }

}
