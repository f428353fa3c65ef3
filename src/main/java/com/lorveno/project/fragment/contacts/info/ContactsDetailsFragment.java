/*
 * Shows the details screen for one contact: a header with name, phone, avatar and call, wx and SMS
 * shortcuts, a pager with an info tab and a records tab, and up to five bottom action buttons
 * whose labels and actions depend on the contact's type. createView inflates and binds the layout
 * and sets up the top bar. initAll then takes the contact from the arguments, or from the local
 * contacts database by id, fills the header and buttons and builds the pager. For type 1 contacts,
 * creating the info tab starts a server fetch that merges extra fields into userInfo and hands the
 * result to the info tab, and detailsLoaded holds back the edit button until that fetch succeeds.
 * Results returned by other screens refresh the contact, are passed on to the info tab, or
 * complete a transfer or share.
 */
package com.lorveno.project.fragment.contacts.info;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.fragment.util.ZxingFragment;
import com.lorveno.project.fragment.wx.WxAccessibilityUtil;
import com.lorveno.project.logic.bean.CustomField;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.ClientDetails;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;
import com.lorveno.project.logic.bean.table.WxAuto;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHImageManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.ImageUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.SMSUtils;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.google.gson.Gson;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUIFragmentPagerAdapter;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUICollapsingTopBarLayout;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.RUIViewPager;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;
import com.calvafen.frame.widget.popup.RUIPopup;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户，联系人详细资料界面
 * 记录，资料
 */
public class ContactsDetailsFragment extends BaseFragment {
    @BindView(R.id.topbar)
    RUITopBar mRuiTopBar;

    @BindView(R.id.contacts_details_collapsing)
    RUICollapsingTopBarLayout contactsDetailsCollapsing;
    @BindView(R.id.contacts_details_head_back)
    ConstraintLayout headBack;
    @BindView(R.id.contacts_details_head_layout)
    RelativeLayout contactsDetailsHeadLayout;
    @BindView(R.id.contacts_details_head_avatar)
    RUIRadiusImageView2 contactsDetailsHeadAvatar;
    @BindView(R.id.contacts_details_head_sex)
    ImageView contactsDetailsHeadSex;
    @BindView(R.id.contacts_details_head_user_name)
    TextView contactsDetailsHeadUserName;
    @BindView(R.id.contacts_details_head_mobile_phone)
    TextView contactsDetailsHeadMobilePhone;
    @BindView(R.id.contacts_details_head_tel_icon)
    ImageView contactsDetailsHeadTelIcon;
    @BindView(R.id.contacts_details_head_wx_icon)
    ImageView headWxIcon;
    @BindView(R.id.contacts_details_head_sms_icon)
    ImageView contactsDetailsHeadSmsIcon;
    @BindView(R.id.contacts_details_tab_segment)
    RUITabSegment contactsDetailsTabSegment;
    @BindView(R.id.contacts_details_view_pager)
    RUIViewPager contactsDetailsViewPager;

    /**
     * The five bottom buttons keep the visibility the layout gives them until initBottomButtons
     * shows the ones that fit the contact type. onClick then gives each button id a meaning that
     * also depends on the type.
     */
    @BindView(R.id.contacts_details_bottom_1)
    RUIRoundButton contactsDetailsBottom1;
    @BindView(R.id.contacts_details_bottom_2)
    RUIRoundButton contactsDetailsBottom2;
    @BindView(R.id.contacts_details_bottom_3)
    RUIRoundButton contactsDetailsBottom3;
    @BindView(R.id.contacts_details_bottom_4)
    RUIRoundButton contactsDetailsBottom4;
    @BindView(R.id.contacts_details_bottom_5)
    RUIRoundButton contactsDetailsBottom5;

    @BindView(R.id.contacts_details_horizontal)
    HorizontalScrollView horizontalScrollView;

    /**
     * Shows the number-check status; it receives its icon and its popup click handler only from
     * setSpaceStatus.
     */
    @BindView(R.id.userinfo_head_space)
    RUISpanTouchFixTextView spaceText;


    /**
     * userInfo is the contact being shown. It is replaced on result 2003 for types other than 1,
     * changed in place by loadClientDetails and by the type 3 upgrade in onClick, and handed to
     * each child fragment through its arguments.
     */
    private UserInfoBean userInfo;
    /**
     * infoFragment is created once by the pager adapter for page 0 and then reused. It stays null
     * when the pager never builds an info page, which happens when isJK is set or the type is 4.
     */
    private ContactsDetailsInfoFragment infoFragment;
    //记录fragment
    private ContactsDetailsRecordFragment recordFragment;
    /**
     * popup and popupText are created together on the first showPopupText call and reused for
     * every later hint.
     */
    private RUIPopup popup;
    private TextView popupText;
    //选择动作，1转移客户，其他为共享
    private int selectAction = 0;
    //选择的公司群组id
    private String groupString;

    /**
     * True only after the latest details request succeeded with code 0 and data. Each request
     * resets it, and while it is false the top-bar edit button ignores taps for type 1 contacts.
     */
    private boolean detailsLoaded = false;

