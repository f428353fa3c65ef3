/*
 * Places outgoing calls for the PaymentTelBean kept in currentBean, choosing among plain SIM
 * dialing, multi-number prefixes, call transfer, SIP and server-brokered cloud and payment routes.
 * The public entry points diaTelephone and diaLongTelephone store the bean and the caller details.
 * checkDialLimit then applies the allowed time window and an optional server limit, and
 * checkPhoneType may have the server screen the number, with handleCheckSpace deciding whether it
 * is blocked. Policy 1 continues in diaTelephoneEvent, which picks a route from the saved call
 * type; policy 2 continues in diaLongTelephoneEvent, which shows a route menu. SIM routes finish
 * in dialPhone, which builds the ACTION_CALL intent, while successful cloud and payment responses
 * finish in dialPhone or in the enterprise dial screen that receives the bean. Server callbacks
 * read the static currentBean and callStatus when they fire, so they see whichever call was stored
 * last.
 */
package com.lorveno.project.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.WxDial;
import com.lorveno.project.logic.bean.analysis.CheckSpace;
import com.lorveno.project.logic.bean.analysis.CheckSpaceList;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.broadCast.PhoneTime;
import com.lorveno.project.logic.broadCast.record.CallRecordFunc;
import com.lorveno.project.logic.caas.CaasKitHelper;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.lorveno.project.voip.utils.SIPUtils;
import com.lorveno.project.widgets.InvertedDialog;
import com.lorveno.project.widgets.TransferDialog;
import com.google.gson.internal.LinkedTreeMap;
import com.huawei.caas.caasservice.HwCallAbilityCallBack;
import com.calvafen.frame.util.RUIDeviceHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.List;

public class PhoneUtils {
    /**
     * Bean for the call being placed, replaced by every diaTelephone and diaLongTelephone call
     * before any check runs. Most methods here and all the server callbacks read it, and several
     * write back into it (callees, type, belong, status), so its state at any moment reflects the
     * most recent entry call. Package-visible, so other code in this package can read the same
     * bean.
     */
    static PaymentTelBean currentBean;
    /**
     * Status handed to prepareDial (the menu uses 1 for personal and 2 for enterprise dialing). It
     * is kept until the payment request succeeds, because startEnterpriseDial passes it to
     * recordCallLabel, and recordCallLabel turns it into a calendar task tag.
     */
    private static int callStatus;

    /**
     * Sends currentBean to the payment endpoint. Only a response with code 0 continues to
     * startEnterpriseDial, which opens the enterprise dial screen; any other successful code just
     * closes the progress dialog and does nothing more. Errors 40001 and 40005 show their resource
     * messages, and any other error shows the server text. Both callbacks close the progress
     * dialog that prepareDial opened.
     */
    private static void requestPayment(Context context, final int type) {
        final BaseObserver o = new BaseObserver() {


            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {


                DialogTool.getInstance().disMiss();
                if (baseEntity.getCode() == 0) {
                    startEnterpriseDial(context);
                }

            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();

                // 40001 shows the unavailable message followed by the enterprise dial label and an
                // exclamation mark. 40005 shows the wrong-password string.
                switch (code) {
                    case 40001:
                        ToastUtil.showDefaultToast(context.getString(R.string.dial_unavailable_error) + context.getResources().getString(R.string.enterprise_dial) + "!");
                        break;
                    case 40005:
                        ToastUtil.showDefaultToast(context.getString(R.string.wrong_password));
                        break;
                    default:
                        ToastUtil.showDefaultToast(msg);
                        break;
                }

            }


        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().paymentTelephone(context, currentBean, o);
    }


    /**
     * Asks the server to set up a cloud call between a stored calling number (assigns) and the
     * callee. For callType 1, 2, 3, 6, 7, 8 and 9 the number comes from a fixed preference slot.
     * Any other value takes it from the DialCloud row, and that row's own call type then replaces
     * callType for the rest of the method. The response is handled in three ways: types below 9
     * open the enterprise dial screen; type 9, and any type with no row or call mode 1, dial an X
     * number through dialPhone; call mode 2 goes to startEnterpriseDial.
     */
    private static void dialCloudPhone(final Context context, int callType, final WxDial wxDial, final DialCloud dialCloud) {
        String subId = null;
        String assigns;
        switch (callType) {
            case 1:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneShiYuNumber();
                break;
            case 2:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneJiuHuaNumber();
                break;
            case 3:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneZhiBoNumber();
                break;
            case 6:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneYiTongNumber();
                break;
            case 7:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneZhenHongNumber();
                break;
            case 8:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneAoFaNumber();
                break;
            case 9:
                assigns = GlobalPreference.getInstance(context).getCloudPhoneLCPhone();
                break;
            // Example: a row whose call type is 12 makes callTypeE 12. The success handler then
            // skips the first branch below and chooses by the row's call mode. A null row leaves
            // assigns null, which takes the unbound path.
            default:
                if (dialCloud != null) {
                    assigns = dialCloud.getAssign();
                    callType = dialCloud.getCallType().intValue();
                } else {
                    assigns = null;
                }
                break;
        }
        // Copied into an effectively final local so the observer created below can capture the
        // possibly replaced value.
        final int callTypeE = callType;
        // With no calling number the request is never sent. Types 6, 7 and 8 say no calling number
        // is bound yet, and every other type says none has been selected. Each case turns
        // automatic dialing off and opens the same enterprise cloud screen for callTypeE, so the
        // user can set a number before trying again.
        if (StringUtils.isEmpty(assigns)) {
            switch (callTypeE) {
                case 6:
                    ToastUtil.showDefaultToast("尚未绑定主叫号码，即将跳转到绑定手机号码页面.");
                    if (PhoneTime.isAuto())
                        PhoneTime.setAuto(false);
                    context.startActivity(YHMainActivity.createEnterpriseCloudIntent(context, callTypeE));
                    break;
                case 7:
                    ToastUtil.showDefaultToast("尚未绑定主叫号码，即将跳转到绑定手机号码页面.");
                    if (PhoneTime.isAuto())
                        PhoneTime.setAuto(false);
                    context.startActivity(YHMainActivity.createEnterpriseCloudIntent(context, callTypeE));
                    break;
                case 8:
                    ToastUtil.showDefaultToast("尚未绑定主叫号码，即将跳转到绑定手机号码页面.");
                    if (PhoneTime.isAuto())
                        PhoneTime.setAuto(false);
                    context.startActivity(YHMainActivity.createEnterpriseCloudIntent(context, callTypeE));
                    break;
                default:
                    ToastUtil.showDefaultToast("尚未选择主叫号码，即将跳转到选择主叫号码操作页面。");
                    if (PhoneTime.isAuto())
                        PhoneTime.setAuto(false);
                    context.startActivity(YHMainActivity.createEnterpriseCloudIntent(context, callTypeE));
                    break;
            }
            return;
        }
        // The progress dialog is shown only for an Activity context. Both callbacks close it.
        if (context instanceof Activity)
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        BaseObserver o = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                // Types below 9 return the virtual number as a plain string. It is normalised with
                // getDialMobile and appended to the comma-separated virtual number list, unless
                // the list is empty (then the list is replaced) or already contains it. The
                // enterprise dial screen then opens with currentBean as the paymentTelBean extra;
                // no SIM call is started from here.
                if (callTypeE < 9) {
                    if (!StringUtils.isEmpty((String) baseEntity.getData())) {
                        String number = UtilTool.getDialMobile((String) baseEntity.getData(),"");
                        String virtualPhone = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                        if (StringUtils.isEmpty(virtualPhone)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(number);
                        } else if (!virtualPhone.contains(number)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(virtualPhone + "," + number);
                        }
                    }

                    if (currentBean.getCallType() == 2)
                        DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
                    Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paymentTelBean", currentBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (dialCloud == null || dialCloud.getCallMode() == 1) {
                    LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) baseEntity.getData();
                    if (currentBean.getCallType() == 2)
                        DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
                    if (callTypeE == 9) {
                        // The subid stored here is what the request at the end of this method
                        // sends on the next type 9 call.
                        GlobalPreference.getInstance(context).setCloudPhoneLCBId(map.get("subid"));
                        GlobalPreference.getInstance(context).setCloudPhoneLCUnBInd(true);
                    }
                    String number = map.get("telX");
                    if (!StringUtils.isEmpty(number)) {
                        String virtualPhone = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                        if (StringUtils.isEmpty(virtualPhone)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(number);
                        } else if (!virtualPhone.contains(number)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(virtualPhone + "," + number);
                        }
                        if (dialCloud == null || dialCloud.getCallMode() == 1)
                            dialPhone(context, number, wxDial, 1, false);
                    } else {
                        ToastUtil.showDefaultToast("未绑定X号");
                    }
                } else if (dialCloud.getCallMode() == 2) {
                    String number = (String) baseEntity.getData();
                    if (!StringUtils.isEmpty(number)) {
                        number = UtilTool.getDialMobile(number,"");
                        String virtualPhone = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                        if (StringUtils.isEmpty(virtualPhone)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(number);
                        } else if (!virtualPhone.contains(number)) {
                            GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(virtualPhone + "," + number);
                        }
                    }
                    startEnterpriseDial(context);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(msg);
            }

        };

