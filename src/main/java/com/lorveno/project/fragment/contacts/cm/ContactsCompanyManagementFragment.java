/*
 * Shows a paged list of companies scoped by a range and sorted by a chosen order, with a search
 * box that swaps in a second list. initData reads the starting range and group from DBContacts and
 * loads the first page. getCompanyList is the single request path, used by sorting, range
 * selection, search typing, load-more and refresh, and it fills the main or search adapter
 * depending on whether keyword was set. The range, group, sortOrder and keyword fields are shared
 * state read on every request, so changing one and then calling getCompanyList(0) restarts from
 * the first page. Tapping a row opens the details fragment with that row's data and a range
 * attached.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanyManagementListAnalysis;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

public class ContactsCompanyManagementFragment extends BasicFragment implements XListView.IXListViewListener {

    /**
     * 筛选
     */
    @BindView(R.id.contacts_company_management_screen)
    TextView itemScreen;
    /**
     * 公司
     */
    @BindView(R.id.contacts_company_management_group)
    TextView itemGroup;

    @BindView(R.id.contacts_company_management_frame)
    FrameLayout frameLayout;

    @BindView(R.id.contacts_company_management_item_layout)
    LinearLayout itemLayout;

    @BindView(R.id.contacts_company_management_list)
    XListView xListView;

    @BindView(R.id.contacts_company_management_empty)
    RUIEmptyView ruiEmptyView;

    /**
     * Sort code sent with each request; "1" is also the first entry in the sort sheet, so the
     * default matches it. pageSize 15 is both the request limit and the threshold that decides
     * whether more pages may exist.
     */
    private String sortOrder = "1";
    private String group;
    private String range;
    private int pageSize = 15;
    private CompanyManagementAdapter adapter;
    private CompanyManagementAdapter searchAdapter;
    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;
    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;
    /**
     * keyword is null or empty while the search box is empty, and that state selects the main-list
     * path. defaultRange keeps the range read in initData and is not changed by later selections.
     */
    private String keyword;
    private String defaultRange;
    @BindView(R.id.activity_search_box)
    LinearLayout activitySearchBox;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_management_layout;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanyManagementFragment.class));
    }

    @Override
    protected void initData() {
        // The first request needs range already set, so both reads come before getCompanyList(0).
        range = DBContacts.getInstance().getJurisdiction(getContext());
        defaultRange = range;
        group = DBContacts.getInstance().getJurisdictionForCId(getContext());

        getCompanyList(0);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2009 is acted on, and it carries the new range and group. If the
        // returned range is empty, the label keeps its text but the list still reloads with that
        // range. A non-empty range whose share lookup comes back empty shows the fallback label.
        if (resultCode == 2009) {
            range = data.getStringExtra("AllString");
            group = data.getStringExtra("GroupString");
            if (!StringUtils.isEmpty(range)) {
                String companyShare = DBContacts.getInstance().queryCompanyShare("", range);
                itemGroup.setText(StringUtils.isEmpty(companyShare) ? "员工" : companyShare);
            }
            getCompanyList(0);
        }
    }

    /**
     * Offset is page * pageSize, and the limit is 15 without a keyword or 200 with one. For
     * example, page 2 without a keyword asks for rows from offset 30 with limit 15, while a search
     * from the text box asks from offset 0 with limit 200. The observer is registered through
     * addDisposable.
     */
    public void getCompanyList(int page) {
        final String requestKeyword = keyword;
        BaseObserver<CompanyManagementListAnalysis> baseObservable = new BaseObserver<CompanyManagementListAnalysis>() {
            @Override
            public void onHandleError(int code, String message) {
                // Errors only show a message; the lists and the empty view keep their current
                // state.
                showMsg(code + " " + message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<CompanyManagementListAnalysis> data) {
                // A null payload swaps the main list for the empty view; a non-null payload brings
                // xListView back.
                if (data.getData() != null) {

                    xListView.setVisibility(View.VISIBLE);
                    ruiEmptyView.hide();
                    ruiEmptyView.setVisibility(View.GONE);

                    // keyword is read when the request was made, so it decides which list gets the
                    // rows.
                    if (StringUtils.isEmpty(requestKeyword)) {

                        // page is 0 for every reset (initData, sort, range, search text, refresh)
                        // and non-zero only when it comes from onLoadMore.
                        if (page == 0) {
                            adapter.setListAndNotifyDataSetChanged(data.getData().getList());
                        } else {
                            adapter.setListAndNotifyDataSetChangedAll(data.getData().getList());
                        }

                        // A full page of 15 means more rows may follow. A shorter page turns
                        // load-more off.
                        if (data.getData().getList().size() == pageSize) {
                            xListView.setPullLoadEnable(true);
                        } else {
                            xListView.setPullLoadEnable(false);
                        }
                    } else {
                        // Search results never change the pull-load state, and mRefreshListView
                        // has load-more switched off in initView.
                        if (page == 0) {
                            searchAdapter.setListAndNotifyDataSetChanged(data.getData().getList());
                        } else {
                            searchAdapter.setListAndNotifyDataSetChangedAll(data.getData().getList());
                        }
                    }
                } else {
                    ruiEmptyView.setVisibility(View.VISIBLE);
                    xListView.setVisibility(View.GONE);
                    ruiEmptyView.setEmptyImage(R.mipmap.empty_data);
                    ruiEmptyView.setLoadingShowing(false);
                    ruiEmptyView.setDetailText("暂无数据");
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCompanyManagementList(getContext(),
                range, keyword, sortOrder, page * pageSize, StringUtils.isEmpty(keyword) ? pageSize : 200, baseObservable);
        addDisposable(baseObservable);
    }

    @Override
    protected void initView() {

        // The search list stays hidden until text is typed.
        mRefreshListView.setVisibility(View.GONE);
        adapter = new CompanyManagementAdapter(getContext());
        xListView.setAdapter(adapter);
        // Pull refresh stays off, and load-more stays off until a full first page arrives in
        // getCompanyList.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);

        xListView.setOnItemClickListener((parent, view, position, id) -> {
            ContactsCompanyManagementDetailsFragment fragment = new ContactsCompanyManagementDetailsFragment();
            Bundle bundle = new Bundle();
            // xListView positions are treated as one past the adapter index, so position 1 maps to
            // item 0; the search list below uses position directly. The item is given the current
            // range before it goes into the bundle.
            CompanyManagementAnalysis analysis = adapter.getList().get(position - 1);
            analysis.setRange(range);
            bundle.putSerializable("CompanyManagementAnalysis", analysis);
            startFragmentWithArguments(fragment, bundle);
        });

        searchAdapter = new CompanyManagementAdapter(getContext());
        mRefreshListView.setAdapter(searchAdapter);
        mRefreshListView.setPullLoadEnable(false);

        mRefreshListView.setOnItemClickListener((parent, view, position, id) -> {

            ContactsCompanyManagementDetailsFragment fragment = new ContactsCompanyManagementDetailsFragment();
            Bundle bundle = new Bundle();
            CompanyManagementAnalysis analysis = searchAdapter.getList().get(position);
            // Search rows carry defaultRange, the range from initData, not a range picked later.
            analysis.setRange(defaultRange);
            bundle.putSerializable("CompanyManagementAnalysis", analysis);
            startFragmentWithArguments(fragment, bundle);
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves text fires a new page-0 search, so typing "abc" sends
                // three requests. requestKeyword inside getCompanyList decides where each response
                // lands.
                if (s.length() > 0) {
                    keyword = s.toString();
                    getCompanyList(0);

                    frameLayout.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    mRefreshListView.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text shows the main list again without reloading it, so the
                    // list keeps the rows it had before the search.
                    keyword = null;
                    frameLayout.setVisibility(View.VISIBLE);
                    itemLayout.setVisibility(View.VISIBLE);
                    mRefreshListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll-state change hides the keyboard, including the start of a drag.
                KeyboardUtils.hideKeyboard(getActivity(), mSearchEditText);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @OnClick({R.id.contacts_company_management_screen_layout, R.id.contacts_company_management_group_layout})
    void onRoundClick(View view) {

        // The binder wires both ids to this method; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.contacts_company_management_screen_layout:

                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("客户数量倒序", "1");
                builder.addItem("客户数量正序", "2");
                builder.addItem("客户跟进倒序", "3");
                builder.addItem("客户跟进正序", "4");
                builder.addItem("公司创建倒序", "5");
                builder.addItem("创建时间正序", "6");
                // The item's text is the label shown in itemScreen. value is the sort code sent
                // with the request.
                builder.setOnSheetItemClickListener((dialog, itemView, position, value) -> {
                    dialog.dismiss();
                    itemScreen.setText(((TextView) itemView).getText());
                    sortOrder = value;
                    getCompanyList(0);
                }).build().show();
                break;
            case R.id.contacts_company_management_group_layout:
                // Sends the current group and range, which reflect the last selection accepted in
                // onFragmentResult.
                ContactsSelectAction.startCompanyJurisdictionSelect(this, group, range, 1);
                break;
        }
    }

    /**
     * Binds each row's company name and count into item_contacts_company_management; the main list
     * and the search list both use it.
     */
    class CompanyManagementAdapter extends CommonAdapter<CompanyManagementAnalysis> {

        public CompanyManagementAdapter(Context context) {
            super(context);
        }


        @Override
        protected int getLayoutId() {
            return R.layout.item_contacts_company_management;
        }

        @Override
        public void convert(ViewHolder holder, CompanyManagementAnalysis data, int position) {

            holder.setText(R.id.item_contacts_company_management_content, data.getCompanyName());
            holder.setText(R.id.item_contacts_company_management_note, data.getNum() + "");
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is the count of rows already loaded divided by 15; with 30 rows it asks
        // for page 2, which is offset 30.
        getCompanyList(((StringUtils.isEmpty(keyword)) ? adapter.getCount() : searchAdapter.getCount()) / pageSize);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 with the current range, sort and keyword.
        getCompanyList(0);
    }
}
