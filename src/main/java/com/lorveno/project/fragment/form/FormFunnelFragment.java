/*
 * Sales funnel report screen. It fetches stage counts for a chosen date range and staff scope from
 * the server and draws one colored progress row per stage. The user picks the range and scope in
 * radio popups; each pick stores its option code and reloads. getFunnelData turns the time code
 * into start and end dates in yyyy-MM-dd form and the scope code into a posts value, then passes
 * any non-null response to setFunnelData. Each time it runs, setFunnelData rebuilds the container
 * with per-stage bars, conversion rates between adjacent stages and a closing hint. initData fills
 * the labels and options that the popups need.
 */
package com.lorveno.project.fragment.form;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.NewFunnelBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.ui.dialog.RadioPopWindow;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.progress.ProgressView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报表-销售漏斗
 */

public class FormFunnelFragment extends BasicFragment {
	@BindView(R.id.report_funnel_main)
	LinearLayout reportFunnelMain;
	@BindView(R.id.report_funnel_time)
	GlobalTextView reportFunnelTime;
	@BindView(R.id.report_funnel_personal)
	GlobalTextView reportFunnelPersonal;
    /**
     * Labels and option codes are parallel lists: the label at index i stands for the code at
     * index i in the popup.
     */
    private String[] personalLabels;
	private List<Integer> personalOptions;
	private String[] timeLabels;
	private List<Integer> timeOptions;
	/**
	 * One color per stage, taken by stage index, so setFunnelData covers up to six stages.
	 */
	int[] funnelColors = {
			Color.parseColor("#ffd233"), Color.parseColor("#ffbd3b"),
			Color.parseColor("#ffa53b"), Color.parseColor("#ff8f3e"),
			Color.parseColor("#ff7734"),Color.parseColor("#3dcc79")};
    /**
     * These defaults match the first entries of the option lists, which is why initData shows
     * label 0 of each array.
     */
    private Integer timeType = 18;
    private Integer personalType = 33;

	private void reloadFunnelData() {
		getFunnelData(timeType, personalType);
	}

