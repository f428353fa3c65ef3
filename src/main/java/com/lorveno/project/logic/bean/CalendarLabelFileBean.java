/*
 * Holds the metadata of one file entry: its own local key, a parent key, the file's name, local
 * path, remote path, format code, size and timestamps, plus an upload or download progress value
 * that sits outside the persisted-looking fields. It is a plain Serializable data holder with
 * getters and setters and no logic of its own.
 */
package com.lorveno.project.logic.bean;

import java.io.Serializable;

public class CalendarLabelFileBean implements Serializable {

    /**
     * Fixed serialization version; changing it breaks reading instances serialized under the old
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0 on the no-arg constructor; the full constructor takes it as its last argument.
     */
    private int progress = 0;

    public String sysId;// 本地主键
    public String parentSysId;// 父ID主键
    public int operateId;// 操作ID
    public String name;// 文件名
    /**
     * Spelled laocalUrl here and in its accessors; callers must use that exact name.
     */
    public String laocalUrl;// 本地路径
    public String url;// 网络路径
    public int fileType;// 文件格式
    public long createTime;// 创建时间
    public long updateTime;// 修改时间
    /**
     * Kept as text as given, not parsed into a number.
     */
    private String size;// 文件大小

    /**
     * Leaves every field at its Java default (null strings, zero numbers), including progress 0.
     */
    public CalendarLabelFileBean() {}

    /**
     * Copies all eleven values as given; no key is generated here, unlike the beans that stamp a
     * UUID.
     */
    public CalendarLabelFileBean(String sysId, String parentSysId, int operateId, String name, String laocalUrl,
            String url, int fileType, long createTime, long updateTime, String size, int progress) {
        super();
        this.sysId = sysId;
        this.parentSysId = parentSysId;
        this.operateId = operateId;
        this.name = name;
        this.laocalUrl = laocalUrl;
        this.url = url;
        this.fileType = fileType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.size = size;
        this.progress = progress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFileType() {
        return fileType;
    }

    public String getLaocalUrl() {
        return laocalUrl;
    }

    public String getName() {
        return name;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getParentSysId() {
        return parentSysId;
    }

    public int getProgress() {
        return progress;
    }

    public String getSize() {
        return size;
    }

    public String getSysId() {
        return sysId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLaocalUrl(String laocalUrl) {
        this.laocalUrl = laocalUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public void setParentSysId(String parentSysId) {
        this.parentSysId = parentSysId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
