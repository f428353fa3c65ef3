/*
 * Immutable value pairing an error message with string identifiers, a phone number and an integer
 * type.
 */
package com.lorveno.project.logic.bean.submit

data class ErrorData(
    val error_msg: String,
    val isset_id: String,
    val mobilePhone: String,
    val sysId: String,
    val type: Int
)
