/*
 * Places an outgoing phone call for a PaymentTelBean in one of two ways: `dialWithMode` shows a
 * confirm or choice dialog, and `callPaymentWithMode` picks the route from the stored call type.
 * Both entry points store the bean in a static field, fill in the caller from AppSettings and
 * reject an empty or self-directed number. A plain or IP call ends in `placeCall`, which checks
 * the dial limit, may add a leading zero and a dial prefix, and fires an ACTION_CALL intent. A
 * personal or enterprise call goes through `setStatusAndDial` and `requestPayment`; on code 0 it
 * reaches `openEnterpriseDial`, which saves a calendar call log and opens
 * SettingEnterpriseDialActivity. The static fields are written by the entry points and read later
 * by dialog listeners and async callbacks, so a newer request changes what an older pending dialog
 * or callback sees.
 */
package com.lorveno.project.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.socket.ErrorCodeMapper;
import com.lorveno.project.socket.remote.IDialState;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.setting.enterprisedial.SettingEnterpriseDialActivity;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业拨号帮助类
 */
public class PaymentDialHelper {

    /**
     * Holds the bean of the latest request; dialog listeners, `placeCall` and the async callbacks
     * read this field rather than a captured copy.
     */
    private static PaymentTelBean paymentBean;
    /**
     * Set by `setStatusAndDial` and passed by `openEnterpriseDial` as the task tag to
     * `saveCallRecord`, where 1 becomes 10 and 2 becomes 9.
     */
    private static int dialStatus;
    /**
     * These labels are written while a choice list is built; the item listeners compare the tapped
     * text with them to choose an action, and a label keeps its last text between calls.
     */
    static String directDialLabel = "";
    static String ipDialLabel = "";
    /**
     * Built as the IP prefix, a comma when the prefix lacks one, the callee, then the IP suffix;
     * for example, prefix "12345", callee "0201234567" and an empty suffix give
     * "12345,0201234567".
     */
    static String ipDialNumber = "";
    static String enterpriseDialLabel = "";
    static String personalDialLabel = "";

    /**
     * Uses mode 0 and delay 0, so the auto flag in PhoneTime is turned off.
     */
    public static void dial(Context context, PaymentTelBean tmpPaymentBean) {
        dialWithMode(context, tmpPaymentBean, 0, 0);
    }

