/*
 * Shows one calendar plan, loaded by its id, and lets the user act on it. The view is filled and
 * the action buttons are set by the plan's type and completion state. onResume reloads the plan
 * each time and then runs refreshButtons and fillDetails. BtnOnclick changes the completion value
 * in memory, saves it through CalendarLabelManager and runs refreshButtons again. Some paths then
 * broadcast an intent keyed by the plan's begin time. Other paths start calls, SMS or a check-in
 * screen instead.
 */
package com.lorveno.project.ui.plan.details;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.ui.adapter.ApprovalFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PlanDetailsFragment extends BaseFragment implements PlanDetailsContract.PlanDetailsView {

    @BindView(R.id.plan_details_client)
    GlobalEditInfo planDetailsClient;
    @BindView(R.id.plan_details_start)
    GlobalEditInfo planDetailsStart;
    @BindView(R.id.plan_details_end)
    GlobalEditInfo planDetailsEnd;
    @BindView(R.id.plan_details_state)
    GlobalEditInfo planDetailsState;
    @BindView(R.id.plan_details_alarm)
    GlobalEditInfo planDetailsAlarm;
    @BindView(R.id.plan_details_title)
    GlobalEditInfo planDetailsTitle;
    @BindView(R.id.plan_details_content)
    GlobalEditInfo planDetailsContent;
    @BindView(R.id.plan_details_enclosure)
    EnclosureView planDetailsEnclosure;
    @BindView(R.id.plan_details_implement)
    GlobalThemeButton planDetailsImplement;
    @BindView(R.id.plan_details_cancel)
    GlobalThemeButton planDetailsCancel;
    @BindView(R.id.plan_details_complete)
    GlobalThemeButton planDetailsComplete;
    /**
     * This presenter is set through setPresenter or attachPresenter. The code shown here does not
     * call it.
     */
    PlanDetailsContract.PlanDetailsPresenter presenter;
    /**
     * Replaced on every resume from CalendarLabelManager. All the display and click code below
     * reads and changes this one object.
     */
    CalendarLabelBean calendarLabel;
    @BindView(R.id.plan_details_grid)
    GridView planDetailsGrid;
    /**
     * 日程 SysId
     */
    private String sysId;

    @Override
    protected void initView() {
        // Cancel and complete get the no-focus style. The implement button's style is set later,
        // per state, in refreshButtons.
        planDetailsCancel.setNoFocusStyle();
        planDetailsComplete.setNoFocusStyle();
        // Attachments are shown read-only here.
        planDetailsEnclosure.setModify(false);
    }

    public void attachPresenter(PlanDetailsContract.PlanDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // With no arguments, or no "SysId" key, sysId stays null and onResume fills nothing.
            sysId = getArguments().getString("SysId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_details;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sysId != null) {
            // The plan is looked up again on every resume, so changes saved by the edit screen
            // show on return. If the id is no longer found, the views keep whatever they showed
            // before.
            calendarLabel = CalendarLabelManager.getInstance().getLabelById(sysId);
            if (calendarLabel == null) {
                return;
            }
            refreshButtons();
            // The toolbar edit action opens the edit screen by class name and passes the current
            // plan as the serializable "bean".
            setMainTitleRightTextAndClick(R.string.edit, new CustomToolbar.ToolbarClickListener() {
                @Override
                public void onClick() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", calendarLabel);
                    loadActivity("com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity", bundle);
                }
            });
            // Buttons and title are set before the details are filled. Both read only
            // calendarLabel.
            fillDetails();
        }
    }


    /**
     * 刷新按钮 顶部标题
     */
    private void refreshButtons() {
        //1：提醒  2：拨打电话   3：发送短信  4：拜访签到
        if (calendarLabel.getType() == 2) {
            // Completion 1 or 2 turns the implement button into a toggle back to state 0 and gives
            // it the no-focus style. BtnOnclick handles that toggle first.
            if (calendarLabel.getComplete() == 1) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("标记未完成");
            } else if (calendarLabel.getComplete() == 2) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("恢复计划");

            } else {
                // 用户类型 4 按 1 判断
                if (!AppSettings.getInstance(getContext().getApplicationContext())
                        .isHiddenNumber(calendarLabel.getUserType() == 4 ? 1 : calendarLabel.getUserType())
                        && calendarLabel.getUserInfoBean() != null
                        && !StringUtils.isEmpty(calendarLabel.getUserInfoBean().getPhone())) {
                    // The call button shows only if the number is not hidden for this user type,
                    // user info exists and the phone is non-empty. For example, with type 2,
                    // completion 0, a visible number and phone set, the call button, cancel and
                    // complete are all shown.
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsImplement.setText("拨打电话");
                    planDetailsImplement.setDefaultStyle();
                } else {
                    planDetailsImplement.setVisibility(View.GONE);
                }
                planDetailsCancel.setVisibility(View.VISIBLE);
                planDetailsComplete.setVisibility(View.VISIBLE);
            }
            // This block runs after the branch above, so a finished or cancelled plan always shows
            // the implement toggle and hides cancel and complete. It does this even if an earlier
            // refresh had hidden the toggle.
            if (calendarLabel.getComplete() == 1 || calendarLabel.getComplete() == 2) {
                planDetailsImplement.setVisibility(View.VISIBLE);
                planDetailsCancel.setVisibility(View.GONE);
                planDetailsComplete.setVisibility(View.GONE);
            }
            setTopTitle(R.string.plan_phone);
        } else if (calendarLabel.getType() == 3) {
            if (calendarLabel.getComplete() == 1) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("标记未完成");
            } else if (calendarLabel.getComplete() == 2) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("恢复计划");
            } else {
                // SMS is stricter than calling. The phone must pass isMobileNumber, not just be
                // non-empty.
                if (!AppSettings.getInstance(getContext().getApplicationContext())
                        .isHiddenNumber(calendarLabel.getUserType() == 4 ? 1 : calendarLabel.getUserType())
                        && calendarLabel.getUserInfoBean() != null
                        && AppStringUtils.isMobileNumber(calendarLabel.getUserInfoBean().getPhone())) {
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsImplement.setText("发送短信");
                    planDetailsImplement.setDefaultStyle();
                } else {
                    planDetailsImplement.setVisibility(View.GONE);
                }
                planDetailsCancel.setVisibility(View.VISIBLE);
                planDetailsComplete.setVisibility(View.VISIBLE);
            }
            if (calendarLabel.getComplete() == 1 || calendarLabel.getComplete() == 2) {
                planDetailsImplement.setVisibility(View.VISIBLE);
                planDetailsCancel.setVisibility(View.GONE);
                planDetailsComplete.setVisibility(View.GONE);
            }
            setTopTitle(R.string.plan_sms);

        } else if (calendarLabel.getType() == 4) {
            if (calendarLabel.getComplete() == 1) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("标记未完成");
            } else if (calendarLabel.getComplete() == 2) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("恢复计划");
            } else {
                // The visit check-in button does not depend on number hiding or the phone.
                // BtnOnclick still needs user info before acting on it.
                planDetailsImplement.setVisibility(View.VISIBLE);
                planDetailsImplement.setText("拜访签到");
                planDetailsImplement.setDefaultStyle();
                planDetailsCancel.setVisibility(View.VISIBLE);
                planDetailsComplete.setVisibility(View.VISIBLE);
            }
            if (calendarLabel.getComplete() == 1 || calendarLabel.getComplete() == 2) {
                planDetailsImplement.setVisibility(View.VISIBLE);
                planDetailsCancel.setVisibility(View.GONE);
                planDetailsComplete.setVisibility(View.GONE);
            }
            setTopTitle(R.string.plan_check);
        } else {
            if (calendarLabel.getComplete() == 1) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("标记未完成");
            } else if (calendarLabel.getComplete() == 2) {
                planDetailsImplement.setNoFocusStyle();
                planDetailsImplement.setText("恢复计划");
            } else {
                // Plans of any other type have no action in state 0, so only cancel and complete
                // remain.
                planDetailsImplement.setVisibility(View.GONE);
                planDetailsCancel.setVisibility(View.VISIBLE);
                planDetailsComplete.setVisibility(View.VISIBLE);
            }
            if (calendarLabel.getComplete() == 1 || calendarLabel.getComplete() == 2) {
                planDetailsImplement.setVisibility(View.VISIBLE);
                planDetailsCancel.setVisibility(View.GONE);
                planDetailsComplete.setVisibility(View.GONE);
            }
            setTopTitle(R.string.plan_alarm);
        }

        //状态 0 未完成  1 已完成  2 已取消
        if (calendarLabel.getType() == 0 && calendarLabel.getComplete() == 1) {
            // Both this branch and the completion-1 branch below set the same completed text,
            // whatever the type.
            planDetailsState.setContent("已完成");
        } else {
            if (calendarLabel.getComplete() == 0) {
                // An open plan counts as overdue when its stop time is before the start of today.
                // It is compared with today's date plus 00:00:00 turned into a timestamp. So a
                // plan that stops at 09:00 today is still open, and one that stopped yesterday
                // evening is overdue.
                if (calendarLabel.getStop_time() < StringUtils.toLong(DateTimeUtils.toTimestamp(DateTimeUtils.getTodayDate() + " 00:00:00"))) {
                    planDetailsState.setContent("已过期");
                } else {
                    planDetailsState.setContent("未完成");
                }
            } else if (calendarLabel.getComplete() == 1) {
                planDetailsState.setContent("已完成");
            } else {
                // Any completion value other than 0 or 1 shows the cancelled text.
                planDetailsState.setContent("已取消");
            }
        }
    }


    private void fillDetails() {
        if (calendarLabel.getUserInfoBean() != null) {
            // The client row's title follows the contact's type, 1 to 4. Any other type leaves the
            // title as the layout set it.
            switch (calendarLabel.getUserInfoBean().getType()) {
                case 1:
                    planDetailsClient.setTitle("客户");
                    break;
                case 2:
                    planDetailsClient.setTitle("公司");
                    break;
                case 3:
                    planDetailsClient.setTitle("个人");
                    break;
                case 4:
                    planDetailsClient.setTitle("陌生人");
                    break;
            }
            planDetailsClient.setContentAndColor(calendarLabel.getUserInfoBean().getUserName(), R.color.background_title);
        }
        // Start, end and alert times are always formatted, even when the alert is unset. Their
        // output for such values depends on formatDateMinute.
        planDetailsStart.setContent(DateTimeUtils.formatDateMinute(calendarLabel.getBegin_time()));
        planDetailsEnd.setContent(DateTimeUtils.formatDateMinute(calendarLabel.getStop_time()));
        planDetailsAlarm.setContent(DateTimeUtils.formatDateMinute(calendarLabel.getAlertTime()));
        if (!StringUtils.isEmpty(calendarLabel.getTitle())) {
            planDetailsTitle.setContent(calendarLabel.getTitle());
            planDetailsTitle.setVisibility(View.VISIBLE);
        } else {
            planDetailsTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(calendarLabel.getContent())) {
            planDetailsContent.setContent(calendarLabel.getContent());
            planDetailsContent.setVisibility(View.VISIBLE);
        } else {
            planDetailsContent.setVisibility(View.GONE);
        }
        // The enclosure view gets the whole plan and reads its files itself. The displayFile check
        // only decides whether it appears.
        if (!StringUtils.isEmpty(calendarLabel.getDisplayFile())) {
            planDetailsEnclosure.showEnclosure(calendarLabel);
        } else {
            planDetailsEnclosure.setVisibility(View.GONE);
        }

        // picture holds a JSON array of image beans. Only each URL is carried over into the grid's
        // file items.
        if (!StringUtils.isEmpty(calendarLabel.picture)) {
            Type listType = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            try {
                List<SubmitImageBean> list = new Gson().fromJson(calendarLabel.picture, listType);
                // The grid is made visible before the size check. An empty array therefore shows
                // an empty grid with no adapter.
                planDetailsGrid.setVisibility(View.VISIBLE);
                if (list.size() > 0) {
                    List<AppRovalFlie> flies = new ArrayList<>();
                    for (SubmitImageBean imageBean : list) {
                        AppRovalFlie approvalFile = new AppRovalFlie();
                        approvalFile.fliePath = imageBean.getUrl();
                        flies.add(approvalFile);
                    }
                    planDetailsGrid.setVisibility(View.VISIBLE);
                    ApprovalFileAdapter adapter = new ApprovalFileAdapter(getActivity(), flies);
                    planDetailsGrid.setAdapter(adapter);
                }

            } catch (Exception e) {
                // Malformed JSON hides the grid. So does a null list from Gson, because size()
                // then throws into this same catch.
                planDetailsGrid.setVisibility(View.GONE);
            }
        } else {
            planDetailsGrid.setVisibility(View.GONE);
        }

        // This listener is set again on each resume, replacing the previous one. It only opens the
        // contact when user info is present, passing the target customer id and user type.
        planDetailsClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarLabel.getUserInfoBean() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", calendarLabel.getTarget_customer());
                    bundle.putInt("user_type", calendarLabel.getUserType());
                    loadActivity(ContactsUserInfoActivity.class, bundle);
                }
            }
        });
    }

    /**
     * The annotation and the binder both route these three ids here. The binder's debounced
     * listeners call this method.
     */
    @OnClick({R.id.plan_details_implement, R.id.plan_details_cancel, R.id.plan_details_complete})
    void BtnOnclick(View v) {
        // The intent stays null on paths that return early. Only the restore, cancel and complete
        // paths reach the broadcast at the end.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.plan_details_implement:
                // A finished or cancelled plan is reopened whatever its type. The state is saved
                // and the buttons refreshed before the broadcast, because refreshButtons reads the
                // new completion value.
                if (calendarLabel.getComplete() == 1 || calendarLabel.getComplete() == 2) {
                    ToastUtil.showDefaultToast("恢复计划");
                    calendarLabel.setComplete(0);
                    CalendarLabelManager.getInstance().updateLabelFields(calendarLabel);
                    refreshButtons();
                    intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER);

                } else if (calendarLabel.getUserInfoBean() != null) {
                    if (calendarLabel.getType() == 4) {//点击拜访签到
                        // Check-in proceeds only when requestPermissions returns true for all four
                        // permissions. Otherwise a location hint is shown and the plan state is
                        // unchanged.
                        if (PermissionUtils.requestPermissions(getmActivity(), 352321537, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
                            Bundle bundle1 = new Bundle();
                            UserInfoBean userInfoBean = calendarLabel.getUserInfoBean();
                            // Contacts of type 1 send full location and id extras with add_type 6.
                            // Other contacts send only the share fields, a Location flag and this
                            // plan's sysId as CalendarId.
                            if (userInfoBean.type == 1) {
                                bundle1.putString("pShare", calendarLabel.getUserInfoBean().id + "");
                                // The share name falls back from user name to phone to an empty
                                // string.
                                bundle1.putString("pShareName", StringUtils.isEmpty(userInfoBean.getUserName()) ? StringUtils.isEmpty(userInfoBean.getPhone()) ? "" : userInfoBean.getPhone() : userInfoBean.getUserName());
                                bundle1.putString("address", StringUtils.isEmpty(userInfoBean.getAddress()) ? "" : userInfoBean.getAddress());
                                bundle1.putDouble("longitude", userInfoBean.getLongitude());
                                bundle1.putDouble("latitude", userInfoBean.getLatitude());
                                bundle1.putString("id", userInfoBean.getId());
                                bundle1.putString("sysId", userInfoBean.getSysID());
                                bundle1.putInt("add_type", 6);
                                bundle1.putInt("user_type", userInfoBean.getType());
                            } else {
                                bundle1.putString("pShare", calendarLabel.getUserInfoBean().getId() + "");
                                bundle1.putString("pShareName", StringUtils.isEmpty(calendarLabel.getUserInfoBean().getUserName()) ? StringUtils.isEmpty(calendarLabel.getUserInfoBean().getPhone()) ? "" : calendarLabel.getUserInfoBean().getPhone() : calendarLabel.getUserInfoBean().getUserName());
                                bundle1.putInt("Location", 1);
                                bundle1.putString("CalendarId", sysId);
                            }
                            startActivity(new Intent().setClassName(getmActivity(), "com.lorveno.project.ui.outchecking.CheckingOutActivity").putExtras(bundle1));
                        } else {
                            ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_location);
                        }
                        // Check-in never marks the plan complete here, and nothing is broadcast.
                        return;
                    }
                    if (calendarLabel.getType() == 2) {//点击拨号
                        PaymentTelBean paymentTelBean = new PaymentTelBean();
                        paymentTelBean.setCalleesName(calendarLabel.getUserInfoBean().getUserName());
                        paymentTelBean.setCaller(AppSettings.getInstance(getContext().getApplicationContext()).getAccount());
                        paymentTelBean.setCallerName(AppSettings.getInstance(getContext().getApplicationContext()).getLoginName());
                        paymentTelBean.setCallees(calendarLabel.getUserInfoBean().getPhone());
                        // The call is built from the logged-in account as caller and the contact's
                        // phone as callee. Control then falls through to mark the plan complete.
                        PhoneUtils.diaTelephone(getContext(), paymentTelBean);
                    } else if (calendarLabel.getType() == 3) {//点击短信 下拉选则短信类型
                        // When enterprise SMS is allowed, the choice happens in a dialog. The
                        // method returns at once, and completion is handled inside the item
                        // callback.
                        if (AppSettings.getInstance(getContext().getApplicationContext()).isEnterpriseSmsCanSend()) {
                            DialogManager.getInstance().showListDialog(getContext(), "发送短信", new String[]{"发送手机短信", "发送企业短信"}, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                    if (position == 0) {
                                        // A plain phone SMS marks the plan complete right away.
                                        // The enterprise option only opens its screen and leaves
                                        // the state unchanged.
                                        SmsSender.sendSms(getContext(), calendarLabel.getUserInfoBean().mobilePhone, "");
                                        calendarLabel.setComplete(1);
                                        CalendarLabelManager.getInstance().updateLabelFields(calendarLabel);
                                        refreshButtons();
                                    } else if (position == 1) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putSerializable("UserInfoBean", calendarLabel.getUserInfoBean());
                                        getContext().startActivity(new Intent().setClass(getContext(), EnterpriseSmsMainActivity.class).putExtras(bundle1));
                                    }
                                    DialogManager.getInstance().dismiss();
                                }
                            }).show();
                            return;
                        } else {
                            // Without enterprise SMS, the phone SMS is sent directly and the plan
                            // is marked complete below.
                            SmsSender.sendSms(getContext(), calendarLabel.getUserInfoBean().mobilePhone, "");
                        }
                    } else {
                        // Other types have no implement action in state 0, so nothing changes.
                        return;
                    }
                    // Calls and direct SMS end here. The plan is saved as complete and refreshed,
                    // but no broadcast is sent.
                    calendarLabel.setComplete(1);
                    CalendarLabelManager.getInstance().updateLabelFields(calendarLabel);
                    refreshButtons();
                    return;
                } else {
                    return;
                }
                break;
            case R.id.plan_details_cancel:
                // Cancelling sets state 2. Completing, below, sets state 1. Both send the same
                // delete notification.
                calendarLabel.setComplete(2);
                CalendarLabelManager.getInstance().updateLabelFields(calendarLabel);
                ToastUtil.showDefaultToast("取消计划");
                refreshButtons();
                intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                break;
            case R.id.plan_details_complete:
                calendarLabel.setComplete(1);
                CalendarLabelManager.getInstance().updateLabelFields(calendarLabel);
                ToastUtil.showDefaultToast("标记完成");
                refreshButtons();
                intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                break;
            default:
                // Unknown ids return before the intent, which is still null, is used.
                return;
        }
        // The receiver gets the plan's begin time under "alarmKey". Both the restore notice and
        // the delete notices use this key.
        intent.putExtra("alarmKey", calendarLabel.getBegin_time());
        getmActivity().sendBroadcast(intent);
    }


    @Override
    public void onStop() {
        super.onStop();
        // This runs whenever the fragment stops. That includes leaving for the edit, contact,
        // check-in or SMS screens opened here, so backActivity(34) runs then too.
        backActivity(34);
    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter of any other type throws ClassCastException here.
        attachPresenter((PlanDetailsContract.PlanDetailsPresenter) presenter);
    }

}
