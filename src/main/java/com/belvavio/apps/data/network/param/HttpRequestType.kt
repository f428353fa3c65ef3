/*
 * Holds the backend's relative endpoint paths as compile-time string constants, grouped by a
 * prefix such as Info, Crm, clients, onlineTask or AiTape. As const vals in an object, each value
 * is inlined where it is used, so changing a path means recompiling every caller. No path carries
 * a host or a leading slash.
 */
package com.belvavio.apps.data.network.param

/**
 * Only constants live here, so there is no state and nothing to initialize.
 */
object HttpRequestType {
    /**
     * The constant is named for login, but the path requests get_cti_data, so trace server calls
     * by the path rather than the name.
     */
    const val HTTP_LOGIN = "Info/get_cti_data"
    /**
     * The path asks for getUniversalAppsSet while the name says app module, so go by the path.
     */
    const val HTTP_APP_MODULE = "Info/getUniversalAppsSet"
    const val HTTP_CLIENT_FIELD = "Info/get_clients_field"
    /** 用户个人数据 */
    const val HTTP_USER_INFO = "Info/get_personal_data"
    /** 修改密码 */
    const val HTTP_UPDATE_PASSWORD = "Info/update_password_data"
    /** 发送验证码（无密码） */
    const val HTTP_PASS_VERIFY_CODE_NEW = "Info/SendVerifyNew"
    /** 发送验证码（有密码） */
    const val HTTP_PASS_VERIFY_CODE_OLD = "Info/SendVerifyOld"
    /** 修改用户信息 */
    const val HTTP_UPDATE_USER_INFO = "Info/update_personal_data"
    /** 上传头像地址 */
    const val HTTP_UPLOAD_AVATAR_PICTURE = "Info/avatarUpdate"
    /** 上传微信地址 */
    const val HTTP_UPLOAD_WX_PICTURE = "Info/uploadWeixin"
    /** 上传QQ地址 */
    const val HTTP_UPLOAD_QQ_PICTURE = "Info/uploadQqCode"

    /** 客户签名 */
    const val HTTP_CLIENT_SHARE = "Crm/getShareList"
    /** 查询客户信息 */
    const val HTTP_CLIENT_INFO = "Crm/getClientFind"
    /** 客户标签组 */
    const val HTTP_LABEL_GROUP = "Info/getGroupTags"
    /** 获取部门&公司 */
    const val HTTP_COMPANY_AND_DEPARTMENT = "organization/lists"
    /** 客户新增 */
    const val HTTP_CLIENT_ADD = "Info/insert_customer_data"
    /** 客户添加标签 */
    const val HTTP_CLIENT_BATCH_LABEL = "Info/batchSaveClientTags"
    /** 客户编辑 */
    const val HTTP_CLIENT_UPDATE = "Info/update_customer_data_new"
    /** 重点客户 */
    const val HTTP_COLLECT_CLIENT = "Clients/updateCollect"
    /** 客户删除 */
    const val HTTP_CLIENT_DELETE = "clients/batchMyDelete"
    /** 获取公司列表 */
    const val HTTP_CLIENT_COMPANY_SEARCH = "Info/getCompanyList"
    /** 弃客 */
    const val HTTP_CLIENT_ABANDON = "clients/batchAbandon"
    /** 获取阶段组 */
    const val HTTP_STAGE_LIST = "Info/getStageSet"
    /** 客户下载模版 */
    const val HTTP_CLIENT_DOWN_EXCEL = "clients/downExcel"
    /** 客户导入上传 */
    const val HTTP_CLIENT_IMPORT_FILE = "clients/uploadClientsXls"
    /** 客户提交导入 */
    const val HTTP_CLIENT_IMPORT_SUBMIT = "clients/secondSubmit"
    /** VOS套餐 */
    const val HTTP_VOS_MEAL = "Info/getUserVosList"
    /** 短信发送 */
    const val HTTP_PUSH_TEMPLATE_SMS = "YouYouSms/sendSmsExcelData"
    /** 群发短信列表 */
    const val HTTP_BATCH_SMS_LIST = "YouYouSms/getSmsList"
    /** 绑定手机号码 */
    const val HTTP_UPDATE_MOBILE_PHONE = "Info/updateMobileOk"
    /** 客户池列表 */
    const val HTTP_CLIENT_SEA_LIST = "clients/seas"
    /** 客户池批量领取 */
    const val HTTP_CLIENT_SEA_BATCH_RECEIVE = "clients/batchReceive"
    /** 客户池公私海转移 */
    const val HTTP_CLIENT_SEA_OPERATION_ALLOT = "clients/allot"
    /** 客户捡取 */
    const val HTTP_CLIENT_SEA_OPERATION_RECEIVE = "clients/receive"
    /** 客户公私海 */
    const val HTTP_CLIENT_SEA = "clients/range"
    /** 客户列表 */
    const val HTTP_CLIENT_LIST = "Clients/getCustomerList"
    /** 获取直呼、线路状态 */
    const val HTTP_ONLINE_CALL_DETAILS = "onlineTask/getTaskDetails"
    /** 在线直呼转移 */
    const val HTTP_ONLINE_CLIENTS_TRANSITION = "onlineTask/clientsTransition"
    /** 在线直呼转移校验坐席是否满 */
    const val HTTP_ONLINE_CLIENTS_TRANSITION_CHECK = "onlineTask/clientsTransitionCheck"
    /** 在线直呼添加客户 */
    const val HTTP_ONLINE_ADD_TASK = "onlineTask/addTask"
    /** 在线直呼任务列表 */
    const val HTTP_ONLINE_CALL_LIST = "onlineTask/getTaskList"
    /** 在线直呼编辑 */
    const val HTTP_ONLINE_EDIT_TASK = "onlineTask/editTask"
    /** 在线直呼删除 */
    const val HTTP_ONLINE_DEL_TASK = "onlineTask/delTask"
    /** 在线直呼间隔时间获取 */
    const val HTTP_GET_DIAL_INTERVAL = "onlineTask/getDialInterval"
    /** 在线直呼间隔时间设置 */
    const val HTTP_SET_DIAL_INTERVAL = "onlineTask/setDialInterval"
    /**获取AI算力*/
    const val HTTP_AI_INFO = "AiTape/updateAiInfoToId"


    /**
     * The AiTape paths from here down share the prefix of HTTP_AI_INFO above, and the name here
     * says pool while the path reads getAiCount.
     */
    const val HTTP_AI_POOL = "AiTape/getAiCount"

    /**
     * This is paired with HTTP_SAVE_AI_CONFIG below: one path gets the AI config and the other
     * saves it, so a prefix change must reach both.
     */
    const val HTTP_GET_AI_CONFIG = "AiTape/getAiConfig"

    const val HTTP_SAVE_AI_CONFIG = "AiTape/saveAiConfig"

    /**
     * This is spelled getAIList with a capital AI, unlike getAiCount, and the strings are used
     * exactly as written, so keep the letter case.
     */
    const val HTTP_AI_LIST = "AiTape/getAIList"

}
