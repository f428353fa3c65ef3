/*
 * Builds a drop-down time filter that writes the chosen option straight into the shared
 * OnlineListRequest: a timeType, plus startTime and endTime as yyyy-MM-dd strings, or null for no
 * limit. A tap on a preset (all, today, 3 days, 7 days) fills the range at once, notifies
 * onSelected and closes the popup. The start and end labels switch to custom type 4 and chain two
 * date pickers, start first and then end. updateTypeSelection keeps the highlighted labels in step
 * with timeType, and show() anchors the popup under a view.
 */
package com.belvavio.apps.call.ui.online.main.dialog

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import com.belvavio.apps.call.databinding.ViewOnlineScreenTimeBinding
import com.belvavio.apps.data.room.entity.request.OnlineListRequest
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.ext.onClick
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * mRequest is changed in place, so the caller reads the new filter from its own object inside
 * onSelected.
 */
class ScreenTimeDialog(
    private val context: Context,
    private val mRequest: OnlineListRequest,
    private val onSelected: (() -> Unit)? = null
) {
    private val mBinding = ViewOnlineScreenTimeBinding.inflate(LayoutInflater.from(context))
    private var popWindow: CommonPopWindow? = null

    init {
        // Back closes the popup without touching the request or calling onSelected.
        mBinding.back.onClick {
            CommonPopWindow.dismiss()
        }
        // Highlights whichever filter the request already holds when the popup is built.
        updateTypeSelection(mRequest.timeType)

        // Each preset writes the range, then notifies, then closes, so onSelected always sees the
        // updated request.
        mBinding.tvAll.onClick {
            applyTimeType(mRequest, 0)
            onSelected?.invoke()
            CommonPopWindow.dismiss()

        }
        mBinding.tvToday.onClick {
            applyTimeType(mRequest, 1)
            onSelected?.invoke()
            CommonPopWindow.dismiss()
        }
        mBinding.tv3.onClick {
            applyTimeType(mRequest, 2)
            onSelected?.invoke()
            CommonPopWindow.dismiss()
        }
        mBinding.tv7.onClick {
            applyTimeType(mRequest, 3)
            onSelected?.invoke()
            CommonPopWindow.dismiss()
        }
        // Moving into custom mode clears the preset range so its dates are not shown or reused. If
        // the request is already custom, the chosen dates are kept for editing.
        mBinding.tvStart.onClick {
            if (4 != mRequest.timeType) {
                updateTypeSelection(4)
                mRequest.timeType = 4
                mRequest.startTime = null
                mRequest.endTime = null
            }
            onTypeSelected(1)
        }

        mBinding.tvEnd.onClick {
            if (4 != mRequest.timeType) {
                updateTypeSelection(4)
                mRequest.timeType = 4
                mRequest.startTime = null
                mRequest.endTime = null

            }
            // Type 2 opens the end picker only when a start date exists; otherwise the start
            // picker opens first.
            onTypeSelected(2)
        }

    }

    /**
     * Below API 26, only timeType changes and the old startTime and endTime remain. Example for
     * type 2: startTime becomes the date three days before today and endTime becomes today's date,
     * both as yyyy-MM-dd. Type 0 sets both to null.
     */
    private fun applyTimeType(request: OnlineListRequest, timeType: Int) {
        request.timeType = timeType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val today = LocalDate.now()
            when (timeType) {
                0 -> {
                    request.startTime = null
                    request.endTime = null

                }

                // Both helpers keep only the date, so here start and end are both today's date.
                1 -> {
                    val day = today
                    request.endTime = getStartOfDayInSeconds(today)
                    request.startTime = getEndOfDayInSeconds(day)
                }

                2 -> {
                    val day = today.minusDays(3)
                    request.endTime = getStartOfDayInSeconds(today)
                    request.startTime = getStartOfDayInSeconds(day)
                }

                3 -> {
                    val day = today.minusDays(7)
                    request.endTime = getStartOfDayInSeconds(today)
                    request.startTime = getStartOfDayInSeconds(day)
                }
            }
        }
    }

    /**
     * Type 1 and any other value open the start picker; type 2 opens the end picker when startTime
     * is non-empty.
     */
    internal fun onTypeSelected(type: Int) {

        when (type) {
            2 -> {
                var startDate = mRequest.startTime
                if (!startDate.isNullOrEmpty()) {
                    setEndDatePicker()
                } else {
                    setStarDatePicker()
                }
            }

            else -> {
                setStarDatePicker()
            }
        }
    }

    /**
     * Picking a start date stores it, updates the label and opens the end picker right away, so a
     * custom range is entered in two steps.
     */
    private fun setStarDatePicker() {
        val datePickerDialog =
            DatePickerDialog(context, "开始时间", mRequest.startTime) { selectedDate ->
                mRequest.startTime = selectedDate
                mBinding.tvStart.text = selectedDate
                setEndDatePicker()
            }
        datePickerDialog.show()
    }

    /**
     * Opens on the current end date, or on the start date when no end is set. onSelected is called
     * and the popup closed only once a date is picked here.
     */
    private fun setEndDatePicker() {
        val datePickerDialog =
            DatePickerDialog(context, "结束时间", mRequest.endTime ?: mRequest.startTime) { selectedDate ->
                mRequest.endTime = selectedDate
                mBinding.tvEnd.text = selectedDate

                onSelected?.invoke()
                CommonPopWindow.dismiss()
            }
        datePickerDialog.show()
    }

    /**
     * The time of day and the zone are dropped; only the date reaches the string.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun formatZonedDateTime(zonedDateTime: ZonedDateTime): String {
        // 使用 ISO 8601 格式进行格式化
        return zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    }

    /**
     * Example: for date D, D+1 at 00:00 UTC minus one second is D 23:59:59 UTC, which formats as
     * D, so the seconds never reach the output.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getEndOfDayInSeconds(date: LocalDate): String {
        // 将日期的时间设置为当天的 23:59:59
        val endOfDay = date.plusDays(1).atStartOfDay(ZoneOffset.UTC).minusSeconds(1)
        return formatZonedDateTime(endOfDay);
    }

    /**
     * Returns the given date as yyyy-MM-dd, the same string getEndOfDayInSeconds gives.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getStartOfDayInSeconds(date: LocalDate): String {
        // 设置日期为当天的开始时间 (00:00:00)
        val startOfDay = date.atStartOfDay(ZoneOffset.UTC)
        return formatZonedDateTime(startOfDay);
    }

    /**
     * Types 0 to 3 highlight exactly one preset and fall through to unselect both custom labels.
     * Type 4 unselects the presets, selects both custom labels, shows the stored dates and returns
     * early to skip that reset. Any other value leaves every label unchanged.
     */
    internal fun updateTypeSelection(timeType: Int) {
        when (timeType) {
            0 -> {
                mBinding.tvAll.isSelected = true
                mBinding.tvToday.isSelected = false
                mBinding.tv3.isSelected = false
                mBinding.tv7.isSelected = false
            }

            1 -> {
                mBinding.tvAll.isSelected = false
                mBinding.tvToday.isSelected = true
                mBinding.tv3.isSelected = false
                mBinding.tv7.isSelected = false
            }

            2 -> {
                mBinding.tvAll.isSelected = false
                mBinding.tvToday.isSelected = false
                mBinding.tv3.isSelected = true
                mBinding.tv7.isSelected = false
            }

            3 -> {
                mBinding.tvAll.isSelected = false
                mBinding.tvToday.isSelected = false
                mBinding.tv3.isSelected = false
                mBinding.tv7.isSelected = true
            }

            4 -> {
                mBinding.tvAll.isSelected = false
                mBinding.tvToday.isSelected = false
                mBinding.tv3.isSelected = false
                mBinding.tv7.isSelected = false

                mBinding.tvStart.isSelected = true
                // A null time leaves the label's current text in place.
                mRequest.startTime?.let {
                    mBinding.tvStart.text = it
                }
                mBinding.tvEnd.isSelected = true
                mRequest.endTime?.let {
                    mBinding.tvEnd.text = it
                }
                return
            }

            else -> return
        }
        mBinding.tvStart.isSelected = false
        mBinding.tvEnd.isSelected = false

    }

    /**
     * Full-width, content-height popup shown below the anchor view; onDismissListener is passed to
     * the builder for when it closes.
     */
    fun show(view: View, onDismissListener: PopupWindow.OnDismissListener) {

        popWindow = CommonPopWindow.newBuilder()
            .setView(mBinding.root)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener(onDismissListener)
            .build(context)
        popWindow?.showAsDown(view)

    }
}
