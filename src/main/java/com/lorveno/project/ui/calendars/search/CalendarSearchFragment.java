/*
 * Search screen for calendar entries: the user picks start and end dates, types a keyword and
 * filters by calendar through CalendarsChoiseView. Results are fetched page by page and shown in a
 * pull-up-to-load list. loadCalendarData relies on the adapter and disposables created in
 * initData. It compares the on-screen inputs with the criteria last sent and restarts at page 1 on
 * any change. Its observer turns server items into CalendarLabelBeans until the page-count item
 * appears, and tapping a row opens a detail screen chosen by the bean's userType.
 */
package com.lorveno.project.ui.calendars.search;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.adapter.CalendarItemAdapter;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.CalendarsChoiseView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.commonrecyclerview.OnItemClickListener;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日程搜索
 */
public class CalendarSearchFragment extends BaseFragment implements CalendarsChoiseView.CalendarsChoiseListener{

    private TextView startDateView;
    private TextView endDateView;
    private EditText searchBox;
    private PullRefreshRecyclerView listView;
    private CalendarItemAdapter adapter;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * A page with exactly this many server items (the page-count item aside) enables loading the
     * next page.
     */
    private final int pageSize = 50;
    /**
     * Calendar filter last reported by choiseView. lastCalendarId holds the one actually sent, and
     * a difference between them restarts the search.
     */
    private String selectedCalendarId = "0";
    /**
     * 1-based page to request next. It advances only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * These start empty, so the dates set in initView make the first load count as a new search.
     */
    private String startDate="",searchKeyword="",endDate="";
    private CalendarsChoiseView choiseView;
    private String lastCalendarId="0";
    public static CalendarSearchFragment newInstance(){
        return new CalendarSearchFragment();
    }


    @Override
    protected void initView() {
        startDateView = (TextView) findView(R.id.calender_serach_start);
        endDateView = (TextView) findView(R.id.calender_serach_end);
        searchBox = (EditText) findView(R.id.contact_search_box);
        listView = (PullRefreshRecyclerView) findView(R.id.calender_serach_list);
        choiseView = (CalendarsChoiseView) findView(R.id.calender_serach_choise);
        choiseView.setCalendarsChoiseChange(this);
        findView(R.id.calender_serach_sub).setOnClickListener(this);
        Calendar calendar = Calendar.getInstance();
        // The default range is the whole current month. The month is not zero-padded, so March
        // gives "Y-3-01" through "Y-3-31", the last day coming from getActualMaximum.
        startDateView.setText(calendar.get(Calendar.YEAR) + "-" +(calendar.get(Calendar.MONTH) + 1) + "-01");
        endDateView.setText(calendar.get(Calendar.YEAR) + "-" +(calendar.get(Calendar.MONTH) + 1) + "-" + calendar.getActualMaximum(Calendar.DATE));
    }

    private void refresh(){
        // Forces page 1 even when the criteria are unchanged, so resubmitting the same search
        // reloads from the start.
        pageIndex = 1;
        loadCalendarData();
    }

