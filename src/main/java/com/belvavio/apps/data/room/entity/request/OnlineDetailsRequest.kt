package com.belvavio.apps.data.room.entity.request

class OnlineDetailsRequest(val limit: Int) {
    /**
     * isLoadMore picks which of the two page counters applies.
     */
    var pageRefresh = 1
    var pageLoadMore = 1
    var isLoadMore = true // true 上拉加载更多  false 下拉刷新
    var taskId: String? = null //任务ID
    var isPosition = true //直接定位当前位置

    var status: Int? = null //当前状态 -1 正在拨打 0 待拨打 1已拨打 2 无效号码 3 拨打失败 4 停止拨打
    var source: Int = 0 //分配状态 0 未分配 1 预分配 2 已分配跟进中 3 已分配 4 已自动回收 5 回收中 6 已回收 7 已领取
    var calledCount: Int = 0 //拨打次数(0未拨打 1拨打1次 2拨打n次)
    var count: Int = 0 //呼入次数
    var positionPage: Int? = null //定位当前位置 所在页数
    var positionLine: Int? = null //定位当前所在第几条
    var positionId: String? = null //定位id callId
}
