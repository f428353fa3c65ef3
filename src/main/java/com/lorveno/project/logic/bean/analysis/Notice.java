/*
 * Holds one notice with its title, content, praise counts and paging counters, plus its replies as
 * a list of nested ReplyBean objects. The add time is mapped through Gson's SerializedName so that
 * either key spelling in the JSON lands in one field. Most values are kept as strings. The reply
 * entries use long and int for their time, id and wid, so a reply with non-numeric text in one of
 * those keys fails to parse instead of being kept.
 */
package com.lorveno.project.logic.bean.analysis;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notice {

    /**
     * content : asdf
     * ctime : 1517379296614
     * add_time : 2018/01/31 14:34:56
     * userId :
     * nowpage : 1
     * totalpage : 1
     * id :
     * good_praise : 0
     * bad_praise : 0
     * title : 档档
     * reply : [{"comment_userId":"admin","content":"都刚刚","comment_id":"","ctime":1517391993,"eid":"","pid":"","addtime":"","id":4,"type":"","userId":"","wid":1202804390}]
     */

    private String content;
    /**
     * ctime is a String here but a long in ReplyBean, so notice and reply times need different
     * handling.
     */
    private String ctime;
    /**
     * Gson reads add_time or addtime into this field and writes it back out under add_time only.
     */
    @SerializedName(value = "add_time", alternate = {"addtime"})
    private String addtime;
    private String userId;
    private int nowpage;
    private int totalpage;
    private String id;
    /**
     * good_praise and bad_praise are counts kept as text, so incrementing them means parsing and
     * then formatting back.
     */
    private String good_praise;
    private String bad_praise;
    private String title;
    /**
     * Replies in response order; null when the JSON has no reply key, so callers check before
     * iterating.
     */
    private List<ReplyBean> reply;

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

    public String getGood_praise() {
        return good_praise;
    }

    public String getId() {
        return id;
    }

    public int getNowpage() {
        return nowpage;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalpage() {
        return totalpage;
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

    public void setGood_praise(String good_praise) {
        this.good_praise = good_praise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setReply(List<ReplyBean> reply) {
        this.reply = reply;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One reply to a notice, with its own userId and comment_userId stored as separate values.
     */
    public static class ReplyBean {
        /**
         * comment_userId : admin
         * content : 都刚刚
         * comment_id :
         * ctime : 1517391993
         * eid :
         * pid :
         * addtime :
         * id : 4
         * type :
         * userId :
         * wid : 1202804390
         */

        private String comment_userId;
        private String content;
        private String comment_id;
        /**
         * ctime is a long, so a timestamp of any realistic size fits, and a missing value leaves
         * it at 0 rather than null.
         */
        private long ctime;
        private String eid;
        private String pid;
        private String addtime;
        private int id;
        private String type;
        private String userId;
        /**
         * wid is an int, so a value above 2147483647 cannot be read into it; the sample value
         * fits.
         */
        private int wid;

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
            return type;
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
