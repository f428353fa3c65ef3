/*
 * Collects constant codes and the Chinese display labels that go with them. These include
 * broadcast action strings, SMS status integers, an enum of call sources and integer-keyed label
 * maps.
 */
package com.lorveno.project.common;

import java.util.HashMap;
import java.util.Map;

//全局参数中心：用来存放所有调用接口的常量参数，含全参数名称，静态变量，枚举等
public class GlobalParameter {

	// APP包名称
	public static String  PACKAGE_NAME = "com.lorveno.project";

	public static class GlobalReceiver {

		public static String NOTIFICATION_RECEIVER = "com.lorveno.project.notification_receiver";

		public static String NOTIFICATION_CALENDAR_DELETE = "com.lorveno.project.AlarmReceiver.delete";

		public static String NOTIFICATION_CALENDAR_OTHER = "com.lorveno.project.AlarmReceiver.other";

	}

	/**
	 * 短信状态
	 */
	public static final int SMS_READ = 1 ;
	/**
	 * The four status codes run from 1 to 4 and do not overlap.
	 */
	public static final int SMS_UNREAD = 2 ;
	public static final int SMS_SEND = 3 ;
	public static final int SMS_UNSEND = 4 ;

	/**
	 * Each constant's getUrlPath() value is the same integer used as a key in getFromSource; for
	 * example, client gives 1, which maps to "客户通讯录".
	 */
	public  enum CallSource {
		company(2),	//公司团队
		client(1),	//客户通讯录
		personal(3),	//个人通讯录
		other(4);	//手机通讯录
		private int urlPath;

		CallSource(int urlPath) {
			this.urlPath = urlPath;
		}

		public int getUrlPath(){
			return urlPath;
		}
	}

	//通话来源
	public static Map<Integer,String> getFromSource  = new HashMap<Integer,String>(){
		{
			// Each map is an anonymous HashMap subclass filled in an instance initializer. The
			// maps stay mutable, and get() with a code outside the listed keys returns null.
			put(2, "公司团队") ;
			put(1, "客户通讯录") ;
			put(3, "个人通讯录") ;
			put(4, "手机通讯录") ;
		}
	};

	//请假类型
	public static Map<Integer,String> getAppRoval  = new HashMap<Integer,String>(){
		{
			put(1, "事假") ;
			put(2, "病假") ;
			put(3, "婚假") ;
			put(4, "调休") ;
			put(5, "产假") ;
			put(6, "陪产假") ;
			put(7, "年假") ;
			put(8, "其它") ;
		}
	};

	//工作报告
	public static Map<Integer,String> getWorkReport  = new HashMap<Integer,String>(){
		{
			put(1, "日报") ;
			put(2, "周报") ;
			put(3, "月报") ;
			put(4, "自定义") ;
		}
	};

	//最近列表类型
	public static Map<Integer,String> getLatelyType  = new HashMap<Integer,String>(){
		{
			put(1, "添加计划:") ;
			put(2, "添加记事:") ;
			put(3, "拨打电话:") ;
			put(4, "拜访签到:") ;
		}
	};
}
