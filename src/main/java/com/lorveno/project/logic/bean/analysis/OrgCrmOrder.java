/*
 * Holds one order record as ten string fields, with a getter and a setter for each. No value is
 * parsed or checked: day, end_time and setyear stay as text. Every field is null until set, and
 * each setter simply replaces the stored value.
 */
package com.lorveno.project.logic.bean.analysis;

public class OrgCrmOrder {

    /**
     * The message is stored beside the order fields as given, with no link to any other field.
     */
    private String message;
    private String id;
    private String ordernum;
    private String orgnum;
    private String setyear;
    private String end_time;
    private String day;
    private String crmway;
    private String type;
    /**
     * Kept as its own string next to orgnum; nothing here compares the two.
     */
    private String su_orgnum;

    public String getCrmway() {
        return crmway;
    }

    public String getDay() {
        return day;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getOrgnum() {
        return orgnum;
    }

    public String getSetyear() {
        return setyear;
    }

    public String getSu_orgnum() {
        return su_orgnum;
    }

    public String getType() {
        return type;
    }

    /**
     * A null argument just clears the field; no setter in this class checks its input.
     */
    public void setCrmway(String crmway) {
        this.crmway = crmway;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setOrgnum(String orgnum) {
        this.orgnum = orgnum;
    }

    public void setSetyear(String setyear) {
        this.setyear = setyear;
    }

    public void setSu_orgnum(String su_orgnum) {
        this.su_orgnum = su_orgnum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
