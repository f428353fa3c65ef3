/*
 * Provides a form for creating or editing a calendar entry, either a plan (taskTag 1) or a note
 * (taskTag 2), with title, contact source and target, start, end and remind times, text, pictures
 * and attachments. initData reads the arguments to choose the mode, and when a bean is passed it
 * fills the form and switches to edit. Clicks go through onClick, which opens bottom sheets or
 * date pickers and keeps the chosen codes in planType and userType. Submitting validates the title
 * and copies the form into a CalendarLabelBean. When pictures are present they are uploaded on an
 * io thread first, and then the entry is inserted into or updated in the local database and the
 * screen closes.
 */
package com.lorveno.project.fragment.calendar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.logic.resource.FileRepository;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.calendars.widget.DateTimePickDialogUtil;
import com.lorveno.project.utils.AlarmUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 日历添加
 */
public class CalendarAddFragment extends BasicPictureFragment {

    /**
     * Argument key read in initData. False makes the form read-only and hides submit.
     */
    protected final static String EXTRA_UP_DATA = "EXTRA_UP_DATA";
    /**
     * Argument key for an existing CalendarLabelBean. Its presence turns the form into edit mode.
     */
    private final static String EXTRA_CALENDAR_LABEL_BEAN = "CalendarLabelBean";
    /**
     * Both result codes are handled the same way in onFragmentResult: the returned id becomes the
     * target customer.
     */
    private static final int TASK_REQUEST_CODE_NOTICE = 1000;
    private static final int TASK_REQUEST_CODE_CONTACT = 2009;

    @BindView(R.id.calendar_add_type)
    YHEditInfoView addType;

    @BindView(R.id.calendar_add_type_plan)
    YHEditInfoView addTypePlan;

    @BindView(R.id.calendar_add_title)
    YHEditInfoView addTitle;

    @BindView(R.id.calendar_add_contacts_source)
    YHEditInfoView addContactsSource;

    @BindView(R.id.calendar_add_contacts_target)
    YHEditInfoView addContactsTarget;

    @BindView(R.id.calendar_add_start_time)
    YHEditInfoView addStartTime;

    @BindView(R.id.calendar_add_end_time)
    YHEditInfoView addEndTime;

    @BindView(R.id.calendar_add_remind_time)
    YHEditInfoView addRemindTime;

    @BindView(R.id.calendar_add_content)
    EditText addContent;

    @BindView(R.id.calendar_add_grid)
    YHPictureGridView addPictureGrid;

    @BindView(R.id.calendar_add_enclosure)
    EnclosureView addEnclosure;

    @BindView(R.id.calendar_add_submit)
    RUIRoundButton addSubmit;

    /**
     * 1 is plan and 2 is note. Any other value, which only an edited bean can bring, makes
     * setTaskTag lock the title and time fields and blocks target and time changes while editing.
     */
    private int taskTag = 1;

    /**
     * Set only through setTargetCustomer and saved as target_customer. It can stay null.
     */
    private String userId;// 目标id

    /**
     * Sub-type within the task tag, equal to the sheet position plus one. For plans: 1 remind, 2
     * call, 3 SMS, 4 visit. For notes: 1 normal note, 2 QQ/WeChat.
     */
    private int planType = 1;

    /**
     * Contact source: 1 customer, 2 company, 3 personal. The value 2 makes the target picker open
     * company selection instead of contacts selection.
     */
    private int userType = 1;

    /**
     * Cleared by fillFormFromBean. It decides insert versus update in saveCalendar and locks the
     * contact source while editing.
     */
    private boolean isNew = true;

    private boolean editable = true;

    /**
     * When set, this same object is filled on submit and passed to updateCalendar, so fields the
     * form does not touch keep their stored values.
     */
    CalendarLabelBean editingBean;

    /**
     * Held so onDestroy can stop a running upload.
     */
    private Disposable uploadDisposable;

