/*
 * Builds a settings screen on a RUIGroupListView and routes each row's click to a sub-screen, a
 * confirmation dialog or a background job. initData creates switch rows whose listeners write
 * straight to GlobalPreference. It also creates chevron and plain rows that carry view ids and
 * register this fragment as their click listener, so onClick switches on those ids. Which rows are
 * attached depends on the user type, the CRM flag and two cloud phone preferences. Rows gated by
 * permissions open their screen at once when checkPermissions succeeds, or later through
 * onPermissionResult with the same request codes, 27 and 29. Record clearing and crash log upload
 * run on the RxJava io scheduler and report back on the main thread, where the progress dialog is
 * dismissed and a message is shown.
 */
package com.lorveno.project.fragment.home.business;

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
import com.lorveno.project.fragment.setting.SettingRecordFragment;
import com.lorveno.project.fragment.setting.SettingSubsrciptionFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneHudadaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneRoamFragment;
import com.lorveno.project.logic.bean.RecordConfig;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;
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
 * 设置主页
 */
public class EnterpriseWeChat extends BasicFragment{

    /**
     * Filled by EnterpriseWeChat$$ViewBinder from R.id.setting_main_group in the layout returned
     * by getLayoutId, and set back to null on unbind.
     */
    @BindView(R.id.setting_main_group)
    RUIGroupListView mGroupListView;

    /**
     * Set from the stored login id in initView.
     */
    public String loginID;

    /**
     * 权限检测 监听回调
     *
     * @param permissionGranted 是否获得权限
     * @param requestCode       请求码
     * @return 是否消费该事件
     */
    @Override
    protected boolean onPermissionResult(boolean permissionGranted, int requestCode) {
        RUIFragment sipFragment;
        // Code 27 matches the SIP row's request in onClick: once granted, the SIP service is bound
        // to the host activity before YHConfig's SIP fragment is opened.
        if (permissionGranted && requestCode == 27) {
            YHConfig.bindSipService(getBaseFragmentActivity());
            sipFragment = YHConfig.getSipFragment();
            startFragment(sipFragment);
        }else  if (permissionGranted && requestCode == 29) {
            sipFragment = new SettingSubsrciptionFragment();
            startFragment(sipFragment);
        }

        // The return value is always the base class's, whether or not one of the codes above was
        // handled.
        return super.onPermissionResult(permissionGranted, requestCode);
    }

    @Override
    protected void initData() {

        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);

