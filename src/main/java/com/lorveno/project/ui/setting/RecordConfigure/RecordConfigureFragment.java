/*
 * Shows three radio groups for recording settings (recorder type, audio source and output format)
 * and keeps each one in step with AppSettings. initView looks up every group and button from the
 * layout, and initData then runs setupRecordType, setupAudioSource and setupOutputFormat in turn.
 * Each setup method reads the stored value, checks the matching button, and only after that
 * attaches a listener that writes the user's choice back. The setup methods depend on the fields
 * that initView fills in.
 */
package com.lorveno.project.ui.setting.RecordConfigure;

import android.media.MediaRecorder;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.base.BaseFragment;

/**
 * 录音设置
 */
public class RecordConfigureFragment extends BaseFragment {

    /**
     * In the type group, audioRecordRadio stores 0 and mediaRecorderRadio stores 1 through
     * setRecordType.
     */
    private RadioGroup typeGroup;
    private RadioButton audioRecordRadio;
    private RadioButton mediaRecorderRadio;


    /**
     * There are nine source buttons, one for each MediaRecorder.AudioSource constant handled in
     * setupAudioSource, and the stored setting is the constant itself.
     */
    private RadioGroup audioSourceGroup;
    private RadioButton audioSourceDefaultRadio;
    private RadioButton audioSourceMicRadio;
    private RadioButton voiceUplinkRadio;
    private RadioButton voiceDownlinkRadio;
    private RadioButton voiceCallRadio;
    private RadioButton camcorderRadio;
    private RadioButton voiceRecognitionRadio;
    private RadioButton voiceCommunicationRadio;
    private RadioButton remoteSubmixRadio;

    /**
     * Each format button maps to a fixed integer in setupOutputFormat: mpeg4Radio to 2, amrNbRadio
     * to 3, amrWbRadio to 4 and webmRadio to 9.
     */
    private RadioGroup outputFormatGroup;
    private RadioButton mpeg4Radio;
    private RadioButton amrNbRadio;
    private RadioButton amrWbRadio;

    /**
     * This button is looked up in initView with the other three format buttons and handled by the
     * same listener.
     */
    private RadioButton webmRadio;


