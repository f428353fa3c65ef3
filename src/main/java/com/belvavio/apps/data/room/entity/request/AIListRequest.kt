package com.belvavio.apps.data.room.entity.request

class AIListRequest(
    var userId: String?,
    val pageSize: Int
) {
    /**
     * Starts at 0, while the client list requests start at 1.
     */
    var page = 0 // 页码
    var userName: String? = null // 用户姓名
    var durationStart: Int = 0 // 通话时长id
    var durationEnd: Int = 0 // 通话时长id

    var contactTimeStart: Long = 0 // 联系时间 -- 时间开始
    var contactTimeEnd: Long = 0// 联系时间 -- 时间结束
    var keyWord: String? = null // 关键字

    var intention = 1 // 通话意向
    /**
     * Keep this in step with durationStart and durationEnd.
     */
    var durationType = 0 // 0 开始和结束时间都不为空 1 只有开始时间为空 2 只有结束时间为空 3 都为空
    var contactTimeType = 1 // 筛选联系时间的时候 字段 0 time 1 last_call_time

}
