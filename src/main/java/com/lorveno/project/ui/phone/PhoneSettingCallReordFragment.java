/*
 * Shows one device's call records for a single month. On each start it loads the current month,
 * and picking a year and month in the date dialog loads that month instead. getRecord writes the
 * month label; unless a request is already in flight, it shows a shared loading dialog and
 * requests the records. The success callback rebuilds rcordList from the reply and posts GETCDR to
 * mHandler, which gives the list to a new SipRecordAdapter; onComplete clears the in-flight flag
 * and hides the dialog. The device comes from the "mac" argument, and the credentials are read
 * from shared preferences in initData.
 */
package com.lorveno.project.ui.phone;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.adapter.SipRecordAdapter;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.widgets.GlobalDatePickerDialog;
import com.lorveno.project.widgets.InfoItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PhoneSettingCallReordFragment extends BaseFragment{

    private ListView mListView;
    private String loginId;
    private String verify;
    private String serverTime;
    private String mac;
    /**
     * Filled by the success callback and read by setAdapter; it is created on the first reply,
     * then cleared and refilled for each later one.
     */
    private List<CalendarLabelBean> rcordList;
    private InfoItem infoItem;
    /**
     * True while a record request runs; getRecord sends nothing new until onComplete resets it.
     */
    private boolean isRuning;

    /**
     * Built on the first request in getRecord and reused for every later one.
     */
    private Dialog loadDialog;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because initData registers a listener on the infoItem that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_sip_callrecord;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.share_callrecord_list);
        infoItem= (InfoItem) findViewById(R.id.share_callrecord_time);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this fragment reloads the current month rather
        // than the last month picked.
        setData();
    }

    private void setData() {
        if(getArguments()!=null){
            mac= getArguments().getString("mac");
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            // Calendar.MONTH counts from 0, so adding 1 gives a 1-based month; e.g. March is 2 and
            // becomes 3.
            getRecord(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1);
        }



    }

    /**
     * Receives the GETCDR message posted by the success callback and sets the adapter on this
     * handler's thread instead of inside the network callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalMessageType.PHONE.GETCDR:
                    setAdapter();
                    break;
            }
        }
    };
    private void setAdapter() {
        mListView.setAdapter(new SipRecordAdapter(getActivity(),rcordList));
    }

    @Override
    protected void initData() {
        // The date text cannot be typed into; tapping it opens a year-and-month picker instead.
        infoItem.setContentFocusable(false);
        infoItem.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new GlobalDatePickerDialog().gerCreateDateDialogForYearAndMonth(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,int year,int monthOfYear,int dayOfMonth) {
                        // The picker's month is 0-based like Calendar's, so it gets the same +1
                        // before loading.
                        getRecord(year,monthOfYear+1);
                    }
                },0L,System.currentTimeMillis());
                dialog.show();
            }
        });
        setLeftVisibility();
        setTitle(getString(R.string.phoneset_callrecord));

        // These three stored values are sent with each record request together with mac.
        loginId = SharedPreferenceUtil.getInstance().getString("LOGINID");
        verify = SharedPreferenceUtil.getInstance().getString("VERIFY");
        serverTime = SharedPreferenceUtil.getInstance().getString("ServerTime");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_callrecord_time:
                Dialog dialog = new GlobalDatePickerDialog().gerCreateDateDialogForYearAndMonth(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,int year,int monthOfYear,int dayOfMonth) {
                        getRecord(year,monthOfYear+1);
                    }
                },0L,System.currentTimeMillis());
                dialog.show();
                break;
        }
        super.onClick(v);
    }

    private void getRecord(int year,int month) {

        // Pads the month to two digits for both the label and the request; e.g. month 3 gives "03"
        // and month 11 gives "11".
        String dateText ="";
        if(month <10){
            dateText ="0"+month;
        }else{
            dateText =""+month;
        }
        // The label is written before the in-flight check, so it changes even when the request for
        // that month is not sent.
        infoItem.setContentText(year + "年" + dateText+"月");


        if(!isRuning) {
            isRuning = true;

            if(loadDialog ==null){
                loadDialog = DialogTool.getInstance().showLoadProgressBar(getActivity(), getString(R.string.please_wait)).getDialog();
            }
            loadDialog.show();
            HttpRequestHelper.getDatas(GlobalMessageType.PHONE.GETCDR, HttpRequestParamHelper.getCDR(loginId, verify, serverTime, mac, year+"", dateText, 1), new RequestCallBack<ResultItem>() {
                @Override
                public void onComplete(RequestResopnse<ResultItem> requestResopnse) {
                    // Clears the guard and hides the loading dialog once the request has finished.
                    isRuning = false;
                    if(loadDialog.isShowing()){
                        loadDialog.dismiss();
                    }
                }

                @Override
                public void onScuess(RequestResopnse<ResultItem> requestResopnse) {
                    if (rcordList == null) {
                        rcordList = new ArrayList<>();
                    } else {
                        rcordList.clear();
                    }
                    // Rows are added only when the reply's code check passes; otherwise the list
                    // stays empty and the adapter shows no rows.
                    if (requestResopnse.getResults().getBooleanValue("code", "0")) {
                        List<ResultItem> recordItems = requestResopnse.getResults().getItems("data");
                        for (ResultItem item : recordItems) {
                            CalendarLabelBean bean = new CalendarLabelBean();
                            bean.setId(item.getString("id"));
                            bean.setTitle(item.getString("call"));
                            bean.setBegin_time(item.getLong("starttime"));
                            // The "calltime" value is stored as the stop time.
                            bean.setStop_time(item.getLong("calltime"));
                            bean.setTask_tag(item.getIntValue("cdrtype"));
                            // A recording name is attached only when the "filename" check returns
                            // false; otherwise the bean has no recording.
                            if (!item.getBooleanValue("filename", "0"))
                                bean.setRecord(item.getString("filename"));
                            rcordList.add(bean);
                        }
                    }

                    // Posted after every success, whether or not the code check passed, so the
                    // list view is refreshed with whatever rcordList now holds.
                    mHandler.sendEmptyMessage(GlobalMessageType.PHONE.GETCDR);
                }

                @Override
                public void onError(RequestResopnse<ResultItem> requestResopnse) {

                }
            });
        }
    }


}
