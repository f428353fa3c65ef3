/*
 * Lets the user pick company contacts from a company/label tree, from keyword search results and
 * from preset near groups, and returns the chosen user IDs as a fragment result. An AsyncTask
 * loads the contacts from the database, restores preselected IDs from the arguments and then
 * builds the tree adapter. Typing posts a delayed SearchRunnable, and its results reach the search
 * list through handler messages. Each source writes into the shared selectedCompanies list, which
 * refreshChoiceView redraws as removable chips. Submitting joins the selected user IDs into a
 * comma-separated string and closes the page.
 */
package com.lorveno.project.fragment.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.Target.CompanyNear;
import com.lorveno.project.ui.Target.ContactsCompanyMultiSearchAdapter;
import com.lorveno.project.ui.Target.TreeListViewAdapter;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * <p>
 * 功能: 企业联系人多选页面<br/>
 * <p>
 */
public class CompanySearchFragment extends BasicFragment implements RefreshListView.IHListViewListener {

    @BindView(R.id.search_box)
    ClearEditText mSearchEditText;

    @BindView(R.id.search_list)
    RefreshListView mRefreshListView;

    @BindView(R.id.cs_mycompany_listview)
    ListView mListView;

    /**
     * Tree adapter over companyList. It stays null until getUserInfoAsyncTask finishes, which is
     * why the text watcher checks it before notifying.
     */
    private CompanySearchAdapter searchAdapter;
    /**
     * First holds the incoming pShare IDs used to restore checks. On submit it is rebuilt from the
     * selection, and getNearUser compares near groups against its text.
     */
    private StringBuffer shareIds;// 联系人ID传递参数
    /**
     * Incoming cShare label IDs restore label checks. Submit replaces it with an empty buffer, so
     * the returned cShare is empty on that path.
     */
    private StringBuffer labelShareIds;// 标签传递参数

    @BindView(R.id.company_search_list_layout)
    RelativeLayout list_layout;


    private StringBuffer allShareIds;//传递所有的参数



    private ContactsCompanyMultiSearchAdapter multiSearchAdapter;
    /**
     * Flat list of labels and users from the database plus one added company root. The tree
     * adapter, the search and the near-group task all read it, and it is null until the loader has
     * run.
     */
    private List<DBCompanyBean> companyList;

    /**
     * Read from the isAll argument. When true, the submit bundle also carries allShare.
     */
    private boolean showAll = false;

    @BindView(R.id.company_search_near_listview)
    ListView nearListview;
    /**
     * Shows the near groups and lets at most one of them be checked at a time.
     */
    private CompanyNearAdapter nearAdapter;
    private int currentTab = 0; //当前显示的tab，0为附近企业


    @BindView(R.id.company_search_near_layout)
    ScrollView near_layout;

    /**
     * Debounces searching: each keystroke cancels the pending run and posts a new one 200 ms out,
     * so only text that rests for 200 ms is searched.
     */
    private void scheduleSearch(String keyword) {
        // One runnable instance is reused, so removeCallbacks can find and cancel the pending
        // post.
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);
        long now = System.currentTimeMillis();
        // lastSearchTime comes from an earlier call, so lastSearchTime - now is zero or negative
        // and below 200; the pending run is cancelled on each call.
        if (this.lastSearchTime - now < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }

