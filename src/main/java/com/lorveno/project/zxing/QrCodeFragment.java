/*
 * Shows a user's card as a QR code screen with share actions. onStart calls bindUserInfo and then
 * loadAvatar, so userInfo is built from the arguments or from the logged-in account before the
 * avatar lookup reads it. bindUserInfo fills the name and phone and calls loadQrCode, which sets
 * qrUrl, fileName, shareDescription and companyName, and may start a company request tracked in
 * disposables. These fields feed SharePopupWindow, which opens from the overflow menu or from a
 * tap on the QR image. initData creates disposables and onDestroy disposes it.
 */
package com.lorveno.project.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CompanyCardBean;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.setting.userInfo.SettingUserInfoActivity;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.OverflowPopup;
import com.lorveno.project.widgets.image.ImageLoader;
import com.lorveno.project.zxing.util.QrImageDecoder;
import com.google.zxing.WriterException;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QrCodeFragment extends BaseFragment {
    private ImageView headImage;
    private ImageView qrImage;
    private TextView nameText;
    private TextView phoneText;

    private UserInfoBean userInfo;
    private String qrUrl;
    /**
     * Stays empty unless loadQrCode finds a key; SharePopupWindow hides its copy and save buttons
     * when it is empty.
     */
    private String fileName = "";
    private String shareDescription;
    private String companyName;
    /**
     * Null until the image loader callback runs; SharePopupWindow then falls back to a default
     * WeChat thumbnail.
     */
    private Bitmap avatarBitmap = null;
    String avatarUrl = "";
    private CompositeDisposable disposables;

    public static QrCodeFragment newInstance() {
        return new QrCodeFragment();
    }


    /**
     * The logged-in user is detected by postID against getUserId or id against getLoginID. For
     * that user the avatar path comes from AppSettings, otherwise from userInfo.avatar, and either
     * path is appended to the head URL base. Expects bindUserInfo to have set userInfo.
     */
    private void loadAvatar() {
        if (getUserId().equals(userInfo.postID + "") || getLoginID().equals(userInfo.id + "")) {
            if (!StringUtil.isEmpty(AppSettings.getInstance(getContext().getApplicationContext()).getAvatar()))
                avatarUrl = GlobalConstants.getHeadUrl(getContext()) + AppSettings.getInstance(getContext().getApplicationContext()).getAvatar();
        } else {
            if (!StringUtil.isEmpty(userInfo.avatar))
                avatarUrl = GlobalConstants.getHeadUrl(getContext()) + userInfo.avatar;
        }
        if (!StringUtil.isEmpty(avatarUrl)) {
            // The callback keeps the bitmap for WeChat thumbnails as well as showing it in
            // headImage.
            ImageLoader.getInstance().loadCachedImage(0, getContext(), avatarUrl, new BitmapSaver() {
                @Override
                public void saveBitmap(String path, Bitmap bitmap) {
                    super.saveBitmap(path, bitmap);
                    avatarBitmap = bitmap;
                    headImage.setImageBitmap(avatarBitmap);
                }
            });
        }
    }


    /**
     * Without arguments, builds a type 2 card for the logged-in account from the login getters and
     * AppSettings, with id from getUserId and postID from getLoginID. Otherwise reads the bean
     * stored under "UserInfoBean".
     */
    private void bindUserInfo() {
        if (getArguments() == null) {
            VcardBean vcardBean = new VcardBean();
            vcardBean.setName(getLoginName());
            vcardBean.setTitle(AppSettings.getInstance(getContext().getApplicationContext()).getJobPosition());
            // The phone goes under key 2, the same key the display loop below reads back.
            vcardBean.addUserPhone(2, getUserName());
            userInfo = new UserInfoBean();
            userInfo.setVcard(vcardBean);
            userInfo.id = getUserId();
            userInfo.postID = getLoginID();
            userInfo.type = 2;
            userInfo.avatar = AppSettings.getInstance(getContext().getApplicationContext()).getAvatar();
        } else {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
        }


        // A missing "UserInfoBean" argument leaves userInfo null, and all view binding and QR
        // generation are skipped.
        if (userInfo != null) {
            nameText.setText(userInfo.getVcard().getName() + " " + userInfo.getVcard().getTitle());
            // Only the first number of the key 2 list is shown; numbers under other keys are
            // ignored.
            for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserPhone().entrySet()) {
                List<String> value = entry.getValue();
                if (entry.getKey() == 2) {
                    phoneText.setText(value.get(0));
                }
            }

            // Must run before encoding, because it is what sets qrUrl.
            loadQrCode();
            try {
                if (!StringUtil.isEmpty(qrUrl)) {
                    // Encodes the link at size 600; on WriterException the image keeps whatever it
                    // showed before.
                    qrImage.setImageBitmap(QrImageDecoder.encode(qrUrl, 600));
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Type 2 cards use postID, rejecting empty or "0"; other types use id. The link is the type's
     * base URL plus the encoded key, and the raw key becomes fileName. For example type 2 with
     * postID "123" gives getZXingUrl(2) + encodeString("123") and fileName "123". A missing key
     * only shows a toast and leaves qrUrl and fileName unchanged.
     */
    private void loadQrCode() {
        if (userInfo.type == 2) {
            if (!StringUtil.isEmpty(userInfo.postID) && !userInfo.postID.equals("0")) {
                qrUrl = GlobalConstants.getZXingUrl(userInfo.type) + StringUtil.encodeString(userInfo.postID);
                fileName = userInfo.postID;
            } else {
                ToastUtil.showDefaultToast("用户不存在");
            }
        } else {
            if (!StringUtil.isEmpty(userInfo.id)) {
                qrUrl = GlobalConstants.getZXingUrl(userInfo.type) + StringUtil.encodeString(userInfo.id + "");
                fileName = userInfo.id + "";
            } else {
                ToastUtil.showDefaultToast("用户不存在");
            }
        }

        shareDescription = userInfo.getVcard().getName() + " " + userInfo.getVcard().getTitle();
        // For type 2 cards or when the login ID equals userInfo.id, companyName is set at once
        // from the cached card company name, or the account company if that is empty. The request
        // started just before can overwrite it when it succeeds. Other cards use the vcard
        // company.
        if (userInfo.type == 2 || getLoginID().equals(userInfo.id)) {
            fetchCompanyName();
            companyName = StringUtil.isEmpty(getCardCompanyName()) ? getCompanyName() : getCardCompanyName();
        } else {
            companyName = userInfo.getVcard().getCompany();
        }
    }

    /**
     * On success, the field and AppSettings get the same name, and an empty name falls back to the
     * account company. The observer goes into disposables, so disposables must already exist from
     * initData.
     */
    private void fetchCompanyName() {
        BaseObserver<CompanyCardBean> observer = new BaseObserver<CompanyCardBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<CompanyCardBean> response) {
                // A non-zero code or null data leaves companyName and AppSettings unchanged.
                if (response.getCode() == 0) {
                    CompanyCardBean companyCardBean = response.getData();
                    if (companyCardBean != null) {
                        companyName = StringUtil.isEmpty(companyCardBean.getCompany_name()) ? QrCodeFragment.this.getCompanyName() : companyCardBean.getCompany_name();
                        AppSettings.getInstance(QrCodeFragment.this.getContext().getApplicationContext()).setCompanyCardName(StringUtil.isEmpty(companyCardBean.getCompany_name()) ? QrCodeFragment.this.getCompanyName() :
                                companyCardBean.getCompany_name());
                    }
                }
            }
        };
        // userInfo.id is a string here and is converted with StringUtil.toInt.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCompanyCard(getContext(), StringUtil.toInt(userInfo.id), observer);
        // Keeping the observer in disposables lets onDestroy cancel a request still in flight.
        disposables.add(observer);
    }


    /**
     * 分享名片
     */
    private void showShareMenu() {
        // The argument order maps name and title to the popup title, companyName to its
        // description, qrUrl to the shared link, avatarUrl and avatarBitmap to the thumbnail, and
        // the zxing_main view to the image the save action captures.
        new SharePopupWindow(getmActivity(), shareDescription, companyName, fileName, qrUrl, avatarUrl, avatarBitmap, findView(R.id.zxing_main))
                .showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initView() {
        headImage = (ImageView) findView(R.id.zxing_head);
        qrImage = (ImageView) findView(R.id.zxing_img);
        nameText = (TextView) findView(R.id.zxing_name);
        phoneText = (TextView) findView(R.id.zxing_phone);
    }

    @Override
    protected void initData() {
        setTopTitle("二维码");
        // onDestroy disposes this set, which cancels any company request still pending.
        disposables = new CompositeDisposable();
        qrImage.setOnClickListener(this);
        setMainTitleRightDrawableAndClick(R.mipmap.menu_right, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // When the login ID equals postID the menu is edit, preview, share at positions 0
                // to 2; otherwise it is preview, share at positions 0 and 1.
                List<OverflowBean> items = new ArrayList<>();
                if (userInfo != null && getLoginID().equals(userInfo.postID)) {
                    items.add(new OverflowBean(R.drawable.icon_menu_edit, "编辑"));
                }
                items.add(new OverflowBean(R.drawable.icon_menu_preview, "预览"));
                items.add(new OverflowBean(R.drawable.icon_menu_share, "分享"));
                new OverflowPopup(QrCodeFragment.this, items, new OverflowPopup.OverflowItemListener() {
                    @Override
                    public void onOverflowItemSelected(int position) {
                        Bundle bundle = null;
                        // Maps positions back to actions. For the card's owner, 0 finishes and
                        // opens the user settings screen and 1 previews. Otherwise 0 previews and
                        // 1 falls through to share. Position 2 always shares.
                        switch (position) {
                            case 0:
                                if (userInfo == null || !getLoginID().equals(userInfo.postID + "")) {
                                    bundle = new Bundle();
                                } else {
                                    finish();
                                    loadActivity(SettingUserInfoActivity.class);
                                    return;
                                }
                                break;
                            case 1:
                                if (userInfo != null && getLoginID().equals(userInfo.postID + "")) {
                                    bundle = new Bundle();
                                    break;
                                }
                                // without the edit item, position 1 is the share item
                            case 2:
                                showShareMenu();
                                return;
                            default:
                                return;
                        }
                        // Preview opens the web view on the QR link, passed under the "URL" key.
                        bundle.putString("URL", qrUrl);
                        loadActivity(BaseWebViewActivity.class, bundle);
                    }
                }).showAtToolbar();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the QR image opens the same share popup as the menu's share item.
            case R.id.zxing_img:
                showShareMenu();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the set.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Runs on every start, so the card, QR image and avatar are rebuilt after returning from
        // the edit screen. bindUserInfo comes first because loadAvatar reads userInfo.
        bindUserInfo();
        loadAvatar();
        // Records a card view operation on each start.
        KeyboardUtils.recordOperation(OperationMethod.CARD);
        super.onStart();
    }
}
