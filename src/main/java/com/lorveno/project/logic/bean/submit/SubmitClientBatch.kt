/*
 * The counts are stored apart from the lists, so nothing here keeps them equal to list sizes;
 * either list may be null.
 */
package com.lorveno.project.logic.bean.submit

data class SubmitClientBatch(
    val error_data: List<ErrorData>?,
    val error_num: Int,
    val success_data: List<SuccessData>?,
    val success_num: Int
)
