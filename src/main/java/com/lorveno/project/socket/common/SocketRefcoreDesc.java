/*
 * Holds the numeric codes that come back from the server and in push messages, and turns a result
 * code into readable text through a static lookup table. The table is filled once when the class
 * loads, and only getExcetionInfoByRecoId reads it. PushMessage is a separate set of message ids,
 * which SocketConstants.ServiceHandlerWhatId also inherits, so its values share one space with the
 * service handler ids.
 */
package com.lorveno.project.socket.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 類描述：　服務器返回結果码<br/>
 * 類名稱：SocketRefcoreDesc<br/>
 */
@SuppressWarnings("serial")
public class SocketRefcoreDesc {
	
	/**
	 * 0 is also a key in dialMap, so looking up this success code returns that entry's text and
	 * not null.
	 */
	public static final int REQUEST_SUCCESS = 0;
	
	/**
	 * The map is filled by an instance initializer of an anonymous HashMap subclass, which is why
	 * the class suppresses the serial warning. Keys are autoboxed Integer values in four ranges:
	 * -69 to -1, -1011 to -1001, 2000 and 2001, and 0 to 12. Some texts repeat under different
	 * keys, for example -48 and -36.
	 */
	private static Map<Object, String> dialMap = new HashMap<Object, String>(){
		{
			put(-69, "无可用路由");
			put(-68, "主叫线路预留");
			put(-67, "国内业务受限");
			put(-66, "结算账户锁定");
			put(-65, "结算账户过期");
			put(-64, "结算账户注销");
			put(-63, "结算账户余额不足");
			put(-62, "落地网关无结算账户");
			put(-61, "落地网关异常");
			put(-60, "通话时长受限");
			put(-59, "无接入号呼叫权限");
			put(-58, "无接入号费率");
			put(-57, "呼叫重定向");
			put(-56, "账户已欠费");
			put(-55, "无语音数据超时");
			put(-54, "被叫话机无账户");
			put(-53, "被叫账户余额不足");
			put(-52, "被叫账户过期");
			put(-51, "被叫账户注销");
			put(-50, "被叫账户锁定");
			put(-49, "被叫号码受限");
			put(-48, "主叫号码受限");
			put(-47, "被叫呼叫转移");
			put(-46, "第三方账户不可用");
			put(-45, "语音编码不匹配");
			put(-44, "汇率不存在");
			put(-43, "被叫无应答");
			put(-42, "协议限制");
			put(-41, "连接超时");
			put(-40, "未知原因40");
			put(-39, "被叫忙");
			put(-38, "账户锁定");
			put(-37, "会话超时");
			put(-36, "主叫号码受限");
			put(-35, "号码长度受限");
			put(-34, "处理超时");
			put(-33, "被叫号码错误");
			put(-32, "主叫前缀受限");
			put(-31, "未注册");
			put(-30, "被叫锁定");
			put(-29, "被叫前缀受限");
			put(-28, "主叫锁定");
			put(-27, "通话建立超时");
			put(-26, "账户过期");
			put(-25, "超出线数");
			put(-24, "超出授权线数");
			put(-23, "强制挂断");
			put(-22, "账户已注销");
			put(-21, "被叫不在线");
			put(-20, "被叫话机忙");
			put(-19, "主叫无应答前转");
			put(-18, "前转号码不存在");
			put(-17, "时段前转");
			put(-16, "遇忙前转");
			put(-15, "被叫无应答前转");
			put(-14, "被叫前转环路");
			put(-13, "被叫前转");
			put(-12, "被叫免打扰");
			put(-11, "被叫关闭连接");
			put(-10, "主叫关闭连接");
			put(-9, "非法呼叫");
			put(-8, "被叫挂断");
			put(-7, "主叫挂断");
			put(-6, "呼叫鉴权失败");
			put(-5, "费率不存在");
			put(-4, "无振铃异常挂断");
			put(-3, "账户不存在");
			put(-2, "账户余额不足");
			put(-1, "无此呼叫权限");
			put(-1001, "数据来源参数错误");
			put(-1002, "登录用户名不存在");
			put(-1003, "登录密码错误");
			put(-1004, "在线列表越界");
			put(-1005, "用户未登录");
			put(-1006, "回拨服务未准备就绪");
			put(-1007, "回拨参数缺失");
			put(-1008, "无云通信服务权限");
			put(-1009, "vos服务通信失败");
			put(-1010, "vos返回错误");
			put(-1011, "数据库操作失败");
			put(2000, "对方不在线，转为离线消息");
			put(2001, "账号手机端不在线，转为离线消息");
			put(0, "不在线");
			put(1, "电脑端在线");
			put(2, "手机端在线");
			put(3, "手机电脑都在线");
			put(4, "WEB在线");
			put(5, "电脑与WEB在线");
			put(6, "手机与WEB在线");
			put(7, "手机电脑WEB都在线");
			put(8, "电脑在线隐身");
			put(9, "手机在线隐身");
			put(10, "电脑手机都在线、电脑隐身");
			put(11, "电脑手机都在线、手机隐身");
			put(12, "电脑手机都隐身");
		}
	};
	
