/*
 * Base activity that hosts a stack of fragments in the R.id.main container and gives them
 * navigation, main-thread messaging, broadcast and logout services. loadFragment pushes a fragment
 * onto the support back stack and appends it to mFragments. The backFragment overloads pop the
 * stack and trim mFragments to match, so the list's last element tracks the fragment on top. Back
 * requests made while paused are recorded and replayed in onResume, and any result bundle goes to
 * the fragment that becomes visible. One lazily created Handler and one shared receiver route
 * messages and intents to the handleStateMessage and handleReceiver hooks that subclasses
 * override.
 */
package com.lorveno.project.logic.basic;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.logic.basic.systemstatus.ScreenUtils;
import com.lorveno.project.logic.basic.systemstatus.SystemStatusManager;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_Phone;
import com.lorveno.project.logic.db.DBManager_SMS;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.logic.db.DBManager_Version;
import com.lorveno.project.logic.db.DatabaseManager;
import com.lorveno.project.socket.utils.SocketHelp;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.lorveno.project.ui.tab.MainFragment;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.ThreadPool;
import com.lorveno.project.voip.utils.Compatibility;
import com.lorveno.project.voip.utils.SIPUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.KITKAT)
public abstract class BasicActivity extends AppCompatActivity implements FrameController, View.OnClickListener {
    /**
     * Created lazily on the main looper by either getHandler overload and shared by both; set back
     * to null by removeHandler, after which the send helpers drop messages silently.
     */
    private Handler mHandler = null;
    /**
     * True between onPause and onResume; while set, backFragment only records the request instead
     * of touching the fragment manager.
     */
    private boolean isPause = false;
    /**
     * Set when a back request arrives while paused, so onResume can replay it.
     */
    private boolean isHaveBack = false;
    // The result of a backFragment(Bundle) made while paused, handed on after the pop in onResume.
    private Bundle pendingResult;
    /**
     * Mirrors the back stack in push order: loadFragment appends, and the backFragment overloads
     * remove from the end, so the last element is the fragment now on top.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Every listener added here sees every touch event before normal dispatch.
     */
    private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<>();
    Fragment fragment;
    /**
     * Optional callback run after handleStateMessage for each handled message.
     */
    private HandleReturn handleReturn;

