/*
 * Data class carrying a subset of the CallRecords fields: id and contact details.
 */
package com.belvavio.apps.data.room.db.table.pojo

data class CallRecordsPojo(
    var id: Long = 0,
    var userId: String? = null,
    var calledName: String? = null,
    var userType: Int = 0
)
