/*
 * Fetches a Glide URL's bytes with OkHttp. loadData builds a request from the URL and its headers,
 * runs it synchronously and returns the body wrapped in a ContentLengthInputStream. cleanup closes
 * that stream and body afterwards, and cancel only sets a flag that loadData checks before
 * sending.
 */
package com.lorveno.project.widgets.glide.load;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 数据拉取类:
 * 1.将Glide的Url通过OkHttpClient拉取图片数据。
 * 2.返回带Content-Length的字节流。
 */
public class OkHttpFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel may run on a different thread than loadData; it is checked only
     * before the call executes, so a request already sent is not stopped.
     */
    private volatile boolean isCancelled;

    public OkHttpFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public void cancel() {
        isCancelled = true;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
            if (responseBody != null) {
                responseBody.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getId() {
        return glideUrl.getCacheKey();
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder builder = new Request.Builder()
                .url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = builder.build();
        // A cancelled load returns null instead of data.
        if (isCancelled) {
            return null;
        }
        Response response = client.newCall(request).execute();
        responseBody = response.body();
        if (response.isSuccessful() && responseBody != null) {
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
            return stream;
        }
        // A non-2xx response or a missing body ends in an IOException carrying the status code;
        // the body stays in the field so cleanup can still close it.
        throw new IOException("Request failed with code: " + response.code());
    }
}
