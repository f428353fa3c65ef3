/*
 * Holds one page of company search results from a paged JSON response: paging counters on the
 * outer class, and each company record in the nested ListBean. The fields carry the same names as
 * the JSON keys, so a name-based mapper such as Gson fills them directly, and renaming a field
 * stops that key from being read. The class does no validation or derivation. Every value,
 * counters included, is exactly what was set or parsed, and an absent key leaves its field at null
 * or zero.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

/**
 * Only getter and setter pairs; getList returns null when the response had no list key, so callers
 * check before iterating.
 */
public class CompanySearch {


    /**
     * list : [{"eid":"","company_name":"","email":null,"internet":null,"telphone":null,"fax":null,"address":null,"industry":"计算机软件","remark":null,"pid":"","status":"1","username":"管理员（未设置手机、邮箱）","userId":"admin","modifyId":"admin","modifyname":"管理员（未设置手机、邮箱）","ctime":"2018-04-04 16:48:38","addtime":"2018-04-04 16:48:38","id":""}]
     * totalpage : 0
     * pagenum : 10
     * total : 1
     * pageIndex : 1
     * nowpage : 1
     */

    private int totalpage;
    /**
     * pagenum, pageIndex, nowpage and totalpage are stored independently and nothing here keeps
     * them consistent; the sample, for example, pairs a total of one with a totalpage of zero.
     */
    private int pagenum;
    /**
     * total is a String while the other counters are int, so a caller needing a count must parse
     * it and handle null or non-numeric text.
     */
    private String total;
    private int pageIndex;
    private int nowpage;
    /**
     * Holds the current page's records in response order; the list is stored by reference, so
     * changes made through getList affect this instance.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPagenum() {
        return pagenum;
    }

    public String getTotal() {
        return total;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPagenum(int pagenum) {
        this.pagenum = pagenum;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * One company record of the page, with only getters and setters; every value is a String or
     * Object, so no numeric conversion happens on read.
     */
    public static class ListBean {
        /**
         * eid :
         * company_name :
         * email : null
         * internet : null
         * telphone : null
         * fax : null
         * address : null
         * industry : 计算机软件
         * remark : null
         * pid :
         * status : 1
         * username : 管理员（未设置手机、邮箱）
         * userId : admin
         * modifyId : admin
         * modifyname : 管理员（未设置手机、邮箱）
         * ctime : 2018-04-04 16:48:38
         * addtime : 2018-04-04 16:48:38
         * id :
         */

        private String eid;
        private String company_name;
        /**
         * email, internet, telphone, fax, address and remark are typed Object, and the sample only
         * shows them as null; whatever JSON value arrives is kept as is, so callers must check for
         * null and for its type before use.
         */
        private Object email;
        private Object internet;
        private Object telphone;
        private Object fax;
        private Object address;
        private String industry;
        private Object remark;
        private String pid;
        /**
         * status is a String such as "1", not an int, so comparisons need equals rather than ==.
         */
        private String status;
        private String username;
        private String userId;
        private String modifyId;
        private String modifyname;
        /**
         * ctime and addtime are kept as formatted date-time text and never parsed here, so sorting
         * or arithmetic on them requires parsing first.
         */
        private String ctime;
        private String addtime;
        private String id;

        public Object getAddress() {
            return address;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public Object getEmail() {
            return email;
        }

        public Object getFax() {
            return fax;
        }

        public String getId() {
            return id;
        }

        public String getIndustry() {
            return industry;
        }

        public Object getInternet() {
            return internet;
        }

        public String getModifyId() {
            return modifyId;
        }

        public String getModifyname() {
            return modifyname;
        }

        public String getPid() {
            return pid;
        }

        public Object getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public Object getTelphone() {
            return telphone;
        }

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public void setFax(Object fax) {
            this.fax = fax;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setInternet(Object internet) {
            this.internet = internet;
        }

        public void setModifyId(String modifyId) {
            this.modifyId = modifyId;
        }

        public void setModifyname(String modifyname) {
            this.modifyname = modifyname;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelphone(Object telphone) {
            this.telphone = telphone;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
