/*
 * Shows a business card screen with an avatar, a name, a title plus phone line, and a QR code that
 * links to a card page, along with buttons to edit, preview in a web view, or share. Each onStart
 * rebuilds this state. setData takes the UserInfoBean from the "UserInfoBean" argument or, with no
 * arguments, builds one for the logged-in user from preferences. It fills the text views and calls
 * prepareCardData, which sets zxingUrl, shareId, cardText and companyName before the QR bitmap is
 * drawn. loadCardAvatar runs next and relies on userInfo already being set. onClick and
 * showSharePopup read the fields these steps filled.
 */
package com.lorveno.project.fragment.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.setting.SettingUserInfoFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.CompanyCardBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.zxing.ZxingPopupWindow;
import com.lorveno.project.zxing.decoding.ZxingUtils;
import com.google.zxing.WriterException;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

import java.util.List;
import java.util.Map;

/**
 * 二维码
 */

public class ZxingFragment extends BasicFragment {
    /**
     * Assigned by setData on each onStart. Every other method here reads it after that point.
     */
    private UserInfoBean userInfo;
    /**
     * Stays empty until prepareCardData finds a usable id. It is handed to the share popup.
     */
    private String shareId = "";
    private String cardText;
    private String zxingUrl;
    private String companyName;
    private Bitmap avatarBitmap = null;
    /**
     * Overwritten only when a non-empty avatar is found, so it can keep the URL from an earlier
     * onStart.
     */
    String avatarUrl = "";

