package com.lorveno.project.logic.request;

/**
 * 网络请求的结果：解析后的数据，失败时带错误码（CommonError 的名称）
 */
public class RequestResopnse<T> {

    private final T results;
    private final String errorCode;

    public RequestResopnse(T results, String errorCode) {
        this.results = results;
        this.errorCode = errorCode;
    }

    public T getResults() {
        return results;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
