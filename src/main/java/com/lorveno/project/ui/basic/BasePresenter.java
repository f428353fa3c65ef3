package com.lorveno.project.ui.basic;

/**
 * MVP 的 presenter：视图可见时订阅，离开时取消进行中的请求
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
