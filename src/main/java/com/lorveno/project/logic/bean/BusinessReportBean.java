/*
 * Serializable, cloneable bundle of report figures. Counts, totals and names are kept as strings,
 * alongside two int fields, a time string and a list of CalendarLabelBean entries. Callers fill it
 * through setters and can duplicate it with clone, which copies field values but shares the list.
 */
package com.lorveno.project.logic.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessReportBean implements Serializable, Cloneable{

   private String visit_num;
   private String apply_num;
   private String work_num;
   private String target;
   private String company_num;
   private String clients_total;
   private String clients_add;
   private String summoney;
   private String list_plan_wait_name;
   private String plan_num;
   private String late_num;
   private String company_retreat_num;
   private String clientIdName;
   private String company_late_num;
   private String number;
   private String clients_contact;
   private String phone_num;
   /**
    * type holds a numeric code and type_name a separate string; nothing here keeps the two in
    * step.
    */
   private int type;
   private String type_name;
    private  String time;

    /**
     * Unlike the other counts this one is an int, so an unset value reads as 0 rather than null.
     */
    private int company_noclock_num;

    private List<CalendarLabelBean> list_plan_wait;

    /**
     * Declared to return BusinessReportBean rather than Object, so callers need no cast.
     */
    @Override
    public BusinessReportBean clone() {
        BusinessReportBean stu=null;
        try {
            // Object.clone makes a shallow copy. String references and ints are copied, which is
            // enough because strings cannot change. list_plan_wait in the clone points at the same
            // list, so adding or removing entries changes both beans.
            stu=(BusinessReportBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch runs only if that interface is
            // removed; the method would then return null.
            e.printStackTrace();
        }
        return stu;
    }
    public String getApply_num() {
        return apply_num;
    }

    public String getClientIdName() {
        return clientIdName;
    }

    public String getClients_add() {
        return clients_add;
    }

    public String getClients_contact() {
        return clients_contact;
    }

    public String getClients_total() {
        return clients_total;
    }

    public String getCompany_late_num() {
        return company_late_num;
    }

    public int getCompany_noclock_num() {
        return company_noclock_num;
    }

    public String getCompany_num() {
        return company_num;
    }

    public String getCompany_retreat_num() {
        return company_retreat_num;
    }

    public String getLate_num() {
        return late_num;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it also reach any clone.
     */
    public List<CalendarLabelBean> getList_plan_wait() {
        return list_plan_wait;
    }

    public String getList_plan_wait_name() {
        return list_plan_wait_name;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getPlan_num() {
        return plan_num;
    }

    public String getSummoney() {
        return summoney;
    }

    public String getTarget() {
        return target;
    }

    /**
     * time is a plain string; no format is checked or parsed here.
     */
    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getVisit_num() {
        return visit_num;
    }

    public String getWork_num() {
        return work_num;
    }

    public void setApply_num(String apply_num) {
        this.apply_num = apply_num;
    }

    public void setClientIdName(String clientIdName) {
        this.clientIdName = clientIdName;
    }

    public void setClients_add(String clients_add) {
        this.clients_add = clients_add;
    }

    public void setClients_contact(String clients_contact) {
        this.clients_contact = clients_contact;
    }

    public void setClients_total(String clients_total) {
        this.clients_total = clients_total;
    }

    public void setCompany_late_num(String company_late_num) {
        this.company_late_num = company_late_num;
    }

    /**
     * Takes an int, unlike the string setters around it, so callers holding a text count must
     * convert it first.
     */
    public void setCompany_noclock_num(int company_noclock_num) {
        this.company_noclock_num = company_noclock_num;
    }

    public void setCompany_num(String company_num) {
        this.company_num = company_num;
    }

    public void setCompany_retreat_num(String company_retreat_num) {
        this.company_retreat_num = company_retreat_num;
    }

    public void setLate_num(String late_num) {
        this.late_num = late_num;
    }

    /**
     * Keeps a reference to the caller's list; give a clone its own new list to stop it sharing
     * entries with the original.
     */
    public void setList_plan_wait(List<CalendarLabelBean> list_plan_wait) {
        this.list_plan_wait = list_plan_wait;
    }

    public void setList_plan_wait_name(String list_plan_wait_name) {
        this.list_plan_wait_name = list_plan_wait_name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setPlan_num(String plan_num) {
        this.plan_num = plan_num;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setVisit_num(String visit_num) {
        this.visit_num = visit_num;
    }

    public void setWork_num(String work_num) {
        this.work_num = work_num;
    }
}
