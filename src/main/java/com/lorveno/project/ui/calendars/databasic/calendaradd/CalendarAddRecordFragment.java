/*
 * Builds a calendar entry as either a record (taskTag 2) or a plan (taskTag 1), collecting title,
 * content, start, stop and alert times, a contact with its source, and photo or file attachments.
 * A CalendarAddContract.View2 must be set through setPresenter before initData runs. initData
 * reads add_type and user_type from the arguments and hands layout setup and page opening to that
 * object, which reports back through initBundleData, setRecordType, resultContactPeople,
 * resultContactResource and resultAttachment. refreshDisplay fills default times, the attachment
 * grid and type labels, and myOnclick routes taps by view id to pickers, dialogs and
 * contact-selection activities. The toolbar save button packs the current state into a map for
 * showApprovalDialog.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.checking.wifi.CheckingWifiFragment;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加日程
 */
public class CalendarAddRecordFragment extends BaseFragment implements CalendarAddContract.Presenter {
    /**
     * Class name passed as the tag to CrashTool when myOnclick catches an exception.
     */
    private final String                   tag = CheckingWifiFragment.class.getName();
    @BindView(R.id.et_add_record_content)
    EditText                               etContent;
    @BindView(R.id.tv_add_record_type)
    TextView                               tvRecordType;
    @BindView(R.id.tv_target_source_type)
    TextView                               tvPeopleType;
    @BindView(R.id.target_client_tv)
    TextView                               tvPeople;
    @BindView(R.id.alert_time_begin)
    TextView                               tvTimeStart;
    @BindView(R.id.alert_time_stop)
    TextView                               tvTimeStop;
    @BindView(R.id.et_add_record_title)
    EditText                               etTitle;
    @BindView(R.id.layout_add_record_type)
    RelativeLayout                         layoutPlan;
    @BindView(R.id.et_add_record_type)
    TextView                               tvPlan;
    @BindView(R.id.layout_add_record_time_alert)
    RelativeLayout                         layoutAlert;
    @BindView(R.id.tv_add_record_time_alert)
    TextView                               tvTimeAlert;
    @BindView(R.id.layout_add_calender_task_type)
    RelativeLayout                         layoutCalendar;
    @BindView(R.id.tv_task_style)
    TextView                               tvclendar;
    @BindView(R.id.gv_add_record_img)
    MyGridView                             gvImg;
    @BindView(R.id.iv_target_source_type)
    ImageView                              ivArrrowContactResource;
    @BindView(R.id.checking_out_enclosure)
    EnclosureView                          mEnclosureView;
    /**
     * This receives dialogs, page opening, attachment flow and saving. It stays null until
     * setContractView, and every method that calls it fails before then.
     */
    private CalendarAddContract.View2 presenter;
    /**
     * 任务类型(1计划，2记录)
     */
    private int                               taskTag = 2;
    /**
     * This is the subtype sent with the save map. initBundleData sets 1 for records and 2
     * otherwise, and the task-type dialog and setRecordType overwrite it. refreshDisplay may set
     * it from the child_Type argument.
     */
    private int childType = 1;
    /**
     * 联系人来源（1客户，2同事，3目标客户）
     */
    private int sourceId  = 1;
    /**
     * An empty string means no contact is chosen. A selection result of "0" is turned back into ""
     * in onFragmentResult.
     */
    private String contactsId   = "";
    private String contactName = "";
    private final int type_code_A = 3;
    private final int type_code_B = 6;
    private List<AppRovalFlie>          attachments        = new ArrayList<>();
    /**
     * This is created in refreshDisplay. handleMessage, onActivityResult, the save button and
     * handleAttachmentOption all dereference it, so they need refreshDisplay to have run first.
     */
    private ApprovalAddFileAdapter      attachmentAdapter;
    /**
     * This is created when message 267 arrives. onActivityResult and onFragmentResult use it
     * afterwards, so those paths assume the popup was opened earlier.
     */
    private FilePickPopup               filePopup;
    /**
     * This is the current time in milliseconds as text, used as the camera photo's file name.
     */
    private String                      photoName;
    /**
     * This stays -1 only when there are no arguments. With arguments but no add_type key,
     * Bundle.getInt yields 0. Value 7 reveals the task-type selector and 6 selects the plan title.
     */
    private int addType = -1;
    /**
     * Values 1 to 3 follow sourceId and choose which plan-type array and source label
     * refreshDisplay uses.
     */
    private int userType = 1;
    private String[] types1 = null;
    private String[] types2 = null;

