/*
 * Sends one phone-device request to the server for each instance. The constructor checks
 * connectivity, loads the login id, verify token and server time from shared preferences, and
 * dispatches on the what code to a method that sends the matching HTTP request. All requests share
 * requestCallBack, which gets the same what code back and acts on it. Phone info is parsed and
 * stored in the database. Binding, vibration and nickname changes report success or failure to the
 * caller's Handler as empty messages, and any other request type is forwarded to the Handler with
 * its raw result.
 */
package com.lorveno.project.ui.phone;

import android.content.Context;
import android.os.Handler;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.PhoneBean;
import com.lorveno.project.logic.bean.PhoneSipBean;
import com.lorveno.project.logic.db.DBManager_Phone;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

public class PhoneNetworkUtils {
	private String loginId;
	private String verify;
	private String serverTime;
	private Context mContext;
	private Handler mHandler;

	/**
	 * 根据what执行不同操作
	 */
	public PhoneNetworkUtils(int what, Context context, Handler handler, Object... objects) {
		// Without a connection a toast is shown and the constructor returns early: no fields are
		// set, no request is sent and the Handler gets no message.
		if (!UtilTool.isConnectInternet(context)) {
			UtilTool.showToast(context, context.getString(R.string.network_error));
			return;
		}
		if (mContext == null) {
			mContext = context;
			mHandler = handler;
			loginId = SharedPreferenceUtil.getInstance().getString("LOGINID");
			verify = SharedPreferenceUtil.getInstance().getString("VERIFY");
			serverTime = SharedPreferenceUtil.getInstance().getString("ServerTime");
		}
		// objects must match the chosen code in count, order and type. For example, GETCDR needs
		// mac, year and month as Strings and a page Integer at indices 0 to 3; a shorter array or
		// a wrong type throws before any request is sent. An unknown code sends nothing.
		switch (what) {
		case GlobalMessageType.PHONE.PHONEINFO:

			getPhoneInfo(what);
			break;
		case GlobalMessageType.PHONE.BINDINGCHILDPHONE:

			bindingChildPhone(what, (String) objects[0], (String) objects[1]);
			break;
		case GlobalMessageType.PHONE.GETCONTACTLIST:

			getContactList(what, (String) objects[0]);
			break;
		case GlobalMessageType.PHONE.ADDCONTACT:

			addContact(what, (String) objects[0], objects[1]);
			break;
		case GlobalMessageType.PHONE.UPDATACONTACT:

			updateContact(what, (String) objects[0], objects[1]);
			break;
		case GlobalMessageType.PHONE.GETCDR:

			getCDR(what, (String) objects[0], (String) objects[1], (String) objects[2], (Integer) objects[3]);
			break;
		case GlobalMessageType.PHONE.UNBINDING:

			unBinding(what, (String) objects[0]);
			break;
		case GlobalMessageType.PHONE.CHANGEVIBRATION:

			changeVibration(what, (String) objects[0], (Integer) objects[1]);
			break;
		case GlobalMessageType.PHONE.MODIFYNICKNAME:

			modifyNickName(what, (String) objects[0], (String) objects[1]);
			break;
		default:
			break;
		}
	}

