/*
 * Builds the settings screen as a grouped list of switch rows and navigation rows, and writes each
 * switch change straight into GlobalPreference. Which rows appear depends on whether the user is
 * personal or CRM is turned off. Row taps come back to onClick because this fragment is registered
 * as each row's listener, and onClick dispatches on the ids assigned in initData. Some rows open
 * sub-pages only after a permission check, and a deferred result arrives in onPermissionResult
 * with the matching request code 27 or 29. Recording cleanup and crash-log upload do their file
 * and network work on an RxJava io thread, then return to the main thread to hide the progress
 * dialog, show a message and store a timestamp.
 */
package com.lorveno.project.fragment.setting;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.RecordConfig;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 设置主界面
 */
public class SettingMainFragment extends BasicFragment {

    /**
     * Filled by the generated view binder with a required lookup and set to null on unbind, so
     * initData can only build rows while the views are bound.
     */
    @BindView(R.id.setting_main_group)
    RUIGroupListView mGroupListView;

    public String loginID;

    /**
     * Completes the navigation that onClick deferred: code 27 matches the SIP settings check and
     * 29 the subscription check, and a denial opens nothing in this class. For 27 the SIP service
     * is bound before the fragment is fetched, a step the immediate path in onClick does not take.
     * The base result is returned in every case.
     */
    @Override
    protected boolean onPermissionResult(boolean isPermission, int requestCode) {
        RUIFragment fragment;
        if (isPermission && requestCode == 27) {
            YHConfig.bindSipService(getBaseFragmentActivity());
            fragment = YHConfig.getSipFragment();
            startFragment(fragment);

        } else if (isPermission && requestCode == 29) {
            fragment = new SettingSubsrciptionFragment();
            startFragment(fragment);
        }
        return super.onPermissionResult(isPermission, requestCode);
    }

