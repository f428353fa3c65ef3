/*
 * Holds one funnel stage as display text: its name, a count with a unit, and two percentages with
 * a percent sign, so no arithmetic is possible without parsing them first.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * "name": "初次电话联系",
 * "total": "125个",
 * "firstnum": "25%",
 * "lastnum": "23.96%"
 */
public class FunnelData {
    private String name;
    private String total;
    private String firstNum;
    private String lastNum;

    public String getFirstNum() {
        return firstNum;
    }

    public String getLastnum() {
        return lastNum;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public void setFirstNum(String firstnum) {
        this.firstNum = firstnum;
    }

    /**
     * Assigns the field without this., which works because the parameter lastnum differs in case
     * from the field lastNum.
     */
    public void setLastnum(String lastnum) {
        lastNum = lastnum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
