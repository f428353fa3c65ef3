package com.lorveno.project.logic.bean;

import java.io.Serializable;

/**
 * 审批模板中的一个表单控件（由模板 process 的 JSON 解析，填写后随 msg 提交）
 */
public class AppRovalTemplateControl implements Serializable {

    private String name;//表单名
    private String lable;//显示名称
    private String required;//"1" 必填
    private String msg;//填写的内容

    public String getName() {
        return name;
    }

    public String getLable() {
        return lable;
    }

    public String getRequired() {
        return required;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
