/*
 * Lists stored system messages and reloads them each time the fragment starts or the data layer
 * reports a change to the system-message content URL. Each load runs the database query on an
 * AsyncTask and hands the result to the adapter on the main thread. Tapping a row either sends its
 * text to its sender and updates that message's stored record, or opens MessageSmsDetailsFargment
 * with the message as its argument.
 */
package com.lorveno.project.fragment.message.sms;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.MessageSmsAdapter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.SmsSender;

import java.io.Serializable;
import java.util.List;

public class MessageSmsFragment extends BasicFragment implements OnDataChange {
    /**
     * Passed to the database query; a value of 0 skips the query entirely.
     */
    private int limit = 4;
    @BindView(R.id.check_ranking_list)
    ListView mListView;
    private MessageSmsAdapter adapter;

    @Override
    protected void initData() {
        adapter = new MessageSmsAdapter(getContext());
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        mListView.setOnItemClickListener(new ListViewOnClickListener());
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageSmsFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    public void onChanged(String url) {
        // Only this exact URL string triggers a reload; changes reported for any other URL are
        // ignored.
        if ("content://com.lorveno.project.db/SYSTEMMESSAGE/".equals(url)) {
            new getMessageAsyncTask().execute("");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start means the list picks up changes made while the fragment was not
        // showing.
        new getMessageAsyncTask().execute("");
    }

    public class getMessageAsyncTask extends AsyncTask<String, Integer, List<SystemReceiver>> {
        @Override
        protected List<SystemReceiver> doInBackground(String... voids) {
            // With limit 0 the task returns null, and onPostExecute then leaves the current list
            // untouched.
            if (limit != 0) {
                return DBOther.getInstance().getSystemReceiver(limit);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SystemReceiver> result) {
            super.onPostExecute(result);
            if (result == null)
                return;
            adapter.setListAndNotifyDataSetChanged(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    class ListViewOnClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click position is shifted down by one before the adapter is indexed, so position
            // 1 maps to item 0. The item is used only when the shifted index differs from the
            // adapter count.
            position = position - 1;
            if (adapter.getCount() != position) {
                // Items with display 1 are sent straight from the list, using the same preference
                // choice as the details screen. setSystemReceiverSize is then called with 0 and
                // the item's system id. Any other display value opens the details screen instead.
                if (((SystemReceiver) adapter.getItem(position)).display == 1) {
                    boolean automaticSms = GlobalPreference.getInstance(getContext()).getAutomaticSms(true);
                    if (automaticSms) {
                        SmsSender.sendSms(getContext(), ((SystemReceiver) adapter.getItem(position)).sender, ((SystemReceiver) adapter.getItem(position)).title);
                    } else {
                        SmsSender.openSmsComposer(getContext(), ((SystemReceiver) adapter.getItem(position)).sender, ((SystemReceiver) adapter.getItem(position)).title);
                    }
                    DBOther.getInstance().setSystemReceiverSize(0, ((SystemReceiver) adapter.getItem(position)).getSysId());
                } else {
                    Bundle bundle = new Bundle();
                    // The message goes in under "SystemReceiver", the key the details fragment
                    // reads it back from.
                    bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position));
                    startFragmentWithArguments(new MessageSmsDetailsFargment(), bundle);
                }
            }

        }

    }
}
