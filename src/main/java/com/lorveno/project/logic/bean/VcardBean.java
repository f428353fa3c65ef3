package com.lorveno.project.logic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 名片（vCard）内容：姓名、单位、职务，以及按类型分组的电话、邮箱、地址.
 * 电话类型：1 住宅 2 手机 3 单位 4 单位传真 5 住宅传真 6 寻呼 0 其他.
 */
public class VcardBean implements Serializable {

    private String name = "";
    private String nickName = "";
    private String company = "";
    private String department = "";
    private String title = "";
    private String role = "";
    private String note = "";
    private String url = "";
    private String bday = "";
    private final Map<Integer, List<String>> userPhone = new LinkedHashMap<>();
    private final Map<Integer, List<String>> userEmail = new LinkedHashMap<>();
    private final Map<Integer, List<String>> userAddress = new LinkedHashMap<>();
    private final List<VcardXcade> xCode = new ArrayList<>();

    private static void add(Map<Integer, List<String>> map, int type, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        List<String> list = map.get(type);
        if (list == null) {
            list = new ArrayList<>();
            map.put(type, list);
        }
        list.add(value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyName() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBday() {
        return bday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    /** 显示名：姓名为空时用单位名 */
    public String getDisPlay() {
        return name == null || name.length() == 0 ? company : name;
    }

    public Map<Integer, List<String>> getUserPhone() {
        return userPhone;
    }

    public void addUserPhone(int type, String phone) {
        add(userPhone, type, phone);
    }

    /** 手机号放在手机类型（2）的首位 */
    public void setMobilePhone(String phone) {
        List<String> list = userPhone.get(2);
        if (list != null && !list.isEmpty()) {
            list.set(0, phone);
        } else {
            add(userPhone, 2, phone);
        }
    }

    public Map<Integer, List<String>> getUserEmail() {
        return userEmail;
    }

    public void addUserEmail(int type, String email) {
        add(userEmail, type, email);
    }

    public Map<Integer, List<String>> getUserAddress() {
        return userAddress;
    }

    public void addUserAddress(int type, String address) {
        add(userAddress, type, address);
    }

    public List<VcardXcade> getXCode() {
        return xCode;
    }

    public void addXCode(VcardXcade xcade) {
        xCode.add(xcade);
    }
}
