/*
 * 替身：容联云通讯 IM 服务器的替身：群组、成员、入群申请与消息都保存在内存中（进程内），应答按保存的内容计算。
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** 内存中的 IM 服务器：一个进程一份，登录的账号即当前用户 */
class IMServer {
    /** 群号以 g 开头，后接递增的数字 */
    private static int sNextGroup = 8000001;
    private static final Map<String, ECGroup> sGroups = new LinkedHashMap<>();
    private static final Map<String, LinkedHashSet<String>> sMembers = new HashMap<>();
    /** 群号 → 申请人 → 申请理由（需要验证的群） */
    private static final Map<String, Map<String, String>> sApplies = new HashMap<>();
    private static final List<ECMessage> sMessages = new ArrayList<>();
    private static final Map<String, Integer> sPersonVersions = new HashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** 回调在主线程上，像真正的网络应答一样晚于调用返回 */
    static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    static ECError ok() {
        return new ECError(ECError.SUCCESS, "");
    }

    static synchronized ECGroup createGroup(String user, ECGroup group) {
        String groupId = "g" + sNextGroup++;
        ECGroup stored = copy(group);
        stored.setGroupId(groupId);
        stored.setOwner(user);
        sGroups.put(groupId, stored);
        LinkedHashSet<String> members = new LinkedHashSet<>();
        members.add(user);
        sMembers.put(groupId, members);
        return copy(stored);
    }

    static synchronized ECGroup group(String groupId) {
        ECGroup group = groupId == null ? null : sGroups.get(groupId);
        return group == null ? null : copy(group);
    }

    static synchronized boolean isMember(String groupId, String user) {
        LinkedHashSet<String> members = sMembers.get(groupId);
        return members != null && members.contains(user);
    }

    /** user 能看到的群组：自己所在的群，以及可以申请加入的群（私有群只有成员看得到） */
    static synchronized List<ECGroup> groupsOf(String user) {
        List<ECGroup> groups = new ArrayList<>();
        for (ECGroup group : sGroups.values()) {
            if (sMembers.get(group.getGroupId()).contains(user) || group.getPermission() != ECGroup.Permission.PRIVATE) {
                groups.add(copy(group));
            }
        }
        return groups;
    }

    static synchronized List<String> members(String groupId) {
        return new ArrayList<>(sMembers.get(groupId));
    }

    /** 加入成员，返回新加入的账号（已在群里的不算） */
    static synchronized List<String> addMembers(String groupId, String[] users) {
        List<String> added = new ArrayList<>();
        LinkedHashSet<String> members = sMembers.get(groupId);
        for (String user : users) {
            if (!TextUtils.isEmpty(user) && members.add(user)) {
                added.add(user);
            }
        }
        return added;
    }

    static synchronized void apply(String groupId, String user, String declare) {
        Map<String, String> applies = sApplies.get(groupId);
        if (applies == null) {
            applies = new LinkedHashMap<>();
            sApplies.put(groupId, applies);
        }
        applies.put(user, declare);
    }

    static synchronized void storeMessage(ECMessage message) {
        sMessages.add(message);
    }

    static synchronized int setPersonInfo(String user, PersonInfo info) {
        Integer version = sPersonVersions.get(user);
        int next = version == null ? 1 : version + 1;
        sPersonVersions.put(user, next);
        return next;
    }

    private static ECGroup copy(ECGroup group) {
        ECGroup copy = new ECGroup();
        copy.setGroupId(group.getGroupId());
        copy.setName(group.getName());
        copy.setDeclare(group.getDeclare());
        copy.setOwner(group.getOwner());
        copy.setGroupDomain(group.getGroupDomain());
        copy.setGroupType(group.getGroupType());
        copy.setIsDiscuss(group.isDiscuss());
        copy.setPermission(group.getPermission());
        copy.setScope(group.getScope());
        LinkedHashSet<String> members = group.getGroupId() == null ? null : sMembers.get(group.getGroupId());
        copy.setCount(members == null ? 0 : members.size());
        return copy;
    }
}
