/*
 * Room entity for one dial record, also Serializable for Java serialization; the constructor takes
 * the contact fields and every other call detail is set afterwards through mutable properties.
 */
package com.belvavio.apps.data.room.db.table

import android.content.Intent
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class CallRecords(
    var userId: String? = null,
    var calledName: String? = null,
    var userType: Int = 0,
    var company: String? = null
) : Serializable {
    /**
     * 其实是拨打记录的id
     */
    @PrimaryKey
    var id: Long = 0

    var searchTag = 0
    var called: String? = null
    var caller: String? = null

    /**
     * 外呼隐私号--实际拨打的号码
     */
    var belong: String? = null
    var addTime: Long = 0
    var taskId: String? = null
    var checkId: String? = null
    var record: String? = null
    var callId: String? = null
    var callerType = 0

    /**
     * 申请的隐私号
     */
    var checkString: String? = null
    var checkState = 0
    var useTelephone = 0

    /**
     * 0 正常拨号； 1 web端拨号
     */
    var dialType = 0
    var channel: String? = null
    var customParam: String? = null
    var checkPlatform: String? = null
    var checkType = 0
    var content: String? = null
    /** 拨号模式 1正常拨号 2 无人值守逆拨呼入  3 强拆拨打  */
    var dialMode = 0

    /**
     * 被呼随路数据
     */
    @Transient
    var callIntent: Intent? = null

    /**
     * True for dial modes 2 and 3, false for normal dialing (1) and for the unset default 0.
     */
    fun isAutoDialMode(): Boolean {
        return dialMode == 3 || dialMode == 2
    }

    /**
     * 当默认双卡，且默认卡昨天关闭时，实际拨号时真实的的卡槽index，单卡默认-1
     */
    var simIndex = -1
}
