/*
 * Pairs a user ID with a count, both held as strings, so callers must parse the count themselves.
 */
package com.lorveno.project.logic.bean.analysis;

public class WorkCircleSize {

    private String userId;
    private String count;

    public String getCount() {
        return count;
    }

    public String getUserId() {
        return userId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
