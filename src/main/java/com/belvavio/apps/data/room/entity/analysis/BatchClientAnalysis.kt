/*
 * Plain class, so equality is by reference; sysId is typed Any.
 */
package com.belvavio.apps.data.room.entity.analysis

class BatchClientAnalysis (
    val success_id: String,
    val success_num: String,
    val sysId: Any,
    val version_info: String
)
