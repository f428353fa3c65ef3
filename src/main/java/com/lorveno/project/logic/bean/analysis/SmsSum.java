package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getSmsSum）
 */
public class SmsSum {
    private String sum;

    public String getSum() {
        return sum;
    }
}
