package com.belvavio.apps.data.room.entity.request

class ClientSeaRequest(var pageSize: Int = 50) {
    var page = 1 // 页码
    var searchText = "" // 搜索内容
    var searchType = 0 // 昵称/姓名/手机号   type字段
    var cid = "" // 意向等级
    var clientLabelList: List<String>? = null // 客户标签
    var seasId = "" // 客户id
    /**
     * By default, results sort by ctime in descending order.
     */
    var orderRule = "desc"
    var orderField = "ctime"
}
