package com.lorveno.project.logic.bean;

import java.io.Serializable;

/**
 * 名片自定义字段（vCard 中 X- 开头的属性，如 QQ、WEIXIN）.
 */
public class VcardXcade implements Serializable {

    private String key;
    private String value;

    public VcardXcade(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
