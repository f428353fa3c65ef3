package com.belvavio.apps.data.room.entity.request

/**
 * Pages start at 1, with 50 rows per page by default.
 */
class ClientShareRequest(var pageSize: Int = 50) {
    var page = 1 // 页码
    var searchText = "" // 搜索内容
    var searchType = 0 // 昵称/姓名/手机号   type字段
    var shareTimeType = 0  // 时间类型
}
