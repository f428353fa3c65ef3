/*
 * Shows the phone's address book as a letter-indexed list that can be filtered, checked and
 * imported. onStart runs LoadContactsTask: onPreExecute shows a wait dialog and swaps in an empty
 * contacts list, doInBackground fills and sorts it and builds the side-bar letters, and
 * onPostExecute refreshes the adapter and SideBar unless the fragment is destroyed. Checked state
 * lives on each bean's isCheck flag and is collected into selectedContacts by the handler and by
 * the toolbar select-all toggle. The import button sends one selected contact to
 * ContactsUserinfoEditActivity and several to ContactsLabelActivity. onFragmentResult then applies
 * the chosen type and reloads.
 */
package com.lorveno.project.ui.contacts.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.adapter.ContactsListAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.SideBar;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.label.ContactsLabelActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能/用途说明：手机通讯录实现类
 * <p>
 * 此类中的主要方法是：loadContacts()、buildSectionLetters()
 */
public class ContactsMobileFragment extends BaseFragment {

    private FrameLayout sideBarContainer;
    private TextView dialogText;
    private TextView importButton;  // 导入手机通讯录按钮
    private TextView addContactsButton;  // 添加联系人按钮
    private ListView listView;
    private ClearEditText filterEdit;  // 模糊过滤输入框
    /**
     * Replaced by a new empty list before each load, then filled on the background thread. The
     * adapter, the filter and the side bar all read it.
     */
    private List<UserInfoBean> contacts;  // 此集合中存放的是所有手机通讯录集合
    private ContactsListAdapter adapter;  // 手机通讯录的适配器列表
    /**
     * One entry per first letter, in list order, rebuilt on every load that returns contacts.
     */
    String[] sections;  // 手机联系人首字母
    private ContactSortComparator comparator;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Rebuilt from scratch over contacts, so checked rows hidden by the filter still
                // count.
                selectedContacts.clear();
                for (UserInfoBean userInfoBean : contacts) {
                    if (userInfoBean.isCheck) {
                        selectedContacts.add(userInfoBean);
                    } else {
                        // Any unchecked contact of type 4 clears the select-all state, so the
                        // toolbar icon flips back.
                        if (userInfoBean.type == 4) {
                            setMainTitleRightDrawable(R.drawable.cancle_all);
                            allSelected = false;
                        }
                    }
                }
                if (selectedContacts.size() != 0) {
                    // Example: three checked contacts give the import label followed by "(3)".
                    importButton.setText(
                            getString(R.string.import_ab) + "(" + selectedContacts.size() + ")");
                } else {
                    importButton.setText(getString(R.string.import_ab));
                }
            }
        }
    };

    /**
     * Set in onDestroy so a load that finishes afterwards does not touch the views.
     */
    private boolean destroyed = false;
    private List<UserInfoBean> filteredContacts;  // 这个集合中保存的是所有联系人模糊查询结果
    /**
     * searchResults and lastFilter keep the previous query and its hits, so a longer query can
     * search only those hits.
     */
    private List<UserInfoBean> searchResults = new ArrayList<UserInfoBean>();
    private String lastFilter = "";
    private ArrayList<UserInfoBean> selectedContacts = new ArrayList<>();  // 勾选的联系人集合
    private boolean allSelected = false;
    private String enterType;
    /**
     * Stays -1 until openEditActivity records the type chosen for the import. onFragmentResult
     * copies it onto the selected contacts.
     */
    private int targetType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maillist;
    }

    @Override
    protected void initView() {
        comparator = new ContactSortComparator();
        sideBarContainer = (FrameLayout) findView(R.id.sortlist_sidrbar);
        dialogText = (TextView) findView(R.id.sortlist_dialog);
        listView = (ListView) findView(R.id.sortlist_country_lvcountry);
        listView.setEmptyView(findView(R.id.sortlist_country_empty));
        importButton = (TextView) findView(R.id.import_contacts);
        addContactsButton = (TextView) findView(R.id.add_contacts);
        addContactsButton.setOnClickListener(this);
        importButton.setOnClickListener(this);
        // 模糊搜索框
        filterEdit = (ClearEditText) findView(R.id.sortlist_filter_edit);
        filterEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当在搜索框中输入信息时，根据输入的内容过滤数据并且更新ListView
                List<UserInfoBean> filteredList = filterContacts(s.toString());
                if (filteredList != null) {
                    filteredContacts = filteredList;
                    // The cast holds because filterContacts returns either contacts, created as an
                    // ArrayList in onPreExecute, or a new ArrayList.
                    adapter.refreshList((ArrayList<UserInfoBean>) filteredList);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        setTopTitle(getString(R.string.phone_ab));
        setMainTitleRightDrawableAndClick(R.drawable.cancle_all,
                new CustomToolbar.OnRightClickListener() {

                    @Override
                    public void onRightClick() {
                        List<UserInfoBean> showingContacts;
                        // With text in the filter box, the toggle acts only on the filtered rows.
                        // Otherwise it acts on all contacts.
                        if (!StringUtil.isEmpty(filterEdit.getText().toString())) {
                            showingContacts = filteredContacts;
                        } else {
                            showingContacts = contacts;
                        }
                        // Only contacts of type 4 are checked or unchecked; all others keep their
                        // flag.
                        if (!allSelected) {// 全选
                            setMainTitleRightDrawable(R.drawable.select_all);
                            for (UserInfoBean contact : showingContacts) {
                                if (contact.type == 4) {
                                    contact.isCheck = true;
                                }
                            }
                        } else {
                            setMainTitleRightDrawable(R.drawable.cancle_all);
                            for (UserInfoBean contact : showingContacts) {
                                if (contact.type == 4) {
                                    contact.isCheck = false;
                                }
                            }
                        }
                        // The selection is rebuilt from every checked contact, shown or not.
                        selectedContacts.clear();
                        for (UserInfoBean contact : contacts) {
                            if (contact.isCheck) {
                                selectedContacts.add(contact);
                            }
                        }
                        // Flipped after the loops, so the branch above used the old state.
                        allSelected = !allSelected;
                        if (selectedContacts.size() != 0) {
                            importButton.setText(
                                    getString(R.string.import_ab) + "(" + selectedContacts.size() + ")");
                        } else {
                            importButton.setText(getString(R.string.import_ab));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the soft keyboard of the filter box.
                KeyboardUtils.hideSoftInput(getmActivity(), filterEdit);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new task on every onStart reloads the list and resets the isCheck flags of the loaded
        // contacts.
        LoadContactsTask loadContactsTask = new LoadContactsTask();
        loadContactsTask.execute("");
    }

    /**
     * 按姓名、号码、拼音过滤联系人
     */
    private List<UserInfoBean> filterContacts(String contactFilter) {
        List<UserInfoBean> filteredList = new ArrayList<UserInfoBean>();
        // An empty query returns contacts itself, not a copy. The sort below therefore reorders
        // the master list in place with ContactSortComparator.
        if (StringUtil.isEmpty(contactFilter)) {
            if (contacts != null) {
                filteredList = contacts;
            }
        } else {
            filteredList.clear();
            List<UserInfoBean> contactsToSearch;
            // Narrowing example: typing "zh" and then "zha" searches only the hits for "zh". An
            // empty previous query, or a query that is not longer or does not contain it, searches
            // all contacts.
            if (lastFilter.length() < contactFilter.length() && lastFilter.length() != 0
                    && contactFilter.contains(lastFilter)) {
                contactsToSearch = searchResults;
            } else {
                contactsToSearch = contacts;
            }
            for (UserInfoBean contact : contactsToSearch) {
                // Matching is by plain substring, so it is case-sensitive. The phone comes from
                // the contact's vcard, and formattedNumber is matched separately.
                String phone = VcardAnalysisUtils.getVcardPhone(contact.getVcard().getUserPhone());
                String name = contact.getVcard().getName();
                String namespell = contact.namespell;
                String tempFormattedNumber = contact.formattedNumber;
                if ((!StringUtil.isEmpty(name) && name.indexOf(contactFilter) != -1)
                        || (!StringUtil.isEmpty(phone) && phone.indexOf(contactFilter) != -1)
                        || (!StringUtil.isEmpty(namespell) && namespell.indexOf(contactFilter) != -1)
                        || (!StringUtil.isEmpty(tempFormattedNumber) && tempFormattedNumber.indexOf(contactFilter) != -1)) {// 设置匹配手机号码或者姓名或者首字母
                    filteredList.add(contact);
                }
            }
        }
        // Hits are saved with the query so the next, longer query can narrow them.
        Collections.sort(filteredList, comparator);
        searchResults = filteredList;
        lastFilter = contactFilter;
        return filteredList;
    }

    /**
     * 联系人查找
     */
    public class LoadContactsTask extends AsyncTask<String, Integer, byte[]> {

        protected void onPreExecute() {
            // The wait dialog stays up until finishLoading dismisses it.
            DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
            // The adapter is invalidated because it still holds the list from the previous load.
            contacts = new ArrayList<>();
            if (adapter != null) {
                adapter.notifyDataSetInvalidated();
            }
            super.onPreExecute();
        }

        protected byte[] loadContacts(String... params) {
            // Runs on the background thread. A null result leaves contacts empty and keeps
            // sections from the previous load.
            List<UserInfoBean> mobileAddressList = GetContactsInfo.getInstance().getMatchingContactInfo(getmActivity());
            if (mobileAddressList != null) {
                contacts.clear();
                contacts.addAll(mobileAddressList);
                // This sort uses plain compareTo, not ContactSortComparator. By character code,
                // "#" (35) comes before "@" (64), which comes before the uppercase letters.
                Collections.sort(contacts, new Comparator<UserInfoBean>() {
                    public int compare(UserInfoBean o1, UserInfoBean o2) {

                        return o1.sortLetters.compareTo(o2.sortLetters);
                    }
                });
                // Built after the sort, since each section is the first index of its letter.
                sections = buildSectionLetters();
                for (UserInfoBean contact : contacts) {
                    contact.isCheck = false;
                }
            }

            // No data is returned; onPostExecute only uses the call to finish on the main thread.
            return null;
        }

        protected void finishLoading(byte[] bytes) {
            super.onPostExecute(bytes);
            // The dialog is dismissed even after destroy; only the list refresh is skipped.
            DialogBuilder.getInstance().dismiss();
            if (!destroyed) {
                refreshList();
            }
        }

        @Override
        protected byte[] doInBackground(String... arg0) {
            return loadContacts(arg0);
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            finishLoading(bytes);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_contacts:  // 点击添加联系人按钮
                insertContact();
                break;
            case R.id.import_contacts:  // 点击导入手机号按钮
                importSelectedContacts();
                break;
            default:
                break;
        }
        // Button handling runs before the base class sees the click.
        super.onClick(v);
    }

    // 获取联系人排序首字母
    private int getSectionLetter(int position) {
        // Returns the upper-cased first character of sortLetters as a char code. An empty
        // sortLetters throws StringIndexOutOfBoundsException.
        return contacts.get(position).sortLetters.toUpperCase().charAt(0);
    }

    private void handleEnterType() {
        // Without arguments or a "typeEnter" value nothing opens. Values other than the two cases
        // below also do nothing.
        if (getArguments() == null || StringUtil.isEmpty(getArguments().getString("typeEnter"))) {
            return;
        }
        enterType = getArguments().getString("typeEnter");
        switch (enterType) {
            case "client_phone":
                openEditActivity(1);
                break;
            case "contacts":
                DialogBuilder.getInstance().withTitledItemList(getmActivity(),
                        getString(R.string.contact_add), new String[]{getString(R.string.add_to_client_ab), getString(R.string.add_personal_ab)},
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Row 0 opens the editor with type 1 and row 1 with type 3. The
                                // dialog is dismissed in either case.
                                if (position == 0) {
                                    openEditActivity(1);
                                } else if (position == 1) {
                                    openEditActivity(3);
                                }
                                DialogBuilder.getInstance().dismiss();
                            }
                        }).show();
                break;
        }
    }

    private void openEditActivity(int contactType) {
        // Recorded before any early return, so onFragmentResult later applies this type.
        targetType = contactType;
        Class cls;
        Bundle b = new Bundle();
        // A single contact goes to the editor as a clone with the new type, so the listed bean
        // keeps its type until onFragmentResult.
        if (selectedContacts.size() == 1) {
            UserInfoBean userInfoBean = selectedContacts.get(0).clone();
            userInfoBean.type = contactType;
            cls = ContactsUserinfoEditActivity.class;
            b.putSerializable("AddUserInfo", userInfoBean);
            // enterType may be null if handleEnterType has not run.
            b.putString("typeEnter", enterType);
        } else if (selectedContacts.size() > 1) {
            for (UserInfoBean userInfoBean : selectedContacts) {
                // A non-empty mobilePhone must pass isMobileNumber, or the whole import stops.
                // No type is changed until every number has been checked.
                if (!StringUtil.isEmpty(userInfoBean.mobilePhone)) {
                    if (StringUtil.isMobileNumber(userInfoBean.mobilePhone)) {
                        // 手机号码格式正确
                    } else {
                        ToastUtil.showDefaultToast("请先去除手机号码格式错误的联系人");
                        return;
                    }
                }
            }
            // Several contacts are changed in place and sent as the list itself. Only type 1 also
            // sets chatID to the current user id.
            for (UserInfoBean userInfoBean : selectedContacts) {
                userInfoBean.type = contactType;
                if (targetType == 1) {
                    userInfoBean.chatID = getUserId();
                }
            }

            cls = ContactsLabelActivity.class;
            b.putSerializable("AddUserInfo", selectedContacts);
        } else {
            // With nothing selected, no screen opens.
            return;
        }
        loadActivity(cls, b);
    }

    private void refreshList() {
        if (adapter == null) {
            // The first load creates the adapter with the handler; later loads pass the new list
            // to it.
            adapter = new ContactsListAdapter(getmActivity(), contacts, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.refreshList((ArrayList<UserInfoBean>) contacts);
        }
        // Without section letters, the side bar from an earlier load stays as it was.
        if (sections != null && sections.length > 0) {

            SideBar sideBar = new SideBar(getmActivity(), sections);
            sideBar.setTextView(dialogText);
            // 设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    if (contacts != null && contacts.size() > 0) {
                        // 该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            listView.setSelection(position);
                        }
                    }
                }
            });
            // Any previous bar is removed first, so only one SideBar sits in the container.
            sideBarContainer.removeAllViews();
            sideBarContainer.addView(sideBar);
            sideBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 计算联系人首字母列表
     */
    private String[] buildSectionLetters() {
        ArrayList<String> sectionList = new ArrayList<String>();

        // Only the index where a letter first appears is kept, giving one entry per letter in list
        // order. Example: A, A, B, C, C gives "A", "B", "C". The entry is the whole sortLetters
        // string.
        int cachedSections = contacts.size();
        for (int i = 0; i < cachedSections; i++) {
            int letter = getSectionLetter(i);
            // getPositionOfSection scans from index 0 for each i, so the cost grows with the
            // square of the list size.
            if (i == getPositionOfSection(letter)) {
                sectionList.add(contacts.get(i).sortLetters);
            }
        }

        String[] sectionLetters = sectionList.toArray(new String[sectionList.size()]);
        return sectionLetters;
    }

    /**
     * 该字母首次出现的位置
     */
    public int getPositionOfSection(int section) {
        // section is compared with each contact's upper-cased first character. The method returns
        // -1 when no contact starts with it.
        int size = contacts.size();
        // 根据搜素条件在当前列表中定位元素
        for (int i = 0; i < size; i++) {
            if (contacts.get(i).sortLetters.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    private void insertContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(
                Uri.parse("content://com.android.contacts"), "contacts"));
        // Opens the system's new-contact screen. Request code 9132 is matched in onActivityResult
        // to reload the list.
        startActivityForResult(intent, 9132); // 添加联系人
    }

    private void importSelectedContacts() {
        if (selectedContacts.size() == 0) {
            ToastUtil.showDefaultToast(getString(R.string.select_contact_first));
            return;
        }
        // With isCanSetCrm on, a personal user imports as type 3 directly and other users go
        // through handleEnterType. Otherwise the type is always 3.
        if (AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {//CRM添加联系人先去判断
            if (selectedContacts.size() >= 1 && getUserTypePerosnal()) {//个人版直接跳转添加到个人
                openEditActivity(3);
            } else {//否则按进入类型选择添加方式
                if (selectedContacts.size() >= 1) {
                    handleEnterType();
                }
            }
        } else {
            openEditActivity(3);
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so finishLoading skips refreshList from here on.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 9132:
                // The result code is not checked, so any return from the contact screen resets
                // GetContactsInfo.isMatching, requests a contact refresh and reloads.
                GetContactsInfo.isMatching = false;
                GetContactsInfo.getInstance().setRefreshContact();
                new LoadContactsTask().execute("");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
            case 2002:
            case 2004:
                // After request code 2002 or 2004, the chosen type is copied onto the original
                // beans, the selection is emptied, the button label is reset and the list is
                // reloaded.
                for (UserInfoBean contact : selectedContacts) {
                    contact.type = targetType;
                }
                selectedContacts.clear();
                importButton.setText(getString(R.string.import_ab));
                new LoadContactsTask().execute("");
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getmActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the keyboard starts hidden and the window pans. onStop sets an unspecified
        // state with resize mode for the host window.
        getmActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
