/*
 * Builds and saves one local calendar label, either a note or a reminder, from a form with title,
 * content, time rows, a contact source and target, participants and up to three file attachments.
 * getBundle stores the launch arguments. initView binds the views and the save action. initData
 * starts the presenter and fills the start time, source and target from those arguments. Clicks
 * open list dialogs, time pickers, contact pickers and a file chooser. Their results return
 * through onActivityResult for files and onFragmentResult for contacts, and land in shared fields
 * and the attachment adapter. saveCalendarLabel reads all of that state and inserts the bean
 * through CalendarLabelManager.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.Multiselect.ContactsCompanyMultiselectActivity;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.adapter.EnclosureAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.calendars.widget.CalendarTimePicker;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.ActivityRefresher;
import com.lorveno.project.utils.AlertTimeWatcher;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.FileOpenUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.zxing.util.TextFileReader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarAddLabelFragment extends BaseFragment implements CalendarAddContract.CalendarAddView {
    /**
     * 日程类型
     */
    private int taskType = 2;
    /**
     * 用户类型，1表示客户，2表示公司，3表示个人
     */
    private int userType = 4;
    private int calendarType = -1;

    //日程编辑界面
    private RelativeLayout taskTypeLayout, alertTimeStopLayout;
    /**
     * 结束时间文本
     */
    private TextView alertTimeStopText;
    private TextView alertTimeAlertText;
    /**
     * 日程时间(开始时间)
     */
    private TextView alertTimeBeginText;
    private RelativeLayout participantsLayout, contactSourceLayout, calendarAlertTimeLayout, alertTimeCalendarLayout;
    private TextView participantsText, targetClientText;
    private RelativeLayout targetClientLayout;
    private RadioButton personalRadio, companyRadio;
    private RadioGroup userStyleGroup;
    /**
     * 日程标题内容
     */
    private EditText titleEdit, contentEdit;
    private TextView okButton, cancelButton;
    private Dialog dialog = null;
    /**
     * 附件ListView适配器
     */
    private EnclosureAdapter attachmentAdapter;
    /**
     * 附件ListView
     */
    private ListView attachmentList;
    private TextView attachmentHint;
    /**
     * 数据来源选项
     */
    private String[] contactSourceNames;
    private ImageView taskStyleIcon,
            alertTimeStopIcon, alertTimeAlertIcon, alertTimeBeginIcon, sourceTypeIcon, targetClientIcon;
    private TextView taskStyleText, /**
     * 数据来源资源
     */
    sourceTypeText;
    private Bundle arguments;
    private TextView leftTitleText;
    private CalendarAddContract.CalendarAddPresenter presenter;
    /**
     * 附件list选中监听
     */
    AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//图片附件且bitmap不为空时预览图片，否则打开文件
            // Type 1 is set in onActivityResult for BMP, JPG, JPEG and PNG files, and type 2 for
            // the listed document extensions. An image with no bitmap falls through to opening the
            // file by its path.
            if (attachmentAdapter.getList().get(position).getType() == 1 && attachmentAdapter.getList().get(position).bitmap != null) {
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("Bitmap", attachmentAdapter.getList().get(position).getBitmap());
                loadActivity(BasePictureActivity.class, mBundle);
            } else {
                FileOpenUtils.openFile(getmActivity(), new File(attachmentAdapter.getList().get(position).fliePath));
            }
        }
    };
    /**
     * 时间
     */
    public long data;
    /**
     * Id and display name of the single chosen target contact. The id may carry a "000" prefix,
     * which saveCalendarLabel strips. It is also passed back to the target pickers as "pShare".
     */
    private String targetId = "", targetName = "";
    private boolean targetChanged = false;
    /**
     * Participant ids from the multi-select contact picker. They are sent back to that picker as
     * "pShare" and "cShare", and saved as pshare and cshare.
     */
    private String companyShareIds = "", personShareIds = "";

    public static CalendarAddLabelFragment newInstance() {
        return new CalendarAddLabelFragment();
    }


    /**
     * 根据跳转进来的不同模块的数据，初始化数据来源布局
     */
    private void fillFromArguments() {
        String day = arguments != null ? arguments.getString("nowTime") : "";
        Calendar calendar = Calendar.getInstance();
        // Takes the day passed in "nowTime" and adds the current hour and the current minute plus
        // ten. For example, at 9:05 the start time for day D becomes the text "D 9:15".
        long tm = DateUtil2.parseDateTime(day + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + (calendar.get(Calendar.MINUTE) + 10));
        alertTimeBeginText.setText(DateUtil2.formatDateTime(new Date(tm).getTime()));
        // These argument reads assume the bundle is present. getBundle must have stored it before
        // initData runs.
        calendarType = arguments.getInt("type");
        String targetName = arguments.getString("beanName");
        String id = arguments.getString("beanId");
        // When the bundle has no "sourceId", the stored user type from AppSettings is parsed as
        // the default.
        int userType = arguments.getInt("sourceId", Integer.valueOf(AppSettings.getInstance(getContext().getApplicationContext()).getUserType()));
        this.userType = userType;
        sourceTypeText.setText(userType == 1 ? "客户" : userType == 2 ? "公司" : userType == 3 ? "个人" : "其他");
        // Passes false for any value other than 1, 2 or 3, and applySourceDefault then switches
        // the source to client.
        applySourceDefault(userType == 1 || userType == 2 || userType == 3);
        // A target is pre-filled only when both the name and the id arrived non-empty.
        if (!StringUtils.isEmpty(targetName) && !StringUtils.isEmpty(id) && userType != -1) {
            targetClientText.setText(targetName);
            targetId = id;
            targetChanged = false;
        }
    }

    /**
     * 附件添加
     */
    private void openFilePicker() {
        // Three is the limit because saveCalendarLabel has only the slots file1 to file3. A fourth
        // pick is refused here before any chooser opens.
        if (attachmentAdapter.getList().size() == 3) {
            return;
        }
        // Asks for any openable content. The chosen item comes back in onActivityResult, where
        // only image and document extensions are accepted.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "选择文件"), 1);
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * 为开始、结束、提醒时间添加文本变化监听
     */
    private void bindAlertTimeWatchers() {
        // One watcher is shared by all three time texts. taskType is passed in at construction, so
        // building it on each picker click gives it the current task type.
        AlertTimeWatcher alertTimeWatcher = new AlertTimeWatcher(alertTimeBeginText, alertTimeStopText, alertTimeAlertText, getmActivity(), taskType);
        alertTimeAlertText.addTextChangedListener(alertTimeWatcher);
        alertTimeBeginText.addTextChangedListener(alertTimeWatcher);
        alertTimeStopText.addTextChangedListener(alertTimeWatcher);
    }

    /**
     * 保存本地数据
     */
    private boolean saveCalendarLabel() {

        // If PermissionUtils reports that calendar write access is not granted, the save stops
        // with a hint, nothing is stored, and the user has to tap save again.
        String[] Permission = {Manifest.permission.WRITE_CALENDAR};
        if (!PermissionUtils.requestPermissions(getmActivity(), 352321537, Permission)) {
            ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_calendar);
            return false;
        }

        String title = titleEdit.getText().toString().trim();
        // The content is kept as typed. Only the title and the time texts are trimmed.
        String content = contentEdit.getText().toString();
        String alertTimeBegin = alertTimeBeginText.getText().toString().trim();
        String alertTimeStop = alertTimeStopText.getText().toString().trim();
        String alertTimeAlert = alertTimeAlertText.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
            ToastUtil.showDefaultToast(getString(R.string.please_input_title));
            return false;
        }
        // A reminder needs an alert time and a note needs a begin time. The other time fields may
        // be empty, and then they are stored as 0.
        if (taskType == 1) {
            if (StringUtils.isEmpty(alertTimeAlert)) {
                ToastUtil.showDefaultToast(getString(R.string.alert_time_null));
                return false;
            }
        } else if (taskType == 2) {
            if (StringUtils.isEmpty(alertTimeBegin)) {
                ToastUtil.showDefaultToast(getString(R.string.start_time_null));
                return false;
            }
        }
        // Begin and stop are parsed with the same "yyyy-MM-dd HH:mm" pattern the pickers show,
        // while the alert text goes through StringUtils.toMillis. If a ParseException occurs, the
        // values not yet parsed stay 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long lAlertTimeBegin = 0, lAlertTimeStop = 0, lAlertTimeAlert = 0;
        try {
            lAlertTimeBegin = TextUtils.isEmpty(alertTimeBegin) ? 0 : format.parse(alertTimeBegin).getTime();
            lAlertTimeStop = TextUtils.isEmpty(alertTimeStop) ? 0 : format.parse(alertTimeStop).getTime();
            lAlertTimeAlert = StringUtils.toMillis(alertTimeAlert);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        CalendarLabelBean labelBean = new CalendarLabelBean();
        labelBean.setTitle(title);
        labelBean.content = content;
        labelBean.alertTime = DateUtil2.convertTime(lAlertTimeAlert);
        labelBean.begin_time = DateUtil2.convertTime(lAlertTimeBegin);
        labelBean.stop_time = DateUtil2.convertTime(lAlertTimeStop);
        labelBean.task_tag = taskType;
        // A "000" prefix marks an id that is not a server id, so isServerId is cleared. Only the
        // prefix is removed; for example "0001000" becomes "1000".
        if (targetId.startsWith("000")) {
            labelBean.isServerId = false;
            labelBean.target_customer = targetId.substring(3);
        } else {
            labelBean.target_customer = targetId;
        }
        // Personal participant ids use the same "000" rule as the target id. Company participant
        // ids below are stored unchanged.
        if (personShareIds.startsWith("000")) {
            labelBean.isServerId = false;
            labelBean.pshare = personShareIds.substring(3);
        } else {
            labelBean.pshare = personShareIds;
        }
        labelBean.cshare = companyShareIds;
        labelBean.userType = userType;
        // Adapter positions 0, 1 and 2 fill file1, file2 and file3 with full paths. displayFile
        // joins the bare file names with "|". For example, "/a/x.pdf" and "/b/y.png" become
        // "x.pdf|y.png".
        if (attachmentAdapter != null && attachmentAdapter.getList().size() > 0) {
            for (int i = 0; i < attachmentAdapter.getList().size(); i++) {
                switch (i) {
                    case 0:
                        labelBean.file1 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        labelBean.displayFile = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.substring(((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.lastIndexOf("/") + 1, ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.length());
                        break;
                    case 1:
                        labelBean.file2 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        labelBean.displayFile = labelBean.displayFile + "|" + ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.substring(((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.lastIndexOf("/") + 1, ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.length());
                        break;
                    case 2:
                        labelBean.file3 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        labelBean.displayFile = labelBean.displayFile + "|" + ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.substring(((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.lastIndexOf("/") + 1, ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath.length());
                        break;
                }
            }
        }
        labelBean.setOperateId(1);
        // The insert result is the return value. The toolbar save action treats true as success
        // and then closes the screen.
        return CalendarLabelManager.getInstance().insertLabel(labelBean);
    }

    @Override
    protected void initData() {
        // presenter is supplied through setPresenter and must be set before initData runs, or this
        // call fails.
        presenter.start();
        // Writes into views found in initView, so initView must have bound them first.
        fillFromArguments();
        String keySharePerson = AppSettings.getInstance(getContext().getApplicationContext()).getUserType();
        // The company option is shown and preselected whenever a stored user type exists and is
        // not "3". Otherwise personal is preselected.
        if (keySharePerson != null && !keySharePerson.equals("") && !keySharePerson.equals("3")) {
            companyRadio.setVisibility(View.VISIBLE);
            companyRadio.setChecked(true);
        } else {
            personalRadio.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popwindow_add_calendar_label;
    }

    @Override
    protected void initView() {
        getmActivity().setTheme(android.R.style.Theme_Holo_Light);
        setTopTitle(R.string.title_calendar_add);
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                // Taps that isFastDoubleClick catches within its 3000 window are ignored, so a
                // quick second tap does not insert a second label.
                if (isFastDoubleClick(3000)) {
                    return;
                }
                // Only on a successful insert does it show a toast, refresh, broadcast the
                // calendar change notice, finish the activity and hand result code 2007 back.
                if (saveCalendarLabel()) {
                    ToastUtil.showDefaultToast(getString(R.string.add_calendar_success));
                    ActivityRefresher.refresh(getmActivity());
                    getmActivity().sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
                    getmActivity().finish();
                    backActivity(2007, new Bundle());
                }
            }
        });
        leftTitleText = (TextView) findView(R.id.left_title_tv);
        // The red asterisk after the title label marks the title as the one field that is always
        // required.
        leftTitleText.setText(Html.fromHtml("<font color=\"#333333\">标题</font>" + "<font color=\"#ff7662\">*</font>"));
        companyRadio = (RadioButton) findView(R.id.user_style_company_rb);
        personalRadio = (RadioButton) findView(R.id.user_style_personal_rb);
        alertTimeCalendarLayout = (RelativeLayout) findView(R.id.alert_time_calendar_ll);
        alertTimeCalendarLayout.setOnClickListener(this);
        targetClientLayout = (RelativeLayout) findView(R.id.target_client_ll);
        targetClientLayout.setOnClickListener(this);
        targetClientText = (TextView) findView(R.id.target_client_tv);
        alertTimeAlertText = (TextView) findView(R.id.alert_time_alert);
        participantsText = (TextView) findView(R.id.partictants_tv);
        participantsLayout = (RelativeLayout) findView(R.id.partictants_ll);
        contentEdit = (EditText) findView(R.id.content_calendar_et);
        okButton = (TextView) findView(R.id.calendar_add_ok);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) findView(R.id.calendar_add_cancel);
        cancelButton.setOnClickListener(this);
        participantsLayout.setOnClickListener(this);
        taskTypeLayout = (RelativeLayout) findView(R.id.layout_add_calender_task_type);
        taskTypeLayout.setOnClickListener(this);
        contactSourceLayout = (RelativeLayout) findView(R.id.layout_target_contact_source);
        contactSourceLayout.setOnClickListener(this);
        taskStyleText = (TextView) findView(R.id.tv_task_style);
        sourceTypeText = (TextView) findView(R.id.tv_target_source_type);
        titleEdit = (EditText) findView(R.id.title_calendar_et);
        // Limits titles to 20 characters.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        calendarAlertTimeLayout = (RelativeLayout) findView(R.id.calendar_alert_time_ll);
        calendarAlertTimeLayout.setOnClickListener(this);
        alertTimeStopLayout = (RelativeLayout) findView(R.id.alert_time_stop_ll);
        alertTimeStopLayout.setOnClickListener(this);
        alertTimeBeginText = (TextView) findView(R.id.alert_time_begin);
        alertTimeStopText = (TextView) findView(R.id.alert_time_stop);
        userStyleGroup = (RadioGroup) findView(R.id.user_style_rg);

        // The details section is hidden on this add form.
        findView(R.id.calendar_details).setVisibility(View.GONE);
        findView(R.id.content_calendar_enclosure_layout).setOnClickListener(this);
        attachmentAdapter = new EnclosureAdapter(getmActivity());
        // The adapter posts messages through this fragment's handler, and handleMessage reacts to
        // message 264.
        attachmentAdapter.setHandler(getHandler());
        attachmentList = (ListView) findView(R.id.content_calendar_enclosure_list);
        attachmentHint = (TextView) findView(R.id.content_calendar_enclosure_text);
        attachmentList.setAdapter(attachmentAdapter);
        attachmentList.setOnItemClickListener(attachmentClickListener);
        taskStyleIcon = (ImageView) findView(R.id.iv_task_style);
        sourceTypeIcon = (ImageView) findView(R.id.iv_target_source_type);
        targetClientIcon = (ImageView) findView(R.id.target_client_iv);
        alertTimeBeginIcon = (ImageView) findView(R.id.iv_alert_time_begin);
        alertTimeStopIcon = (ImageView) findView(R.id.alert_time_stop_iv);
        alertTimeAlertIcon = (ImageView) findView(R.id.iv_alert_time_alert);
    }

    @Override
    public void getBundle(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void initBundleData(String title, int pos) {
    }

    @Override
    @SuppressLint({"NewApi", "DefaultLocale"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK is treated as a picked file, whatever the request code, and its Uri is
        // resolved to a file path. If no path can be resolved, the result is dropped.
        if (resultCode == getmActivity().RESULT_OK) {
            Uri uri = data.getData();
            String fliePath = TextFileReader.getPath(getmActivity(), uri);
            if (StringUtils.isEmpty(fliePath)) {
                return;
            }
            AppRovalFlie approvalFlie = new AppRovalFlie();
            approvalFlie.fliePath = fliePath;
            File file = new File(fliePath);
            // The size is filled in only when the path is an existing regular file. Otherwise the
            // entry is added without a size.
            if (file.exists() && file.isFile()) {
                approvalFlie.setSize(FileAccessor.FormetFileSize(file.length()));
            }
            // A path already in the list is rejected with a toast, so each attachment slot holds a
            // different file.
            if (attachmentAdapter.getList().size() != 0) {
                for (AppRovalFlie item : attachmentAdapter.getList()) {
                    if (fliePath.equals(item.fliePath)) {
                        ToastUtil.showDefaultToast("请勿选择重复的文件!");
                        return;
                    }
                }
            }
            // The extension is the text after the last dot, in upper case. For example,
            // "/x/Report.docx" gives "DOCX", which becomes type 2. Any extension outside the image
            // and document lists is refused with a hint.
            String end = fliePath.substring(fliePath.lastIndexOf(".") + 1).toUpperCase();
            if (!end.equals("BMP") && !end.equals("JPG") && !end.equals("JPEG") && !end.equals("PNG")) {
                if (end.equals("TXT") || end.equals("DOC") || end.equals("DOCX") || end.equals("XLS") || end.equals("XLSX") || end.equals("PPT") || end.equals("PPTX") || end.equals("PDF") || end.equals("XML") || end.equals("LOG")) {
                    approvalFlie.setType(2);
                } else {
                    ToastUtil.showDefaultToast("请选择文档或者图片!");
                    return;
                }
            } else {
                approvalFlie.setType(1);
            }
            attachmentAdapter.getList().add(approvalFlie);
            // When the third file is added, the hint switches to the capacity text. Message 264 in
            // handleMessage switches it back.
            if (attachmentAdapter.getList().size() == 3) {
                attachmentHint.setText(R.string.calendar_enclosure_cap);
            }
            attachmentAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The three time cases each pick a picker and a target text. The other cases leave both
        // null, so the picker is shown only for the time rows.
        long time;
        CalendarTimePicker calendarTimePicker = null;
        TextView alertTimeView = null;
        switch (v.getId()) {
            case R.id.layout_add_calender_task_type:
                final String[] taskTypes = {"记事", "提醒"};
                DialogManager.getInstance().createListDialog(getContext(), "请选择任务类型", taskTypes, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The first entry ("记事") maps to 2, a note, and the second ("提醒") maps to
                        // 1, a reminder.
                        taskType = position == 0 ? 2 : 1;
                        taskStyleText.setText(taskTypes[position]);
                        if (taskType == 1) {
                            getUserTypePerosnal();
                            alertTimeCalendarLayout.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(alertTimeBeginText.getText().toString())) {
                                // A new reminder defaults to five minutes before the start. For
                                // example, a start of 10:00 gives an alert at 09:55.
                                alertTimeAlertText.setText(DateUtil2.formatDateTime(DateUtil2.parseDateTime(alertTimeBeginText.getText().toString()) - 5 * 60 * 1000));
                            }
                        } else {
                            // Going back to a note hides the alert and participants rows and
                            // clears the alert text, so no alert time is saved for notes.
                            alertTimeCalendarLayout.setVisibility(View.GONE);
                            participantsLayout.setVisibility(View.GONE);
                            alertTimeAlertText.setText("");
                        }
                        DialogManager.getInstance().dismiss();
                    }
                }).show();
                break;

            case R.id.layout_target_contact_source:
                // When the contact source is fixed in settings, the source dialog does not open.
                if (AppSettings.getInstance(getContext().getApplicationContext()).isContactSourceFixed()) {
                    return;
                }
                // "客户" (client) is offered only when the client module is available, so the list
                // has two or three entries.
                if (!AppSettings.getInstance(getContext().getApplicationContext()).hasClientModule()) {
                    contactSourceNames = new String[]{"公司", "个人"};
                } else {
                    contactSourceNames = new String[]{"公司", "客户", "个人"};
                }
                DialogManager.getInstance().createListDialog(getContext(), getmActivity().getString(R.string.calendar_select_contact_source), contactSourceNames, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        sourceTypeText.setText(contactSourceNames[position]);

                        // The chosen label is mapped to userType: company 2, client 1, personal 3.
                        // The displayed target name is then cleared.
                        switch (contactSourceNames[position]) {
                            case "公司":
                                userType = 2;
                                break;
                            case "客户":
                                userType = 1;
                                break;
                            case "个人":
                                userType = 3;
                                break;
                        }
                        targetClientText.setText("");
                        targetName = "";
                        DialogManager.getInstance().dismiss();
                    }
                }).show();
                break;

            case R.id.content_calendar_enclosure_layout:
                openFilePicker();
                break;

            case R.id.calendar_add_cancel:
                getmActivity().finish();
                break;

            case R.id.calendar_alert_time_ll://开始时间
                bindAlertTimeWatchers();
                FileOpenUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                String startTime = alertTimeBeginText.getText().toString();
                calendarTimePicker = new CalendarTimePicker(getmActivity(), startTime);
                alertTimeView = alertTimeBeginText;
                break;

            case R.id.alert_time_calendar_ll://提醒时间
                bindAlertTimeWatchers();
                FileOpenUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                String alarmTime = alertTimeAlertText.getText().toString();
                // The alert picker opens at five minutes before the start when a start is set.
                // Otherwise it uses the current alert text, or 0 when both are empty.
                if (!StringUtils.isEmpty(alertTimeBeginText.getText().toString())) {
                    time = DateUtil2.parseDateTime(alertTimeBeginText.getText().toString());
                    time = time - 5 * 60 * 1000;
                } else if (!StringUtils.isEmpty(alarmTime)) {
                    time = DateUtil2.parseAlertTime(alarmTime);
                } else {
                    time = 0;
                }
                calendarTimePicker = new CalendarTimePicker(getmActivity(), DateUtil2.formatDateTime(time));
                alertTimeView = alertTimeAlertText;
                break;

            case R.id.alert_time_stop_ll://结束时间
                bindAlertTimeWatchers();
                FileOpenUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                String alarmTime1 = alertTimeBeginText.getText().toString();
                // The end picker needs a start time to base its default on.
                if (alarmTime1 == null || alarmTime1.equals("")) {
                    ToastUtil.showDefaultToast(getString(R.string.start_time_null));
                    return;
                }
                time = DateUtil2.parseDateTime(alarmTime1);
                // The end defaults to ten minutes after the start. For example, a start of 10:00
                // opens the picker at 10:10.
                time = time + 10 * 60 * 1000;
                if (time == 0) {
                    time = System.currentTimeMillis() + 20 * 60 * 1000;
                }
                calendarTimePicker = new CalendarTimePicker(getmActivity(), DateUtil2.formatDateTime(time));
                alertTimeView = alertTimeStopText;
                break;

            case R.id.target_client_ll:
                Bundle bundle;
                // Client and personal targets both use ContactsClientRadioActivity and are told
                // apart by "Type" 1 or 3. Company targets use ContactsCompanyRadioActivity. The
                // current target id is passed so the picker can show it.
                if (userType == 1) {//客户
                    bundle = new Bundle();
                    bundle.putInt("Type", 1);
                    bundle.putString("pShare", targetId);
                    loadActivityForResult(ContactsClientRadioActivity.class, bundle, 1);
                } else if (userType == 2) {//公司
                    bundle = new Bundle();
                    bundle.putInt("Type", 2);
                    bundle.putString("pShare", targetId);
                    loadActivityForResult(ContactsCompanyRadioActivity.class, bundle, 2);
                } else if (userType == 3) {//个人
                    bundle = new Bundle();
                    bundle.putInt("Type", 3);
                    bundle.putString("pShare", targetId);
                    loadActivityForResult(ContactsClientRadioActivity.class, bundle, 2);
                }
                break;

            case R.id.partictants_ll:
                // The current participant ids go to the multi-select picker. Its choice is stored
                // by the 2009 case in onFragmentResult.
                Bundle bundl = new Bundle();
                bundl.putString("pShare", personShareIds);
                bundl.putString("cShare", companyShareIds);
                loadActivity(ContactsCompanyMultiselectActivity.class, bundl);
                break;

            case R.id.title_left_layout:
                FileOpenUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                finish();
                break;
        }
        // Shows the chosen picker for the matching text view. The watchers bound above then react
        // to the new time.
        if (calendarTimePicker != null && alertTimeView != null) {
            calendarTimePicker.show(alertTimeView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Puts back the add hint that onActivityResult replaced once three attachments were
            // listed.
            case 264:
                attachmentHint.setText(R.string.calendar_enclosure_add);
                break;
        }
        super.handleMessage(msg);
    }

    @Override
    public void onFragmentResult(Bundle arg0, int requestCode) {
        switch (requestCode) {
            // Company single pick. "0" means no selection, so the target is cleared. Otherwise the
            // names are looked up with type 2.
            case 2010:
                targetId = arg0.getString("pShare");
                if (targetId.equals("0")) {
                    targetId = "";
                    targetClientText.setText("");
                    return;
                }
                targetName = ContactDbManager.getInstance().getContactNames(targetId, 2, 1);
                targetClientText.setText(targetName);
                break;
            // Same handling as the company case, but the contact type for the name lookup comes
            // from the returned "Type".
            case 1000:
                targetId = arg0.getString("pShare");
                if ("0".equals(targetId)) {
                    targetId = "";
                    targetClientText.setText("");
                    return;
                }
                int type = arg0.getInt("Type");
                targetName = ContactDbManager.getInstance().getContactNames(targetId, type, 1);
                targetClientText.setText(targetName);
                break;
            case 2009://多选联系人
                // Both id strings are stored as returned, and the display text is built from them
                // together.
                personShareIds = arg0.getString("pShare");
                companyShareIds = arg0.getString("cShare");
                String displayText = ContactDbManager.getInstance().getShareNames(companyShareIds, personShareIds);
                participantsText.setText(displayText);
                break;
            default:
                break;
        }
    }


    @Override
    public void resultContactPeople(String content, String shareID) {
    }

    @Override
    public void resultContactResource(String content, int isContacts) {
    }

    @Override
    public void resultAttachment(boolean isResult, List<AppRovalFlie> fliePath) {
    }

    /**
     * Leaves the source unchanged when flag is true. When flag is false, it sets userType to 1 and
     * shows the client label.
     */
    protected void applySourceDefault(boolean flag) {
        if (flag) return;
        userType = 1;
        sourceTypeText.setText("客户");
    }

    @Override
    public void savaSuccess(int pos, Bundle bundle) {
    }

    @Override
    public void setPresenter(CalendarAddContract.CalendarAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRecordType(int type, int type2, String recordType) {
    }

}
