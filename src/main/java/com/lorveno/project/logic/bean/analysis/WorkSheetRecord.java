package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getWorkSheetRecord/submitWorkSheetChange）
 */
public class WorkSheetRecord {

    private String userName;
    private String content;
    private String ctime;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }
}
