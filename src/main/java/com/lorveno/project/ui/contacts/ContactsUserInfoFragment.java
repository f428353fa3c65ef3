/*
 * Shows one contact entry's detail screen: a header with name, a last-character badge, phone and
 * avatar, over a ViewPager of a detail page and a record page, or only the record page for type 4
 * entries. onActivityCreated binds views, then setData builds fragmentList from the "UserInfoBean"
 * argument, gives the bean to each page and fills the header and menu, and setPage then moves the
 * tab cursor. The bean is shared state: menu actions, call buttons and results arriving in
 * onFragmentResult read or replace it. Back navigation returns it with code 1879048195 when its
 * update flag is set.
 */
package com.lorveno.project.ui.contacts;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.CalendarAddLabelFragment;
import com.lorveno.project.ui.contacts.utils.Update_StrangerThread;
import com.lorveno.project.ui.contacts.window.ContactsMenuPopupWindow;
import com.lorveno.project.ui.dial.window.DialPopup;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.utils.GuideUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.zxing.ZxingFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：ContactsUserInfoFragment 用户详细资料
 */
public class ContactsUserInfoFragment extends BaseFragment {
    /**
     * cursor is the underline that moves under the selected tab; head_pic shows the avatar loaded
     * in setData.
     */
    private ImageView cursor, head_pic; // 动画图片
    private TextView tab1, tab2; // 标题头上的tab
    /**
     * Start point of the next cursor move; setPage and onPageSelected both read it and then
     * overwrite it with the new page.
     */
    private int currIndex = 0;// 当前页卡编号
    /**
     * Width of one tab in pixels, read lazily from tab1 after layout; zero means not yet measured.
     * It is both the cursor width and the distance moved per tab.
     */
    private int textViewW = 0;
    private LinearLayout tablayout, center_head, center_tabhead;
    private ImageView userinfo_back_icon, userinfo_right_menu, head_icon, sms;
    private RelativeLayout fake_title, userinfo_bg;
    /**
     * Created only in setMenuType for types 1, 2 and 3; the menu button's click handler uses it.
     */
    private ContactsMenuPopupWindow cmpw;
    private TextView userinfo_center_title, head_name, head_userName,
            head_userPhone;
    /**
     * Pages for mViewPager: two entries (detail, record) or one (record only). Several methods
     * choose their index from this size.
     */
    private List<Fragment> fragmentList;
    private ViewPager mViewPager;
    /**
     * Bean for the shown entry, taken from the "UserInfoBean" argument in setData;
     * onFragmentResult may replace it.
     */
    private UserInfoBean userInfoBean;
    private Dialog delDialog;
    private DialPopup dialPopup;
    /**
     * Set from the LOOK_INFO argument; when true, setMenuType shows the save bar instead of the
     * menu, whatever the bean type.
     */
    private boolean isLookStrangerInfo;
    ImageLoader imageLoader;
    public static final String LOOK_INFO = "isLookStrangerInfo";    //跳转到详细页面的类型；

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before the skin is applied and before initData and setData use them.
        initView();
        noTitle();

