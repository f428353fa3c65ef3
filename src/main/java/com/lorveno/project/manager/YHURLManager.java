package com.lorveno.project.manager;

import android.content.Context;

import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

/**
* URL管理器
* @Class Name YHURLManager
*/
public class YHURLManager {
    //获取初始化ip
	public static final int URL_INIT=1;
	//获取管理后台ip
	public static final int URL_COMPANY=2;
	//获取个人ip
	public static final int URL_PERSONAL=3;

	/**
	 * 获取隐私协议地址
	 * @return String 隐私协议地址
	 */
	public static String getAgreement() {
		return "http://open.vendor.example/User/Register/privacy";
	}

	/**
	 * 获取工作台公共url地址
	 * @param context
	 * @param action 传递的参数
	 * @return String url
	 */
	public static String getCommonUrl(Context context, String action) {
		String sid=StringUtils.getRandomString(17)+ GlobalPreference.getInstance(context).getVerify()+StringUtils.getRandomString(4)+action+ GlobalPreference.getInstance(context).getLoginID();
		return "http://"+getIP(context,URL_COMPANY) + "/User/Webservice/loginpage?sid=" + sid;
	}

	/**
	 * 获取工作台公共url地址，后接额外参数
	 * @param extra 额外参数，如 "&eid=1"
	 */
	public static String getCommonUrl(Context context, String action, String extra) {
		return getCommonUrl(context, action) + extra;
	}

	/**
	 * 获取忘记密码地址
	 * @return String 忘记密码地址
	 */
	public static String getFindPasswordUrl() {
		return "http://open.vendor.example/User/findpassword/mindex";
	}

	/**
	 * 获取头像地址
	 * @param context
	 * @return String 头像地址
	 */
	public static String getHeadUrl(Context context){
		return "http://"+getIP(context,URL_PERSONAL)+"/Upload/avatar/";
	}

	/**
	 * 获取帮助地址
	 * @return String 帮助地址
	 */
	public static String getHelpPage() {
		return "https://www.vendor.example/help2/index.html";
	}

	/**
	 * 获取通话录音设置说明地址（帮助页）
	 * @return String 地址
	 */
	public static String getRecordSet() {
		return getHelpPage();
	}

	/**
	 * 获取IP
	 * @param context
	 * @param type<br>
	 * <b>URL_INIT  </b>获取初始化IP<br>
	 * <b>URL_COMPANY </b> 获取管理后台IP<br>
	 * <b>URL_PERSONAL </b> 获取个人IP<br>
	 * @return String IP
	 */
	public static String getIP(Context context, int type){
		if(type==URL_INIT)
			return GlobalPreference.getInstance(context).getIpAddress();
		else if(type== URL_COMPANY)
			return GlobalPreference.getInstance(context).getCompanyIP();
		else if(type== URL_PERSONAL)
			return GlobalPreference.getInstance(context).getPersonalIP();
		else
			return GlobalPreference.getInstance(context).getIpAddress();

	}

	/**
	 * 获取二级隐私协议地址
	 * @return String 隐私协议地址
	 */
	public static String getOemAgreement() {
		return "http://open.vendor.example/User/register/mobileAgreement";
	}

	/**
	 * 获取政策地址
	 * @return String 政策地址
	 */
	public static String getPolicyUrl() {
		return "http://open.vendor.example/User/Register/mobileAccept";
	}

	/**
	 * 获取QQ地址
	 * @param context
	 * @return String QQ地址
	 */
	public static String getQQUrl(Context context){
		return "http://"+getIP(context,URL_PERSONAL)+"/Upload/qq/";
	}

	/**
	 * 获取注册地址
	 * @return String 注册地址
	 */
	public static String getRegisterUrl() {
		return "http://open.vendor.example/User/register/mcoindex";
	}

	/**
	 * 获取微信地址
	 * @param context
	 * @return String 微信地址
	 */
	public static String getWeiXinUrl(Context context){
		return "http://"+getIP(context,URL_PERSONAL)+"/Upload/weixin/";
	}
}
