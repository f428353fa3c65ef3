/*
 * Shows the contacts of one device, chosen by the "mac" argument, in the same list layout the
 * call-record screen uses. Each start calls getContacts; unless a request is already in flight, it
 * shows a shared loading dialog and sends a contact-list request with the stored credentials. The
 * success callback resets rcordList and posts GETCONTACTLIST to mHandler, which gives the list to
 * a new SipRecordAdapter. onComplete clears the in-flight flag and hides the dialog.
 */
package com.lorveno.project.ui.phone;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.lorveno.project.widgets.InfoItem;

import java.util.ArrayList;
import java.util.List;

public class PhoneSettingContactsFragment extends BaseFragment{

    private ListView mListView;
    private String loginId;
    private String verify;
    private String serverTime;
    private String mac;
    private List<CalendarLabelBean> rcordList;
    private InfoItem infoItem;
    /**
     * Guards getContacts: set before a request is sent and cleared in onComplete.
     */
    private boolean isRuning;

    private Dialog loadDialog;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
        // The shared layout includes the month field used by call records; it is hidden here
        // because contacts are not chosen by date.
        infoItem.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the fragment requests the list again.
        setData();
    }

    private void setData() {
        if(getArguments()!=null){
            mac= getArguments().getString("mac");

            getContacts();
        }



    }

    /**
     * Sets the adapter on this handler's thread once the success callback posts GETCONTACTLIST.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GlobalMessageType.PHONE.GETCONTACTLIST:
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

        setLeftVisibility();
        setTitle(getString(R.string.phoneset_contacts));

        // Read on each initData and sent with mac on every contact request.
        loginId = SharedPreferenceUtil.getInstance().getString("LOGINID");
        verify = SharedPreferenceUtil.getInstance().getString("VERIFY");
        serverTime = SharedPreferenceUtil.getInstance().getString("ServerTime");
    }

    private void getContacts() {


        if (!isRuning) {
            isRuning = true;

            if (loadDialog == null) {
                // Built on the first request and reused afterwards.
                loadDialog = DialogTool.getInstance().showLoadProgressBar(getActivity(), getString(R.string.please_wait)).getDialog();
            }
            loadDialog.show();

            HttpRequestHelper.getDatas(GlobalMessageType.PHONE.GETCONTACTLIST, HttpRequestParamHelper.getContactList(loginId, verify,serverTime,mac), new RequestCallBack<ResultItem>() {
                @Override
                public void onComplete(RequestResopnse<ResultItem> requestResopnse) {
                    isRuning = false;
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }

                @Override
                public void onScuess(RequestResopnse<ResultItem> requestResopnse) {
                    // Keeps one list object across replies and empties it before each refresh.
                    if (rcordList == null) {
                        rcordList = new ArrayList<>();
                    } else {
                        rcordList.clear();
                    }
                    requestResopnse.getResults().getBooleanValue("code", "0");

                    mHandler.sendEmptyMessage(GlobalMessageType.PHONE.GETCONTACTLIST);
                }

                @Override
                public void onError(RequestResopnse<ResultItem> requestResopnse) {

                }
            });
        }

    }


}
