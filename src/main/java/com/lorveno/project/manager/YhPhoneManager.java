package com.lorveno.project.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.PhoneSimInfo;
import com.lorveno.project.logic.bean.WxDial;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.CheckSpaceList;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.bean.table.UserPhone;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.broadCast.record.CallRecordFunc;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.ImageUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.lorveno.project.voip.utils.SIPUtils;
import com.lorveno.project.widgets.InvertedDialog;
import com.lorveno.project.widgets.TransferDialog;
import com.google.gson.internal.LinkedTreeMap;
import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.belvavio.apps.data.room.db.table.CallRecords;
import com.belvavio.apps.route.interfaces.IOnlinePhoneCall;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号处理
 */
public class YhPhoneManager {

    /**
     * 企业拨号（需要从服务器拉取数据拨打）
     *
     * @param context
     * @param bean
     * @param type
     */
    private static void payTelephone(final Context context, final PaymentTelBean bean, int type) {
        // The callee is rewritten in place by getDialMobile, so the self-call test, the server
        // request and the later dial screen all see the normalised number.
        bean.setCallees(UtilTool.getDialMobile(bean.getCallees(), null));
        // A caller equal to the normalised callee ends the request at once, with no toast, no
        // server call and no intercept record.
        if (bean.getCaller().equals(bean.getCallees())) {
            return;
        }
        // The progress dialog needs an Activity window; from any other context the request runs
        // with no wait indicator. Both callbacks below dismiss it.
        if (context instanceof Activity) {
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        }
        // belong comes from query_Belong on the normalised callee, and status is the type passed
        // in: callPhone passes 2 for callType 3 and 1 for callType 4.
        bean.setBelong(UtilTool.query_Belong(context, bean.getCallees()));
        bean.setStatus(type);
        BaseObserver o = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                String content = null;
                // Only codes 40001 and 40005 get local strings; any other code falls through with
                // content still null, so the server message is shown as given.
                switch (code) {
                    case 40001:
                        content = context.getString(R.string.dial_unavailable_error) + context.getResources().getString(R.string.enterprise_dial) + "!";
                        break;
                    case 40005:
                        content = context.getString(R.string.wrong_password);
                        break;
                }
                if (content != null) {
                    ToastUtil.showDefaultToast(content);
                } else
                    ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                DialogTool.getInstance().disMiss();
                // A success callback with a non-zero entity code only closes the dialog; the
                // enterprise dial screen opens only for code 0.
                if (entity.getCode() == 0) {
                    startEnterpriseDial(context, bean);
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().paymentTelephone(context, bean, o);
    }


    /**
     * Runs the local checks for a direct SIM call and, if they pass, stores a ready ACTION_CALL
     * intent on the bean for dialPhoneOfSystem. It needs CALL_PHONE, and RECORD_AUDIO as well when
     * forced recording is on. The checks run in this order: SIM binding, SIM management, the call
     * forwarding choice, dial speed limit and monthly minutes; after them come SIM choice, prefix
     * and suffix, and the round-robin deputy number. The first check that fails returns. An
     * exception anywhere is only logged, so the attempt ends with no message to the user.
     */
    private static void prepareSystemCall(final Context context, PaymentTelBean bean, final int callType, final WxDial wxDial) {
        RLog.i("callSystemPre");
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                    !(GlobalPreference.getInstance(context).getForcedRecordConfig() && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
                final List<PhoneSimInfo> list = PhoneHelper.getInstance().getPhoneSimInfo();
                boolean hasIllegalCard = false;
                // SIM binding runs only with location call binding on and at least one SIM read.
                // An IMSI shorter than 15 characters gets the login ID appended before the lookup,
                // so a 14-character IMSI is matched as those 14 characters followed by the login
                // ID. The second IMSI is used only if present.
                if (GlobalPreference.getInstance(context).isLocationCallBind() && null != list && list.size() > 0) {
                    String imsi = list.get(0).getImsi();
                    String imsi2 = "";
                    if (list.size() > 1)
                        imsi2 = list.get(1).getImsi();
                    if (imsi.length() < 15)
                        imsi = imsi + GlobalPreference.getInstance(context).getLoginID();
                    if (!StringUtils.isEmpty(imsi2) && imsi2.length() < 15)
                        imsi2 = imsi2 + GlobalPreference.getInstance(context).getLoginID();
                    if (GlobalPreference.getInstance(context).isLocationCallBind()) {
                        List<UserPhone> userPhoneList = DBOther.getInstance().querySimUserPhoneListForImsi(imsi, imsi2);
                        if (null != userPhoneList && userPhoneList.size() > 0) {
                            for (UserPhone userPhone : userPhoneList) {
                                // A bound record with no phone chosen blocks the call when its
                                // checktype is 2, or when max_checknum is still greater than
                                // checknum. The first such record ends the method after opening
                                // the SIM bind screen; records with a phone set are passed over.
                                if (StringUtils.isEmpty(userPhone.getPhone())) {
                                    //未选择主叫号码
                                    if (userPhone.getChecktype() == 2) {
                                        hasIllegalCard = true;
                                    } else if (userPhone.getMax_checknum() > userPhone.getChecknum()) {
                                        hasIllegalCard = true;
                                    }

                                    //未选择主叫号码,跳转到选择主叫号码操作页面
                                    if (hasIllegalCard) {
                                        ToastUtil.showDefaultToast("尚未选择主叫号码，即将跳转到选择主叫号码操作页面。");
                                        context.startActivity(YHMainActivity.createSimBindIntent(context));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // 3 is the value when SIM management is off. Otherwise queryIMSICard decides, and no
                // SIM info counts as 0: 0 blocks the call, 1 pins the first SIM and 2 pins the
                // second. Pinning also turns
                // automatic slot switching off.
                int IMSI = 3;
                // The IMSIs are collected in list order, and the code below maps result 1 to list
                // index 0 and result 2 to index 1. A null SIM list counts as 0 without a query,
                // while an empty list is still passed to queryIMSICard.
                if (GlobalPreference.getInstance(context).isLocationInfoIMSI()) {
                    List<String> imsiList = new ArrayList<>();
                    if (list != null)
                        for (PhoneSimInfo info : list) {
                            imsiList.add(info.getImsi());
                        }
                    IMSI = list == null ? 0 : DBOther.getInstance().queryIMSICard(imsiList);
                    if (IMSI == 0) {
                        ToastUtil.showDefaultToast("代理已开启SIM管理功能，请使用代理商提供的SIM卡!");
                        recordDialIntercept(bean, 7);
                        return;
                    } else if (IMSI == 1) {
                        // The pinned IMSI stored here is read back by the dual-SIM choice further
                        // down and by checkDialSpeedLimit, and setAutomaticSlot(false) turns off
                        // the slot fallback used there.
                        GlobalPreference.getInstance(context).setAutomaticCard(list.get(0).getImsi());
                        GlobalPreference.getInstance(context).setAutomaticSlot(false);
                    } else if (IMSI == 2) {
                        GlobalPreference.getInstance(context).setAutomaticCard(list.get(1).getImsi());
                        GlobalPreference.getInstance(context).setAutomaticSlot(false);
                    }
                }
                //呼叫转移
                if (IMSI == 3 && callType == 1 && StringUtils.isPhoneNumber(bean.getCallees())
                        && GlobalPreference.getInstance(context).getOpenCRM() && GlobalPreference.getInstance(context).getTransferSet()
                        && GlobalPreference.getInstance(context).getTransferOpen()
                        && list != null && !StringUtils.isEmpty(GlobalPreference.getInstance(context).getTransferNumber())) {
                    // Forwarding is chosen only when SIM management is off (IMSI 3), callType is
                    // 1, the callee is a phone number, CRM and all three forwarding switches are
                    // on, SIM info was read and a forwarding number is set. This path builds no
                    // intent and passes callType -1, so after the limit and number checks
                    // callPhone runs startCallTransfer.
                    checkDialLimit(context, bean, -1, wxDial, null);
                } else {
                    // For callType 1 with non-local dialing on, a 0 is put in front when the
                    // region query_Belong gives for the callee differs from the region of the
                    // configured area code. An 11-digit number then becomes 12 digits starting
                    // with 0.
                    String phone = bean.getCallees();
                    if (callType == 1 && StringUtils.isPhoneNumber(phone) && GlobalPreference.getInstance(context.getApplicationContext()).isNonLocalPhone() && !UtilTool.query_Belong(CIOApplication.getInstance(), GlobalPreference.getInstance(context.getApplicationContext()).getCallAreaCode()).equals(UtilTool.query_Belong(CIOApplication.getInstance(), phone))) {
                        phone = "0" + phone;
                    }
                    // 轮拨号码
                    MultiNumber multiNumber = null;
                    // Round-robin settings are loaded only for callType 2. Below, they decide
                    // whether the speed limit is skipped (poll not 0) and which deputy number is
                    // prepended.
                    if (callType == 2)
                        multiNumber = DBOther.getInstance().queryMultiNumber();
                    // The intent starts empty so that checkDialSpeedLimit can put a SIM account
                    // handle on it before the action and data are set.
                    Intent intent = new Intent();
                    // 拨打频率限制
                    if (null != list && GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOfOpen() &&
                            ((null == multiNumber || multiNumber.getPoll() == 0))) {
                        // The speed limit runs only with SIM info, the limit switch on, and no
                        // active round robin (no settings, or poll 0). A true result means the
                        // user was already told and reason 10 was recorded.
                        if (checkDialSpeedLimit(context, bean, list, phone, intent, wxDial)) {
                            return;
                        }
                    }
                    //当月外呼
                    int callTimeAll = GlobalPreference.getInstance(context).getCallTimeAll();
                    if (isCallTimeExceeded(context, callTimeAll)) {
                        ToastUtil.showDefaultToast("已达到当月外呼时长上限" + callTimeAll + "分钟");
                        recordDialIntercept(bean, 9);
                        return;
                    }
                    //双卡时按指定卡拨打
                    if (callType == 1 && null != list && list.size() >= 2)
                        if (null == intent.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE)) {
                            // For callType 1 with two or more SIMs, a handle already set by
                            // checkDialSpeedLimit wins. Otherwise the pinned IMSI picks SIM 1 or
                            // SIM 2, and an IMSI that matches neither leaves the choice to the
                            // system.
                            String phone_imsi = GlobalPreference.getInstance(context).getAutomaticCard();
                            if (!StringUtils.isEmpty(phone_imsi)) {
                                if (list.get(0).getImsi().equals(phone_imsi))
                                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0).getPhoneAccountHandle());
                                else if (list.get(1).getImsi().equals(phone_imsi))
                                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(1).getPhoneAccountHandle());
                            }
                        }
                    intent.setAction(Intent.ACTION_CALL);
                    if (wxDial != null)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The prefix and then the suffix are added only for callType 1, numbers of at
                    // least 7 characters, the switch on and a non-empty value. The suffix test
                    // sees the length after the prefix was added: a 3-character prefix on an
                    // 11-character number gives 14 characters.
                    if (callType == 1 && phone.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialPreFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix())) {
                        phone = GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix() + phone;
                    }
                    if (callType == 1 && phone.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialSufFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix())) {
                        phone = phone + GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix();
                    }
                    // Round-robin dialing with deputy numbers. queryMultiNumber returns a status:
                    // -5 or lower is a wait whose absolute value is the countdown in seconds (-30
                    // shows a 30-second InvertedDialog, or a toast without an Activity), and -1
                    // means the work numbers reached their daily limit. Both stop the call with
                    // reason 11.
                    if (callType == 2 && multiNumber != null && (!StringUtils.isEmpty(multiNumber.getDeputy1()) || !StringUtils.isEmpty(multiNumber.getDeputy2())) && null != list) {
                        int status = DBCalendar.getInstance().queryMultiNumber(list, multiNumber);
                        if (status <= -5) {
                            if (context instanceof Activity) {
                                final long waitSeconds = Math.abs(status);
                                final String finalPhone = phone;
                                final MultiNumber finalMultiNumber = multiNumber;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new InvertedDialog(context).setInvertedNumber(waitSeconds,
                                                bean.getType(), wxDial).setPhoneNumber(finalPhone).setCancelable(false)
                                                .setCanceledOnTouchOutside(false).addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                    }
                                });
                            } else
                                ToastUtil.showDefaultToast("当前呼叫间隔限制,请" + Math.abs(status) + "秒后重试");
                            recordDialIntercept(bean, 11);
                            return;
                        } else if (status == -1) {
                            ToastUtil.showDefaultToast("当前轮拨的工作小号已达上限 当日:" + multiNumber.getLimitDay() + "，轮拨已停止，请切换拨号方式");
                            recordDialIntercept(bean, 11);
                            return;
                        }
                        // Any other status selects the deputy through getMultiNumberDeputy, and
                        // the deputy is put in front of the dialed number. When the SIM count is
                        // not one, a status above 4 puts the call on the second SIM and any lower
                        // status on the first, replacing a handle set earlier.
                        String phoneMulti = DBCalendar.getInstance().getMultiNumberDeputy(multiNumber, status);

                        if (list.size() != 1) {
                            if (status > 4) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(1).getPhoneAccountHandle());
                            } else {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0).getPhoneAccountHandle());
                            }
                        }
                        phone = phoneMulti + phone;
                    }
                    // The finished intent travels on the bean. The time-window and server checks
                    // run next, and dialPhoneOfSystem starts the intent only if they pass.
                    intent.setData(Uri.parse("tel:" + phone));
                    bean.setCallIntent(intent);
                    checkDialLimit(context, bean, callType, wxDial, null);
                }
            } else {
                // Missing permission: the hint toast is shown, and a broadcast with the app's own
                // action and a fixed Code extra is sent, the same pair used by callPreprocessing
                // and dialPhoneOfSystem.
                ToastUtil.showDefaultToast(context.getString(R.string.hint_permission_calphone));
                Intent intent = new Intent("com.lorveno.project.BC");
                intent.putExtra("Code", 369098760);
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any exception is logged and the call is dropped without a user message.
            RLog.e(e.getMessage());
        }
    }


    /**
     * 云电话拨号
     */
    private static void callEnterpriseCloud(final Context context, final PaymentTelBean bean, int callType, WxDial wxDial, DialCloud dialCloud) {
        // Picks the stored caller number for the cloud service chosen by callType 1, 2, 3, 6, 7, 8
        // or 9. For any other value, which callPhone sends as 0, a given dialCloud supplies both
        // the real callType and the caller. Without a dialCloud, assign stays null and the setup
        // branch below runs.
        String assign = null;
        switch (callType) {
            case 1:
                assign = GlobalPreference.getInstance(context).getCloudPhoneShiYuNumber();
                break;
            case 2:
                assign = GlobalPreference.getInstance(context).getCloudPhoneJiuHuaNumber();
                break;
            case 3:
                assign = GlobalPreference.getInstance(context).getCloudPhoneZhiBoNumber();
                break;
            case 6:
                assign = GlobalPreference.getInstance(context).getCloudPhoneYiTongNumber();
                break;
            case 7:
                assign = GlobalPreference.getInstance(context).getCloudPhoneZhenHongNumber();
                break;
            case 8:
                assign = GlobalPreference.getInstance(context).getCloudPhoneAoFaNumber();
                break;
            case 9:
                assign = GlobalPreference.getInstance(context).getCloudPhoneLCPhone();
                break;
            default:
                if (dialCloud != null) {
                    callType = dialCloud.getCallType().intValue();
                    assign = dialCloud.getAssign();
                }
                break;
        }
        // With no caller number the user is sent to the setup screen for that callType, with a
        // bind message for types 6, 7 and 8 and a select message for all others. The PhoneTime
        // auto flag is also cleared.
        if (StringUtils.isEmpty(assign)) {
            ToastUtil.showDefaultToast(callType != 6 && callType != 7 && callType != 8 ? "尚未选择主叫号码，即将跳转到选择主叫号码操作页面。" : "尚未绑定主叫号码，即将跳转到绑定手机号码页面.");
            if (PhoneTime.isAuto()) PhoneTime.setAuto(false);
            context.startActivity(YHMainActivity.createEnterpriseCloudIntent(context, callType));
            return;
        }
        if (context instanceof Activity) {
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        }
        // callType may have been replaced from dialCloud above, so the callback captures this
        // final copy.
        final int finalCallType = callType;
        BaseObserver<String> o = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                DialogTool.getInstance().disMiss();
                // Types below 9 read data as a String sub number. It is normalised and appended to
                // the comma-separated virtual list unless the list already contains it; contains
                // tests substrings of the joined string, not whole entries. The enterprise dial
                // screen then opens with the bean.
                if (finalCallType < 9) {
                    String subid = (String) entity.getData();
                    if (!StringUtils.isEmpty(subid)) {
                        subid = UtilTool.getDialMobile(subid, "");
                        String loginX = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                        if (StringUtils.isEmpty(loginX)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(subid);
                        } else {
                            if (!loginX.contains(subid)) {
                                GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(loginX + "," + subid);
                            }
                        }
                    }
                    if (bean.getCallType() == 2)
                        DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
                    Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paymentTelBean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Type 9 and above with call mode 1, or with no dialCloud, read data as a map.
                    // telX is added to the virtual list and dialed through the system dialer with
                    // a null bean, so no dial record is written; an empty telX only shows a toast.
                    if (dialCloud == null || dialCloud.getCallMode() == 1) {
                        LinkedTreeMap<String, String> data = (LinkedTreeMap<String, String>) entity.getData();
                        if (bean.getCallType() == 2)
                            DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
                        if (finalCallType == 9) {
                            // Type 9 keeps the returned subid and sets the unbind flag; the next
                            // type 9 request sends that stored id as LCOid.
                            GlobalPreference.getInstance(context).setCloudPhoneLCBId(data.get("subid"));
                            GlobalPreference.getInstance(context).setCloudPhoneLCUnBInd(true);
                        }
                        String loginX = (data.get("telX"));
                        if (!StringUtils.isEmpty(loginX)) {
                            String listX = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                            if (StringUtils.isEmpty(listX)) {
                                GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(loginX);
                            } else {
                                if (!listX.contains(loginX)) {
                                    GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(listX + "," + loginX);
                                }
                            }
                            if (dialCloud == null || dialCloud.getCallMode() == 1) {
                                dialPhoneOfSystem(context, null, loginX, finalCallType, wxDial);
                            }
                        } else
                            ToastUtil.showDefaultToast("未绑定X号");
                    } else if (dialCloud.getCallMode() == 2) {
                        // Call mode 2 stores the returned sub number in the same way and then
                        // opens the enterprise dial screen through startEnterpriseDial. For any
                        // other call mode the callback only closes the dialog.
                        String subid = (String) entity.getData();
                        if (!StringUtils.isEmpty(subid)) {
                            subid = UtilTool.getDialMobile(subid, "");
                            String loginX = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                            if (StringUtils.isEmpty(loginX)) {
                                GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(subid);
                            } else {
                                if (!loginX.contains(subid)) {
                                    GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(loginX + "," + subid);
                                }
                            }
                        }

                        startEnterpriseDial(context, bean);
                    }
                }
            }
        };
        // xPhone stays empty without a dialCloud. LCOid is sent only for type 9 and uses the id
        // saved by an earlier type 9 success.
        String xPhone = "";
        if (dialCloud != null) {
            xPhone = dialCloud.getXPhone();
        }
        String LCOid = callType == 9 ? GlobalPreference.getInstance(context).getCloudPhoneLCBId() : null;
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().callCloudPhoneShiYu(context, assign,
                bean.getCallees(), xPhone, callType, LCOid, bean.getCallId(), bean.getCustomParam(), o);
    }


    /**
     * 开始呼叫转移设置
     *
     * @param context
     * @param phoneAccountHandle
     * @param number
     * @param waxDial
     */
    @SuppressLint("MissingPermission")
    private static void startCallTransfer(Context context, PaymentTelBean bean, PhoneAccountHandle phoneAccountHandle, String number, WxDial waxDial) {
        // Dials the forwarding instruction from preferences. The literal placeholder 电话号码 is
        // replaced by the callee, and replaceAll("/+", "") removes each run of slashes, before the
        // whole string is URI-encoded. With no handle given and exactly two SIMs, the instruction
        // goes out on the SIM whose IMSI matches the transfer card, or on SIM 1 otherwise. pah,
        // given to TransferDialog, is that same SIM, or the other one when the transfer slot flag
        // is set. Example: the card matches SIM 2 and the flag is true, so the instruction uses
        // SIM 2 and pah is SIM 1.
        final List<PhoneSimInfo> list = PhoneHelper.getInstance().getPhoneSimInfo();
        final PhoneAccountHandle pah;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + Uri.encode(GlobalPreference.getInstance(context).getTransferInstructSet()
                .replace("电话号码", bean.getCallees()).replaceAll("/+", ""))));
        if (null == phoneAccountHandle) {
            if (null != list && list.size() == 2) {
                if (list.get(1).getImsi().equals(GlobalPreference.getInstance(context).getTransferCard())) {
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(1).getPhoneAccountHandle());
                    if (GlobalPreference.getInstance(context).getTransferSlot())
                        pah = list.get(0).getPhoneAccountHandle();
                    else
                        pah = list.get(1).getPhoneAccountHandle();
                } else {
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0).getPhoneAccountHandle());
                    if (!GlobalPreference.getInstance(context).getTransferSlot())
                        pah = list.get(0).getPhoneAccountHandle();
                    else
                        pah = list.get(1).getPhoneAccountHandle();
                }
            } else
                pah = phoneAccountHandle;
        } else
            pah = phoneAccountHandle;
        final String finalNumber = number;
        final PaymentTelBean finalBean = bean;
        final WxDial finalWxDial = waxDial;
        // The cancel flag is set before the instruction call starts, so it is already in place
        // while that call runs.
        GlobalPreference.getInstance(context).setTransferCancel(true);
        context.startActivity(intent);

        // With an Activity, a countdown TransferDialog runs for getTransferTime seconds on the UI
        // thread. Outside an Activity only a toast with the wait time appears and no countdown
        // dialog is created.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    long invertedTime = GlobalPreference.getInstance(context).getTransferTime();
                    final RUIDialog.CustomDialogBuilder dialogInterface = new TransferDialog(context).setInvertedNumber(invertedTime, bean.getCallType(), finalWxDial)
                            .setPhoneNumber(finalNumber, finalBean.getCalleesName(), pah).setCancelable(false).setCanceledOnTouchOutside(false).addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    GlobalPreference.getInstance(context).setTransferWaitTime(false);
                                    dialog.dismiss();
                                }
                            });
                    dialogInterface.show();

                    // setTransferWaitTime(true) is set right after show(); the cancel action sets
                    // it back to false before dismissing.
                    GlobalPreference.getInstance(context).setTransferWaitTime(true);
                }
            });
        } else
            ToastUtil.showDefaultToast("呼叫转移设置中,请等待" + GlobalPreference.getInstance(context).getTransferTime() + "秒");

    }


    /**
     * 当月外呼时间是否已超时
     *
     * @param context
     * @param callTimeAll
     * @return
     */
    private static boolean isCallTimeExceeded(Context context, int callTimeAll) {
        // The cap is exceeded when it is positive and the minutes used, getSlotCalledMin plus the
        // stored getCallTimeMin, reach it. Example: cap 600 with 550 + 50 = 600 returns true,
        // while 550 + 49 returns false.
        return callTimeAll > 0 && callTimeAll <= DBCalendar.getInstance().getSlotCalledMin(context) + GlobalPreference.getInstance(context).getCallTimeMin();
    }


    /**
     * 限制规则
     *
     * @param context
     * @param bean
     * @param list
     * @param phone
     * @param intent
     * @param waxDial
     * @return 返回是否超出限制
     */
    private static boolean checkDialSpeedLimit(final Context context, final PaymentTelBean bean, List<PhoneSimInfo> list, final String phone, Intent intent, final WxDial waxDial) {
        // Returns true when the call must stop because a SIM hit a limit, after telling the user
        // and recording reason 10; otherwise it may put the SIM handle to use onto intent.
        // getCalendarPowerCount results are read as: 0 free, 1 to 4 a count limit (half hour, one
        // hour, day, one minute), and any other non-zero value a countdown in seconds shown
        // through InvertedDialog.
        long status = 0;
        String cardNumber = GlobalPreference.getInstance(context).getAutomaticCard();
        boolean slot = GlobalPreference.getInstance(context).getAutomaticSlot();
        //未设置指定拨号卡
        if (StringUtils.isEmpty(cardNumber) && list.size() >= 2) {
            // With no pinned card and two or more SIMs, both SIMs are queried. If both are free,
            // intent is left untouched and the method falls through to false, so the system picks
            // the SIM.
            long tempstatus1 = DBCalendar.getInstance().getCalendarPowerCount(0, list.get(0).getImsi());
            long tempstatus2 = DBCalendar.getInstance().getCalendarPowerCount(1, list.get(1).getImsi());
            if ((tempstatus1 == 0) != (tempstatus2 == 0)) {
                // One card is free, so the call goes out on it.
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(tempstatus1 == 0 ? 0 : 1).getPhoneAccountHandle());
            } else if (tempstatus1 != 0 || tempstatus2 != 0) {
                // Both SIMs are limited here. A count limit on either SIM wins over a countdown,
                // with SIM 1 checked first, so 3 and 20 reports card 1's daily limit. Only when
                // neither is a count limit does the longer wait go to the countdown: 12 and 30
                // gives 30.
                if ((tempstatus1 != 0 && tempstatus1 < 5) || (tempstatus2 != 0 && tempstatus2 < 5)) {
                    PhoneTime.setAuto(false);
                    String box_number;
                    if (tempstatus1 != 0 && tempstatus1 < 5) {
                        box_number = "当前卡1";
                        status = tempstatus1;
                    } else {
                        box_number = "当前卡2";
                        status = tempstatus2;
                    }
                    box_number += "拨号次数已达";
                    // Status 4 maps to one minute and comes after the day limit at 3; other values
                    // add no period text.
                    switch ((int) status) {
                        case 1:
                            box_number += "半小时";
                            break;
                        case 2:
                            box_number += "一小时";
                            break;
                        case 3:
                            box_number += "当日";
                            break;
                        case 4:
                            box_number += "一分钟";
                            break;
                        default:
                            break;
                    }
                    box_number += "拨号上限,请稍后拨打";
                    if (context instanceof Activity) {
                        DialogTool.getInstance().showTwoButtonDialog(context, new String[]{"呼叫限制", box_number}).show();
                    } else
                        ToastUtil.showDefaultToast(box_number);
                } else {
                    if (tempstatus1 < tempstatus2) {
                        status = tempstatus2;
                    } else {
                        status = tempstatus1;
                    }
                    if (context instanceof Activity) {
                        final long finalStatus = status;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new InvertedDialog(context).setInvertedNumber(finalStatus,
                                        bean.getType(), waxDial, 0).setPhoneNumber(phone).setCancelable(false)
                                        .setCanceledOnTouchOutside(false).addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                    } else
                        ToastUtil.showDefaultToast("当前呼叫间隔限制,请" + status + "秒后重试");
                }
                recordDialIntercept(bean, 10);
                return true;
            }
        } else {
            // A pinned card, or fewer than two SIMs. limitMessage keeps the text of the last count
            // limit seen.
            String limitMessage = "";
            // Pinned to SIM 2, the loop starts at the last index. With two SIMs, when SIM 2 is
            // limited and slot switching is on, --index makes it 0 and the loop runs once more for
            // SIM 1; in any other case it ends. Example: SIM 2 returns 1 with slot on, then SIM 1
            // is checked, and a 0 there puts SIM 1's handle on the intent.
            if (list.size() >= 2 && list.get(1).getImsi().equals(cardNumber)) {
                int index = list.size() - 1;
                do {
                    status = DBCalendar.getInstance().getCalendarPowerCount(index, list.get(index).getImsi());
                    switch ((int) status) {
                        case 0:
                            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(index).getPhoneAccountHandle());
                            break;
                        case 4:
                            limitMessage = context.getResources().getString(R.string.dialspeed_1_min);
                            break;
                        case 1:
                            limitMessage = context.getResources().getString(R.string.dialspeed_half_hour);
                            break;
                        case 2:
                            limitMessage = context.getResources().getString(R.string.dialspeed_one_hour);
                            break;
                        case 3:
                            limitMessage = context.getResources().getString(R.string.dialspeed_one_day);
                            break;
                        default:
                            break;
                    }
                } while (status != 0 && slot && --index == 0);
            } else {
                // Otherwise the SIMs are checked from the first. The loop stops at the first free
                // SIM, whose handle is set only with more than one SIM and slot switching on. With
                // slot switching off it stops after SIM 1, so only SIM 1 counts.
                for (int i = 0; i < list.size(); i++) {
                    status = DBCalendar.getInstance().getCalendarPowerCount(i, list.get(i).getImsi());
                    //外呼次数限制
                    switch ((int) status) {
                        case 0:
                            if (list.size() > 1 && slot) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(i).getPhoneAccountHandle());
                            }
                            break;
                        case 4:
                            limitMessage = context.getResources().getString(R.string.dialspeed_1_min);
                            break;
                        case 1:
                            limitMessage = context.getResources().getString(R.string.dialspeed_half_hour);
                            break;
                        case 2:
                            limitMessage = context.getResources().getString(R.string.dialspeed_one_hour);
                            break;
                        case 3:
                            limitMessage = context.getResources().getString(R.string.dialspeed_one_day);
                            break;
                        default:
                            break;
                    }
                    if (status == 0 || !slot) {
                        break;
                    }
                }
            }
            // status holds the result of the last SIM checked, so the call stops only when that
            // SIM is limited; an earlier limited SIM followed by a free one lets it through.
            if (status != 0) {
                if (status < 5) {
                    PhoneTime.setAuto(false);
                    if (context instanceof Activity) {
                        DialogTool.getInstance().showTwoButtonDialog(context, new String[]{"拨号上限", limitMessage}).show();
                    } else
                        ToastUtil.showDefaultToast(limitMessage);
                } else {
                    if (context instanceof Activity) {
                        final long finalStatus1 = status;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new InvertedDialog(context).setInvertedNumber(finalStatus1,
                                        bean.getType(), waxDial, 0).setPhoneNumber(phone).setCancelable(false)
                                        .setCanceledOnTouchOutside(false).addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(RUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                    } else
                        ToastUtil.showDefaultToast("当前呼叫间隔限制,请" + status + "秒后重试");
                }
                recordDialIntercept(bean, 10);
                return true;
            }
        }
        return false;
    }


    /**
     * 拨打云通话
     *
     * @param context
     * @param bean
     */
    private static void dialCloudPhone(final Context context, PaymentTelBean bean) {
        // Asks the server to place a cloud call for the callee. On success only the speed-dial
        // mark is updated for callType 2; no local call or screen is started here.
        if (context instanceof Activity) {
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        }
        BaseObserver o = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity entity) {
                DialogTool.getInstance().disMiss();
                if (bean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());

            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().callCloudPhone(context, bean.getCallees(), o);
    }


    /**
     * 号码状态处理
     * @param context
     * @param bean
     * @param status
     */
    private static void reportNumberStatus(final Context context, PaymentTelBean bean, int status) {
        PhoneUtils.showBlockedToast(bean.getCallees(), status);
    }


    /**
     * 检测空号
     *
     * @param context
     * @param bean
     * @param callType
     * @param wxDial
     * @param dialCloud
     * @param checkSpace
     * @param check
     */
    private static void dispatchByCheckSpace(Context context, final PaymentTelBean bean, int callType, final WxDial wxDial, DialCloud dialCloud, CheckSpace checkSpace, CheckSpaceList.CheckNumberSet check) {
        // Applies the number check result: it saves the check settings to preferences, then either
        // blocks the call or hands it to callPhone. With a null checkSpace it goes straight to
        // callPhone without saving anything.
        if (checkSpace != null) {
            boolean openMultiWay = true;
            boolean isOpened = false;
            // An empty multiWay keeps openMultiWay true and isOpened false. Any value sets
            // isOpened, which picks the 15 to 18 reason codes below, and a value other than "1" or
            // "0" turns openMultiWay off.
            if (!StringUtils.isEmpty(check.getMultiWay())) {
                openMultiWay = "1".equals(check.getMultiWay()) || "0".equals(check.getMultiWay()) ? true : false;
                isOpened = true;//后台有开通
            }
            // With wayset 1 the enabled types are saved as a comma list of status codes, type1→0,
            // type4→2, type3→4, type2→5, so types 1 and 3 give "0,4" once the trailing comma is
            // removed. Otherwise platform 0 is saved and the stored string is left as it was.
            if (openMultiWay != false && check.getWayset() == 1) {
                GlobalPreference.getInstance(context).setCheckSpacePlatform(1);
                StringBuffer type = new StringBuffer();
                if (check.isOpenType1()) {
                    type.append("0,");
                }
                if (check.isOpenType4()) {
                    type.append("2,");
                }
                if (check.isOpenType3()) {
                    type.append("4,");
                }
                if (check.isOpenType2()) {
                    type.append("5,");
                }
                if (!StringUtils.isEmpty(type.toString())) {
                    type.deleteCharAt(type.length() - 1);
                }
                GlobalPreference.getInstance(context).setCheckSpaceString(type.toString());
            } else {
                GlobalPreference.getInstance(context).setCheckSpacePlatform(0);
            }
            // Status 101 blocks whatever the wayset, with reason 4. Here and in each blocking
            // branch below, PhoneTime.automaticDialing is called with true when auto mode is on.
            if (checkSpace.getStatus() == 101) {
                reportNumberStatus(context, bean, checkSpace.getStatus());
                recordDialIntercept(bean, 4);
                if (PhoneTime.isAuto()) {
                    PhoneTime.getInstance(context).automaticDialing(context, true);
                }
                return;
            } else {
                // wayset 1 blocks statuses 0, 2, 4 and 5 whose type switch is on, wayset 2 blocks
                // 202 and 201 under types 5 and 6, and wayset 3 blocks when is_risk is set. Their
                // reasons are 15, 16 and 17 when multiWay was set, else 1, 2 and 3.
                if (check.getWayset() == 1 && ((checkSpace.getStatus() == 0 && check.isOpenType1()) || (checkSpace.getStatus() == 2 && check.isOpenType4()) || (checkSpace.getStatus() == 4 && check.isOpenType3()) || (checkSpace.getStatus() == 5 && check.isOpenType2()))) {
                    reportNumberStatus(context, bean, checkSpace.getStatus());
                    recordDialIntercept(bean, isOpened ? 15 : 1);
                    if (PhoneTime.isAuto()) {
                        PhoneTime.getInstance(context).automaticDialing(context, true);
                    }
                    return;
                } else if (check.getWayset() == 2 && ((checkSpace.getStatus() == 202 && check.isOpenType5()) || (checkSpace.getStatus() == 201 && check.isOpenType6()))) {
                    reportNumberStatus(context, bean, checkSpace.getStatus());
                    recordDialIntercept(bean, isOpened ? 16 : 2);
                    if (PhoneTime.isAuto()) {
                        PhoneTime.getInstance(context).automaticDialing(context, true);
                    }
                    return;
                } else if (check.getWayset() == 3 && checkSpace.getIs_risk()) {
                    reportNumberStatus(context, bean, checkSpace.getStatus());
                    recordDialIntercept(bean, isOpened ? 17 : 3);
                    if (PhoneTime.isAuto()) {
                        PhoneTime.getInstance(context).automaticDialing(context, true);
                    }
                    return;
                } else {
                    // A number that passes is still recorded before dialing, with reason 18 when
                    // multiWay was set, else wayset plus 11, so wayset 2 gives 13.
                    recordDialIntercept(bean, isOpened ? 18 : (check.getWayset() + 11));
                }
            }
        }
        callPhone(context, bean, callType, wxDial, dialCloud);
    }


    /**
     * 通知呼叫状态
     *
     * @param context
     * @param bean
     * @param wxDial
     * @param status
     */
    private static void reportWxPhoneState(final Context context, PaymentTelBean bean, WxDial wxDial, int status) {
        // Reports the check status of a wxDial task to the server; both callbacks only close the
        // progress dialog, so a failed report does not affect the call.
        BaseObserver<List<CheckSpace>> o = new BaseObserver<List<CheckSpace>>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<CheckSpace>> listBaseEntity) {
                DialogTool.getInstance().disMiss();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertWxPhoneState(context, wxDial.getWxTaskId(), GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID(), wxDial.getCid(), bean.getCallees(), status, o);
        DisposableUtil.getInstance().add(o);
    }


    /**
     * 记录拦截拨打请求
     *
     * @param bean
     * @param type
     */
    private static void recordDialIntercept(PaymentTelBean bean, int type) {
        // Stores the callee with a reason code. Codes used in this class: 1 to 3 and 15 to 17
        // number check blocks, 4 status 101, 5 limit config, 6 hidden number, 7 SIM management, 8
        // time window, 9 monthly minutes, 10 speed limit, 11 round robin, 18 or wayset plus 11 for
        // a passed check.
        DBOther.getInstance().insertDialIntercept(bean.getCallees(), type);
    }


    /**
     * 云电话(Hudada)拨号
     */
    private static void dialCloudPhoneHudada(final Context context, PaymentTelBean bean) {
        // On success, returned data starting with "86" has that first "86" replaced by "0", so 86
        // followed by ten digits becomes 0 followed by the same digits. The result joins the
        // virtual list, and the enterprise dial screen opens even when data is empty.
        if (context instanceof Activity) {
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        }
        BaseObserver<String> o = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
                DialogTool.getInstance().disMiss();
                if (!StringUtils.isEmpty(entity.getData())) {
                    String subid = entity.getData();
                    subid = subid.startsWith("86") ? subid.replaceFirst("86", "0") : subid;
                    subid = UtilTool.getDialMobile(subid, "");
                    String loginX = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                    if (StringUtils.isEmpty(loginX)) {
                        GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(subid);
                    } else {
                        if (!loginX.contains(subid)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(loginX + "," + subid);
                        }
                    }
                }
                if (bean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
                Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentTelBean", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().callCloudPhoneHudada(context, bean.getCallees(), o);
    }


    /**
     * Final dispatcher by callType: -1 forwarding, 1 and 2 system dialer, 3 and 4 paid enterprise
     * dialing with status 2 and 1, 5 SIP, 0 cloud with dialCloud, 6 and 7 server cloud calls, and
     * 8 to 14 cloud services 1, 2, 3, 6, 7, 8 and 9. Other values do nothing. Types 1 and 2 start
     * the intent that prepareSystemCall left on the bean, so they depend on that step having run.
     */
    public static void callPhone(Context context, PaymentTelBean bean, int callType, WxDial wxDial, DialCloud dialCloud) {
        switch (callType) {
            case -1://呼叫转移
                startCallTransfer(context, bean, null, GlobalPreference.getInstance(context).getTransferNumber(), wxDial);
                break;
            case 1:
            case 2:
                dialPhoneOfSystem(context, bean, null, callType, wxDial);
                break;
            case 3:
                payTelephone(context, bean, 2);
                break;
            case 4:
                payTelephone(context, bean, 1);
                break;
            case 5:
                makeSIPCall(context, bean);
                break;
            case 0:
                callEnterpriseCloud(context, bean, 0, wxDial, dialCloud);
                break;
            case 6:
                dialCloudPhone(context, bean);
                break;
            case 7:
                dialCloudPhoneHudada(context, bean);
                break;
            case 8:
                callEnterpriseCloud(context, bean, 1, wxDial, null);
                break;
            case 9:
                callEnterpriseCloud(context, bean, 2, wxDial, null);
                break;
            case 10:
                callEnterpriseCloud(context, bean, 3, wxDial, null);
                break;
            case 11:
                callEnterpriseCloud(context, bean, 6, wxDial, null);
                break;
            case 12:
                callEnterpriseCloud(context, bean, 7, wxDial, null);
                break;
            case 13:
                callEnterpriseCloud(context, bean, 8, wxDial, null);
                break;
            case 14:
                callEnterpriseCloud(context, bean, 9, wxDial, null);
                break;
        }
    }


    /**
     * CallManager 的入口：由通话记录组成拨号信息，在当前界面（没有时用应用）走下面的检测流程
     */
    public static void callPreprocessing(CallRecords info, int callType, DialCloud dialCloud, IOnlinePhoneCall onlinePhoneCall) {
        // The record's user type goes into the bean's constructor, and called, name, caller,
        // callId and customParam are copied over. wxDial is always null on this path.
        PaymentTelBean bean = new PaymentTelBean(info.getUserType());
        bean.setCallees(info.getCalled());
        bean.setCalleesName(info.getCalledName());
        bean.setCaller(info.getCaller());
        bean.setCallId(info.getCallId());
        bean.setCustomParam(info.getCustomParam());
        callPreprocessing(currentContext(), bean, callType, null, dialCloud);
    }

    /**
     * 短号直接用系统拨号，不记录拨号信息
     */
    public static void dialPhoneOfSystem(Context context, String phone, int type, IOnlinePhoneCall onlinePhoneCall) {
        // A null context falls back to currentContext. The bean is null, so dialPhoneOfSystem
        // builds a plain tel: intent and writes no dial record.
        dialPhoneOfSystem(context != null ? context : currentContext(), null, phone, type, null);
    }

    /**
     * The top Activity from the swipe-back manager is preferred so that dialogs can be shown;
     * without one the application context is used, and the checks fall back to toasts.
     */
    private static Context currentContext() {
        Activity top = RUISwipeBackActivityManager.getInstance().getTopActivity();
        return top != null ? top : CIOApplication.getInstance();
    }

    //检测是否符合直接呼叫条件
    public static void callPreprocessing(Context context, PaymentTelBean bean, int callType, WxDial wxDial, DialCloud dialCloud) {
        if (YHConfig.OEM.equals("xc")) {//该 OEM 版本只允许拨打手机号码
            if (!StringUtils.isMobilePhone(bean.getCallees())) {
                ToastUtil.showDefaultToast("只能拨打手机号码");
                return;
            }
        }
        // Only callType 1 and 2 go through the SIM checks in prepareSystemCall; every other type
        // goes straight to checkDialLimit.
        if (callType == 1 || callType == 2) {
            // Hidden-number mode for the contact's type blocks direct SIM calls unless hidden
            // calling is allowed, with reason 6. Calls with a wxDial skip this test.
            if (wxDial == null && GlobalPreference.getInstance(context).isHidePhoneNumber(bean.getType()) && !GlobalPreference.getInstance(context).isHiddenCall()) {
                ToastUtil.showDefaultToast("管理员开启了隐号功能,无法使用手机直拨功能.");
                recordDialIntercept(bean, 6);
                return;
            } else {
                //仅供通话记录开启用
                if (GlobalPreference.getInstance(context).isDialRecordLimit()) {
                    // Recording-required mode needs CALL_PHONE, READ_EXTERNAL_STORAGE and
                    // READ_CALL_LOG. If any is missing, the app broadcast is sent and the user is
                    // offered the app settings page, or only a toast without an Activity.
                    if (!(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED)) {
                        Intent intent = new Intent("com.lorveno.project.BC");
                        intent.putExtra("Code", 369098760);
                        context.sendBroadcast(intent);
                        if (context instanceof Activity) {

                            new RUIDialog.MessageDialogBuilder(context).setTitle("提示").setMessage("请先开启通话记录权限！").addAction("去开启", (dialog, index) -> {
                                PermissionUtils.infoAppDetailSetting((Activity) context);
                                dialog.dismiss();
                            }).create().show();
                        } else {
                            ToastUtil.showDefaultToast("请先开启通话记录权限！");
                        }
                        return;
                    }
                    // An empty record field in queryRecordOpen(3) counts as a call without a
                    // recording. Exactly three entries with all fields empty block outbound calls.
                    // An empty first entry asks the user to confirm auto recording, and 继续外呼 still
                    // continues to prepareSystemCall.
                    List<CalendarLabelBean> mData = DBCalendar.getInstance().queryRecordOpen(3);
                    if (mData != null && mData.size() > 0) {
                        boolean isAllNoValue = false;
                        boolean openedonRecord = false;
                        if (mData.size() == 3) {
                            if (StringUtils.isEmpty(mData.get(0).getRecord()) && StringUtils.isEmpty(mData.get(1).getRecord()) && StringUtils.isEmpty(mData.get(2).getRecord())) {
                                isAllNoValue = true;
                            }
                            openedonRecord = StringUtils.isEmpty(mData.get(0).getRecord());
                        } else {
                            // A list of other than three entries never blocks; only its first
                            // entry decides the prompt.
                            isAllNoValue = false;
                            openedonRecord = StringUtils.isEmpty(mData.get(0).getRecord());
                        }
                        if (context instanceof Activity) {
                            if (isAllNoValue) {
                                new RUIDialog.MessageDialogBuilder(context)
                                        .setTitle("提示")
                                        .setMessage("系统检测到3次外呼没有录音记录，已限制使用外呼功能！")
                                        .addAction("我知道了", (dialog, index) -> {
                                            dialog.dismiss();
                                        })
                                        .create().show();
                                return;
                            } else if (openedonRecord) {
                                new RUIDialog.MessageDialogBuilder(context)
                                        .setTitle("提示")
                                        .setMessage("请您在确认开启通话自动录音后，再进行外呼！\n注：检测到3次没有录音时，将限制使用外呼功能")
                                        .addAction("查看开启", (dialog, index) -> {
                                            context.startActivity(YHMainActivity.createWebExplorerIntent(context, YHURLManager.getRecordSet(), "录音设置", 1));
                                            dialog.dismiss();
                                        })
                                        .addAction(0, "继续外呼", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                                            dialog.dismiss();
                                            // The dialog action re-enters prepareSystemCall after
                                            // dismissing, long after callPreprocessing has
                                            // returned.
                                            prepareSystemCall(context, bean, callType, wxDial);
                                        })
                                        .create().show();
                                return;
                            }
                        } else {
                            // Without an Activity both cases only show a toast and stop, with no
                            // way to continue.
                            if (isAllNoValue) {
                                ToastUtil.showDefaultToast("系统检测到3次外呼没有录音记录，已限制使用外呼功能！");
                                return;
                            } else if (openedonRecord) {
                                ToastUtil.showDefaultToast("请您在确认开启通话自动录音后，再进行外呼！\n注：检测到3次没有录音时，将限制使用外呼功能");
                                return;
                            }
                        }
                    }
                }
                prepareSystemCall(context, bean, callType, wxDial);
            }
        } else {
            checkDialLimit(context, bean, callType, wxDial, dialCloud);
        }
    }


    /**
     * 调用拨号时间功能
     *
     * @param context
     * @param bean
     * @param callType
     * @param wxDial
     * @param dialCloud
     */
    public static void checkDialLimit(Context context, final PaymentTelBean bean, int callType, final WxDial wxDial, DialCloud dialCloud) {
        // Gate before the number check. Outside the allowed window, the toast shows both times
        // from the first two fields of each value split on ':', so start and end need at least one
        // colon each. Reason 8 is recorded.
        String start = GlobalPreference.getInstance(context).getCallTimeStart();
        String end = GlobalPreference.getInstance(context).getCallTimeEnd();
        if (!DateUtil.compareTimeSlot(start, end)) {
            String[] startTimes = start.split(":");
            String[] endTimes = end.split(":");
            ToastUtil.showDefaultToast("代理商已开启外呼限制,拨号时间:" + startTimes[0] + ":" + startTimes[1] + " - " + endTimes[0] + ":" + endTimes[1]);
            recordDialIntercept(bean, 8);
            return;
        }
        GlobalPreference.getInstance(context).setWxAutoDialDialog(true);
        // Type 4 is resolved to the callee's stored user type before the type-2 tests here and in
        // checkNumber.
        if (bean.getType() == 4) {
            bean.setType(DBContacts.getInstance().queryUserTypeForPhone(context, bean.getCallees()));
        }
        //拨打限制设置
        if ((GlobalPreference.getInstance(context).isLimitDialConfig() && bean.getType() != 2)) {
            BaseObserver<String> o = new BaseObserver<String>() {
                @Override
                public void onHandleSuccess(BaseEntity<String> entity) {
                    DialogTool.getInstance().disMiss();
                    if (entity.getCode() == 0) {
                        checkNumber(context, bean, callType, wxDial, dialCloud);
                    } else {
                        ToastUtil.showDefaultToast(entity.getMessage());
                        recordDialIntercept(bean, 5);
                        DBContacts.getInstance().signDialSpeed(bean.getCallees(), -1, false);
                        if (PhoneTime.isAuto())
                            PhoneTime.getInstance(context).automaticDialing(context, true);
                    }
                }

                @Override
                public void onHandleError(int code, String message) {
                    DialogTool.getInstance().disMiss();
                    ToastUtil.showDefaultToast(message);
                    recordDialIntercept(bean, 5);
                    DBContacts.getInstance().signDialSpeed(bean.getCallees(), -1, false);
                    if (PhoneTime.isAuto())
                        PhoneTime.getInstance(context).automaticDialing(context, true);
                }
            };
            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkDialLimit(context, bean.getCallees(), o);
        } else {
            checkNumber(context, bean, callType, wxDial, dialCloud);
        }
    }


    /**
     * 代理商号码检测功能
     *
     * @param context
     * @param bean
     * @param callType
     * @param wxDial
     * @param dialCloud
     */
    public static void checkNumber(final Context context, final PaymentTelBean bean, final int callType, final WxDial wxDial, final DialCloud dialCloud) {
        // The server number check runs only for callees longer than 7 characters, with CRM on and
        // type not 2; all other calls go straight to callPhone.
        if (bean.getCallees().length() > 7 && GlobalPreference.getInstance(context).getOpenCRM() && bean.getType() != 2) {
            if (context instanceof Activity) {
                DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
            }
            BaseObserver<CheckSpaceList> o = new BaseObserver<CheckSpaceList>() {
                @Override
                public void onHandleSuccess(BaseEntity<CheckSpaceList> entity) {
                    DialogTool.getInstance().disMiss();
                    CheckSpaceList data = entity.getData();
                    // Null data or an empty list ends the flow after the dialog closes, with no
                    // toast and no call.
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        List<CheckSpace> list = data.getList();
                        CheckSpace space = list.get(0);
                        boolean isWxDial = false;
                        // Agent settings take priority over company settings. For wayset 3 and a
                        // record with lastTime 0, the time is set to now and the status is derived
                        // from the score through ImageUtils.getNumberScore.
                        CheckSpaceList.CheckNumberSet check = data.getAgent() == null ? data.getCompany() : data.getAgent();
                        if (check.getWayset() == 3 && space.getLastTime() == 0) {
                            long msTime = System.currentTimeMillis();
                            space.setLastTime(msTime);
                            space.setStatus(ImageUtils.getNumberScore(space.getScore()));
                        }
                        // For a wxDial, the status is reported before the local store is updated
                        // and dispatch runs.
                        if (wxDial != null) {
                            isWxDial = true;
                            reportWxPhoneState(context, bean, wxDial, space.getStatus());
                        }
                        DBContacts.getInstance().updateDialSpeedCheckSpaceList(data.getList(), bean.getCallType(), isWxDial);
                        dispatchByCheckSpace(context, bean, callType, wxDial, dialCloud, space, check);
                        return;
                    }

                }

                @Override
                public void onHandleError(int code, String message) {
                    DialogTool.getInstance().disMiss();
                    // Codes 60060 and 60061 stop the call and show the code with the message.
                    // Otherwise a cached check result decides: code 50001, or a cached status
                    // other than 101, lets the call go on, while no cache or a cached 101 shows
                    // the message and stops.
                    if (code == 60060) {
                        ToastUtil.showDefaultToast(code + "," + message);
                        return;
                    }
                    if (code == 60061) {
                        ToastUtil.showDefaultToast(code + "," + message);
                        return;
                    }

                    CheckSpace space = DBContacts.getInstance().queryCheckSpace(bean.getCallees());
                    if (code != 50001 && (space == null || space.getStatus() == 101)) {
                        ToastUtil.showDefaultToast(message);
                        return;
                    } else {
                        callPhone(context, bean, callType, wxDial, dialCloud);
                    }
                }
            };
            // The server flag is the inverse of the local preference: 1 when number limiting is
            // off, 0 when on. (The SIP accounts here carry no source, so none is sent.)
            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkSpace(context, bean.getCallees(), !GlobalPreference.getInstance(context).isLimitDialNumber() ? 1 : 0, o);
        } else {
            callPhone(context, bean, callType, wxDial, dialCloud);
        }
    }

    /**
     * 快捷 短信
     *
     * @param context
     * @param bean
     */
    private static void sendQuickSms2(final Context context, final PaymentTelBean bean) {
        // Sends the quick SMS request for the callee without waiting on it. An error shows the
        // code and message joined with no separator, and success does nothing.
        BaseObserver<String> o = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(code + message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().sendQuickSms(context, bean.getCallees(), o);
        DisposableUtil.getInstance().add(o);
    }

    /**
     * 拨打手机号码
     *
     * @param context
     * @param bean
     * @param wxDial
     * @param phone
     */
    public static void dialPhoneOfSystem(Context context, PaymentTelBean bean, String phone, int type, WxDial wxDial) {
        // Uses the same permission rule as prepareSystemCall. With a bean it starts the intent
        // built there, after updating the speed-dial mark for callType 2, sending a quick SMS for
        // type 1 under one OEM value when enabled, and storing the dial. Without a bean it dials
        // phone directly with a fresh tel: intent.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && !(GlobalPreference.getInstance(context).getForcedRecordConfig() && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            Intent intent;
            if (bean != null) {
                intent = bean.getCallIntent();
                if (bean.getCallType() == 2) {
                    DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
                }
                if (type == 1 && YHConfig.OEM.equals("eToker")) {
                    if (GlobalPreference.getInstance(context).isOpenQuickSms()) {//是否开启 快捷短信功能
                        sendQuickSms2(context, bean);
                    }
                }
                // The same callTime goes to addDialNumber and setPhoneRecordFileName, so the dial
                // record and the recording file name share one timestamp.
                long callTime = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                DBCalendar.getInstance().addDialNumber(bean.getCallees(), wxDial, callTime, bean.getCallId(), bean.getCustomParam());//记录呼叫号码
                CallRecordFunc.getInstance().setPhoneRecordFileName(bean.getCallees(), callTime);
            } else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
            }
            context.startActivity(intent);
        } else {
            ToastUtil.showDefaultToast(context.getString(R.string.hint_permission_calphone));
            Intent intent = new Intent("com.lorveno.project.BC");
            intent.putExtra("Code", 369098760);
            context.sendBroadcast(intent);
        }
    }


    /**
     * Opens the enterprise dial screen with the bean serialized under "paymentTelBean", then
     * closes a progress dialog if one is still showing.
     */
    private static void startEnterpriseDial(Context context, PaymentTelBean bean) {
        if (bean.getCallType() == 2)
            DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
        Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentTelBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (DialogTool.getInstance().isShowing())
            DialogTool.getInstance().disMiss();
    }

    /**
     * 拨打sip电话
     *
     * @param context
     * @param bean
     */
    public static void makeSIPCall(final Context context, final PaymentTelBean bean) {
        // Builds the SIP callee: getDialMobile runs only when the automatic rule is off, then the
        // out-of-area 0, prefix and suffix are added as in prepareSystemCall but without a
        // callType test. The call is placed on the current account only while the SIP service
        // exists and the callee is non-empty; otherwise nothing is dialed or recorded. The dial
        // record stores the bean's callee, not the dialed string.
        String callee = bean.getCallees();
        if (!GlobalPreference.getInstance(context).getSIPAutomaticRule()) {
            callee = UtilTool.getDialMobile(callee, null);
        }
        if (StringUtils.isPhoneNumber(callee) && GlobalPreference.getInstance(context.getApplicationContext()).isNonLocalPhone() && !UtilTool.query_Belong(CIOApplication.getInstance(), GlobalPreference.getInstance(CIOApplication.getInstance()).getCallAreaCode()).equals(UtilTool.query_Belong(CIOApplication.getInstance(), callee))) {
            callee = "0" + callee;
        }

        if (callee.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialPreFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix())) {
            callee = GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix() + callee;
        }
        if (callee.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialSufFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix())) {
            callee = callee + GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix();
        }
        int sipAccount = (int) AccountListUtils.getNowAccountSet(context);
        if (SIPUtils.getInstance().getSIPService() != null && !StringUtils.isEmpty(callee)) {
            if (bean.getCallType() == 2)
                DBContacts.getInstance().updateDialSpeedSign(bean.getCallees());
            DBCalendar.getInstance().addDialNumber(bean.getCallees(), null, DateUtil.Date_Conversion_10(System.currentTimeMillis()), bean.getCallId(), bean.getCustomParam());//记录呼叫号码
            SIPUtils.getInstance().makeCallWithOptions(callee, sipAccount, null);
        }
    }

}