	/*
	 * 获取手机信息
	 */
	private void getPhoneInfo(int what) {
		// This request takes no mac; its response carries a list of phones under "data".
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.getTelInfo(loginId, verify, serverTime), requestCallBack);
	}

	/*
	 * 修改电话震动
	 */
	private void changeVibration(int what, String mac, int status) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.changeVibration(loginId, verify, serverTime, mac, status),
				requestCallBack);
	}

	/*
	 * 修改电话昵称
	 */
	private void modifyNickName(int what, String mac, String nickName) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.modifyNickName(loginId, verify, serverTime, mac, nickName),
				requestCallBack);
	}

	/*
	 * 绑定子设备
	 */
	private void bindingChildPhone(int what, String mac, String mobilePhone) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.bindingChildPhone(loginId, verify, serverTime, mac, mobilePhone),
				requestCallBack);
	}

	/*
	 * 根据账号下载所有电话本
	 */
	private void getContactList(int what, String mac) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.getContactList(loginId, verify, serverTime, mac), requestCallBack);
	}

	/*
	 * 新增联系人
	 */
	private void addContact(int what, String mac, Object info) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.addContact(loginId, verify, serverTime, mac, info), requestCallBack);
	}

	/*
	 * 更新联系人
	 */
	private void updateContact(int what, String mac, Object info) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.updateContact(loginId, verify, serverTime, mac, info), requestCallBack);
	}

	/*
	 * 获取通话记录
	 */
	private void getCDR(int what, String mac, String year, String month, int page) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.getCDR(loginId, verify, serverTime, mac, year, month, page), requestCallBack);
	}

	/*
	 * 解绑
	 */
	private void unBinding(int what, String mac) {
		HttpRequestHelper.getDatas(what, HttpRequestParamHelper.unBinding(loginId, verify, serverTime, mac), requestCallBack);
	}

	/**
	 * This field is set by an initializer, which runs before the constructor body, so it already
	 * exists when the constructor sends a request. Responses are told apart only by getWhat(), the
	 * code that was passed to getDatas.
	 */
	RequestCallBack<ResultItem> requestCallBack = new RequestCallBack<ResultItem>() {

		@Override
		public void onScuess(RequestResopnse<ResultItem> response) {
			switch (response.getWhat()) {
			case GlobalMessageType.PHONE.PHONEINFO:
				// This code sends nothing to the Handler; the parsed phones only reach the
				// database. A failed code or an empty data list leaves the database untouched.
				if (response.getResults().getBooleanValue("code", "0")) {
					List<ResultItem> SmartPhoneResItems = response.getResults().getItems("data");
					if (SmartPhoneResItems != null && SmartPhoneResItems.size() > 0) {
						List<PhoneBean> smartPhoneList = new ArrayList<PhoneBean>();
						for (ResultItem smartPhoneItem : SmartPhoneResItems) {
							PhoneBean smartPhoneBean = new PhoneBean();
							smartPhoneBean.setAccount(smartPhoneItem.getString("account"));
							smartPhoneBean.setPassword(smartPhoneItem.getString("sippwd"));
							smartPhoneBean.setPort(smartPhoneItem.getString("sipport"));
							smartPhoneBean.setMac(smartPhoneItem.getString("mac"));
							smartPhoneBean.setNickName(smartPhoneItem.getString("nickname"));
							smartPhoneBean.setLanIp(smartPhoneItem.getString("lanip"));
							smartPhoneBean.setLanGateway(smartPhoneItem.getString("langateway"));
							smartPhoneBean.setPublicIp(smartPhoneItem.getString("publicip"));

							// Each extinfo entry becomes a PhoneSipBean child that carries the mac
							// of the phone it was listed under, which ties the child to its
							// parent.
							List<ResultItem> SmartPhoneSipResItems = smartPhoneItem.getItems("extinfo");
							for (ResultItem smartPhoneSipItem : SmartPhoneSipResItems) {

								smartPhoneBean.addSmartPhoneSipInfo(new PhoneSipBean(smartPhoneSipItem.getIntValue("pid"), smartPhoneBean
										.getMac(), smartPhoneSipItem.getString("account"), smartPhoneSipItem.getString("mobilephone"),
										smartPhoneSipItem.getString("name"), smartPhoneSipItem.getIntValue("vibration")));
							}
							smartPhoneList.add(smartPhoneBean);
						}
						// 将电话和子设备信息插入数据库
						DBManager_Phone.getInstance().insertPhoneInfo(smartPhoneList);
					}
				}
				break;
			case GlobalMessageType.PHONE.BINDINGCHILDPHONE:
				if (response.getResults().getBooleanValue("code", "0")) {
					// Success sends only the code, with no payload. On failure the server's msg
					// text is shown as a toast instead, and the Handler gets nothing.
					mHandler.sendEmptyMessage(GlobalMessageType.PHONE.BINDINGCHILDPHONE);
				} else {
					UtilTool.showToast(mContext, response.getResults().getString("msg"));
				}
				break;
			case GlobalMessageType.PHONE.CHANGEVIBRATION:
				if (response.getResults().getBooleanValue("code", "0")) {
					// Vibration and nickname changes both use PHONEUPDATAERROR for failure, so the
					// Handler cannot tell from that message which of the two failed.
					mHandler.sendEmptyMessage(GlobalMessageType.PHONE.CHANGEVIBRATION);
				} else {
					mHandler.sendEmptyMessage(GlobalMessageType.PHONE.PHONEUPDATAERROR);
				}
				break;
			case GlobalMessageType.PHONE.MODIFYNICKNAME:
				if (response.getResults().getBooleanValue("code", "0")) {
					mHandler.sendEmptyMessage(GlobalMessageType.PHONE.MODIFYNICKNAME);
				} else {
					mHandler.sendEmptyMessage(GlobalMessageType.PHONE.PHONEUPDATAERROR);
				}
				break;
			default:
				// Contact list, add, update, call record and unbinding results end up here: the
				// ResultItem is sent as the message obj under the same what code, and the Handler
				// parses it.
				mHandler.obtainMessage(response.getWhat(), response.getResults()).sendToTarget();
				break;
			}
		}

		@Override
		public void onError(RequestResopnse<ResultItem> response) {
		}

		@Override
		public void onComplete(RequestResopnse<ResultItem> response) {
		}
	};
}
