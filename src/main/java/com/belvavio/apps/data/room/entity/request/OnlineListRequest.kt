package com.belvavio.apps.data.room.entity.request

class OnlineListRequest(val pageSize: Int) {var timeType = 0 //时间差
    var startTime //开始时间
            : String? = null
    var endTime //结束时间
            : String? = null
    var status = 0 //客户状态
    var source = -1 //来源
    /**
     * Page numbers start at 1.
     */
    var page = 1 //页码

}
