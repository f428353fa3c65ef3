package com.lorveno.project.ui.tab;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorveno.project.common.GlobalConfigManager;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.AppStartPage;
import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.logic.services.TraceService;
import com.lorveno.project.logic.services.alarm.AlarmActivity;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.business.BusinessReportFragment;
import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.contacts.ContactsFragment;
import com.lorveno.project.ui.dial.MsgFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.enterprisesms.setting.EnterpriseSmsSettingActivity;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.lorveno.project.ui.systemmsg.list.SystemMessageListActivity;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.tab.drag.CCPCustomViewPager;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.utils.UpdateAlarmScheduler;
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

/**
 * Main tab screen with two layouts. When GlobalConstants.isTest is on and the login is not type
 * three there are 5 pages, with the business page at index 2. Otherwise there are 4 pages and the
 * business tab is hidden. The index fields, getCount, getTabFragment and TabCheckListener must all
 * agree on which layout is active.
 */
public class MainActivity extends BasicActivity {

	private TabPagerAdapter pagerAdapter;
	private CCPCustomViewPager viewPager;
	private NestRadioGroup tabGroup;
	private RadioButton calendarTab;
	private static RadioButton contactsTab;
	private static RadioButton businessTab;
	private BroadcastReceiver mainReceiver;
	public static boolean isHide=true;
	private boolean dialClickArmed;
	private Intent pendingIntent;
    public static Context contextMainActivty;
	/** 当前的主界面，onDestroy 后为 null */
	private static MainActivity instance;

	/**
	 * 底部标签内存回收判断使用 声明底部标签所在的Fragment集合
	 */
	private Map<Integer, BaseFragment> fragments = new HashMap<Integer, BaseFragment>();

	/**
	 * 底部标签的索引对应
	 */
		public int CONTACTS_FRAGMENT = 0;
		public int TOOL_FRAGMENT = 1;
		public int MSG_FRAGMENT = 3;
		public int CENTER_FRAGMENT = 4;
		public int BUSINESS_FRAGMENT = 2;

	private static RadioButton toolTab;
	private static RadioButton dialTab;

	/**
	 * Initialised from TOOL_FRAGMENT's declared value (1), because the field initialisers run in
	 * order. initTabs overwrites it.
	 */
	private int currentTab = TOOL_FRAGMENT;

	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80011000;

