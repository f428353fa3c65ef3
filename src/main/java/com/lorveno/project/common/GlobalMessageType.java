/*
 * Defines int codes grouped by feature, each group in a nested interface with its own BASE. Most
 * codes are BASE plus a small offset, and the bases sit far apart, from Integer.MIN_VALUE up to
 * 1879048192. This keeps codes from different groups from colliding even when they share a name,
 * such as REQUESTTIMEOUT.
 */
package com.lorveno.project.common;

public interface GlobalMessageType {

	// 登陆等
	interface LOGIN {
		/**
		 * BASE is Integer.MIN_VALUE. The other codes are literals one to four above it:
		 * LOGINSUCCESS is BASE+1, ACCOUNTORPASSWORDERROR BASE+2, NETWORKANOMALY BASE+3 and
		 * REQUESTTIMEOUT BASE+4.
		 */
		int BASE = -2147483648;
		int ACCOUNTORPASSWORDERROR = -2147483646;
		int NETWORKANOMALY = -2147483645;
		int REQUESTTIMEOUT = -2147483644;
		int LOGINSUCCESS = -2147483647;
	}

	// 通用request
	interface REQUESTCODE {
		int BASE = 1879048192;
		/**
		 * Offsets are not in declaration order, for example UPDATAUSERINFO is BASE+3 and
		 * INSERTUSERINFO is BASE+4. Offsets 1 to 16 are all taken, so a new code should use 17.
		 */
		int SELECTDEPARTMENT = BASE + 1;
		int SELECTLABEL = BASE + 2;
		int INSERTUSERINFO = BASE + 4;
		int UPDATAUSERINFO = BASE + 3;
		int DELETEUSERINFO = BASE + 5;
		int INSERTCALENDAR = BASE + 7;
		int UPDATACALENDAR = BASE + 6;
		int DELETECALENDAR = BASE + 8;
		int SELECTCOMPANYMULTISELECT = BASE + 9;// 公司内部多选
		int SELECTCOMPANYRADIO = BASE + 10;// 公司内部单选
		int SELECTCLIENTORPERSONAL = BASE + 11;
		int FINDPASSWORD = BASE + 12;
		int PHONEUPDATA = BASE + 15;
		int CLIPPIC = BASE + 16;
		int UPDATADEPARTMENT = BASE + 13;
		int SELECTCOMPANYMULTISELECTFORCHAT = BASE + 14;// 公司内部多选用于创建群聊
	}

	// 通用提交
	interface NetWorkSubmit {
		int BASE = 1610612736;
		/**
		 * Offsets 1 to 25 are each used once, with the company entries placed out of order at 16
		 * to 21. The next free offset is 26.
		 */
		int INSERT_CLIENTADDRESSBOOK = BASE + 1;// 提交新客户通讯录到服务器
		int UPDATE_CLIENTADDRESSBOOK = BASE + 2;// 提交更改的客户通讯录信息到服务器
		int DELETE_CLIENTADDRESSBOOK = BASE + 3;// 从服务器删除已删除的客户通讯录
		int INSERT_PERSONALADDRESSBOOK = BASE + 4;
		int UPDATE_PERSONALADDRESSBOOK = BASE + 5;
		int DELETE_PERSONALADDRESSBOOK = BASE + 6;
		int INSERT_CLIENTLABEL = BASE + 7;
		int UPDATE_CLIENTLABEL = BASE + 8;
		int DELETE_CLIENTLABEL = BASE + 9;
		int INSERT_PERSONALLABEL = BASE + 10;
		int UPDATE_PERSONALLABEL = BASE + 11;
		int DELETE_PERSONALLABEL = BASE + 12;
		int INSERT_CALENDAR = BASE + 13;
		int UPDATE_CALENDAR = BASE + 14;
		int DELETE_CALENDAR = BASE + 15;
		int INSERT_COMPANYADDRESSBOOK = BASE + 19;
		int UPDATE_COMPANYADDRESSBOOK = BASE + 20;
		int DELETE_COMPANYADDRESSBOOK = BASE + 21;
		int INSERT_COMPANYLABEL = BASE + 16;
		int UPDATE_COMPANYLABEL = BASE + 17;
		int DELETE_COMPANYLABEL = BASE + 18;
		int FINDPASSWORDSENDVERIFY = BASE + 22;// 找回密码发送验证码
		int FINDPASSWORDSEND = BASE + 23;// 找回密码提交
		int SENDVERIFYFORUSERREGISTER = BASE + 24;// 个人客户注册获取验证码
		int PERSONREGISTER = BASE + 25;// 个人客户注册提交

	}

