/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误；
 * 测试以 setTestSpeech 给出“说出的话”时，start() 把这句话作为识别结果交给监听者。
 */
package com.alibaba.idst.nls;

import android.content.Context;

import com.alibaba.idst.nls.internal.protocol.NlsRequest;

/** 语音识别客户端：没有语音服务，服务不可用，start() 返回 false；只有测试给出的话会被“听到” */
public class NlsClient {
    private static String testSpeech;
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

    /** 测试用：下一次 start() 听到的话（null 为什么也听不到） */
    public static void setTestSpeech(String phrase) {
        testSpeech = phrase;
    }

    public boolean start() {
        if (testSpeech == null) return false;
        NlsListener.RecognizedResult result = new NlsListener.RecognizedResult();
        try {
            result.asr_out = new org.json.JSONObject().put("result", testSpeech).toString();
        } catch (org.json.JSONException e) {
            return false;
        }
        result.finish = 1;
        testSpeech = null;
        listener.onRecognizingResult(0, result);
        return true;
    }

    public void stop() {
    }

    public void cancel() {
    }
}
