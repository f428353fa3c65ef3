package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：客户分组（Info/getGroupTags）
 */
public class ClientGroup {

    private String id;
    private String name;
    private String ctime;
    private String cid;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCtime() {
        return ctime;
    }

    public String getCid() {
        return cid;
    }
}
