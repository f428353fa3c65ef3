package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.ui.message.ui.SDKCoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步群成员，结果通知给已登记的监听
 */
public class GroupMemberService {

    public interface OnSynsGroupMemberListener {
        void onSynsGroupMember(String groupId);

        void onSynsGroupMember(String[] groupIds);

        void onSynsError();
    }

    private static final List<OnSynsGroupMemberListener> listeners = new ArrayList<>();

    public static synchronized void addListener(OnSynsGroupMemberListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 群成员由连上消息服务后的群组管理给出；未连上时通知同步失败
     */
    public static void synsGroupMember(String groupId) {
        if (SDKCoreHelper.getECGroupManager() != null) {
            return;
        }
        List<OnSynsGroupMemberListener> current;
        synchronized (GroupMemberService.class) {
            current = new ArrayList<>(listeners);
        }
        for (OnSynsGroupMemberListener listener : current) {
            listener.onSynsError();
        }
    }
}
