/*
 * Fragment screen for creating a work sheet, or editing one passed in the arguments. The screen
 * fills a WorkSheetBean from pickers, dialogs and result screens, then hands the bean and its
 * attachments to the presenter. initData seeds the bean and decides between create and edit mode.
 * In edit mode, applyPermissions decides which fields react to clicks, based on the sheet's status
 * and the first special-permission entry. onClick opens the pickers. Results from the screens it
 * launches come back through onFragmentResult, which writes into the bean and mirrors the value
 * into the matching widget. In create mode, choosing a type or priority can prefill the people
 * fields from the matching process row.
 */
package com.lorveno.project.ui.workSheet.add;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.EnclosureBean;
import com.lorveno.project.logic.bean.analysis.WorkSheetBean;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.rich.RichWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The bean is the record that is submitted. Widgets only display its values, except for the title
 * and duration, which submit() reads back from their widgets.
 */
public class WorkSheetAddFragment extends BaseFragment implements WorkSheetAddContract.WorkSheetAddView {

    @BindView(R.id.worksheet_title)
    GlobalEditInfo worksheetTitle;
    @BindView(R.id.worksheet_content)
    RichWebView worksheetContent;
    @BindView(R.id.worksheet_content_layout)
    LinearLayout worksheetContentLayout;
    @BindView(R.id.worksheet_enclosure)
    EnclosureView worksheetEnclosure;
    @BindView(R.id.worksheet_type)
    GlobalEditInfo worksheetType;
    @BindView(R.id.worksheet_accept_name)
    GlobalEditInfo worksheetAcceptName;
    @BindView(R.id.worksheet_assist_name)
    GlobalEditInfo worksheetAssistName;
    @BindView(R.id.worksheet_client)
    GlobalEditInfo worksheetClient;
    @BindView(R.id.worksheet_follow_name)
    GlobalEditInfo worksheetFollowName;
    @BindView(R.id.worksheet_state)
    GlobalEditInfo worksheetState;
    @BindView(R.id.worksheet_start_time)
    GlobalEditInfo worksheetStartTime;
    @BindView(R.id.worksheet_end_time)
    GlobalEditInfo worksheetEndTime;
    @BindView(R.id.worksheet_long_task)
    GlobalEditInfo worksheetLongTask;
    @BindView(R.id.worksheet_priority)
    GlobalEditInfo worksheetPriority;
    @BindView(R.id.worksheet_submit)
    GlobalThemeButton worksheetSubmit;

    /**
     * Assigned through setPresenter; submit() and onDestroy() call through it.
     */
    WorkSheetAddContract.WorkSheetAddPresenterContract presenter;

    /**
     * Set only in initData when arguments are present. It turns off the process-based prefill and
     * turns on the acceptor check in submit().
     */
    private boolean isEditMode = false;

    /**
     * Permission and option sets read from AppSettings: types, states, priorities, processes and
     * special rights. It may be null, and every user checks for that.
     */
    private WorkSheetPower worksheetPower;

    private WorkSheetBean worksheetBean;

    /**
     * Records which field the shared multi-select search screen is filling: 1 for assist, 2 for
     * follow. onFragmentResult reads it for request code 2009.
     */
    private int pendingPickTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 17 is forwarded, and only to the attachment widget. Other codes are
        // not handled here.
        if(requestCode == 17){
            if(worksheetEnclosure != null) {
                worksheetEnclosure.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.lattice_worksheet);
        // Attachment grid gets 13dp padding and a cap of five files.
        worksheetEnclosure.setPadding(AppStringUtils.dp2px(getContext(), 13.0F));
        worksheetEnclosure.setMaxCount(5);
        // These fields are filled only through dialogs and picker screens, so typing is turned
        // off. Title and duration stay editable because submit() reads their text.
        worksheetType.setCanEdit(false);
        worksheetAcceptName.setCanEdit(false);
        worksheetAssistName.setCanEdit(false);
        worksheetFollowName.setCanEdit(false);
        worksheetState.setCanEdit(false);
        worksheetStartTime.setCanEdit(false);
        worksheetEndTime.setCanEdit(false);
        worksheetPriority.setCanEdit(false);
        worksheetClient.setCanEdit(false);
        // Grey placeholder prompt shown until real content is set through showContent.
        worksheetContent.setHtml("<p style=\"color:#999999\">&nbsp;&nbsp;请点击输入内容</p>");
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast fails at runtime if a presenter of another contract type is passed.
        bindPresenter((WorkSheetAddContract.WorkSheetAddPresenterContract) presenter);
    }

