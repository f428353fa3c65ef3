/*
 * Holds a count, a long ctime and a username for one statistic row. count and ctime read 0 when
 * not set, and nothing here computes or totals them.
 */
package com.lorveno.project.logic.bean.analysis;

public class StaffStatistic {
    private int count;
    private long ctime;
    private String username;

    public int getCount() {
        return count;
    }

    public long getCtime() {
        return ctime;
    }

    public String getUsername() {
        return username;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
