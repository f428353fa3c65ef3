/*
 * Bag of five string properties for an AI task request, with no defaults and no checks. Because
 * the getter is getProject_sn, JavaBean-style tools name that property project_sn, underscore
 * included. startime is spelled with one "t" throughout, so serialized keys use that spelling.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitAITask {

    private String mark;
    private String source;
    private String project_sn;
    private String outtype;
    private String startime;

    public String getMark() {
        return mark;
    }

    public String getOuttype() {
        return outtype;
    }

    public String getProject_sn() {
        return project_sn;
    }

    public String getSource() {
        return source;
    }

    public String getStartime() {
        return startime;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setOuttype(String outtype) {
        this.outtype = outtype;
    }

    public void setProject_sn(String project_sn) {
        this.project_sn = project_sn;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }
}
