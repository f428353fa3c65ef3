package com.lorveno.project.logic.type;

/**
 * Http访问接口地址
 */
public enum HttpRequestType {
    /**
     * 获取通话记录数据
     */
    CTIDATA("Info/get_cti_data"),
    /**
     * 获取个人配置文件信息
     */
    PERSONALDATA("Info/get_personal_data"),
    /**
     * 获取门组名
     */
    GETDOORNAME("Info/getDoorName"),
    /**
     * 获取个人资料
     */
    PERSONAL("Info/get_personal"),
    /**
     * 修改个人信息
     */
    UPDATEPERSONAL("Info/update_personal_data"),
    /**
     * 修改个人密码
     */
    UPDATEPASSWORD("Info/update_password_data"),
    /**
     * 新建呼叫转移记录
     */
    PAYMENTTELEPHONE("Info/dial_payment_telephone"),
    /**
     * 获取个人联系人分组
     */
    PERSONALGROUP("Info/get_personal_group"),
    /**
     * 获取客户通讯录
     */
    CUSTOMER("Info/get_CustomerAddressBook"),
    /**
     * 获取企业客户分组
     */
    CUSTOMERGROUP("Info/get_company_customer_groups"),
    /**
     * 获取企业架构
     */
    ENTERPRISE("Info/get_EnterpriseArchitecture"),
    /**
     * 获取企业成员
     */
    COMPANYNUMBER("Info/get_company_member"),
    /**
     * 配置文件
     */
    CONFIGURATION("Info/configuration"),
    /**
     * 保存个推客户端id
     */
    SETGETUICLIENTID("Info/setGeTuiClientid"),
    /**
     * 设置快捷键位置
     */
    SETPOSITION("Info/clientSetIndexs"),
    /**
     * 一键绑定
     */
    CHECKIDANDVERFIY("Info/checkIdAndVerfiy"),
    /**
     * 验证绑定
     */
    CHECKUSERBIN("Info/checkUserBin"),
    /**
     * 添加客户
     */
    INSERTCUSTOMER("Info/insert_customer_data"),
    /**
     * 修改客户
     */
    UPDATECUSTOMER("Info/update_customer_data"),
    /**
     * 获取考勤时间
     */
    GETCHECKINGINFO("Info/getClockSetting"),
    /**
     * 设置打卡范围
     */
    SETCHECKRANGEINFO("Info/setRange"),
    /**
     * 设置打卡地址
     */
    SETCHECKINGADDRESS("Info/setAddress"),
    /**
     * 提交申请
     */
    SUBMITAPPLY("Info/submitApply"),
    /**
     * 上传U口插入拔出日志
     */
    UPLOADUSBRECORD("Info/uploadUsbRecords"),
    /**
     * 写日志
     */
    SUBMITWORKREPORT("Info/workReport"),
    /**
     * 申请列表
     */
    GETAPPLY("Info/getApply"),
    /**
     * 工作日志列表
     */
    GETWORKREPORT("Info/getWorkReport"),
    /**
     * 未批准申请数量
     */
    GETNOTICEINFO("Info/getNoticeInfo"),
    /**
     * 批准申请
     */
    APPROVERAPPLY("Info/approverApply"),
    /**
     * 获取已批准短信模板
     */
    GETSMSTPL("Info/getSmsTpls"),
    /**
     * 发送短信
     */
    SENDSMS("Info/userSendSms"),
    /**
     * 提交反馈
     */
    SUBMITWORKREPLY("Info/workReply"),
    /**
     * 阅读日志
     */
    WORKHAVEREAD("Info/workHaveRead"),
    /**
     * 获取日志详情
     */
    GETWORKREPORTBYID("Info/getWorkReportById"),
    /**
     * 撤回申请日志
     */
    WITHDRAWNAPPLY("Info/withdrawnApply"),
    /**
     * 设置考勤时间
     */
    SETCHECKINGINFO("Info/setClockSetting"),
    /**
     * 获取考勤Wifi列表
     */
    GETCHECKWIFILIST("Info/getWifiMac"),
    /**
     * 获取智能排名
     */
    GETPERSONALRANK("Info/getPersonalRank"),
    /**
     * 设置打卡Wifi列表
     */
    SETCHEKCINGWIFI("Info/setWifiMac"),
    /**
     * 获取考勤地址
     */
    GETCHEKINGADDRESS("Info/getClockAddress"),
    /**
     * 手机打卡
     */
    CHECKING("Info/clockTime"),
    /**
     * 手机签退
     */
    OUTCHECKING("Info/outClockTime"),
    /**
     * 获取打卡门禁列表
     */
    GETCHECKDOORLIST("Info/getClockDoor"),
    /**
     * 获取自定义字段
     */
    GETCUSTOMFIELD("Info/getCustomField"),
    /**
     * 新建打卡门禁记录
     */
    SETCHECKDOORLIST("Info/setDoor"),
    /**
     * 获取当前打卡情况
     */
    GETCHECKINGSITUATION("Info/getUserNowClock"),
    /**
     * 删除客户
     */
    DELETECUSTOMER("Info/delete_customer_data"),
    /**
     * 新建个人联系人分组
     */
    INSERTPERSONALGROUPS("Info/insert_personal_groups"),
    /**
     * 更新个人联系人分组
     */
    UPDATEPERSONALGROUPS("Info/update_personal_groups"),
    /**
     * 删除联系人分组
     */
    DELETEPERSONALGROUPS("Info/delete_personal_groups"),
    /**
     * 添加个人联系人
     */
    INSERTPERSONALADDRESSBOOK("Info/insert_personal_addressbook"),
    /**
     * 修改个人联系人
     */
    UPDATEPERSONALADDRESSBOOK("Info/update_personal_addressbook"),
    /**
     * 删除个人联系人
     */
    DELETE_PERSONAL_ADDRESSBOOK("Info/delete_personal_addressbook"),
    /**
     * 通讯录记录
     */
    INSERT_COMMUNICATION_SET("Info/insert_communication_set"),
    /**
     * 删除日历标签
     */
    DELE_CALENDAR_LABEL("Info/delete_calendar_data"),
    /**
     * 上传开门记录
     */
    UPLOADDOORLOG("Info/uploadDoorLog"),
    /**
     * 上传操作信息
     */
    UPLOADOPERATIONINFO("Info/uploadFunctionData"),
    /**
     * 添加日历标签
     */
    REFERCALENDARLABEL("Info/insert_calendar_data"),
    /**
     * 获取拨打记录
     */
    GETCLIENTRECORD("Info/getClientRecord"),
    /**
     * 获取拨打文件
     */
    GETOUTATTFILE("Info/getOutAttFile"),
    /**
     * 获取自定义字段
     */
    GETCLIENTCUSTOMFIELD("Info/getFieldByClientids"),
    /**
     * 获取客户地址簿
     */
    GET_CUSTOMERADDRESSBOOK("Info/get_CustomerAddressBook"),
    /**
     * 获取企业名片
     */
    GETCOMPANYCARD("Info/getCompanyCard"),
    /**
     * 更新日历标签
     */
    UPDATE_CALENDARLABEL("Info/update_calendar_data"),
    /**
     * 上传播放声音的信息
     */
    OUTCLOCKVOICE("Info/outClockVoice"),
    /**
     * 发送验证码
     */
    REFER_PHONE("Info/SendVerify"),
    /**
     * 添加用户
     */
    ADD_USER("Info/ad_personregister"),
    /**
     * 添加客户端主叫号码
     */
    SET_MAIN_CALLER("Info/set_main_caller"),
    /**
     * 修改密码发送
     */
    MODIFYPASSWORDSENDVERIFY("Info/modifyPasswordSendVerify"),
    /**
     * 找回密码
     */
    FINDPASSWORD("Info/findPassword"),
    /**
     * 广播
     */
    SENDNOTICE("Info/sendNotice"),
    /**
     * 获取短信数量
     */
    GETSMSSUM("Info/getSmsSum"),
    /**
     * 获取专属应用
     */
    GETAPPLICATION("Info/getApplication"),
    /**
     * 获取通用应用
     */
    GETCURRENCYAPPLICATION("Info/getUniversalApps"),
    /**
     * 版本更新
     */
    GETNEWVERSION("Info/getNewVersion"),
    /**
     * 获取各数据的服务器版本号（version_info）
     */
    GETVERSION("Info/get_operate_version"),
    /**
     * 推送到客户端
     */
    ADSENDMESSAGE("Info/AdSendMessage"),
    /**
     * 告诉后台收到
     */
    ADSENDMESSAGERETURN("Info/AdSendMessageReturn"),
    /**
     * 添加部门
     */
    ADDDEPARMENT("Info/addDeparment"),
    /**
     * 修改部门
     */
    UPDATEDEPARMENT("Info/updateDepartment"),
    /**
     * 删除部门
     */
    DELETEDEPARMENT("Info/deleteDepartment"),
    /**
     * 验证手机号绑定
     */
    CHECKMOBILEBIN("Info/checkMobileBin"),
    /**
     * 企业动态签名下载
     */
    DYNAMICSIGNIN("Info/dynamicSignIn"),
    /**
     * 添加员工
     */
    ADDEMPLOYEE("Info/addEmployee"),
    /**
     * 更新组织单位（人员）信息
     */
    UPDATEORGANIZATION("Info/updateOrganization"),
    /**
     * 删除组织单位信息
     */
    DELETEORGANIZATION("Info/deleteOrganization"),
    /**
     * 添加客户分组信息
     */
    ADDCUSTOMERGROUP("Info/addCustomerGroup"),
    /**
     * 更新客户分组信息
     */
    UPDATECUSTOMERGROUP("Info/updateCustomerGroup"),
    /**
     * 删除客户分组信息
     */
    DELETECUSTOMERGROUP("Info/deleteCustomerGroup"),
    /**
     * 上传logCat文件
     */
    UPLOADLOGCAT("Info/uploadClientLog"),
    /**
     * 获取企业数据
     */
    GET_COMPANY_DATA("Info/get_company_data"),
    /**
     * 头像更新
     */
    AVATARUPDATE("Info/avatarUpdate"),
    /**
     * 上传QQ二维码
     */
    UPLOADQQCODE("Info/uploadQqCode"),
    /**
     * 上传微信
     */
    UPLOADWEIXIN("Info/uploadWeixin"),
    /**
     * 群发消息
     */
    MASS_MESSAGE("Info/getInfoToIm"),
    /**
     * 获取子帐号列表
     */
    GETTELINFO("Apptel/getTelInfo"),
    /**
     * 修改震动
     */
    CHANGEVIBRATION("Apptel/changeVibration"),
    /**
     * 绑定子账号
     */
    BINDINGCHILDPHONE("Apptel/bindingChildPhone"),

