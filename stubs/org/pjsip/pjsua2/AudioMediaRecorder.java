/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 录音端口：createRecorder 记下文件路径（没有音频流，文件不会产生） */
public class AudioMediaRecorder extends AudioMedia {
    private String fileName;

    public void createRecorder(String fileName) throws Exception {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** 释放录音端口：之后不再记录 */
    public void delete() {
        fileName = null;
    }
}
