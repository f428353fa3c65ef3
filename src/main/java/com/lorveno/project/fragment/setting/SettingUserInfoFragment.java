/*
 * Shows and edits the signed-in user's profile card as a grouped list. initView builds three
 * sections: image rows, identity rows and contact rows. initData fetches the profile, and
 * setUserInfo copies it into the rows. Tapping a text row opens an edit dialog, and a confirmed
 * new value goes into the row. submitChanges then rebuilds a vCard from every row and uploads it
 * only when its string differs from the last known card. Tapping an image row records pictureType;
 * a file passed to handleSelectedFile is cropped by ClipImageFragment and then uploadPicture sends
 * the cropped bitmap to the endpoint for that type, with network observers held in disposables15
 * until onDestroy.
 */
package com.lorveno.project.fragment.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.fragment.util.ClipImageFragment;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.bean.submit.SubmitVcardBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.utils.ImageUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHEditTextDialog;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class SettingUserInfoFragment extends BasicPictureFragment {

    /**
     * Created in code by initView rather than bound from the layout. Each one sits in its row's
     * accessory area with pictureClickListener attached.
     */
    RUIRadiusImageView2 avatarImage;
    RUIRadiusImageView2 wxQrImage;
    RUIRadiusImageView2 qqQrImage;

    /**
     * Last card taken to match the server. It is set by setUserInfo from the loaded profile and
     * replaced by submitChanges when a change is sent, and submitChanges compares against it
     * before uploading.
     */
    private VcardBean userVcard;
    /**
     * Company address from the profile response. setUserInfo lets a non-empty value here override
     * the address taken from the card.
     */
    private String comAddress = "";
    /**
     * Website URL from the profile response. A non-empty value overrides the card's URL in the
     * same way as comAddress.
     */
    private String webUrl = "";
    /**
     * Written by onClick before the picture dialog opens and read later by startPhotoZoom and
     * uploadPicture. It must therefore stay unchanged until the crop result returns; with 0,
     * uploadPicture takes its default branch and sends nothing.
     */
    private int pictureType = 0;//1:头像；2:微信二维码，3：QQ二维码；

    /**
     * Every row and section is created from this view, so binding must be done before initView
     * runs.
     */
    @BindView(R.id.setting_userinfo_group)
    RUIGroupListView mGroupListView;

    /**
     * The detail texts of these rows are the form's state. setUserInfo writes them and
     * submitChanges reads them back to build the uploaded card.
     */
    RUICommonListItemView nameItem;
    RUICommonListItemView jobItem;
    RUICommonListItemView departmentItem;
    RUICommonListItemView companyItem;
    RUICommonListItemView mobileItem;
    RUICommonListItemView industryItem;
    RUICommonListItemView telItem;
    RUICommonListItemView emailItem;
    RUICommonListItemView urlItem;
    RUICommonListItemView addressItem;
    RUICommonListItemView faxItem;

    /**
     * Side in pixels of each image view (50dp), computed at the start of initView before any
     * createAvatarView call. For example, if dp2px returns 150, each image is 150x150 with a right
     * margin of 150 / 4 = 37.
     */
    int imageSize;

    /**
     * Holds the profile load and upload observers so onDestroy can dispose them together.
     */
    private CompositeDisposable disposables15 = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_userinfo;
    }

    @Override
    protected void initData() {
        loadUserInfo();
    }

    @Override
    protected void initView() {
        //实例化控件
        imageSize = RUIDisplayHelper.dp2px(getContext(), 50);
        // Image rows are vertical, use a custom accessory and are 66dp tall, so the 50dp image
        // fits. Each accessory is a right-aligned row holding the image followed by a chevron
        // icon.
        RUICommonListItemView avatar = mGroupListView.createItemView(null, "头像", null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CUSTOM, RUIDisplayHelper.dp2px(getContext(), 66));
        // onClick switches on these ids, so each row must keep the id set here.
        avatar.setId(R.id.setting_info_avatar);
        LinearLayout avatarLayout = createAccessoryLayout();
        avatarImage = createAvatarView();
        avatarImage.setCircle(true);
        // Shows the stored avatar at once, before the profile request answers. It is skipped when
        // no avatar name is stored.
        if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getAvatar())) {
            YHImageManager.setCircleAvatar(getContext(), GlobalPreference.getInstance(getContext()).getUserName(),
                    GlobalPreference.getInstance(getContext()).getAvatar(),
                    imageSize, avatarImage);
        }
        avatarLayout.addView(avatarImage);
        // The returned view only shows the list chevron drawable after the image.
        avatarLayout.addView(getCameraPhotoUri());
        avatar.addAccessoryCustomView(avatarLayout);

        // Same layout as the avatar row but without setCircle; setUserInfo later shows or hides
        // this image.
        RUICommonListItemView weixin = mGroupListView.createItemView(null, "微信二维码", null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CUSTOM, RUIDisplayHelper.dp2px(getContext(), 66));
        weixin.setId(R.id.setting_info_wx);
        LinearLayout wxLayout = createAccessoryLayout();
        wxQrImage = createAvatarView();
        wxLayout.addView(wxQrImage);
        wxLayout.addView(getCameraPhotoUri());
        weixin.addAccessoryCustomView(wxLayout);

        RUICommonListItemView qq = mGroupListView.createItemView(null, "QQ二维码", null, RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CUSTOM, RUIDisplayHelper.dp2px(getContext(), 66));
        qq.setId(R.id.setting_info_qq);
        LinearLayout qqLayout = createAccessoryLayout();
        qqQrImage = createAvatarView();
        qqLayout.addView(qqQrImage);
        qqLayout.addView(getCameraPhotoUri());
        qq.addAccessoryCustomView(qqLayout);

        // Identity rows carry no accessory, while the contact rows from telItem on show a chevron.
        nameItem = mGroupListView.createItemView(null, getString(R.string.userinfo_name), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        nameItem.setId(R.id.setting_info_name);
        jobItem = mGroupListView.createItemView(null, getString(R.string.userinfo_job), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        jobItem.setId(R.id.setting_info_job);
        departmentItem = mGroupListView.createItemView(null, getString(R.string.contacts_edit_department), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        departmentItem.setId(R.id.setting_info_department);
        companyItem = mGroupListView.createItemView(null, getString(R.string.contacts_edit_company), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        companyItem.setId(R.id.setting_info_company);
        mobileItem = mGroupListView.createItemView(null, getString(R.string.contacts_edit_phone), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        mobileItem.setId(R.id.setting_info_mobile);
        industryItem = mGroupListView.createItemView(null, getString(R.string.contacts_edit_industry), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        industryItem.setId(R.id.setting_info_industry);
        telItem = mGroupListView.createItemView(null, getString(R.string.userinfo_call), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        telItem.setId(R.id.setting_info_tel);
        emailItem = mGroupListView.createItemView(null, getString(R.string.userinfo_email), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        emailItem.setId(R.id.setting_info_email);
        urlItem = mGroupListView.createItemView(null, getString(R.string.userinfo_url), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        urlItem.setId(R.id.setting_info_internet);
        addressItem = mGroupListView.createItemView(null, getString(R.string.userinfo_address), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        addressItem.setId(R.id.setting_info_address);
        faxItem = mGroupListView.createItemView(null, getString(R.string.userinfo_fax), null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        faxItem.setId(R.id.setting_info_fax);

//分块设置
        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .addItemView(avatar, this)
                .addItemView(weixin, this)
                .addItemView(qq, this)
                .addTo(mGroupListView);

        // The fragment itself is the click listener for every row, so all row taps arrive in
        // onClick.
        RUIGroupListView.Section section = RUIGroupListView.newSection(getContext())
                .addItemView(nameItem, this)
                .addItemView(jobItem, this)
                .addItemView(departmentItem, this)
                .addItemView(companyItem, this)
                .addItemView(mobileItem, this)
                .addItemView(industryItem, this);
        section.addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(telItem, this)
                .addItemView(emailItem, this)
                .addItemView(urlItem, this)
                .addItemView(addressItem, this)
                .addItemView(faxItem, this)
                .addTo(mGroupListView);

        // The image views have their own click listener, so a tap on the image opens the preview.
        // A tap elsewhere on the row reaches onClick instead.
        avatarImage.setOnClickListener(pictureClickListener);
        wxQrImage.setOnClickListener(pictureClickListener);
        qqQrImage.setOnClickListener(pictureClickListener);
    }

    @Override
    protected void initListeners() {
        // The title is looked up by this fragment's class in YHDataManager.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingUserInfoFragment.class));
    }

    @Override
    public void onClick(View v) {
        // Image rows only record pictureType and show the dialog. Identity rows open an editor
        // only when getUserTypePersonal() is true, and otherwise ignore the tap. Contact rows are
        // always editable. The last argument caps the input length, for example 200 characters for
        // the address.
        switch (v.getId()) {
            case R.id.setting_info_avatar:
                pictureType = 1;
                showPictureDialog();
                break;
            case R.id.setting_info_wx:
                pictureType = 2;
                showPictureDialog();
                break;
            case R.id.setting_info_qq:
                pictureType = 3;
                showPictureDialog();
                break;
            case R.id.setting_info_name:
                if (!getUserTypePersonal()) {
                    return;
                }
                showEditDialog(nameItem, getString(R.string.userinfo_name_hint),
                        InputType.TYPE_CLASS_TEXT, 40);
                break;
            case R.id.setting_info_job:
                if (!getUserTypePersonal()) {
                    return;
                }
                showEditDialog(jobItem, getString(R.string.userinfo_job_hint),
                        InputType.TYPE_CLASS_TEXT, 32);
                break;
            case R.id.setting_info_company:
                if (!getUserTypePersonal()) {
                    return;
                }
                showEditDialog(companyItem, getString(R.string.contacts_edit_company_hint),
                        InputType.TYPE_CLASS_TEXT, 50);
                break;
            case R.id.setting_info_department:
                if (!getUserTypePersonal()) {
                    return;
                }
                showEditDialog(departmentItem, getString(R.string.contacts_edit_department_hint),
                        InputType.TYPE_CLASS_TEXT, 50);
                break;
            case R.id.setting_info_industry:
                if (!getUserTypePersonal()) {
                    return;
                }
                showEditDialog(industryItem, getString(R.string.contacts_edit_industry_hint),
                        InputType.TYPE_CLASS_TEXT, 50);
                break;
            case R.id.setting_info_tel:
                showEditDialog(telItem, getString(R.string.userinfo_call_hint),
                        InputType.TYPE_CLASS_PHONE, 50);
                break;
            case R.id.setting_info_email:
                showEditDialog(emailItem, getString(R.string.userinfo_email_hint),
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, 32);
                break;
            case R.id.setting_info_internet:
                showEditDialog(urlItem, getString(R.string.userinfo_url_hint),
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI, 128);
                break;
            case R.id.setting_info_address:
                showEditDialog(addressItem, getString(R.string.userinfo_address_hint),
                        InputType.TYPE_CLASS_TEXT, 200);
                break;
            case R.id.setting_info_fax:
                // Fax reuses the telephone hint and the phone keyboard.
                showEditDialog(faxItem, getString(R.string.userinfo_call_hint),
                        InputType.TYPE_CLASS_PHONE, 50);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every observer still pending, so their callbacks stop touching views
        // of a destroyed fragment.
        if (disposables15 != null) {
            disposables15.clear();
        }
    }

    YHEditTextDialog editDialog;

    /**
     * Opens a dialog prefilled with the row's detail text and titled with the row's label. OK
     * takes effect only when the entry is non-empty and differs from the old value, so "Sales" to
     * "Sales" or to "" just closes the dialog and a field can't be cleared here.
     */
    private void showEditDialog(final RUICommonListItemView item, String hint, final int inputType, final int length) {
        editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                .setEditText(item.getDetailText().toString())
                .setInputLength(length)
                .setHint(hint)
                .setInputType(inputType)
                .setTitle(item.getText().toString())
                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        editDialog = null;
                    }
                })
                .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The listener reads the field editDialog because it is created while the
                        // builder chain is still running; the field is assigned before OK can be
                        // pressed.
                        String newValue = editDialog.getEditText().getText().toString();
                        if (!StringUtils.isEmpty(newValue) && (StringUtils.isEmpty(item.getDetailText().toString()) || !item.getDetailText().toString().equals(newValue))) {
                            item.setDetailText(newValue);
                            submitChanges();
                            editDialog = null;
                        }
                    }
                });
        editDialog.create(R.style.RUI_Dialog).show();
        // Raises the soft keyboard on the edit field straight after showing the dialog.
        RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
    }

    /**
     * Full-width horizontal row with its content aligned right and centred vertically, so the
     * image and chevron sit at the end of the list item.
     */
    private LinearLayout createAccessoryLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return layout;
    }

    private RUIRadiusImageView2 createAvatarView() {
        RUIRadiusImageView2 avatarImageView = new RUIRadiusImageView2(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        // The right margin of a quarter of imageSize keeps the image apart from the chevron.
        layoutParams.setMargins(0, 0, imageSize / 4, 0);
        avatarImageView.setLayoutParams(layoutParams);
        return avatarImageView;
    }

    private ImageView getCameraPhotoUri() {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_common_list_item_chevron));
        return imageView;
    }

    /**
     * Fetches the profile and fills the rows. It runs from initData and again whenever
     * processMessage receives 2017 or 2018.
     */
    private void loadUserInfo() {
        // 加载用户信息
        showLoadProgressBar(R.string.isloading);
        BaseObserver<UserInfoModel> baseObserver = new BaseObserver<UserInfoModel>() {
            @Override
            public void onHandleSuccess(BaseEntity<UserInfoModel> baseEntity) {
                // The progress bar is dismissed first on both paths, so an empty response does not
                // leave it showing.
                dismiss();

                // A response without data leaves the rows unchanged.
                if (baseEntity.getData() == null) {
                    return;
                }

                UserInfoModel item = baseEntity.getData();
                // Builds a card from the plain profile fields using the keys submitChanges also
                // uses: phone 2 mobile, 3 telephone, 4 fax, email 4, address 1.
                VcardBean vcardBean = new VcardBean();
                vcardBean.setName(item.getName());
                vcardBean.setCompany(item.getCompany_name());
                vcardBean.setDepartment(item.getDepartmentname());
                vcardBean.setTitle(item.getPosition());
                vcardBean.setRole(item.getIndustry());
                vcardBean.setUrl(item.getInternet());
                vcardBean.addUserPhone(2, item.getMobilePhone());
                vcardBean.addUserPhone(3, item.getTelephone());
                vcardBean.addUserPhone(4, item.getFax());
                vcardBean.addUserEmail(4, item.getEmail());
                vcardBean.addUserAddress(1, item.getAddress());
                //判断是否是个人用户,个人用户安装vcard解析，其他用户安装item解析
                VcardBean itemVcard = vcardBean;
                // Whichever card is chosen, the raw item still goes to setUserInfo for the QR
                // codes, company address and URL.
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).getUserTypePerosnal() && !StringUtils.isEmpty(item.getVcard())) {
                    itemVcard = VcardAnalysisUtils.getVcardBean(item.getVcard());
                }
                // Position and avatar name go to the shared preferences on every successful load.
                GlobalPreference.getInstance(CIOApplication.getInstance()).setUserPosition(item.getPosition());
                GlobalPreference.getInstance(CIOApplication.getInstance()).setAvatar(item.getAvatar());
                setUserInfo(itemVcard, item);
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                dismiss();

                // Code 20005 gets its own resource message; any other code shows the server's
                // text.
                if (20005 == code) {
                    showMsg(R.string.other_client_login_reeat);
                } else {
                    showMsg(errorMsg);
                }
            }
        };
        HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).getHttpRequestHelper().getUserInfo(CIOApplication.getInstance(),
                baseObserver);
        // Registered so onDestroy disposes it if the request is still running.
        disposables15.add(baseObserver);
    }

    /**
     * Each QR image is shown only when the profile names a file, loaded from the service base URL
     * plus that name, and hidden otherwise. The mobile row first shows getUserName(), and any
     * phone under key 2 in the card then overwrites it.
     */
    public void setUserInfo(VcardBean userInfo, UserInfoModel item) {
        if (!StringUtils.isEmpty(item.getWeixin())) {
            YHImageManager.setCircleImage(getContext(), YHURLManager.getWeiXinUrl(getContext()) + item.getWeixin(), wxQrImage);
            wxQrImage.setVisibility(View.VISIBLE);
        } else {
            wxQrImage.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getQq())) {
            YHImageManager.setCircleImage(getContext(), YHURLManager.getQQUrl(getContext()) + item.getQq(), qqQrImage);
            qqQrImage.setVisibility(View.VISIBLE);
        } else {
            qqQrImage.setVisibility(View.GONE);
        }
        this.userVcard = userInfo;
        comAddress = item.getCom_address();
        webUrl = item.getUrl();
        nameItem.setDetailText(userInfo.getName());
        mobileItem.setDetailText(getUserName());
        jobItem.setDetailText(userInfo.getTitle());
        companyItem.setDetailText(userInfo.getCompanyName());
        industryItem.setDetailText(userInfo.getRole());
        departmentItem.setDetailText(userInfo.getDepartment());
        //设置电话
        for (Map.Entry<Integer, List<String>> entry : userInfo.getUserPhone().entrySet()) {
            List<String> userInfoItem = entry.getValue();
            switch (entry.getKey()) {
                //取第一个电话
                case 1:
                    if (userInfoItem.size() == 1 || (userInfoItem.size() > 1)) {
                        telItem.setDetailText(userInfoItem.get(0));
                    }
                    break;
                //取第一个手机号码
                case 2:
                    mobileItem.setDetailText(userInfoItem.get(0));
                    break;
                //取第一个工作电话
                case 3:
                    if (userInfoItem.size() == 1 || (userInfoItem.size() > 1)) {
                        telItem.setDetailText(userInfoItem.get(0));
                    }
                    break;
                //第一个传真
                case 4:
                case 5:
                    // Keys 4 and 5 share this branch, so either kind fills the fax row.
                    if (userInfoItem.size() == 1 || (userInfoItem.size() > 1)) {
                        faxItem.setDetailText(userInfoItem.get(0));
                    }
                    break;

                default:
                    break;
            }
        }

        // Every email key takes the same branch, so the row ends up with the first address of the
        // last list visited.
        for (Map.Entry<Integer, List<String>> entry : userInfo.getUserEmail().entrySet()) {
            List<String> userInfoItem = entry.getValue();
            switch (entry.getKey()) {
                case 1:
                case 2:
                case 4:
                default:
                    if (userInfoItem.size() > 0) {
                        //取第一个邮箱
                        emailItem.setDetailText(userInfoItem.get(0));
                    }
                    break;
            }
        }

        // Keys 1 and 2 both write the address row; any other key is ignored.
        for (Map.Entry<Integer, List<String>> entry : userInfo.getUserAddress().entrySet()) {
            List<String> userInfoItem = entry.getValue();
            switch (entry.getKey()) {
                case 1:
                    if (userInfoItem.size() > 0) {
                        //获取公司地址地址
                        addressItem.setDetailText(userInfoItem.get(0));
                    }
                    break;
                case 2:
                    if (userInfoItem.size() > 0) {
                        //第一个个人地址
                        addressItem.setDetailText(userInfoItem.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
        urlItem.setDetailText(userInfo.getUrl());
        if (StringUtils.isEmpty(addressItem.getText().toString())) {
            addressItem.setDetailText(comAddress);
        }
        if (StringUtils.isEmpty(urlItem.getText().toString())) {
            urlItem.setDetailText(webUrl);
        }

        // A non-empty company address or website URL from the profile always replaces the card's
        // value. For example, card address "A" with com_address "B" shows "B".
        if (!StringUtils.isEmpty(comAddress)) {
            addressItem.setDetailText(comAddress);
        }
        if (!StringUtils.isEmpty(webUrl)) {
            urlItem.setDetailText(webUrl);
        }
    }

    /**
     * Rebuilds a card from the rows' detail text with the same keys loadUserInfo uses. It uploads
     * only when the vCard string differs from the one for userVcard, so an edit that produces an
     * identical card sends nothing.
     */
    private void submitChanges() {
        // 根据列表内容组装名片，有变化时提交
        VcardBean updateInfo = new VcardBean();
        updateInfo.setName(nameItem.getDetailText().toString());
        updateInfo.setCompany(companyItem.getDetailText().toString());
        updateInfo.setDepartment(departmentItem.getDetailText().toString());
        updateInfo.setTitle(jobItem.getDetailText().toString());
        updateInfo.setRole(industryItem.getDetailText().toString());
        // A URL that fails StringUtils.isUrl is sent as empty, while the row still shows the typed
        // text.
        updateInfo.setUrl(StringUtils.isUrl(urlItem.getDetailText().toString()) ? urlItem.getDetailText().toString() : "");
        updateInfo.addUserPhone(2, mobileItem.getDetailText().toString());
        updateInfo.addUserPhone(3, telItem.getDetailText().toString());
        updateInfo.addUserPhone(4, faxItem.getDetailText().toString());
        updateInfo.addUserEmail(4, emailItem.getDetailText().toString());
        updateInfo.addUserAddress(1, addressItem.getDetailText().toString());
        if (!VcardAnalysisUtils.getVcardString(userVcard).equals(VcardAnalysisUtils.getVcardString(updateInfo))) {
            // userVcard is replaced before the upload answers, so the next comparison uses this
            // card whatever the server returns.
            userVcard = updateInfo;
            uploadUserInfo(updateInfo);
        }
    }

    /**
     * Renders the tapped image view into a bitmap and stores it in BitmapCacheUtil, then opens
     * BasePictureFragment.
     */
    View.OnClickListener pictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view needs a size before its drawing cache can be built. Measuring with
            // UNSPECIFIED specs and laying it out at 0,0 gives it its natural size.
            v.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(),
                    v.getMeasuredHeight());

            v.buildDrawingCache();
            // uploadPicture reads this same slot, so it holds whichever bitmap was stored last.
            BitmapCacheUtil.getInstance().setmInsertPicture(v.getDrawingCache());
            startFragment(new BasePictureFragment());
        }
    };

    /**
     * Passes the file path and the current pictureType to ClipImageFragment under "path" and
     * "type", and waits for its result under request code 2016.
     */
    public void startPhotoZoom(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        //1:头像；2:微信二维码，3：QQ二维码；
        bundle.putInt("type", pictureType);
        ClipImageFragment cameraFragment = new ClipImageFragment();
        cameraFragment.setArguments(bundle);
        startFragmentForResult(cameraFragment, 2016);
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie item) {
        // The path of the chosen file goes straight into cropping.
        startPhotoZoom(item.fliePath);
    }

    @Override
    protected void onFragmentResult(int requestCode, int responseCode, Intent data) {
        super.onFragmentResult(requestCode, responseCode, data);
        // The upload starts only when the result carries response code 2016; any other result
        // leaves the images as they were.
        if (2016 == responseCode) {
            //上传图片
            uploadPicture();
        }
    }

    @Override
    protected void processMessage(Message msg) {
        // 2017 and 2018 reload the whole profile so the rows and images match the server. Every
        // message, handled or not, is then passed on to the base class.
        switch (msg.what) {
            case 2017:
            case 2018:
                loadUserInfo();
                break;

            default:
                break;
        }

        super.processMessage(msg);
    }

    /**
     * Sends the bitmap in BitmapCacheUtil to the endpoint for pictureType after scaling it with
     * ImageUtils.imageZoom: 10.00 for the avatar and 30.00 for either QR code. Only the avatar
     * upload has a callback here; the QR uploads are given getHandler() instead.
     */
    private void uploadPicture() {
        //1:头像；2:微信二维码，3：QQ二维码；
        switch (pictureType) {
            case 1:
                // With no bitmap stored, nothing is uploaded and no message is shown.
                if (BitmapCacheUtil.getInstance().getmInsertPicture() == null) {
                    return;
                }
                final Bitmap bitmapHead = ImageUtils.imageZoom(BitmapCacheUtil.getInstance().getmInsertPicture(), 10.00);
                VerificationUtils.avatarUpdate(getContext(), bitmapHead, new RequestCallBack<ResultItem>() {
                    @Override
                    public void onComplete(RequestResopnse<ResultItem> responseItem) {

                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> responseItem) {
                        showMsg("设置失败!");
                    }

                    @Override
                    public void onScuess(RequestResopnse<ResultItem> responseItem) {
                        // When the result's code check passes, the scaled bitmap is shown at once.
                        // The avatar name from data.avatar is then written to the contacts
                        // database for the login id and to the preferences.
                        if (responseItem.getResults().getBooleanValue("code", "0")) {
                            avatarImage.setImageBitmap(bitmapHead);
                            showMsg("设置成功!");
                            String avatarName = responseItem.getResults().getItem("data").getString("avatar");
                            DBContacts.getInstance().updateUserAvatar(GlobalPreference.getInstance(getContext()).getLoginID(), avatarName);
                            GlobalPreference.getInstance(getContext()).setAvatar(avatarName);
                        } else {
                            // Otherwise the server's msg text is shown and the avatar image is
                            // left unchanged.
                            showMsg(responseItem.getResults().getString("msg"));
                        }
                    }
                });
                break;
            case 2:
                final Bitmap wxbitmapHead = ImageUtils.imageZoom(BitmapCacheUtil.getInstance().getmInsertPicture(), 30.00);
                VerificationUtils.uploadWeixin(getContext(), wxbitmapHead, getHandler());
                break;
            case 3:
                Bitmap bitmapQrcode = ImageUtils.imageZoom(BitmapCacheUtil.getInstance().getmInsertPicture(), 30.00);
                VerificationUtils.uploadQqCode(getContext(), bitmapQrcode, getHandler());
                break;

            default:
                break;
        }
    }

    /**
     * Sends the card as one vCard string. With no connection it only shows a network error, and
     * the card is not kept for a later retry.
     */
    private void uploadUserInfo(VcardBean userInfo) {
        // 判断是否有网络
        if (UtilTool.isConnectInternet(getContext())) {
            // 上传名片信息
            SubmitVcardBean submitVcardBean = new SubmitVcardBean();
            submitVcardBean.setVcard(VcardAnalysisUtils.getVcardString(userInfo));
            BaseObserver baseObserver = new BaseObserver() {
                @Override
                public void onHandleSuccess(BaseEntity upLoadData) {
                    // Only code 0 counts as saved; the stored user name then follows the name row.
                    if (upLoadData.getCode() == 0) {
                        showMsg(R.string.update_info_success);
                        GlobalPreference.getInstance(getContext()).setUsername(nameItem.getDetailText().toString());
                    }
                }

                @Override
                public void onHandleError(int code, String errorMsg) {
                    // For code 30005 the email and URL rows are checked locally to show a specific
                    // format message. If both pass, or for any other code, the server's message is
                    // shown.
                    if (30005 == code) {
                        if (!StringUtils.isEmpty(emailItem.getDetailText().toString()) && !UtilTool.isEmail(emailItem.getDetailText().toString())) {
                            showMsg(getString(R.string.error_email_format));
                            return;
                        } else if (!StringUtils.isEmpty(urlItem.getDetailText().toString()) && !StringUtils.isUrl(urlItem.getDetailText().toString())) {
                            showMsg(getString(R.string.error_internet_format));
                            return;
                        }
                    }
                    showMsg(errorMsg);
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().upDataUserInfo(getContext(), submitVcardBean, baseObserver);
            // Registered like the load observer so onDestroy disposes it while pending.
            disposables15.add(baseObserver);
        } else {
            showMsg(getString(R.string.network_error));
        }
    }
}
