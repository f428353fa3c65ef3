package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员同步：向 IM 服务器取某个群的成员、邀请成员入群，完成后通知登记的监听者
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

	/** 撤销登记，界面关闭时调用 */
	public static synchronized void removeListener(OnSynsGroupMemberListener listener) {
		sListeners.remove(listener);
	}

	/**
	 * 取一个群的成员，按自己是否在其中更新本地群组的已加入；成功通知 onSynsGroupMember(groupId)，失败（含未连上 IM）通知 onSynsError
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
					boolean join = false;
					for (ECGroupMember member : members) {
						join |= member.getVoipAccount().equals(CCPAppManager.getUserId());
					}
					GroupSqlManager.updateJoinStatus(groupId, join);
					for (OnSynsGroupMemberListener listener : snapshot()) {
						listener.onSynsGroupMember(groupId);
					}
				} else {
					notifyError();
				}
			}
		});
	}

	/**
	 * 邀请成员入群；成功后更新本地群组资料，notify 为 true 时以这次新进群的账号通知 onSynsGroupMember(String[])，
	 * 失败（含未连上 IM）通知 onSynsError
	 */
	public static void inviteMembers(String groupId, String declare, ECGroupManager.InvitationMode mode, String[] members, final boolean notify) {
		ECGroupManager groupManager = SDKCoreHelper.getECGroupManager();
		if (groupManager == null) {
			notifyError();
			return;
		}
		groupManager.inviteJoinGroup(groupId, declare, members, mode, new ECGroupManager.OnInviteJoinGroupListener() {
			@Override
			public void onInviteJoinGroupComplete(ECError error, String groupId, String[] members) {
				if (error == null || error.errorCode != GroupService.SUCCESS) {
					notifyError();
					return;
				}
				GroupService.syncGroupInfo(groupId);
				if (notify) {
					for (OnSynsGroupMemberListener listener : snapshot()) {
						listener.onSynsGroupMember(members);
					}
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
