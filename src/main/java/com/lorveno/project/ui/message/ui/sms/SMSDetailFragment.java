/*
 * Shows the details of one SMS. The header holds the message's nickname and phone fields, and the
 * message itself is the only row of a list. The message arrives as a serialized SMSBean in the
 * fragment arguments and is read before the base class builds the screen. initData then sets the
 * title, fills the header, attaches an SMSDetailAdapter and configures the pull-down wrapper
 * around the list.
 */
package com.lorveno.project.ui.message.ui.sms;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.DBManager_SMS;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.ui.message.ui.chatting.base.ECPullDownView;
import com.lorveno.project.ui.message.ui.chatting.base.OnListViewBottomListener;
import com.lorveno.project.ui.message.ui.chatting.base.OnListViewTopListener;
import com.lorveno.project.ui.message.ui.chatting.base.OnRefreshAdapterDataListener;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;

import java.util.ArrayList;
import java.util.List;

/*短信详情Fragment*/
public class SMSDetailFragment extends BaseFragment {

    private TextView name;
    private TextView phone;
    private ListView mListveiw;
    private SMSDetailAdapter adapter;
    private ECPullDownView mECPullDownView;
    private SMSBean sms;

    @Override
    protected int setInflateView() {
        return R.layout.message_sms_detail_fragment;
    }

    /**
     * Shows one SMS passed in the arguments under the key "sms". The base then runs initView and
     * initData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This read must happen before super.onActivityCreated because initData, which the base
        // runs from there, needs sms. If the arguments or the "sms" key are missing, sms stays
        // null and initData stops at its guard.
        Bundle bundle = getArguments();
        if (bundle != null) {
            sms = (SMSBean) bundle.getSerializable("sms");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        name = (TextView) findViewById(R.id.name);
        phone = (TextView) findViewById(R.id.phone);
        mListveiw = (ListView) findViewById(R.id.chatting_history_lv);
        mECPullDownView = (ECPullDownView) findViewById(R.id.chatting_pull_down_view);
    }

    @Override
    protected void initData() {
        // Without the argument a toast is shown and nothing is bound, because the rest
        // dereferences sms.
        if (sms == null) {
            ToastUtil.showMessage("数据错误了...");
            return;
        }
        setTitle("短信");
        setLeftVisibility();
        name.setText(sms.getNickName());
        phone.setText(sms.getTophone());
        // The adapter is created and attached before getData pushes data into it; in the other
        // order getData would dereference a null adapter.
        adapter = new SMSDetailAdapter(getActivity());
        mListveiw.setAdapter(adapter);
        // mECPullDownView is assigned by initView, which the base runs before initData, so it is
        // set by this point.
        initECPullDownView();
        getData();
    }

    /**
     * Wraps the single argument message in a one-element list and passes it to the adapter, so the
     * list shows exactly that message as its only row.
     */
    public void getData() {
        List<SMSBean> list = new ArrayList<>();
        list.add(sms);
        adapter.setListAndNotifyDataSetChanged(list);
    }

    private void initECPullDownView() {
        // The three listeners attached below are instance fields whose initializers run when the
        // fragment is constructed, so they are non-null here.
        mECPullDownView.setTopViewInitialize(true);
        mECPullDownView.setIsCloseTopAllowRefersh(false);
        mECPullDownView.setHasbottomViewWithoutscroll(false);
        mECPullDownView.setOnRefreshAdapterDataListener(mOnRefreshAdapterDataListener);
        mECPullDownView.setOnListViewTopListener(mOnListViewTopListener);
        mECPullDownView.setOnListViewBottomListener(mOnListViewBottomListener);
    }

    private OnRefreshAdapterDataListener mOnRefreshAdapterDataListener = new
            OnRefreshAdapterDataListener() {

                @Override
                public void refreshData() {

                }
            };
    private OnListViewTopListener mOnListViewTopListener = new OnListViewTopListener() {
        @Override
        public boolean getIsListViewToTop() {
            return false;
        }
    };

    private OnListViewBottomListener mOnListViewBottomListener = new
            OnListViewBottomListener() {

                @Override
                public boolean getIsListViewToBottom() {
                    return false;
                }
            };

    class LoadSMSThread extends AsyncTask<Void, Void, List<SMSBean>> {

        @Override
        protected List<SMSBean> doInBackground(Void... params) {
            return DBManager_SMS.getInstance().pagingFindByPhone(sms.getTophone());
        }

        @Override
        protected void onPostExecute(List<SMSBean> result) {
            super.onPostExecute(result);
            Log.i("deng", "--------------------------------result:" + result.size());
            adapter.setListAndNotifyDataSetChanged(result);
        }
    }
}
