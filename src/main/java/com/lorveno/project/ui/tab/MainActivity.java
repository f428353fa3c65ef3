package com.lorveno.project.ui.tab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.listener.ClickCallback;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.AppStartPage;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.broadCast.BroadCastSender;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.logic.services.TraceService;
import com.lorveno.project.logic.services.alarm.AlarmActivity;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.business.BusinessReportFragment;
import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.contacts.ContactsFragment;
import com.lorveno.project.ui.dial.MsgFragment;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.enterprisesms.setting.EnterpriseSmsSettingActivity;
import com.lorveno.project.ui.systemmsg.list.SystemMessageListActivity;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.tab.drag.CCPCustomViewPager;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.ActivityRefresher;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.LogUtils;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtil;
import com.lorveno.project.utils.PermissionUtil2;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.NestRadioGroup;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BasicActivity {

    private CCPCustomViewPager viewPager;
    private NestRadioGroup tabGroup;
    private TabPagerAdapter pagerAdapter;
    private BroadcastReceiver broadcastReceiver;
    private boolean skipDialToggle;
    private Intent pendingIntent;
    public static boolean isHide = true;
    private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();
    private static RadioButton contactsTab, toolTab, dialTab, businessTab,calendarTab;
    public static final int FLAG_HOMEKEY_DISPATCHED = 0x80011000;
    public int CONTACTS_FRAGMENT = 0, TOOL_FRAGMENT = 1, MSG_FRAGMENT = 3, CENTER_FRAGMENT = 4,BUSINESS_FRAGMENT = 2;
    private int currentTab = TOOL_FRAGMENT;
    public static Context contextMainActivty;

    /**
     * Codes arriving here must come through the handler from getHandler(); unknown codes fall
     * straight through to the base handler.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case GlobalMessageType.LOGIN.LOGINSUCCESS://启动消息服务
                startBackgroundSync();
                checkNetworkUpdate();
                ActivityRefresher.refresh(this);
                break;
            case -2147483642://需要登录时，去登陆
                gotoLogin();
                ToastUtil.showDefaultToast("您的登录已失效,请重新登录!");
                break;
            // Clears the stored token and login id, then restarts this activity with its own
            // launch intent. Animations are suppressed on both sides of finish() so the restart is
            // not visible as a transition.
            case -2147483641://刷新当前的activity
                AppSettings.getInstance(getApplicationContext()).setToken("");
                DBContentUtils.LoginID = null;
                final Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                System.gc();
                startActivity(intent);
                break;
            // Starts location only when fine location is already granted; nothing asks for the
            // permission here.
            case -2147483643:
                if (PermissionUtil.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtil2.startLocationService(this);
                }
                break;
        }
        super.onHandleMessage(msg);
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageChanged(position);
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void onPageChanged(int position) {
        if(fragmentMap.get(position) instanceof ToolFragment){
        }else{
        }
    }


    /**
     * Does nothing unless the user is logged in. Types 10001, 10002, 9001 and 10003 open their
     * target and return before the record lookup; every other type, including 8, goes on to the
     * lookup below.
     */
    private void handleSystemMessage(int messageType, String sysId) {
        if (AppSettings.getInstance(getApplicationContext()).isLoggedIn()) {
            SystemReceiver systemReceiver;
            switch (messageType){
                case 10001:
                case 10002:
                    startActivity(new Intent(this, CheckingActivity.class));
                    return;
                case 9001:
                    String[] content = new String[4];
                    content[0] = "挂机短信发送失败";
                    content[1] = "当前模板异常，请重新设置!";
                    content[2] = "重新设置";
                    content[3] = "取消";;
                    DialogManager.getInstance().showDialog(this, content, new ClickCallback() {
                        @Override
                        public void onClick() {
                            loadActivity(EnterpriseSmsSettingActivity.class.getName());
                        }
                    } ).show();
                    return;
                case 8://企业数字化
                    loadActivity(SystemMessageListActivity.class);
                    break;
                // Opens the attendance ranking page only when an auth id and verify code are
                // stored.
                case 10003:
                    String auth_id = AppSettings.getInstance(this.getApplicationContext()).getAuthId();
                    String verify = AppSettings.getInstance(this.getApplicationContext()).getVerifyCode();
                    String check_time = AppSettings.getInstance(this.getApplicationContext()).getCheckTime() + "";
                    if (!StringUtils.isEmpty(auth_id) && !StringUtils.isEmpty(verify) && !StringUtils.isEmpty(check_time)) {
                        // The digest covers exactly these three values in this key order and
                        // quoting, so the query string below must carry the same values or the
                        // page will not match.
                        String urlRanking = "{\"id\":\"" + auth_id + "\",\"verify\":\"" + verify + "\",\"check_time\":\"" + check_time + "\"}";
                        // Keeps characters 1 to 8 of the digest, dropping the first. For a digest
                        // starting "a1b2c3d4e5" the url parameter is "1b2c3d4e".
                        urlRanking = "Info/getAttendanceRank?url=" + BeanUtils.md532(urlRanking).substring(1, 9) + "&id=" + auth_id + "&verify=" + verify + "&check_time=" + check_time;
                        Bundle bundle = new Bundle();
                        bundle.putString("URL",  GlobalConstants.getInterfaceUrl(this.getApplicationContext()) + urlRanking);
                        bundle.putBoolean("right",false);
                        loadActivity(BaseWebViewActivity.class.getName(), bundle);
                    }
                    return;
            }
            //根据类型和 id查询
            if(!StringUtils.isEmpty(sysId) && messageType != 0) {
                systemReceiver = DaoManager.SystemReceiverDao.getInstance().getSystemReceiver(messageType, sysId);
                if (systemReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", systemReceiver);
                    // Types other than 3, 10, 6 and 5 open nothing but are still marked below.
                    switch (messageType) {
                        case 3:
                        case 10:
                            loadActivity(SystemNoticeDetailsActivity.class, bundle);
                            break;
                        case 6:
                            loadActivity(WorkReportDetailsActivity.class, bundle);
                            break;
                        case 5:
                            loadActivity(AppRovalDetailsActivity.class, bundle);
                            break;
                    }
                    // Status 0 is written only for a record whose id is nonzero, and only after
                    // its detail screen was started.
                    if (systemReceiver!=null && systemReceiver.id != 0) {
                        DaoManager.SystemReceiverDao.getInstance().updateStatus(0, systemReceiver.getSysId());
                    }
                }
            }

        }
    }

    /**
     * Turns a checked radio button into a pager page by its child position.
     */
    private class TabCheckedListener implements NestRadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(NestRadioGroup group, int checkedId) {

            // If no child matches checkedId, page 0 is shown.
            int index = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    index = i;
                    break;
                }
            }
            // Each tab change clears the flag, so the dial tab's click handler knows this tap only
            // switched tabs.
            skipDialToggle = false;
            if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest()){
                viewPager.setCurrentItem(index, false);
            }else{
                // Without the business page, the hidden business button still sits at child 2.
                // Children 0 and 1 keep their page, and later children move down one: child 3 maps
                // to page 2.
                if( index <= 1){
                    viewPager.setCurrentItem(index, false);
                }else{
                    viewPager.setCurrentItem(index - 1, false);
                }

            }
        }
    }

    /**
     * Needs initView and the static tab fields set first, because it reads the page constants and
     * changes businessTab's visibility.
     */
    private void initTabs() {
        contextMainActivty = this;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSlideEnabled(false);
        if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest() ){
            businessTab.setVisibility(View.VISIBLE);
            currentTab = BUSINESS_FRAGMENT;
            BusinessReportFragment usi = new BusinessReportFragment();
            // The first page is put into the cache before the pager asks for it, so getTabFragment
            // returns this same instance.
            fragmentMap.put(currentTab,usi);
            viewPager.setCurrentItem(currentTab);
            // The limit is the page count minus one, so every page stays alive and the cached
            // fragments remain the ones on screen.
            viewPager.setOffscreenPageLimit(4);
        }else{
            businessTab.setVisibility(View.GONE);
            currentTab = TOOL_FRAGMENT;
            ToolFragment usi = new ToolFragment();
            fragmentMap.put(currentTab, usi);
            viewPager.setCurrentItem(currentTab);
            viewPager.setOffscreenPageLimit(3);
        }
        // The child index equals the page index here because the starting page is 1 or 2, before
        // any shifted position.
        RadioButton tab = (RadioButton)tabGroup.getChildAt(currentTab);
        tab.setChecked(true);
        // The listener is attached after the initial check, so that check does not move the pager
        // or reset skipDialToggle.
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());
        //分别设置Tab点击事件

        dialTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap that switches to this tab arrives with the flag cleared by the
                // check change and only sets it. A further tap while already on the tab toggles
                // the dial layout and swaps the arrow icon.
                if(skipDialToggle){//如果是自己切换过去的则刷新
                    try {
                        if (isHide) {//上
                            ((MsgFragment) (fragmentMap.get(MSG_FRAGMENT))).toggleDialLayout();
                            SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,MainActivity.this,4);

                        } else {//下
                            ((MsgFragment) (fragmentMap.get(MSG_FRAGMENT))).toggleDialLayout();
                            SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,MainActivity.this,5);
                        }
                        // isHide is static, so its state is shared with setGronForDialButton.
                        isHide = !isHide;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                skipDialToggle = true;
            }
        });

    }

    /**
     * Only the five named skins change anything; any other name leaves icons and text color as
     * they are.
     */
    @SuppressLint("NewApi")
    private void applySkin() {
        String skinName = AppSettings.getInstance(getApplicationContext()).getSkinName();
        ColorStateList colorStateList = null;
        if(skinName.equals("default")){
            contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_default, 0, 0);
            toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_default, 0, 0);
            dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_default_up, 0, 0);
            calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_default, 0, 0);
            businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_default, 0, 0);
            colorStateList = getResources().getColorStateList(R.color.tabhost_textcolor_skin_default);
        }else if(skinName.equals("green")){
            contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_green, 0, 0);
            toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_green, 0, 0);
            dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_green_up, 0, 0);
            calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_green, 0, 0);
            businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_green, 0, 0);
            colorStateList = getResources().getColorStateList(R.color.tabhost_textcolor_skin_green);
        }else if(skinName.equals("city")){
            contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_city, 0, 0);
            toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_city, 0, 0);
            dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_city_up, 0, 0);
            calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_city, 0, 0);
            businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_city, 0, 0);
            colorStateList = getResources().getColorStateList(R.color.tabhost_textcolor_skin_city);
        }else if(skinName.equals("grassland")){
            contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_grassland, 0, 0);
            toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_grassland, 0, 0);
            dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_grassland_up, 0, 0);
            calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_grassland, 0, 0);
            businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_grassland, 0, 0);
            colorStateList = getResources().getColorStateList(R.color.tabhost_textcolor_skin_grassland);
        }else if(skinName.equals("red")){
            contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_red, 0, 0);
            toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_red, 0, 0);
            dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_red_up, 0, 0);
            calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_red, 0, 0);
            businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_red, 0, 0);
            colorStateList = getResources().getColorStateList(R.color.tabhost_textcolor_skin_red);
        }
        // Text color is applied only when a known skin set it.
        if(colorStateList!=null){
            contactsTab.setTextColor(colorStateList);
            dialTab.setTextColor(colorStateList);
            toolTab.setTextColor(colorStateList);
            calendarTab.setTextColor(colorStateList);
            businessTab.setTextColor(colorStateList);
        }
    }

    /**
     * 启动后台服务
     */
    private void startBackgroundSync(){
        // Runs on the first handler code in onHandleMessage, together with the update check and
        // refresh.
        CIOApplication.getInstance().uploadCalendarData(false);
        SocketManager.getInstance().connect();
    }

    /**
     * Update checks are skipped while offline.
     */
    private void checkNetworkUpdate(){
        if (NetworkUtil.isConnected(this)) {
            PermissionUtil2.checkUpdate(this, null, false);
        }
    }

    /**
     * Binds and then starts the socket service from a worker thread; onDestroy unbinds using the
     * same connection object.
     */
    private void startSocketService() {
        new Thread("StartSocket") {
            @Override
            public void run() {
                bindService(new Intent(MainActivity.this, SocketService.class), SocketManager.getInstance().getServiceConnection(), Context.BIND_AUTO_CREATE);
                startService(new Intent(MainActivity.this, SocketService.class));
            }
        }.start();
    }


    /**
     * Guests never fetch trace settings, so their stored trace state is left unchanged.
     */
    private void loadTraceSetting() {

        if(!AppSettings.getInstance(getApplicationContext()).isGuest()) {
            BaseObserver<TraceSettingBean> observer = new BaseObserver<TraceSettingBean>() {

                @Override
                public void onHandleSuccess(BaseEntity<TraceSettingBean> traceSettingBeanBaseEntity) {
                    // Missing data or an empty range turns tracing off.
                    if(traceSettingBeanBaseEntity.getData() != null
                            && (!StringUtils.isEmpty(traceSettingBeanBaseEntity.getData().getRange()))){
                        // This is a substring test of the area code against the range text, not a
                        // parsed list.
                        if(traceSettingBeanBaseEntity.getData().getRange().contains(AppSettings.getInstance(getApplicationContext()).getAreaCode())){
                            AppSettings.getInstance(getApplicationContext()).setTraceEnabled(true);
                            AppSettings.getInstance(getApplicationContext()).setTraceWeek(traceSettingBeanBaseEntity.getData().getWeek());
                            AppSettings.getInstance(getApplicationContext()).setTraceStart(traceSettingBeanBaseEntity.getData().getStarttime());
                            AppSettings.getInstance(getApplicationContext()).setTraceEnd(traceSettingBeanBaseEntity.getData().getEndtime());
                            startTraceService();
                        }else{
                            AppSettings.getInstance(getApplicationContext()).setTraceEnabled(false);
                        }
                    }else{
                        AppSettings.getInstance(getApplicationContext()).setTraceEnabled(false);
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    // Only error 50001 turns tracing off; other errors keep the previous setting.
                    if (code == 50001) {
                        AppSettings.getInstance(getApplicationContext()).setTraceEnabled(false);
                    }
                }
            };
            HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getTraceSetting(getApplicationContext(),observer);
        }
    }

    /**
     * Called on every resume, and again after trace settings load. It starts the service only when
     * tracing is open, all four permissions are held and the user is not a guest.
     */
    private void startTraceService(){

        if(AppSettings.getInstance(getApplicationContext()).isTraceOpen() && PermissionUtil.hasPermissions(getMainActivity(),
                352321537, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                && !AppSettings.getInstance(getApplicationContext()).isGuest()) {
            Bundle bundle = new Bundle();
            bundle.putString("entityName", AppSettings.getInstance(getApplicationContext()).getEntityName());
            bundle.putString("entityDesc", AppSettings.getInstance(getApplicationContext()).getEntityDesc());
            bundle.putString("eid", AppSettings.getInstance(getApplicationContext()).getEid());
            bundle.putBoolean("open", AppSettings.getInstance(getApplicationContext()).isTraceOpen());
            bundle.putString("start", AppSettings.getInstance(getApplicationContext()).getStartTime());
            bundle.putString("end", AppSettings.getInstance(getApplicationContext()).getEndTime());
            bundle.putString("week", AppSettings.getInstance(getApplicationContext()).getWeekDays());
            Intent intent = new Intent(this, TraceService.class).putExtras(bundle);
            startService(intent);
        }
    }

    /**
     * The page count and getItem both follow the same business-layout condition as initView and
     * TabCheckedListener; they must agree or pages and buttons will not match.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest() ){
                return 5;
            }else{
                return 4;
            }
        }

        @Override
        public Fragment getItem(int position) {
            return getTabFragment(position);
        }
    }

    /**
     * Uses the static dialTab, so it works only after a MainActivity has run onCreate. It leaves
     * the icon and isHide as a toggle from the hidden state would.
     */
    public static void setGronForDialButton(Context context){
        SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,context,4);
        isHide = false;
    }


    public AppCompatActivity getMainActivity() {
        return this;
    }

    /**
     * Returns the cached fragment for a position, so each page keeps one instance that the click
     * handlers and skin refresh can cast. Positions outside the layout return null and are not
     * cached.
     */
    public Fragment getTabFragment(int position) {

        BaseFragment fragment = fragmentMap.get(position);
        if (fragment != null) {
            return fragment;
        }
        if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest() ) {
            switch (position) {
                case 0:
                    fragment = new ContactsFragment();
                    break;
                case 1:
                    fragment = new ToolFragment();
                    break;
                case 2:
                    fragment = new BusinessReportFragment();
                    break;
                case 3:
                    fragment = new MsgFragment();
                    break;
                case 4:
                    fragment = new CenterFragment();
                    break;
            }
        }else{
            switch (position) {
                case 0:
                    fragment = new ContactsFragment();
                    break;
                case 1:
                    fragment = new ToolFragment();
                    break;
                case 2:
                    fragment = new MsgFragment();
                    break;
                case 3:
                    fragment = new CenterFragment();
                    break;
            }
        }

        if (fragment != null) {
            fragmentMap.put(position, fragment);
        }

        return fragment;
    }
    public void initView(){
        tabGroup = (NestRadioGroup) findViewById(R.id.tabs_main);
        viewPager = (CCPCustomViewPager) findViewById(R.id.pager);
        // Page constants are fixed here from the same condition the adapter uses.
        if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest()  ){
            CONTACTS_FRAGMENT = 0;
            TOOL_FRAGMENT = 1;
            MSG_FRAGMENT = 3;
            CENTER_FRAGMENT = 4;
            BUSINESS_FRAGMENT = 2;
        }else{
            // BUSINESS_FRAGMENT keeps its default of 2, equal to MSG_FRAGMENT here; it is read
            // only under the business layout condition.
            CONTACTS_FRAGMENT = 0;
            TOOL_FRAGMENT = 1;
            MSG_FRAGMENT = 2;
            CENTER_FRAGMENT = 3;
        }
        viewPager.setOnPageChangeListener(pageChangeListener);
    }
    /**
     * An open tool popup is dismissed first, but back handling still continues in the same press.
     */
    @Override
    public void onBackPressed() {
        if(fragmentMap != null){
            if(fragmentMap.get(TOOL_FRAGMENT) != null){
                if(((ToolFragment)fragmentMap.get(TOOL_FRAGMENT)).getPopupWindow() != null ){
                    ((ToolFragment)fragmentMap.get(TOOL_FRAGMENT)).getPopupWindow().dismiss();
                }
            }
        }
        super.onBackPressed();
    }
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView to take effect on the window.
        getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED);
        setContentView(R.layout.activity_main_tabhost);
        // Registers the receiver and starts the socket service before any view exists.
        regBroadcast();
        initView();
        // Static tab buttons must be assigned before initTabs and applySkin use them.
        contactsTab = (RadioButton) findViewById(R.id.tab_contacts);
        toolTab = (RadioButton) findViewById(R.id.tab_tool);
        dialTab = (RadioButton) findViewById(R.id.tab_dial);
        calendarTab = (RadioButton) findViewById(R.id.tab_calendar);
        businessTab = (RadioButton) findViewById(R.id.tab_business);
        initTabs();
        applySkin();
        PermissionUtil2.initUpdateHandler(this,getHandler());
        Intent intent = getIntent();
        if (intent != null) {
            // The alarm screen opens only when a sysId extra is present and taskTag is 1.
            // Otherwise the "mark" and "sid" extras go to the system message handler.
            if(StringUtils.isEmpty(intent.getStringExtra("sysId")) || intent.getIntExtra("taskTag", 0) != 1) {
                int messageType = intent.getIntExtra("mark", 0);
                String sysId = intent.getStringExtra("sid");
                handleSystemMessage(messageType, sysId);
            }else{
                Intent intent1 = new Intent(this, AlarmActivity.class);
                intent1.putExtra("title", intent.getStringExtra("title"));
                intent1.putExtra("content", intent.getStringExtra("content"));
                intent1.putExtra("taskTag", intent.getStringExtra("taskTag"));
                intent1.putExtra("type", intent.getIntExtra("type",0));
                intent1.putExtra("sysId", intent.getStringExtra("sysId"));
                startActivity(intent1);
            }
        }
        // The record config is downloaded only when none is stored yet and storage can be written.
        if(StringUtils.isEmpty(AppSettings.getInstance(getApplicationContext()).getRecordConfig())){
            if(PermissionUtil.hasPermissions(this,352321536, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new RecordConfigDownloader().start();
            }
        }
        // Contact info is read off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
               GetContactsInfo.getInstance().getContactInfo(MainActivity.this);
            }
        }).start();
        if(PermissionUtil.hasPermissions(this,
                352321539, Manifest.permission.READ_CALL_LOG)) {
            BroadCastSender.sendCallLogRequest(this, "", false);
        }
        // Keeps the start page with the earliest end among pages ending after today's midnight,
        // but only if that end is no later than the stored one. With nothing stored and ends 300,
        // 200 and 400, it keeps 200.
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getAppStartPage(getApplicationContext(),new BaseObserver<List<AppStartPage>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<AppStartPage>> appStartPageBeanBaseEntity) {
                if(appStartPageBeanBaseEntity.getData() != null){
                    // Ends are compared to midnight today, so a page that ends later today still
                    // counts.
                    long currentDate = DateUtil2.startOfDay(System.currentTimeMillis());
                    for(AppStartPage appStartPage : appStartPageBeanBaseEntity.getData()){
                        if(StringUtils.parseLong(appStartPage.getEndinttime()) > currentDate){
                            long end;
                            if(AppSettings.getInstance(getApplicationContext()).getStartPageEndTime() != 0) {
                                end = AppSettings.getInstance(getApplicationContext()).getStartPageEndTime();
                            }else{
                                end = 0;
                            }
                            if(end == 0 || end >= StringUtils.parseLong(appStartPage.getEndinttime())){
                                AppSettings.getInstance(getApplicationContext()).setStartPageStartTime(DateUtil2.startOfDay(DateUtil2.parseDate(appStartPage.getStarttime())));
                                AppSettings.getInstance(getApplicationContext()).setStartPageEndTime(StringUtils.parseLong(appStartPage.getEndinttime()));
                                AppSettings.getInstance(getApplicationContext()).setStartPagePic(appStartPage.getPic());
                            }
                        }
                    }
                    ImageLoader.getInstance().showStartPage(getMainActivity(), AppSettings.getInstance(getApplicationContext()).getStartPagePath());
                }
            }

            @Override
            public void onHandleError(int code, String msg) {

            }
        });
        loadTraceSetting();

    }

    @Override
    protected void onDestroy() {

        // The receiver is unregistered only if regBroadcast created it.
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        unbindService(SocketManager.getInstance().getServiceConnection());
        super.onDestroy();
    }

    /**
     * HOME is consumed here whenever it reaches this activity and never goes to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            LogUtils.info("MainActivity", "HOME has been pressed yet ...");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With extras present the type comes from "code" and "mark" is ignored; without extras it
     * comes from "mark".
     */
    @Override
    protected void onNewIntent(Intent intent) {

        if (intent != null ) {
            Bundle bundle = intent.getExtras();
            int messageType = 0;
            if (bundle == null) {
                int mark = intent.getIntExtra("mark", 0);
                messageType = mark;
            } else {
                messageType = bundle.getInt("code", 0);
            }


            String sysId = intent.getStringExtra("sid");
            handleSystemMessage(messageType, sysId);
        }
        // Kept so onResume can pass it on to the base class once.
        pendingIntent = intent;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * The pending intent is replayed and cleared before super.onResume, so it is delivered only
     * once.
     */
    @Override
    protected void onResume() {
        if (pendingIntent != null) {
            super.onNewIntent(pendingIntent);
            pendingIntent = null;
        }
        startTraceService();
        super.onResume();
    }

    /**
     * Handles the app broadcast: password changed, off-site login and skin change; code 0 is
     * ignored.
     */
    public void regBroadcast() {

        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.lorveno.project.BC")) {
                    int backcode = intent.getIntExtra("Code", 0);
                    switch (backcode) {
                        case 0:
                            break;
                        case 3019:
                            gotoLogin();
                            ToastUtil.showDefaultToast(context,R.string.hint_password_modify);
                            break;
                        case 1004:
                            gotoLogin();
                            ToastUtil.showDefaultToast(context, R.string.hint_off_site_login);
                            break;
                        // Reskins the tab bar first, then each page. The first page not yet in the
                        // cache throws, and the remaining pages are skipped without notice.
                        case 369098753://换肤刷新
                            try{
                                applySkin();
                                ((BaseFragment) (fragmentMap
                                        .get(CONTACTS_FRAGMENT))).initSkin();
                                ((BaseFragment) (fragmentMap
                                        .get(TOOL_FRAGMENT))).initSkin();
                                ((BaseFragment) (fragmentMap.get(MSG_FRAGMENT))).initSkin();
                                ((BaseFragment) (fragmentMap.get(CENTER_FRAGMENT))).initSkin();
                                if(GlobalConstants.isTest && !AppSettings.getInstance(getApplicationContext()).isGuest()) {
                                    ((BaseFragment) (fragmentMap.get(BUSINESS_FRAGMENT))).initSkin();
                                }
                            }catch(Exception e){
                            }

                            break;
                    }
                }
            }
        };
        startSocketService();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorveno.project.BC");
        registerReceiver(broadcastReceiver, filter);
    }
    /**
     * Replaces the local record config with a fresh download.
     */
    public class RecordConfigDownloader extends Thread
    {
        @Override
        public void run()
        {
            File file = FileAccessor.getRecordConfig();
            // With no target file there is nothing to write, so the download is skipped.
            if(file == null){
                return;
            }
            // The old file is removed before the request, so a failed download leaves no old copy.
            if(file.exists())
            {
                file.delete();
            }
        /* 用来保存http回来的流 */
            InputStream is = null;
            try
            {
            /*URL对象  */
                URL url = new URL("https://www.vendor.example/data/upload/recordConfig/recordconfig.xml");
            /* 获得URL的输入流  */
                URLConnection urlConnection = url.openConnection();
                is = urlConnection.getInputStream();
            /* 数据缓冲区  */
                byte[] buffer = new byte[1024];
                // Copies the stream in 1024-byte chunks until read returns -1.
                OutputStream os = new FileOutputStream(file);
            /* 读取数据  */
                int count = 0;
                while((count = is.read(buffer)) != -1)
                {
                    os.write(buffer, 0, count);   //Save it.
                }
            /* 关闭 */
                os.close();
                is.close();
            }
            catch(Exception e)
            {
                // Failures are only printed; nothing is retried or reported to the user.
                e.printStackTrace();
            }
        }
    }

}
