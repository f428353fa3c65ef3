/*
 * Builds and runs the communications settings screen, a grouped list of rows whose switches and
 * pickers read and write GlobalPreference directly. initView creates every row but adds only those
 * allowed by the isJK, exOem and CRM flags and by how many call-capable SIM accounts
 * loadPhoneAccounts found. onClick either edits a value in place with a dialog or bottom sheet, or
 * falls through to open a sub-settings fragment. The stored call type is the shared state:
 * onResume and the login-success message first fall it back to 1 when its setup is gone, then
 * updateNumberItem and getCallTypeTitle redraw the number, dial-type, transfer and SIM-slot rows
 * from it. Background work runs through RxJava or the HTTP helper: record cleanup, crash-log
 * upload, AXB number clearing, ring-list fetches and a one-minute sync cooldown shown on a
 * countdown button.
 */
package com.lorveno.project.fragment.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneBindFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneHudadaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneRoamFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneShiYuFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoFragment;
import com.lorveno.project.logic.bean.RecordConfig;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.view.YHEditTextDialog;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.db.DBProvider;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Nearly every row is created in initView, so any method that reads the row fields below,
 * including onResume, needs initView to have run first.
 */
public class SettingCommunicationsFragment extends BasicFragment {

    /**
     * Fixed when the fragment is constructed. When true, initView hides the transfer hint and
     * leaves out most optional rows and sections.
     */
    private final boolean exOem = YHConfig.OEM.equals("EX");
    @BindView(R.id.setting_communications_group1)
    RUIGroupListView mGroupListView1;
    @BindView(R.id.setting_transfer_hint)
    TextView transferHint;
    /**
     * These row fields stay null until initView creates them. onResume, updateNumberItem,
     * getCallTypeTitle and the dialog callbacks dereference them.
     */
    private RUICommonListItemView areaCodeItem;
    private RUICommonListItemView slotTypeItem;
    private RUICommonListItemView dialTypeItem;
    private RUICommonListItemView numberItem;
    private RUICommonListItemView prefixItem;
    private RUICommonListItemView suffixItem;
    private RUICommonListItemView transferItem;
    private RUICommonListItemView autoSlotItem;

    /**
     * Only created in the non-isJK layout. setSyncButtonColor and startSyncCountdown both use it,
     * and both are only reached from that branch.
     */
    RUIRoundButton syncButton;
    YHEditTextDialog editDialog;
    /**
     * The running cooldown timer, if any. It is cancelled in onDestroy so its ticks stop touching
     * syncButton.
     */
    CountDownTimer syncTimer;

