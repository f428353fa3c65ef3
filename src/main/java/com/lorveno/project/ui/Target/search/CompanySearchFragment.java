/*
 * Lets the user pick contacts for sharing from three sources that all feed one selectedCompanies
 * list: a company tree (CompanyChoiceAdapter), a near list read by type (NearCompanyAdapter with
 * SelectCompanyTask), and a delayed keyword search over the loaded tree (SearchRunnable). initData
 * starts LoadCompaniesTask, which reads the tree off the main thread and marks the ids passed in
 * as pShare and cShare. When it finishes it builds the tree adapter and the tag row. Every
 * selection change ends in refreshSelectedTags, which redraws one removable tag per selected
 * entry. currentMode records which panel sits under the search results, and the submit button
 * returns the selected user ids joined by commas.
 */
package com.lorveno.project.ui.Target.search;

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

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.Target.CompanyNear;
import com.lorveno.project.ui.Target.CompanySearchAdapter;
import com.lorveno.project.ui.Target.TreeListViewAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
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

/**
 * 企业搜索选择
 */
public class CompanySearchFragment extends BaseFragment implements RefreshListView.OnLoadMoreListener {

    private ListView myCompanyListView;
    private ClearEditText searchBox;
    private RefreshListView searchList;
    private RelativeLayout searchListLayout;
    private ScrollView nearLayout;
    private ListView nearListView;
    private CustomListView choiceView;
    private NearCompanyAdapter nearAdapter;
    private CompanyChoiceAdapter choiceAdapter;
    private CompanySearchAdapter companySearchAdapter;
    /**
     * One runnable is reused for every keystroke, so removeCallbacks in scheduleFilter can cancel
     * the run posted by the previous keystroke.
     */
    private SearchRunnable filterRunnable;
    /**
     * Filled by LoadCompaniesTask on a background thread and null until then; SearchRunnable and
     * updateSelection skip their work while it is null.
     */
    private List<DBCompanyBean> allCompanies;
    /**
     * Comma-separated user ids: seeded from the pShare argument, compared whole against each near
     * entry, and rebuilt from selectedCompanies on submit.
     */
    private StringBuffer personIds;
    /**
     * Comma-separated label ids from the cShare argument, used to check label nodes on load;
     * submit resets it, so the returned cShare is empty.
     */
    private StringBuffer clientIds;
    private StringBuffer allShareIds;
    /**
     * Set from the isAll argument; only when it is true does the result bundle also carry
     * allShare.
     */
    private boolean showAll = false;
    /**
     * 0 means the near list is the panel hidden behind search results, 1 means the company tree
     * is; the text watcher restores whichever one this names.
     */
    private int currentMode = 0;
    /**
     * Time of the previous scheduleFilter call, in milliseconds.
     */
    private long lastInputTime = 0;
    /**
     * The what code that SearchRunnable sends to the fragment's handler, so handleMessage pushes
     * filteredCompanies into the search adapter.
     */
    private final int messageFilterDone = 123456;
    /**
     * Each search run assigns a fresh list here, hands it to the adapter while empty, fills it,
     * then hands it over again.
     */
    private List<DBCompanyBean> filteredCompanies = new ArrayList<DBCompanyBean>();
    /**
     * The single selection shared by the tree checkboxes, the near list, the add-selection message
     * and the tag row.
     */
    private List<DBCompanyBean> selectedCompanies = new ArrayList<>();

