/*
 * Room entity for one SIP account's login, registration and transport settings, also Serializable
 * for Java serialization.
 */
package com.belvavio.apps.data.room.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class SipAccount : Serializable {
    /**
     * 存库的id，并不是设备的唯一id
     */
    @PrimaryKey
    var id: Long = 0
    var account: String? = null
    var password: String? = null
    var regUri: String? = null
    var port: String? = null
    var domain: String? = null
    var transport = 0
    var agent: String? = null
    var platform: String? = null

    /**
     * 1 呼营 2 维信 3 社交
     */
    var sipType = 0

    /**
     * Explicit column names keep the stored columns fixed even if these properties are renamed.
     */
    @ColumnInfo(name = "active")
    var active = 0

    @ColumnInfo(name = "disPlayName")
    var disPlayName: String? = null
}
