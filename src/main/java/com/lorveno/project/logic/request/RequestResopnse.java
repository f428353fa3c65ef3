package com.lorveno.project.logic.request;

/**
 * 网络请求的结果：解析后的数据，失败时带错误码（CommonError 的名称）
 */
public class RequestResopnse<T> {

    private final T results;
    private final String errorCode;
    /** 调用方发请求时给的请求标识（getDatas 的 what） */
    private int what;

    public RequestResopnse(T results, String errorCode) {
        this.results = results;
        this.errorCode = errorCode;
    }

    public RequestResopnse(T results, String errorCode, int what) {
        this(results, errorCode);
        this.what = what;
    }

    public T getResults() {
        return results;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getWhat() {
        return what;
    }
}
