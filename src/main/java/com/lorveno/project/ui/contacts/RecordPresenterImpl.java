package com.lorveno.project.ui.contacts;

import com.lorveno.project.ui.contacts.presenter.RecordPresenter;

/**
 * 客户详情“记录”页的 presenter：记录由页面自己从本地库读取，这里没有要订阅的请求。
 */
public class RecordPresenterImpl implements RecordPresenter {

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
