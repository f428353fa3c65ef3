package com.calvafen.frame.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的 Activity（按启动顺序），提供栈顶 Activity 与一次结束全部。
 * Application 在 onCreate 中调用 init 注册。
 */
public class RUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private static RUISwipeBackActivityManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static RUISwipeBackActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new RUISwipeBackActivityManager();
        }
        return sInstance;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    public Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
