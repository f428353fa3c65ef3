package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getEnterpriseWxClient）
 */
public class EnterpriseWxClient {
    private String name;
    private String corp_full_name;
    private long assistant_external_id;
    private String external_userid;
    private String corpid;
    private String userid;

    public String getName() {
        return name;
    }

    public String getCorp_full_name() {
        return corp_full_name;
    }

    public long getAssistant_external_id() {
        return assistant_external_id;
    }

    public String getExternal_userid() {
        return external_userid;
    }

    public String getCorpid() {
        return corpid;
    }

    public String getUserid() {
        return userid;
    }
}
