package com.belvavio.apps.data.room.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class BatchSmsCount {
    var group: Long = 0
    var addTime: Long? = null
    var sendTime: Long? = null
    var count = 0
    var type = 0
    var fail = 0
    var success = 0

    /**
     * With autoGenerate, an id of 0 lets Room assign a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
