/*
 * Collects a work report and hands it on to the details screen. initData reads the TYPE argument
 * (default 1), which decides which date fields show, how they are pre-filled and which window the
 * count view loads; it also restores the last used receivers. Clicks open date pickers or a
 * receiver search screen, or run submit. The search result returns through the hosting activity to
 * onFragmentResult and then setShare. submit checks the fields in order, fills the shared
 * workReport object and opens the details activity with it.
 */
package com.lorveno.project.ui.workreport.add;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.submit.SubmitWorkReport;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.workreport.WorkReportCountView;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

import java.util.Calendar;
import java.util.List;

public class WorkReportAddFragment extends BaseFragment {
    /**
     * Report kind taken from the TYPE argument; initData overwrites it, and the branches below
     * treat 1 to 4 differently.
     */
    private int type = 1;
    private GlobalEditInfo typeInfo;
    private EditText contentEdit;
    private GlobalEditInfo ccInfo;
    private Button submitButton;
    private WorkReportCountView countView;
    private TextView startTimeView;
    private TextView timeInView;
    private TextView endTimeView;
    private EnclosureView enclosureView;
    /**
     * One object is reused across submits, so each field submit sets is overwritten every time,
     * and the attachment slots are cleared explicitly.
     */
    private SubmitWorkReport workReport = new SubmitWorkReport();
    /**
     * Receiver value returned by the search screen and sent back to it on the next open; empty
     * when the list came from the receivers stored last time.
     */
    private String ccShare = "";

    /**
     * Stores the picked receivers (_allShare) and shows their joined names in the cc field. A
     * single trailing comma is dropped, so "a,b," becomes "a,b". An empty or null list clears the
     * shown text, which makes submit reject the report, and options takes that empty value.
     */
    private void setShare(String _cShare, String _allShare) {
        if (!AppStringUtils.isEmpty(_allShare) && _allShare.endsWith(",")) {
            _allShare = _allShare.substring(0, _allShare.length() - 1);
        }
        if (!AppStringUtils.isEmpty(_allShare)) {
            workReport.optionsname = ContactDbManager.getInstance().joinNames("", _allShare);
            ccInfo.setContent(workReport.optionsname);
        } else {
            ccInfo.setContent("");
        }
        ccShare = _cShare;
        workReport.options = _allShare;
    }

    public static WorkReportAddFragment newInstance() {
        WorkReportAddFragment fragment = new WorkReportAddFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        typeInfo = (GlobalEditInfo) findView(R.id.workreport_add_type);
        contentEdit = (EditText) findView(R.id.workreport_add_leavereason);
        ccInfo = (GlobalEditInfo) findView(R.id.workreport_add_cc);
        submitButton = (Button) findView(R.id.workreport_add_submit);
        countView = (WorkReportCountView) findView(R.id.workreport_add_count);
        startTimeView = (TextView) findView(R.id.workreport_add_starttime);
        timeInView = (TextView) findView(R.id.workreport_add_time_in);
        endTimeView = (TextView) findView(R.id.workreport_add_endtime);
        enclosureView = (EnclosureView) findView(R.id.workreport_add_enclosureView);

        enclosureView.setType("1,2");
    }

