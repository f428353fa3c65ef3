/*
 * Collects, as compile-time string constants, the names of four key-value stores and the keys kept
 * in each, grouped as the nested objects LOCAL, SIP, USER and Service. Each nested object opens
 * with its SP_NAME_* store name, and the keys below it belong to that store. Data is persisted
 * under these exact strings, so changing a value strands whatever was already saved under the old
 * one. Renaming only the Kotlin constant leaves stored data reachable.
 */
package com.belvavio.apps.common.constant

/**
 * SP 数据
 *
 */
object SPConfig {
    /**
     * 本地数据
     *
     */
    object LOCAL {
        /**
         * Store name for device-local data such as privacy consent, device ID, login details and
         * page tour flags; every key in LOCAL, down to SP_OC_LAST_POSITION, belongs to it.
         */
        const val SP_NAME_LOCAL_PREFS = "sp_local_prefs"            // 本地数据 SPName

        const val SP_PRIVACY_POLICY_AGREE = "sp_privacy_policy_agree"   // 是否同意隐私政策
        const val SP_APP_DEVICE_ID = "sp_app_device_id"                 // app 设备 ID
        const val SP_LOGIN_PHONE = "sp_login_phone"                     // 登录手机号
        const val SP_LOGIN_PASS = "sp_login_pass"                       // 登录密码
        const val SP_LOGIN_SUCCESS = "sp_login_success"                 // 是否已经登录成功
        const val SP_BATCH_SMS_CARD = "sp_batch_sms_card"               // 批量短信卡槽

        const val SP_FORM_TOUR = "sp_form_tour"                         // 表单页面提示
        const val SP_CLIENT_LABEL = "sp_client_label"                   // 客户标签
        const val SP_ASSISTANT_COLLECT = "sp_assistant_collect"         // 助手工具收藏
        const val HTTP_COOKIES_INFO = "http_cookies_info"               // HTTP cookies 信息
        const val SP_AI_TOUR = "sp_ai_tour"                             // AI 助手提示
        const val SP_OC_LAST_POSITION = "sp_oc_last_position"           // 通话记录上次位置
    }


    /**
     * SIP 数据
     *
     */
    object SIP {
        /**
         * Store name for SIP settings, grouping the three keys declared below it.
         */
        const val SP_NAME_SIP_PREFS = "sp_sip_prefs"            // SIP 数据 SPName

        const val SP_VERIFY_SERVER_CERT = "sp_verify_server_cert"       // 是否校验服务器证书
        const val SP_DND = "sp_dnd"                                     // 是否免打扰
        const val SIP_OBFUSCATION = "sip_Obfuscation"                   // SIP 混淆
    }

    /**
     * 用户数据
     *
     */
    object USER {
        /**
         * Store name for user data, grouping the five SP_VOS_* keys with the online-count interval
         * key.
         */
        const val SP_NAME_USER_PREFS = "sp_user_prefs"              // 用户数据 SPName

        const val SP_VOS_ACCOUNT = "sp_vos_account"                        // vos账号
        const val SP_VOS_PASSWORD = "sp_vos_password"                      // vos密码
        const val SP_VOS_IP = "sp_vos_ip"                                  // vosIp
        const val SP_VOS_PORT = "sp_vos_port"                              // vos端口
        const val SP_VOS_OPEN = "sp_vos_open"                              // vos开启
        const val SP_ONLINE_DIAL_INTERVAL = "sp_online_dial_interval"      // 在线人数统计 间隔
    }

    /**
     * 数据
     *
     */
    object Service {
        /**
         * Store name for the largest group, covering account identity, call-type settings, company
         * permissions, gateway, OCR and upload state.
         */
        const val SP_NAME_SERVICE_PREFS = "sp_service_prefs"          //  数据 SPName

