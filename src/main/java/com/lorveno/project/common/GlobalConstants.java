package com.lorveno.project.common;

import android.content.Context;

import com.lorveno.project.BuildConfig;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.utils.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

//全局变量中心
public class GlobalConstants {

	//分布式选择
	public static boolean isFenbushi = true;
	
	//保存IP地址全局变量
	public static String ipString = "";
	
	/**
	 * 是否开启Http请求
     */
	public static boolean isEnableHttp = true ;

	public static boolean isEnableSql = false ;

	// 测试开关：为 true 时使用新版页面
	public static boolean isTest = false;

	// 当前 OEM 渠道，与请求中的 oem 参数一致
	public static String OEM = BuildConfig.FLAVOR;
	
	/**
	 * 正式服务器外部域名（分布式）
	 */
	public static String OFFICIAL_URL_DISTRIBUTE = "http://open.vendor.example/V5" ;

	//分布式的域名
	public static String DISTRIBUTE = "open.vendor.example";
	
	public static String CIO = "cio";
	
	public static String MIUI = "miui";
	
	public static String ENC = "CIO";
	
	public static String SECRET = "YOUR_SECRET";

	//录音配置文件路径
	public static String AccountPath = "http://www.vendor.example/data/upload/recordConfig/recordconfig.xml";

	//录音配置文件路径
	public static String RecordPath = "http://www.vendor.example/data/upload/recordConfig/";

    /**
     * 获取外网域名
     * @return
     */
    public static String getBasicUrl() {
        return "http://open.vendor.example";
    }

    private static String getOfficialUrlDistribute() {
        return OFFICIAL_URL_DISTRIBUTE;
    }

    /**
     * 指定查看私有云或公有云IP地址
     * @param context
     * @return
     */
    public static String GetIpAddress(Context context) {

        // In distributed mode the URL is built from the stored address only while ipString is
        // empty, so it is reused until GetInetAddress() or another writer clears the field.
        if (isFenbushi){

            if (StringUtils.isEmpty(ipString)) {
                ipString = "http://" + GlobalPreference.getInstance(context.getApplicationContext()).getIpAddress()+ "/V5/";
            }

        }else {

            // Outside distributed mode the fixed address with the /V2/ path overwrites the shared
            // cache on every call.
            ipString = "http://" + "203.0.113.10" + "/V2/";

        }

        return ipString;
    }

    /**
	 * 指定查看私有云或公有云IP地址
	 * @param context
	 * @return
	 */
	public static String GetIpAddress(Context context,String type) {


         String ip = "";

         // A type other than the four cases leaves ip empty, and so does an empty stored address;
         // both make the method return "" instead of a URL.
         switch (type){

             case "company":

                 ip=GlobalPreference.getInstance(context.getApplicationContext()).getCompanyIP();

                 break;

             case "personal":

                 ip=GlobalPreference.getInstance(context.getApplicationContext()).getPersonalIP();

                 break;

             case "others":

                 // For "others" the stored user type decides: false reads the company address and
                 // true reads the personal one.
                 if (!GlobalPreference.getInstance(context.getApplicationContext()).getUserTypePerosnal()){

                     ip=GlobalPreference.getInstance(context.getApplicationContext()).getCompanyIP();

                 }else {

                     ip=GlobalPreference.getInstance(context.getApplicationContext()).getPersonalIP();

                 }

                 break;

             case "init":

                 ip = GlobalPreference.getInstance(context.getApplicationContext()).getIpAddress();

                 break;
         }

        return StringUtils.isEmpty(ip)?"":"http://"+ip+"/V5/";

    }

    /**
     * 获取分布式IP地址
     */
    public static void GetInetAddress() {
    	
    	try {
			// The DNS lookup blocks the calling thread until it finishes or fails.
			InetAddress ia  = InetAddress.getByName("open.vendor.example") ;
			String ipAddr = ia.getHostAddress() ;
	    	if(!StringUtils.isEmpty(ipAddr)) {
		        // The address is kept only if it is a dotted-quad IPv4 address with no leading
		        // zeros, whose first octet is 1 to 255 and whose other octets are 0 to 255. An
		        // IPv6 result, for example, is ignored and the stored address stays as it was.
		        if (ipAddr.matches("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")) {
		        	
		        	//更新IP地址信息
					String ipAddress = ia.getHostAddress();
					// Saving first and then clearing ipString makes the next GetIpAddress(Context)
					// call in distributed mode rebuild its URL from this new address.
					GlobalPreference.getInstance(CIOApplication.getInstance()).setIpAddress(ipAddress);
					//清空标记
					GlobalConstants.ipString = "" ;
		        }
	    	}
		} catch (UnknownHostException e) {
			// On a failed lookup nothing is saved and the cached URL is kept.
			e.printStackTrace();
		}
    }

