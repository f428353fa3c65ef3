package com.lorveno.project.ui.message.ui.group;

import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * 同步当前账号所在的群组
 */
public class GroupService {

    public interface Callback {
        void onSyncGroup();

        void onSyncGroupInfo(String groupId);

        void onSyncGroup(List<ECGroup> groups);

        void onGroupDel(String groupId);

        void onError(ECError error);

        void onUpdateGroupAnonymitySuccess(String groupId, boolean isOpen);
    }

    /**
     * 群组管理只有连上消息服务后才有；没有时经 onError 回报
     */
    public static void syncGroup(Callback callback) {
        ECGroupManager manager = SDKCoreHelper.getECGroupManager();
        if (manager == null) {
            callback.onError(new ECError(ECError.NO_SERVER, "消息服务未连接，无法同步群组"));
            return;
        }
        callback.onSyncGroup();
    }
}
