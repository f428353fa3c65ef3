/*
 * Builds the settings screen as a grouped list of rows and sends every row tap through onClick.
 * That method opens sub-screens, shows confirm dialogs, or hands work to the presenter given
 * through setPresenter. Which rows appear depends on the user type and the CRM flag, read from
 * AppSettings when the views are built, and most toggles and timestamps are written straight to
 * AppSettings. File cleaning runs on the io scheduler and reports on the main thread. A
 * ContactDbManager listener registered in onStart dismisses the shared progress dialog when user
 * info changes.
 */
package com.lorveno.project.ui.setting.main;

import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.RecordConfig;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.setting.record.SettingRecordActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIFontFitTextView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class SettingFragment extends BaseFragment implements ChangeObserver, SettingContract.View2 {
    @BindView(R.id.setting_main_group)
    RUIGroupListView mGroupListView;
    /**
     * Set in initData by casting the activity's application, so that application must be a
     * CIOApplication.
     */
    CIOApplication application;
    public String loginID;

    /**
     * Stays null until the SettingPresenter constructor calls setPresenter; onClick and onDestroy
     * use it without a check.
     */
    private SettingContract.Presenter presenter;

    /**
     * Collects the clean-file subscriptions; onDestroy disposes it, which also drops results still
     * in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cooldown for the client refresh row in milliseconds: 60 * 3 * 1000 = 180000, three minutes.
     */
    private int updateInterval = 60 * 3 * 1000;

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        new RUIDialog.Builder(getActivity())
                .setMessage(R.string.log_out_message)
                .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.exit, RUIDialogAction.ACTION_PROP_NEGATIVE, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Stamps the record max time with the logout moment before handing over to
                        // the activity's login flow.
                        AppSettings.getInstance(getContext().getApplicationContext()).setRecordMaxTime(System.currentTimeMillis());
                        ((BasicActivity) getmActivity()).gotoLogin();
                    }
                })
                .create().show();
    }

    @Override
    protected void initData() {
        application = (CIOApplication) getmActivity().getApplication();
        loginID = AppSettings.getInstance(getContext().getApplicationContext()).getLoginId();
    }

    @Override
    protected void initViews() {
        setTopTitle("我的设置");
        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);
        RUICommonListItemView itemPassword = mGroupListView.createItemView(getString(R.string.setting_pass));
        itemPassword.setId(R.id.setting_uppass);
        itemPassword.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        RUICommonListItemView itemRecord = mGroupListView.createItemView(getString(R.string.setting_record_check));
        itemRecord.setOrientation(RUICommonListItemView.HORIZONTAL);
        itemRecord.setDetailText(getString(R.string.setting_record_check_note));
        itemRecord.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // The switch is set from the stored flag before its listener is attached, so this initial
        // setChecked does not trigger the writes below.
        itemRecord.getSwitch().setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isRecordPhone());
        itemRecord.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance(getContext().getApplicationContext()).setRecordPhone(isChecked);
                // Turning the switch either on or off stamps both the record max time and the
                // record open time with the current moment.
                AppSettings.getInstance(getContext().getApplicationContext()).setRecordMaxTime(System.currentTimeMillis());
                AppSettings.getInstance(getContext().getApplicationContext()).setRecordOpenTime(System.currentTimeMillis());
            }
        });
        RUICommonListItemView itemAuto = mGroupListView.createItemView(getString(R.string.auto_send_sms));
        itemAuto.setOrientation(RUICommonListItemView.HORIZONTAL);
        itemAuto.setDetailText(getString(R.string.setting_sms_hint));
        itemAuto.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        itemAuto.getSwitch().setChecked(AppSettings.getInstance(getContext().getApplicationContext()).getAutomaticSms(true));
        itemAuto.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance(getContext().getApplicationContext()).setAutomaticSms(isChecked);
            }
        });
        RUICommonListItemView itemSet = mGroupListView.createItemView(getString(R.string.setting_recording));
        itemSet.setId(R.id.setting_recordset);
        itemSet.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        RUICommonListItemView itemUpdata = mGroupListView.createItemView(getString(R.string.setting_update));
        itemUpdata.setId(R.id.setting_upclient);
        RUICommonListItemView itemClear = mGroupListView.createItemView(getString(R.string.setting_eliminate));
        itemClear.setId(R.id.setting_cleanfile);
        itemClear.setOrientation(RUICommonListItemView.VERTICAL);
        // A stored eliminate time of 0 counts as never cleaned, so no date is shown; otherwise the
        // row shows the hint text followed by the formatted date.
        if (AppSettings.getInstance(getContext().getApplicationContext()).getRecordEliminateTime() != 0)
            itemClear.setDetailText(getString(R.string.setting_eliminate_hint) + DateTimeUtils.formatDate(AppSettings.getInstance(getContext().getApplicationContext()).getRecordEliminateTime()));
        RUICommonListItemView itemUpLog = mGroupListView.createItemView(getString(R.string.setting_uplog));
        itemUpLog.setId(R.id.setting_uplog);
        RUICommonListItemView itemAbout = mGroupListView.createItemView(getString(R.string.setting_about));
        itemAbout.setId(R.id.setting_about);
        // Adds the new-version tip to the About row when AppSettings reports a newer server
        // version.
        if (AppSettings.getInstance(getContext().getApplicationContext()).isServerVersionUpdateHaveNew()) {
            itemAbout.showNewTip(true);
        }
        itemAbout.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The exit row has no title; its only content is the centered red label added as a custom
        // accessory view.
        RUICommonListItemView itemExit = mGroupListView.createItemView(RUICommonListItemView.VERTICAL);
        itemExit.setId(R.id.setting_exit);
        itemExit.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        RUIFontFitTextView tvName = new RUIFontFitTextView(getActivity());
        tvName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName.setGravity(Gravity.CENTER);
        tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.red_exit));
        tvName.setText(R.string.log_out);
        // Converts 16 dp to pixels, because the size is given in COMPLEX_UNIT_PX.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIDisplayHelper.dp2px(getContext(), 16));
        itemExit.addAccessoryCustomView(tvName);
        RUIGroupListView.newSection(getContext())
                .addItemView(itemPassword, this)
                .addTo(mGroupListView);
        // Users for whom getUserTypePerosnal is false and who may set CRM also get the
        // recording-settings row and the clear-files row. In the other branch both rows are left
        // out, so their ids never reach onClick.
        if (!getUserTypePerosnal() && AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()) {
            RUIGroupListView.newSection(getContext())
                    .addItemView(itemRecord, this)
                    .addItemView(itemAuto, this)
                    .addItemView(itemSet, this)
                    .addTo(mGroupListView);
            RUIGroupListView.newSection(getContext())
                    .addItemView(itemUpdata, this)
                    .addItemView(itemClear, this)
                    .addItemView(itemUpLog, this)
                    .addItemView(itemAbout, this)
                    .addTo(mGroupListView);
        } else {
            RUIGroupListView.newSection(getContext())
                    .addItemView(itemRecord, this)
                    .addItemView(itemAuto, this)
                    .addTo(mGroupListView);
            RUIGroupListView.newSection(getContext())
                    .addItemView(itemUpdata, this)
                    .addItemView(itemUpLog, this)
                    .addItemView(itemAbout, this)
                    .addTo(mGroupListView);
        }

        // Exit sits in its own section after the two feature sections.
        RUIGroupListView.newSection(getContext())
                .addItemView(itemExit, this)
                .addTo(mGroupListView);
        // Appends a section with no items after the exit section.
        RUIGroupListView.newSection(getContext())
                .addTo(mGroupListView);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_main;
    }

    @Override
    public void onChanged(String uri) {
        // Only the user-info table URI dismisses the shared progress dialog; changes to any other
        // URI are ignored.
        if (uri.equals("content://com.lorveno.project.db/USERINFO/")) {         //用户表数据更新
            DialogBuilder.getInstance().dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Used only for the two screens opened by class name; the recording screen is opened by
        // class instead.
        String className=null;
        switch (v.getId()) {
            case R.id.setting_uppass:
                className="com.lorveno.project.ui.setting.password.SettingPassWordActivity";
                loadActivity(className);
                break;
            case R.id.setting_recordset:
                loadActivity(SettingRecordActivity.class);
                break;
            case R.id.setting_cleanfile:
                // Continues only if the write-storage permission is already granted according to
                // requestPermissions; otherwise it shows the permission toast below. The number
                // passed is the request code.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321540, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new RUIDialog.Builder(getActivity())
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
                                    Flowable<Boolean> o;
                                    if (!AppStringUtils.isEmpty(AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute())) {//有路径就优先以路径删除
                                        DialogBuilder.getInstance().withSimpleMessage(getmActivity(), getString(R.string.hint_delete_ing));
                                        // The delete runs on the io scheduler, and the result is
                                        // handled on the main thread, where the progress dialog
                                        // can be dismissed and the toast shown.
                                        o = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                                                FileAccessor.delFileForRoute(getmActivity(), AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute());
                                                emitter.onNext(true);
                                            }
                                        }, BackpressureStrategy.BUFFER)
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread());
                                        disposables.add(o.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                DialogBuilder.getInstance().dismiss();
                                                ToastUtil.showDefaultToast(getmActivity(), R.string.hint_delete_success);
                                                // The new eliminate time is only shown in the clear
                                                // row's detail text the next time initViews runs.
                                                AppSettings.getInstance(getContext().getApplicationContext()).setRecordEliminateTime(System.currentTimeMillis());
                                            }
                                        }));
                                    } else {
                                        o = Flowable.create(new FlowableOnSubscribe<Boolean>() {
                                            @Override
                                            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                                                boolean is = false;
                                                // With no stored route, the file path comes from the
                                                // record media config; a null config skips the
                                                // delete and emits false.
                                                RecordConfig recordConfig = RecentContactsUtils.getInstance().getRecordMediaRecrod(getContext());
                                                if (recordConfig == null)
                                                    is = false;
                                                else {
                                                    is = true;
                                                    FileAccessor.delFileForRoute(getmActivity(), recordConfig.url);
                                                }
                                                emitter.onNext(is);
                                            }
                                        }, BackpressureStrategy.BUFFER)
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread());
                                        disposables.add(o.subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                DialogBuilder.getInstance().dismiss();
                                                // Runs whether or not a record config was found, and
                                                // on the main thread, since it sits inside the
                                                // result consumer.
                                                FileAccessor.delFileForRoute(getmActivity(), "CIO/crach/");//删除crach日志
                                                if (aBoolean) {
                                                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_delete_success);
                                                    AppSettings.getInstance(getContext().getApplicationContext()).setRecordEliminateTime(System.currentTimeMillis());
                                                } else {
                                                    // Reached when no record config was found, so
                                                    // nothing was deleted except the crash folder.
                                                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_error_not_record_route);
                                                }
                                            }
                                        }));
                                    }
                                }
                            })
                            .create().show();
                } else {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_write_external);
                }
                break;
            case R.id.setting_upclient://更新联系人及列表
                // The click moment is captured here but stored only if the user confirms, so
                // cancelling the dialog does not start the cooldown.
                final long now= System.currentTimeMillis();
                // Example: last confirmed refresh at t, tap at t + 100000 gives 100000 < 180000,
                // so the toast shows and the method returns early, skipping super.onClick. A tap
                // at t + 200000 gets the dialog.
                if((now-AppSettings.getInstance(getContext().getApplicationContext()).getMyClickSpaceRefreshClient())<updateInterval){
                    ToastUtil.showDefaultToast(getContext(),R.string.contacts_update_time);
                    return;
                }
                new RUIDialog.Builder(getActivity())
                        .setTitle(R.string.contacts_update)
                        .setMessage(R.string.contacts_update_client)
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
                                // Resets the stored client update time and page to zero and starts
                                // the cooldown. Then the presenter deletes type 1 and type 2
                                // labels and users and, if the type 1 deletes both succeed, sends
                                // the subscription batch.
                                AppSettings.getInstance(getContext()).setClientUpdateTime(0);
                                AppSettings.getInstance(getContext()).setClientUpdatePage(0);
                                AppSettings.getInstance(getContext().getApplicationContext()).setMyClickSpaceRefreshClient(now);
                                presenter.sendSubscriptions(getContext(),1);
                            }
                        })
                        .create().show();
                break;
            case R.id.setting_uplog://上传日志
                new RUIDialog.Builder(getActivity())
                        .setTitle(R.string.setting_uplog)
                        .setMessage(NetworkUtil.isWifiConnected(getActivity()) ? R.string.setting_uplog_content : R.string.setting_uplog_log_g)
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
                                presenter.uploadCrashLogs(getActivity());
                            }
                        })
                        .create().show();
                break;
            case R.id.setting_about:
                className="com.lorveno.project.ui.setting.about.SettingAboutActivity";
                loadActivity(className);
                break;
            case R.id.setting_exit:
                showLogoutDialog();
                break;
        }
        // Every branch except the early cooldown return also passes the click on to the base
        // fragment.
        super.onClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in onStart; the listener is registered on every start
        // but removed only here.
        ContactDbManager.removeListener(this);
        disposables.dispose();
        // Clears the presenter's upload subscriptions along with this fragment's own.
        presenter.unSubscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        ContactDbManager.addListener(this);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast fails with ClassCastException for any object that is not a
        // SettingContract.Presenter.
        this.presenter = (SettingContract.Presenter) presenter;
    }
}