    /**
     * Passes 2 as the fallback, so mpeg4Radio starts checked when no format has been stored.
     */
    private void setupOutputFormat() {
        AppSettings settings = AppSettings.getInstance(getContext().getApplicationContext());
        int format = settings.getRecordOutputFormat(2);
        // A stored value other than 2, 3, 4 or 9 matches no case, and the group then starts with
        // every button unchecked.
        switch (format) {
            case 2://MPEG_4
                mpeg4Radio.setChecked(true);
                break;
            case 3://AMR_NB
                amrNbRadio.setChecked(true);
                break;
            case 4://AMR_WB
                amrWbRadio.setChecked(true);
                break;
            case 9://WEBM
                webmRadio.setChecked(true);
                break;
        }
        // The listener is attached after the initial setChecked so that restoring the saved value
        // does not write it straight back. Each write fetches AppSettings again from the
        // application context when the user taps.
        outputFormatGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, and an id matching none of the four
                // buttons saves nothing.
                if (i == mpeg4Radio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordOutputFormat(2);
                } else if (i == amrNbRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordOutputFormat(3);
                } else if (i == amrWbRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordOutputFormat(4);
                } else if (i == webmRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordOutputFormat(9);
                }
            }
        });
    }

    /**
     * Follows the same pattern as setupOutputFormat, but the stored value is a
     * MediaRecorder.AudioSource constant. VOICE_RECOGNITION is the fallback, so
     * voiceRecognitionRadio starts checked when nothing is stored.
     */
    private void setupAudioSource() {
        AppSettings settings = AppSettings.getInstance(getContext().getApplicationContext());
        int audio = settings.getRecordAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
        // A stored source outside these nine constants matches no case and leaves the whole group
        // unchecked.
        switch (audio) {
            case MediaRecorder.AudioSource.DEFAULT:
                audioSourceDefaultRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.MIC:
                audioSourceMicRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.VOICE_UPLINK:
                voiceUplinkRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.VOICE_DOWNLINK:
                voiceDownlinkRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.VOICE_CALL:
                voiceCallRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.CAMCORDER:
                camcorderRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                voiceCommunicationRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.VOICE_RECOGNITION:
                voiceRecognitionRadio.setChecked(true);
                break;
            case MediaRecorder.AudioSource.REMOTE_SUBMIX:
                remoteSubmixRadio.setChecked(true);
                break;
        }
        // Attached only after the initial check, as with the format group. The branches mirror the
        // switch above, one source per button.
        audioSourceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == audioSourceDefaultRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.DEFAULT);
                } else if (i == audioSourceMicRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.MIC);
                } else if (i == voiceUplinkRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.VOICE_UPLINK);
                } else if (i == voiceDownlinkRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.VOICE_DOWNLINK);
                } else if (i == voiceCallRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
                } else if (i == camcorderRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                } else if (i == voiceCommunicationRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                } else if (i == voiceRecognitionRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
                } else if (i == remoteSubmixRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordAudioSource(MediaRecorder.AudioSource.REMOTE_SUBMIX);
                }
            }
        });

    }

    /**
     * Unlike the other two methods, there is no fallback argument and no unchecked outcome: 0
     * checks audioRecordRadio, and any other value, such as 1 or -1, checks mediaRecorderRadio.
     */
    private void setupRecordType() {
        AppSettings settings = AppSettings.getInstance(getContext().getApplicationContext());
        int type = settings.getRecordType();
        // 0: AudioRecord, 1: MediaRecorder
        if (type == 0) {
            audioRecordRadio.setChecked(true);
        } else {
            mediaRecorderRadio.setChecked(true);
        }
        // Writes 0 for audioRecordRadio and 1 for mediaRecorderRadio. A stored value like -1
        // therefore shows as MediaRecorder but is only rewritten to 1 once the user changes the
        // choice.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == audioRecordRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordType(0);
                } else if (i == mediaRecorderRadio.getId()) {
                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordType(1);
                }
            }
        });
    }

    @Override
    protected void initView() {
        typeGroup = (RadioGroup) findView(R.id.setting_record_type);
        audioRecordRadio = (RadioButton) findView(R.id.setting_record_type_audiorecord);
        mediaRecorderRadio = (RadioButton) findView(R.id.setting_record_type_mediarecorder);

        audioSourceGroup = (RadioGroup) findView(R.id.setting_record_audiosource);
        audioSourceDefaultRadio = (RadioButton) findView(R.id.setting_record_audiosource_default);
        audioSourceMicRadio = (RadioButton) findView(R.id.setting_record_audiosource_mic);
        voiceUplinkRadio = (RadioButton) findView(R.id.setting_record_audiosource_voice_uplink);
        voiceDownlinkRadio = (RadioButton) findView(R.id.setting_record_audiosource_voice_downlink);
        voiceCallRadio = (RadioButton) findView(R.id.setting_record_audiosource_voice_call);
        camcorderRadio = (RadioButton) findView(R.id.setting_record_audiosource_camcorder);
        voiceRecognitionRadio = (RadioButton) findView(R.id.setting_record_audiosource_voice_recognition);
        voiceCommunicationRadio = (RadioButton) findView(R.id.setting_record_audiosource_voice_communication);
        remoteSubmixRadio = (RadioButton) findView(R.id.setting_record_audiosource_remote_submix);

        outputFormatGroup = (RadioGroup) findView(R.id.setting_record_outputformat);
        mpeg4Radio = (RadioButton) findView(R.id.setting_record_outputformat_mpeg_4);
        amrNbRadio = (RadioButton) findView(R.id.setting_record_outputformat_amr_nb);
        amrWbRadio = (RadioButton) findView(R.id.setting_record_outputformat_amr_wb);

        webmRadio = (RadioButton) findView(R.id.setting_record_outputformat_webm);
    }

    @Override
    protected void initData() {
        setTopTitle("录音设置");
        setupRecordType();
        setupAudioSource();
        setupOutputFormat();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_configure;
    }
}
