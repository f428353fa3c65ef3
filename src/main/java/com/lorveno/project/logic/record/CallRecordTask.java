package com.lorveno.project.logic.record;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PhoneHelper;
import com.belvavio.apps.framework.entity.RecordConfig;
import com.belvavio.apps.framework.utils.FileAccessor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 通话录音任务：保存通话记录（读系统通话记录并匹配录音）、查找录音目录配置、轮询上传录音，由 CallManager 持有
 */
class CallRecordTask {

    /**
     * 正在保存通话记录时为 true，CallManager 据此丢弃重复的保存请求
     */
    private volatile boolean saveCallRecord = false;

    boolean isSaveCallRecord() {
        return saveCallRecord;
    }

    /**
     * 读取最近通话记录入库；读取要在主线程的 Looper 上排队
     */
    void saveCallRecordInfo() {
        saveCallRecord = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                RecentContactsUtils.getInstance().getRecord(CIOApplication.getInstance(), false);
            } finally {
                saveCallRecord = false;
            }
        });
    }

    /**
     * 按本机品牌查录音配置 XML 中的录音目录
     */
    RecordConfig tryPollFindRecordFilePathConfig(Context context) {
        return FileAccessor.Companion.getRecordConfigFromXml(context, PhoneHelper.getBrand().toLowerCase(),
                PhoneHelper.getModel().toLowerCase(), PhoneHelper.getRelease().toLowerCase());
    }

    void tryPollCallRecordUpload() {
        NetworkUtil.uploadRecording(CIOApplication.getInstance());
    }

    /**
     * 录音文件交给该号码的通话记录（本应用不做格式转换，保持原录音格式）
     */
    void conversionRecording(String path, String calledNumber) {
        DBCalendar.getInstance().addCallRecordFile(calledNumber, path);
    }

    Scheduler getScheduler() {
        return Schedulers.single();
    }
}
