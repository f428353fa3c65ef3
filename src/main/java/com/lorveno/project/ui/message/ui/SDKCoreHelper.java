/*
 * Singleton that drives the instant-messaging SDK login: init stores the login mode and context
 * and initializes ECDevice with this object as listener, and onInitialized builds ECInitParams
 * from the current ClientUser and calls ECDevice.login. Connection results arrive in
 * onConnectState, which either handles a kick-off or records the state and passes the code to
 * loginResult. On success loginResult saves the account, pushes person info and refreshes
 * RecordFragment, and its first call after start or release also syncs all groups and then their
 * members one group at a time. logout, onLogout and release reset shared state so the next init
 * starts afresh, and sendTarget forwards messages to a UI Handler that may be set later.
 */
package com.lorveno.project.ui.message.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.imstorage.ConversationSqlManager;
import com.lorveno.project.logic.db.imstorage.GroupMemberSqlManager;
import com.lorveno.project.logic.db.imstorage.GroupNoticeSqlManager;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.logic.db.imstorage.IMessageSqlManager;
import com.lorveno.project.logic.db.imstorage.ImgInfoSqlManager;
import com.lorveno.project.ui.message.RecordFragment;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.DateUtil;
import com.lorveno.project.ui.message.common.utils.ECNotificationManager;
import com.lorveno.project.ui.message.common.utils.ECPreferenceSettings;
import com.lorveno.project.ui.message.common.utils.ECPreferences;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.ui.message.ui.chatting.IMChattingHelper;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.message.ui.group.GroupMemberService;
import com.lorveno.project.ui.message.ui.group.GroupService;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.FindFragmentFromActivityUtil;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDeskManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.PersonInfo;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.io.InvalidClassException;
import java.util.List;

public class SDKCoreHelper implements ECDevice.InitListener , ECDevice.OnECDeviceConnectListener, ECDevice.OnLogoutListener {
	public static SoftUpdate mSoftUpdate;
	public static final int WHAT_SHOW_PROGRESS = 4122;
	
	public static final int WHAT_CLOSE_PROGRESS = 4123;
	/** SDK 初始化失败 **/
	public static final int ERROR_CODE_INIT = -3;

	/**
	 * Starts as CONNECT_FAILED, becomes CONNECTING when initialization starts, takes each state
	 * reported by onConnectState except in the kick-off case, and returns to CONNECT_FAILED on
	 * logout.
	 */
	private ECDevice.ECConnectState mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
	private static SDKCoreHelper sInstance;
	private ECInitParams mInitParams;
	private Context mContext;
	private int mExpirationTimeStartYear;
	private int mExpirationTimeStartMonth;
	private int mExpirationTimeStartDay;
	
	// 当前登录模式，默认强制登录
	private ECInitParams.LoginMode mMode = ECInitParams.LoginMode.FORCE_LOGIN;
	/**
	 * Volatile so the polling loop in sendTarget sees a value set by setHandler on another thread.
	 */
	private volatile Handler handler;
	/**
	 * 被踢下线
	 */
	private boolean mKickOff = false;
	
	/**
	 * True until the first loginResult starts a group sync; LoadGroupMembers.onError and release
	 * set it back, so the sync runs again on the next login result.
	 */
	private boolean isFristLoadGroupInfo = true;
	
	private SDKCoreHelper() {
	}

	public static SDKCoreHelper getInstance() {
		// Created lazily on first call; every static helper goes through this instance.
		if (sInstance == null) {
			sInstance = new SDKCoreHelper();
		}
		return sInstance;
	}
	
	public synchronized void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	public static boolean isKickOff(){
	    return getInstance().mKickOff;
	}
	
	public static void init(Context ctx) {
		// Once a context is stored, it is reused and ctx is ignored.
		if (getInstance().mContext != null) {
			SDKCoreHelper.init(getInstance().mContext, ECInitParams.LoginMode.FORCE_LOGIN);
			return;
		}
		SDKCoreHelper.init(ctx, ECInitParams.LoginMode.FORCE_LOGIN);
	}

