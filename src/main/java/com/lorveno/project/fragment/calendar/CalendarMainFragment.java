/*
 * Shows a work calendar: an expandable month/week calendar view above a list of records for the
 * chosen day. Picking a day updates the date labels and calls getDayCalender, which reads that
 * day's rows from the local calendar database on an IO thread. When no rows come back and the
 * filter ids are "0", it fetches the day from the server, stores the result and reads it again.
 * Much of the state sits in static CellConfig fields shared with the calendar widget (view mode,
 * saved positions, clicked date, filter ids), and onDestroy resets them. Database change
 * notifications, the filter chooser and returns from other pages each lead back into
 * getDayCalender.
 */
package com.lorveno.project.fragment.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.fragment.message.approval.MessageApprovalDetailsFragment;
import com.lorveno.project.fragment.message.notice.MessageNoticeDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.CalendarData;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.adapter.CalenderRecordAdapter;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CalendarsChoiseView;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.listeners.OnExpDateClickListener;
import com.lorveno.project.widgets.mcalendarview.listeners.OnMonthScrollListener;
import com.lorveno.project.widgets.mcalendarview.utils.CurrentCalendar;
import com.lorveno.project.widgets.mcalendarview.utils.ExpCalendarUtil;
import com.lorveno.project.widgets.mcalendarview.views.ExpCalendarView;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * describe： 工作日历主界面
 */

public class CalendarMainFragment extends BasicFragment implements CalendarsChoiseView.CalendarsChoiseChange, OnDataChange {
    @BindView(R.id.calendar_exp)
    ExpCalendarView expCalendarView;
    @BindView(R.id.calender_main_show_year_text)
    TextView show_year_text;
    @BindView(R.id.calender_main_show_month_text)
    TextView show_month_text;
    @BindView(R.id.calender_main_show_week_text)
    TextView show_week_text;
    @BindView(R.id.sliding_title)
    TextView sliding_title;
    @BindView(R.id.calender_main_choise_layout)
    CalendarsChoiseView choise_view;
    @BindView(R.id.drawerImagegView)
    ImageView expandIV;
    @BindView(R.id.calender_main_list)
    EmptyRecyclerView mRefreshListView;
    /**
     * Created in initView; setCalenderData recreates it if it is still null.
     */
    CalenderRecordAdapter recordAdapter;
    /**
     * getDayCalender compares new requests against this to skip reloading the same day, and
     * isSelectedDay uses it to decide whether a server reply is still wanted.
     */
    private DateData selectedDate;//当前点击的日期
    /**
     * Set by the first calendar-table notification, which is ignored; only later notifications
     * reload the calendar and the day list.
     */
    private boolean initialChangeSkipped = false;

    @OnClick({R.id.calender_main_info_list, R.id.calendar_btn_months, R.id.calendar_btn_week, R.id.calendar_btn_now, R.id.calender_main_show_travel})
    void OnSalendarClick(View view) {
        // Cases that change the mode save CellConfig.middlePosition as the position to come back
        // to, flip CellConfig.ifMonth and swap the drawer arrow, then fall through to
        // expCalendarView.expand() at the end.
        switch (view.getId()) {
            case R.id.calender_main_info_list://折叠
                // This case toggles: month mode saves the month position and switches to week,
                // otherwise the week position is saved and month is chosen.
                if (CellConfig.ifMonth) {
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    expandIV.setImageResource(R.drawable.calendar_drawer_down);
                } else {
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource(R.drawable.calendar_drawer_up);
                }
                break;
            case R.id.calendar_btn_months://显示月

                // When month mode is already on, it returns before expand(), so nothing changes.
                if (!CellConfig.ifMonth) {
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource(R.drawable.calendar_drawer_up);
                } else {
                    return;
                }
                break;
            case R.id.calendar_btn_week://显示星期
                // The mirror of the month button: it acts only when leaving month mode.
                if (CellConfig.ifMonth) {
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    expandIV.setImageResource(R.drawable.calendar_drawer_down);
                } else {
                    return;
                }
                break;
            case R.id.calendar_btn_now://显示今天
                // Both saved positions go back to 5000 and the clicked date to today; the view is
                // redrawn with notifyData instead of expand, and resetToToday reloads today's
                // list.
                CellConfig.Month2WeekPos = 5000;
                CellConfig.Week2MonthPos = 5000;
                CellConfig.clickDate = CurrentCalendar.getCurrentDateData();
                expCalendarView.notifyData();
                resetToToday();
                return;
            default:
                return;
        }
        expCalendarView.expand();
    }

