/*
 * Builds the contacts tab. initData fills a grouped list whose entries depend on the account type
 * and CRM flags. When CRM is on, it also fills a recycler of recent clients, which loadLatelyData
 * reads from DBContacts through a background observable. The fragment listens for clicks on every
 * list entry and dispatches them by view id in onClick. It also observes DBContacts: initListeners
 * registers it and onDestroy removes it, so user-info changes and each onResume refresh the recent
 * list. A top-bar menu sends a business card by fetching bind info from the server, then either
 * launching a mini program or sharing one with a compressed thumbnail.
 */
package com.lorveno.project.fragment.home;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.fragment.adapter.ContactsUserInfoAdapter;
import com.lorveno.project.fragment.contacts.ContactsClientFragment;
import com.lorveno.project.fragment.contacts.ContactsClientShareFragment;
import com.lorveno.project.fragment.contacts.ContactsCompanyFragment;
import com.lorveno.project.fragment.contacts.ContactsMobileFragment;
import com.lorveno.project.fragment.contacts.ContactsPersonalFragment;
import com.lorveno.project.fragment.contacts.ContactsTeamClientFragment;
import com.lorveno.project.fragment.contacts.add.ContactsClientAddFragment;
import com.lorveno.project.fragment.contacts.cm.ContactsCompanyManagementFragment;
import com.lorveno.project.fragment.contacts.search.ContactsSearchFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.WxBindInfo;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalOverflowView;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 通讯录
 */
public class ContactsFragment extends BasicFragment implements OnDataChange {


    @BindView(R.id.tab_contacts_group)
    RUIGroupListView mGroupListView;
    @BindView(R.id.tab_contacts_recycler_hint)
    TextView mHintTextView;
    @BindView(R.id.tab_contacts_recycler)
    RecyclerView mRecyclerView;

    /**
     * Created in initData only when CRM is open and null otherwise, so loadLatelyData and
     * onChanged skip their work until it exists.
     */
    private ContactsUserInfoAdapter userInfoAdapter;
    /**
     * Kept as a field, unlike the other items, so onClick can clear the red dot that initData may
     * set on it.
     */
    RUICommonListItemView clientItemView;

    /**
     * Shares a mini-program card into a chat session, using the thumbnail bytes produced by
     * bitmap2Bytes on the worker thread in sendBusinessCard. Every other field of the message
     * comes from the server's WxBindInfo.
     */
    private void sendMiniProgram(IWXAPI api, WxBindInfo info, byte[] thumbBytes) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = info.getWebpageUrl(); // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = info.getUserName();
        miniProgramObj.path = info.getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = info.getTitle();                    // 小程序消息title
        msg.description = info.getDescription();               // 小程序消息desc
        msg.thumbData = thumbBytes;                      // 小程序消息封面图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话

