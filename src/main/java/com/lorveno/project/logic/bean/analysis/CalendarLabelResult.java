package com.lorveno.project.logic.bean.analysis;

/**
 * 日程/跟踪记录查询结果（Info/getCalendarData）
 */
public class CalendarLabelResult {

    private String address;
    private String alert_time;
    private String begin_time;
    private String birthday;
    private String ccid;
    private String cid;
    private String clients_id;
    private String company;
    private String content;
    private String ctime;
    private int DELETEMARK;
    private String department;
    private String departmentid;
    private String displayfile1;
    private String displayfile2;
    private String displayfile3;
    private String displayvoice1;
    private String displayvoice2;
    private String displayvoice3;
    private String email;
    private String fax;
    private String file1;
    private String file2;
    private String file3;
    private String id;
    private String industry;
    private String internet;
    private String job;
    private String mark;
    private String mobilePhone;
    private String name;
    private String outclockaddress;
    private String outclockcontent;
    private String pic1;
    private String pic2;
    private String pic3;
    private String picture;
    private String pid;
    private String remark;
    private int state;
    private String stop_time;
    private String task_tag;
    private String telephone;
    private String title;
    private int totalpage;
    private int type;
    private String userId;
    private String usertype;
    private String voice1;
    private String voice2;
    private String voice3;

    public String getAddress() {
        return address;
    }

    public String getAlert_time() {
        return alert_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCcid() {
        return ccid;
    }

    public String getCid() {
        return cid;
    }

    public String getClients_id() {
        return clients_id;
    }

    public String getCompany() {
        return company;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public int getDELETEMARK() {
        return DELETEMARK;
    }

    public String getDepartment() {
        return department;
    }

    public String getDepartmentid() {
        return departmentid;
    }

    public String getDisplayfile1() {
        return displayfile1;
    }

    public String getDisplayfile2() {
        return displayfile2;
    }

    public String getDisplayfile3() {
        return displayfile3;
    }

    public String getDisplayvoice1() {
        return displayvoice1;
    }

    public String getDisplayvoice2() {
        return displayvoice2;
    }

    public String getDisplayvoice3() {
        return displayvoice3;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getFile1() {
        return file1;
    }

    public String getFile2() {
        return file2;
    }

    public String getFile3() {
        return file3;
    }

    public String getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public String getJob() {
        return job;
    }

    public String getMark() {
        return mark;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getOutclockaddress() {
        return outclockaddress;
    }

    public String getOutclockcontent() {
        return outclockcontent;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPicture() {
        return picture;
    }

    public String getPid() {
        return pid;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getStop_time() {
        return stop_time;
    }

    public String getTask_tag() {
        return task_tag;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getVoice1() {
        return voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public String getVoice3() {
        return voice3;
    }

}