    /**
     * Call-capable SIM accounts from TelecomManager. Stays null below API 23 or when
     * READ_PHONE_STATE was not granted when the view was built. Every SIM-slot row is shown only
     * when this list has exactly two entries.
     */
    private List<PhoneAccountHandle> phoneAccounts;

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCommunicationsFragment.class));
    }

    @Override
    public void onClick(View view) {
        RUIFragment fragment;
        switch (view.getId()) {
            case R.id.setting_communications_area_code:
                // The int passed to showEditDialog picks both the input rules and the preference
                // that is written: 1 is the area code, 2 the dial prefix, 3 the dial suffix.
                showEditDialog("设置本地区号", "输入本地区号", GlobalPreference.getInstance(getContext()).getCallAreaCode(), 1);
                return;
            case R.id.setting_communications_prefix_edit:
                showEditDialog("设置拨号前缀", "输入拨号前缀", GlobalPreference.getInstance(getContext()).getDialPrefix(), 2);
                return;

            case R.id.setting_transferset:
                // Uses the same request code, 29, as initView uses for this permission. When
                // checkPermissions returns false the screen stays where it is.
                if (checkPermissions(29, new String[]{Manifest.permission.READ_PHONE_STATE})) {
                    fragment = new SettingTransferFragment();
                } else {
                    return;
                }
                break;
            case R.id.setting_communications_suffix_edit:
                showEditDialog("设置拨号后缀", "输入拨号后缀", GlobalPreference.getInstance(getContext()).getDialSuffix(), 3);
                return;
            case R.id.setting_communications_type:
                // Each option's tag is the call-type number that the choice stores, so the list
                // reflects which setups the preferences report. Direct dialing (tag 1) is always
                // offered.
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem(getString(R.string.setting_communications_directdialing), "1");
                if (GlobalPreference.getInstance(getContext()).isMultiNumber()) {
                    builder.addItem(getString(R.string.setting_multi_number), "2");
                }
                if (GlobalPreference.getInstance(getContext()).isCloudPhoneCompanyCall()) {
                    builder.addItem(getString(R.string.enterprise_dial), "3");
                }
                if (GlobalPreference.getInstance(getContext()).isCloudPhonePersonalCall()) {
                    builder.addItem(getString(R.string.personal_dial), "4");
                }
                // SIP (5) needs both the open_sip resource flag and at least one SIP account, the
                // same pair that resetUnavailableCallType checks for type 5.
                if (getResources().getBoolean(R.bool.open_sip) && YHConfig.getSipAccountSize(getContext()) > 0) {
                    builder.addItem(getString(R.string.sip_dial), "5");
                }
                // Type 6 is listed only when its assign value is neither empty nor the string "0".
                String cloudPhoneRoamAssign = GlobalPreference.getInstance(getContext()).getCloudPhoneRoamAssign();
                if (!StringUtils.isEmpty(cloudPhoneRoamAssign) && !"0".equals(cloudPhoneRoamAssign)) {
                    builder.addItem(getString(R.string.cloud_phone_roam), "6");
                }
                if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign())) {
                    builder.addItem(getString(R.string.cloud_phone_hudada), "7");
                }
                if (GlobalPreference.getInstance(getContext()).isCloudPhoneShiYuConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_shiyu), "8");
                }
                if (GlobalPreference.getInstance(getContext()).isCloudPhoneJiuHuaConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_jiuhua), "9");
                }

                if (GlobalPreference.getInstance(getContext()).isCloudPhoneZhiBoConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_zhibo), "10");
                }

                // Type 11 needs its config flag and a sub-type of 1. The number-row click checks
                // the same pair again before opening its screen.
                if (GlobalPreference.getInstance(getContext()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongType() == 1) {
                    builder.addItem(getString(R.string.cloud_phone_yitong), "11");
                }

                if (GlobalPreference.getInstance(getContext()).isCloudPhoneZhenHongConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_zhenhong), "12");
                }

                if (GlobalPreference.getInstance(getContext()).isCloudPhoneAoFaConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_aofa), "13");
                }

                if (GlobalPreference.getInstance(getContext()).isCloudPhoneLCConfig()) {
                    builder.addItem(getString(R.string.cloud_phone_lc), "14");
                }
                // Extra rows from the local dial-cloud table are offered only when both assigns
                // and xPhone are set, the same test resetUnavailableCallType applies in its
                // default branch. Each tag is the row's call type plus 5, so a row with call type
                // 10 is stored as 15 and is later handled by the default branches of the switches
                // below.
                List<DialCloud> dialCloudList = DBOther.getInstance().queryDialCloudList();
                if (dialCloudList != null) {
                    for (DialCloud dialCloud : dialCloudList) {
                        if (!StringUtils.isEmpty(dialCloud.getAssigns()) && !StringUtils.isEmpty(dialCloud.getxPhone())) {
                            builder.addItem(dialCloud.getName(), (dialCloud.getCallType() + 5) + "");
                        }
                    }
                }
                // Dismisses first, then saves the chosen type and redraws the rows at once instead
                // of waiting for the next onResume.
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    int type = StringUtils.stringToInt(tag);
                    // Choosing SIP asks for the four SIP-related permissions with request code 27.
                    // If they are not all granted, the listener returns before saving, so the
                    // previous call type is kept.
                    if (type == 5) {
                        if (!checkPermissions(27, Manifest.permission.USE_SIP, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                            return;
                        }
                    }
                    GlobalPreference.getInstance(getContext()).setCallType(type);
                    updateNumberItem(type);
                    // Types 12 and 13 also fetch a ring list. The server type is the call type
                    // minus 5, so 12 becomes 7 and 13 becomes 8, the two values loadCloudPhoneRing
                    // maps to ring preferences.
                    if (type == 12) {
                        loadCloudPhoneRing(type - 5);
                    } else if (type == 13) {
                        loadCloudPhoneRing(type - 5);
                    }
                }).build().show();
                return;
            // Any other view id does nothing. Case order inside a switch does not affect matching,
            // so the cases written below this default still match.
            default:
                return;
            case R.id.setting_communications_number:
                // Opens a different setup screen for each stored call type. The default branch
                // covers types 1, 3, 4 and every dial-cloud type, and passes the call type to the
                // assign screen under "Type".
                switch (GlobalPreference.getInstance(getContext()).getCallType()) {
                    case 2:
                        fragment = new SettingMultiNumberFragment();
                        break;
                    default: {
                        fragment = new SettingCloudPhoneAssignFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", GlobalPreference.getInstance(getContext()).getCallType());
                        fragment.setArguments(bundle);
                        break;
                    }
                    // Opening the SIP screen needs the same four permissions as picking SIP.
                    // Without them nothing opens.
                    case 5:
                        if (checkPermissions(27, Manifest.permission.USE_SIP, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                            fragment = YHConfig.getSipFragment();
                            break;
                        } else {
                            return;
                        }
                    case 6:
                        fragment = new SettingCloudPhoneRoamFragment();
                        break;
                    case 7:
                        fragment = new SettingCloudPhoneHudadaFragment();
                        break;
                    case 8:
                        fragment = new SettingCloudPhoneShiYuFragment();
                        break;
                    case 9:
                        fragment = new SettingCloudPhoneJiuHuaFragment();
                        break;
                    case 10:
                        fragment = new SettingCloudPhoneZhiBoFragment();
                        break;
                    // Types 11 to 13 open the bind screen with its own numbering: 11 passes 6, 12
                    // passes 7 and 13 passes 8. Each opens only while the matching config flag
                    // still holds; otherwise the click is ignored.
                    case 11: {
                        if (GlobalPreference.getInstance(getContext()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongType() == 1) {
                            fragment = new SettingCloudPhoneBindFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("Type", 6);
                            fragment.setArguments(bundle);
                            break;
                        } else {
                            return;
                        }
                    }
                    case 12: {
                        if (GlobalPreference.getInstance(getContext()).isCloudPhoneZhenHongConfig()) {
                            fragment = new SettingCloudPhoneBindFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("Type", 7);
                            fragment.setArguments(bundle);
                            break;
                        } else {
                            return;
                        }
                    }
                    case 13: {
                        if (GlobalPreference.getInstance(getContext()).isCloudPhoneAoFaConfig()) {
                            fragment = new SettingCloudPhoneBindFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("Type", 8);
                            fragment.setArguments(bundle);
                            break;
                        } else {
                            return;
                        }
                    }
                    // Type 14 goes to the assign screen like the default branch, but only while
                    // its config flag is set.
                    case 14: {
                        if (GlobalPreference.getInstance(getContext()).isCloudPhoneLCConfig()) {
                            fragment = new SettingCloudPhoneAssignFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("Type", 14);
                            fragment.setArguments(bundle);
                            break;
                        } else {
                            return;
                        }
                    }
                }
                break;
            // Deleting recordings needs permission to write external storage (request code 25).
            // Without it, only a hint is shown.
            case R.id.setting_cleanfile:
                if (PermissionUtils.getPermission(getBaseFragmentActivity(), 25, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new RUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(R.string.setting_eliminate_dialog)
                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            })
                            .addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                    // There are two routes. A user-set record route is deleted
                                    // directly. Otherwise the route comes from
                                    // RecentContactsUtils, and a null config emits false so that
                                    // the "no record route" hint is shown.
                                    Flowable<Boolean> flowable = null;
                                    if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
                                        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.hint_delete_ing));
                                        // File deletion runs on the io scheduler, and the result
                                        // is delivered on the main thread, where the dialog, toast
                                        // and preference are touched.
                                        flowable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                                                FileAccessor.delFileForRoute(getContext(), GlobalPreference.getInstance(getContext()).getRecordRoute());
                                                e.onNext(true);
                                            }
                                        }, BackpressureStrategy.BUFFER)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread());
                                        addDisposable(flowable.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean b) throws Exception {
                                                DialogTool.getInstance().disMiss();
                                                showMsg(R.string.hint_delete_success);
                                                // initView shows this stored time under the clean
                                                // row the next time the screen is built.
                                                GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                            }
                                        }));
                                    } else {
                                        flowable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                                                // A null config means no record folder could be
                                                // resolved, so nothing is deleted and the emitted
                                                // false later selects the error hint.
                                                RecordConfig recordConfig = RecentContactsUtils.getInstance().getRecordMediaRecrod(getContext());
                                                if (recordConfig == null) {
                                                    e.onNext(false);
                                                } else {
                                                    FileAccessor.delFileForRoute(getContext(), recordConfig.url);
                                                    e.onNext(true);
                                                }
                                            }
                                        }, BackpressureStrategy.BUFFER)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread());
                                        addDisposable(flowable.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean b) throws Exception {
                                                DialogTool.getInstance().disMiss();
                                                // This branch also clears the "CIO/crach/" route on
                                                // the main thread, whether or not a record route was
                                                // found.
                                                FileAccessor.delFileForRoute(getContext(), "CIO/crach/");
                                                if (b) {
                                                    showMsg(R.string.hint_delete_success);
                                                    GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                                } else {
                                                    showMsg(R.string.hint_error_not_record_route);
                                                }
                                            }
                                        }));
                                    }

                                }
                            })
                            .create().show();
                } else {
                    // Reached when PermissionUtils.getPermission returns false. No dialog is shown
                    // in that case.
                    showMsg(R.string.hint_permission_write_external);
                }
                return;
            case R.id.setting_recordset:
                fragment = new SettingRecordFragment();
                break;
            case R.id.setting_uplog:
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle(R.string.setting_uplog)
                        .setMessage(NetworkUtil.isWifi(getActivity()) ? R.string.setting_uplog_content : R.string.setting_uplog_log_g)
                        .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Only exceptions thrown synchronously by updateLogFile land here
                                // and are printed. Upload errors are reported by its own error
                                // consumer.
                                try {
                                    updateLogFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create().show();
                return;
            case R.id.setting_slot_type:
                // Position 0 is a fixed default-card entry with an empty tag, and entry i+1 shows
                // account i. The list is non-null here because initView adds this row only when
                // phoneAccounts has exactly two entries.
                RUIBottomSheet.BottomListSheetBuilder builderBottomListSheetBuilder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builderBottomListSheetBuilder.addItem(getString(R.string.setting_slot_card_de), "");
                for (int i = 0; i < phoneAccounts.size(); i++) {
                    builderBottomListSheetBuilder.addItem("卡" + (i + 1) + "(" + phoneAccounts.get(i).getId() + ")", i + "");
                }
                builderBottomListSheetBuilder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        // The handler uses position, not the tag, so account index is position -
                        // 1. With two SIMs, tapping the third entry picks account 1 and stores its
                        // id.
                        if (position == 0) {
                            // An empty automatic card stands for the default card, and the
                            // auto-slot switch is hidden with it.
                            GlobalPreference.getInstance(getContext()).setAutomaticCard("");
                            slotTypeItem.setDetailText(getString(R.string.setting_slot_card_de));
                            if (autoSlotItem.getVisibility() == View.VISIBLE) {
                                autoSlotItem.setVisibility(View.GONE);
                            }
                        } else {
                            slotTypeItem.setDetailText("卡" + position + "(" + phoneAccounts.get(position - 1).getId() + ")");
                            GlobalPreference.getInstance(getContext()).setAutomaticCard(phoneAccounts.get(position - 1).getId());
                            // Picking a specific card shows the auto-slot switch again, but only
                            // while the call type is 1.
                            if (GlobalPreference.getInstance(getContext()).getCallType() == 1) {
                                autoSlotItem.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }).build().show();
                return;
        }
        startFragment(fragment);
    }

    /**
     * The dialog is kept in editDialog so the OK lambda can read the typed text, and each call
     * replaces it. Type 1 (area code) accepts digits only, up to 6 characters. Types 2 and 3 use
     * phone input up to 11 characters. On OK the text is saved under the preference chosen by type
     * and shown on the matching row. An empty area code shows its prompt text instead of a blank.
     */
    private void showEditDialog(String title, String hind, String content, int type) {
        editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                .setHint(hind).setEditText(content)
                .setInputType(type == 1 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_PHONE)
                .setInputLength(type == 1 ? 6 : 11)
                .setTitle(title)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    dialog.dismiss();
                    String temp = editDialog.getEditText().getText().toString();
                    switch (type) {
                        case 1:
                            GlobalPreference.getInstance(getContext()).setCallAreaCode(temp);
                            areaCodeItem.setDetailText(StringUtils.isEmpty(temp) ? " 设置本地区号" : temp);
                            break;
                        case 2:
                            GlobalPreference.getInstance(getContext()).setDialPrefix(temp);
                            prefixItem.setDetailText(temp);
                            break;
                        case 3:
                            GlobalPreference.getInstance(getContext()).setDialSuffix(temp);
                            suffixItem.setDetailText(temp);
                            break;
                    }
                });
        // The keyboard is raised on the edit text only after the dialog has been shown.
        editDialog.create(R.style.RUI_Dialog).show();
        RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
    }

    @Override
    protected void processMessage(final Message msg) {
        try {
            switch (msg.what) {
                case GlobalMessageType.LOGIN.LOGINSUCCESS:
                    resetUnavailableCallType(GlobalPreference.getInstance(getContext()).getCallType());
                    updateNumberItem(GlobalPreference.getInstance(getContext()).getCallType());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initView() {

        // Without READ_PHONE_STATE, phoneAccounts stays null, which keeps every SIM-slot row off
        // the screen.
        if (checkPermissions(29, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            loadPhoneAccounts();
        }

        if (exOem || GlobalProfile.isJK) {
            // The transfer hint is hidden for exOem and for isJK, the two layouts that never add a
            // transfer section.
            transferHint.setVisibility(View.GONE);
        }

        areaCodeItem = mGroupListView1.createItemView(getString(R.string.setting_communications_areacode));
        areaCodeItem.setId(R.id.setting_communications_area_code);
        areaCodeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        areaCodeItem.setOrientation(RUICommonListItemView.VERTICAL);
        String areaCode = GlobalPreference.getInstance(getContext()).getCallAreaCode();
        areaCodeItem.setDetailText(StringUtils.isEmpty(areaCode) ? "输入本地区号" : areaCode);

        // Kept local: its switch only writes the non-local flag, and nothing else in this class
        // reads it.
        final RUICommonListItemView callItem = mGroupListView1.createItemView(getString(R.string.setting_communications_dialzero));
        callItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        callItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isNonLocalPhone());
        callItem.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setNonLocalPhone(isChecked);
        });

        dialTypeItem = mGroupListView1.createItemView("设置拨号方式");
        dialTypeItem.setId(R.id.setting_communications_type);
        dialTypeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Starts hidden with an empty title. updateNumberItem sets its title, detail and
        // visibility once the call type is known.
        numberItem = mGroupListView1.createItemView("");
        numberItem.setId(R.id.setting_communications_number);
        numberItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        numberItem.setVisibility(View.GONE);

        autoSlotItem = mGroupListView1.createItemView(getString(R.string.setting_slot_auto));
        autoSlotItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        autoSlotItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // This switch only saves its flag. Whether the row is visible is decided by the slot
        // picker, onResume and getCallTypeTitle.
        autoSlotItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getAutomaticSlot());
        autoSlotItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                GlobalPreference.getInstance(getContext()).setAutomaticSlot(b);
            }
        });

        slotTypeItem = mGroupListView1.createItemView(getString(R.string.setting_slot_type));
        slotTypeItem.setId(R.id.setting_slot_type);
        slotTypeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        slotTypeItem.setOrientation(RUICommonListItemView.VERTICAL);

        // Its visibility is later limited to call type 1 by updateNumberItem.
        transferItem = mGroupListView1.createItemView(getString(R.string.setting_transfer));
        transferItem.setId(R.id.setting_transferset);
        transferItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);


        final RUICommonListItemView record = mGroupListView1.createItemView(getString(R.string.setting_record_check));
        record.setOrientation(RUICommonListItemView.HORIZONTAL);
        record.setDetailText(getString(R.string.setting_record_check_note));
        record.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // Switching call-log reading either way also resets both record time marks to now.
        record.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isReadCallLog());
        record.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setReadCallLog(isChecked);
                GlobalPreference.getInstance(getContext()).setRecordMaxTime(System.currentTimeMillis());
                GlobalPreference.getInstance(getContext()).setRecordOpenMaxTime(System.currentTimeMillis());
            }
        });
        final RUICommonListItemView autoSend = mGroupListView1.createItemView(getString(R.string.auto_send_sms));
        autoSend.setOrientation(RUICommonListItemView.HORIZONTAL);
        autoSend.setDetailText(getString(R.string.setting_sms_hint));
        autoSend.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        autoSend.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getAutomaticSms(true));
        autoSend.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setAutomaticSms(isChecked);
            }
        });

        final RUICommonListItemView callShowItem = mGroupListView1.createItemView(getString(R.string.set_call_show));
        callShowItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        callShowItem.setDetailText(getString(R.string.set_call_show_hint));
        callShowItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        callShowItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isCallShow());
        callShowItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning call popups on needs the draw-over-other-apps permission. Without it,
                // the switch is set back to off, which re-enters this listener with false and
                // saves false. A dialog then offers the system overlay-permission screen, and the
                // user must turn the switch on again after granting.
                if (isChecked) {
                    if (!Settings.canDrawOverlays(getContext())) {
                        buttonView.setChecked(false);
                        new RUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle("操作提示")
                                .setMessage("注意：使用来去电弹屏功能需要设置“显示在其他应用的上层”才可以使用")
                                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .addAction(0, "去授权", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        // Opens the system screen for the overlay permission. The
                                        // switch is not updated when the user returns.
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                        startActivity(intent);
                                    }
                                })
                                .create().show();
                        return;
                    } else {
                        GlobalPreference.getInstance(getContext()).setCallShow(true);
                    }
                } else {
                    GlobalPreference.getInstance(getContext()).setCallShow(false);
                }
            }
        });
        final RUICommonListItemView recordSet = mGroupListView1.createItemView(getString(R.string.setting_recording));
        recordSet.setId(R.id.setting_recordset);
        recordSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        final RUICommonListItemView clean = mGroupListView1.createItemView(getString(R.string.setting_eliminate));
        clean.setId(R.id.setting_cleanfile);
        clean.setOrientation(RUICommonListItemView.VERTICAL);
        // When no cleanup time is stored (0), the clean row gets no detail text.
        if (GlobalPreference.getInstance(getContext()).getRecordEliminateTime() != 0) {
            clean.setDetailText(getString(R.string.setting_eliminate_hint) + DateUtil.parseStringByTimeMilles2(GlobalPreference.getInstance(getContext().getApplicationContext()).getRecordEliminateTime()));
        }
        final RUICommonListItemView upLog = mGroupListView1.createItemView(getString(R.string.setting_uplog));
        upLog.setId(R.id.setting_uplog);
        // crmMode requires a non-personal user with CRM on. It gates the slot picker, call popup,
        // auto-slot, recording settings, cleanup and auto-dial rows.
        boolean crmMode = !getUserTypePersonal() && GlobalPreference.getInstance(getContext()).getOpenCRM();
        prefixItem = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_prefix));
        prefixItem.setId(R.id.setting_communications_prefix_edit);
        prefixItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        prefixItem.setOrientation(RUICommonListItemView.VERTICAL);
        prefixItem.setDetailText(GlobalPreference.getInstance(getContext()).getDialPrefix());

        final RUICommonListItemView prefixSet = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_set));
        prefixSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        prefixSet.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getDialPreFixSet());
        // The prefix row is shown only while this switch is on. The same rule is applied from
        // preferences before the sections are added.
        prefixSet.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setDialPreFixSet(isChecked);
            prefixItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        suffixItem = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_suffix));
        suffixItem.setId(R.id.setting_communications_suffix_edit);
        suffixItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        suffixItem.setOrientation(RUICommonListItemView.VERTICAL);
        suffixItem.setDetailText(GlobalPreference.getInstance(getContext()).getDialSuffix());
        final RUICommonListItemView suffixSet = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_suf_set));
        suffixSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        suffixSet.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getDialSufFixSet());
        // Mirrors the prefix switch: the suffix row is visible only while this switch is on.
        suffixSet.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setDialSufFixSet(isChecked);
            suffixItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        final RUICommonListItemView socketSet = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_socket));
        socketSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        socketSet.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getSocketError());
        socketSet.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setSocketError(isChecked);
        });

        final RUICommonListItemView vis = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_vis));
        vis.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        vis.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getDialVis());
        // Enabling this shows a notice about the dial-pad history limit. Disabling it only saves
        // the flag.
        vis.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setDialVis(isChecked);
            if (isChecked) {
                new RUIDialog.MessageDialogBuilder(getContext())
                        .setMessage("开启后拨号盘通话记录只显示最近20条")
                        .addAction(R.string.ok, (dialog, index) -> dialog.dismiss())
                        .create().show();
            }
        });

        final RUICommonListItemView autoReceiveSet = mGroupListView1.createItemView(getString(R.string.setting_communications_auto_receive));
        autoReceiveSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        autoReceiveSet.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isAutoReceive());
        autoReceiveSet.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setAutoReceive(isChecked);
        });

        final RUICommonListItemView dialAudio = mGroupListView1.createItemView(getString(R.string.setting_communications_dial_audio));
        dialAudio.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        dialAudio.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isOpenDialAudio());
        dialAudio.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setOpenDialAudio(isChecked);
        });

        final RUICommonListItemView autoDailSet = mGroupListView1.createItemView(getString(R.string.setting_communications_auto_dial));
        autoDailSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        autoDailSet.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getWxAutoDial());
        autoDailSet.getSwitch().setOnCheckedChangeListener((compoundButton, isChecked) -> {
            GlobalPreference.getInstance(getContext()).setWxAutoDial(isChecked);
        });

        // Applied before the sections are added, so the prefix and suffix rows start out hidden
        // when their switches are off.
        if (!GlobalPreference.getInstance(getContext()).getDialPreFixSet())
            prefixItem.setVisibility(View.GONE);
        if (!GlobalPreference.getInstance(getContext()).getDialSufFixSet())
            suffixItem.setVisibility(View.GONE);

        RUIGroupListView.Section section;
        // The isJK layout has only the dial-type and number rows. No sync button is created in it,
        // so startSyncCountdown and setSyncButtonColor must not be reached in this layout.
        if (GlobalProfile.isJK) {
            section = RUIGroupListView.newSection(getContext()).addItemView(dialTypeItem, this).addItemView(numberItem, this);
        } else {
            RUIGroupListView.Section section1 = RUIGroupListView.newSection(getContext()).addItemView(areaCodeItem, this).addItemView(callItem, null);
            // The slot picker needs all of: not exOem, crmMode, and exactly two SIM accounts.
            if (!exOem && crmMode && phoneAccounts != null && phoneAccounts.size() == 2) {
                section1.addItemView(slotTypeItem, this);
            }
            section1.addTo(mGroupListView1);

            // exOem has no dial-type or number rows. The call-type redraws still update those rows
            // off-screen.
            if (!exOem) {
                RUIGroupListView.newSection(getContext()).addItemView(dialTypeItem, this).addItemView(numberItem, this).addTo(mGroupListView1);
            }

            // The transfer section needs the transfer preference, CRM on, not exOem and not a Mi
            // phone.
            if (!exOem && GlobalPreference.getInstance(getContext()).getTransferSet() && GlobalPreference.getInstance(getContext()).getOpenCRM() == true && !YHConfig.isMiPhone()) {
                RUIGroupListView.newSection(getContext()).addItemView(transferItem, this).addTo(mGroupListView1);
            }

            // section2 can end up empty, for example with exOem and no crmMode, but it is still
            // added.
            RUIGroupListView.Section section2 = RUIGroupListView.newSection(getContext());
            if (!exOem) {
                section2.addItemView(record, this).addItemView(autoSend, this);
            }
            // For exOem with crmMode, only the recording settings row is added here.
            if (crmMode) {
                if (!exOem) {
                    section2.addItemView(callShowItem, this);
                    if (phoneAccounts != null && phoneAccounts.size() == 2) {
                        section2.addItemView(autoSlotItem, this);
                    }
                }
                section2.addItemView(recordSet, this);

            }
            section2.addTo(mGroupListView1);

            // The prefix and suffix rows always appear here. exOem drops the socket and dial-list
            // switches, and auto-receive also needs its permission preference.
            RUIGroupListView.Section section3 = RUIGroupListView.newSection(getContext());
            section3.addItemView(prefixSet, null).addItemView(prefixItem, this).addItemView(suffixSet, null).addItemView(suffixItem, this);
            if (!exOem) {
                section3.addItemView(socketSet, null);
                section3.addItemView(vis, null);
            }
            if (!exOem && GlobalPreference.getInstance(getContext()).isAutoReceiveJurisdiction()) {
                section3.addItemView(autoReceiveSet, null);
            }
            section3.addItemView(dialAudio, null);
            section3.addTo(mGroupListView1);
            // The auto-dial switch gets a section of its own, and only when not exOem and in
            // crmMode.
            if (!exOem && crmMode) {
                RUIGroupListView.newSection(getContext()).addItemView(autoDailSet, null).addTo(mGroupListView1);
            }


            // The last section is filled here but added only after the if/else, through section,
            // which the isJK branch also sets.
            RUIGroupListView.Section section6 = RUIGroupListView.newSection(getContext());

            final RUICommonListItemView syncItem = mGroupListView1.createItemView(getString(R.string.setting_set_synchro));
            syncItem.setOrientation(RUICommonListItemView.HORIZONTAL);
            syncItem.setDetailText(getString(R.string.setting_set_synchro_hint));
            syncItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);

            syncButton = new RUIRoundButton(getContext());
            // Sizes are converted from dp, so the button is 65×30 dp with 13 dp text and 3 dp
            // padding on any screen density.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(RUIDisplayHelper.dp2px(getContext(), 65), RUIDisplayHelper.dp2px(getContext(), 30));
            syncButton.setLayoutParams(layoutParams);
            syncButton.setTextColor(Color.WHITE);
            syncButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIDisplayHelper.dp2px(getContext(), 13));
            int padding = RUIDisplayHelper.dp2px(getContext(), 3);
            syncButton.setPadding(padding, padding, padding, padding);
            syncItem.addAccessoryCustomView(syncButton);
            // A tap starts a server sync and stores now + 60 000 ms as the earliest time of the
            // next sync. It then starts the countdown from that time, and VerificationUtils runs
            // with this fragment's handler.
            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocketUtils.getInstance().synchronizationData();
                    GlobalPreference.getInstance(getContext()).setSynchroTime(System.currentTimeMillis() + (60 * 1000));
                    startSyncCountdown();

                    VerificationUtils.checkIdAndVerify(getContext(), getHandler());
                }
            });
            // Called at build time so that a cooldown still running when the screen reopens
            // carries on. For example, 25 s after a tap, the stored time is 35 000 ms ahead and
            // the countdown restarts from there.
            startSyncCountdown();

            if (crmMode) {
                // Cleanup is offered only in crmMode. Upload-log and sync are always in this last
                // section.
                section6.addItemView(clean, this);
            }
            section = section6.addItemView(upLog, this).addItemView(syncItem, null);
        }
        section.addTo(mGroupListView1);
    }

    /**
     * Reuses the button's own background, which must be an RUIRoundButtonDrawable, swapping in the
     * color list and reapplying a 3 dp corner radius.
     */
    private void setSyncButtonColor(int color) {
        RUIRoundButtonDrawable drawable = (RUIRoundButtonDrawable) syncButton.getBackground();
        drawable.setBgData(ContextCompat.getColorStateList(getContext(), color));
        drawable.setCornerRadius(RUIDisplayHelper.dp2px(getContext(), 3));
        syncButton.setBackground(drawable);
    }

    @SuppressLint({"MissingPermission"})
    private void loadPhoneAccounts() {
        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
        }
    }

    /**
     * The remaining cooldown is the stored sync time minus now. If it is positive, the button
     * turns gray, and a one-second CountDownTimer disables it and shows the whole seconds left (59
     * 999 ms shows 59). On finish the button is re-enabled and turned blue. If the remaining time
     * is zero or less, the label and blue color are set at once.
     */
    private void startSyncCountdown() {
        long time = GlobalPreference.getInstance(getContext()).getSynchroTime() - System.currentTimeMillis();
        if (time > 0) {
            setSyncButtonColor(R.color.gray_828282);
            syncTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    syncButton.setEnabled(false);
                    syncButton.setText("同步 " + millisUntilFinished / 1000 + "S");
                }

                @Override
                public void onFinish() {
                    syncButton.setEnabled(true);
                    syncButton.setText("同步");
                    setSyncButtonColor(R.color.app_color_blue);
                }
            }.start();
        } else {
            syncButton.setText("同步");
            setSyncButtonColor(R.color.app_color_blue);
        }
    }

    @Override
    protected void initData() {
        clearAXBNumber();
    }

    /**
     * 清除AXB绑定号码
     */
    private void clearAXBNumber() {
        // Runs only while an AXB number is stored. On success the local value is cleared and a
        // socket update is sent with that fixed code. On error nothing changes, so the number is
        // sent again the next time initData runs.
        if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneAXBNumber())) {
            BaseObserver baseObserver = new BaseObserver<String>() {
                @Override
                public void onHandleSuccess(BaseEntity<String> baseEntity) {
                    GlobalPreference.getInstance(getContext()).setCloudPhoneAXBNumber("");
                    SocketUtils.getInstance().updateSpecifiedData(1342177309);
                }

                @Override
                public void onHandleError(int code, String errMsg) {

                }
            };
            HttpRetrofitHelper.getInstance(getContext())
                    .getHttpRequestHelper()
                    .upAXBNumber(getContext(), GlobalPreference.getInstance(getContext()).getCloudPhoneAXBNumber(), baseObserver);
            addDisposable(baseObserver);
        }
    }

    /**
     * type is the server-side type, which is the call type minus 5. The progress dialog is closed
     * on both success and error. Only types 7 and 8 store data, each with a comma appended, so a
     * response of "a" is saved as "a,".
     */
    private void loadCloudPhoneRing(int type) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                // Qualified with the fragment because this runs inside the anonymous observer, and
                // the calls must reach the fragment.
                SettingCommunicationsFragment.this.dismiss();
                if (type == 7) {
                    GlobalPreference.getInstance(SettingCommunicationsFragment.this.getContext()).setCloudPhoneZhenHongRing(baseEntity.getData() + ",");
                } else if (type == 8) {
                    GlobalPreference.getInstance(SettingCommunicationsFragment.this.getContext()).setCloudPhoneAoFaRing(baseEntity.getData() + ",");
                }
            }

            @Override
            public void onHandleError(int code, String errMsg) {
                SettingCommunicationsFragment.this.dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getCloudPhoneList(getContext(), type, baseObserver);
        addDisposable(baseObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_communications;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the cooldown so that onTick and onFinish no longer touch syncButton after
        // destruction.
        if (syncTimer != null)
            syncTimer.cancel();
    }

    @Override
    public void onResume() {
        resetUnavailableCallType(GlobalPreference.getInstance(getContext()).getCallType());
        updateNumberItem(GlobalPreference.getInstance(getContext()).getCallType());

        if (phoneAccounts != null && phoneAccounts.size() == 2) {
            // The stored automatic card is matched against both account ids to label the slot row.
            // An empty or unmatched id shows the default label and hides auto-slot.
            String simId = GlobalPreference.getInstance(getContext()).getAutomaticCard();
            if (!StringUtils.isEmpty(simId)) {
                if (phoneAccounts.get(0).getId().equals(simId)) {
                    slotTypeItem.setDetailText(getString(R.string.setting_slot_card1) + "(" + simId + ")");
                } else if (phoneAccounts.get(1).getId().equals(simId)) {
                    slotTypeItem.setDetailText(getString(R.string.setting_slot_card2) + "(" + simId + ")");

                } else {
                    slotTypeItem.setDetailText(getString(R.string.setting_slot_card_de));
                    autoSlotItem.setVisibility(View.GONE);
                }
            } else {
                slotTypeItem.setDetailText(getString(R.string.setting_slot_card_de));
                autoSlotItem.setVisibility(View.GONE);
            }
        }
        super.onResume();
    }

    /**
     * Writes 1 back to preferences when the stored type's setup is gone. It returns nothing, so
     * callers read getCallType again afterwards. Types 1, 3 and 4 are always kept. Each other
     * fixed type checks its own requirement; for example, 8 needs a non-empty number, and 13 and
     * 14 need their config flags. The early returns only skip the trailing break.
     */
    private void resetUnavailableCallType(int callType) {
        switch (callType) {
            case 1:
            case 3:
            case 4:
                break;
            case 2:
                if (!GlobalPreference.getInstance(getContext()).isMultiNumber()) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 5:
                if (!getResources().getBoolean(R.bool.open_sip) || YHConfig.getSipAccountSize(getContext()) == 0) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 6:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneRoamCorp())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 7:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                }
                break;
            case 8:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneShiYuNumber())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 9:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneJiuHuaNumber())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 10:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneZhiBoNumber())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 11:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongNumber())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 12:
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneZhenHongNumber())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 13:
                if (!GlobalPreference.getInstance(getContext()).isCloudPhoneAoFaConfig()) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            case 14:
                if (!GlobalPreference.getInstance(getContext()).isCloudPhoneLCConfig()) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                    return;
                }
                break;
            default:
                // Dial-cloud types are kept only when a row exists with both assigns and xPhone
                // set, the same test the picker uses to list them.
                DialCloud dialCloud = DBOther.getInstance().queryDialCloud(callType);
                if (dialCloud == null || StringUtils.isEmpty(dialCloud.getAssigns()) || StringUtils.isEmpty(dialCloud.getxPhone())) {
                    GlobalPreference.getInstance(getContext()).setCallType(1);
                }
                break;
        }
    }

    /**
     * Shows the number row for every type except 1, 3 and 4, and except a dial-cloud type with no
     * database row. Fixed types show their stored number, or a prompt when it is empty. Afterwards
     * the dial-type row gets its title, and the transfer row is visible only for type 1.
     */
    private void updateNumberItem(int callType) {
        switch (callType) {
            case 1:
            case 3:
            case 4:
                numberItem.setVisibility(View.GONE);
                break;
            case 2:
                numberItem.setVisibility(View.VISIBLE);
                numberItem.setDetailText("");
                numberItem.setText("和多号配置");
                break;
            case 5:
                numberItem.setVisibility(View.VISIBLE);
                SipProfile account = null;
                {
                    // Prefers the currently selected SIP account id. If there is none (id 0 or
                    // less), or its username is empty, the first profile from getAllProfiles is
                    // used instead.
                    long sipId = AccountListUtils.getNowAccountSet(getContext());
                    if (sipId > 0) {
                        account = SipProfile.getProfileFromDbId(getContext(), sipId, DBProvider.ACCOUNT_FULL_PROJECTION);
                    }
                    if (account == null || StringUtils.isEmpty(account.username)) {
                        account = (SipProfile) (SipProfile.getAllProfiles(getContext(), false)).get(0);
                    }
                }
                numberItem.setDetailText(account == null ? "去设置" : account.display_name);
                numberItem.setText("SIP帐号");
                break;
            case 6:
                numberItem.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneRoamCorp())) {
                    numberItem.setDetailText("去添加");
                } else {
                    numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getCloudPhoneRoamCorp());
                }
                numberItem.setText(getString(R.string.cloud_phone_roam) + "虚号");
                break;
            case 7:
                numberItem.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign())) {
                    numberItem.setDetailText("去添加");
                } else {
                    numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign());
                }
                numberItem.setText("坐席绑定号码");
                break;
            case 8:
                numberItem.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneShiYuNumber())) {
                    numberItem.setDetailText("去添加");
                } else {
                    numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getCloudPhoneShiYuNumber());
                }
                numberItem.setText(getString(R.string.cloud_phone_shiyu) + "主叫号码");
                break;
            case 9:
                numberItem.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneJiuHuaNumber())) {
                    numberItem.setDetailText("去添加");
                } else {
                    numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getCloudPhoneJiuHuaNumber());
                }
                numberItem.setText(getString(R.string.cloud_phone_jiuhua) + "主叫号码");
                break;
            case 10:
                numberItem.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneZhiBoNumber())) {
                    numberItem.setDetailText("去添加");
                } else {
                    numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getCloudPhoneZhiBoNumber());
                }
                numberItem.setText(getString(R.string.cloud_phone_zhibo) + "主叫号码");
                break;
            case 11:
                numberItem.setVisibility(View.VISIBLE);
                numberItem.setDetailText(StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongNumber()) ? "去绑定" : GlobalPreference.getInstance(getContext()).getCloudPhoneYiTongNumber());
                numberItem.setText(getString(R.string.cloud_phone_yitong) + "绑定号码");
                break;
            case 12:
                numberItem.setVisibility(View.VISIBLE);
                numberItem.setDetailText(StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneZhenHongNumber()) ? "去绑定" : GlobalPreference.getInstance(getContext()).getCloudPhoneZhenHongNumber());
                numberItem.setText(getString(R.string.cloud_phone_zhenhong) + "绑定号码");
                break;
            case 13:
                numberItem.setVisibility(View.VISIBLE);
                numberItem.setDetailText(StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneAoFaNumber()) ? "去绑定" : GlobalPreference.getInstance(getContext()).getCloudPhoneAoFaNumber());
                numberItem.setText(getString(R.string.cloud_phone_aofa) + "绑定号码");
                break;
            case 14:
                numberItem.setVisibility(View.VISIBLE);
                numberItem.setDetailText(StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneLCPhone()) ? "去绑定" : GlobalPreference.getInstance(getContext()).getCloudPhoneLCPhone());
                numberItem.setText(getString(R.string.cloud_phone_lc) + "绑定号码");
                break;
            default:
                // Dial-cloud types show the row's assign value, or a bind prompt when it is empty.
                // A type with no row hides the number row.
                DialCloud dialCloud = DBOther.getInstance().queryDialCloud(callType);
                if (dialCloud != null) {
                    numberItem.setVisibility(View.VISIBLE);
                    numberItem.setDetailText(StringUtils.isEmpty(dialCloud.getAssign()) ? "去绑定" : dialCloud.getAssign());
                    numberItem.setText("主叫号码");
                } else {
                    numberItem.setVisibility(View.GONE);
                }
                break;
        }

        dialTypeItem.setDetailText(getCallTypeTitle(callType));
        transferItem.setVisibility(callType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Besides returning the title, this sets slot-row visibility when there are exactly two SIMs:
     * auto-slot is shown only for types below 2, and the slot picker is hidden only for type 2.
     * Type 1 has no case of its own, so it takes the default branch: the dial-cloud name if
     * queryDialCloud(1) finds a row, otherwise the direct-dialing label.
     */
    private String getCallTypeTitle(int callType) {
        if (phoneAccounts != null && phoneAccounts.size() == 2) {
            if (callType >= 2) {
                autoSlotItem.setVisibility(View.GONE);
            } else {
                autoSlotItem.setVisibility(View.VISIBLE);
            }
            if (callType == 2) {
                slotTypeItem.setVisibility(View.GONE);
            } else {
                slotTypeItem.setVisibility(View.VISIBLE);
            }
        }
        switch (callType) {
            case 2:
                return getString(R.string.setting_multi_number);
            case 3:
                return getString(R.string.enterprise_dial);
            case 4:
                return getString(R.string.personal_dial);
            case 5:
                return getString(R.string.sip_dial);
            case 6:
                return getString(R.string.cloud_phone_roam);
            case 7:
                return getString(R.string.cloud_phone_hudada);
            case 8:
                return getString(R.string.cloud_phone_shiyu);
            case 9:
                return getString(R.string.cloud_phone_jiuhua);
            case 10:
                return getString(R.string.cloud_phone_zhibo);
            case 11:
                return getString(R.string.cloud_phone_yitong);
            case 12:
                return getString(R.string.cloud_phone_zhenhong);
            case 13:
                return getString(R.string.cloud_phone_aofa);
            case 14:
                return getString(R.string.cloud_phone_lc);
            default:
                DialCloud dialCloud = DBOther.getInstance().queryDialCloud(callType);
                if (dialCloud != null) {
                    return dialCloud.getName();
                } else {
                    return getString(R.string.setting_communications_directdialing);
                }
        }
    }

    @Override
    public void onStart() {
        UtilTool.recordOperation(OperationMethod.INTOSIP);
        super.onStart();
    }

    /**
     * Shows a progress dialog. If either crash file exists, both are uploaded on the io scheduler
     * and the outcome is shown on the main thread. Otherwise the dialog is closed again and a "no
     * log file" message is shown.
     */
    public void updateLogFile() {
        DialogTool.getInstance().showLoadProgressBar(getContext(), "上传中,请稍候").show();
        File mainLogFile = new File(FileAccessor.getCrashPath() + "crash_main.log");
        File recordLogFile = new File(FileAccessor.getCrashPath() + "crash_record.log");
        if (mainLogFile.exists() || recordLogFile.exists()) {
            Flowable<Boolean> flowable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                    String result = OssService.getInstance().asyncPutObjectFromLogFile(getContext(), FileAccessor.getCrashPath() + "crash_main.log", "crash_main");
                    String result1 = OssService.getInstance().asyncPutObjectFromLogFile(getContext(), FileAccessor.getCrashPath() + "crash_record.log", "crash_record");
                    // has is true when at least one upload returns a non-empty result. Each
                    // uploaded file is deleted, and the crash folder is cleared only once both
                    // files are gone. For example, if the main file uploads and the record upload
                    // returns empty, success is shown and the record file stays for a later try.
                    boolean has = false;
                    if (!StringUtils.isEmpty(result) || !StringUtils.isEmpty(result1)) {
                        has = true;
                    }
                    if (!StringUtils.isEmpty(result)) mainLogFile.delete();
                    if (!StringUtils.isEmpty(result1)) recordLogFile.delete();
                    if (!mainLogFile.exists() && !recordLogFile.exists()) {
                        FileAccessor.delCrashFile(getContext());
                    }
                    e.onNext(has);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            flowable.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    DialogTool.getInstance().disMiss();
                    showMsg(b ? "上传文件成功" : "上传文件失败");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    DialogTool.getInstance().disMiss();
                    showMsg("上传文件失败");
                }
            });
        } else {
            DialogTool.getInstance().disMiss();
            showMsg("无日志文件");
        }
    }
}
