package com.belvavio.apps.data.room.entity.request

class ClientListRequest(var field: String, var pageSize: Int = 50) {
    var page = 1 // 页码
    var searchText = "" // 搜索内容
    var searchType = 0 // 昵称/姓名/手机号 type字段
    /**
     * Keep this nullable, since null selects all and must differ from 0.
     */
    var collect: Int? = null // 收藏类型 null 全部 0 未收藏 1 收藏
    var contactText = "联系时间" // 联系时间
    var contactTimeType = 0 // 时间类型
    var userIds: String? = null // 用户id
    var stageId: String = "" // 阶段id
    var stageText = "客户阶段" // 客户阶段文本
    var cid: String = "" // 意向等级
    var clientLabelList: List<String>? = null // 客户标签
}
