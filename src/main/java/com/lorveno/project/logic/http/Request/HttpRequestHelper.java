/*
 * Sends the app's JSON requests to its backend through RxJava. Most public methods follow the same
 * steps. They ask HttpRequestParamHelper for an HttpRequestParams holding a path, a from value and
 * a parameter map, then add the stored login id, verify and check_time through
 * requestParamsWrapper and serialize the map with Gson. That one JSON string is both the request
 * body and, through BeanUtils.md532 cut to eight characters, the sign sent with it, so every
 * parameter must be in the map before serialization. The url is the path appended to a prefix that
 * getBaseUrl picks by a service name such as company, personal, others or init, and the call goes
 * to a Retrofit-built HttpRequestParamHeaders method together with BuildConfig.FLAVOR and
 * BuildConfig.VERSION_CODE. getData subscribes on the IO scheduler and delivers results to the
 * caller's DisposableObserver on the main thread or an IO thread, and the later methods share
 * these steps through the private post helper.
 */
package com.lorveno.project.logic.http.Request;

import retrofit2.Retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.BuildConfig;
import com.lorveno.project.common.GlobalConstants;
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
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.utils.StringUtil;
import com.belvavio.apps.data.room.entity.SettingRenew;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Keeps no request state between calls: each method creates its own Gson, RequestBody and
 * parameter object, and httpRequestParamHeaders, set once in the constructor, is the only field
 * any method reads. The public names updateClientLabel, checking, checkSpace, getCalendarData and
 * callCloudPhoneShiYu each have two overloads, so a call is resolved by its argument count and
 * types, and the overloads can differ in prefix, thread and interface method.
 */
public class HttpRequestHelper {

    private String BOUNDARY;
    private String imageType;
    /**
     * Retrofit-built implementation of the endpoint interface; each of its methods used here
     * returns the Observable handed to getData. The interface method a helper picks, not the
     * helper's own name, decides which response type reaches the observer. Several helpers share
     * one interface method, such as base, baseString, getCalendarData or getClientAddressBook.
     */
    private HttpRequestParamHeaders httpRequestParamHeaders;

    public HttpRequestHelper(Retrofit retrofit) {
        // retrofit.create builds the proxy once. The converters, call adapter and HTTP client
        // configured on the given Retrofit then apply to every request this helper sends, because
        // nothing later replaces this field.
        this.httpRequestParamHeaders = retrofit.create(HttpRequestParamHeaders.class);
    }

    /**
     * Passes false, so results reach the observer on an IO thread and not the main thread. The
     * methods below that omit the thread flag land here, and their observers must switch to the
     * main thread themselves before touching views.
     */
    private void getData(Observable observable, DisposableObserver bodyObserver) {
        getData(observable, bodyObserver, false);
    }

