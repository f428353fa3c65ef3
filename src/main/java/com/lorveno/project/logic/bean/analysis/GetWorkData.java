/*
 * Holds one day's work totals (new clients, outbound calls, visits and total amount), all as
 * strings. Nothing is parsed here, so a caller summing or comparing them must convert them and
 * handle null or non-numeric text.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * 开展工作统计
 */
public class GetWorkData {
    /**
     * clients_add : 当日新增客户数
     * phone_num : 当日外呼数
     * visit_num : 当日拜访数
     * summoney : 当日总金额
     */
    private String clients_add;
    private String phone_num;
    private String visit_num;
    /**
     * summoney is text, so it keeps whatever number format arrives, decimals included.
     */
    private String summoney;

    public String getClients_add() {
        return clients_add;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getSummoney() {
        return summoney;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public void setClients_add(String clients_add) {
        this.clients_add = clients_add;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public void setVisit_num(String visit_num) {
        this.visit_num = visit_num;
    }
}
