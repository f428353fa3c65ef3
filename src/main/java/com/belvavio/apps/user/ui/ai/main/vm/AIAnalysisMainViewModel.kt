/*
 * Builds filtered AI-list queries and fetches AI list and count data through UserRepository,
 * keeping each result in a public field for callers to read. getAIList first writes a contact-time
 * range (API 26 and up only) and a duration range into the request in place, then stores the
 * result in aiList before calling onCall(0, null). getAIPool follows the same pattern for aiCount.
 * updateAiInfo sends an edit and keeps no result.
 */
package com.belvavio.apps.user.ui.ai.main.vm

import android.os.Build
import androidx.annotation.RequiresApi
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ai.AICount
import com.belvavio.apps.data.room.entity.analysis.ai.AIList
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.user.repository.UserRepository
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

class AIAnalysisMainViewModel : BaseViewModel() {
    /**
     * The repository is created only on first use, so a view model that never makes a call never
     * builds one.
     */
    private val userRepository by lazy { UserRepository() }
    var aiList: AIList? = null
    var aiCount: AICount? = null

    //获取AI列表数据
    fun getAIList(mRequest: AIListRequest, onCall: (code: Int?, msg: String?) -> Unit) {
        // On the path where launchUI passes back a code and message, aiList is set to null before
        // onCall, so the caller cannot read an older list alongside that result.
        launchUI({ code, msg ->
            aiList = null
            onCall(code, msg)
        }) {
            // Below API 26 the contact-time fields keep whatever the caller set, but the duration
            // range is still applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getRequestTime(mRequest)
            }

            applyDurationRange(mRequest)
            // The list is stored before onCall(0, null), so the callback can already read aiList.
            aiList = userRepository.getAIList(mRequest)
            onCall(0, null)
        }
    }

    //获取AI统计数据
    fun getAIPool(isSystem: Boolean, onCall: (code: Int?, msg: String?) -> Unit) {
        launchUI({ code, msg ->
            aiCount = null
            onCall(code, msg)
        }) {
            aiCount = userRepository.getAIPool(isSystem)
            onCall(0, null)
        }
    }

    /**
     * Writes epoch-second bounds into the request in place. For example, on a Wednesday type 3
     * runs from this Monday 00:00:00 to this Sunday 23:59:59, and type 4 moves both days back one
     * week.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getRequestTime(mRequest: AIListRequest) {
        val now = LocalDate.now()
        // "now" is the device-zone date, and the day bounds below are taken at device-zone midnight. Type
        // 0 sends 0 for both bounds. Any other unlisted type leaves both fields unchanged.
        when (mRequest.contactTimeType) {
            0 -> {
                mRequest.contactTimeStart = 0
                mRequest.contactTimeEnd = 0
            }
            1 -> {
                mRequest.contactTimeStart = getStartOfDayInSeconds(now)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(now)
            }
            2 -> {
                val yesterday = now.minusDays(1)
                mRequest.contactTimeStart = getStartOfDayInSeconds(yesterday)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(yesterday)
            }
            3 -> {
                val monday = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                val sunday = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
                mRequest.contactTimeStart = getStartOfDayInSeconds(monday)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(sunday)
            }
            4 -> {
                val monday = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusWeeks(1)
                val sunday = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).minusWeeks(1)
                mRequest.contactTimeStart = getStartOfDayInSeconds(monday)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(sunday)
            }
            5 -> {
                val startOfMonth = now.with(TemporalAdjusters.firstDayOfMonth())
                val endOfMonth = now.with(TemporalAdjusters.lastDayOfMonth())
                mRequest.contactTimeStart = getStartOfDayInSeconds(startOfMonth)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(endOfMonth)
            }
            6 -> {
                val startOfLastMonth = now.with(TemporalAdjusters.firstDayOfMonth()).minusMonths(1)
                // The start is the first of this month moved back one month. For the end, on the
                // 31st when the previous month has 30 days, minusMonths clamps to the 30th and
                // lastDayOfMonth keeps it, so the range still covers the whole previous month.
                val endOfLastMonth = now.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth())
                mRequest.contactTimeStart = getStartOfDayInSeconds(startOfLastMonth)
                mRequest.contactTimeEnd = getEndOfDayInSeconds(endOfLastMonth)
            }
        }
    }

    /**
     * Maps durationType to an inclusive start and end written into the request. Type 0 sends 0 for
     * both, and any unlisted type leaves the fields as the caller set them.
     */
    private fun applyDurationRange(mRequest: AIListRequest) {
        when (mRequest.durationType) {
            0 -> {
                mRequest.durationStart = 0
                mRequest.durationEnd = 0
            }

            1 -> {
                mRequest.durationStart = 10
                mRequest.durationEnd = 99999
            }

            2 -> {
                mRequest.durationStart = 1
                mRequest.durationEnd = 30
            }

            3 -> {
                mRequest.durationStart = 31
                mRequest.durationEnd = 60
            }

            4 -> {
                mRequest.durationStart = 61
                mRequest.durationEnd = 120
            }

            5 -> {
                mRequest.durationStart = 120
                mRequest.durationEnd = 99999
            }
        }
    }

    /**
     * Returns midnight at the start of the given date in the device zone, as seconds since the
     * Unix epoch.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getStartOfDayInSeconds(date: LocalDate): Long {
        return date.atStartOfDay(ZoneId.systemDefault())
            .toEpochSecond()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getEndOfDayInSeconds(date: LocalDate): Long {
        // This gives an inclusive end, one second before the next device-zone midnight.
        return date.plusDays(1)
            .atStartOfDay(ZoneId.systemDefault())
            .minusSeconds(1)
            .toEpochSecond()
    }

    //修改AI信息
    fun updateAiInfo(id: String, content: String, onCall: (code: Int?, msg: String?) -> Unit) {
        // Unlike the two getters, no result is cached here, and any code and message from launchUI
        // go straight to the caller.
        launchUI({ code, msg -> onCall(code, msg) }) {
            userRepository.updateAiInfo(id, content)
            onCall(0, null)
        }
    }

}