    /**
     * 通过弹框确认或选择拨号方式后拨号
     */
    public static void dialWithMode(final Context context, PaymentTelBean tmpPaymentBean, int mode, long delay) {
        // The auto flag stays on only when mode is 2 and it was already on; every other mode
        // clears it, and this happens before any check, so even a rejected request resets it.
        PhoneTime.getInstance().setAuto(mode == 2 && PhoneTime.getInstance().isAuto());
        // Stored before validation, so a rejected request still replaces the previous bean.
        paymentBean = tmpPaymentBean;
        //判断正在通话
        if (isCallInProgress(context)) {
            // Returns without a toast while the phone is ringing or off-hook.
            return;
        }
        // The caller must be filled here, because the self-call test below and the one in
        // `setStatusAndDial` compare against it.
        paymentBean.setCaller(AppSettings.getInstance(context.getApplicationContext()).getAccount());
        paymentBean.setCallerName(AppSettings.getInstance(context.getApplicationContext()).getLoginName());
        if (AppStringUtils.isEmpty(paymentBean.getCallees())) {
            ToastUtil.showDefaultToast( context.getString(R.string.null_number_error));
            return;
        }
        if (paymentBean.getCallees().equals(paymentBean.getCaller())) {
            ToastUtil.showDefaultToast(context.getString(R.string.call_yourself_error));
            return;
        }
        // Keeps the number as entered; the length and prefix test below uses this value, not the
        // area-coded one set on the bean next.
        String callees = paymentBean.getCallees();
        // The bean's callee is replaced by the result of `KeyboardUtils.addAreaCode`, so every
        // later dial in this method uses that value.
        paymentBean.setCallees(KeyboardUtils.addAreaCode(paymentBean.getCallees(), AppSettings.getInstance(context.getApplicationContext()).getCallAreaCode()));
        // Only numbers of at least 7 characters that do not start with any of the four listed
        // prefixes get the choice list; all others go to the plain confirm dialog at the end.
        if (callees.length() >= 7 &&
                !callees.startsWith("400") && !callees.startsWith("168")
                && !callees.startsWith("800") && !callees.startsWith("9")) {

            final List<String> list = new ArrayList<>();
            // The IP option needs both a non-empty prefix and `isIpSet`, and it is added first, so
            // it heads the list.
            if (!AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().equals("") &&
                    AppSettings.getInstance(context.getApplicationContext()).isIpSet()) {
                ipDialNumber = (AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().endsWith(",") ?
                        AppSettings.getInstance(context.getApplicationContext()).getIpPrefix()
                        : AppSettings.getInstance(context.getApplicationContext()).getIpPrefix() + ",")
                        + paymentBean.getCallees()
                        + AppSettings.getInstance(context.getApplicationContext()).getIpSuffix();
                ipDialLabel = context.getString(R.string.setting_communications_ipdialing);
                list.add(ipDialLabel);
            }
            directDialLabel = context.getString(R.string.direct_dial);
            list.add(directDialLabel);
            // Personal and enterprise options appear only when `isDialSupported` is true, and each
            // is also gated by its own setting.
            if (KeyboardUtils.isDialSupported(context)) {
                if (AppSettings.getInstance(context.getApplicationContext()).isPersonalCall()) {
                    personalDialLabel = context.getResources().getString(R.string.personal_dial);
                    list.add(personalDialLabel);
                }

                if (AppSettings.getInstance(context.getApplicationContext()).isEnterprisesCall()) {
                    enterpriseDialLabel = context.getResources().getString(R.string.enterprise_dial);
                    list.add(enterpriseDialLabel);
                }
            }

            // The list always holds the direct label, so its size is never 0. A size of 1 means
            // direct is the only route, for example with no IP prefix and dial unsupported, so a
            // confirm dialog replaces the list.
            if (list.size() == 1) {
                new RUIDialog.Builder(context).setTitle("拨号").setMessage(R.string.confirm_dial_two).addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();

                    }
                }).addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(RUIDialog dialog, int index) {
                        dialog.dismiss();
                        // Dials the area-coded callee stored on the bean.
                        placeCall(context, paymentBean.getCallees(), delay);
                    }
                }).create().show();
            } else if (list.size() > 1) {
                // The list dialog shows the callee's name and number above the options.
                DialogBuilder.getInstance().withTitledItemList(context, paymentBean.getCalleesName(), paymentBean.getCallees(), list.toArray(new String[0]), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DialogBuilder.getInstance().dismiss();
                        // Enterprise maps to status 2 and personal to status 1. `isDialSupported`
                        // is checked again at tap time for enterprise only.
                        if (list.get(position).equals(enterpriseDialLabel) && KeyboardUtils.isDialSupported(context)) {
                            setStatusAndDial(context, 2, delay);
                        } else if (list.get(position).equals(personalDialLabel)) {
                            setStatusAndDial(context, 1, delay);
                        } else if (list.get(position).equals(directDialLabel)) {
                            placeCall(context, paymentBean.getCallees(), delay);
                        } else if (list.get(position).equals(ipDialLabel)) {
                            placeCall(context, ipDialNumber, delay);
                        }
                    }
                }).show();
            }
        } else {
            // Short numbers and the listed prefixes still need a confirmation, then dial the
            // area-coded callee directly.
            new RUIDialog.Builder(context).setTitle("拨号").setMessage(R.string.confirm_dial_two).addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                @Override
                public void onClick(RUIDialog dialog, int index) {
                    dialog.dismiss();

                }
            }).addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                @Override
                public void onClick(RUIDialog dialog, int index) {
                    dialog.dismiss();
                    placeCall(context, paymentBean.getCallees(), delay);
                }
            }).create().show();
        }
    }

    /**
     * 保存通话记录并添加日程
     */
    private static void saveCallRecord(Context context, String calleesName, String callees, int taskTag) {
        // 将拨打类型转换为日程任务标签
        if (taskTag == 1) {
            taskTag = 10;
        } else if (taskTag == 2) {
            taskTag = 9;
        }
        // Builds a calendar entry with empty content, the current time in seconds as its start,
        // the mapped tag and operateId 1.
        CalendarLabelBean calendarLabelBean = new CalendarLabelBean();
        calendarLabelBean.content = "";
        calendarLabelBean.begin_time = DateTimeUtils.toSeconds(System.currentTimeMillis());
        calendarLabelBean.task_tag = taskTag;
        calendarLabelBean.operateId = 1;
        // The update alarm is rescheduled only when `saveCallLog` reports success.
        if (CalendarLabelManager.getInstance().saveCallLog(calendarLabelBean, callees, calleesName, context)) {
            UpdateAlarmScheduler.scheduleUpdateAlarm(context);
        }
    }

    /**
     * 判断是否正在通话
     */
    public static boolean isCallInProgress(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = tm.getCallState();
        // Off-hook and ringing both count as busy; idle and any other state return false.
        if (tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
            return true;
        } else if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
            return true;
        }
        return false;
    }

    /**
     * 保存拨打类型并拨号
     */
    private static void setStatusAndDial(Context context, int status, long delay) {

        // Returns without a toast when caller and callee match.
        if (paymentBean.getCaller().equals(paymentBean.getCallees())) {
            return;
        }
        // Must be set before the request, because `openEnterpriseDial` reads it later to tag the
        // call record.
        dialStatus = status;

        // The loading dialog is shown only for an Activity context; `requestPayment`'s callbacks
        // dismiss it.
        if (context instanceof Activity) {
            DialogBuilder.getInstance().withLoading(context, context.getString(R.string.please_wait)).show();
        }
        // The callee's belong area and the chosen status are put on the bean before it is posted.
        paymentBean.setBelong(KeyboardUtils.getBelongArea(context, paymentBean.getCallees()));
        paymentBean.setStatus(status);
        requestPayment(context, status, delay);
    }

    /**
     * 打开企业拨号界面
     */
    private static void openEnterpriseDial(final Context context, long delay) {
        // Refreshes dial filters and saves the call record before the screen opens, so both happen
        // even if the user leaves that screen at once.
        ContactDbManager.getInstance().refreshDialFilters(paymentBean.getCallees(), delay);
        saveCallRecord(context, paymentBean.getCalleesName(), paymentBean.getCallees(), dialStatus);
        Intent intent = new Intent();
        intent.setClass(context, SettingEnterpriseDialActivity.class);
        // Required because this method is also reached with the application context from
        // `resultCallback`, and starting an activity from a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The whole bean, with caller, belong area and status, is passed serialized under the key
        // "paymentTelBean".
        bundle.putSerializable("paymentTelBean", paymentBean);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // Closes any dialog still open, such as the loading dialog.
        if (DialogBuilder.getInstance().isShowing()) {
            DialogBuilder.getInstance().dismiss();
        }
    }

    public static void callPayment(final Context context, PaymentTelBean tmpPaymentBean) {
        // Uses mode 0 and delay 0, so the auto flag is cleared and no filter delay is passed on.
        callPaymentWithMode(context, tmpPaymentBean, 0, 0);
    }

    /**
     * 拨打电话，按设置的呼叫方式选择拨号方式
     *
     * @param context 上下文{@link Context}
     */
    public static void callPaymentWithMode(final Context context, PaymentTelBean tmpPaymentBean, int mode, long delay) {
        // Same auto-flag and static-bean handling as in `dialWithMode`.
        PhoneTime.getInstance().setAuto(mode == 2 && PhoneTime.getInstance().isAuto());
        paymentBean = tmpPaymentBean;

        //判断正在通话
        if (isCallInProgress(context)) {
            return;
        }
        paymentBean.setCaller(AppSettings.getInstance(context.getApplicationContext()).getAccount());
        paymentBean.setCallerName(AppSettings.getInstance(context.getApplicationContext()).getLoginName());
        if (paymentBean.getCallees().equals("")) {
            ToastUtil.showDefaultToast( context.getString(R.string.null_number_error));
            return;
        }
        if (paymentBean.getCallees().equals(paymentBean.getCaller())) {
            ToastUtil.showDefaultToast(context.getString(R.string.call_yourself_error));
            return;
        }
        String callees = paymentBean.getCallees();
        // Unlike `dialWithMode`, the area code is added only inside this branch, so short and
        // prefixed numbers are dialed unchanged at the final else.
        if (callees.length() >= 7 &&
                !callees.startsWith("400")
                && !callees.startsWith("168")
                && !callees.startsWith("800")
                && !callees.startsWith("9")) {

            paymentBean.setCallees(KeyboardUtils.addAreaCode(paymentBean.getCallees(), AppSettings.getInstance(context.getApplicationContext()).getCallAreaCode()));
            String phoneNumber;
            // With dial support, call type 3 goes to status 2 and type 4 to status 1. Type 5 dials
            // directly. Type 2 uses the IP number when a prefix exists. Type 0 tries personal,
            // then enterprise, then direct. Any other type dials directly.
            if (KeyboardUtils.isDialSupported(context)) {
                if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 3) {
                    setStatusAndDial(context, 2, delay);
                    return;
                } else if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 4) {
                    setStatusAndDial(context, 1, delay);
                    return;
                } else if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 5) {
                    phoneNumber = paymentBean.getCallees();
                } else if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 2) {
                    // Unlike the dialog path, only a non-empty IP prefix is required here;
                    // `isIpSet` is not checked.
                    if (!AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().equals("")) {
                        ipDialNumber = (AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().endsWith(",") ?
                                AppSettings.getInstance(context.getApplicationContext()).getIpPrefix()
                                : AppSettings.getInstance(context.getApplicationContext()).getIpPrefix() + ",")
                                + paymentBean.getCallees()
                                + AppSettings.getInstance(context.getApplicationContext()).getIpSuffix();
                        phoneNumber = ipDialNumber;
                    } else {
                        phoneNumber = paymentBean.getCallees();
                    }
                } else if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 0) {
                    // Personal is checked first, so when both settings are on, status 1 wins.
                    if (AppSettings.getInstance(context.getApplicationContext()).isPersonalCall()) {
                        setStatusAndDial(context, 1, delay);
                        return;
                    } else if (AppSettings.getInstance(context.getApplicationContext()).isEnterprisesCall()) {
                        setStatusAndDial(context, 2, delay);
                        return;
                    }
                    phoneNumber = paymentBean.getCallees();
                } else {
                    phoneNumber = paymentBean.getCallees();
                }
            } else {
                // Without dial support, types 3 and 4 cannot use `setStatusAndDial`, so the user
                // picks between IP (when a prefix exists) and direct. Here the direct label comes
                // from `direct_call`, not `direct_dial`.
                if (AppSettings.getInstance(context.getApplicationContext()).getCallType() == 3 ||
                        AppSettings.getInstance(context.getApplicationContext()).getCallType() == 4) {
                    //弹框选择直接拨号或IP拨号（设置了IP拨号时）
                    final List<String> list = new ArrayList<>();
                    directDialLabel = context.getString(R.string.direct_call);
                    if (!AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().equals("")) {
                        ipDialNumber = (AppSettings.getInstance(context.getApplicationContext()).getIpPrefix().endsWith(",") ?
                                AppSettings.getInstance(context.getApplicationContext()).getIpPrefix()
                                : AppSettings.getInstance(context.getApplicationContext()).getIpPrefix() + ",")
                                + paymentBean.getCallees()
                                + AppSettings.getInstance(context.getApplicationContext()).getIpSuffix();
                        ipDialLabel = context.getString(R.string.setting_communications_ipdialing);
                        list.add(ipDialLabel);
                    }
                    list.add(directDialLabel);
                    // The listener places the call before dismissing the dialog.
                    DialogBuilder.getInstance().withTitledItemList(context, paymentBean.getCalleesName(), paymentBean.getCallees(), list.toArray(new String[0]), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (list.get(position).equals(directDialLabel)) {
                                placeCall(context, paymentBean.getCallees(), delay);
                            } else if (list.get(position).equals(ipDialLabel)) {
                                placeCall(context, ipDialNumber, delay);
                            }
                            DialogBuilder.getInstance().dismiss();
                        }
                    }).show();
                    // Returns here so that the `placeCall` after the branches does not also dial
                    // while the list is open.
                    return;
                } else {
                    phoneNumber = paymentBean.getCallees();
                }
            }
            // Single exit for the direct and IP numbers chosen above.
            placeCall(context, phoneNumber, delay);
        } else {
            placeCall(context, paymentBean.getCallees(), delay);
        }
    }

    private static void placeCall(Context context, String phoneNumber, long delay) {
        try {
            // Without the CALL_PHONE permission it shows a hint and stops; the ACTION_CALL intent
            // below needs this permission.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showDefaultToast( context, R.string.hint_permission_calphone);
                return;
            }
            int tmpCheckPowerLimit = CalendarLabelManager.getInstance().checkPowerLimit();
            // Any non-zero result blocks the call. Results 1, 2 and 3 choose the half-hour,
            // one-hour and one-day texts; for example, 2 shows "拨号上限" with the one-hour text. Any
            // other non-zero result shows an empty second line.
            if (tmpCheckPowerLimit != 0) {
                String tmpCode = "";
                switch (tmpCheckPowerLimit) {
                    case 1:
                        tmpCode = context.getResources().getString(R.string.dialspeed_half_hour);
                        break;
                    case 2:
                        tmpCode = context.getResources().getString(R.string.dialspeed_one_hour);
                        break;
                    case 3:
                        tmpCode = context.getResources().getString(R.string.dialspeed_one_day);
                        break;
                }
                DialogBuilder.getInstance().withArrayItems(context, new String[]{"拨号上限", tmpCode}).show();
                return;
            }
            // A "0" is prepended only when the number is a mobile number, `isDialZero` is on, and
            // the account's belong area differs from the number's.
            if (AppStringUtils.isMobileNumber(phoneNumber) &&
                    AppSettings.getInstance(context.getApplicationContext()).isDialZero() &&
                    !KeyboardUtils.getBelongArea(CIOApplication.getInstance(), AppSettings.getInstance(context.getApplicationContext()).getAccount())
                            .equals(KeyboardUtils.getBelongArea(CIOApplication.getInstance(), phoneNumber))) {
                phoneNumber = "0" + phoneNumber;
            }
            String tmpCallNumber;
            // The length test runs after any added zero. The dial prefix is added only when
            // `isDialSet` is on and the prefix is non-empty; for example, prefix "P" and
            // "0123456789" give "P0123456789".
            if (phoneNumber.length() >= 7 &&
                    AppSettings.getInstance(context.getApplicationContext()).isDialSet() &&
                    !AppStringUtils.isEmpty(AppSettings.getInstance(context.getApplicationContext()).getDialPrefix())) {
                tmpCallNumber = AppSettings.getInstance(context.getApplicationContext()).getDialPrefix() + phoneNumber;
            } else {
                tmpCallNumber = phoneNumber;
            }
            // Records the over-frequency time just before the call intent is sent.
            PhoneTime.getInstance().setOverfrequencyTime();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tmpCallNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Filters are refreshed with the bean's callee, not with the prefixed string that was
            // dialed.
            ContactDbManager.getInstance().refreshDialFilters(paymentBean.getCallees(), delay);

        } catch (Exception e) {
            // Any exception from the steps above, such as no activity handling ACTION_CALL, ends
            // in the dial-unavailable toast.
            e.printStackTrace();
            ToastUtil.showDefaultToast(context.getString(R.string.dial_unavailable_error));
        }

    }

    /**
     * Binder callback that receives a JSON result. Retcode 0 opens the enterprise dial screen with
     * the application context and delay 0; any other code shows the mapped error message, or the
     * JSON "exception" field when none is mapped.
     */
    private static IDialState.DialStateStub resultCallback = new IDialState.DialStateStub() {
        @Override
        public void notifyState(String json) throws RemoteException {
            final ResultItem item = HttpRequestHelper.processJson(json, "");
            if (item.getIntValue("retcode") == 0) {
                openEnterpriseDial(CIOApplication.getInstance(), 0);
            } else {
                String error = ErrorCodeMapper.getErrorMessage(item.getIntValue("retcode"));
                if (AppStringUtils.isEmpty(error)) {
                    error = item.getString("exception").toString();
                }
                ToastUtil.showDefaultToast( error);
            }
            // Runs whatever the retcode, so the loading dialog closes after both success and
            // failure.
            if (DialogBuilder.getInstance().isShowing()) {
                DialogBuilder.getInstance().dismiss();
            }
        }
    };

    private static void requestPayment(final Context context, int status, final long delay) {
        // Both callbacks dismiss the loading dialog opened in `setStatusAndDial` before doing
        // anything else.
        BaseObserver telephoneObserver = new BaseObserver() {

            @Override
            public void onHandleError(int code, String message) {
                DialogBuilder.getInstance().dismiss();
                String errorMsg = "";
                // Code 40001 gives the dial-unavailable text plus the enterprise label and "!".
                // Code 40005 gives the wrong-password text. Any other code shows the server's
                // message.
                switch (code) {
                    case 40001:
                        errorMsg = context.getString(R.string.dial_unavailable_error) + context.getResources().getString(R.string.enterprise_dial) + "!";
                        break;
                    case 40005:
                        errorMsg = context.getString(R.string.wrong_password);
                        break;
                    default:
                        errorMsg = message;
                        break;
                }
                ToastUtil.showDefaultToast( errorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogBuilder.getInstance().dismiss();
                // A success response with a non-zero code only closes the dialog, with no toast
                // and no screen.
                if (baseEntity.getCode() == 0) {
                    openEnterpriseDial(context, delay);
                }
            }

        };

        // Posts the static bean as it stands when this line runs, with the belong area and status
        // set just before.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().paymentTelephone(context, paymentBean, telephoneObserver);
    }
}
