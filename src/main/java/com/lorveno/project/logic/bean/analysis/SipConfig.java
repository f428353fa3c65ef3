package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据：SIP 账号配置
 */
public class SipConfig {

    private long id;
    private String name;
    private String number;
    private String pwd;
    private String server_ip;
    private String port;
    private String agreement;
    private String instruct;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPwd() {
        return pwd;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public String getPort() {
        return port;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getInstruct() {
        return instruct;
    }
}
