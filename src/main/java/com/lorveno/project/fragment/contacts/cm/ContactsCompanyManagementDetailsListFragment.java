/*
 * Lists the contacts linked to one company and opens a contact's details when tapped. The company
 * bean comes from the EXTRA_BEAN argument; if it is present, getCompanyClientList requests the
 * company's clients over HTTP using its id and range. Each returned client is mapped into a
 * UserInfoBean with a nested VcardBean. Entries without an id are dropped, and the rest replace
 * the adapter's list. The click handler reads the mapped status back as the sort value to choose
 * between showing a notice and opening the details page.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.ClientAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公司相关联系人列表Fragment
 */
public class ContactsCompanyManagementDetailsListFragment extends BaseFragment {
    @BindView(R.id.contacts_company_management_details_list)
    ListView mListView;

    private CompanyManagementAnalysis analysis;
    private CompanyManagementListAdapter listAdapter;

    /**
     * Overrides createView instead of createContentView, and sets up the adapter and starts
     * loading before the root is returned.
     */
    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getActivity()).
                inflate(R.layout.fragment_contacts_company_management_details_list, null);
        ButterKnife.bind(this, rootView);
        // Runs right after binding because initView needs mListView.
        setUpViews();
        return rootView;
    }

    protected void setUpViews() {
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Arguments are read without a null check, so this page must be created with a bundle, as
        // the parent's createFragment does.
        analysis = (CompanyManagementAnalysis) getArguments().getSerializable(ContactsCompanyManagementDetailsFragment.EXTRA_BEAN);
        // With no bean, no request is sent and the list stays empty.
        if (analysis != null) {
            getCompanyClientList();
        }
    }

    /**
     * 初始化View及其他
     */
    private void initView() {
        // The adapter is attached before any data arrives, so the request callback can fill it.
        listAdapter = new CompanyManagementListAdapter(getContext());
        mListView.setAdapter(listAdapter);
        //设置点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoBean infoBean = (UserInfoBean) listAdapter.getItem(position);
                //如果是公海则只有只读权限
                if (infoBean.getSort() == 2) {
                    // A sort of 2 comes from a client status of "2" (see setSort below); such
                    // clients get only a message and no details page.
                    showMsg("该客户为公海客户,需到web端查看");
                } else {
                    FragmentJumpUtil.jumpContactsDetailFragment(ContactsCompanyManagementDetailsListFragment.this,
                            (UserInfoBean) listAdapter.getItem(position));
                }
            }
        });
    }

    /**
     * 获取关联的公司客户
     */
    public void getCompanyClientList() {
        // The observer is built first, passed to the request, and then registered with
        // addDisposable so it is tracked by the base class.
        BaseObserver<List<ClientAnalysis>> listener = new BaseObserver<List<ClientAnalysis>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<ClientAnalysis>> data) {
                // A null data list leaves the current rows as they are; an empty list clears them.
                if (data.getData() != null) {
                    List<UserInfoBean> userInfoBeanList = new ArrayList<>();

                    for (ClientAnalysis client : data.getData()) {
                        UserInfoBean userInfo = new UserInfoBean();
                        userInfo.setId(client.getId());
                        // A cid of "57" is kept as "57", while a cid of "0" or an empty cid
                        // becomes an empty string.
                        userInfo.setSupreiorID(!StringUtils.isEmpty(client.getCid()) && !client.getCid().equals("0")
                                ? client.getCid() : "");
                        userInfo.setChatID(client.getUserId());

                        VcardBean vCard = new VcardBean();
                        vCard.setName(client.getName());
                        vCard.setCompany(client.getCompany());
                        // Phone keys: 2 holds the mobile number and 3 the telephone. The switch
                        // below reads them back by these keys.
                        vCard.addUserPhone(2, client.getMobilePhone());
                        vCard.addUserPhone(3, client.getTelephone());
                        vCard.addUserAddress(1, client.getAddress());
                        userInfo.setVcard(vCard);

                        // Numeric fields arrive as strings and are converted with the StringUtils
                        // helpers.
                        userInfo.setCompany_id(StringUtils.stringToInt(client.getCoid()));
                        userInfo.setCompany_name(client.getCompany_name());

                        userInfo.setType(1);
                        userInfo.setPostID(client.getPshare());

                        userInfo.setLatitude(StringUtils.stringToDouble(client.getOutlat()));
                        userInfo.setLongitude(StringUtils.stringToDouble(client.getOutlng()));
                        userInfo.setOperateID(client.getDeletemark());
                        userInfo.setServiceTime(StringUtils.stringToLong(client.getCtime()));
                        userInfo.setFlag(StringUtils.stringToInt(client.getSign()));
                        userInfo.setContactTime(StringUtils.stringToLong(client.getContact_time()));
                        userInfo.setStageId(StringUtils.stringToInt(client.getStageid()));
                        // The status becomes the sort value that the click handler tests.
                        userInfo.setSort(StringUtils.stringToInt(client.getStatus()));

                        // Copies the vcard name, which is the text each row shows.
                        userInfo.setUserName(userInfo.getVcard().getName());

                        for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserPhone().entrySet()) {
                            List<String> phoneList = entry.getValue();
                            int key = entry.getKey();
                            switch (key) {
                                case 2:
                                    // Key 2 takes the first mobile entry into mobilePhone.
                                    userInfo.mobilePhone = phoneList.get(0);
                                    break;
                                case 3:
                                    // Key 3 with an empty list stops here; otherwise it falls
                                    // through to case 1.
                                    if (phoneList.size() < 1) {
                                        break;
                                    }
                                case 1:
                                    // True for any non-empty list. For example, key 3 with ["123",
                                    // "456"] sets telePhone to "123".
                                    if (phoneList.size() == 1 || phoneList.size() > 1) {
                                        userInfo.telePhone = phoneList.get(0);
                                    }
                                    break;
                            }
                        }

                        // Clients whose mapped id is empty are skipped.
                        if (!StringUtils.isEmpty(userInfo.id)) {
                            userInfoBeanList.add(userInfo);
                        }
                    }
                    // Replaces the whole list and redraws, so repeated calls do not append rows.
                    listAdapter.setListAndNotifyDataSetChanged(userInfoBeanList);
                }
            }

            // Failures are ignored, and the list keeps its previous contents.
            @Override
            public void onHandleError(int code, String msg) {
            }
        };
        // The result arrives in the observer above.
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getCompanyManagementClientList(getContext(), analysis.getId(),
                        analysis.getRange(), listener);
        addDisposable(listener);
    }

    /**
     * 联系人Adapter
     */
    class CompanyManagementListAdapter extends CommonAdapter<UserInfoBean> {
        public CompanyManagementListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_contacts_company_management;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean userInfo, int position) {
            // Each row shows only the user name, and the note view is hidden.
            holder.setText(R.id.item_contacts_company_management_content, userInfo.getUserName());
            holder.setVisible(R.id.item_contacts_company_management_note, false);
        }

    }
}
