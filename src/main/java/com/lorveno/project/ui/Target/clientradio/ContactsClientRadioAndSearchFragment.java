/*
 * Lets the user pick one contact, either from label groups or by keyword search, and returns the
 * choice to the caller. initData reads Type and pShare from the arguments and starts LoadTask,
 * which builds the groups off the UI thread and marks the preselected user. It also wires the Done
 * button and the search box. Typing hides the grouped list and schedules SearchRunnable on the
 * fragment handler; the runnable fills a shared PagingQuery through ContactSearcher and sends
 * searchMessageWhat, whose handling redraws the search list.
 */
package com.lorveno.project.ui.Target.clientradio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.ContactSearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class ContactsClientRadioAndSearchFragment extends BaseFragment implements
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener
        , RefreshListView.OnLoadMoreListener{
    /**
     * Contact category from the Type argument; the values 1 and 3 also choose the title, and it is
     * copied into the search query.
     */
    private int type;
    /**
     * shareId starts as the pShare argument (the preselected contact) and is overwritten with the
     * picked one on Done.
     */
    private String shareId, userName;
    public ClientRadioAdapter adapter;
    private ExpandableListView expandableList;
    /**
     * Written by LoadTask in the background, then read by the adapter and the Done handler.
     */
    private List<ContactsGroupBean> groups;
    private String className;
    private UserInfoBean checkedUser;
    private boolean hasChecked = false;

    public static ContactsClientRadioAndSearchFragment newInstance() {
        return new ContactsClientRadioAndSearchFragment();
    }

    @Override
    protected void initView() {
        expandableList = (ExpandableListView) findView(R.id.cs_myclient_expand);

        // Shows the search box; the plain picker fragment uses the same layout without this call.
        layoutSearch.setVisibility(View.VISIBLE);


    }


    // 联系人搜索框的widgets
    @BindView(R.id.activity_search_box)
    LinearLayout layoutSearch;

    @BindView(R.id.search_list)
    RefreshListView listViewSearch;

    @BindView(R.id.search_box)
    ClearEditText etSearch;


    private ContactSearchAdapter searchListAdapter;



    /**
     * Message code that SearchRunnable sends once results are in pagingQuery.mList; handleMessage
     * then redraws the list.
     */
    private final int searchMessageWhat = 123456;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Either of these codes carries a UserInfoBean in obj, kept as checkedUser; the Done
            // handler reads the isCheck flags on the group data instead.
            case 268435464:
            case 268435465: {
                checkedUser = (UserInfoBean) msg.obj;
            }
            break;

            case searchMessageWhat: {
                refreshSearchList();

            }
            break;


            default:
                break;
        }
    }

    @Override
    protected void initData() {

        setMainTitleRightTextAndClick(R.string.done, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {

                Bundle b = new Bundle();
                //只允许选择一个人，所以只有一个checked
                if (groups != null) for (ContactsGroupBean mGroupItem : groups) {

                    List<UserInfoBean> users = mGroupItem.getUserInfoBeans();
                    if (users == null)
                        continue;

                    for (UserInfoBean item : users) {
                        if (item.isCheck) {
                            hasChecked = true;
                            // A user with an id returns it as text together with the name. A user
                            // without one returns "000" plus sysID (sysID 57 gives "00057"), and
                            // no name is set.
                            if (!StringUtil.isEmpty(item.id)) {
                                shareId = item.id + "";
                                userName = item.getUserName();
                            } else {
                                shareId = "000" + item.sysID;
                            }

                            break;
                        }
                    }

                }

                // With no pick, pShare is "0" and pName is omitted.
                if (hasChecked) {
                    b.putInt("Type", type);
                    b.putString("pShare", shareId);
                    b.putString("pName", userName);
                } else {
                    b.putInt("Type", type);
                    b.putString("pShare", "0");
                }

                // Hands the bundle back under code 1000.
                backActivity(1000, b);

            }
        });


        expandableList.setOnGroupClickListener(this);
        expandableList.setOnChildClickListener(this);
        //去掉默认Group前面的箭头
        expandableList.setGroupIndicator(null);


        // Without arguments no type or preselection is known, so the groups are never loaded; the
        // search box is wired either way.
        if (getArguments() != null) {
            type = getArguments().getInt("Type");
            shareId = getArguments().getString("pShare");
            className = getArguments().getString("className");




            // Any other type keeps the existing title.
            if (type == 1) {
                setTopTitle(getString(R.string.contacts_client));

            } else if (type == 3) {
                setTopTitle(getString(R.string.contacts_personal));

            }

            // The empty string is passed through to loadData, which ignores it.
            new LoadTask().execute("");
        }

        listViewSearch.setHListViewListener(this);
        addSearchWatcher();
    }



    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {


        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_expand;
    }

    @Override
    public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2,
                                int arg3, long arg4) {


        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2,
                                long arg3) {


        return false;
    }


    private String searchKeyword = null;
    private long lastInputTime = 0;

    private PagingQuery<UserInfoBean> pagingQuery;
    private ContactSearcher searchAdapter;
    private SearchRunnable searchRunnable;

    /**
     * 使用Runnable做搜索，保证用户输入的时候不会总是搜索，以提高性能。2秒钟之内如果有按键，将取消每次上一次搜索.
     *
     * @param key 通过这种方式将key值传入，而不是直接访问属性的原因是，可能用户不停的收到输入，第一次
     *            的搜索时候和最后一次的搜索结果会不一样。
     */
    private void search(String key) {
        // One runnable is reused so removeCallbacks can find and cancel the queued search.
        if (searchRunnable == null)
            searchRunnable = new SearchRunnable();

        // Setting the keyword before rescheduling means a queued run will search the newest text.
        searchRunnable.setKeyword(key);

        long now = System.currentTimeMillis();
        // Removing the queued run restarts the 2000 ms wait, so typing "ab" quickly leads to one
        // search for "ab".
        if ((lastInputTime - now < 200)) {//取消上一次尚未执行的搜索
            getHandler().removeCallbacks(searchRunnable);
        }
        // An empty key only cancels and does not reschedule, so no search runs.
        if (!StringUtil.isEmpty(key)) {
            getHandler().postDelayed(searchRunnable, 2000);
        }
        lastInputTime = now;
    }

    private class SearchRunnable implements Runnable {
        private String keyword = null;

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            //如果用户输入内容为空，则不进行搜索。
            if (StringUtil.isEmpty(keyword)) {
                // An empty keyword drops earlier results but sends no message, so the list is not
                // redrawn.
                if (pagingQuery != null)
                    pagingQuery.mList.clear();

                return;
            }


            // The query is built once and carries the fragment type; later searches reuse it and
            // clear its result list.
            if (pagingQuery == null) {
                pagingQuery = new PagingQuery<>();
                pagingQuery.searchType = type;
            } else
                pagingQuery.mList.clear();


            // The searcher is bound to pagingQuery when it is created, so refresh writes its
            // results into pagingQuery.mList.
            if (searchAdapter == null)
                searchAdapter = new ContactSearcher(getContext(), pagingQuery);

            searchAdapter.setKeyword(keyword);
            searchAdapter.refresh();

            // Redrawing goes through the handler message rather than touching views from this
            // runnable.
            getHandler().sendEmptyMessage(searchMessageWhat);

        }
    }

    private void addSearchWatcher() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence
                                                  s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                //判断用户是否正在输入，如果是输入状态的话则显示搜索结果。

                if (s.length() > 0) {
                    // search is only called with non-empty text here; an empty box takes the else
                    // branch, which just swaps the lists back.
                    search(s.toString());

                    searchKeyword = s.toString();

                    // While text is present, the search list replaces the grouped list.
                    expandableList.setVisibility(View.GONE);
                    listViewSearch.setVisibility(View.VISIBLE);
                } else {
                    searchKeyword = null;
                    expandableList.setVisibility(View.VISIBLE);
                    listViewSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void refreshSearchList() {

        // Guards against a call after unbind has nulled the view fields.
        if (listViewSearch == null) {
            return;
        }

        // The adapter is created on the first result and then kept. It needs pagingQuery and
        // searchAdapter, which SearchRunnable has set before sending the message.
        if (searchListAdapter == null) {
            searchListAdapter = new ContactSearchAdapter(getmActivity(), pagingQuery.mList, getHandler());
            listViewSearch.setAdapter(searchListAdapter);
            searchListAdapter.setSearchCallback(searchAdapter);

        }

        // Hands the current result list to the adapter on each refresh.
        searchListAdapter.setData3(pagingQuery.mList);


        listViewSearch.stopLoadMore();
        // More pages are offered only while the searcher reports a full page.
        listViewSearch.setPullLoadEnable(searchAdapter.isPageFull());
    }





    @Override
    public void onLoadMore() {
        // The page is advanced before loadNextPage, so the searcher, which holds this same
        // pagingQuery, sees the next page number; the list is then redrawn at once.
        pagingQuery.page++;
        searchAdapter.loadNextPage();
        refreshSearchList();
    }






    /**
     * Loads the label groups in the background and shows them in the expandable list; the byte[]
     * result is always null and unused.
     */
    public class LoadTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            // The wait dialog stays up until showResult dismisses it.
            DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
            super.onPreExecute();
        }

        // 在后台执行具体的操作
        @Override
        protected byte[] doInBackground(String... arg0) {
            return loadData(arg0);
        }

        // 加载数据
        protected byte[] loadData(String... arg0) {

            //“我的客户”组显示指定的type=1，“个人”组显示指定的type=3
            groups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(type);

            if (groups == null) {
                return null;
            }
            // Fills each group's user list for this type before the check marks below are set.
            ContactDbManager.getInstance().groupUsersBySuperior(groups, type, false);


            //设置选中状态
            for (ContactsGroupBean mGroupItem : groups) {
                if (mGroupItem.getUserInfoBeans() == null)
                    continue;

                for (UserInfoBean item : mGroupItem.getUserInfoBeans()) {
                    // Matches pShare either to the user id or, for a user without one, to "000"
                    // plus sysID, the same form Done produces. Only the first match in each group
                    // is marked.
                    if (String.valueOf(item.id).equals(shareId)
                            || (StringUtil.isEmpty(item.id) && ("000" + item.sysID).equals(shareId))) {
                        item.isCheck = true;
                        break;
                    }
                }
            }


            return null;
        }

        // 显示数据
        protected void showResult(byte[] data) {
            super.onPostExecute(data);

            DialogBuilder.getInstance().dismiss();
            // groups can be null here when listLabelGroups returned none; unlike the plain picker,
            // this adapter also gets the fragment handler.
            adapter = new ClientRadioAdapter(getmActivity(), groups, getHandler());
            expandableList.setAdapter(adapter);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            showResult(result);
        }
    }

}
