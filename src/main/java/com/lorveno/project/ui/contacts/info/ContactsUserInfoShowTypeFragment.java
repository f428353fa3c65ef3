/*
 * Shows one contact: a header with name, initial, phone, sex icon, avatar and number-status badge
 * sits above a tab indicator, a pager of detail and record pages, and a bottom action strip chosen
 * by the contact's type. initData reads the contact from the local database by the "id" argument,
 * or takes a serialized "UserInfoBean" argument, builds the pager and calls displayUserInfo. If
 * neither source gives a contact, it asks the presenter to load it by id. displayUserInfo posts
 * its work to the handler, so the presenter fills the pages and the header and strip are refreshed
 * after the current message. Actions from the strip, header icons, toolbar and presenter menu open
 * other activities, and their results return through onFragmentResult keyed by request code.
 */
package com.lorveno.project.ui.contacts.info;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.action.DefaultUserActionHandler;
import com.lorveno.project.logic.action.UserActionHandler;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordActivity;
import com.lorveno.project.ui.contacts.ContactsUserInfoDetailFragment;
import com.lorveno.project.ui.contacts.UserInfoRecordFragment;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.info.view.TabMoreIndicator;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.ui.dial.contacts.AddContactPopupWindow;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.outchecking.CheckingOutActivity;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.CircleImageView;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.zxing.ZxingActivity;
import com.calvafen.frame.util.DrawableHelper;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.popup.RUIPopup;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.List;

public class ContactsUserInfoShowTypeFragment extends BaseFragment implements UserInfoContract.UserInfoView {
    /**
     * Passed to onActionClick for the toolbar edit button. It shares a switch with view resource
     * ids there, so it must not equal either header icon id.
     */
    private final int editActionCode = 1000;
    @BindView(R.id.tb_userinfo_show_type_more)
    TabMoreIndicator mTabMoreView;
    @BindView(R.id.userinfo_head_pic)
    CircleImageView imghead;
    @BindView(R.id.userinfo_head_sex)
    ImageView imgSex;
    @BindView(R.id.userinfo_head_name)
    TextView tvCircleName;
    @BindView(R.id.userinfo_head_username)
    TextView tvName;
    @BindView(R.id.userinfo_head_space)
    RUISpanTouchFixTextView spaceText;

