package com.lorveno.project.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.ResultItem;

/**
 * 类名：账号校验与个人资料上传（旧名），与 {@link ProjectSyncHelper} 为同一工具.<br>
 */
public class VerificationUtils extends ProjectSyncHelper {

	/** 上报本机配置信息 */
	public static void configuration(Context context) {
		requestConfiguration(context);
	}

	/** 重新校验账号并拉取用户资料，成功后 handler 收到 -2147483647 */
	public static void checkIdAndVerify(Context context, Handler handler) {
		fetchUserInfo(context, handler);
	}

	/** 上传头像 */
	public static void avatarUpdate(Context context, Bitmap avatar, RequestCallBack<ResultItem> requestCallBack) {
		uploadAvatar(context, avatar, requestCallBack);
	}

	/** 上传微信二维码 */
	public static void uploadWeixin(Context context, Bitmap qrCode, Handler handler) {
		uploadWeixinCode(context, qrCode, handler);
	}

	/** 上传 QQ 二维码 */
	public static void uploadQqCode(Context context, Bitmap qrCode, Handler handler) {
		uploadQrCode(context, qrCode, handler);
	}

	/** 当前账号对该部门有管理权限 */
	public static boolean getJurisdiction(String id) {
		return hasPersonalInfo(id);
	}
}
