/*
 * Collects a work report draft (type, title, work dates, content, attachments and copy
 * recipients), validates it and opens MessageReportDetailsFragment with the filled
 * SubmitWorkReport in its arguments. The report type drives the date fields: choosing a type in
 * the bottom sheet resets the start date, relabels it and shows or hides the end date. Every date
 * change refreshes WorkReportCountView with the type, both dates and the user id. Recipient
 * choices come back through onFragmentResult and attachment picks through onActivityResult, while
 * the single report object is kept in a field and refilled on each submit.
 */
package com.lorveno.project.fragment.message.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.submit.SubmitWorkReport;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.EnclosureView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

import java.util.Calendar;
import java.util.List;

public class MessageReportAddFragment extends BasicFragment {

    @BindView(R.id.message_report_add_type)
    YHEditInfoView messageReportAddType;
    @BindView(R.id.message_report_add_title)
    YHEditInfoView messageReportAddTitle;
    @BindView(R.id.message_report_add_start)
    YHEditInfoView messageReportAddStart;
    @BindView(R.id.message_report_add_end)
    YHEditInfoView messageReportAddEnd;
    @BindView(R.id.message_report_add_work)
    WorkReportCountView mWorkReportCountView;
    @BindView(R.id.message_report_add_content)
    EditText messageReportAddContent;
    @BindView(R.id.message_report_add_enclosureView)
    EnclosureView mEnclosureView;
    @BindView(R.id.message_report_add_cc)
    YHContactsChoiceView messageReportAddCc;
    @BindView(R.id.message_report_add_submit)
    RUIRoundButton messageReportAddSubmit;
    /**
     * One instance per fragment, so a second submit overwrites the fields set by the first.
     */
    private SubmitWorkReport report = new SubmitWorkReport();
    private int reportType = 1;//1：日报  2：周报 3：月报 4：自定义

    @Override
    protected void initData() {
        // The form starts as a daily report dated today with the end date hidden, matching
        // reportType 1.
        messageReportAddType.setContent("日报");
        messageReportAddStart.setContent(DateUtil.getNowDate());
        messageReportAddEnd.setVisibility(View.GONE);
        // The count view is set up with the current start and end content before any date has been
        // picked.
        mWorkReportCountView.setReportType(reportType,
                messageReportAddStart.getContent(),
                messageReportAddEnd.getContent(), getUserId());

        // Tapping the copy field opens company contact selection preselected with the current ids
        // and request code 1; the choice comes back through onFragmentResult.
        messageReportAddCc.setTitleAndInit(getString(R.string.message_report_details_cc), true,
                v->ContactsSelectAction.startCompanySelect(this,
                null, messageReportAddCc.getIds(),
                1));

        String recent = DBOther.getInstance().getNearChoiseUser();
        // Recently chosen users are prefilled only when DBOther returns a non-empty string.
        if (!StringUtils.isEmpty(recent)) {
            messageReportAddCc.setUserInfoList(recent, 2);
        }
    }

    @Override
    protected void initView() {
        mEnclosureView.setType(this, "1,2");
    }


    @Override
    protected void initListeners() {
        YHItemDescription nameCode = YHDataManager.getInstance().getDescription(MessageReportAddFragment.class);
        setBackButtonAndTitle(nameCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_report_add;
    }

    /**
     * Checks run in the order title, recipients, start date, end date for weekly and custom
     * reports, then content, and the first failure shows a message and returns. Title and
     * recipients are written into report as each passes, so an early return can leave them set.
     */
    public void submitData() {
        if (StringUtils.isEmpty(messageReportAddTitle.getContent())) {
            showMsg(getResources().getString(R.string.workreport_null_title));
            return;
        }
        report.title = (messageReportAddTitle.getContent());

        report.options = (messageReportAddCc.getIds());
        if (StringUtils.isEmpty(report.options)) {
            showMsg(getResources().getString(R.string.workreport_null_receiver));
            return;
        }

        if (StringUtils.isEmpty(messageReportAddStart.getContent())) {
            showMsg("请选择工作时间!");
            return;
        }
        // Only weekly and custom reports need an end date, and it must be later than the start
        // according to DateUtil.isDateOneBigger.
        if (reportType == 2 || reportType == 4) {
            if (StringUtils.isEmpty(messageReportAddEnd.getContent())) {
                showMsg("请选择结束时间!");
                return;
            } else if (!DateUtil.isDateOneBigger(messageReportAddEnd.getContent(), messageReportAddStart.getContent())) {
                showMsg("结束时间要大于开始时间");
                return;
            }
        }

        report.starttime = (messageReportAddStart.getContent());
        report.endtime = (messageReportAddEnd.getContent());

        if (StringUtils.isEmpty(messageReportAddContent.getText().toString())) {
            showMsg(getResources().getString(R.string.workreport_null_content));
            return;
        }
        report.content = (messageReportAddContent.getText().toString());
        report.type = reportType;
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitWorkReport", report);
        // All three attachment slots are cleared first, so files from an earlier submit do not
        // remain when fewer are attached now.
        report.files1 = null;
        report.file1_name = null;
        report.files2 = null;
        report.file2_name = null;
        report.files3 = null;
        report.file3_name = null;
        List<AppRovalFlie> list = mEnclosureView.getEnclosureList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Only the first three attachments fill slots; with four attached, the fourth is
                // dropped.
                switch (i) {
                    case 0:
                        report.files1 = (list.get(i).fliePath);
                        report.file1_name = (list.get(i).getDisplayName());
                        break;
                    case 1:
                        report.files2 = (list.get(i).fliePath);
                        report.file2_name = (list.get(i).getDisplayName());
                        break;
                    case 2:
                        report.files3 = (list.get(i).fliePath);
                        report.file3_name = (list.get(i).getDisplayName());
                        break;

                    default:
                        break;
                }
            }
        }

