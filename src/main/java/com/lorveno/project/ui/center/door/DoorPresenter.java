/*
 * Runs each door opening for the list screen. It owns the DoorDialog, hears the key SDK once
 * bindContext sets it as listener, and keeps one SubmitDoorOperation record per attempt. openDoor
 * shows the dialog and starts the record, and onKeyFound fills in the door and asks the SDK to
 * open. onSuccess and onError update the dialog, save the record with its status, and post message
 * 2021 so the dialog closes 2000 or 1500 ms later. After a success, the checking data and the list
 * from setDoorList decide whether to offer a sign-in or sign-out.
 */
package com.lorveno.project.ui.center.door;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.logic.bean.submit.SubmitDoorOperation;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.center.DoorDialog;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.ToastUtil;
import com.dalretec.miaodou.sdk.MiaodouKeyAgent;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class DoorPresenter implements DoorContract.DoorContractPresenter, com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener {

    private DoorContract.DoorContractView view;
    private Context context;
    private DoorDialog dialog;
    private CompositeDisposable disposables;
    private List<DoorInfo> doorList;
    private CheckingInfo checkingInfo;

    /**
     * 当前正在操作的开门记录
     */
    private SubmitDoorOperation pendingOperation = null;

    /**
     * Built without a looper, so it runs on the thread that creates the presenter. Message 2021
     * closes both the door dialog and the shared DialogBuilder dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2019:

                    break;
                case 2021:
                    dismissDialog();
                    DialogBuilder.getInstance().dismiss();
                    break;
            }
        }
    };

    public DoorPresenter(DoorContract.DoorContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
    }

    /**
     * Decides, after a successful opening, whether to offer a sign-in or sign-out for the opened
     * door. Nothing happens without checking data or while the personal-call setting is on.
     */
    private void submitCheckingRecord(String pid, String pname) {
        SubmitCheckingOfficeBean bean = new SubmitCheckingOfficeBean(context);
        bean.pid = pid;
        bean.downerrorrange = 0;
        bean.uperrorrange = 0;

        if (checkingInfo == null || isSubmitBlocked()) {
            return;
        }

        // The confirmed flags last one day: when the stored day of the month differs from today,
        // both are cleared and today is stored. For example, stored 14 and today 15 clears them
        // and stores 15.
        boolean isDiffDay = (DateTimeUtils.getDayOfMonth() != AppSettings.getInstance(context.getApplicationContext()).getCheckTime());
        if (isDiffDay) {
            AppSettings.getInstance(context.getApplicationContext()).setCheckUp(false);
            AppSettings.getInstance(context.getApplicationContext()).setCheckDown(false);
            AppSettings.getInstance(context.getApplicationContext()).setCheckTime(DateTimeUtils.getDayOfMonth());
        }

        // At most one prompt per opening: sign-in comes first when upstatus is 0 and no sign-in
        // has been confirmed today.
        if (checkingInfo.getUpstatus() == 0 && !AppSettings.getInstance(context.getApplicationContext()).isCheckUp()) {
            showCheckingDialog(pid, pname, 1);
            return;
        }

        // Sign-out is offered only when downstatus is 0, the current time is outside worktime to
        // quittime, and no sign-out has been confirmed today.
        if (checkingInfo.getDownstatus() == 0 && !DateTimeUtils.isCurrentTimeInRange(checkingInfo.getWorktime(), checkingInfo.getQuittime()) && !AppSettings.getInstance(context.getApplicationContext()).isCheckDown()) {
            showCheckingDialog(pid, pname, 2);
            return;
        }

    }

    /**
     * Prompts only when the opened lock's id and name both match an entry of the list from
     * setDoorList. The first match ends the loop, and a null or empty list gives no prompt.
     */
    private void showCheckingDialog(String pid, String pname, int mode) {
        if (doorList == null || doorList.size() <= 0)
            return;

        for (DoorInfo temp : doorList) {
            if (temp.getLockId().equals(pid) && temp.getLockName().equals(pname)) {
                String message;
                if (mode == 1)
                    message = "今天尚未签到,是否将当前开门时间作为签到时间?";
                else
                    message = "今天尚未签退,是否将当前开门时间作为签退时间?";

                ConfirmCallback cancelCallBack = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                    }
                };
                // Confirming stores the day's flag before CheckingActivity starts, so the same
                // prompt is not offered again that day; the checking data and the lock's id and
                // name are passed on.
                ConfirmCallback okCallBack = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        if (mode == 1)
                            AppSettings.getInstance(context.getApplicationContext()).setCheckUp(true);
                        else
                            AppSettings.getInstance(context.getApplicationContext()).setCheckDown(true);
                        Bundle data = new Bundle();
                        data.putSerializable("CheckingInfo", checkingInfo);
                        data.putString("pid", pid);
                        data.putString("pname", pname);
                        Intent intent = new Intent(context, CheckingActivity.class).putExtras(data);
                        context.startActivity(intent);
                    }
                };

                DialogBuilder.getInstance().withTwoButtonsStyled(context, "开门成功",
                        message, "取消", "确定", cancelCallBack,
                        okCallBack, 5000).show();
                break;
            }
        }

    }

    @Override
    public void resetDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.resetState();
        }
    }

    @Override
    public void onError(int errorType, int functionType) {

    }

    /**
     * Code -2002 closes the dialog with a toast, and -2018 sends a code through the socket service
     * before showing the failure view. Every other code shows the failure view. The record takes
     * the error code as status, gets its door from the key if it has no name yet, and is saved;
     * the dialog closes 1500 ms later.
     */
    @Override
    public void onError(int locationState, int errorCode, MDVirtualKey key) {
        if (errorCode == -2002) {//蓝牙未开启
            ToastUtil.showDefaultToast("蓝牙未开启!");

            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } else if (errorCode == -2018) {
            SocketServiceManager.getInstance().sendCode(1342177292);
            if (dialog != null && dialog.isShowing())
                dialog.showFailure(errorCode);

        } else {
            if (dialog != null && dialog.isShowing())
                dialog.showFailure(errorCode);
        }

        if (pendingOperation != null) {
            if (AppStringUtils.isEmpty(pendingOperation.name) && key != null) {
                pendingOperation.did = key.pid;
                pendingOperation.name = key.name;
            }
            pendingOperation.status = errorCode;
            OtherDbManager.getInstance().saveRecord(pendingOperation);
        }

        handler.sendEmptyMessageDelayed(2021, 1500);
    }

    /**
     * The sign-in or sign-out check runs only while the dialog is showing.
     */
    @Override
    public void onSuccess(int locationState, MDVirtualKey key) {
        if (dialog != null && dialog.isShowing()) {
            dialog.showSuccess();
            submitCheckingRecord(key.pid, key.name);
        }

        if (pendingOperation != null) {
            pendingOperation.status = 1;
            // opentime is whole seconds from starttime; for example, starttime 1000 and now 1003
            // gives 3.
            pendingOperation.opentime = DateTimeUtils.toSeconds(System.currentTimeMillis()) - pendingOperation.starttime;
            OtherDbManager.getInstance().saveRecord(pendingOperation);
        }

        handler.sendEmptyMessageDelayed(2021, 2000);
    }


    @Override
    public void subscribe() {
    }

    /**
     * The context argument serves only this request and its loading message; the context field
     * keeps what bindContext set. A reply with no data keeps the earlier checkingInfo, and the
     * observer joins disposables so unSubscribe can dispose it.
     */
    @Override
    public void loadCheckingSituation(Context context) {
        if (context == null)
            return;
        DialogBuilder.getInstance().withMessage(context, "数据加载中...");
        BaseObserver<CheckingInfo> callBack = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> data) {
                view.dismiss();
                if (data.getData() == null)
                    return;
                checkingInfo = data.getData();
            }

            @Override
            public void onHandleError(int status, String message) {
                view.dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper()
                .getCheckingSituation(context, callBack);
        disposables.add(callBack);
    }

    /**
     * The dialog is built once with this presenter's handler as its callback and reused. It is
     * only shown when not already showing, so a repeat call does not restart its feedback. Each
     * call starts a new record and drops any earlier one. Type 2 stores the known door and way 1;
     * any other type stores way 2 and leaves the door to onKeyFound or onError.
     */
    @Override
    public void openDoor(Context context, int openType, @Nullable String name, @Nullable String did) {
        if (dialog == null)
            dialog = new DoorDialog(context, handler);

        if (!dialog.isShowing())
            dialog.showWithMode(openType);

        pendingOperation = null;
        pendingOperation = new SubmitDoorOperation();
        if (openType == 2) {
            pendingOperation.did = did;
            pendingOperation.name = name;
        }
        pendingOperation.starttime = DateTimeUtils.toSeconds(System.currentTimeMillis());
        pendingOperation.way = openType == 2 ? 1 : 2;
    }


    /**
     * A way 2 record gets its door from the found key; then the SDK is asked to open with that
     * key.
     */
    @Override
    public void onKeyFound(MDVirtualKey mdVirtualKey) {
        if (pendingOperation != null) {
            if (pendingOperation.way == 2) {
                pendingOperation.did = mdVirtualKey.pid;
                pendingOperation.name = mdVirtualKey.name;
            }
        }
        MiaodouKeyAgent.openDoor(mdVirtualKey, true);
    }

    @Override
    public void setDoorList(List<DoorInfo> doorList) {
        this.doorList = doorList;
    }

    @Override
    public void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Disposes every request added by loadCheckingSituation.
     */
    @Override
    public void unSubscribe() {
        disposables.clear();
    }

    @Override
    public void bindContext(Context context) {
        this.context = context;
        MiaodouKeyAgent.setMDActionListener(this);
    }

    @Override
    public void onSurpriseResult(List list) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * A scan opening uses type 1, so the dialog's button closes instead of retrying.
     */
    @Override
    public void onScanStart() {
        openDoor(context, 1, null, null);
    }

    @Override
    public void onDisconnected() {

    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Needs the context set by bindContext.
     */
    public boolean isSubmitBlocked() {
        return AppSettings.getInstance(context.getApplicationContext()).isPersonalCall();
    }
}
