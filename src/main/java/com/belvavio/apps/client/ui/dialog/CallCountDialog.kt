/*
 * Shows a bottom sheet that sums up call statistics: the share of calls made out of the total, the
 * number not yet called, and how connected, not connected and intercepted results split their
 * combined sum. Every value is written into the views once, in the constructor. show only displays
 * the sheet, and both the close view and rb dismiss it.
 */
package com.belvavio.apps.client.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.databinding.DialogCallCountBinding
import com.belvavio.apps.framework.ext.onClick

@SuppressLint("SetTextI18n")
class CallCountDialog(
    context: Context,
    callCountSize: Long,
    callEdSize: Long,
    connectEdSize: Long,
    connectNotSize: Long,
    connectInterceptSize: Long
) {

    private val binding = DialogCallCountBinding.inflate(
        LayoutInflater.from(context)
    )
    private lateinit var mContext: Context
    private var bottomSheet: RUIBottomSheet? = null

    init {
        mContext = context
        // A zero total or a zero made count skips the division and shows 0%. Otherwise, for
        // example, 3 made out of 8 gives 37.5, so the bar gets 37 (truncated) and the text reads
        // 37.50%.
        if (callEdSize.toInt() == 0 || callCountSize.toInt() == 0) {
            binding.pbBar.setProgress(0)
            binding.tvPer.text = "0%"
        } else {
            val scale = callEdSize.toDouble() / callCountSize * 100
            binding.pbBar.setProgress(scale.toInt())
            binding.tvPer.text = String.format("%.2f", scale) + "%"
        }
        binding.tvCallCountSize.text = callCountSize.toString()
        binding.tvCallEdSize.text = callEdSize.toString()
        binding.tvCallNotSize.text = (callCountSize - callEdSize).toString()

        // The connect shares use the sum of the three outcomes as their base, e.g. 2, 1 and 1 give
        // 50.00%, 25.00% and 25.00%.
        val connectSize = connectEdSize + connectNotSize + connectInterceptSize

        binding.tvConnectEdSize.text = connectEdSize.toString()
        binding.tvConnectEdScale.text = formatPercent(connectSize, connectEdSize)
        binding.tvConnectNotSize.text = connectNotSize.toString()
        binding.tvConnectNotScale.text = formatPercent(connectSize, connectNotSize)
        binding.tvConnectInterceptSize.text = connectInterceptSize.toString()
        binding.tvConnectInterceptScale.text = formatPercent(connectSize, connectInterceptSize)
        binding.close.onClick {
            if (bottomSheet != null) {
                bottomSheet!!.dismiss()
            }
        }
        binding.rb.onClick {
            if (bottomSheet != null) {
                bottomSheet!!.dismiss()
            }
        }

        bottomSheet = RUIBottomSheet(context)
        bottomSheet!!.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Returns part as a percentage of total with two decimals, or 0% when either is zero;
     * String.format uses the default locale, so the decimal separator follows the device.
     */
    private fun formatPercent(total: Long, part: Long): String {
        return if (total.toInt() == 0 || part.toInt() == 0) {
            "0%"
        } else {
            String.format("%.2f%%", part.toDouble() / total * 100)
        }
    }

    fun show() {
        bottomSheet?.show()
    }
}
