package com.dalretec.miaodou.sdk.core.model;

/**
 * 一次开门的记录：钥匙、结果（0 成功 1 失败）、耗时与错误码
 */
public class OpenRecord {
    public String keyId;
    public String pid;
    public String userId;
    public String community;
    public int result;
    public long timeInMS;
    public int extra;
    public long time;

    public static OpenRecord create(MDVirtualKey key, int result, long timeInMS, int extra) {
        OpenRecord record = new OpenRecord();
        if (key != null) {
            record.keyId = key.id;
            record.pid = key.pid;
            record.userId = key.userId;
            record.community = key.community;
        }
        record.result = result;
        record.timeInMS = timeInMS;
        record.extra = extra;
        record.time = System.currentTimeMillis();
        return record;
    }
}
