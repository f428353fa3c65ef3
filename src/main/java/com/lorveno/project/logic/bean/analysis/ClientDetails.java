/*
 * Holds one client record as a mutable set of text values: every field is a String, left null
 * until its setter is called, and each getter hands back exactly what was stored. No accessor
 * validates, trims, parses or copies anything, so values that look numeric, such as times and the
 * outlng and outlat pair, stay text and callers must convert them themselves. Besides the named
 * contact and company values, the class carries fifty numbered generic slots, field_1 through
 * field_50, plus industry, which is declared after the accessors but is ordinary instance state
 * like the rest. There is no constructor, equals, hashCode or toString, so two instances with
 * equal contents still compare unequal with equals.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * Not marked Serializable, unlike several other beans in this package, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class ClientDetails {


    private String id;
    private String cid;
    private String mobilePhone;
    private String telephone;
    private String email;
    private String pshare;
    /**
     * Times here (add_time, and contact_time and ctime further down) are held as String, so no
     * format is enforced; an empty string, a date text and a numeric value are all stored alike,
     * and sorting them compares characters rather than times, for example "9".compareTo("10") is
     * positive, so "9" sorts after "10".
     */
    private String add_time;
    private String userId;
    private String eid;
    private String name;
    private String sex;
    private String stageid;
    private String remark;
    private String pid;
    private String sign;
    private String internet;

    /**
     * company_name and company are two separate fields with no link between them; setting one
     * leaves the other unchanged, so code that fills one must not assume the other holds the same
     * value.
     */
    private String company_name;
    private String fax;
    private String address;
    private String company;
    private String department;
    private String job;
    private String coid;
    private String wcbid;
    private String wxid;
    private String contact_time;
    /**
     * outlng and outlat are stored as text and nothing requires both to be set together, so one
     * may be null while the other has a value; a caller parsing them with Double.parseDouble gets
     * NullPointerException on null and NumberFormatException on empty or non-numeric text.
     */
    private String outlng;
    private String outlat;

    /**
     * Fifty numbered slots with no meaning fixed by this class; each has its own getter and setter
     * and there is no indexed access, so code that picks a slot by number must choose the accessor
     * by name, and adding field_51 means a new field plus two new accessors.
     */
    private String field_1;
    private String field_2;
    private String field_3;
    private String field_4;
    private String field_5;
    private String field_6;
    private String field_7;
    private String field_8;
    private String field_9;
    private String field_10;
    private String field_11;
    private String field_12;
    private String field_13;
    private String field_14;
    private String field_15;
    private String field_16;
    private String field_17;
    private String field_18;
    private String field_19;
    private String field_20;
    private String field_21;
    private String field_22;
    private String field_23;
    private String field_24;
    private String field_25;
    private String field_26;
    private String field_27;
    private String field_28;
    private String field_29;
    private String field_30;
    private String field_31;
    private String field_32;
    private String field_33;
    private String field_34;
    private String field_35;
    private String field_36;
    private String field_37;
    private String field_38;
    private String field_39;
    private String field_40;
    private String field_41;
    private String field_42;
    private String field_43;
    private String field_44;
    private String field_45;
    private String field_46;
    private String field_47;
    private String field_48;
    private String field_49;
    private String field_50;
    private String ctime;


    /**
     * Accessor names keep the underscore of their fields (getAdd_time, getCompany_name,
     * getContact_time), so bean-style tools that derive property names from getters see add_time
     * rather than addTime; renaming either the field or the accessor changes the name that such
     * tools, or any code mapping by field name, will see.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getCid() {
        return cid;
    }

    public String getCoid() {
        return coid;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_time() {
        return contact_time;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDepartment() {
        return department;
    }

    public String getEid() {
        return eid;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    /**
     * Getters are ordered alphabetically by name rather than numerically, so getField_10 to
     * getField_19 follow getField_1, and getField_2 only comes after getField_19.
     */
    public String getField_1() {
        return field_1;
    }

    public String getField_10() {
        return field_10;
    }

    public String getField_11() {
        return field_11;
    }

    public String getField_12() {
        return field_12;
    }

    public String getField_13() {
        return field_13;
    }

    public String getField_14() {
        return field_14;
    }

    public String getField_15() {
        return field_15;
    }

    public String getField_16() {
        return field_16;
    }

    public String getField_17() {
        return field_17;
    }

    public String getField_18() {
        return field_18;
    }

    public String getField_19() {
        return field_19;
    }

    public String getField_2() {
        return field_2;
    }

    public String getField_20() {
        return field_20;
    }

    public String getField_21() {
        return field_21;
    }

    public String getField_22() {
        return field_22;
    }

    public String getField_23() {
        return field_23;
    }

    public String getField_24() {
        return field_24;
    }

    public String getField_25() {
        return field_25;
    }

    public String getField_26() {
        return field_26;
    }

    public String getField_27() {
        return field_27;
    }

    public String getField_28() {
        return field_28;
    }

    public String getField_29() {
        return field_29;
    }

    public String getField_3() {
        return field_3;
    }

    public String getField_30() {
        return field_30;
    }

    public String getField_31() {
        return field_31;
    }

    public String getField_32() {
        return field_32;
    }

    public String getField_33() {
        return field_33;
    }

    public String getField_34() {
        return field_34;
    }

    public String getField_35() {
        return field_35;
    }

    public String getField_36() {
        return field_36;
    }

    public String getField_37() {
        return field_37;
    }

    public String getField_38() {
        return field_38;
    }

    public String getField_39() {
        return field_39;
    }

    public String getField_4() {
        return field_4;
    }

    public String getField_40() {
        return field_40;
    }

    public String getField_41() {
        return field_41;
    }

    public String getField_42() {
        return field_42;
    }

    public String getField_43() {
        return field_43;
    }

    public String getField_44() {
        return field_44;
    }

    public String getField_45() {
        return field_45;
    }

    public String getField_46() {
        return field_46;
    }

    public String getField_47() {
        return field_47;
    }

    public String getField_48() {
        return field_48;
    }

    public String getField_49() {
        return field_49;
    }

    public String getField_5() {
        return field_5;
    }

    /**
     * getField_50 sits between getField_5 and getField_6 because of the alphabetical order; it is
     * the last numbered slot.
     */
    public String getField_50() {
        return field_50;
    }

    public String getField_6() {
        return field_6;
    }

    public String getField_7() {
        return field_7;
    }

    public String getField_8() {
        return field_8;
    }

    public String getField_9() {
        return field_9;
    }

    public String getId() {
        return id;
    }

    /**
     * industry is declared at the bottom of the class, after all methods; Java lets methods use a
     * field declared below them, so this getter reads an ordinary instance field like any other.
     */
    public String getIndustry() {
        return industry;
    }

    public String getInternet() {
        return internet;
    }

    public String getJob() {
        return job;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored text untouched; a caller wanting a number must parse it and handle null
     * and empty text itself.
     */
    public String getOutlat() {
        return outlat;
    }

    public String getOutlng() {
        return outlng;
    }

    public String getPid() {
        return pid;
    }

    public String getPshare() {
        return pshare;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSign() {
        return sign;
    }

    public String getStageid() {
        return stageid;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserId() {
        return userId;
    }

    public String getWcbid() {
        return wcbid;
    }

    public String getWxid() {
        return wxid;
    }

    /**
     * Setters store the argument as given, including null or an empty string, and overwrite any
     * earlier value; none of them touches another field, so each value is independent of the rest.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContact_time(String contact_time) {
        this.contact_time = contact_time;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Numbered setters follow the same alphabetical order as the getters, so setField_5 is found
     * after setField_49, not after setField_4.
     */
    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

    public void setField_10(String field_10) {
        this.field_10 = field_10;
    }

    public void setField_11(String field_11) {
        this.field_11 = field_11;
    }

    public void setField_12(String field_12) {
        this.field_12 = field_12;
    }

    public void setField_13(String field_13) {
        this.field_13 = field_13;
    }

    public void setField_14(String field_14) {
        this.field_14 = field_14;
    }

    public void setField_15(String field_15) {
        this.field_15 = field_15;
    }

    public void setField_16(String field_16) {
        this.field_16 = field_16;
    }

    public void setField_17(String field_17) {
        this.field_17 = field_17;
    }

    public void setField_18(String field_18) {
        this.field_18 = field_18;
    }

    public void setField_19(String field_19) {
        this.field_19 = field_19;
    }

    public void setField_2(String field_2) {
        this.field_2 = field_2;
    }

    public void setField_20(String field_20) {
        this.field_20 = field_20;
    }

    public void setField_21(String field_21) {
        this.field_21 = field_21;
    }

    public void setField_22(String field_22) {
        this.field_22 = field_22;
    }

    public void setField_23(String field_23) {
        this.field_23 = field_23;
    }

    public void setField_24(String field_24) {
        this.field_24 = field_24;
    }

    public void setField_25(String field_25) {
        this.field_25 = field_25;
    }

    public void setField_26(String field_26) {
        this.field_26 = field_26;
    }

    public void setField_27(String field_27) {
        this.field_27 = field_27;
    }

    public void setField_28(String field_28) {
        this.field_28 = field_28;
    }

    public void setField_29(String field_29) {
        this.field_29 = field_29;
    }

    public void setField_3(String field_3) {
        this.field_3 = field_3;
    }

    public void setField_30(String field_30) {
        this.field_30 = field_30;
    }

    public void setField_31(String field_31) {
        this.field_31 = field_31;
    }

    public void setField_32(String field_32) {
        this.field_32 = field_32;
    }

    public void setField_33(String field_33) {
        this.field_33 = field_33;
    }

    public void setField_34(String field_34) {
        this.field_34 = field_34;
    }

    public void setField_35(String field_35) {
        this.field_35 = field_35;
    }

    public void setField_36(String field_36) {
        this.field_36 = field_36;
    }

    public void setField_37(String field_37) {
        this.field_37 = field_37;
    }

    public void setField_38(String field_38) {
        this.field_38 = field_38;
    }

    public void setField_39(String field_39) {
        this.field_39 = field_39;
    }

    public void setField_4(String field_4) {
        this.field_4 = field_4;
    }

    public void setField_40(String field_40) {
        this.field_40 = field_40;
    }

    public void setField_41(String field_41) {
        this.field_41 = field_41;
    }

    public void setField_42(String field_42) {
        this.field_42 = field_42;
    }

    public void setField_43(String field_43) {
        this.field_43 = field_43;
    }

    public void setField_44(String field_44) {
        this.field_44 = field_44;
    }

    public void setField_45(String field_45) {
        this.field_45 = field_45;
    }

    public void setField_46(String field_46) {
        this.field_46 = field_46;
    }

    public void setField_47(String field_47) {
        this.field_47 = field_47;
    }

    public void setField_48(String field_48) {
        this.field_48 = field_48;
    }

    public void setField_49(String field_49) {
        this.field_49 = field_49;
    }

    public void setField_5(String field_5) {
        this.field_5 = field_5;
    }

    public void setField_50(String field_50) {
        this.field_50 = field_50;
    }

    public void setField_6(String field_6) {
        this.field_6 = field_6;
    }

    public void setField_7(String field_7) {
        this.field_7 = field_7;
    }

    public void setField_8(String field_8) {
        this.field_8 = field_8;
    }

    public void setField_9(String field_9) {
        this.field_9 = field_9;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the field declared at the end of the class; like every setter here it performs no
     * check, so passing null clears a previously stored value.
     */
    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * mobilePhone and telephone are separate fields with no format check, so spaces, dashes or
     * prefixes are kept exactly as passed.
     */
    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutlat(String outlat) {
        this.outlat = outlat;
    }

    public void setOutlng(String outlng) {
        this.outlng = outlng;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPshare(String pshare) {
        this.pshare = pshare;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStageid(String stageid) {
        this.stageid = stageid;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWcbid(String wcbid) {
        this.wcbid = wcbid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    /**
     * Declared after the methods yet part of every instance like the fields above; it reads null
     * until setIndustry is called.
     */
    private String industry;

}
