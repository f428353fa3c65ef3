/*
 * Holds a success flag, name, request id and lists for address, company, department, email, cell
 * phones, work phones and title. Three getters, for company, department and title, reduce their
 * list to its first element, returning an empty string when the list is null or empty, while the
 * other list getters return the list itself, possibly null.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class BusinessCard {

    private boolean success;
    private String name;
    private String request_id;
    private List<String> addr;
    private List<String> company;
    private List<String> department;
    private List<String> email;
    private List<String> tel_cell;
    private List<String> tel_work;
    private List<String> title;

    public List<String> getAddr() {
        return addr;
    }

    /**
     * For company = ["A", "B"] this returns "A"; for null or an empty list it returns "", and it
     * returns null only if the first element itself is null.
     */
    public String getCompany() {
        if (company != null && company.size() > 0)
            return company.get(0);
        return "";
    }

    public String getDepartment() {
        if (department != null && department.size() > 0)
            return department.get(0);
        return "";
    }

    public List<String> getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getRequest_id() {
        return request_id;
    }

    public List<String> getTel_cell() {
        return tel_cell;
    }

    public List<String> getTel_work() {
        return tel_work;
    }

    public String getTitle() {
        if (title != null && title.size() > 0)
            return title.get(0);
        return "";
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddr(List<String> addr) {
        this.addr = addr;
    }

    /**
     * Takes a list although getCompany returns a single String, so the setter and getter types
     * differ; the same holds for department and title.
     */
    public void setCompany(List<String> company) {
        this.company = company;
    }

    public void setDepartment(List<String> department) {
        this.department = department;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTel_cell(List<String> tel_cell) {
        this.tel_cell = tel_cell;
    }

    public void setTel_work(List<String> tel_work) {
        this.tel_work = tel_work;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }
}
