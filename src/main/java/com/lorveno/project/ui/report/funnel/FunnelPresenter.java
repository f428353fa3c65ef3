/*
 * Loads sales-funnel data for a chosen date range and scope and hands the result to the view.
 * loadFunnel turns a type code (17 to 21) into a yyyy-MM-dd begin/end pair using a Monday-first
 * Calendar. It turns a scope code (33 or 34) into a post id and sends both through
 * HttpRetrofitHelper. A BaseObserver then reports either the data or the error to the view. Each
 * request's observer is kept in one CompositeDisposable, which unSubscribe disposes; subscribe
 * starts with yesterday at department scope.
 */
package com.lorveno.project.ui.report.funnel;

import android.content.Context;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.NewFunnelBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FunnelPresenter implements FunnelContract.FunnelPresenter {

    /**
     * Holds the observer of every request made by loadFunnel, so unSubscribe can cancel them all
     * at once.
     */
    private CompositeDisposable disposables;
    private Context context;
    private FunnelContract.FunnelView view;

    /**
     * Registers itself with the view first, so the view holds this presenter from construction on.
     */
    public FunnelPresenter(Context context, FunnelContract.FunnelView view) {
        this.context = context;
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }


    @Override
    public void loadFunnel(int type,int scope) {
        //时间区间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(); //得到日历

        calendar.setFirstDayOfWeek(Calendar.MONDAY);//定一周的第一天是星期一
        String begin;
        String end;
        switch (type){
            case 17://昨天
                // One day back, and begin equals end, so the range is a single day.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                begin = dateFormat.format(calendar.getTime());
                end = begin;
                break;
            case 18://本周
                // With Monday as the first day, a Wednesday (DAY_OF_WEEK 4) moves back
                // (4 - 2 + 7) % 7 = 2 days, to Monday.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));  //本周第一天
                begin = dateFormat.format(calendar.getTime());  //本周星期一
                // Adding 7 and then removing 1 moves six days past Monday, so end is that week's
                // Sunday.
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                end = dateFormat.format(calendar.getTime()); //本周星期日
                break;
            case 19://上周
                // Moves to Monday of the current week; one day back gives last week's Sunday as
                // end, then one week back and one day forward gives last week's Monday as begin.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                end = dateFormat.format(calendar.getTime()); //上周星期日
                calendar.add(Calendar.WEEK_OF_MONTH, -1);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                begin = dateFormat.format(calendar.getTime()); //上周星期一
                break;
            case 20://本月
                calendar.add(Calendar.MONTH,0);
                // The 1st of this month becomes begin; the calendar then moves to the 1st of next
                // month.
                calendar.set(Calendar.DAY_OF_MONTH,1);
                begin = dateFormat.format(calendar.getTime());  //本月第一天
                calendar.add(Calendar.MONTH,1);
                // Day 0 is resolved leniently as the day before the 1st, i.e. the last day of the
                // previous month, so for a 30-day month end falls on day 30.
                calendar.set(Calendar.DAY_OF_MONTH,0);
                end = dateFormat.format(calendar.getTime());  //本月最后一天
                break;
            case 21://上月
                // One month back first, then the same first-day and day-0 steps as for this month
                // give last month's range.
                calendar.add(Calendar.MONTH,-1);
                calendar.set(Calendar.DAY_OF_MONTH,1);
                begin = dateFormat.format(calendar.getTime());  //上月第一天
                calendar.add(Calendar.MONTH,1);
                calendar.set(Calendar.DAY_OF_MONTH,0);
                end = dateFormat.format(calendar.getTime());  //上月最后一天
                break;
            // Any other type sends null for both begin and end.
            default:
                begin = null;
                end = null;
                break;
        }

        //公司权限
        String postId = null;
        // Any scope other than 33 or 34 leaves postId null.
        switch (scope){
            case 33:
                postId = AppSettings.getInstance(context).getPostIdValue();//部门
                break;
            case 34:
                postId = "";//全公司
                break;
        }

        // On error the code and message are joined by a space, e.g. 500 and "fail" become "500
        // fail"; on success the funnel is shown only when the response carries data.
        BaseObserver total = new BaseObserver<NewFunnelBean>() {

            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                view.showMsg(errorCode+" "+errorMsg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<NewFunnelBean> t) {
                NewFunnelBean registerResult = t.getData();

                if(registerResult != null) {
                    view.showFunnel(registerResult);
                }
            }

        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getNewFunnelData(context, postId,begin,end,total);
        // Once unSubscribe has disposed the composite, RxJava disposes any observer added
        // afterwards straight away.
        disposables.add(total);
    }


    @Override
    public void subscribe() {
        // The first load covers yesterday (17) at department scope (33).
        loadFunnel(17, 33);
    }

    @Override
    public void unSubscribe() {
        // Cancels every pending request; the disposed composite cannot be reused for later loads.
        disposables.dispose();
    }
}
