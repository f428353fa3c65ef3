/*
 * Screen that reads the phone's contacts and SIM entries, lists them with check marks, filters
 * them by typed text and hands the checked ones on for import. initData attaches the search
 * watcher, and once permissions are granted loadContacts runs queryContacts and stores the result
 * in contacts. Typing schedules SearchRunnable through the fragment handler; it fills searchResult
 * and sends message 2000, which processMessage then shows. Check state lives in each
 * UserInfoBean's isCheck, so the count, select-all and import read the full contacts list rather
 * than the rows currently shown.
 */
package com.lorveno.project.fragment.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 导入手机通讯录
 */
public class ContactsMobileFragment extends BasicFragment {

    @BindView(R.id.contacts_mobile_bottom_text)     // 底部已选数量的文字
    TextView contactsMobileBottomText;
    @BindView(R.id.contacts_mobile_bottom_button)   // 底部按钮
    RUIRoundButton contactsMobileBottomButton;
    @BindView(R.id.contacts_mobile_bottom_check)   // 全选按钮
    RUISpanTouchFixTextView bottomCheckText;
    @BindView(R.id.contacts_mobile_bottom_layout)   // 底部布局
    LinearLayout contactsMobileBottomLayout;
    @BindView(R.id.contacts_mobile_edit)
    ClearEditText mClearEditText;
    @BindView(R.id.contacts_mobile_list)            // 手机联系人列表
    ListView mList;

    /**
     * Created in initView. It shows either contacts or searchResult, depending on whether the
     * search box is empty.
     */
    private ContactsMobileAdapter adapter;
    /**
     * Null until loadContacts delivers its result, and each method that iterates it checks for
     * null first.
     */
    private List<UserInfoBean> contacts;
    /**
     * Created lazily by SearchRunnable, then cleared and refilled in place on each search, so the
     * same list object is reused.
     */
    private List<UserInfoBean> searchResult;

