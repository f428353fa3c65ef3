package com.lorveno.project.logic.http.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的参数：接口路径（相对于服务地址）、客户端来源和 JSON 请求体的字段。
 */
public class HttpRequestParams {

    private final String url;
    private final Map<String, Object> params = new HashMap<>();

    public HttpRequestParams(HttpRequestType type) {
        this.url = type.getUrlPath();
    }

    public String getUrl() {
        return url;
    }

    /** 客户端来源 */
    public String getFrom() {
        return "Android";
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
