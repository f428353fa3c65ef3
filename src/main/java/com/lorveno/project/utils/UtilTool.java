package com.lorveno.project.utils;

import android.content.Context;

import com.lorveno.project.logic.bean.submit.SubmitOperation;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.type.OperationMethod;
import com.calvafen.frame.util.RUIDateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类名：旧版常用工具.<br>
 */
public class UtilTool {

	/** 是否有可用网络 */
	public static boolean isConnectInternet(Context context) {
		return KeyboardUtils.isNetworkAvailable(context);
	}

	/** 取号码中的拨号字符，去掉 +86 前缀 */
	public static String getMobile(String phone, String replacement) {
		return KeyboardUtils.formatPhone(phone, replacement);
	}

	/** 记录一次功能操作：同一功能当天的次数累加，存库后由 DataSubmitRunnable 上传 */
	public static void recordOperation(OperationMethod method) {
		SubmitOperation operation = new SubmitOperation();
		operation.model = method.getMethod();
		operation.addtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		operation.inttime = String.valueOf(RUIDateHelper.getSeconds());
		DBOther.getInstance().insertOperationInfo(operation);
	}
}
