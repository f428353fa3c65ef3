/*
 * Room entity storing a message string under a task_tag key.
 */
package com.belvavio.apps.data.room.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DialType(
    @PrimaryKey
    var task_tag: Long? = null,
    val msg: String? = null
) {
}