        const val SP_AGENT_PLATFORM = "sp_agent_platform"
        const val SP_USER_EID = "sp_user_eid"                               // 唯一 ID
        const val SP_USER_NAME = "sp_user_name"                             // 用户名称
        const val SP_POST_ID = "sp_post_id"                                 // 岗位ID
        const val SP_QUICK_SMS = "sp_quick_sms"                             // 快捷短信
        const val SP_DIAL_TYPE_RECEIVED = "sp_dial_type_received"           // 呼叫类型 已接
        /**
         * This is a separate key from SP_DIAL_TYPE_RECEIVED, so the older and new received-call
         * settings are stored independently; SP_DIAL_TYPE_MISSED_NEW pairs with
         * SP_DIAL_TYPE_MISSED the same way.
         */
        const val SP_DIAL_TYPE_RECEIVED_NEW = "sp_dial_type_received_new"   // 呼叫类型 已接（新）
        const val SP_DIAL_TYPE_MISSED = "sp_dial_type_missed"               // 呼叫类型 未接
        const val SP_DIAL_TYPE_MISSED_NEW = "sp_dial_type_missed_new"       // 呼叫类型 未接（新）
        const val SP_DIAL_COME_RECEIVED = "sp_dial_come_received"           // 呼叫类型 来电已接
        const val SP_DIAL_COME_MISSED = "sp_dial_come_missed"               // 呼叫类型 来电未接
        const val SP_USER_AVATAR = "sp_user_avatar"                         // 头像
        const val SP_AUTO_RECEIVE = "sp_auto_receive"                       // 自动接听
        const val SP_RECORD_FORCED = "sp_record_forced"                     // 通话录音强制
        const val SP_HIDDEN_NUMBER = "sp_hidden_number"                     // 通话隐藏号码
        const val SP_HIDDEN_NUMBER_CALL = "sp_hidden_number_call"           // 通话隐藏号码（实时外呼）
        const val SP_HIDDEN_NUMBER_SIP = "sp_hidden_number_sip"             // 通话隐藏号码（SIP）
        const val SP_FORCED_FOLLOW = "sp_forced_follow"                     // 转为意向客户后强制跟进
        const val SP_TRANSFER_CLIENT = "sp_transfer_client"                 // 释放客户后强制转公海
        const val SP_DEL_CLIENT = "sp_del_client"                           // 开启公海是否可删除客户
        const val SP_CALL_NET_PASS = "sp_call_net_pass"                     // 是否不使用蜂窝网络进行呼叫
        const val SP_COMPANY_NAME = "sp_company_name"                       // 公司名称
        const val SP_COMPANY_ADMIN = "sp_company_admin"                     // 是否是公司管理员
        const val SP_CRM_END_TIME = "sp_crm_end_time"                       // CRM过期时间
        const val SP_CALL_TIME_MINUTE = "sp_call_time_minute"               // 呼叫时间可用 分钟
        /**
         * The stored value ends in _s although the constant name does not, and SP_CALL_TIME_END
         * does the same; any lookup by raw string must use the value as written.
         */
        const val SP_CALL_TIME_START = "sp_call_time_start_s"               // 呼叫时间段 开始
        const val SP_CALL_TIME_END = "sp_call_time_end_s"                   // 呼叫时间段 结束

        const val SP_ENTERPRISE_SERVER = "sp_enterprise_server"             // 是否开启普通企业服务
        const val SP_ENTERPRISE_SMS = "sp_enterprise_sms"                   // 是否开启企业短信
        const val SP_USER_CRM = "sp_user_crm"                               // 用户 CRM 信息

        const val SP_LOGIN_VERIFY = "sp_login_verify"                       // 登录类型 验证码登录
        const val SP_LOGIN_TYPE = "sp_login_type"                           // 登录类型 登录方式

        const val SP_COMPANY_RIGHTS_MANAGEMENT =
            "sp_company_rights_management"                                  //  用户是否是【权限管理】的可见权限

        const val SP_CLIENT_ADMIN = "sp_client_admin"                       // 是否是【删除客户】的可见权限
        const val SP_CLIENT_LABEL_ADMIN = "sp_client_label_admin"           // 是否是【标签管理】的可见权限
        const val SP_CLIENT_SEA_ADMIN = "sp_client_sea_admin"               // 是否是【公海管理】的可见权限
        /**
         * This value and the two after it lack the sp_ prefix that the other keys carry, so they
         * can only be matched by their exact value, not by that prefix.
         */
        const val SP_SEA_RECEIVE_JURISDICTION = "sea_receive_jurisdiction"  // 是否有【领用客户】的权限
        const val SP_SEA_ALLOCATION_JURISDICTION = "sea_allocation_jurisdiction" // 是否有【分配客户】的权限
        const val SP_SEA_IMPORT = "sea_import"                              // 是否是【客户导入】的可见权限
        const val SP_AUTHORITY_RANGE = "sp_authority_range"                 // 名单查看的权限范围
        const val SP_RECORD_LIMIT = "sp_record_limit"                       // 录音备份资源限制
        const val SP_DIAL_LIMIT = "sp_dial_limit"                           // 外呼限制

        const val SP_GATEWAY_NAME = "sp_gateway_name"                       // 网关名称
        const val SP_GATEWAY_DOMAIN = "sp_gateway_domain"                   // 网关域
        const val SP_OCR_TYPE = "sp_ocr_type"                               // OCR 类型
        const val SP_OCR_URL = "sp_ocr_url"                                 // OCR URL
        const val SP_OCR_APPKEY = "sp_ocr_appkey"                           // OCR APP-KEY
        /**
         * Both the constant name and its value use the spelling tokey; keep them as written, since
         * data is stored under this exact string.
         */
        const val SP_OCR_TOKEY = "sp_ocr_tokey"                             // OCR SIGN-Key
        const val SP_CALLER_BIND = "sp_caller_bind"                         // 是否开启(外呼绑定号码)
        const val SP_IMSI_BIND = "sp_imsi_bind"                             // 是否开启(卡槽绑定号码)

        const val SP_NEED_UPLOAD_STATE = "sp_need_upload_state"             // 是否上传客户号码
        const val SP_NEED_UPLOAD_NUMBER = "sp_need_upload_number"           // 待上传的客户号码
    }
}
