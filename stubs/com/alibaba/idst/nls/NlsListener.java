/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误。
 */
package com.alibaba.idst.nls;

/** 识别结果回调 */
public abstract class NlsListener {
    public static class RecognizedResult {
        public String asr_out;
        public String results;
        public int finish;
    }

    public void onRecognizingResult(int status, RecognizedResult result) {
    }
}