        // xPhone stays empty unless a DialCloud row supplies one. The final argument carries the
        // subid saved by an earlier type 9 success; for all other types it is subId, which stays
        // null.
        String xPhone = "";
        if (dialCloud != null) {
            xPhone = dialCloud.getXPhone();
        }
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().callCloudPhoneShiYu(context, assigns, currentBean.getCallees(), xPhone, callTypeE, callTypeE == 9 ? GlobalPreference.getInstance(context).getCloudPhoneLCBId() : subId, o);
    }

    /**
     * Used once the screening result has marked the callee as blocked. When the device passes the
     * CaaS kit checks, the context is an Activity and the number is a phone number, the kit is
     * asked whether the callee supports its call ability. The key is the SHA-256 of the number
     * with +86 prefixed. Result 0 or 1 places the call through the kit; any other result, and any
     * case where the checks fail, shows showBlockedToast for state.
     */
    private static void dialViaHuawei(Context context, final String number, final int state){
        if (RUIDeviceHelper.isHuawei() && GlobalPreference.getInstance(context).getHuaWeiHMS() && CaasKitHelper.getInstance().IsCaasKitInit() && StringUtils.isPhoneNumber(number)&&context instanceof Activity){
            String insecureID = StringUtils.getSHA256String("+86"+number);
            // The callback is set before queryHiCallAbility is sent, since the answer only arrives
            // through it. It captures number and state for this call.
            CaasKitHelper.getInstance().setCallAbilityCallBack(new HwCallAbilityCallBack() {
                @Override
                public void callAbilityResult(final String s, int i) {
                    if (i != 0 && i != 1) {
                        showBlockedToast(number, state);
                    } else {
                        CaasKitHelper.getInstance().makeCall(context, number, insecureID, currentBean.getCallType());
                    }
                }
            });
            CaasKitHelper.getInstance().queryHiCallAbility(insecureID);
        } else {
            showBlockedToast(number, state);
        }
    }

    /**
     * Chooses between an ordinary SIM call and a CaaS kit call. It refuses with a toast when
     * number hiding applies to currentBean's type, unless the call came with a WxDial. In mode 0
     * with the kit ready, a kit answer of 0 or 1 opens a bottom sheet: the first item is ordinary
     * dialing and the second is the kit call, labelled as having no recording. Any other answer,
     * and every case that skips the kit, goes straight to dialPhone with mode 0 if the kit was
     * consulted, or with the given mode otherwise.
     */
    @SuppressLint("MissingPermission")
    private static void dialNumber(final Context context, final String number, final int mode, final WxDial wxDial, final boolean multi) {
        if (wxDial == null && GlobalPreference.getInstance(context).isHidePhoneNumber(currentBean.getType())) {
            ToastUtil.showDefaultToast("管理员开启了隐号功能,无法使用手机直拨功能.");
            return;
        }
        if (mode == 0 && RUIDeviceHelper.isHuawei() && GlobalPreference.getInstance(context).getHuaWeiHMS() && CaasKitHelper.getInstance().IsCaasKitInit() && StringUtils.isPhoneNumber(number)&&context instanceof Activity) {
            String insecureID = StringUtils.getSHA256String("+86"+number);
            CaasKitHelper.getInstance().setCallAbilityCallBack(new HwCallAbilityCallBack() {
                @Override
                public void callAbilityResult(final String s, final int i) {
                    if (i != 0 && i != 1) {
                        dialPhone(context, number, wxDial, 0, multi);
                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new RUIBottomSheet.BottomListSheetBuilder(context)
                                        .addItem("普通电话拨打")
                                        .addItem("畅连通话(无录音)")
                                        .setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(RUIBottomSheet ruiBottomSheet, View view, int position, String tag) {
                                                // Position 0 is the first item added, ordinary
                                                // dialing. Any other position uses the kit.
                                                if (position == 0) {
                                                    dialPhone(context, number, wxDial, 0, multi);
                                                } else {
                                                    CaasKitHelper.getInstance().makeCall(context, number, insecureID, currentBean.getCallType());
                                                }
                                                ruiBottomSheet.dismiss();

                                            }
                                        })
                                        .build()
                                        .show();
                            }
                        });
                    }
                }
            });
            CaasKitHelper.getInstance().queryHiCallAbility(insecureID);

        } else {
            dialPhone(context, number, wxDial, 0, multi);
        }
    }
    /**
     * Single-number, mode 0 shortcut into dialNumber. Mode 0 allows the kit choice, the transfer
     * route, SIM limit checks and quick SMS in dialPhone.
     */
    private static void dialDirect(Context context, String number,WxDial wxDial) {
        dialNumber(context, number, 0, wxDial, false);
    }

    /**
     * Writes a calendar entry for the call at the current time and schedules the update alarm when
     * the insert reports success. State 1 becomes task tag 10 and state 2 becomes 9. Any other
     * value is stored unchanged, so 0 stays 0. The content is empty and operateId is 1.
     */
    private static void recordCallLabel(Context context, String name, String phone, int state) {
        switch (state) {
            case 1:
                state = 10;
                break;
            case 2:
                state = 9;
                break;
        }
        CalendarLabelBean bean = new CalendarLabelBean();
        bean.content = "";
        bean.setBegin_time(DateUtil.Date_Conversion_10(System.currentTimeMillis()));
        bean.task_tag = state;
        bean.operateId = 1;
        if (DBCalendar.getInstance().insert_Calender_Call(bean, phone, name, context)) {
            UpdateAlarmTool.setUpdateAlarm(context);
        }
    }

    /**
     * Starts a call to the transfer instruction before the real call is handled by TransferDialog.
     * From dialPhone, phone is the transfer number and name is the callee number. The saved
     * instruction has its 电话号码 placeholder replaced by name and every run of slashes removed, then
     * it is sent as a tel: URI. Uri.encode percent-encodes characters such as # and * so they
     * survive in the URI.
     */
    private static void transferCall(final Context context, List<PhoneAccountHandle> list, PhoneAccountHandle accountHandle, final String phone, final String name, final WxDial wxDial) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + Uri.encode(GlobalPreference.getInstance(context).getTransferInstructSet().replace("电话号码", name).replaceAll("/+", ""))));
        // The account is chosen only when no handle was given and exactly two accounts exist.
        // Example: if list[1] is the saved transfer card, the instruction goes out on list[1], and
        // the follow-up handle is list[0] when getTransferSlot is true, else list[1]. Otherwise
        // the instruction uses list[0] and the follow-up is list[1] when true, else list[0]. With
        // a given handle, as in multi-number mode, no account extra is set and that handle is
        // kept.
        if (accountHandle == null && list != null && list.size() == 2) {
            PhoneAccountHandle handle;
            if (list.get(1).getId().equals(GlobalPreference.getInstance(context).getTransferCard())) {
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(1));
                handle = GlobalPreference.getInstance(context).getTransferSlot() ? list.get(0) : list.get(1);
            } else {
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0));
                handle = GlobalPreference.getInstance(context).getTransferSlot() ? list.get(1) : list.get(0);
            }
            accountHandle = handle;
        }
        final PhoneAccountHandle accountHandleTranser = accountHandle;
        GlobalPreference.getInstance(context).setTransferCancel(true);
        context.startActivity(intent);
        // With an Activity, TransferDialog gets the countdown length from getTransferTime, the
        // call type, the transfer number, the callee and the follow-up handle, and cannot be
        // dismissed by touch or back. Without an Activity only a toast reports the wait in
        // seconds, and this method places no follow-up call itself.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final long time = GlobalPreference.getInstance(context).getTransferTime();
                    new TransferDialog(context)
                            .setInvertedNumber(time, currentBean.getCallType(), wxDial)
                            .setPhoneNumber(phone, name, accountHandleTranser)
                            .setCancelable(false).setCanceledOnTouchOutside(false)
                            .addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(RUIDialog dialog, int index) {
                                    GlobalPreference.getInstance(context).setTransferWaitTime(false);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // Set after show, so the flag is true while the dialog is up. Its cancel
                    // action sets it back to false.
                    GlobalPreference.getInstance(context).setTransferWaitTime(true);
                }
            });
        } else {
            long time = GlobalPreference.getInstance(context).getTransferTime();
            ToastUtil.showDefaultToast("呼叫转移设置中,请等待" + time + "秒");
        }

    }

    /**
     * Returns true when the call must stop because a SIM is limited, after showing the reason.
     * Returns false to let dialPhone continue, possibly with an account already put on intent.
     * Each card's getCalendarPowerCount value reads as follows: 0 is free; 1 to 4 is a count cap
     * for the period named in the messages (half hour, hour, day, minute); 5 or more is a wait in
     * seconds, shown as a countdown dialog or a retry toast.
     */
    private static boolean checkCallLimit(final Context context, final List<PhoneAccountHandle> list, final String number, final Intent intent, final WxDial wxDial) {
        String automaticCard = GlobalPreference.getInstance(context).getAutomaticCard();
        boolean automaticSlot = GlobalPreference.getInstance(context).getAutomaticSlot();
        long time = 0;
        String betweenTimeString = "";
        // With no preferred card and two or more SIMs, both are checked together. Both 0 proceeds
        // with no SIM chosen. Both at least 5 shows a countdown of the larger wait, e.g. 30 and 45
        // give 45. One free card is put on the intent and the dial goes on; any other combination
        // also stops the call.
        if (StringUtils.isEmpty(automaticCard) && list.size() >= 2) {
            long timeBet0 = DBCalendar.getInstance().getCalendarPowerCount(0, list.get(0).getId());
            long timeBet1 = DBCalendar.getInstance().getCalendarPowerCount(1, list.get(1).getId());
            if (timeBet0 == 0 && timeBet1 == 0) {
                // Neither card is limited. No account extra is added, and dialPhone's
                // automatic-card lookup decides next.
                return false;
            } else if (timeBet0 >= 5 && timeBet1 >= 5) {
                time = timeBet0 < timeBet1 ? timeBet1 : timeBet0;
                if (context instanceof Activity) {
                    final long finalTime = time;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new InvertedDialog(context)
                                    .setInvertedNumber(finalTime, currentBean.getType(), wxDial)
                                    .setPhoneNumber(number)
                                    .setCancelable(false).setCanceledOnTouchOutside(false)
                                    .addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(RUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    });

                    return true;
                } else {
                    ToastUtil.showDefaultToast("当前呼叫间隔限制,请" + time + "秒后重试");
                }
                return true;
            } else if (timeBet0 == 0 || timeBet1 == 0) {
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(timeBet0 == 0 ? 0 : 1));
                return false;
            } else {
                // Reached, for example, with 2 and 40. Card 1 is under 5, so time is 2 and the
                // message names card 1 with the one-hour text. Automatic dialing is switched off
                // before the message is shown.
                PhoneTime.setAuto(false);
                // time is card 1's value when under 5, else card 2's. Values outside 1 to 4 add no
                // period text to the message.
                time = timeBet0 < 5 ? timeBet0 : timeBet1;
                betweenTimeString = (timeBet0 < 5 ? "当前卡1" : "当前卡2") + "拨号次数已达";
                switch ((int) time) {
                    case 1:
                        betweenTimeString += "半小时";
                        break;
                    case 2:
                        betweenTimeString += "一小时";
                        break;
                    case 3:
                        betweenTimeString += "当日";
                        break;
                    case 4:
                        betweenTimeString += "一分钟";
                        break;
                }
                betweenTimeString += "拨号上限,请稍后拨打";
                // An Activity gets a two-button dialog titled 呼叫限制; otherwise a toast shows the
                // same text. Both paths return true.
                if (context instanceof Activity) {
                    DialogTool.getInstance().showTwoButtonDialog(context,
                            new String[]{"呼叫限制",
                                    betweenTimeString
                            }).show();
                    return true;
                }
                ToastUtil.showDefaultToast(betweenTimeString);
                return true;
            }

        } else {
            // With the second SIM preferred, cards are scanned from last to first; otherwise from
            // first to last. The first free card ends the scan, and in the reverse scan it is
            // always put on the intent. A limited card ends either scan unless auto-switching is
            // on.
            if (list.size() >= 2 && list.get(1).getId().equals(automaticCard)) {
                // Example with two cards and automaticSlot off: card 2 returns 3, so the one-day
                // string is stored, the scan breaks, and time 3 reaches the cap branch below. With
                // automaticSlot on, the scan moves on to card 1. If card 1 returns 0, its handle
                // goes on the intent and the method returns false.
                for (int i = list.size() - 1; i >= 0; i--) {
                    time = DBCalendar.getInstance().getCalendarPowerCount(i, list.get(i).getId());
                    switch ((int) time) {
                        case 1:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_half_hour);
                            break;
                        case 2:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_one_hour);
                            break;
                        case 3:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_one_day);
                            break;
                        case 4:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_1_min);
                            break;
                        case 0:
                            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(i));
                            break;
                    }
                    if (time != 0) {//当前受限，仅在自动切换卡时继续尝试下一张卡
                        if (!automaticSlot) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else {
                // In this direction a free card is put on the intent only when there is more than
                // one card and auto-switching is on. Otherwise a free first card leaves SIM choice
                // to dialPhone. A value of 5 or more sets no message and ends or continues the
                // scan like any other limit.
                for (int i = 0; i < list.size(); i++) {
                    time = DBCalendar.getInstance().getCalendarPowerCount(i, list.get(i).getId());

                    switch ((int) time) {
                        case 1:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_half_hour);
                            break;
                        case 2:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_one_hour);
                            break;
                        case 3:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_one_day);
                            break;
                        case 4:
                            betweenTimeString = context.getResources().getString(R.string.dialspeed_1_min);
                            break;
                        case 0:
                            if (list.size() > 1 && automaticSlot) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(i));
                            }
                            break;
                        default:
                            break;

                    }
                    if (time != 0) {//当前受限，仅在自动切换卡时继续尝试下一张卡
                        if (!automaticSlot) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // time holds the value of the last card scanned. 5 or more shows the countdown dialog
            // or retry toast for that many seconds. 1 to 4 turns automatic dialing off and shows
            // the period message built in the loop, titled 拨号上限. Either way the call stops.
            if (time != 0) {
                if (time >= 5) {
                    if (context instanceof Activity) {
                        final long finalTime = time;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new InvertedDialog(context)
                                        .setInvertedNumber(finalTime, currentBean.getType(), wxDial)
                                        .setPhoneNumber(number)
                                        .setCancelable(false).setCanceledOnTouchOutside(false)
                                        .addAction("取消呼叫", new RUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(RUIDialog dialog, int index) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        });

                    } else {
                        ToastUtil.showDefaultToast("当前呼叫间隔限制,请" + time + "秒后重试");
                    }
                } else {
                    PhoneTime.setAuto(false);
                    if (context instanceof Activity) {
                        DialogTool.getInstance().showTwoButtonDialog(context,
                                new String[]{
                                        "拨号上限",
                                        betweenTimeString
                                }).show();
                    } else {
                        ToastUtil.showDefaultToast(betweenTimeString);
                    }
                }

                return true;
            } else {
                return false;
            }

        }


    }

    /**
     * Asks the server to start a roaming cloud call for the callee. On success it marks speed-dial
     * for call type 2, then dials the saved roam corporate number through dialPhone in mode 2,
     * with no WxDial, as a single number. Mode 2 skips transfer, SIM limits and quick SMS. Errors
     * show the server message.
     */
    private static void callCloudRoam(final Context hostContext) {
        if (hostContext instanceof Activity)
            DialogTool.getInstance().showLoadProgressBar(hostContext, hostContext.getString(R.string.please_wait)).show();
        final BaseObserver o = new BaseObserver() {


            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                if (currentBean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
                dialPhone(hostContext, GlobalPreference.getInstance(hostContext).getCloudPhoneRoamCorp(), null, 2, false);
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(msg);
            }


        };
        HttpRetrofitHelper.getInstance(hostContext).getHttpRequestHelper().callCloudPhone(hostContext, currentBean.getCallees(), o);
    }

    /**
     * Normalises the callee stored in currentBean, then returns with no message when it equals the
     * caller account. The progress dialog is opened only after that check, so the early return
     * leaves nothing open. Status goes both into callStatus, for startEnterpriseDial, and into the
     * bean, which the payment request sends together with the region looked up by query_Belong.
     */
    private static void prepareDial(final Context context, final int status) {
        String callTo = UtilTool.getDialMobile(currentBean.getCallees(),null);
        currentBean.setCallees(callTo);
        if (currentBean.getCaller().equals(currentBean.getCallees()))
            return;
        PhoneUtils.callStatus = status;
        if (context instanceof Activity)
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        currentBean.setBelong(UtilTool.query_Belong(context, currentBean.getCallees()));
        currentBean.setStatus(status);
        requestPayment(context, status);
    }

    /**
     * Reports the screening status of the callee for the WxDial task, with the post id from the
     * application preferences. The response is used only to close any progress dialog. wxDial must
     * be non-null; checkPhoneType only calls this with one. The observer is handed to
     * DisposableUtil.
     */
    private static void reportWxPhoneState(Context context, WxDial wxDial, int phoneState) {
        BaseObserver baseObserver = new BaseObserver<List<CheckSpace>>() {

            @Override
            public void onHandleSuccess(BaseEntity<List<CheckSpace>> listBaseEntity) {
                DialogTool.getInstance().disMiss();
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().insertWxPhoneState(context, wxDial.getWxTaskId(), GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID(), wxDial.getCid(), currentBean.getCallees(), phoneState, baseObserver);
        DisposableUtil.getInstance().add(baseObserver);
    }

    /**
     * Final step for SIM calls. It needs CALL_PHONE, and also RECORD_AUDIO when forced recording
     * is configured. Without them it shows a toast and broadcasts code 369098760 on
     * com.lorveno.project.BC. Mode 0 allows transfer, SIM limit checks and quick SMS. isMulti
     * switches off transfer, the 0 prefix, the preferred card, and the prefix and suffix, and
     * switches on the MultiNumber logic.
     */
    @SuppressLint("MissingPermission")
    static void dialPhone(Context context, String number, WxDial wxDial, int mode, boolean isMulti) {
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                    && (!GlobalPreference.getInstance(context).getForcedRecordConfig() || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED)) {
                String numberT = UtilTool.getDialMobile(number,null);
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                List<PhoneAccountHandle> list = null;
                // getCallCapablePhoneAccounts needs API 23. Below that list stays null, which
                // turns off transfer, SIM limit checks, card selection and the multi-number logic.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    list = telecomManager.getCallCapablePhoneAccounts();
                }
                // The transfer route applies only to single-number mode 0 calls to a phone number,
                // with CRM, the transfer setting and the transfer switch all on, and a transfer
                // number saved. It hands over to transferCall and skips everything below,
                // including limits, logging and prefixes.
                if (!isMulti && mode == 0
                        && StringUtils.isPhoneNumber(numberT)
                        && GlobalPreference.getInstance(context).getOpenCRM()
                        && GlobalPreference.getInstance(context).getTransferSet()
                        && GlobalPreference.getInstance(context).getTransferOpen()
                        && list != null
                        && !StringUtils.isEmpty(GlobalPreference.getInstance(context).getTransferNumber())) {
                    transferCall(context, list, null, GlobalPreference.getInstance(context).getTransferNumber(), numberT, wxDial);
                    return;
                }
                String login = numberT;
                // login is the string actually dialled. When non-local dialing is on and the
                // callee's region differs from the region of the configured area code, a 0 is
                // prefixed, so 13800000000 becomes 013800000000.
                if (!isMulti && StringUtils.isPhoneNumber(numberT) && GlobalPreference.getInstance(context.getApplicationContext()).isNonLocalPhone()
                        && !UtilTool.query_Belong(CIOApplication.getInstance(), GlobalPreference.getInstance(context.getApplicationContext()).getCallAreaCode()).equals(UtilTool.query_Belong(CIOApplication.getInstance(), numberT))) {
                    login = "0" + numberT;
                }

                Intent intent = new Intent();
                // The intent exists before the limit check because checkCallLimit may put the
                // chosen SIM on it. The check receives login, so its countdown shows the possibly
                // prefixed number.
                if (mode == 0 && list != null && GlobalPreference.getInstance(CIOApplication.getInstance()).getDialLimitOfOpen() && checkCallLimit(context, list, login, intent, wxDial)) {
                    return;
                }


                // getCallTimeAll is the monthly cap in minutes named in the toast; 0 or less
                // disables it.
                int callTimeAll = GlobalPreference.getInstance(context).getCallTimeAll();
                if (isOverCallTimeLimit(context,callTimeAll)) {
                    ToastUtil.showDefaultToast("已达到当月外呼时长上限" + callTimeAll + "分钟");
                    return;
                }

                // Index of the account used by the multi-number branch below.
                int position = 0;
                // Runs only when no SIM was picked by the limit check. The saved automatic card is
                // used when it matches the first or second account; otherwise no extra is set and
                // the system chooses.
                if (!isMulti && list!=null && list.size() >= 2) {
                    if (intent.getParcelableExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE) ==null) {
                        String automaticCard = GlobalPreference.getInstance(context).getAutomaticCard();
                        if (!StringUtils.isEmpty(automaticCard)) {
                            if (list.get(0).getId().equals(automaticCard)) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(0));
                            } else if (list.get(1).getId().equals(automaticCard)) {
                                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(1));
                            }

                        }
                    }
                }

                // Call type 2 marks the callee in the contacts speed-dial data. numberT is used
                // rather than login, so no prefix is stored.
                if (currentBean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(numberT);
                intent.setAction("android.intent.action.CALL");
                // startActivity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. It is
                // added only for WxDial calls.
                if (wxDial != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Prefix and suffix apply only to single-number calls whose dial string has at
                // least 7 characters, and only after the 0 prefix. A prefix of 17951 with
                // 013800000000 gives 17951013800000000.
                if (!isMulti&&login.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialPreFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix())) {
                    login = GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix() + login ;
                }
                if (!isMulti&&login.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialSufFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix())) {
                    login += GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix();
                }
                // Multi-number mode: the stored MultiNumber row chooses the SIM and a deputy
                // prefix. With two accounts and a saved subscription id equal to the second
                // account's id, position becomes 1. Otherwise the row's subscription id is set to
                // the first account's id and position stays 0. Nothing here applies when deputy 1
                // is empty or no accounts were listed, and the plain number is dialled.
                if (isMulti) {
                    MultiNumber multiNumber = DBOther.getInstance().queryMultiNumber();
                    if (!StringUtils.isEmpty(multiNumber.getDeputy1()) && list!=null) {
                        if (list.size() == 2 && multiNumber.getSubscription_id() != null) {
                            if (list.get(1).getId().equals(multiNumber.getSubscription_id())) {
                                position = 1;
                            } else {
                                multiNumber.setSubscription_id(list.get(0).getId());
                            }
                        } else {
                            multiNumber.setSubscription_id(list.get(0).getId());
                        }
                        // With a single account no SIM extra is added.
                        if (list.size()!=1) {
                            intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, list.get(position));
                        }
                        // When polling, queryMultiNumber gets position and the row. -1 means the
                        // daily limit is reached, and the call stops with a toast. 1 to 3 prefix
                        // the matching deputy number when it is set. 0 can go to transferCall on
                        // the account at position, when the row allows transfer dialing, login is
                        // a phone number, CRM and the transfer setting are on, and the row has a
                        // transfer number.
                        if (multiNumber.getPoll() == 1) {
                            int result = DBCalendar.getInstance().queryMultiNumber(position, multiNumber);
                            if (result == -1) {
                                ToastUtil.showDefaultToast("当前轮拨的和多号已达当日上限 " + multiNumber.getLimitDay() + "，轮拨已停止，请切换拨号方式");
                                return;
                            } else if (result == 1 && !StringUtils.isEmpty(multiNumber.getDeputy1())) {
                                login =  multiNumber.getDeputy1() + login ;
                            } else if (result == 2 && !StringUtils.isEmpty(multiNumber.getDeputy2())) {
                                login = multiNumber.getDeputy2() + login ;
                            } else if (result == 3 && !StringUtils.isEmpty(multiNumber.getDeputy3())) {
                                login =  multiNumber.getDeputy3() + login ;
                            } else if (result == 0 && multiNumber.getTransferDial() == 1 && StringUtils.isPhoneNumber(login) && GlobalPreference.getInstance(context).getOpenCRM() && GlobalPreference.getInstance(context).getTransferSet() && !StringUtils.isEmpty(multiNumber.getTransferNumber())) {
                                transferCall(context, null, list.get(position), multiNumber.getTransferNumber(), login, wxDial);
                                return;
                            }
                        } else {
                            // Without polling, defaultDial 1 to 3 selects the deputy prefix when
                            // that deputy is set; any other value dials the plain number.
                            if (multiNumber.getDefaultDial() == 1 && !StringUtils.isEmpty(multiNumber.getDeputy1())) {
                                login =  multiNumber.getDeputy1() + login ;
                            }
                            if (multiNumber.getDefaultDial() == 2 && !StringUtils.isEmpty(multiNumber.getDeputy2())) {
                                login =  multiNumber.getDeputy2() + login ;
                            }
                            if (multiNumber.getDefaultDial() == 3 && !StringUtils.isEmpty(multiNumber.getDeputy3())) {
                                login =  multiNumber.getDeputy3() + login ;
                            }
                        }
                    }
                }
                //快捷短信
                if (mode == 0 && YHConfig.OEM.equals("eToker") && !isMulti&&GlobalPreference.getInstance(context).isOpenQuickSms()) {
                    sendQuickSms2(context);
                }
                // One timestamp is used for both the dial log entry and the recording file name,
                // so the two share the same time value.
                long currentTime = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                DBCalendar.getInstance().addDialNumber(numberT, wxDial, currentTime);
                CallRecordFunc.getInstance().setPhoneRecordFileName(numberT, currentTime);
                // # is written as %23 because a raw # would start the URI fragment and drop out of
                // the dialled string.
                intent.setData(Uri.parse("tel:" + login.replaceAll("#","%23")));
                context.startActivity(intent);
            } else {
                ToastUtil.showDefaultToast(context.getString(R.string.hint_permission_calphone));
                Intent broadcastIntent = new Intent("com.lorveno.project.BC");
                broadcastIntent.putExtra("Code", 369098760);//没有通话权限
                context.sendBroadcast(broadcastIntent);

            }
        } catch (Exception e) {
            // Any exception in the steps above is printed and swallowed, so callers get no result
            // either way.
            e.printStackTrace();
        }
    }

    /**
     * Decides from the first screening result whether the call is blocked. Status 101 always
     * blocks. With wayset 1, statuses 0, 2, 4 and 5 block when open types 1, 4, 3 and 2 are set.
     * Wayset 2 blocks 202 via type 5 and 201 via type 6. Wayset 3 blocks any result marked risky.
     * A null space, or a status outside these rules, continues by policy: 1 to diaTelephoneEvent,
     * 2 to diaLongTelephoneEvent; other policies do nothing.
     */
    private static void handleCheckSpace(CheckSpace space, Context context, int type, int policy, CheckSpaceList.CheckNumberSet checkNumberSet, WxDial wxDial) {
        if (space != null) {
            // The way setting is saved only when a result exists. checkNumberSet must be non-null
            // whenever space is.
            GlobalPreference.getInstance(context).setCheckSpacePlatform(checkNumberSet.getWayset());
            if (space.getStatus() == 101) {
                dialViaHuawei(context, currentBean.getCallees(), space.getStatus());
                // In automatic dialing the run is resumed with automaticDialing(context, true).
                // Otherwise handling ends after dialViaHuawei.
                if (!PhoneTime.isAuto())
                    return;
                PhoneTime.getInstance(context).automaticDialing(context, true);
                return;
            } else if (checkNumberSet.getWayset() == 1 && ((space.getStatus() == 0 && checkNumberSet.isOpenType1())
                    || ((space.getStatus() == 2 && checkNumberSet.isOpenType4()))
                    || ((space.getStatus() == 4 && checkNumberSet.isOpenType3()))
                    || (space.getStatus() == 5 && checkNumberSet.isOpenType2()))) {
                dialViaHuawei(context, currentBean.getCallees(), space.getStatus());
                if (!PhoneTime.isAuto())
                    return;
                PhoneTime.getInstance(context).automaticDialing(context, true);
                return;
            } else if (checkNumberSet.getWayset() == 2 && ((space.getStatus() == 202 && checkNumberSet.isOpenType5())
                    || (space.getStatus() == 201 && checkNumberSet.isOpenType6()))) {
                dialViaHuawei(context, currentBean.getCallees(), space.getStatus());
                if (!PhoneTime.isAuto())
                    return;
                PhoneTime.getInstance(context).automaticDialing(context, true);
                return;
            } else if ((checkNumberSet.getWayset() == 3) && (space.getIs_risk())) {
                dialViaHuawei(context, currentBean.getCallees(), space.getStatus());
                if (!PhoneTime.isAuto())
                    return;
                PhoneTime.getInstance(context).automaticDialing(context, true);
                return;
            }
        }
        if (policy == 1) {
            diaTelephoneEvent(context, wxDial);
        } else if (policy == 2) {
            diaLongTelephoneEvent(context);
        }
    }

    /**
     * Turns a screening status into a "call restricted" toast: 0 empty number, 2 suspended, 4
     * silent, 5 risk, 101 blacklist, 201 sensitive, 202 over-frequency, and 635, 657, 671 low,
     * medium and high risk. Any other status, including 1, returns without a toast.
     */
    public static void showBlockedToast(String phone, int state) {
        String message;
        switch (state) {
            case 0:
                message = phone + "为空号,已限制呼出";
                break;
            case 2:
                message = phone + "为停机号,已限制呼出";
                break;
            case 4:
                message = phone + "为沉默号,已限制呼出";
                break;
            case 5:
                message = phone + "为风险号,已限制呼出";
                break;
            case 101:
                message = phone + "为黑名单号,已限制呼出";
                break;
            case 201:
                message = phone + "为敏感号,已限制呼出";
                break;
            case 202:
                message = phone + "为超频号,已限制呼出";
                break;
            case 635:
                message = phone + "为低风险号,已限制呼出";
                break;
            case 657:
                message = phone + "为中风险号,已限制呼出";
                break;
            case 671:
                message = phone + "为高风险号,已限制呼出";
                break;
            default:
                return;

        }
        ToastUtil.showDefaultToast(message);

    }

    /**
     * Asks the server to set up the call and records the returned number. A leading 86 is replaced
     * by 0, so 8613800000000 becomes 013800000000. The result is then normalised and added to the
     * comma-separated virtual list unless already there. On success the enterprise dial screen
     * opens with currentBean even when no data came back. Errors show the server message.
     */
    private static void callCloudHudada(final Context context) {
        if (context instanceof Activity)
            DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
        final BaseObserver o = new BaseObserver<String>() {


            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {
                DialogTool.getInstance().disMiss();
                if (!StringUtils.isEmpty(baseEntity.getData())) {
                    String phone=baseEntity.getData().startsWith("86")?baseEntity.getData().replaceFirst("86","0"):baseEntity.getData();
                    phone = UtilTool.getDialMobile(phone,"");
                    String virtualPhone = GlobalPreference.getInstance(context).getCloudPhoneHudadaVirtual();
                    if (StringUtils.isEmpty(virtualPhone)) {
                        GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(phone);
                    } else if (!virtualPhone.contains(phone)) {
                        GlobalPreference.getInstance(context).setCloudPhoneHudadaVirtual(virtualPhone + "," + phone);
                    }
                }
                if (currentBean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
                Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
                Bundle bundle = new Bundle();
                bundle.putSerializable("paymentTelBean", currentBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(msg);
            }


        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().callCloudPhoneHudada(context, currentBean.getCallees(), o);
    }

    /**
     * True when a positive cap is set and the minutes already used (getSlotCalledMin plus
     * getCallTimeMin) reach it. Example: cap 100 with 95 plus 5 gives 100, which blocks; cap 0
     * never blocks.
     */
    private static boolean isOverCallTimeLimit(Context context,int callTimeAll) {
        return callTimeAll>0&&callTimeAll<=DBCalendar.getInstance().getSlotCalledMin(context)+GlobalPreference.getInstance(context).getCallTimeMin();
    }

    /**
     * First gate after the entry points. Outside the allowed time window it shows the window from
     * the hour and minute parts of the saved start and end times, then stops. A bean of type 4 is
     * first resolved from contacts. With the limit-dial config on and type not 2, the server is
     * asked first: code 0 continues to checkPhoneType, and any other code may still call through
     * the CaaS kit or shows the server message. Otherwise checkPhoneType runs directly.
     */
    public static void checkDialLimit(final Context context, final int type, final int policy, final WxDial wxDial) {
        String startTime = GlobalPreference.getInstance(context).getCallTimeStart();
        String endTime = GlobalPreference.getInstance(context).getCallTimeEnd();
        if (!DateUtil.compareTimeSlot(startTime, endTime)) {
            String start[] = startTime.split(":");
            String end[] = endTime.split(":");
            ToastUtil.showDefaultToast("代理商已开启外呼限制,拨号时间:"+start[0]+":"+start[1]+" - "+end[0]+":"+end[1]);
            return;
        }
        GlobalPreference.getInstance(context).setWxAutoDialDialog(true);
        // The lookup happens before the type-2 tests here and in checkPhoneType, so a contact
        // resolved to 2 skips both server checks.
        if (currentBean.getType()==4){
            currentBean.setType(DBContacts.getInstance().queryUserTypeForPhone(context,currentBean.getCallees()));
        }

        if (GlobalPreference.getInstance(context).isLimitDialConfig()&&currentBean.getType()!=2){
            BaseObserver<String> baseObserver = new BaseObserver<String>() {

                @Override
                public void onHandleSuccess(BaseEntity<String> baseEntity) {
                    DialogTool.getInstance().disMiss();
                    if (baseEntity.getCode() == 0) {
                        checkPhoneType(context, type, policy, wxDial);
                    } else {
                        // A refused limit check can still place the call through the kit, when the
                        // device and number qualify and the callee answers 0 or 1. Any other
                        // answer shows the refusal message from the response.
                        if (RUIDeviceHelper.isHuawei() && GlobalPreference.getInstance(context).getHuaWeiHMS() && CaasKitHelper.getInstance().IsCaasKitInit() && StringUtils.isPhoneNumber(currentBean.getCallees())&&context instanceof Activity) {
                            String insecureID = StringUtils.getSHA256String("+86"+currentBean.getCallees());
                            CaasKitHelper.getInstance().setCallAbilityCallBack(new HwCallAbilityCallBack() {
                                @Override
                                public void callAbilityResult(final String s, int i) {
                                    if (i != 0 && i != 1) {
                                        ToastUtil.showDefaultToast(baseEntity.getMessage());
                                    } else {
                                        CaasKitHelper.getInstance().makeCall(context, currentBean.getCallees(), insecureID, currentBean.getCallType());
                                    }
                                }
                            });
                            CaasKitHelper.getInstance().queryHiCallAbility(insecureID);
                        } else {
                            ToastUtil.showDefaultToast(baseEntity.getMessage());
                        }
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    DialogTool.getInstance().disMiss();
                    ToastUtil.showDefaultToast(msg);
                }
            };
            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkDialLimit(context, currentBean.getCallees(), baseObserver);
        }else {
            checkPhoneType(context, type, policy, wxDial);
        }
    }

    /**
     * Screens the callee on the server only when it is longer than 7 characters, CRM is on and the
     * bean type is not 2; otherwise it dials by policy at once. The third request argument is 1
     * when isLimitDialNumber is off and 0 when it is on. On success the first entry decides the
     * outcome, using the agent settings when present and the company settings otherwise. An empty
     * or missing list ends the flow with no call and no message.
     */
    public static void checkPhoneType(final Context context, final int type, final int policy, final WxDial wxDial) {
        if (currentBean.getCallees().length() > 7 && GlobalPreference.getInstance(context).getOpenCRM()&&currentBean.getType()!=2) {
            if (context instanceof Activity)
                DialogTool.getInstance().showLoadProgressBar(context, context.getString(R.string.please_wait)).show();
            BaseObserver<CheckSpaceList> baseObserver = new BaseObserver<CheckSpaceList>() {
                @Override
                public void onHandleSuccess(BaseEntity<CheckSpaceList> checkSpaceListBaseEntity) {
                    DialogTool.getInstance().disMiss();
                    CheckSpaceList checkSpaceList = checkSpaceListBaseEntity.getData();
                    if (checkSpaceList != null && checkSpaceList.getList() != null && checkSpaceList.getList().size() > 0) {
                        List<CheckSpace> checkSpaces = checkSpaceList.getList();
                        CheckSpace checkSpace = checkSpaces.get(0);
                        CheckSpaceList.CheckNumberSet checkNumberSet = checkSpaceList.getAgent() == null ? checkSpaceList.getCompany() : checkSpaceList.getAgent();
                        // Under wayset 3, an entry with lastTime 0 is stamped with the current
                        // time and given a status derived from its score. That status is what a
                        // WxDial report sends and what the blocked toast shows.
                        if (checkNumberSet.getWayset() == 3 && checkSpace.getLastTime() == 0) {
                            checkSpace.setLastTime(System.currentTimeMillis());
                            checkSpace.setStatus(ImageUtils.getNumberScore(checkSpace.getScore()));
                        }
                        if (wxDial != null) {
                            reportWxPhoneState(context, wxDial, checkSpace.getStatus());
                        }
                        // Every returned entry is written through DBContacts. The error path below
                        // reads back from it with queryCheckSpace.
                        DBContacts.getInstance().updateDialSpeedCheckSpaceList(checkSpaceList.getList(),currentBean.getCallType(),wxDial!=null);
                        handleCheckSpace(checkSpace, context, type, policy, checkNumberSet, wxDial);
                    }
                }

                @Override
                public void onHandleError(int code, String msg) {
                    DialogTool.getInstance().disMiss();
                    CheckSpace checkSpace = DBContacts.getInstance().queryCheckSpace(currentBean.getCallees());
                    // On failure the call still goes ahead when the code is 50001, or when a
                    // stored entry exists for the callee with a status other than 101. With no
                    // stored entry, or one with status 101, the server message is shown instead.
                    if (code == 50001||(checkSpace!=null&&checkSpace.getStatus()!=101)){
                        if (policy == 1) {
                            diaTelephoneEvent(context, wxDial);
                        } else if (policy == 2) {
                            diaLongTelephoneEvent(context);
                        }
                    }else {
                        ToastUtil.showDefaultToast(msg);
                    }
                }
            };
            HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkSpace(context, currentBean.getCallees(), !GlobalPreference.getInstance(context).isLimitDialNumber() ? 1 :0, baseObserver);
        } else {
            if (policy == 1) {
                diaTelephoneEvent(context, wxDial);
            } else if (policy == 2) {
                diaLongTelephoneEvent(context);
            }
        }

    }


    /**
     * 当前可用的 SIP 账号数量
     */
    private static int countSipAccounts(Context context) {
        // Counts rows of the SIP account provider whose active column is 1, requesting only the id
        // column. A null cursor or a failing getCount gives 0, and the cursor is always closed in
        // finally.
        String where = "active= 1";
        int count = 0;
        Cursor cursor = context.getContentResolver().query(SipProfile.ACCOUNT_URI, new String[]{"id"}, where, null, null);
        if (cursor != null) {
            try {
                count = cursor.getCount();
            } catch (Exception e) {
                // ignore
            } finally {
                cursor.close();
            }
        }
        return count;
    }


    /**
     * Defaults to callType 0 and slot 0, while the three-argument overload passes slot -1.
     */
    public static void diaLongTelephone(Context context, PaymentTelBean paymentTelBean) {
        diaLongTelephone(context, paymentTelBean, 0,0);
    }

    public static void diaLongTelephone(Context context, PaymentTelBean paymentTelBean, int callType) {
        diaLongTelephone(context, paymentTelBean, callType,-1);
    }
    /**
     * Entry for the route menu (policy 2). Automatic dialing stays on only for callType 2 when it
     * was already on. callType is stored as the bean's type, whereas diaTelephone stores it as the
     * call type. It stops silently when a call is active, and with a toast when the callee is
     * empty or equals the caller account. slot is passed on as checkDialLimit's type, with no
     * WxDial.
     */
    public static void diaLongTelephone(Context context, PaymentTelBean paymentTelBean, int callType, int slot) {
        PhoneTime.setAuto((callType==2&&PhoneTime.isAuto()));
        currentBean = paymentTelBean;
        currentBean.setType(callType);
        // The bean has already been replaced at this point, so an active call still leaves
        // currentBean pointing at this request.
        if (phoneIsInUse(context)) {
            return;
        }

        // Caller account and name come from the application preferences, so the self-call check
        // compares against the logged-in account.
        currentBean.setCaller(GlobalPreference.getInstance(context.getApplicationContext()).getAccount());
        currentBean.setCallerName(GlobalPreference.getInstance(context.getApplicationContext()).getUserName());
        if (StringUtils.isEmpty(currentBean.getCallees())) {
            ToastUtil.showDefaultToast(context.getString(R.string.null_number_error));
            return;
        }
        if (currentBean.getCallees().equals(currentBean.getCaller())) {
            ToastUtil.showDefaultToast(context.getString(R.string.call_yourself_error));
            return;
        }
        checkDialLimit(context,slot, 2, null);
    }

    /**
     * Shows the call routes available for the callee. Numbers shorter than 7 characters, or
     * starting with 400, 168, 800 or 9, get only a confirm dialog for direct dialing. Otherwise a
     * menu is built, titled with the name and the number (masked when hiding applies to type 1).
     * Every route item calls its route with currentBean and no WxDial.
     */
    public static void diaLongTelephoneEvent(final Context context) {
        int count = countSipAccounts(context);// 当前可用的 sip账号数量
        String calleeTo = currentBean.getCallees();
        RUIDialog alertDialog;
        if (calleeTo.length() >= 7 && !calleeTo.startsWith("400") && !calleeTo.startsWith("168") && !calleeTo.startsWith("800") && !calleeTo.startsWith("9")) {
            RUIDialog.MenuDialogBuilder builder = new RUIDialog.MenuDialogBuilder(context);
            builder.setTitle(currentBean.getCalleesName() + " - " + (GlobalPreference.getInstance(context).isHidePhoneNumber(1) ? StringUtils.getHidePhoneNumber(currentBean.getCallees()) : currentBean.getCallees()));
            builder.addAction(0, "取消", RUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
            });
            // Direct and multi-number items appear when hiding is off for type 1, or always when
            // isMiPhone is true. The multi-number item runs dialNumber in mode 1 with isMulti set.
            if (!GlobalPreference.getInstance(context).isHidePhoneNumber(1)||YHConfig.isMiPhone()) {
                builder.addItem(context.getString(R.string.direct_dial), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialDirect(context, currentBean.getCallees(),null);
                    }
                });

                if (GlobalPreference.getInstance(context.getApplicationContext()).isMultiNumber())
                    builder.addItem(context.getString(R.string.setting_multi_number), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialNumber(context, currentBean.getCallees(), 1, null, true);
                        }
                    });
            }
            // Routes below need a connection. Offline the menu may hold only cancel and the SIM
            // items.
            if (UtilTool.isConnectInternet(context)) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhonePersonalCall())
                    builder.addItem(context.getString(R.string.personal_dial) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        prepareDial(context, 1);
                    });
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneCompanyCall())
                    builder.addItem(context.getString(R.string.enterprise_dial) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        prepareDial(context, 2);
                    });
                // The SIP item appears only when at least one active SIP account exists.
                if (count != 0) {
                    builder.addItem(context.getString(R.string.sip_dial) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        makeSIPCall(context, currentBean.getCallees());
                    });
                }
                String roamAssign = GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneRoamAssign();
                // A roam assign of "0" is treated like an empty one, so no roam item is added.
                if (!StringUtils.isEmpty(roamAssign) && !"0".equals(roamAssign))
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_roam) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        callCloudRoam(context);
                    });
                if (!StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneHudadaAssign()))
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_hudada) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        callCloudHudada(context);
                    });
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneShiYuConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_shiyu) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 1, null, null);
                    });
                }
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneJiuHuaConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_jiuhua) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 2, null, null);
                    });
                }
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneZhiBoConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_zhibo) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 3, null, null);
                    });
                }
                // The YiTong item also needs YiTong type 1, as in diaTelephoneEvent.
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneYiTongType() == 1) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_yitong) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 6, null, null);
                    });
                }
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneZhenHongConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_zhenhong) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 7, null, null);
                    });
                }
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneAoFaConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_aofa) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 8, null, null);
                    });
                }
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneLCConfig()) {
                    builder.addItem(context.getResources().getString(R.string.cloud_phone_lc) + context.getString(R.string.dial), (dialog, which) -> {
                        dialog.dismiss();
                        dialCloudPhone(context, 9, null,null);
                    });
                }
                // One item is added for each stored row that has both assigns and an xPhone. Each
                // lambda captures its own row, and dialCloudPhone is given callType 0 so the row's
                // values are used.
                List<DialCloud> dialClouds = DBOther.getInstance().queryDialCloudList();
                if (dialClouds != null) {
                    for (DialCloud dialCloud : dialClouds) {
                        if (!StringUtils.isEmpty(dialCloud.getAssigns()) && !StringUtils.isEmpty(dialCloud.getxPhone()))
                            builder.addItem(dialCloud.getName(), (dialog, which) -> {
                                dialog.dismiss();
                                dialCloudPhone(context, 0, null, dialCloud);
                            });
                    }
                }
            }
            alertDialog = builder.create();

        } else {
            // Short and service numbers get only an OK or cancel prompt, and OK dials directly.
            alertDialog = new RUIDialog.MessageDialogBuilder(context)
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
                            //拨打普通电话
                            dialDirect(context, currentBean.getCallees(),null);
                        }
                    })
                    .create();
        }
        alertDialog.show();

    }

    /**
     * Defaults to callType 0 and slot 0, while the three-argument overload passes slot -1.
     */
    public static void diaTelephone(Context context, PaymentTelBean paymentTelBean) {
        diaTelephone(context, paymentTelBean, 0,0);
    }

    public static void diaTelephone(Context context, PaymentTelBean paymentTelBean, int callType) {
        diaTelephone(context, paymentTelBean, callType,-1);
    }
    /**
     * Same call without a WxDial.
     */
    public static void diaTelephone(Context context, PaymentTelBean paymentTelBean, int callType, int slot) {
        diaTelephone(context, paymentTelBean, callType, slot,null);
    }

    /**
     * Entry for automatic route choice (policy 1). callType is stored as the bean's call type, and
     * automatic dialing stays on only for callType 2 when it was already on. It returns silently
     * while a call is active, and shows a toast for an empty callee or one equal to the caller
     * account. slot is forwarded as checkDialLimit's type together with wxDial.
     */
    public static void diaTelephone(Context context, PaymentTelBean paymentTelBean, int callType, int slot,WxDial wxDial) {
        PhoneTime.setAuto((callType==2&&PhoneTime.isAuto()));
        currentBean = paymentTelBean;
        currentBean.setCallType(callType);
        if (phoneIsInUse(context)) {
            return;
        }
        currentBean.setCaller(GlobalPreference.getInstance(context.getApplicationContext()).getAccount());
        currentBean.setCallerName(GlobalPreference.getInstance(context.getApplicationContext()).getUserName());
        if (currentBean.getCallees().equals("")) {
            ToastUtil.showDefaultToast(context.getString(R.string.null_number_error));
        } else if (currentBean.getCallees().equals(currentBean.getCaller())) {
            ToastUtil.showDefaultToast(context.getString(R.string.call_yourself_error));
        } else {
            checkDialLimit(context,slot, 1,wxDial);
        }
    }

    /**
     * Dials without asking, by the saved preference call type. Numbers shorter than 7 characters,
     * or starting with 400, 168, 800 or 9, dial directly. Online: 3 enterprise payment, 4
     * personal, 6 roam, 7 the Hudada route, 8 to 14 the fixed cloud types (8→1, 9→2, 10→3, 11→6,
     * 12→7, 13→8, 14→9), 2 multi-number, 5 SIP, other non-zero values a DialCloud row, and 0
     * personal then enterprise. Apart from 3 and 4, each route falls back to direct dialing when
     * its setting is missing.
     */
    public static void diaTelephoneEvent(final Context context, final WxDial wxDial) {
        int count = countSipAccounts(context);// 当前可用的 sip账号数量
        String calleeTo = currentBean.getCallees();
        if (calleeTo.length() < 7 || calleeTo.startsWith("400") || calleeTo.startsWith("168") || calleeTo.startsWith("800") || calleeTo.startsWith("9")) {
            dialDirect(context, currentBean.getCallees(), wxDial);
            return;
        }

        int callType = GlobalPreference.getInstance(context.getApplicationContext()).getCallType();
        if (UtilTool.isConnectInternet(context)) {
            if (callType == 3) {
                prepareDial(context, 2);
            } else if (callType == 4) {
                prepareDial(context, 1);
            } else if (callType == 6) {
                String roamAssign = GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneRoamAssign();
                if (!StringUtils.isEmpty(roamAssign) && !"0".equals(roamAssign)) {
                    callCloudRoam(context);
                } else {
                    dialDirect(context, currentBean.getCallees(), wxDial);
                }
            } else if (callType == 7) {
                if (!StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneHudadaAssign())) {
                    callCloudHudada(context);
                } else {
                    dialDirect(context, currentBean.getCallees(), wxDial);
                }
            } else if (callType == 8) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneShiYuConfig())
                    dialCloudPhone(context, 1, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 9) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneJiuHuaConfig())
                    dialCloudPhone(context, 2, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 10) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneZhiBoConfig())
                    dialCloudPhone(context, 3, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 11) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneYiTongConfig() && GlobalPreference.getInstance(context.getApplicationContext()).getCloudPhoneYiTongType() == 1)
                    dialCloudPhone(context, 6, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 12) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneZhenHongConfig())
                    dialCloudPhone(context, 7, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 13) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneAoFaConfig())
                    dialCloudPhone(context, 8, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 14) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneLCConfig())
                    dialCloudPhone(context, 9, wxDial, null);
                else
                    dialDirect(context, currentBean.getCallees(), wxDial);
            } else if (callType == 2) {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isMultiNumber()) {
                    dialNumber(context, currentBean.getCallees(), 1, wxDial, true);
                } else {
                    dialDirect(context, currentBean.getCallees(), wxDial);
                }
            } else if (callType == 5) {
                if (count > 0) {
                    makeSIPCall(context, currentBean.getCallees());
                } else {
                    dialDirect(context, currentBean.getCallees(), wxDial);
                }
            } else if (callType != 0) {
                // The saved call type is looked up as a DialCloud row. It is used only when it has
                // both assigns and an xPhone.
                DialCloud dialCloud = DBOther.getInstance().queryDialCloud(callType);
                if (dialCloud != null && !StringUtils.isEmpty(dialCloud.getAssigns()) && !StringUtils.isEmpty(dialCloud.getxPhone())) {
                    dialCloudPhone(context, 0, null, dialCloud);
                } else {
                    dialDirect(context, currentBean.getCallees(), wxDial);
                }
            } else {
                if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhonePersonalCall()) {
                    prepareDial(context, 1);
                } else if (GlobalPreference.getInstance(context.getApplicationContext()).isCloudPhoneCompanyCall()) {
                    prepareDial(context, 2);
                } else {
                    dialDirect(context, currentBean.getCallees(),wxDial);
                }
            }
        } else {
            // Offline, types 3 and 4 show a one-item menu for direct dialing. When hiding applies
            // to type 1 and isMiPhone is false, nothing is shown and no call is made. Every other
            // type dials directly.
            if (callType == 3 || callType == 4) {
                RUIDialog.MenuDialogBuilder builder = new RUIDialog.MenuDialogBuilder(context);
                builder.setTitle(currentBean.getCalleesName() + currentBean.getCallees());
                if (GlobalPreference.getInstance(context).isHidePhoneNumber(1)&&!YHConfig.isMiPhone()) {
                    return;
                } else {
                    builder.addItem(context.getString(R.string.direct_dial), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialDirect(context, currentBean.getCallees(), wxDial);
                        }
                    });
                    builder.create().show();
                }

            } else {
                dialDirect(context, currentBean.getCallees(), wxDial);
            }
        }
    }

    /**
     * Sends a quick SMS request for the callee. Success is ignored, and an error closes any
     * progress dialog and shows the code followed by the message. The observer is handed to
     * DisposableUtil.
     */
    private static void sendQuickSms2(final Context context) {
        BaseObserver observer = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {

            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                ToastUtil.showDefaultToast(code + msg);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().sendQuickSms(context, currentBean.getCallees(), observer);
        DisposableUtil.getInstance().add(observer);
    }

    /**
     * Shared end of the payment and call-mode-2 cloud routes. It marks speed-dial for call type 2
     * and writes the calendar label from callStatus. Then it opens the enterprise dial screen with
     * currentBean under paymentTelBean and closes any progress dialog still showing.
     */
    private static void startEnterpriseDial(Context context) {
        if (currentBean.getCallType() == 2)
            DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
        recordCallLabel(context, currentBean.getCalleesName(), currentBean.getCallees(), callStatus);
        Intent intent = YHMainActivity.createEnterpriseDialIntent(context);
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentTelBean", currentBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        if (DialogTool.getInstance().isShowing()) DialogTool.getInstance().disMiss();

    }

    /**
     * SIP拨号
     */
    public static void makeSIPCall(Context context, String callee) {
        // Builds the SIP dial string by the same steps as dialPhone for a single number. The
        // callee is normalised unless the SIP automatic rule is on, gets a 0 prefix for another
        // region, and gets the prefix and suffix when it has 7 or more characters. The call goes
        // out on the current account set only when the SIP service exists and the string is
        // non-empty; otherwise nothing happens and no message is shown.
        int accountSet;
        if (!GlobalPreference.getInstance(context).getSIPAutomaticRule()) {
            callee = UtilTool.getDialMobile(callee,null);
        }
        if (StringUtils.isPhoneNumber(callee) && GlobalPreference.getInstance(context.getApplicationContext()).isNonLocalPhone()
                && !UtilTool.query_Belong(CIOApplication.getInstance(), GlobalPreference.getInstance(CIOApplication.getInstance()).getCallAreaCode()).equals(UtilTool.query_Belong(CIOApplication.getInstance(), callee))) {
            callee = "0" + callee;
        }
        if (callee.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialPreFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix())) {
            callee = GlobalPreference.getInstance(context.getApplicationContext()).getDialPrefix() + callee;
        }
        if (callee.length() >= 7 && GlobalPreference.getInstance(context.getApplicationContext()).getDialSufFixSet() && !StringUtils.isEmpty(GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix())) {
            callee += GlobalPreference.getInstance(context.getApplicationContext()).getDialSuffix();
        }
        accountSet = (int) AccountListUtils.getNowAccountSet(context);
        if (SIPUtils.getInstance().getSIPService() != null) {
            if (!StringUtils.isEmpty(callee)) {
                if (currentBean.getCallType() == 2)
                    DBContacts.getInstance().updateDialSpeedSign(currentBean.getCallees());
                SIPUtils.getInstance().makeCallWithOptions(callee, accountSet, null);
            }
        }
    }

    /**
     * 检查手机状态
     * return [true]:通话中
     */
    public static boolean phoneIsInUse(Context context) {
        // Both the off-hook and ringing states count as in use, so the entry points do not start a
        // second call; only the idle state returns false.
        TelephonyManager phoneMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        boolean isInCall = false;
        int status = phoneMgr.getCallState();
        if (phoneMgr.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {
            isInCall = true;
        } else if (status == TelephonyManager.CALL_STATE_RINGING)// 0待机 ；1响铃 ；2接听
        {
            isInCall = true;
        }
        return isInCall;
    }

}
