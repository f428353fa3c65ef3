package com.lorveno.project.logic.broadCast.record;

/**
 * 通话录音命名（旧名），与 {@link CallRecordFunc} 为同一个.
 */
public class PhoneRecordMp3Util {

    public static CallRecordFunc getInstance() {
        return CallRecordFunc.getInstance();
    }
}
