package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getCheckingSituation/checktWork）
 */
public class CheckingInfo implements java.io.Serializable {
    private int upstatus;// 为 0 时显示通知栏

    public int getUpstatus() {
        return upstatus;
    }

    private String worktime;
    private String quittime;
    private String upclocktime;
    private String downclocktime;
    private int downstatus;
    private String range;
    private String starttime;
    private String endtime;
    private String status;

    public String getWorktime() {
        return worktime;
    }

    public String getQuittime() {
        return quittime;
    }

    public String getUpclocktime() {
        return upclocktime;
    }

    public String getDownclocktime() {
        return downclocktime;
    }

    public int getDownstatus() {
        return downstatus;
    }

    public String getRange() {
        return range;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }
}
