package com.lorveno.project.utils;

import android.support.v4.app.Fragment;

import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.message.ui.SMSListFragment;
import com.lorveno.project.ui.tab.MainActivity;

/**
 * 后台数据变化后，通知主界面上已打开的页面刷新（在主线程执行）
 */
public class RefreshNotifyFragmentHelp {

	/**
	 * 个人中心刷新头像
	 */
	public static void refreshCenterFragmentAvatar() {
		final MainActivity activity = MainActivity.getInstance();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CenterFragment fragment = FindFragmentFromActivityUtil.getCenterFragment(activity);
				if (fragment != null) {
					fragment.refreshFragmentData();
				}
			}
		});
	}

	/**
	 * 短信列表重新加载
	 */
	public static void refreshSMSFragmentListView() {
		final MainActivity activity = MainActivity.getInstance();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Fragment fragment = FindFragmentFromActivityUtil.getSubFragmentInMainActivity(activity,
						SMSListFragment.NOTIFY_FROM);
				if (fragment instanceof SMSListFragment) {
					((SMSListFragment) fragment).refreshFragmengData();
				}
			}
		});
	}
}
