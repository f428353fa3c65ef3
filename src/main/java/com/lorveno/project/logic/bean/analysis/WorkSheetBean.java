/*
 * Holds one work sheet's fields as strings, with plain getters and setters that store and return
 * values unchanged. Id fields come paired with display names (acceptId/acceptName,
 * assistId/assistName, followId/followName, clientsId/clientsName). The two halves of each pair
 * are set independently, so nothing in this class keeps them consistent.
 */
package com.lorveno.project.logic.bean.analysis;

public class WorkSheetBean {

    /**
     * Every field is a String, including num, status, begintime and endtime, so numeric and time
     * values are neither parsed nor checked; a field can be null or any text until a setter
     * assigns it.
     */
    private String clientsId;
    private String begintime;
    private String acceptId;
    private String num;
    private String content;
    private String followId;
    private String files;
    /**
     * status and statusset are separate fields with separate setters; changing one leaves the
     * other as it was.
     */
    private String status;
    private String acceptName;
    private String assistName;
    private String title;
    private String followName;
    private String endtime;
    private String statusset;
    /**
     * priorityId and typeId hold ids only; unlike the person and client ids, this bean has no name
     * fields for them.
     */
    private String priorityId;
    private String id;
    private String assistId;
    private String clientsName;
    /**
     * No constructor is declared, so the implicit no-argument one creates an instance with every
     * field null.
     */
    private String typeId;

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

    public String getBegintime() {
        return begintime;
    }

    public String getClientsId() {
        return clientsId;
    }

    public String getClientsName() {
        return clientsName;
    }

    public String getContent() {
        return content;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getFiles() {
        return files;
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

    public String getNum() {
        return num;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusset() {
        return statusset;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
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

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setClientsId(String clientsId) {
        this.clientsId = clientsId;
    }

    public void setClientsName(String clientsName) {
        this.clientsName = clientsName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setFiles(String files) {
        this.files = files;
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusset(String statusset) {
        this.statusset = statusset;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
