/*
 * Settings screen that controls whether the SIP service is available, and on which networks it may
 * take and place calls. initView binds the views, then initData loads the current state: the
 * volume seek bar from the stored level, the open flag from the shared preferences, and the
 * checkboxes and profile radios from SipConfigManager through updateFromPrefs. Clicks only move
 * the radio selection, and nothing is saved while the screen is open. onDestroy writes the seek
 * bar level, turns the profile and checkboxes back into per-network flags through applyPrefs, and
 * then broadcasts a restart request.
 */
package com.lorveno.project.voip.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.voip.api.SipConfigManager;

public class SettingSIPConfigFragment extends BaseFragment {
    private RadioButton globProfileAlways;

    private RadioButton globProfileWifi;

    private RadioButton globProfileNever;

    private CheckBox globIntegrate;

    private CheckBox globOpen;

    private CheckBox globGsm;

    private SeekBar snd_stream;

    /**
     * Maximum music-stream volume reported by AudioManager. The seek bar runs from 0 to ten times
     * this value, and the stored level is the progress divided by it.
     */
    private int maxLevel;

    private AudioManager audiomanage;

    /**
     * UNKOWN covers stored network flags that match none of the three profiles, and also the case
     * where no radio is checked when saving.
     */
    enum Profile {
        UNKOWN, ALWAYS, WIFI, NEVER
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must run first, because initData uses the views it looks up.
        initView();
        initData();

    }