    public static CalendarAddRecordFragment newInstance() {
        return new CalendarAddRecordFragment();
    }

    /**
     * Resets the screen to defaults for the current taskTag and userType. It runs from
     * initBundleData and after each task-type choice, and each run replaces the grid's adapter
     * with a new one.
     */
    private void refreshDisplay() {
        long currentTime = System.currentTimeMillis();
        if (7 == addType){
            layoutCalendar.setVisibility(View.VISIBLE);
        }
        // Records use the current minute for all three times. Plans put start and stop 600000 ms
        // (10 min) ahead and the alert 300000 ms (5 min) ahead: at 09:00, start and stop become
        // 09:10 and the alert 09:05.
        if (taskTag == 2) {
            String time = DateTimeUtils.formatDateTimeMinute(currentTime);
            tvTimeStart.setText(time);
            tvTimeStop.setText(time);
            tvTimeAlert.setText(time);
        } else {
            String time1 = DateTimeUtils.formatDateTimeMinute(600000 + currentTime);
            String time2 = DateTimeUtils.formatDateTimeMinute(300000 + currentTime);
            tvTimeStart.setText(time1);
            tvTimeStop.setText(time1);
            tvTimeAlert.setText(time2);
        }
        attachmentAdapter = new ApprovalAddFileAdapter(getContext(), getHandler(), true);
        attachmentAdapter.setActivity(getActivity());
        gvImg.setAdapter(attachmentAdapter);

        // When a user is found from the arguments, only the displayed name is set; contactsId is
        // left unchanged.
        UserInfoBean userInfoBean = ContactDbManager.getInstance().queryUserInfo(getArguments());
        if (userInfoBean != null) {
            tvPeople.setText(AppStringUtils.isEmpty(userInfoBean.getUserName())?"":userInfoBean.getUserName());
        }
        // arr supplies the source labels at index 1 and 2 for user types 2 and 3. Type 1 and
        // unknown types keep the label already shown.
        String[] arr = getResources().getStringArray(R.array.type_people);

        switch (userType) {
            case 1:
                types1 = getResources().getStringArray(R.array.type_plan_client);
                break;
            case 2:
                types1 = getResources().getStringArray(R.array.type_plan_other);
                tvPeopleType.setText(arr[1]);
                break;
            case 3:
                tvPeopleType.setText(arr[2]);
                types1 = getResources().getStringArray(R.array.type_plan_other);
                break;
            default:
                types1 = getResources().getStringArray(R.array.type_plan_client);
                break;
        }
        types2 = getResources().getStringArray(R.array.type_note);

        switch (taskTag) {
            case 1:
                // child_Type is 1-based: 0 or a missing value shows types1[0], and child_Type 3
                // shows types1[2] and sets childType to 3. A value larger than the array length
                // throws.
                if (null == getArguments() || 0 == getArguments().getInt("child_Type", 0)) {
                    tvPlan.setText(types1[0]);
                } else {
                    childType = getArguments().getInt("child_Type", 0);
                    tvPlan.setText(types1[childType - 1]);
                }
                break;
            case 2:
                tvRecordType.setText(types2[0]);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        hideSoftKeyboardCommActivity();

        // user_type falls back to 1 when absent, and add_type to 0.
        if (null != getArguments()){
            addType = getArguments().getInt("add_type");
            userType = getArguments().getInt("user_type",1);
        }
        // sourceId starts equal to userType, so the contact picker opens the list that matches the
        // shown source.
        sourceId = userType;
        presenter.setupLayoutViews(addType,this.layoutAlert,this.layoutPlan,this.tvRecordType);
        // This passes the current contactsId and taskTag, which are still their defaults ("" and
        // 2) unless set earlier.
        presenter.openRecordPage(addType,getArguments(),this.contactsId,this.taskTag);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 115 appends the serializable AppRovalFlie found under "file" and refreshes the
        // grid. Message 267 opens a two-option popup, and the tapped option's view id goes to
        // handleAttachmentOption, which treats 0 as camera and 1 as file.
        switch (msg.what) {
            case 115:
                AppRovalFlie file2 = (AppRovalFlie) msg.getData().getSerializable("file");
                attachmentAdapter.getData().add(file2);
                attachmentAdapter.notifyDataSetChanged();
                break;
            case 267://选择拍照或文件
                String[] showMsgs = {getString(R.string.tab_takephoto),
                        getString(R.string.tab_select_file),
                };
                filePopup = new FilePickPopup(getContext());
                filePopup.addSelectOptions(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleAttachmentOption(v.getId());
                        filePopup.closePopup();
                    }
                }, showMsgs).showPopup(getRootView());
                break;
            default:
                break;

        }

    }

    public void setContractView(CalendarAddContract.View2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews() {
        // addType 6 gives the plan title and any other value gives the event title.
        setTopTitle(6 == addType?R.string.contact_add_plan:R.string.contact_add_event);
        setMainTitleRightTextAndClick(com.lorveno.project.R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Times are sent as the displayed minute text, not milliseconds. sourceId, taskTag
                // and childType go in as boxed integers, and both attachment lists go in as they
                // are held.
                Map<String,Object> map = new HashMap<>();
                map.put("title",etTitle.getText().toString().trim());
                map.put("content",etContent.getText().toString().trim());
                map.put("startTimeText",tvTimeStart.getText().toString().trim());
                map.put("endTimeText",tvTimeStop.getText().toString().trim());
                map.put("AlertTime",tvTimeAlert.getText().toString().trim());
                map.put("contactsId",contactsId);
                map.put("sourceId",sourceId);
                map.put("taskTag",taskTag);
                map.put("childType",childType);
                map.put("listAttachment",mEnclosureView.getEnclosureList());
                map.put("listImags",attachmentAdapter.getData());
                presenter.showApprovalDialog(getActivity(),map);
            }
        });

        mEnclosureView.setType("1,2,3");
        OssUploader.getInstance().uploadStoredRecords(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_add_record;
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void initBundleData(String contactId, int tag) {
        this.contactsId = contactId;
        this.taskTag = tag;
        this.childType = tag == 2?1:2;
        refreshDisplay();
    }

    @OnClick({R.id.Layout_add_record_contactor, R.id.layout_target_contact_source, R.id.tv_add_record_type, R.id
            .layout_add_calender_task_type, R.id.calendar_alert_time_start, R.id.layout_add_record_time_stop,
            R.id.layout_add_record_type, R.id.layout_add_record_time_alert})
    void myOnclick(View v) {
        String timeStart = tvTimeStart.getText().toString().trim();
        String timeStop = tvTimeStop.getText().toString().trim();
        String timeAlert = tvTimeAlert.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("timeStart",timeStart);
        map.put("timeStop",timeStop);
        map.put("timeAlert",timeAlert);
        // An exception from any branch is caught and logged through CrashTool only while the
        // fragment is attached; otherwise it is dropped.
        try {
            DateTimePicker dateTimePicker;
            switch (v.getId()) {
                case R.id.Layout_add_record_contactor://联系人
                    // Sources 1 and 3 both open the client list, with request codes 1 and 3, and
                    // source 2 opens the company list. pShare passes the current selection, and
                    // any other sourceId does nothing.
                    if (sourceId == 1) {
                        Bundle mbundle = new Bundle();
                        mbundle.putInt("Type", 1);
                        mbundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsClientRadioActivity.class, mbundle, 1);
                    } else if (sourceId == 2) {
                        Bundle mbundle = new Bundle();
                        mbundle.putInt("Type", 2);
                        mbundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsCompanyRadioActivity.class, mbundle, 2);
                    } else if (sourceId == 3) {
                        Bundle mbundle = new Bundle();
                        mbundle.putInt("Type", 3);
                        mbundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsClientRadioActivity.class, mbundle, 3);
                    }
                    break;
                case R.id.layout_target_contact_source://联系人来源
                    presenter.closeView(getContext());
                    break;
                case R.id.tv_add_record_type: //跟进类型
                    // The second argument is 2 for the record type here and 1 for the plan type
                    // below; both pass userType.
                    presenter.showTimePicker(getContext(), 2, userType);
                    break;
                case R.id.layout_add_calender_task_type: //任务类型
                    final String[] types = getResources().getStringArray(R.array.type_calendar);
                    DialogBuilder.getInstance().withItemList(getContext(), "请选择任务类型", types, new AdapterView
                            .OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 makes a record and position 1 a plan. All three rows are
                            // hidden first and only the needed ones shown again, so any other
                            // position leaves them hidden and taskTag unchanged.
                            tvclendar.setText(types[position]);
                            tvRecordType.setVisibility(View.GONE);
                            layoutPlan.setVisibility(View.GONE);
                            layoutAlert.setVisibility(View.GONE);
                            switch (position) {
                                case 0://记录
                                    taskTag = 2;
                                    childType = 1;
                                    tvRecordType.setVisibility(View.VISIBLE);
                                    break;
                                case 1://计划
                                    taskTag = 1;
                                    childType = 2;
                                    layoutPlan.setVisibility(View.VISIBLE);
                                    layoutAlert.setVisibility(View.VISIBLE);
                                    break;
                            }
                            refreshDisplay();
                            DialogBuilder.getInstance().dismiss();
                        }
                    }).show();
                    break;
                case R.id.calendar_alert_time_start:
                    dateTimePicker = new DateTimePicker(getActivity(), tvTimeStart.getText().toString().trim());
                    dateTimePicker.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            // A start earlier than now is rejected. A start later than the stop
                            // pulls the stop up to it and puts the alert 5 minutes before: start
                            // 10:30 with stop 10:00 gives stop 10:30 and alert 10:25. Otherwise
                            // the alert is left alone.
                            if (DateTimeUtils.parseMinuteToMillis(date) < System.currentTimeMillis()) {
                                showMsg(R.string.start_time_error);
                            } else {
                                tvTimeStart.setText(date);
                                if (DateTimeUtils.parseMinuteToMillis(date) > DateTimeUtils.parseMinuteToMillis
                                        (tvTimeStop.getText().toString().trim())) {
                                    tvTimeStop.setText(date);
                                    tvTimeAlert.setText(DateTimeUtils.formatDateTimeMinute(DateTimeUtils.parseMinuteToMillis
                                                    (date) - 5 * 60 * 1000));
                                }
                            }
                        }
                    });
                    break;

                case R.id.layout_add_record_type: //计划类型
                    presenter.showTimePicker(getContext(), 1, userType);
                    break;

                case R.id.layout_add_record_time_stop:
                    dateTimePicker = new DateTimePicker(getActivity(), tvTimeStop.getText().toString().trim());
                    dateTimePicker.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            // A stop earlier than the start is rejected; an equal stop is
                            // accepted.
                            if (DateTimeUtils.parseMinuteToMillis(date) < DateTimeUtils.parseMinuteToMillis
                                    (tvTimeStart.getText().toString().trim())) {
                                showMsg(R.string.end_time_error);
                            } else {
                                tvTimeStop.setText(date);
                            }
                        }
                    });
                    break;

                case R.id.layout_add_record_time_alert: //预警时间
                    dateTimePicker = new DateTimePicker(getActivity(), tvTimeAlert.getText().toString().trim());
                    dateTimePicker.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String date) {
                            // The alert is only checked against the current time, not against the
                            // start or stop.
                            if (DateTimeUtils.parseMinuteToMillis(date) < System.currentTimeMillis()) {
                                showMsg(R.string.alarm_time_notice_error);
                            } else {
                                tvTimeAlert.setText(date);
                            }
                        }
                    });
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            if (isAdded() && getActivity() != null) {
                CrashTool.saveOptionException(e, tag, "myOnclick(View v)", getContext());
            }
        }
    }

    /**
     * 照片选择项处理
     */
    private void handleAttachmentOption(int id) {
        switch (id) {
            case 0: //相机
                // The camera is used only when requestPermissions returns true; otherwise a toast
                // explains the missing permission. Request code 113 ties the photo to
                // onActivityResult.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, Manifest
                        .permission.CAMERA)) {
                    photoName = String.valueOf(System.currentTimeMillis());
                    takePhoto(filePopup.prepareOutputPath(photoName), 113);
                } else {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                }
                break;
            case 1: //选择文件
                // Request code 114 brings the chosen files back through onFragmentResult and on to
                // startApprovalFlow.
                presenter.openAttachmentList(getActivity(),attachmentAdapter.getData(),114);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 113, the camera launch, is handled here, using the popup that started it.
        if (requestCode == 113) filePopup.compressAndSendNew(attachmentAdapter.getData(), getHandler());
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Code 2010 looks up the name with a fixed type of 2, while 1000 uses the returned Type
        // extra. A returned "0" clears the contact and returns early, so the request-code handling
        // below is skipped.
        if (null != data && null != data.getExtras()) {
            if (resultCode == 2010) {
                contactsId = data.getExtras().getString("pShare");

                if (contactsId.equals("0")) {
                    contactsId = "";
                    tvPeople.setText("");
                    return;
                } else {
                    contactName = ContactDbManager.getInstance().findUserNameByKey(contactsId,2, 1);
                    tvPeople.setText(contactName);
                }

            } else if (resultCode == 1000) {
                contactsId = data.getExtras().getString("pShare");
                if ("0".equals(contactsId)) {
                    contactsId = "";
                    tvPeople.setText("");
                    return;
                } else {
                    contactName = ContactDbManager.getInstance().findUserNameByKey(contactsId, data.getExtras()
                            .getInt("Type"), 1);
                    tvPeople.setText(contactName);
                }
            }
        }
        // After contact handling, request -1 compresses through the popup, and 116 and 114 pass
        // the enclosure list or the grid list to startApprovalFlow. Request 17 goes to
        // EnclosureView, and any other code is ignored; data may be null on these paths.
        if (requestCode == -1) {
            filePopup.compressAndSendNew(attachmentAdapter.getData(), getHandler());
        } else if(requestCode != 17){
            switch (requestCode){

                case 116:
                    presenter.startApprovalFlow(getActivity(),mEnclosureView.getEnclosureList(), data,null == data ? null : data.getExtras(),requestCode,resultCode);
                    break;
                case 114:
                    presenter.startApprovalFlow(getActivity(),attachmentAdapter.getData(), data,null == data ? null : data.getExtras(),requestCode,resultCode);
                    break;
            }
        }else if (mEnclosureView != null) {
            mEnclosureView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void resultAttachment(boolean isCancel, List<AppRovalFlie> attachments) {
        // A cancelled selection leaves the grid untouched; otherwise the returned list is given to
        // the adapter.
        if(!isCancel){
            attachmentAdapter.setData3(attachments);
        }
    }

    @Override
    public void resultContactPeople(String name, String id) {
        // The id is stored as given, and a null or empty name is shown as "".
        this.contactsId = id;
        this.contactName = name;
        tvPeople.setText(AppStringUtils.isEmpty(name)?"":name);
    }

    @Override
    public void resultContactResource(String name, int recordType) {
        // sourceId always takes recordType, but userType follows only for 1 to 3. The chosen
        // contact is cleared because it belonged to the previous source.
        this.sourceId = recordType;
        switch (sourceId) {
            case 1:
                this.userType = 1;
                break;
            case 2:
                this.userType = 2;
                break;
            case 3:
                this.userType = 3;
                break;
            default:
                break;
        }
        tvPeopleType.setText(AppStringUtils.isEmpty(name)?"":name);

        tvPeople.setText("");
        contactsId = "";
        contactName = "";
    }

    @Override
    public void savaSuccess(int code,Bundle bundle) {
        // The code argument is ignored; the result always goes back with 2007 and the given
        // bundle.
        backActivity(2007,bundle);
    }

    @Override
    public void setPresenter(Object presenter) {
        // An object that is not a CalendarAddContract.View2 throws ClassCastException here.
        setContractView((CalendarAddContract.View2)presenter);
    }

    @Override
    public void setRecordType(int type,int childType, String name) {
        // childType is always updated. Type 1 writes the plan label and any other type the record
        // label, with a null or empty name shown as "".
        this.childType  = childType;
        if (type == 1){
            tvPlan.setText(AppStringUtils.isEmpty(name)?"":name);
        }else {
            tvRecordType.setText(AppStringUtils.isEmpty(name)?"":name);
        }
    }
}
