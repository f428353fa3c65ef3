/*
 * Holds one detail record that mixes fixed values with fields that stay open for reassignment
 * after construction.
 */
package com.belvavio.apps.data.room.entity.analysis.online

import com.belvavio.apps.data.room.entity.analysis.ClientLabel

data class OnlineCallDetail(
    var client_id: String,
    var company: String?,
    val contact_time: String,
    val department: String,
    val detect_state: String,
    val id: String,
    val imsi: String,
    val is_self: Int,
    val job: String?,
    val mobile: String,
    var name: String?,
    val remark: String,
    val status: String,
    val tags: List<String>,
    var labelList: List<ClientLabel>?,
    var user_type: String
)
