/*
 * Holds one page of client company search results with its paging counters; the list may be null.
 */
package com.belvavio.apps.data.room.entity.analysis

data class ClientCompanySearchAnalsis(
    val list: List<ClientCompany>?,
    val nowpage: Int,
    val pageIndex: String,
    val pagenum: String,
    val switchStatus: String,
    val total: String,
    val totalpage: Int
)
