/*
 * Draws a funnel from a list of labels: one inflated row per label, each holding a trapezoid whose
 * type is the row index and a text showing the label's shortened name and its size. Rows are
 * stacked by giving each one an id and placing it below the previous id with a RelativeLayout
 * rule. inflateView, run from the constructor, sets the inflater and container that setReportData
 * relies on.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.utils.StringUtils;

import java.util.List;

public class BusinessReportFunnelView extends RelativeLayout implements BusinessReportView.BusinessReportContract {
    LayoutInflater inflater;
    RelativeLayout container;

    public BusinessReportFunnelView(Context context) {
        this(context, null);
    }

    public BusinessReportFunnelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportFunnelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_business_report_funnel_main, null);
        container = view.findViewById(R.id.business_report_funnel_main);
        this.addView(view);
    }

    @Override
    public void setReportData(Object data) {

        // data must be a List of LabelBean; the cast is unchecked, and a null argument fails at
        // size().
        List<LabelBean> labelBeanList = (List<LabelBean>) data;

        // The counter advances inside setId(++i), so rows get ids 1..n. For three labels: ids 1,
        // 2, 3 and types 0, 1, 2; row 2 goes below id 1 and row 3 below id 2, while row 1 gets
        // BELOW 0, which RelativeLayout treats as no anchor, so it sits at the top. Nothing
        // removes earlier rows, so a second call appends another set with the same ids.
        for (int i = 0; i < labelBeanList.size(); ) {
            View view = inflater.inflate(R.layout.activity_business_report_funnel, null);
            view.setId(++i);
            BusinessReportTrapezoidView trapezoid = view.findViewById(R.id.business_report_funnel_trapezoid);
            // i从1开始 -> type从0开始
            int type = i - 1;
            trapezoid.setType(type);
            TextView total = view.findViewById(R.id.business_report_funnel_total);
            // The name is passed through ignoreFormat with the argument 3 before being joined with
            // the label's size.
            String name = StringUtils.ignoreFormat(labelBeanList.get(type).getName(), 3);
            total.setText(name + " " + labelBeanList.get(type).getSize());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, type);
            container.addView(view, lp);
        }
    }
}
