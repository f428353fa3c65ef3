/*
 * Custom LinearLayout that shows a sales and client-activity bulletin. It inflates its layout,
 * shows zero placeholders and a 0.0% ring, and wires five throttled click targets that open a web
 * report page. setChoiceData only stores the time range, time type and target id that
 * openReportPage later appends as query parameters. If it has not been called before a click, Java
 * string concatenation sends "null" and a time type of 0. setReportData casts its argument to
 * BusinessReportBean, fills the sale and client items (amounts above 10000 are divided by 10000
 * and suffixed with 万), and redraws the completion ring through updatePercent.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.BusinessReportBean;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CirclePercentView;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class BusinessReportWorkBulletinView extends LinearLayout implements BusinessReportView.BusinessReportBulletinContract {
    @BindView(R.id.business_report_work_bulletin_sale_target)
    BusinessReportItemView businessReportWorkBulletinSaleTarget;
    @BindView(R.id.business_report_work_bulletin_sale_completed)
    BusinessReportItemView businessReportWorkBulletinSaleCompleted;
    @BindView(R.id.business_report_work_bulletin_sale_order)
    BusinessReportItemView businessReportWorkBulletinSaleOrder;
    @BindView(R.id.business_report_work_bulletin_client_add)
    BusinessReportItemView businessReportWorkBulletinClientAdd;
    @BindView(R.id.business_report_work_bulletin_client_contact)
    BusinessReportItemView businessReportWorkBulletinClientContact;
    @BindView(R.id.business_report_work_bulletin_client_check)
    BusinessReportItemView businessReportWorkBulletinClientCheck;
    @BindView(R.id.business_report_work_bulletin_client_record)
    BusinessReportItemView businessReportWorkBulletinClientRecord;
    @BindView(R.id.business_report_work_bulletin_percent)
    CirclePercentView businessReportWorkBulletinPercent;
    @BindView(R.id.business_report_work_percent_target_layout)
    LinearLayout businessReportWorkPercentTargetLayout;
    /**
     * Stored in initView and used to start the web activity in openReportPage.
     */
    Context context;
    /**
     * startTime, endTime and targetId stay null, and timeType stays 0, until setChoiceData runs.
     */
    String startTime;
    String endTime;
    int timeType;
    String targetId;
    public BusinessReportWorkBulletinView(Context context) {
        this(context,null);
    }

    public BusinessReportWorkBulletinView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BusinessReportWorkBulletinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each click stream lets the first tap through and drops later taps for two seconds. The link
     * types are: new clients 1, call records 2, visit checks 3, target-percent layout 4, contacts
     * 5.
     */
    private void initClickListeners() {
        //请求新客户数网页
        RxView.clicks(businessReportWorkBulletinClientAdd)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openReportPage(1);
                    }
                });
        //请求回访次数网页
        RxView.clicks(businessReportWorkBulletinClientCheck)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openReportPage(3);
                    }
                });
        //请求通话次数网页
        RxView.clicks(businessReportWorkBulletinClientRecord)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openReportPage(2);
                    }
                });
        //请求拜访联系人网页
        RxView.clicks(businessReportWorkBulletinClientContact)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openReportPage(5);
                    }
                });
        //请求目标完成率网页
        RxView.clicks(businessReportWorkPercentTargetLayout)
                .throttleFirst(2, TimeUnit.SECONDS)//两秒钟之内只取一个点击事件，防抖操作
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        openReportPage(4);
                    }
                });


    }

    /**
     * Builds the query string from the stored choice data and the given link type, then opens the
     * common URL for key "D" in a web explorer activity. For example, linkType 3 with a targetId
     * equal to the user's post id yields "...&linktype=3&id=<targetId>&departmentname=<user
     * name>".
     */
    private void openReportPage(int linkType) {
        String url = YHURLManager.getCommonUrl(getContext(),"D");
        String params;
        // When the target is the current user's own post, the id goes out as "id" together with
        // the user's name. Any other target goes out as "clientid" with the fixed department name
        // "全部".
        if(GlobalPreference.getInstance(getContext()).getPostID().equals(targetId)){
            params = "starttime=" + startTime + "&endtime=" + endTime + "&timetype=" + timeType + "&linktype=" + linkType + "&id=" + targetId + "&departmentname=" + GlobalPreference.getInstance(getContext()).getUserName();
        }else{
            params = "starttime=" + startTime + "&endtime=" + endTime + "&timetype=" + timeType + "&linktype=" + linkType + "&clientid=" + targetId + "&departmentname=" + "全部";
        }
        Intent intent = new Intent(YHMainActivity.createWebExplorerIntent(getContext(), url, "", 0, params,1));
        // The activity is started from the constructor's context, not from getContext().
        context.startActivity(intent);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent and then added with addView. The root's own layout attributes
        // are therefore not applied, and the root gets default LinearLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_business_report_work_bulletin,null);
        // Binding must come before the setItemContent calls and before initClickListeners, because
        // both use the bound fields.
        ButterKnife.bind(this,view);

        this.addView(view);

        // Placeholders shown until setReportData supplies real counts.
        businessReportWorkBulletinClientAdd.setItemContent("0个");
        businessReportWorkBulletinClientContact.setItemContent("0个");
        businessReportWorkBulletinClientCheck.setItemContent("0次");
        businessReportWorkBulletinClientRecord.setItemContent("0次");
        // Empty strings for both inputs. When the target parses to 0, percent stays 0 and the ring
        // shows "0.0%" with a zero sweep.
        updatePercent("","");

        initClickListeners();
    }

    /**
     * percent = summoney / target * 100, left at 0 when the target is 0. It is rounded to one
     * decimal and drawn as a sweep of percent / 100 * 360 degrees. For example, target 20000 and
     * summoney 5000 give 25.0, a 90-degree arc and the label "25.0%". Values above 100 give sweeps
     * above 360.
     */
    private void updatePercent(String target,String summoney) {

        double targetVal = StringUtils.stringToDouble(target);
        double summoneyVal = StringUtils.stringToDouble(summoney);
        double percent = 0;
        if (targetVal != 0){
            percent = (summoneyVal/targetVal*100);
        }

        BigDecimal percentValue;
        // The local named hour actually holds the day of the month. From the 20th onward, a
        // percent of 50 or less is rounded half-up and drawn with the first color pair.
        int hour = Calendar.getInstance().get(Calendar. DAY_OF_MONTH);
        if (hour>=20){
            if (percent<=50){
                percentValue = new BigDecimal(percent).setScale(1, RoundingMode.HALF_UP);
                // The sweep is parsed back from the rounded string, so the arc matches the label
                // rather than the unrounded percent.
                businessReportWorkBulletinPercent.setArc(Float.parseFloat(percentValue.toString())/100*360,percentValue.toString()+"%" , Color.parseColor("#f9dad9"), Color.parseColor("#ea423a"));
            }else{
                // Every other case uses ROUND_UP, which rounds away from zero, and the second
                // color pair. For example, 33.333 becomes 33.4 here, while the half-up branch
                // gives 33.3.
                percentValue = new BigDecimal(percent).setScale(1, BigDecimal.ROUND_UP);
                businessReportWorkBulletinPercent.setArc(Float.parseFloat(percentValue.toString())/100*360,percentValue.toString()+"%" , Color.parseColor("#c6edfc"), Color.parseColor("#25a9df"));
            }

        }else{
            percentValue = new BigDecimal(percent).setScale(1, BigDecimal.ROUND_UP);
            businessReportWorkBulletinPercent.setArc(Float.parseFloat(percentValue.toString())/100*360,percentValue.toString()+"%" , Color.parseColor("#c6edfc"), Color.parseColor("#25a9df"));
        }

    }

    /**
     * Only stores the values. Nothing is redrawn, and the values are read on the next click.
     */
    @Override
    public void setChoiceData(String startTime,String endTime,String targetId,int timeType){
        this.startTime = startTime;
        this.endTime = endTime;
        this.targetId = targetId;
        this.timeType = timeType;
    }

    @Override
    public void setReportData(Object _data) {
        // Any argument that is not a BusinessReportBean fails this cast with a ClassCastException.
        BusinessReportBean bean = (BusinessReportBean) _data;

        businessReportWorkBulletinClientAdd.setItemContent(bean.getClients_add()+"个");
        businessReportWorkBulletinClientContact.setItemContent(bean.getClients_contact()+"个");
        businessReportWorkBulletinClientCheck.setItemContent(bean.getVisit_num()+"次");
        businessReportWorkBulletinClientRecord.setItemContent(bean.getPhone_num()+"次");
        // The target is first rounded to two places. Only a value strictly above 10000 is then
        // divided by 10000 and rounded again. For example, 123456.789 becomes 123456.79 and then
        // "12.35万元", while exactly 10000 stays "10000.00元".
        double target = StringUtils.stringToDouble(bean.getTarget());
        BigDecimal targetValue = new BigDecimal(target).setScale(2,BigDecimal.ROUND_HALF_UP);
        if (targetValue.doubleValue() > 10000){
            BigDecimal yuan = new BigDecimal(targetValue.doubleValue()/10000).setScale(2, RoundingMode.HALF_UP);
            businessReportWorkBulletinSaleTarget.setItemContent(yuan.toString() + "万元");
        }else{
            BigDecimal yuan = new BigDecimal(targetValue.doubleValue()).setScale(2, RoundingMode.HALF_UP);
            businessReportWorkBulletinSaleTarget.setItemContent(yuan.toString() + "元");
        }
        // Unlike the target, the completed amount is not pre-rounded. For example, 25000 shows
        // "2.50万元" and 8000 shows "8000.00元".
        double summoney = StringUtils.stringToDouble(bean.getSummoney());
        double summoneyShown = summoney;
        if (summoney>10000){
            summoneyShown = summoney/10000;
        }
        BigDecimal summoneyVal = new BigDecimal(summoneyShown).setScale(2, RoundingMode.HALF_UP);
        businessReportWorkBulletinSaleCompleted.setItemContent(summoneyVal.toString() + (summoney>10000?"万":"") +"元");
        // The order count is shown as given, or "0" when StringUtils reports it empty.
        businessReportWorkBulletinSaleOrder.setItemContent(StringUtils.isEmpty(bean.getNumber())?"0":bean.getNumber());

        // The ring is computed from the raw bean strings, not from the rounded display values
        // above.
        updatePercent(bean.getTarget(),bean.getSummoney());
    }
}
