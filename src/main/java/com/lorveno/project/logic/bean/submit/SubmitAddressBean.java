package com.lorveno.project.logic.bean.submit;

/**
 * 考勤地址提交的数据（Info/setAddress）
 */
public class SubmitAddressBean implements java.io.Serializable {
    public int status;// 0 新增 1 修改 2 删除 3 定位修改
    public String name;
    public String address;
    public String lat;
    public String lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