    @BindView(R.id.userinfo_head_userphone)
    TextView tvPhone;
    @BindView(R.id.userinfo_head_icon)
    ImageView ivPhone;
    @BindView(R.id.userinfo_message_icon)
    ImageView ivSms;
    /**
     * titles and fragments are sized together in setupViewPager. The adapter's page count comes
     * from titles, and fragments is overwritten with the instances the pager actually attaches.
     */
    private String[] titles;
    private Fragment[] fragments;
    /**
     * Null until initData or displayUserInfo supplies a contact; refreshUserInfo, setupTabIcons
     * and some strip actions return early while it is null.
     */
    private UserInfoBean userInfo = null;
    private UserInfoContract.UserInfoOperations presenter;
    private FragmentPagerAdapter pagerAdapter;
    @BindView(R.id.id_stickynavlayout_indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    /**
     * Set in refreshUserInfo to the contact's id, or to its system id when the id is empty or "0";
     * sent to the edit and calendar screens.
     */
    private String contactId;
    private Bundle arguments;
    @BindView(R.id.id_stickynavlayout_topview)
    RelativeLayout layoutInfoBackground;
    /**
     * Created in initLogic at the start of initData and used for the call and message icon
     * actions.
     */
    private UserActionHandler contactLogic;
    /**
     * Created on the first add tap and reused afterwards, so it keeps the clone of userInfo taken
     * at that moment.
     */
    private AddContactPopupWindow dialMenu;
    /**
     * Built once in showPopup; popupText is its content view, and only its text changes between
     * shows.
     */
    private RUIPopup spacePopup;
    private TextView popupText;

    /**
     * Creates the popup and its text view only on first use, then sets the text on every call. It
     * does not show the popup: the caller sets animation and direction and shows it.
     */
    private void showPopup(String spaceText) {
        if (spacePopup == null) {
            spacePopup = new RUIPopup(getContext(), RUIPopup.DIRECTION_NONE, RUIPopup.ANIM_GROW_FROM_LEFT);
            popupText = new TextView(getContext());
            popupText.setLayoutParams(spacePopup.generateLayoutParam(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupText.setLineSpacing(RUIDisplayHelper.dp2px(getContext(), 4), 1);
            int padding = RUIDisplayHelper.dp2px(getContext(), 8);
            popupText.setPadding(padding, padding, padding, padding);
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            popupText.setTextColor(ContextCompat.getColor(getContext(), R.color.rui_config_color_white));
            spacePopup.setContentView(popupText);
        }
        popupText.setText(spaceText);
    }

    /**
     * Installs the icon-based action strip. The listener receives the drawable id of the tapped
     * icon, so the cases below are drawable ids from the icon arrays read in setupTabIcons.
     */
    private void setupTabMore(final int[] iconIds) {
        mTabMoreView.initImageTab(new TabMoreIndicator.OnTabMoreClickListener() {
            @Override
            public void onclick(int viewId) {
                // One bundle serves the two calendar cases; the other cases ignore it.
                Bundle bundle = new Bundle();
                switch (viewId) {
                    case R.drawable.dial_add_icon:
                        // The add popup opens only for type-4 contacts; for any other type this
                        // icon does nothing.
                        if (4 == userInfo.getType()) {
                            if (dialMenu == null) {
                                dialMenu = new AddContactPopupWindow(getmActivity(), userInfo.clone(), true);
                                // Without the CRM setting the popup still opens, but its add
                                // button is hidden.
                                if (!AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {
                                    dialMenu.setAddButtonVisible(false);
                                }
                            }
                            dialMenu.showAtLocation(mTabMoreView, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.drawable.record_visite:
                        if (getActivity() == null || userInfo == null) {
                            return;
                        }
                        // The presenter hands back the bundle through the callback, and
                        // CheckingOutActivity starts with request code 2003, which
                        // onFragmentResult answers by refreshing the header and both pages.
                        presenter.shareContact(getActivity(), userInfo, new UserInfoContract.ShareDataCallback() {
                            @Override
                            public void onBundleReady(Bundle bundle) {
                                loadActivityForResult(CheckingOutActivity.class, bundle, 2003);
                            }
                        });
                        break;
                    case R.drawable.record_add:
                        // Adding a record passes the contact type as add_type, while the plan case
                        // below passes the fixed add_type 6; both send the same id and user_type.
                        bundle.putInt("add_type", userInfo.getType());
                        bundle.putString("id", contactId);
                        bundle.putInt("user_type", userInfo.getType());
                        loadActivity(CalendarAddRecordActivity.class, bundle);
                        break;
                    case R.drawable.record_plan:
                        bundle.putInt("add_type", 6);
                        bundle.putString("id", contactId);
                        bundle.putInt("user_type", userInfo.getType());
                        loadActivity(CalendarAddRecordActivity.class, bundle);
                        break;
                    case R.drawable.record_more:
                        if (userInfo == null)
                            return;
                        presenter.showMoreMenu(ContactsUserInfoShowTypeFragment.this.getActivity(), userInfo);
                        break;
                }
            }
        }, iconIds);
    }

    /**
     * Text-tab strip used for type 4. Every tab, whatever its index, opens the same add popup as
     * the add icon in the icon strip.
     */
    private void setupStrangerTabMore(final String[] titles) {
        mTabMoreView.initTextTab(new TabMoreIndicator.OnTabMoreClickListener() {
            @Override
            public void onclick(int index) {
                if (4 == userInfo.getType()) {
                    if (dialMenu == null) {
                        dialMenu = new AddContactPopupWindow(getmActivity(), userInfo.clone(), true);
                        if (!AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {
                            dialMenu.setAddButtonVisible(false);
                        }
                    }
                    dialMenu.showAtLocation(mTabMoreView, Gravity.BOTTOM, 0, 0);
                }
            }
        }, titles);
    }

    /**
     * Draws a rounded text badge for the status code to the right of spaceText and makes a tap on
     * the text show the long description in the popup. Codes 1 and 3 get theme color 5 and every
     * other code theme color 2; for example, status 2 gives a theme-2 badge with the short label
     * for 2.
     */
    private void showSpaceLabel(int spaceType) {
        int pxRadius = RUIDisplayHelper.dp2px(getContext(), 15);
        //Desc:设置数字提示
        int pxP = RUIDisplayHelper.dp2px(getContext(), 2);
        Drawable drawable = DrawableHelper.createTextDrawable(getResources()
                , pxRadius
                , pxP
                , RUIDisplayHelper.dp2px(getContext(), 1)
                //根据类型自定义颜色
                , ContextCompat.getColor(getContext(), spaceType == 1 || spaceType == 3 ? R.color.app_color_theme_5 : R.color.app_color_theme_2)
                , getSpaceShortLabel(spaceType));

        // setCompoundDrawables draws within the drawable's bounds, so the bounds are set to its
        // intrinsic size first; without this the badge would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spaceText.applyTouchFix();
        spaceText.setCompoundDrawables(null, null, drawable, null);
        spaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spaceType comes from this call, so the popup describes the same status the badge
                // was drawn with.
                showPopup(getSpaceDescription(spaceType));
                spacePopup.setAnimStyle(RUIPopup.ANIM_GROW_FROM_CENTER);
                spacePopup.setPreferredDirection(RUIPopup.DIRECTION_NONE);
                spacePopup.show(v);
            }
        });
    }

    /**
     * 空号状态描述
     *
     * @param spaceType 空号状态
     * @return 空号状态描述
     */
    private String getSpaceDescription(int spaceType) {
        // Codes 1 and 3 share one text. Any code outside 0 to 5 falls back to its decimal string;
        // for example, 7 gives "7".
        switch (spaceType) {
            case 0:
                return "空号";
            case 1:
                return "正常的号码";
            case 2:
                return "已停机的号码";
            case 3:
                return "正常的号码";
            case 4:
                return "快投入市场的空号、小号、新号、非智能机客户";
            case 5:
                return "长时间关机或未开通语音服务以及易投诉的用户";
        }
        return spaceType + "";
    }

    /**
     * Uses the same codes and fallback as getSpaceDescription, with shorter labels that fit inside
     * the badge.
     */
    private String getSpaceShortLabel(int spaceType) {
        switch (spaceType) {
            case 0:
                return "空号";
            case 1:
                return "正常";
            case 2:
                return "停机";
            case 3:
                return "正常";
            case 4:
                return "沉默号";
            case 5:
                return "风险号";
        }
        return spaceType + "";
    }


    /**
     * Picks the action strip by contact type: type 1 reads the client icon array, types 2 and 3
     * share the general icon array, and any other type reads the stranger string array. Only type
     * 4 builds the text strip from that string array, so a type outside 1 to 4 gets no strip at
     * all.
     */
    private void setupTabIcons() {
        if (userInfo == null)
            return;
        TypedArray ids = null;
        String[] strArray = null;
        switch (userInfo.getType()) {
            default:
                strArray = getResources().getStringArray(R.array.tab_bottom_icon_stranger);
                break;
            case 1:
                ids = getResources().obtainTypedArray(R.array.tab_bottom_icon_client);
                break;
            case 2:
            case 3:
                ids = getResources().obtainTypedArray(R.array.tab_bottom_icon);
                break;
        }

        if (4 == userInfo.getType()) {
            setupStrangerTabMore(strArray);
        } else if (ids != null) {
            // Resolves each entry to a drawable id, with the launcher mipmap as the fallback for
            // entries that are not resources. The TypedArray is recycled only after all entries
            // are read.
            final int[] iconIds = new int[ids.length()];
            for (int i = 0; i < ids.length(); i++) {
                iconIds[i] = ids.getResourceId(i, R.mipmap.cio_launcher);
            }
            ids.recycle();
            setupTabMore(iconIds);
        }
    }

    /**
     * Fills the header from userInfo and adds type-specific actions. It is called from
     * displayUserInfo's posted runnable and again when a 2003 result returns.
     */
    private void refreshUserInfo() {
        if (userInfo == null)
            return;
        setTitleByType();
        // An id of "0" counts as missing; for example, id "0" with sysID "S1" gives contactId
        // "S1".
        if (StringUtil.isEmpty(userInfo.getId()) || userInfo.getId().equals("0"))
            contactId = userInfo.getSysID();
        else
            contactId = userInfo.getId();
        tvName.setText(StringUtil.isEmpty(userInfo.getVcard().getName()) ? getString(R.string.strange) : userInfo.getVcard().getName());
        // The circle shows only the last character of the name, so a three-character name shows
        // its third character. An empty name shows the single-character placeholder string
        // instead.
        tvCircleName.setText(StringUtil.isEmpty(userInfo.getVcard().getName()) ? getString(R.string.single_strange) :
                userInfo.getVcard().getName().substring(userInfo.getVcard().getName().length() - 1, userInfo.getVcard().getName().length()));
        // Type 4 is checked against the hidden-number setting for type 1, so those contacts follow
        // the same masking rule as type 1.
        tvPhone.setText(AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(
                userInfo.getType() == 4 ? 1 : userInfo.getType()) ? StringUtil.maskSensitive(userInfo.getPhone()) : userInfo.getPhone());
        // The call icon appears only when the shown number is non-empty and not masked, so masked
        // numbers are not offered for calling.
        if (!StringUtil.isEmpty(tvPhone.getText().toString()) && !AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(
                userInfo.getType() == 4 ? 1 : userInfo.getType())) {
            ivPhone.setVisibility(View.VISIBLE);
        } else {
            ivPhone.setVisibility(View.GONE);
        }

        //性别检查
        if (userInfo.getType() == 1) {
            // The sex icon is set only when the system field setting is empty or contains "sex"
            // and the contact has a sex value. "女" selects the female icon, and any other value
            // selects the male icon.
            if ((StringUtil.isEmpty(AppSettings.getInstance(getContext().getApplicationContext()).getSystemField()) || AppSettings.getInstance(getContext().getApplicationContext()).getSystemField().contains("sex"))
                    && !TextUtils.isEmpty(userInfo.sex)) {
                imgSex.setImageResource(userInfo.sex.equals("女") ? R.mipmap.icon_sex_female : R.mipmap.icon_sex_male);
            }
        }

        //如果是员工，判断是否是本人
        if (userInfo.type == 2) {
            ivSms.setVisibility(View.GONE);
            if (getUserId().equals(userInfo.id + "")) {
                ImageLoader.getInstance().loadOwnAvatar(getActivity(), imghead);
            } else {
                ImageLoader.getInstance().loadAvatar(getActivity(), userInfo.avatar, imghead);
            }
        }
        // Type 1 gets the edit action and a number-status check. Type 2 falls through to the type
        // 3 case only when the current user is a company admin and
        // ProjectSyncHelper.hasPersonalInfo accepts the superior id; otherwise it breaks without
        // the edit action.
        switch (userInfo.getType()) {
            case 1:
                showEditAction();
                checkSpaceStatus();
                break;
            case 2:
                if (!(getIsCompanyAdmin() && ProjectSyncHelper.hasPersonalInfo(userInfo.supreiorID))) {
                    break;
                }
            case 3:
                showEditAction();
                break;
        }
    }

    /**
     * Handles either a clicked view id or editActionCode. The call action reads the number back
     * from tvPhone, so it dials the trimmed text shown and does nothing when that text is blank.
     */
    private void onActionClick(int itemIndex) {
        Bundle bundle = new Bundle();
        switch (itemIndex) {
            case R.id.userinfo_head_icon:
                if (!StringUtil.isEmpty(tvPhone.getText().toString().trim()))
                    contactLogic.sendPaymentTel(getContext(), tvPhone.getText().toString().trim(), userInfo);
                break;
            case R.id.userinfo_message_icon:
                contactLogic.bindAction(getActivity(), 2, ivSms, userInfo);
                break;
            case editActionCode:
                bundle.putString("id", contactId);
                bundle.putInt("user_type", userInfo.getType());
                // Request code 2003 makes onFragmentResult refresh the header and push userInfo
                // into both pages on return.
                loadActivityForResult(ContactsUserinfoEditActivity.class, bundle, 2003);
                break;
        }
    }

    /**
     * 查询空号状态
     */
    private void checkSpaceStatus() {
        // Checks the local cache first: a stored status other than -1 is drawn at once. On -1 the
        // number is sent to the server. Nothing happens for an empty or non-mobile number, or when
        // checking is turned off in settings.
        String phone = AppStringUtils.defaultIfEmpty(userInfo.getPhone(), "");
        if (!StringUtil.isEmpty(phone) && StringUtil.isMobileNumber(phone) && AppSettings.getInstance(getContext()).isCheckSpace()) {
            int status = ContactDbManager.getInstance().getSpaceStatus(phone);
            if (status != -1) {
                showSpaceLabel(status);
            } else {
                BaseObserver<List<CheckSpace>> observer = new BaseObserver<List<CheckSpace>>() {
                    @Override
                    public void onHandleSuccess(BaseEntity<List<CheckSpace>> baseEntity) {
                        // A null or empty list leaves the label unchanged. Every entry is saved,
                        // but only the first entry's status is drawn.
                        if (baseEntity.getData() != null && baseEntity.getData().size() != 0) {
                            ContactDbManager.getInstance().saveSpaceChecks(baseEntity.getData());
                            final int spaceStatus = baseEntity.getData().get(0).getStatus();
                            // Drawing touches views, so it is handed to runOnUiThread instead of
                            // being done directly in the callback.
                            runOnUiThread(() -> updateSpaceLabel(spaceStatus));
                        }
                    }

                    // On error no label is shown and no retry is made.
                    @Override
                    public void onHandleError(int code, String msg) {

                    }

                    private void updateSpaceLabel(int spaceStatus) {
                        showSpaceLabel(spaceStatus);
                    }
                };
                HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().checkSpace(getContext(), phone, observer);
            }
        }
    }

    /**
     * Desc:配置编辑
     */
    private void showEditAction() {
        // Puts the edit icon in the toolbar's right slot; a tap on it goes through onActionClick
        // with editActionCode.
        setRightActionVisibility(R.drawable.record_edit, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                onActionClick(editActionCode);
            }
        });
    }

    /**
     * Types outside 1 to 4 leave the title unchanged.
     */
    private void setTitleByType() {
        switch (userInfo.getType()) {
            case 1:
                setTopTitle(R.string.client);
                break;
            case 2:
                setTopTitle(R.string.userinfo_title_company);
                break;
            case 3:
                setTopTitle(R.string.personal);
                break;
            case 4:
                setTopTitle(R.string.strange);
                break;
        }
    }

    /**
     * Chooses the prompt by type; type 2 uses different text for contacts with and without a
     * mobile number. Then it asks for confirmation.
     */
    private void confirmDelete() {
        String text = "";
        switch (userInfo.type) {
            case 1:
                text = getString(R.string.confirm_drop_client);
                break;
            case 2:
                if (!StringUtil.isEmpty(userInfo.getMobilePhone()))
                    text = getString(R.string.confirm_delete_staff);
                else
                    text = getString(R.string.confirm_delete_post);
                break;
            case 3:
                text = getString(R.string.confirm_delete_personal);
                break;
            default:
                break;
        }


        DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{text, ""}, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Only when marking the contact deleted in the local database succeeds are the
                // update alarm scheduled, the type-specific toast shown, operateID set to 3 and
                // the hosting activity finished.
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

    /**
     * Passes the page position and scroll fraction to the indicator so it follows the swipe. On
     * selection it sets the current item again for pages 0 to 2.
     */
    private void setupPageListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Type 4 gets only the record page with the stranger titles. Every other case, including a
     * null userInfo, gets the detail and record pages. The set is chosen once here, so a contact
     * fetched later through the presenter keeps the two-page set.
     */
    private void setupViewPager() {
        ContactsUserInfoDetailFragment infoFragment = new ContactsUserInfoDetailFragment();
        UserInfoRecordFragment recordFragment = new UserInfoRecordFragment();
        if (userInfo != null && 4 == userInfo.getType()) {
            fragments = new Fragment[]{recordFragment};
            titles = getResources().getStringArray(R.array.title_user_info_stranger);
        } else {
            fragments = new Fragment[]{infoFragment, recordFragment};
            titles = getResources().getStringArray(R.array.title_user_info);
        }


        // Indicator taps switch pages; setupPageListener handles the other direction, from swipes
        // to the indicator.
        mIndicator.setTitles(titles, new ViewPagerIndicator.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment manager can return an already attached fragment instead of calling
                // getItem, so the array is updated with that instance. This way onFragmentResult
                // and showUserInfo reach the fragments actually on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fragments[position] = fragment;
                return fragment;
            }
            @Override
            public int getCount() {
                // The page count follows titles, which setupViewPager sized to match fragments.
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        setupPageListener();
    }

    protected void initLogic() {
        contactLogic = new DefaultUserActionHandler();
    }

    @Override
    public void displayUserInfo(final UserInfoBean userInfoBean) {
        // A null bean is ignored and any earlier contact is kept. The work is posted to the
        // handler, so when it is called from initData it runs after initData returns. Inside, the
        // presenter fills the pages before the header and strip are refreshed.
        if (userInfoBean != null) {
            userInfo = userInfoBean;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (presenter != null)
                        presenter.showUserInfo(fragments, userInfo);
                    refreshUserInfo();
                    setupTabIcons();
                }
            });
        }
    }

    public void bindPresenter(UserInfoContract.UserInfoOperations presenter) {
        this.presenter = presenter;
    }

    /**
     * Codes 35 and 38 build a bundle and fall through to loadActivity at the end. Codes 33, 36 and
     * 37 handle everything themselves and return, and any other code does nothing.
     */
    @Override
    public void onOperationClicked(int actionCode) {
        Bundle bundle;
        Class target;
        switch (actionCode) {
            case 33://删除
                confirmDelete();
                return;
            case 38://添加为客户
                bundle = new Bundle();
                // The clone returned by userInfo.clone() is the object changed: it becomes type 1,
                // its ids are cleared and chatID is set to the current user id. The edit activity
                // then receives it under "AddUserInfo".
                UserInfoBean addUserInfo = userInfo.clone();
                addUserInfo.type = 1;
                addUserInfo.supreiorID = "";
                addUserInfo.id = "";
                addUserInfo.chatID = getUserId();
                bundle.putSerializable("AddUserInfo", addUserInfo);
                target = ContactsUserinfoEditActivity.class;
                break;
            case 37://更多
                presenter.showMoreMenu(getActivity(), userInfo);
                return;
            case 35://二维码
                bundle = new Bundle();
                bundle.putSerializable("UserInfoBean", userInfo);
                target = ZxingActivity.class;
                break;
            case 36://转移客户
                Bundle transferRadio = new Bundle();
                transferRadio.putInt("Type", 2);
                // Request code 2010 brings the chosen pShare back to onFragmentResult, which asks
                // the presenter to transfer the client.
                loadActivityForResult(ContactsCompanyRadioActivity.class, transferRadio, 2010);
                return;
            default:
                return;
        }
        loadActivity(target, bundle);
    }

    @Override
    protected void initData() {
        // The steps run in this order: action handler, background skin, contact lookup, pager,
        // display. The database is queried only when the id argument is non-empty, and the
        // serialized bean is the fallback. setupViewPager must come before displayUserInfo because
        // the posted runnable passes the fragments array to the presenter.
        initLogic();
        SkinUtilsMethod.getInstance().setUserinfoBackGround(layoutInfoBackground);
        arguments = getArguments();
        if (StringUtil.isNotEmpty(getArguments().getString("id")))
            userInfo = ContactDbManager.getInstance().queryUserInfo(arguments);
        if (userInfo == null && arguments.getSerializable("UserInfoBean") != null)
            userInfo = (UserInfoBean) arguments.getSerializable("UserInfoBean");

        setupViewPager();

        if (userInfo != null)
            displayUserInfo(userInfo);
        // Reached only when neither source gave a contact and an id exists. The presenter must
        // already be bound, because it is called here without a null check.
        if (userInfo == null && StringUtil.isNotEmpty(getArguments().getString("id"))) {
            presenter.loadClientInfo(getContext(), getArguments().getString("id"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_show_type;
    }

    @OnClick({R.id.userinfo_head_icon, R.id.userinfo_message_icon})
    void mainClick(View view) {
        // Both header icons come here, and the view's id selects the branch in onActionClick.
        onActionClick(view.getId());
    }

    @Override
    public void onFragmentResult(Bundle data, int requestCode, Intent customContent) {
        // Codes 2001 and 2002 go to the detail page. Code 2003 stores the returned data as
        // arguments, refreshes the header and gives userInfo to both pages. Code 2009 passes the
        // cShare and pShare strings to the detail page, and 2010 transfers the client when data is
        // present. The casts rely on the detail-then-record page order set in setupViewPager.
        super.onFragmentResult(data, requestCode, customContent);
        switch (requestCode) {
            case 2001:
                ((ContactsUserInfoDetailFragment) fragments[0]).onFragmentResult(data, requestCode);
                break;
            case 2002:
                ((ContactsUserInfoDetailFragment) fragments[0]).onFragmentResult(data, requestCode);
                break;
            case 2003:
                arguments = data;
                refreshUserInfo();
                ((ContactsUserInfoDetailFragment) fragments[0]).setUserInfo(userInfo);
                ((UserInfoRecordFragment) fragments[1]).setUserInfo(userInfo);
                break;
            case 2009:
                ((ContactsUserInfoDetailFragment) fragments[0]).updateShare(data.getString("cShare"), data.getString("pShare"));
                break;
            case 2010:
                if (data != null) {
                    presenter.transferClient(getActivity(), userInfo, data.getString("pShare"));
                }
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The untyped presenter is cast to UserInfoOperations, so any other type throws
        // ClassCastException here.
        bindPresenter((UserInfoContract.UserInfoOperations) presenter);
    }
}
