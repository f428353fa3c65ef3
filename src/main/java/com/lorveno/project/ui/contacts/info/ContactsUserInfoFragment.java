/*
 * Shows one contact's profile: a header with name, phone, avatar and sex icon, above a ViewPager
 * that holds either a detail page and a record page or only a record page. `initData` applies the
 * skin, then `loadArguments` does one of three things: builds a default two-page pager, shows a
 * UserInfoBean passed in the arguments through `displayUserInfo`, or asks the presenter to load
 * the contact by id. `displayUserInfo` fills the `fragments` list that UserInfoPagerAdapter reads,
 * hands the bean to the child pages, refreshes the header and configures the toolbar menu by
 * contact type. Tab clicks only move the pager; the page change listener slides the cursor and
 * recolours the tabs. Menu actions and buttons open other screens, and `onFragmentResult` routes
 * their result codes back to the child pages or the header.
 */
package com.lorveno.project.ui.contacts.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddLabelActivity;
import com.lorveno.project.ui.contacts.ContactsRecordFragment;
import com.lorveno.project.ui.contacts.ContactsUserInfoDetailFragment;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.menu.ContactsMenuPopup;
import com.lorveno.project.ui.dial.contacts.AddContactPopupWindow;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.zxing.ZxingActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContactsUserInfoFragment extends BaseFragment implements UserInfoContract.UserInfoView {
    private ImageView cursorView;
    private ImageView headPicView;
    private LinearLayout tabLayout;
    private TextView nameView;
    private TextView usernameView;
    private TextView phoneView;
    private ImageView callIconView;
    private ImageView messageIconView;
    private LinearLayout centerHead;
    private TextView tab1View;
    private TextView tab2View;
    private ViewPager viewPager;
    private RelativeLayout backgroundLayout;
    private LinearLayout centerTabHead;

    /**
     * Bound by the generated ViewBinder, not by `findView` in `initView`.
     */
    @BindView(R.id.userinfo_head_sex)
    protected ImageView sex;

    /**
     * Pages shown by the pager. `loadArguments` replaces the list, `displayUserInfo` appends to
     * it, and the adapter reads it live, so it must exist before `displayUserInfo` runs.
     */
    private List<Fragment> fragments;

    /**
     * Built in `setupTitleBar` only for contact types 1, 2 and 3; it stays null for other types.
     */
    private ContactsMenuPopup popupMenu;

    private UserInfoBean userInfo;
    private UserInfoContract.UserInfoOperations presenter;

    /**
     * Id of the shown contact, taken from the bean or from the "id" argument.
     */
    private String userId = null;
    private int currentTab = 0; // 当前标签位置
    /**
     * Width of one tab in pixels, read lazily from `tab1View`. 0 means not measured yet, because a
     * view reports width 0 before layout.
     */
    private int tabWidth = 0;

    /**
     * Set when the contact has to be fetched through the presenter instead of arriving in the
     * arguments.
     */
    private boolean needsLoad = false;
    /**
     * Created on the first save-button click for non-client contacts, then reused on later clicks.
     */
    private AddContactPopupWindow actionDialog;

    @Override
    protected void initView() {
        cursorView = (ImageView) findView(R.id.userinfo_cursor);
        headPicView = (ImageView) findView(R.id.userinfo_head_pic);
        backgroundLayout = (RelativeLayout) findView(R.id.userinfo_bg);
        tabLayout = (LinearLayout) findView(R.id.userinfo_tablayout);
        centerTabHead = (LinearLayout) findView(R.id.center_tabhead);
        viewPager = (ViewPager) findView(R.id.userinfo_viewpager);
        nameView = (TextView) findView(R.id.userinfo_head_name);
        usernameView = (TextView) findView(R.id.userinfo_head_username);
        phoneView = (TextView) findView(R.id.userinfo_head_userphone);
        callIconView = (ImageView) findView(R.id.userinfo_head_icon);
        messageIconView = (ImageView) findView(R.id.userinfo_message_icon);
        centerHead = (LinearLayout) findView(R.id.center_head);
        tab1View = (TextView) findView(R.id.userinfo_tab1);
        tab2View = (TextView) findView(R.id.userinfo_tab2);
        // Tab clicks only change the pager page; the cursor and tab colours follow through
        // PageChangeListener.
        tab1View.setOnClickListener(new TabClickListener(0));
        tab2View.setOnClickListener(new TabClickListener(1));
    }

    @Override
    public void displayUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        if (this.userInfo != null) {
            if (this.userInfo.type == 4) {
                // For type 4 contacts, `mobilePhone` is copied into the vcard's phone list under
                // kind 2.
                this.userInfo.getVcard().addUserPhone(2, this.userInfo.mobilePhone);
            }
        }

        // Types 1–3 have no break and fall into case 4, so they get a detail page followed by a
        // record page. Type 4 gets only the record page, and any other type adds nothing.
        switch (userInfo.type) {
            case 1:
            case 2:
            case 3: {
                ContactsUserInfoDetailFragment infoDetailFragment = new ContactsUserInfoDetailFragment();
                fragments.add(infoDetailFragment);
            }
            case 4: {
                ContactsRecordFragment contactsRecordFragment = new ContactsRecordFragment();
                fragments.add(contactsRecordFragment);
            }
            break;
        }

        if (userInfo.type == 2) {
            messageIconView.setVisibility(View.GONE);
            // 如果是自己就加载自己的头像
            if (getUserId().equals(userInfo.id + "")) {
                ImageLoader.getInstance().showCurrentUserAvatar(getActivity(), headPicView);
            } else {
                ImageLoader.getInstance().loadAvatar(getActivity(), userInfo.avatar, headPicView);
            }
        }

        // A new adapter is set so the pager picks up the pages just added.
        viewPager.setAdapter(new UserInfoPagerAdapter(getChildFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Two pages means detail at index 0 and record at index 1, and the record page also gets
        // this fragment as its host. A single page is always the record page.
        if (fragments.size() == 2) {
            ((ContactsUserInfoDetailFragment) fragments.get(0)).setUserInfo(userInfo);
            ((ContactsRecordFragment) fragments.get(1)).setUserInfo(userInfo);
            ((ContactsRecordFragment) fragments.get(1)).setInfoFragment(this);
        } else if (!fragments.isEmpty()) {
            ((ContactsRecordFragment) fragments.get(0)).setUserInfo(userInfo);
        }
        refreshUserViews();
        setupTitleBar();
    }

    /**
     * The presenter must be attached before `initData` whenever no bean is passed, because
     * `loadArguments` then calls `loadClientInfo` on it.
     */
    public void attachPresenter(UserInfoContract.UserInfoOperations presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOperationClicked(int operation) {

    }

    /**
     * Returns the bean's `updata` flag, which `onFragmentResult` sets on code 2002 when the
     * superior label changes.
     */
    protected boolean hasPendingUpdate() {
        if (userInfo.updata) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", userInfo);
            return true;
        } else {
            return false;
        }

    }

    @Override
    protected void initData() {
        setTopTitle("通讯录");
        // 设置事件监听器
        callIconView.setOnClickListener(this);
        // The click and long-click handlers are this fragment's own `onClick` and `onLongClick`
        // overrides.
        callIconView.setOnLongClickListener(this);

        // 设置皮肤
        SkinUtilsMethod.getInstance().setUserinfoBackGround(backgroundLayout);
        // 加载Fragments
        loadArguments(getArguments());
        // 选中初始标签
        selectTab(getArguments() == null ? 1 : getArguments().getInt("Source", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Calls only when the header shows a phone; the displayed text is passed as the
            // callee.
            case R.id.userinfo_head_icon: {
                if (!StringUtil.isEmpty(phoneView.getText().toString())) {
                    PaymentTelBean bean = new PaymentTelBean();
                    bean.setCallees(phoneView.getText().toString());
                    bean.setCalleesName(userInfo.getVcard().getName());
                    PaymentDialHelper.callPayment(getmActivity(), bean);
                }
            }
            break;
            case R.id.userinfo_sava_btn: {
                // Type 1 (client): the button reads as customer check-in and opens the check-in
                // screen by class name.
                if (userInfo.type == 1) {
                    // 签到
                    Bundle bundle = new Bundle();
                    bundle.putString("pShare", userInfo.id + "");
                    // The display name falls back in order: user name, then phone, then "". For
                    // example, a client with no user name but a phone number is sent with that
                    // phone as the name.
                    bundle.putString("pShareName", StringUtil.isEmpty(userInfo.getUserName()) ? StringUtil.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone() : userInfo
                            .getUserName());
                    bundle.putInt("Location", 1);
                    loadActivity("com.lorveno.project.ui.outchecking.CheckingOutActivity", bundle);
                } else {
                    if (actionDialog == null) {
                        // The popup gets a clone of the bean taken at the first click, so later
                        // changes to `userInfo` do not reach it.
                        actionDialog = new AddContactPopupWindow(getmActivity(), userInfo.clone(), true);
                        if (!AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {
                            actionDialog.setAddButtonVisible(false);
                        }
                    }
                    actionDialog.showAtLocation(findView(R.id.userinfo_sava), Gravity.BOTTOM, 0, 0);
                }
            }
            break;
        }
        // The base handler runs after the cases above for every view, handled or not.
        super.onClick(v);

    }

    @Override
    public void onFragmentResult(Bundle value, int resultCode) {
        // Result codes come from screens opened by this fragment or its child pages. 2003 and 2010
        // are the request codes used by the menu's edit and transfer actions.
        switch (resultCode) {
            case 2002:
                // The superior is stored and the bean marked as updated only when the returned
                // label differs. The case then falls through so 2001 handling also runs.
                if (!userInfo.supreiorID.equals(value.getString("LabelString"))) {
                    userInfo.updata = true;
                    userInfo.supreiorID = value.getString("LabelString");
                }
            case 2001:
                ((ContactsUserInfoDetailFragment) fragments.get(0)).onFragmentResult(value, resultCode);
                break;
            case 2003: {
                String userId = value.getString("id");
                String sysId = value.getString("sysId");
                // The contact is reloaded from the database only when the edited record matches by
                // id or by sysId. The detail page and the header are refreshed either way.
                if (userId.equals(userInfo.getId()) || sysId.equals(userInfo.sysID)) {
                    userInfo = ContactDbManager.getInstance().queryUserInfo(value);
                }
                ((ContactsUserInfoDetailFragment) fragments.get(0)).setUserInfo(userInfo);
                refreshUserViews();
            }
            break;
            case 2004:
                // Rebuilds the pages from the returned bundle as if it were new arguments.
                loadArguments(value);
                break;
            case 2006:
            case 2007:
            case 2008: {
                ContactsRecordFragment recordFragment = null;
                // The record page sits at index 0 when it is the only page and at index 1 when
                // there are two; any other layout skips the reload.
                if (fragments != null && fragments.size() == 1 && fragments.get(0) instanceof ContactsRecordFragment) {
                    recordFragment = (ContactsRecordFragment) fragments.get(0);
                } else if (fragments != null && fragments.size() == 2 && fragments.get(1) instanceof ContactsRecordFragment) {
                    recordFragment = (ContactsRecordFragment) fragments.get(1);
                }
                if (recordFragment != null) {
                    recordFragment.loadLabels();
                }
                break;
            }
            case 2009:
                ((ContactsUserInfoDetailFragment) fragments.get(0)).updateShare(value.getString("cShare"), value.getString("pShare"));
                break;
            case 2010: {
                if (value != null) {
                    // Hands the transfer to the presenter with the chosen target from "pShare"; a
                    // null result bundle is ignored.
                    presenter.transferClient(getActivity(), userInfo, value.getString("pShare"));
                }
            }
        }
    }

    /**
     * Callbacks for the toolbar popup menu. Each one opens a screen with a bundle describing the
     * current contact.
     */
    public class ActionCallbacks implements ContactsMenuPopup.MenuListener {

        @Override
        public void onEdit() {
            Bundle bundle = new Bundle();
            bundle.putString("id", userInfo.getId());
            // Uses request code 2003, so the edit result returns to `onFragmentResult` and reloads
            // the contact.
            loadActivityForResult(ContactsUserinfoEditActivity.class, bundle, 2003);
        }

        @Override
        public void onCalendar() {
            // 跳转到日历
            Bundle bundle = new Bundle();
            // Formats today's date as "yyyy-MM-dd" for the new calendar entry.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            bundle.putString("nowTime", format.format(new Date()));
            // When `id` is empty or zero, the id is "000" followed by `sysID`; for example, sysID
            // "57" gives "00057". Otherwise `id` is used.
            bundle.putString("beanId", StringUtil.isEmptyOrZero(userInfo.id) ? "000" + userInfo.sysID + "" : userInfo.id + "");
            bundle.putInt("Type", 1000);
            bundle.putString("beanName", userInfo.getVcard().getName());
            bundle.putInt("sourceId", userInfo.type);
            loadActivity(CalendarAddLabelActivity.class, bundle);
        }

        @Override
        public void onClient() {
            // 跳转到添加
            UserInfoBean bean = userInfo.clone();
            bean.type = 1;
            bean.supreiorID = "";
            bean.id = "";
            bean.chatID = getUserId();
            Bundle bundle = new Bundle();
            bundle.putSerializable("AddUserInfo", bean);
            loadActivity(ContactsUserinfoEditActivity.class, bundle);
        }

        @Override
        public void onDelete() {
            confirmDelete();
        }

        @Override
        public void onTransfer() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("transfer", userInfo);
            bundle.putInt("Type", 2);
            // Request code 2010 brings the chosen target back to `onFragmentResult`, which starts
            // the transfer.
            loadActivityForResult(ContactsCompanyRadioActivity.class, bundle, 2010);
        }

        @Override
        public void onZxing() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", userInfo);
            loadActivity(ZxingActivity.class, bundle);
        }

        /**
         * This menu action does nothing on this screen.
         */
        @Override
        public void onCreateGroup() {
        }

        @Override
        public void onSearch() {
        }

        @Override
        public void onSetting() {
        }

        @Override
        public void onGroupList() {
        }

        @Override
        public void onCheckingSetting() {
        }

        @Override
        public void onCheckingCount() {
        }
    }

    /**
     * 加载数据
     */
    private void loadArguments(Bundle args) {
        // A fresh list on every call, so a later call (result 2004) replaces the old pages rather
        // than adding to them.
        fragments = new ArrayList<>();
        if (args == null) {
            // With no arguments, both pages are created without a bean, and the pager opens on the
            // record page.
            ContactsUserInfoDetailFragment infoDetailFragment = new ContactsUserInfoDetailFragment();
            fragments.add(infoDetailFragment);
            ContactsRecordFragment contactsRecordFragment = new ContactsRecordFragment();
            fragments.add(contactsRecordFragment);
            viewPager.setAdapter(new UserInfoPagerAdapter(getChildFragmentManager()));
            if (fragments.size() == 2) {
                // 显示记录
                viewPager.setCurrentItem(1);
            }
            viewPager.setOnPageChangeListener(new PageChangeListener());
        } else {
            // A bean passed under "UserInfoBean" is shown at once.
            userInfo = (UserInfoBean) args.get("UserInfoBean");
            if (userInfo != null) {
                userId = userInfo.getId();
            }
            if (userInfo == null) {
                if (!StringUtil.isEmpty(args.getString("id"))) {
                    userId = args.getString("id");
                }
                // 加载头部
                presenter.loadClientInfo(getContext(), args.getString("id"));
                needsLoad = true;
                return;
            } else {
                displayUserInfo(userInfo);
            }

        }
    }

    private void selectTab(final int tab) {
        // Posted 100 ms later so that `tab1View` has been laid out and reports a real width.
        Runnable selectRunnable = new Runnable() {
            @Override
            public void run() {
                if (tabWidth == 0)
                    tabWidth = tab1View.getWidth();// 获取标签的宽度
                // With tabWidth 360, currentTab 0 and tab 1, the cursor moves from x=0 to x=360. A
                // duration of 0 makes it jump there instantly.
                TranslateAnimation translateAnimation = new TranslateAnimation(tabWidth * currentTab, tabWidth * tab, 0, 0);// 平移动画
                currentTab = tab;// 更新当前标签
                translateAnimation.setFillAfter(true);// 图片停在动画结束位置
                translateAnimation.setDuration(0);// 设置动画时间
                cursorView.startAnimation(translateAnimation);// 开始动画
                updateTabColors(tab);// 更新标签的标题颜色
                setCursorWidth(tabWidth); // 如果游标的长度与Tab宽相同，则不变
            }
        };
        getHandler().postDelayed(selectRunnable, 100);
        // The pager page is set immediately, but only in the two-page layout; the cursor update
        // arrives later from the posted runnable.
        if (viewPager != null && fragments.size() == 2) {
            viewPager.setCurrentItem(tab);
        }
    }

    /**
     * Assumes every child of `tabLayout` is a TextView whose index equals its tab index. The
     * selected tab gets the title colour and the rest get grey.
     */
    private void updateTabColors(int selectedTab) {
        int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView tabView = (TextView) tabLayout.getChildAt(i);
            tabView.setTextColor((selectedTab == i) ? getResources().getColor(R.color.background_title) : getResources().getColor(R.color.gray_4e4e4e));
        }
    }

    private void setupTitleBar() {
        // Nothing is configured until a bean is present.
        if (userInfo == null) {
            return;
        }
        // 没有sysID时不显示右侧菜单
        if (StringUtil.isEmpty(userInfo.sysID)) {
            setMainTitleRightVisibility(false);
        } else {
            // The listener is installed before `popupMenu` is created in the switch below; it only
            // reads the menu when clicked, after this method has finished.
            setMainTitleRightDrawableAndClick(R.mipmap.menu_right, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // Rechecked at click time because result 2003 can replace `userInfo`. Types 0
                    // and 4 never open the menu.
                    if (!StringUtil.isEmpty(userInfo.sysID) && userInfo.type != 0 && userInfo.type != 4) {
                        // Item 3 is hidden for a client owned by another user.
                        if (userInfo.type == 1 && userInfo.chatID != null && !userInfo.chatID.equals(getUserId())) {
                            popupMenu.hideItems(3);
                        }
                        popupMenu.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        popupMenu.getContentView().getMeasuredWidth();
                        popupMenu.showAsDropDown(getTitleRightView(), 10, 0);
                    }
                }
            });
        }

        // By contact type, this sets the tab header, the save area, the title and the menu items:
        // 3 personal, 1 client, 2 company, 4 only a save option.
        switch (userInfo.type) {
            case 3:
                // 把菜单的部分选择隐藏
                setMainTitleRightVisibility(true);
                centerTabHead.setVisibility(View.VISIBLE);
                findView(R.id.userinfo_sava).setVisibility(View.GONE);
                setTopTitle(R.string.personal);
                popupMenu = new ContactsMenuPopup(getmActivity(), new ActionCallbacks());
                if (getUserTypePerosnal()) {
                    // Item 2 is hidden or shown depending on `getUserTypePerosnal()`; item 4 is
                    // always hidden for this type.
                    popupMenu.hideItems(2);
                } else {
                    popupMenu.displayItems(2);
                }
                popupMenu.hideItems(4);
                break;
            case 1:
                setMainTitleRightVisibility(true);
                centerTabHead.setVisibility(View.VISIBLE);
                // 显示客户签到按钮
                findView(R.id.userinfo_sava).setVisibility(View.VISIBLE);

                ((Button) findView(R.id.userinfo_sava_btn)).setText("客户签到");
                findView(R.id.userinfo_sava_btn).setOnClickListener(this);
                setTopTitle("客户资料");
                popupMenu = new ContactsMenuPopup(getmActivity(), new ActionCallbacks());
                popupMenu.setDeleteText(getString(R.string.drop_client));
                popupMenu.hideItems(2, 4);
                // Item 11 is shown only when the stored post id equals the client's chatID.
                if (AppSettings.getInstance(getContext().getApplicationContext()).getPostIdValue().equals(userInfo.getChatID())) {
                    popupMenu.showItems(11);
                } else {
                    popupMenu.hideItems(11);
                }
                break;
            case 2:
                setMainTitleRightVisibility(true);
                centerTabHead.setVisibility(View.VISIBLE);
                // 隐藏头部签到按钮
                findView(R.id.userinfo_sava).setVisibility(View.GONE);
                setTopTitle(R.string.userinfo_title_company);
                popupMenu = new ContactsMenuPopup(getmActivity(), new ActionCallbacks());
                popupMenu.hideItems(2);
                // 如果自己不是他上级就不显示修改下属和删除
                if (getIsCompanyAdmin() && ProjectSyncHelper.hasPersonalInfo(userInfo.supreiorID)) {
                    popupMenu.displayItems(0, 3);
                    if (!StringUtil.isEmpty(userInfo.getMobilePhone())) {
                        // The delete wording depends on the contact: a staff entry when a mobile
                        // phone is present, a post entry otherwise.
                        popupMenu.setDeleteText(getString(R.string.delete_staff));
                    } else {
                        popupMenu.setDeleteText(getString(R.string.delete_post));
                    }

                } else {
                    popupMenu.hideItems(0, 3);
                }
                if (StringUtil.isEmpty(userInfo.postID)) {
                    // Item 4 needs a postID.
                    popupMenu.hideItems(4);
                }
                break;
            case 4:
                // Type 4 has no menu and no tab header; the save area shows only when CRM setup is
                // allowed.
                setMainTitleRightVisibility(false);
                centerTabHead.setVisibility(View.GONE);
                // 可设置CRM时显示添加为联系人
                findView(R.id.userinfo_sava).setVisibility(AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm() ? View.VISIBLE : View.GONE);
                findView(R.id.userinfo_sava_btn).setOnClickListener(this);
                break;
        }
    }

    private void setCursorWidth(int width) {
        // Layout params are changed only when the width differs, which avoids a relayout on every
        // tab change.
        if (width != cursorView.getWidth()) {
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
            linearParams.width = width;
            cursorView.setLayoutParams(linearParams);
        }
    }

    /**
     * 刷新用户界面字段
     */
    private void refreshUserViews() {
        if (userInfo != null) {
            // An empty vcard name shows the stranger placeholder strings.
            usernameView.setText(StringUtil.isEmpty(userInfo.getVcard().getName()) ? getString(R.string.strange) : userInfo.getVcard().getName());
            // The avatar text is the last character of the name; for example, "Anna" gives "a".
            nameView.setText(StringUtil.isEmpty(userInfo.getVcard().getName()) ? getString(R.string.single_strange) : userInfo.getVcard().getName().substring(userInfo.getVcard().getName().length() - 1, userInfo.getVcard().getName().length()));
            // The hidden-number check uses the contact type, with type 4 treated as type 1; when
            // numbers are hidden, a masked phone is shown.
            phoneView.setText(AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(userInfo.getType() == 4 ? 1 : userInfo
                    .getType()) ? StringUtil.maskSensitive(userInfo.getPhone()) : userInfo.getPhone());
            // 看手机号码是否有
            if (StringUtil.isEmpty(phoneView.getText().toString())) {
                callIconView.setVisibility(View.GONE);
            } else {
                callIconView.setVisibility(View.VISIBLE);
            }
            // This overrides the phone-based visibility above: the icon ends up shown unless
            // numbers are hidden for this type.
            callIconView
                    .setVisibility(AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(userInfo.getType() == 4 ? 1
                            : userInfo.getType()) ? View.GONE
                            : View.VISIBLE);
            //如果有性别的情况下显示性别
            if (!TextUtils.isEmpty(userInfo.sex)){
                // "女" picks the female icon and any other non-empty value picks the male icon. An
                // empty value leaves the layout's default image.
                sex.setImageResource(userInfo.sex.equals("女") ? R.mipmap.icon_sex_female:R.mipmap.icon_sex_male);
            }
        }
    }

    private class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        /**
         * Mirrors the posted runnable in `selectTab` but animates over 300 ms. For example, going
         * from page 0 to page 1 with tabWidth 360 slides the cursor from x=0 to x=360.
         */
        @Override
        public void onPageSelected(int position) {
            if (tabWidth == 0)
                tabWidth = tab1View.getWidth();// 获取标签的宽度
            TranslateAnimation translateAnimation = new TranslateAnimation(tabWidth * currentTab, tabWidth * position, 0, 0);// 平移动画
            currentTab = position;// 更新当前标签
            translateAnimation.setFillAfter(true);// 图片停在动画结束位置
            translateAnimation.setDuration(300);// 设置动画时间
            cursorView.startAnimation(translateAnimation);// 开始动画
            updateTabColors(position);// 更新标签的标题颜色
            setCursorWidth(tabWidth);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    /**
     * Reads the `fragments` field on each call, so the count always reflects the current list.
     */
    class UserInfoPagerAdapter extends FragmentStatePagerAdapter {

        public UserInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter of any other type throws a ClassCastException here.
        attachPresenter((UserInfoContract.UserInfoOperations) presenter);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press dials directly, with the logged-in user as caller, whereas a short click
        // goes through `callPayment`.
        if (v.getId() == R.id.userinfo_head_icon && !StringUtil.isEmpty(phoneView.getText().toString())) {
            PaymentTelBean bean = new PaymentTelBean();
            bean.setCaller(getUserName());
            bean.setCallerName(getLoginName());
            bean.setCallees(phoneView.getText().toString());
            bean.setCalleesName(userInfo.getVcard().getName());
            PaymentDialHelper.dial(getmActivity(), bean);
        }
        return super.onLongClick(v);
    }

    /**
     * 删除功能
     */
    private void confirmDelete() {
        String hintString = "";
        // The prompt depends on the type; types without a case get an empty prompt.
        switch (userInfo.type) {
            case 1:
                hintString = getString(R.string.confirm_drop_client);
                break;
            case 2:
                hintString = getString(StringUtil.isEmpty(userInfo.getMobilePhone()) ? R.string.confirm_delete_post : R.string.confirm_delete_staff);
                break;
            case 3:
                hintString = getString(R.string.confirm_delete_personal);
                break;
        }
        // The dialog receives two items, the prompt and an empty string.
        DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{hintString, ""},
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // 数据库的标记删除
                        if (ContactDbManager.getInstance().markUserDeleted(userInfo)) {
                            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                            switch (userInfo.type) {
                                case 1:
                                    ToastUtil.showDefaultToast("放弃客户成功");
                                    break;
                                case 2:
                                case 3:
                                    ToastUtil.showDefaultToast("删除成功");
                                    break;
                            }
                            userInfo.operateID = 3;
                            getmActivity().finish();
                        }
                    }
                }).show();
    }
}
