package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * 群组同步：向 IM 服务器取自己所在的群组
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

	/**
	 * 取自己所在的群组，结果交给 callback（未连上 IM 时回报错误）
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
}
