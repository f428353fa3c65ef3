/*
 * A RelativeLayout that inflates a shared title-and-content layout and, once setReportType is
 * called, puts one report child view into main and sets up the title controls for that kind. The
 * fields are bound in the constructor, so setReportType can use them at once. For the
 * work-bulletin kind, the time and range labels open bottom-sheet pickers. The chosen text goes to
 * loadBusinessReport, which turns it into a start and end day and a post id, passes them to the
 * child through bulletinContract, and then requests report data for the same child. The funnel
 * kind stays hidden until rows read from the local database arrive on the main thread and are
 * passed to its child through reportContract.
 */
package com.lorveno.project.fragment.home.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.logic.bean.BusinessReportBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.utils.DateUtil;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.layout.RUILinearLayout;
import com.calvafen.frame.layout.RUIRelativeLayout;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class BusinessReportView extends RelativeLayout {
    /**
     * These are the values setReportType accepts. loadBusinessReport compares its type against the
     * literal 2, which is the value of TYPE_WORK_BULLETIN.
     */
    public static final int TYPE_PLAN = 5;
    public static final int TYPE_FUNNEL = 6;
    public static final int TYPE_LATELY = 7;
    public static final int TYPE_BUSINESS = 8;
    public static final int TYPE_WORK_BULLETIN = 2;
    @BindView(R.id.business_report_title_name)
    TextView name;
    @BindView(R.id.business_report_time)
    TextView time;
    @BindView(R.id.business_report_range)
    TextView range;
    @BindView(R.id.business_report_choice)
    LinearLayout choise;
    @BindView(R.id.business_report_title_main)
    RUIRelativeLayout titleLayout;
    @BindView(R.id.business_report_content_main)
    RUILinearLayout main;
    @BindView(R.id.business_report_right_line)
    View businessReportRightLine;
    @BindView(R.id.business_report_main)
    LinearLayout layoutBusinessContainer;

    public BusinessReportView(Context context) {
        this(context, null);
    }

    public BusinessReportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView has bound the fields before any caller can reach
     * setReportType.
     */
    public BusinessReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Maps the time label to a yyyy-MM-dd start and end day and to a dateType code: 3 for 本周, 4
     * for 上周, 2 for 昨天, 5 for 本月, and 1 for anything else. Callers pass the text currently shown
     * in time and range, so that text must match the case labels exactly.
     */
    private void loadBusinessReport(int type, String choiceTime, String rangeTime) {
        String startTime = "";
        String endTime = "";
        int dateType = 1;
        // Only the day survives this pattern, so the hour, minute and millisecond settings below
        // never change the strings that are sent.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        switch (choiceTime) {
            case "本周": {
                Calendar calendar = Calendar.getInstance();
                // A Sunday is moved back to Saturday so that setting MONDAY stays in the week now
                // ending. In a calendar whose weeks start on Sunday, setting MONDAY on a Sunday
                // would jump forward a day instead.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendar.add(Calendar.DATE, -1);
                }
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                startTime = sf.format(calendar.getTime());

                // With weeks starting on Sunday, setting SUNDAY goes back to the Sunday before
                // that Monday, and adding one week reaches the Sunday after it. For example, on a
                // Wednesday the start is two days back and the end four days ahead. The outcome
                // follows the default locale's first day of the week.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                endTime = sf.format(calendar.getTime());
                dateType = 3;
                break;
            }
            case "上周": {
                Calendar calendar = Calendar.getInstance();
                // Same Sunday step as above, so the SUNDAY set next is the one just before this
                // week's Monday when weeks start on Sunday.
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendar.add(Calendar.DATE, -1);
                }
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                endTime = sf.format(calendar.getTime());
                dateType = 4;
                // Going back one week from that Sunday and then setting MONDAY gives the Monday
                // six days before the end day.
                calendar.add(Calendar.WEEK_OF_MONTH, -1);// 一周
                // 想周几，这里就传几
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                startTime = sf.format(calendar.getTime());
                break;
            }
            case "昨天": {
                Date date = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);
                date = calendar.getTime();
                startTime = sf.format(date);
                endTime = sf.format(date);
                dateType = 2;
                break;
            }
            case "本月": {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                startTime = sf.format(calendar.getTime());

                // getActualMaximum follows the current month's length, so the end day is the 28th,
                // 29th, 30th or 31st as the month requires.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                endTime = sf.format(calendar.getTime());
                dateType = 5;
                break;
            }
            // Any unmatched label gives today's date from DateUtil for both ends and leaves
            // dateType at 1.
            default: {
                startTime = DateUtil.getNowDate();
                endTime = startTime;
                break;
            }
        }
        // postId stays null unless type is 2. For that type, an admin whose range reads 全部 gets
        // the jurisdiction value from DBContacts, and everyone else gets their own post id. The
        // first load passes an empty range, so it takes the post-id path.
        String postId = null;
        if (type == 2) {
            if ("全部".equals(rangeTime) && GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
                postId = DBContacts.getInstance().getJurisdiction(getContext());
            } else {
                postId = GlobalPreference.getInstance(getContext()).getPostID();
            }
        }
        // The child receives the period before the request starts, so it holds the new period even
        // when no report data follows.
        if (bulletinContract != null) {
            bulletinContract.setChoiceData(startTime, endTime, postId,dateType);
        }
        BaseObserver<BusinessReportBean> subscriber = new BaseObserver<BusinessReportBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<BusinessReportBean> t) {
                // Only a zero code with non-null data reaches the child. Other codes and errors
                // leave it untouched.
                if (t.getCode() == 0) {
                    if (t.getData() != null) {
                        BusinessReportBean bean = t.getData();
                        if (bulletinContract != null) {
                            bulletinContract.setReportData(bean);
                        }
                    }
                }
            }

            @Override
            public void onHandleError(int errorCode, String message) {
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getBusinessInfo(getContext(), "0", postId, "0", startTime, endTime, subscriber);
        DisposableUtil.getInstance().add(subscriber);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent means the root's layout_ attributes from XML are ignored,
        // and addView then gives the root default params in this layout.
        View view = inflater.inflate(R.layout.fragment_business_report_view, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * setReportType sets reportContract only for the funnel kind and bulletinContract only for the
     * work-bulletin kind; otherwise both stay null.
     */
    BusinessReportContract reportContract;
    BusinessReportBulletinContract bulletinContract;

    /**
     * Lets this view hand loaded data to its child. The payload is a BusinessReportBean for the
     * bulletin kind and a LabelBean list for the funnel kind.
     */
    public interface BusinessReportContract {
        void setReportData(Object data);
    }

    public interface BusinessReportBulletinContract extends BusinessReportContract {
        void setChoiceData(String startTime, String endTime, String postId,int type);
    }

    /**
     * The title controls and the child added to main depend on type, and unlisted values change
     * nothing. Each call adds another child to main, so repeated calls stack children.
     */
    public void setReportType(RUIFragment fragment, int type) {
        if (type == TYPE_WORK_BULLETIN) {
            // 商单动态
            name.setText(getResources().getString(R.string.business_sold));

            BusinessReportWorkBulletinView reportWorkBulletinView = new BusinessReportWorkBulletinView(getContext());
            bulletinContract = reportWorkBulletinView;
            main.addView(reportWorkBulletinView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            time.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker lists labels that loadBusinessReport switches on. The tapped text
                    // is written to time and then read back, so the request always matches what
                    // the label shows.
                    final String[] arrays = getResources().getStringArray(R.array.report_selelct);
                    RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    for (String string : arrays) {
                        builder.addItem(string);
                    }
                    builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            time.setText(arrays[position]);
                            loadBusinessReport(TYPE_WORK_BULLETIN, time.getText().toString(), range.getText().toString());
                        }
                    }).build().show();
                }
            });
            range.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String[] arrays;
                    // The admin flag picks the list here, and loadBusinessReport checks the same
                    // flag before it uses the jurisdiction value.
                    if (GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
                        arrays = getResources().getStringArray(R.array.report_selelct_me);
                    } else {
                        arrays = getResources().getStringArray(R.array.report_selelct_no_me);
                    }
                    RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    for (String string : arrays) {
                        builder.addItem(string);
                    }
                    builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                        @Override
                        public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                            dialog.dismiss();
                            range.setText(arrays[position]);
                            loadBusinessReport(TYPE_WORK_BULLETIN, time.getText().toString(), range.getText().toString());
                        }
                    }).build().show();
                }
            });
            // The initial load uses the month range and an empty range label, matching the text
            // just put on time.
            time.setText("本月");
            loadBusinessReport(type, "本月", "");
        } else if (type == TYPE_PLAN) {
            // 待办的意向和日程
            name.setText(getResources().getString(R.string.business_wait));
            time.setText("全部");
            // Clearing all four compound drawables leaves time as plain text. This kind sets no
            // listener on time and opens CalendarPlanMainFragment from choise instead.
            time.setCompoundDrawables(null, null, null, null);

            BusinessReportPlanView reportPlanView = new BusinessReportPlanView(getContext());
            main.addView(reportPlanView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            reportPlanView.setFragment(fragment);
            businessReportRightLine.setVisibility(GONE);
            range.setVisibility(GONE);
            choise.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.startFragment(new CalendarPlanMainFragment());
                }
            });
        } else if (type == TYPE_FUNNEL) {
            // The whole view stays hidden until getFunnelData delivers a non-empty list, so with
            // no stage rows it never appears.
            setVisibility(GONE);
            // 转化率漏斗
            name.setText(getResources().getString(R.string.business_funnel));
            time.setVisibility(View.GONE);
            businessReportRightLine.setVisibility(GONE);
            range.setVisibility(GONE);

            BusinessReportFunnelView reportFunnelView = new BusinessReportFunnelView(getContext());
            // reportContract must be set before getFunnelData, whose callback calls it without a
            // null check.
            reportContract = reportFunnelView;
            main.addView(reportFunnelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            getFunnelData();
        } else if (type == TYPE_LATELY) {
            // The outer container is shown only after the child reports through the callback that
            // it has data.
            layoutBusinessContainer.setVisibility(GONE);
            name.setText(getResources().getString(R.string.business_lately));
            choise.setVisibility(GONE);

            BusinessReportLatelyView reportLatelyView = new BusinessReportLatelyView(getContext());
            reportLatelyView.setBusinessReportLatelyCallback(new BusinessReportLatelyView.BusinessReportLatelyCallback() {
                @Override
                public void onLoadData(boolean hasData) {
                    layoutBusinessContainer.setVisibility(hasData ? VISIBLE : GONE);
                }
            }, fragment);
            main.addView(reportLatelyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        } else if (type == TYPE_BUSINESS) {
            titleLayout.setVisibility(View.GONE);
            // 报表
            BusinessReportAddView businessReportAddView = new BusinessReportAddView(getContext());
            main.addView(businessReportAddView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            businessReportAddView.setFragment(fragment);
        }
    }

    /**
     * 获取转化率漏斗源数据
     */
    @SuppressLint("CheckResult")
    private void getFunnelData() {
        // Reads the stage rows on an io thread and delivers them on the main thread. onNext is
        // called only for a non-empty list, so an empty or null result produces no callback at
        // all.
        Flowable.create(new FlowableOnSubscribe<List<LabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LabelBean>> e) throws Exception {
                List<LabelBean> dates = DBContacts.getInstance().getStageProportion();
                if (dates != null && dates.size() != 0) {
                    e.onNext(dates);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LabelBean>>() {
                    @Override
                    public void accept(List<LabelBean> beans) throws Exception {
                        // Shows the view that the funnel branch hid, then passes the rows to the
                        // child.
                        BusinessReportView.this.setVisibility(VISIBLE);
                        reportContract.setReportData(beans);
                    }
                });
    }

}
