/*
 * Shows a month calendar with a list of the selected day's records below it, and opens a detail
 * screen when a record is tapped. A day's records are read from the local calendar database on an
 * IO thread and delivered to the main thread. If that read is empty and the filter is the default,
 * they are fetched from the server, stored in the database, and read again. The filter string
 * choise is shared by the day query, the day markers and the call counters. It is reapplied
 * whenever the filter sheet returns a new value.
 */
package com.lorveno.project.fragment.calendar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.calendar.view.CalendarScreenSheet;
import com.lorveno.project.fragment.message.approval.MessageApprovalDetailsFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.CalendarData;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.adapter.CalenderRecordAdapter;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.belvavio.module.calendar.Calendar;
import com.belvavio.module.calendar.CalendarLayout;
import com.belvavio.module.calendar.CalendarView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CalendarViewFragment extends BasicFragment {
    @BindView(R.id.calendar_view)
    CalendarView mCalendarView;
    @BindView(R.id.calendar_layout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.sliding_title)
    TextView slidingTitle;
    @BindView(R.id.lv_refresh_layout)
    EmptyRecyclerView mRefreshListView;
    /**
     * Dash-separated filter. Its first segment alone is passed to the day query, while the whole
     * string goes to the marker and counter queries. Only the exact default value allows a server
     * fetch.
     */
    private String choise = "0-10-20-30";
    CalenderRecordAdapter adapter;
    @BindView(R.id._sliding_hint_layout)
    ConstraintLayout slidingHintLayout;
    @BindView(R.id.sliding_call_layout)
    ConstraintLayout slidingCallLayout;
    @BindView(R.id.sliding_call_out1)
    TextView slidingCallOut1;
    @BindView(R.id.sliding_call_out0)
    TextView slidingCallOut0;
    @BindView(R.id.sliding_call_in1)
    TextView slidingCallIn1;
    @BindView(R.id.sliding_call_in0)
    TextView slidingCallIn0;

    @Override
    protected void initListeners() {
        // The description text comes from YHDataManager, keyed by this fragment's class.
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_layout;
    }

    @Override
    protected void initData() {

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Builds the toolbar title as year, "年", month, "月" whenever the calendar pages to
                // another month.
                setTitle2(year + "年" + month + "月");
            }
        });

        /**
         * 日历日选监听
         */
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps reload the list; selections made without a click leave the list
                // and title unchanged.
                if (isClick) {
                    StringBuilder s = new StringBuilder();
                    if (calendar.isCurrentDay()) {
                        s.append("今天·");
                    }
                    s.append(calendar.getMonth()).append("月").append(calendar.getDay()).append("日");
                    slidingTitle.setText(s.toString());
                    loadDayData(calendar, 0);
                }
            }
        });

        mCalendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {

            }
        });
        // The adapter must already exist here, because it is created in initView and not in this
        // method.
        adapter.setOnItemClickListener((view, v, position) -> {
            CalendarLabelBean data = adapter.getItem(position);
            BasicFragment fragment;
            Bundle bundle;

            // Chooses the detail screen from userType. Types 8, 10 and 11 look up a SystemReceiver
            // by a kind number (3, 6 and 5) and the record id, and stop silently when none is
            // stored. Types 1 to 4 are calendar records themselves. Any other type does nothing.
            switch (data.userType) {
                case 8://查看简报详情
                    SystemReceiver receiverA3 = DBOther.getInstance().getSystemReceiver(3, data.id);
                    if (receiverA3 == null)
                        return;
                    bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", receiverA3);
                    fragment = new MessageNoticeDetailsFragment();
                    break;
                case 10://查看周报或日报详情
                    SystemReceiver receiverA2 = DBOther.getInstance().getSystemReceiver(6, data.id);

                    if (receiverA2 == null)
                        return;

                    bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", receiverA2);
                    fragment = new MessageReportDetailsFragment();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    // Records with task_tag 36 open nothing. Task_tag 1 opens the plan details by
                    // SysId. Every other tag goes through FragmentJumpUtil, which returns before
                    // startFragment is reached.
                    if(data.getTask_tag() == 36){
                        return;
                    }
                    if (data.getTask_tag() != 1) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("position", position);
                        bundle2.putSerializable("bean",data);
                        FragmentJumpUtil.jumpCalendarDetailFragment(this,data);
                        return;
                    } else {
                        fragment = new CalendarPlanDetailsFragment();
                        bundle = new Bundle();
                        bundle.putString("SysId", data.getId());
                    }
                    break;
                case 11:
                    SystemReceiver receiver2 = DBOther.getInstance().getSystemReceiver(5, data.id);
                    if (receiver2 == null)
                        return;
                    bundle = new Bundle();
                    bundle.putSerializable("SystemReceiver", receiver2);
                    fragment = new MessageApprovalDetailsFragment();
                    break;
                default:
                    return;
            }

            // Only reached from the cases that set both fragment and bundle.
            startFragment(fragment, bundle);
        });

        // Draws the day markers once at startup, using the filter that initView may already have
        // changed.
        refreshSchemeDates();
    }

    @Override
    protected void initView() {
        // An "isCall" argument of 1 replaces the first filter segment with "1", which changes the
        // day query and means the day can no longer trigger a server fetch.
        if (getArguments() != null && getArguments().getInt("isCall") == 1) {
            choise = "1-10-20-30";
        }
        mRefreshListView.setEmptyView(new EmptyView(getActivity(), 0, R.string.empty_text_nocalendardata));
        adapter = new CalenderRecordAdapter(getActivity());
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (!GlobalPreference.getInstance(getContext()).getCalendarSlidingHint()) {
            slidingHintLayout.setVisibility(View.VISIBLE);
        }

        refreshSelectedDateTitle();

        // Both top bar buttons are added here, so calling initView twice would add them twice.
        mTopBar.addRightImageButton(R.drawable.ic_all_add_white, R.id.button_addlist).setOnClickListener(this::onAddClick);
        mTopBar.addRightImageButton(R.drawable.ic_filter, R.id.button_filter).setOnClickListener(this::showScreenSheet);
    }

    @Override
    @OnClick(R.id.text_i_known)
    public void onClick(View v) {
        // Stores the hint flag before hiding the view, so the hint stays hidden on later visits
        // too.
        if (v.getId() == R.id.text_i_known) {
            GlobalPreference.getInstance(getContext()).setCalendarSlidingHint(true);
            slidingHintLayout.setVisibility(View.GONE);
        }
        // Passes every click on to BasicFragment, including the hint tap.
        super.onClick(v);
    }

    /**
     * Moves the calendar to the current day, then reads whatever it reports as selected. It fills
     * both titles and loads that day in mode 0, so an empty day may go to the server.
     */
    private void refreshSelectedDateTitle() {
        mCalendarView.scrollToCurrent();
        Calendar calendar = mCalendarView.getSelectedCalendar();
        StringBuilder s = new StringBuilder();
        if (calendar.isCurrentDay()) {
            s.append("今天·");
        }
        s.append(calendar.getMonth()).append("月").append(calendar.getDay()).append("日");
        slidingTitle.setText(s.toString());
        setTitle2(calendar.getYear() + "年" + calendar.getMonth() + "月");
        loadDayData(calendar, 0);
    }

    /**
     * Runs only from onDayDataLoaded, for an empty local day under the default filter. Every
     * outcome ends in setCalenderData or in a reload of the day.
     */
    private void fetchCalendarFromServer(Calendar calendar) {
        showLoadProgressBar(R.string.text_loading);
        BaseObserver o = new BaseObserver<List<CalendarData>>() {
            @Override
            public void onHandleError(int code, String message) {
                // On failure, today shows all four call counters as 0; any other day hides the
                // counters. The list is emptied in both cases.
                if (calendar.isCurrentDay()) {
                    slidingCallLayout.setVisibility(View.VISIBLE);
                    slidingCallOut1.setText("0");
                    slidingCallOut0.setText("0");
                    slidingCallIn1.setText("0");
                    slidingCallIn0.setText("0");
                } else {
                    slidingCallLayout.setVisibility(View.GONE);
                }
                setCalenderData(new ArrayList<>());
            }

            @SuppressLint("CheckResult")
            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarData>> baseEntity) {
                List<CalendarLabelBean> plans;
                // A missing payload is handled exactly like an error.
                if (baseEntity.getData() == null) {
                    if (calendar.isCurrentDay()) {
                        slidingCallLayout.setVisibility(View.VISIBLE);
                        slidingCallOut1.setText("0");
                        slidingCallOut0.setText("0");
                        slidingCallIn1.setText("0");
                        slidingCallIn0.setText("0");
                    } else {
                        slidingCallLayout.setVisibility(View.GONE);
                    }
                    setCalenderData(new ArrayList<>());
                    return;
                }
                plans = new ArrayList<>();
                List<CalendarData> finalData = baseEntity.getData();
                // With no scheduler given, this subscription runs on the calling thread. So plans
                // is complete before the size check below.
                Flowable.fromIterable(finalData).subscribe(new Consumer<CalendarData>() {
                    @Override
                    public void accept(CalendarData data) throws Exception {
                        CalendarLabelBean c = new CalendarLabelBean();
                        c.setId(data.getCcid());
                        c.setAlertTime(StringUtils.stringToLong(data.getAlert_time()));
                        c.setBegin_time(StringUtils.stringToLong(data.getBegin_time()));
                        c.setStop_time(StringUtils.stringToLong(data.getStop_time()));
                        c.setTitle(data.getTitle());
                        c.setContent(data.getContent());
                        c.setTask_tag(StringUtils.stringToInt(data.getTask_tag()));
                        c.setUserType(StringUtils.stringToInt(data.getUsertype()));
                        c.setCshare(data.getDepartmentid());
                        c.setPshare(data.getPid());
                        c.setTarget_customer(data.getClients_id());
                        c.setRecord(data.getAddress());
                        c.setOperateId(StringUtils.stringToInt(data.getDeletemark()));
                        c.setServiceTime(StringUtils.stringToLong(data.getCtime()));
                        c.setFile1(data.getFile1());
                        c.setDisplayFile(data.getDisplayfile1());
                        // File3 is read only when file2 is present. Display names are joined with
                        // "|", so display names a, b and c give "a|b|c".
                        if (!StringUtils.isEmpty(data.getFile2())) {
                            c.setFile2(data.getFile2());
                            c.displayFile = c.displayFile + "|" + data.getDisplayfile2();
                            if (!StringUtils.isEmpty(data.getFile3())) {
                                c.setFile3(data.getFile3());
                                c.displayFile = c.displayFile + "|" + data.getDisplayfile3();
                            }
                        }
                        c.setType(data.getType());
                        c.setComplete(data.getState());
                        c.setPicture(data.getPicture());
                        // Records whose id is empty or zero are dropped. If all of them are
                        // dropped, the list is cleared instead of saved.
                        if (!StringUtils.isEmptyZero(c.getId()))
                            plans.add(c);
                    }
                });

                if (plans.size() > 0) {
                    // After saving, the day is marked on the calendar and reread from the database
                    // in mode 1. If that read is still empty, it clears the list instead of
                    // calling the server again, so the fetch cannot repeat.
                    DBCalendar.getInstance().insert_CalendarLabelBeans(getContext(), plans);
                    mCalendarView.addSchemeDate(calendar);
                    loadDayDataFrom(CalendarViewFragment.this, calendar, 1);
                } else {
                    setCalenderData(new ArrayList<>());
                }
            }
        };
        // The date is year-month-day without zero padding; month 3, day 5 gives "-3-5" after the
        // year. This is the same format the database queries use.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper()
                .getCalendarData(getContext(), calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(), o);
    }

    /**
     * 根据日期加载对应其日期的数据
     */
    @SuppressLint("CheckResult")
    private void loadDayData(Calendar calendar, int mode) {
        // The database read runs on an IO thread. The result is handled on the main thread because
        // onDayDataLoaded changes views.
        Flowable.create(e -> queryDayLabels(calendar, e), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    onDayDataLoaded(calendar, mode, (List<CalendarLabelBean>) o);
                });
    }

    /**
     * Static entry used by the anonymous observer in fetchCalendarFromServer to reload the day
     * after saving.
     */
    static void loadDayDataFrom(CalendarViewFragment fragment, Calendar calendar, int mode) {
        fragment.loadDayData(calendar, mode);
    }

    private void refreshSchemeDates() {
        // Clears the markers first, so days that no longer match the filter lose their marks
        // before the new set is applied.
        mCalendarView.clearSchemeDate();
        mCalendarView.setSchemeDate(DBCalendar.getInstance().getMarkSchemeDate(choise));
        mCalendarView.update();
    }

    private void queryDayLabels(Calendar calendar, FlowableEmitter e) throws Exception {
        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        // Only the first filter segment is passed, for example "0" for the default "0-10-20-30".
        List<CalendarLabelBean> datas = DBCalendar.getInstance().query_Calender_data(date, choise.split("-")[0]);
        // RxJava 2 rejects null items, so a null result is sent as an empty list.
        e.onNext(datas == null ? new ArrayList() : datas);
        e.onComplete();
    }

    /**
     * Mode 0 means a normal load that may go to the server; mode 1 means a reload after a server
     * save, which never goes to the server again.
     */
    private void onDayDataLoaded(Calendar calendar, int fromMode, List o) throws Exception {
        List<CalendarLabelBean> data = (List<CalendarLabelBean>) o;
        if (data != null && data.size() > 0) {
            setCalenderData(data);
            String[] split = choise.split("-");
            // Call counters are shown only for today, only when the filter has more than one
            // segment, and only when its first segment contains 0 or 1. The four counts fill out1,
            // out0, in1 and in0 in that order.
            if (calendar.isCurrentDay() && split.length > 1 && (split[0].contains("0") || split[0].contains("1"))) {
                String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                long[] size = DBCalendar.getInstance().queryCalenderCurrentDaySize(date, choise);
                slidingCallLayout.setVisibility(View.VISIBLE);
                slidingCallOut1.setText(String.valueOf(size[0]));
                slidingCallOut0.setText(String.valueOf(size[1]));
                slidingCallIn1.setText(String.valueOf(size[2]));
                slidingCallIn0.setText(String.valueOf(size[3]));
                return;
            }
        } else {
            // An empty day under the default filter and in mode 0 goes to the server. Any other
            // filter, or mode 1, just shows the empty list.
            if (fromMode == 0 && choise.equals("0-10-20-30")) {
                fetchCalendarFromServer(calendar);
                return;
            }
            setCalenderData(new ArrayList<>());
            // An empty list for today still shows the counter block, with every count set to 0.
            if (calendar.isCurrentDay()) {
                slidingCallLayout.setVisibility(View.VISIBLE);
                slidingCallOut1.setText("0");
                slidingCallOut0.setText("0");
                slidingCallIn1.setText("0");
                slidingCallIn0.setText("0");
                return;
            }
        }
        // Reached when records exist but the counter rule above is not met. It hides the counters.
        slidingCallLayout.setVisibility(View.GONE);
    }

    private void onAddClick(View v) {
        // Opens the add screen through FragmentJumpUtil with the value 7.
        FragmentJumpUtil.jumpCalendarAddFragment(this,7);
    }

    private void showScreenSheet(View v) {
        // The filter sheet starts from the current filter, and its callback passes the new value
        // into setChoise.
        new CalendarScreenSheet(getContext())
                .setScreen(choise)
                .setScreenCallBack(this::applyChoise).show();
    }

    private void applyChoise(String choise) {
        setChoise(choise);
    }

    public void setCalenderData(List<CalendarLabelBean> datas) {
        // dismiss runs on every list update, including the empty and error paths of a fetch that
        // started with showLoadProgressBar.
        dismiss();
        if (adapter == null){
            // Creates the adapter if this is called before initView has built it.
            adapter = new CalenderRecordAdapter(getContext() == null ? getContext() : getContext());
            mRefreshListView.setAdapter(adapter);
        }
        adapter.setListAndNotifyDataSetChanged(datas);

    }

    /**
     * A new filter redraws the markers and reloads the selected day in mode 0. Under the default
     * filter, an empty day therefore goes to the server.
     */
    public void setChoise(String choise) {
        this.choise = choise;
        RLog.e("setChoise："+choise);
        refreshSchemeDates();
        loadDayData(mCalendarView.getSelectedCalendar(), 0);
    }
}
