/*
 * Loads the check-in ranking from the server, sorts it by time, and shows it in an XListView with
 * both pull actions turned off. initData creates the adapter with this fragment's handler and
 * calls requestRankings. The observer in requestRankings turns each RankingBean into a Ranking,
 * adds it to rankingList, sorts the list and hands it to the adapter. The adapter posts messages
 * back through the handler, and handleMessage opens a web page of the ranking for the day carried
 * in the message.
 */
package com.lorveno.project.ui.checking.ranking;

import android.os.Bundle;
import android.os.Message;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.Ranking;
import com.lorveno.project.logic.bean.analysis.RankingBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.checking.adapter.RankingAdapter;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * <p>
 * <br>Description :界面 主体
 * </p>
 */
public class CheckingRankingFragment extends BaseFragment {

	private CompositeDisposable disposables;
	private XListView listView;
	private RankingAdapter adapter;

	/**
	 * 排行榜url
	 * @param service_time
	 */
	private void openRankingPage(String service_time) {
		// The JSON text is built by concatenating the login id, verify token, service time and
		// day. Its md532 result supplies the eight characters from index 1 to 8 that go into the
		// url parameter, and the same values are also appended as plain query parameters.
		String params = "{\"id\":\"" + getLoginID() + "\",\"verify\":\"" + getVerify()
				+ "\",\"check_time\":\"" + getServiceTime() + "\",\"daytime\":\""
				+ service_time + "\"}";
		String md5uRL = BeanUtils.md532(params);
		String url = GlobalConstants.getInterfaceUrl(getContext(), "company") + "Info/getAttendanceRank?url=" +
				md5uRL.substring(1, 9) + "&id=" + getLoginID() + "&verify=" + getVerify()
				+ "&check_time=" + getServiceTime() + "&daytime=" + service_time;
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		bundle.putBoolean("right", false);
		// The URL goes to the web view activity under "URL", with "right" set to false.
		loadActivity(BaseWebViewActivity.class, bundle);
	}

	/**
	 * 创建主体
	 *
	 * @return 碎片
	 */
	public static CheckingRankingFragment newInstance() {
		return new CheckingRankingFragment();
	}

	@Override
	protected void initView() {
		listView = (XListView) findView(R.id.check_ranking_list);
		// Both pull-to-load and pull-to-refresh are off, so the list is filled only by the single
		// request in initData.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	/**
	 * 打开排行榜页面的消息
	 *
	 * @param msg 消息队列
	 */
	@Override
	protected void handleMessage(Message msg) {
		// Only messages with this what value open the page, and their obj must be the day string.
		if(msg.what == -1342177265) {
			openRankingPage((String) msg.obj);
		}
	}

	@Override
	protected void initData() {
		setTopTitle(R.string.title_checking_ranking);
		disposables = new CompositeDisposable();

		// The adapter is given this fragment's handler so that its rows can post the message that
		// handleMessage reacts to.
		adapter = new RankingAdapter(getmActivity(), getHandler());
		listView.setAdapter(adapter);

		requestRankings();
	}

	/**
	 * Created lazily and appended to on every successful response, never cleared, so repeating the
	 * request would add the same entries again.
	 */
	List<Ranking> rankingList;
	private List<Ranking> getRankingList() {
		if(rankingList == null) {
			rankingList = new ArrayList<>();
		}
		return rankingList;
	}

	private void requestRankings() {
		BaseObserver observer = new BaseObserver<List<RankingBean>>() {
			@Override
			public void onHandleError(int code, String errorMsg) {
				// On error only the dialog is dismissed; the list and adapter are left unchanged.
				DialogBuilder.getInstance().dismiss();
			}

			@Override
			public void onHandleSuccess(BaseEntity<List<RankingBean>> baseEntity) {
				DialogBuilder.getInstance().dismiss();
				if (baseEntity.getCode() == 0) {
					// A null or empty payload skips the loop, but the list is still sorted and
					// given to the adapter.
					if(baseEntity.getData() != null && baseEntity.getData().size() > 0) {
						for (RankingBean bean : baseEntity.getData()) {
							Ranking ranking = new Ranking();
							ranking.setRank(bean.getNum());
							ranking.setTime(bean.getUpclocktime());
							getRankingList().add(ranking);
						}
					}
					// value1 is obj2's time and value2 is obj1's, and the result is 1 when obj1's
					// time is larger, so the order is ascending by time. Example: comparing 900
					// with 830 returns 1, and 830 comes first.
					Collections.sort(getRankingList(), new Comparator(){
						public int compare(Object arg1, Object arg2) {
							return compareByTime(arg1, arg2);
						}

						public int compareByTime(Object obj1, Object obj2) {
							long value1 = ((Ranking) obj2).getTime(),
									value2 = ((Ranking) obj1).getTime();
							if (value2 > value1) {
								return 1;
							} else if (value2 == value1) {
								return 0;
							} else {
								return -1;
							}
						}
					});
					adapter.setData3(getRankingList());
					listView.setSelection(130);
				}
			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckRankingList(getContext(), observer);
		// Registered so that onDestroy disposes the request if the fragment is destroyed before it
		// completes.
		disposables.add(observer);

	}
	@Override
	protected int getLayoutId() {
		return R.layout.xlistview_bttom;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(disposables != null) {
			disposables.clear();
		}
	}
}