    /**
     * Submit path: validates the title, converts the form to a bean and hands it to the upload or
     * save step. The calendar permission is requested on every submit, before validation.
     */
    private void getCameraPhotoUri() {
        // 请求日历写入权限
        PermissionUtils.getPermission(getBaseFragmentActivity(), 22, Manifest.permission.WRITE_CALENDAR);

        if(StringUtils.isEmpty(addTitle.getContent())) {
            showMsg(R.string.please_input_title);
            return;
        }

        // Time fields hold text in year-month-day hour:minute form. An empty field becomes 0, and
        // text that does not match makes parse throw, which ends in the catch below.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        try {
            long startTime = StringUtils.isEmpty(addStartTime.getContent()) ? 0 :
                    (format.parse(addStartTime.getContent()).getTime());
            long endTime = StringUtils.isEmpty(addEndTime.getContent()) ? 0 :
                    format.parse(addEndTime.getContent()).getTime();
            long alertTime = StringUtils.isEmpty(addRemindTime.getContent()) ? 0 :
                    format.parse(addRemindTime.getContent()).getTime();

            // In edit mode the existing bean is reused, so values not set here stay as they were.
            CalendarLabelBean calendarLabelBean = editingBean != null ? editingBean : new CalendarLabelBean();

            // Only plan and note modes write the title. For any other tag the title field is
            // locked and the bean keeps its old title.
            if(taskTag == 1
                    || taskTag == 2) {
                // 需要标题的模式
                calendarLabelBean.setTitle(addTitle.getContent());
            }

            // 内容
            calendarLabelBean.content = addContent.getText().toString();
            // 开始时间
            calendarLabelBean.setBegin_time(DateUtil.Date_Conversion_10(startTime));
            // 结束时间
            calendarLabelBean.setStop_time(DateUtil.Date_Conversion_10(endTime));
            // 提醒时间
            calendarLabelBean.alertTime = DateUtil.Date_Conversion_10(alertTime);
            // 任务类型
            calendarLabelBean.task_tag = taskTag;
            // 类型
            calendarLabelBean.type = planType;
            // 目标用户id
            calendarLabelBean.target_customer = userId;
            //名称来源
            calendarLabelBean.userType = userType;

            // 设置附件数据
            if(addEnclosure.getEnclosureList() != null && addEnclosure.getEnclosureList().size() > 0) {
                // With attachments, up to three paths go into file1 to file3, and displayFile
                // joins their file names with "|". Entries past the third match no case and are
                // left out. Example: paths /a/x.pdf and /b/y.doc give file1 /a/x.pdf, file2
                // /b/y.doc, file3 empty and displayFile "x.pdf|y.doc".
                calendarLabelBean.file1 = "";
                calendarLabelBean.file2 = "";
                calendarLabelBean.file3 = "";
                calendarLabelBean.displayFile = "";
                List<AppRovalFlie> list = addEnclosure.getEnclosureList();
                if(list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        switch (i) {
                            case 0:
                                calendarLabelBean.file1 = list.get(i).fliePath;
                                calendarLabelBean.displayFile = list.get(i).fliePath.substring(list.get(i).fliePath.lastIndexOf("/") + 1);
                                break;
                            case 1:
                                calendarLabelBean.file2 = list.get(i).fliePath;
                                calendarLabelBean.displayFile = calendarLabelBean.displayFile + "|" + list.get(i).fliePath.substring(list.get(i).fliePath.lastIndexOf("/") + 1);
                                break;
                            case 2:
                                calendarLabelBean.file3 = list.get(i).fliePath;
                                calendarLabelBean.displayFile = calendarLabelBean.displayFile + "|" + list.get(i).fliePath.substring(list.get(i).fliePath.lastIndexOf("/") + 1);
                                break;
                        }
                    }
                }
            } else {
                // Without attachments all file fields are cleared, so an edited bean does not keep
                // earlier attachments.
                calendarLabelBean.file1 = "";
                calendarLabelBean.file2 = "";
                calendarLabelBean.file3 = "";
                calendarLabelBean.displayFile = "";
            }
            // Pictures go through the upload step first; otherwise the bean is saved at once with
            // a null picture list.
            if(addPictureGrid.getList().size() > 0) {
                uploadFilesAndSave(calendarLabelBean, addPictureGrid.getList()); // 上传文件
            } else {
                saveCalendar(calendarLabelBean, null);
            }
        } catch (Exception e){
            e.printStackTrace();
            dismiss();
        }
    }

    /**
     * Uploads the pictures off the main thread, then saves on the main thread with the updated
     * list.
     */
    private void uploadFilesAndSave(final CalendarLabelBean calendar, final List<AppRovalFlie> files) {
        try {
            uploadDisposable = Flowable.create(new FlowableOnSubscribe<List<AppRovalFlie>>() {
                @Override
                public void subscribe(FlowableEmitter<List<AppRovalFlie>> e) throws Exception {
                    for (int i = 0; i < files.size(); i++) {
                        // Entries whose path already contains "http" are skipped. Others are
                        // uploaded, and their path is replaced by the returned key; an empty key
                        // leaves the local path in place.
                        if (!files.get(i).fliePath.contains("http")) {
                            String key = OssService.getInstance().asyncPutObjectFromLocalEnclosuresFile2(getContext(), (files.get(i)).fliePath, i);
                            if (!StringUtils.isEmpty(key)) {
                                (files.get(i)).fliePath = key;
                            }
                        }
                    }
                    // The same list, changed in place, is emitted once for the main-thread
                    // consumer.
                    e.onNext(files);
                }
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<AppRovalFlie>>() {
                @Override
                public void accept(List<AppRovalFlie> path) throws Exception {
                    // An empty list is treated like a failed upload: nothing is saved and the user
                    // is asked to submit again.
                    if(path.size() > 0) {
                        saveCalendar(calendar, path);
                    } else {
                        dismiss();
                        showMsg("上传文件失败,请重新提交");
                    }
                }
            }, new Consumer<Throwable>() {
                // An exception thrown by any upload ends the stream here, so no entry is saved.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    dismiss();
                    showMsg("上传文件失败,请重新提交");
                }
            });
        } catch (Exception e) {
            dismiss();
        }
    }

    /**
     * 保存信息
     */
    private void saveCalendar(CalendarLabelBean labelBean, List<AppRovalFlie> path) {
        boolean isAdd;
        // The picture list is stored on the bean as JSON. path is null when no pictures were
        // chosen.
        labelBean.picture = new FileRepository().pictureToJson(path);
        // Operate id 1 marks an insert and 2 an update, chosen by isNew.
        if(isNew) {// 添加
            labelBean.setOperateId(1);
            isAdd = DBCalendar.getInstance().insertIntoTable(labelBean);
        } else {// 修改
            labelBean.setOperateId(2);
            isAdd = DBCalendar.getInstance().updateCalendar(labelBean);
        }
        // The dialog is dismissed whatever the result. On a failed insert or update the form stays
        // open and no message is shown.
        dismiss();
        // On success the record upload is started, the update alarm is scheduled, a broadcast
        // notifies receivers, local alarms are reset, and a fragment result with an empty bundle
        // is set before the screen is popped.
        if(isAdd) {
            showMsg(R.string.add_calendar_success);
            NetworkUtil.UploadRecord(getContext());
            // 添加定时器，让动作正能上传
            UpdateAlarmScheduler.scheduleUpdateAlarm(getContext());
            getContext().sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
            AlarmUtils.getInstance().resetAlarm(getContext());
            setFragmentResult(2007, new Bundle());
            popBackStack();
        }
    }

    @Override
    protected void initData() {
        // Without arguments only the default times below are applied.
        if(getArguments() != null) {
            int fromType = getArguments().getInt("Type");

            // Type 6 opens a plan with the type row hidden. Type 7 opens a note whose type row
            // stays visible. Other values keep the current task tag.
            switch (fromType) {
                case 6:
                    // 计划
                    addType.setVisibility(View.GONE);
                    setTaskTag(1);

                    break;
                case 7:
                    // 记事
                    setTaskTag(2);
                    break;
                default:
            }

            // Source defaults to 1 (customer). The target id is resolved to a name through the
            // contacts database.
            setUserType(getArguments().getInt("Source", 1));
            setTargetCustomer(getArguments().getString("UserId"));

            // Used both to fill the form and to decide whether the default times below are
            // applied.
            editingBean = (CalendarLabelBean) getArguments().getSerializable(EXTRA_CALENDAR_LABEL_BEAN);

            editable = getArguments().getBoolean(EXTRA_UP_DATA, true);

            // Read-only mode turns off picture editing and attachment changes and hides submit.
            // The other rows are blocked by the editable checks in onClick.
            if(!editable) {
                addPictureGrid.initialization(this, false);
                addEnclosure.setModify(false);
                addSubmit.setVisibility(View.GONE);
            }

            if(editingBean != null) {
                fillFormFromBean();
            }
        }

        // 设置提醒默认时间（编辑已有日历时保留其时间）
        if (editingBean == null) {
            // New entries start ten minutes ahead, with the reminder five minutes before the
            // start. Example: at 09:00, start and end become 09:10 and the reminder 09:05.
            long byNowMin = System.currentTimeMillis() + (1000 * 60 * 10);
            String startTime = DateUtil.parseStringByTimeMilles(byNowMin);
            String remindTime = DateUtil.parseStringByTimeMilles(byNowMin - (1000 * 60 * 5));
            addStartTime.setContent(startTime);
            addEndTime.setContent(startTime);
            addRemindTime.setContent(remindTime);
        }
    }

    /**
     * 根据 {@link #taskTag} 设置界面的显示
     *
     * @param taskTag 任务类型
     */
    private void setTaskTag(int taskTag) {
        // Stored first because onClick, isInvalidTaskTag and getCameraPhotoUri read taskTag after
        // this call.
        this.taskTag = taskTag;
        switch (this.taskTag){
            // Plan mode sets the default sub-type label "提醒", which matches planType 1, and shows
            // the remind row.
            case 1:
                // 设置类型
                addType.setContent("计划");
                // 设置内部类型
                addTypePlan.setTitle(getText(R.string.calendar_type_plan), true);
                addTypePlan.setContent("提醒");
                // 显示提醒时间
                addRemindTime.setVisibility(View.VISIBLE);
                // 修改显示背景
                addEndTime.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_bottom);
                break;

            // Note mode sets the default label "普通记事" and hides the remind row.
            case 2:
                addType.setContent("记事");
                addTypePlan.setTitle(getText(R.string.calendar_type_record), true);
                addTypePlan.setContent("普通记事");
                // 隐藏提醒时间
                addRemindTime.setVisibility(View.GONE);
                // 修改显示背景
                addEndTime.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none);
                break;

            // Any other tag hides the sub-type and remind rows and makes the title and time fields
            // read-only, leaving their current contents in place.
            default:
                // 隐藏类型选择
                addTypePlan.setVisibility(View.GONE);
                // 隐藏提醒时间
                addRemindTime.setVisibility(View.GONE);
                // 修改显示背景
                addEndTime.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_none);
                addTitle.setModify(false);
                addStartTime.setModify(false);
                addEndTime.setModify(false);
                addRemindTime.setModify(false);
                break;
        }
    }

    @Override
    protected void initView() {
        // Starts as a plan with customer as the source, with picture editing turned on.
        setTaskTag(1);
        addContactsSource.setContent("客户");
        addEnclosure.setType(this, "1,2,3");
        addPictureGrid.initialization(this, true);
        addPictureGrid.setImageSize(3);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarAddFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_add;
    }

    @Override
    public void onDestroy() {
        // Disposing stops the main-thread consumer from calling saveCalendar or showMsg after the
        // fragment is destroyed.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onFragmentResult(final int requestCode, final int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Results without data are ignored, so the current target stays.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case TASK_REQUEST_CODE_NOTICE:
            case TASK_REQUEST_CODE_CONTACT:
                // Both codes carry the selected id under "AllString". The name is then looked up
                // and shown.
                setTargetCustomer(data.getExtras().getString("AllString"));
                break;
        }
    }

    @Override
    protected void handleSelectedFile(AppRovalFlie file) {
        addPictureGrid.addAppRovalFlie(file);
    }

    /**
     * Maps the source code to its label. Other codes are stored but leave the label unchanged.
     */
    private void setUserType(int userType) {
        this.userType = userType;
        switch (this.userType){
            case 1:
                addContactsSource.setContent("客户");
                break;
            case 2:
                addContactsSource.setContent("公司");
                break;
            case 3:
                addContactsSource.setContent("个人");
                break;
            default:
                break;
        }
    }

    private void setTargetCustomer(String targetId){
        // The id is stored even when it is empty or unknown. The visible name changes only when
        // the contacts database has a record for it.
        userId = targetId;
        if(!StringUtils.isEmpty(userId)) {
            UserInfoBean infoBean = DBContacts.getInstance().queryUserInfo(userId);
            if(infoBean != null) {
                addContactsTarget.setContent(infoBean.getUserName());
            }
        }
    }

    /**
     * True for any tag other than plan or note, which only an edited bean can bring.
     */
    private boolean isInvalidTaskTag(){
        return taskTag != 1 && taskTag != 2;
    }

    @OnClick({R.id.calendar_add_type
            ,R.id.calendar_add_type_plan
            , R.id.calendar_add_submit
            , R.id.calendar_add_contacts_source
            , R.id.calendar_add_contacts_target
            , R.id.calendar_add_start_time
            , R.id.calendar_add_end_time
            , R.id.calendar_add_remind_time})
    @Override
    public void onClick(View view) {
        // Only the three sheet cases break out to build the shared sheet below. Every other case
        // returns early, so builder and listener are always set when they are used.
        RUIBottomSheet.BottomListSheetBuilder builder;
        RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener;

        switch (view.getId()){
            case R.id.calendar_add_submit:// 提交
                getCameraPhotoUri();
                return;
            // Sheet positions 0 to 2 map to userType 1 to 3, matching the labels in setUserType.
            case R.id.calendar_add_contacts_source:// 来源客户/公司/个人
                if(!editable) {
                    return;
                }
                if(!isNew) { // 编辑时不可以修改目标
                    return;
                }

                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext())
                        .addItem("客户")
                        .addItem("公司")
                        .addItem("个人");
                listener = (dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    addContactsSource.setContent(tag);
                    userType = position + 1;
                };
                break;
            // A company source opens company selection; the other sources open contacts selection
            // filtered by userType. The result arrives in onFragmentResult.
            case R.id.calendar_add_contacts_target:
                // 选择日历目标
                if(!editable) {
                    return;
                }
                // 编辑时，非计划/记事类型不可以修改
                if(!isNew && isInvalidTaskTag()) {
                    return;
                }
                if (userType == 2){ // 公司
                    ContactsSelectAction.startCompanySelect(this, null, userId, 2);
                } else {
                    ContactsSelectAction.startContactsSelect(this, userId, userType, 2);
                }
                return;
            case R.id.calendar_add_start_time:
                if(!editable) {
                    return;
                }
                // 编辑时，非计划/记事类型不可以修改
                if(!isNew && isInvalidTaskTag()) {
                    return;
                }

                // The picker starts from the current text of the field.
                DateTimePickDialogUtil startDataTimePicker = new DateTimePickDialogUtil(getActivity(),addStartTime.getContent());
                startDataTimePicker.dateTimePicKDialog(new DateTimePickDialogUtil.DataTimePickChoice() {
                    @Override
                    public void onChoice(String data) {
                        // A start in the past is rejected. If the new start is after the end, the
                        // end moves to the start and the reminder to five minutes before it.
                        // Example: end 10:00 and chosen start 11:00 give end 11:00 and reminder
                        // 10:55.
                        if(DateUtil.parseLongByText(data) < System.currentTimeMillis()) {
                            showMsg(R.string.start_time_error);
                        } else {
                            addStartTime.setContent(data);

                            if(DateUtil.parseLongByText(data) > DateUtil.parseLongByText(addEndTime.getContent())) {
                                // 如果开始时间大于结束时间，将结束时间开始时间一样
                                addEndTime.setContent(data);
                                addRemindTime.setContent(DateUtil.parseStringByTimeMilles(DateUtil.parseLongByText(data) - 1000 * 60 * 5));
                            }

                        }
                    }
                });
                return;
            case R.id.calendar_add_end_time:
                if(!editable) {
                    return;
                }
                // 编辑时，非计划/记事类型不可以修改
                if(!isNew && isInvalidTaskTag()) {
                    return;
                }

                DateTimePickDialogUtil endDataTimePicker = new DateTimePickDialogUtil(getActivity(),addEndTime.getContent());
                endDataTimePicker.dateTimePicKDialog(new DateTimePickDialogUtil.DataTimePickChoice() {
                    @Override
                    public void onChoice(String data) {
                        // An end before the start is rejected; an end equal to the start is
                        // accepted.
                        if (DateUtil.parseLongByText(data)
                                < DateUtil.parseLongByText(addStartTime.getContent())){
                            showMsg(R.string.end_time_error);
                        }else {
                            addEndTime.setContent(data);
                        }
                    }
                });
                return;
            // The reminder is blocked only by read-only mode, not by the edit-mode tag check. It
            // is compared only with the current time, not with the start.
            case R.id.calendar_add_remind_time:
                if(!editable) {
                    return;
                }

                DateTimePickDialogUtil remindDataTimePicker = new DateTimePickDialogUtil(getActivity(),addRemindTime.getContent());
                remindDataTimePicker.dateTimePicKDialog(new DateTimePickDialogUtil.DataTimePickChoice() {
                    @Override
                    public void onChoice(String data) {
                        if(DateUtil.parseLongByText(data) < System.currentTimeMillis()) {
                            showMsg(R.string.alarm_time_notice_error);
                        } else {
                            addRemindTime.setContent(data);
                        }
                    }
                });
                return;
            case R.id.calendar_add_type:
                if(!editable) {
                    return;
                }
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext())
                        .addItem("计划")
                        .addItem("记事");
                // Position 0 gives plan and 1 gives note. planType is reset to 1 to match the
                // default label that setTaskTag sets.
                listener = (dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    setTaskTag(position + 1);
                    planType = 1;
                };
                break;
            case R.id.calendar_add_type_plan:
                if(!editable) {
                    return;
                }
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                // The choices depend on the current task tag, and position plus one becomes
                // planType, matching the codes used in fillFormFromBean.
                if(taskTag == 1) {
                    builder.addItem("提醒")
                            .addItem("电话")
                            .addItem("短信")
                            .addItem("拜访")
                            ;
                } else {
                    builder.addItem("普通记事")
                            .addItem("QQ/微信");
                }
                listener = (dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    addTypePlan.setContent(tag);
                    planType = position + 1;
                };
                break;
            default:
                return;
        }

        builder.setOnSheetItemClickListener(listener)
                .build()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 17 is forwarded to the attachment view. The null check covers a call
        // that arrives after the views were unbound.
        if (requestCode == 17) {
            // 附件选择结果交给附件控件处理
            if (addEnclosure != null){
                addEnclosure.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Copies an existing bean into the form and switches to edit mode. It is called from initData
     * only when editingBean is set.
     */
    private void fillFormFromBean() {
        isNew = false;
        // 设置标题
        setBackButtonAndTitle("修改日历");

        // setTaskTag sets the default sub-type labels, which the stored planType then overrides.
        setTaskTag(editingBean.getTask_tag());
        // 隐藏类型选项
        addType.setVisibility(View.GONE);

        planType = editingBean.getType();
        // For plans, codes 1 to 4 map to remind, call, SMS and visit, and an unknown code keeps
        // the default label. For notes, any code other than 1 shows QQ/WeChat.
        if(editingBean.getTask_tag() == 1) {
            switch (planType) {
                case 2:
                    // 电话
                    addTypePlan.setContent("电话");
                    break;
                case 4:
                    // 拜访
                    addTypePlan.setContent("拜访");
                    break;
                case 3:
                    // 短信
                    addTypePlan.setContent("短信");
                    break;
                case 1:
                    // 提醒
                    addTypePlan.setContent("提醒");
                    break;
                default:
                    break;
            }
        }else {
            addTypePlan.setContent(planType == 1 ? "普通记事": "QQ/微信");
        }

        setUserType(editingBean.getUserType());

        setTargetCustomer(editingBean.getTarget_customer());

        addContent.setText(editingBean.getContent());

        addTitle.setContent(editingBean.getTitle());

        // Stored times are turned back into text for the time fields, which getCameraPhotoUri
        // parses again on submit.
        addStartTime.setContent(DateUtil.parseStringByTimeMilles(editingBean.getBegin_time()));
        addEndTime.setContent(DateUtil.parseStringByTimeMilles(editingBean.getStop_time()));
        addRemindTime.setContent(DateUtil.parseStringByTimeMilles(editingBean.getAlertTime()));

        // Pictures are stored as a JSON list of SubmitImageBean, and each url becomes a grid
        // entry. On submit, uploadFilesAndSave does not upload an entry again if its url contains
        // "http".
        if(!StringUtils.isEmpty(editingBean.picture)) {
            Type type = new TypeToken<List<SubmitImageBean>>() {}.getType();
            List<SubmitImageBean> images = new Gson().fromJson(editingBean.picture, type);

            if(images != null && images.size() > 0) {
                for (SubmitImageBean image : images) {
                    AppRovalFlie file = new AppRovalFlie();
                    file.fliePath = image.getUrl();
                    addPictureGrid.addAppRovalFlie(file);
                }
            }
        }

        // Attachments are loaded from the bean itself, and only when it has display names.
        if(!StringUtils.isEmpty(editingBean.displayFile)) {
            addEnclosure.setList(editingBean).notifyDataSetChanged();
        }
    }

}
