package com.lorveno.project.ui.dialspeed;

import android.content.Context;
import android.os.Bundle;

import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the two interfaces of the dial speed screen.
 */
public interface DialSpeedContract {

	/**
	 * The screen-facing calls (messages, loading, navigation, user chooser) sit in View2, which
	 * extends BasePresenter.
	 */
	interface View2 extends BasePresenter {

		void showMessageRes(int messageRes);

		void showMessage(String message);

		void showError(String message);

		void showToast(String message);

		void startActivityWithCode(Context context, int code);

		void showTaskDetail(DialSpeedTaskBean entity);

		void showSpeed(DialSpeedBean detailBean);

		void showCallRecord(String url, String startTime, String endTime);

		void showEmpty();

		void reload();

		void setLoading(boolean loading);

		void dismissLoading();

		void finishPage();

		void showUserChooser(Context mContext, ArrayList<UserInfoBean> entities,
		                     boolean checkable);

		void showUser(UserInfoBean user);
	}

	/**
	 * The data-feeding calls (task, time range, speed pages, refresh) sit in Presenter, which
	 * extends BaseView<View2>.
	 */
	interface Presenter extends BaseView<View2> {

		boolean loadActivityForResult(Class<?> cls, Bundle bundle);

		void showTask(DialSpeedTaskBean t);

		void showTimeRange(long start, long end);

		void showSpeeds(List<DialSpeedBean> speeds);

		void showSpeedPage(List<DialSpeedBean> speeds, int page, boolean more);

		void showSelectedIds(int[] t);

		void refresh();
	}
}
