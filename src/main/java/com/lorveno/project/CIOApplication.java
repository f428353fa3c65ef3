/*
 * Sets up app-wide services once per process and syncs local calendar changes to the server.
 * onCreate records the singleton, then stops early in the two trace processes. Other processes run
 * the dispatcher's init tasks and wait for them, call init(), create the trace client, install the
 * crash handler in the main process only, and start listening for call state. uploadCalendarData
 * sends new entries and then edited entries on one worker thread; a busy flag guards each step and
 * is cleared on every exit, including the network callbacks.
 */
package com.lorveno.project;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.alibaba.idst.nls.NlsClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.trace.LBSTraceClient;
import com.belvavio.apps.stater.task.TaskDispatcher;
import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.basic.ForegroundTracker;
import com.lorveno.project.logic.bean.SynchroVersion;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.broadCast.CallStateListener;
import com.lorveno.project.logic.broadCast.PhoneBroadcastReceiver;
import com.lorveno.project.logic.crach.CrashHandler;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.support.DisposableManager;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.socket.aidls.IBackService;
import com.lorveno.project.task.InitARouterTask;
import com.lorveno.project.task.InitHelperTask;
import com.lorveno.project.task.InitMMKVTask;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.zxy.tiny.Tiny;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CIOApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null before the application object has been
     * created.
     */
    private static CIOApplication instance;
    /**
     * Set only inside synchronized(this), so just one upload passes the guard at a time; callbacks
     * clear it without the lock, and volatile makes that clear visible to the next caller's
     * thread.
     */
    private volatile boolean calendarUploading = false;
    private volatile boolean calendarUpdating = false;
    public LBSTraceClient mClient = null;
    public long serviceId = 158882;
    /**
     * Backs getTag, which hands out 1, 2, 3 and so on across all callers.
     */
    private AtomicInteger tagCounter = new AtomicInteger();
    private Context appContext;

    public static CIOApplication getInstance() {
        return instance;
    }
    CallStateListener phoneStateListener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded by anything that runs later.
        MultiDex.install(this);
    }

    public Context getContext() {
        return appContext;

    }

    public LBSTraceClient getLBSTraceClient() {
        return mClient;
    }

    /** 长连接（socket）是否已连上，由 SocketService 维护 */
    private volatile boolean isExist;

    public boolean isIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public int getTag() {
        // The atomic increment gives distinct values even when threads call this at the same time;
        // the first call returns 1.
        return tagCounter.incrementAndGet();
    }

    public void init() {
        ForegroundTracker.install(getInstance());
        RUISwipeBackActivityManager.init(this);
        Tiny.getInstance().init(this);
        ToastUtil.init(this);
        // The address lookup runs on its own thread so init() and onCreate do not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlobalConstants.GetInetAddress();
            }
        }).start();
        // The map SDK is initialized before its coordinate type is set to GCJ02.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.GCJ02);

    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check so getInstance also works in the trace processes that skip
        // setup.
        instance = this;
        appContext = getApplicationContext();
        // the trace service processes skip the application setup
        if ("com.lorveno.project:trace".equals(getCurrentProcessName()) || "com.lorveno.project:tracedaemon".equals(getCurrentProcessName())) {
            return;
        }
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new InitHelperTask(this)).addTask(new InitARouterTask()).addTask(new InitMMKVTask()).start();
        // init() and everything after it run only once await returns, after the three tasks were
        // added and started above.
        dispatcher.await();
        init();
        mClient = new LBSTraceClient(this);
        String processName = KeyboardUtils.getProcessName(this, android.os.Process.myPid());
        // The crash handler is installed only when the process name equals
        // GlobalParameter.PACKAGE_NAME, so secondary processes keep the default handling.
        if (null != processName && processName.equals(GlobalParameter.PACKAGE_NAME)) {
            CrashHandler.getInstance().init(getApplicationContext());
            startBackgroundTask();
        }
        // listenPhoneState adds its own process check, so call listening is registered only in the
        // com.lorveno.project process.
        setPhoneListen(PhoneStateListener.LISTEN_CALL_STATE);
        NlsClient.openLog(false);
        NlsClient.configure(this.getApplicationContext());

    }


    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public void setPhoneListen(int type) {
        // Below API 23, permissions are granted at install time; the runtime check applies only
        // from 23 on.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            listenPhoneState(type);
        }
    }

    private void listenPhoneState(int type) {
        String processName = getCurrentProcessName();
        if (!"com.lorveno.project".equals(processName)) {
            return;
        }
        // The null check makes registration happen once; later calls, even with a different type,
        // register nothing more.
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, type);
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            BroadcastReceiver receiver = new PhoneBroadcastReceiver();
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Both steps run one after the other on a single new thread, and each returns at once if its
     * own flag shows it is already running. Passing netState true skips the 60-second throttle in
     * the upload step.
     */
    public void uploadCalendarData(final boolean netState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadNewCalendar(netState);
                updateCalendar2();
            }
        }).start();
    }

    private void uploadNewCalendar(boolean netState) {
        synchronized (this) {
            if (calendarUploading) {
                return;
            }
            calendarUploading = true;
        }
        SynchroVersion mSynchroVersion = OtherDbManager.getInstance().getSynchroVersion(getApplicationContext());
        if (mSynchroVersion != null && !netState) {
            // Example: if the stored submit time is 45,000 ms before now, temp is 45000, which is
            // below 60000, so the upload is skipped and the flag is released.
            long temp = System.currentTimeMillis() - mSynchroVersion.getSubmitCalendar();
            if (temp < 60 * 1000) {
                calendarUploading = false;
                return;
            }
        }
        // Argument 1 selects the new entries; the same number is written as the operate ID on each
        // returned result before the results are applied.
        List<SubmitCalendarBean> mSubmitCalendar = CalendarLabelManager.getInstance().getSubmitList(getApplicationContext(), 1);
        if (mSubmitCalendar != null && mSubmitCalendar.size() > 0) {
            BaseObserver<List<SubmitReturnBean>> mObserver = new BaseObserver<List<SubmitReturnBean>>() {
                @Override
                public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                    calendarUploading = false;
                    if (t.getData() != null && t.getData().size() > 0) {
                        CrashTool.saveRecodException("上传日历成功：" + t.getData().size());
                        for (SubmitReturnBean bean : t.getData()) {
                            bean.setOperateID(1);
                        }
                        CalendarLabelManager.getInstance().applyUploadResults(getApplicationContext(), t.getData());
                        // A batch of 50 or more results triggers another upload with netState
                        // true, bypassing the throttle. This repeats until a batch returns fewer
                        // than 50 results or an error ends it.
                        if (t.getData().size() >= 50) {//存在分页加载，循环上传新日历
                            uploadNewCalendar(true);
                        }
                        // The broadcast is sent only when the server returned at least one result.
                        Intent intent = new Intent("com.lorveno.project.BC");
                        intent.putExtra("Code", 369098755);
                        sendBroadcast(intent);
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    calendarUploading = false;
                    CrashTool.saveRecodException("上传日历错误：code:" + code + "  message:" + msg);
                }
            };
            HttpRetrofitHelper.getInstance(getBaseContext()).getHttpRequestHelper().insertCalendar(getBaseContext(), mSubmitCalendar, mObserver);
            // The observer is handed to DisposableManager alongside the request.
            DisposableManager.getInstance().add(mObserver);
        } else {
            // With nothing to send, the flag is released here so later calls are not blocked.
            calendarUploading = false;
        }
    }

    private void startBackgroundTask() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
    }

    /**
     * Works like uploadNewCalendar for edited entries (argument 2), but it has no throttle, no
     * repeat for large batches and no broadcast. The flag is cleared only after the results are
     * applied.
     */
    private void updateCalendar2() {
        synchronized (this) {
            if (calendarUpdating) {
                return;
            }
            calendarUpdating = true;
        }
        List<SubmitCalendarBean> mUpdate = CalendarLabelManager.getInstance().getSubmitList(getApplicationContext(), 2);
        if (mUpdate != null && mUpdate.size() > 0) {
            CrashTool.saveRecodException("修改日历：" + mUpdate.size());
            BaseObserver<List<SubmitReturnBean>> mObserver = new BaseObserver<List<SubmitReturnBean>>() {
                @Override
                public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> t) {
                    if (t.getData() != null && t.getData().size() > 0) {
                        for (SubmitReturnBean bean : t.getData()) {
                            bean.setOperateID(2);
                        }
                        CalendarLabelManager.getInstance().applyUploadResults(getApplicationContext(), t.getData());
                    }
                    // Cleared on success even when the response data is empty, so the next sync
                    // can run.
                    calendarUpdating = false;
                }

                @Override
                public void onHandleError(int code, String msg) {
                    calendarUpdating = false;
                }
            };
            HttpRetrofitHelper.getInstance(getBaseContext()).getHttpRequestHelper().updateCalendar(getBaseContext(), mUpdate, mObserver);
            DisposableManager.getInstance().add(mObserver);
        } else {
            calendarUpdating = false;
        }
    }

    /** 旧版 socket 服务（BackService）的 binder，由绑定该服务的 ServiceConnection 赋值；未绑定时为 null */
    public static IBackService iBackService;

    /**
     * 退出登录时关闭定时同步的计时器：停止 SocketService，服务销毁时取消它的计时器；
     * 重新进入主界面时服务再次启动并重新计时
     */
    public void cancelTimer() {
        // Stopping SocketService ends the timer when the service is destroyed; the service starts
        // again when the main screen is re-entered.
        stopService(new Intent(this, SocketService.class));
    }
}
