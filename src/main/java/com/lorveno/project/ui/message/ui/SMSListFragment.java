/*
 * Shows the SMS records stored through DBManager_SMS in a pull-to-refresh list. Every load goes
 * through refreshFragmengData: LoadSMSThread runs findAll off the main thread, then onPostExecute
 * hands the list to the adapter and stops the spinner. A load starts on pull-to-refresh or the
 * first time the page becomes visible. Tapping a read record opens SMSDetailFragment; tapping an
 * unread one sends it, marks it read in memory and saves the state on a separate thread.
 */
package com.lorveno.project.ui.message.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.DBManager_SMS;
import com.lorveno.project.ui.message.ui.sms.SMSDetailFragment;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.utils.SMSUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;

import java.util.List;

public class SMSListFragment extends com.lorveno.project.ui.basic.BaseFragment {

    public static final String NOTIFY_FROM = "sms";
    private SwipeRefreshLayout swipeRefresh;
    private ListView mListView;
    private SMSListAdapter adapter;
    /**
     * Static, so it is shared by every instance in the process: once one instance has loaded on
     * becoming visible, later instances skip the automatic load while it stays false.
     */
    public static boolean isFirstLoad = true; //是否为第一次进入加载过

    @Override
    protected int setInflateView() {
        return R.layout.message_sms_fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The base runs initView and then initData, which dereferences swipeRefresh and mListView.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.message_listveiw);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initData() {
        noTitle();
        swipeRefresh.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
        swipeRefresh.setBackgroundColor(Color.TRANSPARENT);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据源
                swipeRefresh.setRefreshing(true);
                // The spinner shown here is turned off in LoadSMSThread.onPostExecute once the
                // list arrives.
                refreshFragmengData();
            }
        });
        adapter = new SMSListAdapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new ListViewOnClickListener());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the page is shown; later visibility changes rely on
        // pull-to-refresh.
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false;
            refreshFragmengData();
        }
    }

    /**
     * 刷新页面
     */
    public void refreshFragmengData() {
        new LoadSMSThread().execute();
    }

    class ListViewOnClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SMSBean sms = (SMSBean) adapter.getItem(position);
            // A read record opens its detail page with the bean under the key "sms"; an unread
            // record is sent instead.
            if (sms.isRead()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sms", sms);
                loadFragment(SMSDetailFragment.class, bundle);
            } else {
                // When the setting_automatic_sms preference is true, sendSMS is used, otherwise
                // doSendSMSTo, both with the record's number and content.
                if (SharedPreferenceUtil.getInstance().getBoolean("setting_automatic_sms")) {
                    SMSUtils.sendSMS(getActivity(), sms.getTophone(), sms.getContent());
                } else {
                    SMSUtils.doSendSMSTo(getActivity(), sms.getTophone(), sms.getContent());
                }
                // The bean is flagged before the database write so the row redraws at once; a
                // second tap on the same record then takes the read branch.
                sms.setRead(true);
                adapter.notifyDataSetChanged();

                new UpdateStateThread(sms.getId(), true).start();//更新短信读取状态线程
            }
        }
    }

    /**
     * 点击列表->点击发送短信->返回页面->更新短信阅读状态
     */
    class UpdateStateThread extends Thread {

        private int smsId;
        private boolean smsReadState;

        public UpdateStateThread(int smsId, boolean smsReadState) {
            this.smsId = smsId;
            this.smsReadState = smsReadState;
        }

        @Override
        public void run() {
            super.run();
            // Nothing reports back to the screen, which relies on the in-memory flag already set.
            DBManager_SMS.getInstance().updateSMSReadState(this.smsId, this.smsReadState);
        }
    }

    /**
     * 获取本地短信线程
     */
    class LoadSMSThread extends AsyncTask<Void, Void, List<SMSBean>> {

        @Override
        protected List<SMSBean> doInBackground(Void... params) {
            return DBManager_SMS.getInstance().findAll();
        }

        @Override
        protected void onPostExecute(List<SMSBean> result) {
            super.onPostExecute(result);
            adapter.setListAndNotifyDataSetChanged(result);
            swipeRefresh.setRefreshing(false);
        }
    }
}
