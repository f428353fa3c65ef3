/*
 * Lists the SIP accounts of one phone device and lets the user bind a mobile number to one of
 * them. Each row shows an account, a user name and a number. A row that already has a number is
 * locked and marked bound. Only rows whose sysId equals that of the entry with id 0 get an
 * editable field and a bind button. Pressing it validates the number and sends it through
 * PhoneNetworkUtils; a wrapper handler records the number in mobliePhone and passes the message on
 * to mHandler, which writes it into the id-0 entry and rebuilds the list.
 */
package com.lorveno.project.ui.phone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.PhoneBean;
import com.lorveno.project.logic.bean.PhoneSipBean;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.UtilTool;

public class PhoneSettingShareSipFragment extends BaseFragment{

    private ListView mListView;
    private PhoneBean phoneBean;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_sip_share;
    }

    @Override
    protected void initView() {
        mListView= (ListView) findViewById(R.id.share_sip_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        setData();
    }

    private void setData() {
        if(getArguments()!=null){
            phoneBean= (PhoneBean) getArguments().getSerializable("PhoneBean");
            // The adapter reads phoneBean directly, so it is attached only after the bean has been
            // loaded.
            mListView.setAdapter(new ShareSipAdapter());
        }



    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case GlobalMessageType.PHONE.BINDINGCHILDPHONE:
                    for (PhoneSipBean bean : phoneBean.getSmartPhoneSipList()){
                        if(bean.getId()==0){
                            // mobliePhone holds the number of the BindPhone call this reply
                            // belongs to.
                            bean.setMobilePhone(mobliePhone);
                            break;
                        }
                    }
                    // A fresh adapter redraws every row, so the entry that was just bound shows as
                    // bound and locked.
                    mListView.setAdapter(new ShareSipAdapter());
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        setLeftVisibility();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_layout:
                // Returns the bean, including any number bound here, under the PHONEUPDATA code.
                Bundle bundle = new Bundle();
                bundle.putSerializable("PhoneBean", phoneBean);
                backFragment(bundle, GlobalMessageType.REQUESTCODE.PHONEUPDATA);
                break;
        }
    }

    /**
     * Gives the sysId of the first entry with id 0, or 0 when there is none; e.g. if that entry
     * has sysId 7, every row with sysId 7 counts as bindable.
     */
    private int getBindAccount() {
        for (PhoneSipBean bean :phoneBean.getSmartPhoneSipList()){
            if(bean.getId()==0)
                return bean.getSysId();
        }
        return 0;
    }

    private void BindPhone(final String phone){
        // Numbers that fail the mobile check get a toast and send no request.
        if(UtilTool.isMobile(phone)){
            new PhoneNetworkUtils(GlobalMessageType.PHONE.BINDINGCHILDPHONE, getActivity(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only a bind reply records the number; the message is then passed on
                    // unchanged.
                    if (msg.what == GlobalMessageType.PHONE.BINDINGCHILDPHONE) {
                        mobliePhone = phone;
                    }
                    // Calls mHandler's handleMessage directly, so it runs at once on this
                    // handler's thread instead of being queued again.
                    mHandler.handleMessage(msg);
                }
            },phoneBean.getMac(),phone);
        }else{
            UtilTool.showToast(getActivity(), getString(R.string.phoneshare_sip_mobliephone_error));
        }
    }

    /**
     * Number from the latest bind request, written by the wrapper handler before mHandler reads
     * it.
     */
    String mobliePhone="";
    private class ShareSipAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return phoneBean.getSmartPhoneSipList().size();
        }

        @Override
        public PhoneSipBean getItem(int position)  {
            return phoneBean.getSmartPhoneSipList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are recycled: a new row is inflated and its child views are cached in its tag,
            // and a reused row gets them back from that tag.
            final ViewHandler handler;
            if(view==null) {
                handler = new ViewHandler();
                view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sip_share_item, null);
                handler.id = (TextView) view.findViewById(R.id.share_sip_item_id);
                handler.name = (TextView) view.findViewById(R.id.share_sip_item_name);
                handler.tel = (EditText) view.findViewById(R.id.share_sip_item_tel);
                handler.status = (Button) view.findViewById(R.id.share_sip_item_status);
                view.setTag(handler);
            }else{
                handler  = (ViewHandler) view.getTag();
            }
            handler.id.setText(getItem(position).getAccount());
            handler.name.setText(getItem(position).getUserName());
            handler.tel.setText(getItem(position).getMobilePhone());




            // Every branch sets the button text and both focus flags, because a recycled row may
            // still carry another row's state.
            if(!TextUtils.isEmpty(getItem(position).getMobilePhone())){
                handler.status.setText(getString(R.string.phoneshare_sip_binded));
                handler.tel.setFocusable(false);
                handler.tel.setFocusableInTouchMode(false);
            }else {

                // An unbound row is editable only if it belongs to the bind account; other rows
                // show no button text.
                if(getBindAccount()==getItem(position).getSysId()){
                    handler.status.setText(getString(R.string.phoneshare_sip_bind));
                    handler.tel.setFocusable(true);
                    handler.tel.setFocusableInTouchMode(true);
                }else{
                    handler.status.setText("");
                    handler.tel.setFocusable(false);
                    handler.tel.setFocusableInTouchMode(false);
                }
            }
            // The listener is set on each bind because a reused row gets a new position, and the
            // click checks the bind account again so that other rows do nothing.
            handler.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getBindAccount()== getItem(position).getSysId()){
                        BindPhone(handler.tel.getText().toString().trim());
                    }
                }
            });
            return view;
        }

        private class ViewHandler{
            private TextView id,name;
            private EditText tel;
            private Button status;
        }
    }
}