	// 通用下载
	interface NetWorkDownload {
		/**
		 * Offsets run 1 to 11 in order, so GETCONPANYINFO is 1342177291.
		 */
		int BASE = 1342177280;
		int COMPANY_LABEL = BASE + 1;// 公司标签下载
		int COMPANY_ADDRESSBOOK = BASE + 2;// 公司通讯录下载
		int CLIENT_LABEL = BASE + 3;// 客户标签下载
		int CLIENT_ADDRESSBOOK = BASE + 4;// 客户通讯录下载
		int CLIENT_ADDRESSBOOKFORSHARE = BASE + 5;// 客户通讯录下载用于分享
		int PERSONAL_LABEL = BASE + 6;// 个人标签下载
		int PERSONAL_ADDRESSBOOK = BASE + 7;// 个人通讯录下载
		int CALENDAR = BASE + 8;
		int VERSION_UPDATE = BASE + 9;
		int GETUSERINFO = BASE + 10;
		int GETCONPANYINFO = BASE + 11;// 获取公司信息
	}

	// 短信
	interface sms {
		int BASE = 1073741824;
		int SMS_REFRESHLAYOUT_CLOSE = BASE + 1;
	}

	// 日历
	interface Calendar {
		/**
		 * BASE is 256, far below every other base here, which are all multiples of 268435456. The
		 * codes 257 to 263 therefore stay clear of the other groups.
		 */
		int BASE = 256;
		int PICKPARTICIPANT = BASE + 1;
		int PARTICIPANTLIST = BASE + 2;
		int GOTOTARGETCUSTOMER = BASE + 3;
		int BACKTARGETCUSTOMER = BASE + 4;
		int GOTOADRESSBOOK = BASE + 5;
		int BACKADRESSBOOK =BASE + 6;
		int GOTOCOMPANYBOOK =BASE + 7;
	}

	// 个人设置
	interface Setting {
		int BASE = 805306368;
		int UPPASSWORD_RETURN = BASE + 1;
		int PASSWORD_RETURN = BASE + 2;
	}

	// 通讯录
	interface AddressBook {
		int BASE = 268435456;
		int PERSONAL_REFRESHLAYOUT_CLOSE = BASE + 1;// 个人上拉刷新完成
		int CLIENT_REFRESHLAYOUT_CLOSE = BASE + 2;// 客户上拉刷新完成
		int client_check_group = BASE + 3; // 二级列表组选择
		int client_check_child = BASE + 4; // 二级列表子选择
		int SMS_VERIFICATION_SUCCESSFUL = BASE + 5;//短信验证成功
		int SMS_VERIFICATION_FAILURE = BASE + 6;//短信验证失败
		int SMS_VERIFICATION_NETWORK = BASE + 7;//网络异常
	}

	// 手机
	interface PHONE{
		/**
		 * BASE is -1610612736. ADDCONTACT (BASE+7) precedes UPDATACONTACT (BASE+8) numerically
		 * even though it is declared after it.
		 */
		int BASE = -1610612736;
		int MODIFYNICKNAME = BASE + 1;//修改昵称
		int PHONEUPDATAERROR = BASE + 2;//修改失败
		int CHANGEVIBRATION = BASE + 3;//修改震动失败
		int PHONEINFO = BASE + 4;//手机信息
		int BINDINGCHILDPHONE = BASE + 5;//绑定子公司号码
		int GETCONTACTLIST = BASE + 6;//获取通讯录
		int UPDATACONTACT = BASE + 8;//上传通讯录
		int ADDCONTACT = BASE + 7;//添加联系人
		int GETCDR = BASE + 9;//获取通话记录
		int UNBINDING = BASE + 10;//解绑
	}
	// 即时通讯类
	interface IM_WHAT {
		/**
		 * REQUESTTIMEOUT here is -1879048191, which is distinct from LOGIN.REQUESTTIMEOUT
		 * (-2147483644). Comparing against the wrong one silently fails to match.
		 */
		int BASE = -1879048192;
		int REQUESTTIMEOUT = BASE + 1;
	}
}
