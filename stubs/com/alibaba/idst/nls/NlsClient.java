/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误。
 */
package com.alibaba.idst.nls;

import android.content.Context;

import com.alibaba.idst.nls.internal.protocol.NlsRequest;

/** 语音识别客户端：没有语音服务，服务不可用，start() 返回 false，不会有识别结果 */
public class NlsClient {
    private final NlsListener listener;
    private final StageListener stageListener;
    private final NlsRequest request;
    private int maxRecordTime;
    private int maxStallTime;
    private int minRecordTime;
    private int minVoiceValueInterval;
    private boolean recordAutoStop;

    private NlsClient(NlsListener listener, StageListener stageListener, NlsRequest request) {
        this.listener = listener;
        this.stageListener = stageListener;
        this.request = request;
    }

    public static void configure(Context context) {
    }

    public static void openLog(boolean open) {
    }

    public static boolean isSerivceAvailable() {
        return false;
    }

    public static NlsClient newInstance(Context context, NlsListener listener, StageListener stageListener, NlsRequest request) {
        return new NlsClient(listener, stageListener, request);
    }

    public void setMaxRecordTime(int ms) { maxRecordTime = ms; }
    public void setMaxStallTime(int ms) { maxStallTime = ms; }
    public void setMinRecordTime(int ms) { minRecordTime = ms; }
    public void setMinVoiceValueInterval(int ms) { minVoiceValueInterval = ms; }
    public void setRecordAutoStop(boolean autoStop) { recordAutoStop = autoStop; }

    public boolean start() {
        return false;
    }

    public void stop() {
    }

    public void cancel() {
    }
}
