/*
 * Routes an outgoing call from a CallRecords entry to one of several numbered dial modes passed to
 * YhPhoneManager.callPreprocessing. A tap chooses the mode from the stored call-type preference; a
 * long press builds a chooser dialog instead. Numbers shorter than seven characters skip mode
 * selection. A mode is used only when its matching GlobalPreference setting, SIP account or
 * DialCloud row is present, and mode 1 is used otherwise. The class also fronts one lazily created
 * CallRecordTask and CallRecordFileMonitor, and saveCallRecordInfo stops the monitor before
 * saving, then uploads pending dial intercepts.
 */
package com.lorveno.project.logic.record;

import android.content.Context;
import android.content.DialogInterface;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.DialIntercept;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.manager.YhPhoneManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;
import com.belvavio.apps.data.room.db.table.CallRecords;
import com.belvavio.apps.framework.entity.RecordConfig;
import com.belvavio.apps.route.SIPServiceProvider;
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall;

import io.reactivex.Scheduler;

import java.util.List;

public class CallManager {

    /**
     * Single shared instance, so recordTask, fileMonitor and interceptSyncing are process-wide
     * state seen by every caller.
     */
    private static CallManager instance;
    /**
     * Created on first use by whichever record method runs first; all of those methods then share
     * this one task.
     */
    private CallRecordTask recordTask;
    /**
     * Created on the first startWatching call. Its constructor calls back into
     * CallManager.getInstance(), so it can only be built once instance is already set.
     */
    private CallRecordFileMonitor fileMonitor;
    /**
     * True while a dial-intercept upload is in flight, so overlapping calls to
     * uploadDialIntercepts return at once instead of sending the same rows twice.
     */
    private boolean interceptSyncing = false;

