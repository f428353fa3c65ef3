/*
 * 替身：容联云通讯 IM SDK 的替身：群组操作交给内存中的 IM 服务器（IMServer），结果在主线程回调。
 */
package com.yuntongxun.ecsdk;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.ArrayList;
import java.util.List;

/** 群组管理（登录后才有），以登录账号的身份操作 */
public class ECGroupManager {
    public enum InvitationMode { NEED_CONFIRM, FORCE_PULL }

    private final String user;

    ECGroupManager(String user) {
        this.user = user;
    }

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    /** 建群：名称不能为空；建群人是群主，也是第一个成员 */
    public void createGroup(final ECGroup group, final OnCreateGroupListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                if (group == null || TextUtils.isEmpty(group.getName()) || group.getName().trim().isEmpty()) {
                    listener.onCreateGroupComplete(new ECError(ECError.GROUP_NAME_EMPTY, "群组名称为空"), null);
                } else {
                    listener.onCreateGroupComplete(IMServer.ok(), IMServer.createGroup(user, group));
                }
            }
        });
    }

    public interface OnQueryOwnGroupsListener {
        void onQueryGroupComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQueryGroupMembersListener {
        void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
    }

    /** 自己所在的群组，以及可以申请加入的群组（自由加入、需要验证的群）；是否已在群里看群成员 */
    public void queryOwnGroups(final OnQueryOwnGroupsListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryGroupComplete(IMServer.ok(), IMServer.groupsOf(user));
            }
        });
    }

    /** 群成员：群主的角色为 1，其余为 3 */
    public void queryGroupMembers(final String groupId, final OnQueryGroupMembersListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                ECGroup group = IMServer.group(groupId);
                if (group == null) {
                    listener.onQueryGroupMembersComplete(new ECError(ECError.GROUP_NOT_EXIST, "群组不存在"), null);
                    return;
                }
                List<ECGroupMember> members = new ArrayList<>();
                for (String account : IMServer.members(groupId)) {
                    ECGroupMember member = new ECGroupMember(groupId, account);
                    member.setRole(account.equals(group.getOwner()) ? 1 : 3);
                    members.add(member);
                }
                listener.onQueryGroupMembersComplete(IMServer.ok(), members);
            }
        });
    }

    public interface OnGetGroupDetailListener {
        void onGetGroupDetailComplete(ECError error, ECGroup group);
    }

    /** 群组资料（不必是成员） */
    public void getGroupDetail(final String groupId, final OnGetGroupDetailListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                ECGroup group = IMServer.group(groupId);
                listener.onGetGroupDetailComplete(group == null ? new ECError(ECError.GROUP_NOT_EXIST, "群组不存在") : IMServer.ok(), group);
            }
        });
    }

    public interface OnJoinGroupListener {
        void onJoinGroupComplete(ECError error, String groupId);
    }

    /**
     * 申请入群：自由加入的群直接成为成员；需要验证的群记下申请与理由，等群主审核；私有群只能被邀请
     */
    public void joinGroup(final String groupId, final String declare, final OnJoinGroupListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                ECGroup group = IMServer.group(groupId);
                ECError error = IMServer.ok();
                if (group == null) {
                    error = new ECError(ECError.GROUP_NOT_EXIST, "群组不存在");
                } else if (IMServer.isMember(groupId, user)) {
                    error = new ECError(ECError.ALREADY_MEMBER, "已经是群成员");
                } else if (group.getPermission() == ECGroup.Permission.AUTO_JOIN) {
                    IMServer.addMembers(groupId, new String[]{user});
                } else if (group.getPermission() == ECGroup.Permission.NEED_AUTH) {
                    IMServer.apply(groupId, user, declare);
                } else {
                    error = new ECError(ECError.GROUP_PRIVATE, "该群只能被邀请加入");
                }
                listener.onJoinGroupComplete(error, groupId);
            }
        });
    }

    public interface OnInviteJoinGroupListener {
        void onInviteJoinGroupComplete(ECError error, String groupId, String[] members);
    }

    /**
     * 邀请入群：只有群成员能邀请；FORCE_PULL 直接拉进群，NEED_CONFIRM 等对方确认（此时群里没有变化）。
     * 回调带回这次新进群的账号
     */
    public void inviteJoinGroup(final String groupId, final String declare, final String[] members,
                                final InvitationMode mode, final OnInviteJoinGroupListener listener) {
        IMServer.post(new Runnable() {
            @Override
            public void run() {
                if (IMServer.group(groupId) == null) {
                    listener.onInviteJoinGroupComplete(new ECError(ECError.GROUP_NOT_EXIST, "群组不存在"), groupId, null);
                } else if (!IMServer.isMember(groupId, user)) {
                    listener.onInviteJoinGroupComplete(new ECError(ECError.NOT_GROUP_MEMBER, "不是群成员"), groupId, null);
                } else {
                    List<String> added = mode == InvitationMode.FORCE_PULL
                            ? IMServer.addMembers(groupId, members) : new ArrayList<String>();
                    listener.onInviteJoinGroupComplete(IMServer.ok(), groupId, added.toArray(new String[0]));
                }
            }
        });
    }
}
