/*
 * Shows a work summary card with four counters that carry unit suffixes, a ring with a completion
 * percentage, and target, completed and order figures. The constructors inflate the layout, bind
 * its views through the generated binder, and draw zero placeholders. setReportData later fills
 * every figure from a BusinessReportBean, with updatePercent computing the ring. onRangeChanged
 * stores the selected range and id, and myOnclick turns them into a query string for a web page
 * opened in BaseWebViewActivity, so the range should be set before the user taps.
 */
package com.lorveno.project.ui.business.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.BusinessReportBean;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CirclePercentView;
import com.lorveno.project.widgets.basic.GlobalTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.Calendar;

public class BusinessReportWorkBulletinView extends LinearLayout implements BusinessReportView.RangeReceiver {

    @BindView(R.id.business_report_work_bulletin_add_client)
    GlobalTextView addClient;
    @BindView(R.id.business_report_work_bulletin_check)
    GlobalTextView check;
    @BindView(R.id.business_report_work_bulletin_record)
    GlobalTextView record;
    @BindView(R.id.business_report_work_bulletin_contact_client)
    GlobalTextView contactClient;
    @BindView(R.id.business_report_work_bulletin_percent)
    CirclePercentView percent;

    @BindView(R.id.business_report_work_percent_target_title)
    GlobalTextView targetTitle;
    @BindView(R.id.business_report_work_percent_target_number)
    GlobalTextView targetNumber;

    @BindView(R.id.business_report_work_percent_complete_title)
    GlobalTextView completeTitle;
    @BindView(R.id.business_report_work_percent_complete_number)
    GlobalTextView completeNumber;

    @BindView(R.id.business_report_work_percent_order_title)
    GlobalTextView orderTitle;
    @BindView(R.id.business_report_work_percent_order_number)
    GlobalTextView orderNumber;

    /**
     * Constructor context, kept to start the web activity in myOnclick.
     */
    Context context;
    /**
     * startTime, endTime, queryId and timeType are written only by onRangeChanged. Before its
     * first call, myOnclick builds its query from null strings and 0.
     */
    String startTime;
    String endTime;
    String queryId;
    int timeType;

    public BusinessReportWorkBulletinView(Context context) {
        this(context, null);
    }

    public BusinessReportWorkBulletinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessReportWorkBulletinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated without a parent and then added as the only child, so bind takes
        // the inflated view as source. The placeholder calls below rely on the fields bound just
        // before them.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_work_bulletin, null);
        ButterKnife.bind(this, view);
        addView(view);
        setCountText("0", "个", addClient);
        setCountText("0", "次", check);
        setCountText("0", "次", record);
        setCountText("0", "个", contactClient);
        // Draws the ring once from empty inputs so it is visible before any data arrives.
        updatePercent("", "");
    }

    /**
     * The percentage is completed over target times 100, and stays 0 when the target parses to 0,
     * which avoids dividing by zero. From day 20 of the month, a value at or below 50 is rounded
     * half-up and drawn in the first color pair; otherwise it is rounded up (away from zero) and
     * drawn in the second pair. Example: 3000 of 9000 gives 33.333..., which shows 33.3% with an
     * arc of 119.88 degrees on day 25, and 33.4% with an arc of 120.24 degrees on day 5.
     */
    private void updatePercent(String target, String summoney) {
        double realSum = StringUtils.toDouble(target);
        double realMoney = StringUtils.toDouble(summoney);
        double percentNum = 0;
        if (realSum != 0) {
            percentNum = realMoney / realSum * 100;
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (day >= 20) {
            if (percentNum <= 50) {
                BigDecimal percent_decimal1 = new BigDecimal(percentNum).setScale(1,
                        RoundingMode.HALF_UP);
                // The rounded text is parsed back to a float, so the arc, percent/100*360 degrees,
                // matches the figure shown in the label.
                percent.setArc(Float.parseFloat(percent_decimal1.toString()) / 100 * 360, MessageFormat.format("{0}%", percent_decimal1.toString()), Color.parseColor("#f9dad9"), Color.parseColor("#ea423a"));
            } else {
                BigDecimal percent_decimal1 = new BigDecimal(percentNum).setScale(1,
                        BigDecimal.ROUND_UP);
                percent.setArc(Float.parseFloat(percent_decimal1.toString()) / 100 * 360, MessageFormat.format("{0}%", percent_decimal1.toString()), Color.parseColor("#c6edfc"), Color.parseColor("#25a9df"));
            }
        } else {
            BigDecimal percent_decimal1 = new BigDecimal(percentNum).setScale(1,
                    BigDecimal.ROUND_UP);
            percent.setArc(Float.parseFloat(percent_decimal1.toString()) / 100 * 360, MessageFormat.format("{0}%", percent_decimal1.toString()), Color.parseColor("#c6edfc"), Color.parseColor("#25a9df"));
        }

    }

    /**
     * Builds the number followed by its unit and styles each part. From the number's index to the
     * unit's index, the text gets 25dip size and the title color; from the unit to the end, it
     * gets 14dip and the secondary color. Example: "12" plus a one-character unit gives three
     * characters, with spans 0..2 and 2..3. An empty count first becomes "0", so the number span
     * is never empty.
     */
    private void setCountText(String target, String text, TextView view) {
        if (StringUtils.isEmpty(target)) target = "0";
        String name = target + text;
        Spannable span = new SpannableString(name);
        span.setSpan(new AbsoluteSizeSpan(25, true), name.indexOf(target),
                name.indexOf(text),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.background_title)), name.indexOf(target), name.indexOf(text),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(14, true), name.indexOf(text),
                name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.secondary_textview)), name.indexOf(text), name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    @Override
    public void onRangeChanged(String startTime, String endTime, String id, int timetype) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.queryId = id;
        this.timeType = timetype;
    }

    @OnClick({R.id.business_report_work_bulletin_add_layout, R.id.business_report_work_bulletin_record_layout, R.id.business_report_work_bulletin_check_layout, R.id.business_report_work_bulletin_contact_client_layout, R.id.business_report_work_percent_target_layout})
    void myOnclick(View view) {
        // Maps the tapped layout to link types 1 to 5. An id outside those five leaves the value
        // at 0.
        int linktype = 0;
        switch (view.getId()) {
            case R.id.business_report_work_bulletin_add_layout:
                linktype = 1;
                break;
            case R.id.business_report_work_bulletin_record_layout:
                linktype = 2;
                break;
            case R.id.business_report_work_bulletin_check_layout:
                linktype = 3;
                break;
            case R.id.business_report_work_percent_target_layout:
                linktype = 4;
                break;
            case R.id.business_report_work_bulletin_contact_client_layout:
                linktype = 5;
                break;
        }
        String url;
        // Builds the page path from the company and user codes around fragments returned by
        // StringUtils.getUrlPart; the host comes from GlobalConstants.getCRMUrl.
        String py = StringUtils.getUrlPart(17) + AppSettings.getInstance(getContext().getApplicationContext()).getCompanyCode()
                + StringUtils.getUrlPart(4) + "D"
                + AppSettings.getInstance(getContext().getApplicationContext()).getUserCode();
        Bundle bundle = new Bundle();
        bundle.putString("URL", GlobalConstants.getCRMUrl(getContext()) + py);
        bundle.putInt("mode", 1);
        // When the queried id equals the logged-in user's id, the query sends it as id together
        // with the user's department name. Any other id is sent as clientid with a fixed
        // department value. getUserId must not return null, since equals is called on it.
        if (AppSettings.getInstance(getContext().getApplicationContext()).getUserId().equals(queryId))
            url = "starttime=" + startTime + "&endtime=" + endTime +
                    "&timetype=" + timeType + "&linktype=" + linktype + "&id="
                    + queryId +
                    "&departmentname=" +
                    AppSettings.getInstance(getContext().getApplicationContext()).getDepartmentName();
        else
            url = "starttime=" + startTime + "&endtime=" + endTime + "&timetype=" + timeType
                    + "&linktype=" + linktype
                    + "&clientid=" + queryId +
                    "&departmentname=全部";
        // The query string travels in its own extra, separate from the URL, and the activity is
        // started from the context stored in initView.
        bundle.putString("parameter", url);
        context.startActivity(new Intent(context, BaseWebViewActivity.class).putExtras(bundle));
    }

    @Override
    public void setReportData(Object data) {
        // The cast means data of any other type throws ClassCastException.
        BusinessReportBean bean = (BusinessReportBean) data;
        setCountText(bean.getClients_add(), "个", addClient);
        setCountText(bean.getVisit_num(), "次", check);
        setCountText(bean.getPhone_num(), "次", record);
        setCountText(bean.getClients_contact(), "个", contactClient);

        // The target is rounded to cents, then shown in units of ten thousand only when it is
        // strictly above 10000. For example, 25000 shows as 2.50 under the ten-thousand title,
        // while exactly 10000 stays 10000.00 under the plain title.
        double real_money_double = StringUtils.toDouble(bean.getTarget());
        BigDecimal real_money_decimal = new BigDecimal(real_money_double).setScale(2, BigDecimal.ROUND_HALF_UP);

        double real_sum_double = real_money_decimal.doubleValue();
        BigDecimal real_sum_decimal;
        if (real_sum_double > 10000) {//万元
            targetTitle.setText("目标:¥(万)");
            real_sum_decimal = new BigDecimal(real_sum_double / 10000);
        } else {//元
            targetTitle.setText("目标:¥(元)");
            real_sum_decimal = new BigDecimal(real_sum_double);
        }
        real_sum_decimal = real_sum_decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        targetNumber.setText(real_sum_decimal.toString());

        // The completed amount uses the same threshold and two-place rounding, without rounding to
        // cents first; 12345.678 shows as 1.23.
        double summoney = StringUtils.toDouble(bean.getSummoney());

        completeTitle.setText(summoney > 10000 ? "已完成:¥(万)" : "已完成:¥(元)");
        BigDecimal summoney_decimal = new BigDecimal(summoney > 10000 ? summoney / 10000 : summoney).setScale(2, BigDecimal.ROUND_HALF_UP);
        completeNumber.setText(summoney_decimal.toString());
        // The order count is shown as given, or 0 when it is empty.
        orderNumber.setText(StringUtils.isEmpty(bean.getNumber()) ? "0" : bean.getNumber());
        // The ring is computed from the raw target and completed strings, not from the rounded
        // values displayed above.
        updatePercent(bean.getTarget(), bean.getSummoney());
    }
}