    /**
     * Built lazily on the first call; later calls return the same object.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    private CallManager() {
    }

    /**
     * Picks a dial mode without asking the user, in this order: short-number check, then network
     * check, then the stored preference, with mode 1 as the final fallback.
     */
    private void dispatchCall(final CallRecords info, IOnlinePhoneCall onlinePhoneCall) {
        //判断是否有sip账号
        int isSip = hasSipAccount();
        //根据拨号方式拨打电话
        String callPhone = info.getCalled();
        // 短号直接用系统拨号
        if (callPhone.length() < 7) {
            // Example: a 5-character number takes this branch. The preference and network state
            // are ignored, and the number is marked through signDialSpeed with the record's dial
            // mode before dialing.
            DBContacts.getInstance().signDialSpeed(info.getCalled(), 0, -1, "", info.getDialMode());
            // When PhoneTime auto-dial is on, automaticDialing is called with true before the
            // system dialer is used, in the same way saveCallRecordInfo does for auto saves.
            if (PhoneTime.isAuto()) {
                PhoneTime.getInstance(CIOApplication.getInstance()).automaticDialing(CIOApplication.getInstance(), true);
            }

            // Hands the number straight to the system dialer with a null first argument,
            // forwarding the callback, and does not go through callPreprocessing.
            YhPhoneManager.dialPhoneOfSystem(null, callPhone, 1, onlinePhoneCall);
            return;
        }

        // Values 2 to 14 have their own branches below, and any other value, including 0 and 1, is
        // looked up as a DialCloud id. Without internet all of this is skipped and mode 1 is used.
        int dialingMethod = GlobalPreference.getInstance(CIOApplication.getInstance()).getCallType();
        //网络
        if (UtilTool.isConnectInternet(RUISwipeBackActivityManager.getInstance().getTopActivity())) {
            //公司通话
            if (dialingMethod == 3) {
                // Modes 3 and 4 need no configuration check and are chosen as soon as the device
                // is online.
                YhPhoneManager.callPreprocessing(info, 3, null, onlinePhoneCall);
                return;
            }

            //个人通话
            if (dialingMethod == 4) {
                YhPhoneManager.callPreprocessing(info, 4, null, onlinePhoneCall);
                return;
            }

            if (dialingMethod == 6) {
                // Roaming needs a non-empty assignment other than "0". For example, a stored "0"
                // skips this branch and ends in the mode 1 fallback.
                String assign = GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneRoamAssign();
                if (!StringUtils.isEmpty(assign) && !"0".equals(assign)) {
                    YhPhoneManager.callPreprocessing(info, 6, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 7) {
                // Unlike roaming, any non-empty value enables mode 7, including "0".
                String assign = GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneHudadaAssign();
                if (!StringUtils.isEmpty(assign)) {
                    YhPhoneManager.callPreprocessing(info, 7, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 8) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneShiYuConfig()) {
                    YhPhoneManager.callPreprocessing(info, 8, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 9) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneJiuHuaConfig()) {
                    YhPhoneManager.callPreprocessing(info, 9, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 10) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneZhiBoConfig()) {
                    YhPhoneManager.callPreprocessing(info, 10, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 11) {
                // Mode 11 needs both the YiTong config flag and a YiTong type of 1; any other type
                // falls through to mode 1.
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneYiTongType() == 1) {
                    YhPhoneManager.callPreprocessing(info, 11, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 12) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneZhenHongConfig()) {
                    YhPhoneManager.callPreprocessing(info, 12, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 13) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneAoFaConfig()) {
                    YhPhoneManager.callPreprocessing(info, 13, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 14) {
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneLCConfig()) {
                    YhPhoneManager.callPreprocessing(info, 14, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 2) {
                // Mode 2 is used only when the multi-number setting is on.
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isMultiNumber()) {
                    YhPhoneManager.callPreprocessing(info, 2, null, onlinePhoneCall);
                    return;
                }
            } else if (dialingMethod == 5) {
                // Uses the SIP check made at the top of this method, so mode 5 needs a registered
                // SIP account.
                if (isSip > 0) {
                    YhPhoneManager.callPreprocessing(info, 5, null, onlinePhoneCall);
                    return;
                }
            } else {
                // Any other preference value is treated as a DialCloud id. That row is passed with
                // mode 0, and only when its assigns string is non-empty.
                DialCloud dialCloud = DBOther.getInstance().queryDialCloud(dialingMethod);
                if (dialCloud != null && !StringUtils.isEmpty(dialCloud.getAssigns())) {
                    YhPhoneManager.callPreprocessing(info, 0, dialCloud, onlinePhoneCall);
                    return;
                }
            }
        }
        // Reached when offline or when the chosen mode's prerequisite is missing. For example,
        // dialingMethod 8 with the ShiYu config off ends here.
        YhPhoneManager.callPreprocessing(info, 1, null, onlinePhoneCall);
    }

    /**
     * Returns 1 when SIPServiceProvider holds an account and 0 otherwise; callers only test for
     * greater than zero or non-zero.
     */
    private int hasSipAccount() {
        int isSip = 0;
        if (SIPServiceProvider.INSTANCE.getSipAccount() != null) {
            isSip = 1;
        }
        return isSip;
    }

    private void uploadDialIntercepts() {
        if (interceptSyncing) return;
        // Set before the database read, so a second call made during the read or the upload
        // returns at the guard above.
        interceptSyncing = true;
        List<DialIntercept> list = DBOther.getInstance().getDialInterceptList();
        // A null or empty list clears the flag at once in the else branch, with no request sent.
        if (list != null && list.size() > 0) {
            BaseObserver observer = new BaseObserver() {
                @Override
                public void onHandleError(int code, String errorMsg) {
                    // On failure the local rows are kept, so the next call retries the same list.
                    interceptSyncing = false;
                }

                @Override
                public void onHandleSuccess(BaseEntity info) {
                    // Local rows are deleted only after the server accepts the list, and the flag
                    // is cleared after that.
                    DBOther.getInstance().delDialInterceptList();
                    interceptSyncing = false;
                }
            };
            HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).getHttpRequestHelper().setDialInterceptList(CIOApplication.getInstance(), list, observer);
            // The observer is also added to DisposableUtil's shared collection.
            DisposableUtil.getInstance().add(observer);
        } else {
            interceptSyncing = false;
        }
    }

    /**
     * Same as the two-argument form with no call callback.
     */
    public void callPhoneClick(CallRecords info) {
        callPhoneClick(info, null);
    }

    public void callPhoneClick(CallRecords info, IOnlinePhoneCall onlinePhoneCall) {
        // Auto-dial stays on only if it was already on and this record is in auto-dial mode, so a
        // manual tap turns it off. This runs before the empty check, so an empty number also
        // clears it.
        PhoneTime.setAuto(info.isAutoDialMode() && PhoneTime.isAuto());
        //判断电话号码是否存在
        if (StringUtils.isEmpty(info.getCalled())) {
            // An empty number shows a toast and nothing is dialed.
            ToastUtil.showDefaultToast(CIOApplication.getInstance().getString(R.string.no_phonenumber));
            return;
        }
        // Mode selection, including the short-number path, happens in dispatchCall.
        dispatchCall(info, onlinePhoneCall);
    }

    public void callPhoneLongClick(CallRecords info) {
        callPhoneLongClick(info, null);
    }

    public void callPhoneLongClick(CallRecords info, IOnlinePhoneCall onlinePhoneCall) {
        // Same auto-dial rule as callPhoneClick, applied before the empty check.
        PhoneTime.setAuto(info.isAutoDialMode() && PhoneTime.isAuto());
        //判断电话号码是否存在
        if (StringUtils.isEmpty(info.getCalled())) {
            ToastUtil.showDefaultToast(CIOApplication.getInstance().getString(R.string.no_phonenumber));
        } else {
            //长按选择方式
            callPhoneLongClickEvent(info, onlinePhoneCall);
        }
    }

    /**
     * Public, so callers can reach it without the empty check in callPhoneLongClick;
     * info.getCalled() must be non-null here because its length is read at once.
     */
    public void callPhoneLongClickEvent(final CallRecords info, IOnlinePhoneCall onlinePhoneCall) {
        //判断是否有sip
        int isSip = hasSipAccount();
        RUIDialog ruiDialog = null;
        // Short numbers get only a confirm dialog whose OK button uses mode 1 through
        // callPreprocessing, whereas a tap sends them to dialPhoneOfSystem.
        if (info.getCalled().length() < 7) {
            ruiDialog = new RUIDialog.MessageDialogBuilder(RUISwipeBackActivityManager.getInstance().getTopActivity())
                    .setTitle("拨号")
                    .setMessage(R.string.confirm_dial_two)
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
                            YhPhoneManager.callPreprocessing(info, 1, null, onlinePhoneCall);
                        }
                    }).create();
        } else {
            RUIDialog.MenuDialogBuilder builder = new RUIDialog.MenuDialogBuilder(RUISwipeBackActivityManager.getInstance().getTopActivity());
            // The title shows the masked number when isHidePhoneNumber(1) is on.
            builder.setTitle(GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1) ? StringUtils.getHidePhoneNumber(info.getCalled()) : info.getCalled())
                    .addAction(0, "取消", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> dismissDialog(dialog, which));
            // Direct dial, and multi-number when enabled, are offered only if the number is not
            // hidden, or hidden calls are allowed, or YHConfig.isMiPhone() is true.
            if (!GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(1) || GlobalPreference.getInstance(CIOApplication.getInstance()).isHiddenCall() || YHConfig.isMiPhone()) {
                builder.addItem(CIOApplication.getInstance().getString(R.string.direct_dial), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        YhPhoneManager.callPreprocessing(info, 1, null, onlinePhoneCall);
                    }
                });
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isMultiNumber()) {
                    builder.addItem(CIOApplication.getInstance().getString(R.string.setting_multi_number), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            YhPhoneManager.callPreprocessing(info, 2, null, onlinePhoneCall);
                        }
                    });
                }
            }
            // Offline, the menu holds only cancel plus any items added above, so a hidden number
            // with neither exception gives a menu with cancel alone.
            if (!UtilTool.isConnectInternet(RUISwipeBackActivityManager.getInstance().getTopActivity())) {
                ruiDialog = builder.create();
            } else {
                // Each online item is added under the same condition dispatchCall checks for that
                // mode: personal maps to 4, enterprise to 3, SIP to 5, roaming to 6, Hudada to 7,
                // through LC to 14.
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhonePersonalCall()) {
                    builder.addItem(CIOApplication.getInstance().getString(R.string.personal_dial) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialPersonalCall(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneCompanyCall()) {
                    builder.addItem(CIOApplication.getInstance().getString(R.string.enterprise_dial) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialCompanyCall(info, onlinePhoneCall, dialog, which));
                }
                if (isSip != 0) {
                    builder.addItem(CIOApplication.getInstance().getString(R.string.sip_dial) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialSipCall(info, onlinePhoneCall, dialog, which));
                }
                String roam = GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneRoamAssign();
                if (!StringUtils.isEmpty(roam) && !"0".equals(roam)) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_roam) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialRoamAssign(info, onlinePhoneCall, dialog, which));
                }
                if (!StringUtils.isEmpty(GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneHudadaAssign())) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_hudada) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialHudadaAssign(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneShiYuConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_shiyu) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialShiYu(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneJiuHuaConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_jiuhua) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialJiuHua(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneZhiBoConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_zhibo) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialZhiBo(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(CIOApplication.getInstance()).getCloudPhoneYiTongType() == 1) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_yitong) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialYiTong(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneZhenHongConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_zhenhong) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialZhenHong(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneAoFaConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_aofa) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialAoFa(info, onlinePhoneCall, dialog, which));
                }
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isCloudPhoneLCConfig()) {
                    builder.addItem(CIOApplication.getInstance().getResources().getString(R.string.cloud_phone_lc) + CIOApplication.getInstance().getString(R.string.dial),
                            (dialog, which) -> dialLC(info, onlinePhoneCall, dialog, which));
                }
                // Each DialCloud row with non-empty assigns becomes an item labelled by its name.
                // The lambda captures that row, so mode 0 receives the row the user picked.
                List<DialCloud> dbDataList = DBOther.getInstance().queryDialCloudList();
                if (dbDataList != null) {
                    for (DialCloud item : dbDataList) {
                        if (!StringUtils.isEmpty(item.getAssigns())) {
                            builder.addItem(item.getName(), (dialog, which) -> dialCloudAssign(info, item, onlinePhoneCall, dialog, which));
                        }
                    }
                }
                ruiDialog = builder.create();
            }
        }
        // Every branch above assigns ruiDialog before this point.
        ruiDialog.show();
    }

    /**
     * Used by the menu's cancel action; it only closes the dialog.
     */
    private static void dismissDialog(RUIDialog dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Each dialX helper dismisses the menu and then forwards one fixed mode. The item index is not
     * used, because each helper is bound to a single item.
     */
    private static void dialPersonalCall(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 4, null, onlinePhoneCall);
    }

    /**
     * Enterprise items map to mode 3, the same mode dispatchCall uses for company calls.
     */
    private static void dialCompanyCall(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 3, null, onlinePhoneCall);
    }

    /**
     * Mode 5 is offered only when a SIP account existed at the time the menu was built.
     */
    private static void dialSipCall(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 5, null, onlinePhoneCall);
    }

    private static void dialRoamAssign(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 6, null, onlinePhoneCall);
    }

    private static void dialHudadaAssign(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 7, null, onlinePhoneCall);
    }

    private static void dialShiYu(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 8, null, onlinePhoneCall);
    }

    private static void dialJiuHua(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 9, null, onlinePhoneCall);
    }

    private static void dialZhiBo(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 10, null, onlinePhoneCall);
    }

    private static void dialYiTong(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 11, null, onlinePhoneCall);
    }

    private static void dialZhenHong(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 12, null, onlinePhoneCall);
    }

    private static void dialAoFa(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 13, null, onlinePhoneCall);
    }

    private static void dialLC(CallRecords info, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 14, null, onlinePhoneCall);
    }

    /**
     * Pairs mode 0 with the chosen row, matching the DialCloud fallback in dispatchCall.
     */
    private static void dialCloudAssign(CallRecords info, DialCloud item, IOnlinePhoneCall onlinePhoneCall, DialogInterface dialog, int which1) {
        dialog.dismiss();
        YhPhoneManager.callPreprocessing(info, 0, item, onlinePhoneCall);
    }

    /**
     * 保存录音信息
     */
    public void saveCallRecordInfo(boolean isAuto) {
        // When recordTask reports isSaveCallRecord as true, the whole method returns: monitoring
        // is not stopped, no record is saved and no intercept upload starts.
        if (recordTask != null && recordTask.isSaveCallRecord()) return;
        // Does nothing when no monitor has been created yet.
        stopWatching();
        // Auto-dial continues only when the caller asks for it and PhoneTime auto mode is still
        // on.
        if (isAuto) {
            if (PhoneTime.isAuto()) {
                PhoneTime.getInstance(CIOApplication.getInstance()).automaticDialing(CIOApplication.getInstance(), true);
            }
        }

        if (recordTask == null)
            recordTask = new CallRecordTask();
        // The intercept upload below starts after this call returns.
        recordTask.saveCallRecordInfo();
        //拨号拦截上传
        uploadDialIntercepts();
    }

    /**
     * 查找录音文件目录配置
     */
    public RecordConfig tryPollFindRecordFilePathConfig(Context context) {
        // Also reached from the CallRecordFileMonitor constructor, which may be what creates the
        // shared task.
        if (recordTask == null)
            recordTask = new CallRecordTask();
        return recordTask.tryPollFindRecordFilePathConfig(context);
    }

    /**
     * 轮询上传录音文件
     */
    public void tryPollcallRecordUpload() {
        if (recordTask == null)
            recordTask = new CallRecordTask();
        // Shares the same lazily created task as the other record methods.
        recordTask.tryPollCallRecordUpload();
    }

    /**
     * 录音文件监听器，监听录音文件写入
     * 监听类只有单例
     */
    public void startWatching(String path) {
        // Only one monitor is ever built. Later calls reuse it with the new path, while its
        // directory stays the one found at creation.
        if (fileMonitor == null)
            fileMonitor = new CallRecordFileMonitor();
        fileMonitor.startWatching(path);
    }

    public void stopWatching() {
        if (fileMonitor != null)
            fileMonitor.stopWatching();
    }

    /**
     * 录音格式转换
     */
    public void conversionRecording(String path, String calledNumber) {
        if (recordTask == null)
            recordTask = new CallRecordTask();
        // Uses the same shared task, created here if no other record method has run yet.
        recordTask.conversionRecording(path, calledNumber);
    }

    public Scheduler getScheduler() {
        if (recordTask == null)
            recordTask = new CallRecordTask();
        // Creates the shared task if needed, so asking for the scheduler also initialises it.
        return recordTask.getScheduler();
    }

}
