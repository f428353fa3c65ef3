/*
 * Pairs a bfield string with a bfield_name string through plain accessors; the class does not
 * check that either is set or that they belong together.
 */
package com.lorveno.project.logic.bean.analysis;

public class SystemField {
    private String bfield;
    private String bfield_name;

    public String getBfield() {
        return bfield;
    }

    public String getBfield_name() {
        return bfield_name;
    }

    public void setBfield(String bfield) {
        this.bfield = bfield;
    }

    public void setBfield_name(String bfield_name) {
        this.bfield_name = bfield_name;
    }
}
