package com.lorveno.project.utils;

import android.content.Context;

import com.lorveno.project.logic.bean.CalendarLabelBean;

/**
 * 类名：功能页面跳转（旧名），与 {@link FeatureNavigator} 为同一工具.<br>
 */
public class BrowserUtils extends FeatureNavigator {

	/** 记录详情：tag 选详情页（36 为 AI 分析详情） */
	public static void open(Context context, int tag, CalendarLabelBean bean) {
		openContactRecordDetails(context, tag, bean);
	}

	// 以下为语音助手使用的名字，返回值同 FeatureNavigator：空串为已打开，否则为不能打开的原因

	public static String openContacts(Context context, int type) {
		return openContactsList(context, type);
	}

	public static String addContact(Context context, int id, int type) {
		return openContactEdit(context, id, type);
	}

	public static void openUserProfile(Context context, int type, String id) {
		openContactInfo(context, type, id);
	}

	public static String openAnnouncements(Context context) {
		return openSystemMessage(context);
	}

	public static String addAnnouncement(Context context) {
		return openSystemNoticeAdd(context);
	}

	public static String openApprovals(Context context) {
		return openApprovalMain(context);
	}

	public static String addApproval(Context context) {
		return openApprovalAdd(context);
	}

	public static String openFieldWork(Context context) {
		return openCheckingOut(context);
	}

	public static String openAttendance(Context context) {
		return openChecking(context);
	}

	public static String openPlans(Context context) {
		return openPlan(context);
	}

	public static String openReports(Context context) {
		return openWorkReport(context);
	}

	public static String addReport(Context context) {
		return openWorkReportType(context);
	}

	public static String addSchedule(Context context, int type) {
		return openCalendarAdd(context, type);
	}

	public static String openDialAssistant(Context context) {
		return openDialSpeed(context);
	}

	public static String openDoorAccess(Context context) {
		return openDoor(context);
	}

	/** 公海 */
	public static String openPublicPool(Context context) {
		return openCrmWeb(context);
	}

	/** 扫二维码名片 */
	public static void openBusinessCard(Context context) {
		openScanner(context);
	}

	public static void openUrl(Context context, String url) {
		openWebView(context, url, false);
	}
}
