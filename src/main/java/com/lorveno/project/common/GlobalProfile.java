package com.lorveno.project.common;

public class GlobalProfile {

    // url协议
    public final static String AUTHORITY = "com.lorveno.project.db";

    // url操作符
    public final static String BASE_URI_LABEL = "content://" + AUTHORITY
            + "/LABEL/";

    // url操作符
    public final static String BASE_URI_USERINFO = "content://" + AUTHORITY
            + "/USERINFO/";

    public final static String BASE_URI_DIALSPEED = "content://" + AUTHORITY
            + "/DIALSPEED/";
    //通讯进度
    public final static String BASE_URI_PROGRESS = "content://" + AUTHORITY
            + "/PROGRESS/";
    //日历
    public final static String BASE_URI_CALENDAR = "content://" + AUTHORITY
            + "/CALENDAR/";
    //门禁
    public final static String BASE_URI_DOOR = "content://" + AUTHORITY
            + "/DOOR/";

    public final static String BASE_URI_SYSTEM = "content://" + AUTHORITY
            + "/SYSTEMMESSAGE/";
	
	/**
	 * Unlike its neighbours, this value is a plain word and not a content URI.
	 */
	public final static String BASE_URI_SOCKET = "Socket";

    public final static String BASE_URI_LATTICE = "content://" + AUTHORITY
            + "/Lattice/";

    public final static String BASE_URI_SYSTEM_MESSAGE = "content://" + AUTHORITY
            + "/Message/";
    
    public interface ActivityCode {

    	public static final int ENTERPRISESMS = 9001 ;//企业短信
    }
    
    public interface ActivityReceiver {
    	//刷新界面
    	public static final String REFRESH = "com.lorveno.project.ActivityReceiver.Refresh" ;
    }
    
    public static final String ACTION_MAINACTIVITY = "com.lorveno.project.ui.tab.MainActivity";

    //判断是否为定制OEM版本
    public static final boolean isJK = YHConfig.OEM.equals("JK-LINK") ? true : false;

    //判断是否为工作版（本版本不是）
    public static final boolean isWork = false;

}
