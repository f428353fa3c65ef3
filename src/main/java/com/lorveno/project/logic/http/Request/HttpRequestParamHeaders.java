package com.lorveno.project.logic.http.Request;

import com.lorveno.project.logic.bean.BusinessReportBean;
import com.lorveno.project.logic.bean.UpgradeVersion;
import com.lorveno.project.logic.bean.analysis.AIModular;
import com.lorveno.project.logic.bean.analysis.AXBConfig;
import com.lorveno.project.logic.bean.analysis.AddressSign;
import com.lorveno.project.logic.bean.analysis.AiExcelTask;
import com.lorveno.project.logic.bean.analysis.AppStartPage;
import com.lorveno.project.logic.bean.analysis.OnlineAlive;
import com.lorveno.project.logic.bean.analysis.AppRoval;
import com.lorveno.project.logic.bean.analysis.AppRovalTpl;
import com.lorveno.project.logic.bean.analysis.AudioLrc;
import com.lorveno.project.logic.bean.analysis.BusinessCard;
import com.lorveno.project.logic.bean.analysis.CalendarData;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;
import com.lorveno.project.logic.bean.analysis.CallConfig;
import com.lorveno.project.logic.bean.analysis.Check;
import com.lorveno.project.logic.bean.analysis.CheckNumberSet;
import com.lorveno.project.logic.bean.analysis.CheckSpaceList;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.analysis.ClientAnalysis;
import com.lorveno.project.logic.bean.analysis.ClientCalendarResult;
import com.lorveno.project.logic.bean.analysis.ClientData;
import com.lorveno.project.logic.bean.analysis.ClientDetails;
import com.lorveno.project.logic.bean.analysis.ClientGroup;
import com.lorveno.project.logic.bean.analysis.ClientLabel;
import com.lorveno.project.logic.bean.analysis.ClientStage;
import com.lorveno.project.logic.bean.analysis.CompanyAddressBook;
import com.lorveno.project.logic.bean.analysis.CompanyCardBean;
import com.lorveno.project.logic.bean.analysis.CompanyLabel;
import com.lorveno.project.logic.bean.analysis.CompanyManagementListAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanyManagementRecordAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanySearch;
import com.lorveno.project.logic.bean.analysis.CustomField;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.bean.analysis.EnterpriseWxClient;
import com.lorveno.project.logic.bean.analysis.FeedBackList;
import com.lorveno.project.logic.bean.analysis.FeedBackModular;
import com.lorveno.project.logic.bean.analysis.FileAnalysis;
import com.lorveno.project.logic.bean.analysis.FunnelData;
import com.lorveno.project.logic.bean.analysis.GetWorkData;
import com.lorveno.project.logic.bean.analysis.JKClientCalendar;
import com.lorveno.project.logic.bean.analysis.JkContact;
import com.lorveno.project.logic.bean.analysis.KnowledgeAnalysis;
import com.lorveno.project.logic.bean.analysis.KnowledgeGroup;
import com.lorveno.project.logic.bean.analysis.NewFunnelBean;
import com.lorveno.project.logic.bean.analysis.NewsNotice;
import com.lorveno.project.logic.bean.analysis.Notice;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.analysis.PersonalData;
import com.lorveno.project.logic.bean.analysis.PersonalLabel;
import com.lorveno.project.logic.bean.analysis.PosterBean;
import com.lorveno.project.logic.bean.analysis.PosterPageBean;
import com.lorveno.project.logic.bean.analysis.RankingBean;
import com.lorveno.project.logic.bean.analysis.ResultBean;
import com.lorveno.project.logic.bean.analysis.ServerVersion;
import com.lorveno.project.logic.bean.analysis.ShiYuBean;
import com.lorveno.project.logic.bean.analysis.SipConfig;
import com.lorveno.project.logic.bean.analysis.SmsSum;
import com.lorveno.project.logic.bean.analysis.SmsTpl;
import com.lorveno.project.logic.bean.analysis.StaffStatistic;
import com.lorveno.project.logic.bean.analysis.SystemField;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;
import com.lorveno.project.logic.bean.analysis.WorkCircleRemind;
import com.lorveno.project.logic.bean.analysis.WorkCircleSize;
import com.lorveno.project.logic.bean.analysis.WorkReport;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.analysis.WorkSheetRecord;
import com.lorveno.project.logic.bean.analysis.WorkSheetSize;
import com.lorveno.project.logic.bean.analysis.WxAutoConfigAnalysis;
import com.lorveno.project.logic.bean.analysis.WxBindInfo;
import com.lorveno.project.logic.bean.result.SMSResult;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.logic.bean.submit.SubmitWxCalendar;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.bean.table.WxContact;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HttpRequestParamHeaders {

    /**
     * Unlike the other calls, this one sends the caller's value as the Authorization header and
     * adds no query parameters. A null value drops the header rather than sending it empty. The
     * reply is parsed straight into BusinessCard, without the BaseEntity wrapper.
     */
    @POST
    Observable<BusinessCard> doPost(@Url String url, @Header("Authorization") String value, @Body RequestBody requestBody);

    /**
     * Multipart call whose parts come only from the map, one part per key, named by the key. The
     * map must not be null or hold a null key or value, or Retrofit rejects the call. An empty map
     * also fails, because a multipart body needs at least one part. RequestBody values are sent as
     * they are, and any other value is first passed through the converter registered with
     * Retrofit.
     */
    @POST
    @Multipart
    Observable<BaseEntity> bodyAndFiles(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @PartMap Map<String, Object> listmap);

    /**
     * Shared shape used by most calls below. commUrl, from and oem go out as the query parameters
     * url, from and oem, after any query the url argument already has. A null String leaves its
     * parameter out, but the int version is always sent, 0 included. Query values are
     * percent-encoded here, so commUrl must be passed unencoded: "a=1&b=2" goes out as
     * url=a%3D1%26b%3D2, while an already encoded "%26" would arrive as "%2526". BaseEntity is
     * raw, so the reply's data is not typed and only the wrapper fields are usable.
     */
    @POST
    Observable<BaseEntity> base(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * The reply is returned unwrapped as an org.json object, not a BaseEntity, so the caller reads
     * any envelope fields itself.
     */
    @POST
    Observable<JSONObject> json(@Url String url, @Query("url") String comnUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    @Multipart
    Observable<BaseEntity<AiExcelTask>> upAiexcelTask(@Url String url,@Query("url") String commUrl,@Query("from") String from,@Query("oem") String oem,@Query("version") int vc, @Part MultipartBody.Part filePart, @PartMap Map<String, RequestBody> paramsMap);


    @POST
    Observable<BaseEntity> setCheckingWifi(@Url String url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);
    /**
     * The reply decodes into a list of SubmitLabelBean, the same type insertCustomerData uses.
     */
    @POST
    Observable<BaseEntity<List<SubmitLabelBean>>> setClientAddressBook(@Url String url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);
    @POST
    @Multipart
    Observable<BaseEntity<ResultBean>> avatarUpdate(@Url String url, @Part("url") String commUrl, @Part("image") String from,@Part("filename") String filename, @Part MultipartBody.Part filePart);

    /**
     * Same call as base, but the reply's data is read as an array of strings. A reply whose data
     * is not an array fails to parse.
     */
    @POST
    Observable<BaseEntity<String[]>> baseArray(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * Same call as base, but the reply's data is read as a single string.
     */
    @POST
    Observable<BaseEntity<String>> baseString(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * Same call as base, but the reply's data is kept as an untyped Gson array for the caller to
     * walk.
     */
    @POST
    Observable<BaseEntity<JsonArray>> baseJsonArray(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * The whole reply comes back as a Gson JsonObject with no BaseEntity wrapper, so the caller
     * unpacks the data itself. It takes the same parameters as getCheckWifiList, which returns the
     * typed list instead.
     */
    @POST
    Observable<JsonObject> getCheckWifiListNoObject(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * Both login and userInfo decode into UserInfoModel, so a change to that class affects both
     * replies.
     */
    @POST
    Observable<BaseEntity<UserInfoModel>> login(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * This call and the two after it send only the url and the body. No url, from, oem or version
     * query is added, so any such parameter must already be in the url argument.
     */
    @POST
    Observable<BaseEntity<PosterPageBean>> getDouYinH5Data(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<PosterBean>>> getDouYinData(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<WxBindInfo>> getWxBindInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<UniversalApp>>> application(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<ResultBean>> outClockTime(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST //-- 工作表主页的条目数目
    Observable<BaseEntity<WorkSheetPower>> getWorkSheetPower(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST //--- 工作表入口数目
    Observable<BaseEntity<WorkSheetSize>> getWorkSheetSize(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<WorkSheetList>>> getWorkSheetList(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<WorkSheetRecord>>> getWorkSheetRecord(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    /**
     * Comment replies and knowledge replies are both read into WorkReport.ReplyBean, as is the
     * single reply returned by submitWorkReportReply.
     */
    @POST
    Observable<BaseEntity<List<WorkReport.ReplyBean>>> getWorkSheetComment(@Url String url, @Query("url") String commUrl, @Query("from") String from,@Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST // --工作表变更 -审批 作废 关闭 --转派同事
    Observable<BaseEntity<WorkSheetRecord>> submitWorkSheetChange(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * Both getClientAddressBook and get_CustomerAddressBook decode into lists of ClientData. A
     * change to ClientData affects both calls and getClientInfoForID.
     */
    @POST
    Observable<BaseEntity<List<ClientData>>> getClientAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<PersonalData>>> getPersonalAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<CompanyAddressBook>>> getCompanyAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<ClientData>>> get_CustomerAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<ClientLabel>>> getClientLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<PersonalLabel>>> getPersonalLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<CompanyLabel>>> getCompanyLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<CompanyManagementListAnalysis>> getCompanyManagementList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<CompanyManagementRecordAnalysis>>> getCompanyManagementRecordList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * The reply is read into the same ClientLabel type as getClientLabel, so the structure data
     * must fit that class.
     */
    @POST
    Observable<BaseEntity<List<ClientLabel>>> getCompenyStructure(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<FeedBackModular>>> getFeedBackModular(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<FeedBackList>>> getFeedBackList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);
    @POST
    Observable<BaseEntity<List<SMSResult>>> sendSMS(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SystemField>>> getSystemField(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<CustomField>>> getCustomField(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * The reply's data is an array of arrays and is decoded into one list of CustomFieldJson per
     * inner array. The outer order is kept as the server sends it.
     */
    @POST
    Observable<BaseEntity<List<List<CustomFieldJson>>>> getClientcCustomField(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<ClientDetails>> getClientDetails(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<ClientData>> getClientInfoForID(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<ClientCalendarResult>>> getClientRecordsList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<ClientAnalysis>>> getClientAnalysis(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * This call and the five after it share one reply type, a list of SubmitReturnBean, so a
     * change to that class affects every label and address book write.
     */
    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> insertLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> updateLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> deleteLabel(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> insertAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> updateAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SubmitReturnBean>>> deleteAddressBook(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * Like the three calls above, this one adds no query parameters, only the url and the body.
     */
    @POST
    Observable<BaseEntity<List<SubmitWxCalendar>>> insertWxCalendars(@Url String url, @Body RequestBody content);

    @POST //-- 获取客户分组名称
    Observable<BaseEntity<List<ClientGroup>>> getClientGroup(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 获取工作圈小红点
    Observable<BaseEntity<WorkCircleSize>> getWorkCircleSize(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 工作圈列表
    Observable<BaseEntity<List<WorkCircleRemind>>> getWorkCircleList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 签到获取信息
    Observable<BaseEntity<List<SubmitAddressBean>>> getChekingAddress(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 考勤wifi地址檢測
    Observable<BaseEntity<List<SubmitWifiBean>>> getCheckWifiList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    /**
     * Both this call and checktWork decode into CheckingInfo.
     */
    @POST // 签到
    Observable<BaseEntity<CheckingInfo>> getCheckingSituation(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST // 保存 考勤簽到時間
    Observable<BaseEntity<SubmitCheckingTimeBean>> setCheckingTime(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 考勤任务接口
    Observable<BaseEntity<CheckingInfo>> checktWork(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST 
    Observable<BaseEntity<SubmitCheckingMissionsBean>> postFiles(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<CompanySearch>> getContactCompany(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);
 
    @POST
    Observable<BaseEntity<CompanyCardBean>> companyCardBean(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);
 
    @POST
    Observable<BaseEntity<SmsSum>> getSmsSum(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<SmsTpl>>> getSmsTpl(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<ServerVersion>> getServerVersion(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);
 
    @POST 
    Observable<BaseEntity<CheckNumberSet>> checkNumberSet(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<UpgradeVersion>> getUpgradeVersion(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST  //-- 企业微信客户接口
    Observable<BaseEntity<List<EnterpriseWxClient>>> getEnterpriseWxClient(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    @POST //-- 获取离职外勤状态
    Observable<BaseEntity<List<OutAttendInfo>>> getOutAttendInfo(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    @POST
    Observable<BaseEntity<List<Check>>> updateCheck(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    @POST
    Observable<BaseEntity<UserInfoModel>> userInfo(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);
    
    @POST
    Observable<BaseEntity<List<RankingBean>>> checkRankingList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    @POST //通话配置及业务配置
    Observable<BaseEntity<List<SipConfig>>> getSIPConfig(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    @POST //-- 获取随外APP 列表
    Observable<BaseEntity<List<ShiYuBean>>> getShiYuWhiteList(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody); 

    /**
     * Same parameter shape as the other calls. The reply's data is one CheckSpaceList object, not
     * a list.
     */
    @POST
    Observable<BaseEntity<CheckSpaceList>> CheckSpace(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 获取AXB号码
    Observable<BaseEntity<AXBConfig>> getAXBConfig(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 获取客户的信息
    Observable<BaseEntity<WxContact>> getWxClientInfo(@Url String url, @Query("url") String commUrl,  @Query("from") String from,@Query("oem") String oem, @Query("version") int vc,  @Body RequestBody requestBody);

    @POST //-- 企业微信数据列表
    Observable<BaseEntity<List<WxContact>>> getWxDataList(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<List<StaffStatistic>>> getStaffStatisticData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<ClientStage>>> getStageData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST //-- 回复数据
    Observable<BaseEntity<WorkReport.ReplyBean>> submitWorkReportReply(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<AppRovalTpl>>> getAppRovalTpl(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<AppRoval>>> getAppRovalInfo(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<BusinessReportBean>> getBusinessInfo(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<WorkReport>>> getWorkReport(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<WorkReport>> getWorkReportById(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<List<NewsNotice>>> getSystemMessage(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<CallConfig>> getCallConfig(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<DoorInfoBean>>> getDoors(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<GetWorkData>> getWorkData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<TraceSettingBean>> getTraceSetting(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<FunnelData>>> getFunnelData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<NewFunnelBean>> getNewFunnelData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<CalendarData>>> getCalendarData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<AddressSign>> getAddressSign(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    /**
     * The reply's data is read as a plain string, not as a number. Any numeric use needs parsing
     * by the caller.
     */
    @POST
    Observable<BaseEntity<String>> getH5Size(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<List<JKClientCalendar>>> getJKClientCalendar(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    /**
     * Shares its reply type with setClientAddressBook: a list of SubmitLabelBean.
     */
    @POST
    Observable<BaseEntity<List<SubmitLabelBean>>> insertCustomerData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<AIModular>>> getAIModular(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<List<JkContact>>> getJKNearList(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<KnowledgeAnalysis>>> getKnowledgeData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<KnowledgeGroup>>> getKnowledgeGroup(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<VoiceKeyword>>> getSearchLore(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<WorkReport.ReplyBean>>> getKnowledgeReply(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);


    @POST
    Observable<BaseEntity<AudioLrc>> getAudioData(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<WxAutoConfigAnalysis>> getWxAutoConfig(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<Notice>>> getNoticeInfo(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<FileAnalysis>> getOutAttFile(@Url String _url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody body);

    @POST
    Observable<BaseEntity<List<AppStartPage>>> getAppStartPage(@Url String url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<OnlineAlive>> getAliYunFaceToken(@Url String url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);

    @POST
    Observable<BaseEntity<List<CalendarLabelResult>>> get_Calendar_Datas(@Url String url, @Query("url") String commUrl, @Query("from") String from, @Query("oem") String oem, @Query("version") int vc, @Body RequestBody requestBody);
}
