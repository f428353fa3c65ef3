/*
 * Field-only holder for a calendar entry submission. All fields are public and have no accessors,
 * and nothing here sets a default.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitCalendarBean {
    public int type;
    public String ccid;
    public String title;
    public String operateId;
    public String clients_id;
    public String username;
    /**
     * The three times are longs that read 0 until assigned; this class does not fix their unit.
     */
    public long begin_time;
    public long stop_time;
    public long alert_time;
    public int task_tag;
    public String sysId;
    public int userType;
    public String address;
    public String cshare;
    public String pshare;
    public String imei;
    public String displayfile1, displayfile2, displayfile3;
    public String file1, file2, file3;
    public String picture;
    public String content;
    public String mobile;
    public String targetTel;
    public String beforeSource;
    public String subscription_id;
    public String subscription_number;
    public String customerNumber;
    public String state;

}
