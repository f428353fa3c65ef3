/*
 * Wraps one range string; there is no getter.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitRangeBean {
    private String range;

    public SubmitRangeBean(String range) {
        this.range = range;
    }
}
