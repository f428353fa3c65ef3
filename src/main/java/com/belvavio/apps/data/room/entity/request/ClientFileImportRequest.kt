package com.belvavio.apps.data.room.entity.request

class ClientFileImportRequest {
    var filePath: String = "" // 文件上传地址
    var schemeObject: Int = 1 // 导入方式 1 指定人导入 2 报备后导入 3 黑白名单导入 4 管控拦截
    var schemeDistinct: Int = 1 // 查重方式
    var localName: String? = null
    var fileName: String? = null
    var xlsNum: Int? = null
    /**
     * These are non-null and start empty, unlike localName and fileName.
     */
    var cid: String = ""
    var clientField: String = ""

    var userIds: String? = null //报备查重
}
