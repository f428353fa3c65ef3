/*
 * Builds a sales funnel as a column of stacked rows, one per FunnelData entry. The constructor
 * inflates a container layout once. setReportData then inflates a row for each entry and labels it
 * with the entry's name and total. Every row after the first also shows the conversion rate from
 * the stage before it. Rows are chained vertically: each gets an id of its index plus one, and is
 * placed below the row whose id equals its own index.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.fragment.home.business.BusinessReportTrapezoidView;
import com.lorveno.project.logic.bean.analysis.FunnelData;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 销售漏斗
 */

public class BusinessReportFunnelView extends RelativeLayout implements BusinessReportView.ReportReceiver {

    LayoutInflater inflater;
    RelativeLayout funnelContainer;

    public BusinessReportFunnelView(Context context) {
        this(context, null);
    }

    public BusinessReportFunnelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportFunnelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with a null root, so layout attributes on the layout's root element are not
        // applied, and addView then gives it this RelativeLayout's default params.
        View view = inflater.inflate(R.layout.activity_business_report_funnel_main, null);
        funnelContainer = (RelativeLayout) view.findViewById(R.id.business_report_funnel_main);

        addView(view);
    }

    @Override
    public void setReportData(Object data) {

        // The caller must pass a List of FunnelData; anything that is not a List fails on this
        // cast, and a list of other types fails at the first element access.
        List<FunnelData> funnelDatas = (List<FunnelData>) data;

        for (int i = 0; i < funnelDatas.size(); i++) {
            View circleItem = inflater.inflate(R.layout.activity_business_report_funnel, null);
            // Ids start at 1 so that the next row's BELOW rule, which uses its own index, points
            // at this row; for example, row 2 is placed below id 2, which is row 1.
            circleItem.setId(i + 1);
            TextView percentageView = (TextView) circleItem.findViewById(R.id.business_report_funnel_percentage);
            RelativeLayout funnelLayout = (RelativeLayout) circleItem.findViewById(R.id.business_report_funnel_layout);
            BusinessReportTrapezoidView trapezoidView = (BusinessReportTrapezoidView) circleItem.findViewById(R.id.business_report_funnel_trapezoid);
            trapezoidView.setType(i);
            TextView circleTotalView = (TextView) circleItem.findViewById(R.id.business_report_funnel_total);

            // The top stage has no earlier stage to compare with, so its rate label is hidden and
            // its inner layout loses its margins.
            if (i == 0) {
                RelativeLayout.LayoutParams rightpParams = (LayoutParams) funnelLayout.getLayoutParams();
                rightpParams.setMargins(0, 0, 0, 0);
                funnelLayout.setLayoutParams(rightpParams);
                percentageView.setVisibility(View.GONE);
            } else {

                DecimalFormat formater = new DecimalFormat("######0.00");
                // The rate is this stage's lastnum divided by the previous stage's firstNum, kept
                // to two decimals and then converted to a whole percent. For 30 over 40: "0.75",
                // then 75, then "75%". Anything at or above 100 shows as "100%".
                String resultP = formater.format(StringUtils.toDouble(funnelDatas.get(i).getLastnum()) / StringUtils.toDouble(funnelDatas.get(i - 1).getFirstNum()));
                int percent = (int) Math.round(StringUtils.toDouble(resultP) * 100);
                String p = "0%";

                if (percent >= 100) {
                    p = "100%";
                } else {
                    if (percent == 0) {
                        p = "0%";
                    } else {
                        p = percent + "%";
                    }
                }


                percentageView.setText(p);
            }

            // The label is the name passed through StringUtils.ignoreFormat with 3, then a space,
            // then the total passed through formatNumber.
            circleTotalView.setText(StringUtils.ignoreFormat(funnelDatas.get(i).getName(), 3) + " " + StringUtils.formatNumber(funnelDatas.get(i).getTotal()));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // For i = 0 the anchor is 0, which leaves the BELOW rule unset, so the first row sits
            // at the top of the container.
            params.addRule(RelativeLayout.BELOW, i);
            // Each later row gets a negative 10 dp top margin, so it overlaps the row above it
            // slightly.
            if (i != 0)
                params.setMargins(0, AppStringUtils.dp2px(getContext(), -10), 0, 0);
            funnelContainer.addView(circleItem, params);
        }

    }
}