    public void bindPresenter(WorkSheetAddContract.WorkSheetAddPresenterContract presenter){
        this.presenter = presenter;
    }

    @Override
    protected void initData() {
        // A fresh bean starts with today as both begin and end, which makes the one-day duration
        // shown below.
        worksheetBean = new WorkSheetBean();
        worksheetBean.setBegintime(DateTimeUtils.getTodayDate());
        worksheetBean.setEndtime(worksheetBean.getBegintime());
        worksheetStartTime.setContent(worksheetBean.getBegintime());
        worksheetEndTime.setContent(worksheetBean.getBegintime());
        worksheetLongTask.setContent("1");
        worksheetPower = AppSettings.getInstance(getContext()).getWorkSheetPower();
        // Any arguments bundle means edit mode, and the bundle is expected to hold a WorkSheetList
        // under "WorkSheetList".
        if(getArguments() != null){
            WorkSheetList bean = (WorkSheetList) getArguments().getSerializable("WorkSheetList");
            isEditMode = true;
            // Existing attachments are listed but setModify(false) is passed, so they are shown in
            // a non-modifying state.
            worksheetEnclosure.setModify(false);
            worksheetState.setVisibility(View.VISIBLE);
            worksheetTitle.setContent(bean.getTitle());
            worksheetState.setContent(bean.getStatusname());
            worksheetContent.setHtml((bean.getContent()));
            if(!StringUtil.isEmpty(bean.getFiles())){
                // Files are stored as a JSON array. The TypeToken lets Gson build a List of
                // EnclosureBean instead of raw maps.
                List<EnclosureBean> enclosureList = new Gson().fromJson(bean.getFiles(),
                        new TypeToken<List<EnclosureBean>>() {
                        }.getType());
                if(enclosureList != null && enclosureList.size() > 0){
                    for(EnclosureBean enclosureBean : enclosureList){
                        worksheetEnclosure.addEnclosure(enclosureBean.getUrl(), enclosureBean.getName());
                    }
                }
            }

            // Begin and end arrive as millisecond strings and are formatted for both the widget
            // and the bean. daysBetween and the date pickers later work from these formatted bean
            // values.
            worksheetStartTime.setContent(DateTimeUtils.formatDateFromMillisString(bean.getBegintime()));
            worksheetEndTime.setContent(DateTimeUtils.formatDateFromMillisString(bean.getEndtime()));
            worksheetLongTask.setContent(bean.getNum());
            worksheetPriority.setContent(bean.getPriorityname());
            worksheetClient.setContent(bean.getClientsName());
            // Only a type id is stored, so its display name is found by scanning the allowed
            // types. If none matches, the field stays empty; if several match, the last one wins.
            if(worksheetPower != null && worksheetPower.getTypeset() != null && worksheetPower.getTypeset().size() > 0) {
                for (WorkSheetPower.TypesetBean typesetBean : worksheetPower.getTypeset()) {
                    if(typesetBean.getId().equals(bean.getTypeId())){
                        worksheetType.setContent(typesetBean.getName());
                    }
                }
            }

            worksheetAcceptName.setContent(bean.getAcceptName());
            worksheetAssistName.setContent(bean.getAssistName());
            worksheetFollowName.setContent(bean.getFollowName());

            // The bean is filled field by field from the list item, so submit() sends the existing
            // id, status and related people unchanged unless the user edits them.
            worksheetBean.setId(bean.getId());
            worksheetBean.setStatusset(bean.getStatusset());
            worksheetBean.setStatus(bean.getStatus());
            worksheetBean.setTitle(bean.getTitle());
            worksheetBean.setContent(bean.getContent());
            worksheetBean.setFiles(bean.getFiles());
            worksheetBean.setTypeId(bean.getTypeId());
            worksheetBean.setPriorityId(bean.getPriorityId());

            worksheetBean.setClientsId(bean.getClientsId());
            worksheetBean.setClientsName(bean.getClientsName());
            worksheetBean.setAcceptId(bean.getAcceptId());
            worksheetBean.setAcceptName(bean.getAcceptName());
            worksheetBean.setAssistId(bean.getAssistId());
            worksheetBean.setAssistName(bean.getAssistName());
            worksheetBean.setFollowId(bean.getFollowId());
            worksheetBean.setFollowName(bean.getFollowName());

            worksheetBean.setBegintime(DateTimeUtils.formatDateFromMillisString(bean.getBegintime()));
            worksheetBean.setEndtime(DateTimeUtils.formatDateFromMillisString(bean.getEndtime()));
            worksheetBean.setNum(bean.getNum());

            // In edit mode the content, acceptor and state listeners are attached only by
            // applyPermissions. The branch below attaches them unconditionally for new sheets.
            applyPermissions(bean);

        }else{
            worksheetAcceptName.setOnClickListener(this);
            worksheetContentLayout.setOnClickListener(this);
            worksheetContent.setOnClickListener(this);
        }

        // These listeners are attached in both modes, so type, dates, assist, priority, follow,
        // client and submit always respond.
        worksheetType.setOnClickListener(this);
        worksheetStartTime.setOnClickListener(this);
        worksheetEndTime.setOnClickListener(this);
        worksheetAssistName.setOnClickListener(this);
        worksheetPriority.setOnClickListener(this);
        worksheetFollowName.setOnClickListener(this);
        worksheetClient.setOnClickListener(this);
        worksheetSubmit.setOnClickListener(this);

    }

