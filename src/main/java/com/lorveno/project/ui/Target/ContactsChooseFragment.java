/*
 * Fragment that lets the user pick a customer or a personal contact and sends that contact's vCard
 * as a text message to the chat recipient. Only the client and personal entries are shown and
 * clickable. Each opens ContactsClientRadioFragment with a type code (1 or 3) and an empty
 * preselection. The picked contact comes back through onFragmentResult as a "pShare" id string.
 * That id is resolved against the local user database, then the message is built and sent, and the
 * fragment closes.
 */
package com.lorveno.project.ui.Target;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.ui.chatting.IMChattingHelper;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.SettingItem;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 选择联系人并将其名片发送给聊天对象
 */
public class ContactsChooseFragment extends BaseFragment {
    private SettingItem company;// 企业通讯录
    private SettingItem client;// 我的客户
    private SettingItem personal;// 我的联系人
    private SettingItem maillist;
    private LinearLayout search_layout;

    /**
     * Chat target id, read from the "recipients" argument.
     */
    private String recipient;

    @Override
    protected int setInflateView() {
        return R.layout.activity_contacts;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here, or this line throws.
        recipient = getArguments().getString("recipients");
        initView();
        initData();
    }

    @Override
    protected void initView() {
        company = (SettingItem) findViewById(R.id.contacts_company);
        client = (SettingItem) findViewById(R.id.contacts_client);
        personal = (SettingItem) findViewById(R.id.contacts_personal);
        maillist = (SettingItem) findViewById(R.id.contacts_maillist);
        search_layout = (LinearLayout) findViewById(R.id.activity_search_box);
        // The search box, company directory and mail list entries are hidden, so only the two
        // pickable lists remain.
        search_layout.setVisibility(View.GONE);
        company.setVisibility(View.GONE);
        maillist.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        client.setOnClickListener(this);
        personal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.contacts_client:// 我的客户
                bundle = new Bundle();
                bundle.putInt("Type", 1);
                // An empty pShare means no user is preselected in the radio list.
                bundle.putString("pShare", "");
                loadFragment(ContactsClientRadioFragment.class, bundle);
                break;
            case R.id.contacts_personal:// 我的联系人
                bundle = new Bundle();
                bundle.putInt("Type", 3);
                bundle.putString("pShare", "");
                loadFragment(ContactsClientRadioFragment.class, bundle);
                break;
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        // Nothing is sent when the bundle is null or the id matches no contact; a null pShare
        // would throw at startsWith.
        if (bundle != null) {
            String pShare = bundle.getString("pShare");
            UserInfoBean user;
            // A "000" prefix marks a local system id: "000" followed by "57" is looked up as local
            // id "57", and any other string is looked up as a server id.
            if (pShare.startsWith("000")) {
                user = DBManager_UserInfo.getInstance().getContactByLocalId(pShare.substring(3, pShare.length()));
            } else {
                user = DBManager_UserInfo.getInstance().getContactByServerId(pShare);
            }
            if (user != null) {
                ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
                msg.setTo(recipient);
                // The contact's vCard, converted to a string, becomes the text body, and the user
                // data "card" is attached to the message.
                ECTextMessageBody msgBody = new ECTextMessageBody(VcardAnalysisUtils.getVcardString(user.getVcard()));
                msg.setUserData("card");
                msg.setBody(msgBody);
                try {
                    IMChattingHelper.sendECMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                backFragment();
            }
        }
    }
}
