package com.lorveno.project.logic.http.Request;

/**
 * Server endpoints the client calls, each holding a path relative to the service base. The string
 * is sent exactly as written, so changing its case, underscores or spelling points at a different
 * endpoint. Constant names and paths don't follow each other, so go by the string, not the name.
 */
public enum HttpRequestType {

    /**
     * Paths have no leading slash and no host. The first segment, Info/ or Apptel/, is written
     * into each string.
     */
    CTIDATA("Info/get_cti_data"),//获取CTI数据
    PERSONALDATA("Info/get_personal_data"),//获取个人资料数据
    GETDOORNAME("Info/getDoorName"),//获取门名称
    GETCLIENTINFOWIDTHID("Info/getClientInfoWidthId"),//根据id获取客户信息
    PERSONAL("Info/get_personal"),//获取个人资料
    UPDATEPERSONAL("Info/update_personal_data"),//修改个人资料
    UPDATEPASSWORD("Info/update_password_data"),//修改个人密码
    PAYMENTTELEPHONE("Info/dial_payment_telephone"),//获取支付电话列表
    PERSONALGROUP("Info/get_personal_group"),//获取个人通讯录组
    /**
     * CUSTOMER points at the _New address-book path. The path without that suffix is still
     * reachable through GET_CUSTOMERADDRESSBOOK.
     */
    CUSTOMER("Info/get_CustomerAddressBook_New"),//获取客户联系人列表(新版)
    CLIENTSRECEIVE("Info/getClientsReceive"),//我的接收
    CUSTOMERGROUP("Info/get_company_customer_groups"),//获取企业客户群组
    ENTERPRISE("Info/get_EnterpriseArchitecture"),//获取企业架构
    /**
     * Info/getPersonalData is a different path from PERSONALDATA's Info/get_personal_data, even
     * though the spellings are close.
     */
    BUSINESSREPORT("Info/getPersonalData"),//目前作为业务报表的标识
    GETWORKDATA("Info/getWorkData"),//获取工作数据
    /**
     * These names don't mirror their paths (getLableData, stageInfo). Callers pick a constant, but
     * the server only sees the string.
     */
    GETFUNNELDATA("Info/getLableData"),//获取标签设置
    GETNEWFUNNELDATA("Info/stageInfo"),//获取客户阶段标签
    GETTRACESETTING("Info/get_course_data"),//获取跟进过程设置数据
    SETTRACESETTING("Info/insert_course_data"),//添加跟进过程设置数据
    WorkSheetListCount("Info/getWorkListCount"),//工单列表工单数量
    WorkSheetPower("Info/getPowerList"),//工单权限
    WorkSheetList("Info/getWorkList"),//工单列表(创建，经手)
    WorkSheetState("Info/workSolve"),//工单状态改变(接单(撤单)，已接单(退单)，完成工单(解决或未解决))
    SubmitWorkSheet("Info/workAdd"),//提交工单
    WorkSheetRecord("Info/getExplain"),//工单记录
    WorkSheetComment("Info/getWorkReply"),//工单评论记录
    WorkSheetReply("Info/AddWorkReply"),//工单评论
    WorkSheetChange("Info/sendWorkMsg"),//工单转单
    FeedBackModular("Info/getOpinion"),//获取意见建议模块
    FeedBackData("Info/insertFeedBack"),//添加意见建议
    FeedBackList("Info/getAllFeedBack"),//获取意见建议列表
    CLIENTSTAGE("Info/getStageSet"),//获取客户阶段设置字段
    UPCLIENTSTAGE("Info/stageSave"),//更新阶段字段设置(添加)
    AIMODULAR("Info/getAiProjects"),//获取AI项目
    MODULARFIELD("Info/getAiExcel"),//获取模块字段
    UPAIEXCELTASK("Info/addAiExcel"),//添加Excel任务
    SETPRAISE("Info/getPraise"),//获取好评引导数据
    COMPANYNUMBER("Info/get_company_member"),//获取企业成员
    CONFIGURATION("Info/configuration"),//获取配置信息
    ADDCARDDATA("Info/addCardOCR"),//添加名片识别数据
    SETGETUICLIENTID("Info/setGeTuiClientid"),//给用户增加个推ID
    SETPOSITION("Info/clientSetIndexs"),//设置排序
    CHECKIDANDVERFIY("Info/checkIdAndVerfiy"),//验证用户登录接口
    CHECKUSERBIN("Info/checkUserBin"),//校验用户接口
    INSERTCUSTOMER("Info/insert_customer_data"),//添加客户
    UPDATECUSTOMER("Info/update_customer_data"),//修改客户
    GETCHECKINGINFO("Info/getClockSetting"),//获取考勤设置
    SETCHECKRANGEINFO("Info/setRange"),//设置自动考勤范围
    GETOUTATTENDINFO("Info/getOutAttendInfo"),//获取考勤信息
    GETNEWSNOTICE("Info/get_news_notice"),//获取新闻通知
    GETAPPROVALTPL("Info/getTplData"),//获取审批填写信息
    SETCHECKINGADDRESS("Info/setAddress"),//添加或修改考勤地址
    SUBMITAPPLY("Info/submitApply"),//提交申请
    UPLOADUSBRECORD("Info/uploadUsbRecords"),//上传录音
    SUBMITWORKREPORT("Info/workReport"),//发起工作汇报
    SUBMITWORKREPORTNEWS("Info/workReport_news"),//提交工作汇报动态
    GETAPPLY("Info/getApply"),//获取申请数据
    GETWORKREPORT("Info/getWorkReport"),//获取工作汇报
    GETNOTICEINFO("Info/getNoticeInfo"),//获取通知公告
    GETSYSTEMBULLETIN("Info/getSysNotice"),//获取系统公告
    APPROVERAPPLY("Info/approverApply"),//审批申请
    GETSMSTPL("Info/getSmsTpls"),//获取短信模板
    SENDSMS("Info/userSendSms"),//发送短信
    SUBMITWORKREPLY("Info/workReply"),//提交工作回复
    submitKnowledgeReply("Info/addComment"),//提交知识评论
    getKnowledgeReply("Info/getCommentData"),//获取知识评论
    WORKHAVEREAD("Info/workHaveRead"),//工作已读
    GETWORKREPORTBYID("Info/getWorkReportById"),//根据标识获取工作汇报
    WITHDRAWNAPPLY("Info/withdrawnApply"),//申请撤回
    SETCHECKINGINFO("Info/setClockSetting"),//设置考勤设置
    SETCHECKAUTOINFO("Info/setAttendance"),//设置自动考勤状态
    CLOCKWIFI("Info/clockWifi"),//wifi考勤
    GETCHECKWIFILIST("Info/getWifiMac"),//获取考勤wifi
    GETPERSONALRANK("Info/getPersonalRank"),//获取个人排名
    SETCHEKCINGWIFI("Info/setWifiMac"),//设置wifi
    GETCHEKINGADDRESS("Info/getClockAddress"),//获取考勤地址
    CHECKING("Info/clockTime"),//考勤时间
    OUTCHECKING("Info/outClockTime"),//外出或出差
    GETCHECKDOORLIST("Info/getClockDoor"),//获取门禁考勤列表
    SETCHECKDOORLIST("Info/setDoor"),//设置门禁
    GETCHECKINGSITUATION("Info/getUserNowClock"),//获取当前考勤状态
    DELETECUSTOMER("Info/delete_customer_data"),//删除客户
    INSERTPERSONALGROUPS("Info/insert_personal_groups"),//新建个人通讯录组
    UPDATEPERSONALGROUPS("Info/update_personal_groups"),//修改个人通讯录组
    DELETEPERSONALGROUPS("Info/delete_personal_groups"),//删除个人通讯录组
    INSERTPERSONALADDRESSBOOK("Info/insert_personal_addressbook"),//添加个人通讯录
    UPDATEPERSONALADDRESSBOOK("Info/update_personal_addressbook"),//修改个人通讯录
    DELETE_PERSONAL_ADDRESSBOOK("Info/delete_personal_addressbook"),//删除个人通讯录
    INSERT_COMMUNICATION_SET("Info/insert_communication_set"),//添加通讯设置
    DELE_CALENDAR_LABEL("Info/delete_calendar_data"),//删除日程标签
    UPLOADDOORLOG("Info/uploadDoorLog"),//上传门禁日志
    UPLOADOPERATIONINFO("Info/uploadFunctionData"),//上传操作日志
    REFERCALENDARLABEL("Info/insert_calendar_data"),//添加日程标签
    GET_CALENDAR_DATAS("Info/getCalendarData"),//查询日程数据
    GETCALENDARDAY("Info/getCalendarDaily"),//获取日程按天列表
    GETCLIENTRECORD("Info/getClientRecord"),//获取客户跟进过程
    GETOUTATTFILE("Info/getOutAttFile"),//获取外出语音文件文件名
    OUTCLOCKVOICE("Info/outClockVoice"),//上传外出考勤语音
    GET_CUSTOMERADDRESSBOOK("Info/get_CustomerAddressBook"),//获取客户联系人表
    GETCLIENTCUSTOMFIELD("Info/getFieldByClientids"),//获取自定义字段
    TRANSFER_CLIENT("Info/doTransfer"),//转移客户
    GETCOMPANYCARD("Info/getCompanyCard"),//获取企业分机号
    UPDATE_CALENDARLABEL("Info/update_calendar_data"),//更新日程标签
    REFER_PHONE("Info/SendVerify"),//获取电话验证码
    ADD_USER("Info/ad_personregister"),//添加用户
    SET_MAIN_CALLER("Info/set_main_caller"),//设置主号码
    MODIFYPASSWORDSENDVERIFY("Info/modifyPasswordSendVerify"),//修改密码发送验证码
    FINDPASSWORD("Info/findPassword"),//找回密码
    GETCALENDARTRENDS("Info/getCalendarTrends"),//获取日历动态日期
    SHARETOME("Info/shareToMe"),//分享给我
    SENDNOTICE("Info/sendNotice"),//发送公告
    GETSMSSUM("Info/getSmsSum"),//获取短信个数
    GETAPPLICATION("Info/getApplication"),//获取通用应用
    /**
     * GETH5SIZE maps to get_corner_count, and the name gives no hint of that path.
     */
    GETH5SIZE("Info/get_corner_count"),//获取角标数
    GETWORKCIRCLESIZE("Info/getCountNews"),//获取工作圈未读数
    GETWORKCIRCLELIST("Info/getNewsData"),//获取工作圈列表
    GETSEARCHLORE("Info/getSearchLore"),//获取搜索知识
    GETKEYWORDLORE("Info/getKeywordLore"),//获取搜索知识关键字
    GETCURRENCYAPPLICATION("Info/getUniversalAppsSet"),//获取用户通用应用设置
    GETAPPSTARTPAGE("Info/getAppStartPage"),//获取App启动页
    ALIYUNFACETOKEN("Info/getAliYunFaceToken"),//实名认证：取得人脸认证id
    ALIYUNFACERESULT("Info/setAliYunFaceResult"),//实名认证：上报刷脸结果
    GETVERSION("Info/get_operate_version"),//获取APP版本
    GETNEWVERSION("Info/getNewVersion"),//获取新版本
    ADSENDMESSAGE("Info/AdSendMessage"),//广告群发
    ADSENDMESSAGERETURN("Info/AdSendMessageReturn"),//广告群发返回
    ADDDEPARMENT("Info/addDeparment"),//添加部门
    UPDATEDEPARMENT("Info/updateDepartment"),//修改部门
    DELETEDEPARMENT("Info/deleteDepartment"),//删除部门
    CHECKMOBILEBIN("Info/checkMobileBin"),//检查用户绑定手机
    DYNAMICSIGNIN("Info/dynamicSignIn"),//动态登录
    ADDEMPLOYEE("Info/addEmployee"),//添加員工
    UPDATEORGANIZATION("Info/updateOrganization"),//更新組織
    DELETEORGANIZATION("Info/deleteOrganization"),//删除組織
    ADDCUSTOMERGROUP("Info/addCustomerGroup"),//添加客户群组
    UPDATECUSTOMERGROUP("Info/updateCustomerGroup"),//修改客户群组
    DELETECUSTOMERGROUP("Info/deleteCustomerGroup"),//删除客户群组
    UPLOADLOGCAT("Info/uploadClientLog"),//上传客户端日志
    GET_COMPANY_DATA("Info/get_company_data"),//获取企业信息
    AVATARUPDATE("Info/avatarUpdate"),//上传头像
    UPLOADQQCODE("Info/uploadQqCode"),//上传qq二维码
    UPLOADWEIXIN("Info/uploadWeixin"),//上传微信二维码
    MASS_MESSAGE("Info/getInfoToIm"),//群发消息
    /**
     * From here through MODIFYNICKNAME, the paths sit under Apptel/ instead of Info/.
     */
    GETTELINFO("Apptel/getTelInfo"),//获取座机信息
    CHANGEVIBRATION("Apptel/changeVibration"),//修改震动
    BINDINGCHILDPHONE("Apptel/bindingChildPhone"),//绑定子号码
    GETCONTACTLIST("Apptel/getContactList"),//获取通讯录列表
    ADDCONTACT("Apptel/addContact"),//添加单个通讯录
    UPDATECONTACT("Apptel/updateContact"),//修改通讯录
    GETCDR("Apptel/getcdr"),//获取通话记录
    UNBINDING("Apptel/unBinding"),//解绑子号
    MODIFYNICKNAME("Apptel/modifyNickname"),//修改昵称
    GETSYSTEMKEY("Info/get_systemKey"),//获取系统快捷菜单