        // The details screen receives the report under the key "SubmitWorkReport".
        startFragmentWithArguments(new MessageReportDetailsFragment(), bundle);
    }

    @Override
    @OnClick({R.id.message_report_add_end, R.id.message_report_add_start, R.id.message_report_add_type, R.id.message_report_add_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_report_add_start:
                DialogTool dialog = DialogTool.getInstance().getMonPickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                        // Monthly reports keep only year and month. The picker's month is
                        // zero-based, so month index 2 is written as 3.
                        if (reportType == 3) {
                            messageReportAddStart.setContent(arg1 + "-" + (arg2 + 1));
                        } else {
                            messageReportAddStart.setContent(arg1 + "-" + (arg2 + 1) + "-" + arg3);
                        }

                        // Recomputes the counts for the new start date with the type and end date
                        // unchanged.
                        mWorkReportCountView.setReportType(reportType, messageReportAddStart.getContent(), messageReportAddEnd.getContent(), getUserId());
                    }
                }, messageReportAddStart.getContent(), reportType != 3 ? 0 : 1);
                dialog.show();
                break;
            case R.id.message_report_add_end:
                // The end picker opens at the current start date, not at the current end date.
                DialogTool dialog2 = DialogTool.getInstance().getMonPickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                        messageReportAddEnd.setContent(arg1 + "-" + (arg2 + 1) + "-" + arg3);
                        mWorkReportCountView.setReportType(reportType, messageReportAddStart.getContent(), messageReportAddEnd.getContent(), getUserId());
                    }
                }, messageReportAddStart.getContent(), reportType != 3 ? 0 : 1);
                dialog2.show();

                // This runs as soon as the dialog is shown, with the dates as they stand; the
                // listener above refreshes again after a pick.
                mWorkReportCountView.setReportType(reportType, messageReportAddStart.getContent(), messageReportAddEnd.getContent(), getUserId());

                break;
            case R.id.message_report_add_submit:
                submitData();
                break;
            case R.id.message_report_add_type:
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("日报");
                builder.addItem("周报");
                builder.addItem("月报");
                builder.addItem("自定义");
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {

                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        messageReportAddType.setContent(tag);
                        // Sheet positions 0 to 3 map to report types 1 to 4, in the order the
                        // items were added.
                        reportType = position + 1;
                        switch (reportType) {
                            case 1:
                                // Daily reports reset the start to today and monthly reports reset
                                // it to the current month; both hide the end field.
                                messageReportAddStart.setContent(DateUtil.getNowDate());
                                messageReportAddStart.setTitle(getString(R.string.message_report_details_time), true);
                                messageReportAddEnd.setVisibility(View.GONE);
                                break;
                            case 2:
                            case 4:
                                messageReportAddStart.setTitle(getString(R.string.message_report_details_start_time), true);
                                messageReportAddEnd.setVisibility(View.VISIBLE);
                                Calendar calendar = Calendar.getInstance();
                                // The week starts on Monday whatever the locale, so picking this
                                // type on a Sunday yields the Monday to Friday just past.
                                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                                messageReportAddStart.setContent(DateUtil.getYMDTime(calendar.getTimeInMillis()));
                                calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                                messageReportAddEnd.setContent(DateUtil.getYMDTime(calendar.getTimeInMillis()));
                                break;
                            case 3:
                                messageReportAddStart.setContent(DateUtil.getNowMonth());
                                messageReportAddStart.setTitle(getString(R.string.message_report_details_time), true);
                                messageReportAddEnd.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                }).build().show();
                break;

            default:
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 is passed to the attachment view, and the null check covers a
        // result that arrives while the field is unbound.
        if (requestCode == 17) {
            if (mEnclosureView != null)
                mEnclosureView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 2009:
                //抄送
                messageReportAddCc.setUserInfoList(data.getStringExtra("AllString"), 2);
                break;
        }
    }
}
