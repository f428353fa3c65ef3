/*
 * Callback for a business request's outcome; each method receives the RequestResopnse wrapping
 * typed data.
 */
package com.lorveno.project.logic.request;

/**
 * 类说明:网络请求回调接口（业务相关）
 */
public interface RequestCallBack<T> {

    void onScuess(RequestResopnse<T> requestResopnse);

    void onError(RequestResopnse<T> requestResopnse);

    void onComplete(RequestResopnse<T> requestResopnse);

}
