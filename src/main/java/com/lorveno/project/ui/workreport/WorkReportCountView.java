/*
 * A compound view that shows four work-report counters: a phone count, a sales sum, new clients
 * and visits. The constructor inflates the counter layout, binds its views with ButterKnife and
 * adds it as the only child. loadWorkCount checks an app setting and then calls requestWorkCount,
 * which turns the report period into start and end times in seconds according to the report type
 * and requests the figures over HTTP. A successful reply fills the counters and makes the main
 * layout visible.
 */
package com.lorveno.project.ui.workreport;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.GetWorkData;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.support.DisposableManager;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basic.GlobalTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 报表任务数(菜单项)
 * 
 *
 */
public class WorkReportCountView extends RelativeLayout {

	@BindView(R.id.work_report_count_phone)
	GlobalTextView workReportCountPhone;
	@BindView(R.id.work_report_count_sale)
	GlobalTextView workReportCountSale;
	@BindView(R.id.work_report_count_client)
	GlobalTextView workReportCountClient;
	@BindView(R.id.work_report_count_check)
	GlobalTextView workReportCountCheck;
	@BindView(R.id.work_report_count_main)
	RelativeLayout workReportCountMain;
	/**
	 * Constructor used when the view is inflated from XML; it passes a default style of 0.
	 */
	public WorkReportCountView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WorkReportCountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 *初始化控件
	 */
	private void initView(Context cx) {
		//用代码的方式生成布局
		View v = LayoutInflater.from(cx).inflate(R.layout.activity_work_report_count_view, null);
		//绑定View资源
		ButterKnife.bind(this, v);
		// The layout was inflated with a null root, so layout_* attributes on its root element are
		// not applied when it is added here.
		addView(v);
	}


	/**
	 * 获取报表任务数据
	 * @param type 报表类型,1:日报表,2:周报表 3:月报表
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param uid 用户id
	 */
	private void requestWorkCount(int type, String startTime, String endTime, String uid){
		// Any failure, such as a start text that does not parse, is only logged, and no request is
		// sent.
		try {
			String startdate = startTime;
			String enddate = endTime;

			// Types outside 1 to 4 pass startTime and endTime through as they are.
			switch (type) {
			case 1:
				//日
				String sDay = startTime + " 00:00:00";
				startdate = DateTimeUtils.parseDateTimeToSecondsString(sDay);
				// The end is 24 * 60 * 60 = 86400 seconds after the start; for example, a start of
				// 1000 gives an end of 87400.
				enddate = "" + (AppStringUtils.toInt(startdate) + 24 * 60 * 60);
				break;
			case 2:
				//周
				sDay = startTime + " 00:00:00";
				startdate = DateTimeUtils.parseDateTimeToSecondsString(sDay);

				// The end is the last second of the end day, so the range includes that whole day.
				String sTim = endTime + " 23:59:59";
				enddate = DateTimeUtils.parseDateTimeToSecondsString(sTim);
				break;
			case 3:
				//月
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
				Calendar cal = Calendar.getInstance();
				// Only year and month are parsed and endTime is not used; the range runs from
				// 00:00:00 on day 1 to day 1 of the next month, and Calendar.add carries December
				// over into January of the next year.
				cal.setTime(dateFormat.parse(startTime));
				cal.set(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				startdate = "" + DateTimeUtils.toSeconds(cal.getTime().getTime());
				cal.add(Calendar.MONTH, 1);
				enddate = "" + DateTimeUtils.toSeconds(cal.getTime().getTime());
				break;
			// Uses the same inclusive day-range conversion as type 2.
			case 4:
				sDay = startTime + " 00:00:00";
				startdate = DateTimeUtils.parseDateTimeToSecondsString(sDay);

				sTim = endTime + " 23:59:59";
				enddate = DateTimeUtils.parseDateTimeToSecondsString(sTim);
				break;
			default:

				break;
			}
			BaseObserver<GetWorkData> observer = new BaseObserver<GetWorkData>(){

				@Override
				public void onHandleError(int code, String msg) {
				}

				@Override
				public void onHandleSuccess(BaseEntity<GetWorkData> userBaseEntity) {
					if(userBaseEntity.getData() != null){
						workReportCountPhone.setText(AppStringUtils.toInt(userBaseEntity.getData().getPhone_num())+"");
						workReportCountSale.setText(AppStringUtils.toDouble(userBaseEntity.getData().getSummoney()) +"");
						workReportCountClient.setText(AppStringUtils.toInt(userBaseEntity.getData().getClients_add())+"");
						workReportCountCheck.setText(AppStringUtils.toInt(userBaseEntity.getData().getVisit_num())+"");
						// The counter block is made visible only after a reply that carries data.
						workReportCountMain.setVisibility(VISIBLE);
					}
				}
			};
			HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getWorkData(getContext(), startdate, enddate, uid, observer);
			// The observer is added to the shared DisposableManager once the request has been
			// started.
			DisposableManager.getInstance().add(observer);
		}catch (Exception e){
			Log.e("WorkReportCountView", "requestWorkCount failed", e);
		}
	}

	public void loadWorkCount(int type, String startTime, String endTime, String uid){
		AppSettings appSettings = AppSettings.getInstance(getContext().getApplicationContext());
		// When the setting is off, no request is made and the view keeps its current state.
		if(appSettings.isCanSetCrm()){
			requestWorkCount(type, startTime, endTime, uid);
		}
	}
}