    @Override
    protected void initData() {
        // Top-bar add button; it passes 7 to FragmentJumpUtil when opening the add-calendar page.
        setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转添加日历页面
                FragmentJumpUtil.jumpCalendarAddFragment(CalendarMainFragment.this, 7);
            }
        });
        // recordAdapter is built in initView, so it must already exist here or this call throws.
        recordAdapter.setOnItemClickListener(new ContactsCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CalendarLabelBean item = recordAdapter.getItem(position);
                // userType picks the target: types 1 to 4 open the calendar detail, and 8, 10 and
                // 11 look up a SystemReceiver in DBOther and open the notice, report or approval
                // detail; any other type does nothing.
                switch (item.userType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (item.getTask_tag() != 36) {      // 不跳转
                            Bundle data = new Bundle();
                            data.putInt("position", position);
                            data.putSerializable("bean", item);
                            FragmentJumpUtil.jumpCalendarDetailFragment(CalendarMainFragment.this, item);
                        }
                        break;
                    case 8:
                        // When no stored receiver matches the record id, the lookup returns null
                        // and the tap is ignored.
                        SystemReceiver scheduleReceiver = DBOther.getInstance().getSystemReceiver(3, item.getId());
                        if (scheduleReceiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", scheduleReceiver);
                            startFragment(new MessageNoticeDetailsFragment(), bundle);
                        }
                        break;
                    case 10:
                        SystemReceiver reportReceiver = DBOther.getInstance().getSystemReceiver(6, item.getId());
                        if (reportReceiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", reportReceiver);
                            startFragment(new MessageReportDetailsFragment(), bundle);
                        }
                        break;
                    case 11:
                        SystemReceiver approvalReceiver = DBOther.getInstance().getSystemReceiver(5, item.getId());
                        if (approvalReceiver != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", approvalReceiver);
                            startFragment(new MessageApprovalDetailsFragment(), bundle);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_main;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarMainFragment.class));
    }

    @Override
    protected void initView() {
        SocketUtils.getInstance().updateSpecifiedData(GlobalMessageType.NetWorkDownload.CALENDAR);

        // The calendar view is initialised before its listeners are set below.
        expCalendarView.init(this);
        mRefreshListView.setEmptyView(new EmptyView(getActivity(), 0, R.string.no_record));
        recordAdapter = new CalenderRecordAdapter(getActivity());
        mRefreshListView.setAdapter(recordAdapter);
        mRefreshListView.setLayoutManager(new LinearLayoutManager(getContext()));
        choise_view.setFragment(this);
        // Runs after the adapter is attached so today's records land in this list; as the first
        // getDayCalender call, it also sets selectedDate.
        resetToToday();

        choise_view.setCalendarsChoiseChange(this);
        expCalendarView.setOnDateClickListener(new OnExpDateClickListener() {
            @Override
            public void onDateChange(final DateData dateData) {
                // DateData.week is shifted before the lookup: 1 becomes 7 and any other value n
                // becomes n-1, so 2 gives 1 and 7 gives 6.
                show_week_text.setText(ExpCalendarUtil.number2Week((dateData.week == 1) ? 7 : dateData.week - 1));
                sliding_title.setText(dateData.year + "年" + dateData.month + "月" + dateData.day + "日");
                // This is an unforced call, so tapping the day already shown does not query again.
                getDayCalender(dateData);
            }
        }).setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthScroll(float positionOffset) {

            }

            @Override
            public void onMonthChange(int year, int month) {
                // Scrolling to another month changes only the year and month labels; the list
                // still shows the selected day.
                show_year_text.setText(year + "");
                show_month_text.setText(month + "月");
            }
        });
    }

    private void resetToToday() {
        // The labels come from the device clock, while the list uses CurrentCalendar's DateData.
        // Calendar.MONTH counts from 0, so the +1 makes March (2) show as 3月.
        show_year_text.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        show_month_text.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        sliding_title.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日");
        DateData currentDate = CurrentCalendar.getCurrentDateData();
        show_week_text.setText(ExpCalendarUtil.number2Week(currentDate.week == 1 ? 7 : currentDate.week - 1));
        getDayCalender(currentDate);
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 2006 and 2008 trigger a reload, and refresh goes through the unforced
        // getDayCalender.
        if (requestCode == 2006 || requestCode == 2008)
            refresh();
    }

    @Override
    public void onChanged(final String uri) {
        // Only the calendar table's URI is handled; notifications from DBOther, which is also
        // registered in onStart, pass through without effect.
        if ("content://com.lorveno.project.db/CALENDAR/".equals(uri)) {//日历数据更新
            if (initialChangeSkipped) {
                // Rebuilds the calendar view's data and forces a reload of the clicked day, since
                // its records may have changed while the date stayed the same.
                expCalendarView.newData();
                getDayCalender(CellConfig.clickDate, true);
            } else {//跳过首次回调
                initialChangeSkipped = true;
            }
        }
    }

    public void getDayCalender(DateData dateData) {
        // Unforced variant: it returns early if the date equals selectedDate.
        getDayCalender(dateData, false);
    }

    /**
     * describe：查询某天的日历记录
     */
    public void getDayCalender(final DateData date, boolean isquest)
    {
        // With isquest false, a date equal to selectedDate in year, month and day returns at once.
        // A second tap on day 5 of month 3 does nothing, while isquest true or day 6 reloads. The
        // first call always proceeds.
        if (null == selectedDate) {
            selectedDate = date;
        } else {
            if (!isquest && selectedDate.day == date.day && selectedDate.month == date.month && selectedDate.year == date.year) {
                return;
            }
        }
        // selectedDate is updated before the asynchronous read starts, so a later unforced call
        // for the same day is skipped even while this read is still running.
        selectedDate = date;
        try {
            Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
                @Override
                public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                    List<CalendarLabelBean> c = null;
                    // The key has no zero padding, so month 3, day 5 ends in "-3-5";
                    // loadCalendarData sends the server the same form.
                    String time = date.year + "-" + date.month + "-" + date.day;
                    // CellConfig.ids limits which calendars are queried. A null result becomes an
                    // empty list, so the subscriber gets a list rather than null.
                    c = DBCalendar.getInstance().query_Calender_data(time, CellConfig.ids);
                    if (null == c)
                        c = new ArrayList<>();
                    // A single value is emitted and onComplete is not called.
                    e.onNext(c);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CalendarLabelBean>>() {
                        @Override
                        public void accept(List<CalendarLabelBean> list) throws Exception {
                            // Called for every result, so it also closes the progress indicator
                            // that loadCalendarData shows before its forced re-read.
                            dismiss();
                            if (list != null && list.size() > 0) {
                                setCalenderData(list);//显示
                            } else {
                                // An empty day triggers a server fetch only when ids is "0", the
                                // value onDestroy restores; with any other filter the list is
                                // cleared.
                                if (CellConfig.ids.equals("0")) {  //去服务端请求
                                    loadCalendarData(date);
                                } else {//显示空
                                    getFaild();
                                }
                            }
                        }
                    });
        } catch (Exception ex) {
            // Only exceptions raised while the stream is set up land here; the query itself runs
            // later on an IO thread.
            RLog.e(ex.getMessage());
        }
    }

    /**
     * describe：向服务端请求某一天的日历
     */
    private void loadCalendarData(final DateData date) {
        // The indicator stays up until dismiss runs on the error, empty or mismatch path, or in
        // the subscriber of the re-read.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<CalendarData>> urlObserver = new BaseObserver<List<CalendarData>>() {
            @Override
            public void onHandleError(int status, String message) {
                dismiss();
                getFaild();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarData>> entity) {
                // A reply without a data list is handled like an error.
                if (entity.getData() == null) {
                    dismiss();
                    getFaild();
                    return;
                }
                List<CalendarLabelBean> beanList = new ArrayList<>();
                // fromIterable with a plain Consumer and no scheduler runs synchronously on this
                // thread, so beanList is complete when the size check below runs.
                Flowable.fromIterable(entity.getData()).subscribe(new Consumer<CalendarData>() {
                    @Override
                    public void accept(CalendarData calendarData) throws Exception {
                        CalendarLabelBean bean = new CalendarLabelBean();
                        bean.setId(calendarData.getCcid());
                        // Times and numeric codes arrive as strings and are converted through
                        // StringUtils.
                        bean.setAlertTime(StringUtils.stringToLong(calendarData.getAlert_time()));
                        bean.setBegin_time(StringUtils.stringToLong(calendarData.getBegin_time()));
                        bean.setStop_time(StringUtils.stringToLong(calendarData.getStop_time()));
                        bean.setTitle(calendarData.getTitle());
                        bean.setContent(calendarData.getContent());
                        bean.setTask_tag(StringUtils.stringToInt(calendarData.getTask_tag()));
                        bean.setUserType(StringUtils.stringToInt(calendarData.getUsertype()));
                        bean.setCshare(calendarData.getDepartmentid());
                        bean.setPshare(calendarData.getPid());
                        bean.setTarget_customer(calendarData.getClients_id());
                        bean.setRecord(calendarData.getAddress());
                        bean.setOperateId(StringUtils.stringToInt(calendarData.getDeletemark()));
                        bean.setServiceTime(StringUtils.stringToLong(calendarData.getCtime()));
                        bean.setFile1(calendarData.getFile1());
                        bean.setDisplayFile(calendarData.getDisplayfile1());
                        // Attachments fill in order: file3 is read only when file2 is non-empty,
                        // and each extra display name is appended after a "|", so names a, b and c
                        // give "a|b|c".
                        if (!StringUtils.isEmpty(calendarData.getFile2())) {
                            bean.setFile2(calendarData.getFile2());
                            bean.displayFile = bean.displayFile + "|" + calendarData.getDisplayfile2();
                            if (!StringUtils.isEmpty(calendarData.getFile3())) {
                                bean.setFile3(calendarData.getFile3());
                                bean.displayFile = bean.displayFile + "|" + calendarData.getDisplayfile3();
                            }
                        }
                        bean.setType(calendarData.getType());
                        bean.setComplete(calendarData.getState());
                        bean.setPicture(calendarData.getPicture());
                        // Records whose id StringUtils.isEmptyZero flags are dropped, so a reply
                        // made only of such records counts as empty below.
                        if (!StringUtils.isEmptyZero(bean.getId()))
                            beanList.add(bean);
                    }
                });
                if (beanList.size() > 0) {
                    // The rows are stored first so the forced getDayCalender below can read them
                    // back through the same filtered query.
                    DBCalendar.getInstance().insert_CalendarLabelBeans(getContext(), beanList);
                    // This must be forced. When selectedDate still equals this date, an unforced
                    // call would return without re-reading the rows just inserted.
                    if (isSelectedDay(date)) {
                        getDayCalender(date, true);
                    } else {
                        // Another day was picked in the meantime; the fetched rows stay stored and
                        // only the progress indicator is closed.
                        dismiss();
                    }
                } else {
                    dismiss();
                    getFaild();
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCalendarData(getContext(), date.year + "-" + date.month + "-" + date.day, urlObserver);
    }

    private boolean isSelectedDay(DateData date) {
        // Compares year, month and day only, matching the check in getDayCalender.
        return selectedDate != null && selectedDate.day == date.day && selectedDate.month == date.month && selectedDate.year == date.year;
    }

    @Override
    public void onDestroy() {
        // The static CellConfig state outlives this fragment, so it is reset here: positions to
        // 5000, point dates to null, ids to "0" and the clicked date to today.
        CellConfig.Month2WeekPos = 5000;
        CellConfig.Week2MonthPos = 5000;
        CellConfig.w2mPointDate = null;
        CellConfig.m2wPointDate = null;
        CellConfig.ids = "0";
        CellConfig.clickDate = CurrentCalendar.getCurrentDateData();
        // Removes the observers that onStart registers.
        DBOther.unregisterObserver(this);
        DBCalendar.unregisterObserver(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here makes onChanged receive database change URIs while the fragment is
        // alive.
        DBOther.registerObserver(this);
        DBCalendar.registerObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the clicked day on every return to the foreground, through the unforced path.
        refresh();
    }

    public void refresh() {
        getDayCalender(CellConfig.clickDate);
    }

    public void getFaild() {
        // An empty list clears the records shown for the day.
        setCalenderData(new ArrayList<CalendarLabelBean>());
    }


    /**
     * describe：设置选中时间的日历列表
     */
    public void setCalenderData(List<CalendarLabelBean> list) {
        // Recreates the adapter lazily when none exists yet and attaches it before the list is
        // set.
        if (recordAdapter == null) {
            Context context = getContext();
            recordAdapter = new CalenderRecordAdapter(context == null ? getContext() : context);
            mRefreshListView.setAdapter(recordAdapter);
        }
        recordAdapter.setListAndNotifyDataSetChanged(list);
    }

    /**
     * describe：处理选择视图的逻辑
     */
    @Override
    public void setChoise(String ids) {
        // New filter ids change both the calendar view data and the day's records. The reload is
        // forced because the clicked date itself has not changed.
        CellConfig.ids = ids;
        expCalendarView.notifyData();
        getDayCalender(CellConfig.clickDate, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same jump as the top-bar add button in initData; super.onClick runs afterwards for
            // every click.
            case R.id.title_right_layout:
                FragmentJumpUtil.jumpCalendarAddFragment(this, 7);
                break;
        }
        super.onClick(v);
    }
}
