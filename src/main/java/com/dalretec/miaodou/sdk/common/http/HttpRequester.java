package com.dalretec.miaodou.sdk.common.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * HTTP GET/POST（HttpURLConnection），返回状态码与正文
 */
public class HttpRequester {

    public HttpResult get(String url, Map<String, String> headers, String body) throws IOException {
        return send("GET", url, headers, null);
    }

    public HttpResult post(String url, Map<String, String> headers, String body) throws IOException {
        return send("POST", url, headers, body);
    }

    private HttpResult send(String method, String url, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        try {
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = stream.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
        }
        return new HttpResult(code, bytes.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
