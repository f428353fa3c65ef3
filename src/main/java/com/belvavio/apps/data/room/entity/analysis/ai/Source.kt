/*
 * Carries one call record; all fields are String or Int, so Serializable covers the whole object.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

import java.io.Serializable

/**
 * Only callSummary and name are var, so they can be reassigned after construction.
 */
data class Source(
    val TaskId: String,
    val address: String,
    val asr_data: String?,
    val begintime: String,
    var callSummary: String?,
    val callid: String,
    val client_id: String?,
    val customerIntent: String?,
    val duration: String,
    val eid: String,
    val fail: String?,
    val hit: String?,
    val phone: String,
    val stoptime: String,
    val type: Int,
    val userId: String,
    // 客户
    var name: String

):Serializable
