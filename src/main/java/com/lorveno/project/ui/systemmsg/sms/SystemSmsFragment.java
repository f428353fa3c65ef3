/*
 * Lists system messages of modular 4 from the local database and reloads them on every onStart and
 * whenever onChanged receives the SYSTEMMESSAGE content string. Loading runs in an AsyncTask: the
 * query happens in the background and the result goes to the adapter on the main thread. Clicking
 * a row with display 1 sends or composes an SMS back to its sender and then clears the flag; any
 * other row opens the SMS detail screen with that message.
 */
package com.lorveno.project.ui.systemmsg.sms;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.systemmsg.SmsAdapter;
import com.lorveno.project.ui.systemmsg.detail.SystemSmsDetailsActivity;
import com.lorveno.project.utils.SmsSender;

import java.io.Serializable;
import java.util.List;

public class SystemSmsFragment extends BaseFragment implements ChangeObserver {

    /**
     * 消息类型
     */
    private int messageType = 4;

    private ListView listView;
    private SmsAdapter adapter;

    public static SystemSmsFragment newInstance() {
        return new SystemSmsFragment();
    }


    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.check_ranking_list);
        listView.setOnItemClickListener(new ItemClickListener());
    }

    @Override
    protected void initData() {
        adapter = new SmsAdapter(getmActivity());
        listView.setAdapter(adapter);
        setTopTitle("短信");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    public void onChanged(String selfChange) {
        // Only this exact string triggers a reload; any other change notice is ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(selfChange)) {
            new LoadMessagesTask().execute("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start launches a fresh task, so returning to the screen re-reads the database.
        new LoadMessagesTask().execute("");
    }

    public class LoadMessagesTask extends AsyncTask<String, Integer, List<SystemReceiver>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SystemReceiver> doInBackground(String... strings) {
            return queryMessages(strings);
        }

        /**
         * The keywords are not used; the result depends only on messageType.
         */
        protected List<SystemReceiver> queryMessages(String... keywords) {
            if (messageType != 0)
                return OtherDbManager.getInstance().getReceiversByModular(messageType);
            else
                return null;
        }

        @Override
        protected void onPostExecute(List<SystemReceiver> systemReceivers) {
            showMessages(systemReceivers);
        }

        protected void showMessages(List<SystemReceiver> messageList) {
            super.onPostExecute(messageList);

            // A null result leaves the adapter's current rows untouched.
            if (messageList != null) {
                adapter.setData3(messageList);
            }
        }
    }


    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The clicked index is shifted down by one before it is used, so row 3 reads adapter
            // item 2.
            int position = i -1;
            // A shifted position equal to the item count matches no item, and the click does
            // nothing.
            if (adapter.getCount() != position) {
                if (((SystemReceiver) adapter.getItem(position)).display == 1) {
                    // If the automatic setting returns true, the SMS is sent directly to the
                    // item's sender with its title; otherwise the composer opens with them filled
                    // in.
                    if(AppSettings.getInstance(getContext().getApplicationContext()).getAutomaticSms(true)) {
                        SmsSender.sendSms(getmActivity(), ((SystemReceiver) adapter.getItem(position)).sender, ((SystemReceiver) adapter.getItem(position)).title);
                    }else {
                        SmsSender.openSmsComposer(getmActivity(), ((SystemReceiver) adapter.getItem(position)).sender, ((SystemReceiver) adapter.getItem(position)).title);
                    }
                    // After either send path, the item is passed to clearDisplay with 0 and its
                    // sysId.
                    OtherDbManager.getInstance().clearDisplay(0, ((SystemReceiver) adapter.getItem(position)).getSysId());
                } else {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the item under the same "SystemReceiver" key that
                    // the notice screen reads.
                    bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position));
                    loadActivity(SystemSmsDetailsActivity.class, bundle);
                }
            }
        }
    }
}