    /**
     * Debounces search input: each call stores the keyword on the shared runnable and re-posts it
     * 200 ms ahead, so the filter runs once typing pauses for 200 ms.
     */
    private void scheduleFilter(String key2) {
        if (filterRunnable == null) {
            filterRunnable = new SearchRunnable();
        }
        filterRunnable.setKeyword(key2);
        long now = System.currentTimeMillis();
        // lastInputTime comes from an earlier call, so this difference is normally zero or
        // negative and the test below passes, cancelling the pending run. Example: keystrokes at
        // 1000 ms and 1100 ms give -100, so the run due at 1200 ms is dropped and a new one is
        // posted for 1300 ms.
        long delay = lastInputTime - now;
        if (delay < 200)
            getHandler().removeCallbacks(filterRunnable);
        // An empty keyword only cancels; the text watcher hides the result list itself in that
        // case.
        if (!StringUtil.isEmpty(key2))
            getHandler().postDelayed(filterRunnable, 200);
        lastInputTime = now;
    }

    public static CompanySearchFragment newInstance() {
        return new CompanySearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_company_search;
    }

    @Override
    protected void initView() {
        myCompanyListView = (ListView) findView(R.id.cs_mycompany_listview);
        myCompanyListView.setEmptyView(findView(android.R.id.empty));
        searchBox = (ClearEditText) findView(R.id.search_box);
        searchList = (RefreshListView) findView(R.id.search_list);
        searchListLayout = (RelativeLayout) findView(R.id.company_search_list_layout);
        nearLayout = (ScrollView) findView(R.id.company_search_near_layout);
        nearListView = (ListView) findView(R.id.company_search_near_listview);
        choiceView = (CustomListView) findView(R.id.company_search_choice_view);
        findView(R.id.company_search_choice_sub).setOnClickListener(this);
        findView(R.id.company_search_near_company).setOnClickListener(this);
        // Pull loading is off, which is why onLoadMore has no body.
        searchList.setPullLoadEnable(false);
        searchList.setVisibility(View.GONE);
        // The search adapter receives the fragment's handler, the same one handleMessage serves.
        companySearchAdapter = new CompanySearchAdapter(getmActivity(), getHandler());
        searchList.setAdapter(companySearchAdapter);
        nearAdapter = new NearCompanyAdapter(getmActivity());
        nearListView.setAdapter(nearAdapter);
        // Must follow the view lookups above, since it toggles searchListLayout and nearLayout and
        // fills nearAdapter.
        loadNearCompanies();
    }

    /**
     * Builds the tree over allCompanies with a default expand level of 10. If the constructor
     * throws, the trace is printed and choiceAdapter keeps its earlier value, null on the first
     * load, which is then set on the list.
     */
    private void setupChoiceAdapter() {
        try {
            choiceAdapter = new CompanyChoiceAdapter(myCompanyListView, getmActivity(), allCompanies, 10);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        myCompanyListView.setAdapter(choiceAdapter);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Sent twice per search run: once with the fresh empty list and once after filling it.
            case messageFilterDone:
                updateSearchResults();
                break;
            // Adds the company in msg.obj unless a selected entry's user id is already equal to
            // its user id. Tags are redrawn either way.
            case 0x10000008: //添加选中的人员到
                DBCompanyBean share = (DBCompanyBean) msg.obj;
                boolean canEdit = true;
                for (DBCompanyBean select : selectedCompanies) {
                    if (TextUtils.equals(select.getUserInfoBean().id, share.getUserInfoBean().id)) {
                        canEdit = false;
                        break;
                    }
                }
                //处理重复数据
                if (canEdit) {
                    selectedCompanies.add(share);
                }
                refreshSelectedTags();
                break;
        }
        // The base handler still sees every message after the cases here.
        super.handleMessage(msg);
    }

