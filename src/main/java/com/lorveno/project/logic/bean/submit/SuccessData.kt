/*
 * Immutable value linking a phone number and sysId to an integer success_id.
 */
package com.lorveno.project.logic.bean.submit

data class SuccessData(
    val mobilePhone: String,
    val success_id: Int,
    val sysId: String
)
