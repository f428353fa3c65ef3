package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getCheckingSituation/checktWork）
 */
public class CheckingInfo {
    private int upstatus;// 为 0 时显示通知栏

    public int getUpstatus() {
        return upstatus;
    }
}
