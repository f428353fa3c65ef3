package com.lorveno.project.socket;

/**
 *
 * 其他服务模块名字管理
 *
 */
public class SocketConst {
    /*******************自定义广播注册******************/
    public static final String BC= "com.lorveno.project.BC";
    /**广播code*/
    public static final String BROADCASTCODE= "Code";
    /**广播返回值*/
    public static final String BROADCASTRESPONSE= "Response";
    /**广播responseID*/
    public static final String BROADCAST_RESPONSE_ID= "Response_ID";

    /*******************时间******************/
    /**心跳时间*/
    public static final int SOCKET_HEART_SECOND=5*1000;
    /**延迟时间*/
    public static final int SOCKET_DELAY_TIME=15*1000;

    //服务器版本
    public static final String VERSION="1219";
}
