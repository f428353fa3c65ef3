/*
 * Builds one dashboard card whose header (name, time and range labels, plus a tappable choise
 * area) stays the same, while setReportType picks which child view fills main and what a tap on
 * the header does. For the bulletin and funnel types, the card turns a period label into start and
 * end times and sends a request through HttpRetrofitHelper. It passes a successful result to the
 * child through the ReportReceiver interfaces held in workBulletinReceiver and funnelReceiver. A
 * FilterDialog lets the user pick a new period, which runs the same load again. The bound fields
 * exist only after initView has run in the constructor, so setReportType must be called after
 * construction.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.BusinessReportBean;
import com.lorveno.project.logic.bean.analysis.FunnelData;
import com.lorveno.project.logic.request.RequestManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.plan.main.PlanMainActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.FilterDialog;
import com.lorveno.project.widgets.basic.GlobalTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 报表view
 */
public class BusinessReportView extends RelativeLayout {

    /**
     * These are the values setReportType handles; any other value leaves only the inflated header
     * and an empty main. TYPE_WORK_BULLETIN is also the tag that makes loadBusinessReport resolve
     * a user id range.
     */
    public static final int TYPE_WORK_BULLETIN = 2;
    public static final int TYPE_PLAN = 5;
    public static final int TYPE_FUNNEL = 6;
    public static final int TYPE_LATELY = 7;

    /**
     * Filled by the generated view binder from the inflated layout, and null again after its
     * unbind.
     */
    @BindView(R.id.business_report_name)
    GlobalTextView name;
    @BindView(R.id.business_report_time)
    GlobalTextView time;
    @BindView(R.id.business_report_range)
    GlobalTextView range;
    @BindView(R.id.business_report_choice)
    LinearLayout choise;
    @BindView(R.id.business_report_title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.business_report_main)
    LinearLayout main;
    @BindView(R.id.business_report_right_line)
    View businessReportRightLine;
    @BindView(R.id.layout_business_container)
    RelativeLayout layoutBusinessContainer;
    /**
     * Holds the last value passed to setReportType, and 0 before any call.
     */
    private int reportType = 0;

    /**
     * Set only in setReportType: the bulletin child is stored here and the funnel child below. The
     * load methods and their callbacks check these for null before calling them.
     */
    RangeReceiver workBulletinReceiver;
    ReportReceiver funnelReceiver;

    /**
     * setReportData receives the parsed response body: a BusinessReportBean for the bulletin, a
     * List of FunnelData for the funnel.
     */
    public interface ReportReceiver {
        void setReportData(Object data);
    }

    public interface RangeReceiver extends ReportReceiver {
        /**
         * This is called before the bulletin request is sent, with the same dates, user id value
         * and rangeTag that the request and the view use.
         */
        void onRangeChanged(String startTime, String endTime, String userId, int rangeTag);
    }

    public BusinessReportView(Context context) {
        this(context, null);
    }

