package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组同步：向 IM 服务器取群组与群组资料，存进本地群组表；申请加入群组
 */
public class GroupService {

	/** 成功的错误码 */
	public static final int SUCCESS = 200;

	public interface Callback {
		void onSyncGroup();

		void onSyncGroupInfo(String groupId);

		void onSyncGroup(List<ECGroup> groups);

		void onGroupDel(String groupId);

		void onError(ECError error);

		void onUpdateGroupAnonymitySuccess(String groupId, boolean isOpen);
	}

	public interface OnApplyGroupCallbackListener {
		void onApplyGroup(boolean success);
	}

	private static final List<Callback> sListeners = new ArrayList<Callback>();

	/** 登记接收群组资料更新（onSyncGroupInfo）；同一个只登记一次 */
	public static synchronized void addListener(Callback callback) {
		if (callback != null && !sListeners.contains(callback)) {
			sListeners.add(callback);
		}
	}

	/** 取消登记；界面关闭时调用 */
	public static synchronized void removeListener(Callback callback) {
		sListeners.remove(callback);
	}

	private static synchronized List<Callback> listeners() {
		return new ArrayList<Callback>(sListeners);
	}

	/**
	 * 取自己所在与可申请加入的群组存进本地群组表，结果交给 callback（未连上 IM 时回报错误）
	 */
	public static void syncGroup(final Callback callback) {
		ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
		if (groupManager == null) {
			if (callback != null) {
				callback.onError(new ECError(SDKCoreHelper.ERROR_CODE_INIT, "IM 未连接"));
			}
			return;
		}
		groupManager.queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {
			@Override
			public void onQueryGroupComplete(ECError error, List<ECGroup> groups) {
				if (error != null && error.errorCode == SUCCESS) {
					GroupSqlManager.insertGroups(groups);
				}
				if (callback == null) {
					return;
				}
				if (error != null && error.errorCode == SUCCESS) {
					callback.onSyncGroup(groups);
				} else {
					callback.onError(error);
				}
			}
		});
	}

	/**
	 * 取一个群组的资料更新本地群组表（保留是否已加入），再通知登记的 onSyncGroupInfo
	 */
	public static void syncGroupInfo(final String groupId) {
		ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
		if (groupManager == null) {
			return;
		}
		groupManager.getGroupDetail(groupId, new ECGroupManager.OnGetGroupDetailListener() {
			@Override
			public void onGetGroupDetailComplete(ECError error, ECGroup group) {
				if (error == null || error.errorCode != SUCCESS || group == null) {
					for (Callback listener : listeners()) {
						listener.onError(error);
					}
					return;
				}
				ECGroup local = GroupSqlManager.getECGroup(groupId);
				boolean join = local instanceof DemoGroup && ((DemoGroup) local).isJoin();
				GroupSqlManager.insertGroup(group, join, true, group.isDiscuss());
				for (Callback listener : listeners()) {
					listener.onSyncGroupInfo(groupId);
				}
			}
		});
	}

	/**
	 * 申请加入群组，declare 为申请理由；未连上 IM 或服务器拒绝时回报失败
	 */
	public static void applyGroup(String groupId, String declare, final OnApplyGroupCallbackListener listener) {
		ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
		if (groupManager == null) {
			listener.onApplyGroup(false);
			return;
		}
		groupManager.joinGroup(groupId, declare, new ECGroupManager.OnJoinGroupListener() {
			@Override
			public void onJoinGroupComplete(ECError error, String groupId) {
				listener.onApplyGroup(error != null && error.errorCode == SUCCESS);
			}
		});
	}
}
