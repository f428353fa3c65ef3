/*
 * Shows the messaging settings screen. It has a header with the logged-in user's avatar, login
 * name, account and signature, and two switches for new-message sound and vibration.
 * onActivityCreated wires the views, applies the skin background and fills the header from the
 * client user, the user-info database and shared preferences. The switches write to ECPreferences
 * as soon as they change, and onResume reads the stored values back so the switches match them
 * each time the screen returns. Tapping the avatar opens UserInfoFragment, and the back arrow
 * leaves this fragment.
 */
package com.lorveno.project.ui.message.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.dialog.ECProgressDialog;
import com.lorveno.project.ui.message.common.utils.ECPreferenceSettings;
import com.lorveno.project.ui.message.common.utils.ECPreferences;
import com.lorveno.project.ui.message.core.ClientUser;
import com.lorveno.project.ui.message.ui.chatting.base.EmojiconTextView;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.setting.userInfo.UserInfoFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basic.SettingItem;

import java.io.InvalidClassException;

public class SettingsFragment extends BaseFragment {
    public static final int CONFIG_TYPE_SERVERIP = 1;
    public static final int CONFIG_TYPE_APPKEY = 2;
    public static final int CONFIG_TYPE_TOKEN = 3;
    public static final int CONFIG_TYPE_GROUP_NAME = 4;
    public static final int CONFIG_TYPE_GROUP_NOTICE = 5;
    private EmojiconTextView mUsername;
    private ImageView mPhotoView;
    private TextView mNumber;
    private TextView mSignureTv;
    private SettingItem mSettingSound;
    private SettingItem mSettingShake;
    private int mExitType = 0;
    private ECProgressDialog mPostingdialog;
    private RelativeLayout im_setting_bg;
    private ImageView im_setting_back;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must come first because it assigns im_setting_bg, which the skin call below
        // needs, and the text views that initData fills; in any other order those calls would get
        // null views.
        initView();

        noTitle();

        SkinUtilsMethod.getInstance(getActivity()).setUserinfoBackGround(im_setting_bg);

        initData();
    }

    @Override
    protected int setInflateView() {
        return R.layout.settings_activity;
    }

    @Override
    protected void initView() {
        mPhotoView = (ImageView) findViewById(R.id.desc);
        mUsername = (EmojiconTextView) findViewById(R.id.contact_nameTv);
        mNumber = (TextView) findViewById(R.id.contact_numer);
        mSignureTv = (TextView) findViewById(R.id.contact_signure);

        im_setting_bg = (RelativeLayout) findViewById(R.id.im_setting_bg);

        im_setting_back = (ImageView) findViewById(R.id.im_setting_back);
        im_setting_back.setOnClickListener(this);

        mSettingSound = (SettingItem) findViewById(R.id.settings_new_msg_sound);
        // Each change is saved at once, so the stored value follows the switch with no separate
        // save step.
        mSettingSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND, isChecked, true);
                } catch (InvalidClassException e) {
                    // If the save throws, the error is only logged: the switch keeps its new
                    // position but the stored value is unchanged, so the next onResume shows the
                    // stored value again.
                    e.printStackTrace();
                }
            }
        });

        mSettingShake = (SettingItem) findViewById(R.id.settings_new_msg_shake);
        mSettingShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Same handling as the sound switch, applied to the vibration setting.
                    ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE, isChecked, true);
                } catch (InvalidClassException e) {
                    e.printStackTrace();
                }
            }
        });

        // After UserInfoFragment returns, onResume refreshes the signature, so edits made there
        // show up here.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFragment(UserInfoFragment.class);
            }
        });
    }


    @Override
    protected void initData() {

        setLeftVisibility();

        initActivityState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume rather than once, so the switches reflect the stored values
        // even if they changed while another screen was in front.
        initSettings();

        // The signature is set here instead of in initActivityState so that it is refreshed on
        // each return. With no client user or no view, the old text is kept.
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (mSignureTv != null && clientUser != null) {
            mSignureTv.setText(clientUser.getSignature());
        }
    }

    private void initSettings() {
        initNewMsgNotificationSound();
        initNewMsgNotificationShake();
    }


    private void initNewMsgNotificationSound() {
        if (mSettingSound != null) {
            mSettingSound.setVisibility(View.VISIBLE);
            // Reads the stored sound flag and falls back to the setting's declared default when
            // nothing was saved; that default must be a Boolean, or the cast throws.
            boolean shakeSetting = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId()
                    , (Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getDefaultValue());
            mSettingSound.setChecked(shakeSetting);
        }
    }

    private void initNewMsgNotificationShake() {
        if (mSettingShake != null) {
            mSettingShake.setVisibility(View.VISIBLE);
            // Same lookup as the sound flag, using the vibration setting's id and default.
            boolean shakeSetting = ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getId()
                    , (Boolean) ECPreferenceSettings.SETTINGS_NEW_MSG_SHAKE.getDefaultValue());
            mSettingShake.setChecked(shakeSetting);
        }
    }

    /**
     * Fills the header. The avatar value comes from the user-info database, keyed by the client
     * user's id, and the name and account come from shared preferences under "LOGINNAME" and
     * "Account". With no client user, the header keeps its layout defaults.
     */
    private void initActivityState() {
        ClientUser clientUser = CCPAppManager.getClientUser();
        if (clientUser != null) {
            String avatar = DBManager_UserInfo.getInstance().getAvatarByChatId(clientUser.getUserId());
            String name = SharedPreferenceUtil.getInstance().getString("LOGINNAME");
            String account = SharedPreferenceUtil.getInstance().getString("Account");
            ContactLogic.getPhoto(avatar, mPhotoView);
            mUsername.setText(name);
            mNumber.setText(account);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled, and the keyboard is hidden before leaving so it is not
        // left open over the previous screen.
        switch (v.getId()) {
            case R.id.im_setting_back:
                hideSoftKeyboard();
                backFragment();
                break;
            default:
                break;
        }
    }

}