        api.sendReq(req);
    }

    /**
     * Fetches bind info for the stored account and user id, then picks one of two paths in the
     * success callback depending on isBinding.
     */
    private void sendBusinessCard() {
        BaseObserver<WxBindInfo> observability = new BaseObserver<WxBindInfo>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(final BaseEntity<WxBindInfo> entity) {
                final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                // An isBinding of 0 launches the mini program directly and needs no image. Any
                // other value takes the share path, which must load and compress a thumbnail
                // first.
                if (entity.getData().getIsBinding() == 0) {
                    // 未绑定时直接拉起小程序
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = entity.getData().getUserName(); // 小程序原始id
                    req.path = entity.getData().getPath();                  // 拉起小程序页面的路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    api.sendReq(req);
                } else {
                    // Glide's get() blocks until the bitmap is ready, so the load runs on a new
                    // thread rather than on the callback's thread. The image is requested at
                    // 600x600 and then passed to bitmap2Bytes with a limit of 120 bytes.
                    new Thread() {
                        public void run() {
                            try {
                                Bitmap bmp = Glide.with(getContext())
                                        .load(entity.getData().getThumbUrl())
                                        .asBitmap()
                                        .into(600, 600)
                                        .get();
                                sendMiniProgram(api, entity.getData(), bitmap2Bytes(bmp, 120));

                            } catch (ExecutionException e) {
                                // A failed load or an interrupt is only printed, so no card is
                                // sent on either path.
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }


                    }.start();
                    Glide.with(getContext())
                            .load(entity.getData().getThumbUrl())
                            .asBitmap()
                            .toBytes()
                            .into(new SimpleTarget<byte[]>() {
                                @Override
                                public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {

                                }
                            });


                }
            }
        };
        // The account comes from GlobalPreference and the user id from getUserId, and the observer
        // above receives the reply.
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getWxBindInfo(getContext(), GlobalPreference.getInstance(getContext()).getAccount(), getUserId(), observability);

    }

    /**
     * Returns the PNG encoding if it is already no larger than needPictureSize bytes. Otherwise it
     * re-encodes as JPEG at falling quality until the output fits or the quality floor is reached.
     */
    public byte[] bitmap2Bytes(Bitmap bm, int needPictureSize) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

        //循环判断压缩后图片是否大于needPictureSize字节,大于继续压缩
        int quality = 100;
        // The quality goes 100, 90, ..., 20. After encoding at 20 the quality becomes 10 and the
        // loop exits, so quality 10 is never used. For example, with a limit of 120 and a
        // thumbnail whose JPEG never gets that small, nine JPEG encodes run and the quality-20
        // bytes are returned.
        while (baos.toByteArray().length > needPictureSize && !(quality == 10)) {
            // The reset is needed because compress appends to the stream; without it, each new
            // encoding would pile onto the previous bytes.
            baos.reset();//清空baos
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按quality压缩，把压缩后的数据存放到baos中
            quality -= 10;
        }
        return baos.toByteArray();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_contacts;
    }

    @Override
    protected void initData() {
        // The list is cleared first, so a second initData call does not stack duplicate sections.
        mGroupListView.removeAllViews();

        // All eight items are built up front, each with the id that onClick switches on. The
        // branches below choose which of them are added.
        RUICommonListItemView companyItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_company), getString(R.string.contacts_company), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        companyItemView.setId(R.id.tab_contacts_company);

        clientItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_client), getString(R.string.contacts_client), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        clientItemView.setId(R.id.tab_contacts_client);

        RUICommonListItemView clientShareItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_share), getString(R.string.contacts_share), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        clientShareItemView.setId(R.id.tab_contacts_share);

        RUICommonListItemView managementItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_cm), getString(R.string.tab_contacts_management), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        managementItemView.setId(R.id.tab_contacts_management);

        RUICommonListItemView publicclientItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_public), getString(R.string.contacts_publicclient), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        publicclientItemView.setId(R.id.tab_contacts_public);

        RUICommonListItemView personalItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_personal), getString(R.string.contacts_personal), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        personalItemView.setId(R.id.tab_contacts_personal);

        RUICommonListItemView maillistItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_maillist), getString(R.string.contacts_maillist), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        maillistItemView.setId(R.id.tab_contacts_maillist);

        RUICommonListItemView customermanagementItemView = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.contacts_customermanagement), getString(R.string.contacts_customermanagement), null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        customermanagementItemView.setId(R.id.tab_contacts_customer_management);

        RUIGroupListView.Section section;

        // Personal users get only personal contacts and the phone book. CRM users get company,
        // client and share, then management and public entries when allowed, then personal, the
        // phone book and, for admins, employee management. All other users get company, personal
        // and the phone book. The phone book entry is left out whenever YHConfig.isMiPhone() is
        // true.
        if (getUserTypePersonal()) {
            section = RUIGroupListView.newSection(getContext()).setUseTitleViewForSectionSpace(false);
            section.addItemView(personalItemView, this);
            if (!YHConfig.isMiPhone()) {
                section.addItemView(maillistItemView, this);
            }
            section.addTo(mGroupListView);
        } else if (GlobalPreference.getInstance(getActivity()).getOpenCRM()) {
            section = RUIGroupListView.newSection(getContext()).setUseTitleViewForSectionSpace(false);
            section.addItemView(companyItemView, this).addItemView(clientItemView, this).addItemView(clientShareItemView, this);
            // admin needs both the client-admin flag and a non-empty company jurisdiction, and it
            // gates both the management entry and the customer management entry.
            boolean admin = GlobalPreference.getInstance(getContext()).getIsClientAdmin() && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction());
            if (admin) {
                section.addItemView(managementItemView, this);
            }
            if (GlobalPreference.getInstance(getActivity()).isPublicCustomer()) {
                section.addItemView(publicclientItemView, this);
            }
            section.addItemView(personalItemView, this);
            if (!YHConfig.isMiPhone()) {
                section.addItemView(maillistItemView, this);
            }
            if (admin) {
                section.addItemView(customermanagementItemView, this);
            }
            section.addTo(mGroupListView);
        } else {
            section = RUIGroupListView.newSection(getContext()).setUseTitleViewForSectionSpace(false);
            section.addItemView(companyItemView, this).addItemView(personalItemView, this);
            if (!YHConfig.isMiPhone()) {
                section.addItemView(maillistItemView, this);
            }
            section.addTo(mGroupListView);
        }

        // The dot is set from isFlagCustomer even in branches that never add clientItemView.
        // onClick clears it when the item is tapped.
        if (GlobalPreference.getInstance(getActivity()).isFlagCustomer()) {
            clientItemView.showRedDot(true);
        }

        // The recent list is wired only when CRM is open, and an item click passes that row's
        // UserInfoBean to the detail screen.
        if (GlobalPreference.getInstance(getActivity()).getOpenCRM()) {
            userInfoAdapter = new ContactsUserInfoAdapter(getContext(), 0);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(userInfoAdapter);
            userInfoAdapter.setOnItemClickListener(new ContactsCompanyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, final int position) {
                    FragmentJumpUtil.jumpContactsDetailFragment(ContactsFragment.this, userInfoAdapter.getItem(position));
                }
            });
            loadLatelyData();
        }
    }

    @Override
    public void initView() {
    }


    /**
     * callNext runs the database query and onNext updates the UI, both through
     * BaseFragment.CreateObservable. It is called from initData, onResume and onChanged, so one
     * showing of the tab can trigger several loads.
     */
    public void loadLatelyData() {
        if (GlobalPreference.getInstance(getContext()).getOpenCRM() && userInfoAdapter != null) {
            new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<UserInfoBean>>() {

                @Override
                public List<UserInfoBean> callNext() {
                    // The recent clients are queried with the arguments 0 and 20. A null result is
                    // replaced by an empty list, so onNext never receives null.
                    List<UserInfoBean> appList = DBContacts.getInstance().queryContactsClientLately(0, 20);

                    if (appList == null) {
                        appList = new ArrayList<>();
                    }
                    return appList;
                }

                @Override
                public void onNext(List<UserInfoBean> list) {
                    userInfoAdapter.setListAndNotifyDataSetChanged(list);
                    // The hint is visible only when at least one recent client exists, and it is
                    // set to GONE for an empty list.
                    mHintTextView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    @Override
    protected void initListeners() {

        setDescriptionTitle(YHDataManager.getInstance().getDescription(ContactsFragment.class));

        // Must stay paired with the unregister call in onDestroy, or the DB layer would keep
        // calling onChanged on a destroyed fragment.
        DBContacts.registerObserver(this);

        //初始化更多
        this.mTopBar.addRightImageButton(R.mipmap.topbar_client_more, R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<OverflowBean> listMore = new ArrayList<>();
                listMore.add(new OverflowBean(R.mipmap.icon_card, getString(R.string.send_card)));
                GlobalOverflowView overflowView = new GlobalOverflowView(ContactsFragment.this, listMore, new GlobalOverflowView.onClickOverflowItem() {
                    @Override
                    public void onClickItem(int position, String item) {
                        // The menu holds a single entry, so position 0 is the send-card action.
                        if (position == 0) {
                            sendBusinessCard();
                        }
                    }
                });
                overflowView.show();
            }
        });

        // The add-client button appears only when CRM is open, and it uses title_right1 so that
        // its id differs from the more button's id.
        if (GlobalPreference.getInstance(getContext()).getOpenCRM()) {
            this.mTopBar.addRightImageButton(R.mipmap.topbar_client_add, R.id.title_right1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactsClientAddFragment infoFragment = new ContactsClientAddFragment();
                    startFragment(infoFragment);
                }
            });
        }
    }


    /**
     * The ViewBinder routes both the search box and the voice view here. Only the box opens
     * search, and a voice click does nothing in this method.
     */
    @OnClick({R.id.tab_contacts_voice, R.id.tab_contacts_box})
    void onVoiceClick(View view) {
        if (view.getId() == R.id.tab_contacts_box) {
            ContactsSearchFragment fragmentSearch = new ContactsSearchFragment();
            startFragment(fragmentSearch);
        }
    }


    @Override
    public void onChanged(String id) {
        if (userInfoAdapter == null) {
            return;
        }
        // Only the user-info table's content URI triggers a reload. Every other id is ignored, and
        // so is every change while the adapter is null.
        if (id.equals("content://com.lorveno.project.db/USERINFO/")) {
            loadLatelyData();
        }
    }

    /**
     * Receives clicks from each list item, because initData added every one of them with this
     * fragment as the listener. super.onClick runs after the switch for every click, including ids
     * not matched here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_contacts_company: {//企业通讯录

                ContactsCompanyFragment companyFragment = new ContactsCompanyFragment();

                startFragment(companyFragment);

                break;
            }
            case R.id.tab_contacts_client:

                // Only the client entry clears a dot, which matches the isFlagCustomer dot set in
                // initData.
                clientItemView.showRedDot(false);

                ContactsClientFragment clientFragment = new ContactsClientFragment();

                startFragment(clientFragment);

                break;
            case R.id.tab_contacts_share:

                ContactsClientShareFragment clientShareFragment = new ContactsClientShareFragment();

                startFragment(clientShareFragment);
                break;
            case R.id.tab_contacts_management://客户管理

                ContactsCompanyManagementFragment managementFragment = new ContactsCompanyManagementFragment();

                startFragment(managementFragment);

                break;
            case R.id.tab_contacts_public://公海客户
                // The public-customer entry opens a web page through YHMainActivity's intent
                // instead of pushing a fragment, and the page title reuses the item's label.
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "A"), getString(R.string.contacts_publicclient)));

                break;
            case R.id.tab_contacts_personal:

                ContactsPersonalFragment contactsPersonalFragment = new ContactsPersonalFragment();

                startFragment(contactsPersonalFragment);

                break;
            case R.id.tab_contacts_customer_management://员工管理

                ContactsTeamClientFragment contactsTeamClientFragment = new ContactsTeamClientFragment();

                startFragment(contactsTeamClientFragment);

                break;
            case R.id.tab_contacts_maillist://手机通讯录
                ContactsMobileFragment mobileFragment = new ContactsMobileFragment();

                startFragment(mobileFragment);
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the observer that initListeners registered.
        DBContacts.unregisterObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads recent clients on every resume. loadLatelyData returns at once if CRM is off or
        // the adapter has not been built.
        loadLatelyData();
    }

}
