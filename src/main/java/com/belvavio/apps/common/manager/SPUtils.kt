/*
 * Gives typed getters and setters over the AppSPUtils key-value store, one pair per key, with a
 * few derived checks built on top. Each accessor asks AppSPUtils.getInstance for a named store and
 * then reads or writes one key, and the object itself keeps no fields or cache between calls. Four
 * store names are used: "sp_service_prefs" for account, permission and server settings,
 * "sp_local_prefs" for device and login-form values, "sp_user_prefs" joined to the login id for
 * call-server settings, and plain "sp_user_prefs" for the dial interval. The id-scoped store name
 * and the client-label key are built from getLoginId(), so setLoginId has to run before those
 * accessors or they reach a different store or key. isIncompletePayment, isVosHave and
 * getHiddenNumber do not map to a single key; they combine stored values.
 */
package com.belvavio.apps.common.manager

import com.belvavio.apps.common.utils.AppSPUtils

/**
 * Being a Kotlin object, there is one instance and no per-caller state, so every caller of a
 * getter sees the last value put under that store and key, whoever wrote it.
 */
object SPUtils {
    /**
     * sp_service_prefs
     */

    fun isLoginSuccess(): Boolean {
        // Passes an explicit false default, so this returns false until setLoginSuccess has stored
        // a value. The flag sits in the local store rather than the service store that holds most
        // account data.
        return AppSPUtils.getInstance("sp_local_prefs")
            .getBoolean("sp_login_success", false)
    }

    fun setLoginSuccess(success: Boolean) {
        AppSPUtils.getInstance("sp_local_prefs")
            .put("sp_login_success", success)
    }

    //日期拨打全局开关 bool
    fun getDialLimit(): Boolean {
        // No default argument is given here, so an unset key yields whatever AppSPUtils.getBoolean
        // returns for a missing key. The same applies to every other getter below that passes only
        // the key.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_dial_limit")
    }

    fun setDialLimit(dialLimit: Boolean) {
        // Setters pass the value straight to put with no checks, so any Boolean, including false,
        // replaces the earlier stored value.
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_limit", dialLimit)
    }

    // 客户-> 来电已接
    fun getDialTypeComeReceived(): String {
        // The default here is the empty string, so this getter and the other dial-type getters
        // below return a non-null String even when nothing was stored. Their setters take String?
        // and hand it to put unchanged.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_come_received", "")
    }

    fun setDialTypeComeReceived(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_come_received", type)
    }

    // 客户 -> 来电未接
    fun getDialTypeComeMissed(): String {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_come_missed", "")
    }

    fun setDialTypeComeMissed(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_come_missed", type)
    }

    // 客户 -> 已接
    fun getDialTypeReceived(): String {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_type_received", "")
    }

    fun setDialTypeReceived(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_type_received", type)
    }

    // 客户 -> 未接
    fun getDialTypeMissed(): String {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_type_missed", "")
    }

    fun setDialTypeMissed(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_type_missed", type)
    }

    // 联系人 -> 已接
    fun getDialTypeReceivedNew(): String {
        // The "_new" keys are separate entries from the unsuffixed received and missed keys above,
        // so writing one set leaves the other as it was.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_type_received_new", "")
    }

    fun setDialTypeReceivedNew(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_type_received_new", type)
    }

    // 联系人 -> 未接
    fun getDialTypeMissedNew(): String {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_dial_type_missed_new", "")
    }

    fun setDialTypeMissedNew(type: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_dial_type_missed_new", type)
    }

    // 限制拨打时间开关 (0 关闭/1 开启)
    fun getCallTimeMinute(): Int {
        // The value is an Int read with getInt and no default, so callers compare numbers rather
        // than test a Boolean, despite the method name mentioning minutes.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getInt("sp_call_time_minute")
    }