    /**
     * 获取接口地址
     */
    public static String getInterfaceUrl(Context context,String type) {
        // When distributed mode is off, the type is ignored and the single cached address from
        // GetIpAddress(Context) is returned.
        if(isFenbushi){
            if("init".equals(type) && isFenbushi) {
                // Example: "init" returns OFFICIAL_URL_DISTRIBUTE followed by a slash, so the
                // result ends with /V5/ like the per-account URLs.
                return GlobalConstants.getOfficialUrlDistribute() + "/";
            }else {
                return GlobalConstants.GetIpAddress(context,type);
            }
        } else {
            return GlobalConstants.GetIpAddress(context);
        }
    }



    /**
     * 获取申请头像地址
     * @param context
     * @return String
     */
    public static String getHeadUrl(Context context) {

        String HeadUrl="" ;
        // The trailing slash lets a file name be appended directly to the returned path.
        HeadUrl = "http://"+ YHURLManager.getIP(context,3)+"/Upload/avatar/" ;
        return HeadUrl ;
    }

    /**
     * 获取申请扫描事由地址
     * @param context
     * @return String
     */
    public static String getEnterpriseUrl(Context context) {

        String ZYUrl="" ;
        ZYUrl = "http://"+YHURLManager.getIP(context,2)+"/Upload/application/" ;
        return ZYUrl ;
    }

    /**
     * 获取名片二维码地址
     * @param flag
     * @return String
     */

    public static String getZXingUrl(int flag){

        String codeUrl = "http://open.vendor.example/Home/Card/" ;

        // Flags 2 and 4 give the same peCard path, and any flag other than 1 to 4 returns the base
        // path with no card segment.
        switch (flag) {
            case 1:
                codeUrl =codeUrl+"clCard/id/" ;
                break ;
            case 2:
                codeUrl =codeUrl+"peCard/id/" ;
                break ;
            case 3:
                codeUrl =codeUrl+"bookCard/id/" ;
                break ;
            case 4:
                codeUrl =codeUrl+"peCard/id/" ;
                break ;
        }
        return codeUrl;
    }

    /**
     * 获取申请单审批事由页面地址
     * @param context
     * @return String
     */
    public static String getAppRovalUrl(Context context) {

        String AppRovalUrl="" ;

        AppRovalUrl ="http://"+ YHURLManager.getIP(context, 2)+"/Upload/apply/" ;
        return AppRovalUrl ;
    }

    /**
     * 获取申请单考勤列表页面
     * @param context
     * @return String
     */
    public static String getMissionsUrl(Context context) {

        String AppRovalUrl="" ;

        AppRovalUrl ="http://"+ YHURLManager.getIP(context, 2)+"/Upload/attendance/" ;
        return AppRovalUrl ;
    }

    /**
     * 获取申请单工作报告页面
     * @param context
     * @return String
     */
    public static String getWorkReportUrl(Context context) {

        String AppRovalUrl="" ;

        AppRovalUrl ="http://"+ YHURLManager.getIP(context, 2)+"/Upload/workreport/" ;
        return AppRovalUrl ;
    }

    /**
     * 获取通用申请页面
     * @param context
     * @return String
     */
    public static String getCurrencyApplicationUrl(Context context) {

        String AppRovalUrl="" ;

        AppRovalUrl ="http://"+ YHURLManager.getIP(context, 1)+"/Upload/universal_apps/" ;
        return AppRovalUrl ;
    }

    /**
     * 获取 CRM 网页地址，后接 sid
     * @param context
     * @return String
     */
    public static String getCRMUrl(Context context) {
        return "http://" + YHURLManager.getIP(context, YHURLManager.URL_COMPANY) + "/User/Webservice/loginpage?sid=";
    }

    /**
     * 是否开启旧版 socket（Mina 的 BackService）通道。现用的推送通道是 SocketService，
     * 两个通道同一账号同时登录会互相顶下线（3019），故默认关闭。
     */
    public static boolean isEnabledSocket = false;

    public static boolean getIsEnabledSocket() {
        return isEnabledSocket;
    }

    /**
     * 解析域名得到 IP 地址；解析不到时返回域名本身，连接时再解析
     */
    public static String GetInetAddress(String domain) {
        // Example: a resolvable name returns its address text, such as 192.0.2.1. An unknown host
        // or an empty result returns the name unchanged, so the caller still has something to
        // connect to.
        try {
            String ipAddr = InetAddress.getByName(domain).getHostAddress();
            if (!StringUtils.isEmpty(ipAddr)) {
                return ipAddr;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return domain;
    }

}