    // 是否全部勾选
    private boolean allChecked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_moblie;
    }

    @Override
    protected void initView() {
        adapter = new ContactsMobileAdapter(getContext());
        mList.setAdapter(adapter);
        // contacts is still null here, so the count shows 0 until items are loaded and checked.
        updateCheckedCount();
    }

    @Override
    protected void initListeners() {
        // The title comes from the description registered for this fragment class in
        // YHDataManager.
        String title = YHDataManager.getInstance().getDescription(ContactsMobileFragment.class).getName();
        setBackButtonAndTitle(title);
    }

    /**
     * Clock reading of the previous search call, written at the end of search().
     */
    private long lastSearchTime = 0L;   // 最后搜索的时间
    private SearchRunnable searchRunnable;  // 搜索任务

    /**
     * 按关键字延迟搜索联系人
     *
     * @param keyword 过滤联系人的关键字
     */
    private void search(String keyword) {
        // One runnable is reused for every search, which is what lets removeCallbacks below find
        // and cancel the previous post.
        if (searchRunnable == null) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword(keyword);

        // 防止过快输入造成卡顿
        long nowTime = System.currentTimeMillis();
        // lastSearchTime is an earlier clock reading, so the difference is zero or negative and
        // the pending search is removed on each call. Typing 'a' and then 'ab' quickly posts 'a',
        // then drops it and posts 'ab', so only the last keyword runs, 200 ms after the last
        // keystroke.
        if (lastSearchTime - nowTime < 200) {
            getHandler().removeCallbacks(searchRunnable);
        }

        // Only a non-empty keyword is queued. The empty case is handled in onTextChanged, which
        // restores the full list.
        if (!StringUtils.isEmpty(keyword)) {
            getHandler().postDelayed(searchRunnable, 200);
        }

        lastSearchTime = nowTime;
    }

    @Override
    protected void initData() {
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    search(s.toString());
                } else {
                    // Clearing the box cancels any queued search, so a late result cannot replace
                    // the full list that is restored next.
                    if (searchRunnable != null) {
                        getHandler().removeCallbacks(searchRunnable);
                    }
                    adapter.setListAndNotifyDataSetChanged(contacts);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 权限检查
        if (checkPermissions(23,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE)) {
            // When checkPermissions returns true, contacts load at once; otherwise loading is left
            // to onPermissionResult.
            loadContacts();
        }
    }

    /**
     * 搜索完毕后会发这条消息，然后在这里刷新列表
     *
     * @param message 消息
     */
    @Override
    protected void processMessage(Message message) {
        // 2000 is the code SearchRunnable sends once it has filled searchResult.
        switch (message.what) {
            case 2000:     // 搜索完成的通知
                if (searchResult != null) {
                    adapter.setListAndNotifyDataSetChanged(searchResult);
                }
                break;
            default:
                break;
        }
        super.processMessage(message);
    }

    /**
     * 权限的申请结果，获得权限后加载联系人
     */
    @Override
    protected boolean onPermissionResult(boolean bWhiteList, int nRequstType) {
        // Loads only when the result reports the permissions as granted; the base class still gets
        // the result either way.
        if (bWhiteList) {
            loadContacts();
        }
        return super.onPermissionResult(bWhiteList, nRequstType);
    }

    /**
     * 搜索任务，搜索的结果存放到全局变量
     */
    class SearchRunnable implements Runnable {

        /**
         * Written by search() before each post, so run() filters with the keyword that was set
         * last.
         */
        String keyword = "";

        void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // With no keyword or no loaded contacts, nothing is sent and any old results are only
            // cleared below.
            if (!StringUtils.isEmpty(keyword) && contacts != null) {
                if (searchResult != null) {
                    searchResult.clear();
                } else {
                    searchResult = new ArrayList<>();
                }

                for (UserInfoBean user : contacts) {
                    // A contact matches if the keyword appears as typed in its name, mobile or
                    // telephone number, or if the upper-cased keyword appears in namespell. For
                    // example, keyword 138 matches mobilePhone 13800001111. Each contact is added
                    // at most once because the tests are joined by ||.
                    if ((!StringUtils.isEmpty(user.getUserName()) && user.getUserName().contains(keyword)) ||
                            (!StringUtils.isEmpty(user.namespell) && user.namespell.contains(keyword.toUpperCase())) ||
                            (!StringUtils.isEmpty(user.mobilePhone) && user.mobilePhone.contains(keyword)) ||
                            (!StringUtils.isEmpty(user.telePhone) && user.telePhone.contains(keyword))) {
                        searchResult.add(user);
                    }
                }

                // The list is shown by processMessage when the handler delivers this message, not
                // from here.
                getHandler().sendEmptyMessage(2000);
                return;
            }
            if (searchResult != null)
                searchResult.clear();
        }
    }

    /**
     * Reads one SIM provider URI and appends its rows to outContacts, skipping any row whose
     * number is already there. The name and number columns become a new UserInfoBean, with the
     * number stored both in the vcard and in mobilePhone. An exception ends the read for this URI
     * only: rows added before it stay, and the cursor is closed.
     */
    private void loadSimContacts(String uri, List<UserInfoBean> outContacts) {
        final String NUM_COLUMN = "number";   // 手机
        final String NAME_COLUMN = "name";    // 姓名

        Cursor cursor = null;
        try {
            Uri simUri = Uri.parse(uri);

            cursor = getContext().getContentResolver().query(simUri, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int nameIdx = cursor.getColumnIndex(NAME_COLUMN);
                    int numIdx = cursor.getColumnIndex(NUM_COLUMN);

                    UserInfoBean sim_user = new UserInfoBean();
                    String strName = cursor.getString(nameIdx);
                    sim_user.setUserName(strName);
                    sim_user.getVcard().setName(strName);

                    String mobile = cursor.getString(numIdx);
                    // The value returned by UtilTool.getMobile is the one stored and compared for
                    // duplicates.
                    mobile = UtilTool.getMobile(mobile, "");
                    sim_user.getVcard().addUserPhone(2, mobile);
                    sim_user.mobilePhone = mobile;

                    // Only outContacts is searched, so a SIM number that also exists among the
                    // phone contacts is still added. The same number found under adn and
                    // adn/subId/1 is added once.
                    boolean bExsitMobile = false;
                    for (UserInfoBean con : outContacts) {
                        if (con.getMobilePhone().equals(mobile)) {
                            bExsitMobile = true;
                            break;
                        }
                    }
                    if (!bExsitMobile) {
                        outContacts.add(sim_user);
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 通讯录的条目
     */
    private class ContactsMobileAdapter extends CommonAdapter<UserInfoBean> {

        /**
         * 40 dp is converted to pixels once per adapter and passed for every row's avatar.
         */
        private int avatarSize = RUIDisplayHelper.dp2px(getContext(), 40);  // 头像的大小

        public ContactsMobileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_contacts_mobile_item_view;
        }

        /**
         * Rows are reused, so the check state and listener are reset from the item on every call
         * rather than kept in the view.
         */
        @Override
        public void convert(ViewHolder holder, final UserInfoBean item, int position) {
            holder.setText(R.id.contacts_mobile_item_name, item.getUserName());    // 姓名
            holder.setText(R.id.contacts_mobile_item_phone, item.getMobilePhone());   // 电话号码

            YHImageManager.setCircleAvatar(getContext(),
                    item.getUserName(),
                    item.getAvatar(),
                    avatarSize,
                    (ImageView) holder.getView(R.id.contacts_mobile_item_avatar));  // 头像

            final RUISpanTouchFixTextView rightView = (RUISpanTouchFixTextView) holder.getView(R.id.contacts_mobile_item_right);
            rightView.setSelected(item.isCheck);

            // 右边的按钮的点击事件，相当于勾选/取消勾选
            rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling changes the bean itself, so the mark survives switching between
                    // search results and the full list, and the bottom count is recomputed from
                    // contacts.
                    item.isCheck = !item.isCheck;
                    rightView.setSelected(item.isCheck);
                    updateCheckedCount();
                }
            });
        }
    }

    /**
     * 更新底部选中条目的数量
     */
    private void updateCheckedCount() {
        // Counts over the full contacts list, not only the visible rows. With 3 of 10 contacts
        // checked, the text is choice_hint formatted with 3.
        int cnt = 0;
        if (contacts != null) {
            for (UserInfoBean contact : contacts) {
                cnt += contact.isCheck ? 1 : 0;
            }
        }
        contactsMobileBottomText.setText(String.format(getString(R.string.choice_hint), cnt));   // 底部文字
    }

    /**
     * 加载联系人(异步操作)
     */
    @SuppressLint("CheckResult")
    private void loadContacts() {
        // The list from callNext is passed to onNext. queryContacts returns an empty list when it
        // catches an exception instead of throwing.
        new CreateObservable<List<UserInfoBean>>(new ObserveCallback<List<UserInfoBean>>() {
            @Override
            public List<UserInfoBean> callNext() {
                return queryContacts();
            }

            @Override
            public void onNext(List<UserInfoBean> contacts) {
                // Assigning the field also makes later searches, counts and select-all work on
                // this new list.
                ContactsMobileFragment.this.contacts = contacts;
                adapter.setListAndNotifyDataSetChanged(ContactsMobileFragment.this.contacts);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
     * 查询手机的所有联系人，以及SIM卡上的联系人
     * */
    @SuppressLint("MissingPermission")
    private List<UserInfoBean> queryContacts() {

        Cursor cursorName = null; // 联系人游标
        try {
            // Ordered by the sort_key column, so phone contacts come in that order and SIM
            // contacts are appended after them.
            cursorName = getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, "sort_key");

            final String NUM_COLUMN = "data1";            // 手机
            List<UserInfoBean> contacts = new ArrayList<>();
            // 遍历所有联系人
            while (cursorName.moveToNext()) {
                UserInfoBean user = new UserInfoBean();

                // 获取联系人ID
                String contactId = cursorName.getString(
                        cursorName.getColumnIndex(ContactsContract.Contacts._ID));

                // (1)、获得联系人名称
                String nameStr = cursorName.getString(cursorName.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                user.setUserName(nameStr);
                user.getVcard().setName(nameStr);

                // (2)、通过ID获取手机号码
                Cursor cursorNum;
                // One extra query per contact selects that contact's phone rows by CONTACT_ID.
                cursorNum = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                // 循环遍历手机号码字段的下标
                while (cursorNum.moveToNext()) {
                    // 获取手机号码
                    String numberStr = cursorNum.getString(cursorNum.getColumnIndex(NUM_COLUMN));

                    numberStr = UtilTool.getMobile(numberStr, "");
                    user.getVcard().addUserPhone(2, numberStr);  // 手机号码
                    // When a contact has several numbers, each one goes into the vcard, but
                    // mobilePhone ends up holding the last one read.
                    user.mobilePhone = numberStr;
                }
                cursorNum.close();
                contacts.add(user);
            }

            if (null != cursorName) {
                cursorName.close();
            }

            // The subscription list decides whether SIM entries are read at all. Without it, only
            // phone contacts are returned.
            SubscriptionManager mgr = (SubscriptionManager) getBaseFragmentActivity().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            mgr.getActiveSubscriptionInfoCountMax();
            mgr.getActiveSubscriptionInfoCount();

            List<UserInfoBean> outContacts = new ArrayList<>();
            String str = "content://icc/";
            String strAdn = str + "adn";
            String strSdn = str + "sdn";
            String strFdn = str + "fdn";

            List<SubscriptionInfo> info = mgr.getActiveSubscriptionInfoList();
            if (null != info) {
                // Three sets of URIs are queried: the plain ones, the "subId/#" forms and one per
                // subscription id. Overlaps are kept once by the duplicate check in loadSimContacts.
                loadSimContacts(strAdn, outContacts);
                loadSimContacts(strSdn, outContacts);
                loadSimContacts(strFdn, outContacts);

                str = "content://icc/";
                strAdn = str + "adn/subId/#";
                strSdn = str + "sdn/subId/#";
                strFdn = str + "fdn/subId/#";
                loadSimContacts(strAdn, outContacts);
                loadSimContacts(strSdn, outContacts);
                loadSimContacts(strFdn, outContacts);

                str = "content://icc/";
                for (SubscriptionInfo subscriptionInfo : info) {
                    int sim_slot = subscriptionInfo.getSubscriptionId();
                    strAdn = str + "adn/subId/" + sim_slot;
                    strSdn = str + "sdn/subId/" + sim_slot;
                    strFdn = str + "fdn/subId/" + sim_slot;
                    loadSimContacts(strAdn, outContacts);
                    loadSimContacts(strSdn, outContacts);
                    loadSimContacts(strFdn, outContacts);
                }

                // SIM entries go after the phone contacts and are not checked against them for
                // duplicate numbers.
                contacts.addAll(outContacts);
            }
            return contacts;

        } catch (Exception ex) {
            if (null != cursorName) {
                cursorName.close();
            }
        }

        // Reached only when an exception was caught, so any contacts read before it are discarded.
        return new ArrayList<>();
    }

    /**
     * 底部按钮：导入勾选的联系人
     * 全选按钮：切换全部勾选/全不选
     */
    @Override
    @OnClick({R.id.contacts_mobile_bottom_button, R.id.contacts_mobile_bottom_check})
    public void onClick(View view) {
        // super handles the click first; the switch then acts on the two ids bound through
        // @OnClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.contacts_mobile_bottom_button:    // 导入联系人
                final RUIBottomSheet.BottomListSheetBuilder mBuilder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                mBuilder.addItem("导入个人通讯录");
                // Personal-type users get only the first item, so position 1 can only occur for
                // other users.
                if (!GlobalPreference.getInstance(getContext()).getUserTypePerosnal()) {
                    mBuilder.addItem("导入客户通讯录");
                }
                mBuilder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, final int position, String tag) {
                        dialog.dismiss();
                        // Collected from the full contacts list, so checked contacts hidden by the
                        // current search are imported too.
                        final ArrayList<UserInfoBean> checkContacts = new ArrayList<>();
                        if (contacts != null) {
                            for (UserInfoBean con : contacts) {
                                if (con.isCheck) {
                                    checkContacts.add(con);
                                }
                            }
                        }

                        if (checkContacts.size() == 0) {
                            showMsg("请选择联系人");
                            return;
                        }

                        // 只勾选了一个联系人时直接跳转到联系人添加界面
                        if (checkContacts.size() == 1) {
                            // Position 0 maps to type 3 and position 1 to type 1. A single contact
                            // goes straight to the add screen with that type, without the number
                            // split done below.
                            checkContacts.get(0).type = position == 0 ? 3 : 1;
                            FragmentJumpUtil.jumpContactsAddFragment(ContactsMobileFragment.this, checkContacts.get(0), position == 0 ? 3 : 1);
                        } else {
                            // 不是手机号的号码作为座机号码
                            for (UserInfoBean user : checkContacts) {
                                // Numbers that StringUtils.isPhoneNumber rejects are moved from
                                // mobilePhone to telePhone before the list is passed on.
                                if (!StringUtils.isPhoneNumber(user.mobilePhone)) {
                                    user.telePhone = user.mobilePhone;
                                    user.mobilePhone = "";
                                }
                                user.type = position == 0 ? 3 : 1;  // 个人或客户
                                // Only the second sheet item stamps the current user's id into
                                // chatID.
                                if (position == 1) {
                                    user.chatID = getUserId();
                                }
                            }

                            Bundle bundle = new Bundle();
                            // The whole ArrayList is passed under the key AddUserInfo for
                            // ContactsLabelFragment to read.
                            bundle.putSerializable("AddUserInfo", checkContacts);
                            // 跳转到 ContactsLabelFragment
                            startFragmentWithArguments(new ContactsLabelFragment(), bundle);
                        }
                    }
                }).build().show();
                break;
            case R.id.contacts_mobile_bottom_check: // 勾选的逻辑处理
                // Nothing happens before contacts load, so allChecked cannot flip on an empty
                // screen.
                if (contacts != null) {
                    // allChecked follows only this button. Checking rows one by one does not
                    // change it, so the next press sets every row to the opposite of its last
                    // value.
                    allChecked = !allChecked;
                    bottomCheckText.setSelected(allChecked);
                    for (UserInfoBean con : contacts) {
                        con.setCheck(allChecked);
                    }
                    // Search results hold the same bean objects as contacts, so redrawing
                    // whichever list is shown displays the new states in either view.
                    adapter.notifyDataSetChanged();
                    updateCheckedCount();
                }
                break;
            default:
                break;
        }
    }
}
