/*
 * Base for the app's fragments that adds lifecycle-bound helpers. A Handler on the main looper is
 * created lazily and hands every message to processMessage. A CompositeDisposable is also created
 * lazily, collects Rx subscriptions from addDisposable and CreateObservable, and is cleared in
 * onDestroy. initAll runs once on the first onActivityCreated. Permission results are reduced to
 * one granted flag for onPermissionResult, with a settings dialog as the fallback on denial.
 * Dialog, toast, logout and back-navigation helpers are shared by subclasses.
 */
package com.lorveno.project.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.manager.YHUpgradeManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseFragment extends RUIFragment implements View.OnClickListener {

    private Handler handler = null;
    private CompositeDisposable disposables;

    /**
     * clear() disposes every collected subscription but keeps the set usable; the set is null when
     * addDisposable was never called.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    protected View createView() {
        // Delegates to createContentView, so a subclass can override either method; if neither is
        // overridden the page has a null view.
        return createContentView();
    }

    /**
     * 页面内容视图，子类覆盖 createView 或本方法之一
     */
    protected View createContentView() {
        return null;
    }

    @Override
    protected int getTopBarHeight() {
        return RUIDisplayHelper.dp2px(getContext() , 100);
    }

    /**
     * Empty hook; receives each message sent to the Handler returned by getHandler, on the main
     * thread.
     */
    protected void processMessage(Message msg) {

    }

    /**
     * Arguments are attached before startFragment so the new fragment can read them as soon as it
     * is created.
     */
    protected void startFragmentWithArguments(RUIFragment fragment, Bundle args) {
        fragment.setArguments(args);
        super.startFragment(fragment);
    }

    /**
     * The set is created on first use; everything added here is disposed together by
     * clearDisposables in onDestroy.
     */
    protected void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(d);
    }

    /**
     * Order matters: login state is cleared and all activities tracked by the swipe-back manager
     * are finished before the next screen starts and the host activity closes. The MI guide intent
     * is chosen only when guideMiPhone is true and YHConfig.isMiPhone() also holds; otherwise the
     * login intent is used.
     */
    protected void logout(boolean guideMiPhone) {
        YHMainActivity.emptyLoginState(getContext());
        RUISwipeBackActivityManager.getInstance().finishAllActivity();

        Intent intent;
        if (guideMiPhone && YHConfig.isMiPhone()) {
            intent = YHConfig.createMIGuideIntent(getContext());
        } else {
            intent = YHMainActivity.createLoginIntent(getContext());
        }

        startActivity(intent);
        getBaseFragmentActivity().finish();
    }

    /**
     * Returns true only when PermissionUtils reports the permissions available for this fragment
     * under requestCode.
     */
    protected boolean checkPermissions(int requestCode, String... permissions) {
        if (PermissionUtils.getPermissionForFragment(this , requestCode , permissions)) {
            return true;
        }
        return false;
    }

    /**
     * Subclass hook: returning true marks the result as handled; the default false lets
     * onRequestPermissionsResult show its settings dialog when anything was denied.
     */
    protected boolean onPermissionResult(boolean granted , int requestCode) {
        return false;
    }

    /**
     * Closes both the DialogTool dialog and the loading dialog; any exception is printed and
     * swallowed so a dismiss during teardown does not propagate.
     */
    public void dismiss() {
        try {
            DialogTool.getInstance().disMiss();
            LoadingDialogManager.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 基于主线程Looper创建的Handler，消息交由processMessage处理。
     */
    public final Handler getHandler() {
        // Created once and reused afterwards; the first call needs an attached fragment because it
        // reads the activity's main looper.
        if (handler == null) {
            handler = new Handler(getActivity().getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    processMessage(msg);
                }
            };
        }

        return handler;
    }

    protected void logoutUser() {
        // Passes false, so this path always goes to the login intent and never to the MI guide.
        logout(false);
    }

    /**
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated. It can be
     * used to do final initialization once these pieces are in place, such as retrieving views or restoring state.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page view is cached and can be reused, so onActivityCreated may run again for the
        // same instance; the flag limits initAll to the first time.
        if (!initialized) {
            initialized = true;
            initAll();
        }
    }

    /** 页面 View 缓存复用（出栈回到本页时不重建），初始化只做一次 */
    private boolean initialized;

    /**
     * 页面 View 创建后的初始化，在 onActivityCreated 中调用，子类重写
     */
    protected void initAll() {
    }

    /**
     * 返回上一页
     */
    protected void goBack() {
        popBackStack();
    }

    /**
     * 关闭当前页面，与 goBack 相同
     */
    protected void finishFragment() {
        popBackStack();
    }

    /**
     * Third alias of popBackStack, alongside goBack and finishFragment.
     */
    protected void popFragment() {
        popBackStack();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Routes the framework callback through handleFragmentResult so subclasses override that
        // method instead.
        handleFragmentResult(requestCode, resultCode, data);
    }

    /**
     * 子类在此处理 startFragmentForResult 的返回结果；默认转给 onFragmentResult(Bundle, resultCode)
     */
    protected void handleFragmentResult(int requestCode, int resultCode, Intent data) {
        // Calls the superclass implementation directly; calling this class's onFragmentResult here
        // would loop back into handleFragmentResult.
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and disposes Rx work registered through addDisposable, so
        // pending results are not delivered to a destroyed fragment.
        clearDisposables();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // b stays true only when every entry is granted; an empty array also leaves it true. For
        // example, [GRANTED, DENIED] sets b to false at the second entry and stops the loop.
        boolean b = true;
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                b = false;
                break;
            }
        }

        // The dialog appears only when the subclass did not handle the result and at least one
        // permission was denied.
        if (!onPermissionResult(b , requestCode)) {
            if (!b) {
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle("操作提示")
                        .setMessage("注意：当前缺少必要权限！\n请点击“设置”-“权限”-打开所需权限\n最后点击两次后退按钮，即可返回")
                        .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "去授权", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                            // Opens the system app-details screen for this package, where the user
                            // can grant the missing permissions.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivity(intent);
                        }).create().show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks YHUpgradeManager to run a pending upgrade tip for the host activity, if
        // one exists.
        YHUpgradeManager.getInstance(getContext()).runUpgradeTipTaskIfExist(getActivity(), false);
    }

    @Override
    public void onStop() {
	    // Both dialogs are closed before super.onStop; unlike dismiss(), this path has no
	    // exception guard.
	    DialogTool.getInstance().disMiss();
	    LoadingDialogManager.getInstance().dismiss();
        super.onStop();
    }

    /**
     * 在宿主Activity的UI线程中执行
     *
     * @param runnable
     */
    public void runOnUiThread(Runnable runnable) {
        // Requires an attached fragment, because it posts through the host activity.
        getActivity().runOnUiThread(runnable);
    }

    /**
     * 沉侵式显示状态栏颜色
     *
     * @param color
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarColor(int color) {
        // Runs only above KITKAT; on older devices the status bar keeps its color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setStatusBarColor(color);
        }
    }

    public void showLoadProgressBar() {
        LoadingDialogManager.getInstance().show(getContext());
    }

    public void showLoadProgressBar(int loadingText) {
        LoadingDialogManager.getInstance().show(getContext(), loadingText);
    }

    /**
     * 显示消息通知,统一调用此函数
     *
     * @param msgid 国家化ID
     */
    public void showMsg(@StringRes int msgid) {
        // Zero is never a valid resource ID, so it means no message and nothing is shown.
        if (msgid == 0)
            return;
        showMsg(getString(msgid));
    }

    /**
     * 显示消息通知
     *
     * @param msg 消息内容
     */
    public void showMsg(String msg) {
        ToastUtil.showDefaultToast(msg);
    }

    /**
     * 执行Observable Rx函数
     */
    public interface ObserveCallback<T> {
        /**
         * callNext runs on the IO scheduler; onNext and onComplete run on the main thread.
         */
        T callNext();

        void onNext(T result);

        void onComplete();
    }

    /**
     * The work starts in the constructor, so creating an instance is enough to run it. RxJava 2
     * rejects null items, so a null from callNext, like a thrown exception, takes the onError path
     * and callback.onNext is skipped.
     */
    public class CreateObservable<T> {
        public CreateObservable(ObserveCallback<T> callback) {
            Observable.create((ObservableEmitter<T> r) -> {
                r.onNext(callback.callNext());
                r.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<T>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription means onDestroy disposes it, and
                            // callbacks no longer reach the fragment after that.
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(T o) {
                            // callback.onComplete runs once, after callback.onNext, when the
                            // stream completes.
                            callback.onNext(o);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are logged and end in callback.onComplete, without onNext,
                            // so the caller still leaves its loading state.
                            RLog.e(e.getMessage());
                            callback.onComplete();
                        }

                        @Override
                        public void onComplete() {
                            callback.onComplete();
                        }
                    });
        }
    }
}
