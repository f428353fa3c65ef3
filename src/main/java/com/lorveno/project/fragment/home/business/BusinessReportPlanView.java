/*
 * Lists up to three unfinished calendar plans, each with a check box to mark it done and a tap
 * target that opens its details. loadPlans queries DBCalendar synchronously on the calling thread,
 * picks entries from three groups, rebuilds the rows in businessReportPlan and wires the add
 * button. It runs at construction and whenever the window becomes visible. Completing a plan
 * writes it back to DBCalendar and removes its row at once, and navigation goes through the
 * fragment given to setFragment.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.fragment.calendar.plan.PlanMainExpandable;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessReportPlanView extends LinearLayout implements BusinessReportView.BusinessReportContract {
    @BindView(R.id.business_report_plan)
    LinearLayout  businessReportPlan;
    @BindView(R.id.business_report_plan_add)
    RelativeLayout businessReportPlanAdd;
    /**
     * Must be set through setFragment before a row or the add button is tapped; listeners read it
     * at click time, not when rows are built.
     */
    RUIFragment fragment;

    public BusinessReportPlanView(Context context) {
        this(context, null);
    }

    public BusinessReportPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // initView must come first, since loadPlans writes into the bound containers.
        loadPlans();
    }

    private void loadPlans() {
        // Rows are rebuilt on each load, so rows from an earlier load never stay behind.
        businessReportPlan.removeAllViews();
        // Groups 0, 1 and 2 are read into beforeDay, today and later; each group's inner list may
        // be null or empty.
        List<PlanMainExpandable> list = DBCalendar.getInstance().queryUnFinishedPlan();
        if (list != null && list.size() > 0) {
            List<CalendarLabelBean> planList = new ArrayList<>();
            List<CalendarLabelBean> beforeDay = new ArrayList<>();
            if (list.get(0).getList() != null && list.get(0).getList().size() > 0) {
                beforeDay.addAll(list.get(0).getList());
            }

            List<CalendarLabelBean> today = new ArrayList<>();
            if (list.get(1).getList() != null && list.get(1).getList().size() > 0) {
                today.addAll(list.get(1).getList());
            }

            List<CalendarLabelBean> later = new ArrayList<>();
            if (list.get(2).getList() != null && list.get(2).getList().size() > 0) {
                later.addAll(list.get(2).getList());
            }
            // Keeps at most three plans, favouring earlier groups. If beforeDay and both others
            // have entries, one comes from each; with beforeDay and one other, up to two from
            // beforeDay plus one from the other; with only beforeDay, up to three. Without
            // beforeDay, it takes up to two from today plus one from later, or up to three from
            // whichever is non-empty. Example: 4 earlier, 0 today, 5 later give beforeDay[0],
            // beforeDay[1], later[0].
            try {
                if (beforeDay.size() > 0) {
                    if (today.size() > 0 && later.size() > 0) {
                        planList.add(beforeDay.get(0));
                        planList.add(today.get(0));
                        planList.add(later.get(0));
                    } else if (today.size() > 0 && later.size() <= 0) {
                        // Below three entries all of them are taken, which here is at most two.
                        if (beforeDay.size() < 3) {
                            planList.addAll(beforeDay);
                        } else {
                            planList.add(beforeDay.get(0));
                            planList.add(beforeDay.get(1));
                        }
                        planList.add(today.get(0));
                    } else if (today.size() <= 0 && later.size() > 0) {
                        if (beforeDay.size() < 3) {
                            planList.addAll(beforeDay);
                        } else {
                            planList.add(beforeDay.get(0));
                            planList.add(beforeDay.get(1));
                        }
                        planList.add(later.get(0));
                    } else if (today.size() <= 0 && later.size() <= 0) {
                        if (beforeDay.size() < 3) {
                            planList.addAll(beforeDay);
                        } else {
                            planList.add(beforeDay.get(0));
                            planList.add(beforeDay.get(1));
                            planList.add(beforeDay.get(2));
                        }
                    }
                } else {
                    if (today.size() > 0 && later.size() > 0) {
                        if (today.size() < 3) {
                            planList.addAll(today);
                        } else {
                            planList.add(today.get(0));
                            planList.add(today.get(1));
                        }
                        planList.add(later.get(0));
                    } else if (today.size() > 0 && later.size() <= 0) {
                        if (today.size() < 3) {
                            planList.addAll(today);
                        } else {
                            planList.add(today.get(0));
                            planList.add(today.get(1));
                            planList.add(today.get(2));
                        }
                    } else if (today.size() <= 0 && later.size() > 0) {
                        if (later.size() < 3) {
                            planList.addAll(later);
                        } else {
                            planList.add(later.get(0));
                            planList.add(later.get(1));
                            planList.add(later.get(2));
                        }
                    } else if (today.size() <= 0 && later.size() <= 0) {
                    }
                }
            } catch (Exception e) {

            }

            for (int i = 0; i < planList.size(); i++) {
                View                   itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_business_plan, null);
                final CalendarLabelBean bean    = planList.get(i);
                CheckBox               finish   = (CheckBox) itemView.findViewById(R.id.check_item_business_plan);
                finish.setBackground(RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_checkbox));
                finish.setAlpha(0.4f);
                TextView name = (TextView) itemView.findViewById(R.id.tv_item_business_plan);
                // Shows the title, falling back to the content, then to an empty string when both
                // are empty.
                name.setText(StringUtils.isEmpty(bean.getTitle())
                        ? (StringUtils.isEmpty(bean.getContent()) ? "" : bean.getContent())
                        : bean.getTitle());
                // Each title view gets its position in planList as its id.
                name.setId(i);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                final CheckBox finalFinish = finish;
                finish.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box is ticked before the user confirms. Cancel unticks it, while
                        // Done removes the row, sets complete to 1 and writes the plan back
                        // through DBCalendar. Nothing reloads afterwards, so the freed slot is not
                        // refilled until the next load.
                        finalFinish.setChecked(true);
                        new RUIDialog.MessageDialogBuilder(getContext())
                                .setTitle("确定标记该计划为完成?")
                                .addAction(R.string.cancel, (dialog, index) -> {
                                    dialog.dismiss();
                                    finalFinish.setChecked(false);
                                })
                                .addAction(R.string.done, (dialog, index) -> {
                                    dialog.dismiss();
                                    businessReportPlan.removeView(itemView);
                                    bean.setComplete(1);
                                    DBCalendar.getInstance().updateCalendar(bean);
                                })
                                .create()
                                .show();
                    }
                });
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The plan's id travels under the SysId argument key to the detail
                        // fragment, which is started through the host fragment.
                        Bundle bundle = new Bundle();
                        bundle.putString("SysId", bean.getSysID());
                        CalendarPlanMainFragment fragment = new CalendarPlanMainFragment();
                        fragment.setArguments(bundle);
                        BusinessReportPlanView.this.fragment.startFragment(fragment);
                    }
                });
                TextView timeTv = (TextView) itemView.findViewById(R.id.tv_item_business_time);
                timeTv.setText(DateUtil.getFlagDate(bean.getBegin_time()));
                businessReportPlan.addView(itemView);
            }
        }
        // The add button's listener is set on every load, including when no plans exist, so the
        // button works with an empty list too.
        businessReportPlanAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentJumpUtil.jumpCalendarAddFragment(fragment, 6);
            }
        });
    }

    private void initView(Context context) {
        // Inflated without a parent and then added, so the binding finds both containers inside
        // this inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_plan, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    @Override
    public void setReportData(Object data) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Reloads each time the window becomes visible, picking up plans added or finished
        // elsewhere; other visibility changes are ignored.
        if (visibility==VISIBLE){
            loadPlans();
        }
    }

    /**
     * Only stores the reference; existing rows need no rewiring because their listeners read the
     * field when clicked.
     */
    public void setFragment(RUIFragment fragment) {
        this.fragment = fragment;
    }
}