	public void getFunnelData(int timeType, int personalType) {
		String start = null;
		String end = null;
		// Start and end stay null for any time code outside 18 to 22.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// Case 19 relies on Monday being the first day of the week.
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		switch (timeType) {
			case 18:
				// Code 18 covers yesterday only, so start and end are the same day.
				cal.add(Calendar.DATE, -1);
				end = simpleDateFormat.format(cal.getTime());
				start = end;
				break;
			case 19:
				// 19: this week, Monday to Sunday. For example, on a Wednesday DAY_OF_WEEK is 4,
				// so (4 - 2 + 7) % 7 moves back two days to Monday.
				cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
				start = simpleDateFormat.format(cal.getTime());//本周一
				cal.add(Calendar.DATE, 7);//下周一
				cal.add(Calendar.DATE, -1);//本周日
				end = simpleDateFormat.format(cal.getTime());
				break;
			case 20:
				// Code 20 covers last week. With Monday as the first day, this moves to this
				// week's Monday; end is the day before it, and start is six days before end.
				cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);//本周一
				cal.add(Calendar.DATE, -1);//上周日
				end = simpleDateFormat.format(cal.getTime());
				cal.add(Calendar.WEEK_OF_MONTH, -1);//上上周日
				cal.add(Calendar.DATE, 1);//上周一
				start = simpleDateFormat.format(cal.getTime());
				break;
			case 21:
				// Code 21 covers the current month. Day 0 of the next month is the last day of
				// this month, so in a 30-day month end is the 30th.
				cal.add(Calendar.MONTH, 0);//设置本月月初
				cal.set(Calendar.DATE, 1);
				start = simpleDateFormat.format(cal.getTime());
				cal.add(Calendar.MONTH, 1);//设置次月月初
				cal.set(Calendar.DATE, 0); //设置本月月末
				end = simpleDateFormat.format(cal.getTime());
				break;
			case 22:
				// Code 22 covers the previous month, computed the same way but one month earlier.
				cal.add(Calendar.MONTH, -1);//设置上月月初
				cal.set(Calendar.DATE, 1);
				start = simpleDateFormat.format(cal.getTime());
				cal.add(Calendar.MONTH, 1);//设置本月月初
				cal.set(Calendar.DATE, 0); //设置上月月末
				end = simpleDateFormat.format(cal.getTime());
				break;
		}
		String posts = null;
		switch (personalType) {
			case 33:
				// Code 33 sends the user's own post ID, 34 sends an empty value, and any other
				// code leaves posts null.
				posts = GlobalPreference.getInstance(getContext()).getPostID();
				break;
			case 34:
				posts = "";
				break;
		}
		BaseObserver<NewFunnelBean> baseObserver = new BaseObserver<NewFunnelBean>() {
			@Override
			public void onHandleError(int code, String msg) {
				showMsg(code + " " + msg);
			}

			@Override
			public void onHandleSuccess(BaseEntity<NewFunnelBean> entity) {
				// A response without data calls nothing, so the rows already drawn stay on screen.
				if (entity.getData() != null) {
					setFunnelData(entity.getData());
				}
			}
		};
		HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getNewFunnelData(getContext(), posts, start, end, baseObserver);
	}

	@Override
	protected void initData() {
        timeLabels = getResources().getStringArray(R.array.funnel_time);
		// Shows the first label so the text agrees with the default codes.
		reportFunnelTime.setText(timeLabels[0]);
        timeOptions = new ArrayList<>();
        timeOptions.add(18);
        timeOptions.add(19);
        timeOptions.add(20);
        timeOptions.add(21);
        timeOptions.add(22);

        personalLabels = getResources().getStringArray(R.array.funnel_personal);
		reportFunnelPersonal.setText(personalLabels[0]);
        personalOptions = new ArrayList<>();
		// Non-admins get only code 33, so their scope popup offers a single choice.
		personalOptions.add(33);
        //是否是管理员
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin())
            personalOptions.add(34);
    }

	@Override
	protected void initView() {
		setRightImageButton(R.mipmap.title_setting, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(YHMainActivity.createWebExplorerIntent(getContext(),
						YHURLManager.getCommonUrl(getContext(), "H"),
						getString(R.string.report_client_funnel)));
			}
		});
	}

	@Override
	protected void initListeners() {
		setBackButtonAndTitle(YHDataManager.getInstance().getDescription(FormFunnelFragment.class));
	}

	@OnClick({R.id.report_funnel_personal, R.id.report_funnel_time})
    public void onViewClicked(View view) {
		PopupWindow popupWindow;
        switch (view.getId()) {
            case R.id.report_funnel_personal:
                // The popup receives the current label text to mark the selected option; a pick
                // updates the label and the stored code, then reloads with both stored codes.
                popupWindow = new RadioPopWindow<>(getContext(), personalLabels,reportFunnelPersonal.getText().toString().trim(), personalOptions, new RadioPopWindow.OnRadioSelectListener<Integer>() {
                    @Override
                    public void onItemSelected(int index, String content, Integer value) {
						reportFunnelPersonal.setText(content);
                        personalType = value;
                        reloadFunnelData();
                    }
                });
                break;
            case R.id.report_funnel_time:
                popupWindow = new RadioPopWindow<>(getContext(), timeLabels, reportFunnelTime.getText().toString().trim(), timeOptions, new RadioPopWindow.OnRadioSelectListener<Integer>() {
                    @Override
                    public void onItemSelected(int index, String content, Integer value) {
						reportFunnelTime.setText(content);
                        timeType = value;
                        reloadFunnelData();
                    }
                });
                break;
            default:
                // Any other id returns here, so the popup is shown only when one was built.
                return;
        }
		popupWindow.showAsDropDown(getCenterView(), 0, 2);
    }


	@Override
	protected int getLayoutId() {
		return R.layout.activity_report_funnel;
	}

	/**
	 * 客戶漏斗
	 */
	public void setFunnelData(NewFunnelBean newFunnelBean) {
        // The container is cleared first, so repeated loads never stack rows; an empty list leaves
        // it empty.
        reportFunnelMain.removeAllViews();

		if (newFunnelBean != null && newFunnelBean.getList().size() > 0) {
			reportFunnelMain.setVisibility(View.VISIBLE);

			for (int i = 0; i < newFunnelBean.getList().size(); i++) {
				View itemView = LayoutInflater.from(getContext())
						.inflate(R.layout.activity_report_funnel_item, null);
				ProgressView progressView = itemView.findViewById(R.id.report_funnel_progress);
				TextView report_funnel_per_value = itemView.findViewById(R.id.report_funnel_per_value);
				RelativeLayout report_funnel_per_layout = itemView.findViewById(R.id.report_funnel_per_layout);
				progressView.initGradientColor(funnelColors[i], 0);

				float percent;
				// With no target or a zero target the bar is full; otherwise the bar is count over
				// target, so 30 of 40 fills 75.
				if (newFunnelBean.getTarget() == null || newFunnelBean.getTarget().getStage(i) == 0) {
					percent = 100f;
				} else
					percent = 100 * ((float) newFunnelBean.getList().get(i).getFlownum() / newFunnelBean.getTarget().getStage(i));
				progressView.setProgress(percent);
				progressView.setTextColor(Color.BLACK);
				progressView.setTextCoverColor(Color.BLACK);
				// The label shows count over target when a target exists, otherwise only the
				// count.
				if (newFunnelBean.getTarget() != null)
					progressView.setCurrentText(newFunnelBean.getList().get(i).getTitle() + " [ " + newFunnelBean.getList().get(i).getFlownum() + " / " + newFunnelBean.getTarget().getStage(i) + " ]");
				else
					progressView.setCurrentText(newFunnelBean.getList().get(i).getTitle() + " [ " + newFunnelBean.getList().get(i).getFlownum() + " ]");
				// Every stage but the last shows its conversion rate to the next stage; the last
				// hides that row.
				int index = i + 1;
				if (index != newFunnelBean.getList().size()) {
					int per = 0;
					if (newFunnelBean.getList().get(i).getFlownum() != 0 && newFunnelBean.getList().get(i + 1).getFlownum() != 0) {
						double a = newFunnelBean.getList().get(i + 1).getFlownum();
						double b = newFunnelBean.getList().get(i).getFlownum();
						double x = a / b;
						// The ratio is rounded to two decimals, then converted to a whole percent.
						// For example, 10 then 40 gives 0.25 and shows 25%. A zero count at either
						// stage shows 0%.
						per = (int) Math.round(StringUtils.stringToDouble(new DecimalFormat("######0.00").format(x)) * 100);
					}
					report_funnel_per_value.setText(per + "%");
				} else {
					report_funnel_per_layout.setVisibility(View.GONE);
				}
				progressView.setPaddingLevel(i);
				reportFunnelMain.addView(itemView);
			}
			// A secondary-style hint goes below the stages with a 15 dp top margin.
			GlobalTextView textView = new GlobalTextView(getContext());
			textView.setTextAppearance(getContext(), R.style.GlobalTextView_secondary);
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textParams.setMargins(0, StringUtils.dip2px(getContext(), 15), 0, 0);
			textView.setLayoutParams(textParams);
			textView.setText(getString(R.string.report_funnel_hint));
			reportFunnelMain.addView(textView);
		}
    }
}
