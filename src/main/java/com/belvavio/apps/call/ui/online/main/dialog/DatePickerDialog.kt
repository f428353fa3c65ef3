/*
 * Shows a bottom sheet with year, month and day pickers as soon as it is constructed, starting
 * from dayString, or from the current date when dayString is null or empty. The day picker's upper
 * bound is recomputed from the chosen year and month whenever either one changes. Confirm passes
 * the chosen day to onConfirmListener as a zero-padded year-month-day string and then dismisses
 * the sheet.
 */
package com.belvavio.apps.call.ui.online.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.call.databinding.ViewDatePickerBinding
import com.belvavio.apps.framework.ext.onClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DatePickerDialog(
    context: Context,
    title: String,
    dayString: String?,
    onConfirmListener: ((String) -> Unit)? = null
) {
    private val binding = ViewDatePickerBinding.inflate(LayoutInflater.from(context))
    private val bottomSheet = RUIBottomSheet(context)

    init {
        val calendar = if (dayString.isNullOrEmpty()) {
            Calendar.getInstance()
        } else {
            // parseDate expects yyyy-MM-dd; SimpleDateFormat.parse throws ParseException for text
            // that does not begin with that pattern.
            parseDate(dayString)
        }
        val year = calendar.get(Calendar.YEAR)
        // Calendar months start at zero, so one is added to match the 1..12 month picker.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 设置初始值范围
        binding.year.apply {
            minValue = 1900
            // The upper bound is the starting year, so years after it cannot be picked.
            maxValue = year
            value = year
        }
        binding.month.apply {
            minValue = 1
            maxValue = 12
            value = month
        }
        // 根据年月设置日期范围
        updateDayRange(daysInMonth(year, binding.month.value))
        // The day range is set just before this, so the starting day fits inside it.
        binding.day.value = day

        // 监听月份改变，调整日期的范围
        binding.month.setOnValueChangedListener { _, _, newVal ->
            val selectedYear = binding.year.value
            val daysInSelectedMonth = daysInMonth(selectedYear, newVal)
            updateDayRange(daysInSelectedMonth)
        }
        binding.year.setOnValueChangedListener { _, _, newVal ->
            updateDayRange(daysInMonth(newVal, binding.month.value))
        }

        // 设置取消按钮
        binding.cancel.onClick {
            bottomSheet.dismiss()
        }

        // 设置确认按钮
        binding.ok.setOnClickListener {
            val selectedYear = binding.year.value
            val selectedMonth = binding.month.value
            val selectedDay = binding.day.value
            // Month and day are padded to two digits, so month 7 and day 5 become -07-05 after the
            // year.
            val date = "$selectedYear-${String.format("%02d", selectedMonth)}-${String.format("%02d", selectedDay)}"
            onConfirmListener?.invoke(date)
            bottomSheet.dismiss()
        }

        // 将布局设置到 RUIBottomSheet 并显示
        bottomSheet.setContentView(binding.root, ViewGroup.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        ))
        bottomSheet.show()
    }

    private fun parseDate(dateString: String): Calendar {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(dateString)
        val calendar = Calendar.getInstance()
        // If parse yields null, the calendar keeps the current time.
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    private fun daysInMonth(year: Int, month: Int): Int {
        // Months outside 1..12 give 0; the month picker is fixed to 1..12, so it never passes such
        // a value.
        return when (month) {
            1, 3, 5, 7, 8, 10, 12 -> 31
            4, 6, 9, 11 -> 30
            2 -> if (isLeapYear(year)) 29 else 28
            else -> 0
        }
    }

    private fun isLeapYear(year: Int): Boolean {
        // Gregorian rule: 2000 is a leap year, and 1900 is not because it divides by 100 but not
        // by 400.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
    }

    // 更新 NumberPicker 的范围
    private fun updateDayRange(days: Int) {
        binding.day.apply {
            minValue = 1
            // NumberPicker lowers a current value that is above a new maxValue, so day 31 becomes
            // 30 when switching to a 30-day month.
            maxValue = days
        }
    }

    // 显示底部弹窗
    fun show() {
        // The constructor already calls show, so this is only needed to show the same sheet again.
        bottomSheet.show()
    }
}
