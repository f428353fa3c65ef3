/*
 * Holds a nullable, replaceable list of OnlineCallDetail records alongside Int limit, page and
 * total values.
 */
package com.belvavio.apps.data.room.entity.analysis.online

data class OnlineDetail(
        var data: List<OnlineCallDetail>?,
        val limit:Int,
        val page:Int,
        val total:Int
)
