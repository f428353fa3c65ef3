/*
 * Immutable batch SMS record where only templateId may be null.
 */
package com.belvavio.apps.data.room.entity.analysis.sms

data class BatchSmsAnalysis(
    val id: Long,
    val mobile: String,
    val content: String,
    val status: String,
    val templateId: String?
)