	public static void init(Context ctx , ECInitParams.LoginMode mode) {
		// Each init clears the kick-off flag and replaces mode and context before any SDK call,
		// because onInitialized reads mMode.
		getInstance().mKickOff = false;
		getInstance().mMode = mode;
		getInstance().mContext = ctx;
		// First-time initialization is asynchronous, with onInitialized or onError arriving later;
		// message 0 to mainHandler runs postConnectNotify on the main looper right after mConnect
		// becomes CONNECTING.
		if (!ECDevice.isInitialized()) {
			getInstance().mConnect = ECDevice.ECConnectState.CONNECTING;
			ECDevice.initial(ctx, getInstance());
			new mainHandler(ctx.getMainLooper()).sendEmptyMessage(0);
		} else {
			// An already initialized SDK goes straight to building parameters and logging in.
			getInstance().onInitialized();
		}
	}
	
	public static void setSoftUpdate(String version , int mode){
		getInstance().mSoftUpdate = new SoftUpdate(version, mode);
	}
	
	public static class SoftUpdate {
		public String version;
		public int mode;
		
		public SoftUpdate(String version , int mode){
			this.version = version;
			this.mode = mode;
		}
	}

	/* (non-Javadoc)
	 * @see com.yuntongxun.ecsdk.ECDevice.InitListener#onInitialized()
	 */
	@Override
	public void onInitialized() {
		ClientUser clientUser = CCPAppManager.getClientUser();
		// Falls back to the client held by MainActivity and stores it in CCPAppManager for later
		// calls.
		if (clientUser == null) {
			clientUser = MainActivity.getInstance().getClient();
			CCPAppManager.setClientUser(clientUser);
		}
	  	
		// Existing parameters are reused unless they or their map are missing or empty, and are
		// reset before the current user's values are set.
		if (null == mInitParams 
				|| null == mInitParams.getInitParams() 
				|| mInitParams.getInitParams().isEmpty()) {
			mInitParams = ECInitParams.createParams();
		}
		
		mInitParams.reset();
		mInitParams.setUserid(clientUser.getUserId());
		mInitParams.setAppKey(clientUser.getAppKey());
		mInitParams.setToken(clientUser.getAppToken());
		mInitParams.setMode(getInstance().mMode);
		
		// Password and auth type are set only when present.
		if (!TextUtils.isEmpty(clientUser.getPassword()))
		    mInitParams.setPwd(clientUser.getPassword());
		if (clientUser.getLoginAuthType() != null)
		mInitParams.setAuthType(clientUser.getLoginAuthType());
		// Failed validation reports -1 to loginResult, which logs an extra parameter message, and
		// no login is attempted.
		if (!mInitParams.validate()) {
			ToastUtil.showMessage(R.string.regist_params_error);
			loginResult(-1);
			return;
		}
		// Incoming messages go to IMChattingHelper, and connection changes come back to
		// onConnectState here.
		mInitParams.setOnChatReceiveListener(IMChattingHelper.getInstance());
		mInitParams.setOnDeviceConnectListener(this);
		ECDevice.login(mInitParams);
	}
	
	@Override
	public void onConnect() {
		
	}

	@Override
	public void onDisconnect(ECError paramECError) {
		
	}