    @Override
    protected boolean interceptBackPressed() {
        // Back first returns from the company tree to the near list and resets the mode. It
        // leaves the screen when the near list is already showing or was skipped.
        if (nearLayout.getVisibility() == View.GONE && getArguments() != null && getArguments().getInt("Type") != 0) {
            nearLayout.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.GONE);
            currentMode = 0;
            return true;
        }
        return super.interceptBackPressed();
    }

    @Override
    protected void initData() {
        personIds = new StringBuffer();
        clientIds = new StringBuffer();
        setTopTitle(R.string.contacts_share_client);
        if (getArguments() != null) {
            // pShare carries comma-separated user ids and cShare comma-separated label ids; both
            // must be read before LoadCompaniesTask starts, since it matches against them.
            if (getArguments().getString("pShare") != null) {
                personIds.append(getArguments().getString("pShare"));
            }
            if (getArguments().getString("cShare") != null) {
                clientIds.append(getArguments().getString("cShare"));
            }
            showAll = getArguments().getBoolean("isAll", false);
        }
        // The empty string argument reaches loadCompanies but is not read there.
        new LoadCompaniesTask().execute("");
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing swaps the current panel (near list in mode 0, tree in mode 1) for the
                // search results.
                if (s.length() > 0) {
                    scheduleFilter(s.toString());
                    searchList.setVisibility(View.VISIBLE);
                    if (currentMode == 0)
                        nearLayout.setVisibility(View.GONE);
                    else
                        searchListLayout.setVisibility(View.GONE);
                } else {
                    // Clearing the box refreshes the tree adapter, which stays null until
                    // LoadCompaniesTask finishes, then brings back the panel named by currentMode.
                    searchList.setVisibility(View.GONE);
                    if (choiceAdapter != null)
                        choiceAdapter.notifyDataSetChanged();
                    if (currentMode == 0)
                        nearLayout.setVisibility(View.VISIBLE);
                    else
                        searchListLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Chooses the start panel: with no arguments or Type 0 the near list is skipped and the tree
     * shows in mode 1; otherwise the near entries for that type are read on the io scheduler and
     * shown on the main thread.
     */
    public void loadNearCompanies() {
        if (getArguments() == null || getArguments().getInt("Type") == 0) {
            searchListLayout.setVisibility(View.VISIBLE);
            nearLayout.setVisibility(View.GONE);
            currentMode = 1;
            return;
        }
        Flowable.create(new FlowableOnSubscribe<List<CompanyNear>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CompanyNear>> e) throws Exception {
                // The default of 5 applies only when there are no arguments, which the early
                // return above already excludes.
                int nType = 5;
                if (getArguments() != null) {
                    nType = getArguments().getInt("Type");
                }
                e.onNext(OtherDbManager.getInstance().getCompanyNears(nType));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CompanyNear>>() {
            @Override
            public void accept(List<CompanyNear> companyNears) throws Exception {
                // Pre-checks the first entry whose id string equals personIds in full, order
                // included: pShare "a,b" checks an entry with ids "a,b" but not one with "b,a".
                for (CompanyNear near : companyNears) {
                    if (near.ids.equals(personIds.toString())) {
                        near.check = true;
                        break;
                    }
                }
                nearAdapter.setData3(companyNears);
            }
        });
    }

    @Override
    public void finish() {
        // This mirrors interceptBackPressed: finishing from the tree panel switches back to the near list
        // instead of closing, unless the near list was skipped.
        if (nearLayout.getVisibility() == View.GONE && getArguments() != null && getArguments().getInt("Type") != 0) {
            nearLayout.setVisibility(View.VISIBLE);
            searchListLayout.setVisibility(View.GONE);
            currentMode = 0;
        } else
            super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_search_choice_sub:
                // Submitting rebuilds all three buffers; clientIds is left empty, so cShare is
                // returned as an empty string from here.
                if (selectedCompanies != null && selectedCompanies.size() >= 1) {
                    personIds = new StringBuffer();
                    clientIds = new StringBuffer();
                    allShareIds = new StringBuffer();
                    for (DBCompanyBean temp : selectedCompanies) {
                        personIds.append(temp.getUserInfoBean().id + ",");
                    }
                    // Each id was appended with a trailing comma, so the last character is cut:
                    // ids 7 and 9 give "7,9," and then "7,9".
                    if (personIds.length() > 1) {
                        String ids = personIds.toString().substring(0, personIds.length() - 1);
                        personIds.setLength(0);
                        personIds.append(ids);
                    }
                    allShareIds.append(personIds);
                    Bundle bundle = new Bundle();
                    bundle.putString("pShare", personIds.toString());
                    bundle.putString("cShare", clientIds.toString());
                    if (showAll)
                        bundle.putString("allShare", allShareIds.toString());
                    backActivity(2009, bundle);
                } else {
                    ToastUtil.showDefaultToast("请选择联系人");
                }
                break;
            // Opens the tree panel and records mode 1, so back or finish later return to the near
            // list.
            case R.id.company_search_near_company:
                searchListLayout.setVisibility(View.VISIBLE);
                nearLayout.setVisibility(View.GONE);
                currentMode = 1;
                break;

        }
        super.onClick(v);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 最近联系人
     */
    private class NearCompanyAdapter extends LayoutAdapter<CompanyNear> {

        public NearCompanyAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_contact_search_item;
        }

        @Override
        public void convert(ViewHolder holder, final CompanyNear item, int position) {
            holder.setText2(R.id.contact_search_name, item.getName());
            holder.setVisible(R.id.contact_search_check, true);
            holder.setChecked2(R.id.contact_search_check, item.check);
            holder.setOnClickListener2(R.id.contact_search_check, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries act like radio buttons: checking one unchecks every other checked
                    // entry and passes the last of them as before, so SelectCompanyTask first
                    // removes its ids and then adds the new entry's ids. With A checked, tapping B
                    // runs the task with (A, B); before is null when none was checked, and
                    // updateSelection skips null.
                    if (!item.check) {
                        CompanyNear before = null;
                        for (CompanyNear temp : data) {
                            if (temp.check) {
                                temp.check = false;
                                before = temp;
                            }
                        }
                        item.check = true;
                        new SelectCompanyTask().execute(before, item);
                    } else {
                        // Tapping the checked entry unchecks it and removes its ids from the
                        // selection.
                        item.check = false;
                        new SelectCompanyTask().execute(item);
                    }
                    // Only the checkbox redraw happens now; the selection and tags change later in
                    // the task's onPostExecute.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Applies near-list taps to the selection: doInBackground only stores the parameters and
     * onPostExecute applies them on the main thread, the same thread as the tag and tree click
     * handlers that also edit selectedCompanies.
     */
    public class SelectCompanyTask extends AsyncTask<CompanyNear, Integer, List<DBCompanyBean>> {

        /**
         * Parameters kept from doInBackground so onPostExecute can read them.
         */
        private CompanyNear[] pendingParams;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * This runs in onPostExecute on the main thread and edits selectedCompanies and the checked flags of
         * allCompanies. It does nothing until LoadCompaniesTask has set allCompanies. The return
         * value is always null.
         */
        protected List<DBCompanyBean> updateSelection(CompanyNear... params) {
            if (allCompanies != null) {
                if (selectedCompanies == null) {
                    selectedCompanies = new ArrayList<>();
                }
                // Entries are applied in argument order, so for (before, item) before's ids are
                // removed first and item's are added after; an id shared by both ends up selected.
                for (CompanyNear near : params) {
                    if (near == null)
                        continue;
                    // ids is a comma-separated list of user ids; each piece is matched against
                    // getUserInfoBean().id.
                    String[] ids = near.ids.split(",");
                    if (near.check) {
                        for (String temp : ids) {
                            // An id already held by a non-label selected entry is not added again.
                            boolean bExists = false;
                            for (DBCompanyBean person : selectedCompanies) {
                                if (!person.isLabel() && !StringUtil.isEmpty(person.getUserInfoBean().id) && person.getUserInfoBean().id.equals(temp)) {
                                    bExists = true;
                                    break;
                                }
                            }
                            // Each id that is not selected yet adds the first non-label company
                            // with that user id.
                            if (!bExists) {
                                for (DBCompanyBean person : allCompanies) {
                                    if (!person.isLabel() && !StringUtil.isEmpty(person.getUserInfoBean().id) && person.getUserInfoBean().id.equals(temp)) {
                                        person.setChecked(true);
                                        selectedCompanies.add(person);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // For each id the first selected entry with that user id is unchecked and
                        // collected, then all collected entries are removed together.
                        List<DBCompanyBean> persons = new ArrayList<>();
                        for (String temp : ids) {
                            for (DBCompanyBean person : selectedCompanies) {
                                if (person.getUserInfoBean().id.equals(temp)) {
                                    person.setChecked(false);
                                    persons.add(person);
                                    break;
                                }
                            }
                        }
                        selectedCompanies.removeAll(persons);
                    }
                }
            }
            return null;
        }

        protected void onSelectionChanged(List<DBCompanyBean> result) {
            super.onPostExecute(result);
            // Redraws the tag row, which also clears near-list checks when the selection ends up
            // empty.
            refreshSelectedTags();
        }

        @Override
        protected List<DBCompanyBean> doInBackground(CompanyNear... params) {
            pendingParams = params;
            return null;
        }

        @Override
        protected void onPostExecute(List<DBCompanyBean> result) {
            onSelectionChanged(updateSelection(pendingParams));
        }
    }

    private void updateSearchResults() {
        companySearchAdapter.setData3(filteredCompanies);
    }

    /**
     * Loads the company tree in doInBackground, then builds the tree adapter and tags in
     * onPostExecute; loadCompanies writes allCompanies and selectedCompanies from the background
     * thread.
     */
    public class LoadCompaniesTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected byte[] loadCompanies(String... params) {
            // A null list leaves allCompanies null and returns early; onPostExecute still runs and
            // builds the adapter over it.
            allCompanies = ContactDbManager.getInstance().listCompanies(true);
            if (allCompanies == null)
                return null;
            // Adds one extra node named after getCompanyName() with fixed id and type values;
            // fillCompanies is then called over the whole list, including that node.
            DBCompanyBean myCompany = new DBCompanyBean();
            myCompany.setSysID(StringUtil.randomUuid());
            myCompany.setId(0L);
            myCompany.setOperateID(-2);
            myCompany.setParenteID(-3);
            myCompany.setName(getCompanyName());
            myCompany.setSort(0);
            myCompany.setType(2);
            myCompany.setJurisdiction(true);
            allCompanies.add(myCompany);
            ContactDbManager.getInstance().fillCompanies(allCompanies, true);
            // Only label nodes are matched against cShare ids, by their numeric id as a string:
            // cShare "3,8" checks labels whose getId() is 3 or 8.
            if (!StringUtil.isEmpty(clientIds.toString())) {
                String[] ids = clientIds.toString().split(",");
                for (String id : ids) {
                    for (DBCompanyBean company : allCompanies) {
                        if (!company.isLabel())
                            continue;
                        if (String.valueOf(company.getId()).equals(id)) {
                            company.setChecked(true);
                        }
                    }
                }
            }
            // Only non-label nodes are matched against pShare ids, by user id, and every match is
            // checked and added, so a user found under two nodes is added twice.
            if (!StringUtil.isEmpty(personIds.toString())) {
                String[] ids = personIds.toString().split(",");
                for (String id : ids) {
                    for (DBCompanyBean person : allCompanies) {
                        if (person.isLabel())
                            continue;
                        if (String.valueOf(person.getUserInfoBean().id).equals(id)) {
                            person.setChecked(true);
                            selectedCompanies.add(person);
                        }
                    }
                }
            }
            // The byte[] result is always null; only completion matters to onPostExecute.
            return null;
        }

        /**
         * Runs on the main thread once loading ends, building the tree and drawing tags for ids
         * pre-selected from pShare.
         */
        protected void onLoadComplete(byte[] result) {
            super.onPostExecute(result);
            setupChoiceAdapter();
            refreshSelectedTags();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            return loadCompanies(params);
        }

        @Override
        protected void onPostExecute(byte[] result) {
            onLoadComplete(result);
        }
    }

    /**
     * Rebuilds the tag row from scratch on each call, one TextView per selected entry, so callers
     * only need to update selectedCompanies first.
     */
    private void refreshSelectedTags() {
        choiceView.removeAllViews();
        if (selectedCompanies != null && selectedCompanies.size() > 0) {
            for (final DBCompanyBean company : selectedCompanies) {
                final TextView tagView = new TextView(getmActivity());
                String temp = company.getUserInfoBean().getVcard().getName();
                // Names over five characters show their first three plus an ellipsis: "Alexander"
                // becomes "Ale...", while a five-character name stays whole.
                if (temp.length() > 5)
                    temp = temp.substring(0, 3) + "...";
                tagView.setText(temp);
                tagView.setTag(company.getId());
                tagView.setTextSize(12);
                tagView.setBackgroundResource(R.drawable.tags_layout_press);
                tagView.setTextColor(getResources().getColor(R.color.background_title));
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a tag edits the row directly instead of redrawing it, and
                        // clears near-list checks when it was the last tag.
                        choiceView.removeView(tagView);
                        company.setChecked(false);
                        selectedCompanies.remove(company);
                        if (selectedCompanies.size() == 0 && nearAdapter.getData() != null) {
                            for (CompanyNear near : nearAdapter.getData()) {
                                near.check = false;
                            }
                            nearAdapter.notifyDataSetChanged();
                        }
                        choiceAdapter.notifyDataSetChanged();
                    }
                });
                choiceView.addView(tagView);
            }
        } else {
            // With nothing selected, every near entry is unchecked so the near list matches the
            // empty selection.
            if (nearAdapter.getData() != null) {
                for (CompanyNear near : nearAdapter.getData()) {
                    near.check = false;
                }
                nearAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tree adapter over the loaded companies whose checkboxes edit selectedCompanies and then
     * redraw the tags.
     */
    public class CompanyChoiceAdapter extends TreeListViewAdapter {

        public CompanyChoiceAdapter(ListView tree, Context context, List<DBCompanyBean> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
            super(tree, context, datas, defaultExpandLevel);
        }

        /**
         * Walks up from the node, unchecking its parent at each step, so every ancestor up to and
         * including the root ends unchecked.
         */
        private void uncheckParents(DBCompanyBean node) {
            if (node.isRoot())
                return;
            else {
                node.getParent().setChecked(false);
                uncheckParents(node.getParent());
            }
        }

        /**
         * Sets the check on the node and then its descendants. A non-label node joins
         * selectedCompanies when it becomes checked and leaves it, matched by user id, when it
         * becomes unchecked; nodes already in the target state are left as they are but still
         * walked.
         */
        private void setCheckedRecursive(DBCompanyBean node, boolean checked) {
            if (node.isChecked() != checked) {
                node.setChecked(checked);
                if (node.isChecked() && !node.isLabel())
                    selectedCompanies.add(node);
                else if (!node.isLabel()) {
                    DBCompanyBean find = null;
                    for (DBCompanyBean temp : selectedCompanies) {
                        if (TextUtils.equals(temp.getUserInfoBean().id, node.getUserInfoBean().id)) {
                            find = temp;
                            break;
                        }
                    }
                    // When no match is found, find is null and the list is left unchanged.
                    selectedCompanies.remove(find);
                }
            }
            // The walk continues into getChildren() only when isHavaChildren() returns false; when
            // it returns true the walk stops at this node.
            if (node.isHavaChildren())
                return;
            else {
                for (DBCompanyBean temp : node.getChildren()) {
                    setCheckedRecursive(temp, checked);
                }
            }
        }

        @Override
        public View getConvertView(final DBCompanyBean node, int position, View convertView, ViewGroup parent, List<DBCompanyBean> mVisibleNodes) {
            final ChoiceViewHolder holder;
            // Holder reuse: child views are looked up once per inflated row and kept in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
                holder = new ChoiceViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
                holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
                holder.addLabel = (TextView) convertView.findViewById(R.id.share_client_list_add);
                convertView.setTag(holder);
            } else {
                holder = (ChoiceViewHolder) convertView.getTag();
            }
            if (node.getIcon() == -1) {
                holder.icon.setVisibility(View.GONE);
            } else {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(node.getIcon());
            }

            if (!node.isLabel()) {
                // People show their user name, falling back to the vcard title when the name is
                // empty; labels show their own name.
                if (node.getUserInfoBean().getUserName().equals("")) {
                    holder.title.setText(node.getUserInfoBean().getVcard().getTitle());
                } else {
                    holder.title.setText(node.getUserInfoBean().getUserName());
                }
            } else {
                holder.title.setText(node.getName());
            }

            // The listener is set again on each bind, so a recycled checkbox acts on the node
            // currently shown.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Checking cascades down; unchecking also cascades down and then clears every
                    // ancestor, after which tags and rows are redrawn.
                    setCheckedRecursive(node, !node.isChecked());
                    if (!node.isChecked()) {
                        uncheckParents(node);
                    }
                    refreshSelectedTags();
                    notifyDataSetChanged();
                }
            });

            holder.checkBox.setChecked(node.isChecked());
            // Nodes flagged by isConvetData show the add label in place of the checkbox.
            if (node.isConvetData()) {
                holder.addLabel.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.addLabel.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ChoiceViewHolder {
            TextView title;
            ImageView icon;
            CheckBox checkBox;
            TextView addLabel;
        }
    }

    /**
     * Posted by scheduleFilter, runs on the fragment handler's thread and filters allCompanies by
     * the keyword it was last given.
     */
    @SuppressLint("DefaultLocale")
    class SearchRunnable implements Runnable {
        String keyword = "";

        void setKeyword(String key2) {
            keyword = key2;
        }

        @Override
        public void run() {
            // An empty keyword clears results without sending a message, so the adapter is not
            // told.
            if (StringUtil.isEmpty(keyword)) {
                if (filteredCompanies != null)
                    filteredCompanies.clear();
                return;
            }
            // The fresh empty list is sent first, so earlier results disappear even when
            // allCompanies is not loaded yet.
            filteredCompanies = new ArrayList<DBCompanyBean>();
            getHandler().sendEmptyMessage(messageFilterDone);
            if (allCompanies != null && allCompanies.size() > 0) {
                for (DBCompanyBean company : allCompanies) {
                    if (company.isLabel())
                        continue;
                    // Non-label nodes match if the user name, mobile or telephone contains the
                    // keyword as typed, or namespell contains it in upper case: "zh" matches a
                    // namespell of "ZHANG".
                    if ((!StringUtil.isEmpty(company.getUserInfoBean().getUserName()) && company.getUserInfoBean().getUserName().contains(keyword))
                            || (!StringUtil.isEmpty(company.getUserInfoBean().namespell) && company.getUserInfoBean().namespell.contains(keyword.toUpperCase()))
                            || (!StringUtil.isEmpty(company.getUserInfoBean().mobilePhone) && company.getUserInfoBean().mobilePhone.contains(keyword))
                            || (!StringUtil.isEmpty(company.getUserInfoBean().telePhone) && company.getUserInfoBean().telePhone.contains(keyword))
                            ) {
                        //筛选出包含key
                        filteredCompanies.add(company);
                    }
                }
                // The adapter gets the keyword before the second message, so its rows are drawn
                // with it.
                companySearchAdapter.setKeyword(keyword);
                getHandler().sendEmptyMessage(messageFilterDone);
            }
        }
    }
}