    /**
     * Status "7" is the code the state picker assigns to the closed label. For that status, and
     * whenever worksheetPower is null, nothing extra becomes clickable and content, acceptor and
     * state stay locked. Only the first special-set entry is consulted.
     */
    private void applyPermissions(WorkSheetList bean) {
        if(!bean.getStatus().equals("7")){
            if(worksheetPower != null) {
                // Title is locked and content stays non-clickable only when status is "4" and that
                // entry denies edit. In every other case the content area opens the rich editor.
                if(worksheetPower.getSpecialset() != null && worksheetPower.getSpecialset().size() != 0 && !worksheetPower.getSpecialset().get(0).IsEdit() && bean.getStatus().equals("4")){
                    worksheetTitle.setCanEdit(false);
                }else{
                    worksheetContentLayout.setOnClickListener(this);
                    worksheetContent.setOnClickListener(this);
                }
                // For status "4" the acceptor is pickable when the entry allows conduct, and for
                // "8" when it allows complete. A missing or empty special set allows both. Any
                // other status always allows it.
                if(bean.getStatus().equals("8") || bean.getStatus().equals("4")){
                    if((worksheetPower.getSpecialset() == null || worksheetPower.getSpecialset().size() == 0 || worksheetPower.getSpecialset().get(0).IsConduct()) && bean.getStatus().equals("4")){
                        worksheetAcceptName.setOnClickListener(this);
                    }
                    if((worksheetPower.getSpecialset() == null || worksheetPower.getSpecialset().size() == 0 || worksheetPower.getSpecialset().get(0).IsComplete()) && bean.getStatus().equals("8")){
                        worksheetAcceptName.setOnClickListener(this);
                    }
                }else{
                    worksheetAcceptName.setOnClickListener(this);
                }
                // Changing state needs the entry's status right, or no special set at all.
                if(worksheetPower.getSpecialset() == null || worksheetPower.getSpecialset().size() == 0 || worksheetPower.getSpecialset().get(0).IsStatus()) {
                    worksheetState.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches that build a dialog leave it here, and a single show() at the end displays it.
        // Branches that launch screens leave it null.
        DialogBuilder dialogBuilder = null;
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.worksheet_type://选择
                // Without configured types no dialog is built, so the click does nothing.
                if(worksheetPower != null && worksheetPower.getTypeset() != null && worksheetPower.getTypeset().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (WorkSheetPower.TypesetBean typesetBean : worksheetPower.getTypeset()) {
                        list.add(typesetBean.getName());
                    }
                    dialogBuilder = DialogBuilder.getInstance()
                            .withItemList(getContext(), "请选择",
                                    list.toArray(new String[list.size()]),
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            worksheetType.setContent(worksheetPower.getTypeset().get(position).getName());
                                            worksheetBean.setTypeId(worksheetPower.getTypeset().get(position).getId());
                                            // Choosing a type may prefill acceptor, assist and
                                            // follow from the process that matches type plus
                                            // priority.
                                            fillFromProcess(worksheetBean.getTypeId(), worksheetBean.getPriorityId());
                                            DialogBuilder.getInstance().dismiss();
                                        }
                                    });
                }
                break;
            case R.id.worksheet_accept_name://选择
                bundle = new Bundle();
                bundle.putInt("Type", 2);
                // The acceptor pick asks for a single company contact (Type 2). onFragmentResult
                // applies a "pShare" id under request code 2010.
                loadActivityForResult(ContactsCompanyRadioActivity.class, bundle, 2);
                break;
            case R.id.worksheet_assist_name://多选
                bundle = new Bundle();
                // The current ids go in as "pShare" so the search screen can start from the
                // existing selection. "isAll" is passed as true.
                bundle.putString("pShare", worksheetBean.getAssistId());
                bundle.putBoolean("isAll", true);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                // Set after launching. The result only arrives later, in onFragmentResult, where
                // this value routes the ids to assist.
                pendingPickTarget = 1;
                break;
            case R.id.worksheet_client://单选
                bundle = new Bundle();
                bundle.putInt("Type", 1);
                bundle.putString("pShare", worksheetBean.getClientsId());
                loadActivityForResult(ContactsClientRadioActivity.class, bundle);
                break;
            case R.id.worksheet_follow_name://多选
                bundle = new Bundle();
                bundle.putString("pShare", worksheetBean.getFollowId());
                bundle.putBoolean("isAll", true);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                pendingPickTarget = 2;
                break;
            case R.id.worksheet_state://状态选择
                // The state dialog is offered only for status 4 or higher, excluding 7. A status
                // that StringUtil.toInt cannot read gets whatever value toInt returns for it.
                if(StringUtil.toInt(worksheetBean.getStatus()) >= 4 && StringUtil.toInt(worksheetBean.getStatus()) != 7) {
                    List<String> list = new ArrayList<>();
                    list.add("进行中");
                    // index counts the fixed labels ahead of the configured states: two always
                    // present, plus one for each optional label. Example: crash on and close off
                    // gives list [in progress, exception, completed, custom0, ...] and index 3, so
                    // position 3 maps to stateset.get(0).
                    int index = 2;
                    if(AppSettings.getInstance(getContext()).isWorkSheetCrash()){
                        index += 1;
                        list.add("异常");
                    }
                    if(AppSettings.getInstance(getContext()).isWorkSheetClose()){
                        index += 1;
                        list.add("已关闭");
                    }
                    list.add("已完成");
                    if(worksheetPower != null && worksheetPower.getStateset() != null && worksheetPower.getStateset().size() > 0) {
                        for (WorkSheetPower.StatesetBean statesetBean : worksheetPower.getStateset()) {
                            list.add(statesetBean.getName());
                        }
                    }
                    final int finalIndex = index;
                    dialogBuilder = DialogBuilder.getInstance()
                            .withItemList(getContext(), "请选择",
                                    list.toArray(new String[list.size()]),
                                    new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Configured states carry their own status code and
                                            // statusset id.
                                            if (position > finalIndex - 1) {
                                                worksheetState.setContent(worksheetPower.getStateset().get(position - finalIndex).getName());
                                                worksheetBean.setStatus(worksheetPower.getStateset().get(position - finalIndex).getStatus());
                                                worksheetBean.setStatusset(worksheetPower.getStateset().get(position - finalIndex).getId());
                                                //可变状态
                                            } else {
                                                String state = list.get(position);
                                                worksheetState.setContent(state);
                                                // Fixed labels map to status codes 4, 6, 8 or, for
                                                // the remaining closed label, 7. Statusset "0" marks
                                                // that no configured state is chosen.
                                                worksheetBean.setStatus(state.equals("进行中") ? "4" : state.equals("已超时") ? "5" : state.equals("已完成") ? "8" : state.equals("异常") ? "6" : "7");
                                                worksheetBean.setStatusset("0");
                                            }
                                            DialogBuilder.getInstance().dismiss();
                                        }
                                    });
                }
                break;
            case R.id.worksheet_start_time:
                dialogBuilder = DialogBuilder.getInstance().withDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence +1. The string is not
                        // zero-padded ("yyyy-M-d"), which the "yyyy-MM-dd" parser in daysBetween
                        // still reads.
                        worksheetBean.setBegintime(year + "-" + (month + 1) + "-" + dayOfMonth);
                        worksheetStartTime.setContent(worksheetBean.getBegintime());
                        // Duration is inclusive: begin on the 5th and end on the 7th gives 2 + 1 =
                        // 3. If the new start passes the end, the end is pulled up to the start
                        // and the duration becomes 1.
                        int day = daysBetween(worksheetBean.getBegintime(), worksheetBean.getEndtime()) + 1;
                        if(day < 1){
                            worksheetBean.setEndtime(worksheetBean.getBegintime());
                            worksheetEndTime.setContent(worksheetBean.getEndtime());
                            day = 1;
                        }
                        worksheetLongTask.setContent(day + "");
                    }
                }, worksheetStartTime.getText(), 0);
                break;
            case R.id.worksheet_end_time:
                dialogBuilder = DialogBuilder.getInstance().withDatePicker(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Unlike the start picker, an end before the begin is rejected with a
                        // toast and nothing changes. An end equal to the begin gives a duration of
                        // 1.
                        int day = daysBetween(worksheetBean.getBegintime(), year + "-" + (month + 1) + "-" + dayOfMonth) + 1;
                        if(day >= 1){
                            worksheetBean.setEndtime(year + "-" + (month + 1) + "-" + dayOfMonth);
                            worksheetEndTime.setContent(worksheetBean.getEndtime());
                            worksheetLongTask.setContent(day + "");
                        }else{
                            ToastUtil.showDefaultToast("结束必须大于开始时间");
                        }
                    }
                }, worksheetEndTime.getText(), 0);
                break;
            case R.id.worksheet_priority://优先级选择
                List<String> list = new ArrayList<>();
                list.add("紧急");
                list.add("高");
                list.add("标准");
                list.add("低");
                if(worksheetPower != null && worksheetPower.getPriorityset() != null && worksheetPower.getPriorityset().size() > 0) {
                    for (WorkSheetPower.PrioritysetBean prioritysetBean : worksheetPower.getPriorityset()) {
                        list.add(prioritysetBean.getName());
                    }
                }
                dialogBuilder = DialogBuilder.getInstance()
                        .withItemList(getContext(), "请选择",
                                list.toArray(new String[list.size()]),
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions 0 to 3 are the four fixed priorities and are
                                        // stored as ids "0" to "3". Later positions map to
                                        // priorityset index position - 4, guarded by a size check.
                                        if(position > 3){
                                            if(worksheetPower.getPriorityset() != null && worksheetPower.getPriorityset().size() > position - 4) {
                                                worksheetPriority.setContent(worksheetPower.getPriorityset().get(position - 4).getName());
                                                worksheetBean.setPriorityId(worksheetPower.getPriorityset().get(position - 4).getId());
                                            }
                                        }else{
                                            worksheetPriority.setContent(list.get(position));
                                            worksheetBean.setPriorityId(position + "");
                                        }
                                        // A priority change can also trigger the
                                        // type-plus-priority process prefill.
                                        fillFromProcess(worksheetBean.getTypeId(), worksheetBean.getPriorityId());
                                        DialogBuilder.getInstance().dismiss();
                                    }
                                });
                break;
            case R.id.worksheet_submit://提交工作单
                submit();
                break;
            case R.id.worksheet_content_layout:
            case R.id.worksheet_content://输入内容
                // Opens the rich editor with the current HTML. onFragmentResult reads "Rich" for
                // request code 2030 and applies it through showContent.
                FeatureNavigator.openRichEditor(getContext(), worksheetBean.getContent(), 0);
                break;
        }
        if(dialogBuilder != null){
            dialogBuilder.show();
        }
    }

    private void fillFromProcess(String typeId, String priorityId){
        // Edit mode never prefills, so the stored acceptor, assist and follow are not overwritten
        // by a type or priority change.
        if(isEditMode){
            return;
        }
        if(worksheetPower != null && worksheetPower.getTypeset() != null && worksheetPower.getProcessset() != null && worksheetPower.getProcessset().size() > 0) {
            // Every row matching both ids is applied in turn, so the last match wins. With no
            // match, the current people stay as they are.
            for (WorkSheetPower.ProcesssetBean processsetBean : worksheetPower.getProcessset()) {
                if (processsetBean.getTypeId().equals(typeId) && processsetBean.getPriorityId().equals(priorityId)) {
                    worksheetAcceptName.setContent(processsetBean.getAcceptName());
                    worksheetBean.setAcceptId(processsetBean.getAcceptId());
                    worksheetBean.setAcceptName(processsetBean.getAcceptName());
                    worksheetAssistName.setContent(processsetBean.getAssistName());
                    worksheetBean.setAssistId(processsetBean.getAssistId());
                    worksheetBean.setAssistName(processsetBean.getAssistName());
                    worksheetFollowName.setContent(processsetBean.getFollowName());
                    worksheetBean.setFollowId(processsetBean.getFollowId());
                    worksheetBean.setFollowName(processsetBean.getFollowName());
                }
            }
        }
    }

    /**
     * Returns the whole-day count from date1 to date2, negative when date2 is earlier. Both dates
     * are truncated to local midnight before subtracting.
     */
    private int daysBetween(String date1,String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(date1); //定义起始日期
            d2 = sdf.parse(date2); //定义结束日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long l = calendar.getTime().getTime();
        calendar = Calendar.getInstance();
        calendar.setTime(d2);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long l1 = calendar.getTime().getTime();
        // Rounding instead of truncating absorbs daylight-saving days. A 23-hour gap gives 0.958,
        // which rounds to 1, not 0.
        long diff = Math.round((l1 - l) / (1000.0 * 60 * 60 * 24));
        return (int) diff;
    }

    private void submit() {
        // Title and duration are the two values read from their widgets at submit time. Everything
        // else is already in the bean.
        worksheetBean.setTitle(worksheetTitle.getText());
        worksheetBean.setNum(worksheetLongTask.getText());
        // Checks run in order and only the first failing one shows its toast. Nothing is sent
        // until all pass.
        if(StringUtil.isEmpty(worksheetBean.getTitle())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_title_null);
        }else if (StringUtil.isEmpty(worksheetBean.getContent())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_content_null);
        }else if (StringUtil.isEmpty(worksheetBean.getPriorityId())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_priority_null);
        }else if (StringUtil.isEmpty(worksheetBean.getTypeId())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_type_null);
        }else if (StringUtil.isEmpty(worksheetBean.getBegintime())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_start_time_null);
        }else if (StringUtil.isEmpty(worksheetBean.getEndtime())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_end_time_null);
        }else if(isEditMode && !worksheetBean.getStatus().equals("1") && StringUtil.isEmpty(worksheetBean.getAcceptId())){
            ToastUtil.showDefaultToast(getContext(), R.string.worksheet_accept_null);
        }
        else{
            // Attachments come from the widget's current list, not from the bean's files string.
            presenter.submit(worksheetBean, worksheetEnclosure.getEnclosureList());
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        if(requestCode == 2030){
            showContent(bundle.getString("Rich"));
        }else if(requestCode == 1000){
            // Request 1000 returns the client as an id in "pShare" and a name in "pName".
            worksheetBean.setClientsId(bundle.getString("pShare"));
            worksheetBean.setClientsName(bundle.getString("pName"));
            worksheetClient.setContent(worksheetBean.getClientsName());
        }else if(requestCode == 2009){
            String uids = bundle.getString("allShare");
            // Selected ids come comma-joined, and a trailing comma is stripped. Example: "a,b,"
            // becomes "a,b". Names are then rebuilt from the local contact database.
            if(!StringUtil.isEmpty(uids) && uids.endsWith(",")){
                uids = uids.substring(0, uids.length() - 1);
            }
            if (pendingPickTarget == 1) {
                worksheetBean.setAssistId(uids);
                worksheetBean.setAssistName(ContactDbManager.getInstance().joinNames("",uids));
                worksheetAssistName.setContent(worksheetBean.getAssistName());
            } else if (pendingPickTarget == 2) {
                worksheetBean.setFollowId(uids);
                worksheetBean.setFollowName(ContactDbManager.getInstance().joinNames("",uids));
                worksheetFollowName.setContent(worksheetBean.getFollowName());
            }
        }else if(requestCode == 2010){
            // An empty "pShare" leaves the current acceptor unchanged. Otherwise the name is
            // looked up from the id in the contact database.
            if(!StringUtil.isEmpty(bundle.getString("pShare"))) {
                worksheetBean.setAcceptId(bundle.getString("pShare"));
                worksheetBean.setAcceptName(ContactDbManager.getInstance().findUserNameByKey(bundle.getString("pShare"), 2, 1));
                worksheetAcceptName.setContent(worksheetBean.getAcceptName());
            }
        }
    }

    private void showContent(String content) {
        // The bean holds the HTML that submit() validates and sends, and the web view only
        // displays it.
        worksheetBean.setContent(content);
        worksheetContent.setHtml(worksheetBean.getContent());
    }

    @Override
    public void onDestroy() {
        // The presenter may never have been set, hence the null check before unsubscribing.
        if(presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
