/*
 * Mutable holder for one call's progress; the task id starts null, and every numeric field starts
 * at zero.
 */
package com.belvavio.apps.data.room.entity.h5

class OnlinePhoneCallBack {
    var taskId //云音任务id
            : String? = null
    var callInterval //拨打总时长（秒）
            : Long = 0
    var dialState //当前拨打状态  5100 / 5200/5300
            = 0
    var checkState //检测状态   9000
            = 0
}
