/*
 * Shows shared clients fetched from the server in pages and opens a contact's details when a row
 * is tapped, with an empty view covering the loading, no-data and failure states. initData builds
 * the adapter and listeners and requests page 0, while initView turns on the empty view's loading
 * indicator. Each request goes through loadClientData, whose observer turns server records into
 * UserInfoBean rows and passes them to setData. When nothing usable arrives or the call fails, it
 * stops the list indicators and sets up the empty view only if no rows are already shown. setData
 * replaces or appends rows and keeps load-more on only after full 500-row pages.
 */
package com.lorveno.project.fragment.contacts;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.ClientAnalysis;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basic.GlobalImageView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 共享客户
 */

public class ContactsClientShareFragment extends BasicFragment implements XListView.IXListViewListener{

    @BindView(R.id.contacts_share_list)
    XListView contactsShareList;
    @BindView(R.id.contacts_share_empty)
    RUIEmptyView mEmptyView;

    private ShareAdapter shareAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_share;
    }

    private void loadClientData(final int page) {
        // The observer is built per request and captures page, so setData learns whether to
        // replace or append.
        BaseObserver baseObserver = new BaseObserver<List<ClientAnalysis>>(){

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientAnalysis>> entity) {
                // Only code 0 with non-null data is treated as a result. Any other code is handled
                // by the else branch below, which shows the same no-data display as an empty page.
                if(entity.getCode() == 0 && entity.getData() != null){

                    List<UserInfoBean> list = new ArrayList<>();
                    for (ClientAnalysis info :entity.getData()){
                        // The loop stops at the first record whose total-page value is not zero,
                        // so that record and every one after it are left out.
                        if (info.getTotalpage() != 0) break;
                        UserInfoBean bean = new UserInfoBean();
                        bean.setId(info.getId());
                        // An empty cid and the value "0" both end up as an empty superior ID.
                        String id = "";
                        if (!StringUtils.isEmpty(info.getCid())) {
                            if (!info.getCid().equals("0")){
                                id = info.getCid();
                            }
                        }
                        bean.setSupreiorID(id);
                        bean.setChatID(info.getUserId());
                        VcardBean vcard = new VcardBean();
                        vcard.setName(info.getName());
                        vcard.setCompany(info.getCompany());
                        // Mobile and landline numbers go into the vcard under the keys 2 and 3 and
                        // the address under 1, and the raw numbers are also copied to the bean's
                        // own phone fields.
                        vcard.addUserPhone(2, info.getMobilePhone());
                        vcard.addUserPhone(3, info.getTelephone());
                        vcard.addUserAddress(1, info.getAddress());
                        bean.mobilePhone = info.getMobilePhone();
                        bean.telePhone = info.getTelephone();
                        bean.setVcard(vcard);
                        // Numeric fields arrive as strings and are converted with the StringUtils
                        // parsers.
                        bean.setCompany_id(StringUtils.stringToInt(info.getCoid()));
                        bean.setCompany_name(info.getCompany_name());
                        bean.setType(1);
                        bean.setPostID(info.getPshare());
                        bean.setLatitude(StringUtils.stringToDouble(info.getOutlat()));
                        bean.setLongitude(StringUtils.stringToDouble(info.getOutlng()));
                        bean.setFlag(StringUtils.stringToInt(info.getSign()));
                        bean.setServiceTime(StringUtils.stringToLong(info.getCtime()));
                        bean.setContactTime(StringUtils.stringToLong(info.getContact_time()));
                        bean.setStageId(StringUtils.stringToInt(info.getStageid()));
                        // The display name is taken from the vcard built above, so it matches the
                        // record's name.
                        bean.setUserName(bean.getVcard().getName());
                        // Records without an id are skipped, so list can end up empty even when
                        // the server sent data.
                        if(bean.getId() != null) list.add(bean);
                    }

                    // When nothing is usable, setData is not called. The list keeps its earlier
                    // rows and the refresh indicators are stopped here.
                    if(list.size() > 0){
                        setData(page, list);
                        mEmptyView.hide();
                    }else {
                        contactsShareList.stopRefresh();
                        contactsShareList.stopLoadMore();
                        // When rows are already shown they stay and the empty view is left
                        // untouched. Only an empty list gets the no-data image, message and a
                        // button that reloads page 0.
                        if (!shareAdapter.getList().isEmpty()) return;
                        mEmptyView.setLoadingShowing(false);
                        mEmptyView.setEmptyImage(R.mipmap.empty_data);
                        mEmptyView.setLoadingShowing(false);
                        mEmptyView.setDetailText("暂无共享客户");
                        mEmptyView.setButton("刷新数据", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loadClientData(0);
                            }
                        });
                    }
                }else{
                    contactsShareList.stopRefresh();
                    contactsShareList.stopLoadMore();
                    // This is the same handling as an empty result: existing rows stay in place.
                    if (!shareAdapter.getList().isEmpty()) return;
                    mEmptyView.setLoadingShowing(false);
                    mEmptyView.setEmptyImage(R.mipmap.empty_data);
                    mEmptyView.setLoadingShowing(false);
                    mEmptyView.setDetailText("暂无共享客户");
                    mEmptyView.setButton("刷新数据", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadClientData(0);
                        }
                    });
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // The server message is shown first, then the empty view switches to its
                // load-failed state when no rows are shown.
                showMsg(msg);
                contactsShareList.stopRefresh();
                contactsShareList.stopLoadMore();
                if (!shareAdapter.getList().isEmpty()) return;
                mEmptyView.setEmptyImage(R.mipmap.empty_data);
                mEmptyView.setLoadingShowing(false);
                mEmptyView.setDetailText("加载失败");
                mEmptyView.setButton("刷新数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadClientData(0);
                    }
                });
            }
        };
        // page is passed straight to the server call, and the first load and refresh both use 0.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getClientDataForShare(getContext(), page, baseObserver);
        addDisposable(baseObserver);
    }

    private void openContactDetails(UserInfoBean bean){
        FragmentJumpUtil.jumpContactsDetailFragment(this, bean);
    }

    private void setData(int page, List<UserInfoBean> list){
        contactsShareList.stopRefresh();
        contactsShareList.stopLoadMore();

        if(page == 0){
            shareAdapter.setListAndNotifyDataSetChanged(list);
        }else{
            shareAdapter.getList().addAll(list);
            shareAdapter.notifyDataSetChanged();
        }
        // Load-more stays on only when the row count is a multiple of 500: 500 rows keep it on,
        // while 320 rows turn it off.
        contactsShareList.setPullLoadEnable(shareAdapter.getList().size() % 500 == 0);
    }

    @Override
    protected void initData() {

        shareAdapter = new ShareAdapter(getContext());
        contactsShareList.setAdapter(shareAdapter);
        // Load-more is off until the first page reaches setData.
        contactsShareList.setPullLoadEnable(false);
        contactsShareList.setXListViewListener(this);
        contactsShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so list position 1 opens
                // adapter item 0.
                openContactDetails((UserInfoBean) shareAdapter.getItem(position - 1));
            }
        });
        loadClientData(0);
    }

    @Override
    protected void initView() {
        // initView only shows the loading indicator, and the request itself starts from initData.
        mEmptyView.setLoadingShowing(true);
    }


    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance(
        ).getDescription(ContactsClientShareFragment.class));
    }

    @Override
    public void onRefresh() {
        loadClientData(0);
    }

    @Override
    public void onLoadMore() {
        // The next page is the row count divided by 500, plus one: with 500 rows loaded it
        // requests page 2, and with 1000 rows page 3.
        loadClientData(shareAdapter.getList().size() / 500 + 1);
    }


    private class ShareAdapter extends CommonAdapter<UserInfoBean>{

        public ShareAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contacts_share_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean bean, int position) {
            holder.setText(R.id.contacts_share_item_name, bean.getUserName());
            // A missing company name shows as an empty string.
            holder.setText(R.id.contacts_share_item_company, (StringUtils.isEmpty(bean.getCompanyName()) ? "" : bean.getCompanyName()));

            GlobalImageView iv_tel_call = (GlobalImageView) holder.getView(R.id.contacts_share_item_tel);
            GlobalImageView iv_sms_send = (GlobalImageView) holder.getView(R.id.contacts_share_item_sms);
            // Call and SMS icons are considered only when the contact has a phone and
            // UtilTool.isDisplayNumber returns false for its type. Otherwise both icons are
            // hidden.
            if (!StringUtils.isEmpty(bean.getPhone()) && !UtilTool.isDisplayNumber(getContext(), bean.getType())) {
                String phone = bean.getPhone();
                // When the preference hides numbers for this type, a masked form of the phone
                // replaces the real one for the call listener and the visibility checks.
                if(GlobalPreference.getInstance(getContext()).isHidePhoneNumber(bean.getType())){
                    phone = StringUtils.getHidePhoneNumber(bean.getPhone());
                }
                iv_tel_call.setOnTelClickListener(phone, bean.getUserName(), bean.getType());
                iv_tel_call.setVisibility(StringUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                // SMS shows only when the chosen number passes isPhoneNumber and hiding is off for
                // this type.
                iv_sms_send.setVisibility(StringUtils.isPhoneNumber(phone) && !GlobalPreference.getInstance(getContext()).isHidePhoneNumber(bean.getType()) ? View.VISIBLE : View.GONE);
                // The SMS listener receives the whole bean and this fragment, and it is attached
                // even when the icon is hidden.
                iv_sms_send.setOnSmsClickListener(bean, ContactsClientShareFragment.this);
            } else {
                iv_tel_call.setVisibility(View.GONE);
                iv_sms_send.setVisibility(View.GONE);
            }
        }
    }
}
