/*
 * RelativeLayout that shows four work counters: phone calls, sales sum, new clients and visits.
 * setReportType is the entry point, and only when the CRM preference flag is on does it call
 * loadWorkData. loadWorkData turns the given dates into time strings in seconds according to the
 * mode, requests work data, and in the success callback fills the text views and shows the main
 * container. A parse failure is logged and no request is made. Request errors leave the view
 * unchanged.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.GetWorkData;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WorkReportCountView extends RelativeLayout {
    @BindView(R.id.work_report_count_phone)
    TextView workReportCountPhone;
    @BindView(R.id.work_report_count_sale)
    TextView workReportCountSale;
    @BindView(R.id.work_report_count_client)
    TextView workReportCountClient;
    @BindView(R.id.work_report_count_check)
    TextView workReportCountCheck;
    @BindView(R.id.work_report_count_main)
    RelativeLayout workReportCountMain;

    public WorkReportCountView(Context context) {
        this(context,null);
    }

    public WorkReportCountView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WorkReportCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Mode 1 ignores the given endTime and sets it to the day start plus 86400 seconds, so a start
     * of 1000 gives an end of 87400. Modes 2 and 4 cover the first to the last second of the given
     * dates. Any other mode sends both strings unconverted.
     */
    private void loadWorkData(int selectedMode,String startTime,String endTime,String postID){
        try{
            switch (selectedMode) {//1：今日 2：本周 3：本月 4：自定义时间
                case 1:
                    startTime = DateUtil.dateToTime(startTime+" 00:00:00");
                    endTime = (StringUtils.stringToInt(startTime) + 24*60*60)+"";
                    break;
                case 2:
                    startTime = DateUtil.dateToTime(startTime+" 00:00:00");
                    endTime = DateUtil.dateToTime(endTime+" 23:59:59");
                    break;
                case 3:
                    // Mode 3 expects startTime as "yyyy-MM". The range runs from the first of that
                    // month at 00:00:00 to the first of the next month.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    Calendar calendar = Calendar.getInstance();
                    // A string that does not parse throws ParseException. The catch below handles
                    // it, so nothing is requested.
                    calendar.setTime(sdf.parse(startTime));

                    calendar.set(Calendar.DATE, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);

                    startTime = ""+DateUtil.Date_Conversion_10(calendar.getTime().getTime());
                    // Calendar.add carries the year over, so December rolls into January of the
                    // following year.
                    calendar.add(Calendar.MONTH,1);
                    endTime = DateUtil.Date_Conversion_10(calendar.getTime().getTime())+"";
                    break;
                case 4:
                    startTime = DateUtil.dateToTime(startTime+" 00:00:00");
                    endTime = DateUtil.dateToTime(endTime+" 23:59:59");
                    break;
            }


            BaseObserver<GetWorkData> observer = new BaseObserver<GetWorkData>() {
                @Override
                public void onHandleSuccess(BaseEntity< GetWorkData > getWorkDataBaseEntity) {
                    // A response without data changes nothing, and the container keeps its current
                    // visibility.
                    if (getWorkDataBaseEntity.getData() != null){
                        workReportCountPhone.setText(StringUtils.stringToInt(getWorkDataBaseEntity.getData().getPhone_num())+"");
                        // The sum is shown through Double's string form, so 1234.5 shows "1234.5"
                        // and ten million shows "1.0E7".
                        workReportCountSale.setText(StringUtils.stringToDouble(getWorkDataBaseEntity.getData().getSummoney())+"");
                        workReportCountClient.setText(StringUtils.stringToInt(getWorkDataBaseEntity.getData().getClients_add())+"");
                        workReportCountCheck.setText(StringUtils.stringToInt(getWorkDataBaseEntity.getData().getVisit_num())+"");
                        // The container becomes visible only after a response that carries data.
                        workReportCountMain.setVisibility(VISIBLE);
                    }
                }

                // Errors are ignored, so the counters keep their previous text.
                @Override
                public void onHandleError(int code, String msg) {

                }
            };
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getWorkData(getContext(),startTime,endTime,postID,observer);
            // The observer is registered with DisposableUtil after the request is issued.
            DisposableUtil.getInstance().add(observer);

        }catch (Exception e){
            Log.w("WorkReportCountView", "loadWorkData failed", e);
        }


    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's layout attributes are not applied when it is
        // added to this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_work_report_count_view,null);
        ButterKnife.bind(this,view);
        this.addView(view);
    }


    /**
     * When the CRM flag is off, nothing is loaded and the counters keep their inflated content.
     */
    public void setReportType(int selectedMode, final String startTime,String endTime,String postID){
        if(GlobalPreference.getInstance(getContext()).getOpenCRM()){
            loadWorkData(selectedMode,startTime,endTime,postID);
        }

    }
}
