/*
 * Shows up to three calendar plans in a daily business report and lets the user complete, open or
 * add plans. The constructor inflates and binds the layout, then loadPlans reads plan groups from
 * CalendarLabelManager, picks at most three items from the first three groups, and inflates one
 * row per item into businessReportPlan. Each row's checkbox asks for confirmation, then marks the
 * plan complete, stores it and broadcasts its begin time; tapping the row opens
 * PlanDetailsActivity. The list is rebuilt whenever the window becomes visible, so changes made in
 * other screens show up on return.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.callback.CancelCallback;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.plan.details.PlanDetailsActivity;
import com.lorveno.project.ui.plan.main.PlanGroupBean;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业日报工作计划view
 */

public class BusinessReportPlanView extends LinearLayout implements BusinessReportView.ReportReceiver {


    @BindView(R.id.business_report_plan)
    LinearLayout businessReportPlan;

    @BindView(R.id.business_report_plan_add)
    LinearLayout businessReportPlanAdd;

    public BusinessReportPlanView(Context context) {
        this(context,null);
    }

    public BusinessReportPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before loadPlans, because the bound LinearLayout fields stay null until
     * ButterKnife.bind has filled them.
     */
    public BusinessReportPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        loadPlans();
    }

    /**
     * Rebuilds the plan rows from scratch and wires the add button; it runs at construction and
     * each time the window turns visible.
     */
    private void loadPlans() {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        businessReportPlan.removeAllViews();
        List<PlanGroupBean> planGroups = CalendarLabelManager.getInstance().getPlanGroups();
        if (planGroups!=null&&planGroups.size()>0){
            //按三组计划挑选要显示的项，最多三项

               List<CalendarLabelBean> plans=new ArrayList<>();
           List<CalendarLabelBean> yesterdayPlans=new ArrayList<>();
            // Groups 0, 1 and 2 are copied as the yesterday, today and tomorrow lists; a null or
            // empty item list leaves its copy empty.
            if (planGroups.get(0).getItems()!=null&&planGroups.get(0).getItems().size()>0){
                yesterdayPlans.addAll(planGroups.get(0).getItems());
            }
            List<CalendarLabelBean> todayPlans=new ArrayList<>();
            if (planGroups.get(1).getItems()!=null&&planGroups.get(1).getItems().size()>0){
                todayPlans.addAll(planGroups.get(1).getItems());
            }
            List<CalendarLabelBean> tomorrowPlans=new ArrayList<>();
            if (planGroups.get(2).getItems()!=null&&planGroups.get(2).getItems().size()>0){
                tomorrowPlans.addAll(planGroups.get(2).getItems());
            }
            // Picks at most three plans, favouring earlier groups but taking one from each later
            // non-empty group: with all three non-empty it takes the first of each; otherwise the
            // earliest non-empty group gives up to two items (up to three if it is the only
            // non-empty one) and each later non-empty group gives its first. For example,
            // yesterday 4, today 0, tomorrow 5 gives yesterday[0], yesterday[1], tomorrow[0];
            // yesterday 1, today 2, tomorrow 0 gives yesterday[0], today[0].
            try {
                if (yesterdayPlans.size()>0){
                if (todayPlans.size()>0&&tomorrowPlans.size()>0){
                    plans.add(yesterdayPlans.get(0));
                    plans.add(todayPlans.get(0));
                    plans.add(tomorrowPlans.get(0));
                }else if (todayPlans.size()>0&&tomorrowPlans.size()<=0){
                        if (yesterdayPlans.size()>=3){
                            plans.add(yesterdayPlans.get(0));
                            plans.add(yesterdayPlans.get(1));
                        }else
                        plans.addAll(yesterdayPlans);
                        plans.add(todayPlans.get(0));
                    }else if (todayPlans.size()<=0&&tomorrowPlans.size()>0){
                        if (yesterdayPlans.size()>=3){
                            plans.add(yesterdayPlans.get(0));
                            plans.add(yesterdayPlans.get(1));
                        }else
                        plans.addAll(yesterdayPlans);
                        plans.add(tomorrowPlans.get(0));
                    }else if (todayPlans.size()<=0&&tomorrowPlans.size()<=0){
                        if (yesterdayPlans.size()>=3) {
                            plans.add(yesterdayPlans.get(0));
                            plans.add(yesterdayPlans.get(1));
                            plans.add(yesterdayPlans.get(2));
                        }else
                        plans.addAll(yesterdayPlans);
                    }
                }else if (todayPlans.size()>0&&tomorrowPlans.size()>0) {
                    if (todayPlans.size()>=3){
                        plans.add(todayPlans.get(0));
                        plans.add(todayPlans.get(1));
                    }else
                     plans.addAll(todayPlans);
                    plans.add(tomorrowPlans.get(0));
                }else if (todayPlans.size()>0&&tomorrowPlans.size()<=0){
                    if (todayPlans.size()<3) {
                        plans.addAll(todayPlans);
                    }else {
                        plans.add(todayPlans.get(0));
                        plans.add(todayPlans.get(1));
                        plans.add(todayPlans.get(2));
                    }
                }else if (todayPlans.size()<=0&&tomorrowPlans.size()>0){
                    if (tomorrowPlans.size()<3) {
                        plans.addAll(tomorrowPlans);
                    }else {
                        plans.add(tomorrowPlans.get(0));
                        plans.add(tomorrowPlans.get(1));
                        plans.add(tomorrowPlans.get(2));
                    }
                }else if (todayPlans.size()<=0&&tomorrowPlans.size()<=0){

                }
            }catch (Exception e){

            }



            // Each selected plan gets its own inflated row; the row, plan and checkbox are final
            // so the listeners below act on that row's plan.
            for (int i = 0; i < plans.size(); i++) {
                final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_business_plan, null);

                final CalendarLabelBean plan = plans.get(i);

                final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.check_item_business_plan);
                checkBox.setBackgroundResource(R.drawable.check_plan);
                checkBox.setAlpha(0.4f);
                final TextView textView = (TextView) itemView.findViewById(R.id.tv_item_business_plan);

                // The title falls back to the content and then to an empty string, so a plan with
                // neither still gets a row.
                String title = StringUtils.isEmpty(plan.getTitle()) ? (StringUtils.isEmpty(plan.getContent()) ? "" : plan.getContent()) : plan.getTitle();
                textView.setText(title);
                textView.setId(i);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is ticked as soon as it is tapped so the pending choice is
                        // visible while the dialog is open; cancelling unticks it.
                        checkBox.setChecked(true);
                        DialogManager.getInstance().create(getContext(), new String[]{"", "确定标记该计划为完成？"}, new ClickCallback() {
                            @Override
                            public void onClick() {
                                // On confirmation the row is dropped from the list at once without
                                // a reload, the plan is saved with complete set to 1, and a
                                // NOTIFICATION_CALENDAR_DELETE broadcast carries the plan's begin
                                // time under the key alarmKey.
                                businessReportPlan.removeView(itemView);
                                plan.setComplete(1);
                                CalendarLabelManager.getInstance().updateLabelFields(plan);
                                ToastUtil.showDefaultToast("标记完成");
                                Intent intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                                intent.putExtra("alarmKey", plan.getBegin_time());
                                getContext().sendBroadcast(intent);
                            }
                        }, new CancelCallback() {
                            @Override
                            public void onClick() {
                                checkBox.setChecked(false);
                            }
                        }).show();
                    }
                });

                // Tapping elsewhere on the row opens PlanDetailsActivity, passing the plan's SysID
                // under the key SysId.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SysId", plan.getSysID());
                        getContext().startActivity(new Intent(getContext(), PlanDetailsActivity.class).putExtras(bundle));
                    }
                });


                TextView textViewTime = (TextView) itemView.findViewById(R.id.tv_item_business_time);
                // Only the date part of the plan's begin time is shown.
                textViewTime.setText(DateTimeUtils.formatDateWithoutTime(plan.getBegin_time()));

                businessReportPlan.addView(itemView);
            }
        }

        // The add button's listener is set again on every load, replacing the previous one, and
        // opens CalendarAddRecordActivity with add_type 6.
        businessReportPlanAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("add_type", 6);
                getContext().startActivity(new Intent(getContext(), CalendarAddRecordActivity.class).putExtras(bundle));
            }
        });
    }

    /**
     * The layout is inflated without a parent, bound so the annotated fields point into it, and
     * then added as a child of this view.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_business_report_plan, null);

        ButterKnife.bind(this, view);

        addView(view);

    }

    /**
     * Report data passed in is ignored; the plans always come from CalendarLabelManager.
     */
    @Override
    public void setReportData(Object o) {

    }

    /**
     * Reloading whenever the window becomes visible picks up plans added or completed in the
     * activities launched above once the user returns.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            loadPlans();
        }
    }
}
