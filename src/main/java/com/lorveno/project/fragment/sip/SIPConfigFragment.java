/*
 * Lets the user choose when SIP calls are available (always, Wi-Fi only or never), whether mobile
 * data may be used, dialer integration, two recording and rule switches, and a sound stream level,
 * and stores these choices when OK is pressed. initView fills the widgets from stored values, and
 * loadPreferences reduces a set of per-network in/out flags to one of the three radio choices.
 * savePreferences does the reverse mapping. onConfigClick keeps the radio buttons mutually
 * exclusive through setProfileSelection. After saving, the OK handler broadcasts a SIP restart
 * request and pops this fragment.
 */
package com.lorveno.project.fragment.sip;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.voip.api.SipConfigManager;

public class SIPConfigFragment extends BasicFragment {
    /**
     * Maximum volume of the music stream, used as the scale between the stored stream level and
     * the seek bar position.
     */
    private int maxVolume;
    private AudioManager audioManager;

    @BindView(R.id.sip_set_available)
    RadioButton sipSetAvailable;
    @BindView(R.id.sip_set_wifi_available)
    RadioButton sipSetWifiAvailable;
    @BindView(R.id.sip_set_never_available)
    RadioButton sipSetNeverAvailable;
    @BindView(R.id.sip_set_integration)
    CheckBox sipSetIntegration;
    @BindView(R.id.sip_set_tg_allowed)
    CheckBox sipSetTgAllowed;
    @BindView(R.id.android_automatic_recording)
    CheckBox sipAutomaticRecording;//通话自动录音
    @BindView(R.id.android_automatic_rule)
    CheckBox sipAutomaticRule;//电话呼叫来电自动规则
    @BindView(R.id.sip_set_snd_stream)
    SeekBar sipSetSndStream;

    @Override
    protected void initView() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The bar spans ten times the stream maximum and a position is level times maxVolume, so
        // stored levels from 0 to 10 fit on the bar. With maxVolume 15, the max is 150 and a
        // stored level of 1.0 shows at position 15.
        sipSetSndStream.setMax(maxVolume * 10);
        //获取流
        float presetStreamValue = SipConfigManager.getPreferenceFloatValue(getActivity(), "snd_stream_level");
        sipSetSndStream.setProgress((int) (presetStreamValue * maxVolume));

        // Needs the bound views: it sets the integration box, the mobile-data box and the radio
        // buttons from the stored SIP preferences.
        loadPreferences();

        sipAutomaticRule.setChecked(GlobalPreference.getInstance(getContext()).getSIPAutomaticRule());
        sipAutomaticRecording.setChecked(GlobalPreference.getInstance(getContext()).getSIPAutomaticRecording());

        setRightTextButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the inverse of the scaling in initView. With maxVolume 15, progress 150
                // saves level 10.0 and progress 15 saves 1.0. Float division keeps fractions, so
                // progress 7 saves about 0.47.
                float progress = sipSetSndStream.getProgress();
                float streamLevel = progress / maxVolume;
                SipConfigManager.setPreferenceFloatValue(getActivity(), "snd_stream_level", streamLevel);
                //保存配置和广播
                savePreferences();
                getActivity().sendBroadcast(new Intent("com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART"));
                popBackStack();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SIPConfigFragment.class));
    }

    @OnClick({R.id.sip_set_available, R.id.sip_set_available_layout,
            R.id.sip_set_wifi_available, R.id.sip_set_wifi_available_layout,
            R.id.sip_set_never_available, R.id.sip_set_never_available_layout})
    public void onConfigClick(View v) {
        // The radio button and its layout row share one case and so give the same profile. An id
        // outside the switch leaves the selection unchanged.
        Profile profile = Profile.UNKOWN;
        switch (v.getId()) {
            case R.id.sip_set_available:
            case R.id.sip_set_available_layout:
                profile = Profile.ALWAYS;
                setProfileSelection(profile);
                break;
            case R.id.sip_set_wifi_available:
            case R.id.sip_set_wifi_available_layout:
                profile = Profile.WIFI;
                setProfileSelection(profile);
                break;
            case R.id.sip_set_never_available:
            case R.id.sip_set_never_available_layout:
                profile = Profile.NEVER;
                setProfileSelection(profile);
                break;
        }
        // After updating the selection, the click is also handed to BasicFragment's onClick.
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_sip_configure;
    }

    private void savePreferences() {
        boolean setIntegration = sipSetIntegration.isChecked();
        boolean setTgAllowed = sipSetTgAllowed.isChecked();
        // The radio states are read with ALWAYS first, then WIFI, then NEVER. If none is checked,
        // profile stays UNKOWN and the network flags keep their stored values, while integration
        // and the two GlobalPreference switches are still saved.
        Profile profile = Profile.UNKOWN;
        if (sipSetAvailable.isChecked())
            profile = Profile.ALWAYS;
        else if (sipSetWifiAvailable.isChecked())
            profile = Profile.WIFI;
        else if (sipSetNeverAvailable.isChecked())
            profile = Profile.NEVER;
        //电话集成配置
        SipConfigManager.setPreferenceBooleanValue(getActivity(), "integrate_with_native_dialer", setIntegration);
        if (profile != Profile.UNKOWN) {
            // Mobile (3g, gprs, edge) incoming is on only when mobile data is allowed and the
            // profile is ALWAYS, while mobile outgoing follows the checkbox alone. Wi-Fi and other
            // incoming are off only for NEVER, and their outgoing flags are always on. lock_wifi
            // is set only for ALWAYS without mobile data. For example, WIFI with mobile allowed
            // stores mobile out true, mobile in false and Wi-Fi in true.
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_3g_in", (setTgAllowed && profile == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_3g_out", setTgAllowed);
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_gprs_in", (setTgAllowed && profile == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_gprs_out", setTgAllowed);
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_edge_in", (setTgAllowed && profile == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_edge_out", setTgAllowed);
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_wifi_in", (profile != Profile.NEVER));
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_wifi_out", true);
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_other_in", (profile != Profile.NEVER));
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "use_other_out", true);
            SipConfigManager.setPreferenceBooleanValue(getActivity(), "lock_wifi", (profile == Profile.ALWAYS && !setTgAllowed));
        }
        //通话自动录音
        GlobalPreference.getInstance(getContext()).setSIPAutomaticRecording(sipAutomaticRecording.isChecked());
        GlobalPreference.getInstance(getContext()).setSIPAutomaticRule(sipAutomaticRule.isChecked());
    }

    private void setProfileSelection(Profile profile) {
        // All three buttons are set on every call, so ALWAYS, WIFI and NEVER each leave exactly
        // one button checked and UNKOWN leaves none checked.
        sipSetAvailable.setChecked(profile == Profile.ALWAYS);
        sipSetWifiAvailable.setChecked(profile == Profile.WIFI);
        sipSetNeverAvailable.setChecked(profile == Profile.NEVER);
    }

    /** 加载: 是否开启电话集成 + 网络配置 */
    private void loadPreferences() {
        sipSetIntegration.setChecked(SipConfigManager.getPreferenceBooleanValue(getActivity(), "integrate_with_native_dialer"));
        Profile profile = Profile.UNKOWN;

        // When a key is absent, mobile flags default to false and the Wi-Fi flags and lock_wifi
        // default to true. With nothing stored, the screen therefore loads as ALWAYS with mobile
        // data off.
        boolean use3G_in = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_3g_in", false);
        boolean use3G_out = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_3g_out", false);
        boolean useGPRS_in = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_gprs_in", false);
        boolean useGPRS_out = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_gprs_out", false);
        boolean useEDGE_in = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_edge_in", false);
        boolean useEDGE_out = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_edge_out", false);
        boolean useWIFI_in = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_wifi_in", true);
        boolean useWIFI_out = SipConfigManager.getPreferenceBooleanValue(getActivity(), "use_wifi_out", true);

        // Any mobile flag that is on, in either direction, ticks the mobile-data box.
        boolean setTgAllowed = ((use3G_in || useGPRS_in || useEDGE_in) || (use3G_out || useGPRS_out || useEDGE_out));
        boolean lockWifiOn = SipConfigManager.getPreferenceBooleanValue(getActivity(), "lock_wifi", true);

        sipSetTgAllowed.setChecked(setTgAllowed);
        // This reverses savePreferences. Tracing saved profiles: ALWAYS without mobile data has
        // Wi-Fi in/out and lock_wifi on, and matches the first test. WIFI without mobile data
        // stores lock_wifi false, fails the first test and matches on Wi-Fi in/out. NEVER stores
        // Wi-Fi in and every mobile in as false, and gives NEVER. A combination that matches no
        // test stays UNKOWN.
        if ((!setTgAllowed && useWIFI_in && useWIFI_out && lockWifiOn)
                || (setTgAllowed && useWIFI_in && useWIFI_out && use3G_in && use3G_out && useGPRS_in && useGPRS_out && useEDGE_in && useEDGE_out))
            profile = Profile.ALWAYS;
        else if ((useWIFI_in && useWIFI_out))
            profile = Profile.WIFI;
        else if (!useWIFI_in && !(use3G_in || useGPRS_in || useEDGE_in))
            profile = Profile.NEVER;
        setProfileSelection(profile);
    }

    //UI配置文件
    enum Profile {
        /**
         * UNKOWN stands for no radio selection. savePreferences skips the network flags in that
         * case.
         */
        UNKOWN, ALWAYS, WIFI, NEVER
    }
}