    @Override
    protected void initData() {
        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);
        //读取通话记录
        RUICommonListItemView groupItem = mGroupListView.createItemView(getString(R.string.setting_record_check));
        groupItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        groupItem.setDetailText(getString(R.string.setting_record_check_note));
        groupItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // Each switch starts from its stored preference, so the list shows the saved state
        // whenever initData builds it.
        groupItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isReadCallLog());
        groupItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle, on or off, also stamps both record times with the current clock.
                // For example, switching on at time T stores readCallLog=true and T in both
                // fields.
                GlobalPreference.getInstance(getContext()).setReadCallLog(isChecked);
                GlobalPreference.getInstance(getContext()).setRecordMaxTime(System.currentTimeMillis());
                GlobalPreference.getInstance(getContext()).setRecordOpenMaxTime(System.currentTimeMillis());
            }
        });
        //自动发短信
        RUICommonListItemView groupItem2 = mGroupListView.createItemView(getString(R.string.auto_send_sms));
        groupItem2.setOrientation(RUICommonListItemView.HORIZONTAL);
        groupItem2.setDetailText(getString(R.string.setting_sms_hint));
        groupItem2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        groupItem2.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getAutomaticSms(true));
        groupItem2.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setAutomaticSms(isChecked);
            }
        });
        //设置来电显示
        RUICommonListItemView groupItemHat = mGroupListView.createItemView(getString(R.string.set_call_show));
        groupItemHat.setOrientation(RUICommonListItemView.HORIZONTAL);
        groupItemHat.setDetailText(getString(R.string.set_call_show_hint));
        groupItemHat.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        groupItemHat.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isCallShow());
        groupItemHat.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Turning on needs the overlay permission. Without it, the switch is forced
                    // back off and a dialog offers the system overlay settings. Because
                    // setChecked(false) changes the state, this listener runs again with isChecked
                    // false and stores callShow=false, so the preference does not become true
                    // without the permission.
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
                                }).addAction(0, "去授权", RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                // Opens the system page for granting overlay permission. The
                                // switch stays off, so the user must toggle it again after
                                // granting.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                startActivity(intent);
                            }
                        }).create().show();
                        return;
                    } else {
                        GlobalPreference.getInstance(getContext()).setCallShow(true);
                    }
                } else {
                    GlobalPreference.getInstance(getContext()).setCallShow(false);

                }

            }
        });
        //录音相关设置
        RUICommonListItemView editRecordItem = mGroupListView.createItemView(getString(R.string.setting_recording));
        // Navigation rows get an id here and onClick dispatches on these ids. The three switch
        // rows get none, so their taps match no case there.
        editRecordItem.setId(R.id.setting_recordset);
        editRecordItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //ip设置
        RUICommonListItemView groupItem3 = mGroupListView.createItemView(getString(R.string.setting_sip));
        groupItem3.setId(R.id.setting_ipset);
        groupItem3.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView groupItem4 = mGroupListView.createItemView(getString(R.string.setting_subscription));
        groupItem4.setId(R.id.setting_subscription);
        groupItem4.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //清除旧文件
        RUICommonListItemView deleteItem = mGroupListView.createItemView(getString(R.string.setting_eliminate));
        deleteItem.setId(R.id.setting_cleanfile);
        deleteItem.setOrientation(RUICommonListItemView.VERTICAL);
        // A stored time of 0 leaves the row without a detail line. Any other value is formatted
        // and appended to the hint text.
        if (GlobalPreference.getInstance(getContext()).getRecordEliminateTime() != 0) {
            deleteItem.setDetailText(getString(R.string.setting_eliminate_hint) + DateUtil.parseStringByTimeMilles2(GlobalPreference.getInstance(getContext().getApplicationContext()).getRecordEliminateTime()));
        }

        //上传日志
        RUICommonListItemView updatelogItem = mGroupListView.createItemView(getString(R.string.setting_uplog));
        updatelogItem.setId(R.id.setting_uplog);

        RUIGroupListView.Section section;
        // Personal users, or users with CRM off, get a first section with only the two switches
        // and a second section with just the upload-log row. Everyone else gets six rows plus the
        // dual-SIM description, then a section with cleanup and upload log. The call-show,
        // recording, SIP, subscription and cleanup rows are built in both cases but only added in
        // the else branch.
        if (getUserTypePersonal() || !GlobalPreference.getInstance(getContext()).getOpenCRM()) {
            section = RUIGroupListView.newSection(getContext());
            // Passing this as the listener sends row taps to onClick below.
            section.addItemView(groupItem, this);
            section.addItemView(groupItem2, this);
            section.addTo(mGroupListView);
            // A fresh section is started so the upload-log row added after the branch lands in a
            // section of its own.
            section = RUIGroupListView.newSection(getContext());
        } else {
            section = RUIGroupListView.newSection(getContext());
            section.addItemView(groupItem, this);
            section.addItemView(groupItem2, this);
            section.addItemView(groupItemHat, this);
            section.addItemView(editRecordItem, this);
            section.addItemView(groupItem3, this);
            section.addItemView(groupItem4, this);
            section.setDescription("如果您的手机为双卡双待则显示双卡拨号设置，如果为单卡单待则显示拨号上限设置");
            section.addTo(mGroupListView);
            section = RUIGroupListView.newSection(getContext());
            section.addItemView(deleteItem, this);
        }
        // Both branches leave section pointing at an unfinished second section, which this row
        // completes before it is attached.
        section.addItemView(updatelogItem, this);
        section.addTo(mGroupListView);
        //空分组
        RUIGroupListView.newSection(getContext()).addTo(mGroupListView);


    }

    @Override
    protected void initView() {
        loginID = GlobalPreference.getInstance(getContext()).getLoginID();
    }

    @Override
    protected void initListeners() {
        // Looks up a description keyed by this class and hands it to the base class to show.
        showDescription(YHDataManager.getInstance().getDescription(SettingMainFragment.class));
    }

    /**
     * Every tap is also passed to super.onClick after the switch, including ids with no case here.
     */
    @Override
    public void onClick(View v) {
        RUIFragment fragment;
        switch (v.getId()) {
            case R.id.setting_cleanfile:
                // Requires write access to external storage under request code 25, and only a
                // message is shown without it. onPermissionResult in this class has no branch for
                // 25, so nothing here reopens the dialog after a grant, and the row must be tapped
                // again.
                if (PermissionUtils.getPermission(getBaseFragmentActivity(), 25, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new RUIDialog.MessageDialogBuilder(getActivity())
                            .setMessage(R.string.setting_eliminate_dialog)
                            .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    dialog.dismiss();
                                }
                            }).addAction(0, R.string.delete, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(RUIDialog dialog, int index) {
                            dialog.dismiss();
                            Flowable flowable;
                            // With a stored record route, that whole route is deleted. Otherwise
                            // the location comes from the media record config. Both deletions run
                            // on the io thread and report back on the main thread.
                            if (!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
                                DialogTool
                                        .getInstance().showLoadProgressBar(getContext(), getString(R.string.hint_delete_ing));
                                // Emits true as soon as the deletion returns, so success here only
                                // means delFileForRoute did not throw.
                                flowable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                                        FileAccessor.delFileForRoute(getContext(), GlobalPreference.getInstance(getContext()).getRecordRoute());
                                        emitter.onNext(true);
                                    }
                                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                                flowable.subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean flag) throws Exception {
                                        DialogTool.getInstance().disMiss();
                                        showMsg(R.string.hint_delete_success);
                                        // The deletion time is saved so that initData shows it in
                                        // the cleanup row's detail line the next time the list is
                                        // built.
                                        GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                    }
                                });

                            } else {
                                Flowable flowable1 = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                                        // A null config means no recording location is known, so
                                        // flag becomes false and nothing is deleted on the io
                                        // thread.
                                        RecordConfig recordConfig = RecentContactsUtils.getInstance().getRecordMediaRecrod(getContext());
                                        boolean flag = true;
                                        if (null == recordConfig) {
                                            flag = false;
                                        } else {
                                            FileAccessor.delFileForRoute(getContext(), recordConfig.url);
                                        }
                                        emitter.onNext(flag);
                                    }
                                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
                                flowable1.subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean flag) throws Exception {
                                        DialogTool.getInstance().disMiss();
                                        // This relative route is deleted on the main thread for
                                        // both outcomes, before the flag is checked.
                                        FileAccessor.delFileForRoute(getContext(), "CIO/crach/");
                                        // Only a found config counts as success and updates the
                                        // cleanup time. A false flag shows the missing-route hint
                                        // instead.
                                        if (flag) {
                                            showMsg(R.string.hint_delete_success);
                                            GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                        } else {
                                            showMsg(R.string.hint_error_not_record_route);
                                        }
                                    }
                                });
                            }
                        }
                    }).create().show();
                } else {
                    showMsg(R.string.hint_permission_write_external);
                }
                break;
            case R.id.setting_recordset:
                fragment = new SettingRecordFragment();
                startFragment(fragment);
                break;
            case R.id.setting_ipset:
                // Opens the SIP page at once when checkPermissions returns true. Otherwise
                // onPermissionResult opens it when a granted result for code 27 arrives.
                if (checkPermissions(27, Manifest.permission.USE_SIP, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)) {
                    fragment = YHConfig.getSipFragment();
                    startFragment(fragment);
                }
                break;
            case R.id.setting_subscription:
                // Same pattern as the SIP row, with READ_PHONE_STATE and code 29.
                if (checkPermissions(29, Manifest.permission.READ_PHONE_STATE)) {
                    fragment = new SettingSubsrciptionFragment();
                    startFragment(fragment);
                }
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
                        }).addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Only exceptions thrown synchronously by updateLogFile land here.
                        // Failures inside its background upload reach the Flowable's error
                        // consumer instead.
                        try {
                            updateLogFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).create().show();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The returned layout must contain setting_main_group, since the view binder looks it up as a
     * required view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_main;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Uploads the two crash logs and reports the outcome. The progress dialog is shown first and
     * hidden on every path: no file, a finished upload or a thrown error.
     */
    public void updateLogFile() {
        DialogTool.getInstance().showLoadProgressBar(getContext(), "上传中,请稍候").show();
        // The file names are appended directly to getCrashPath(), and the upload calls below build
        // the same strings, so they read the files checked here.
        File logFile = new File(FileAccessor.getCrashPath() + "crash_main.log");
        File logRecordFile = new File(FileAccessor.getCrashPath() + "crash_record.log");
        // The upload runs if at least one log exists. With neither present, the dialog is hidden
        // and the no-log message is shown without any network call.
        if (logFile.exists() || logRecordFile.exists()) {
            Flowable timeOut = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                    // Both uploads run one after another on the io thread, even when only one of
                    // the files exists. An empty returned path is treated as a failed upload.
                    String logPath = OssService.getInstance().asyncPutObjectFromLogFile(getContext(), FileAccessor.getCrashPath() + "crash_main.log", "crash_main");
                    String logRecordPath = OssService.getInstance().asyncPutObjectFromLogFile(getContext(), FileAccessor.getCrashPath() + "crash_record.log", "crash_record");
                    boolean flag = true;
                    // The result counts as success if either upload returned a path. For example,
                    // main uploaded and record empty gives flag true.
                    if (StringUtils.isEmpty(logPath) && StringUtils.isEmpty(logRecordPath)) {
                        flag = false;
                    }
                    // Each local crash log is deleted only after its own upload succeeds, so a
                    // failed upload leaves it for the next try. With neither log left, the rest of
                    // the crash folder is cleared.
                    if (!StringUtils.isEmpty(logPath)) logFile.delete();
                    if (!StringUtils.isEmpty(logRecordPath)) logRecordFile.delete();
                    if (!logFile.exists() && !logRecordFile.exists()) {
                        FileAccessor.delCrashFile(getContext());
                    }
                    emitter.onNext(flag);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The first consumer handles the emitted flag on the main thread. The second receives
            // any exception thrown during the uploads or deletions, hides the dialog and reports
            // failure.
            timeOut.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) throws Exception {
                    DialogTool.getInstance().disMiss();
                    showMsg(success ? "上传文件成功" : "上传文件失败");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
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
