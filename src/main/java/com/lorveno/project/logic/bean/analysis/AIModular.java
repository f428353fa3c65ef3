/*
 * Carries a name, caption, excel value, sn value and an array of field strings as a mutable bean
 * whose accessors store and return values unchanged.
 */
package com.lorveno.project.logic.bean.analysis;

public class AIModular {

    private String sn;
    private String project_name;
    private String[] project_field;
    private String project_caption;
    private String project_excel;

    public String getProject_caption() {
        return project_caption;
    }

    public String getProject_excel() {
        return project_excel;
    }

    /**
     * Returns the same array that was passed to setProject_field, not a copy, so writing into it
     * changes this object's contents; it is null until set.
     */
    public String[] getProject_field() {
        return project_field;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getSn() {
        return sn;
    }


    public void setProject_caption(String project_caption) {
        this.project_caption = project_caption;
    }

    public void setProject_excel(String project_excel) {
        this.project_excel = project_excel;
    }

    public void setProject_field(String[] project_field) {
        this.project_field = project_field;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