    GETCUSTOMFIELD("Info/getCustomField"),//获取客户自定义字段

    KnowledgeData("Info/getLore"),//获取知识库
    KnowledgeGroup("Info/getLoreGroups"),//获取知识库群组

    CheckSpace("Info/checkNumber"),//检查号码
    /**
     * Last constant, so the semicolon that ends the list is here. A new constant goes before it,
     * or this line takes a comma and the new one takes the semicolon.
     */
    AudioData("Info/getAudioData"),
    GETAXBCONFIG("Info/getAxbConfig"),//获取AXB号码配置
    GETCALLCONFIG("Info/getCallConfig"),//通话配置及业务配置
    GETCALLEDMIN("Info/getCalledMin"),//已通话分钟数
    GETGROUPTAGS("Info/getGroupTags"),//客户分组
    GETSIPCONFIG("Info/getSipConfig"),//SIP账号配置
    GETWXSMSTPL("Info/getWxSmsTpls"),//企业微信短信模板
    APPLYCLIENTSHARE("Info/applyClientShare"),//申请共享客户
    BINDCLOUDPHONEASSIGN("Info/bindCloudPhoneAssign"),//绑定云手机漫游号码
    BINDENTERPRISEWXCLIENT("Info/bindEnterpriseWxClient"),//客户绑定企业微信客户
    BINDSHIYUCLOUDPHONE("Info/bindShiYuCloudPhone"),//绑定云手机号码(type 1 世语 2 久话 3 智博)
    CALLCLOUDPHONE("Info/callCloudPhone"),//云手机呼叫
    CALLCLOUDPHONEHUDADA("Info/callCloudPhoneHudada"),//呼哒哒云手机呼叫
    CALLCLOUDPHONESHIYU("Info/callCloudPhoneShiYu"),//世语云手机呼叫
    CHECKDIALLIMIT("Info/checkDialLimit"),//检查呼叫限制
    SETDIALINTERCEPTLIST("Info/setDialInterceptList"),//上传拨号拦截记录
    DELSUBIDLC("Info/delSubidLc"),//删除绑定的子号
    GETCALENDARPLAN("Info/getCalendarPlan"),//获取计划数据
    GETCLIENTDETAILS("Info/getClientDetails"),//获取客户详情
    GETCLOUDPHONELIST("Info/getCloudPhoneList"),//获取云手机号码列表
    GETCOMPANYCLIENTLIST("Info/getCompanyClientList"),//获取企业下的客户
    GETCOMPANYLIST("Info/getCompanyList"),//获取企业管理列表
    GETCOMPANYRECORD("Info/getCompanyRecord"),//获取企业跟进记录
    SEARCHCOMPANY("Info/searchCompany"),//按名称查企业
    GETDOUYINH5("Info/getDouYinH5"),//获取抖音H5页面
    GETDOUYINPOSTER("Info/getDouYinPoster"),//获取抖音海报
    GETENTERPRISEWXNAME("Info/getEnterpriseWxName"),//获取客户绑定的企业微信客户名称
    GETENTERPRISEWXCLIENT("Info/getEnterpriseWxClient"),//获取企业微信客户
    GETJKCLIENTCALENDAR("Info/getJKClientCalendar"),//获取客户的跟进日程
    GETJKCLIENTLIST("Info/getJKClientList"),//获取客户列表
    GETJKNEARLIST("Info/getJKNearList"),//获取最近联系客户
    GETSHIYUSMSVERIFY("Info/getShiYuSmsVerify"),//获取云手机绑定验证码
    GETSHIYUWHITELIST("Info/getShiYuWhiteList"),//获取云手机已绑定号码
    GETCLOUDPHONESMSVERIFY("Info/getCloudPhoneSmsVerify"),//获取云手机短信验证码
    GETSTAFFSTATISTIC("Info/getStaffStatistic"),//获取员工统计
    GETWXBINDINFO("Info/getWxBindInfo"),//获取微信绑定信息
    GETWXCONTACTINFO("Info/getWxContactInfo"),//获取微信好友信息
    GETWXDATALIST("Info/getWxDataList"),//获取微信好友列表
    UPDATECLIENTLABEL("Info/updateClientLabel"),//更新客户标签
    INSERTLATTICEINFO("Info/insertLatticeInfo"),//添加常用应用使用记录
    INSERTWXPHONESTATE("Info/insertWxPhoneState"),//上报微信任务号码状态
    SENDCLOUDPHONEVERIFY("Info/sendCloudPhoneVerify"),//发送云手机漫游验证码
    SENDQUICKSMS("Info/sendQuickSms"),//发送快捷短信
    SENDSMSOFWX("Info/userSendWxSms"),//发送企业微信短信
    SETJKCLIENTSTATUS("Info/setJKClientStatus"),//设置客户状态
    SUBMITWXBINDINFO("Info/submitWxBindInfo"),//客户绑定微信好友
    SWITCHCLOUDPHONEHUDADA("Info/switchCloudPhoneHudada"),//切换呼哒哒云手机号码
    UNBINDCLOUDPHONE("Info/unBindCloudPhone"),//解绑云手机号码
    UNBINDCLOUDPHONEASSIGN("Info/unBindCloudPhoneAssign"),//解绑云手机漫游号码
    UNBINDENTERPRISEWXCLIENT("Info/unBindEnterpriseWxClient"),//客户解绑企业微信客户
    UPAXBNUMBER("Info/upAxbNumber"),//上传AXB号码
    UPDATECOMPANYINFO("Info/updateCompanyInfo"),//修改企业信息
    UPLOADACTIVETIME("Info/uploadActiveTime");//上传活跃时间

    /**
     * Assigned once in the constructor and never changed afterwards in this type.
     */
    private String urlPath;
    HttpRequestType(String urlPath)
    {
        this.urlPath = urlPath;
    }

    /**
     * Returns the relative path exactly as declared. Joining it to a base URL is left to the
     * caller.
     */
    public String getUrlPath()
    {
        return urlPath;
    }
}
