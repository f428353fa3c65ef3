/*
 * Shows a settings screen that lists the app's permissions. Each permission is a row with a
 * right-aligned status label and a chevron, and tapping a row sends the user to the matching
 * system screen. initView builds every row in its own section and lists the file-management row
 * only on Android 11 (API R) or later. onClick routes runtime permissions to the app's system
 * detail page, call recording through a confirmation dialog to a recording-settings intent, and
 * file management to ManageExternalDialog. On each resume, refreshPermissionStatus rewrites the
 * labels, so they reflect changes made on those screens.
 */
package com.lorveno.project.fragment.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.belvavio.apps.client.ui.dialog.ManageExternalDialog;
import com.belvavio.apps.utils.SystemUtils;

public class SettingPermissionFragment extends BasicFragment {

    /**
     * Status labels used as each row's custom accessory. initView creates them and
     * refreshPermissionStatus rewrites them on every resume, so initView must have run first.
     */
    TextView storageStatus;
    TextView cameraStatus;
    TextView phoneStateStatus;
    TextView callLogStatus;
    TextView autoRecordStatus;
    TextView contactsStatus;
    TextView calendarStatus;
    TextView manageStorageStatus;

    /**
     * Every section is added to this list, so it must be bound before initView runs.
     */
    @BindView(R.id.setting_permission_group_list_view)
    RUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_permission;
    }

    @Override
    protected void initListeners() {
        // Shows the description that YHDataManager returns for this fragment's class. Row clicks
        // are wired in initView instead.
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected void initView() {
        // Each row is created vertical with no accessory, then switched to horizontal with a
        // custom accessory so the status label sits at the right end. The id set on each row is
        // the value onClick switches on.
        RUICommonListItemView storageItem = mGroupListView.createItemView(null,
                "读写手机存储", "用于发送图片、保存图片到系统相册等", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        storageItem.setId(R.id.setting_permission_storage);
        storageItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        storageItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        storageStatus = createAccessoryText();
        storageItem.addAccessoryCustomView(storageStatus);

        RUICommonListItemView cameraItem = mGroupListView.createItemView(null,
                "相机", "用于拍摄照片和视频等", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        cameraItem.setId(R.id.setting_permission_camera);
        cameraItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        cameraItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        cameraStatus = createAccessoryText();
        cameraItem.addAccessoryCustomView(cameraStatus);

        RUICommonListItemView phoneStateItem = mGroupListView.createItemView(null,
                "手机状态", "读取设备相关信息", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        phoneStateItem.setId(R.id.setting_permission_phone_state);
        phoneStateItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        phoneStateItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        phoneStateStatus = createAccessoryText();
        phoneStateItem.addAccessoryCustomView(phoneStateStatus);

        RUICommonListItemView callLogItem = mGroupListView.createItemView(null,
                "通话记录", "用于保存外呼记录等", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        callLogItem.setId(R.id.setting_permission_call_log);
        callLogItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        callLogItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        callLogStatus = createAccessoryText();
        callLogItem.addAccessoryCustomView(callLogStatus);

        RUICommonListItemView contactsItem = mGroupListView.createItemView(null,
                "手机通讯录", "用于将通讯录中的联系人添加为客户", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        contactsItem.setId(R.id.setting_permission_contacts);
        contactsItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        contactsItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        contactsStatus = createAccessoryText();
        contactsItem.addAccessoryCustomView(contactsStatus);

        RUICommonListItemView calendarItem = mGroupListView.createItemView(null,
                "日历", "用于将日程消息添加到系统日历中等", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        calendarItem.setId(R.id.setting_permission_calendar);
        calendarItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        calendarItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        calendarStatus = createAccessoryText();
        calendarItem.addAccessoryCustomView(calendarStatus);

        // Unlike the rows above, this row's status comes from the stored auto-record preference,
        // not from a runtime permission check.
        RUICommonListItemView recordItem = mGroupListView.createItemView(null,
                "通话录音", "用于打电话时,手机自动进行录音", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        recordItem.setId(R.id.setting_permission_call_record);
        recordItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        recordItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        autoRecordStatus = createAccessoryText();
        recordItem.addAccessoryCustomView(autoRecordStatus);

        // The file-management row and its label are always created, so manageStorageStatus is
        // never null, even when the row is not shown.
        RUICommonListItemView manageStorageItem = mGroupListView.createItemView(null,
                "文件管理", "实现通话录音备份", RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
        manageStorageItem.setId(R.id.setting_permission_manage_external_storage);
        manageStorageItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        manageStorageItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        manageStorageStatus = createAccessoryText();
        manageStorageItem.addAccessoryCustomView(manageStorageStatus);

        // Each row goes into its own section, so the rows are drawn as separate groups. Passing
        // this makes this fragment's onClick handle the row's clicks.
        RUIGroupListView.newSection(getContext())
                .addItemView(storageItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(cameraItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(phoneStateItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(callLogItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(contactsItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(calendarItem, this)
                .addTo(mGroupListView);

        RUIGroupListView.newSection(getContext())
                .addItemView(recordItem, this)
                .addTo(mGroupListView);

        // Below API R this row is never attached to the list, so it cannot be clicked there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            RUIGroupListView.newSection(getContext())
                    .addItemView(manageStorageItem, this)
                    .addTo(mGroupListView);
        }
    }

    /**
     * Nothing is loaded here; the status labels are filled by refreshPermissionStatus from
     * onResume.
     */
    @Override
    protected void initData() {

    }

    /**
     * Builds one status label: full-width, right-aligned, gray 13dp text with the theme's chevron
     * drawable on its right.
     */
    private TextView createAccessoryText() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.RIGHT);
        textView.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_5));
        // The size is converted to pixels and set with COMPLEX_UNIT_PX, so it is not scaled a
        // second time as sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIDisplayHelper.dp2px(getContext(), 13));
        Drawable drawable = RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_common_list_item_chevron);
        // setCompoundDrawables uses the drawable's current bounds, so without these bounds the
        // chevron would draw at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // The seven ids in the first branch share one action: opening the app's system detail
        // page, where any of these permissions can be toggled.
        switch (v.getId()) {
            case R.id.setting_permission_storage:
            case R.id.setting_permission_calendar:
            case R.id.setting_permission_call_log:
            case R.id.setting_permission_camera:
            case R.id.setting_permission_contacts:
            case R.id.setting_permission_call:
            case R.id.setting_permission_phone_state: {
                PermissionUtils.infoAppDetailSetting(getActivity());
            }
            break;
            // Call recording has no runtime permission to request, so a dialog explains the need,
            // and its second action tries a recording-settings intent from SystemUtils.
            case R.id.setting_permission_call_record: {
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("需开启系统通话自动录音权限")
                        .addAction("暂不开启", new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "去开启", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            // The prompt is dismissed first, so it is gone whether the settings
                            // screen opens or the fallback dialog appears.
                            dialog.dismiss();
                            try {
                                Intent intent;
                                intent = SystemUtils.INSTANCE.getAutoRecordingSettingIntent();
                                // resolveActivity returns null when no installed activity handles
                                // the intent. The stored auto-record flag is then cleared, and the
                                // user is told to enable recording by hand.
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
                                    // The stored flag shown as this row's status is set to true
                                    // once the settings screen can be opened, before the user does
                                    // anything there.
                                    GlobalPreference.getInstance(getContext()).setAutoRecord(true);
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
                        })
                        .create().show();
            }
            break;
            case R.id.setting_permission_manage_external_storage: {
                // ManageExternalDialog takes over the file-management row; its status label is
                // only blanked, never checked.
                new ManageExternalDialog(getContext()).show();
            }
            break;
        }
        // super.onClick runs after every branch, including ids not matched above.
        super.onClick(v);
    }

    /**
     * Sets each label to the allowed or not-allowed text. Five runtime permissions plus phone
     * state are checked through PermissionUtils.checkPermission, and call recording reads the
     * GlobalPreference flag. On API R and later the file-management label is cleared; below that
     * it keeps its empty initial text.
     */
    private void refreshPermissionStatus() {
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageStatus.setText("允许");
        } else {
            storageStatus.setText("不允许");
        }
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.CAMERA)) {
            cameraStatus.setText("允许");
        } else {
            cameraStatus.setText("不允许");
        }
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_CALL_LOG)) {
            callLogStatus.setText("允许");
        } else {
            callLogStatus.setText("不允许");
        }
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_CONTACTS)) {
            contactsStatus.setText("允许");
        } else {
            contactsStatus.setText("不允许");
        }
        if (PermissionUtils.checkPermission(getContext(), Manifest.permission.WRITE_CALENDAR)) {
            calendarStatus.setText("允许");
        } else {
            calendarStatus.setText("不允许");
        }
        boolean autoRecord = GlobalPreference.getInstance(getContext()).getAutoRecord();
        if (autoRecord) {
            autoRecordStatus.setText("允许");
        } else {
            autoRecordStatus.setText("不允许");
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            manageStorageStatus.setText("");
        }
        if(PermissionUtils.checkPermission(getContext(), Manifest.permission.READ_PHONE_STATE)) {
            phoneStateStatus.setText("允许");
        } else {
            phoneStateStatus.setText("不允许");
        }
    }

    @Override
    public void onResume() {
        // Refreshing here updates the labels each time the fragment comes back to the foreground,
        // for example after the user returns from the app detail page or the recording settings.
        refreshPermissionStatus();
        super.onResume();
    }
}
