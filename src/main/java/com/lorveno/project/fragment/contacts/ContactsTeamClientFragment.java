/*
 * Shows a paged, filterable list of clients fetched from the server. Four filters drive the list:
 * the search text, a time window, a label and a follow-up target. Each input path ends in
 * loadClients, which compares the current filters with the snapshot used for the last request. If
 * any filter changed, loadClients restarts at page 1 and drops in-flight requests; otherwise it
 * fetches the next page. The success callback turns each server row into a UserInfoBean, either
 * replacing or extending the adapter's list, and advances pageIndex while pages remain.
 */
package com.lorveno.project.fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.ClientAnalysis;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactsTeamClientFragment extends BasicFragment implements RefreshListView.IHListViewListener {
    @BindView(R.id.cutomer_management_search)
    ClearEditText editText;
    @BindView(R.id.contacts_team_time)
    TextView timeText;
    @BindView(R.id.contacts_team_label)
    TextView labelText;
    @BindView(R.id.contacts_team_target)
    TextView targetText;
    @BindView(R.id.cutomer_management_list)
    RefreshListView mRefreshListView;
    @BindView(R.id.cutomer_management_empty)
    RUIEmptyView mEmptyView;
    private CustomerManagementAdapter adapter;
    /**
     * Selection strings returned by the company-jurisdiction picker in onFragmentResult; both are
     * sent back to the picker so it can open with the current choice.
     */
    private String allString = "";
    private String groupString = "";
    private String labelId = "";
    /**
     * Holds the observer of every request made since the last filter change, so a reset or
     * onDestroy can dispose them together.
     */
    private CompositeDisposable disposables4 = new CompositeDisposable();
    private long lastSearchTime = 0;
    /**
     * The next page to request, not the last one loaded: the success handler increments it after
     * each page while more pages remain.
     */
    private int pageIndex = 1;

    /**
     * Snapshot of the filters used by the latest request; loadClients compares these four fields
     * with the live values to decide whether to start over.
     */
    private String keyword = "";
    private String lastLabelId = "";
    private String lastAllString = "";
    private String lastTimeText = "";

    /**
     * One instance is reused so removeCallbacks can find and cancel the pending search.
     */
    private SearchRunnable searchRunnable;
    private int pageSize = 30;
    private String[] timeOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_team_client;
    }

    @Override
    protected void initData() {
        // The empty view covers the list until the first response decides whether to hide it.
        mEmptyView.show(true);
        targetText.setText(GlobalPreference.getInstance(getContext()).getUserName());
        // Loading more stays off until a response reports more pages than the current one.
        mRefreshListView.setPullLoadEnable(false);
        mRefreshListView.setHListViewListener(this);
        adapter = new CustomerManagementAdapter(getContext());
        mRefreshListView.setAdapter(adapter);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    // Only the key-up event triggers a search, so a single Enter press loads once;
                    // the key-down event is still consumed.
                    if (null != event && event.getAction() != KeyEvent.ACTION_UP) return true;
                    // Clearing keyword makes loadClients see a change whenever the box holds text,
                    // so it resets the list and rebuilds the snapshot.
                    keyword = "";
                    pageIndex = 1;
                    loadClients();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit restarts a 400 ms timer, so a load happens only after typing pauses.
                scheduleSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoBean bean = (UserInfoBean) adapter.getItem(position);
                // The item's chat ID is replaced with getUserId() before the detail screen opens.
                bean.setChatID(getUserId());
                FragmentJumpUtil.jumpContactsDetailFragment(ContactsTeamClientFragment.this, bean);
            }
        });
        loadClients();
    }

    @Override
    protected void initView() {
        timeOptions = getResources().getStringArray(R.array.client_spinner);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsTeamClientFragment.class));
    }

    @OnClick({R.id.contacts_team_time_layout, R.id.contacts_team_label_layout, R.id.contacts_team_target_layout})
    @Override
    public void onClick(final View view) {
        // The keyboard is hidden first so the bottom sheet is not opened behind it.
        RUIKeyboardHelper.hideKeyboard(view);
        switch (view.getId()) {
            case R.id.contacts_team_time_layout:
                RUIBottomSheet.BottomListSheetBuilder builder2 = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                for (String timeOption : timeOptions) {
                    builder2.addItem(timeOption);
                }
                builder2.setOnSheetItemClickListener((dialog1, itemView, position, tag) -> {
                    dialog1.dismiss();
                    // No explicit reset is needed here: loadClients sees that the time text
                    // differs from lastTimeText and restarts at page 1.
                    timeText.setText(tag);
                    loadClients();
                });
                builder2.build().show();
                break;
            case R.id.contacts_team_label_layout:
                RUIBottomSheet.BottomListSheetBuilder builder1 = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                // The labels list is captured by the listener below, so position indexes the same
                // list that filled the sheet.
                List<LabelBean> labels = DBContacts.getInstance().queryLabelForUser("", 1, false);
                for (LabelBean bean : labels) {
                    builder1.addItem(bean.getName());
                }
                builder1.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        labelId = labels.get(position).getId() + "";
                        // Labels longer than four characters are cut to four plus an ellipsis,
                        // e.g. a six-character tag shows its first four characters followed by
                        // "..."; an empty tag falls back to the default "标签".
                        if (!StringUtils.isEmpty(tag) && tag.length() > 4) {
                            labelText.setText(tag.subSequence(0, 4) + "...");
                        } else {
                            labelText.setText(StringUtils.isEmpty(tag) ? "标签" : tag);
                        }
                        keyword = "";
                        pageIndex = 1;
                        loadClients();
                    }
                });
                builder1.build().show();
                break;
            case R.id.contacts_team_target_layout:
                // The target picker opens only for a client admin whose company jurisdiction is
                // set; for anyone else this tap does nothing here. Any answer returns through
                // onFragmentResult.
                if (GlobalPreference.getInstance(getContext()).getIsClientAdmin() && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction()))
                    ContactsSelectAction.startCompanyJurisdictionSelect(this, groupString, allString, 1);
                break;
        }
        // Every click is also passed on to the base class's onClick after the local handling.
        super.onClick(view);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2009 is handled; any other result leaves the filters untouched.
        if (resultCode == 2009) {
            allString = data.getStringExtra("AllString");
            groupString = data.getStringExtra("GroupString");
            if (!StringUtils.isEmpty(allString)) {
                // The target text changes only when a selection was returned, showing the stored
                // name or "跟进人" if none is found. loadClients runs either way and restarts because
                // allString no longer matches lastAllString.
                String originName = DBContacts.getInstance().queryCompanyShare("", allString);
                if (StringUtils.isEmpty(originName)) originName = "跟进人";
                targetText.setText(originName);
            }
            loadClients();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing pending observers keeps late responses from updating views after the fragment
        // is gone.
        if (disposables4 != null) disposables4.clear();
    }

    private void scheduleSearch() {
        if (searchRunnable == null) searchRunnable = new SearchRunnable();
        long currentTime = System.currentTimeMillis();
        // The pending search is removed before the new one is posted, so only the last edit within
        // 400 ms reaches loadClients.
        if (this.lastSearchTime - currentTime < 400) {
            // 移除之前队列中的请求
            getHandler().removeCallbacks(searchRunnable);
        }
        getHandler().postDelayed(searchRunnable, 400);
        lastSearchTime = currentTime;
    }

    @Override
    public void onLoadMore() {
        // pageIndex was already advanced by the previous success, so this call fetches the
        // following page with the same filters.
        loadClients();
    }

    private void loadClients() {
        // Any difference in search text, target, label or time option starts a new query. Page 1
        // is set, the snapshot is refreshed, in-flight requests are disposed so old pages cannot
        // arrive late, and the list is emptied at once.
        if (!keyword.equals(editText.getText().toString()) || !lastAllString.equals(allString) || !lastLabelId.equals(labelId) || !lastTimeText.equals(timeText.getText().toString())) {
            pageIndex = 1;
            keyword = editText.getText().toString();
            lastTimeText = timeText.getText().toString();
            lastLabelId = labelId;
            lastAllString = allString;
            disposables4.clear();
            adapter.setListAndNotifyDataSetChanged(new ArrayList<>());
        }
        BaseObserver<List<ClientAnalysis>> clientObserver = new BaseObserver<List<ClientAnalysis>>() {
            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientAnalysis>> data) {
                // Only code 0 is processed; any other code on a successful call leaves the list
                // and paging state unchanged.
                if (data.getCode() == 0) {
                    List<UserInfoBean> users = new ArrayList<>();
                    int TotalPage = 1;
                    List<ClientAnalysis> mData = data.getData();
                    // A null payload returns without touching the list, the empty view or paging.
                    if (mData == null) return;
                    for (ClientAnalysis clientAnalysis : mData) {
                        // The first row with a nonzero totalpage carries the page count and ends
                        // the scan, so any rows after it are not read.
                        if (clientAnalysis.getTotalpage() != 0) {
                            TotalPage = clientAnalysis.getTotalpage();
                            break;
                        }
                        // Rows with deletemark 3 or without an ID are skipped.
                        if (clientAnalysis.getDeletemark() != 3 && !StringUtils.isEmpty(clientAnalysis.getId())) {
                            UserInfoBean bean = new UserInfoBean();
                            bean.setId(clientAnalysis.getId());
                            // A cid of "0" or empty means no superior and is stored as an empty
                            // string.
                            bean.setSupreiorID(StringUtils.isEmpty(clientAnalysis.getCid()) || clientAnalysis.getCid().equals("0") ? "" :
                                    clientAnalysis.getCid());
                            bean.setChatID(clientAnalysis.getUserId());
                            VcardBean vcardBean = new VcardBean();
                            vcardBean.setName(clientAnalysis.getName());
                            vcardBean.setCompany(clientAnalysis.getCompany());
                            // Phones are filed under type 2 for mobile and 3 for landline; the
                            // loop below reads them back from the vCard map to fill mobilePhone
                            // and telePhone.
                            vcardBean.addUserPhone(2, clientAnalysis.getMobilePhone());
                            vcardBean.addUserPhone(3, clientAnalysis.getTelephone());
                            vcardBean.addUserAddress(1, clientAnalysis.getAddress());
                            bean.setVcard(vcardBean);
                            bean.setCompany_id(StringUtils.stringToInt(clientAnalysis.getCoid()));
                            bean.setCompany_name(clientAnalysis.getCompany_name());
                            bean.setType(1);
                            bean.setPostID(clientAnalysis.getPshare());
                            bean.setLatitude(StringUtils.stringToDouble(clientAnalysis.getOutlat()));
                            bean.setLongitude(StringUtils.stringToDouble(clientAnalysis.getOutlng()));
                            bean.setOperateID(clientAnalysis.getDeletemark());
                            bean.setServiceTime(StringUtils.stringToLong(clientAnalysis.getCtime()));
                            bean.setFlag(StringUtils.stringToInt(clientAnalysis.getSign()));
                            bean.setContactTime(StringUtils.stringToLong(clientAnalysis.getContact_time()));
                            bean.setStageId(StringUtils.stringToInt(clientAnalysis.getStageid()));
                            bean.setUserName(bean.getVcard().getName());
                            Iterator iterator = bean.getVcard().getUserPhone().entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) iterator.next();
                                List<String> value = (List<String>) entry.getValue();
                                int key = (int) entry.getKey();
                                switch (key) {
                                    case 1:
                                        if (value.size() == 1) {
                                            bean.telePhone = value.get(0);
                                        } else if (value.size() > 1) {
                                            bean.telePhone = value.get(0);
                                        }
                                        break;
                                    case 2:
                                        // Type 2 reads the first entry without a size check,
                                        // unlike types 1 and 3.
                                        bean.mobilePhone = value.get(0);
                                        break;
                                    case 3:
                                        if (value.size() < 1) break;
                                        bean.telePhone = value.get(0);
                                        break;
                                }
                            }
                            // Only beans with a non-empty id reach the adapter.
                            if (!StringUtils.isEmpty(bean.id)) users.add(bean);
                        }
                    }
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (pageIndex == 1) {
                        adapter.setListAndNotifyDataSetChanged(users);
                    } else {
                        adapter.getList().addAll(users);
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter.getCount() > 0) {
                        mEmptyView.hide();
                    } else {
                        mEmptyView.show(R.mipmap.empty, "暂无数据");
                    }
                    // Example: with TotalPage 3, loading page 1 moves pageIndex to 2 and enables
                    // pull-load; after page 3 loads, 3 > 3 fails and pull-load is turned off.
                    if (TotalPage > pageIndex) {
                        pageIndex++;
                        mRefreshListView.setPullLoadEnable(true);
                    } else {
                        mRefreshListView.setPullLoadEnable(false);
                    }
                }
            }
        };
        // The time option is matched by its position in the string array. Index 0 means no time
        // limit; indexes 1–3 and 4–6 give 3-, 7- and 30-day windows in seconds (7 days = 604800),
        // with flag 1 for the first group and 2 for the second. If no option matches, time stays 0
        // and flag 1.
        int flag = 1;
        long time = 0;
        for (int i = 0; i < timeOptions.length; i++) {
            if (timeText.getText().toString().trim().equals(timeOptions[i])) {
                switch (i) {
                    case 0:
                        time = 0;
                        break;
                    case 1:
                        time = DateUtil.getNowSecond() - 3 * 24 * 60 * 60;
                        break;
                    case 2:
                        time = DateUtil.getNowSecond() - 7 * 24 * 60 * 60;
                        break;
                    case 3:
                        time = DateUtil.getNowSecond() - 30 * 24 * 60 * 60;
                        break;
                    case 4:
                        time = DateUtil.getNowSecond() - 3 * 24 * 60 * 60;
                        flag = 2;
                        break;
                    case 5:
                        time = DateUtil.getNowSecond() - 7 * 24 * 60 * 60;
                        flag = 2;
                        break;
                    case 6:
                        time = DateUtil.getNowSecond() - 30 * 24 * 60 * 60;
                        flag = 2;
                        break;
                }
            }
        }
        // The request uses the snapshot fields, which the reset block has just synced with the
        // live values.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().get_CustomerAddressBook(getContext(), pageIndex, lastAllString, lastLabelId, keyword, pageSize, time, flag, clientObserver);
        // The observer is registered so the next filter reset or onDestroy can dispose it.
        disposables4.add(clientObserver);
    }

    private class CustomerManagementAdapter extends CommonAdapter<UserInfoBean> {
        public CustomerManagementAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_customer_management_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, UserInfoBean userInfoBean, int position) {
            // Each row shows the vCard display name, the company name and the contact time
            // formatted by DateUtil.getFlagDate.
            viewHolder.setText(R.id.customer_management_item_name, userInfoBean.getVcard().getDisPlay());
            viewHolder.setText(R.id.customer_management_item_note, userInfoBean.getCompanyName());
            viewHolder.setText(R.id.customer_management_item_time, DateUtil.getFlagDate(userInfoBean.getContactTime()));
        }
    }

    /**
     * Posted through the fragment's handler by scheduleSearch; it runs on that handler's thread
     * after the 400 ms delay.
     */
    class SearchRunnable implements Runnable {

        @Override
        public void run() {
            loadClients();
        }
    }
}
