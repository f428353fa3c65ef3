/*
 * Immutable value holding an elapsed time in double precision, an untyped list of lists as the
 * recognition result, and a URL.
 */
package com.lorveno.project.logic.bean

data class OcrBean(
    val elapsed_time: Double,
    val recognition_result: List<List<Any>>,
    val url: String
)
