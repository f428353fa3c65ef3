/*
 * A LinearLayout that inflates a plan layout and reduces it to a single add button that opens a
 * web page. The three constructors funnel into the last one, which inflates and binds the views
 * before setupAddButton, because setup uses the bound fields. Whenever the window becomes visible
 * again, setupAddButton reruns: the label is reset, the plan container is emptied and a new click
 * listener replaces the old one. setFragment and setReportData do nothing, so data passed through
 * the report contract has no effect on this view.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.manager.YHURLManager;
import com.calvafen.frame.arch.RUIFragment;

public class BusinessReportAddView extends LinearLayout implements BusinessReportView.BusinessReportContract {
    @BindView(R.id.business_report_plan)
    LinearLayout businessReportPlan;
    @BindView(R.id.business_report_plan_add)
    RelativeLayout businessReportPlanAdd;
    @BindView(R.id.business_report_plan_add_text)
    TextView businessReportPlanAddText;

    public BusinessReportAddView(Context context) {
        this(context, null);
    }

    public BusinessReportAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
        setupAddButton();
    }

    private void setupAddButton() {
        businessReportPlanAddText.setText("添加收款");
        // Emptying the plan container leaves the add row as the only visible content, and doing it
        // on each call keeps it empty across repeated setups.
        businessReportPlan.removeAllViews();

        businessReportPlanAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = YHURLManager.getCommonUrl(getContext(), "M");
                // The URL is fetched on every click rather than once, so it reflects the current
                // context at click time; the returned intent is wrapped in a copy via the Intent
                // copy constructor.
                getContext().startActivity(new Intent(YHMainActivity.createWebExplorerIntent(getContext(),
                        url, "", 0, "",1)));
            }
        });
    }

    private void inflateView(Context context) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied; addView then gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_plan, null);
        // Fields are bound against the inflated view before it is added, which works because
        // lookup searches that view's own hierarchy.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void setFragment(RUIFragment fragment) {

    }

    @Override
    public void setReportData(Object data) {

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a change to VISIBLE resets the button; becoming hidden or gone leaves it as it was.
        if (visibility == VISIBLE) {
            setupAddButton();
        }
    }
}
