/*
 * Shows the user's own contact card as a column of editable rows and pushes edits back to the
 * server as a vCard string. The presenter loads the profile and calls showUserInfo, which stores
 * the card in vcard and fills the rows. Tapping a row goes through openEditor to
 * SettingUserInfoUpdateActivity; its result comes back through onActivityResult to
 * applyResultContent and then syncVcardIfChanged, which rebuilds a card from the rows and submits
 * it only when its vCard string differs from vcard. Image taps go showPickDialog, then gallery or
 * camera, then startImageClip and ClipImageActivity, and finally uploadAvatar, with pickType
 * carrying the image kind across every step.
 */
package com.lorveno.project.ui.setting.userInfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.VcardXcade;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.bean.submit.SubmitVcardBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.setting.update.SettingUserInfoUpdateActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.BitmapUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.clicpimage.ClipImageActivity;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

@SuppressLint("NewApi")
public class UserInfoFragment extends BaseFragment implements UserInfoContract.UserInfoView {
    private GlobalEditInfo nameInput;//姓名
    private GlobalEditInfo companyInput;//公司
    private GlobalEditInfo departmentInput;//部门
    private GlobalEditInfo jobInput;//职务
    private GlobalEditInfo mobileInput;//移动电话
    private GlobalEditInfo phoneInput;//办公电话
    private GlobalEditInfo faxInput;//传真
    private GlobalEditInfo industryInput;//所处行业
    private GlobalEditInfo internetInput;//互联网
    private GlobalEditInfo addressInput;//联系地址
    private GlobalEditInfo emailInput;//电子邮件
    private LinearLayout mainLayout;
    private ImageView headImage;
    private ImageView wxImage;
    private ImageView qqImage;
    private TextView wxText;
    private TextView qqText;
    /**
     * Card last loaded by showUserInfo or last submitted by syncVcardIfChanged; null until
     * showUserInfo runs, and openEditor refuses to edit while it is null.
     */
    private VcardBean vcard;
    /**
     * Server address from showUserInfo, shown as the address content when there is none;
     * openEditor treats content equal to it as empty, and applyResultContent restores it when an
     * edit comes back empty. internetHint does the same for the internet row.
     */
    private String companyAddressHint = "";
    private String internetHint = "";
    private String avatarFileName = "head.jpg";
    private File avatarDir;
    /**
     * Camera output target, built in initData from avatarDir and avatarFileName; the 5413 result
     * reads the photo from this path rather than from the returned intent.
     */
    private File avatarFile;
    /**
     * Holds the submit observers so onDestroy can clear them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private UserInfoContract.Presenter presenter;
    /**
     * Kind of image being picked: 1 avatar, 2 WeChat code, 3 QQ code. showPickDialog sets it,
     * startImageClip passes it on, and uploadAvatar reads it after clipping; while it is still 0,
     * uploadAvatar matches no case and does nothing.
     */
    private int pickType = 0;

    /**
     * Writes the edited text back to the row whose view id came in the "ID" extra, then always
     * calls syncVcardIfChanged. An id that no case matches changes no row, and the sync then
     * submits only if the rows already differ from vcard.
     */
    private void applyResultContent(Bundle bundle) {

        switch (bundle.getInt("ID")) {
            case R.id.setting_userinfo_address:
                // An empty result puts the server hint back as content, e.g. clearing the address
                // shows companyAddressHint again, and that hint text is what syncVcardIfChanged
                // then reads from the row.
                if (AppStringUtils.isEmpty(bundle.getString("Content"))) {
                    addressInput.setContent(companyAddressHint);
                } else {
                    addressInput.setContent(bundle.getString("Content"));
                }
                break;
            case R.id.setting_userinfo_company:
                companyInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_department:
                departmentInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_email:
                emailInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_fax:
                faxInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_industry:
                industryInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_internet:
                if (AppStringUtils.isEmpty(bundle.getString("Content"))) {
                    internetInput.setContent(internetHint);
                } else {
                    internetInput.setContent(bundle.getString("Content"));
                }
                break;
            case R.id.setting_userinfo_job:
                jobInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_name:
                nameInput.setContent(bundle.getString("Content"));
                break;
            case R.id.setting_userinfo_phone:
                phoneInput.setContent(bundle.getString("Content"));
                break;
        }
        syncVcardIfChanged();
    }


