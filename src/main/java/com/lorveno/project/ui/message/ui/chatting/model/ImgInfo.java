package com.lorveno.project.ui.message.ui.chatting.model;

/**
 * 图片消息的本地图片：原图、缩略图、大小，对应图片信息表 imginfo 的一行
 */
public class ImgInfo {

    private int id;
    private String msglocalid;
    private int totalLen;
    private String bigImgPath;
    private String thumbImgPath;
    private int createtime;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getMsglocalid() { return msglocalid; }
    public void setMsglocalid(String msglocalid) { this.msglocalid = msglocalid; }
    public int getTotalLen() { return totalLen; }
    public void setTotalLen(int totalLen) { this.totalLen = totalLen; }
    public String getBigImgPath() { return bigImgPath; }
    public void setBigImgPath(String bigImgPath) { this.bigImgPath = bigImgPath; }
    public String getThumbImgPath() { return thumbImgPath; }
    public void setThumbImgPath(String thumbImgPath) { this.thumbImgPath = thumbImgPath; }
    public int getCreatetime() { return createtime; }
    public void setCreatetime(int createtime) { this.createtime = createtime; }
}
