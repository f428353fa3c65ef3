package com.lorveno.project.logic.http.Request;

import android.content.Context;
import android.text.TextUtils;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：按当前服务地址（设置 IpAddress）建立 Retrofit，交给 HttpRequestHelper 使用。
 * 各接口的完整地址由 HttpRequestHelper 按 company / personal / init 取得，地址为空时相对于这里的服务地址。
 */
public class HttpRetrofitHelper {

    private static HttpRetrofitHelper instance;

    private final Context context;
    private String baseUrl;
    private HttpRequestHelper httpRequestHelper;

    private HttpRetrofitHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpRetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpRetrofitHelper(context);
        }
        return instance;
    }

    public static HttpRetrofitHelper getInstance() {
        return getInstance(CIOApplication.getInstance());
    }

    /**
     * 服务地址改变后（登录、切换服务器）重新建立
     */
    public synchronized HttpRequestHelper getHttpRequestHelper() {
        String url = GlobalConstants.GetIpAddress(context, "init");
        if (TextUtils.isEmpty(url)) {
            url = GlobalConstants.getInterfaceUrl(context, "init");
        }
        if (httpRequestHelper == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
            httpRequestHelper = new HttpRequestHelper(retrofit);
        }
        return httpRequestHelper;
    }
}
