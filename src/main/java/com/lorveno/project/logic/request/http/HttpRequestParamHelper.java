/*
 * Builds the HttpRequestParams object for each server call without sending anything. Every builder
 * starts from getCommonParams, which joins a base address with the request type's URL path and
 * installs an empty parameter map that the builder then fills. Plain form calls put their keys
 * straight into that map and use POST. Upload calls instead put their text fields into a nested
 * "paramMap" map, put the file path or list of paths under "file", and switch the method to FILE
 * or FILES. Builders that take no Context go through getSyncParams, which adds the shared id,
 * verify and check_time keys on top of getCommonParams.
 */
package com.lorveno.project.logic.request.http;

import android.content.Context;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.logic.type.HttpMethod;
import com.lorveno.project.logic.type.HttpRequestType;
import com.lorveno.project.utils.AppStringUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数构造
 */
public class HttpRequestParamHelper {
    /**
     * 提交审核信息
     *
     * @param info  审核内容
     * @param files 附件路径
     */
    public static HttpRequestParams SubmitAppRovalInfo(Context context,
                                                       String userId,
                                                       String verify,
                                                       Object info,
                                                       List<String> files) {
        // The "company" folder name changes the URL only when GlobalConstants.isFenbushi is set;
        // otherwise getCommonParams ignores it and uses the single shared base address.
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.SUBMITAPPLY, "company");
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("verify", verify);
        // info is serialised to JSON first, then passed through AppStringUtils.toUnicodeEscape, so
        // the server receives a string rather than the object.
        mapParams.put("info", AppStringUtils.toUnicodeEscape(new Gson().toJson(info)));
        mapParams.put("id", userId);
        // Text fields go into a nested map under "paramMap" rather than at the top level. Every
        // upload builder here uses this layout next to the "file" entry.
        httpRequestParams.getParams().put("paramMap", mapParams);
        // Here "file" holds the whole list of paths, which is why this builder uses FILES while
        // the single-path upload builders use FILE.
        httpRequestParams.getParams().put("file", files );
        httpRequestParams.setMethod(HttpMethod.FILES);
        return httpRequestParams;
    }

    /**
     * 修改头像
     */
    public static HttpRequestParams avatarUpdate(Context context,
                                                 String userId,
                                                 String verify,
                                                 String path) {
        // Uses the same upload layout as SubmitAppRovalInfo, but "file" holds one path string, so
        // the method is FILE; id and verify travel inside paramMap, not as top-level params.
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.AVATARUPDATE, "personal");
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("id", userId);
        mapParams.put("verify", verify);
        httpRequestParams.getParams().put("paramMap", mapParams);
        httpRequestParams.getParams().put("file", path );
        httpRequestParams.setMethod(HttpMethod.FILE);
        return httpRequestParams;
    }

    /**
     * 接口功能：审核接口
     */
    public static HttpRequestParams checking(Context context,
                                             String docid,
                                             String verify,
                                             String opinion,
                                             int status,
                                             SubmitCheckingOfficeBean checkingGroupBeanList) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.CHECKING, "company");
        // Form calls like this one put id and verify directly into the top-level map, unlike the
        // upload builders, which nest them in paramMap.
        httpRequestParams.getParams().put("id", docid);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.getParams().put("status", status);
        // The bean object itself is stored, not a JSON string, so its encoding is left to whatever
        // serialises HttpRequestParams.
        httpRequestParams.getParams().put("info", checkingGroupBeanList);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * app登录配置初始化信息
     */
    public static HttpRequestParams configuration(Context context,
                                                  String docid,
                                                  String verify,
                                                  Object object) {
        // Uses the "init" folder, as getNewVersion does; every other Context builder uses
        // "company" or "personal".
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.CONFIGURATION, "init");
        httpRequestParams.getParams().put("id", docid);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.getParams().put("info", object);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * 接口功能：审核情况接口 获取数据
     */
    public static HttpRequestParams getCheckingSituation(Context context,
                                                         String docid,
                                                         String verify,
                                                         String oem) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.GETCHECKINGSITUATION, "company");
        httpRequestParams.getParams().put("id", docid);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * 查询客户信息（承包项目、跟踪记录、修改记录）
     */
    public static HttpRequestParams getClientRecord(Context context,
                                                    String userId,
                                                    String verify,
                                                    String record,
                                                    String customerid) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.GETCLIENTRECORD, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        // The customer id is sent under the key "clientid", next to the caller's own id and
        // verify.
        httpRequestParams.getParams().put("clientid", customerid);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    //qq二维码上传
    public static HttpRequestParams uploadQqCode(Context context,
                                                 String userId,
                                                 String verify,
                                                 String fliepath) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.UPLOADQQCODE, "personal");
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("verify", verify);
        httpRequestParams.getParams().put("paramMap", params );
        httpRequestParams.getParams().put("file", fliepath);
        httpRequestParams.setMethod(HttpMethod.FILE);
        return httpRequestParams;
    }

    //微信二维码上传
    public static HttpRequestParams uploadWeixin(Context context,
                                                 String userId,
                                                 String verify,
                                                 String fliepath) {
        // Identical to uploadQqCode except for the request type, so only the URL path
        // distinguishes the two uploads.
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.UPLOADWEIXIN, "personal");
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("verify", verify);
        httpRequestParams.getParams().put("paramMap", params );
        httpRequestParams.getParams().put("file", fliepath);
        httpRequestParams.setMethod(HttpMethod.FILE);
        return httpRequestParams;
    }

    //获取职务信息
    public static HttpRequestParams setPosition(Context context,
                                                String userId,
                                                String verify,
                                                String token,
                                                String ids) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.SETPOSITION, "personal");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        // The ids string is sent under the key "indexs".
        httpRequestParams.getParams().put("indexs", ids);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    //工作发日报
    public static HttpRequestParams getWorkReport(Context context,
                                                  String userId,
                                                  String verify,
                                                  String oem,
                                                  long time,
                                                  int pageindex) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.GETWORKREPORT, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        // time is a long put as-is, and the page index goes under the short key "p".
        httpRequestParams.getParams().put("time", time);
        httpRequestParams.getParams().put("p", pageindex);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * 发送短信、邮件
     */
    public static HttpRequestParams sendSMS(Context context,
                                            String userId,
                                            String verify,
                                            String oem,
                                            Object info) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.SENDSMS, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        // info is stored as the raw object here, unlike addContact and updateContact, which store
        // a Gson JSON string.
        httpRequestParams.getParams().put("info", info);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * 获取自定义字段
     */
    public static HttpRequestParams getCustomField(Context context,
                                                   String userId,
                                                   String verify,
                                                   String oem) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.GETCUSTOMFIELD, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    //获取版本号
    public static HttpRequestParams getNewVersion(Context context,
                                                  String userId,
                                                  String verify,
                                                  String oem,
                                                  String flag) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.GETNEWVERSION, "init");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.getParams().put("oem", oem);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    public static HttpRequestParams getVerify(Context context, String message) {
        // This is the only builder that sends no id or verify; the single "message" value is the
        // whole payload.
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.REFER_PHONE, "company");
        httpRequestParams.getParams().put("message", message);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * Stores info as the raw object under "info", together with the usual top-level id and verify,
     * and posts it.
     */
    public static HttpRequestParams setClientAddressBook(Context context,
                                                         String userId,
                                                         String verify,
                                                         String oem,
                                                         Object info) {
        HttpRequestParams httpRequestParams = getCommonParams(context, HttpRequestType.INSERTCUSTOMER, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.getParams().put("info", info);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }


    /**
     * 获取用户信息
     */
    public static HttpRequestParams getUserInfo(String userId, String verify, String serverTime) {
        // Sync builders take no Context because getSyncParams supplies the application instance,
        // so they can be called from code that holds no Context.
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.PERSONAL, "personal", userId, verify, serverTime);
        return httpRequestParams;
    }

    /**
     * 获取公司分组（model 为本地数据版本）
     */
    public static HttpRequestParams getCompenyStructure(String userId, String verify, String model, String serverTime) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.ENTERPRISE, "company", userId, verify, serverTime);
        // Adds only "model" to the shared sync keys. The relation and address-book builders below
        // follow the same pattern, and some of them add a page number as well.
        httpRequestParams.getParams().put("model", model);
        return httpRequestParams;
    }

    /**
     * 获取公司通讯录
     */
    public static HttpRequestParams getCompanyNumber(String userId, String verify, String model, String serverTime) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.COMPANYNUMBER, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        return httpRequestParams;
    }

    /**
     * 获取客户分组
     */
    public static HttpRequestParams getClientRelation(String userId, String verify, String model, String serverTime) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.CUSTOMERGROUP, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        return httpRequestParams;
    }

    /**
     * 获取客户通讯录（page 为页码）
     */
    public static HttpRequestParams getClientAddressBook(String userId, String verify, String model, String serverTime, int page) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.CUSTOMER, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        // The page number is sent under the key "sort", not "page". The same holds for the
        // personal address book, calendar and share builders; getCDR is the one builder that uses
        // "page".
        httpRequestParams.getParams().put("sort", page);
        return httpRequestParams;
    }

    /**
     * 获取个人分组
     */
    public static HttpRequestParams getPersonalRelation(String userId, String verify, String model, String serverTime) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.PERSONALGROUP, "personal", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        return httpRequestParams;
    }

    /**
     * 获取个人通讯录
     */
    public static HttpRequestParams getPersonalAddressBook(String userId, String verify, String model, String serverTime, int page) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.PERSONALDATA, "personal", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        httpRequestParams.getParams().put("sort", page);
        return httpRequestParams;
    }

    /**
     * 获取日程
     */
    public static HttpRequestParams getCalendarLabel(String userId, String verify, String model, String serverTime, int page) {
        // Calendar data uses the "others" folder, and no other builder here does.
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.GET_CALENDAR_DATAS, "others", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        httpRequestParams.getParams().put("sort", page);
        return httpRequestParams;
    }

    /**
     * 获取共享给我的数据
     */
    public static HttpRequestParams shareToMe(String userId, String verify, String model, String serverTime, int page) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.SHARETOME, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("model", model);
        httpRequestParams.getParams().put("sort", page);
        return httpRequestParams;
    }

    /**
     * 获取绑定的电话机（子帐号）列表
     */
    public static HttpRequestParams getTelInfo(String userId, String verify, String serverTime) {
        // Needs nothing beyond the shared sync keys, so the getSyncParams result is returned
        // unchanged.
        return getSyncParams(HttpRequestType.GETTELINFO, "company", userId, verify, serverTime);
    }

    /**
     * 修改电话机震动（status 为开关）
     */
    public static HttpRequestParams changeVibration(String userId, String verify, String serverTime, String mac, int status) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.CHANGEVIBRATION, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        // The on/off status is sent as an int under "vibration", keyed to the phone by "mac".
        httpRequestParams.getParams().put("vibration", status);
        return httpRequestParams;
    }

    /**
     * 修改电话机昵称
     */
    public static HttpRequestParams modifyNickName(String userId, String verify, String serverTime, String mac, String nickName) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.MODIFYNICKNAME, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        httpRequestParams.getParams().put("nickname", nickName);
        return httpRequestParams;
    }

    /**
     * 电话机绑定子帐号手机
     */
    public static HttpRequestParams bindingChildPhone(String userId, String verify, String serverTime, String mac, String mobilePhone) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.BINDINGCHILDPHONE, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        httpRequestParams.getParams().put("mobile", mobilePhone);
        return httpRequestParams;
    }

    /**
     * 获取电话机的联系人
     */
    public static HttpRequestParams getContactList(String userId, String verify, String serverTime, String mac) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.GETCONTACTLIST, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        return httpRequestParams;
    }

    /**
     * 电话机添加联系人
     */
    public static HttpRequestParams addContact(String userId, String verify, String serverTime, String mac, Object info) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.ADDCONTACT, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        // info is converted to a JSON string with Gson here, without the Unicode escaping that
        // SubmitAppRovalInfo applies.
        httpRequestParams.getParams().put("info", new Gson().toJson(info));
        return httpRequestParams;
    }

    /**
     * 电话机修改联系人
     */
    public static HttpRequestParams updateContact(String userId, String verify, String serverTime, String mac, Object info) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.UPDATECONTACT, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        httpRequestParams.getParams().put("info", new Gson().toJson(info));
        return httpRequestParams;
    }

    /**
     * 获取电话机某年某月的通话记录（page 为页码）
     */
    public static HttpRequestParams getCDR(String userId, String verify, String serverTime, String mac, String year, String month, int page) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.GETCDR, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        httpRequestParams.getParams().put("year", year);
        httpRequestParams.getParams().put("month", month);
        // Year and month are strings and page is an int; all four go at the top level next to the
        // sync keys.
        httpRequestParams.getParams().put("page", page);
        return httpRequestParams;
    }

    /**
     * 解绑电话机
     */
    public static HttpRequestParams unBinding(String userId, String verify, String serverTime, String mac) {
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.UNBINDING, "company", userId, verify, serverTime);
        httpRequestParams.getParams().put("mac", mac);
        return httpRequestParams;
    }

    /**
     * 数据同步的公共参数：用户、校验码、服务器时间
     */
    private static HttpRequestParams getSyncParams(HttpRequestType requestType, String ifoldName, String userId,
                                                   String verify, String serverTime) {
        // Uses the application instance as the Context, which getCommonParams only passes on to
        // GlobalConstants.GetIpAddress.
        HttpRequestParams httpRequestParams = getCommonParams(CIOApplication.getInstance(), requestType, ifoldName);
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        // serverTime is sent under "check_time". Every sync builder also gets POST here, so none
        // of them needs to set a method itself.
        httpRequestParams.getParams().put("check_time", serverTime);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }

    /**
     * 通用的参数（除接口名称以外）
     */
    private static HttpRequestParams getCommonParams(Context context, HttpRequestType requestType, String ifoldName) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // When isFenbushi is set, the base address is looked up per folder name ("company",
        // "personal", "init", "others"), so calls in different folders may resolve to different
        // base addresses. Otherwise all calls share one address.
        if (GlobalConstants.isFenbushi) {
            //分布式
            httpRequestParams.setUrl(GlobalConstants.GetIpAddress(context, ifoldName) + requestType.getUrlPath());
        } else {
            httpRequestParams.setUrl(GlobalConstants.GetIpAddress(context) + requestType.getUrlPath());
        }
        // Every builder calls getParams().put right after this returns, so a fresh map must be
        // installed here; each request also gets its own map, and builders never share state.
        httpRequestParams.setParams(new HashMap<>());
        return httpRequestParams;
    }

    /**
     * 群发 IM 文字消息：消息各项（发送人、收信人、内容、类型…）在 information 中
     */
    public static HttpRequestParams massMessageTXT(String userId, String verify, String serverTime, Map<String, String> information) {
        // Reuses the sync keys and merges information in last, so an entry named id, verify or
        // check_time would replace the shared value.
        HttpRequestParams httpRequestParams = getSyncParams(HttpRequestType.MASS_MESSAGE, "company", userId, verify, serverTime);
        httpRequestParams.getParams().putAll(information);
        return httpRequestParams;
    }

    /**
     * 群发 IM 图片消息：图片文件随消息各项一起上传
     */
    public static HttpRequestParams massMessageFile(String userId, String verify, String serverTime, String filePath, Map<String, String> information) {
        HttpRequestParams httpRequestParams = getCommonParams(CIOApplication.getInstance(), HttpRequestType.MASS_MESSAGE, "company");
        // The upload form needs its fields inside paramMap, so getSyncParams is not reused. The
        // message fields are copied first and id, verify and check_time are put after them, so
        // here the shared values win over same-named entries, the opposite of massMessageTXT.
        Map<String, Object> params = new HashMap<>(information);
        params.put("id", userId);
        params.put("verify", verify);
        params.put("check_time", serverTime);
        httpRequestParams.getParams().put("paramMap", params);
        httpRequestParams.getParams().put("file", filePath);
        httpRequestParams.setMethod(HttpMethod.FILE);
        return httpRequestParams;
    }

    /**
     * 获取各数据（通讯录、标签、日程）的服务器版本号
     */
    public static HttpRequestParams getVersion(String userId, String verify, String checkTime) {
        // Sets the same keys and method that getSyncParams would set, but written out directly
        // with the application instance as Context.
        HttpRequestParams httpRequestParams = getCommonParams(CIOApplication.getInstance(), HttpRequestType.GETVERSION, "company");
        httpRequestParams.getParams().put("id", userId);
        httpRequestParams.getParams().put("verify", verify);
        httpRequestParams.getParams().put("check_time", checkTime);
        httpRequestParams.setMethod(HttpMethod.POST);
        return httpRequestParams;
    }
}
