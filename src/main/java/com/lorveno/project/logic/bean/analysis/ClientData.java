/*
 * Holds one client record as plain mutable properties, each private and reached only through a
 * getter and setter that touch that field alone, with no validation, conversion or defaults beyond
 * Java's own. Most values are Strings, and only deletemark, nowpage and totalpage are ints. Thirty
 * numbered field_N slots sit beside the named properties, and fields and accessors are declared in
 * alphabetical order of name.
 */
package com.lorveno.project.logic.bean.analysis;

/**
 * Has only the implicit no-argument constructor, so a new instance holds null in every String
 * field and 0 in each int field.
 */
public class ClientData {

	/**
	 * add_time, contact_time, ctime and birthday are separate time-like strings with no format
	 * enforced; each setter stores whatever text it is given.
	 */
	private String add_time;
	private String address;
	private String birthday;
	private String cid;
	private String coid;
	private String company;// 公司简称
	private String company_name;// 公司全称
	private String contact_time;
	private String cshare;
	private String ctime;
	/**
	 * As an int it reads 0 both when set to 0 and when never set, whereas the String fields read
	 * null when unset; code testing it cannot tell those two cases apart.
	 */
	private int deletemark ;
	private String department;
	private String eid;
	private String email;
	private String fax;
	/**
	 * Thirty independent slots with no indexed access; because declarations are sorted as text,
	 * field_10 through field_19 come between field_1 and field_2, and field_30 sits between
	 * field_3 and field_4. Reaching slot n by a computed index means building the name, e.g.
	 * "field_" + 7 for getField_7, through reflection.
	 */
	private String field_1;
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
	private String field_2;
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
	private String field_3;
	private String field_30;
	private String field_4;
	private String field_5;
	private String field_6;
	private String field_7;
	private String field_8;
	private String field_9;
	private String groupname;
	/**
	 * id is stored independently of the other identifier-like strings (cid, coid, eid, pid,
	 * userId, wcbid, wxid); setting any one of them leaves the rest unchanged.
	 */
	private String id;// 客户ID
	private String industry;
	private String internet;
	private String job;
	private String mobilePhone;
	private String name;// 姓名
	/**
	 * nowpage and totalpage live on the record itself and are set independently; nothing checks
	 * that nowpage stays within 0 to totalpage, so nowpage 5 with totalpage 3 is kept as given.
	 */
	private int nowpage;
	/**
	 * outlat and outlng are Strings, so a caller needing numbers must parse them:
	 * Double.parseDouble throws NullPointerException on null and NumberFormatException on "" or
	 * other non-numeric text.
	 */
	private String outlat;
	private String outlng;
	private String pid;
	private String pshare;
	private String remark;
	private String sex;
	private String sign;
	private String sname;
	/**
	 * stageid, status and sex are free strings; no set of allowed values is enforced here.
	 */
	private String stageid;
	private String status;
	private String telephone;
	private int totalpage;
	private String userId;
	private String vcard;
	private String wcbid;
	private String wxid;

	public String getAdd_time() {
		return add_time;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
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

	public String getCshare() {
		return cshare;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Returns the primitive, so it never yields null; an unset value comes back as 0.
	 */
	public int getDeletemark() {
		return deletemark;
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

	public String getField_4() {
		return field_4;
	}

	public String getField_5() {
		return field_5;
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

	public String getGroupname() {
		return groupname;
	}

	public String getId() {
		return id;
	}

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

	public int getNowpage() {
		return nowpage;
	}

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

	public String getSname() {
		return sname;
	}

	public String getStageid() {
		return stageid;
	}

	public String getStatus() {
		return status;
	}

	public String getTelephone() {
		return telephone;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public String getUserId() {
		return userId;
	}

	public String getVcard() {
		return vcard;
	}

	public String getWcbid() {
		return wcbid;
	}

	public String getWxid() {
		return wxid;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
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

	public void setCshare(String cshare) {
		this.cshare = cshare;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * Accepts any int, negative values included, and stores it unchanged.
	 */
	public void setDeletemark(int deletemark) {
		this.deletemark = deletemark;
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

	public void setField_4(String field_4) {
		this.field_4 = field_4;
	}

	public void setField_5(String field_5) {
		this.field_5 = field_5;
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

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public void setInternet(String internet) {
		this.internet = internet;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Accepts any int without a range check, the same as setTotalpage.
	 */
	public void setNowpage(int nowpage) {
		this.nowpage = nowpage;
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

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setStageid(String stageid) {
		this.stageid = stageid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVcard(String vcard) {
		this.vcard = vcard;
	}

	public void setWcbid(String wcbid) {
		this.wcbid = wcbid;
	}

	/**
	 * Like every setter here it overwrites the previous value outright, null included, so a
	 * cleared String property cannot be told apart from one never set.
	 */
	public void setWxid(String wxid) {
		this.wxid = wxid;
	}

}
