package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;

/**
 * 替身：门锁服务器“惊喜”任务的替身。服务器不可用，没有结果，回调不会发生。
 */
public class SurpriseTask {
    public interface TaskCallback {
        void onTaskDone(Object object);
    }

    public SurpriseTask(Context context, BluetoothHelper device, TaskCallback callback) {
    }

    public void start(String... params) {
        LogUtil.debug("SurpriseTask", "门锁服务器不可用，任务未执行");
    }
}
