package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：通话配置（拨号方式与频率限制）
 */
public class CallConfig {

    private int calltype;
    private int min1;
    private int hour1;
    private int hour2;
    private int hour3;
    private int interval_num;

    public int getCalltype() {
        return calltype;
    }

    public int getMin1() {
        return min1;
    }

    public int getHour1() {
        return hour1;
    }

    public int getHour2() {
        return hour2;
    }

    public int getHour3() {
        return hour3;
    }

    public int getInterval_num() {
        return interval_num;
    }
}
