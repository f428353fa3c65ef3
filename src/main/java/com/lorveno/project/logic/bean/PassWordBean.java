package com.lorveno.project.logic.bean;

/**
 * 修改密码提交的数据（Info/update_password_data）
 */
public class PassWordBean {

    private String oldPass;
    private String newPass;

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }
}
