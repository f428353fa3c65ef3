package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getSearchLore）
 */
public class VoiceKeyword {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
