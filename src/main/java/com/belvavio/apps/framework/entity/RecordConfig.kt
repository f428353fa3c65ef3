package com.belvavio.apps.framework.entity

/**
 * 某机型的录音文件目录配置（录音配置 XML 解析所得）
 */
class RecordConfig {
    /** 录音根目录 */
    var root: String? = null

    /** 可能的录音目录 */
    var pathList: MutableList<String>? = null
}
