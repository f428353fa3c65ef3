package com.lorveno.project.logic.request;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 进行中的网络请求：登记后可在退出登录时一并取消
 */
public class RequestManager {

    private static RequestManager instance;

    private final CompositeDisposable observers = new CompositeDisposable();

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void addObserver(Disposable observer) {
        observers.add(observer);
    }

    public void cancelAll() {
        observers.clear();
    }
}
