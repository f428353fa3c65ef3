/*
 * Holds a dial_task_main_sn string and five int counters (success, fail, blacklist_count, total,
 * out_repeat) as a mutable bean with plain accessors.
 */
package com.lorveno.project.logic.bean.analysis;

public class AiExcelTask {

    private String dial_task_main_sn;
    /**
     * The counters are independent fields: nothing here keeps total equal to the sum of the others
     * or rejects negative values, and each reads 0 until set.
     */
    private int success;
    private int fail;
    private int blacklist_count;
    private int total;
    private int out_repeat;
    public int getBlacklist_count() {
        return blacklist_count;
    }

    public String getDial_task_main_sn() {
        return dial_task_main_sn;
    }

    public int getFail() {
        return fail;
    }

    public int getOut_repeat() {
        return out_repeat;
    }

    public int getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }
    public void setBlacklist_count(int blacklist_count) {
        this.blacklist_count = blacklist_count;
    }

    public void setDial_task_main_sn(String dial_task_main_sn) {
        this.dial_task_main_sn = dial_task_main_sn;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public void setOut_repeat(int out_repeat) {
        this.out_repeat = out_repeat;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    /**
     * Overwrites total directly; it is not recomputed when any other counter changes.
     */
    public void setTotal(int total) {
        this.total = total;
    }
}