    @BindView(R.id.card_avatar)
    RUIRadiusImageView2 cardAvatar;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_note)
    TextView cardNote;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.card_main)
    LinearLayout cardMain;
    @BindView(R.id.card_edit)
    TextView cardEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zxing;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(ZxingFragment.class));
    }

    @Override
    @OnClick({R.id.card_edit, R.id.card_preview, R.id.card_share})
    public void onClick(View v) {
        // Dispatches the three ids bound in the binder. Any other id is ignored.
        switch (v.getId()) {
            case R.id.card_edit:
                startFragment(new SettingUserInfoFragment());
                break;
            case R.id.card_preview:
                // Opens the prepared QR target URL in the app's web view with an empty title.
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), zxingUrl, "", 1));
                break;
            case R.id.card_share:
                showSharePopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * setData must run before loadCardAvatar, because loadCardAvatar reads the userInfo that
     * setData assigns. Both run before super.onStart.
     */
    @Override
    public void onStart() {

        setData();
        loadCardAvatar();
        UtilTool.recordOperation(OperationMethod.CARD);
        super.onStart();
    }

    private void loadCardAvatar() {
        // Either id pairing marks the card as the user's own. In that case the avatar comes from
        // preferences; otherwise it comes from the bean.
        if (getUserId().equals("" + userInfo.postID) || getLoginID().equals("" + userInfo.id)) {
            if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getAvatar()))
                avatarUrl = GlobalConstants.getHeadUrl(getContext()) + GlobalPreference.getInstance(getContext()).getAvatar();
        } else {
            if (!StringUtils.isEmpty(userInfo.avatar))
                avatarUrl = GlobalConstants.getHeadUrl(getContext()) + userInfo.avatar;
        }
        // The avatar size is 60dp converted to pixels. The user name is passed along with the URL,
        // which may still be empty.
        YHImageManager.setCircleAvatar(getContext(), userInfo.getUserName(), avatarUrl, RUIDisplayHelper.dp2px(getContext(), 60), cardAvatar);
    }

    private void requestCompanyCard() {
        // The response arrives asynchronously after prepareCardData has already set companyName. A
        // result therefore changes only what a later share and the stored preference see.
        BaseObserver observer = new BaseObserver<CompanyCardBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<CompanyCardBean> baseEntity) {
                if (baseEntity.getCode() == 0) {
                    CompanyCardBean bean = baseEntity.getData();
                    if (bean != null) {
                        // Falls back to the general company name when the card's company name is
                        // empty. The same value is stored, so the next getCardCompanyName returns
                        // it.
                        companyName = StringUtils.isEmpty(bean.getCompany_name()) ? getCompanyName() : bean.getCompany_name();
                        GlobalPreference.getInstance(ZxingFragment.this.getContext()).setCompanyCardName(StringUtils.isEmpty(bean.getCompany_name()) ? getCompanyName() : bean.getCompany_name());
                    }
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                showMsg(msg);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCompanyCard(getContext(), StringUtils.stringToInt(userInfo.id), observer);
    }

    /**
     * Type 2 needs a postID that is non-empty and not "0". Other types need a non-empty id, which
     * the URL and shareId take. If the check fails, zxingUrl and
     * shareId keep their earlier values.
     */
    private void prepareCardData() {
        if (userInfo.type == 2) {
            if (!StringUtils.isEmpty(userInfo.postID) && !userInfo.postID.equals("0")) {
                // The postID is passed through encryption and appended to the base URL for the
                // card's type.
                zxingUrl = GlobalConstants.getZXingUrl(userInfo.type) + com.belvavio.apps.common.utils.StringUtils.INSTANCE.encryption(userInfo.postID);
                shareId = userInfo.postID;
            }
        } else {
            if (!StringUtils.isEmpty(userInfo.id)) {
                zxingUrl = GlobalConstants.getZXingUrl(userInfo.type) + com.belvavio.apps.common.utils.StringUtils.INSTANCE.encryption(userInfo.id + "");
                shareId = userInfo.id + "";
            }
        }
        // Joins name and title with one space. For example, name "Alex" and title "Engineer" give
        // "Alex Engineer".
        cardText = userInfo.getVcard().getName() + " " + userInfo.getVcard().getTitle();
        // For type-2 cards or the logged-in user's own id, the company comes from preferences,
        // with the stored card company name preferred. Personal user types skip the remote
        // refresh. Other cards use the bean's own company name.
        if (userInfo.type == 2 || getLoginID().equals(userInfo.id)) {
            if (!getUserTypePersonal())
                requestCompanyCard();
            companyName = StringUtils.isEmpty(getCardCompanyName()) ? getCompanyName() : getCardCompanyName();
        } else {
            companyName = userInfo.getCompanyName();
        }
    }

    public String getCardCompanyName() {
        return GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyCardName();
    }

    public String getCompanyName() {
        return GlobalPreference.getInstance(CIOApplication.getInstance()).getCompanyName();
    }

    private void setData() {
        // With no arguments, the card is the user's own. The bean is built from preferences and
        // given type 2, so prepareCardData uses its postID.
        if (getArguments() == null) {
            VcardBean bean = new VcardBean();
            bean.setName(GlobalPreference.getInstance(CIOApplication.getInstance()).getUserName());
            bean.setTitle(GlobalPreference.getInstance(getContext()).getUserPosition());
            // Stores the user's name under phone key 2, the key that the loop below appends to the
            // title line.
            bean.addUserPhone(2, getUserName());
            userInfo = new UserInfoBean();
            userInfo.setVcard(bean);
            userInfo.id = getUserId();
            userInfo.postID = getLoginID();
            userInfo.type = 2;
            userInfo.avatar = GlobalPreference.getInstance(getContext()).getAvatar();
        } else {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
        }
        if (userInfo != null) {
            // Hides the edit button unless the card's postID equals the login id, so only the
            // user's own card shows it.
            if (userInfo != null && !getLoginID().equals(userInfo.postID)) {
                cardEdit.setVisibility(View.GONE);
            }
            cardName.setText(userInfo.getVcard().getName());
            String phone = userInfo.getVcard().getTitle();
            // Appends the first entry under key 2 to the title, separated by four spaces. For
            // example, title "Manager" with key 2 mapped to ["5551234"] gives "Manager
            // 5551234". A map holds each key once, so at most one entry is appended.
            for (Map.Entry<Integer, List<String>> entry : userInfo.getVcard().getUserPhone().entrySet()) {
                List<String> phones = entry.getValue();
                if (entry.getKey() == 2) {
                    phone += "    " + phones.get(0);
                }
            }
            cardNote.setText(phone);

            // Must come before the QR step because it is what sets zxingUrl.
            prepareCardData();
            try {
                // The QR bitmap (size 600) is drawn only when a URL was prepared. Otherwise the
                // image view keeps its previous content.
                if (!StringUtils.isEmpty(zxingUrl))
                    cardImg.setImageBitmap(ZxingUtils.createQRCode(zxingUrl, 600));
            } catch (WriterException e) {
                // An encoding failure is only printed, and the image stays as it was.
                e.printStackTrace();
            }
        }
    }

    private void showSharePopup() {
        // Passes the fields filled during onStart. cardMain is the card layout handed to the
        // popup.
        new ZxingPopupWindow(getContext(), cardText, companyName, shareId, zxingUrl, avatarUrl, avatarBitmap, cardMain).show();
    }

}
