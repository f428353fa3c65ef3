/*
 * Holds three picture, three voice and three displayvoice entries as plain strings, with a getter
 * and setter for each. The pic fields are reached through upper-case accessors from getPIC1 to
 * setPIC3, so a bean tool that derives property names from accessors sees PIC1 rather than pic1.
 */
package com.lorveno.project.logic.bean.analysis;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape,
 * and adding or removing a member changes it.
 */
public class FileAnalysis implements Serializable {
    private String displayvoice1;

    public String getDisplayvoice1() {
        return displayvoice1;
    }

    public String getDisplayvoice2() {
        return displayvoice2;
    }

    public String getDisplayvoice3() {
        return displayvoice3;
    }

    public String getPIC1() {
        return pic1;
    }

    public String getPIC2() {
        return pic2;
    }

    public String getPIC3() {
        return pic3;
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

    public void setDisplayvoice1(String displayvoice1) {
        this.displayvoice1 = displayvoice1;
    }

    public void setDisplayvoice2(String displayvoice2) {
        this.displayvoice2 = displayvoice2;
    }

    public void setDisplayvoice3(String displayvoice3) {
        this.displayvoice3 = displayvoice3;
    }

    public void setPIC1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPIC2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPIC3(String pic3) {
        this.pic3 = pic3;
    }

    public void setVoice1(String voice1) {
        this.voice1 = voice1;
    }

    public void setVoice2(String voice2) {
        this.voice2 = voice2;
    }

    public void setVoice3(String voice3) {
        this.voice3 = voice3;
    }

    /**
     * The remaining fields are declared after the accessors; their position has no effect.
     */
    private String displayvoice2;
    private String displayvoice3;
    private String pic1;
    private String pic2;
    private String pic3;
    private String voice1;
    private String voice2;
    private String voice3;
}
