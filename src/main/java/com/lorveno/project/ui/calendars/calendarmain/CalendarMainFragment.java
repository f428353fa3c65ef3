/*
 * Drives the calendar screen. It builds a month/week calendar widget, a header showing year,
 * month, date and weekday, and a list of labels for the selected day. Date taps, filter changes,
 * database change notifications, resume and returned results all end in a presenter call, which
 * answers through showLabels or showEmpty. Much of the screen state lives in static CellConfig
 * fields that the calendar widget shares: the clicked date, the filter ids, the mode and the
 * scroll positions. onDestroy therefore resets them. The presenter must be attached through
 * setPresenter before initViews runs, because the header update already asks it for today's
 * labels.
 */
package com.lorveno.project.ui.calendars.calendarmain;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.adapter.CalendarItemAdapter;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddLabelActivity;
import com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity;
import com.lorveno.project.ui.calendars.search.CalenderSerachActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.widgets.CalendarsChoiseView;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.widgets.mcalendarview.CellConfig;
import com.lorveno.project.widgets.mcalendarview.listeners.OnDateSelectListener;
import com.lorveno.project.widgets.mcalendarview.listeners.OnMonthScrollListener;
import com.lorveno.project.widgets.mcalendarview.utils.CurrentCalendar;
import com.lorveno.project.widgets.mcalendarview.utils.ExpCalendarUtil;
import com.lorveno.project.widgets.mcalendarview.views.ExpCalendarView;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMainFragment extends BaseFragment implements ChangeObserver, CalendarMainContract.CalendarViewContract, CalendarsChoiseView.CalendarsChoiseListener {
    /**
     * Created in initViews. showLabels creates it itself if it is still null.
     */
    CalendarItemAdapter adapter;
    /**
     * 日历
     **/
    private ExpCalendarView calendarView;
    /**
     * 当前展示的年、月
     **/
    private TextView yearText, monthText;
    /**
     * 当前日期、周
     **/
    private TextView dateText, weekText;
    /**
     * 日程表
     **/
    private EmptyRecyclerView listView;
    /**
     * Stays false until the first calendar change notification reaches onChanged.
     */
    private boolean initialized = false;

    private ImageView drawerImage;
    /**
     * 类型选择界面
     **/
    private CalendarsChoiseView calendarsChoiseView;

    /**
     * Set only through setPresenter or attachPresenter. Most methods call it without a null check.
     */
    private CalendarMainContract.CalendarPresenterContract presenter;

    /**
     * Fills the header from the device clock, then selects today so the list shows today's labels.
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private void updateDateHeader() {
        yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
        monthText.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        dateText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日");
        DateData today = CurrentCalendar.getCurrentDateData();
        // The week value is remapped before it is named: 1 becomes 7 and any other n becomes n -
        // 1, so 2 gives 1 and 7 gives 6.
        weekText.setText(ExpCalendarUtil.number2Week(today.week == 1 ? 7 : today.week - 1));
        presenter.selectDate(CurrentCalendar.getCurrentDateData());
    }

    @Override
    protected void initViews() {
        // Asks the socket service for a calendar download before the views are wired up.
        SocketServiceManager.getInstance().sendCode(GlobalMessageType.NetWorkDownload.CALENDAR);
        calendarView = (ExpCalendarView) findView(R.id.calendar_exp);
        // Filter id changes from the widget arrive in onIdsChanged.
        calendarView.setChangeObserver(this);
        dateText = (TextView) findView(R.id.sliding_title);
        findView(R.id.calender_main_info_list).setOnClickListener(this);
        findView(R.id.calendar_btn_months).setOnClickListener(this);
        findView(R.id.calendar_btn_week).setOnClickListener(this);
        findView(R.id.calendar_btn_now).setOnClickListener(this);
        yearText = (TextView) findView(R.id.calender_main_show_year_text);
        monthText = (TextView) findView(R.id.calender_main_show_month_text);
        weekText = (TextView) findView(R.id.calender_main_show_week_text);

        listView = (EmptyRecyclerView) findView(R.id.calender_main_list);
        // The empty view shows the no-record text whenever the adapter holds no items.
        EmptyView emptyView = new EmptyView(getActivity(), 0, R.string.no_record);
        listView.setEmptyView(emptyView);
        adapter = new CalendarItemAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));


        calendarsChoiseView = (CalendarsChoiseView) findView(R.id.calender_main_choise_layout);
        calendarsChoiseView.setFragment(this);
        findView(R.id.calender_main_show_travel).setOnClickListener(this);

        // Runs after the list and adapter exist, because selecting today ends in showLabels or
        // showEmpty.
        updateDateHeader();

        calendarsChoiseView.setCalendarsChoiseChange(this);

        calendarView.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelected(DateData date) {
                // Uses the same weekday remapping as updateDateHeader. DateData months are already
                // one-based, so the date text uses them as they are.
                weekText.setText(ExpCalendarUtil.number2Week(date.week == 1 ? 7 : date.week - 1));
                dateText.setText(date.year + "年" + date.month + "月" + date.day + "日");
                presenter.selectDate(date);
            }
        }).addOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthChange(int year, int month) {//显示年、月
                yearText.setText(String.valueOf(year));
                monthText.setText(month + "月");

            }

            @Override
            public void onMonthScroll(float positionOffset) {

            }
        });
        drawerImage = (ImageView) findView(R.id.drawerImagegView);

    }

    public void attachPresenter(CalendarMainContract.CalendarPresenterContract p) {
        this.presenter = p;
    }


    @Override
    public void onIdsChanged(String s) {
        // CellConfig.ids is the shared label type filter, read both by the cells and by the
        // presenter's query. The reload passes needSyncData true so it is not skipped for an
        // unchanged date.
        CellConfig.ids = s;
        calendarView.refreshCells();
        presenter.updateDate(CellConfig.clickDate, true);
    }

    @Override
    public void showLabels(List<CalendarLabelBean> labels) {
        // Creates the adapter if a result arrives while it is still null. The activity is
        // preferred as context, otherwise getContext() is used.
        if (adapter != null) {
            adapter.setData4(labels);
        } else {
            Context context = getmActivity();
            adapter = new CalendarItemAdapter(context == null ? getContext() : context);
            listView.setAdapter(adapter);
            adapter.setData4(labels);
        }
    }

    @Override
    protected void initData() {
        setTopTitle(getString(R.string.calendar));

        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                /** 跳转到“创建日程表界面” **/
                Bundle bundle = new Bundle();
                // The add screen receives add_type 7 and user_type 1. nowTime is year-month-day
                // without zero padding, so month 3 day 5 ends in -3-5.
                bundle.putInt("add_type", 7);
                bundle.putInt("user_type", 1);
                bundle.putString("nowTime", CellConfig.clickDate.year + "-" + CellConfig.clickDate.month + "-" + CellConfig.clickDate.day);
                loadActivity(CalendarAddLabelActivity.class, bundle);
            }
        });
        setRightAction(R.drawable.calendar_search_bt, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadActivity(CalenderSerachActivity.class);
            }
        });

        // The adapter must already exist here, since it is dereferenced without a check.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
                // Picks the detail screen from the label's userType. Any value other than 1-4, 8,
                // 10 or 11 leaves target null, and nothing opens.
                CalendarLabelBean bean = (CalendarLabelBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                Class target = null;
                switch (bean.userType) {
                    case 8:
                        // Each system-message type looks up its receiver with a different first
                        // argument. If no receiver is found, the click is ignored.
                        SystemReceiver receiver = OtherDbManager.getInstance().getReceiverBySysIdOrId(3, bean.id);
                        if (receiver != null) {
                            bundle.putSerializable("SystemReceiver", receiver);
                            target = SystemNoticeDetailsActivity.class;
                        } else {
                            return;
                        }
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Labels with task_tag 36 open contact record details instead of calendar
                        // details.
                        if (bean.getTask_tag() == 36) {
                            FeatureNavigator.openContactRecordDetails(getActivity(), bean.getTask_tag(), bean);
                            return;
                        }
                        // The position and the label itself are handed to the details screen.
                        bundle.putInt("position", position);
                        bundle.putSerializable("bean", bean);
                        target = CalendarDetailsActivity.class;
                        break;
                    case 10:
                        SystemReceiver receiver2 = OtherDbManager.getInstance().getReceiverBySysIdOrId(6, bean.id);
                        if (receiver2 != null) {
                            bundle.putSerializable("SystemReceiver", receiver2);
                            target = WorkReportDetailsActivity.class;
                        } else {
                            return;
                        }
                        break;
                    case 11:
                        SystemReceiver receiver1 = OtherDbManager.getInstance().getReceiverBySysIdOrId(5, bean.id);
                        if (receiver1 != null) {
                            bundle.putSerializable("SystemReceiver", receiver1);
                            target = AppRovalDetailsActivity.class;
                        } else {
                            return;
                        }
                        break;
                }
                if (target != null) {
                    loadActivity(target, bundle);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender_main;
    }

    @Override
    public void showEmpty() {
        // Sends an empty list through showLabels, so the adapter is created if needed and the
        // empty view appears.
        showLabels(new ArrayList<CalendarLabelBean>());
    }

    /**
     * Reloads the current clicked date with needSyncData true, which bypasses the presenter's
     * same-date skip.
     */
    public void refreshSelectedDate() {
        presenter.updateDate(CellConfig.clickDate, true);
    }

    @Override
    public void onChanged(String object) {
        // Only changes to the CALENDAR content URI cause a reload. Other URIs are ignored.
        if ("content://com.lorveno.project.db/CALENDAR/".equals(object)) {
            // the first notification only arms the flag, later ones reload the calendar
            if (initialized) {
                calendarView.notifyDataChanged();
                refreshSelectedDate();
            } else {
                initialized = true;
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_layout: {
                Bundle bundle = new Bundle();
                bundle.putString("nowTime", CellConfig.clickDate.year + "-" + CellConfig.clickDate.month + "-" + CellConfig.clickDate.day);
                loadActivity(CalendarAddLabelActivity.class, bundle);
            }
            break;
            case R.id.title_right_action:
                loadActivity(CalenderSerachActivity.class);
                break;
            case R.id.calender_main_show_travel:
            /** 点击跳转到日期选择框 **/
                DialogBuilder.getInstance().withDatePicker(getmActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, while DateData months are one-based.
                        // The calendar jumps to day 1 of the chosen month.
                        calendarView.goToDate(new DateData(year, monthOfYear + 1, 1));
                    }
                }, "", 1).show();
                break;
            case R.id.calendar_btn_months:
                if (!CellConfig.ifMonth) {//转月
                    // If month mode is already on, the tap does nothing. Otherwise the middle
                    // position is saved before the flag flips and switchMode runs.
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    drawerImage.setImageResource(R.drawable.calendar_drawer_up);
                    calendarView.switchMode();
                }
                break;
            case R.id.calendar_btn_week:
                if (CellConfig.ifMonth) {//转周
                    // Mirror of the month button: saves the position into Month2WeekPos, then
                    // switches to week mode.
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    drawerImage.setImageResource(R.drawable.calendar_drawer_down);
                    calendarView.switchMode();
                }
                break;
            case R.id.calender_main_info_list:
                // Toggles between the two modes, with the same steps as the dedicated week and
                // month buttons.
                if (CellConfig.ifMonth) {//转周
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    drawerImage.setImageResource(R.drawable.calendar_drawer_down);
                    calendarView.switchMode();
                } else {//转月
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    drawerImage.setImageResource(R.drawable.calendar_drawer_up);
                    calendarView.switchMode();
                }
                break;
            case R.id.calendar_btn_now:
                // Scrolls the widget back to today, then redraws the header, which also reselects
                // today.
                calendarView.goToToday();
                updateDateHeader();
                break;
            default:
                break;
        }
        // Every click, handled or not, is passed on to the base class.
        super.onClick(view);
    }


    @Override
    public void onDestroy() {
        // CellConfig fields are static and outlive this fragment, so they are reset to their
        // starting values: scroll positions 5000, filter "0" and today as the clicked date.
        CellConfig.Month2WeekPos = 5000;
        CellConfig.Week2MonthPos = 5000;
        CellConfig.w2mPointDate = null;
        CellConfig.m2wPointDate = null;
        CellConfig.ids = "0";
        CellConfig.clickDate = CurrentCalendar.getCurrentDateData();
        // Undoes the registrations made in onStart, then cancels pending presenter work before the
        // base teardown.
        OtherDbManager.deleteRecord(this);
        CalendarLabelManager.unregisterObserver(this);
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(Bundle args, int resultCode) {
        super.onFragmentResult(args, resultCode);
        // Only result codes 2006 and 2008 reload the list. Other codes are ignored.
        if (resultCode == 2006 || resultCode == 2008) {//日程
            refreshSelectedDate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so labels changed on other screens appear.
        refreshSelectedDate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for the change notifications handled in onChanged.
        OtherDbManager.saveRecord(this);
        CalendarLabelManager.registerObserver(this);
    }

    @Override
    public void setPresenter(Object o) {
        // The cast throws ClassCastException if given anything other than a calendar presenter.
        attachPresenter((CalendarMainContract.CalendarPresenterContract) o);
    }
}
