package com.lorveno.project.logic.bean;

/**
 * Public fields with no initial values. Every string starts null and loginTime starts 0 until
 * filled in.
 */
public class SystemInfo {
	public String model; 			//手机型号
	public String brand; 			//手机品牌
	public String release;		//手机系统版本号码
	public String manufacturer; //制造商
	public String MAC;		//物理地址
	public String IESI;		//设备号
	public String IMEI;		//SIM卡国际号
	public String displayMetrics;		//屏幕尺寸	
	public String memory;		//运行内存
	public String CPU;			//CPU型号
	public String netType;		//网络类型	
	public String fingerPrint;			//安全码	
	public String APPVersion;	    //app版本
	public long loginTime;		//登录时间
	
	public String serviceName;  //如 user 
}