        // An empty keyword posts nothing, so the cancel above simply drops any pending search.
        if (!StringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchRunnable, 200);
        }
        lastSearchTime = now;
    }

    private long lastSearchTime = 0;
    private SearchRunnable searchRunnable;

    @SuppressLint("DefaultLocale")
    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String key) {
            this.keyword = key;
        }

        @Override
        public void run() {
            // Empty text clears the previous results, and nothing is redrawn here.
            if (StringUtils.isEmpty(keyword)) {
                if (searchResults != null) {
                    searchResults.clear();
                }
                return;
            }
            // A fresh list is published and shown first, so old results disappear straight away.
            // The second message after the loop shows the matches.
            searchResults = new ArrayList<>();
            getHandler().sendEmptyMessage(123456);
            // With no contacts loaded, only the empty list from the first message is displayed.
            if (companyList != null && companyList.size() > 0) {
                for (DBCompanyBean info : companyList) {
                    // Labels are tree group nodes and are never search hits.
                    if (info.isLabel()) {
                        continue;
                    }
                    // A user matches when the keyword occurs in the user name or either phone
                    // field, or, upper-cased, in namespell. For example, "li" is tested as "LI"
                    // against namespell, so "WANGLI" matches.
                    if (((!StringUtils.isEmpty(info.getUserInfoBean().getUserName())) && info.getUserInfoBean().getUserName().contains(keyword))
                            || ((!StringUtils.isEmpty(info.getUserInfoBean().namespell)) && info.getUserInfoBean().namespell.contains(keyword.toUpperCase()))
                            || ((!StringUtils.isEmpty(info.getUserInfoBean().mobilePhone)) && info.getUserInfoBean().mobilePhone.contains(keyword))
                            || ((!StringUtils.isEmpty(info.getUserInfoBean().telePhone)) && info.getUserInfoBean().telePhone.contains(keyword))
                            ) {
                        searchResults.add(info);
                    }
                }
                // The adapter receives the keyword before the refresh message that redraws it.
                multiSearchAdapter.setSearchString(keyword);
                getHandler().sendEmptyMessage(123456);
            }
        }
    }

    /**
     * Shared selection read by the chips and the submit button. Tree checkboxes, restored
     * arguments, search messages and near groups all add to it or remove from it.
     */
    private List<DBCompanyBean> selectedCompanies = new ArrayList<>();

    /**
     * Runs each command synchronously on the caller's thread. With executeOnExecutor, an
     * AsyncTask's doInBackground therefore runs inside the click handler, and onPostExecute is
     * still delivered through AsyncTask's main-thread handler.
     */
    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    /**
     * Replaced by a new list on each non-empty search, and the message handler passes the current
     * list to the adapter.
     */
    private List<DBCompanyBean> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_company_search;
    }

    @Override
    protected void initData() {
        shareIds = new StringBuffer();
        labelShareIds = new StringBuffer();

        // pShare and cShare are comma-separated ID strings, and the loader uses them to restore
        // checks.
        if (getArguments() != null) {
            if (getArguments().getString("pShare") != null) {
                shareIds.append(getArguments().getString("pShare"));
            }
            if (getArguments().getString("cShare") != null) {
                labelShareIds.append(getArguments().getString("cShare"));
            }
            showAll = getArguments().getBoolean("isAll", false);
        }
        // The string parameter is ignored. The task reads the shared fields directly.
        getUserInfoAsyncTask task = new getUserInfoAsyncTask();
        task.execute("");
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the search list over whichever panel the current tab uses.
                // Clearing the text hides the search list and shows that panel again.
                if (s.length() > 0) {
                    scheduleSearch(s.toString());
                    mRefreshListView.setVisibility(View.VISIBLE);
                    if (currentTab == 0) {
                        //附近的公司
                        near_layout.setVisibility(View.GONE);
                    } else {
                        list_layout.setVisibility(View.GONE);
                    }
                } else {
                    mRefreshListView.setVisibility(View.GONE);
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }
                    if (currentTab == 0) {
                        //附近的公司
                        near_layout.setVisibility(View.VISIBLE);
                    } else {
                        list_layout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    protected void initView() {
        // Pull-to-load is off, so onLoadMore is never needed, and the search list stays hidden
        // until text is typed.
        mRefreshListView.setPullLoadEnable(false);
        mRefreshListView.setVisibility(View.GONE);
        multiSearchAdapter = new ContactsCompanyMultiSearchAdapter(getContext(), getHandler());
        mRefreshListView.setAdapter(multiSearchAdapter);
        //附近公司
        nearAdapter = new CompanyNearAdapter(getContext());
        nearListview.setAdapter(nearAdapter);
        // Decides which panel starts visible and, when needed, loads the near groups.
        getNearUser();
    }


    @BindView(R.id.company_search_choice_view)
    CustomListView choiseView;

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CompanySearchFragment.class));
    }

    @Override
    @OnClick({R.id.company_search_choice_sub, R.id.company_search_near_company})
    public void onClick(View v) {
        // Submit and the tab switch share this handler, and super.onClick then runs for both of
        // them.
        switch (v.getId()) {
            case R.id.company_search_choice_sub:
                // At least one contact must be selected. Otherwise a prompt is shown and the page
                // stays open.
                if (selectedCompanies != null && selectedCompanies.size() >= 1) {
                    shareIds = new StringBuffer();
                    labelShareIds = new StringBuffer();
                    allShareIds = new StringBuffer();

                    // Joins user IDs with a trailing comma that is then stripped. For example, IDs
                    // 7 and 9 give "7,9," and then "7,9".
                    for (DBCompanyBean driver : selectedCompanies) {
                        shareIds.append(driver.getUserInfoBean().id + ",");
                    }
                    if (shareIds.length() > 1) {
                        String bb = shareIds.toString().substring(0, shareIds.length() - 1);
                        shareIds.setLength(0);
                        shareIds.append(bb);
                    }
                    // allShareIds starts empty here, so it equals shareIds.
                    allShareIds.append(shareIds);

                    Bundle bundle = new Bundle();
                    bundle.putString("pShare", shareIds.toString());
                    bundle.putString("cShare", labelShareIds.toString());
                    if (showAll) {
                        bundle.putString("allShare", allShareIds.toString());
                    }
                    setFragmentResult(2009, bundle);
                    // This skips the override below, which would only switch back to the near panel
                    // when near_layout is hidden, so the page closes from either panel.
                    super.onBackPressed();
                } else {
                    showMsg("请选择联系人");
                }
                break;
            case R.id.company_search_near_company:
                // Switches to the company tree tab. Back on this tab can return to the near panel,
                // as handled in onBackPressed.
                list_layout.setVisibility(View.VISIBLE);
                near_layout.setVisibility(View.GONE);
                currentTab = 1;
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onBackPressed() {
        // Back first returns from the tree to the near panel, but only when near groups exist,
        // meaning Type is non-zero. A missing Type reads as 0, so back leaves the page in that
        // case.
        if (near_layout.getVisibility() == View.GONE && getArguments() != null && getArguments().getInt("Type") != 0) {
            near_layout.setVisibility(View.VISIBLE);
            list_layout.setVisibility(View.GONE);
            currentTab = 0;
        } else {
            super.onBackPressed();
        }
    }

    private void refreshChoiceView() {
        // Rebuilds every chip from selectedCompanies, so callers only need to change the list and
        // then call this.
        choiseView.removeAllViews();
        if (selectedCompanies != null && selectedCompanies.size() > 0) {
            for (DBCompanyBean item : selectedCompanies) {
                final TextView chip = new TextView(getContext());

                final DBCompanyBean context = item;
                String text = context.getUserInfoBean().getVcard().getName();
                // Names longer than five characters are cut to three plus an ellipsis. For
                // example, "Alexandra" shows as "Ale...", while a five-character name is shown
                // whole.
                if (text.length() > 5) {
                    text = text.substring(0, 3) + "...";
                }
                chip.setText(text);
                chip.setTag(context.getId());
                chip.setTextSize(12);
                chip.setBackgroundResource(R.drawable.tags_layout_press);
                chip.setTextColor(getResources().getColor(R.color.background_title));
                // Tapping a chip removes it, unchecks its bean and drops it from the selection.
                // The tree is then redrawn so its checkbox follows.
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choiseView.removeView(chip);
                        context.setChecked(false);
                        selectedCompanies.remove(context);
                        // Removing the last chip also clears all near-group checks, the same as
                        // the empty branch below.
                        if (selectedCompanies.size() == 0 && nearAdapter.getList() != null) {
                            //已无选中联系人时取消附近企业的选中
                            List<CompanyNear> lists = nearAdapter.getList();
                            for (CompanyNear near : lists) {
                                near.check = false;
                            }
                            nearAdapter.notifyDataSetChanged();
                        }
                        searchAdapter.notifyDataSetChanged();
                    }
                });
                choiseView.addView(chip);
            }
        } else {
            //需要同时清空附近联系人
            if (nearAdapter.getList() != null) {
                List<CompanyNear> nears = nearAdapter.getList();
                for (CompanyNear near : nears) {
                    near.check = false;
                }
                nearAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshSearchResults() {
        // Hands the current searchResults to the search adapter and redraws it.
        multiSearchAdapter.setListAndNotifyDataSetChanged(searchResults);
    }

    @Override
    public void onLoadMore() {
    }

    private void initSearchAdapter() {
        try {
            // Default expand level 10. If the constructor throws, the trace is printed and
            // searchAdapter keeps its previous value (null on the first load), which is what the
            // list receives.
            searchAdapter = new CompanySearchAdapter(mListView, getContext(), companyList, 10);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mListView.setAdapter(searchAdapter);
    }

    @Override
    protected void processMessage(Message msg) {
        // Message 123456 comes from SearchRunnable. The other case adds a bean picked from the
        // search results.
        switch (msg.what) {
            case 123456:
                //本地搜索
                refreshSearchResults();
                break;
            case 268435464:
                //搜索结果中选中联系人
                DBCompanyBean item = (DBCompanyBean) msg.obj;
                // Deduplicates by user id, so a contact already chosen elsewhere is not added
                // twice. The chips are redrawn either way.
                boolean add = true;
                for (DBCompanyBean info : selectedCompanies) {
                    if (TextUtils.equals(info.getUserInfoBean().id, item.getUserInfoBean().id)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    selectedCompanies.add(item);
                }
                refreshChoiceView();
                break;
        }
        super.processMessage(msg);
    }

    /**
     * Tree list over companyList. Checking a node selects it and descendants reached through
     * getChildren; unchecking also clears its ancestors.
     */
    public class CompanySearchAdapter extends TreeListViewAdapter {
        public CompanySearchAdapter(ListView tree, Context context, List<DBCompanyBean> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
            super(tree, context, datas, defaultExpandLevel);
        }

        @Override
        public View getConvertView(final DBCompanyBean item, int position, View convertView, ViewGroup parent, List<DBCompanyBean> allDatas) {
            final ItemHolder holder;
            // Rows are recycled. Views are looked up once per row and kept in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
                holder = new ItemHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
                holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
                holder.addText = (TextView) convertView.findViewById(R.id.share_client_list_add);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // An icon of -1 hides the image view.
            if (item.getIcon() == -1) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.getIcon());
            }
            // Users show their user name, or the vcard title when the name is empty. Labels show
            // their own name.
            if (!item.isLabel()) {
                if (item.getUserInfoBean().getUserName().equals("")) {
                    holder.title.setText(item.getUserInfoBean().getVcard().getTitle());
                } else {
                    holder.title.setText(item.getUserInfoBean().getUserName());
                }
            } else {
                holder.title.setText(item.getName());
            }
            // The listener is set again on each bind because a recycled row may now show a
            // different item.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the item and the subtree reached through getChildren. On uncheck,
                    // ancestors are cleared as well, then the chips and the tree are redrawn.
                    setCheckedRecursive(item, !item.isChecked());
                    if (!item.isChecked()) {
                        uncheckParents(item);
                    }
                    refreshChoiceView();
                    notifyDataSetChanged();
                }
            });
            // Setting the state in code does not fire the click listener, so binding a row never
            // changes the selection.
            holder.checkBox.setChecked(item.isChecked());
            // Items where isConvetData is true show the add text instead of a checkbox, so they
            // cannot be toggled from this row.
            if (item.isConvetData()) {
                holder.addText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.addText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Walks up to the root, calling setChecked(false) directly. It does not touch
         * selectedCompanies.
         */
        private void uncheckParents(DBCompanyBean item) {
            if (!item.isRoot()) {
                item.getParent().setChecked(false);
                uncheckParents(item.getParent());
            }
        }

        /**
         * Sets one node and then recurses. A node whose state already matches is not changed, so
         * repeated calls cannot add duplicates to the selection.
         */
        private void setCheckedRecursive(DBCompanyBean item, boolean checked) {
            if (item.isChecked() != checked) {
                item.setChecked(checked);
                if (item.isChecked() && !item.isLabel()) {
                    selectedCompanies.add(item);
                } else {
                    if (!item.isLabel()) {
                        DBCompanyBean deleteItem = null;
                        for (DBCompanyBean search : selectedCompanies) {
                            // The entry is found by user id and not by reference, so a bean that
                            // was added from another path is still removed.
                            if (TextUtils.equals(search.getUserInfoBean().id, item.getUserInfoBean().id)) {
                                deleteItem = search;
                                break;
                            }
                        }
                        // If no entry matched, deleteItem is null and remove has no effect.
                        selectedCompanies.remove(deleteItem);
                    }
                }
            }
            // Recursion into getChildren happens only when isHavaChildren returns false.
            if (!item.isHavaChildren()) {
                List<DBCompanyBean> children = item.getChildren();
                for (final DBCompanyBean item2 : children) {
                    setCheckedRecursive(item2, checked);
                }
            }
        }

        private class ItemHolder {
            ImageView icon;
            TextView title;
            CheckBox checkBox;
            TextView addText;
        }
    }

    //加载企业联系人并恢复已选状态
    public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {

        /**
         * Runs on the main thread once loading ends, so the tree adapter and chips are built only
         * after companyList and the restored selection are ready.
         */
        @Override
        protected void onPostExecute(byte[] result) {
            super.onPostExecute(result);
            initSearchAdapter();
            refreshChoiceView();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            companyList = DBContacts.getInstance().queryCompanyLabel(true);
            // With no labels, nothing is restored, and onPostExecute still builds an adapter over
            // the null list.
            if (companyList == null) {
                return null;
            }

            // Adds one synthetic node named after the user's own company to the flat list.
            DBCompanyBean sBean = new DBCompanyBean();
            sBean.setSysID(StringUtils.getUUID());
            sBean.setId(0);
            sBean.setOperateID(-2);
            sBean.setParenteID(-3);
            sBean.setName(GlobalPreference.getInstance(getContext()).getCompanyName());
            sBean.setSort(0);
            sBean.setType(2);
            sBean.setJurisdiction(true);
            companyList.add(sBean);

            // The list, now including the synthetic node, is passed on for user info to be filled
            // in.
            DBContacts.getInstance().queryCompanyUserInfo(companyList, true);

            // Checks each label whose id appears in cShare. For example, "3,5" checks labels 3 and
            // 5.
            if (!StringUtils.isEmpty(labelShareIds.toString())) {
                for (String shareLabelId : labelShareIds.toString().split(",")) {
                    for (DBCompanyBean label : companyList) {
                        if (label.isLabel() && String.valueOf(label.getId()).equals(shareLabelId)) {
                            label.setChecked(true);
                        }
                    }
                }
            }
            // Checks and selects each user whose id appears in pShare, matching the string form of
            // the id exactly.
            if (!StringUtils.isEmpty(shareIds.toString())) {
                for (String shareUserId : shareIds.toString().split(",")) {
                    for (DBCompanyBean label : companyList) {
                        if (label.isLabel()) {
                            continue;
                        }
                        if (String.valueOf(label.getUserInfoBean().id).equals(shareUserId)) {
                            label.setChecked(true);
                            selectedCompanies.add(label);
                        }
                    }
                }
            }
            // The byte array result is never used. The task works through shared fields.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * 搜索附近的人员
     */
    public void getNearUser() {
        // Without arguments, or with Type 0, there are no near groups, so the tree panel is shown
        // and currentTab becomes 1.
        if (getArguments() == null || getArguments().getInt("Type") == 0) {
            list_layout.setVisibility(View.VISIBLE);
            near_layout.setVisibility(View.GONE);
            currentTab = 1;
        } else {
            // Queries near groups on the io scheduler and delivers them on the main thread. The
            // emitter sends one list and never completes.
            Flowable.create(new FlowableOnSubscribe<List<CompanyNear>>() {
                @Override
                public void subscribe(FlowableEmitter<List<CompanyNear>> emitter) throws Exception {
                    // 5 is used only when the arguments are gone by the time the subscription
                    // runs.
                    int type = 5;
                    if (getArguments() != null) {
                        type = getArguments().getInt("Type");
                    }
                    emitter.onNext(DBOther.getInstance().getNearChoiseUser(type));
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CompanyNear>>() {
                        @Override
                        public void accept(List<CompanyNear> nears) throws Exception {
                            // At most one group is pre-checked: the first whose ids string equals
                            // shareIds exactly. "7,9" matches "7,9" but not "9,7".
                            for (CompanyNear near : nears) {
                                //与已选联系人一致的附近企业设为选中
                                if (near.ids.equals(shareIds.toString())) {
                                    near.check = true;
                                    break;
                                }
                            }
                            nearAdapter.setListAndNotifyDataSetChanged(nears);
                        }
                    });
        }
    }


    /**
     * 附近企业选中逻辑,点中之后需要选中下面的联系人
     */
    public class getChoiseUserAsyncTask extends AsyncTask<CompanyNear, Integer, List<DBCompanyBean>> {

        /**
         * Runs synchronously on the click thread through mainThreadExecutor, applying each near
         * group in parameter order.
         */
        @Override
        protected List<DBCompanyBean> doInBackground(CompanyNear... params) {
            // Before the contacts have loaded, near groups change nothing.
            if (companyList == null) {
                return null;
            }
            if (selectedCompanies == null) {
                selectedCompanies = new ArrayList<>();
            }

            // Order matters. The click handler passes the previously checked group first. For
            // example, with A "1,2" checked, clicking B "2,3" removes 1 and 2, then adds 2 and 3.
            for (CompanyNear near : params) {
                // The previous group is null when no group was checked, and it is skipped.
                if (near == null) {
                    continue;
                }
                String[] ids = near.ids.split(",");
                // For each id not already selected, the first non-label bean in companyList with
                // that user id is checked and added.
                if (near.check) {
                    //如果选中
                    //判断这些联系人没有被选中
                    for (String id : ids) {
                        boolean isCheck = false;
                        for (DBCompanyBean company : selectedCompanies) {
                            if (!company.isLabel() && !StringUtils.isEmpty(company.getUserInfoBean().id)
                                    && company.getUserInfoBean().id.equals(id)) {
                                isCheck = true;
                                break;
                            }
                        }
                        if (!isCheck) {
                            //寻找这些联系人所有的
                            for (DBCompanyBean companyBean : companyList) {
                                if (companyBean.isLabel() || StringUtils.isEmpty(companyBean.getUserInfoBean().id)) {
                                    continue;
                                }
                                if (companyBean.getUserInfoBean().id.equals(id)) {
                                    companyBean.setChecked(true);
                                    selectedCompanies.add(companyBean);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    //如果没有选中需要取消选中
                    List<DBCompanyBean> checkLists = new ArrayList<>();
                    // Unchecks the first selected bean per id. Beans are collected first and
                    // removed afterwards, so the loop never edits the list it is iterating over.
                    for (String id : ids) {
                        for (DBCompanyBean company : selectedCompanies) {
                            if (company.getUserInfoBean().id.equals(id)) {
                                company.setChecked(false);
                                checkLists.add(company);
                                break;
                            }
                        }
                    }
                    selectedCompanies.removeAll(checkLists);
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<DBCompanyBean> objects) {
            super.onPostExecute(objects);
            // Redraws the chips after the selection changes.
            refreshChoiceView();
        }
    }

    /**
     * 显示附近的公司
     *
     */
    private class CompanyNearAdapter extends CommonAdapter<CompanyNear> {

        public CompanyNearAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contact_search_item;
        }

        @Override
        public void convert(ViewHolder helper, final CompanyNear item, int position) {
            // Each row shows the group name and an always-visible checkbox reflecting item.check.
            helper.setText(R.id.contact_search_name, item.getName());
            helper.setVisible(R.id.contact_search_check, true);
            helper.setChecked(R.id.contact_search_check, item.check);
            helper.setOnClickListener(R.id.contact_search_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: checking one group unchecks any other, and both groups go to
                    // the task so the old members are removed before the new ones are added.
                    if (!item.check) {
                        CompanyNear selectNear = null;
                        for (CompanyNear near : dataList) {
                            if (near.check) {
                                near.check = false;
                                selectNear = near;
                            }
                        }
                        item.check = true;
                        getChoiseUserAsyncTask task = new getChoiseUserAsyncTask();
                        task.executeOnExecutor(mainThreadExecutor, selectNear, item);
                    } else {
                        item.check = false;
                        getChoiseUserAsyncTask task = new getChoiseUserAsyncTask();
                        // Unchecking passes only this group, so just its members are removed.
                        task.executeOnExecutor(mainThreadExecutor, item);
                    }
                    // Redraws the checkboxes after the check flags change.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
