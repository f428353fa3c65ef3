/*
 * Client detail record: the ClientBaseField fields plus nullable email, address, work and status
 * strings, none set by default.
 */
package com.belvavio.apps.data.room.entity

class OnlinePhoneClientDetailOption : ClientBaseField() {
    var email: String? = null
    var industry: String? = null
    var address: String? = null
    var department: String? = null
    var remark: String? = null
    var job: String? = null
    var internet: String? = null

    /**
     * 客户状态
     */
    var stageId: String? = null
}
