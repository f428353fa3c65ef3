/*
 * Checks the server for a newer app build and keeps at most one pending upgrade prompt. check
 * starts an HTTP request through HttpRetrofitHelper. A successful reply only creates an
 * UpgradeTipTask when its OEM matches YHConfig.OEM and its version exceeds the built-in 129. With
 * immediate set, the task runs at once on the given Activity. Otherwise it waits in the singleton
 * until runUpgradeTipTaskIfExist is called, and the check time is saved in GlobalPreference.
 */
package com.lorveno.project.manager;

import android.app.Activity;
import android.content.Context;

import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.UpgradeVersion;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.RLog;

/**
* APP升级管理器
* @Class Name YHUpgradeManager
*/
public class YHUpgradeManager{

    /**
     * Holds the application context, not the Activity, so the process-wide singleton does not keep
     * a screen alive.
     */
    private Context appContext;
    //升级任务
    private UpgradeTipTask upgradeTipTask;
    private static YHUpgradeManager instance;
    private YHUpgradeManager(Context context){
        appContext=context.getApplicationContext();
    }

    /**
     * Lazy singleton: only the first caller's context is used, and contexts passed on later calls
     * are ignored.
     */
    public static final YHUpgradeManager getInstance(Context context){
        if(instance==null){
            instance=new YHUpgradeManager(context);
        }
        return instance;
    }

    /**
     * APP升级检测版本
     * @param immediate 是否立即执行
     * @param activity Activity
     */
    public void check(final boolean immediate,final Activity activity){
        requestUpgradeCheck(immediate,activity);
    }

    /**
     * 执行立即升级
     * @param activity
     * @param immediate
     */
    public void runUpgradeTipTaskIfExist(final Activity activity,final boolean immediate){
        // Runs the pending task at most once. Clearing the field makes a second call do nothing
        // until another check creates a task.
        if(upgradeTipTask!=null){
            upgradeTipTask.upgrade(activity,immediate);
            upgradeTipTask=null;
        }
    }

    /**
     * 创建一个升级任务
     * @param type 当前版本号
     * @param upgradeVersion 升级数据
     */
    private void createUpgradeTipTask(final int type,final UpgradeVersion upgradeVersion){
        upgradeTipTask=new UpgradeTipTask(type,upgradeVersion,type);
    }

    /**
     * 请求APP 版本更新的check
     * @param immediate 是否立即执行
     * @param activity
     */
    private void requestUpgradeCheck(final boolean immediate, final Activity activity){
        BaseObserver<UpgradeVersion> httpUtilsAction = new BaseObserver<UpgradeVersion>() {
            @Override
            public void onHandleSuccess(BaseEntity<UpgradeVersion> t) {
                if(t.getCode()==0&&t.getData()!=null){
                    if(t.getData().getOem().equals(YHConfig.OEM)){
                        // Example: a server version of 130 passes the check below, while 129 or
                        // lower leaves the task and the stored values untouched.
                        int serverVersion=t.getData().getVersion();
                        //129为当前版本号
                        if(serverVersion>129){
                            if(immediate){
                                createUpgradeTipTask(129,t.getData());
                                runUpgradeTipTaskIfExist(activity,immediate);
                            }else{
                                // Deferred path: the task stays in upgradeTipTask and the current
                                // time is stored instead of showing anything now.
                                createUpgradeTipTask(129,t.getData());
                                GlobalPreference.getInstance(appContext).setServerVersionUpdateTime(System.currentTimeMillis());
                            }
                            GlobalPreference.getInstance(appContext).setServerVersionUpdateVersion(serverVersion);
                        }
                    }
                }
            }
            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                // Failures are only logged, and any task created earlier stays pending.
                RLog.e(errorCode+errorMsg);
            }
        };
        HttpRetrofitHelper.getInstance(appContext).getHttpRequestHelper().upgradeVersion(appContext, httpUtilsAction);
    }
}