    private void loadCalendarData(){
        // 搜索条件改变时从第一页重新加载
        if(!searchKeyword.equals(searchBox.getText().toString()) || !startDate.equals(startDateView.getText().toString())
                || !endDate.equals(endDateView.getText().toString()) || !lastCalendarId.equals(selectedCalendarId)){
            pageIndex = 1;
            startDate = startDateView.getText().toString();
            endDate = endDateView.getText().toString();
            searchKeyword = searchBox.getText().toString();
            lastCalendarId = selectedCalendarId;
            // Hides the filter and clears the list while the new search loads. Only a successful
            // response shows the filter again.
            choiseView.setVisibility(View.GONE);
            adapter.setData4(null);
        }

        BaseObserver<List<CalendarLabelResult>> observer = new BaseObserver<List<CalendarLabelResult>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<CalendarLabelResult>> objectBaseEntity) {
                // Stops the refresh indicator whatever the result code.
                listView.finishRefresh();
                // A non-zero code or null data leaves the list and paging state as they are.
                if(objectBaseEntity.getCode() == 0 && objectBaseEntity.getData() != null){
                    List<CalendarLabelBean> result = new ArrayList<>();
                    int served = 0;
                    for(CalendarLabelResult item:objectBaseEntity.getData()){
                        // An item with a non-zero totalpage ends the entries, and the loop stops
                        // there, so anything after it is ignored.
                        if(item.getTotalpage() == 0){
                            served++;
                            CalendarLabelBean bean = new CalendarLabelBean();
                            // Uses ccid as the id when present, otherwise the item id.
                            bean.id = AppStringUtils.isEmpty(item.getCcid())?item.getId():item.getCcid();
                            bean.alertTime = AppStringUtils.toLong(item.getAlert_time());
                            bean.begin_time = AppStringUtils.toLong(item.getBegin_time());
                            bean.stop_time = AppStringUtils.toLong(item.getStop_time());
                            bean.setTitle(item.getTitle());
                            bean.content = item.getContent();
                            bean.task_tag = AppStringUtils.toInt(item.getTask_tag());
                            bean.userType = AppStringUtils.toInt(item.getUsertype());
                            bean.cshare = item.getDepartmentid();
                            bean.pshare = item.getPid();
                            bean.target_customer = item.getClients_id();
                            bean.setRecord(item.getAddress());
                            bean.operateId = item.getDELETEMARK();
                            // Entries with userType 0 are counted in served but not shown.
                            if(bean.userType != 0)
                                result.add(bean);
                        }else {
                            break;
                        }
                    }
                    choiseView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list, while later pages append to the adapter's list in
                    // place and then notify.
                    if(pageIndex == 1){
                        adapter.setData4(result);
                    }else {
                        adapter.getData().addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                    // All server items before the page-count item are counted, so dropped entries do
                    // not end paging early.
                    if(served == pageSize){
                        // Example: 50 items served on page 1 give pageIndex 2 and enable pull-up.
                        // With 37 served, loading more is disabled and pageIndex stays.
                        pageIndex += 1;
                        listView.setRefresh(true);
                    }else {
                        listView.setRefresh(false);
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                listView.finishRefresh();
                ToastUtil.showDefaultToast(msg);
            }
        };
        // Sends the criteria captured above, not the live view text. The observer goes into
        // disposables so that onDestroy cancels a pending request.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().get_Calendar_Datas(getContext(),0L,pageIndex,"",startDate,endDate,lastCalendarId,pageSize,searchKeyword,"",observer);
        disposables.add(observer);
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.title_calendar_search);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        adapter = new CalendarItemAdapter(getmActivity());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.no_record), Gravity.CENTER);
        listView.setAdapter(adapter);
        listView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {

            }

            @Override
            public void onPullUpRefresh() {
                // Requests pageIndex, which was already advanced after the last full page.
                loadCalendarData();
            }
        });
        // Load-more stays off until a full page has arrived.
        listView.setRefresh(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
                CalendarLabelBean calendarLabelBean = (CalendarLabelBean) adapter.getData().get(position);
                Bundle bundle;
                SystemReceiver receiver;
                // 按条目类型打开对应的详情页
                switch (calendarLabelBean.userType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putSerializable("bean", calendarLabelBean);
                        loadActivity(CalendarDetailsActivity.class, bundle);
                        break;
                    case 11:
                        receiver = OtherDbManager.getInstance().getReceiverBySysIdOrId(5,calendarLabelBean.id);
                        if(receiver != null){
                            bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", receiver);
                            loadActivity(AppRovalDetailsActivity.class, bundle);
                        }
                        break;
                    case 10:
                        receiver = OtherDbManager.getInstance().getReceiverBySysIdOrId(6,calendarLabelBean.id);
                        if(receiver != null){
                            bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", receiver);
                            loadActivity(WorkReportDetailsActivity.class, bundle);
                        }
                        break;
                    case 8:
                        receiver = OtherDbManager.getInstance().getReceiverBySysIdOrId(3,calendarLabelBean.id);
                        if(receiver != null){
                            bundle = new Bundle();
                            bundle.putSerializable("SystemReceiver", receiver);
                            loadActivity(SystemNoticeDetailsActivity.class, bundle);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_serach;
    }


    @Override
    public void onClick(View v) {
        // Closes the soft keyboard before a date picker opens or a search starts.
        KeyboardUtils.hideKeyboard(getmActivity(), getmActivity().getCurrentFocus());
        switch (v.getId()){
            case R.id.calender_serach_start:
                DialogBuilder.getInstance().withDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are 0-based, hence month + 1. The text keeps the
                        // unpadded format used in initView.
                        startDateView.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, startDateView.getText().toString().trim(), 0).show();
                break;
            case R.id.calender_serach_end:
                // The end picker opens only once a start date exists, because its choice is
                // checked against that date.
                if(!AppStringUtils.isEmpty(startDateView.getText().toString())) {
                    DialogBuilder.getInstance().withDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            long s = DateTimeUtils.parseDayToMillis(year + "-" + (month + 1) + "-" + day);
                            long d = DateTimeUtils.parseDayToMillis(startDateView.getText().toString());
                            // The end must be strictly after the start, so choosing the same day
                            // as the start also shows the toast.
                            if(s <= d){
                                ToastUtil.showDefaultToast("结束时间要大于开始时间");
                            }else {
                                endDateView.setText(year + "-" + (month + 1) + "-" + day);
                            }
                        }
                    }, endDateView.getText().toString().trim(), 0).show();
                }else {
                    ToastUtil.showDefaultToast("请先选择开始时间");
                }
                break;
            case R.id.calender_serach_sub:
                // Search button: restart at page 1 with the current inputs.
                refresh();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onCalendarsChanged(String result) {
        // Loads at once. The new id differs from lastCalendarId, so loadCalendarData restarts at
        // page 1.
        selectedCalendarId = result;
        loadCalendarData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposables is null if initData never ran.
        if(disposables != null){
            disposables.dispose();
        }
    }
}