    /**
     * 设置号码检测状态图标
     *
     * @param space 号码检测信息
     */
    private void setSpaceStatus(final CheckSpace space) {
        // With no cached check result, the text gets no icon and no click handler.
        if (space == null) {
            return;
        }
        // The icon is 15 dp across with a 2 dp stroke, converted to pixels for the display
        // density; the status code decides how it is drawn.
        int iconSize = RUIDisplayHelper.dp2px(getContext(), 15);
        int strokeWidth = RUIDisplayHelper.dp2px(getContext(), 2);
        Drawable returnDrawable = ImageUtils.createIconDrawableStatus(getContext(),
                getResources(), iconSize, strokeWidth, space.getStatus());
        // setCompoundDrawables draws nothing without explicit bounds, so the icon's intrinsic size
        // is used and it is placed to the right of the text.
        returnDrawable.setBounds(0, 0, returnDrawable.getIntrinsicWidth(), returnDrawable.getIntrinsicHeight());
        spaceText.setMovementMethodDefault();
        spaceText.setCompoundDrawables(null, null, returnDrawable, null);
        // A tap shows the status hint centered over the tapped view. showPopupText must run before
        // the popup calls because it creates the popup on first use.
        spaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupText(ImageUtils.getCheckSpaceHint(space.getStatus()));
                popup.setAnimStyle(RUIPopup.ANIM_GROW_FROM_CENTER);
                popup.setPreferredDirection(RUIPopup.DIRECTION_NONE);
                popup.show(view);
            }
        });
    }


    /**
     * 加载客户详细资料
     * 从服务器请求
     *
     * @param id 客户id
     */
    private void loadClientDetails(String id) {
        // Reset before the request, so the edit button stays inert until this response arrives.
        detailsLoaded = false;
        if (null != infoFragment) {
            infoFragment.setLoadingShowing();
        }
        // Both callbacks work on the fragment's current userInfo and infoFragment at the moment
        // the response arrives, not on values captured when the request was sent.
        BaseObserver<ClientDetails> observers = new BaseObserver<ClientDetails>() {
            @Override
            public void onHandleSuccess(BaseEntity<ClientDetails> response) {
                // Only code 0 with non-null data is merged. Any other successful response still
                // hands the unchanged userInfo to the info tab, and detailsLoaded stays false.
                if (response.getCode() == 0 && response.getData() != null) {
                    ClientDetails details = response.getData();
                    // Server values overwrite the matching fields of the local vCard before it is
                    // serialized again.
                    userInfo.getVcard().setDepartment(details.getDepartment());
                    userInfo.getVcard().setTitle(details.getJob());
                    userInfo.getVcard().setRole(details.getIndustry());
                    userInfo.getVcard().setUrl(details.getInternet());
                    userInfo.getVcard().setNote(details.getRemark());
                    userInfo.getVcard().addUserPhone(4, details.getFax());
                    userInfo.getVcard().addUserEmail(4, details.getEmail());
                    // This has to follow every vCard change above, so that vcardString matches the
                    // vCard object; moving it earlier would leave the later changes out of the
                    // string.
                    userInfo.setVcardString(VcardAnalysisUtils.getVcardString(userInfo.getVcard()));
                    userInfo.setWxId(details.getWxid());
                    userInfo.setWcbid(details.getWcbid());
                    // Numeric server fields arrive as strings and are converted with the
                    // StringUtils helpers, so bad input yields whatever those helpers return.
                    userInfo.setContactTime(StringUtils.stringToLong(details.getContact_time()));
                    userInfo.setSex(details.getSex());
                    userInfo.setCompany_id(StringUtils.stringToInt(details.getCoid()));
                    userInfo.setCompany_name(details.getCompany_name());
                    // The fetch is only started for type 1 contacts, and a successful merge fixes
                    // the type at 1.
                    userInfo.setType(1);
                    userInfo.setPostID(details.getPshare());
                    userInfo.setLatitude(StringUtils.stringToDouble(details.getOutlat()));
                    userInfo.setLongitude(StringUtils.stringToDouble(details.getOutlng()));
                    userInfo.setServiceTime(StringUtils.stringToLong(details.getCtime()));
                    userInfo.setFlag(StringUtils.stringToInt(details.getSign()));
                    userInfo.setStageId(StringUtils.stringToInt(details.getStageid()));
                    // The fifty custom values are packed in order, field_1 to field_50, as
                    // name/value pairs, one entry per field whatever its value. They are stored as
                    // a single JSON array string in userInfo's custom field.
                    List<CustomField> fieldList = new ArrayList<>();
                    fieldList.add(new CustomField("field_1", details.getField_1()));
                    fieldList.add(new CustomField("field_2", details.getField_2()));
                    fieldList.add(new CustomField("field_3", details.getField_3()));
                    fieldList.add(new CustomField("field_4", details.getField_4()));
                    fieldList.add(new CustomField("field_5", details.getField_5()));
                    fieldList.add(new CustomField("field_6", details.getField_6()));
                    fieldList.add(new CustomField("field_7", details.getField_7()));
                    fieldList.add(new CustomField("field_8", details.getField_8()));
                    fieldList.add(new CustomField("field_9", details.getField_9()));
                    fieldList.add(new CustomField("field_10", details.getField_10()));
                    fieldList.add(new CustomField("field_11", details.getField_11()));
                    fieldList.add(new CustomField("field_12", details.getField_12()));
                    fieldList.add(new CustomField("field_13", details.getField_13()));
                    fieldList.add(new CustomField("field_14", details.getField_14()));
                    fieldList.add(new CustomField("field_15", details.getField_15()));
                    fieldList.add(new CustomField("field_16", details.getField_16()));
                    fieldList.add(new CustomField("field_17", details.getField_17()));
                    fieldList.add(new CustomField("field_18", details.getField_18()));
                    fieldList.add(new CustomField("field_19", details.getField_19()));
                    fieldList.add(new CustomField("field_20", details.getField_20()));
                    fieldList.add(new CustomField("field_21", details.getField_21()));
                    fieldList.add(new CustomField("field_22", details.getField_22()));
                    fieldList.add(new CustomField("field_23", details.getField_23()));
                    fieldList.add(new CustomField("field_24", details.getField_24()));
                    fieldList.add(new CustomField("field_25", details.getField_25()));
                    fieldList.add(new CustomField("field_26", details.getField_26()));
                    fieldList.add(new CustomField("field_27", details.getField_27()));
                    fieldList.add(new CustomField("field_28", details.getField_28()));
                    fieldList.add(new CustomField("field_29", details.getField_29()));
                    fieldList.add(new CustomField("field_30", details.getField_30()));
                    fieldList.add(new CustomField("field_31", details.getField_31()));
                    fieldList.add(new CustomField("field_32", details.getField_32()));
                    fieldList.add(new CustomField("field_33", details.getField_33()));
                    fieldList.add(new CustomField("field_34", details.getField_34()));
                    fieldList.add(new CustomField("field_35", details.getField_35()));
                    fieldList.add(new CustomField("field_36", details.getField_36()));
                    fieldList.add(new CustomField("field_37", details.getField_37()));
                    fieldList.add(new CustomField("field_38", details.getField_38()));
                    fieldList.add(new CustomField("field_39", details.getField_39()));
                    fieldList.add(new CustomField("field_40", details.getField_40()));
                    fieldList.add(new CustomField("field_41", details.getField_41()));
                    fieldList.add(new CustomField("field_42", details.getField_42()));
                    fieldList.add(new CustomField("field_43", details.getField_43()));
                    fieldList.add(new CustomField("field_44", details.getField_44()));
                    fieldList.add(new CustomField("field_45", details.getField_45()));
                    fieldList.add(new CustomField("field_46", details.getField_46()));
                    fieldList.add(new CustomField("field_47", details.getField_47()));
                    fieldList.add(new CustomField("field_48", details.getField_48()));
                    fieldList.add(new CustomField("field_49", details.getField_49()));
                    fieldList.add(new CustomField("field_50", details.getField_50()));
                    userInfo.setCustom(new Gson().toJson(fieldList));
                    detailsLoaded = true;
                }

                // Runs on every successful response, merged or not, so the info tab always gets
                // userInfo back once the request finishes.
                if (null != infoFragment) {
                    infoFragment.setData(userInfo, false);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                // On failure the info tab shows an empty view. Tapping it restarts the loading
                // state and repeats the request for the same contact id, and detailsLoaded stays
                // false until a later success.
                if (null != infoFragment) {
                    infoFragment.setEmptyView(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            infoFragment.setLoadingShowing();
                            loadClientDetails(userInfo.getId());
                        }
                    });
                }
            }
        };

        // The request reports to the observer built above, and addDisposable hands that observer
        // to the base fragment.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getClientDetailsData(getContext(),
                id, observers);
        addDisposable(observers);
    }

    /**
     * 显示弹出的文本
     *
     * @param string 文本
     */
    private void showPopupText(String string) {
        // The first call builds the popup and its text view. Later calls only replace the text, so
        // the styling set here stays the same for the popup's whole life.
        if (popup == null) {
            // Created with no preferred direction and a grow-from-left animation, but
            // setSpaceStatus sets both again before each show.
            popup = new RUIPopup(getContext(), RUIPopup.DIRECTION_NONE, RUIPopup.ANIM_GROW_FROM_LEFT);

            popupText = new TextView(getContext());
            popupText.setLayoutParams(popup.generateLayoutParam(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            popupText.setLineSpacing(RUIDisplayHelper.dp2px(getContext(), 4), 1.0f);
            int padding = RUIDisplayHelper.dp2px(getContext(), 8);
            popupText.setPadding(padding, padding, padding, padding);
            popupText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            popupText.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.rui_config_color_white));
            popup.setContentView(popupText);
        }
        popupText.setText(string);
    }

    /**
     * 转移客户
     *
     * @param id 转移给的员工id
     */
    private void transferClient(String id) {
        // With code 0, success shows the server message, deletes the local copy of the contact and
        // leaves the screen. A success with any other code does nothing, and an error only shows
        // its message.
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity response) {
                if (response.getCode() == 0) {
                    showMsg(response.getMessage());
                    DBContacts.getInstance().deleteUserInfoNoTag(userInfo);
                    popBackStack();
                }
            }
        };
        // id is the AllString extra from the selector result. Integer.parseInt throws
        // NumberFormatException when that is null or anything other than a plain decimal integer,
        // so "12" passes and "12,13" throws.
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper().transferClinet(getContext(), userInfo.getId(),
                Integer.parseInt(id), baseObserver);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Results without extras are ignored. The switch tests resultCode, not requestCode, so any
        // screen that returns 2002, 2003 or 2009 reaches these branches.
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            switch (resultCode) {
                case 2002:
                    // Result 2002 is passed on unchanged to the info tab, which must already have
                    // been created by the pager.
                    infoFragment.onFragmentResult(requestCode, resultCode, data);
                    break;
                //刷新联系人信息
                case 2003:
                    // Without a non-empty id extra, this branch returns before refreshing the
                    // header.
                    String id = data.getExtras().getString("id");
                    if (StringUtils.isEmpty(id)) {
                        return;
                    }
                    // Type 1 contacts are fetched again from the server, and the header refresh
                    // below runs before that response arrives. Other types are reloaded from the
                    // local database only when the returned id or sysId matches the contact on
                    // screen.
                    if (userInfo.getType() == 1) {
                        loadClientDetails(userInfo.getId());
                    } else {
                        String sysID = bundle.getString("sysId");
                        // The sysId comparison is made only when the extra is present; for
                        // example, a returned id of 5 while contact 7 is shown, with no sysId,
                        // keeps the current userInfo.
                        if (id.equals(userInfo.getId())
                                || (sysID != null && sysID.equals(userInfo.getSysID()))) {
                            userInfo = DBContacts.getInstance().queryUserInfo(bundle);
                        }
                    }
                    refreshHeader();
                    break;
                case 2009:
                    // The chosen group is saved first, so that the next selector call starts from
                    // it.
                    groupString = data.getExtras().getString("GroupString");
                    // A value of 1 means the transfer button opened the selector, so AllString is
                    // used as the employee id to transfer to. Otherwise the group and AllString go
                    // to the info tab as a share.
                    if (selectAction == 1) {
                        transferClient(bundle.getString("AllString"));
                    } else {
                        infoFragment.setShare(data.getExtras().getString("GroupString"),
                                bundle.getString("AllString"));
                    }
                    break;
            }
        }

    }

    private void initData() {
        // The contact comes from the serialized UserInfoBean argument or, if that is missing, from
        // a database lookup by the UserId argument. The header and buttons are filled only when
        // one of the two yields a contact.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = (UserInfoBean) bundle.getSerializable("UserInfoBean");
            if (null == userInfo) {
                userInfo = DBContacts.getInstance().queryUserInfo(getArguments().getString("UserId"));
            }
            if (userInfo != null) {
                refreshHeader();
                initBottomButtons();
            }
        }

        // The adapter reads userInfo each time it is called, so userInfo must be non-null before
        // the pager asks for pages. The isJK check comes first and gives a single records page.
        RUIFragmentPagerAdapter adapter = new RUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public RUIFragment createFragment(int position) {
                if (GlobalProfile.isJK) {
                    recordFragment = new ContactsDetailsRecordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfoBean", userInfo);
                    recordFragment.setArguments(bundle);
                    return recordFragment;
                }
                // Page 0 is the info tab unless the type is 4. Its first creation also starts the
                // number check and, for type 1, the details request, so loading begins when the
                // pager first builds the page rather than in initData.
                if (position == 0 && userInfo.getType() != 4) {
                    if (infoFragment == null) {
                        infoFragment = new ContactsDetailsInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", userInfo);
                        infoFragment.setArguments(bundle);
                        if (userInfo.getType() == 1) {
                            loadCheckSpace();
                            loadClientDetails(userInfo.getId());
                        }
                    }
                    return infoFragment;
                } else {
                    // Every other page, and page 0 for type 4, gets a new records fragment with
                    // the same contact.
                    recordFragment = new ContactsDetailsRecordFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfoBean", userInfo);
                    recordFragment.setArguments(bundle);
                    return recordFragment;
                }
            }

            @Override
            public int getCount() {
                // Page count: 1 when isJK is set, 1 for type 4, otherwise 2 (info then records),
                // matching the pages createFragment returns.
                if (GlobalProfile.isJK) {
                    return 1;
                }
                if (userInfo.getType() != 4) {
                    return 2;
                }
                return 1;
            }
        };
        contactsDetailsViewPager.setAdapter(adapter);
        // Starts on the first page without a scroll animation.
        contactsDetailsViewPager.setCurrentItem(0, false);
        // This runs after refreshHeader in initData, so in isJK mode these hides override any
        // icons the header had shown.
        if (GlobalProfile.isJK) {
            contactsDetailsTabSegment.setVisibility(View.GONE);
            headWxIcon.setVisibility(View.GONE);
            contactsDetailsHeadSmsIcon.setVisibility(View.GONE);
            horizontalScrollView.setVisibility(View.GONE);
        }
        // The tab bar is set up by hand: it is linked to the pager and then its tabs are added one
        // by one.
        contactsDetailsTabSegment.setHasIndicator(true);
        contactsDetailsTabSegment.setIndicatorPosition(false);
        contactsDetailsTabSegment.setIndicatorWidthAdjustContent(false);
        contactsDetailsTabSegment.setMode(RUITabSegment.MODE_FIXED);
        contactsDetailsTabSegment.setupWithViewPager(contactsDetailsViewPager, false);
        contactsDetailsTabSegment.addTab(new RUITabSegment.Tab("资料"));
        // Type 4 gets a single tab with the bar hidden; every other type gets two tabs, matching
        // getCount outside isJK mode.
        if (userInfo.getType() != 4) {
            contactsDetailsTabSegment.addTab(new RUITabSegment.Tab("记录"));
        } else {
            contactsDetailsTabSegment.setVisibility(View.GONE);
        }
        // Called after the tabs are added, so the segment shows them.
        contactsDetailsTabSegment.notifyDataChanged();
    }

    private void initView() {
        SkinUtilsMethod.getInstance().setUserinfoBackGround(headBack);
    }

    /**
     * 清除已删除联系人
     * 如删除的岗位联系人
     */
    private void clearDisposables() {
        // Sends a delete request for a one-item list describing the shown contact, with a progress
        // indicator that either callback dismisses.
        showLoadProgressBar(R.string.please_wait);
        final List<SubmitReturnBean> list = new ArrayList<>();
        SubmitReturnBean bean = new SubmitReturnBean();
        bean.setSysId(userInfo.getSysID());
        bean.setSuccess_id(userInfo.getId());
        bean.setOperateID(userInfo.getOperateID());
        bean.setUserType(userInfo.getType());
        list.add(bean);
        BaseObserver baseObserver = new BaseObserver<List<SubmitReturnBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitReturnBean>> response) {
                dismiss();
                // Each returned record is marked with operate id 3 and user type 2 before it is
                // applied to the local database. The success message appears even when the
                // returned list is null or empty.
                if (response.getData() != null && response.getData().size() > 0) {
                    for (SubmitReturnBean bean : response.getData()) {
                        bean.setOperateID(3);
                        bean.setUserType(2);
                    }
                    DBContacts.getInstance().UserInfoSubmitReturn(response.getData());
                }
                showMsg("删除成功");
            }

            @Override
            public void onHandleError(int status, String message) {
                dismiss();
                RLog.e(status + " " + message);
                showMsg(status + " " + message);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().deleteCompanyAddressBook(getContext(), list, baseObserver);
        // The observer is registered with the shared DisposableUtil, not with this fragment's
        // addDisposable.
        DisposableUtil.getInstance().add(baseObserver);
    }

    /**
     * 获取类型标题
     *
     * @return 标题
     */
    private String getTypeTitle() {
        // Without a contact, the title falls back to the screen's registered description name, the
        // same one initTopBar sets first.
        if (userInfo == null) {
            return YHDataManager.getInstance().getDescription(ContactsDetailsFragment.class).getName();
        }
        // Type 4, and any value other than 1 to 3, falls to the default title.
        switch (userInfo.getType()) {
            //1：客户
            case 1:
                return getString(R.string.client);
            //2：公司
            case 2:
                return getString(R.string.userinfo_title_company);
            //3：个人
            case 3:
                return getString(R.string.personal);
            default:
                return getString(R.string.strange);
        }
    }

    private void initTopBar() {
        // The back button pops this fragment. The title set here is replaced by getTypeTitle
        // whenever refreshHeader runs.
        mRuiTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
        mRuiTopBar.setTitle(YHDataManager.getInstance().getDescription(ContactsDetailsFragment.class).getName());
        // Gives the expanded title in the collapsing layout a 150 dp bottom margin, converted to
        // pixels.
        contactsDetailsCollapsing.setExpandedTitleMarginBottom(RUIDisplayHelper.dp2px(getContext(), 150));

    }

    /**
     * 初始化底部功能按钮
     * 添加记录
     * 添加计划
     */
    private void initBottomButtons() {
        // Every type except 4 gets the record and plan buttons (1 and 2). The switch then adds the
        // buttons for the specific type; types outside 1 to 4 match no case and keep only those
        // two.
        if (userInfo.getType() != 4) {
            contactsDetailsBottom1.setVisibility(View.VISIBLE);
            contactsDetailsBottom1.setText(R.string.contacts_details_add_record);
            contactsDetailsBottom2.setVisibility(View.VISIBLE);
            contactsDetailsBottom2.setText(R.string.contacts_details_add_plan);
        }
        switch (userInfo.getType()) {
            case 4:
                contactsDetailsBottom1.setVisibility(View.VISIBLE);
                contactsDetailsBottom1.setText(R.string.contacts_details_add_contacts);
                break;
            case 2:
                contactsDetailsBottom3.setVisibility(View.VISIBLE);
                contactsDetailsBottom3.setText(R.string.contacts_details_qr);
                // Type 2 shows button 4 only for a company admin with jurisdiction over
                // supreiorID. Its label is contacts_details_untying when the contact has a mobile
                // number, otherwise contacts_details_del_post.
                if (GlobalPreference.getInstance(getContext()).getIsCompanyAdmin()
                        && VerificationUtils.getJurisdiction(userInfo.supreiorID)) {
                    contactsDetailsBottom4.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userInfo.getMobilePhone())) {
                        contactsDetailsBottom4.setText(R.string.contacts_details_untying);
                    } else {
                        contactsDetailsBottom4.setText(R.string.contacts_details_del_post);
                    }
                }
                break;
            case 1:
                contactsDetailsBottom3.setVisibility(View.VISIBLE);
                contactsDetailsBottom3.setText(R.string.contacts_details_attendance);
                // Type 1 shows transfer and renounce only when the user's own post id equals the
                // contact's chat id; getPostID must not return null here.
                if (GlobalPreference.getInstance(getContext()).getPostID().equals(userInfo.getChatID())) {
                    contactsDetailsBottom4.setVisibility(View.VISIBLE);
                    contactsDetailsBottom4.setText(R.string.contacts_details_transfer);
                    contactsDetailsBottom5.setVisibility(View.VISIBLE);
                    contactsDetailsBottom5.setText(R.string.contacts_details_renounce);
                }
                break;
            case 3:
                // Type 3 shows the add-client and delete buttons without any further check.
                contactsDetailsBottom3.setVisibility(View.VISIBLE);
                contactsDetailsBottom3.setText(R.string.contacts_details_add_client);
                contactsDetailsBottom4.setVisibility(View.VISIBLE);
                contactsDetailsBottom4.setText(R.string.contacts_details_delete);
                break;
        }
    }


    /**
     * 加载号码检测信息
     */
    private void loadCheckSpace() {
        // The cached check result is looked up by the mobile number that UtilTool extracts. An
        // empty or invalid number skips the lookup, so no status icon appears.
        String phone = UtilTool.getMobile(userInfo.getPhone(), "");
        if (StringUtils.isEmpty(phone) || !StringUtils.isPhoneNumber(phone)) {
            return;
        }
        CheckSpace space = DBContacts.getInstance().queryCheckSpace(phone);
        if (space != null) {
            //状态 202 只在当天显示
            if (space.getStatus() == 202) {
                // The date of the last check is formatted and compared with today's date string. A
                // 202 result from yesterday is dropped, while results with any other status are
                // shown however old they are.
                String today = DateUtil.getNowDate();
                String time = DateUtil.parseStringByTimeMilles2(space.getLastTime());
                if (!today.equals(time)) {
                    space = null;
                }
            }
            if (space != null) {
                setSpaceStatus(space);
            }
        }
    }

    /**
     * 刷新头像，名称
     */
    private void refreshHeader() {
        String name;
        // An empty vCard name falls back to the strange string. In isJK mode the visible name is
        // hidden, and the avatar is built from the mobile number instead.
        if (StringUtils.isEmpty(userInfo.getVcard().getName())) {
            name = getString(R.string.strange);
        } else {
            name = userInfo.getVcard().getName();
        }
        contactsDetailsHeadUserName.setText(name);
        //isJK 时隐藏用户名，头像使用手机号码
        if (GlobalProfile.isJK) {
            contactsDetailsHeadUserName.setVisibility(View.INVISIBLE);
            name = userInfo.getMobilePhone();
        }

        //判断是否隐藏手机号码
        contactsDetailsHeadMobilePhone.setText(GlobalPreference.getInstance(getContext())
                .isHidePhoneNumber(userInfo.getType() == 4 ?
                        1 : userInfo.getType()) ?
                StringUtils.getHidePhoneNumber(userInfo.getPhone()) : userInfo.getPhone());

        // Type 4 is treated as type 1 for both the hide-number and display-number settings. The
        // call icon and its handlers appear only when the shown phone text is non-empty and
        // isDisplayNumber returns false for that type.
        if (!StringUtils.isEmpty(contactsDetailsHeadMobilePhone.getText().toString()) &&
                !UtilTool.isDisplayNumber(getContext(), userInfo.getType() ==
                        4 ? 1 : userInfo.getType())) {
            contactsDetailsHeadTelIcon.setVisibility(View.VISIBLE);
            //拨打电话
            contactsDetailsHeadTelIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tap and long press build the same call request from the contact's type,
                    // phone and name, and differ only in the PhoneUtils method they call.
                    PaymentTelBean bean = new PaymentTelBean(userInfo.getType());
                    bean.setCallees(userInfo.getPhone());
                    bean.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaTelephone(getContext(), bean);
                }
            });
            //长按拨打电话
            contactsDetailsHeadTelIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PaymentTelBean bean = new PaymentTelBean(userInfo.getType());
                    bean.setCallees(userInfo.getPhone());
                    bean.setCalleesName(userInfo.getUserName());
                    PhoneUtils.diaLongTelephone(getContext(), bean);
                    return true;
                }
            });
            // The wx and SMS icons also require a valid phone number that is not hidden, and the
            // wx icon is further limited to types other than 4.
            if (StringUtils.isPhoneNumber(userInfo.getPhone()) && !GlobalPreference
                    .getInstance(getContext()).isHidePhoneNumber(userInfo.getType() == 4 ?
                            1 : userInfo.getType())) {
                if (userInfo.getType() != 4) {
                    headWxIcon.setVisibility(View.VISIBLE);
                    headWxIcon.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Builds an auto-add request from the contact, with display set to 0
                            // and add set to 1, and hands it to WxAccessibilityUtil.
                            WxAuto auto = new WxAuto();
                            auto.setPhone(userInfo.getPhone());
                            auto.setName(userInfo.getUserName());
                            auto.setId(userInfo.getId());
                            auto.setType(userInfo.getType());
                            auto.setDisPlay(0);
                            auto.setAdd(1);
                            WxAccessibilityUtil.startAuto(getContext(), auto);
                        }
                    });
                }
                contactsDetailsHeadSmsIcon.setVisibility(View.VISIBLE);
                contactsDetailsHeadSmsIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For type 4, tapping the SMS icon starts a plain SMS directly. Other
                        // types get a sheet whose options depend on permissions and on stored
                        // templates.
                        if (userInfo.getType() != 4) {
                            RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                            builder.addItem("发送手机短信", "1");
                            if (GlobalPreference.getInstance(getContext()).isCanSendEnterpriseSms()) {
                                builder.addItem("发送企业短信", "2");
                            }
                            List<SmsTemplate> smsTemplates;
                            // The third option needs a type 1 contact and at least one stored
                            // template from getSmsTemplates(0, 0, 1). The assignment inside the
                            // condition runs only when the type check passes.
                            boolean hasSmsService = userInfo.type == 1 &&
                                    (smsTemplates = DBOther.getInstance().getSmsTemplates(0, 0, 1)) != null &&
                                    smsTemplates.size() > 0;
                            if (hasSmsService) {
                                builder.addItem("发送短信服务", "3");
                            }
                            builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                                    dialog.dismiss();
                                    // Items are told apart by their tags rather than by position,
                                    // because options 2 and 3 may be absent and the positions
                                    // would shift.
                                    if (tag.equals("1")) {
                                        SMSUtils.doSendSMSTo(getContext(), userInfo.getPhone(), "");
                                    } else if (tag.equals("2")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("UserInfoBean", userInfo);
                                        EnterpriseSmsMainFragment fragment = new EnterpriseSmsMainFragment();
                                        fragment.setArguments(bundle);
                                        startFragment(fragment);
                                    } else if (tag.equals("3")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("UserInfoBean", userInfo);
                                        // Option 3 opens the same enterprise SMS screen as option
                                        // 2; the only difference is SendType 1 in its arguments.
                                        bundle.putInt("SendType", 1);
                                        EnterpriseSmsMainFragment fragment = new EnterpriseSmsMainFragment();
                                        fragment.setArguments(bundle);
                                        startFragment(fragment);
                                    }
                                }
                            }).build().show();
                        } else {
                            SMSUtils.doSendSMSTo(getContext(), userInfo.getPhone(), "");
                        }
                    }
                });
            }

        } else {
            // When the phone is hidden or not shown, the call icon is hidden. The wx and SMS icons
            // keep whatever state they already had.
            contactsDetailsHeadTelIcon.setVisibility(View.GONE);
        }
        //设置头像
        YHImageManager.setCircleAvatar(getContext(), name, userInfo.getAvatar(),
                RUIDisplayHelper.dp2px(getContext(), 50), contactsDetailsHeadAvatar);
        //性别图标
        if (userInfo.getType() == 1 &&
                (StringUtils.isEmpty(GlobalPreference.getInstance(
                        getContext().getApplicationContext()).getSystemField()) ||
                        GlobalPreference.getInstance(getContext().getApplicationContext()).
                                getSystemField().contains("sex")) &&
                !StringUtils.isEmpty(userInfo.sex)) {
            // The sex icon is set only for type 1 contacts with a sex value, and only when the
            // system-field setting is empty or contains sex. The value 女 selects the female icon
            // and any other non-empty value the male icon; the icon is never cleared here.
            contactsDetailsHeadSex.setImageResource(
                    userInfo.sex.equals("女") ?
                            R.mipmap.icon_sex_female : R.mipmap.icon_sex_male);
        }
        // The title follows the contact type each time the header is refreshed.
        mRuiTopBar.setTitle(getTypeTitle());
        if (!GlobalProfile.isJK && userInfo.getType() != 4) {
            // Clearing the right-hand views first keeps repeated refreshHeader calls from stacking
            // several edit buttons.
            mRuiTopBar.removeAllRightViews();
            mRuiTopBar.addRightImageButton(R.drawable.record_edit, 0).setOnClickListener(
                    view -> {
                        // For type 1 the edit button does nothing until the details fetch has
                        // succeeded, so the add screen only opens with the merged server data.
                        if (userInfo.getType() == 1 && !detailsLoaded) {
                            return;
                        }
                        FragmentJumpUtil.jumpContactsAddFragment(this,
                                userInfo, userInfo.getType());
                    }
            );
        }
    }


    @Override
    protected void initAll() {
        // initView applies the header background and initData fills the header, buttons and pager;
        // both use views bound in createView.
        initView();
        initData();
    }

    @Override
    protected View createView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contacts_details, null, false);
        // Binding has to come before initTopBar, which uses mRuiTopBar and
        // contactsDetailsCollapsing.
        ButterKnife.bind(this, rootView);
        initTopBar();
        return rootView;
    }

    @Override
    @OnClick({R.id.contacts_details_bottom_1, R.id.contacts_details_bottom_2, R.id.contacts_details_bottom_3,
            R.id.contacts_details_bottom_4, R.id.contacts_details_bottom_5})
    public void onClick(View view) {
        // builder stays null for actions that open another screen. Only the confirmation cases set
        // it, and it is shown once after the switch.
        RUIDialogBuilder builder = null;
        switch (view.getId()) {
            //添加记录，或者导入通讯录
            case R.id.contacts_details_bottom_1:
                if (userInfo.getType() != 4) {
                    // Types other than 4 open the calendar add screen with the contact's id and
                    // type and the value 7; button 2 passes 6 instead.
                    FragmentJumpUtil.jumpCalendarAddFragment(this,
                            userInfo.getId(), userInfo.getType(),
                            7);
                } else {
                    if (4 == userInfo.getType()) {
                        RUIBottomSheet.BottomListSheetBuilder builder2 = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                        builder2.addItem("导入个人通讯录");
                        // The customer option is left out when getUserTypePerosnal returns true,
                        // so the sheet then has a single item.
                        if (!GlobalPreference.getInstance(getContext()).getUserTypePerosnal()) {
                            builder2.addItem("导入客户通讯录");
                        }
                        builder2.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            //导入通讯录
                            UserInfoBean bean = userInfo.clone();
                            // A clone is imported so that the shown contact keeps type 4. Position
                            // 0 gives type 3 and position 1 gives type 1, and the same type is
                            // passed to the add screen.
                            bean.setType(position == 0 ? 3 : 1);
                            FragmentJumpUtil.jumpContactsAddFragment(this,
                                    bean, position != 0 ? 1 : 3);
                        }).build().show();
                    }
                }
                break;
            //添加计划
            case R.id.contacts_details_bottom_2:
                if (userInfo.getType() != 4) {
                    FragmentJumpUtil.jumpCalendarAddFragment(this, userInfo.getId(),
                            userInfo.getType(), 6);
                }
                break;
            //区别类型，二维码，或者出勤,或者升级为客户
            case R.id.contacts_details_bottom_3:
                switch (userInfo.getType()) {
                    //个人直接升级为客户
                    case 3:
                        // The shown userInfo itself is changed to type 1 before the add screen
                        // opens, so this screen treats the contact as type 1 from here on, even if
                        // the add is abandoned.
                        userInfo.setType(1);
                        FragmentJumpUtil.jumpContactsAddFragment(this, userInfo,
                                1);
                        break;
                    case 2:
                        //二维码
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", userInfo);
                        startFragmentWithArguments(new ZxingFragment(), bundle);
                        break;
                    case 1:
                        //出勤
                        Bundle bundle2 = new Bundle();
                        // The attendance arguments fall back from the user name to the phone and
                        // then to an empty string, and an empty address becomes an empty string.
                        bundle2.putString("pShare", userInfo.id + "");
                        bundle2.putString("pShareName",
                                StringUtils.isEmpty(userInfo.getUserName()) ?
                                        StringUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone() :
                                        userInfo.getUserName());
                        bundle2.putString("address", !StringUtils.isEmpty(userInfo.getAddress()) ? userInfo.getAddress() : "");
                        bundle2.putDouble("longitude", userInfo.getLongitude());
                        bundle2.putDouble("latitude", userInfo.getLatitude());
                        bundle2.putString("id", userInfo.getId());
                        bundle2.putString("sysId", userInfo.getSysID());
                        bundle2.putInt("add_type", 6);
                        bundle2.putInt("user_type", userInfo.getType());
                        startFragmentWithArguments(new AttendanceOutFragment(), bundle2);
                        break;
                    default:
                        break;
                }
                break;
            //转移客户/删除岗位/删除个人
            case R.id.contacts_details_bottom_4:
                switch (userInfo.getType()) {
                    //转移客户
                    case 1:
                        // Marks the coming 2009 result as a transfer; groupString preselects the
                        // group chosen last time.
                        selectAction = 1;
                        ContactsSelectAction.startCompanySelect(this, groupString, null, 2);
                        break;
                    //删除岗位
                    case 2:
                        // The delete is sent through clearDisposables only after the user
                        // confirms; cancel just closes the dialog.
                        builder = new RUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle(R.string.confirm_delete_post)
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(0, R.string.ok, RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    clearDisposables();
                                });
                        break;
                    //删除个人
                    case 3:
                        builder = new RUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle(R.string.confirm_delete_personal)
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    // Deletes only the local record. The message appears only when
                                    // deleteUserInfo returns true, and the screen stays open
                                    // either way.
                                    if (DBContacts.getInstance().deleteUserInfo(userInfo)) {
                                        showMsg("删除成功");
                                    }
                                });
                        break;
                }
                break;
            //放弃客户
            case R.id.contacts_details_bottom_5:
                // This case does not check the type; initBottomButtons makes button 5 visible only
                // for type 1 contacts whose chat id matches the user's post id.
                builder = new RUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle(R.string.confirm_drop_client)
                        .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                        .addAction(0, "放弃", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                            // Only a successful local delete reschedules the update alarm, shows
                            // the message and leaves the screen.
                            if (DBContacts.getInstance().deleteUserInfo(userInfo)) {
                                UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
                                showMsg("放弃客户成功");
                                popBackStack();
                            }
                        });
                break;
            default:
                break;
        }
        // One place shows whichever confirmation the switch built.
        if (builder != null) {
            builder.create().show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen resumes, the call is passed on to the most recently created
        // records fragment, if there is one.
        if (recordFragment != null) {
            recordFragment.onResume();
        }
    }
}