    /**
     * Interrupted and cleared by gotoLogin so it stops during logout.
     */
    protected Thread checkVersionThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is locked before super.onCreate so the activity is never laid out in
        // landscape first.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    protected void setTranslucentStatusView(int mainViewID,
                                            @Nullable int color,
                                            @Nullable Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);
            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // A color of 0 counts as "no color", so the drawable is used only when the color is 0.
            if (color != 0) {
                tintManager.setStatusBarTintColor(color);
            } else if (drawable != null) {
                tintManager.setStatusBarTintDrawable(drawable);
            }
            View layoutAll = findViewById(mainViewID);
            // Pads the main view by the status bar height so its content starts below the
            // translucent bar instead of under it.
            layoutAll.setPadding(0, ScreenUtils.getStatusHeight(this), 0, 0);
        }
    }

    interface HandleReturn {
        void ReturnMsg(Message msg);
    }

    @Override
    public final Handler getHandler(HandleReturn handleReturn) {
        // A null callback keeps whatever callback was registered earlier; a non-null one replaces
        // it.
        if (handleReturn != null) {
            this.handleReturn = handleReturn;
        }
        if (mHandler == null)
            mHandler = new Handler(getMainLooper()) {
                public void handleMessage(android.os.Message msg) {
                    handleStateMessage(msg);
                    if (BasicActivity.this.handleReturn != null)
                        BasicActivity.this.handleReturn.ReturnMsg(msg);
                }
            };
        return mHandler;
    }

    public final Handler getHandler() {
        if (mHandler == null) mHandler = new Handler(getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                handleStateMessage(msg);
                if (handleReturn != null)
                    handleReturn.ReturnMsg(msg);
            }
        };
        return mHandler;
    }

    protected void handleStateMessage(Message msg) {
    }

    protected final void sendEmptyMessage(int what) {
        if (mHandler != null) mHandler.sendEmptyMessage(what);
    }

    protected final void sendEmptyMessageDelayed(int what, long delayMillis) {
        if (mHandler != null) mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected final void sendMessage(Message msg) {
        if (mHandler != null) mHandler.sendMessage(msg);
    }

    protected final void sendMessageDelayed(Message msg, long delayMillis) {
        if (mHandler != null) mHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void finish() {
        removeHandler();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        removeHandler();
        // A single receiver covers every action set through registerReceiver(String[]), so one
        // unregister call is enough.
        if (null != internalReceiver) {
            unregisterReceiver(internalReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPause = false;
        // Replays a back request made while paused. The bundle is cleared first, so the replayed
        // backFragment(Bundle), which now sees isPause false, pops and delivers the result once.
        if (isHaveBack) {
            Bundle result = pendingResult;
            pendingResult = null;
            if (result != null) backFragment(result);
            else backFragment();
        }
        super.onResume();
    }

    void removeHandler() {
        if (mHandler != null) {
            // A null token removes every pending callback and message.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    public boolean loadFragment(Class<?> to) {
        return loadFragment(to, null);
    }

    @Override
    public int getFragmentSize() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }


    @Override
    public synchronized boolean loadFragment(Class<?> to, Bundle args) {
        // An exception from instantiation or the transaction is caught, and the method then
        // returns false.
        if (to != null) {
            try {
                fragment = Fragment.instantiate(this, to.getName());
                fragment.setArguments(args);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // MainFragment appears without the slide animation; every other fragment slides in
                // from the right and slides back out to the right when popped.
                if (!(fragment instanceof MainFragment))
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                if (!fragment.isAdded()) {
                    Fragment nowFragment = getVisibleFragment();
                    // With nothing visible the container is replaced; otherwise the visible
                    // fragment is hidden and kept alive under the new one. Either way the entry is
                    // tagged with the class name and goes on the back stack.
                    // commitAllowingStateLoss lets this run even after the activity state was
                    // saved.
                    if (nowFragment == null) {
                        ft.replace(R.id.main, fragment, to.getName()).addToBackStack(null).commitAllowingStateLoss();
                    } else {
                        ft.hide(nowFragment).add(R.id.main, fragment, to.getName()).addToBackStack(null).commitAllowingStateLoss();
                    }
                } else {
                    ft.hide(getVisibleFragment()).show(fragment).commitAllowingStateLoss();
                }
                mFragments.add(fragment);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns the first visible fragment in the manager's list, or null when none is visible.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    @Override
    public synchronized void backFragment() {

        // While paused the request is only flagged; onResume calls this method again.
        if (isPause) {
            isHaveBack = true;
        } else {
            isHaveBack = false;
            FragmentManager manager = getSupportFragmentManager();
            int maxIndex = manager.getBackStackEntryCount();
            // Pops only when more than one entry remains, so the first screen is never popped.
            // From a single entry, the home screen is launched instead and the activity stays in
            // the background.
            if (maxIndex > 1) {
                this.getSupportFragmentManager().popBackStack();
                // The list keeps at least one element, matching the back stack entry that is never
                // popped.
                if (mFragments.size() > 1)
                    mFragments.remove(mFragments.size() - 1);
            } else {
                Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(mHomeIntent);
            }
            hideSoftKeyboard();
        }
    }

    @Override
    public synchronized void backFragment(int count) {
        // A count of 1 or less falls back to a single-step back, which honors the pause deferral.
        if (count <= 1) {
            backFragment();
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        int maxIndex = manager.getBackStackEntryCount();
        // Example: with 5 entries and count 3, currentIndex is 2, so entries 2 to 4 are popped
        // inclusively and mFragments is cut to 2 elements. If count exceeds the entry count, the
        // index is negative and nothing happens.
        int currentIndex = maxIndex - count;
        if (currentIndex > -1) {
            FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(currentIndex);
            manager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            int size = mFragments.size();
            while (currentIndex < size) {
                size--;
                mFragments.remove(size);
            }
        }
    }

    /**
     * 从fragment携带信息返回并处理消息
     *
     * @param bundle 带回信息
     */
    @Override
    public synchronized void backFragment(Bundle bundle) {
        if (isPause) pendingResult = bundle;
        // Checked before backFragment runs, because that call changes the stack. The result is
        // delivered only when a pop really happens now; while paused, the bundle waits in
        // pendingResult.
        boolean popped = !isPause && getSupportFragmentManager().getBackStackEntryCount() > 1;
        backFragment();
        if (!popped) return;
        // popBackStack runs asynchronously, so the new top is read from mFragments, whose last
        // element was already removed by backFragment.
        Fragment f = mFragments.get(mFragments.size() - 1);
        if (f != null && f instanceof BasicFragment) {
            BasicFragment basicFragment = (BasicFragment) f;
            // The request code travels inside the bundle under "requestCode" and is passed on
            // separately.
            basicFragment.onFragmentResult(bundle, bundle.getInt("requestCode"));
        }

    }

    @Override
    public void clearFragment(Class<?> clz) {
        int num = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < num; i++) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void clearFragmentStack() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // Popping the first entry inclusively removes every entry above it as well, emptying
            // the back stack in one call.
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        mFragments.clear();
    }

    /**
     * 断开socket、IM和VOIP连接
     */
    @Override
    public void DisconnectConnection() {
        //断socket
        SocketHelp.connectionLoginout();
        if(isEnabledIM()){
            // The IM SDK is logged out only when IM is enabled and the CPU ABI is known and is not
            // x86.
            String abi = Compatibility.getCpuAbi();
            if (!TextUtils.isEmpty(abi) && !abi.equalsIgnoreCase("x86"))
                SDKCoreHelper.logout();
        }
        // A running SIP service is stopped through its binder interface; otherwise a broadcast
        // reports that SIP may be stopped.
        if (SIPUtils.getInstance().getSIPService() != null) {   //当前service非空
            try {
                SIPUtils.getInstance().getSIPService().sipStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {//VOIP未开启
            Intent intent = new Intent("com.lorveno.project.voip.service.ACTION_SIP_CAN_BE_STOPPED");
            sendBroadcast(intent);
        }
    }

    @Override
    public void gotoLogin() {
        // Order matters: background work stops and the login flag is cleared before the fragments,
        // databases and connections are torn down.
        ThreadPool.getThreadPool().destroy();
        if (checkVersionThread != null) {
            try {
                checkVersionThread.interrupt();
                checkVersionThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SharedPreferenceUtil.getInstance().putBoolean("Login_Success", false);
        CIOApplication.getInstance().cancelTimer();//关闭计时器
        clearFragmentStack();
        DatabaseManager.getInstance().closeInstance();
        closeDB();
        GetContactsInfo.isMatching = true;
        DisconnectConnection();

        // The activity restarts with its own launch intent. Zeroing the transitions on both sides
        // of finish keeps the swap from animating.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        System.gc();
        startActivity(intent);
    }

    /**
     * Resets every database manager singleton and releases the IM SDK, so the next login starts
     * with fresh instances.
     */
    public void closeDB() {
        DBManager_SMS.getInstance().reset();
        DBManager_UserInfo.getInstance().reset();
        DBManager_Version.getInstance().reset();
        DBManager_Calendar.getInstance().reset();
        DBManager_Label.getInstance().reset();
        DBManager_Phone.getInstance().reset();

        SDKCoreHelper.release();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment currently in the container gets the back key first and consumes it when
            // dispathBackPressed returns true. Returning true always stops the default back
            // handling from finishing the activity.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.main);
            if (f != null && f instanceof BasicFragment) {
                BasicFragment basicFragment = (BasicFragment) f;
                if (!basicFragment.dispathBackPressed())
                    backFragment();
            } else backFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * fragment中的touch监听器注册到activity中
     */
    void registerMyTouchListener(MyTouchListener listener) {
        myTouchListeners.add(listener);
    }

    /**
     * 分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { //监听界面点击事件
        for (MyTouchListener myTouchListener : myTouchListeners) {
            myTouchListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸监听器
     */
    interface MyTouchListener {
        void onTouchEvent(MotionEvent ev);
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            View localView = getCurrentFocus();
            if (localView != null && localView.getWindowToken() != null) {
                IBinder windowToken = localView.getWindowToken();
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    protected final void registerReceiver(String[] actionArray) {
        if (actionArray != null) {
            IntentFilter intentfilter = new IntentFilter();
            for (String action : actionArray) {
                intentfilter.addAction(action);
            }
            // The receiver is created once and reused; each call registers it again with the new
            // set of actions.
            if (null == internalReceiver) {
                internalReceiver = new InternalReceiver();
            }
            registerReceiver(internalReceiver, intentfilter);
        }
    }

    protected void handleReceiver(Context context, Intent intent) {

    }

    private InternalReceiver internalReceiver;

    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before reaching the subclass hook.
            if (intent != null && intent.getAction() != null) {
                handleReceiver(context, intent);
            }
        }
    }

    public Fragment getSubFragmentInMainFragment(int position) {
        MainFragment mainFragment = getMainFragment();
        Fragment fragment = null;
        if (mainFragment != null) {
            fragment = mainFragment.getTabFragment(position);
        }
        return fragment;
    }

    public Fragment getSubFragmentInMainActivity(String tabName) {
        // loadFragment tags fragments with their class name, so such a tag finds a fragment that
        // was pushed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabName);
        return fragment;
    }

    public MainFragment getMainFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        MainFragment fragment = null;
        // Returns the first MainFragment in the manager's list, or null if there is none.
        for (Fragment fragment1 : fragmentList) {
            if (fragment1 instanceof MainFragment) {
                fragment = (MainFragment) fragment1;
                return fragment;
            }
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断是否启用IM
     *
     * @return true 启用IM false 未启用IM
     */
    public boolean isEnabledIM() {
        boolean isEnabledIM = true;
        // IM counts as enabled only when both the IM account and EID are non-empty and the login
        // type is not "3".
        if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("ImAccount"))) {
            isEnabledIM = false;
        }
        //工号
        else if (TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("EID"))) {
            isEnabledIM = false;
        } else if (SharedPreferenceUtil.getInstance().getString("LOGINTYPE").equals("3")) {
            isEnabledIM = false;
        }
        return isEnabledIM;
    }
}
