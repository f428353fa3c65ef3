package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;

/**
 * 替身：门锁服务器任务的替身。服务器不可用，任务不发出请求；未上传的记录留在本地文件中。
 */
public class UploadLogTask {
    public UploadLogTask(Context context, BluetoothHelper device) {
    }

    public void start(String... params) {
        LogUtil.debug("UploadLogTask", "门锁服务器不可用，任务未执行");
    }
}
