package com.lorveno.project.logic.bean;

/**
 * 客户资料中保存的一个自定义字段值（userInfo.custom 的 JSON 数组元素）：key 对应字段定义的 bfield
 */
public class CustomField {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
