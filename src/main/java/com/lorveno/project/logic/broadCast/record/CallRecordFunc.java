package com.lorveno.project.logic.broadCast.record;

/**
 * 通话录音命名：拨号时记下号码和拨号时间（10 位秒，与拨号记录相同），
 * 本次通话的录音文件名为 “号码_时间”，录音与拨号记录由此对应.
 */
public class CallRecordFunc {

    private static final CallRecordFunc INSTANCE = new CallRecordFunc();

    /** 当前通话录音的文件名（不含扩展名） */
    private volatile String recordFileName;

    public static CallRecordFunc getInstance() {
        return INSTANCE;
    }

    private CallRecordFunc() {
    }

    public void setPhoneRecordFileName(String number, long time) {
        recordFileName = number + "_" + time;
    }
}