	public static String getExcetionInfoByRecoId(Object diaId){
		// HashMap matches keys by equals, and an Integer never equals a Long or a String. So
		// passing -1003 finds its entry, while -1003L, the string "-1003" or any code outside the
		// table returns null.
		return dialMap.get(diaId);
	}
	
	 /**
     * 推送消息
     */
    public static interface PushMessage {
        /**
         * 推送消息
         */
        public static final int PUSH_SMS = 1000;
        
        /**
         * 离线消息
         */
        public static final int OFFLINE_MESSAGE = 1001;
        /**
         * 聊天消息
         */
        public static final int CHAT_MESSAGE = 1002;
        /**
         * 离线聊天消息
         */
        public static final int OFFLINE_CHAT_MESSAGE = 1003;
        /**
         * 账号异地登录消息
         */
    	public static final int ACCOUNT_REMOTE_LOGIN = 1004;
    	/**
         * 系统信息
         */
        public static final int SYSTEM_NOTICE_MESSAGE = 3000;
        /**
         * 用户信息
         */
        public static final int USER_INFO_MESSAGE = 3001;        
        /**
         * 修改和新增便签信息
         */
        public static final int UPDATE_NOTE_INFO = 3002;        
        /**
         * 修改和新增日程提醒信息(事件 任务)
         */
        public static final int UPDATE_REMIND_INFO = 3003;        
        /**
         * 修改和新增呼入记录
         */
        public static final int UPDATE_INCOMING_RECORD = 3004;       
        /**
         * 修改和新增呼出记录
         */
        public static final int UPDATE_OUTCOMING_RECORD = 3005;       
        /**
         * 同步操作记录
         */
        public static final int OPERATION_RECORD_SYNCHRONIZATION = 3006;       
        /**
         * 修改和新增个人联系人信息 3008
         */
        public static final int UPDATE_PERSON_CONTACT_INFO = 3008;       
        /**
         * 修改和新增个人联系人分组信息 3009
         */
        public static final int UPDATE_PERSON_GROUP_INFO = 3009;       
        /**
         * 修改和新增客户联系人 3010
         */
        public static final int UPDATE_CLIENT_CONTACT_INFO = 3010;       
        /**
         * 修改和新增客户联系人分组信息 3011
         */
        public static final int UPDATE_CLIENT_GROUP_INFO = 3011;       
        /**
         * 客户公海共享
         */
        public static final int OPERATION_SHARE_CLIENT = 3012;       
        /**
         * 公司联系人
         */
        public static final int UPDATE_COMPANY_CONTACT_INFO = 3013;       
        /**
         * 公司联系人分组
         */
        public static final int UPDATE_COMPANY_GROUP_INFO = 3014;       
        /**
         * 公司内部消息
         */
        public static final int COMPANY_NTERIOR_NOTICE = 3018;       
        /**
         * 分机等权限信息
         */
        public static final int UPDATE_ACCESS = 3016;       
        /**
         * 新版本通知
         */
        public static final int VERSION_NOTICE = 3017;       
        /**
         * 修改密码
         */
        public static final int UPDATE_USER_PASSWORD = 3019;
    }
}
