/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 通话的音频端口：替身没有音频设备，只记录音量与转发目标 */
public class AudioMedia {
    private float rxLevel = 1f;
    private AudioMedia sink;

    public void adjustRxLevel(float level) throws Exception {
        rxLevel = level;
    }

    public float getRxLevel() {
        return rxLevel;
    }

    public void startTransmit(AudioMedia sink) throws Exception {
        this.sink = sink;
    }
}
