/*
 * Fills a report container with four report views of different types when data is initialised, and
 * refreshes the upload progress view each time the fragment resumes.
 */
package com.lorveno.project.ui.business;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.business.view.BusinessReportView;
import com.lorveno.project.view.YHUploadScheduleView;

public class BusinessReportFragment extends BaseFragment {

  @BindView(R.id.business_report_main)
  LinearLayout reportMain;
  @BindView(R.id.business_upload_schedule)
  YHUploadScheduleView uploadScheduleView;
  private BusinessReportView reportView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_business_report_fragment;
  }

  @Override
  protected void initData() {
    // The report views are added in code order, so types 2, 7, 6 and 5 appear in that sequence
    // inside reportMain.
    reportView = new BusinessReportView(getmActivity());
    reportView.setReportType(2);
    reportMain.addView(reportView);

    BusinessReportView sortView = new BusinessReportView(getmActivity());
    sortView.setReportType(7);
    reportMain.addView(sortView);

    BusinessReportView motionView = new BusinessReportView(getmActivity());
    motionView.setReportType(6);
    reportMain.addView(motionView);

    BusinessReportView organizeView = new BusinessReportView(getmActivity());
    organizeView.setReportType(5);
    reportMain.addView(organizeView);
  }

  protected void initListeners() {

  }

  @Override public void onResume() {
    super.onResume();
    // The null check keeps onResume from failing if it runs while the progress view is not bound.
    if(uploadScheduleView!=null){
      uploadScheduleView.updateUploadSchedule();
    }
  }
}