	@Override
	public void onConnectState(ECDevice.ECConnectState paramECConnectState, ECError paramECError) {
		int errorCode = paramECError.errorCode;
		if (paramECConnectState == ECDevice.ECConnectState.CONNECT_FAILED && errorCode == 175004) {
			// The account logged on another device
			try {
				// On kick-off the stored auto-login value is overwritten with an empty string and
				// mConnect is left unchanged; MainActivity and a notification both receive the
				// SDK's message.
				ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, "", true);
			} catch (InvalidClassException e) {
				e.printStackTrace();
			}
			mKickOff = true;
			
			MainActivity.getInstance().handlerKickOff(paramECError.errorMsg);
			ECNotificationManager.getInstance().showKickoffNotification(mContext, paramECError.errorMsg);
		} else {
			// Every other state, failures included, is recorded and its code passed on.
			getInstance().mConnect = paramECConnectState;
			loginResult(paramECError.errorCode);
		}
	}
	/**
	 * Queue of groups whose members are still to be synced; the head is the one in progress.
	 */
	private List<ECGroup> tempGroups;
	public GroupMemberService.OnSynsGroupMemberListener syncGroupMemberCall = new GroupMemberService.OnSynsGroupMemberListener() {
		@Override
		public void onSynsGroupMember(String groupId) {
			// Sync the members of the next group in the queue
			if (tempGroups == null || tempGroups.isEmpty()) {
				return;
			}
			// Removes the head regardless of groupId and starts the next, so for groups [A, B, C]
			// members sync A, then B, then C, and the chain stops when the list is empty.
			tempGroups.remove(0);
			if (tempGroups.size() > 0) {
				GroupMemberService.synsGroupMember(tempGroups.get(0).getGroupId());
			}
		}

		@Override
		public void onSynsGroupMember(String[] groupIds) {
		}

		@Override
		public void onSynsError() {
		}
	};
	
	class LoadGroupMembers implements GroupService.Callback {

		@Override
		public void onSyncGroup() {
		}

		@Override
		public void onSyncGroupInfo(String paramString) {
		}

		@Override
		public void onSyncGroup(List<ECGroup> paramList) {
			tempGroups = paramList;
			if (tempGroups != null && tempGroups.size() > 0) {
				// The first group starts the chain that syncGroupMemberCall continues.
				GroupMemberService.addListener(syncGroupMemberCall);
				GroupMemberService.synsGroupMember(tempGroups.get(0).getGroupId());
			}
		}

		@Override
		public void onGroupDel(String paramString) {
			
		}

		@Override
		public void onError(ECError paramECError) {
			// Re-arms the one-time group sync for the next loginResult.
			isFristLoadGroupInfo = true;
		}

		@Override
		public void onUpdateGroupAnonymitySuccess(String groupId, boolean isOpen) {
			
		}
		
	}
	
	public void loginResult(int errorCode) {
        // Runs on the first result whatever its code, failures included.
        if (isFristLoadGroupInfo) {
            isFristLoadGroupInfo = false;
            GroupService.syncGroup(new LoadGroupMembers());
        }
		// Success needs both the CONNECT_SUCCESS state and code 200; either alone takes the else
		// branch.
		if (getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS && errorCode == 200) {
			try {
				saveAccount();
			} catch (InvalidClassException e) {
				e.printStackTrace();
			}
			// Person info is pushed only while no version is recorded; the setPersonInfo callback
			// stores the returned version, so later logins skip this.
			if (IMChattingHelper.getInstance().mServicePersonVersion == 0) {
				handlePersionInfo();
			}
			
			RecordFragment recordFragment = FindFragmentFromActivityUtil.getRecordFragment(mContext);
			if (recordFragment != null) {
				recordFragment.doInitAction();
				recordFragment.onNetWorkNotify();
			}
			Log.i("deng" , "--------------------------------logingsuccess----------------------"+System.currentTimeMillis()+"------------------------");
        } else {
            // Failures still notify RecordFragment; code 100 is not logged, and -1 gets an extra
            // parameter message.
            postConnectNotify();
            if (100 != errorCode) {
                if (-1 == errorCode) {
                    Log.e("deng", "IM请检查登陆参数是否正确[" + errorCode + "]");
                }
                Log.e("deng", "IM登陆失败，请稍后重试[" + errorCode + "]");
            }

        }
	}

	/**
	 * Stores the current ClientUser, or an empty string when there is none, under the same
	 * auto-login key that the kick-off branch overwrites.
	 */
	private void saveAccount() throws InvalidClassException {
		// 保存登录相关信息
		CCPAppManager.setContext(MainActivity.getInstance());
		ECPreferences.savePreference(
				ECPreferenceSettings.SETTINGS_REGIST_AUTO, CCPAppManager
						.getClientUser() == null ? "" : CCPAppManager
						.getClientUser(), true);
	}
	
	public static void handlePersionInfo() {
		if (getECChatManager() == null) {
			return;
		}
		// The nickname comes from LOGINNAME, falling back to Account; with no name nothing is
		// sent.
		String account = SharedPreferenceUtil.getInstance().getString("LOGINNAME" , SharedPreferenceUtil.getInstance().getString("Account"));
		PersonInfo.Sex sex = PersonInfo.Sex.MALE;
		String signature = "请编辑个性签名";
		String birth = "";
		if (TextUtils.isEmpty(account)) {
			account = SharedPreferenceUtil.getInstance().getString("LOGINNAME");
			return;
		}
		if (TextUtils.isEmpty(signature)) {
			return;
		}
		PersonInfo personInfo = new PersonInfo();
		personInfo.setBirth(birth);
		personInfo.setNickName(account);
		personInfo.setSex(sex);
		personInfo.setSign(signature);
		// Returns at once; the version is written back later in the callback.
		getECChatManager().setPersonInfo(personInfo, new ECChatManager.OnSetPersonInfoListener() {

			@Override
			public void onSetPersonInfoComplete(ECError error, int version) {
				IMChattingHelper.getInstance().mServicePersonVersion = version;
			}
		});
	}
	
	public static long getActiveTimelong() {
		return DateUtil.getDateMills(getInstance().mExpirationTimeStartYear, getInstance().mExpirationTimeStartMonth, getInstance().mExpirationTimeStartDay);
	}
	
	public static ECDevice.ECConnectState getConnectState() {
		return getInstance().mConnect;
	}
	
	public static void postConnectNotify() {
		// Acts only when the stored context is MainActivity, because RecordFragment is looked up
		// from it.
		if (getInstance().mContext instanceof MainActivity) {
			RecordFragment recordFragment = FindFragmentFromActivityUtil.getRecordFragment((MainActivity) getInstance().mContext);
			if (recordFragment != null) {
				recordFragment.onNetWorkNotify();
			}
		}
	}
	
	public static void logout() {
		ECDevice.logout(getInstance());
	}
	
	@Override
	public void onLogout() {
		// Dropping the parameters makes the next onInitialized build fresh ones.
		getInstance().mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
		if (null != mInitParams && null != mInitParams.getInitParams()) {
			mInitParams.getInitParams().clear();
		}
		mInitParams = null;
	}

	@Override
	public void onError(Exception paramException) {
		// Since mConnect is still CONNECTING, ERROR_CODE_INIT takes the failure branch of
		// loginResult before the SDK is uninitialized.
		loginResult(ERROR_CODE_INIT);
		ECDevice.unInitial();
	}
	
	public static void release() {
		// Clears app, contact and chat state and re-arms the kick-off flag and first-login group
		// sync, then resets every message table manager through closeDB.
		CCPAppManager.reset();
		ContactLogic.reset();
		getInstance().mKickOff = false;
		getInstance().isFristLoadGroupInfo = true;
		IMChattingHelper.getInstance().destroy();
		closeDB();
		Log.w("deng" , "退出连接");
	}
	
	public static void closeDB() {
		ConversationSqlManager.reset();
		GroupMemberSqlManager.reset();
		GroupNoticeSqlManager.reset();
		GroupSqlManager.reset();
		IMessageSqlManager.reset();
		ImgInfoSqlManager.reset();
	}
	
	public static ECChatManager getECChatManager() {
		return ECDevice.getECChatManager();
	}
	
	public static ECGroupManager getECGroupManager() {
		return ECDevice.getECGroupManager();
	}
	
	public static ECDeskManager getECDeskManager(){
		return ECDevice.getECDeskManager();
	}
	
	public boolean isSupportMedia() {
		return ECDevice.isSupportMedia();
	}
	
	public static boolean hasFullSize(String inStr) {
		// Compares byte length in the platform charset with character count; under UTF-8 "ab"
		// gives 2 against 2 and returns false, while a single CJK character gives 3 against 1 and
		// returns true.
		return inStr.getBytes().length != inStr.length();
	}
 
	long sendStartTime = 0L;
	
	public void sendTarget(int what, Object obj) {
		// Blocks the calling thread, sleeping 80 ms per check, until a handler is set or 3500 ms
		// pass (about 44 checks); if none appears the message is dropped.
		sendStartTime = System.currentTimeMillis();
		// Wait up to 3.5 seconds for a handler to be set
		while (handler == null) {
			if (System.currentTimeMillis() - sendStartTime < 3500) { 
				try {
					// An interrupt only ends the current sleep early; the loop keeps waiting.
					Thread.sleep(80);
				} catch (InterruptedException e) {
				}
			} else {
				break;
			}
		}
		
		
		if (handler != null) {
			// Message.obtain(handler) binds the target, so sendToTarget queues the message on that
			// handler's thread.
			Message msg = Message.obtain(handler);
			msg.what = what;
			msg.obj = obj;
			msg.sendToTarget();
		}
	}
	
	public static boolean isUIShowing() {
		// Reports SDK initialization, not whether any screen is showing.
		return ECDevice.isInitialized();
	}
	
	/**
	 * Handles only what 0, which init posts once, by running postConnectNotify on the main looper.
	 */
	static class mainHandler extends Handler {

		public mainHandler(Looper Looper) {
			super(Looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				postConnectNotify();
			}
		}
	}
}
