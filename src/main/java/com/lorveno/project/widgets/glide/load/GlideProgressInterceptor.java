package com.lorveno.project.widgets.glide.load;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载进度拦截器：按url登记监听，响应体换成 GlideProgressResponseBody 以回报进度
 */
public class GlideProgressInterceptor implements Interceptor {

    /** url -> 进度监听 */
    static final Map<String, GlideProgressListener> listenerMap = new HashMap<>();

    public static void addListener(String url, GlideProgressListener listener) {
        listenerMap.put(url, listener);
    }

    public static void removeListener(String url) {
        listenerMap.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        return response.newBuilder().body(new GlideProgressResponseBody(url, response.body())).build();
    }
}