        final RUICommonListItemView readMsg=mGroupListView.createItemView(getString(R.string.setting_record_check));
        readMsg.setOrientation(RUICommonListItemView.HORIZONTAL);
        readMsg.setDetailText(getString(R.string.setting_record_check_note));
        readMsg.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        readMsg.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isReadCallLog());
        readMsg.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle, on or off, stores the new state and resets both the record max
                // time and the record open max time to the current time.
                GlobalPreference.getInstance(getContext()).setReadCallLog(isChecked);
                GlobalPreference.getInstance(getContext()).setRecordMaxTime(System.currentTimeMillis());
                GlobalPreference.getInstance(getContext()).setRecordOpenMaxTime(System.currentTimeMillis());

            }
        });

        final RUICommonListItemView automaticSms=mGroupListView.createItemView(getString(R.string.auto_send_sms));
        automaticSms.setOrientation(RUICommonListItemView.HORIZONTAL);
        automaticSms.setDetailText(getString(R.string.setting_sms_hint));
        automaticSms.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // The initial switch state is read with true passed to getAutomaticSms; each later toggle
        // stores the new value directly.
        automaticSms.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getAutomaticSms(true));
        automaticSms.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setAutomaticSms(isChecked);
            }
        });

        final RUICommonListItemView callShow=mGroupListView.createItemView(getString(R.string.set_call_show));
        callShow.setOrientation(RUICommonListItemView.HORIZONTAL);
        callShow.setDetailText(getString(R.string.set_call_show_hint));
        callShow.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        callShow.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isCallShow());
        callShow.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on without overlay permission reverts it. setChecked(false)
                // fires this listener again with isChecked false, which stores false. The dialog
                // then offers cancel or a jump to the system overlay permission screen, and the
                // return keeps true from being stored.
                if(isChecked){
                    if(!Settings.canDrawOverlays(getContext())) {
                        buttonView.setChecked(false);
                        new RUIDialog.MessageDialogBuilder(getActivity())
                                .setTitle("操作提示")
                                .setMessage("注意：使用来去电弹屏功能需要设置“显示在其他应用的上层”才可以使用")
                                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                                .addAction(0, "去授权", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                    startActivity(intent);
                                }).create().show();
                        return;
                    }
                    // True is stored only when the overlay check passes.
                    GlobalPreference.getInstance(getContext()).setCallShow(true);
                }else{
                    GlobalPreference.getInstance(getContext()).setCallShow(false);
                }
            }
        });

        // Titles and ids cross over. The setting_recording row carries R.id.setting_recordset and
        // opens SettingRecordFragment. The setting_sip row carries R.id.setting_ipset and opens
        // the SIP fragment.
        RUICommonListItemView ipset = mGroupListView.createItemView(getString(R.string.setting_recording));
        ipset.setId(R.id.setting_recordset);
        ipset.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView recordset = mGroupListView.createItemView(getString(R.string.setting_sip));
        recordset.setId(R.id.setting_ipset);
        recordset.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView subscriptionset = mGroupListView.createItemView(getString(R.string.setting_subscription));
        subscriptionset.setId(R.id.setting_subscription);
        subscriptionset.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // The roam and hudada titles are the string resource with a literal suffix appended.
        RUICommonListItemView cloudPhonSet = mGroupListView.createItemView(getString(R.string.cloud_phone_roam)+"设置");
        cloudPhonSet.setId(R.id.setting_cloud_phone);
        cloudPhonSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView cloudPhonSetHuDada = mGroupListView.createItemView(getString(R.string.cloud_phone_hudada)+"设置");
        cloudPhonSetHuDada.setId(R.id.setting_cloud_phone_hudada);
        cloudPhonSetHuDada.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView cleanRecordfile = mGroupListView.createItemView(getString(R.string.setting_eliminate));
        cleanRecordfile.setId(R.id.setting_cleanfile);
        // Vertical orientation so that the detail text set below sits under the title.
        cleanRecordfile.setOrientation(RUICommonListItemView.VERTICAL);

        // Zero means no clear has been recorded yet. The time is written only by the delete
        // handlers in onClick, so the hint shows the last recorded clear, formatted by
        // formatDateTimeMinute.
        if(GlobalPreference.getInstance(getContext()).getRecordEliminateTime()!=0){
            cleanRecordfile.setDetailText(getString(R.string.setting_eliminate_hint)+DateTimeUtils.formatDateTimeMinute(GlobalPreference.getInstance(getContext().getApplicationContext()).getRecordEliminateTime()));
        }

        RUICommonListItemView uplog=mGroupListView.createItemView(getString(R.string.setting_uplog));
        uplog.setId(R.id.setting_uplog);

        // Holds the last populated section; both branches leave it ready to receive the uplog row.
        RUIGroupListView.Section section;
        // The full layout appears only for non-personal users with CRM enabled. Otherwise only the
        // call log and SMS switches and the log upload row are attached, and the other rows built
        // above never reach the list, so their ids never reach onClick.
        if(!getUserTypePersonal()&&GlobalPreference.getInstance(getContext()).getOpenCRM()){
            RUIGroupListView.Section first=RUIGroupListView.newSection(getContext())
                    .addItemView(readMsg,this)
                    .addItemView(automaticSms,this)
                    .addItemView(callShow,this)
                    .addItemView(ipset,this)
                    .addItemView(recordset,this);
            String cloudPhoneRoamCorp = GlobalPreference.getInstance(getContext()).getCloudPhoneRoamCorp();
            // The roam row needs a non-empty corp value other than "0". For example, "0" or an
            // empty value hides it, while "12" shows it.
            if(!StringUtils.isEmpty(cloudPhoneRoamCorp)&&!"0".equals(cloudPhoneRoamCorp)){
                first.addItemView(cloudPhonSet,this);
            }

            // The hudada row needs only a non-empty assign value.
            if(!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign())){
                first.addItemView(cloudPhonSetHuDada,this);
            }
            // The description is set on the first section, after the subscription row.
            first.addItemView(subscriptionset,this)
                    .setDescription("如果您的手机为双卡双待则显示双卡拨号设置，如果为单卡单待则显示拨号上限设置");
            first.addTo(mGroupListView);
            // The clear row opens the second section; uplog is appended to it below.
            section = RUIGroupListView.newSection(getContext()).addItemView(cleanRecordfile,this);
        }else{
            RUIGroupListView.newSection(getContext()).addItemView(readMsg,this).addItemView(automaticSms,this).addTo(mGroupListView);
            section = RUIGroupListView.newSection(getContext());
        }
        section.addItemView(uplog,this).addTo(mGroupListView);
        // An empty trailing section is added after the log row's section.
        RUIGroupListView.newSection(getContext()).addTo(mGroupListView);


    }


    @Override
    protected void initView() {
        loginID = GlobalPreference.getInstance(getContext()).getLoginID();


    }

    @Override
    protected int getLayoutId() {
        // This layout must contain R.id.setting_main_group for the view binder's required lookup.
        return R.layout.fragment_setting_main;
    }

    @Override
    protected void initListeners() {
        // The title text is looked up in YHDataManager, keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(EnterpriseWeChat.class));
    }


    @Override
    public void onClick(View v) {
        // Each case fills at most one of these. Both are applied after the switch, and
        // super.onClick runs last for every click.
        RUIFragment fragment=null;
        RUIDialogBuilder dialogBuilder=null;
        switch (v.getId()) {
            case R.id.setting_recordset:
                fragment = new SettingRecordFragment();
                break;
            case R.id.setting_ipset:
                // When checkPermissions returns true, the SIP fragment opens now. Otherwise
                // nothing opens here, and onPermissionResult with code 27 binds the SIP service
                // and opens the fragment once permission is granted.
                if (checkPermissions(27, Manifest.permission.USE_SIP, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS)) {
                    fragment = YHConfig.getSipFragment();
                }
                break;
            case R.id.setting_subscription:
                // Same pattern with code 29: opened now when checkPermissions returns true, or
                // later from onPermissionResult.
                if (checkPermissions(29, Manifest.permission.READ_PHONE_STATE)) {
                    fragment = new SettingSubsrciptionFragment();
                }

                break;
            case R.id.setting_cloud_phone:
                fragment = new SettingCloudPhoneRoamFragment();
                break;
            case R.id.setting_cloud_phone_hudada:
                fragment = new SettingCloudPhoneHudadaFragment();
                break;
            case R.id.setting_cleanfile:
                // The confirmation dialog is built only when getPermission returns true; otherwise
                // a hint about external storage is shown.
                if(PermissionUtils.getPermission(getBaseFragmentActivity(),25, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    dialogBuilder = new RUIDialog.MessageDialogBuilder(getActivity()).setMessage(R.string.setting_eliminate_dialog)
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
                                    Flowable<Boolean> observable=null;
                                    // There are two deletion paths. With a stored record route,
                                    // that route is deleted and success is always reported.
                                    // Without one, the recording location is looked up from the
                                    // recent contacts records.
                                    if(!StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
                                        DialogTool.getInstance().showLoadProgressBar(getContext(),getString(R.string.hint_delete_ing));
                                        observable=Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                                                FileAccessor.delFileForRoute(getContext(),GlobalPreference.getInstance(getContext()).getRecordRoute());
                                                // Emits true unconditionally once delFileForRoute
                                                // returns.
                                                e.onNext(true);
                                            }
                                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                                        observable.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean val) {
                                                DialogTool.getInstance().disMiss();
                                                showMsg(R.string.hint_delete_success);
                                                // Storing the time here feeds the clear row's detail
                                                // text the next time initData builds the list.
                                                GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                            }
                                        });
                                    }else {

                                        observable = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                                                // A null record means no recording location is
                                                // known. exist then stays false, and the consumer
                                                // shows the no-route message instead of success.
                                                RecordConfig record = RecentContactsUtils.getInstance().getRecordMediaRecrod(getContext());
                                                boolean exist = false;
                                                if (record != null) {
                                                    FileAccessor.delFileForRoute(getContext(), record.url);
                                                    exist = true;
                                                }
                                                e.onNext(exist);
                                            }
                                        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                                        observable.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean val) {
                                                DialogTool.getInstance().disMiss();
                                                // This crash folder route is deleted on every
                                                // outcome of this path, on the main thread, before
                                                // the message is chosen.
                                                FileAccessor.delFileForRoute(getContext(), "CIO/crach/");
                                                if (val) {
                                                    showMsg(R.string.hint_delete_success);
                                                    GlobalPreference.getInstance(getContext()).setRecordEliminateTime(System.currentTimeMillis());
                                                } else {
                                                    showMsg(R.string.hint_error_not_record_route);
                                                }


                                            }
                                        });
                                    }
                                }
                            });
                }else{
                    showMsg(R.string.hint_permission_write_external);
                }
                break;
            case R.id.setting_uplog:
                dialogBuilder=new RUIDialog.MessageDialogBuilder(getActivity())
                        .setTitle(R.string.setting_uplog)
                        .setMessage(NetworkUtil.isWifiConnected(getActivity())?R.string.setting_uplog_content:R.string.setting_uplog_log_g)
                        .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Only exceptions thrown synchronously by updateLogFile land here and are
                        // printed. Errors inside the upload stream go to that stream's own
                        // Throwable consumer.
                        try {
                            updateLogFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
        }
        // Both results are applied only after the switch, so a case that leaves them null does
        // nothing here.
        if (fragment!=null){
            startFragment(fragment);
        }
        if (dialogBuilder!=null){
            dialogBuilder.create().show();
        }
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Log paths are built by plain concatenation with FileAccessor.getCrashPath(), so that path
     * must end with a separator for these names to land inside it.
     */
    public void updateLogFile(){
        // The progress dialog is shown before the existence check, so the no-file branch has to
        // dismiss it.
        DialogTool.getInstance().showLoadProgressBar(getContext(),"上传中,请稍候").show();
        File main_log = new File(FileAccessor.getCrashPath()+"crash_main.log");
        File record_log = new File(FileAccessor.getCrashPath()+"crash_record.log");
        // Upload starts when at least one log exists. If only one exists, both uploads are still
        // called.
        if(!main_log.exists() && !record_log.exists()){
            DialogTool.getInstance().disMiss();
            showMsg("无日志文件");
        }else{
            Flowable<Boolean> observable=Flowable.create(new FlowableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                    String name1 = OssService.getInstance().asyncPutObjectFromLogFile(getContext(),FileAccessor.getCrashPath()+"crash_main.log","crash_main");
                    String name2 = OssService.getInstance().asyncPutObjectFromLogFile(getContext(),FileAccessor.getCrashPath()+"crash_record.log","crash_record");
                    // Success needs just one non-empty object name. For example, name1 "a" and
                    // name2 empty give success true, so only crash_main.log is deleted.
                    boolean success = !StringUtils.isEmpty(name1)||!StringUtils.isEmpty(name2);
                    if(!StringUtils.isEmpty(name1)) {
                        // Each crash file is deleted only after its own upload succeeds, so a log
                        // whose upload failed stays on the device for a later retry. With neither
                        // log left, the rest of the crash folder is cleared.
                        main_log.delete();
                    }
                    if(!StringUtils.isEmpty(name2)) {
                        record_log.delete();
                    }
                    if(!main_log.exists() && !record_log.exists()) {
                        FileAccessor.delCrashFile(getContext());
                    }
                    // Only onNext is emitted. An exception thrown by either upload call reaches
                    // the Throwable consumer below instead.
                    e.onNext(success);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

            observable.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean val) {
                    // Runs on the main thread, so it dismisses the progress dialog before showing
                    // the success or failure text.
                    DialogTool.getInstance().disMiss();
                    showMsg(val?"上传文件成功":"上传文件失败");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // A failed stream also dismisses the progress dialog, so it never stays on
                    // screen after an error.
                    DialogTool.getInstance().disMiss();
                    showMsg("上传文件失败");
                }
            });
        }
    }
}
