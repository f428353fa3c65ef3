/*
 * Holds one renewal record as public fields, almost all strings.
 */
package com.lorveno.project.logic.bean;

public class Renew {

    public String eid;
    public String clientnum;
    public String company_name;
    public String addtimes;
    public String build_time;
    public String enddate;
    public String endtime;
    public String orgnum;
    public String orgnum_remain;
    public String orgnumed;
    public String rstatus;
    public String crm_type;
    public String crm_type_name;

    /**
     * These two button values are ints, unlike the string fields around them.
     */
    public int realname_btn;
    public int charge_btn;
    public String crmstatus;
    public String mobilePhone;
}
