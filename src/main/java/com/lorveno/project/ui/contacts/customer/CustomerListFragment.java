/*
 * Shows a paged, filterable list of customer contacts fetched from the server, and opens a detail
 * screen when a row is tapped. Search edits go through a delayed Runnable on the fragment's
 * handler. The follower result, tag picker, time picker and load-more call loadData directly.
 * loadData compares the live filters with those last sent; on any change it restarts at page 1 and
 * empties the list, then requests the current page. Responses become UserInfoBean rows that
 * replace the list on page 1 or are appended later, and a sequence number drops success responses
 * from superseded requests.
 */
package com.lorveno.project.ui.contacts.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.ClientData;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.CustomerManagementPopWindow;
import com.lorveno.project.ui.dialog.RadioPopWindow;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerListFragment extends BaseFragment implements RefreshListView.OnLoadMoreListener, CustomerManagementPopWindow.OnLabelSelectListener {
    /**
     * Created on first use in scheduleSearch and then reused, so removeCallbacks can find and
     * cancel the reload that was posted earlier.
     */
    private RefreshRunnable refreshRunnable;
    private EditText searchEdit;
    private TextView followText;
    private TextView timeText;
    private String pShare = ""; // 跟进人
    private RefreshListView listView;
    private CustomerListAdapter adapter;
    private TextView tagText;
    /**
     * Labels from R.array.client_spinner; loadData maps the index of the matching label to a start
     * time, so the order of entries in that array matters.
     */
    private String[] timeOptions;
    private String tagId = "";//条件筛选当前标签ID
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable(); // 回收网络请求
    private long lastInputTime = 0;
    /**
     * 1-based page to request next; loadData resets it to 1 when a filter changes, and the success
     * handler increments it while the server reports more pages.
     */
    private int page = 1;
    /**
     * Filter values sent with the most recent request; loadData compares them with the live values
     * to detect a new query, and the request sends these copies.
     */
    private String lastKeyword = "";
    private String lastTagId = "";
    private String lastPShare = "";
    private String lastTimeText = "";
    private int pageSize = 30;
    /**
     * Bumped once per request; a success callback whose captured number differs from this is
     * ignored, so only the newest response updates the list.
     */
    private int requestSeq = 0;

    // Debounces search input: reloads 400 ms after the last change
    private void scheduleSearch() {
        if (refreshRunnable == null) {
            refreshRunnable = new RefreshRunnable();
        }
        long currentTime = System.currentTimeMillis();
        if (lastInputTime - currentTime < 400) {
            // Dropping the pending callback before posting keeps a single reload queued, due 400
            // ms after the latest keystroke.
            getHandler().removeCallbacks(refreshRunnable);
        }
        getHandler().postDelayed(refreshRunnable, 400);
        lastInputTime = currentTime;
    }

    /**
     * Runs loadData on the handler's thread once the delay expires.
     */
    class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            loadData();
        }
    }

    @Override
    protected void initView() {
        timeOptions = getResources().getStringArray(R.array.client_spinner);
        searchEdit = (EditText) findView(R.id.cutomer_management_search);
        listView = (RefreshListView) findView(R.id.cutomer_management_list);
        followText = (TextView) findView(R.id.cutomer_management_follow);
        followText.setOnClickListener(this);
        if (!getIsCompanyAdmin()) followText.setText(getLoginName());
        tagText = (TextView) findView(R.id.cutomer_management_tag);
        tagText.setOnClickListener(this);
        timeText = (TextView) findView(R.id.customer_management_time);
        timeText.setOnClickListener(this);
        timeText.setText("最近联系时间");
    }

    private void loadData() {
        // Any difference means a new query: restart at page 1, store the new values and empty the
        // adapter so old rows don't mix with new ones. Example: typing "a" into an empty box
        // changes lastKeyword from "" to "a", so page returns to 1.
        if (!(lastKeyword.equals(searchEdit.getText().toString())) || !lastPShare.equals(pShare) || !lastTagId.equals(this.tagId) || !lastTimeText.equals(timeText.getText().toString())) {
            page = 1;
            lastKeyword = searchEdit.getText().toString();
            lastTimeText = timeText.getText().toString();
            lastTagId = this.tagId;
            lastPShare = pShare;
            adapter.setData3(new ArrayList<UserInfoBean>());
        }
        // Captured by the observer so its success callback can tell whether a newer request has
        // started since.
        final int seq = ++requestSeq;
        BaseObserver<List<ClientData>> observer = new BaseObserver<List<ClientData>>() {
            @Override
            public void onHandleError(int errorType, String errorMessage) {
                // Errors are shown whatever the sequence number, so a superseded request can still
                // show a toast.
                ToastUtil.showDefaultToast(errorMessage);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ClientData>> result) {
                if (seq != requestSeq) return;
                if (result.getCode() == 0) {
                    List<UserInfoBean> usercontactlist = new ArrayList<>();
                    List<ClientData> data = result.getData();
                    // A null payload leaves the list and the page counter unchanged.
                    if (data == null) {
                        return;
                    }
                    // Stays 1 when no entry carries a page count, which disables loading more
                    // below.
                    int totalpage = 1;
                    for (ClientData d : data) {
                        // The first entry with a nonzero totalpage is taken as the page count and
                        // ends the loop, so neither it nor any later entry becomes a row. Example:
                        // [A, B, {totalpage 5}] yields two rows and totalpage 5.
                        if (d.getTotalpage() != 0) {
                            totalpage = d.getTotalpage();
                            break;
                        }
                        if (d.getDeletemark() == 3 || StringUtil.isEmpty(d.getId())) continue;
                        UserInfoBean item = new UserInfoBean();
                        item.id = "" + d.getId();
                        item.type = 1;
                        // An empty or zero cid is stored as "".
                        item.supreiorID = StringUtil.isEmptyOrZero(d.getCid()) ? "" : d.getCid();
                        // With no vCard string the card is built from the separate fields, storing
                        // mobile, telephone and fax under phone keys 2, 3 and 4.
                        if (StringUtil.isEmpty(d.getVcard())) {
                            VcardBean vcardBean = new VcardBean();
                            vcardBean.setName(d.getName());
                            vcardBean.setCompany(d.getCompany());
                            vcardBean.setDepartment(d.getDepartment());
                            vcardBean.setTitle(d.getJob());
                            vcardBean.setRole(d.getIndustry());
                            vcardBean.setUrl(d.getInternet());
                            vcardBean.setBday(d.getBirthday());
                            vcardBean.setNote(d.getRemark());
                            vcardBean.addUserPhone(2, d.getMobilePhone());
                            vcardBean.addUserPhone(3, d.getTelephone());
                            vcardBean.addUserPhone(4, d.getFax());
                            vcardBean.addUserEmail(4, d.getEmail());
                            vcardBean.addUserAddress(1, d.getAddress());
                            item.setVcard(vcardBean);
                        } else {
                            item.setVcard(VcardAnalysisUtils.getVcardBean(d.getVcard()));
                        }
                        item.setUserName(item.getVcard().getName());
                        // Key 2 fills mobilePhone; keys 1 and 3 both write telePhone, so when both
                        // exist the one visited later in the map's iteration wins.
                        for (Map.Entry<Integer, List<String>> entry : item.getVcard().getUserPhone().entrySet()) {
                            List<String> mobileList = entry.getValue();
                            switch (entry.getKey()) {
                                case 1:
                                    if (mobileList.size() >= 1) {
                                        item.telePhone = mobileList.get(0);
                                    }
                                    break;
                                case 2:
                                    item.mobilePhone = mobileList.get(0);
                                    break;
                                case 3:
                                    if (mobileList.size() >= 1) {
                                        item.telePhone = mobileList.get(0);
                                    }
                                    break;
                            }
                        }
                        item.chatID = d.getUserId();
                        item.setServiceTime(StringUtil.toLong(d.getCtime()));
                        item.setContactTime(StringUtil.toLong(d.getContact_time()));
                        item.departmentID = d.getCshare();
                        item.postID = d.getPshare();
                        if (!StringUtil.isEmpty(item.id)) usercontactlist.add(item);
                    }
                    // Page 1 replaces the adapter's data; later pages append to its list and then
                    // notify the adapter.
                    if (page == 1) {
                        adapter.setData3(usercontactlist);
                    } else {
                        adapter.getData().addAll(usercontactlist);
                        adapter.notifyDataSetChanged();
                    }
                    //判断是否还有数据
                    if (totalpage > page) {
                        page++;
                        listView.setPullLoadEnable(true);
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                }
            }
        };
        // With no matching label the request uses startTime 0 and dateType 1. Indexes 1–3 subtract
        // 3, 7 and 30 days of seconds from now; 4–6 use the same spans with dateType 2. Example:
        // index 5 gives now − 604800 and dateType 2.
        long startTime = 0;
        int dateType = 1;
        for (int i = 0; i < timeOptions.length; i++) {
            if (timeText.getText().toString().trim().equals(timeOptions[i])) {
                switch (i) {
                    case 0:
                        startTime = 0;
                        break;
                    case 1:
                        startTime = DateTimeUtils.getCurrentSeconds() - 259200L;
                        break;
                    case 2:
                        startTime = DateTimeUtils.getCurrentSeconds() - 604800L;
                        break;
                    case 3:
                        startTime = DateTimeUtils.getCurrentSeconds() - 2592000L;
                        break;
                    case 4:
                        startTime = DateTimeUtils.getCurrentSeconds() - 259200L;
                        dateType = 2;
                        break;
                    case 5:
                        startTime = DateTimeUtils.getCurrentSeconds() - 604800L;
                        dateType = 2;
                        break;
                    case 6:
                        startTime = DateTimeUtils.getCurrentSeconds() - 2592000L;
                        dateType = 2;
                        break;
                }
            }
        }
        // Sends the stored last* values, which the check at the top has just made equal to the
        // live filters.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().get_CustomerAddressBook(getContext(), page, lastPShare, lastTagId, lastKeyword, pageSize, startTime, dateType, observer);
        // Kept so onDestroy can clear every outstanding request.
        disposables.add(observer);
    }

    @Override
    protected void initData() {
        setTopTitle(getString(R.string.contacts_customermanagement));
        followText.setText(getLoginName());
        listView.setPullLoadEnable(false);
        // Routes pull-to-load to onLoadMore, which is off until a response reports more pages.
        listView.setHListViewListener(this);
        adapter = new CustomerListAdapter(getmActivity());
        listView.setAdapter(adapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change restarts the delay rather than loading at once.
                scheduleSearch();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfoBean item = (UserInfoBean) adapter.getItem(position);
                // Replaces the row's chatID, set from the response's user id, with the logged-in
                // user's id before the bean is passed on; the adapter's object is changed too.
                item.setChatID(getUserId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("UserInfoBean", item);
                loadActivity(ContactsUserInfoActivity.class, bundle);
            }
        });
        loadData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_management;
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard before handling any of the three filter taps.
        hideSoftKeyboardCommActivity();
        switch (view.getId()) {
            case R.id.cutomer_management_follow:
                // Only client admins with a non-empty company jurisdiction can open the follower
                // picker; for others the tap does nothing.
                if (getIsClientAdmin() && !StringUtil.isEmpty(AppSettings.getInstance(getContext().getApplicationContext()).getCompanyJurisdiction())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("Management", true);
                    bundle.putString("pShare", pShare);
                    loadActivityForResult(ContactsCompanyRadioActivity.class, bundle);
                }
                break;
            case R.id.cutomer_management_tag:
                CustomerManagementPopWindow popWindow = new CustomerManagementPopWindow(getmActivity(), this, tagId);
                popWindow.showAsDropDown(findView(R.id.cutomer_management_tag_layout), 0, 2);
                // This view is shown while the tag popup is open and hidden again when it is
                // dismissed.
                findView(R.id.cutomer_management_list_view).setVisibility(View.VISIBLE);
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        findView(R.id.cutomer_management_list_view).setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.customer_management_time:
                RadioPopWindow<LabelBean> windows = new RadioPopWindow<>(getContext(), timeOptions, timeText.getText().toString().trim(), null, new RadioPopWindow.OnRadioSelectListener<LabelBean>() {
                    @Override
                    public void onItemSelected(int position, String str, LabelBean bean) {
                        // The chosen label becomes the filter; loadData then sees lastTimeText
                        // differ and restarts at page 1.
                        timeText.setText(str);
                        loadData();
                    }
                });
                windows.showAsDropDown(findView(R.id.cutomer_management_tag_layout), 0, 2);
                break;
        }
        super.onClick(view);
    }

    private class CustomerListAdapter extends LayoutAdapter<UserInfoBean> {
        public CustomerListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_customer_management_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean item, int position) {
            // Each row shows the vCard display name, the company and the last contact time as
            // relative text.
            holder.setText2(R.id.customer_management_item_name, item.getVcard().getDisPlay());
            holder.setText2(R.id.customer_management_item_note, item.getVcard().getCompany());
            holder.setText2(R.id.customer_management_item_time, DateTimeUtils.describeRelativeTime(item.getContactTime()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes the collected observers so their callbacks don't touch views after the
        // fragment is gone.
        if (disposables != null) disposables.clear();
    }

    @Override
    public void onFragmentResult(Bundle arg, int reqcode) {
        // Only code 2010 is handled; any other code is ignored and triggers no reload.
        if (2010 == reqcode) {
            pShare = arg.getString("pShare");
            // An empty value keeps the current label text; otherwise the joined names are shown,
            // falling back to the default label when the lookup returns nothing.
            if (!StringUtil.isEmpty(pShare)) {
                String refUserName = ContactDbManager.getInstance().joinNames("", pShare);
                followText.setText(StringUtil.isEmpty(refUserName) ? "跟进人" : refUserName);
            }
            loadData();
        }
    }

    @Override
    public void onLoadMore() {
        // Relies on the success handler having already advanced page past the last loaded one.
        loadData();
    }

    @Override
    public void onLabelsChosen(String label, String labelsID) {
        tagId = labelsID;
        // Labels longer than 4 characters are cut: "ABCDEF" shows as "ABCD...". An empty label
        // shows the default text.
        if (!StringUtil.isEmpty(label) && label.length() > 4) tagText.setText(label.subSequence(0, 4) + "...");
        else tagText.setText(StringUtil.isEmpty(label) ? "标签" : label);
        // Clearing the stored keyword makes loadData take its restart branch whenever the search
        // box holds text; page is set to 1 either way.
        lastKeyword = "";
        page = 1;
        loadData();
    }
}
