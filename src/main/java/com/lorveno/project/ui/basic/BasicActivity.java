/*
 * Base activity that records every live instance on a static stack shared by all subclasses, which
 * lets any screen finish all screens or finish several at once. onCreate pushes the instance,
 * locks portrait orientation and keeps the soft keyboard hidden; finish and onDestroy remove it
 * again. It also provides navigation helpers that start activities by class or by name, a lazily
 * created main-thread Handler that passes messages to onHandleMessage, and gotoLogin, which clears
 * session state, finishes every tracked screen and opens the login screen.
 */
package com.lorveno.project.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.request.RequestManager;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.services.TraceService;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.LogUtil;

import java.util.Stack;

public class BasicActivity extends AppCompatActivity {

    private Handler handler = null;

    /**
     * Static, so one stack serves the whole process; the top is the most recently created activity
     * still tracked.
     */
    private static Stack<BasicActivity> activityStack = new Stack<>();

    private void clearActivityStack(Stack<BasicActivity> stack) {
        LogUtil.d("BasicActivity", "clearActivityStack stack size = " + stack.size());
        // Each instance is popped before finish() is called, so its own remove(this) inside finish
        // finds nothing to remove on this stack.
        for (; !stack.empty(); )
            stack.pop().finish();
    }

    protected void finishAllActivities() {
        // The field is swapped for a new stack before draining, so finish() inside the loop
        // removes from the fresh, empty stack rather than the one being emptied.
        Stack<BasicActivity> stackTemp = activityStack;
        activityStack = new Stack<>();
        clearActivityStack(stackTemp);
    }


    public void finishCount(int count) {
        for (int i = 0; i < count; i++) {
            // Stops when one activity remains, so the bottom one is never finished here; with 4
            // tracked and count 5, 3 are finished.
            if (activityStack.empty() || activityStack.size() == 1) return;
            activityStack.pop().finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //键盘不会自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // An instance is added here and removed in finish() or onDestroy().
        activityStack.add(this);
    }

    /**
     * Only delegates; BaseActivity overrides it to inflate into its own content frame.
     */
    @Override
    public void setContentView(@LayoutRes int resId) {
        super.setContentView(resId);
    }

    /**
     * 加载新页面
     */
    public void loadActivity(String className) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivity(intent);
    }

    public void loadActivity(String className, Bundle extra) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivity(intent.putExtras(extra));
    }

    public boolean loadActivity(Class<?> loadActivity) {
        Intent loadIntent = new Intent(this, loadActivity);
        startActivity(loadIntent);
        // Always returns true once startActivity has been called.
        return true;
    }


    public void loadActivity(Class<?> loadActivity,Bundle extra) {
        Intent loadIntent = new Intent(this, loadActivity);
        startActivity(loadIntent.putExtras(extra));
    }


    /**
     * 当有消息发送过来后，统一接口处理
     *
     */
    protected void onHandleMessage(Message msg){

    }


    /**
     * 当有消息发送过来时，创建handler
     *
     */
    public final Handler getHandler(){

        if (handler == null) {
            // Created on the main looper, so messages are handled on the UI thread;
            // onHandleMessage does nothing unless a subclass overrides it.
            handler = new Handler(getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    onHandleMessage(msg);
                }
            };
        }
        return handler;
    }

    /**
     * close the keyboard
     */
    public void setHideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is used so no particular focused view needs to be known.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    public void gotoLogin() {
        // TraceService is started with the extra "exit" set to 1 only when isLoggedIn() reports
        // false.
        if (!AppSettings.getInstance(getApplicationContext()).isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putInt("exit", 1);
            Intent startIntent = new Intent(this, TraceService.class);
            startService(startIntent.putExtras(bundle));
        }
        CIOApplication.getInstance().setPhoneListen(0);
        DaoManager.getInstance().clearAll();
        DaoManager.deleteAll();
        RequestManager.getInstance().cancelAll();
        SocketManager.getInstance().disconnect();
        SocketManager.getInstance().disconnect();
        //设置
        AppSettings.getInstance(getApplicationContext()).setAccessToken("");
        AppSettings.getInstance(getApplicationContext()).setUserId("");
        AppSettings.getInstance(getApplicationContext()).setUserName("");
        AppSettings.getInstance(getApplicationContext()).setUserPhone("");
        AppSettings.getInstance(getApplicationContext()).setPassword("");
        AppSettings.getInstance(getApplicationContext()).setAutoLogin(false);
        GetContactsInfo.getInstance().setRefreshContact();
        AppSettings.getInstance(getApplicationContext()).setLoginState(false);
        AppSettings.getInstance(getApplicationContext()).setLastLoginTime(0L);
        // This activity is on the stack too, so it is finished here; loadActivity still starts the
        // login screen from the finishing activity.
        finishAllActivities();
        finish();
        loadActivity("com.lorveno.project.ui.login.entry.LoginActivity");
    }

    @Override
    protected void onDestroy() {
        // Stack.remove does nothing for an absent element, so removal after an earlier finish() is
        // harmless.
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Removes the instance when it finishes, even though onDestroy also removes it.
        activityStack.remove(this);
        super.finish();
    }

}
