/*
 * Builds a bottom-anchored, full-width date picker dialog around a calendar view and reports the
 * chosen day as a yyyy-MM-dd string. The builder's Calendar starts at the current moment. Each
 * date change in the view overwrites its year, month and day. The complete button formats that
 * Calendar, hands the text to the callback set with setBirthDayDateCall and closes the dialog,
 * while cancel closes without calling back. A user who never taps a date therefore gets today's
 * date.
 */
package com.belvavio.apps.client.ui.add.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belvavio.apps.client.databinding.DialogPickerCalendarBinding
import com.belvavio.apps.framework.base.BaseDialog
import com.belvavio.apps.framework.base.BaseDialogFragment
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SelectTimeDialog {

    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        private val calendar = Calendar.getInstance()
        private val binding = DialogPickerCalendarBinding.inflate(LayoutInflater.from(activity))
        private var onDateCall: ((date: String) -> Unit)? = null

        init {
            initView()
        }

        private fun initView() {
            val root = binding.root
            setContentView(root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.BOTTOM)
            ViewUtils.setClipViewCornerTopRadius(
                binding.clRoot,
                DisplayUtil.dpToPx(12)
            )
            // The view's month is zero-based like Calendar's, so it is stored unchanged; month 0
            // is later formatted as 01.
            binding.calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
                onDateChanged(this, year, month, dayOfMonth)
            }
            binding.tvComplete.onClick {
                // If no callback was set, the dialog still closes and nothing is reported.
                val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
                onDateCall?.invoke(dateStr)
                dismiss()
            }
            binding.tvCancel.onClick {
                dismiss()
            }
        }

        private fun onDateChanged(builder: Builder, year: Int, month: Int, dayOfMonth: Int) {
            builder.calendar.set(year, month, dayOfMonth)
        }

        fun setBirthDayDateCall(onDateCall: (date: String) -> Unit): Builder {
            this.onDateCall = onDateCall
            return this
        }
    }
}