    /**
     * subscribeOn(Schedulers.io()) moves the subscription, and with it the network work, off the
     * caller's thread. observeOn then re-emits results on the chosen scheduler. The observer
     * returned by subscribeWith is dropped, so the caller's own reference to bodyObserver is the
     * only handle for disposing the request.
     */
    private void getData(Observable observable, DisposableObserver bodyObserver, Scheduler scheduler) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(scheduler)
                .subscribeWith(bodyObserver);
    }

    /**
     * isProgress 为 true 时在主线程回调，否则在 IO 线程回调
     */
    private void getData(Observable observable, DisposableObserver bodyObserver, boolean isProgress) {
        // All three overloads end in the Scheduler version, so every request in this class,
        // including those sent through post, subscribes on the IO scheduler, and only the callback
        // thread varies.
        getData(observable, bodyObserver, isProgress ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    /**
     * Changes the given params map in place and returns the same object, so the caller may use
     * either reference. The keys id, verify and check_time overwrite any value the param helper
     * already stored under those names. check_time is turned into a string by concatenating it
     * with an empty string, so a stored value of 42 is sent as the text 42 rather than as a
     * number.
     */
    private HttpRequestParams requestParamsWrapper(Context context, HttpRequestParams httpRequestParams) {
        httpRequestParams.getParams().put("id", AppSettings.getInstance(context.getApplicationContext()).getLoginId());
        httpRequestParams.getParams().put("verify", AppSettings.getInstance(context.getApplicationContext()).getVerify());
        httpRequestParams.getParams().put("check_time", "" + AppSettings.getInstance(context.getApplicationContext()).getCheckTime());
        return httpRequestParams;
    }

    /**
     * Returns the prefix that goes before each request path. When GlobalConstants.isFenbushi is
     * false the prefix is always the empty string, so the path from HttpRequestParams becomes the
     * whole url. When it is true, a non-empty name is looked up through
     * GlobalConstants.GetIpAddress.
     */
    public String getBaseUrl(Context context, String name) {

        if (GlobalConstants.isFenbushi) {
            // An empty service name returns before any lookup. dynamicSignIn and checkIdAndVerfiy
            // pass an empty name, so this check is what they reach.
            if (StringUtil.isEmpty(name)) return "";
            String url = GlobalConstants.GetIpAddress(context, name);
            // TextUtils.isEmpty treats both null and the empty string as empty, so a lookup that
            // finds nothing still yields the empty string. Combined with the other two branches,
            // this method never returns null.
            return TextUtils.isEmpty(url) ? "" : url;
        } else {
            return "";
        }
    }

    /**
     * Works like getBaseUrl, except that a failed lookup for a non-empty name falls back to a
     * fixed address built from GlobalConstants.DISTRIBUTE. Login therefore still gets a host when
     * nothing is stored under its name. An empty name, or isFenbushi being false, still gives the
     * empty string.
     */
    public String getLoginUrl(Context context, String name) {
        if (GlobalConstants.isFenbushi) {
            if (StringUtil.isEmpty(name)) return "";
            String url = GlobalConstants.GetIpAddress(context, name);
            if (TextUtils.isEmpty(url)) {
                url = "http://" + GlobalConstants.DISTRIBUTE + "/V3/";
            }
            return url;
        } else {
            return "";
        }
    }

    /**
     * Sends a JSON string built by the caller exactly as given. No login id, verify or check_time
     * is added, and url is used without getBaseUrl. The md5 argument is passed through as the
     * sign: this method does not derive it from jsonData. Results arrive on the main thread.
     */
    public void businessCard(String url, String md5, String jsonData, DisposableObserver bodyObserver) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        getData(httpRequestParamHeaders.doPost(url, md5, body), bodyObserver, true);
    }

    /**
     * 新增名片数据
     *
     * @param context
     * @param cardId
     * @param cardInfo
     * @param bodyObserver
     */
    public void addCardData(Context context, String cardId, String cardInfo, DisposableObserver bodyObserver) {
        // requestParamsWrapper has to run before serialization. The session fields it adds must be
        // inside the JSON, because a key put into the map after the next line would reach neither
        // the body nor the sign.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.addCardData(cardId, cardInfo));
        // A fresh Gson with default settings serializes the whole params map. This single string
        // is reused for the body and for the sign, so the two always describe the same content.
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        // The media type states UTF-8 explicitly, so non-ASCII characters in cardInfo are written
        // as UTF-8 bytes in the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The sign is the md532 result cut with substring(1, 9), which keeps the eight characters
        // at indexes 1 to 8. For a result beginning 0123456789 the sign is 12345678, and a result
        // shorter than nine characters would throw StringIndexOutOfBoundsException. The company
        // prefix, the from value, the build flavor and the version code go with it, and true
        // routes callbacks to the main thread.
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver, true);
    }

    public void getClientLabel(Context context, long clientModule, DisposableObserver bodyObserver) {
        // Same steps as addCardData against the company prefix, with clientModule turned into
        // params by getClientRelation. No thread flag is passed, so the observer is called on an
        // IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientRelation(clientModule));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    public void insertClientLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // Sends the model through addCustomerGroup to the insertLabel interface method under the
        // company prefix. The observer is invoked on an IO thread, so any UI update needs a switch
        // to the main thread first.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.addCustomerGroup(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 标签更新
     *
     * @param context
     * @param bodyObserver
     */
    public void updateClientLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // Pairs updateCustomerGroup with the updateLabel interface method. Like the other client
        // label edits here, it omits the thread flag and therefore calls back on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updateCustomerGroup(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 标签删除
     *
     * @param context
     * @param bodyObserver
     */
    public void deleteClientLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // deleteCustomerGroup supplies the path and the map. The deleteLabel interface method is
        // shared with deletePersonalLabel, deleteCompanyLabel and deleteCalendar, which differ
        // only in their params, path and prefix.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.deleteCustomerGroup(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 删除标签客户关联信息
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deleteClientAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // Company-prefix request through deleteAddressBook. deletePersonalAddressBook and
        // deleteCompanyAddressBook use the same interface method, so the helper-built path in the
        // url is what separates the three.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.delClientAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 查询自维护通讯录列表
     *
     * @param context
     * @param model
     * @param sort
     * @param bodyObserver
     */
    public void getPersonalAddressBook(Context context, long model, int sort, DisposableObserver bodyObserver) {
        // First of the personal-prefix calls: getBaseUrl with the name personal can resolve a
        // different stored address from the company calls, while model and sort only shape the
        // params map. Results come back on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getPersonalAddressBook(model, sort));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getPersonalAddressBook(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 标签关联通讯录新增
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertPersonalAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // addPersonalAddressBook builds the params. insertAddressBook is the same interface method
        // that insertCompanyAddressBook and insertClientAddressBook use under the company prefix.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.addPersonalAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertAddressBook(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 标签关联通讯录更新
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updatePersonalAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // upPersonalAddressBook supplies the params for updateAddressBook under the personal
        // prefix. Callbacks arrive off the main thread because no flag is given.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.upPersonalAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateAddressBook(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 标签关联通讯录删除
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deletePersonalAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // Sends delPersonalAddressBook params through deleteAddressBook with the personal prefix.
        // Only the prefix and the path separate it from deleteClientAddressBook.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.delPersonalAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteAddressBook(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取标签
     *
     * @param context
     * @param company_ad_id
     * @param bodyObserver
     */
    public void getPersonalLabel(Context context, long company_ad_id, DisposableObserver bodyObserver) {
        // company_ad_id goes to getPersonalRelation as a long. The getPersonalLabel interface call
        // runs under the personal prefix and reports on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getPersonalRelation(company_ad_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getPersonalLabel(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 自维护标签新增
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertPersonalLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // addPersonalRelation output goes to insertLabel under the personal prefix.
        // insertClientLabel and insertCompanyLabel share that interface method with the company
        // prefix.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.addPersonalRelation(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertLabel(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 自维护标签更新
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updatePersonalLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // upPersonalRelation params are sent through updateLabel under the personal prefix, with
        // callbacks on an IO thread like the other personal label edits.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.upPersonalRelation(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateLabel(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 自维护标签删除
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deletePersonalLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // delPersonalRelation params go through deleteLabel under the personal prefix. The sign
        // still covers the session fields because the wrapper runs before serialization.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.delPersonalRelation(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteLabel(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 动态签到
     * @param context
     * @param data
     * @param bodyObserver
     */
    public void dynamicSignIn(Context context,String data, DisposableObserver bodyObserver) {
        // Skips requestParamsWrapper, so id, verify and check_time are not added. The JSON holds
        // only what dynamicSignIn in the param helper produced, and the sign is computed over that
        // shorter JSON.
        HttpRequestParams httpRequestParams = HttpRequestParamHelper.dynamicSignIn(data);
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // Passes an empty service name, so the prefix is empty whenever isFenbushi is false and
        // otherwise comes from getBaseUrl's empty-name check. Callbacks run on the main thread.
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param bodyObserver
     */
    public void getUserInfo(Context context, DisposableObserver bodyObserver) {
        // Reads the user record through the userInfo interface method under the personal prefix.
        // Callbacks arrive on the main thread, so the observer can update views directly.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getUserInfo());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.userInfo(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 查询公司组织结构
     *
     * @param context
     * @param is_account
     * @param bodyObserver
     */
    public void getCompenyStructure(Context context, long is_account, DisposableObserver bodyObserver) {
        // is_account is a long passed to getCompenyStructure. The response comes through the
        // interface method of the same name under the company prefix and reaches the observer on
        // an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCompenyStructure(is_account));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCompenyStructure(getBaseUrl(context,"company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 查询企业通讯录列表
     *
     * @param context
     * @param bodyObserver
     */
    public void getCompanyAddressBook(Context context, long department_id, int sort, DisposableObserver bodyObserver) {
        // department_id and sort shape the query for the company address book. Callbacks are
        // delivered on IO because no flag is passed.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCompanyAddressBook(department_id, sort));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCompanyAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业通讯录删除
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deleteCompanyAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // deleteOrganization builds the params for an address-book delete sent through
        // deleteAddressBook under the company prefix. The observer runs on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.deleteOrganization(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业通讯录更新
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updateCompanyAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // updateOrganization params go through updateAddressBook, the same interface method used
        // by updatePersonalAddressBook and updateClientAddressBook. Callbacks come on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updateOrganization(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业通讯录新增
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertCompanyAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // Unlike its delete and update siblings above, this insert passes true, so its observer is
        // called on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.addEmployee(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 查询企业通讯录部门信息
     *
     * @param context
     * @param company_ad_id
     * @param functionType
     * @param bodyObserver
     */
    public void getCompanyLabel(Context context, long company_ad_id, int functionType, DisposableObserver bodyObserver) {
        // functionType travels in the map together with company_ad_id. The getCompanyLabel
        // interface method is queried with IO-thread callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCompanyLabel(company_ad_id, functionType));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCompanyLabel( getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业标签删除
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deleteCompanyLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // deleteDepartment params go to deleteLabel under the company prefix. Callbacks stay on
        // IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.deleteDepartment(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业标签更新
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updateCompanyLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // updateDepartment params go through updateLabel under the company prefix, with callbacks
        // on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updateDepartment(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateLabel(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 企业标签新增
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertCompanyLabel(Context context, Object model, DisposableObserver bodyObserver) {
        // AddDepartment supplies the params. Of the three company label edits, this is the only
        // one that asks for main-thread callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.AddDepartment(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertLabel( getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取企业名片
     *
     * @param context
     * @param id
     * @param bodyObserver
     */
    public void getCompanyCard(Context context, int id, DisposableObserver bodyObserver) {
        // id is an int here, unlike the long ids in most other lookups. The result is read through
        // the companyCardBean interface method and delivered on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCompanyCard(id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.companyCardBean(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }


    /**
     * 查询标签客户通讯录列表
     *
     * @param context
     * @param model
     * @param sort
     * @param bodyObserver
     */
    public void getClientAddressBook(Context context, long model, int sort, DisposableObserver bodyObserver) {
        // model is a long passed with sort to getClientAddressBook in the param helper. The
        // matching interface method answers on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientAddressBook(model, sort));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 查询共享客户通讯录列表
     *
     * @param context
     * @param model
     * @param sort
     * @param bodyObserver
     */
    public void getClientAddressBookShare(Context context, long model, int sort, DisposableObserver bodyObserver) {
        // Builds its params with shareToMe but reuses the getClientAddressBook interface method.
        // The observer therefore receives the same response type as getClientAddressBook and
        // getClientAddressBookReceive; only the path and the map differ.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.shareToMe(model, sort));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 查询我收到的客户通讯录列表
     *
     * @param context
     * @param bodyObserver
     */
    public void getClientAddressBookReceive(Context context, DisposableObserver bodyObserver) {
        // Takes no query arguments beyond the session fields added by the wrapper. It shares the
        // getClientAddressBook interface method and calls back on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientAddressBookReceive());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 工作圈查询所有人
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkCircleList(Context context, DisposableObserver bodyObserver) {
        // Fetches the work-circle list through getWorkCircleList under the company prefix, with
        // main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkCircleList());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkCircleList(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 转移客户
     *
     * @param context
     * @param model
     * @param isSelf
     * @param bodyObserver
     */
    public void transferClinet(Context context, String model, int isSelf, DisposableObserver bodyObserver) {
        // model is a String and isSelf an int, both passed to transferClinet. The reply is read
        // through the generic base interface method under the company prefix and delivered on the
        // main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.transferClinet(model, isSelf));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 根据id获取客户资料
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void getClientInfoForID(Context context, String model, DisposableObserver bodyObserver) {
        // getClientInfoWidthId builds the params for the getClientInfoForID interface method.
        // Results arrive on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientInfoWidthId(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientInfoForID(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取客户自定义字段
     *
     * @param context
     * @param ids
     * @param bodyObserver
     */
    public void getClientcCustomField(Context context, int[] ids, DisposableObserver bodyObserver) {
        // The int array ids is handed whole to the param helper, and Gson serializes whatever that
        // helper stores in the map. Delivery is on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientcCustomField(ids));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientcCustomField(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 添加客户信息
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void setClientAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // setClientAddressBook builds the params, and the interface method of the same name sends
        // them under the company prefix. Callbacks arrive on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setClientAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.setClientAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 新增客户通讯录
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertClientAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // Uses the same param builder as setClientAddressBook, so the path, map, body and sign are
        // the same for the same model. Only the interface method differs, insertAddressBook here,
        // and with it how the response is parsed.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setClientAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 删除客户日历标签
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void deleteCalendar(Context context, Object model, DisposableObserver bodyObserver) {
        // The calendar label edits use the others prefix instead of company. delCalendarBean
        // params go through deleteLabel, with IO callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.delCalendarBean(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.deleteLabel(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 更新客户日历标签
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updateCalendar(Context context, Object model, DisposableObserver bodyObserver) {
        // updataCalendarLabel params go to updateLabel under the others prefix. The observer is
        // called on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updataCalendarLabel(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateLabel(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 插入客户日历标签
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void insertCalendar(Context context, Object model, DisposableObserver bodyObserver) {
        // insertCalendar params go to insertLabel under the others prefix, with the observer on IO
        // like the other two calendar edits.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.insertCalendar(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.insertLabel(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 更新标签客户关联
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updateClientAddressBook(Context context, Object model, DisposableObserver bodyObserver) {
        // upClientAddressBook params are sent through updateAddressBook under the company prefix,
        // with IO callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.upClientAddressBook(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 外勤打卡
     *
     * @param context
     * @param model
     * @param lists
     * @param bodyObserver
     */
    public void outClockTime(Context context, Object model, List<String> lists, DisposableObserver bodyObserver) {
        // outClockTime combines the model and the list of strings into one map. The postFiles
        // interface method receives the same single JSON RequestBody as the other requests here.
        // The observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.outClockTime(model, lists));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.postFiles(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 按日查询日历数据
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void getCalendarData(Context context, String model, DisposableObserver bodyObserver) {
        // This overload takes one date string, uses the company prefix and calls back on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCalendarDay(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCalendarData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 根据参数获取日历数据
     *
     * @param context
     * @param bodyObserver
     */
    public void getCalendarData(Context context, long id, int functionID, String date, String startTime, String endTime, String group_id, String sort_id, String sub_group_id, DisposableObserver bodyObserver) {
        // Differs from the other overload in both prefix (others) and callback thread (IO). Here
        // group_id, sort_id and sub_group_id are all strings.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.get_Calendar_Data(id, functionID, date, startTime, endTime, group_id, sort_id, sub_group_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCalendarData(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 根据参数获取多条日历数据
     *
     * @param context
     * @param bodyObserver
     */
    public void get_Calendar_Datas(Context context, long id, int functionID, String date, String startTime, String endTime, String group_id, int sort_id, String sub_group_id, String keyword, DisposableObserver bodyObserver) {
        // sort_id is an int here while the getCalendarData overload takes it as a String, and
        // keyword is added. Others prefix, main-thread callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.get_Calendar_Datas(id, functionID, date, startTime, endTime, group_id, sort_id, sub_group_id, keyword));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.get_Calendar_Datas(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 系统消息列表
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void getSystemMessage(Context context, long model, DisposableObserver bodyObserver) {
        // model is the long handed to getSystemMessage. The observer is called on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSystemMessage(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSystemMessage(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取应用数据
     *
     * @param context
     * @param bodyObserver
     */
    public void getApplication(Context context, DisposableObserver bodyObserver) {
        // Calls the application interface method, which getCurrencyApplication also uses, and
        // delivers on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getApplication());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.application(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取通知信息
     *
     * @param context
     * @param businessID
     * @param registerID
     * @param bodyObserver
     */
    public void getNoticeInfo(Context context, long businessID, int registerID, DisposableObserver bodyObserver) {
        // businessID and registerID go into the map. The getNoticeInfo interface method is shared
        // with getSystemBulletin, so both hand the observer the same response type.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getNoticeInfo(businessID, registerID));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getNoticeInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取AIModular
     *
     * @param context
     * @param bodyObserver
     */
    public void getAIModular(Context context, DisposableObserver bodyObserver) {
        // Needs no arguments beyond the context, which supplies the session fields. Results arrive
        // on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAIModular());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAIModular(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取反馈模块
     *
     * @param context
     * @param bodyObserver
     */
    public void getFeedBackModular(Context context, DisposableObserver bodyObserver) {
        // Fetches through the getFeedBackModular interface method under the company prefix, with
        // main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getFeedBackModular());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getFeedBackModular(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 提交反馈
     *
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void submitFeedBack(Context context, SubmitFeedBackAdd model, DisposableObserver bodyObserver) {
        // Calls getFeedBackModular in the param helper with the SubmitFeedBackAdd model as its
        // single argument, then sends through base with main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getFeedBackModular(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 上传AI表格任务文件
     *
     * @param context
     * @param model
     * @param filePath
     * @param bodyObserver
     */
    public void upAiExcelTask(Context context, Object model, String filePath, DisposableObserver bodyObserver) {
        // Builds a multipart request instead of a JSON body and does not call
        // requestParamsWrapper. id and verify are put into the params map by hand, and check_time
        // is not added.
        HttpRequestParams httpRequestParams = HttpRequestParamHelper.upAiexcelTask(model);
        httpRequestParams.getParams().put("id", AppSettings.getInstance(context.getApplicationContext()).getLoginId());
        httpRequestParams.getParams().put("verify", AppSettings.getInstance(context.getApplicationContext()).getVerify());
        // These named parts are what the server receives besides the file: id and verify as single
        // values, and info as the model serialized by Gson. Every part is labeled with the JSON
        // media type, including the id and verify strings.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("id", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppSettings.getInstance(context.getApplicationContext()).getLoginId()));
        params.put("verify", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AppSettings.getInstance(context.getApplicationContext()).getVerify()));
        params.put("info", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(model)));
        // The sign is computed over the JSON of the params map, which includes the id and verify
        // just added. That JSON is not sent as a part itself.
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        // The file is only wrapped here. OkHttp reads it when the body is written, so a missing or
        // unreadable path shows up as a request error in the observer rather than as an exception
        // thrown by this method.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named upload and uses the file's own name, without its directory, as
        // the filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        // Company prefix; the multipart part and the map are passed to upAiexcelTask, and the
        // observer is called on the main thread.
        getData(httpRequestParamHeaders.upAiexcelTask(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, part, params), bodyObserver,true);
    }

    /**
     * 获取跟进记录模块数据
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkReport(Context context, long id, int id2, DisposableObserver bodyObserver) {
        // id is a long and id2 an int, both passed to getWorkReport in the param helper. Callbacks
        // come on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkReport(id, id2));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkReport(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取知识库关键词
     *
     * @param context
     * @param bodyObserver
     */
    public void getLoreKeyword(Context context, DisposableObserver bodyObserver) {
        // Sent through baseString, so the observer gets the response in the shape that interface
        // method declares. Main-thread callback.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getLoreKeyword());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.baseString(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 搜索知识库
     *
     * @param context
     * @param keyword
     * @param bodyObserver
     */
    public void getSearchLore(Context context, String keyword, DisposableObserver bodyObserver) {
        // keyword goes into the map for getSearchLore. The result is delivered on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSearchLore(keyword));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSearchLore(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取工单信息列表
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkSheetList(Context context, String keyword, int deal_status, DisposableObserver bodyObserver) {
        // keyword and deal_status filter the work-sheet list. The observer runs on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkSheetList(keyword, deal_status));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkSheetList(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 提交工单信息
     *
     * @param context
     * @param bodyObserver
     */
    public void submitWorkSheet(Context context, Object model, DisposableObserver bodyObserver) {
        // submitWorkSheet params go through base under the company prefix, with main-thread
        // delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.submitWorkSheet(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 提交工单变更
     *
     * @param context
     * @param worksheet_id
     * @param content
     * @param bodyObserver
     */
    public void submitWorkSheetChange(Context context, String worksheet_id, String content, DisposableObserver bodyObserver) {
        // worksheet_id and content are sent through the submitWorkSheetChange interface method.
        // Callbacks on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.submitWorkSheetChange(worksheet_id, content));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.submitWorkSheetChange(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 跟进记录回复
     *
     * @param context
     * @param bodyObserver
     */
    public void submitWorkReportReply(Context context, Object model, DisposableObserver bodyObserver) {
        // SubmitWorkReportReply params go through the submitWorkReportReply interface method. The
        // observer runs on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.SubmitWorkReportReply(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.submitWorkReportReply(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 提交跟进记录信息
     *
     * @param context
     * @param bodyObserver
     */
    public void submitWorkReportData(Context context, Object model, DisposableObserver bodyObserver) {
        // SubmitWorkReportInfoNews builds the params, sent through base. The callback arrives on
        // IO because no flag is passed.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.SubmitWorkReportInfoNews(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 根据id获取跟进记录
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkReportById(Context context, int model, DisposableObserver bodyObserver) {
        // model is an int id passed to getWorkReportById. Callbacks arrive on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkReportById(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkReportById(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 更新工单状态信息
     *
     * @param context
     * @param bodyObserver
     */
    public void setWorkSheetState(Context context, String worksheet_id, int state, DisposableObserver bodyObserver) {
        // state is an int sent with worksheet_id through base. Results are delivered on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setWorkSheetState(worksheet_id, state));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 工单评论回复
     *
     * @param context
     * @param bodyObserver
     */
    public void submitWorkSheetReply(Context context, Object model, DisposableObserver bodyObserver) {
        // SubmitWorkSheetReply params go through the submitWorkReportReply interface method, which
        // submitWorkReportReply and submitKnowledgeReply also use, so all three share one response
        // type.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.SubmitWorkSheetReply(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.submitWorkReportReply(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取工单数量
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkSheetListCount(Context context, DisposableObserver bodyObserver) {
        // The count request is sent through the getWorkSheetSize interface method. Main-thread
        // delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkSheetListCount());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkSheetSize(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 工作圈信息数量
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkCircleSize(Context context, DisposableObserver bodyObserver) {
        // Fetches the work-circle count through getWorkCircleSize, with the observer on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkCircleSize());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkCircleSize(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }


    /**
     * 获取工单评论
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkSheetComment(Context context, String works_heet_id, DisposableObserver bodyObserver) {
        // works_heet_id is passed as given to the param helper. Comments come back on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkSheetComment(works_heet_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkSheetComment(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取工单操作记录
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkSheetRecord(Context context, String works_heet_id, int version_id, DisposableObserver bodyObserver) {
        // version_id is an int that travels with works_heet_id. The observer runs on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkSheetRecord(works_heet_id, version_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkSheetRecord(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取工单权限
     *
     * @param context
     * @param bodyObserver
     */
    public void getWorkSheetPower(Context context, DisposableObserver bodyObserver) {
        // No arguments beyond the session fields. The getWorkSheetPower result arrives on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkSheetPower());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkSheetPower(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 点赞
     *
     * @param type
     * @param conmment_id
     * @param is_conmment_id
     */
    public void setPraise(Context context, int type, int conmment_id, int is_conmment_id, DisposableObserver bodyObserver) {
        // type, conmment_id and is_conmment_id go through setPraise in the param helper. The
        // request is sent with the getH5Size interface method, the same one getH5Size uses, so the
        // observer receives that method's response type.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setPraise(type, conmment_id, is_conmment_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getH5Size(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 获取自定义字段
     *
     * @param context
     * @param bodyObserver
     */
    public void getCustomField(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent; getCustomField answers on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCustomField());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCustomField(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取知识库标签
     *
     * @param context
     * @param berfore_group_id
     * @param sort_id
     * @param bodyObserver
     */
    public void getKnowledgeGroup(Context context, long berfore_group_id, int sort_id, DisposableObserver bodyObserver) {
        // berfore_group_id and sort_id shape the group query. Callbacks arrive on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getKnowledgeGroup(berfore_group_id, sort_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getKnowledgeGroup(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 知识库标签内容数据
     *
     * @param context
     * @param bodyObserver
     */
    public void getKnowledgeData(Context context, long group_id, int sort_id, DisposableObserver bodyObserver) {
        // group_id and sort_id select the knowledge data. The observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getKnowledgeData(group_id, sort_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getKnowledgeData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取知识库回复
     *
     * @param context
     * @param bodyObserver
     */
    public void getKnowledgeReply(Context context, long group_id, DisposableObserver bodyObserver) {
        // group_id is the only query value. Replies are delivered on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getKnowledgeReply(group_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getKnowledgeReply(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 提交知识库回复
     *
     * @param context
     * @param bodyObserver
     */
    public void submitKnowledgeReply(Context context, Object model, DisposableObserver bodyObserver) {
        // submitKnowledgeReply params go through the submitWorkReportReply interface method.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.submitKnowledgeReply(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.submitWorkReportReply(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 用户登录
     *
     * @param context
     * @param loginName
     * @param userPassword
     * @param type         为 true 时密码先做 MD5
     * @param MD5Block
     * @param bodyObserver
     */
    public void Login(Context context, String loginName, String userPassword, boolean type, String MD5Block, DisposableObserver bodyObserver) {
        // No requestParamsWrapper here, so no stored id, verify or check_time is added. When type
        // is true the password is replaced by its md532 result before it reaches the param helper,
        // and type itself is passed on as well; when false the password goes in as given.
        HttpRequestParams httpRequestParams = HttpRequestParamHelper.getUserLogin(loginName, type ? BeanUtils.md532(userPassword) : userPassword, type);
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // The prefix comes from getLoginUrl keyed by MD5Block, so a failed lookup falls back to
        // the DISTRIBUTE address instead of an empty prefix. The sign is computed the same way as
        // elsewhere, and results arrive on the main thread.
        getData(httpRequestParamHeaders.login(getLoginUrl(context, MD5Block) + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }


    /**
     * 验证登录状态
     *
     * @param context
     * @param bodyObserver
     */
    public void checkIdAndVerfiy(Context context, DisposableObserver bodyObserver) {
        // Unlike Login, this adds the stored session fields through the wrapper. It shares the
        // login interface method and passes an empty service name, as dynamicSignIn does.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.checkIdAndVerfiy());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.login(getBaseUrl(context, "") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 检查空间
     *
     * @param context
     * @param value
     * @param bodyObserver
     */
    public void checkSpace(Context context, String value, DisposableObserver bodyObserver) {
        // Forwards a null limit, so no limit key is added to the request.
        checkSpace(context, value, null, bodyObserver);
    }

    /**
     * 检查空号；limit 为 1 表示未开启限制拨号
     */
    public void checkSpace(Context context, String value, Integer limit, DisposableObserver bodyObserver) {
        // limit is put after the wrapper and before serialization, so when present it is part of
        // both the body and the sign. A null limit leaves the key out entirely; a limit of 1 adds
        // "limit":1 to the JSON.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.checkSpace(value));
        if (limit != null) httpRequestParams.getParams().put("limit", limit);
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // false is passed explicitly, so results arrive on an IO thread even though most nearby
        // methods use the main thread.
        getData(httpRequestParamHeaders.CheckSpace(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /**
     * 获取服务器版本
     *
     * @param context
     * @param bodyObserver
     */
    public void getServerVersion(Context context, DisposableObserver bodyObserver) {
        // getVersion in the param helper builds the params for the getServerVersion interface
        // method. Callbacks on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getVersion());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getServerVersion(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取H5数据
     *
     * @param context
     * @param bodyObserver
     */
    public void getH5Size(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent through getH5Size. Results reach the observer on the
        // main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getH5Size());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getH5Size(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 查询sms条数
     *
     * @param context
     * @param bodyObserver
     */
    public void getSmsSum(Context context, DisposableObserver bodyObserver) {
        // Fetches the count through getSmsSum under the company prefix, with main-thread
        // callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSmsSum());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSmsSum(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 查询短信模板
     *
     * @param context
     * @param id
     * @param sort_id
     * @param bodyObserver
     */
    public void getSmsTpl(Context context, long id, int sort_id, DisposableObserver bodyObserver) {
        // id and sort_id page the templates. The getSmsTpl interface method is shared with
        // getSmsTplOfWx. Callbacks come on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSmsTpl(id, sort_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSmsTpl(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 查询审批模板
     *
     * @param context
     * @param type
     * @param bodyObserver
     */
    public void getAppRovalTpl(Context context, int type, DisposableObserver bodyObserver) {
        // type is the only query value. The observer is called on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAppRovalTpl(type));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAppRovalTpl(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 获取审批详情
     * @param context
     * @param bodyObserver
     */
    public void getAppRovalInfo(Context context, long start_id, int type, DisposableObserver bodyObserver) {
        // start_id is a long and type an int. The detail comes back on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAppRovalInfo(start_id, type));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAppRovalInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 发送短信
     * @param context
     * @param bodyObserver
     */
    public void sendSMS(Context context, List<SubmitSmsTemplate> submitSmsTemplates, DisposableObserver bodyObserver) {
        // sendSMSList turns the list of SubmitSmsTemplate into params. The sendSMS interface
        // method is shared with sendSMSofWx. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.sendSMSList(submitSmsTemplates));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.sendSMS(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取通用应用
     * @param context
     * @param bodyObserver
     */
    public void getCurrencyApplication(Context context, DisposableObserver bodyObserver) {
        // Uses the application interface method shared with getApplication. Callbacks arrive on
        // IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCurrencyApplication());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.application(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }


    /***
     * 根据模块id获取字段数据
     * @param context
     * @param bodyObserver
     */
    public void getModularField(Context context, String id, DisposableObserver bodyObserver) {
        // id is a String here. The baseArray interface method answers on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getModularField(id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.baseArray(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 提交审批表单数据
     * @param context
     * @param bodyObserver
     */
    public void approverApply(Context context, Object approverApply, DisposableObserver bodyObserver) {
        // approverApply is handed to the param helper and sent through base. The observer runs on
        // the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.approverApply(approverApply));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取工作报告数据
     * @param context
     * @param bodyObserver
     */
    public void getWorkData(Context context, String start_time, String end_time, String type, DisposableObserver bodyObserver) {
        // start_time, end_time and type are all strings. Results come back on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getWorkData(start_time, end_time, type));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getWorkData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 工作圈已读处理
     * @param context
     * @param id
     * @param bodyObserver
     */
    public void WorkHaveRead(Context context, Object id, DisposableObserver bodyObserver) {
        // id is an Object passed to WorkHaveRead in the param helper. false is explicit, so the
        // callback runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.WorkHaveRead(id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /***
     * 获取阶段数据
     * @param context
     * @param bodyObserver
     */
    public void getStageData(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent. getStageData answers on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getStageData());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getStageData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 修改阶段数据
     * @param context
     * @param bodyObserver
     */
    public void updataStageData(Context context, String name, long id, DisposableObserver bodyObserver) {
        // name and the long id go through updataStageData, then base. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updataStageData(name, id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 新增门禁操作记录
     * @param context
     * @param bodyObserver
     */
    public void insertDoorOperation(Context context, Object config, DisposableObserver bodyObserver) {
        // config is handed to insertDoorOperation and sent through base. false is explicit, so the
        // observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.insertDoorOperation(config));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }


    /***
     * 查询外勤考勤信息
     */
    public void getOutAttendInfo(Context context, String email, String password, String smtpHost, String smtpHostPort, String smtpSsl, String smtpTls, DisposableObserver bodyObserver) {
        // The email, password and SMTP settings travel in the JSON body together with the session
        // fields, and the sign covers them as well. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getOutAttendInfo(email, password, smtpHost, smtpHostPort, smtpSsl, smtpTls));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getOutAttendInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 查看回执
     * @param context
     * @param bodyObserver
     * @param file_id
     */
    public void getOutAttFile(Context context, String file_id, DisposableObserver bodyObserver) {
        // file_id selects the receipt. The getOutAttFile interface method answers on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getOutAttFile(file_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getOutAttFile(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }


    /***
     * 获取反馈列表
     */
    public void getFeedBackList(Context context, long customer_id, int sort_id, DisposableObserver bodyObserver) {
        // customer_id is a long and sort_id an int. Results arrive on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getFeedBackList(customer_id, sort_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getFeedBackList(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取考勤地址
     * @param context
     * @param bodyObserver
     */
    public void getChekingAddress(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent to getChekingAddress. The observer runs on the main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getChekingAddress());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getChekingAddress(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 设置考勤范围
     * @param context
     * @param num
     * @param bodyObserver
     */
    public void setCheckingRange(Context context, String num, DisposableObserver bodyObserver) {
        // num is a String. The request goes through the getOutAttendInfo interface method, the
        // same one getOutAttendInfo uses, so the observer sees that method's response type. Main
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckingRange(num));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getOutAttendInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 更新出勤地址
     * @param context
     * @param submitAddressBeans
     * @param bodyObserver
     */
    public void setCheckingAddress(Context context, List<SubmitAddressBean> submitAddressBeans, DisposableObserver bodyObserver) {
        // The list of SubmitAddressBean is turned into params and sent through base. Callbacks on
        // the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckingAddress(submitAddressBeans));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /*
     * 获取wifi
     * @param context
     * @param bodyObserver
     */
    public void getCheckWifiList(Context context, DisposableObserver bodyObserver) {
        // Sent through the getCheckWifiListNoObject interface method under the company prefix.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCheckWifiList());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCheckWifiListNoObject(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 更新出勤WiFi
     * @param context
     * @param bodyObject
     * @param bodyObserver
     */
    public void setCheckingWifi(Context context, List<SubmitWifiBean> bodyObject, DisposableObserver bodyObserver) {
        // The list of SubmitWifiBean goes to setCheckingWifi in both the param helper and the
        // interface. The observer runs on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckingWifi(bodyObject));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.setCheckingWifi(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 打卡wifi自动
     * @param context
     * @param bodyObserver
     */
    public void checkAutoForWifi(Context context,String wifiId,String wifi,String ssip,String MarkedAddress, int is_auto,String latitude, String longitude, DisposableObserver bodyObserver) {
        // All seven values, including is_auto as an int and the coordinates as strings, go to
        // checkAutoForWifi in the param helper. Sent through base, delivered on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.checkAutoForWifi(wifiId,wifi,ssip,MarkedAddress,is_auto,latitude,longitude));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 电话付费
     * @param context
     * @param bodyObserver
     */
    public void paymentTelephone(Context context, PaymentTelBean model, DisposableObserver bodyObserver) {
        // Uses the init prefix, as getAppStartPage does, but unlike it still adds the session
        // fields. Callbacks arrive on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.paymentTelephone(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "init") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 撤回申请
     * @param context
     * @param bodyObserver
     */
    public void withdrawnApply(Context context, Object model, DisposableObserver bodyObserver) {
        // model is passed to withdrawnApply and sent through base. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.withdrawnApply(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 更新用户信息
     * @param context
     * @param bodyObserver
     */
    public void upDataUserInfo(Context context, Object time, DisposableObserver bodyObserver) {
        // Personal prefix; time is an Object handed to upDataUserInfo and sent through base. The
        // observer runs on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.upDataUserInfo(time));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 修改密码
     * @param context
     * @param bodyObserver
     */
    public void upDataPassWord(Context context, PassWordBean model, DisposableObserver bodyObserver) {
        // The PassWordBean goes to upDataPassWord under the personal prefix and is sent through
        // base. Callbacks on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.upDataPassWord(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 更新职位
     * @param context
     * @param bodyObserver
     */
    public void setPosition(Context context, String content, DisposableObserver bodyObserver) {
        // content becomes the new position under the personal prefix, sent through base.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setPosition(content));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取启动页
     * @param context
     * @param bodyObserver
     */
    public void getAppStartPage(Context context, DisposableObserver bodyObserver) {
        // Skips the wrapper, so the JSON holds only the param helper's values. Here appStartPage
        // plays the role httpRequestParams plays elsewhere. Init prefix, main-thread delivery.
        HttpRequestParams appStartPage = HttpRequestParamHelper.getAppStartPage();
        String jsonString = new Gson().toJson(appStartPage.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAppStartPage(getBaseUrl(context, "init") + appStartPage.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), appStartPage.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /**
     * 实名认证：以姓名、身份证号与设备信息取得人脸认证id
     */
    public void getAliYunFaceToken(Context context, String name, String idcard, String metaInfos, DisposableObserver bodyObserver) {
        // name, idcard and metaInfos go into the JSON body beside the session fields. Personal
        // prefix, with callbacks on IO because no flag is passed.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAliYunFaceToken(name, idcard, metaInfos));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAliYunFaceToken(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 实名认证：上报刷脸结果（1 通过，2 未通过）
     */
    public void getAliYunFaceSuccess(Context context, String outerOrderNo, int result, DisposableObserver bodyObserver) {
        // outerOrderNo and the int result are sent through baseString under the personal prefix.
        // The observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAliYunFaceSuccess(outerOrderNo, result));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.baseString(getBaseUrl(context, "personal") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 获取漏斗数据
     * @param context
     * @param bodyObserver
     */
    public void getFunnelData(Context context, String start_time, String end_time, String businessId, DisposableObserver bodyObserver) {
        // start_time, end_time and businessId are passed as strings to getFunnelData. Main-thread
        // delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getFunnelData(start_time, end_time, businessId));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getFunnelData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取新版漏斗数据
     * @param context
     * @param bodyObserver
     */
    public void getNewFunnelData(Context context, String time, String business_id, String key_id, DisposableObserver bodyObserver) {
        // time, business_id and key_id select the data for getNewFunnelData. Results arrive on the
        // main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getNewFunnelData(time, business_id, key_id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getNewFunnelData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取语音数据
     * @param context
     * @param bodyObserver
     */
    public void getAudioData(Context context, int location, int countNum, DisposableObserver bodyObserver) {
        // location and countNum are ints passed to getAudioData. The observer is called on the
        // main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAudioData(location, countNum));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAudioData(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 查询业务数据
     * @param context
     * @param bodyObserver
     */
    public void getBusinessInfo(Context context, String regularity, String time, String begainTime, String endTime, String business_type, DisposableObserver bodyObserver) {
        // Five strings shape the query: regularity, time, begainTime, endTime and business_type.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getBusinessInfo(regularity, time, begainTime, endTime, business_type));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getBusinessInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取系统字段
     * @param context
     * @param bodyObserver
     */
    public void getSystemKey(Context context, DisposableObserver bodyObserver) {
        // Sent through the getSystemField interface method. false is explicit, so the callback
        // runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSystemKey());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSystemField(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /***
     * 提交自动打卡配置
     * @param setTraceSettingBean
     * @param bodyObserver
     */
    public void setCheckAutoInfo(Context context, Object setTraceSettingBean, DisposableObserver bodyObserver) {
        // setTraceSettingBean is an Object handed to setCheckAutoInfo and sent through base.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckAutoInfo(setTraceSettingBean));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 更新打卡数据
     * @param context
     * @param model
     * @param bodyObserver
     */
    public void updateCheck(Context context, Object model, DisposableObserver bodyObserver) {
        // model goes through updateCheck in both the param helper and the interface. false is
        // explicit, so callbacks run on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.updateCheck(model));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.updateCheck(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /***
     * 跟踪配置获取
     * @param context
     * @param bodyObserver
     */
    public void getTraceSetting(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent. getTraceSetting answers on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getTraceSetting());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getTraceSetting(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }


    /***
     * 跟踪配置配置入库
     * @param setTraceSettingBean
     * @param bodyObserver
     */
    public void setTraceSetting(Context context, TraceSettingBean setTraceSettingBean, DisposableObserver bodyObserver) {
        // The TraceSettingBean is turned into params by setTraceSetting and sent through base.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setTraceSetting(setTraceSettingBean));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 新增操作信息
     * @param context
     * @param config
     * @param bodyObserver
     */
    public void insertOperationInfo(Context context, Object config, DisposableObserver bodyObserver) {
        // config is handed to insertOperationInfo and sent through base. false is explicit, so the
        // observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.insertOperationInfo(config));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /***
     * 获取门禁列表
     * @param context
     * @param bodyObserver
     */
    public void getCheckDoorList(Context context, DisposableObserver bodyObserver) {
        // Sent through the getDoors interface method under the company prefix, with main-thread
        // callbacks.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCheckDoorList());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getDoors(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取门禁信息
     * @param context
     * @param bodyObserver
     */
    public void getDoorInfo(Context context, DisposableObserver bodyObserver) {
        // Also uses getDoors, as getCheckDoorList does, but passes false, so the same response
        // type arrives on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getDoorInfo());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getDoors(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,false);
    }

    /***
     * 提交门禁列表
     * @param context
     * @param setTraceSettingBean
     * @param bodyObserver
     */
    public void setCheckDoorList(Context context, List<DoorInfoBean> setTraceSettingBean, DisposableObserver bodyObserver) {
        // The list of DoorInfoBean is turned into params and sent through base. Callbacks on the
        // main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckDoorList(setTraceSettingBean));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 发布
     * @param context
     * @param id
     * @param bodyObserver
     */
    public void publish(Context context, SystemReceiver id, DisposableObserver bodyObserver) {
        // The SystemReceiver is passed to publish in the param helper and sent through base.
        // Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.publish(id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.base(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取系统公告
     * @param context 上下文对象
     * @param id
     * @param bodyObserver 返回数据
     */
    public void getSystemBulletin(Context context, long id, DisposableObserver bodyObserver) {
        // getSystemBulletin params are sent through the getNoticeInfo interface method, shared
        // with getNoticeInfo. Callbacks come on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSystemBulletin(id));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getNoticeInfo(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /***
     * 查询客户通讯录
     * @param context 上下文对象
     * @param bodyObserver 返回数据
     */
    public void get_CustomerAddressBook(Context context, int isMyself, String customerName,
                                        String customerPhone, String customerCompany, int ranking,
                                        long stageId, int position, DisposableObserver bodyObserver) {
        // Seven filters go to the param helper: isMyself, ranking and position as ints, stageId as
        // a long, and the name, phone and company as strings. Results arrive on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context,
                HttpRequestParamHelper.get_CustomerAddressBook(isMyself, customerName,
                        customerPhone, customerCompany, ranking, stageId, position));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.get_CustomerAddressBook(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取考勤情况
     * @param context 上下文对象
     * @param bodyObserver 返回数据
     */
    public void getCheckingSituation(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent to getCheckingSituation. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCheckingSituation());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCheckingSituation(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取考勤信息
     * @param context 上下文对象
     * @param bodyObserver 返回数据
     */
    public void getCheckingInfo(Context context, DisposableObserver bodyObserver) {
        // Sends getCheckingInfo params through the getCheckingSituation interface method, so both
        // methods hand the observer the same response type. Main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCheckingInfo());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCheckingSituation(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 设置考勤时间
     * @param context 上下文对象
     * @param bodyObservers
     * @param bodyObserver 返回数据
     */
    public void setCheckingTime(Context context, SubmitCheckingTimeBean bodyObservers, DisposableObserver bodyObserver) {
        // The SubmitCheckingTimeBean goes to setCheckingTime in both the param helper and the
        // interface. The observer runs on the main thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.setCheckingTime(bodyObservers));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.setCheckingTime(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 获取考勤排行
     * @param context 上下文对象
     * @param bodyObserver 返回数据
     */
    public void getCheckRankingList(Context context, DisposableObserver bodyObserver) {
        // Fetches the ranking through checkRankingList under the company prefix, with main-thread
        // delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCheckRankingList());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.checkRankingList(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 考勤打卡
     * @param context 上下文对象
     * @param l_position
     * @param submitCheckingOfficeBean
     * @param bodyObserver 返回数据
     */
    public void checking(Context context, int l_position, SubmitCheckingOfficeBean submitCheckingOfficeBean, DisposableObserver bodyObserver) {
        // l_position and the SubmitCheckingOfficeBean are combined by checking in the param helper
        // and sent through the checktWork interface method. Main-thread delivery.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.checking(l_position, submitCheckingOfficeBean));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.checktWork(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }

    /***
     * 考勤打卡，结果按排行接口返回
     * 前三个字符串参数不参与请求
     * @param context 上下文对象
     * @param l_position
     * @param bodyObservers
     * @param bodyObserver 返回数据
     */
    public void checking(Context context, String time, String type, String date, int l_position, SubmitCheckingOfficeBean bodyObservers, DisposableObserver bodyObserver) {
        // For equal l_position and bean this builds the same path and map as the other checking
        // overload, so the body and sign are the same too.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.checking(l_position, bodyObservers));
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.checkRankingList(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver,true);
    }
    /**
     * 获取 AXB 号码配置
     */
    public void getAXBConfig(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent. getAXBConfig answers on an IO thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getAXBConfig());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getAXBConfig(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取通话配置及业务配置
     */
    public void getCallConfig(Context context, DisposableObserver bodyObserver) {
        // Fetches through getCallConfig, with callbacks on IO because no flag is passed.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCallConfig());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getCallConfig(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取已通话分钟数
     */
    public void getCalledMin(Context context, DisposableObserver bodyObserver) {
        // Sent through baseString under the company prefix. The observer runs on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getCalledMin());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.baseString(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取客户分组
     */
    public void getClientLabelGroup(Context context, DisposableObserver bodyObserver) {
        // Sent through the getClientGroup interface method. Callbacks arrive on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getClientLabelGroup());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getClientGroup(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取 SIP 账号配置
     */
    public void getSIPConfig(Context context, DisposableObserver bodyObserver) {
        // Only the session fields are sent to getSIPConfig. The observer is called on an IO
        // thread.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSIPConfig());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSIPConfig(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 获取企业微信短信模板
     */
    public void getSmsTplOfWx(Context context, DisposableObserver bodyObserver) {
        // Shares the getSmsTpl interface method with getSmsTpl but takes no id or sort. Callbacks
        // on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.getSmsTplOfWx());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.getSmsTpl(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /**
     * 上传活跃时间
     */
    public void uploadActiveTime(Context context, DisposableObserver bodyObserver) {
        // Others prefix, sent through baseString, with the callback on IO.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, HttpRequestParamHelper.uploadActiveTime());
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        getData(httpRequestParamHeaders.baseString(getBaseUrl(context, "others") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver);
    }

    /** 一次请求的接口方法：url、签名、来源、OEM、版本号、请求体 */
    private interface Call {
        /**
         * Matches the shared shape of most HttpRequestParamHeaders methods, so a method reference
         * such as httpRequestParamHeaders::base fits it directly. A lambda can adapt an interface
         * method with fewer parameters by ignoring sign, from, oem and vc.
         */
        Observable call(String url, String sign, String from, String oem, int vc, RequestBody body);
    }

    /**
     * 以 JSON 请求体提交到企业服务，在主线程回调
     */
    private void post(Context context, HttpRequestParams params, Call call, DisposableObserver bodyObserver) {
        // Runs the same steps as the inline methods above, with two fixed choices: the company
        // prefix and main-thread delivery. A caller that needs another prefix or IO callbacks
        // would have to use the inline form instead.
        HttpRequestParams httpRequestParams = requestParamsWrapper(context, params);
        String jsonString = new Gson().toJson(httpRequestParams.getParams());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        // call.call builds the Observable on the caller's thread before getData subscribes. Only
        // the subscription, and so the network work, moves to IO.
        getData(call.call(getBaseUrl(context, "company") + httpRequestParams.getUrl(), BeanUtils.md532(jsonString).substring(1, 9), httpRequestParams.getFrom(), BuildConfig.FLAVOR, BuildConfig.VERSION_CODE, body), bodyObserver, true);
    }

    /**
     * 申请共享客户
     */
    public void applyClientShare(Context context, String clientsId, DisposableObserver bodyObserver) {
        // clientsId goes to applyClientShare in the param helper. It is sent through base via
        // post, so it uses the company prefix and main-thread delivery.
        post(context, HttpRequestParamHelper.applyClientShare(clientsId), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 绑定云手机漫游号码
     */
    public void bindCloudPhoneAssign(Context context, String assign, String verificationCode, DisposableObserver bodyObserver) {
        // assign and verificationCode are sent through baseString via post, with the session
        // fields added by the wrapper.
        post(context, HttpRequestParamHelper.bindCloudPhoneAssign(assign, verificationCode), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 客户绑定企业微信客户
     */
    public void bindEnterpriseWxClient(Context context, String corpid, String externalUserid, String clientId, String userid, DisposableObserver bodyObserver) {
        // Four identifiers go into the map: corpid, externalUserid, clientId and userid. Sent
        // through base via post.
        post(context, HttpRequestParamHelper.bindEnterpriseWxClient(corpid, externalUserid, clientId, userid), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 绑定云手机号码(type 1 世语 2 久话 3 智博)
     */
    public void bindShiYuCloudPhoneAssign(Context context, String phone, String verificationCode, int type, DisposableObserver bodyObserver) {
        // phone, verificationCode and the int type are passed as given to the param helper and
        // sent through baseString.
        post(context, HttpRequestParamHelper.bindShiYuCloudPhoneAssign(phone, verificationCode, type), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 云手机呼叫
     */
    public void callCloudPhone(Context context, String callee, DisposableObserver bodyObserver) {
        // callee is the only query value, sent through baseString with main-thread delivery.
        post(context, HttpRequestParamHelper.callCloudPhone(callee), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 呼哒哒云手机呼叫
     */
    public void callCloudPhoneHudada(Context context, String callee, DisposableObserver bodyObserver) {
        // Same shape as callCloudPhone, but with the callCloudPhoneHudada param builder, so only
        // the path and map differ.
        post(context, HttpRequestParamHelper.callCloudPhoneHudada(callee), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 世语云手机呼叫
     */
    public void callCloudPhoneShiYu(Context context, String assigns, String callee, String xPhone, int callType, String subId, DisposableObserver bodyObserver) {
        // assigns, callee, xPhone, callType and subId go to callCloudPhoneShiYu in the param
        // helper. Sent through baseString.
        post(context, HttpRequestParamHelper.callCloudPhoneShiYu(assigns, callee, xPhone, callType, subId), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 世语云手机呼叫，带呼叫id与随路数据
     */
    public void callCloudPhoneShiYu(Context context, String assigns, String callee, String xPhone, int callType, String subId, String callId, String customParam, DisposableObserver bodyObserver) {
        // Builds the map with the five-value helper first, then adds callId and customParam. post
        // runs the wrapper and serialization afterwards, so both extra keys reach the body and the
        // sign.
        HttpRequestParams params = HttpRequestParamHelper.callCloudPhoneShiYu(assigns, callee, xPhone, callType, subId);
        params.getParams().put("callId", callId);
        params.getParams().put("customParam", customParam);
        post(context, params, httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 上传拨号拦截记录
     */
    public void setDialInterceptList(Context context, List<com.lorveno.project.logic.bean.table.DialIntercept> list, DisposableObserver bodyObserver) {
        // The whole list of DialIntercept records is handed to setDialInterceptList and sent in
        // one request through base.
        post(context, HttpRequestParamHelper.setDialInterceptList(list), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 检查呼叫限制
     */
    public void checkDialLimit(Context context, String callee, DisposableObserver bodyObserver) {
        // callee is the number to check, sent through baseString. The observer is called on the
        // main thread.
        post(context, HttpRequestParamHelper.checkDialLimit(callee), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 删除绑定的子号
     */
    public void delSubidLc(Context context, String lcbId, DisposableObserver bodyObserver) {
        // lcbId names the sub-number to remove. Sent through base via post.
        post(context, HttpRequestParamHelper.delSubidLc(lcbId), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 获取计划数据
     */
    public void getCalendarPlan(Context context, long version, int page, String beginTime, String endTime, DisposableObserver bodyObserver) {
        // version, page and the two time strings are sent through the getCalendarData interface
        // method, the same one both getCalendarData overloads use. post fixes the company prefix
        // and main-thread delivery.
        post(context, HttpRequestParamHelper.getCalendarPlan(version, page, beginTime, endTime), httpRequestParamHeaders::getCalendarData, bodyObserver);
    }

    /**
     * 获取客户通讯录
     */
    public void getClientData(Context context, long version, int page, DisposableObserver bodyObserver) {
        // version and page go through getClientAnalysis, which getClientDataForShare and
        // getCompanyManagementClientList also use, so all three share one response type.
        post(context, HttpRequestParamHelper.getClientData(version, page), httpRequestParamHeaders::getClientAnalysis, bodyObserver);
    }

    /**
     * 获取共享给我的客户
     */
    public void getClientDataForShare(Context context, int page, DisposableObserver bodyObserver) {
        // page is the only query value. Sent through getClientAnalysis via post.
        post(context, HttpRequestParamHelper.getClientDataForShare(page), httpRequestParamHeaders::getClientAnalysis, bodyObserver);
    }

    /**
     * 获取客户详情
     */
    public void getClientDetailsData(Context context, String clientId, DisposableObserver bodyObserver) {
        // clientId selects the client, and getClientDetails parses the reply. Main-thread
        // delivery.
        post(context, HttpRequestParamHelper.getClientDetailsData(clientId), httpRequestParamHeaders::getClientDetails, bodyObserver);
    }

    /**
     * 获取客户跟进记录
     */
    public void getClientRecordsList(Context context, String clientId, String recordType, DisposableObserver bodyObserver) {
        // clientId and recordType select the records, read through the getClientRecordsList
        // interface method.
        post(context, HttpRequestParamHelper.getClientRecordsList(clientId, recordType), httpRequestParamHeaders::getClientRecordsList, bodyObserver);
    }

    /**
     * 获取云手机号码列表
     */
    public void getCloudPhoneList(Context context, int type, DisposableObserver bodyObserver) {
        // type is an int passed to getCloudPhoneList in the param helper. Sent through baseString.
        post(context, HttpRequestParamHelper.getCloudPhoneList(type), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取企业下的客户
     */
    public void getCompanyManagementClientList(Context context, long companyId, String range, DisposableObserver bodyObserver) {
        // companyId is a long and range a string. Sent through getClientAnalysis, like the other
        // client-list calls.
        post(context, HttpRequestParamHelper.getCompanyManagementClientList(companyId, range), httpRequestParamHeaders::getClientAnalysis, bodyObserver);
    }

    /**
     * 获取企业管理列表
     */
    public void getCompanyManagementList(Context context, String range, String keyword, String sort, int start, int count, DisposableObserver bodyObserver) {
        // range, keyword and sort are strings, while start and count are ints that page the list.
        // Read through getCompanyManagementList.
        post(context, HttpRequestParamHelper.getCompanyManagementList(range, keyword, sort, start, count), httpRequestParamHeaders::getCompanyManagementList, bodyObserver);
    }

    /**
     * 获取企业跟进记录
     */
    public void getCompanyManagementRecordList(Context context, long companyId, DisposableObserver bodyObserver) {
        // companyId selects the records, read through the getCompanyManagementRecordList interface
        // method.
        post(context, HttpRequestParamHelper.getCompanyManagementRecordList(companyId), httpRequestParamHeaders::getCompanyManagementRecordList, bodyObserver);
    }

    /**
     * 按名称查企业
     */
    public void getContactCompany(Context context, String keyword, String jurisdiction, DisposableObserver bodyObserver) {
        // keyword and jurisdiction search the companies, read through getContactCompany.
        post(context, HttpRequestParamHelper.getContactCompany(keyword, jurisdiction), httpRequestParamHeaders::getContactCompany, bodyObserver);
    }

    /**
     * 获取抖音H5页面
     */
    public void getDouYinH5(Context context, String account, String userId, int page, DisposableObserver bodyObserver) {
        // The lambda drops sign, from, oem and vc and passes only url and body to getDouYinH5Data.
        // The request still carries the session fields and uses the company prefix, but not the
        // extra values the other interface methods receive.
        post(context, HttpRequestParamHelper.getDouYinH5(account, userId, page), (url, sign, from, oem, vc, body) -> httpRequestParamHeaders.getDouYinH5Data(url, body), bodyObserver);
    }

    /**
     * 获取抖音海报
     */
    public void getDouYinPoster(Context context, String account, String userId, DisposableObserver bodyObserver) {
        // Same adaptation as getDouYinH5: only url and body reach getDouYinData, and the sign
        // computed by post is discarded.
        post(context, HttpRequestParamHelper.getDouYinPoster(account, userId), (url, sign, from, oem, vc, body) -> httpRequestParamHeaders.getDouYinData(url, body), bodyObserver);
    }

    /**
     * 获取客户绑定的企业微信客户名称
     */
    public void getEnterpriseWxCName(Context context, String clientId, DisposableObserver bodyObserver) {
        // clientId is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.getEnterpriseWxCName(clientId), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取企业微信客户
     */
    public void getEnterpriseWxClient(Context context, String chatId, String keyword, int page, DisposableObserver bodyObserver) {
        // chatId, keyword and page are passed to the param helper. Read through
        // getEnterpriseWxClient.
        post(context, HttpRequestParamHelper.getEnterpriseWxClient(chatId, keyword, page), httpRequestParamHeaders::getEnterpriseWxClient, bodyObserver);
    }

    /**
     * 获取客户的跟进日程
     */
    public void getJKClientCalendar(Context context, String phone, DisposableObserver bodyObserver) {
        // phone selects the client's calendar, read through getJKClientCalendar with main-thread
        // delivery.
        post(context, HttpRequestParamHelper.getJKClientCalendar(phone), httpRequestParamHeaders::getJKClientCalendar, bodyObserver);
    }

    /**
     * 获取客户列表
     */
    public void getJKClientList(Context context, int start, int count, DisposableObserver bodyObserver) {
        // start and count page the list. The reply is read through the getJKNearList interface
        // method, which getJKNearList and setJKClientStatus also use.
        post(context, HttpRequestParamHelper.getJKClientList(start, count), httpRequestParamHeaders::getJKNearList, bodyObserver);
    }

    /**
     * 获取最近联系客户
     */
    public void getJKNearList(Context context, DisposableObserver bodyObserver) {
        // No arguments beyond the session fields. Sent through getJKNearList via post.
        post(context, HttpRequestParamHelper.getJKNearList(), httpRequestParamHeaders::getJKNearList, bodyObserver);
    }

    /**
     * 获取云手机绑定验证码
     */
    public void getShiYuSmsVerification(Context context, String phone, int type, DisposableObserver bodyObserver) {
        // phone and the int type go to getShiYuSmsVerification in the param helper. Sent through
        // baseString.
        post(context, HttpRequestParamHelper.getShiYuSmsVerification(phone, type), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取云手机已绑定号码
     */
    public void getShiYuWhiteList(Context context, int type, DisposableObserver bodyObserver) {
        // type is the only query value. Read through getShiYuWhiteList.
        post(context, HttpRequestParamHelper.getShiYuWhiteList(type), httpRequestParamHeaders::getShiYuWhiteList, bodyObserver);
    }

    /**
     * 获取本机号码验证要拨打的号码
     */
    public void getLocationCallPhone(Context context, String imsi, String phone, DisposableObserver bodyObserver) {
        // imsi and phone go into the map, sent through baseString via post.
        post(context, HttpRequestParamHelper.getLocationCallPhone(imsi, phone), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取本机号码拨号验证结果
     */
    public void getLocationCallPhoneVerify(Context context, String phone, String callNumber, String imsi, DisposableObserver bodyObserver) {
        // phone, callNumber and imsi are passed together for the check. Sent through baseString.
        post(context, HttpRequestParamHelper.getLocationCallPhoneVerify(phone, callNumber, imsi), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 手动绑定SIM卡号码
     */
    public void simBindPhone(Context context, String imsi, String phone, int type, DisposableObserver bodyObserver) {
        // imsi, phone and the int type are passed to simBindPhone in the param helper. Sent
        // through baseString.
        post(context, HttpRequestParamHelper.simBindPhone(imsi, phone, type), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取代理商的企业续费列表
     */
    public void getAgentClientsList(Context context, SettingRenew query, DisposableObserver bodyObserver) {
        // The SettingRenew query object is passed whole to the param helper. Read through
        // getAgentClientsList.
        post(context, HttpRequestParamHelper.getAgentClientsList(query), httpRequestParamHeaders::getAgentClientsList, bodyObserver);
    }

    /**
     * 获取企业CRM套餐
     */
    public void getOrgCrmOrder(Context context, DisposableObserver bodyObserver) {
        // No arguments beyond the session fields. Read through getOrgCrmOrder with main-thread
        // delivery.
        post(context, HttpRequestParamHelper.getOrgCrmOrder(), httpRequestParamHeaders::getOrgCrmOrder, bodyObserver);
    }

    /**
     * 为员工分配CRM套餐
     */
    public void setOrgCrmData(Context context, String orderId, Integer[] ids, DisposableObserver bodyObserver) {
        // orderId and the Integer array ids are handed to setOrgCrmData in the param helper. Sent
        // through base.
        post(context, HttpRequestParamHelper.setOrgCrmData(orderId, ids), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 获取云手机短信验证码
     */
    public void getSmsVerification(Context context, String phone, DisposableObserver bodyObserver) {
        // phone is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.getSmsVerification(phone), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 获取员工统计
     */
    public void getStaffStatisticData(Context context, String jurisdiction, String beginTime, String endTime, int type, DisposableObserver bodyObserver) {
        // jurisdiction, beginTime, endTime and the int type are passed to the param helper. Read
        // through getStaffStatisticData.
        post(context, HttpRequestParamHelper.getStaffStatisticData(jurisdiction, beginTime, endTime, type), httpRequestParamHeaders::getStaffStatisticData, bodyObserver);
    }

    /**
     * 获取微信绑定信息
     */
    public void getWxBindInfo(Context context, String account, String userId, DisposableObserver bodyObserver) {
        // As with the two getDouYin methods, the lambda passes only url and body, here to
        // getWxBindInfo.
        post(context, HttpRequestParamHelper.getWxBindInfo(account, userId), (url, sign, from, oem, vc, body) -> httpRequestParamHeaders.getWxBindInfo(url, body), bodyObserver);
    }

    /**
     * 获取微信好友信息
     */
    public void getWxContactInfo(Context context, String wxId, String imei, DisposableObserver bodyObserver) {
        // wxId and imei go into the map. Read through the getWxClientInfo interface method.
        post(context, HttpRequestParamHelper.getWxContactInfo(wxId, imei), httpRequestParamHeaders::getWxClientInfo, bodyObserver);
    }

    /**
     * 获取微信好友列表
     */
    public void getWxDataList(Context context, String wxId, String imei, DisposableObserver bodyObserver) {
        // wxId and imei select the list, read through getWxDataList.
        post(context, HttpRequestParamHelper.getWxDataList(wxId, imei), httpRequestParamHeaders::getWxDataList, bodyObserver);
    }

    /**
     * 添加客户
     */
    public void insertCustomerData(Context context, List list, DisposableObserver bodyObserver) {
        // A raw List is accepted, and Gson serializes its elements however the param helper places
        // them in the map. Sent through insertCustomerData.
        post(context, HttpRequestParamHelper.insertCustomerData(list), httpRequestParamHeaders::insertCustomerData, bodyObserver);
    }

    /**
     * 添加常用应用使用记录
     */
    public void insertLatticeInfo(Context context, List list, DisposableObserver bodyObserver) {
        // The raw list is handed to insertLatticeInfo and sent through base via post.
        post(context, HttpRequestParamHelper.insertLatticeInfo(list), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 更新一个客户的标签（标签 id 以逗号分隔）
     */
    public void updateClientLabel(Context context, String clientId, String labels, DisposableObserver bodyObserver) {
        // This overload differs from the Object overload of updateClientLabel: it goes through
        // post and base with main-thread callbacks, while the other calls updateLabel and calls
        // back on IO.
        post(context, HttpRequestParamHelper.updateClientLabel(clientId, labels), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 上报微信任务号码状态
     */
    public void insertWxPhoneState(Context context, String taskId, String postId, String cid, String phone, int state, DisposableObserver bodyObserver) {
        // taskId, postId, cid, phone and the int state are passed to the param helper. Sent
        // through base.
        post(context, HttpRequestParamHelper.insertWxPhoneState(taskId, postId, cid, phone, state), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 发送云手机漫游验证码
     */
    public void sendCloudPhoneVerification(Context context, String assign, DisposableObserver bodyObserver) {
        // assign is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.sendCloudPhoneVerification(assign), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 发送快捷短信
     */
    public void sendQuickSms(Context context, String callee, DisposableObserver bodyObserver) {
        // callee is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.sendQuickSms(callee), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 发送企业微信短信
     */
    public void sendSMSofWx(Context context, String phone, String id, int type, String message, String sendDate, DisposableObserver bodyObserver) {
        // phone, id, type, message and sendDate are passed to sendSMSofWx. The sendSMS interface
        // method is shared with sendSMS.
        post(context, HttpRequestParamHelper.sendSMSofWx(phone, id, type, message, sendDate), httpRequestParamHeaders::sendSMS, bodyObserver);
    }

    /**
     * 设置客户状态
     */
    public void setJKClientStatus(Context context, String clientId, String flag, DisposableObserver bodyObserver) {
        // clientId and flag are passed to setJKClientStatus in the param helper. The reply is read
        // through the getJKNearList interface method.
        post(context, HttpRequestParamHelper.setJKClientStatus(clientId, flag), httpRequestParamHeaders::getJKNearList, bodyObserver);
    }

    /**
     * 客户绑定微信好友
     */
    public void submitWxBindInfo(Context context, String id, String clientId, int type, String localName, String netName, DisposableObserver bodyObserver) {
        // id, clientId, type, localName and netName go into the map. Sent through base via post.
        post(context, HttpRequestParamHelper.submitWxBindInfo(id, clientId, type, localName, netName), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 切换呼哒哒云手机号码
     */
    public void switchBindCloudPhoneHudadaAssign(Context context, String number, DisposableObserver bodyObserver) {
        // number is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.switchBindCloudPhoneHudadaAssign(number), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 解绑云手机号码
     */
    public void unBindCloudPhone(Context context, String number, DisposableObserver bodyObserver) {
        // number is the only query value, sent through baseString with main-thread delivery.
        post(context, HttpRequestParamHelper.unBindCloudPhone(number), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 解绑云手机漫游号码
     */
    public void unBindCloudPhoneAssign(Context context, DisposableObserver bodyObserver) {
        // No arguments beyond the session fields. Sent through baseString via post.
        post(context, HttpRequestParamHelper.unBindCloudPhoneAssign(), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 客户解绑企业微信客户
     */
    public void unBindEnterpriseWxClient(Context context, String clientId, DisposableObserver bodyObserver) {
        // clientId is the only query value, sent through base via post.
        post(context, HttpRequestParamHelper.unBindEnterpriseWxClient(clientId), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 上传AXB号码
     */
    public void upAXBNumber(Context context, String number, DisposableObserver bodyObserver) {
        // number is the only query value, sent through baseString via post.
        post(context, HttpRequestParamHelper.upAXBNumber(number), httpRequestParamHeaders::baseString, bodyObserver);
    }

    /**
     * 修改客户
     */
    public void updateClientAddressBookNew(Context context, List list, boolean isNew, DisposableObserver bodyObserver) {
        // The boolean isNew is passed with the raw list to the param builder. Sent through
        // updateAddressBook via post.
        post(context, HttpRequestParamHelper.updateClientAddressBookNew(list, isNew), httpRequestParamHeaders::updateAddressBook, bodyObserver);
    }

    /**
     * 修改企业信息
     */
    public void updateCompanyInfo(Context context, Object info, DisposableObserver bodyObserver) {
        // info is an Object handed to updateCompanyInfo in the param helper. Sent through base.
        post(context, HttpRequestParamHelper.updateCompanyInfo(info), httpRequestParamHeaders::base, bodyObserver);
    }

    /**
     * 获取新版本
     */
    public void upgradeVersion(Context context, DisposableObserver bodyObserver) {
        // No arguments beyond the session fields. Read through getUpgradeVersion, with post fixing
        // the company prefix and main-thread delivery.
        post(context, HttpRequestParamHelper.upgradeVersion(), httpRequestParamHeaders::getUpgradeVersion, bodyObserver);
    }
}
