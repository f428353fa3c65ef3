package com.lorveno.project.logic.http.Request;

import com.belvavio.apps.data.room.entity.SettingRenew;
import com.lorveno.project.logic.bean.PassWordBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.bean.submit.SubmitFeedBackAdd;
import com.lorveno.project.logic.bean.submit.SubmitSmsTemplate;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;

import java.util.List;

/**
 * 请求参数构造：每个接口一个方法，接口路径取自 HttpRequestType，参数按名称放入 params，
 * 对象参数放在 "info" 下；记录的 id 为 "data_id"，因为 id / verify / check_time 是登录用户的，由 HttpRequestHelper 统一加入。
 */
public class HttpRequestParamHelper {

    public static HttpRequestParams addCardData(String cardId, String cardInfo) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ADDCARDDATA);
        params.getParams().put("cardId", cardId);
        params.getParams().put("cardInfo", cardInfo);
        return params;
    }

    public static HttpRequestParams getClientRelation(long clientModule) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CUSTOMERGROUP);
        params.getParams().put("clientModule", clientModule);
        return params;
    }

    public static HttpRequestParams addCustomerGroup(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ADDCUSTOMERGROUP);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams updateCustomerGroup(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATECUSTOMERGROUP);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams deleteCustomerGroup(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETECUSTOMERGROUP);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams delClientAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETECUSTOMER);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getPersonalAddressBook(long model, int sort) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.PERSONALDATA);
        params.getParams().put("model", model);
        params.getParams().put("sort", sort);
        return params;
    }

    public static HttpRequestParams addPersonalAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTPERSONALADDRESSBOOK);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams upPersonalAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEPERSONALADDRESSBOOK);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams delPersonalAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETE_PERSONAL_ADDRESSBOOK);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getPersonalRelation(long company_ad_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.PERSONALGROUP);
        params.getParams().put("company_ad_id", company_ad_id);
        return params;
    }

    public static HttpRequestParams addPersonalRelation(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTPERSONALGROUPS);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams upPersonalRelation(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEPERSONALGROUPS);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams delPersonalRelation(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETEPERSONALGROUPS);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams dynamicSignIn(String data) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DYNAMICSIGNIN);
        params.getParams().put("mobile", data);
        return params;
    }

    public static HttpRequestParams getUserInfo() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.PERSONAL);
        return params;
    }

    public static HttpRequestParams getCompenyStructure(long is_account) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ENTERPRISE);
        params.getParams().put("is_account", is_account);
        return params;
    }

    public static HttpRequestParams getCompanyAddressBook(long department_id, int sort) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.COMPANYNUMBER);
        params.getParams().put("department_id", department_id);
        params.getParams().put("sort", sort);
        return params;
    }

    public static HttpRequestParams deleteOrganization(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETEORGANIZATION);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams updateOrganization(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEORGANIZATION);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams addEmployee(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ADDEMPLOYEE);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getCompanyLabel(long company_ad_id, int functionType) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GET_COMPANY_DATA);
        params.getParams().put("company_ad_id", company_ad_id);
        params.getParams().put("functionType", functionType);
        return params;
    }

    public static HttpRequestParams deleteDepartment(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELETEDEPARMENT);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams updateDepartment(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEDEPARMENT);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams AddDepartment(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ADDDEPARMENT);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getCompanyCard(int id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCOMPANYCARD);
        params.getParams().put("data_id", id);
        return params;
    }

    public static HttpRequestParams getClientAddressBook(long model, int sort) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CUSTOMER);
        params.getParams().put("model", model);
        params.getParams().put("sort", sort);
        return params;
    }

    public static HttpRequestParams shareToMe(long model, int sort) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SHARETOME);
        params.getParams().put("model", model);
        params.getParams().put("sort", sort);
        return params;
    }

    public static HttpRequestParams getClientAddressBookReceive() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CLIENTSRECEIVE);
        return params;
    }

    public static HttpRequestParams getWorkCircleList() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWORKCIRCLELIST);
        return params;
    }

    public static HttpRequestParams transferClinet(String model, int isSelf) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.TRANSFER_CLIENT);
        params.getParams().put("model", model);
        params.getParams().put("isSelf", isSelf);
        return params;
    }

    public static HttpRequestParams getClientInfoWidthId(String model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLIENTINFOWIDTHID);
        params.getParams().put("model", model);
        return params;
    }

    public static HttpRequestParams getClientcCustomField(int[] ids) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLIENTCUSTOMFIELD);
        params.getParams().put("ids", ids);
        return params;
    }

    public static HttpRequestParams setClientAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTCUSTOMER);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams delCalendarBean(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELE_CALENDAR_LABEL);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams updataCalendarLabel(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATE_CALENDARLABEL);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams insertCalendar(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.REFERCALENDARLABEL);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams upClientAddressBook(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATECUSTOMER);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams outClockTime(Object model, List<String> lists) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.OUTCHECKING);
        params.getParams().put("model", model);
        params.getParams().put("lists", lists);
        return params;
    }

    public static HttpRequestParams getCalendarDay(String model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCALENDARDAY);
        params.getParams().put("model", model);
        return params;
    }

    public static HttpRequestParams get_Calendar_Data(long id, int functionID, String date, String startTime, String endTime, String group_id, String sort_id, String sub_group_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GET_CALENDAR_DATAS);
        params.getParams().put("data_id", id);
        params.getParams().put("functionID", functionID);
        params.getParams().put("date", date);
        params.getParams().put("startTime", startTime);
        params.getParams().put("endTime", endTime);
        params.getParams().put("group_id", group_id);
        params.getParams().put("sort_id", sort_id);
        params.getParams().put("sub_group_id", sub_group_id);
        return params;
    }

    public static HttpRequestParams get_Calendar_Datas(long id, int functionID, String date, String startTime, String endTime, String group_id, int sort_id, String sub_group_id, String keyword) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GET_CALENDAR_DATAS);
        params.getParams().put("data_id", id);
        params.getParams().put("functionID", functionID);
        params.getParams().put("date", date);
        params.getParams().put("startTime", startTime);
        params.getParams().put("endTime", endTime);
        params.getParams().put("group_id", group_id);
        params.getParams().put("sort_id", sort_id);
        params.getParams().put("sub_group_id", sub_group_id);
        params.getParams().put("keyword", keyword);
        return params;
    }

    public static HttpRequestParams getSystemMessage(long model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETNEWSNOTICE);
        params.getParams().put("model", model);
        return params;
    }

    public static HttpRequestParams getApplication() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETAPPLICATION);
        return params;
    }

    public static HttpRequestParams getNoticeInfo(long businessID, int registerID) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETNOTICEINFO);
        params.getParams().put("businessID", businessID);
        params.getParams().put("registerID", registerID);
        return params;
    }

    public static HttpRequestParams getAIModular() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.AIMODULAR);
        return params;
    }

    public static HttpRequestParams getFeedBackModular() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.FeedBackModular);
        return params;
    }

    public static HttpRequestParams getFeedBackModular(SubmitFeedBackAdd model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.FeedBackData);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams upAiexcelTask(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPAIEXCELTASK);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getWorkReport(long id, int id2) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWORKREPORT);
        params.getParams().put("data_id", id);
        params.getParams().put("id2", id2);
        return params;
    }

    public static HttpRequestParams getLoreKeyword() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETKEYWORDLORE);
        return params;
    }

    public static HttpRequestParams getSearchLore(String keyword) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSEARCHLORE);
        params.getParams().put("keyword", keyword);
        return params;
    }

    public static HttpRequestParams getWorkSheetList(String keyword, int deal_status) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetList);
        params.getParams().put("keyword", keyword);
        params.getParams().put("deal_status", deal_status);
        return params;
    }

    public static HttpRequestParams submitWorkSheet(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SubmitWorkSheet);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams submitWorkSheetChange(String worksheet_id, String content) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetChange);
        params.getParams().put("worksheet_id", worksheet_id);
        params.getParams().put("content", content);
        return params;
    }

    public static HttpRequestParams SubmitWorkReportReply(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SUBMITWORKREPLY);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams SubmitWorkReportInfoNews(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SUBMITWORKREPORTNEWS);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getWorkReportById(int model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWORKREPORTBYID);
        params.getParams().put("model", model);
        return params;
    }

    public static HttpRequestParams setWorkSheetState(String worksheet_id, int state) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetState);
        params.getParams().put("worksheet_id", worksheet_id);
        params.getParams().put("state", state);
        return params;
    }

    public static HttpRequestParams SubmitWorkSheetReply(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetReply);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getWorkSheetListCount() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetListCount);
        return params;
    }

    public static HttpRequestParams getWorkCircleSize() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWORKCIRCLESIZE);
        return params;
    }

    public static HttpRequestParams getWorkSheetComment(String works_heet_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetComment);
        params.getParams().put("works_heet_id", works_heet_id);
        return params;
    }

    public static HttpRequestParams getWorkSheetRecord(String works_heet_id, int version_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetRecord);
        params.getParams().put("works_heet_id", works_heet_id);
        params.getParams().put("version_id", version_id);
        return params;
    }

    public static HttpRequestParams getWorkSheetPower() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WorkSheetPower);
        return params;
    }

    public static HttpRequestParams setPraise(int type, int conmment_id, int is_conmment_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETPRAISE);
        params.getParams().put("type", type);
        params.getParams().put("conmment_id", conmment_id);
        params.getParams().put("is_conmment_id", is_conmment_id);
        return params;
    }

    public static HttpRequestParams getCustomField() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCUSTOMFIELD);
        return params;
    }

    public static HttpRequestParams getKnowledgeGroup(long berfore_group_id, int sort_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.KnowledgeGroup);
        params.getParams().put("berfore_group_id", berfore_group_id);
        params.getParams().put("sort_id", sort_id);
        return params;
    }

    public static HttpRequestParams getKnowledgeData(long group_id, int sort_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.KnowledgeData);
        params.getParams().put("group_id", group_id);
        params.getParams().put("sort_id", sort_id);
        return params;
    }

    public static HttpRequestParams getKnowledgeReply(long group_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.getKnowledgeReply);
        params.getParams().put("group_id", group_id);
        return params;
    }

    public static HttpRequestParams submitKnowledgeReply(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.submitKnowledgeReply);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getUserLogin(String mobile, String passwd, boolean type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CTIDATA);
        params.getParams().put("mobile", mobile);
        params.getParams().put("passwd", passwd);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams checkIdAndVerfiy() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CHECKIDANDVERFIY);
        return params;
    }

    public static HttpRequestParams checkSpace(String value) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CheckSpace);
        params.getParams().put("value", value);
        return params;
    }

    public static HttpRequestParams getVersion() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETVERSION);
        return params;
    }

    public static HttpRequestParams getH5Size() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETH5SIZE);
        return params;
    }

    public static HttpRequestParams getSmsSum() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSMSSUM);
        return params;
    }

    public static HttpRequestParams getSmsTpl(long id, int sort_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSMSTPL);
        params.getParams().put("data_id", id);
        params.getParams().put("sort_id", sort_id);
        return params;
    }

    public static HttpRequestParams getAppRovalTpl(int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETAPPROVALTPL);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getAppRovalInfo(long start_id, int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETAPPLY);
        params.getParams().put("start_id", start_id);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams sendSMSList(List<SubmitSmsTemplate> submitSmsTemplates) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SENDSMS);
        params.getParams().put("info", submitSmsTemplates);
        return params;
    }

    public static HttpRequestParams getCurrencyApplication() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCURRENCYAPPLICATION);
        return params;
    }

    public static HttpRequestParams getModularField(String id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.MODULARFIELD);
        params.getParams().put("data_id", id);
        return params;
    }

    public static HttpRequestParams approverApply(Object approverApply) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.APPROVERAPPLY);
        params.getParams().put("info", approverApply);
        return params;
    }

    public static HttpRequestParams getWorkData(String start_time, String end_time, String type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWORKDATA);
        params.getParams().put("start_time", start_time);
        params.getParams().put("end_time", end_time);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams WorkHaveRead(Object id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WORKHAVEREAD);
        params.getParams().put("info", id);
        return params;
    }

    public static HttpRequestParams getStageData() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CLIENTSTAGE);
        return params;
    }

    public static HttpRequestParams updataStageData(String name, long id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPCLIENTSTAGE);
        params.getParams().put("name", name);
        params.getParams().put("data_id", id);
        return params;
    }

    public static HttpRequestParams insertDoorOperation(Object config) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPLOADDOORLOG);
        params.getParams().put("info", config);
        return params;
    }

    public static HttpRequestParams getOutAttendInfo(String email, String password, String smtpHost, String smtpHostPort, String smtpSsl, String smtpTls) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETOUTATTENDINFO);
        params.getParams().put("email", email);
        params.getParams().put("password", password);
        params.getParams().put("smtpHost", smtpHost);
        params.getParams().put("smtpHostPort", smtpHostPort);
        params.getParams().put("smtpSsl", smtpSsl);
        params.getParams().put("smtpTls", smtpTls);
        return params;
    }

    public static HttpRequestParams getOutAttFile(String file_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETOUTATTFILE);
        params.getParams().put("file_id", file_id);
        return params;
    }

    public static HttpRequestParams getFeedBackList(long customer_id, int sort_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.FeedBackList);
        params.getParams().put("customer_id", customer_id);
        params.getParams().put("sort_id", sort_id);
        return params;
    }

    public static HttpRequestParams getChekingAddress() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCHEKINGADDRESS);
        return params;
    }

    public static HttpRequestParams setCheckingRange(String num) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKRANGEINFO);
        params.getParams().put("num", num);
        return params;
    }

    public static HttpRequestParams setCheckingAddress(List<SubmitAddressBean> submitAddressBeans) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKINGADDRESS);
        params.getParams().put("info", submitAddressBeans);
        return params;
    }

    public static HttpRequestParams getCheckWifiList() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCHECKWIFILIST);
        return params;
    }

    public static HttpRequestParams setCheckingWifi(List<SubmitWifiBean> bodyObject) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHEKCINGWIFI);
        params.getParams().put("info", bodyObject);
        return params;
    }

    public static HttpRequestParams checkAutoForWifi(String wifiId, String wifi, String ssip, String MarkedAddress, int is_auto, String latitude, String longitude) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CLOCKWIFI);
        params.getParams().put("wifiId", wifiId);
        params.getParams().put("wifi", wifi);
        params.getParams().put("ssip", ssip);
        params.getParams().put("MarkedAddress", MarkedAddress);
        params.getParams().put("is_auto", is_auto);
        params.getParams().put("latitude", latitude);
        params.getParams().put("longitude", longitude);
        return params;
    }

    public static HttpRequestParams paymentTelephone(PaymentTelBean model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.PAYMENTTELEPHONE);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams withdrawnApply(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.WITHDRAWNAPPLY);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams upDataUserInfo(Object time) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEPERSONAL);
        params.getParams().put("info", time);
        return params;
    }

    public static HttpRequestParams upDataPassWord(PassWordBean model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATEPASSWORD);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams setPosition(String content) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETPOSITION);
        params.getParams().put("content", content);
        return params;
    }

    public static HttpRequestParams getAppStartPage() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETAPPSTARTPAGE);
        return params;
    }

    public static HttpRequestParams getAliYunFaceToken(String name, String idcard, String metaInfos) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ALIYUNFACETOKEN);
        params.getParams().put("name", name);
        params.getParams().put("idcard", idcard);
        params.getParams().put("meta_infos", metaInfos);
        return params;
    }

    public static HttpRequestParams getAliYunFaceSuccess(String outerOrderNo, int result) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.ALIYUNFACERESULT);
        params.getParams().put("outer_order_no", outerOrderNo);
        params.getParams().put("result", result);
        return params;
    }

    public static HttpRequestParams getFunnelData(String start_time, String end_time, String businessId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETFUNNELDATA);
        params.getParams().put("start_time", start_time);
        params.getParams().put("end_time", end_time);
        params.getParams().put("businessId", businessId);
        return params;
    }

    public static HttpRequestParams getNewFunnelData(String time, String business_id, String key_id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETNEWFUNNELDATA);
        params.getParams().put("time", time);
        params.getParams().put("business_id", business_id);
        params.getParams().put("key_id", key_id);
        return params;
    }

    public static HttpRequestParams getAudioData(int location, int countNum) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.AudioData);
        params.getParams().put("location", location);
        params.getParams().put("countNum", countNum);
        return params;
    }

    public static HttpRequestParams getBusinessInfo(String regularity, String time, String begainTime, String endTime, String business_type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.BUSINESSREPORT);
        params.getParams().put("regularity", regularity);
        params.getParams().put("time", time);
        params.getParams().put("begainTime", begainTime);
        params.getParams().put("endTime", endTime);
        params.getParams().put("business_type", business_type);
        return params;
    }

    public static HttpRequestParams getSystemKey() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSYSTEMKEY);
        return params;
    }

    public static HttpRequestParams setCheckAutoInfo(Object setTraceSettingBean) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKAUTOINFO);
        params.getParams().put("info", setTraceSettingBean);
        return params;
    }

    public static HttpRequestParams updateCheck(Object model) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKINGINFO);
        params.getParams().put("info", model);
        return params;
    }

    public static HttpRequestParams getTraceSetting() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETTRACESETTING);
        return params;
    }

    public static HttpRequestParams setTraceSetting(TraceSettingBean setTraceSettingBean) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETTRACESETTING);
        params.getParams().put("info", setTraceSettingBean);
        return params;
    }

    public static HttpRequestParams insertOperationInfo(Object config) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPLOADOPERATIONINFO);
        params.getParams().put("info", config);
        return params;
    }

    public static HttpRequestParams getCheckDoorList() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCHECKDOORLIST);
        return params;
    }

    public static HttpRequestParams getDoorInfo() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETDOORNAME);
        return params;
    }

    public static HttpRequestParams setCheckDoorList(List<DoorInfoBean> setTraceSettingBean) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKDOORLIST);
        params.getParams().put("info", setTraceSettingBean);
        return params;
    }

    public static HttpRequestParams publish(SystemReceiver id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SENDNOTICE);
        params.getParams().put("info", id);
        return params;
    }

    public static HttpRequestParams getSystemBulletin(long id) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSYSTEMBULLETIN);
        params.getParams().put("data_id", id);
        return params;
    }

    public static HttpRequestParams get_CustomerAddressBook(int isMyself, String customerName, String customerPhone, String customerCompany, int ranking, long stageId, int position) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GET_CUSTOMERADDRESSBOOK);
        params.getParams().put("isMyself", isMyself);
        params.getParams().put("customerName", customerName);
        params.getParams().put("customerPhone", customerPhone);
        params.getParams().put("customerCompany", customerCompany);
        params.getParams().put("ranking", ranking);
        params.getParams().put("stageId", stageId);
        params.getParams().put("position", position);
        return params;
    }

    public static HttpRequestParams getCheckingSituation() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCHECKINGSITUATION);
        return params;
    }

    public static HttpRequestParams getCheckingInfo() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCHECKINGINFO);
        return params;
    }

    public static HttpRequestParams setCheckingTime(SubmitCheckingTimeBean bodyObservers) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETCHECKINGINFO);
        params.getParams().put("info", bodyObservers);
        return params;
    }

    public static HttpRequestParams getCheckRankingList() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETPERSONALRANK);
        return params;
    }

    public static HttpRequestParams checking(int l_position, SubmitCheckingOfficeBean submitCheckingOfficeBean) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CHECKING);
        params.getParams().put("l_position", l_position);
        params.getParams().put("info", submitCheckingOfficeBean);
        return params;
    }

    public static HttpRequestParams getAXBConfig() {
        return new HttpRequestParams(HttpRequestType.GETAXBCONFIG);
    }

    public static HttpRequestParams getCallConfig() {
        return new HttpRequestParams(HttpRequestType.GETCALLCONFIG);
    }

    public static HttpRequestParams getCalledMin() {
        return new HttpRequestParams(HttpRequestType.GETCALLEDMIN);
    }

    public static HttpRequestParams getClientLabelGroup() {
        return new HttpRequestParams(HttpRequestType.GETGROUPTAGS);
    }

    public static HttpRequestParams getSIPConfig() {
        return new HttpRequestParams(HttpRequestType.GETSIPCONFIG);
    }

    public static HttpRequestParams getSmsTplOfWx() {
        return new HttpRequestParams(HttpRequestType.GETWXSMSTPL);
    }

    public static HttpRequestParams uploadActiveTime() {
        return new HttpRequestParams(HttpRequestType.UPLOADACTIVETIME);
    }

    public static HttpRequestParams applyClientShare(String clientsId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.APPLYCLIENTSHARE);
        params.getParams().put("clientsId", clientsId);
        return params;
    }

    public static HttpRequestParams bindCloudPhoneAssign(String assign, String verificationCode) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.BINDCLOUDPHONEASSIGN);
        params.getParams().put("assign", assign);
        params.getParams().put("verificationCode", verificationCode);
        return params;
    }

    public static HttpRequestParams bindEnterpriseWxClient(String corpid, String externalUserid, String clientId, String userid) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.BINDENTERPRISEWXCLIENT);
        params.getParams().put("corpid", corpid);
        params.getParams().put("externalUserid", externalUserid);
        params.getParams().put("clientId", clientId);
        params.getParams().put("userid", userid);
        return params;
    }

    public static HttpRequestParams bindShiYuCloudPhoneAssign(String phone, String verificationCode, int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.BINDSHIYUCLOUDPHONE);
        params.getParams().put("phone", phone);
        params.getParams().put("verificationCode", verificationCode);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams callCloudPhone(String callee) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CALLCLOUDPHONE);
        params.getParams().put("callee", callee);
        return params;
    }

    public static HttpRequestParams callCloudPhoneHudada(String callee) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CALLCLOUDPHONEHUDADA);
        params.getParams().put("callee", callee);
        return params;
    }

    public static HttpRequestParams callCloudPhoneShiYu(String assigns, String callee, String xPhone, int callType, String subId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CALLCLOUDPHONESHIYU);
        params.getParams().put("assigns", assigns);
        params.getParams().put("callee", callee);
        params.getParams().put("xPhone", xPhone);
        params.getParams().put("callType", callType);
        params.getParams().put("subId", subId);
        return params;
    }

    public static HttpRequestParams checkDialLimit(String callee) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CHECKDIALLIMIT);
        params.getParams().put("callee", callee);
        return params;
    }

    public static HttpRequestParams setDialInterceptList(List<com.lorveno.project.logic.bean.table.DialIntercept> list) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETDIALINTERCEPTLIST);
        params.getParams().put("info", list);
        return params;
    }

    public static HttpRequestParams delSubidLc(String lcbId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.DELSUBIDLC);
        params.getParams().put("lcbId", lcbId);
        return params;
    }

    public static HttpRequestParams getCalendarPlan(long version, int page, String beginTime, String endTime) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCALENDARPLAN);
        params.getParams().put("version", version);
        params.getParams().put("page", page);
        params.getParams().put("beginTime", beginTime);
        params.getParams().put("endTime", endTime);
        return params;
    }

    public static HttpRequestParams getClientData(long version, int page) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.CUSTOMER);
        params.getParams().put("version", version);
        params.getParams().put("page", page);
        return params;
    }

    public static HttpRequestParams getClientDataForShare(int page) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SHARETOME);
        params.getParams().put("page", page);
        return params;
    }

    public static HttpRequestParams getClientDetailsData(String clientId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLIENTDETAILS);
        params.getParams().put("clientId", clientId);
        return params;
    }

    public static HttpRequestParams getClientRecordsList(String clientId, String recordType) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLIENTRECORD);
        params.getParams().put("clientId", clientId);
        params.getParams().put("recordType", recordType);
        return params;
    }

    public static HttpRequestParams getCloudPhoneList(int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLOUDPHONELIST);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getCompanyManagementClientList(long companyId, String range) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCOMPANYCLIENTLIST);
        params.getParams().put("companyId", companyId);
        params.getParams().put("range", range);
        return params;
    }

    public static HttpRequestParams getCompanyManagementList(String range, String keyword, String sort, int start, int count) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCOMPANYLIST);
        params.getParams().put("range", range);
        params.getParams().put("keyword", keyword);
        params.getParams().put("sort", sort);
        params.getParams().put("start", start);
        params.getParams().put("count", count);
        return params;
    }

    public static HttpRequestParams getCompanyManagementRecordList(long companyId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCOMPANYRECORD);
        params.getParams().put("companyId", companyId);
        return params;
    }

    public static HttpRequestParams getContactCompany(String keyword, String jurisdiction) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SEARCHCOMPANY);
        params.getParams().put("keyword", keyword);
        params.getParams().put("jurisdiction", jurisdiction);
        return params;
    }

    public static HttpRequestParams getDouYinH5(String account, String userId, int page) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETDOUYINH5);
        params.getParams().put("account", account);
        params.getParams().put("userId", userId);
        params.getParams().put("page", page);
        return params;
    }

    public static HttpRequestParams getDouYinPoster(String account, String userId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETDOUYINPOSTER);
        params.getParams().put("account", account);
        params.getParams().put("userId", userId);
        return params;
    }

    public static HttpRequestParams getEnterpriseWxCName(String clientId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETENTERPRISEWXNAME);
        params.getParams().put("clientId", clientId);
        return params;
    }

    public static HttpRequestParams getEnterpriseWxClient(String chatId, String keyword, int page) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETENTERPRISEWXCLIENT);
        params.getParams().put("chatId", chatId);
        params.getParams().put("keyword", keyword);
        params.getParams().put("page", page);
        return params;
    }

    public static HttpRequestParams getJKClientCalendar(String phone) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETJKCLIENTCALENDAR);
        params.getParams().put("phone", phone);
        return params;
    }

    public static HttpRequestParams getJKClientList(int start, int count) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETJKCLIENTLIST);
        params.getParams().put("start", start);
        params.getParams().put("count", count);
        return params;
    }

    public static HttpRequestParams getJKNearList() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETJKNEARLIST);
        return params;
    }

    public static HttpRequestParams getShiYuSmsVerification(String phone, int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSHIYUSMSVERIFY);
        params.getParams().put("phone", phone);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getShiYuWhiteList(int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSHIYUWHITELIST);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getLocationCallPhone(String imsi, String phone) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETLOCATIONCALLPHONE);
        params.getParams().put("imsi", imsi);
        params.getParams().put("phone", phone);
        return params;
    }

    public static HttpRequestParams getLocationCallPhoneVerify(String phone, String callNumber, String imsi) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETLOCATIONCALLPHONEVERIFY);
        params.getParams().put("phone", phone);
        params.getParams().put("xnumber", callNumber);
        params.getParams().put("imsi", imsi);
        return params;
    }

    public static HttpRequestParams simBindPhone(String imsi, String phone, int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SIMBINDPHONE);
        params.getParams().put("imsi", imsi);
        params.getParams().put("phone", phone);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getAgentClientsList(SettingRenew query) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETAGENTCLIENTSLIST);
        params.getParams().put("enterpriseType", query.getEnterpriseType());
        params.getParams().put("enterpriseName", query.getEnterpriseName());
        params.getParams().put("enterpriseId", query.getEnterpriseId());
        params.getParams().put("enterprisePhone", query.getEnterprisePhone());
        params.getParams().put("crmType", query.getCrmType());
        params.getParams().put("realName", query.getRealName());
        params.getParams().put("chargeType", query.getChargeType());
        params.getParams().put("depot", query.getDepot());
        params.getParams().put("sortType", query.getSortType());
        params.getParams().put("sortTime", query.getSortTime());
        params.getParams().put("page", query.getPage());
        params.getParams().put("limit", query.getLimit());
        return params;
    }

    public static HttpRequestParams getOrgCrmOrder() {
        return new HttpRequestParams(HttpRequestType.GETORGCRMORDER);
    }

    public static HttpRequestParams setOrgCrmData(String orderId, Integer[] ids) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETORGCRMDATA);
        params.getParams().put("order_id", orderId);
        params.getParams().put("user_ids", ids);
        return params;
    }

    public static HttpRequestParams getSmsVerification(String phone) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETCLOUDPHONESMSVERIFY);
        params.getParams().put("phone", phone);
        return params;
    }

    public static HttpRequestParams getStaffStatisticData(String jurisdiction, String beginTime, String endTime, int type) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETSTAFFSTATISTIC);
        params.getParams().put("jurisdiction", jurisdiction);
        params.getParams().put("beginTime", beginTime);
        params.getParams().put("endTime", endTime);
        params.getParams().put("type", type);
        return params;
    }

    public static HttpRequestParams getWxBindInfo(String account, String userId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWXBINDINFO);
        params.getParams().put("account", account);
        params.getParams().put("userId", userId);
        return params;
    }

    public static HttpRequestParams getWxContactInfo(String wxId, String imei) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWXCONTACTINFO);
        params.getParams().put("wxId", wxId);
        params.getParams().put("imei", imei);
        return params;
    }

    public static HttpRequestParams getWxDataList(String wxId, String imei) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETWXDATALIST);
        params.getParams().put("wxId", wxId);
        params.getParams().put("imei", imei);
        return params;
    }

    public static HttpRequestParams insertCustomerData(List list) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTCUSTOMER);
        params.getParams().put("info", list);
        return params;
    }

    public static HttpRequestParams updateClientLabel(String clientId, String labels) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATECLIENTLABEL);
        params.getParams().put("client_id", clientId);
        params.getParams().put("label", labels);
        return params;
    }

    public static HttpRequestParams insertLatticeInfo(List list) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTLATTICEINFO);
        params.getParams().put("info", list);
        return params;
    }

    public static HttpRequestParams insertWxPhoneState(String taskId, String postId, String cid, String phone, int state) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.INSERTWXPHONESTATE);
        params.getParams().put("taskId", taskId);
        params.getParams().put("postId", postId);
        params.getParams().put("cid", cid);
        params.getParams().put("phone", phone);
        params.getParams().put("state", state);
        return params;
    }

    public static HttpRequestParams sendCloudPhoneVerification(String assign) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SENDCLOUDPHONEVERIFY);
        params.getParams().put("assign", assign);
        return params;
    }

    public static HttpRequestParams sendQuickSms(String callee) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SENDQUICKSMS);
        params.getParams().put("callee", callee);
        return params;
    }

    public static HttpRequestParams sendSMSofWx(String phone, String id, int type, String message, String sendDate) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SENDSMSOFWX);
        params.getParams().put("phone", phone);
        params.getParams().put("data_id", id);
        params.getParams().put("type", type);
        params.getParams().put("message", message);
        params.getParams().put("sendDate", sendDate);
        return params;
    }

    public static HttpRequestParams setJKClientStatus(String clientId, String flag) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SETJKCLIENTSTATUS);
        params.getParams().put("clientId", clientId);
        params.getParams().put("flag", flag);
        return params;
    }

    public static HttpRequestParams submitWxBindInfo(String id, String clientId, int type, String localName, String netName) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SUBMITWXBINDINFO);
        params.getParams().put("data_id", id);
        params.getParams().put("clientId", clientId);
        params.getParams().put("type", type);
        params.getParams().put("localName", localName);
        params.getParams().put("netName", netName);
        return params;
    }

    public static HttpRequestParams switchBindCloudPhoneHudadaAssign(String number) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.SWITCHCLOUDPHONEHUDADA);
        params.getParams().put("number", number);
        return params;
    }

    public static HttpRequestParams unBindCloudPhone(String number) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UNBINDCLOUDPHONE);
        params.getParams().put("number", number);
        return params;
    }

    public static HttpRequestParams unBindCloudPhoneAssign() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UNBINDCLOUDPHONEASSIGN);
        return params;
    }

    public static HttpRequestParams unBindEnterpriseWxClient(String clientId) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UNBINDENTERPRISEWXCLIENT);
        params.getParams().put("clientId", clientId);
        return params;
    }

    public static HttpRequestParams upAXBNumber(String number) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPAXBNUMBER);
        params.getParams().put("number", number);
        return params;
    }

    public static HttpRequestParams updateClientAddressBookNew(List list, boolean isNew) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATECUSTOMER);
        params.getParams().put("info", list);
        params.getParams().put("isNew", isNew);
        return params;
    }

    public static HttpRequestParams updateCompanyInfo(Object info) {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.UPDATECOMPANYINFO);
        params.getParams().put("info", info);
        return params;
    }

    public static HttpRequestParams upgradeVersion() {
        HttpRequestParams params = new HttpRequestParams(HttpRequestType.GETNEWVERSION);
        return params;
    }
}
