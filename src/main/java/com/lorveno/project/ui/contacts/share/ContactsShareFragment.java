/*
 * Shows a pull-to-refresh list of contacts to share, plus a search box that swaps it for a paged
 * list of search results. The contact list pages through the presenter, which answers through
 * showContacts. The presenter must be bound through setPresenter before initView subscribes it,
 * and it is unsubscribed in onDestroy. Typing posts a SearchTask to the fragment's handler with a
 * 200 ms delay; the task refreshes a ContactSearcher over the shared searchQuery and sends
 * searchMessageId, and processMessage then fills the result list. Tapping a row in either list
 * opens ContactsUserInfoActivity with that UserInfoBean.
 */
package com.lorveno.project.ui.contacts.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalImageView;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

public class ContactsShareFragment extends BaseFragment implements ContactsShareContract.ContactsShareView, XListView.OnXListViewListener {
    ContactsShareContract.ContactsSharePresenter presenter;
    @BindView(R.id.contacts_share_list)
    XListView contactsShareList;
    @BindView(R.id.search_box)
    ClearEditText searchBox;
    @BindView(R.id.search_list)
    XListView searchList;
    /**
     * Keyword from the latest text change; a refresh of the search list repeats the search with
     * it.
     */
    String lastKeyword;
    private long lastSearchTime = 0;
    private ShareContactAdapter contactsAdapter;
    private ContactSearchAdapter searchAdapter;
    private SearchTask searchTask;
    /**
     * Shared by SearchTask, the searcher and the result adapter: its page counter drives load-more
     * and its mList holds the results shown.
     */
    private PagingQuery<UserInfoBean> searchQuery;
    private ContactSearcher searchDataSource;
    /**
     * Message code SearchTask sends after a search has run; processMessage matches it to redraw
     * the result list.
     */
    private final int searchMessageId = 123456;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_share;
    }

    @Override
    protected void initView() {
        // presenter is used here without a null check, so it must already be bound.
        presenter.subscribe();
        setTopTitle(R.string.contacts_share);
    }

    @Override
    protected void initData() {
        contactsAdapter = new ShareContactAdapter(getContext());
        contactsShareList.setAdapter(contactsAdapter);
        // Load-more stays off until showContacts finds a full multiple of 30 items.
        contactsShareList.setPullLoadEnable(false);
        contactsShareList.setXListViewListener(this);
        contactsShareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so position 1 reads item
                // 0.
                UserInfoBean bean = (UserInfoBean) contactsAdapter.getItem(position - 1);
                openContactInfo(bean);
            }
        });
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty text starts a search and shows the result list in place of the
                // contacts; clearing the box brings the contacts back without touching the old
                // results.
                if (charSequence.length() > 0) {
                    searchContacts(charSequence.toString());
                    contactsShareList.setVisibility(View.GONE);
                    searchList.setVisibility(View.VISIBLE);
                } else {
                    contactsShareList.setVisibility(View.VISIBLE);
                    searchList.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        searchList.setXListViewListener(new XListView.OnXListViewListener() {
            @Override
            public void onRefresh() {
                searchContacts(lastKeyword);
            }

            @Override
            public void onLoadMore() {
                // The page counter on the shared query moves forward before the searcher loads the
                // next page, and the list is then redrawn from searchQuery.mList.
                searchQuery.page += 1;
                searchDataSource.loadNextPage();
                updateSearchResults();
            }
        });
        // The search list only pages forward; a new search comes from typing.
        searchList.setPullRefreshEnable(false);
        searchList.setOnItemClickListener(searchItemClickListener);
    }

    AdapterView.OnItemClickListener searchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Checks the position - 1 index against the result count, e.g. with 3 results,
            // positions 1 to 3 open items 0 to 2.
            if (searchQuery.mList.size() >= position) {
                openContactInfo(searchQuery.mList.get(position - 1));
            }
        }
    };

    private void openContactInfo(UserInfoBean bean) {
        Bundle bundle = new Bundle();
        // The bean goes under the key UserInfoBean, and the info screen must read it under the
        // same name.
        bundle.putSerializable("UserInfoBean", bean);
        loadActivity(ContactsUserInfoActivity.class, bundle);
    }

    @Override
    public void showContacts(int ret, List<UserInfoBean> list) {
        contactsShareList.stopRefresh();
        contactsShareList.stopLoadMore();
        // ret 0 replaces the list, and any other value appends. Load-more stays on only while the
        // count is a multiple of 30, e.g. 60 items keep it on and 45 turn it off.
        if (ret == 0) {
            contactsAdapter.setListAndNotifyDataSetChanged(list);
        } else {
            contactsAdapter.getData().addAll(list);
            contactsAdapter.notifyDataSetChanged();
        }
        contactsShareList.setPullLoadEnable(contactsAdapter.getData().size() % 30 == 0);
    }

    @Override
    protected void processMessage(Message message) {
        // Every message hides the loading dialog before the search check and the base handling.
        DialogManager.getInstance().dismissLoading();
        if (message.what == searchMessageId)
            updateSearchResults();
        super.processMessage(message);
    }

    public void bindPresenter(ContactsShareContract.ContactsSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.unSubscribe();
    }

    @Override
    public void onLoadMore() {
        // Asks for the page index given by the item count divided by 30, e.g. 60 loaded items
        // request page 2.
        presenter.loadContacts(contactsAdapter.getData().size() / 30);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 0, which showContacts treats as a replacement.
        presenter.loadContacts(0);
    }

    private void searchContacts(String key) {
        lastKeyword = key;
        // One SearchTask is reused, and its keyword is updated before reposting, so the run uses
        // the latest text.
        if (searchTask == null)
            searchTask = new SearchTask();
        searchTask.setKeyword(key);
        long t = System.currentTimeMillis();
        // Drop the pending search so only the latest keyword runs after the delay
        if (lastSearchTime - t < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        // An empty key posts nothing, so no search runs for it.
        if (!StringUtils.isEmpty(key))
            getHandler().postDelayed(searchTask, 200);
        lastSearchTime = t;
    }

    class SearchTask implements Runnable {
        String keyword = "";

        void setKeyword(String key) {
            keyword = key;
        }

        @Override
        public void run() {
            // An empty keyword empties the current results without running a search.
            if (StringUtils.isEmpty(keyword)) {
                if (searchQuery != null)
                    searchQuery.mList.clear();
                return;
            }
            // The query is built once with search type 5 and reused; its old results are cleared
            // before each new search.
            if (searchQuery == null) {
                searchQuery = new PagingQuery<>();
                searchQuery.searchType = 5;
            } else
                searchQuery.mList.clear();
            if (searchDataSource == null)
                searchDataSource = new ContactSearcher(getmActivity(), searchQuery);
            searchDataSource.setKeyword(keyword);
            searchDataSource.refresh();
            getHandler().sendEmptyMessage(searchMessageId);
        }
    }

    private void updateSearchResults() {
        // Needs searchQuery and searchDataSource, which SearchTask.run sets first. The adapter is
        // made and given the searcher only on the first update; later calls just pass the current
        // results.
        if (searchAdapter == null) {
            searchAdapter = new ContactSearchAdapter(getmActivity());
            searchList.setAdapter(searchAdapter);
            searchAdapter.setConfig(searchDataSource);
        }
        searchAdapter.setData(searchQuery.mList);
        searchList.stopLoadMore();
        // Paging stays on only while the searcher reports a full page.
        searchList.setPullLoadEnable(searchDataSource.isPageFull());
    }

    @Override
    public void setPresenter(Object p) {
        bindPresenter((ContactsShareContract.ContactsSharePresenter) p);
    }

    private class ShareContactAdapter extends BasicListAdapter<UserInfoBean> {

        public ShareContactAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contacts_share_item;
        }

        @Override
        public void convert(ViewHolder holder, UserInfoBean bean, int i) {
            holder.setText(R.id.contacts_share_item_name, bean.getUserName());
            // The company line shows empty text when the vcard has no company.
            holder.setText(R.id.contacts_share_item_company, StringUtils.isEmpty(bean.getVcard().getCompany()) ? "" : bean.getVcard().getCompany());
            GlobalImageView tel = (GlobalImageView) holder.findView(R.id.contacts_share_item_tel);
            GlobalImageView sms = (GlobalImageView) holder.findView(R.id.contacts_share_item_sms);
            // Both icons hide when there is no phone or the settings hide numbers for this contact
            // type. Otherwise the call icon shows, and the SMS icon only for numbers that isMobile
            // accepts.
            if (StringUtils.isEmpty(bean.getPhone()) || AppSettings.getInstance(ContactsShareFragment.this.getContext().getApplicationContext()).isHiddenNumber(bean.getType())) {
                tel.setVisibility(View.GONE);
                sms.setVisibility(View.GONE);
            } else {
                tel.setOnTelClickListener(bean.getPhone(), bean.getUserName(), bean.getType());
                tel.setVisibility(StringUtils.isEmpty(bean.getPhone()) ? View.GONE : View.VISIBLE);
                sms.setVisibility(StringUtils.isMobile(bean.getPhone()) ? View.VISIBLE : View.GONE);
                sms.setOnSmsClickListener(bean, null);
            }
        }
    }
}
