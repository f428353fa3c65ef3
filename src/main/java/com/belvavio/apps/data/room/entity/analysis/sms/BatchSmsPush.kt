package com.belvavio.apps.data.room.entity.analysis.sms

/**
 * 下发给设备的对象
 */
data class BatchSmsPush(
    val caller: String?,

    val sender: String?,

    //模板id
    val templateId: String?,

    //关键字1
    val key1: String?,
    val key2: String?,
    val key3: String?,
    val key4: String?,
    val key5: String?
)