        SkinUtilsMethod.getInstance(getActivity()).setUserinfoBackGround(
                userinfo_bg);
        initData();
        setData();
        // setData must run before setPage, because setPage reads fragmentList.size(). A missing
        // "Source" argument selects page 0; with no arguments the page chosen by setData is kept.
        setPage(getArguments() != null ? getArguments().getInt("Source", 0)
                : mViewPager.getCurrentItem());
    }

    /**
     * 是第一次进入 介绍用户详情的使用指南；
     */
    private void isFirstRun() {
        // The preference works as a one-shot flag: the guide shows while it reads true and is then
        // set to false, so later visits skip it.
        if (SharedPreferenceUtil.getInstance().getBoolean("GuideUserinfo")) {
            new GuideUtils().guide(getActivity(), false,
                    new int[][]{{R.drawable.guide_msgfragment_detail, 0}});
            SharedPreferenceUtil.getInstance().putBoolean("GuideUserinfo",
                    false);
        }
    }

    // ViewPager持和TextView的动画效果
    private void setPage(final int index) {
        // The cursor move is posted 100 ms later so tab1 has been laid out and getWidth returns a
        // real width. A zero duration makes it a jump rather than a slide.
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                if (textViewW == 0) {
                    textViewW = tab1.getWidth();
                }

                // Example: with a tab width of 200 and a move from page 0 to page 1, the cursor is
                // translated from x=0 to x=200 and stays there.
                Animation animation = new TranslateAnimation(
                        textViewW * currIndex, textViewW * index, 0, 0);
                currIndex = index;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(0);//设置动画的时间
                cursor.startAnimation(animation);// 动画

                setTextTitleSelectedColor(index);

                // The cursor is sized to one tab width so it covers exactly the selected tab.
                setImageViewWidth(textViewW);
            }
        };
        getHandler().postDelayed(runable, 100);

        // Viewpager中滚动Item
        if (mViewPager != null && fragmentList.size() == 2) {
            // With one page the pager is left where it is, and only the cursor and tab colours
            // change.
            mViewPager.setCurrentItem(index);// 切换当前显示的页面
        }
    }

    // 初始化控件
    @Override
    protected void initView() {
        // Each view is looked up once from the inflated layout; later methods assume these fields
        // are set.
        cursor = (ImageView) findViewById(R.id.userinfo_cursor);
        head_pic = (ImageView) findViewById(R.id.userinfo_head_pic);
        userinfo_back_icon = (ImageView) findViewById(R.id.userinfo_back_icon);
        userinfo_right_menu = (ImageView) findViewById(R.id.userinfo_right_menu);
        userinfo_center_title = (TextView) findViewById(R.id.userinfo_center_title);
        fake_title = (RelativeLayout) findViewById(R.id.fake_title);
        userinfo_bg = (RelativeLayout) findViewById(R.id.userinfo_bg);
        tablayout = (LinearLayout) findViewById(R.id.userinfo_tablayout);
        center_tabhead = (LinearLayout) findViewById(R.id.center_tabhead);
        mViewPager = (ViewPager) findViewById(R.id.userinfo_viewpager);
        head_name = (TextView) findViewById(R.id.userinfo_head_name);
        head_userName = (TextView) findViewById(R.id.userinfo_head_username);
        head_userPhone = (TextView) findViewById(R.id.userinfo_head_userphone);
        head_icon = (ImageView) findViewById(R.id.userinfo_head_icon);
        sms = (ImageView) findViewById(R.id.userinfo_message_icon);
        center_head = (LinearLayout) findViewById(R.id.center_head);
        tab1 = (TextView) findViewById(R.id.userinfo_tab1);
        tab2 = (TextView) findViewById(R.id.userinfo_tab2);
        // A tab tap only changes the pager page; the page change listener set in setData then
        // moves the cursor and recolours the tabs.
        tab1.setOnClickListener(new MyOnClickListener(0));
        tab2.setOnClickListener(new MyOnClickListener(1));

        // Back and menu taps go to this fragment's onClick, which switches on the view id.
        userinfo_back_icon.setOnClickListener(this);
        userinfo_right_menu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        // head_icon is the call button: a tap dials through PhoneUtils.diaTelephone, and a long
        // press goes through diaLongTelephone with caller details.
        head_icon.setOnClickListener(this);
        head_icon.setOnLongClickListener(this);
        // setData uses this loader for the avatar, so initData must run before setData.
        imageLoader = ImageLoader.getInstance();
    }

    private void setMenuType() {
        // Viewing through LOOK_INFO overrides the type switch: the save bar replaces the menu and
        // tabs, and the bean is not consulted.
        if (isLookStrangerInfo) {
            setTitle(getString(R.string.app_name));
            userinfo_right_menu.setVisibility(View.GONE);
            center_tabhead.setVisibility(View.GONE);
            findViewById(R.id.userinfo_sava).setVisibility(View.VISIBLE);
            findViewById(R.id.userinfo_sava_btn).setOnClickListener(this);
            return;
        }
        if (userInfoBean == null) return;
        // Types 1 to 3 each build their own popup and hide rows by index. Type 4 gets the same
        // save bar as the LOOK_INFO path, and no other type creates cmpw.
        switch (userInfoBean.getType()) {
            case 1: // 客户
                userinfo_center_title.setText(getString(R.string.client));
                cmpw = new ContactsMenuPopupWindow(getActivity(),
                        new SolveMenuClickListener());
                cmpw.setTV_delete(getString(R.string.drop_client));
                // Rows 2 and 4 are hidden for clients. onClick can hide rows 0, 2 and 3 later,
                // when the client's chat id is not the current user.
                cmpw.setTableRow_GONE(2, 4);
                break;
            case 2: // 岗位
                userinfo_center_title.setText(getString(R.string.company));
                cmpw = new ContactsMenuPopupWindow(getActivity(),
                        new SolveMenuClickListener());
                cmpw.setTableRow_GONE(2);
                // Rows 0 and 3 are shown only to a company admin, who also gets the staff-delete
                // label.
                if (getIsCompanyAdmin()) {
                    cmpw.setTableRow_VISIBLE(0, 3);
                    cmpw.setTV_delete(getString(R.string.delete_staff));
                } else {
                    cmpw.setTableRow_GONE(0, 3);
                }
                // Row 4 depends on a post id; without one it is hidden.
                if (TextUtils.isEmpty(userInfoBean.getPostID()))
                    cmpw.setTableRow_GONE(4);

                break;
            case 3: // 联系人
                userinfo_center_title.setText(getString(R.string.personal));
                cmpw = new ContactsMenuPopupWindow(getActivity(),
                        new SolveMenuClickListener());
                // For type 3, row 2 is shown only when getUserTypePerosnal returns false.
                if (getUserTypePerosnal()) {
                    cmpw.setTableRow_GONE(2);
                } else {
                    cmpw.setTableRow_VISIBLE(2);
                }
                cmpw.setTableRow_GONE(4);
                break;
            case 4: // 陌生人
                userinfo_right_menu.setVisibility(View.GONE);
                center_tabhead.setVisibility(View.GONE);
                findViewById(R.id.userinfo_sava).setVisibility(View.VISIBLE);
                findViewById(R.id.userinfo_sava_btn).setOnClickListener(this);
                break;
        }
    }

    // 初始化流布局中的子fragment
    private void setData() {
        // A new list on each call. The adapter reads this field on every call, so whatever list it
        // holds is what the pager shows.
        fragmentList = new ArrayList<Fragment>();
        // Without a bean argument, both pages are created with no arguments or data and the pager
        // opens on the record page. setHead and setMenuType are skipped, so the header keeps its
        // layout values.
        if (getArguments() == null || getArguments().get("UserInfoBean") == null) {
            fragmentList.add(new ContactsUserInfoDetailFragment());
            fragmentList.add(new ContactsUserInfoRecordFragment());
            mViewPager.setAdapter(new MyFrageStatePagerAdapter(
                    getChildFragmentManager()));// 将fragmentList设置进去
            if (fragmentList.size() == 2) {
                mViewPager.setCurrentItem(1);// 切换当前显示的页面
            }
            mViewPager
                    .setOnPageChangeListener(new MyOnPageChangeListener());
        } else {
            userInfoBean = (UserInfoBean) getArguments().get("UserInfoBean");
            // A type 4 entry gets a new vcard that holds only its mobile phone, added under number
            // type 2, before any page receives the bean.
            if (userInfoBean != null && userInfoBean.getType() == 4) {// 陌生人直接用手机号创建名片
                VcardBean vcard = new VcardBean();
                vcard.addUserPhone(2, userInfoBean.getMobilePhone());
                userInfoBean.setVcard(vcard);
            }
            isLookStrangerInfo = getArguments().getBoolean(LOOK_INFO, false);
            // Types 1 to 3 fall through into case 4, so they get the detail page with this
            // fragment's arguments followed by the record page. Type 4 gets only the record page.
            // Any other type adds nothing, leaving fragmentList empty.
            switch (userInfoBean.getType()) {
                case 1: // 客户
                case 2: // 岗位
                case 3: // 联系人
                    // The first-run guide is offered only for types 1 to 3, before their detail
                    // page is added.
                    isFirstRun();
                    ContactsUserInfoDetailFragment fragment1 = new ContactsUserInfoDetailFragment();
                    fragment1.setArguments(getArguments());
                    fragmentList.add(fragment1);
                case 4://陌生人只有一个
                    ContactsUserInfoRecordFragment fragment2 = new ContactsUserInfoRecordFragment();
                    fragmentList.add(fragment2);
                    break;


            }
            // Only type 2 entries get the message button and the avatar. The button is hidden when
            // no "ImAccount" string is stored.
            if (userInfoBean.getType() == 2) {
                sms.setVisibility(TextUtils.isEmpty(SharedPreferenceUtil
                        .getInstance().getString("ImAccount", "")) ? View.GONE
                        : View.VISIBLE);
                // The chat reads the bean's chat id and vcard name when the button is tapped, so a
                // bean replaced in onFragmentResult is the one used.
                sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CCPAppManager.startChattingAction(
                                getActivity(),
                                userInfoBean.getChatID(),
                                userInfoBean.getVcard().getName());
                    }
                });

                // The current user's own entry takes its avatar from the stored "AVATAR" value and
                // writes it back into the bean. Other entries use the bean's own avatar.
                if (getUserId().equals(userInfoBean.getId() + "")) {
                    String avatar = SharedPreferenceUtil.getInstance().getString(
                            "AVATAR");
                    userInfoBean.setAvatar(avatar);
                    imageLoader.displayImage(
                            GlobalConstants.getHeadUrl() + avatar, head_pic, DemoUtils.getChatDisplayImageOptions(),
                            new SimpleImageLoadingListener() {

                            });
                } else {
                    if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                        imageLoader.displayImage(
                                GlobalConstants.getHeadUrl() + userInfoBean.getAvatar(), head_pic, DemoUtils.getChatDisplayImageOptions(),
                                new SimpleImageLoadingListener() {

                                });
                    } else {
                        // With no avatar, an empty URI is passed instead of skipping the call, so
                        // the loader still applies the chat display options to head_pic.
                        imageLoader.displayImage("", head_pic, DemoUtils.getChatDisplayImageOptions(),
                                new SimpleImageLoadingListener() {
                                });
                    }
                }
            }


            // The adapter is set only after fragmentList is complete, because getCount and getItem
            // read it.
            mViewPager.setAdapter(new MyFrageStatePagerAdapter(
                    getChildFragmentManager()));// 将fragmentList设置进去
            mViewPager
                    .setOnPageChangeListener(new MyOnPageChangeListener());
            // Pages receive the bean through setDate by list size. With two pages, index 0 is the
            // detail page and index 1 the record page; with one, index 0 is the record page.
            if (fragmentList.size() == 2) {
                ((ContactsUserInfoDetailFragment) fragmentList.get(0))
                        .setDate(userInfoBean);
                ((ContactsUserInfoRecordFragment) fragmentList.get(1))
                        .setDate(userInfoBean);
            } else {
                ((ContactsUserInfoRecordFragment) fragmentList.get(0))
                        .setDate(userInfoBean);
            }
            // The header and menu come last, after the bean has been changed for type 4.
            setHead();
            setMenuType();
        }
    }

    /**
     * 接收返回的结果 保存到要返回的虚拟bundle中 并传输出去
     */
    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        // Results are routed by request code. The branches that cast index 0 to the detail page
        // rely on fragmentList holding two entries.
        switch (requestCode) {
            case 1879048193:

                ((ContactsUserInfoDetailFragment) fragmentList.get(0))
                        .onFragmentResult(bundle, requestCode);
                break;
            case 1879048194: // 在修改标签fragment修改完成返回

                // The update flag is set only when the returned "LabelString" differs from the
                // stored superior id, so an unchanged label does not make back navigation return
                // the bean.
                if (!userInfoBean.getSupreiorID().equals(
                        bundle.getString("LabelString"))) {
                    userInfoBean.setUpdata(true);
                    userInfoBean.setSupreiorID(bundle.getString("LabelString"));
                }

                ((ContactsUserInfoDetailFragment) fragmentList.get(0))
                        .onFragmentResult(bundle, requestCode);
                break;
            case 1879048195: // 从用户资料编辑界面返回

                // The edited bean replaces the current one only when both have the same sys id. In
                // either case the detail page is reloaded and the header redrawn.
                UserInfoBean backBean = (UserInfoBean) bundle.getSerializable("UserInfoBean");

                if (userInfoBean.getSysID() == backBean.getSysID()) // 判断是否是同一条数据并设置返回的bean
                    userInfoBean = backBean;

                ((ContactsUserInfoDetailFragment) fragmentList.get(0))
                        .setDate(userInfoBean);
                setHead();

                break;
            // This code has no body and falls through, so it refreshes the records the same way as
            // 1879048200.
            case 1879048199:


            case 1879048200: // 刷新录音记录
                // The record page is found by list size and checked with instanceof: index 0 in a
                // one-page list, index 1 in a two-page list.
                if (fragmentList != null && fragmentList.size() == 1 && fragmentList.get(0) instanceof ContactsUserInfoRecordFragment)
                    ((ContactsUserInfoRecordFragment) fragmentList.get(0)).getRecrodData();

                else if (fragmentList != null && fragmentList.size() == 2 && fragmentList.get(1) instanceof ContactsUserInfoRecordFragment)
                    ((ContactsUserInfoRecordFragment) fragmentList.get(1)).getRecrodData();
                break;
            // Passes the returned "cShare" and "pShare" strings to the detail page.
            case 1879048201: // 在详细情况修改公开与私有时调用

                ((ContactsUserInfoDetailFragment) fragmentList.get(0)).setShare(
                        bundle.getString("cShare"), bundle.getString("pShare")
                );
                break;
            default:
                break;
        }
    }

    private void setHead() {
        if (userInfoBean == null)
            return;
        // When the vcard name is empty, both name views show placeholder strings.
        head_userName.setText(TextUtils.isEmpty(userInfoBean.getVcard()
                .getName()) ? getString(R.string.strange) : userInfoBean
                .getVcard().getName());
        // The badge shows only the last character of the name. For "abcd", the substring runs from
        // length-1 = 3 to 4, which gives "d".
        head_name
                .setText(TextUtils.isEmpty(userInfoBean.getVcard().getName()) ? getString(R.string.single_strange)
                        : userInfoBean
                        .getVcard()
                        .getName()
                        .substring(
                                userInfoBean.getVcard().getName()
                                        .length() - 1,
                                userInfoBean.getVcard().getName()
                                        .length()
                        )
                );
        head_userPhone.setText(userInfoBean.getPhone());
        // The call icon is shown only when the header phone text is non-empty, which is also the
        // condition both call handlers check.
        if (TextUtils.isEmpty(head_userPhone.getText().toString())) {
            head_icon.setVisibility(View.GONE);
        } else {
            head_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标签文本被选中时的字体颜色
     *
     * @param selectIndex
     */
    private void setTextTitleSelectedColor(int selectIndex) {
        // The loop count and the casts both come from tablayout's children. Each tablayout child
        // must be a TextView.
        int count = tablayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView mTextView = (TextView) tablayout.getChildAt(i);
            // Only the child at selectIndex gets the title colour; every other child gets gray.
            if (selectIndex == i) {
                mTextView.setTextColor(getResources().getColor(
                        R.color.background_title)
                );
            } else {
                mTextView.setTextColor(getResources().getColor(
                        R.color.gray_4e4e4e)
                );
            }
        }
    }

    // ViewPager切换的监听事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Same cursor move as in setPage, but animated over 300 ms because it follows a swipe
            // or tab tap. currIndex is updated so the next move starts from this page.
            if (textViewW == 0) textViewW = tab1.getWidth();
            Animation animation = new TranslateAnimation(textViewW * currIndex,
                    textViewW * position, 0, 0);
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);//设置动画的时间
            cursor.startAnimation(animation);// 动画

            setTextTitleSelectedColor(position);

            setImageViewWidth(textViewW);
        }
    }

    /**
     * 动态设置imageview的宽度值
     *
     * @param width
     */
    private void setImageViewWidth(int width) {
        // Layout params are replaced only when the width differs, which avoids a relayout on every
        // page change. The cast requires the cursor's parent to be a RelativeLayout.
        if (width != cursor.getWidth()) {
            RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) cursor
                    .getLayoutParams();
            laParams.width = width;
            cursor.setLayoutParams(laParams);
        }
    }

    /**
     * Each menu action opens another fragment using the current bean. The handlers with empty
     * bodies do nothing when their rows are tapped.
     */
    public class SolveMenuClickListener implements ContactsMenuPopupWindow.MenuClickListener {

        @Override
        public void tv_editEvent() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", userInfoBean);
            loadFragment(ContactsUserinfoEditFragment.class, bundle);
        }

        @Override
        public void tv_add_calenderEvent() {
            // Today's date, formatted as yyyy-MM-dd, is passed as "nowTime" to the calendar label
            // page.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            Bundle bundle = new Bundle();
            bundle.putString("nowTime", dateFormat.format(date));
            // The bean id is sent when it is non-zero; otherwise the sys id is sent with a "000"
            // prefix, so sys id 42 becomes "00042".
            if (userInfoBean.getId() != 0)
                bundle.putString("beanId", userInfoBean.getId() + "");
            else
                bundle.putString("beanId",
                        "000" + userInfoBean.getSysID());

            bundle.putString("beanName", userInfoBean.getVcard().getName());

            bundle.putInt("sourceId", userInfoBean.getType()); // 来自哪里
            loadFragment(CalendarAddLabelFragment.class, bundle);
        }

        @Override
        public void tv_add_clientEvent() {
            // The copy gets type 1, an empty superior id, zero sys id and id, and the current user
            // as chat id, so the edit page receives it as a new client entry under "AddUserInfo".
            UserInfoBean client = userInfoBean.clone();
            client.setType(1);
            client.setSupreiorID("");
            client.setSysID(0L);
            client.setId(0);
            client.setChatID(getUserId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("AddUserInfo", client);
            loadFragment(ContactsUserinfoEditFragment.class, bundle);
        }

        @Override
        public void tv_deleteEvent() {
            delUserInfo();
        }

        @Override
        public void tv_zxing() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserInfoBean", userInfoBean);
            loadFragment(ZxingFragment.class, bundle);
        }

        @Override
        public void tv_setting() {
        }

        @Override
        public void tv_create_group() {
        }

        @Override
        public void tv_search_group() {
        }

        @Override
        public void tv_group_listview() {
        }
    }

    /**
     * 删除联系人
     */
    private void delUserInfo() {
        // Types 1 to 3 each get their own confirmation text; any other type leaves the title
        // empty.
        String title = "";
        switch (userInfoBean.getType()) {
            case 1: // 客户
                title = getString(R.string.confirm_drop_client);
                break;
            case 2: // 岗位
                title = getString(R.string.confirm_delete_position);
                break;
            case 3: // 联系人
                title = getString(R.string.confirm_delete_personal);
                break;
            default:
                break;

        }
        delDialog = DialogTool.showTwoButtonDialog(getActivity(),
                new String[]{title, ""}, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The follow-up steps run only when the database delete reports success:
                        // the dialog closes, the update alarm is set, the screen returns with code
                        // 1879048197, and the bean is marked with operate id 3 and passed to
                        // Update_StrangerThread. If the delete fails, the dialog stays open.
                        if (DBManager_UserInfo.getInstance().deleteUserInfo(
                                userInfoBean)) {
                            delDialog.dismiss();
                            UpdateAlarmTool.setUpdateAlarm(getActivity());
                            backFragment(new Bundle(), 1879048197);
                            userInfoBean.setOperateID(3);
                            new Update_StrangerThread(getActivity(), userInfoBean)
                                    .start();
                        }
                    }
                }
        );

        delDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_back_icon:// 返回
                // A changed bean is returned with code 1879048195 so the caller can refresh;
                // otherwise the screen simply closes.
                if (userInfoBean.isUpdata()) {
                    Bundle bd = new Bundle();
                    bd.putSerializable("UserInfoBean", userInfoBean);
                    backFragment(bd, 1879048195);
                } else {
                    backFragment();
                }
                break;
            case R.id.userinfo_right_menu:
                // Types 0 and 4 have no menu, so the tap is ignored.
                if (userInfoBean.getType() == 0 || userInfoBean.getType() == 4)
                    break;
                // For a client whose chat id differs from the current user, rows 0, 2 and 3 are
                // hidden before the popup is shown.
                if (userInfoBean.getType() == 1)
                    if (!userInfoBean.getChatID().equals(getUserId()))
                        cmpw.setTableRow_GONE(0, 2, 3);
                // Measuring with unspecified specs gives the popup's natural width before it is
                // shown.
                cmpw.getContentView().measure(0, 0);
                int cwidth = cmpw.getContentView().getMeasuredWidth();
                // The x offset puts the popup's right edge at the centre of the menu icon. With
                // the icon at x=600, width 48 and popup width 300, the offset is 600+24-300 = 324.
                cmpw.showAsDropDown(fake_title, (int) (userinfo_right_menu
                        .getX()
                        + userinfo_right_menu.getWidth()
                        / 2 - cwidth), 0);
                break;
            case R.id.userinfo_head_icon: // 拨出电话
                // Dials the phone text shown in the header, the same text that decided whether the
                // icon is visible.
                if (!TextUtils.isEmpty(head_userPhone.getText().toString())) {
                    PaymentTelBean bean = new PaymentTelBean();
                    bean.setCallees(head_userPhone.getText().toString());
                    bean.setCalleesName(userInfoBean.getVcard().getName());
                    PhoneUtils.diaTelephone(getActivity(), bean);
                }
                break;
            case R.id.userinfo_sava_btn:
                // The dial popup is built once, on the first tap, with the bean held at that
                // moment, and is reused on later taps.
                if (dialPopup == null)
                    dialPopup = new DialPopup(getActivity(), userInfoBean, true);
                dialPopup.showAtLocation(findViewById(R.id.userinfo_sava),
                        Gravity.BOTTOM, 0, 0);
                break;


        }
    }

    /**
     * Each tab's listener holds a fixed page index; the pager's listener does the cursor and
     * colour work.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }
    }

    // ViewPager的子fragment中的适配器
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * This fragment's child fragment manager is used, and pages come from fragmentList rather than
         * being created in getItem. Page instances therefore exist before the adapter asks for
         * them.
         */
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built at that position instead of creating a new page.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press after sending the changed bean with the same code
        // the back icon uses. Returning false leaves the default handling in place.
        if (userInfoBean.isUpdata()) {
            Bundle bd = new Bundle();
            bd.putSerializable("UserInfoBean", userInfoBean);
            backFragment(bd, 1879048195);
            return true;
        }
        return false;
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_contacts_userinfo;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_head_icon:
                // A long press also adds the caller's user name and login name to the bean and
                // dials through diaLongTelephone.
                if (!TextUtils.isEmpty(head_userPhone.getText().toString())) {
                    PaymentTelBean bean = new PaymentTelBean();
                    bean.setCaller(getUserName());
                    bean.setCallerName(getLoginName());
                    bean.setCallees(head_userPhone.getText().toString());
                    bean.setCalleesName(userInfoBean.getVcard().getName());
                    PhoneUtils.diaLongTelephone(getActivity(), bean);
                }
                break;
        }
        // The base class result decides whether the long press counts as handled.
        return super.onLongClick(v);
    }
}
