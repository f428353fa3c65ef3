/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;

import java.util.List;

/** 群组管理（只有连上服务器后才有；替身中不会连上） */
public class ECGroupManager {
    public enum InvitationMode { NEED_CONFIRM, FORCE_PULL }

    public interface OnCreateGroupListener {
        void onCreateGroupComplete(ECError error, ECGroup group);
    }

    public void createGroup(ECGroup group, OnCreateGroupListener listener) {
        listener.onCreateGroupComplete(ECError.noServer(), null);
    }

    public interface OnQueryOwnGroupsListener {
        void onQueryGroupComplete(ECError error, List<ECGroup> groups);
    }

    public interface OnQueryGroupMembersListener {
        void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members);
    }

    public void queryOwnGroups(OnQueryOwnGroupsListener listener) {
        listener.onQueryGroupComplete(ECError.noServer(), null);
    }

    public void queryGroupMembers(String groupId, OnQueryGroupMembersListener listener) {
        listener.onQueryGroupMembersComplete(ECError.noServer(), null);
    }
}
