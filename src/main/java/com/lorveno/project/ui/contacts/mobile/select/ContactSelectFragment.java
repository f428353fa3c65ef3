/*
 * Shows the phone's matched contacts as a sorted, letter-indexed list in which the user ticks
 * contacts to import, filtering by name, spelling or number and tracking the picks as removable
 * tags. LoadContactsTask reloads the shared allContacts list on every start and after returning
 * from a follow-up screen, then initSideBar binds it to the adapter and builds the side index.
 * Selection lives in each contact's isCheck flag, and selectedContacts is rebuilt from those
 * flags, both by the handler and by the select-all toggle. The import button then hands one
 * contact to the edit screen or several to the label screen.
 */
package com.lorveno.project.ui.contacts.mobile.select;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.adapter.ContactsListAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.SideBar;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.label.ContactsLabelActivity;
import com.lorveno.project.ui.contacts.mobile.ContactSortComparator;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactSelectFragment extends BaseFragment {

    private String enterType;
    private List<UserInfoBean> allContacts;
    private ArrayList<UserInfoBean> selectedContacts = new ArrayList<>();
    private CustomListView tagContainer;
    private FrameLayout sideBarContainer;
    private ListView contactListView;
    private TextView importButton;
    private ClearEditText filterEdit;
    String[] sectionLetters;
    private TextView sectionDialog;
    private ContactsListAdapter adapter;
    private ContactSortComparator pinyinComparator;
    /**
     * The adapter is given this handler; a message with what == 0 rebuilds selectedContacts and
     * the tags from the isCheck flags. Any unchecked type-4 contact turns select-all back off, so
     * the next toolbar tap selects again.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                selectedContacts.clear();
                tagContainer.removeAllViews();
                for (UserInfoBean vo : allContacts) {
                    if (vo.isCheck) {
                        selectedContacts.add(vo);
                    } else if (vo.type == 4) {
                        setMainTitleRightDrawable(R.drawable.cancle_all);
                        allSelected = false;
                    }
                }
                if (selectedContacts.size() > 0) {
                    importButton.setText(getString(R.string.import_ab) + "(" + selectedContacts.size() + ")");
                    showSelectedTags();
                } else
                    importButton.setText(getString(R.string.import_ab));

            }
        }

    };
    /**
     * Set in onDestroy so a load finishing late does not touch the views.
     */
    private boolean destroyed = false;
    private List<UserInfoBean> filteredContacts;
    /**
     * Results of the last query, reused as the search base when the next query extends it.
     */
    private List<UserInfoBean> filterResults = new ArrayList<>();
    private String lastFilter = "";
    private boolean allSelected = false;
    /**
     * Type passed to openNextPage, kept so onFragmentResult can stamp it on the contacts once the
     * next screen returns.
     */
    private int importType = -1;

    /**
     * Matches name, spelling or either number form by plain substring. An empty query returns
     * allContacts itself, sorted in place. Typing "li" after "l" searches only the previous
     * results, because "li" contains "l" and is longer. Deleting back to "l" searches all contacts
     * again.
     */
    private List<UserInfoBean> filterContacts(String filterStr) {
        List<UserInfoBean> filterDateList = new ArrayList<>();
        if (AppStringUtils.isEmpty(filterStr)) {
            if (allContacts != null) {
                filterDateList = allContacts;
            }
        } else {
            List<UserInfoBean> inr = lastFilter.length() < filterStr.length() && lastFilter.length() != 0
                    && filterStr.contains(lastFilter) ? filterResults : allContacts;
            filterDateList.clear();
            for (UserInfoBean sortModel : inr) {
                String mobile = VcardAnalysisUtils.getVcardPhone(sortModel.getVcard().getUserPhone());
                String name = sortModel.getVcard().getName();
                String namespell = sortModel.namespell;
                String formatMobile = sortModel.formattedNumber;
                if (!AppStringUtils.isEmpty(name) && name.indexOf(filterStr) != -1
                        || !AppStringUtils.isEmpty(mobile) && mobile.indexOf(filterStr) != -1
						|| !AppStringUtils.isEmpty(namespell) && namespell.indexOf(filterStr) != -1
						|| !AppStringUtils.isEmpty(formatMobile) && formatMobile.indexOf(filterStr) != -1) {
                    filterDateList.add(sortModel);
                }
            }
        }
		// Sorting here also reorders allContacts when the query is empty, since the same list is
		// returned.
		Collections.sort(filterDateList, pinyinComparator);
		filterResults = filterDateList;
        lastFilter = filterStr;
        return filterDateList;
    }
    /**
     * Returns the first sort character as an int so it can be passed to getPositionForLetter.
     */
    private int getSortLetterAt(int position) {
        return allContacts.get(position).sortLetters.charAt(0);
    }

    public ContactSelectFragment() {
        super();
    }

    public static ContactSelectFragment newInstance() {
        ContactSelectFragment fragment = new ContactSelectFragment();
        return fragment;
    }


    /**
     * With exactly one selected contact, a clone gets the type, so the listed contact keeps its
     * own type until onFragmentResult. With several, the listed contacts themselves are changed.
     * With none, nothing opens.
     */
    private void openNextPage(int type) {
        importType = type;
        Bundle bd = null;
        Class clazz = null;
        if (selectedContacts.size() == 1) {
            UserInfoBean userInfoBean = selectedContacts.get(0).clone();
            userInfoBean.type = type;
            bd = new Bundle();
            bd.putSerializable("AddUserInfo", userInfoBean);
            bd.putString("typeEnter", enterType);
            clazz = ContactsUserinfoEditActivity.class;

        } else if (selectedContacts.size() > 1) {
            for (UserInfoBean vo : selectedContacts) {
                // The first contact with a non-empty, invalid mobile number aborts the whole
                // batch before any contact has type or chatID set.
                if (!AppStringUtils.isEmpty(vo.mobilePhone) && !AppStringUtils.isMobileNumber(vo.mobilePhone)) {
                    ToastUtil.showDefaultToast("请先去除手机号码格式错误的联系人");
                    return;
                }
            }
            for (UserInfoBean vo : selectedContacts) {
                vo.type = type;
                if (importType == 1) {
                    // Only the confirm path, type 1, ties the batch to the current user's id.
                    vo.chatID = getUserId();
                }
            }

            bd = new Bundle();
            bd.putSerializable("AddUserInfo", selectedContacts);
            clazz = ContactsLabelActivity.class;
        } else {
            return;
        }
        loadActivity(clazz, bd);
    }

    /**
     * Appends one tag per selected contact, so callers clear tagContainer first to avoid
     * duplicates. Names longer than five characters are cut to three plus an ellipsis, so
     * "Alexander" shows as "Ale...".
     */
    private void showSelectedTags() {
        for (final UserInfoBean vo : selectedContacts) {
            final TextView tv = new TextView(getmActivity());
            tv.setText(vo.getVcard().getName().length() > 5
                    ? (vo.getVcard().getName().substring(0, 3) + "...") : vo.getVcard().getName());
            tv.setTag(vo.id);
            tv.setTextSize(12.0f);
            tv.setBackgroundResource(R.drawable.tags_layout_press);
            tv.setTextColor(getResources().getColor(R.color.background_title));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a tag drops it from the selection and unticks every list entry with
                    // the same id. The import count is not changed here.
                    tagContainer.removeView(tv);
                    selectedContacts.remove(vo);
                    for (int i = 0; i < allContacts.size(); i++) {
                        if (vo.id == allContacts.get(i).id) {
                            allContacts.get(i).isCheck = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            tagContainer.addView(tv);
        }
    }

    private void initSideBar() {
        // The adapter is created once; later loads hand it the new list.
        if (adapter == null) {
            adapter = new ContactsListAdapter(getmActivity(), allContacts, handler, true);
            contactListView.setAdapter(adapter);
        } else
            adapter.refreshList((ArrayList<UserInfoBean>) allContacts);
        // Without section letters, for example after a load that found no contacts, no side bar is
        // built.
        if (sectionLetters != null && sectionLetters.length > 0) {
            SideBar sidrbar = new SideBar(getmActivity(), sectionLetters);
            sidrbar.setTextView(sectionDialog);
            sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    if (allContacts != null && allContacts.size() > 0) {
                        // 该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        if (position != -1) {
                            contactListView.setSelection(position);
                        }
                    }

                }
            });
            // Clearing the container first stops repeated loads from stacking several side bars.
            sideBarContainer.removeAllViews();
            sideBarContainer.addView(sidrbar);
            sideBarContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收集每个首字母首次出现时的排序字母，作为侧边索引
     */
    private String[] getSectionLetters() {

        List<String> strLetters = new ArrayList<>();
        int size = allContacts.size();
        for (int i = 0; i < size; i++) {
            if (i == getPositionForLetter(getSortLetterAt(i)))
                strLetters.add(allContacts.get(i).sortLetters);
        }
        String[] data = new String[strLetters.size()];
        return strLetters.toArray(data);
    }

    /**
     * Confirm is the type-1 import path, and it warns instead of opening a screen when nothing is
     * ticked.
     */
    private void onConfirmClick() {
        if (selectedContacts.size() == 0)
            ToastUtil.showDefaultToast(getString(R.string.select_contact_first));
        else
            openNextPage(1);
    }

    @Override
    protected void initView() {
        findView(R.id.bottom_search_choice_sub).setOnClickListener(this);
        tagContainer = (CustomListView) findView(R.id.bottom_search_choice_view);
        pinyinComparator = new ContactSortComparator();
        sideBarContainer = (FrameLayout) findView(R.id.sortlist_sidrbar);
        sectionDialog = (TextView) findView(R.id.sortlist_dialog);
        contactListView = (ListView) findView(R.id.sortlist_country_lvcountry);
        importButton = (TextView) findView(R.id.import_contacts);
        importButton.setOnClickListener(this);
        filterEdit = (ClearEditText) findView(R.id.sortlist_filter_edit);
        // 根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Returns after the first index whose upper-cased sort letter equals the given
                // character, or -1 when none does. It is a linear scan each call, so
                // getSectionLetters costs quadratic time in the contact count.
                List<UserInfoBean> res = filterContacts(s.toString());
                if (res != null) {
                    filteredContacts = res;
                    // The adapter shows the filtered list, while selection state stays on the
                    // shared contact objects.
                    adapter.refreshList((ArrayList<UserInfoBean>) res);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public int getPositionForLetter(int section) {
        int size = allContacts.size();
        for (int i = 0; i < size; i++) {
            UserInfoBean sortModel = allContacts.get(i);
            String sortStr = sortModel.sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void initListener() {
        setTopTitle(R.string.phone_ab);
        // Ticks or unticks every type-4 contact in the list now on screen. When the search box has
        // text, that is the filtered list. Selection is then rebuilt from all contacts, so ticks
        // outside the current filter survive. The icon shows select_all while everything is
        // selected.
        setMainTitleRightDrawableAndClick(R.drawable.cancle_all, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                selectedContacts.clear();
                tagContainer.removeAllViews();
                List<UserInfoBean> buddyList;
                if (AppStringUtils.isEmpty(filterEdit.getText().toString()))
                    buddyList = allContacts;
                else {
                    buddyList = filteredContacts;
                }
                if (!allSelected) {
                    setMainTitleRightDrawable(R.drawable.select_all);
                    for (UserInfoBean vo : buddyList) {
                        if (vo.type == 4) {
                            vo.isCheck = true;
                            selectedContacts.add(vo);
                        }
                    }

                } else {
                    setMainTitleRightDrawable(R.drawable.cancle_all);
                    for (UserInfoBean vo : buddyList) {
                        if (vo.type == 4) {
                            vo.isCheck = false;
                        }
                    }
                }
                // The earlier clear and adds are overwritten here; this loop alone decides the
                // final selection.
                selectedContacts.clear();
                for (UserInfoBean vo : allContacts) {
                    if (vo.isCheck) {
                        selectedContacts.add(vo);
                    }
                }
                allSelected = !allSelected;
                if (selectedContacts.size() != 0) {
                    importButton.setText(getString(R.string.import_ab) + "(" + selectedContacts.size() + ")");
                    showSelectedTags();
                } else {
                    importButton.setText(getString(R.string.import_ab));
                }
                adapter.notifyDataSetChanged();
            }

        });
        contactListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change hides the soft keyboard, so the list is not covered
                // while browsing.
                KeyboardUtils.hideKeyboard(getmActivity(), filterEdit);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maillist_select;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from request 9132, the contact cache is marked for refresh and matching is
        // reset before reloading.
        if (requestCode == 9132) {
            GetContactsInfo.isMatching = false;
            GetContactsInfo.getInstance().setRefreshContact();
            new LoadContactsTask().execute("");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_search_choice_sub) {
            onConfirmClick();
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        // After the edit or label screen reports back, the chosen type is written onto the
        // selected contacts. The selection is then cleared and the list is reloaded, which unticks
        // everything.
        if (requestCode == 2002 || requestCode == 2004) {
            for (final UserInfoBean vo : selectedContacts) {
                vo.type = importType;
            }
            selectedContacts.clear();
            importButton.setText(getString(R.string.import_ab));
            new LoadContactsTask().execute("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getmActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Contacts are reloaded on every start, so any ticks made before the fragment was stopped
        // are lost.
        new LoadContactsTask().execute("");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Restores resize mode for the host window, which onResume had switched to pan with the
        // keyboard hidden.
        getmActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Loads matched contacts in the background. The loading dialog and the swap to a fresh
     * allContacts happen on the UI thread before the work starts.
     */
    public class LoadContactsTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected byte[] doInBackground(String... params) {
            // 获取手机匹配的通讯录用户信息
            List<UserInfoBean> phones = GetContactsInfo.getInstance().getMatchingContactInfo(getmActivity());
            if (phones != null) {
                allContacts.clear();
                allContacts.addAll(phones);
                // Orders by sortLetters with plain string comparison, which getSectionLetters
                // relies on to find the first index of each letter.
                Collections.sort(allContacts, new Comparator<UserInfoBean>() {
                    @Override
                    public int compare(UserInfoBean first, UserInfoBean second) {
                        return first.sortLetters.compareTo(second.sortLetters);
                    }
                });
                sectionLetters = getSectionLetters();
                for (UserInfoBean bean : allContacts) {
                    // Every load starts with nothing ticked.
                    bean.isCheck = false;
                }
            }


            // The byte[] result carries nothing; all output goes through the fragment's fields.
            return null;
        }

        @Override
        protected void onPostExecute(byte[] s) {
            super.onPostExecute(s);
            DialogBuilder.getInstance().dismiss();
            if (!destroyed)
                initSideBar();
        }

        @Override
        protected void onPreExecute() {
            DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
            // A new list is created rather than cleared, and the adapter is invalidated until
            // initSideBar hands it the reloaded list.
            allContacts = new ArrayList<>();
            if (adapter != null) {
                adapter.notifyDataSetInvalidated();
            }
            super.onPreExecute();
        }

    }

}
