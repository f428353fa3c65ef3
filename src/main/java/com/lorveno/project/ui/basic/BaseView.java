package com.lorveno.project.ui.basic;

import android.content.Context;

/**
 * MVP 的视图：presenter 通过它提示消息、显示/关闭加载框、结束界面。
 * 视图收到的 presenter 是 Object，由视图自己转换成它的 Contract.Presenter。
 */
public interface BaseView<T> {

    void setPresenter(Object presenter);

    void showLoadProgressBar();

    void showLoadProgressBar(int msg);

    void dismiss();

    void showMsg(int msgId);

    void showMsg(String msg);

    void finish();

    Context getContext();
}
