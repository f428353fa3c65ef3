package com.lorveno.project.logic.request.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestManager;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.type.CommonError;
import com.lorveno.project.logic.type.HttpMethod;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 旧的请求方式的 JSON 处理
 */
public class HttpRequestHelper {

    /**
     * 解析 JSON 文本；顶层为数组时放在 listKey（为空则为 "DATALIST"）下。无法解析时返回 null。
     */
    public static ResultItem processJson(String json, String listKey) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = new JSONTokener(json.trim()).nextValue();
            if (value instanceof JSONObject) {
                return new ResultItem((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                JSONObject wrapper = new JSONObject();
                wrapper.put(TextUtils.isEmpty(listKey) ? "DATALIST" : listKey, value);
                return new ResultItem(wrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final OkHttpClient client = new OkHttpClient();

    public static void getDatas(int what, HttpRequestParams params, RequestCallBack<ResultItem> callBack) {
        getDatas(null, what, params, callBack);
    }

    /**
     * 按请求方式发送请求（POST 表单、GET 查询、FILE/FILES 带附件），应答按 JSON 解析为 ResultItem，在主线程回调：
     * 成功 onScuess，失败 onError（错误码为 CommonError 的名称），最后都回调 onComplete。
     * 请求登记到 RequestManager，退出登录时一并取消。what 为调用方的请求标识。
     */
    public static void getDatas(Context context, int what, final HttpRequestParams params, final RequestCallBack<ResultItem> callBack) {
        DisposableObserver<ResultItem> observer = new DisposableObserver<ResultItem>() {
            @Override
            public void onNext(ResultItem item) {
                RequestResopnse<ResultItem> response = new RequestResopnse<>(item, null);
                callBack.onScuess(response);
                callBack.onComplete(response);
            }

            @Override
            public void onError(Throwable e) {
                RequestResopnse<ResultItem> response = new RequestResopnse<>(null,
                        (e instanceof java.io.IOException ? CommonError.NETWORK_ERROR : CommonError.REQUEST_ERROR).name());
                callBack.onError(response);
                callBack.onComplete(response);
            }

            @Override
            public void onComplete() {
            }
        };
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(buildRequest(params)).execute()) {
                ResultItem item = response.isSuccessful() && response.body() != null ? processJson(response.body().string(), "") : null;
                if (item == null) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                return item;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        RequestManager.getInstance().addObserver(observer);
    }

    private static String toText(Object value) {
        return value instanceof String ? (String) value : new Gson().toJson(value);
    }

    private static Request buildRequest(HttpRequestParams params) {
        Map<String, Object> map = params.getParams();
        HttpMethod method = params.getMethod();
        if (method == HttpMethod.GET) {
            HttpUrl.Builder url = HttpUrl.parse(params.getUrl()).newBuilder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                url.addQueryParameter(entry.getKey(), toText(entry.getValue()));
            }
            return new Request.Builder().url(url.build()).get().build();
        }
        RequestBody body;
        if (method == HttpMethod.FILE || method == HttpMethod.FILES) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            Object fields = map.get("paramMap");
            if (fields instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) fields).entrySet()) {
                    multipart.addFormDataPart(String.valueOf(entry.getKey()), toText(entry.getValue()));
                }
            }
            Object files = map.get("file");
            if (files instanceof String) {
                addFile(multipart, "file", (String) files);
            } else if (files instanceof List) {
                for (Object path : (List<?>) files) {
                    addFile(multipart, "file[]", String.valueOf(path));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.add(entry.getKey(), toText(entry.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(params.getUrl()).post(body).build();
    }

    private static void addFile(MultipartBody.Builder multipart, String name, String path) {
        File file = new File(path);
        multipart.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