    /**
     * Opens the editor only for rows whose getCanEdit is true. The bundle carries the row id,
     * title, current text, hint, maximum length and input type; the id returns unchanged in the
     * result so applyResultContent can find the row.
     */
    private void openEditor(GlobalEditInfo input) {
        if (vcard == null) {
            ToastUtil.showDefaultToast(getString(R.string.other_client_login));
            return;
        }
        if (input.getCanEdit()) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", input.getId());
            bundle.putString("Title", input.getTitle());
            String content = input.getText();
            //在编辑公司地址和互联网中，判断显示的是否为提示语，如果为提示语，那么设置输入框为null
            if (input.getId() == R.id.setting_userinfo_address) {
                if (addressInput.getText().toString().trim().equals(companyAddressHint)) {
                    content = "";
                }
            } else if (input.getId() == R.id.setting_userinfo_internet) {
                if (internetInput.getText().toString().trim().equals(internetHint)) {
                    content = "";
                }
            }
            bundle.putString("Content", content);
            // VisibilityHint is put for every row except fax and industry; for those two the extra
            // is simply absent.
            if (input.getId() != R.id.setting_userinfo_fax && input.getId() != R.id.setting_userinfo_industry) {
                bundle.putBoolean("VisibilityHint", true);
            }
            bundle.putString("Hint", input.getHint());
            bundle.putInt("InputFilter", input.getEditLength());
            bundle.putInt("InputType", input.getEditInputType());
            // Request code 2022 is matched in onActivityResult, which forwards a non-null Content
            // to applyResultContent.
            loadActivityForResult(SettingUserInfoUpdateActivity.class, bundle, 2022);
        }
    }


    /**
     * 显示选择dialog
     *
     * @param type 上传头像的类型，修改头像/微信二维码/QQ二维码
     */
    private void showPickDialog(final int type) {
        // Stays empty for any type outside 1 to 3.
        String title = "";
        switch (type) {
            case 1:
                title = "选择头像";
                break;
            case 2:
                title = "选择微信二维码";
                break;
            case 3:
                title = "选择QQ二维码";
                break;
        }
        // Stored before the dialog opens so the choice survives the trip through the picker or
        // camera and the clip activity.
        pickType = type;
        DialogBuilder.getInstance()
                .withItemList(getmActivity(), title, new String[]{"选择本地图片", "拍照"}, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        try {
                            // Item 0 opens the gallery with request 5412; item 1 opens the camera
                            // with 5413, but only when PermissionUtils reports the camera
                            // permission granted, and shows a toast otherwise.
                            if (arg2 == 0) {
                                Intent intent;
                                // 选择图片
                                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 5412);
                            } else if (arg2 == 1) {
                                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, Manifest.permission.CAMERA)) {
                                    Intent intent;
                                    // 拍照
                                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes straight into avatarFile, so the result
                                    // handler takes its path from that file, not from the returned
                                    // data.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
                                    startActivityForResult(intent, 5413);
                                } else {
                                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        DialogBuilder.getInstance().dismiss();
                    }
                }).show();
    }

    /**
     * For non-personal accounts, name, company, department, job and industry become read-only.
     * Personal accounts keep what initData set.
     */
    private void restrictEditableFields() {
        // Runs last in initData, so for non-personal accounts it overrides any setCanEdit(true)
        // made earlier there.
        if (!getUserTypePerosnal()) {
            nameInput.setCanEdit(false);
            companyInput.setCanEdit(false);
            departmentInput.setCanEdit(false);
            jobInput.setCanEdit(false);
            industryInput.setCanEdit(false);
        }
    }

    /**
     * 刷新二维码上传icon显示状态的方法
     */
    private void refreshSocialIcons() {
        //处理qq上传控件显示状态
        boolean isQQEmpty = AppStringUtils.isEmpty(qqText.getText().toString());
        // qqText and wxText double as flags: empty text shows the normal icon, any text (a server
        // value, or "1" after an upload) shows the pressed one.
        qqImage.setImageResource(isQQEmpty ? R.drawable.icon_userinfo_qq_normal : R.drawable.icon_userinfo_qq_perss);
        boolean isWXEmpty = AppStringUtils.isEmpty(wxText.getText().toString());
        wxImage.setImageResource(isWXEmpty ? R.drawable.icon_userinfo_wx_normal : R.drawable.icon_userinfo_wx_perss);
    }


    /**
     * @param msg
     * @说明 处理消息
     */
    @Override
    protected void handleMessage(Message msg) {
        // Messages 2017 and 2018 set the QQ or WeChat text to "1" and refresh the icons.
        // syncVcardIfChanged reads these texts into the QQ and WEIXIN codes, so a later sync sends
        // "1" for them.
        switch (msg.what) {
            case 2017:
                qqText.setText("1");
                refreshSocialIcons();
                break;
            case 2018:
                wxText.setText("1");
                refreshSocialIcons();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    @Override
    public void showUserInfo(VcardBean vcard, UserInfoModel userInfoModel) {
        this.vcard = vcard;
        qqText.setText(userInfoModel.getQq());
        wxText.setText(userInfoModel.getWeixin());
        companyAddressHint = userInfoModel.getCom_address();
        internetHint = userInfoModel.getUrl();
        nameInput.setContent(vcard.getName());
        // Mobile starts as the login user name and is overwritten if the phone map has a key 2
        // entry.
        mobileInput.setContent(getUserName());
        jobInput.setContent(vcard.getTitle());
        companyInput.setContent(vcard.getCompany());
        industryInput.setContent(vcard.getRole());
        departmentInput.setContent(vcard.getDepartment());
        //电话
        Map<Integer, List<String>> cellUser = vcard.getUserPhone();
        // The phone map is keyed by type: keys 1 and 3 both fill phoneInput, 4 and 5 both fill
        // faxInput, and 2 fills mobileInput. Only the first value of each list is used, and a
        // later key in iteration order overwrites an earlier one on the same row.
        Iterator iterator = cellUser.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            List<String> values = (List<String>) entry.getValue();
            switch ((Integer) entry.getKey()) {
                case 1:
                    // The two checks together just mean the list is not empty.
                    if (values.size() == 1 || values.size() > 1) {
                        //办公电话
                        phoneInput.setContent(values.get(0));
                    }
                    break;
                case 2:
                    //手机电话
                    mobileInput.setContent(values.get(0));
                    break;
                case 3:
                    if (values.size() == 1 || values.size() > 1) {
                        phoneInput.setContent(values.get(0));
                    }
                    break;
                case 4:
                    if (values.size() == 1 || values.size() > 1) {
                        //传真
                        faxInput.setContent(values.get(0));
                    }
                    break;
                case 5:
                    if (values.size() == 1 || values.size() > 1) {
                        faxInput.setContent(values.get(0));
                    }
                    break;
            }
        }
        //邮箱
        Map<Integer, List<String>> emailUser = vcard.getUserEmail();
        // Every email key ends up in emailInput, so whichever non-empty entry is visited last
        // wins.
        Iterator iterator1 = emailUser.entrySet().iterator();
        while (iterator1.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator1.next();
            List<String> values = (List<String>) entry.getValue();
            switch ((Integer) entry.getKey()) {
                case 1:
                    if (values.size() > 0) {
                        emailInput.setContent(values.get(0));
                    }
                    break;
                case 2:
                    if (values.size() > 0) {
                        emailInput.setContent(values.get(0));
                    }
                    break;
                case 4:
                    if (values.size() > 0) {
                        emailInput.setContent(values.get(0));
                    }
                    break;
                default:
                    if (values.size() > 0) {
                        emailInput.setContent(values.get(0));
                    }
                    break;
            }
        }
        //地址
        Map<Integer, List<String>> addressUser = vcard.getUserAddress();
        // Only address keys 1 and 2 are read; other keys are ignored.
        Iterator iterator2 = addressUser.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator2.next();
            List<String> values = (List<String>) entry.getValue();
            switch ((Integer) entry.getKey()) {
                case 1:
                    if (values.size() > 0) {
                        addressInput.setContent(values.get(0));
                    }
                    break;
                case 2:
                    if (values.size() > 0) {
                        addressInput.setContent(values.get(0));
                    }
                    break;
            }
        }
        /** 单位互联网*/
        internetInput.setContent(vcard.getUrl());

        // A row that is blank after trimming falls back to the server value, so address and
        // internet show companyAddressHint or internetHint instead of nothing.
        if (AppStringUtils.isEmpty(addressInput.getText().toString().trim())) {
            addressInput.setContent(companyAddressHint);
        }
        if (AppStringUtils.isEmpty(internetInput.getText().toString().trim())) {
            internetInput.setContent(internetHint);
        }
        // The row hint is replaced only when the server value is non-empty, so an empty value
        // keeps the layout's own hint.
        if (!AppStringUtils.isEmpty(companyAddressHint)) {
            addressInput.setHint(companyAddressHint);
        }
        if (!AppStringUtils.isEmpty(internetHint)) {
            internetInput.setHint(internetHint);
        }
        // Run after qqText and wxText are set so the icons match the loaded values.
        refreshSocialIcons();
    }

    /**
     * 上传裁剪后的头像或二维码
     */
    private void uploadAvatar() {
        // Called whenever the clip activity returns, and reads the clipped bitmap from
        // ClipBitmapCache. The avatar is compressed with 10.0 and the two codes with 30.0 before
        // upload.
        switch (pickType) {
            case 1: {
                // With no clipped bitmap, for example when clipping was left without a result, the
                // avatar upload is skipped.
                if (ClipBitmapCache.getInstance().getBitmap() == null) {
                    return;
                }
                final Bitmap avatarBitmap = BitmapUtils.compressBitmap(ClipBitmapCache.getInstance().getBitmap(), 10.0);
                ProjectSyncHelper.uploadAvatar(getmActivity(), avatarBitmap, new RequestCallBack<ResultItem>() {
                    @Override
                    public void onScuess(RequestResopnse<ResultItem> result) {
                        // On success it shows the compressed bitmap, then stores the returned
                        // "avatar" value in the contact database for the login id and in
                        // AppSettings, which initData reads to build the avatar URL next time.
                        if (result.getResults().getBooleanValue("code", "0")) {
                            headImage.setImageBitmap(avatarBitmap);
                            ToastUtil.showDefaultToast("设置成功!");
                            ResultItem item = result.getResults();
                            String avatarUrl = item.getItem("data").getString("avatar");

                            ContactDbManager.getInstance().updateAvatar(AppSettings.getInstance(getContext().getApplicationContext()).getLoginId(), avatarUrl);
                            AppSettings.getInstance(getContext().getApplicationContext()).setAvatar(avatarUrl);
                        } else {
                            // Otherwise it shows the server's "msg".
                            ToastUtil.showDefaultToast(result.getResults().getString("msg"));
                        }
                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> result) {
                        ToastUtil.showDefaultToast("设置失败!");
                    }

                    @Override
                    public void onComplete(RequestResopnse<ResultItem> result) {

                    }
                });
            }
            break;
            case 2: {
                Bitmap wxBitmap = BitmapUtils.compressBitmap(ClipBitmapCache.getInstance().getBitmap(), 30.0);
                // The code uploads get the fragment's handler, and handleMessage turns messages
                // 2017 and 2018 into the icon updates.
                ProjectSyncHelper.uploadWeixinCode(getmActivity(), wxBitmap, getHandler());
                break;
            }
            case 3: {
                Bitmap qqBitmap = BitmapUtils.compressBitmap(ClipBitmapCache.getInstance().getBitmap(), 30.0);
                ProjectSyncHelper.uploadQrCode(getmActivity(), qqBitmap, getHandler());
                break;
            }
        }
    }

    @Override
    protected void initViews() {
        nameInput = (GlobalEditInfo) findView(R.id.setting_userinfo_name);
        companyInput = (GlobalEditInfo) findView(R.id.setting_userinfo_company);
        departmentInput = (GlobalEditInfo) findView(R.id.setting_userinfo_department);
        jobInput = (GlobalEditInfo) findView(R.id.setting_userinfo_job);
        mobileInput = (GlobalEditInfo) findView(R.id.setting_userinfo_moble);
        phoneInput = (GlobalEditInfo) findView(R.id.setting_userinfo_phone);
        internetInput = (GlobalEditInfo) findView(R.id.setting_userinfo_internet);
        addressInput = (GlobalEditInfo) findView(R.id.setting_userinfo_address);
        emailInput = (GlobalEditInfo) findView(R.id.setting_userinfo_email);
        faxInput = (GlobalEditInfo) findView(R.id.setting_userinfo_fax);
        industryInput = (GlobalEditInfo) findView(R.id.setting_userinfo_industry);
        headImage = (ImageView) findView(R.id.setting_userinfo_head_img);
        wxImage = (ImageView) findView(R.id.userinfo_head_wx);
        qqImage = (ImageView) findView(R.id.userinfo_head_qq);
        wxText = (TextView) findView(R.id.userinfo_head_wx_text);
        qqText = (TextView) findView(R.id.userinfo_head_qq_text);
        mainLayout = (LinearLayout) findView(R.id.setting_userinfo_main);

    }

    /**
     * Reached through setPresenter, which the presenter constructor calls; it must be set before
     * initData, since initData calls presenter.subscribe.
     */
    public void bindPresenter(UserInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Sends the image path and pickType to ClipImageActivity with request 2016, whose result
     * triggers uploadAvatar.
     */
    public void startImageClip(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        bundle.putInt("type", pickType);
        loadActivityForResult(ClipImageActivity.class, bundle, 2016);
    }

    @Override
    protected void initData() {
        headImage.setOnClickListener(this);
        wxImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        nameInput.setOnClickListener(this);
        companyInput.setOnClickListener(this);
        departmentInput.setOnClickListener(this);
        jobInput.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        faxInput.setOnClickListener(this);
        industryInput.setOnClickListener(this);
        internetInput.setOnClickListener(this);
        addressInput.setOnClickListener(this);
        emailInput.setOnClickListener(this);
        setTopTitle(R.string.my_info);
        //个人配置
        if (getUserTypePerosnal()) {
            companyInput.setCanEdit(true);
            departmentInput.setCanEdit(true);
            jobInput.setCanEdit(true);
        }
        // Starts the profile request; its data reaches the rows through showUserInfo.
        presenter.subscribe();
        // Avatar URL is the head URL prefix from GlobalConstants joined to the avatar value stored
        // in AppSettings.
        ImageLoader.loadAvatar(getContext(), com.lorveno.project.common.GlobalConstants.getHeadUrl(getContext()) + AppSettings.getInstance(getContext().getApplicationContext()).getAvatar(), headImage);
        // The directory is created when missing so the camera can write avatarFile into it.
        avatarDir = new File(FileAccessor.IMESSAGE_AVATAR);
        if (!avatarDir.exists()) {
            avatarDir.mkdirs();
        }
        this.avatarFile = new File(avatarDir.getAbsolutePath() + "/" + avatarFileName);
        SkinUtilsMethod.getInstance().setUserinfoBackGround(mainLayout);
        restrictEditableFields();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_userinfo;
    }


    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((UserInfoContract.Presenter) presenter);
    }

    @Override
    public void showMsg(int resId) {
        // Uses the DialogBuilder singleton, the same one showPickDialog uses, so dismiss closes
        // whichever dialog it holds.
        DialogBuilder.getInstance().withSimpleMessage(getContext(), getString(resId)).show();
    }

    @Override
    public void dismiss() {
        DialogBuilder.getInstance().dismiss();
    }

    /**
     * Same camera intent as the dialog's second item, but without the permission check made there.
     */
    public void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatarFile));
        startActivityForResult(intent, 5413);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5412:
                // A gallery URI is turned into a file path by QrImageDecoder.getPath before
                // clipping.
                if (data != null && data.getData() != null) {
                    String path = com.lorveno.project.zxing.util.QrImageDecoder.getPath(getmActivity(), data.getData());
                    startImageClip(path);
                }
                break;
            case 5413:
                // The camera result is used only on RESULT_OK; otherwise avatarFile may hold no
                // new photo.
                if (resultCode == getmActivity().RESULT_OK) {
                    String path = avatarFile.getAbsolutePath();
                    startImageClip(path);
                }
                break;
            case 2016:
                // Runs regardless of resultCode; uploadAvatar's avatar case guards on the cached
                // bitmap.
                uploadAvatar();
                break;
            case 2022: {
                if (data == null) {
                    break;
                }
                Bundle bundle = data.getExtras();
                Object con = bundle.getString("Content");
                // A missing Content returns without calling super.onActivityResult, unlike the
                // other paths, which break out first.
                if (con == null) {
                    return;
                }
                applyResultContent(data.getExtras());
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //编辑头像
            case R.id.setting_userinfo_head_img:
                showPickDialog(1);
                break;
            case R.id.userinfo_head_wx://上传微信二维码
                showPickDialog(2);
                break;
            case R.id.userinfo_head_qq://上传QQ二维码
                showPickDialog(3);
                break;
            //编辑姓名
            case R.id.setting_userinfo_name:
                openEditor(nameInput);
                break;
            case R.id.setting_userinfo_company:
                openEditor(companyInput);
                break;
            case R.id.setting_userinfo_department:
                openEditor(departmentInput);
                break;
            case R.id.setting_userinfo_job:
                openEditor(jobInput);
                break;
            case R.id.setting_userinfo_phone:
                openEditor(phoneInput);
                break;
            case R.id.setting_userinfo_fax:
                openEditor(faxInput);
                break;
            case R.id.setting_userinfo_industry:
                openEditor(industryInput);
                break;
            case R.id.setting_userinfo_internet:
                openEditor(internetInput);
                break;
            case R.id.setting_userinfo_address:
                openEditor(addressInput);
                break;
            case R.id.setting_userinfo_email:
                openEditor(emailInput);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * @说明 提交人员信息
     */

    private void submitUserInfo() {
        if (KeyboardUtils.isNetworkAvailable(getmActivity())) {
            SubmitVcardBean entity = new SubmitVcardBean();
            entity.setVcard(VcardAnalysisUtils.getVcardString(vcard));
            BaseObserver observer = new BaseObserver() {

                @Override
                public void onHandleError(int code, String msg) {
                    // For code 30005 a local format message replaces the server one: e.g. a
                    // non-empty email "abc" that fails isEmail shows error_email_format. Email is
                    // checked before the URL, and only the first failure is shown.
                    if (30005 == code) {

                        if (!AppStringUtils.isEmpty(emailInput.getText().toString()) && !KeyboardUtils.isEmail(emailInput.getText().toString())) {
                            ToastUtil.showDefaultToast(getString(R.string.error_email_format));
                            return;
                        }
                        if (!AppStringUtils.isEmpty(internetInput.getText().toString()) && !AppStringUtils.isUrl(internetInput.getText().toString())) {
                            ToastUtil.showDefaultToast(getString(R.string.error_internet_format));
                            return;
                        }

                    }
                    ToastUtil.showDefaultToast(msg);
                }

                @Override
                public void onHandleSuccess(BaseEntity baseEntity) {
                    // Only code 0 counts as success; the saved name then becomes the login name in
                    // AppSettings.
                    if (baseEntity.getCode() == 0) {
                        ToastUtil.showDefaultToast(getContext(), R.string.update_info_success);
                        AppSettings.getInstance(getContext().getApplicationContext()).setLoginName(nameInput.getText());
                    }
                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().upDataUserInfo(getContext(), entity, observer);
            disposables.add(observer);
        } else {
            ToastUtil.showDefaultToast(getString(R.string.network_error));
        }

    }

    /**
     * 保存个人信息
     */
    private void syncVcardIfChanged() {
        VcardBean vcardTemp = new VcardBean();
        vcardTemp.setName(nameInput.getText().toString().trim());
        vcardTemp.setCompany(companyInput.getText().toString().trim());
        vcardTemp.setDepartment(departmentInput.getText().toString().trim());
        vcardTemp.setTitle(jobInput.getText().toString().trim());
        vcardTemp.setRole(industryInput.getText().toString().trim());
        // The internet text is kept only when AppStringUtils.isUrl accepts it; anything else, such
        // as non-URL text, is saved as "".
        vcardTemp.setUrl(AppStringUtils.isUrl(internetInput.getText().toString().trim()) ? internetInput.getText().toString().trim() : "");
        vcardTemp.addUserPhone(2, mobileInput.getText().toString().trim());
        vcardTemp.addUserPhone(3, phoneInput.getText().toString().trim());
        vcardTemp.addUserPhone(4, faxInput.getText().toString().trim());
        vcardTemp.addUserEmail(4, emailInput.getText().toString().trim());
        vcardTemp.addUserAddress(1, addressInput.getText().toString().trim());
        vcardTemp.addXCode(new VcardXcade("QQ", qqText.getText().toString().trim()));
        vcardTemp.addXCode(new VcardXcade("WEIXIN", wxText.getText().toString().trim()));
        // vcard is replaced before the submit, whether or not the submit later succeeds.
        if (!VcardAnalysisUtils.getVcardString(vcard).equals(VcardAnalysisUtils.getVcardString(vcardTemp))) {
            vcard = vcardTemp;
            submitUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing disposes the pending submit observers so their callbacks do not touch views
        // after destroy.
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }
}
