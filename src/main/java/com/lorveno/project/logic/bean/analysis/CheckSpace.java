package com.lorveno.project.logic.bean.analysis;

/**
 * 空号检测结果，按号码保存，lastTime 为检测时间.
 */
public class CheckSpace {

    private String mobile;
    private int status;
    private long lastTime;
    private boolean is_risk;// 风险号码（检测方式 3）
    private int score;// 号码评分（检测方式 3）

    public CheckSpace() {
        lastTime = System.currentTimeMillis();
    }

    public CheckSpace(String mobile, int status, long lastTime) {
        this.mobile = mobile;
        this.status = status;
        this.lastTime = lastTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public boolean getIs_risk() {
        return is_risk;
    }

    public int getScore() {
        return score;
    }
}
