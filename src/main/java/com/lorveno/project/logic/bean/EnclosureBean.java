package com.lorveno.project.logic.bean;

/**
 * 附件：文件名与网络地址（工单的 files 字段为它的 JSON 数组）
 */
public class EnclosureBean {

    private String name;// 文件名
    private String url;// 网络路径

    public EnclosureBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