    @Override
    protected void initView() {
        globProfileAlways = (RadioButton) getActivity().findViewById(
                R.id.sip_set_available);
        globProfileWifi = (RadioButton) getActivity().findViewById(
                R.id.sip_set_wifi_available);
        globProfileNever = (RadioButton) getActivity().findViewById(
                R.id.sip_set_never_available);
        globIntegrate = (CheckBox) getActivity().findViewById(
                R.id.sip_set_integration);
        globOpen = (CheckBox) getActivity().findViewById(R.id.sip_set_open);
        globGsm = (CheckBox) getActivity().findViewById(R.id.sip_set_tg_allowed);
        snd_stream = (SeekBar) getActivity().findViewById(R.id.sip_set_snd_stream);

        // The row layouts share this listener with their radio buttons, so onClick maps a tap
        // anywhere on a row to the same profile.
        getActivity().findViewById(R.id.sip_set_available_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.sip_set_wifi_available_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.sip_set_never_available_layout).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        setTitle(getResources()
                .getString(R.string.setting_sip_set));
        globProfileAlways.setOnClickListener(this);
        globProfileWifi.setOnClickListener(this);
        globProfileNever.setOnClickListener(this);

        audiomanage = (AudioManager) getActivity().getSystemService(
                Context.AUDIO_SERVICE);
        maxLevel = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
         // The stored level is progress / maxLevel, so progress = level * maxLevel. With maxLevel
         // 15 the bar runs from 0 to 150, and a stored 2.0 puts the thumb at 30.
         snd_stream.setMax(maxLevel * 10);
         float newv = SipConfigManager.getPreferenceFloatValue(getActivity(),"snd_stream_level");
         snd_stream.setProgress((int) (newv * maxLevel));

        globOpen.setChecked(SharedPreferenceUtil.getInstance().getBoolean(
                "SIP_OPEN"));

        // This runs last so the checkboxes and radios reflect the SipConfigManager flags after the
        // title and seek bar are set up.
        updateFromPrefs();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.sip_set_available_layout:
        case R.id.sip_set_available:
            setProfile(Profile.ALWAYS);
            break;
        case R.id.sip_set_wifi_available_layout:
        case R.id.sip_set_wifi_available:
            setProfile(Profile.WIFI);
            break;
        case R.id.sip_set_never_available_layout:
        case R.id.sip_set_never_available:
            setProfile(Profile.NEVER);
            break;
        default:
            break;
        }
        // Every click, whether matched above or not, is also passed on to the base class.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        // This is the inverse of the mapping in initData: a progress of 30 with maxLevel 15 is
        // stored as 2.0.
        float _modifiedLevel = (float) snd_stream.getProgress() / maxLevel;
        SipConfigManager.setPreferenceFloatValue(getActivity(), "snd_stream_level",
                _modifiedLevel);
        // All preferences are written before the restart broadcast, so anything reacting to it
        // reads the new values.
        applyPrefs();
        getActivity().sendBroadcast(new Intent("com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART"));
        super.onDestroy();
    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
        }
    };

    /**
     * Checks exactly one radio for ALWAYS, WIFI or NEVER, and unchecks all three for UNKOWN.
     */
    private void setProfile(Profile mode) {
        globProfileAlways.setChecked(mode == Profile.ALWAYS);
        globProfileWifi.setChecked(mode == Profile.WIFI);
        globProfileNever.setChecked(mode == Profile.NEVER);
    }

    /**
     * Derives the per-network flags from the checked radio and the mobile-data checkbox. For
     * example, WIFI with mobile data on allows outgoing calls over 3G, GPRS and EDGE but no
     * incoming mobile calls, allows incoming calls over Wi-Fi and other networks, and leaves the
     * Wi-Fi lock off.
     */
    private void applyPrefs() {
        boolean integrate = globIntegrate.isChecked();

        boolean use_gsm = globGsm.isChecked();

        Profile mode = Profile.UNKOWN;
        if (globProfileAlways.isChecked()) {
            mode = Profile.ALWAYS;
        } else if (globProfileWifi.isChecked()) {
            mode = Profile.WIFI;
        } else if (globProfileNever.isChecked()) {
            mode = Profile.NEVER;
        }

        SipConfigManager.setPreferenceBooleanValue(getActivity(),
                "integrate_with_native_dialer", integrate);

        // With no profile checked, the network flags keep their stored values, and only the dialer
        // integration and open flag are written.
        if (mode != Profile.UNKOWN) {
            // Incoming calls over mobile data are enabled only for ALWAYS, while outgoing calls
            // follow the checkbox alone.
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_3g_in",
                    use_gsm && (mode == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_3g_out", use_gsm);

            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_gprs_in",
                    use_gsm && (mode == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_gprs_out", use_gsm);

            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_edge_in",
                    use_gsm && (mode == Profile.ALWAYS));
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_edge_out", use_gsm);

            // Incoming calls over Wi-Fi and other networks are turned off only by NEVER, and
            // outgoing calls over them are always enabled.
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_wifi_in", mode != Profile.NEVER);
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_wifi_out", true);
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_other_in", mode != Profile.NEVER);
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "use_other_out", true);

            // The Wi-Fi lock is set only for ALWAYS without mobile data. This is the flag
            // updateFromPrefs uses to tell ALWAYS from WIFI when mobile data is off.
            SipConfigManager.setPreferenceBooleanValue(getActivity(),
                    "lock_wifi", mode == Profile.ALWAYS
                            && !use_gsm);
        }

        SharedPreferenceUtil.getInstance().putBoolean(
                "SIP_OPEN", globOpen.isChecked());
    }

    /**
     * Reverses applyPrefs, so each saved profile reads back as itself. NEVER is recognised because
     * it stores use_wifi_in and every mobile incoming flag as false.
     */
    private void updateFromPrefs() {
        // Network prefs
        globIntegrate
                .setChecked(SipConfigManager.getPreferenceBooleanValue(
                        getActivity(),
                        "integrate_with_native_dialer"));

        // Mobile flags default to false, while the Wi-Fi flags and the lock default to true. With
        // nothing stored, the profile therefore reads as ALWAYS with mobile data unchecked.
        boolean use_3g_in = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_3g_in", false);
        boolean use_3g_out = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_3g_out", false);
        boolean use_gprs_in = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_gprs_in", false);
        boolean use_gprs_out = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_gprs_out", false);
        boolean use_edge_in = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_edge_in", false);
        boolean use_edge_out = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_edge_out", false);

        boolean use_wifi_in = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_wifi_in", true);
        boolean use_wifi_out = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "use_wifi_out", true);

        boolean use_mobile_in = use_3g_in || use_gprs_in || use_edge_in;
        boolean use_mobile_out = use_3g_out || use_gprs_out || use_edge_out;

        // The mobile-data checkbox counts as on if any single mobile flag, incoming or outgoing,
        // is set.
        boolean use_gsm = use_mobile_in || use_mobile_out;

        boolean use_wifi_lock = SipConfigManager.getPreferenceBooleanValue(
                getActivity(), "lock_wifi", true);

        globGsm.setChecked(use_gsm);

        Profile mode = Profile.UNKOWN;
        // ALWAYS means either Wi-Fi in both directions plus the lock with no mobile data, or every
        // Wi-Fi and mobile flag set in both directions.
        if ((!use_gsm && use_wifi_in && use_wifi_out && use_wifi_lock)
                || (use_gsm && use_wifi_in && use_wifi_out && use_3g_in
                        && use_3g_out && use_gprs_in && use_gprs_out
                        && use_edge_in && use_edge_out)) {
            mode = Profile.ALWAYS;
        } else if (use_wifi_in && use_wifi_out) {
            mode = Profile.WIFI;
        } else if (!use_wifi_in && !use_mobile_in) {
            mode = Profile.NEVER;
        }
        setProfile(mode);
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_sip_configure;
    }
}
