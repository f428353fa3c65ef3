package com.lorveno.project.logic.request.http;

import com.lorveno.project.logic.type.HttpMethod;

import java.util.Map;

/**
 * 一次请求的参数：完整地址、请求方式和参数表
 */
public class HttpRequestParams {

    private String url;
    private HttpMethod method = HttpMethod.POST;
    private Map<String, Object> params;

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
