/*
 * Holds a phone string with a selection flag. The one-argument constructor stores the phone
 * through setPhone, and the flag starts false.
 */
package com.lorveno.project.logic.bean.analysis;

public class ShiYuBean {

    private String phone;

    /**
     * Exposed through isCheck and setCheck, so bean-style tools see a property named check rather
     * than isCheck.
     */
    private boolean isCheck;

    public ShiYuBean() {
    }

    public ShiYuBean(String phone) {
        setPhone(phone);
    }

    public String getPhone() {
        return phone;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
