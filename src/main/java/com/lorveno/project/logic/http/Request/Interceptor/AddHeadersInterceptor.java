/*
 * Rebuilds each outgoing request with JSON Accept and Content-Type headers and a User-Agent made
 * from the device brand, model and Android release from PhoneHelper, then passes it down the
 * OkHttp chain. Subclasses reuse the UTF8 charset and addHeaders.
 */
package com.lorveno.project.logic.http.Request.Interceptor;

import com.lorveno.project.utils.PhoneHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：添加headers
 */
public class AddHeadersInterceptor implements Interceptor {


    protected final Charset UTF8 = StandardCharsets.UTF_8;

    protected Request addHeaders(Request request) {
        Request.Builder builder = request.newBuilder();

        String Brand = PhoneHelper.getBrand();
        String Model = PhoneHelper.getModel();
        String Release = PhoneHelper.getRelease();

        // addHeader appends, so a header the request already carries keeps its value and gains a
        // second one.
        builder.addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("User-Agent", "Brand " + Brand + "; Model " + Model + "; Release Android " + Release)
                .build();

        Request eventRequest = builder.build().newBuilder().build();
        return eventRequest;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = addHeaders(chain.request());
        return chain.proceed(request);
    }
}