	/**
	 * fragment 页面切换
	 */
	private class TabCheckListener implements NestRadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(NestRadioGroup group, int checkedId) {
			// Stays 0, the contacts page, if no child has checkedId.
			int position = 0;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i).getId() == checkedId) {
					position = i;
					break;
				}
			}
		    // Every tab change clears the flag. The dial tab's click listener then skips the
		    // toggle on the click that selects the tab, and acts only on repeat clicks while the
		    // tab stays selected.
		    dialClickArmed=false;
			if((GlobalConstants.isTest)&&(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree())){
				viewPager.setCurrentItem(position, false);
			}else{// 无商务页
				// In the 4-page layout the radio group still has the hidden business button at
				// child 2. Later children shift down one page: child 3 maps to page 2 (messages)
				// and child 4 to page 3 (center).
				if(position<=1){
					viewPager.setCurrentItem(position, false);
				}else{
					viewPager.setCurrentItem(position-1, false);
				}

			}
		}
	}

	/**
	 * 页面切换数据适配器
	 */
	private class TabPagerAdapter extends FragmentStatePagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Must match the cases in getTabFragment and the offscreen limit set in initTabs.
		 */
		@Override
		public int getCount() {
			if((GlobalConstants.isTest)&&(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree())){
				return 5;
			}else{
				return 4;
			}

		}

		@Override
		public Fragment getItem(int i) {
			return getTabFragment(i);
		}
	}

	public AppCompatActivity getMainActivity() {
		return this;
	}

	/**
	 * 按位置取底部标签对应的fragment，没有则创建并缓存
	 */
	public Fragment getTabFragment(int position) {

		// Returns the cached instance, so a page the adapter asks for again gets the same fragment
		// object. Positions outside the switch return null and are not cached.
		BaseFragment fragment = fragments.get(position);
		if (fragment != null) {
			return fragment;
		}
	    if((GlobalConstants.isTest)&&(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree())){
			switch (position) {
				case 0:
					fragment = new ContactsFragment();
					break;
				case 1:
					fragment = new LatticeFragment();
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
				default:
					break;
			}
		}else{// 无商务页
			switch (position) {
				case 0:
					fragment = new ContactsFragment();
					break;
				case 1:
					fragment = new LatticeFragment();
					break;

				case 2:
					fragment = new MsgFragment();
					break;
				case 3:
					fragment = new CenterFragment();
					break;
				default:
					break;
			}
		}

		if (fragment != null) {
			fragments.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public void onBackPressed() {
		if (fragments != null) {
			// Key 1 is a LatticeFragment in both layouts, so the cast holds whenever the entry
			// exists.
			if (fragments.get(1) != null && ((LatticeFragment) fragments.get(1)).getDoorDialog() != null) {
				((LatticeFragment) fragments.get(1)).getDoorDialog().dismiss();
			}
		}
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		// Flags and mask are the same value, so only those bits are set. onKeyDown then consumes
		// KEYCODE_HOME if it reaches this activity.
		getWindow().setFlags(FLAG_HOMEKEY_DISPATCHED, FLAG_HOMEKEY_DISPATCHED);

		setContentView(R.layout.activity_main_tabhost);

		this.initView();
		// 外部底部标签
		contactsTab = (RadioButton) findViewById(R.id.tab_contacts);
		toolTab = (RadioButton) findViewById(R.id.tab_tool);
		dialTab = (RadioButton) findViewById(R.id.tab_dial);
		calendarTab = (RadioButton) findViewById(R.id.tab_calendar);
		businessTab = (RadioButton) findViewById(R.id.tab_business);

		initTabs();
		applyTabSkin();
		isHide=true;
		ProjectSyncHelper.fetchUserInfo(this, getHandler());
		IMLogin();
		// 若有来自闹钟通知, 打开闹钟
		final Intent intent = getIntent();
		// The alarm branch needs a non-empty sysId and taskTag 1. Any other launch intent goes
		// through handleMark with its "mark" and "sid" extras.
		if (intent != null) {
			String sysId = intent.getStringExtra("sysId");
			int code = intent.getIntExtra("taskTag", 0);
			if (!StringUtil.isEmpty(sysId) && code == 1) {
				Intent intent2 = new Intent(this, AlarmActivity.class);
				intent2.putExtra("title", intent.getStringExtra("title"));
				intent2.putExtra("content", intent.getStringExtra("content"));
				intent2.putExtra("taskTag", intent.getStringExtra("taskTag"));
				intent2.putExtra("type", intent.getIntExtra("type", 0));
				intent2.putExtra("sysId", intent.getStringExtra("sysId"));

				startActivity(intent2);
			} else {
				handleMark(intent.getIntExtra("mark", 0), intent.getStringExtra("sid"));
			}
		}
		/** 若录音配置路径为空，下载录音配置 */
		if (StringUtil.isEmpty(AppSettings.getInstance(getApplicationContext()).getRecordRoute())) {
			// The download starts only when this call returns true. onRequestPermissionsResult
			// here only forwards to super, so a grant that comes later does not start it from this
			// class.
			if (PermissionUtils.requestPermissions(this, 352321536, "android.permission.WRITE_EXTERNAL_STORAGE")) {
				new RecordConfigDownloadThread().start();
			}
		}
        CIOApplication.getInstance().setPhoneListen(32);
       new Thread(new Runnable() {
           @Override
           public void run() {
               GetContactsInfo.getInstance().getContactInfo(MainActivity.this);
           }
       }).start();
		// Recent call records are read only when both phone permissions are reported granted.
		if (PermissionUtils.requestPermissions(this, 352321539, "android.permission.CALL_PHONE",
				"android.permission.READ_PHONE_STATE")) {
			RecentContactsUtils.getInstance().getRecord(this, false);
		}
        //获取APP引导页信息
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getAppStartPage(getApplicationContext(), new BaseObserver<List<AppStartPage>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<AppStartPage>> entity) {
                if(entity.getData()!=null){
                    // End times are compared in seconds. The loop keeps the earliest-ending page
                    // that has not expired yet. Example: with now = 1000 and nothing stored,
                    // entries ending at 3000 and then 2000 leave 2000 stored. A later entry ending
                    // at 2500 would not replace it, because 2000 >= 2500 is false.
                    long end_time_value= DateTimeUtils.toSeconds(System.currentTimeMillis());
                    for(int i=0;i<entity.getData().size();i++){
                        AppStartPage appStartPage=entity.getData().get(i);
                        if(StringUtil.toLong(appStartPage.getEndinttime())>end_time_value){
                            if((AppSettings.getInstance(getApplicationContext()).getPageEndTime()==0)||(AppSettings.getInstance(getApplicationContext()).getPageEndTime()>=StringUtil.toLong(appStartPage.getEndinttime()))){
                                AppSettings.getInstance(getApplicationContext()).setPageStartTime(DateTimeUtils.toSeconds(DateTimeUtils.parseDateTimeToMillis(appStartPage.getStarttime())));
                                AppSettings.getInstance(getApplicationContext()).setPageEndTime(StringUtil.toLong(appStartPage.getEndinttime()));
                                AppSettings.getInstance(getApplicationContext()).setPageImageUrl(appStartPage.getPic());
                            }
                        }
                    }

                    // Loads whatever URL is stored, even if no entry in this response replaced it.
                    ImageLoader.getInstance().downloadImage(getMainActivity(),AppSettings.getInstance(getApplicationContext()).getPageImageUrl());
                }
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
            }
        });
		loadTraceSetting();
		regBroadcast();
	}

	@Override
	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
		case GlobalMessageType.LOGIN.LOGINSUCCESS: // 启动后刷新
			refreshOnStart();
			checkUpdate();
			UpdateAlarmScheduler.scheduleUpdateAlarm(this);
			break;
		// Clears the login and restarts this activity with no transition. The transition is
		// suppressed both before and after finish(), and by the intent flag. getIntent() still
		// returns the original launch intent, because onNewIntent never calls setIntent.
		case -2147483641: // 被踢下线，重启当前页面
			AppSettings.getInstance(getApplicationContext()).setLoginId("");
			DBContentUtils.LoginID = null;
			Intent i = getIntent();
			overridePendingTransition(0, 0);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			finish();
			overridePendingTransition(0, 0);
			System.gc();
			startActivity(i);
			break;

		case -2147483642: // 登录失效
			gotoLogin();
			ToastUtil.showDefaultToast("您的登录已失效,请重新登录!");
			break;
		case -2147483643: // 定位权限
		    if (PermissionUtils.checkPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
		        ProjectSyncHelper.requestConfiguration(this);
		    }
		}
		// Every code, handled here or not, is also passed to the base handler.
		super.onHandleMessage(msg);
	}

	public void initView() {
		tabGroup = (NestRadioGroup) findViewById(R.id.tabs_main);
		viewPager = (CCPCustomViewPager) findViewById(R.id.pager);
        // Must run before initTabs and applyTabSkin, which read these indices. In the 4-page
        // layout BUSINESS_FRAGMENT keeps its value of 2, which is the messages page there.
        if ((GlobalConstants.isTest)&&(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree())) {
            CONTACTS_FRAGMENT = 0;
            TOOL_FRAGMENT = 1;
            MSG_FRAGMENT = 3;
            CENTER_FRAGMENT = 4;
            BUSINESS_FRAGMENT = 2;
        } else {// 无商务页
            CONTACTS_FRAGMENT = 0;
            TOOL_FRAGMENT = 1;
            MSG_FRAGMENT = 2;
            CENTER_FRAGMENT = 3;
        }

		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		if (mainReceiver != null) {
			unregisterReceiver(mainReceiver);
		}
		// Releases the binding made in startSocket. The service was also started with
		// startService, so it keeps running after this unbind.
		unbindService(SocketManager.getInstance().getServiceConnection());
		super.onDestroy();
	}

	private void checkUpdate() {
		if (NetworkUtil.isNetworkConnected(this)) {
			ProjectSyncHelper.checkNewVersion(this, null, false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			Logger.error("MainActivity", "HOME has been pressed yet ...");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * With extras present the code is read from "code"; without extras it falls back to "mark"
	 * (0). The intent is then held until onResume hands it to the base class's onNewIntent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			int code = 0;
			if (bundle == null) {
				code = intent.getIntExtra("mark", 0);
			} else {
				code = bundle.getInt("code", 0);
			}
			String sysId = intent.getStringExtra("sid");
			handleMark(code, sysId);
		}
		this.pendingIntent = intent;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		// Deferred delivery: the base class sees the new intent only once the activity is
		// resuming, and only once.
		if (this.pendingIntent != null) {
			super.onNewIntent(pendingIntent);
			this.pendingIntent = null;
		}
		startTraceService();
		super.onResume();
	}

	public void regBroadcast() {
		mainReceiver = new BroadcastReceiver() {
			public void onReceive(android.content.Context arg0, Intent arg1) {
				if (arg1.getAction().equals("com.lorveno.project.BC")) {
					final int what = arg1.getIntExtra("Code", 0);
					switch (what) {
					case 1004: // 异地登录
						gotoLogin();
						ToastUtil.showDefaultToast(arg0, R.string.hint_off_site_login);
						break;
					case 369098753: // 刷新皮肤
						try {
							// A tab whose fragment is not in the map yet makes its call throw. The
							// catch then skips the rest of the skin refresh.
							applyTabSkin();
							((BaseFragment) fragments.get(CONTACTS_FRAGMENT)).initSkin();
							((BaseFragment) fragments.get(TOOL_FRAGMENT)).initSkin();
							((BaseFragment) fragments.get(MSG_FRAGMENT)).initSkin();
							((BaseFragment) fragments.get(CENTER_FRAGMENT)).initSkin();
							if(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree()){
								((BaseFragment) fragments.get(BUSINESS_FRAGMENT)).initSkin();
							}
						} catch (Exception e) {
							// 忽略
						}
						break;

					case 369098756: // 刷新日程
						CIOApplication.getInstance().uploadCalendarData(false);// 台历
						break;

					case 369098755: // 刷新商务页
						try{
							// Calls onResume on the cached fragment directly to reload it. The
							// fragment is not recreated.
							if(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree()){
								BaseFragment businessReportFragment=(BaseFragment) fragments.get(BUSINESS_FRAGMENT);
								if(businessReportFragment!=null){
									businessReportFragment.onResume();
								}
							}

						}catch (Exception ex){
							// 忽略
						}
						break;
					case 3019: // 密码已修改
						gotoLogin();
						ToastUtil.showDefaultToast(arg0, R.string.hint_password_modify);
						break;
					}
				}
			}
		};

		// The socket service is bound and started each time the receiver is set up.
		startSocket();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lorveno.project.BC");
		registerReceiver(mainReceiver, filter);
	}

		private void applyTabSkin() {
			String skinName= AppSettings.getInstance(getApplicationContext()).getSkin();
			ColorStateList tabhost_textcolor_skin = null;

			// A skin name outside these five leaves the drawables and text colours unchanged,
			// because the colour list stays null.
			if (skinName.equals("default")) {
				tabhost_textcolor_skin=getResources().getColorStateList(R.color.tabhost_textcolor_skin_default);
				contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_default, 0, 0);
				toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_default, 0, 0);
				dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_default_up, 0, 0);
				calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_default, 0, 0);
				businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_default, 0, 0);
			}else if((skinName.equals("red"))){
				tabhost_textcolor_skin=getResources().getColorStateList(R.color.tabhost_textcolor_skin_red);

				contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_red, 0, 0);
				toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_red, 0, 0);
				dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_red_up, 0, 0);
				calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_red, 0, 0);
				businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_red, 0, 0);
			}else if((skinName.equals("grassland"))){

				tabhost_textcolor_skin=getResources().getColorStateList(R.color.tabhost_textcolor_skin_grassland);

				contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_grassland, 0, 0);
				toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_grassland, 0, 0);
				dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_grassland_up, 0, 0);
				calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_grassland, 0, 0);
				businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_grassland, 0, 0);
			}else if((skinName.equals("city"))){
				tabhost_textcolor_skin=getResources().getColorStateList(R.color.tabhost_textcolor_skin_city);

				contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_city, 0, 0);
				toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_city, 0, 0);
				dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_city_up, 0, 0);
				calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_city, 0, 0);
				businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_city, 0, 0);
			}else if((skinName.equals("green"))){
				tabhost_textcolor_skin=getResources().getColorStateList(R.color.tabhost_textcolor_skin_green);

				contactsTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_contacts_skin_green, 0, 0);
				toolTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_tool_skin_green, 0, 0);
				dialTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_dial_green_up, 0, 0);
				calendarTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_mine_skin_green, 0, 0);
				businessTab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.tabhost_business_skin_green, 0, 0);
			}

			if(tabhost_textcolor_skin!=null){
				contactsTab.setTextColor(tabhost_textcolor_skin);
				dialTab.setTextColor(tabhost_textcolor_skin);
				toolTab.setTextColor(tabhost_textcolor_skin);
				calendarTab.setTextColor(tabhost_textcolor_skin);;
				businessTab.setTextColor(tabhost_textcolor_skin);
			}


	}

	private void refreshOnStart() {
		CIOApplication.getInstance().uploadCalendarData(false);// 台历
		SocketManager.getInstance().connect();
	}

	/**
	 * 取跟踪设置：跟踪范围含本人时记下跟踪时间并启动轨迹服务；范围不含本人或没有设置（50001）时关闭
	 */
	private void loadTraceSetting() {
		if (AppSettings.getInstance(getApplicationContext()).isLoginTypeThree()) {
			return;
		}
		HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getTraceSetting(getApplicationContext(), new BaseObserver<TraceSettingBean>() {
			@Override
			public void onHandleSuccess(BaseEntity<TraceSettingBean> entity) {
				TraceSettingBean setting = entity.getData();
				AppSettings settings = AppSettings.getInstance(getApplicationContext());
				// 跟踪范围为成员 id（与轨迹实体名同为本人的 PostId）
				settings.setTraceOpen(setting != null && !StringUtil.isEmpty(setting.getRange()) && setting.getRange().contains(settings.getPostId()));
				if (settings.isTraceOpen()) {
					settings.setTraceWeek(setting.getWeek());
					settings.setTraceStart(setting.getStarttime());
					settings.setTraceEnd(setting.getEndtime());
					startTraceService();
				}
			}

			@Override
			public void onHandleError(int code, String errorMsg) {
				if (code == 50001) {
					AppSettings.getInstance(getApplicationContext()).setTraceOpen(false);
				}
			}
		});
	}

	/**
	 * 轨迹已开启、定位与电话权限都有时启动轨迹服务（每次回到主界面也调用）
	 */
	private void startTraceService() {
		AppSettings settings = AppSettings.getInstance(getApplicationContext());
		if (settings.isTraceOpen() && !settings.isLoginTypeThree() && PermissionUtils.requestPermissions(this, 352321537,
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
				"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
			Intent intent = new Intent(this, TraceService.class);
			intent.putExtra("entityName", settings.getPostId());
			intent.putExtra("entityDesc", settings.getLoginName());
			intent.putExtra("eid", settings.getEid());
			intent.putExtra("open", true);
			intent.putExtra("start", settings.getTraceStart());
			intent.putExtra("end", settings.getTraceEnd());
			intent.putExtra("week", settings.getTraceWeek());
			startService(intent);
		}
	}

	private void startSocket() {
		new Thread("StartSocket") {
			@Override
			public void run() {
				Intent intent = new Intent(MainActivity.this, SocketService.class);
				intent.setAction(android.telephony.TelephonyManager.ACTION_RESPOND_VIA_MESSAGE);
				bindService(intent, SocketManager.getInstance().getServiceConnection(), Context.BIND_AUTO_CREATE);
				Intent mIntent = new Intent(MainActivity.this, SocketService.class);
				startService(mIntent);

			}
		}.start();

	}

	public class RecordConfigDownloadThread extends Thread {
		@Override
		public void run() {
			File file = FileAccessor.getRecordConfig();
			if (file == null) {
				return;
			}
			// The old file is removed before downloading, so a failed download leaves no old copy
			// behind.
			if (file.exists()) {
				file.delete();
			}
			try {
				URL url = new URL("https://www.config-host.example/data/upload/recordConfig/recordconfig.xml");
				URLConnection conn = url.openConnection();
				InputStream in = conn.getInputStream();
				int n;
				byte[] buf = new byte[1024];
				OutputStream out = new FileOutputStream(file);
				while (-1 != (n = in.read(buf))) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***** 页面滑动监听 ****/
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int position, float arg1, int paramInt) {
			checkToolFragment(position);
		}

		@Override
		public void onPageSelected(int arg0) {

		}
	};

    private void checkToolFragment(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment instanceof LatticeFragment) {
        }
    }

	private void handleMark(int mark, String sid) {
	    if (!AppSettings.getInstance(getApplicationContext()).isLoginSuccess()) {
	        return;
	    }
		switch (mark) {
		case 0:
			break;
		case 9001: // 挂机短信模板异常
		    DialogBuilder.getInstance().withArrayItemsCallback(this, new String[] {
		         "挂机短信发送失败", "当前模板异常，请重新设置!", "重新设置", "取消"
		    }, new ConfirmCallback() {

                @Override
                public void onConfirm() {
                    loadActivity(EnterpriseSmsSettingActivity.class.getName());
                }
            }).show();
			break;
		case 10003: { // 考勤排行
			String uId = AppSettings.getInstance(this.getApplicationContext()).getLoginId();
			String token = AppSettings.getInstance(this.getApplicationContext()).getVerify();
			String clientParam = AppSettings.getInstance(getApplicationContext()).getCheckTime() + "";
			// clientParam comes from string concatenation and is never empty. Only uId and token
			// can fail this check.
			if (!StringUtil.isEmpty(uId) && !StringUtil.isEmpty(token) && !StringUtil.isEmpty(clientParam)) {
				String param = "{\"id\":\"" + uId + "\",\"verify\":\"" + token + "\",\"check_time\":\"" + clientParam
						+ "\"}";
				final Bundle bundle = new Bundle();
				// Takes characters 1 to 8 of the md532 result, skipping the first, so the result
				// must be at least 9 characters long. Example: "0123456789…" gives "12345678".
				bundle.putString("URL", GlobalConstants.getInterfaceUrl(getApplicationContext(), "company")
						+ "Info/getAttendanceRank?url=" + BeanUtils.md532(param).substring(1, 9) + "&id=" + uId
						+ "&verify=" + token + "&check_time=" + clientParam);
				bundle.putBoolean("right", false);
				loadActivity(BaseWebViewActivity.class.getName(), bundle);
			}
			break;
		}
		case 10001:
		case 10002: // 考勤
			this.startActivity(new Intent(this, CheckingActivity.class));
			break;
		case 8:
			loadActivity(SystemMessageListActivity.class);
			// 继续按推送内容打开详情
		default:
			// Also reached from case 8 after the message list has opened. Without a sid, or
			// without a matching record, nothing else happens.
			if (StringUtil.isEmpty(sid)) {
				return;
			}
			Class<?> clazz = null;
			// The record is looked up by both the mark and the sid. Marks 5, 6, 3 and 10 open a
			// detail page. Other marks only reach the sysId update below.
			final SystemReceiver item = OtherDbManager.getInstance().getReceiverBySysIdOrId(mark, sid);
			if (item == null) {
				return;
			}
			final Bundle bundle = new Bundle();
			bundle.putSerializable("SystemReceiver", item);
			switch (mark) {
			case 5: // 审批
				clazz = AppRovalDetailsActivity.class;
				break;
			case 6: // 工作报告
				clazz = WorkReportDetailsActivity.class;
				break;
			case 3:
			case 10: // 公告
				clazz = SystemNoticeDetailsActivity.class;
				break;
			}
			if (clazz != null) {
				loadActivity(clazz, bundle);
			}
			// After the details open, a stored record with a non-zero id is marked read through
			// clearDisplay.
			if ((item != null) && (item.id != 0)) {
				OtherDbManager.getInstance().clearDisplay(0, item.getSysId());
			}
			break;
		}
	}

	private void initTabs() {
        contextMainActivty=this;
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		viewPager.setSlideEnabled(false);
		if ((GlobalConstants.isTest)&&(!AppSettings.getInstance(getApplicationContext()).isLoginTypeThree())) {
			businessTab.setVisibility(View.VISIBLE);
			currentTab = BUSINESS_FRAGMENT;
			BusinessReportFragment ipCallFragment = new BusinessReportFragment();
			fragments.put(currentTab, ipCallFragment);
			// The starting page's fragment is put in the map before this call, so the adapter
			// returns that same instance.
			viewPager.setCurrentItem(currentTab);
			// The limit is page count minus one (4 for 5 pages, 3 for 4 pages), so every page
			// stays alive and the cached fragments stay attached.
			viewPager.setOffscreenPageLimit(4);
		} else {// 无商务页
			businessTab.setVisibility(View.GONE);
			currentTab = TOOL_FRAGMENT;
			LatticeFragment ipCallFragment = new LatticeFragment();
			fragments.put(currentTab, ipCallFragment);
			viewPager.setCurrentItem(currentTab);
			viewPager.setOffscreenPageLimit(3);

		}

		((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
		// Attached after the initial setChecked, so the startup selection does not go through
		// TabCheckListener.
		tabGroup.setOnCheckedChangeListener(new TabCheckListener());
		dialTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the dial layout on the cached messages fragment. Arrow icon 4 is shown
				// when leaving the hidden state and 5 when returning to it. isHide is static and
				// is shared with setGronForDialButton.
				if(dialClickArmed){
					try {
						if(isHide){
                            ((MsgFragment) fragments.get(MSG_FRAGMENT)).toggleDialLayout();
							SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,MainActivity.this,4);

						}else{
                            ((MsgFragment) fragments.get(MSG_FRAGMENT)).toggleDialLayout();
                            SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,MainActivity.this,5);
                        }
                        isHide=!isHide;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				dialClickArmed=true;
			}
		});

	}

	/**
	 * 设置拨打号码的时候界面gron图标
	 */
    public static void setGronForDialButton(Context context) {
        // Uses dialTab from the most recent onCreate, so it is null before any MainActivity has
        // been created. It leaves the same icon and state as a toggle out of the hidden state.
        SkinUtilsMethod.getInstance().changeArrowIconForRadioButton(dialTab,context,4);
        isHide=false;
    }



	public static MainActivity getInstance() {
		return instance;
	}

	/**
	 * IM 登录用的账号：登录时保存的 IM 账号/密码（isEnabledIM 判断的同一项）与应用 AppId/AppToken
	 */
	public ClientUser getClient() {
		SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance();
		ClientUser clientUser = new ClientUser(preferences.getString(GlobalConfigManager.LOGIN.IMACCOUNT));
		clientUser.setAppKey(preferences.getString(GlobalConfigManager.LOGIN.APPID));
		clientUser.setAppToken(preferences.getString(GlobalConfigManager.LOGIN.APPTOKEN));
		clientUser.setPassword(preferences.getString(GlobalConfigManager.LOGIN.IMPASSWORD));
		clientUser.setUserName(preferences.getString(GlobalConfigManager.USERINFO.LOGINNAME));
		return clientUser;
	}

	/**
	 * 有 IM 账号时以 getClient 的账号登录 IM；已登录时重新登录
	 */
	public void IMLogin() {
		if (!TextUtils.isEmpty(getClient().getUserId())) {
			SDKCoreHelper.init(this);
		}
	}

	/**
	 * 在主界面上打开一页（叠在标签页上，加入返回栈，以类名为标记）
	 */
	public void loadFragment(Class<?> to, Bundle args) {
		Fragment fragment = Fragment.instantiate(this, to.getName(), args);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, to.getName())
				.addToBackStack(null).commitAllowingStateLoss();
	}

	public void loadFragment(Class<?> to) {
		loadFragment(to, null);
	}

	/** 后退 count 页（返回栈里不够时全部退出） */
	public void backFragment(int count) {
		for (int i = 0; i < count; i++) {
			getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * IM 账号在别处登录：提示后回到登录页
	 */
	public void handlerKickOff(String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.showDefaultToast(TextUtils.isEmpty(message) ? "账号已在其他设备登录" : message);
				gotoLogin();
			}
		});
	}

	/**
	 * 状态栏半透明，界面从状态栏下开始绘制
	 */
	public void setTranslucentStatus() {
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags |= android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		getWindow().setAttributes(params);
	}

	/**
	 * 已挂上的 MainFragment 中第 position 个标签页；没有 MainFragment 时为 null
	 */
	public Fragment getSubFragmentInMainFragment(int position) {
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			if (fragment instanceof MainFragment) {
				return ((MainFragment) fragment).getTabFragment(position);
			}
		}
		return null;
	}

	/**
	 * 按标签名找本界面已加入的页面
	 */
	public Fragment getSubFragmentInMainActivity(String tabName) {
		return getSupportFragmentManager().findFragmentByTag(tabName);
	}
}
