/*
 * Room entity for one queued SMS. It tracks the send state and push state, plus key1–key5 and an
 * optional group value.
 */
package com.belvavio.apps.data.room.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class BatchSms {
    /*		0：短信待发送
    1：短信发送中
    2：短信发送完成*/
    var state = 0
    var source = 0 //发送来源，0OA通知应用模块应答  1短信设置测试短信  2人员群呼
    var sender: String? = null
    var receiver: String? = null
    var addTime: Long? = null

    @PrimaryKey
    var id: Long = 0 //数据接口返回的消息ID
    var sendTime: Long? = null
    var content: String? = null
    var pushState = 0 //0短信未推送 1短信推送中 3短信推送失败4短信推送成功

    /**
     * 短信返回的id，该短信模板id是通过发送短信的流水号获得的。
     */
    var templateId: String? = null
    var sendResult //短信发送返回的结果码，失败或者成功
            : String? = null
    var key1: String? = null
    var key2: String? = null
    var key3: String? = null
    var key4: String? = null
    var key5: String? = null
    var group: Long? = null

    /**
     * Not stored by Room, so it resets to false whenever a row is loaded.
     */
    @Transient
    var isSend = false //临时变量，判断是否够条件发送
}