    fun setCallTimeMinute(time: Int) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_call_time_minute", time)
    }

    // 拨打时间
    fun getCallTimeStart(): String? {
        // Start and end are two independent String keys. Nothing here checks their format or that
        // the start comes before the end, so a caller writing only one leaves the other unchanged.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_call_time_start_s")
    }

    fun setCallTimeStart(start: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_call_time_start_s", start)
    }

    // 拨打时间
    fun getCallTimeEnd(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_call_time_end_s")
    }

    fun setCallTimeEnd(end: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_call_time_end_s", end)
    }

    // 网关id + 企业网关密码
    fun getGatewayName(): String? {
        // Name and domain are stored under separate keys and are not combined here; a caller
        // wanting both must read each.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_gateway_name")
    }

    fun setGatewayName(gatewayName: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_gateway_name", gatewayName)
    }

    // vos 域名
    fun getGatewayDomain(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_gateway_domain")
    }

    fun setGatewayDomain(gatewayDomain: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_gateway_domain", gatewayDomain)
    }

    // 通话绑定
    fun getCallerBind(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_caller_bind")
    }

    fun setCallerBind(callBind: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_caller_bind", callBind)
    }

    // IMSI绑定
    fun getIMSIBind(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_imsi_bind")
    }

    fun setIMSIBind(IMSIBind: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_imsi_bind", IMSIBind)
    }

    // 子号状态是否上传
    fun getNeedUploadState(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_need_upload_state")
    }

    fun setNeedUploadState(needUploadState: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_need_upload_state", needUploadState)
    }

    // 能获取括号内数值
    fun getNeedUploadNumber(): String? {
        // The string is stored and returned exactly as given; no bracket parsing or number
        // conversion happens in this object.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_need_upload_number")
    }

    fun setNeedUploadNumber(number: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_need_upload_number", number)
    }

    // 录音开关 bool
    fun getRecordLimit(): Boolean {
        // Independent of getRecordForced below; the two flags use different keys and neither
        // getter reads the other.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_record_limit")
    }

    fun setRecordLimit(recordLimit: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_record_limit", recordLimit)
    }


    // 企业网关密码
    fun getEnterpriseServer(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_enterprise_server")
    }

    fun setEnterpriseServer(enterpriseServer: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_enterprise_server", enterpriseServer)
    }

    // 个人服务器（登录应答 personal.server_ip）
    fun getPersonalServer(): String? {
        // Returns whatever setPersonalServer last stored; this object does not read any login
        // response itself.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_personal_server")
    }

    fun setPersonalServer(personalServer: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_personal_server", personalServer)
    }

    // 企业权限  ents为true时才开启短信
    fun setEnterpriseSms(ents: Boolean) {
        // This setter pairs with openEnterpriseSms rather than a getEnterpriseSms; both use the
        // key "sp_enterprise_sms".
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_enterprise_sms", ents)
    }

    fun openEnterpriseSms(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_enterprise_sms")
    }

    // 企业录音强制开启
    fun getRecordForced(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_record_forced")
    }

    fun setRecordForced(recordForced: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_record_forced", recordForced)
    }

    // 企业权限
    fun getCompanyAdmin(): Boolean {
        // The permission flags from here to setForcedFollow each have their own key, and no getter
        // consults another flag, so each must be written separately.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_company_admin")
    }

    fun setCompanyAdmin(companyAdmin: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_company_admin", companyAdmin)
    }

    // 企业权限
    fun getCompanyRightsManagement(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_company_rights_management")
    }

    fun setCompanyRightsManagement(companyRightsManagement: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_company_rights_management", companyRightsManagement)
    }

    // 企业权限
    fun getClientAdmin(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_client_admin")
    }

    fun setClientAdmin(clientAdmin: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_client_admin", clientAdmin)
    }

    // 企业权限
    fun getClientSeaAdmin(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_client_sea_admin")
    }

    fun setClientSeaAdmin(clientSeaAdmin: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_client_sea_admin", clientSeaAdmin)
    }

    // 企业权限
    fun getClientLabelAdmin(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_client_label_admin")
    }

    fun setClientLabelAdmin(clientLabelAdmin: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_client_label_admin", clientLabelAdmin)
    }

    // 企业权限
    fun getForcedFollow(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_forced_follow")
    }

    fun setForcedFollow(forcedFollow: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_forced_follow", forcedFollow)
    }

    fun getSendQuickSms(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_quick_sms")
    }

    fun setSendQuickSms(sendQuickSms: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_quick_sms", sendQuickSms)
    }

    fun getCompanyName(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_company_name")
    }

    fun setCompanyName(companyName: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_company_name", companyName)
    }

    fun getHiddenNumber(userType: Int): Boolean {
        // The user-type check runs first and short-circuits. For example, with userType 2 the
        // result is false and the store is not read. With userType 4 the result is the stored
        // "sp_hidden_number" flag.
        return (userType == 1 || userType == 4) && AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_hidden_number")
    }

    fun setHiddenNumber(hiddenNumber: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_hidden_number", hiddenNumber)
    }

    fun getHiddenNumberSip(): Boolean {
        // The sip and call variants ignore user type and return their own keys directly, unlike
        // getHiddenNumber above.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_hidden_number_sip")
    }

    fun setHiddenNumberSip(hiddenNumber: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_hidden_number_sip", hiddenNumber)
    }

    fun getHiddenNumberCall(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_hidden_number_call")
    }

    fun setHiddenNumberCall(hiddenNumber: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_hidden_number_call", hiddenNumber)
    }

    //高级版转客户跳转
    fun getTransferClient(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_transfer_client")
    }

    fun setTransferClient(transferClient: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_transfer_client", transferClient)
    }

    //高级版删除客户跳转
    fun getDelClient(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_del_client")
    }

    fun setDelClient(delClient: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_del_client", delClient)
    }

    //呼叫通话放行
    fun getCallNetPass(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_call_net_pass")
    }

    fun setCallNetPass(callNetPass: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_call_net_pass", callNetPass)
    }

    //关闭账号类型
    fun getLoginType(): Int {
        // Stored as an Int with no default; isIncompletePayment below derives its answer from this
        // value.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getInt("sp_login_type")
    }

    fun setLoginType(LoginType: Int) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_login_type", LoginType)
    }

    fun isIncompletePayment(): Boolean {
        val loginType = getLoginType()
        // Reads the login type once and compares it. A stored 5 or 6 gives true; a stored 3 gives
        // false. Any change to which types count must be made here.
        return loginType == 5 || loginType == 6
    }

    //是否点击管理员开通crm
    fun isOpenCrm(): Boolean {
        // The getter's name differs from its setter setUserCrm, but both use the key
        // "sp_user_crm".
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_user_crm")
    }

    fun setUserCrm(mUserCrm: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_user_crm", mUserCrm)
    }

    //crm总结报告
    fun getCrmEndTime(): Long {
        // Read with getLong and no default, so the unit and meaning of the number are set by
        // whoever calls setCrmEndTime.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getLong("sp_crm_end_time")
    }

    fun setCrmEndTime(mCrmEndTime: Long) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_crm_end_time", mCrmEndTime)
    }

    fun getAuthorityRange(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_authority_range")
    }

    fun setAuthorityRange(UID: String?) {
        // The parameter is named UID, but its value is stored as the authority range under
        // "sp_authority_range".
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_authority_range", UID)
    }

    //用户id
    fun getLoginId(): String? {
        // Other accessors build store names and keys from this value, so changing it switches
        // which per-user store those accessors use.
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_login_id")
    }

    fun setLoginId(loginId: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_login_id", loginId)
    }

    //用户编号
    fun getLoginEId(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_user_eid")
    }

    fun setLoginEId(eid: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_user_eid", eid)
    }

    //岗位id
    fun getPostID(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_post_id")
    }

    fun setPostID(postID: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_post_id", postID)
    }

    fun getUserName(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_user_name")
    }

    fun setUserName(userName: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_user_name", userName)
    }

    fun getUserAvatar(): String? {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getString("sp_user_avatar")
    }

    fun setUserAvatar(userAvatar: String?) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_user_avatar", userAvatar)
    }

    fun getAgentPlatform(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs")
            .getBoolean("sp_agent_platform")
    }

    fun setAgentPlatform(agentPlatform: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs")
            .put("sp_agent_platform", agentPlatform)
    }

    /**
     * sp_user_prefs
     */
    fun getVosAccount(): String? {
        // The store name comes from a string template, so a null login id becomes the text "null"
        // in the name, per Kotlin templates. Values written under one login id are not seen after
        // setLoginId stores a different one.
        return AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").getString("sp_vos_account")
    }

    fun setVosAccount(vosAccount: String?) {
        AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").put("sp_vos_account", vosAccount)
    }

    fun getVosPassword(): String? {
        return AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").getString("sp_vos_password")
    }

    fun setVosPassword(vosPassword: String?) {
        AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").put("sp_vos_password", vosPassword)
    }

    fun getVosIp(): String? {
        return AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").getString("sp_vos_ip")
    }

    fun setVosIp(vosIp: String?) {
        AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").put("sp_vos_ip", vosIp)
    }

    fun getVosPort(): String? {
        return AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").getString("sp_vos_port")
    }

    fun setVosPort(vosPort: String?) {
        AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").put("sp_vos_port", vosPort)
    }

    fun isVosHave(): Boolean {
        // Each getter call re-reads the login id and its store. The checks short-circuit left to
        // right: with account "a" and an empty ip, the result is false and the port and password
        // are not read.
        return !getVosAccount().isNullOrEmpty()
                && !getVosIp().isNullOrEmpty()
                && !getVosPort().isNullOrEmpty()
                && !getVosPassword().isNullOrEmpty()
    }

    fun isVosOpen(): Boolean {
        // The open flag is separate from isVosHave; a caller can have complete settings with the
        // flag off, or the reverse.
        return AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").getBoolean("sp_vos_open")
    }

    fun setVosOpen(vosOpen: Boolean) {
        AppSPUtils.getInstance("sp_user_prefs${getLoginId()}").put("sp_vos_open", vosOpen)
    }

    //进入线上拨打页拨打时间间隔
    fun getOnlineDialInterval(): String? {
        // This uses the plain "sp_user_prefs" name with no login id, so, unlike the vos settings
        // above, the interval is shared by every login on the device.
        return AppSPUtils.getInstance("sp_user_prefs").getString("sp_online_dial_interval")
    }

    fun setOnlineDialInterval(interval: String?) {
        AppSPUtils.getInstance("sp_user_prefs").put("sp_online_dial_interval", interval)
    }

    /**
     * sp_local_prefs
     */

    //隐私政策是否同意
    fun isPrivacyPolicyAgree(): Boolean {
        // An explicit false default means an unset agreement reads as not agreed.
        return AppSPUtils.getInstance("sp_local_prefs").getBoolean("sp_privacy_policy_agree", false)
    }

    //隐私政策是否同意
    fun setPrivacyPolicyAgree(privacyPolicyAgree: Boolean) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_privacy_policy_agree", privacyPolicyAgree)
    }

    //OC拨打卡片最后一个位置
    fun getOcLastPosition(): String? {
        return AppSPUtils.getInstance("sp_local_prefs").getString("sp_oc_last_position")
    }

    fun setOcLastPosition(position: String?) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_oc_last_position", position)
    }

    fun getClientLabelCache(): String? {
        // The login id goes into the key, not the store name. With login id "42" the key is
        // "sp_client_label42" in the local store, so each login keeps its own cache in one store.
        return AppSPUtils.getInstance("sp_local_prefs").getString("sp_client_label${getLoginId()}")
    }

    fun setClientLabelCache(clientLabel: String?) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_client_label${getLoginId()}", clientLabel)
    }

    //录音助手开关
    fun getAssistantCollect(): Int {
        // The default is 0, so an unset value reads as 0 rather than relying on the AppSPUtils
        // missing-key result.
        return AppSPUtils.getInstance("sp_local_prefs").getInt("sp_assistant_collect", 0)
    }

    fun setAssistantCollect(assistantCollect: Int) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_assistant_collect", assistantCollect)
    }

    //新手引导
    fun isFormTour(): Boolean {
        return AppSPUtils.getInstance("sp_local_prefs").getBoolean("sp_form_tour")
    }

    fun setFormTour(isFormTour: Boolean) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_form_tour", isFormTour)
    }

    //AI引导
    fun isOpenTour(): Boolean {
        // Uses "sp_ai_tour", a key separate from "sp_form_tour", even though the setter parameter
        // is named isFormTour.
        return AppSPUtils.getInstance("sp_local_prefs").getBoolean("sp_ai_tour")
    }

    fun setOpenTour(isFormTour: Boolean) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_ai_tour", isFormTour)
    }

    //自动接听开关
    fun getAutoReceive(): Boolean {
        // Although grouped with local-store accessors, this pair uses "sp_service_prefs".
        return AppSPUtils.getInstance("sp_service_prefs").getBoolean("sp_auto_receive")
    }

    fun setAutoReceive(autoReceive: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs").put("sp_auto_receive", autoReceive)
    }

    /**
     * 存储唯一标识码
     */
    fun getAppDeviceId(): String? {
        // The device id is kept in the local store without the login id, so it is shared across
        // logins on the same install.
        return AppSPUtils.getInstance("sp_local_prefs").getString("sp_app_device_id")
    }

    fun setAppDeviceId(appDeviceId: String?) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_app_device_id", appDeviceId)
    }

    //登录账号
    fun getLoginPhone(): String? {
        // The phone and password go in the local store, apart from the service store, and are read
        // back exactly as they were put.
        return AppSPUtils.getInstance("sp_local_prefs").getString("sp_login_phone")
    }

    fun setLoginPhone(loginPhone: String?) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_login_phone", loginPhone)
    }

    //登录密码
    fun getLoginPass(): String? {
        return AppSPUtils.getInstance("sp_local_prefs").getString("sp_login_pass")
    }

    fun setLoginPass(loginPass: String?) {
        AppSPUtils.getInstance("sp_local_prefs").put("sp_login_pass", loginPass)
    }

    //登录企业下的人员的域名
    fun getLoginVerify(): String? {
        // Unlike the login phone and password above, this value uses the service store.
        return AppSPUtils.getInstance("sp_service_prefs").getString("sp_login_verify")
    }

    fun setLoginVerify(loginVerify: String?) {
        AppSPUtils.getInstance("sp_service_prefs").put("sp_login_verify", loginVerify)
    }

    fun getHttpCookiesInfo(): String? {
        return AppSPUtils.getInstance("sp_local_prefs").getString("http_cookies_info")
    }

    fun setHttpCookiesInfo(url: String?) {
        // The parameter is named url, but the whole string is stored under "http_cookies_info" as
        // given.
        AppSPUtils.getInstance("sp_local_prefs").put("http_cookies_info", url)
    }

    //ocr平台
    fun getOcrType(): Int {
        return AppSPUtils.getInstance("sp_service_prefs").getInt("sp_ocr_type")
    }

    fun setOcrType(chargeWay: Int) {
        // The parameter is named chargeWay, but the Int is stored as the OCR type.
        AppSPUtils.getInstance("sp_service_prefs").put("sp_ocr_type", chargeWay)
    }

    fun getOcrAppkey(): String? {
        return AppSPUtils.getInstance("sp_service_prefs").getString("sp_ocr_appkey")
    }

    fun setOcrAppkey(appkey: String?) {
        AppSPUtils.getInstance("sp_service_prefs").put("sp_ocr_appkey", appkey)
    }

    fun getOcrTokey(): String? {
        return AppSPUtils.getInstance("sp_service_prefs").getString("sp_ocr_tokey")
    }

    fun setOcrTokey(tokey: String?) {
        AppSPUtils.getInstance("sp_service_prefs").put("sp_ocr_tokey", tokey)
    }

    fun getOcrUrl(): String? {
        return AppSPUtils.getInstance("sp_service_prefs").getString("sp_ocr_url")
    }

    fun setOcrUrl(url: String?) {
        AppSPUtils.getInstance("sp_service_prefs").put("sp_ocr_url", url)
    }

    /**
     * 客海 - 是否有分配号上下级权限
     */
    fun getSeaAllocationJurisdiction(): Boolean {
        // These sea keys lack the "sp_" prefix used by most keys here. Other code reading the
        // store must use these exact strings.
        return AppSPUtils.getInstance("sp_service_prefs").getBoolean("sea_allocation_jurisdiction")
    }

    fun setSeaAllocationJurisdiction(isOpen: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs").put("sea_allocation_jurisdiction", isOpen)
    }

    /**
     * 客海 - 领取多条
     */
    fun getSeaReceiveJurisdiction(): Boolean {
        return AppSPUtils.getInstance("sp_service_prefs").getBoolean("sea_receive_jurisdiction")
    }

    fun setSeaReceiveJurisdiction(isOpen: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs").put("sea_receive_jurisdiction", isOpen)
    }

    /**
     * 客海 - 导入数据权限
     */
    fun getSeaImportJurisdiction(): Boolean {
        // The key is "sea_import", which does not follow the "_jurisdiction" suffix of the two
        // keys above.
        return AppSPUtils.getInstance("sp_service_prefs").getBoolean("sea_import")
    }

    fun setSeaImportJurisdiction(isOpen: Boolean) {
        AppSPUtils.getInstance("sp_service_prefs").put("sea_import", isOpen)
    }
}
