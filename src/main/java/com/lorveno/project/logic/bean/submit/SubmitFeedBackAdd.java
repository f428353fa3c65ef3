package com.lorveno.project.logic.bean.submit;

/**
 * 意见反馈提交的数据（Info/insertFeedBack）
 */
public class SubmitFeedBackAdd {

    private String pid;
    private String oid;
    private String type;
    private String content;
    private String img;
    private String brand;
    private String model;
    private String APPVersion;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAPPVersion(String APPVersion) {
        this.APPVersion = APPVersion;
    }
}
