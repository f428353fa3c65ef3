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
}
