/*
 * Shows one calendar plan from the local calendar store and lets the user restore, cancel or
 * complete it, or carry out its call, SMS or visit action. initData reads the plan SysId and the
 * editable flag from the arguments. onResume reloads the plan by that SysId, then refreshPlanState
 * sets the button row, the screen title and the status text, and setData fills the detail views.
 * BtnOnclick changes the plan's complete value (0 open, 1 done, 2 cancelled), writes the plan back
 * through DBCalendar, redraws it and broadcasts its begin time as the alarm key.
 */
package com.lorveno.project.fragment.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.AlarmUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.SMSUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CalendarPlanDetailsFragment extends BasicFragment {
    /**
     * These three buttons share one click handler, BtnOnclick; refreshPlanState decides which of
     * them is visible and what the first one says.
     */
    @BindView(R.id.plan_details_implement)
    TextView planDetailsImplement;
    @BindView(R.id.plan_details_cancel)
    TextView planDetailsCancel;
    @BindView(R.id.plan_details_complete)
    TextView planDetailsComplete;

    /**
     * The row's title is set from the contact type in setData, which also gives it a click
     * listener.
     */
    @BindView(R.id.calendar_plan_details_client)
    YHEditInfoView calendarPlanDetailsClient;
    @BindView(R.id.calendar_plan_details_start_time)
    YHEditInfoView calendarPlanDetailsStartTime;
    @BindView(R.id.calendar_plan_details_end_time)
    YHEditInfoView calendarPlanDetailsEndTime;
    @BindView(R.id.calendar_plan_details_state)
    YHEditInfoView calendarPlanDetailsState;
    @BindView(R.id.calendar_plan_details_remind_time)
    YHEditInfoView calendarPlanDetailsRemindTime;
    @BindView(R.id.calendar_plan_details_title)
    YHEditInfoView calendarPlanDetailsTitle;
    @BindView(R.id.calendar_plan_details_content)
    EditText calendarPlanDetailsContent;
    @BindView(R.id.calendar_plan_details_grid)
    YHPictureGridView calendarPlanDetailsGrid;
    @BindView(R.id.calendar_plan_details_bottom)
    LinearLayout calendarPlanDetailsBottom;
    @BindView(R.id.calendar_plan_details_enclosure)
    EnclosureView calendarPlanDetailsEnclosure;

    /** 计划 SysId */
    private String planSysId;
    /**
     * Stays null until onResume finds a stored record; BtnOnclick returns early on null, while
     * refreshPlanState and setData are only called after a non-null load.
     */
    CalendarLabelBean plan;

    /** 是否有操作权限 */
    private boolean editable = true;

    @OnClick({R.id.plan_details_cancel, R.id.plan_details_complete, R.id.plan_details_implement})
    void BtnOnclick(View v) {
        if (plan == null) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.plan_details_implement:
                // For a done or cancelled plan the first button acts as restore; for an open plan
                // it runs the type-specific action instead.
                if (plan.getComplete() == 1 || plan.getComplete() == 2) {
                    showMsg("恢复计划");
                    plan.setComplete(0);
                    DBCalendar.getInstance().updateCalendar(plan);
                    refreshPlanState();

                    // Restoring broadcasts on the OTHER channel with the begin time as the key,
                    // then rebuilds the alarms, so a restored plan's reminder is scheduled again.
                    intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER);
                    intent.putExtra("alarmKey", plan.getBegin_time());
                    getContext().sendBroadcast(intent);
                    AlarmUtils.getInstance().resetAlarm(CIOApplication.getInstance());
                } else {
                    // Every type-specific action needs the linked contact, so without one the
                    // click does nothing.
                    if (plan.getUserInfoBean() == null) {
                        return;
                    }
                    PaymentTelBean info;
                    UserInfoBean userInfoBean;
                    // Type 2, and type 3 when no choice dialog is shown, break out to the marking
                    // at the end; type 4 and unknown types return without changing the plan.
                    switch (plan.getType()) {
                        case 2://拨打电话

                            // The call record takes the contact's type, name and phone as callee
                            // and the logged-in account and user name as caller.
                            info = new PaymentTelBean(plan.getUserInfoBean().getType());
                            info.setCalleesName(plan.getUserInfoBean().getUserName());
                            info.setCaller(GlobalPreference.getInstance(getContext()).getAccount());
                            info.setCallerName(GlobalPreference.getInstance(getContext()).getUserName());
                            info.setCallees(plan.getUserInfoBean().getPhone());
                            PhoneUtils.diaTelephone(getContext(), info);
                            break;
                        case 3://发送短信
                            // When enterprise SMS is allowed, a choice dialog is shown and the
                            // method returns at once, so the plan is only marked done later, from
                            // the dialog.
                            if (GlobalPreference.getInstance(getContext()).isCanSendEnterpriseSms()) {
                                DialogTool.getInstance().showOneButtonDialog(getContext(), "发送短信", new String[]{"发送手机短信", "发送企业短信"}, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Position 0 opens the phone's SMS app and marks the plan
                                        // done; position 1 opens the contact's detail screen and
                                        // leaves the plan unchanged; the dialog is dismissed in
                                        // both cases.
                                        if (position == 0) {
                                            SMSUtils.doSendSMSTo(getContext(), plan.getUserInfoBean().mobilePhone, "");
                                            plan.setComplete(1);
                                            DBCalendar.getInstance().updateCalendar(plan);
                                            refreshPlanState();
                                        } else if (position == 1) {
                                            FragmentJumpUtil.jumpContactsDetailFragment(CalendarPlanDetailsFragment.this, plan.getUserInfoBean());
                                        }
                                        DialogTool.getInstance().disMiss();
                                    }
                                }).show();
                                return;
                            } else {
                                // Without enterprise SMS the phone's SMS app opens directly, and
                                // the break then reaches the marking below.
                                SMSUtils.doSendSMSTo(getContext(), plan.getUserInfoBean().mobilePhone, "");
                            }
                            break;
                        case 4://签到
                            userInfoBean = plan.getUserInfoBean();
                            Bundle bundle = new Bundle();
                            // Request code 22 asks for location and phone-state permissions. On
                            // success the method opens the check-in screen, and without permission
                            // it only shows the hint; either way it returns without marking the
                            // plan done.
                            if (PermissionUtils.getPermission(getBaseFragmentActivity(), 22, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
                                // A contact of type 1 passes its address, coordinates, ids and
                                // add_type 6; any other contact passes only the name plus the
                                // Location flag and this plan's SysId as CalendarId.
                                if (userInfoBean.type == 1) {
                                    bundle.putString("pShare", plan.getUserInfoBean().id + "");
                                    String desc = "";
                                    // The display name falls back to the phone number, then to an
                                    // empty string: for example, an empty name with a stored phone
                                    // number gives that number.
                                    if (StringUtils.isEmpty(userInfoBean.getUserName())) {
                                        if (!StringUtils.isEmpty(userInfoBean.getPhone())) {
                                            desc = userInfoBean.getPhone();
                                        }
                                    } else {
                                        desc = userInfoBean.getUserName();
                                    }

                                    bundle.putString("pShareName", desc);
                                    bundle.putString("address", StringUtils.isEmpty(userInfoBean.getAddress()) ? "" : userInfoBean.getAddress());
                                    bundle.putDouble("longitude", userInfoBean.getLongitude());
                                    bundle.putDouble("latitude", userInfoBean.getLatitude());
                                    bundle.putString("id", userInfoBean.getId());
                                    bundle.putString("sysId", userInfoBean.getSysID());
                                    bundle.putInt("add_type", 6);
                                    bundle.putInt("user_type", userInfoBean.getType());
                                } else {
                                    bundle.putString("pShare", plan.getUserInfoBean().getId() + "");

                                    String des = "";
                                    if (StringUtils.isEmpty(plan.getUserInfoBean().getUserName())) {
                                        if (!StringUtils.isEmpty(plan.getUserInfoBean().getPhone())) {
                                            des = plan.getUserInfoBean().getPhone();
                                        }
                                    } else {
                                        des = plan.getUserInfoBean().getUserName();
                                    }

                                    bundle.putString("pShareName", des);
                                    bundle.putInt("Location", 1);
                                    bundle.putString("CalendarId", planSysId);
                                }
                                startFragmentWithArguments(new AttendanceOutFragment(), bundle);

                                return;
                            } else {
                                showMsg(R.string.hint_permission_location);
                            }
                            return;
                        default:
                            return;
                    }
                    // Only reached after dialling (type 2) or after a direct SMS (type 3), so
                    // starting the action counts as completing the plan.
                    plan.setComplete(1);
                    DBCalendar.getInstance().updateCalendar(plan);
                    refreshPlanState();
                }
                break;
            case R.id.plan_details_cancel:
                // Cancelling sets the plan to 2 and broadcasts on the DELETE channel, which the
                // restore branch answers with the OTHER channel and an alarm reset.
                plan.setComplete(2);
                DBCalendar.getInstance().updateCalendar(plan);
                showMsg("取消计划");
                refreshPlanState();

                intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                intent.putExtra("alarmKey", plan.getBegin_time());
                getContext().sendBroadcast(intent);
                break;

            case R.id.plan_details_complete:
                // Marking done sends the same DELETE broadcast as cancelling, keyed by the begin
                // time.
                plan.setComplete(1);
                DBCalendar.getInstance().updateCalendar(plan);
                showMsg("标记完成");
                refreshPlanState();

                intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                intent.putExtra("alarmKey", plan.getBegin_time());
                getContext().sendBroadcast(intent);
                break;
        }
    }

    /** 刷新计划状态*/
    private void refreshPlanState() {
        // Every type shares the same rule for done and cancelled plans: only the first button
        // shows, reading as undo for done and as restore for cancelled. Open plans show cancel and
        // complete, and the first button depends on the type. The title resource is also chosen
        // per type.
        String title;
        switch (plan.getType()) {
            case 0:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    planDetailsImplement.setVisibility(View.GONE);
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_alarm);

                break;
            case 1:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    planDetailsImplement.setVisibility(View.GONE);
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_alarm);

                break;
            case 2:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    // The call button shows only when the plan has a contact, the number-display
                    // check for the user type is false and the phone is non-empty; user type 4 is
                    // checked as type 1.
                    if ((plan.getUserInfoBean() != null && !UtilTool.isDisplayNumber(getContext(), plan.getUserType() == 4 ? 1 : plan.getUserType())) && !StringUtils.isEmpty(plan.getUserInfoBean().getPhone())) {
                        planDetailsImplement.setVisibility(View.VISIBLE);
                        planDetailsImplement.setText("拨打电话");
                    } else {
                        planDetailsImplement.setVisibility(View.GONE);
                    }
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_phone);
                break;
            case 3:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    // The SMS button needs the number not to be hidden for the user type (4 again
                    // checked as 1), a contact, and a phone string that passes the phone-number
                    // check.
                    if (!GlobalPreference.getInstance(getContext()).isHidePhoneNumber(plan.getUserType() == 4 ? 1 : plan.getUserType()) && plan.getUserInfoBean() != null && StringUtils.isPhoneNumber(plan.getUserInfoBean().getPhone())) {
                        planDetailsImplement.setVisibility(View.VISIBLE);
                        planDetailsImplement.setText("发送短信");
                    } else {
                        planDetailsImplement.setVisibility(View.GONE);
                    }
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_sms);
                break;
            case 4:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    // A visit plan always offers check-in while open; BtnOnclick still returns
                    // early if the plan has no contact.
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsImplement.setText("拜访签到");
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_check);
                break;
            default:
                if (plan.getComplete() == 1) {
                    planDetailsImplement.setText("标记未完成");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else if (plan.getComplete() == 2) {
                    planDetailsImplement.setText("恢复计划");
                    planDetailsImplement.setVisibility(View.VISIBLE);
                    planDetailsCancel.setVisibility(View.GONE);
                    planDetailsComplete.setVisibility(View.GONE);
                } else {
                    planDetailsImplement.setVisibility(View.GONE);
                    planDetailsCancel.setVisibility(View.VISIBLE);
                    planDetailsComplete.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.plan_alarm);
                break;
        }
        // Replaces the title set in initListeners once the plan type is known.
        setBackButtonAndTitle(title);

        YHEditInfoView editView = calendarPlanDetailsState;
        // Checked first so that a done type-0 plan always shows the completed text.
        if (plan.getType() == 0 && plan.getComplete() == 1) {
            editView.setContent("已完成");
        } else {
            // Open plans compare stop_time with the value parsed from today's date at 00:00:00: an
            // open plan whose stop is before today's midnight shows as expired, and one ending
            // later today shows as not completed. A value of 1 shows completed, and any other
            // value shows cancelled.
            editView.setContent(plan.getComplete() == 0 ? (plan.getStop_time() < StringUtils.stringToLong(DateUtil.dateToTime(DateUtil.getNowDate() + " 00:00:00")) ? "已过期" : "未完成") : plan.getComplete() == 1 ? "已完成" : "已取消");
        }
    }

    /** 填充计划数据 */
    private void setData() {
        // Contact types 1 to 4 pick the row title; any other type leaves the title as the layout
        // set it, but the name is still shown.
        if (plan.getUserInfoBean() != null) {

            switch (plan.getUserInfoBean().getType()) {
                case 1:
                    calendarPlanDetailsClient.setTitle("客户", false);
                    break;
                case 2:
                    calendarPlanDetailsClient.setTitle("公司", false);
                    break;
                case 3:
                    calendarPlanDetailsClient.setTitle("个人", false);
                    break;
                case 4:
                    calendarPlanDetailsClient.setTitle("陌生人", false);
                    break;
            }
            calendarPlanDetailsClient.setContent(plan.getUserInfoBean().getUserName());
        }
        // Begin, stop and alert times are formatted by the same DateUtil call.
        calendarPlanDetailsStartTime.setContent(DateUtil.parseStringByTimeMilles(plan.getBegin_time()));
        calendarPlanDetailsEndTime.setContent(DateUtil.parseStringByTimeMilles(plan.getStop_time()));
        calendarPlanDetailsRemindTime.setContent(DateUtil.parseStringByTimeMilles(plan.getAlertTime()));

        // An empty title or content hides its view instead of showing a blank row.
        if (!StringUtils.isEmpty(plan.getTitle())) {
            calendarPlanDetailsTitle.setContent(plan.getTitle());
            calendarPlanDetailsTitle.setVisibility(View.VISIBLE);
        } else {
            calendarPlanDetailsTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(plan.getContent())) {
            calendarPlanDetailsContent.setText(plan.getContent());
            calendarPlanDetailsContent.setVisibility(View.VISIBLE);
        } else {
            calendarPlanDetailsContent.setVisibility(View.GONE);
        }

        // The enclosure view gets the whole plan when it has display files, and is hidden
        // otherwise.
        if (!StringUtils.isEmpty(plan.getDisplayFile())) {
            calendarPlanDetailsEnclosure.setList(plan);
        } else {
            calendarPlanDetailsEnclosure.setVisibility(View.GONE);
        }

        // picture holds a JSON array of SubmitImageBean; each URL becomes one grid entry, and any
        // parse exception is caught so the remaining details still show.
        if (!StringUtils.isEmpty(plan.picture)) {
            Type type = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            try {
                List<SubmitImageBean> objectList = new Gson().fromJson(plan.picture, type);
                if (objectList.size() > 0) {
                    List<AppRovalFlie> flies = new ArrayList<>();
                    for (SubmitImageBean l : objectList) {
                        AppRovalFlie f = new AppRovalFlie();
                        f.fliePath = l.getUrl();
                        calendarPlanDetailsGrid.addAppRovalFlie(f);
                        flies.add(f);
                    }
                }
            } catch (Exception e) {
            }
        }
        // The client row opens contact details only when the plan has a linked contact.
        calendarPlanDetailsClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plan.getUserInfoBean() != null) {
                    FragmentJumpUtil.jumpContactsDetailFragment(CalendarPlanDetailsFragment.this, plan.getTarget_customer());
                }
            }
        });

    }

    /** *********************************  fragment标准流程  *****************************************/
    @Override
    protected void initData() {
        // EXTRA_UP_DATA defaults to true, so only an explicit false hides the bottom button bar
        // and the edit button later shown in onResume.
        if (getArguments() != null) {
            planSysId = getArguments().getString("SysId");
            editable = getArguments().getBoolean("EXTRA_UP_DATA", true);  //是否有编辑和删除操作
            if (!editable) {
                calendarPlanDetailsBottom.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_plan_details;
    }

    @Override
    protected void initView() {
        // The enclosure is shown read-only on this screen.
        calendarPlanDetailsEnclosure.setModify(false);
    }

    @Override
    protected void initListeners() {
        // Sets a placeholder title from YHDataManager; refreshPlanState sets the type-specific
        // title once the plan has loaded.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarPlanDetailsFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The plan is queried again on every resume, so changes saved on the edit screen appear
        // when the user returns here.
        if (planSysId != null) {
            plan = DBCalendar.getInstance().queryCalendarLabelBean(planSysId);
            // If no record matches the SysId, plan stays null, the views stay unfilled and the
            // buttons do nothing.
            if (plan == null) {
                return;
            }
            refreshPlanState();
            //可编辑
            if (editable) {
                // The edit button passes the plan object that was loaded on this resume.
                setRightTextButtonById(R.string.edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentJumpUtil.jumpCalendarDetailFragment(CalendarPlanDetailsFragment.this, plan);
                    }
                });
            }
            // Runs after refreshPlanState, so the buttons and status text are set before the
            // detail views are filled.
            setData();
        }
    }

}
