/*
 * Groups a work sheet configuration into five lists of nested beans: priorities, states, types,
 * processes and special permission settings. The nested classes are plain holders of fields,
 * except SpecialsetBean, whose four boolean checks turn a stored flag string into a yes/no answer
 * by comparing it with "2". The lists are held by reference, with no copying or validation, so
 * whatever fills this object decides their contents, and any list left unassigned stays null.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class WorkSheetPower {

    /**
     * Each list stays null until it is assigned, so readers must check for null before iterating.
     */
    private List<PrioritysetBean> priorityset;
    private List<StatesetBean> stateset;

    /**
     * Returns the stored list itself, so changes made through the result alter this object's
     * contents.
     */
    public List<PrioritysetBean> getPriorityset() {
        return priorityset;
    }

    /**
     * One priority entry; it carries the same eight string fields as StatesetBean, all passed
     * through unchanged.
     */
    public static class PrioritysetBean {

        private String status;
        private String name;
        private String pid;
        private String ctime;
        private String type;
        private String id;
        private String eid;
        private String userId;

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * processset, specialset and typeset are declared here, after PrioritysetBean, but they behave
     * like the lists above: null until their setters run.
     */
    private List<ProcesssetBean> processset;
    private List<SpecialsetBean> specialset;
    private List<TypesetBean> typeset;

    public List<ProcesssetBean> getProcessset() {
        return processset;
    }

    public List<SpecialsetBean> getSpecialset() {
        return specialset;
    }

    public List<StatesetBean> getStateset() {
        return stateset;
    }

    public List<TypesetBean> getTypeset() {
        return typeset;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setProcessset(List<ProcesssetBean> processset) {
        this.processset = processset;
    }

    public void setSpecialset(List<SpecialsetBean> specialset) {
        this.specialset = specialset;
    }

    /**
     * Replaces the whole list reference; passing null clears it.
     */
    public void setTypeset(List<TypesetBean> typeset) {
        this.typeset = typeset;
    }

    /**
     * One state entry; unlike TypesetBean, it also holds a type field.
     */
    public static class StatesetBean {

        private String status;
        private String type;
        private String name;
        private String pid;
        private String ctime;
        private String id;
        private String eid;
        private String userId;

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns type unchanged; unlike WorkReport.ReplyBean.getType, no value is rewritten on
         * read.
         */
        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One type entry with seven string fields and no type field.
     */
    public static class TypesetBean {

        private String status;
        private String name;
        private String pid;
        private String ctime;
        private String id;
        private String eid;
        private String userId;

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One process entry linking a priorityId and typeId to follow, accept and assist people, each
     * stored as an id plus a display name. These field names match those in WorkSheetBean and
     * WorkSheetList, but this class does no matching between them.
     */
    public static class ProcesssetBean {

        /**
         * All ids are strings, so matching them against other beans needs equals, not a numeric
         * comparison.
         */
        private String id;
        private String priorityId;
        private String typeId;
        private String followId;
        private String acceptId;
        private String assistId;
        private String status;
        private String pid;
        private String eid;
        private String userId;
        private String ctime;
        private String followName;
        private String acceptName;
        /**
         * The three name fields sit alongside their ids and are set independently, so an id and
         * its name can disagree.
         */
        private String assistName;


        public String getAcceptId() {
            return acceptId;
        }

        public String getAcceptName() {
            return acceptName;
        }

        public String getAssistId() {
            return assistId;
        }

        public String getAssistName() {
            return assistName;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getFollowId() {
            return followId;
        }

        public String getFollowName() {
            return followName;
        }

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getPriorityId() {
            return priorityId;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAcceptId(String acceptId) {
            this.acceptId = acceptId;
        }

        public void setAcceptName(String acceptName) {
            this.acceptName = acceptName;
        }

        public void setAssistId(String assistId) {
            this.assistId = assistId;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public void setFollowName(String followName) {
            this.followName = followName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setPriorityId(String priorityId) {
            this.priorityId = priorityId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Per-entry permission settings. Most fields are strings passed through unchanged, while
     * receiverange and receiveId are typed Object, so they accept any value and callers must check
     * its runtime type before casting.
     */
    public static class SpecialsetBean {

        private String id;
        /**
         * isComplete, isEdit, isStatus and isConduct are read only through the boolean methods at
         * the end of this class, each of which tests for the string "2".
         */
        private String isComplete;
        private String isEdit;
        private String isStatus;
        /**
         * seetype and receivetype are kept as strings, with no fixed set of values enforced here.
         */
        private String seetype;
        private String receivetype;
        private String pid;
        /**
         * Typed Object, so it holds whatever value was assigned, such as a string, a list or null.
         */
        private Object receiverange;
        /**
         * seerange, seetype and seeId are plain strings, unlike the Object-typed receive fields
         * beside them.
         */
        private String seerange;
        private String eid;
        private Object receiveId;
        private String userId;
        private String isConduct;
        private String ctime;
        private String seeId;

        public String getCtime() {
            return ctime;
        }

        public String getEid() {
            return eid;
        }

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public Object getReceiveId() {
            return receiveId;
        }

        public Object getReceiverange() {
            return receiverange;
        }

        public String getReceivetype() {
            return receivetype;
        }

        public String getSeeId() {
            return seeId;
        }

        public String getSeerange() {
            return seerange;
        }

        public String getSeetype() {
            return seetype;
        }

        public String getUserId() {
            return userId;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        /**
         * Stores any object as given; no type check happens here.
         */
        public void setReceiveId(Object receiveId) {
            this.receiveId = receiveId;
        }

        public void setReceiverange(Object receiverange) {
            this.receiverange = receiverange;
        }

        public void setReceivetype(String receivetype) {
            this.receivetype = receivetype;
        }

        public void setSeeId(String seeId) {
            this.seeId = seeId;
        }

        public void setSeerange(String seerange) {
            this.seerange = seerange;
        }

        public void setSeetype(String seetype) {
            this.seetype = seetype;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        //完成权限
        public boolean IsComplete() {
            // True only for the exact string "2"; "1", "0", "" or " 2" all give false. The call is
            // made on the field, so a null isComplete throws NullPointerException instead of
            // returning false.
            return isComplete.equals("2");
        }

        //标记权限
        public boolean IsConduct() {
            // Same rule as IsComplete, applied to isConduct: true only for "2", and the field must
            // be non-null.
            return isConduct.equals("2");
        }

        //编辑权限
        public boolean IsEdit() {
            // Applies the "2" test to isEdit; a null value throws an exception rather than denying
            // the permission.
            return isEdit.equals("2");
        }

        //状态权限
        public boolean IsStatus() {
            // Applies the "2" test to isStatus, with the same non-null precondition.
            return isStatus.equals("2");
        }
    }
}
