/*
 * Immutable record in which only 被叫号码 is required and all seven other fields may be null.
 */
package com.belvavio.apps.data.room.entity.analysis.sms

data class SmsTemplate(
    val 被叫号码: String,

    val 客户id: String?,

    val 模板id: String?,
    val 模板关键字1: String?,
    val 模板关键字2: String?,
    val 模板关键字3: String?,
    val 模板关键字4: String?,
    val 模板关键字5: String?
)
