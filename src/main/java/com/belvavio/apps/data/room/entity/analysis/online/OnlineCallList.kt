/*
 * Wraps one page of CallList entries together with its limit, page and total numbers.
 */
package com.belvavio.apps.data.room.entity.analysis.online

data class OnlineCallList(
    val data: List<CallList>,
    val limit: Int,
    val page: Int,
    val total: Int
)
