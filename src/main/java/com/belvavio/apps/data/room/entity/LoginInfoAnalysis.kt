/*
 * Holds the fields of a login result in one record: the primary-constructor values are fixed at
 * creation, while the properties declared in the body start at null or 0 and can be reassigned
 * only from inside the class. Because it is a data class, equals, hashCode, copy, toString and the
 * componentN functions come from the constructor parameters alone. So two instances that differ
 * only in body properties compare equal, and copy resets those properties to their defaults.
 */
package com.belvavio.apps.data.room.entity

/**
 * No constructor parameter has a default, so Kotlin callers must pass every value. Only
 * calltime_end, calltime_start, company and power_range accept null, and personal must be
 * non-null.
 */
data class LoginInfoAnalysis(
    val FaceVerifyResult: Int,
    val FaceVerifyStatus: Int,
    val account: String,
    val agentplatform: Int,
    val allow_set_telephone: Int,
    val allow_set_type: Int,
    val aofa_config: Int,
    val aofa_phone: String,
    val auchCode: String,
    val avatar: String,
    val ban_apple: Int,
    val bind_phone: Int,
    val black_config: Int,
    val callduration: Int,
    val calltime_end: String?,
    val calltime_start: String?,
    val canabnormal: Int,
    val canaddgroup: Int,
    val canaddorg: Int,
    val canpower: Int,
    val cancheckspace: Int,
    val canclose: Int,
    val canhiddennumber: Int,
    val canimei: Int,
    val canmydel: Int,
    val canposter: Int,
    val canreceive: Int,
    val canallocation: Int,
    val cansave: Int,
    val cansendsms: Int,
    val cansetattend: Int,
    val cansetcrm: Int,
    val cansetdoor: Int,
    val cansetnotice: Int,
    val cansetuser: Int,
    val cantransfer: Int,
    val canwxrecord: Int,
    val canopenexcel: Int,
    val canlable: Int,
    val check_time: Int,
    val company: Company?,
    val company_name: String,
    val crmendtime: String,
    val eid: String,
    val forceRecord: Int,
    val force_check: Int,
    val force_memo: Int,
    val haobang_config: Int,
    val heduo: Int,
    val huawei_set: Int,
    val id: String,
    val imAppId: String,
    val imAppToken: String,
    val imei_config: Int,
    val imsi_set: Int,
    val indexs: String,
    val ip: String,
    val ip_code_pre: Int,
    val ip_code_suffix: Int,
    val iscall: Int,
    val jiuhua_config: Int,
    val lechen_config: Int,
    val limit_config: Int,
    val limit_number: Int,
    val limit_number_max: Int,
    val limit_recording: Int,
    val mem_account: Int,
    val need_upload_number: Int,
    val need_upload_state: Int,
    val number_type: Int,
    val password: String,
    val per_account: Int,
    val per_allow_set_telephone: Int,
    val per_allow_set_type: Int,
    val per_ip_code_pre: Int,
    val per_ip_code_suffix: Int,
    val per_number_type: Int,
    val per_set_maincall_type: Int,
    val per_status: Int,
    val personal: Personal,
    val personal_head_icon: String,
    val personal_tag: String,
    val popupurl: String,
    val port: String,
    val power_range: String?,
    val process: Int,
    val quicksms_status: Int,
    val record: String,
    val roam_num: Int,
    val set_maincall_type: Int,
    val shiyu_config: Int,
    val showappsip: Int,
    val status: Int,
    val subAccountid: String,
    val subToken: String,
    val userId: String,
    val username: String,
    val userphone_check_status: Int,
    val usertype: Int,
    val verify: String,
    val wxc_config: Int,
    val yitong_auth: Int,
    val yitong_config: Int,
    val yitong_org: Int,
    val yitong_phone: String,
    val zhenhong_config: Int,
    val zhenhong_phone: String,
    val zhibo_config: Int,
) {
    // Body properties can be read anywhere but assigned only within this class, and they are left
    // out of the generated equals, hashCode, toString and copy.
    var address: String? = null
        private set
    // Int body properties default to 0 rather than null, so reading one cannot tell an unset value
    // from an explicit 0.
    var call_set: Int = 0
        private set
    var com_address: String? = null
        private set
    var departmentname: String? = null
        private set
    var email: String? = null
        private set
    var ent_skip_status: Int = 0
        private set
    var fax: String? = null
        private set
    var industry: String? = null
        private set
    var internet: String? = null
        private set
    var mobilePhone: String? = null
        private set
    var name: String? = null
        private set
    var ocr_appkey: String? = null
        private set
    var ocr_is_ali: Int = 0
        private set
    var ocr_token: String? = null
        private set
    var ocr_url: String? = null
        private set
    var password_time_toast_msg: String? = null
        private set
    // The status and the message are independent properties: status defaults to 0 and message to
    // null, so one being set does not imply the other is.
    var password_time_toast_status: Int = 0
        private set
    var position: String? = null
        private set
    var qq: String? = null
        private set
    var real_name_status: Int = 0
        private set
    var skip_status: Int = 0
        private set
    var telephone: String? = null
        private set
    var transfer_client: Int = 0
        private set
    var transfer_config: Int = 0
        private set
    var url: String? = null
        private set
    var user_is_hide: Int = 0
        private set
    var vcard: String? = null
        private set
    // This is the only nested object among the body properties, and it stays null unless set
    // inside the class, so readers must handle null.
    var vos_account: VosAccount? = null
        private set
    var weixin: String? = null
        private set
    // Like the other Int body properties, this reads 0 on a freshly constructed instance and on
    // any result of copy.
    var xiaoke_set: Int = 0
        private set
}
