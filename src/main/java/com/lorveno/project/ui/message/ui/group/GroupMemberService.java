package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员同步：向 IM 服务器取某个群的成员，完成后通知登记的监听者
 */
public class GroupMemberService {

	public interface OnSynsGroupMemberListener {
		void onSynsGroupMember(String groupId);

		void onSynsGroupMember(String[] groupIds);

		void onSynsError();
	}

	private static final List<OnSynsGroupMemberListener> sListeners = new ArrayList<OnSynsGroupMemberListener>();

	/** 同一个监听者只登记一次 */
	public static synchronized void addListener(OnSynsGroupMemberListener listener) {
		if (listener != null && !sListeners.contains(listener)) {
			sListeners.add(listener);
		}
	}

	/**
	 * 取一个群的成员；成功通知 onSynsGroupMember(groupId)，失败（含未连上 IM）通知 onSynsError
	 */
	public static void synsGroupMember(final String groupId) {
		ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
		if (groupManager == null) {
			notifyError();
			return;
		}
		groupManager.queryGroupMembers(groupId, new ECGroupManager.OnQueryGroupMembersListener() {
			@Override
			public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members) {
				if (error != null && error.errorCode == GroupService.SUCCESS) {
					for (OnSynsGroupMemberListener listener : snapshot()) {
						listener.onSynsGroupMember(groupId);
					}
				} else {
					notifyError();
				}
			}
		});
	}

	private static void notifyError() {
		for (OnSynsGroupMemberListener listener : snapshot()) {
			listener.onSynsError();
		}
	}

	private static synchronized List<OnSynsGroupMemberListener> snapshot() {
		return new ArrayList<OnSynsGroupMemberListener>(sListeners);
	}
}
