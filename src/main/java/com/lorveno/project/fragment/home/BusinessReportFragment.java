/*
 * Sales report home tab. initView adds five BusinessReportView sections to the main container, in
 * a fixed order, each given this fragment and a type code. The upload-progress view is refreshed
 * on every resume and whenever another class calls updateUploadSchedule. initData does no work.
 */
package com.lorveno.project.fragment.home;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.home.business.BusinessReportView;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.view.YHUploadScheduleView;

/**
 * 销售统计主页
 */

public class BusinessReportFragment extends BasicFragment {
    @BindView(R.id.business_report_main)
    LinearLayout reportMain;//主体布局
    @BindView(R.id.business_upload_schedule)
    YHUploadScheduleView uploadScheduleView;//数据更新进度

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Without the container no sections are added; the rest of the fragment still works.
        if (reportMain == null) {
            return;
        }

        BusinessReportView businessReportResultView = new BusinessReportView(getContext());
        // Each section's content is picked by the type code passed here. The order of the addView
        // calls is the order of the sections in the container: 7, 2, 8, 5, 6.
        businessReportResultView.setReportType(this, 7);
        reportMain.addView(businessReportResultView);

        BusinessReportView businessReportPlanView = new BusinessReportView(getContext());
        businessReportPlanView.setReportType(this, 2);
        reportMain.addView(businessReportPlanView);

        BusinessReportView businessReportOrderView = new BusinessReportView(getContext());
        businessReportOrderView.setReportType(this, 8);
        reportMain.addView(businessReportOrderView);

        BusinessReportView businessReportVisitView = new BusinessReportView(getContext());
        businessReportVisitView.setReportType(this, 5);
        reportMain.addView(businessReportVisitView);

        BusinessReportView businessReportRegionView = new BusinessReportView(getContext());
        businessReportRegionView.setReportType(this, 6);
        reportMain.addView(businessReportRegionView);
    }

    @Override
    protected void initListeners() {
        // The title text is looked up in YHDataManager by this class.
        setDescriptionTitle(YHDataManager.getInstance().getDescription(BusinessReportFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (uploadScheduleView != null) {
            // The null check covers resumes where the view is not bound.
            uploadScheduleView.updateUploadSchedule();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_business;
    }

    /**
     * 更新数据更新进度
     */
    public void updateUploadSchedule() {
        // Any exception from the refresh is swallowed, so a failed update leaves the progress view
        // as it was.
        try {
            if (uploadScheduleView != null) {
                uploadScheduleView.updateUploadSchedule();
            }
        } catch (Exception e) {

        }

    }
}