    public BusinessReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates and binds its layout at
     * creation.
     */
    public BusinessReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent, then bound against that inflated tree and added
        // as the only direct child. Because of this, the root element's layout_ attributes are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_view, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Requests funnel data for the current or the previous calendar month, sending the bounds as
     * second timestamps rather than formatted dates. The range argument is not read. The result
     * reaches funnelReceiver only on a zero code with non-null data.
     */
    private void loadFunnelData(String time, String range) {
        String startStr = null;
        String endStr = null;
        Calendar start = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // time must be non-null, because a switch on a String dereferences it. A label other than
        // the two cases leaves startStr and endStr null when they are sent.
        switch (time) {
            case "本月":
                start.set(Calendar.DATE, start.getActualMinimum(Calendar.DAY_OF_MONTH));
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                // The month start is the first day at 00:00:00.000 local time, converted from
                // milliseconds by DateTimeUtils.toSeconds. The end is the last day at
                // 23:59:59.999; for a 30-day month it is day 30.
                startStr = "" + DateTimeUtils.toSeconds(start.getTime().getTime());
                start.set(Calendar.DATE, start.getActualMaximum(Calendar.DAY_OF_MONTH));
                start.set(Calendar.HOUR_OF_DAY, 23);
                start.set(Calendar.MINUTE, 59);
                start.set(Calendar.SECOND, 59);
                start.set(Calendar.MILLISECOND, 999);
                endStr = DateTimeUtils.toSeconds(start.getTime().getTime()) + "";
                break;
            case "上月":
                // Stepping back a month first keeps the day valid, since Calendar clamps an
                // overlong day (day 31 becomes the last day of a shorter month). The day is then
                // reset to the first anyway.
                start.add(Calendar.MONTH, -1);
                start.set(Calendar.DATE, start.getActualMinimum(Calendar.DAY_OF_MONTH));
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                startStr = "" + DateTimeUtils.toSeconds(start.getTime().getTime());
                start.set(Calendar.DATE, start.getActualMaximum(Calendar.DAY_OF_MONTH));
                start.set(Calendar.HOUR_OF_DAY, 23);
                start.set(Calendar.MINUTE, 59);
                start.set(Calendar.SECOND, 59);
                start.set(Calendar.MILLISECOND, 999);
                endStr = DateTimeUtils.toSeconds(start.getTime().getTime()) + "";
                break;
        }

        // The value sent as the organization id is the stored user id.
        String organizationId = AppSettings.getInstance(getContext().getApplicationContext()).getUserId();
        BaseObserver observer = new BaseObserver<List<FunnelData>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<FunnelData>> quotationTaskBean) {
                if (quotationTaskBean.getCode() == 0) {
                    if (quotationTaskBean.getData() == null) {
                        return;
                    }
                    if (funnelReceiver != null) {
                        // The card becomes visible only here, because setReportType hides it for
                        // TYPE_FUNNEL until data arrives.
                        setVisibility(View.VISIBLE);
                        funnelReceiver.setReportData(quotationTaskBean.getData());
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Only error code 3004 hides the card; any other error leaves the current
                // visibility and content as they are.
                if (code == 3004) {
                    //出错什么也不显示
                    setVisibility(View.GONE);
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext().getApplicationContext())
                .getHttpRequestHelper().getFunnelData(getContext().getApplicationContext(), organizationId, startStr, endStr, observer);
        // The observer is registered with RequestManager after the request has been issued.
        RequestManager.getInstance().addObserver(observer);
    }

    /**
     * 获取经营报告数据
     */
    private void loadBusinessReport(int tag, String time, String range) {
        String startStr = null;
        String endStr = null;
        String rangeID = null;
        // rangeTag by label: 1 for the default case, 2 for 昨天, 3 for 本周, 4 for 上周, 5 for 本月.
        int rangeTag = 3;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        switch (time) {
            case "昨天":
                Date date = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                // Yesterday is both start and end, so the request covers a single day.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                date = calendar.getTime();
                startStr = simpleDateFormat.format(date);
                endStr = startStr;
                rangeTag = 2;
                break;
            case "本周":
                Calendar start = Calendar.getInstance();
                // On a Sunday the calendar first steps back to Saturday, so that a Sunday counts
                // as the last day of a Monday-to-Sunday week.
                if (start.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    start.add(Calendar.DATE, -1);
                }
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                start.set(Calendar.HOUR_OF_DAY, 0);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                startStr = simpleDateFormat.format(start.getTime());
                // With a Sunday-first calendar week, setting SUNDAY lands on the day before
                // Monday, and one week is added to reach the Sunday after it. For example, a
                // Wednesday the 15th gives Monday the 13th to Sunday the 19th.
                start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                start.add(Calendar.WEEK_OF_YEAR, 1);
                start.set(Calendar.HOUR_OF_DAY, 23);
                start.set(Calendar.MINUTE, 59);
                start.set(Calendar.SECOND, 59);
                start.set(Calendar.MILLISECOND, 999);
                endStr = simpleDateFormat.format(start.getTime());
                rangeTag = 3;
                break;
            case "上周":
                Calendar calendarNext = Calendar.getInstance();
                if (calendarNext.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendarNext.add(Calendar.DATE, -1);
                }
                // Going back to the Sunday of the current calendar week gives the end of last
                // week; one week back plus MONDAY then gives its start. For example, from
                // Wednesday the 15th: end on the 12th, back to the 5th, Monday the 6th, so the
                // range is 6 to 12.
                calendarNext.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                calendarNext.set(Calendar.HOUR_OF_DAY, 23);
                calendarNext.set(Calendar.MINUTE, 59);
                calendarNext.set(Calendar.SECOND, 59);
                calendarNext.set(Calendar.MILLISECOND, 999);
                endStr = simpleDateFormat.format(calendarNext.getTime());
                calendarNext.add(Calendar.WEEK_OF_MONTH, -1);
                calendarNext.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendarNext.set(Calendar.HOUR_OF_DAY, 0);
                calendarNext.set(Calendar.MINUTE, 0);
                calendarNext.set(Calendar.SECOND, 0);
                calendarNext.set(Calendar.MILLISECOND, 0);
                startStr = simpleDateFormat.format(calendarNext.getTime());
                rangeTag = 4;
                break;
            case "本月":
                Calendar startNext = Calendar.getInstance();
                startNext.set(Calendar.DATE, startNext.getActualMinimum(Calendar.DAY_OF_MONTH));
                startNext.set(Calendar.HOUR_OF_DAY, 0);
                startNext.set(Calendar.MINUTE, 0);
                startNext.set(Calendar.SECOND, 0);
                startNext.set(Calendar.MILLISECOND, 0);
                startStr = simpleDateFormat.format(startNext.getTime());
                // getActualMaximum gives the real length of the month being shown, so the end is
                // its last day, for example 30 in a 30-day month.
                startNext.set(Calendar.DATE, startNext.getActualMaximum(Calendar.DAY_OF_MONTH));
                startNext.set(Calendar.HOUR_OF_DAY, 23);
                startNext.set(Calendar.MINUTE, 59);
                startNext.set(Calendar.SECOND, 59);
                startNext.set(Calendar.MILLISECOND, 999);
                endStr = simpleDateFormat.format(startNext.getTime());
                rangeTag = 5;
                break;
            default:
                // Any other label, including the empty string from the first load, falls back to
                // today as a one-day range.
                startStr = DateTimeUtils.getTodayDate();
                endStr = startStr;
                rangeTag = 1;
                break;
        }

        if (tag == TYPE_WORK_BULLETIN) {
            // rangeID is set only for the bulletin tag; otherwise it is sent as null. 全部 gives
            // every user id from ContactDbManager, and only for managers; everyone else, and every
            // other range label, gets just their own user id.
            rangeID = "全部".equals(range) && AppSettings.getInstance(getContext().getApplicationContext()).isManager()
                    ? ContactDbManager.getInstance().getAllUserIds(getContext().getApplicationContext())
                    : AppSettings.getInstance(getContext().getApplicationContext()).getUserId();
        }

        if (workBulletinReceiver != null) {
            // The receiver hears the new range before the request, so it gets the dates even if
            // the request then fails.
            workBulletinReceiver.onRangeChanged(startStr, endStr, rangeID, rangeTag);
        }

        BaseObserver observer = new BaseObserver<BusinessReportBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<BusinessReportBean> bulletinBeanBaseEntity) {
                if (bulletinBeanBaseEntity.getCode() == 0) {
                    if (bulletinBeanBaseEntity.getData() == null) {
                        return;
                    }
                    BusinessReportBean businessReportBean = bulletinBeanBaseEntity.getData();
                    if (workBulletinReceiver != null) {
                        workBulletinReceiver.setReportData(businessReportBean);
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
            }
        };
        // The literal "0" arguments go to getBusinessInfo unchanged. This call uses the view's own
        // context, where the funnel request uses the application context.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getBusinessInfo(getContext(), "0", rangeID, "0", startStr, endStr, observer);
        RequestManager.getInstance().addObserver(observer);
    }

    /**
     * Sets up the card for one report type: header text and icon, the child added to main, and the
     * click action on choise, plus the first data load where there is one. Each call appends
     * another child to main and replaces the click listener; nothing here removes earlier
     * children.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
        BusinessReportWorkBulletinView businessReportWorkBulletinView;
        switch (reportType) {
            case TYPE_WORK_BULLETIN:
                name.setText(getResources().getString(R.string.business_sold));
                Drawable d1 = ContextCompat.getDrawable(getContext(), R.mipmap.workbench_report);
                // setCompoundDrawables draws a drawable with its own bounds, so the bounds are set
                // to the intrinsic size first; without them the icon would have no size.
                d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
                name.setCompoundDrawables(d1, null, null, null);
                businessReportWorkBulletinView = new BusinessReportWorkBulletinView(getContext());
                // The child is stored as the receiver before the first load below, so the range
                // callback and the response both find it.
                workBulletinReceiver = businessReportWorkBulletinView;
                main.addView(businessReportWorkBulletinView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                choise.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String[] times = getResources().getStringArray(R.array.report_selelct);
                        // Managers get a different list of range choices than other users; the
                        // chosen label later decides whether the query covers all users.
                        String[] range = AppSettings.getInstance(getContext().getApplicationContext()).isManager() ?
                                getResources().getStringArray(R.array.report_selelct_me) : getResources().getStringArray(R.array.report_selelct_no_me);
                        List<String> itemsTime = new ArrayList<>();
                        for (int i = 0; i < times.length; i++) {
                            itemsTime.add(times[i]);
                        }

                        List<String> itemsRange = new ArrayList<>();
                        for (int i = 0; i < range.length; i++) {
                            itemsRange.add(range[i]);
                        }

                        FilterDialog filterDialog = new FilterDialog(getContext());
                        filterDialog.show(itemsTime, itemsRange, new FilterDialog.FilterListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelected(String time, String ranges) {
                                BusinessReportView.this.time.setText(time);
                                BusinessReportView.this.range.setText(ranges);
                                // After writing the chosen labels into the header, a new request
                                // runs with both of them. Nothing cancels an earlier request, so
                                // its response can still reach the receiver.
                                loadBusinessReport(TYPE_WORK_BULLETIN, time, ranges);
                            }
                        });
                    }
                });
                time.setText("本月");
                // The first load shows the current month with an empty range, which resolves to
                // the user's own id.
                loadBusinessReport(reportType, "本月", "");
                break;
            case TYPE_LATELY:
                // This type hides the whole header and does not load data here. The child's
                // callback shows layoutBusinessContainer only while the child reports it is empty.
                titleLayout.setVisibility(View.GONE);
                BusinessReportLatelyView businessReportLatelyView = new BusinessReportLatelyView(getContext());
                businessReportLatelyView.setBusinessReportLatelyCallback(new BusinessReportLatelyView.LatelyCallback() {
                    @Override
                    public void onEmptyStateChanged(boolean isEmpty) {
                        layoutBusinessContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                    }
                });
                main.addView(businessReportLatelyView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                break;
            case TYPE_FUNNEL:
                // The funnel card starts hidden, and loadFunnelData's success callback shows it.
                setVisibility(View.GONE);
                name.setText(getResources().getString(R.string.business_funnel));
                Drawable d3 = ContextCompat.getDrawable(getContext(), R.mipmap.business_report_funnel);
                d3.setBounds(0, 0, d3.getIntrinsicWidth(), d3.getIntrinsicHeight());
                name.setCompoundDrawables(d3, null, null, null);
                time.setVisibility(View.GONE);
                businessReportRightLine.setVisibility(View.GONE);
                // The time label is hidden here, so the period is shown in range instead.
                range.setText("本月");
                BusinessReportFunnelView businessReportFunnelView = new BusinessReportFunnelView(getContext());
                funnelReceiver = businessReportFunnelView;
                main.addView(businessReportFunnelView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                int pading = StringUtils.dip2px(getContext(), 15);
                // The cast assumes main sits inside a LinearLayout. The 15dp margins are converted
                // to pixels for this device.
                LinearLayout.LayoutParams mainParams = (LinearLayout.LayoutParams) main.getLayoutParams();
                mainParams.setMargins(pading, pading, pading, pading);
                main.setLayoutParams(mainParams);
                loadFunnelData("本月", "");
                choise.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String[] times = getResources().getStringArray(R.array.report_funnel);
                        List<String> itemsTime = new ArrayList<>();
                        for (int i = 0; i < times.length; i++) {
                            itemsTime.add(times[i]);
                        }
                        FilterDialog filterDialog = new FilterDialog(getContext());
                        // A null range list gives the dialog only period choices, and the ranges
                        // value passed back is not used.
                        filterDialog.show(itemsTime, null, new FilterDialog.FilterListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelected(String time, String ranges) {
                                BusinessReportView.this.range.setText(time);
                                loadFunnelData(time, "");
                            }
                        });
                    }
                });
                break;
            case TYPE_PLAN:
                name.setText(getResources().getString(R.string.business_wait));
                Drawable d2 = ContextCompat.getDrawable(getContext(), R.mipmap.workbench_wait);
                d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
                name.setCompoundDrawables(d2, null, null, null);
                // The pending card shows a fixed label and loads nothing here. A tap opens
                // PlanMainActivity instead of a filter dialog.
                time.setText("全部");
                BusinessReportPlanView businessReportPlanView = new BusinessReportPlanView(getContext());
                main.addView(businessReportPlanView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                businessReportRightLine.setVisibility(View.GONE);
                range.setVisibility(View.GONE);
                choise.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(new Intent(getContext(), PlanMainActivity.class));
                    }
                });
                break;
            // Any other type leaves the card with only its inflated header and no listener on
            // choise.
            default:
                break;
        }
    }
}
