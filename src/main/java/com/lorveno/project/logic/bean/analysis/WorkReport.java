/*
 * Carries one report record and its replies as plain mutable fields: each getter returns the
 * stored value and each setter overwrites it, with no validation or conversion, so whatever fills
 * the object decides every value. The nested ReplyBean holds one reply, and the outer object
 * reaches its replies through the reply list. The only logic in the file is ReplyBean.getType,
 * which rewrites one type value on read. The paging numbers totalpage and nowpage travel on the
 * same object as the record fields.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class WorkReport {

    /**
     * All record fields except the two paging counters are strings, so times, ids and counts
     * arrive and leave unparsed; callers convert them when they need numbers or dates.
     */
    private String userId;
    private String options;
    private String optionsjson;
    private String type;
    private String id;
    private String bad_praise;
    private String content;
    private String ctime;
    private String eid;
    private String file1_name;
    private String optionsname;
    private String starttime;
    private String title;
    private String file3_name;
    private String file2_name;
    private String good_praise;
    /**
     * Primitive int, so it reads 0 rather than null until setTotalpage is called.
     */
    private int totalpage;
    private String pid;
    private int nowpage;
    private String files1;
    private String files2;
    private String files3;
    private String addtime;
    private String endtime;
    private String daytime;
    /**
     * Null until setReply runs; callers iterating it must check for null first.
     */
    private List<WorkReport.ReplyBean> reply;


    public String getAddtime() {
        return addtime;
    }

    public String getBad_praise() {
        return bad_praise;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDaytime() {
        return daytime;
    }

    public String getEid() {
        return eid;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFile1_name() {
        return file1_name;
    }

    public String getFile2_name() {
        return file2_name;
    }

    public String getFile3_name() {
        return file3_name;
    }

    public String getFiles1() {
        return files1;
    }

    public String getFiles2() {
        return files2;
    }

    public String getFiles3() {
        return files3;
    }

    public String getGood_praise() {
        return good_praise;
    }

    public String getId() {
        return id;
    }

    public int getNowpage() {
        return nowpage;
    }

    public String getOptions() {
        return options;
    }

    public String getOptionsjson() {
        return optionsjson;
    }

    public String getOptionsname() {
        return optionsname;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this report's replies.
     */
    public List<ReplyBean> getReply() {
        return reply;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setBad_praise(String bad_praise) {
        this.bad_praise = bad_praise;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDaytime(String daytime) {
        this.daytime = daytime;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFile1_name(String file1_name) {
        this.file1_name = file1_name;
    }

    public void setFile2_name(String file2_name) {
        this.file2_name = file2_name;
    }

    public void setFile3_name(String file3_name) {
        this.file3_name = file3_name;
    }

    public void setFiles1(String files1) {
        this.files1 = files1;
    }

    public void setFiles2(String files2) {
        this.files2 = files2;
    }

    public void setFiles3(String files3) {
        this.files3 = files3;
    }

    public void setGood_praise(String good_praise) {
        this.good_praise = good_praise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setOptionsjson(String optionsjson) {
        this.optionsjson = optionsjson;
    }

    public void setOptionsname(String optionsname) {
        this.optionsname = optionsname;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One reply. Unlike the outer record, ctime is a long and id an int here, so the same names
     * carry different types on the two levels and can't be copied across without conversion.
     */
    public static class ReplyBean {

        private String content;
        private int wid;
        private long ctime;
        private String type;
        private String addtime;
        private String eid;
        private String userId;
        /**
         * Primitive int that defaults to 0 when unset, so an absent id can't be told apart from id
         * 0.
         */
        private int id;
        private String pid;
        private String comment_id;
        private String comment_userId;

        public String getAddtime() {
            return addtime;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getComment_userId() {
            return comment_userId;
        }

        public String getContent() {
            return content;
        }

        public long getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public int getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getType() {
            // Reads the stored type but reports "0" as "1", and any other value, such as "2",
            // passes through unchanged; setType("0") followed by getType() yields "1". The call is
            // made on type itself, so type must be set first: a null type makes equals throw
            // NullPointerException.
            return type.equals("0") ? "1" : type;
        }

        public String getUserId() {
            return userId;
        }

        public int getWid() {
            return wid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setComment_userId(String comment_userId) {
            this.comment_userId = comment_userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            // Stores the raw value, so "0" is still what is held here; only getType translates it.
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWid(int wid) {
            this.wid = wid;
        }
    }
}
