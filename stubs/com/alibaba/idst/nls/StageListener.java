/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误。
 */
package com.alibaba.idst.nls;

/** 录音与识别阶段回调 */
public abstract class StageListener {
    public void onStartRecognizing(NlsClient client) {
    }

    public void onStopRecognizing(NlsClient client) {
    }

    public void onStartRecording(NlsClient client) {
    }

    public void onStopRecording(NlsClient client) {
    }

    public void onVoiceVolume(int volume) {
    }
}