    /**
     * 获取常用联系人、通讯地址簿列表
     */
    GETCONTACTLIST("Apptel/getContactList"),
    /**
     * 添加联系人
     */
    ADDCONTACT("Apptel/addContact"),
    /**
     * 修改联系人
     */
    UPDATECONTACT("Apptel/updateContact"),
    /**
     * 获取通话记录
     */
    GETCDR("Apptel/getcdr"),
    /**
     * 解绑子账号
     */
    UNBINDING("Apptel/unBinding"),
    /**
     * 个人中心修改昵称
     */
    MODIFYNICKNAME("Apptel/modifyNickname");

    /**
     * Relative path of the request, always starting with "Info/" or "Apptel/" and with no leading
     * slash. CUSTOMER and GET_CUSTOMERADDRESSBOOK share "Info/get_CustomerAddressBook", so a path
     * does not identify a single constant.
     */
    private String urlPath;

    /**
     * 获取地址
     */
    public String getUrlPath() {
        // Changing this string changes the endpoint that is used. Renaming a constant does not
        // change it, so constant names such as SETCHEKCINGWIFI and paths such as
        // "Info/addDeparment" are kept as they are written.
        return urlPath;
    }

    /**
     * 构造方法
     */
    private HttpRequestType(String urlPath) {
        // Each constant gets exactly one path, fixed when the enum is loaded.
        this.urlPath = urlPath;
    }
}
