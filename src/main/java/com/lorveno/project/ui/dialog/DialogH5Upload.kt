/*
 * Dialog for an H5 update. It first shows the file size with an update button and a cancel link;
 * pressing update swaps these for a progress row, which setProgress then fills. Touches outside do
 * not cancel it, and its window background is transparent, so only the inflated layout is drawn.
 */
package com.lorveno.project.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lorveno.project.R
import com.calvafen.frame.widget.roundwidget.RUIRoundButton
import kotlin.math.roundToInt

/**
 * <pre>
 *     desc   : H5更新进度对话框
 * </pre>
 */
@SuppressLint("MissingInflatedId")
class DialogH5Upload(context: Context) : Dialog(context, R.style.common_dialog_style) {
    private var sizeText: TextView? = null
    private var updateButton: RUIRoundButton? = null
    private var cancelText: TextView? = null
    private var progressLayout: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var percentText: TextView? = null

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.module_dialog_h5upload, null, false)
        sizeText = contentView.findViewById(R.id.sizeText)
        updateButton = contentView.findViewById(R.id.updateButton)
        cancelText = contentView.findViewById(R.id.cancelText)
        progressLayout = contentView.findViewById(R.id.progressLayout)
        progressBar = contentView.findViewById(R.id.progressBar)
        percentText = contentView.findViewById(R.id.percentText)
        progressBar?.max = 100
        cancelText?.setOnClickListener { onCancelClick(it) }

        setCanceledOnTouchOutside(false)

        window?.setBackgroundDrawableResource(R.color.color_transparent)

        setContentView(contentView!!)
    }

    fun setSize(size: String) {
        sizeText?.text = "文件大小:$size"
    }

    fun setProgress(progress: Float) {
        // A 0..1 fraction is scaled to the bar's max of 100 and rounded, e.g. 0.456 becomes 46 and
        // shows 46%.
        val progressInt = (progress * 100).roundToInt()
        progressBar?.let {
            // The bar only moves on API 24 (N) and above; the percent text below is updated on
            // every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.setProgress(progressInt)
            }
        }
        percentText?.text = "$progressInt%"
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnUpdateClickListener(listener: View.OnClickListener?) {
        // Hides the button and the cancel link and shows the progress row before calling the
        // listener, so progress is only visible once the user starts the update; with a null
        // listener only the views change.
        updateButton?.setOnClickListener {
            updateButton?.visibility = View.GONE
            cancelText?.visibility = View.GONE
            progressLayout?.visibility = View.VISIBLE
            listener?.onClick(updateButton)
        }
    }

}