    @Override
    protected void initData() {
        ccInfo.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Without arguments, or without TYPE, the screen behaves as type 1.
        type = getArguments() != null ? getArguments().getInt("TYPE", 1) : 1;
        setTopTitle(GlobalParameter.getWorkReport.get(type));
        // Types 1 and 3 use only a start value, so the end field stays hidden and its text stays
        // empty.
        if (type == 1 || type == 3) {
            timeInView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
        }
        // For type 4 the title starts blank, and submit refuses the report until it has text.
        if (type != 4) {
            typeInfo.setContent(GlobalParameter.getWorkReport.get(type));
        }
        if (type == 1) {
            startTimeView.setText(DateTimeUtils.getTodayDate());
        } else if (type == 2) {
            // With Monday as the first day, on a Wednesday the range is that week's Monday to
            // Friday. On a Sunday, the last day of such a week, it runs from the Monday six days
            // back to the Friday two days back.
            Calendar calendar = Calendar.getInstance();
            // Setting DAY_OF_WEEK moves within the calendar's current week, which starts on
            // Monday whatever the locale. The time of day is kept.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            startTimeView.setText(DateTimeUtils.formatDateWithoutTime(calendar.getTimeInMillis()));
            calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
            endTimeView.setText(DateTimeUtils.formatDateWithoutTime(calendar.getTimeInMillis()));
        } else if (type == 3) {
            startTimeView.setText(DateTimeUtils.getCurrentYearMonth());
        }
        // Loads the count for the pre-filled window. For types 1 and 3 the end text passed is
        // empty, and for type 4 both texts are.
        countView.loadWorkCount(type, startTimeView.getText().toString(), endTimeView.getText().toString(), getUserId());
        // Pre-fills the receivers with the ones stored last time, with no search-screen value.
        String allShare = OtherDbManager.getInstance().getLastWorkReportCc();
        if (!AppStringUtils.isEmpty(allShare)) {
            setShare("", allShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_add;
    }

    public void submit() {
        // Checks run in a fixed order and stop at the first failure with a toast. The title is
        // stored before the later checks, so a failed attempt can leave some fields updated.
        if (AppStringUtils.isEmpty(typeInfo.getText())) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.workreport_null_title));
            return;
        }
        workReport.title = typeInfo.getText();
        if (AppStringUtils.isEmpty(ccInfo.getText())) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.workreport_null_receiver));
            return;
        }
        if (AppStringUtils.isEmpty(startTimeView.getText().toString())) {
            ToastUtil.showDefaultToast("请选择工作时间!");
            return;
        }
        // Only types 2 and 4 need an end date, and it must be a strictly later day. Because of <=,
        // equal start and end days are rejected.
        if (type == 2 || type == 4) {
            if (AppStringUtils.isEmpty(endTimeView.getText().toString())) {
                ToastUtil.showDefaultToast("请选择结束时间!");
                return;
            }
            if (DateTimeUtils.parseDayToMillis(endTimeView.getText().toString()) <= DateTimeUtils.parseDayToMillis(startTimeView.getText().toString())) {
                ToastUtil.showDefaultToast("结束时间要大于开始时间");
                return;
            }
        }
        workReport.starttime = startTimeView.getText().toString().trim();
        workReport.endtime = endTimeView.getText().toString().trim();
        if (AppStringUtils.isEmpty(contentEdit.getText().toString())) {
            ToastUtil.showDefaultToast(getResources().getString(R.string.workreport_null_content));
            return;
        }
        workReport.content = contentEdit.getText().toString();
        workReport.type = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitWorkReport", workReport);

        // All three slots are cleared first, so a file from an earlier submit is not sent when
        // fewer are attached now.
        workReport.files1 = null;
        workReport.file1_name = null;
        workReport.files2 = null;
        workReport.file2_name = null;
        workReport.files3 = null;
        workReport.file3_name = null;
        List<AppRovalFlie> fileList = enclosureView.getEnclosureList();
        if (fileList != null && fileList.size() > 0) {
            // Only the first three attachments fill slots; the default case ignores any more.
            for (int i = 0; i < fileList.size(); i++) {
                switch (i) {
                    case 0:
                        workReport.files1 = fileList.get(i).fliePath;
                        workReport.file1_name = fileList.get(i).getDisplayName();
                        break;
                    case 1:
                        workReport.files2 = fileList.get(i).fliePath;
                        workReport.file2_name = fileList.get(i).getDisplayName();
                        break;
                    case 2:
                        workReport.files3 = fileList.get(i).fliePath;
                        workReport.file3_name = fileList.get(i).getDisplayName();
                        break;
                    default:
                        break;
                }
            }
        }

        // The details screen receives the report under the key SubmitWorkReport.
        loadActivity(WorkReportDetailsActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 is handed to the attachment view.
        if (requestCode == 17) {
            if (enclosureView != null) enclosureView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.workreport_add_submit:
                submit();
                break;
            case R.id.workreport_add_starttime:
                DialogBuilder.getInstance().withDatePicker(getmActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // For type 3 only year and month are shown. monthOfYear is 0-based, so 0
                        // shows as month 1. Day and month are not zero-padded.
                        if (type == 3) {
                            startTimeView.setText(year + "-" + (monthOfYear + 1));
                        } else {
                            startTimeView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                        // Each change of date reloads the count for the new window.
                        countView.loadWorkCount(type, startTimeView.getText().toString(), endTimeView.getText().toString(), getUserId());
                    }
                }, startTimeView.getText().toString(), type == 3 ? 1 : 0).show();
                break;
            case R.id.workreport_add_endtime:
                // The end picker also opens at the start text and uses the same mode flag as the
                // start picker.
                DialogBuilder.getInstance().withDatePicker(getmActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endTimeView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        countView.loadWorkCount(type, startTimeView.getText().toString(), endTimeView.getText().toString(), getUserId());
                    }
                }, startTimeView.getText().toString(), type == 3 ? 1 : 0).show();
                break;
            case R.id.workreport_add_cc:
                // Sends the current receivers and search value so the search screen can show them.
                // The choice comes back through the host activity's onActivityResult to
                // onFragmentResult.
                Bundle bundle = new Bundle();
                bundle.putString("pShare", workReport.options);
                bundle.putString("cShare", ccShare);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                bundle.putInt("Type", 6);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int resultCode) {
        // Only result code 2009 carries receivers; other codes go straight to the base class.
        if (resultCode == 2009) {
            setShare(bundle.getString("cShare"), bundle.getString("allShare"));
        }
        super.onFragmentResult(bundle, resultCode);
    }
}
