/*
 * Builds the call-recording settings screen as grouped list rows: my recordings, a pending-upload
 * row with an upload button, record and call-record setting rows, and a permission check. The
 * fragment observes DBCalendar from initData until onDestroy. refreshState re-reads the pending
 * count and the record list from the database and updates the rows and button. It runs on each
 * CALENDAR change, on each resume, and when an upload countdown ends. Pressing upload calls
 * CallManager's save and then runs a five-second CountDownTimer that keeps the button disabled.
 * Row clicks open a sub-fragment, or a dialog leading to the system auto-record settings.
 */
package com.lorveno.project.fragment.setting.record;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.setting.SettingPermissionFragment;
import com.lorveno.project.fragment.setting.SettingRecordFragment;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.record.CallManager;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;
import com.belvavio.apps.common.utils.NetworkUtil;
import com.belvavio.apps.utils.SystemUtils;

import java.util.List;

public class SettingCallRecordFragment extends BasicFragment implements OnDataChange {
    @BindView(R.id.setting_record_list)
    RUIGroupListView mGroupListView;
    @BindView(R.id.setting_record_list_empty_view)
    RUIEmptyView simEmpty;

    /**
     * The rows are kept as fields so refreshState can rewrite their title, detail text and red
     * dot. refreshState dereferences them, so initView must have run first.
     */
    RUICommonListItemView recordSettingItem;
    RUICommonListItemView myRecordItem;
    RUICommonListItemView pendingUploadItem;
    RUIRoundButton uploadButton;
    /**
     * This field is non-null only from an upload tap until the countdown's onFinish. onDestroy
     * cancels the timer if it is still running.
     */
    CountDownTimer uploadTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_my_record_layout;
    }

    @Override
    protected void initListeners() {
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected void initData() {
        // This registration is balanced by unregisterObserver in onDestroy. Between the two,
        // onChanged may call refreshState whenever the CALENDAR uri is reported.
        DBCalendar.registerObserver(this);

    }

    @Override
    protected void initView() {
        setRightTextButtonById(R.string.setting_label_call_record_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new SettingCallRecordHelpFragment());
            }
        });

        // The row is created with no accessory and then given a chevron. Its red dot sits on the
        // left and is toggled by refreshState from the record-upload query.
        myRecordItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(),R.drawable.ic_my_record),
                "我的录音", null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        myRecordItem.setId(R.id.setting_record_item_view_my_record);
        myRecordItem.setRedDotPosition(RUICommonListItemView.REDDOT_POSITION_LEFT);
        myRecordItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // The title "0条话单待上传" (0 call records pending upload) is only a placeholder until
        // refreshState writes the real count.
        pendingUploadItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(),R.drawable.ic_pending_upload),
                "0条话单待上传", null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        pendingUploadItem.setId(R.id.setting_record_item_view_pending_upload);
        pendingUploadItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        pendingUploadItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        // The upload button is built in code as the row's custom accessory: 65 by 30 dp, white 13
        // dp text and 3 dp padding. setTextSize uses pixel units because dp2px has already
        // converted the size; passing dp units would scale it twice.
        uploadButton = new RUIRoundButton(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                RUIDisplayHelper.dp2px(getContext(), 65),
                RUIDisplayHelper.dp2px(getContext(), 30));
        uploadButton.setLayoutParams(layoutParams);
        uploadButton.setTextColor(Color.WHITE);
        uploadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,RUIDisplayHelper.dp2px(getContext(), 13));
        int padding = RUIDisplayHelper.dp2px(getContext(), 3);
        uploadButton.setPadding(padding, padding, padding, padding);
        pendingUploadItem.addAccessoryCustomView(uploadButton);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadRecords(true);
            }
        });
        // With false this only sets the label and the blue background and starts no upload.
        // refreshState on resume may grey out and disable the button again when nothing is
        // pending.
        uploadRecords(false);

        recordSettingItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(),R.drawable.ic_record_setting),
                "录音设置", null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        recordSettingItem.setId(R.id.setting_record_item_view_record_setting);
        recordSettingItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        RUICommonListItemView callRecordSettingItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(),R.drawable.ic_call_record_setting),
                "通话录音设置", null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        callRecordSettingItem.setId(R.id.setting_record_item_view_call_record_setting);
        callRecordSettingItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Unlike the other rows, this one gets its chevron at creation and its title from a string
        // resource.
        RUICommonListItemView item3 = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(),R.drawable.ic_permission_check),
                getString(R.string.setting_label_permission_check), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item3.setId(R.id.setting_record_item_view_permission_check);

        // Three sections are added in order: my recordings and pending upload, then the two
        // setting rows, then the permission check. Every row routes to onClick, which has no case
        // for the pending-upload id, so only its button starts an upload.
        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(true)
                .addItemView(myRecordItem, this::onClick)
                .addItemView(pendingUploadItem, this::onClick)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(true)
                .addItemView(recordSettingItem, this::onClick)
                .addItemView(callRecordSettingItem, this::onClick)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(true)
                .addItemView(item3, this::onClick)
                .addTo(mGroupListView);
    }

    /** 自动录音跳转提示框 */
    private void openAutoRecordSettings(RUIDialog dialog, int index) {
        // The choosing dialog is closed first. If building or starting the intent throws, the same
        // manual-setup dialog and toast are shown as in the unresolved case. In that path the
        // saved auto-record flag is left at the value the caller set.
        dialog.dismiss();
        try {
            Intent intent = SystemUtils.INSTANCE.getAutoRecordingSettingIntent();
            if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
                GlobalPreference.getInstance(getContext()).setAutoRecord(false);
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("手机机型不支持自动跳转,请手动开启系统自动录音权限")
                        .addAction("确定", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                ToastUtil.showDefaultToast("不支持跳转");
            } else {
                startActivity(intent);
            }
        } catch (Exception e) {
            new RUIDialog.MessageDialogBuilder(getActivity())
                    .setMessage("手机机型不支持自动跳转,请手动开启系统自动录音权限")
                    .addAction("确定", new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
            ToastUtil.showDefaultToast("不支持跳转");
        }
    }

    /**
     * Every call re-queries the database instead of caching counts, so it reflects uploads that
     * finished while the screen was away.
     */
    private void refreshState() {
        dismiss();
        // ccid carries the pending count as a string, and begin_time is shown as the point after
        // which records are unsynced. For example, ccid "3" gives "3条话单待上传". The detail text is
        // then begin_time formatted as month, day, hour and minute, followed by "之后的话单暂未同步"
        // (records after this not yet synced).
        SubmitCalendarBean submitCalendarBean = DBCalendar.getInstance().querySubmitCalendarSize(CIOApplication.getInstance(),1,"");
        pendingUploadItem.setText(submitCalendarBean.ccid + "条话单待上传");
        // The count is compared as a string, so only the exact text "0" counts as nothing pending.
        if (submitCalendarBean.ccid.equals("0")) {
            pendingUploadItem.setDetailText("已全部同步");
            // With nothing pending, the button is greyed and disabled. It is re-enabled here when
            // records are pending and no upload timer is running.
            setUploadButtonColor(R.color.class_btn_enable);
            uploadButton.setEnabled(false);
        } else {
            pendingUploadItem.setDetailText(DateUtil.getTimeOfMMDDHHMM(DateUtil.Date_Conversion_13(submitCalendarBean.begin_time)) + " 之后的话单暂未同步");
            if (uploadTimer == null) {
                uploadButton.setEnabled(true);
                setUploadButtonColor(R.color.main_color_blue_default);
            }
        }
        List<RecordUpload> uploads  = DBCalendar.getInstance().Query_Record(CIOApplication.getInstance());
        // The red dot shows when the record query returns a non-empty list; null and empty both
        // hide it.
        myRecordItem.showRedDot(uploads!=null && uploads.size()>0);
    }

    private void setUploadButtonColor(int color){
        // The cast requires the button's background to be an RUIRoundButtonDrawable. That same
        // drawable gets the new color state list and a 3 dp corner radius, then is set back as the
        // background.
        RUIRoundButtonDrawable buttonDrawable = (RUIRoundButtonDrawable)uploadButton.getBackground();
        buttonDrawable.setBgData(ContextCompat.getColorStateList(getContext(),color));
        buttonDrawable.setCornerRadius(RUIDisplayHelper.dp2px(getContext(),3));
        uploadButton.setBackground(buttonDrawable);
    }

    private void uploadRecords(boolean isUpload){
        if(isUpload) {
            // Without a connection only a message is shown; the button state and the timer are
            // left untouched.
            if (!NetworkUtil.INSTANCE.isConnected(getContext())) {
                showMsg(R.string.common_no_network_no_retry);
                return;
            }
            // The button is greyed and disabled, and the progress bar shown, before the save
            // starts, so it cannot be tapped again during the save and countdown.
            setUploadButtonColor(R.color.class_btn_enable);
            uploadButton.setEnabled(false);
            showLoadProgressBar(R.string.setting_record_upload_wait);
            CallManager.getInstance().saveCallRecordInfo(false);
            // The timer runs five seconds with one-second ticks, and each tick disables the button
            // again. onFinish restores the label and blue color, clears uploadTimer, and then
            // refreshes. uploadTimer is assigned only after start() returns.
            uploadTimer = new CountDownTimer(5000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    uploadButton.setEnabled(false);
                }
                @Override
                public void onFinish() {
                    uploadButton.setEnabled(true);
                    uploadButton.setText("上传");
                    setUploadButtonColor(R.color.main_color_blue_default);
                    uploadTimer = null;
                    refreshState();
                }
            }.start();
        }else{
            uploadButton.setText("上传");
            setUploadButtonColor(R.color.main_color_blue_default);
        }
    }

    @Override
    public void onClick(View v) {
        BasicFragment fragment;
        // The call-record setting row shows a dialog and returns before startFragment. Three other
        // ids each pick a fragment. Any other id, including the pending-upload row, does nothing.
        switch (v.getId()) {
            case R.id.setting_record_item_view_call_record_setting:
                // The flag is set when the user chooses to enable it. openAutoRecordSettings turns
                // it back off only when the settings page cannot be resolved.
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("需开启系统通话自动录音权限")
                        .addAction("暂不开启", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "去开启", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                            GlobalPreference.getInstance(getContext()).setAutoRecord(true);
                            openAutoRecordSettings(dialog, which);
                        })
                        .create().show();
                return;
            case R.id.setting_record_item_view_my_record:
                fragment = new SettingCallRecordListFragment();
                break;
            case R.id.setting_record_item_view_record_setting:
                fragment = new SettingRecordFragment();
                break;
            case R.id.setting_record_item_view_permission_check:
                fragment = new SettingPermissionFragment();
                break;
            default:
                return;
        }
        startFragment(fragment);
    }

    @Override
    public void onChanged(String uri) {
        // Only this exact CALENDAR uri triggers a refresh; notifications for any other uri are
        // ignored.
        if (uri.equals("content://com.lorveno.project.db/CALENDAR/")){
            refreshState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // refreshState runs before super.onResume, so the rows match the database each time the
        // fragment comes back to the foreground.
        refreshState();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from touching the button and calling refreshState after the
        // fragment is destroyed.
        if(uploadTimer != null)
            uploadTimer.cancel();
        DBCalendar.unregisterObserver(this);
        super.onDestroy();
    }
}
