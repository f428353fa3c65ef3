/*
 * Base fragment that fixes the setup order for subclasses and offers shortcuts over its host
 * activity: starting and finishing activities, setting results, toasts, loading dialogs, the soft
 * keyboard and login values read from AppSettings. The host is captured in onAttach and used by
 * nearly every helper, so these helpers need the fragment to be attached. Subclasses plug in
 * through empty hooks such as initViews, initListener, initData, handleMessage and
 * interceptBackPressed.
 */
package com.lorveno.project.logic.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Unbinder;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.utils.ToastUtil;

import java.util.Calendar;

/**
 * fragment的基类
 */

public abstract class BasicFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Subclasses assign this when binding views; onDestroyView unbinds it if set.
     */
    protected Unbinder unbinder;
    /**
     * Set in onAttach and never cleared, so it stays null until the fragment is first attached.
     */
    protected AppCompatActivity activity;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted click in onManyClick; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    private Handler handler = null;

    /**
     * Returns null whenever getView is null, such as before the view has been created.
     */
    protected View findView(int id) {
        if (getView() != null) {
            return getView().findViewById(id);
        } else
            return null;
    }

    /**
     * The default forwards to initViews, so a subclass overriding initView without calling super
     * skips initViews.
     */
    protected void initView() {
        initViews();
    }

    /**
     * 另一种写法的视图初始化（子类覆盖 initView 或 initViews 之一）
     */
    protected void initViews() {
    }

    /**
     * Subclasses can handle messages here
     */
    protected void handleMessage(Message msg) {
    }


    /**
     * Subclasses return true to intercept the back press
     */
    protected boolean interceptBackPressed() {
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // onReturnFragment runs only when the fragment becomes visible again, and before the
        // superclass handles the change.
        if (!hidden) {
            onReturnFragment();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skin first, then views, listeners and data, so listeners can rely on views and data
        // loading can rely on both.
        initSkin();
        initView();
        initListener();
        initData();
    }

    /**
     * 另一种写法：监听与标题在 initView 之后设置
     */
    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the soft keyboard on every pause.
        setHideSoftKeyBoard();
    }

    protected void initSkin() {
    }

    public boolean onManyClick() {
        // Accepts a call only if more than 1000 ms passed since the last accepted one: calls 600
        // or 1000 ms after an accepted click are rejected, one at 1001 ms is accepted and becomes
        // the new reference. Rejected calls do not move the window.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default reports every key as handled.
        return true;
    }

    public String getLoginID() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getLoginId();
    }

    public String getUserId() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getPostIdValue();
    }

    public String getServiceTime() {
        // Concatenation turns the stored check time into a string.
        return AppSettings.getInstance(CIOApplication.getInstance()).getCheckTime() + "";
    }

    public String getUserName() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getAccount();
    }

    public String getLoginName() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getLoginName();
    }

    public String getVerify() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getVerify();
    }

    public boolean getIsCheckingAdmin() {
        return AppSettings.getInstance(CIOApplication.getInstance()).isAttendAdmin();
    }

    public boolean getIsClientAdmin() {
        return AppSettings.getInstance(CIOApplication.getInstance()).isClientAdmin();
    }

    public boolean getIsCompanyAdmin() {
        return AppSettings.getInstance(CIOApplication.getInstance()).isCompanyAdmin();
    }

    public String getCompanyName() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getCompanyName();
    }

    public String getCardCompanyName() {
        return AppSettings.getInstance(CIOApplication.getInstance()).getCompanyCardName();
    }

    public boolean getUserTypePerosnal() {
        return AppSettings.getInstance(CIOApplication.getInstance()).isLoginTypeThree();
    }

    public void runOnUiThread(Runnable runnable) {
        getActivity().runOnUiThread(runnable);
    }

    public void setHideSoftKeyBoard() {
        // Needs an attached host; does nothing when no view in the activity has focus or the
        // focused view has no window token.
        InputMethodManager imm = (InputMethodManager) getmActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getmActivity().getCurrentFocus();
            if (view != null && view.getWindowToken() != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    public AppCompatActivity getmActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        // Returns the captured host instead of the framework context, so it is null until
        // onAttach.
        return getmActivity();
    }

    public void gotoLogin() {
        // The host must be a BasicActivity for this cast to succeed.
        if (getmActivity() != null) {
            ((BasicActivity) getmActivity()).gotoLogin();
        }
    }

    public void showLoadProgressBar() {
        LoadingDialogManager.getInstance().show(getmActivity());
    }


    public void showLoadProgressBar(int msg) {
        LoadingDialogManager.getInstance().showWithProgress(getmActivity(), msg);
    }

    public void dismiss() {
        DialogBuilder.getInstance().dismiss();
        LoadingDialogManager.getInstance().dismiss();
    }

    public void showMsg(int msgId) {
        // A zero resource id is skipped silently.
        if (msgId == 0) {
            return;
        }
        ToastUtil.showDefaultToast(getmActivity(), msgId);
    }

    public void showMsg(String msg) {
        ToastUtil.showDefaultToast(msg);
    }

    public void showMsg(String msg, int duration) {
        ToastUtil.showDefaultToast(msg, duration);
    }

    public void finish() {
        getmActivity().finish();
    }

    public void loadActivity(String className) {
        // Starts through the fragment, unlike the Bundle overload, which starts through the host
        // activity.
        startActivity(new Intent().setClassName(getmActivity(), className));
    }

    public void loadActivity(String className, Bundle bundle) {
        getmActivity().startActivity(new Intent().setClassName(getmActivity(), className).putExtras(bundle));
    }

    public boolean loadActivity(Class<?> cls) {
        getmActivity().startActivity(new Intent(getmActivity(), cls));
        return true;
    }

    public boolean loadActivity(Class<?> cls, Bundle mBundle) {
        Intent intent = new Intent(getmActivity(), cls);
        intent.putExtras(mBundle);
        getmActivity().startActivity(intent);
        return true;
    }


    public boolean loadActivityForResult(Class<?> cls, int requestCode) {
        getmActivity().startActivityForResult(new Intent(getmActivity(), cls), requestCode);
        return true;
    }

    public boolean loadActivityForResult(Class<?> cls, Bundle bundle) {
        // This overload always uses request code 0.
        getmActivity().startActivityForResult(new Intent(getmActivity(), cls).putExtras(bundle), 0);
        return true;

    }

    public boolean loadActivityForResult(Class<?> cls, Bundle mbundle, int requsetCode) {
        getmActivity().startActivityForResult(new Intent(getmActivity(), cls).putExtras(mbundle), requsetCode);
        return true;

    }

    public void backActivity(int requestCode) {
        // The given code becomes the activity's result code, then the host finishes.
        getmActivity().setResult(requestCode);
        getmActivity().finish();
    }

    public void backActivity(int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getmActivity().setResult(requestCode, intent);
        getmActivity().finish();
    }

    public void backActivity(Class<?> cls, Bundle bundle, int requestCode) {
        // Sets a result intent naming cls but leaves the host running, unlike the other
        // backActivity overloads.
        getmActivity().setResult(requestCode, new Intent().setClassName(getmActivity(), cls.getName()).putExtras(bundle));
    }

    public boolean dispathBackPressed() {
        // Returns whatever interceptBackPressed decides; false by default, meaning the fragment
        // does not consume the back press.
        return interceptBackPressed();
    }

    public void refreshFragmentData() {

    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    public void onFragmentResult(int requestCode, Intent data) {

    }

    public void onFragmentResult(Bundle bundle, int id) {

    }

    public void onFragmentResult(Bundle bundle, int requestCode, Intent data) {

    }


    public void onReturnFragment() {

    }

    public final Handler getHandler() {
        // Created on first use on the host's main looper and forwards each message to
        // handleMessage; getActivity must be non-null at that first call.
        if (handler == null)
            handler = new Handler(getActivity().getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BasicFragment.this.handleMessage(msg);
                }
            };
        return handler;
    }

    /**
     * 换肤后重绘（主界面把它传给各页，子类按需覆盖）
     */
    public void onChangeSkin() {
    }
}
