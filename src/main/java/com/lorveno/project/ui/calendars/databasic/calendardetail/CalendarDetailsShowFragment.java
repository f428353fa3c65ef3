/*
 * Shows a saved calendar entry (a plan or a record) for editing and hands the edited values to a
 * collaborator for confirmation and saving. initView reads two ints from the arguments, and
 * initData reads the CalendarLabelBean from them; bindCalendarData copies that bean into the views
 * and into the working fields contactsId, sourceType, childType and taskTag, then initTaskViews
 * sets visibility by task tag and loads pictures and enclosures. Taps go through myOnclick, which
 * opens date pickers directly or asks the object stored in presenter to show choosers. That object
 * reports back through the result and setRecordType callbacks, and activity results come in
 * through onActivityResult and onFragmentResult. The save action reads the views and working
 * fields at that moment into a map for presenter.showConfirmDialog, so it depends on presenter
 * being attached and a bean having been bound.
 */
package com.lorveno.project.ui.calendars.databasic.calendardetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.crach.CrashTool;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddContract;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.checking.wifi.CheckingWifiFragment;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CalendarAddContract.Presenter, but the collaborator it drives is the View2 held in
 * the presenter field.
 */
public class CalendarDetailsShowFragment extends BaseFragment implements CalendarAddContract.Presenter {
    /**
     * Passed to CrashTool as the source label when myOnclick catches an exception.
     */
    private final String tag = CheckingWifiFragment.class.getName();
    /**
     * Set through setPresenter or attachPresenter, and used by myOnclick, the save action and the
     * result handlers, so it must be attached before any of those run.
     */
    private CalendarAddContract.View2 presenter;
    /**
     * Bound widgets are package-private so the ViewBinder can assign them directly.
     */
    @BindView(R.id.et_add_record_content)
    EditText etContent;
    @BindView(R.id.tv_add_record_type)
    TextView tvRecordType;
    @BindView(R.id.target_client_tv)
    TextView tvPeople;
    @BindView(R.id.alert_time_begin)
    TextView tvTimeStart;
    @BindView(R.id.alert_time_stop)
    TextView tvTimeStop;
    @BindView(R.id.iv_target_source_type)
    ImageView ivArrrowContactResource;
    @BindView(R.id.gv_add_record_img)
    MyGridView gvImg;
    @BindView(R.id.et_add_record_title)
    EditText etTitle;
    @BindView(R.id.layout_add_record_type)
    RelativeLayout layoutPlan;
    @BindView(R.id.et_add_record_type)
    TextView tvPlan;
    @BindView(R.id.layout_add_record_time_alert)
    RelativeLayout layoutAlert;
    @BindView(R.id.tv_add_record_time_alert)
    TextView tvTimeAlert;
    @BindView(R.id.tv_target_source_type)
    TextView tvPeopleType;
    @BindView(R.id.checking_out_enclosure)
    EnclosureView mEnclosureView;

    /**
     * Filled only in initData; while it is null, nothing is bound and imageAdapter is never
     * created.
     */
    private CalendarLabelBean calendarLabel;
    private int taskTag = 2;                                        //提醒类型(1.计划2.记录)
    private int childType = 0;                                      //子类型
    private int sourceType = 1;                                     //联系人类型
    private String contactsId = "";                                 //关联联系人的ID
    private String contactName = "";                                //关联联系人的名称
    private final int firstLimit = 3;
    private final int secondLimit = 6;
    private ApprovalAddFileAdapter imageAdapter;                    //显示图片的适配器
    private List<AppRovalFlie> attachments = new ArrayList();
    /**
     * Created only when message 267 shows the picker; openCamera, onActivityResult and
     * onFragmentResult call methods on it, so they assume that menu has been shown.
     */
    private FilePickPopup bottomMenu;
    /**
     * A millisecond timestamp that is used as the name of the camera output file.
     */
    private String photoFileName;
    /**
     * Both stay -1 until initView() finds an arguments bundle. userType is later passed to
     * showTimePicker().
     */
    private int addType = -1;
    private int userType = -1;
    private String[] menuItems = null;
    private String[] extraItems = null;

    @Override
    protected void initView() {
        // When there is a bundle but a key is missing, Bundle.getInt gives 0, so the values stay
        // -1 only when there are no arguments at all.
        if (getArguments() != null) {
            addType = getArguments().getInt("add_type");
            userType = getArguments().getInt("user_type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_add_record;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Messages arrive on the handler that getHandler() returns, the same handler that
        // initTaskViews gives to the image adapter.
        switch (msg.what) {
            case 267://弹出拍照/选择文件菜单
                // onPhotoMenuClick expects id 0 for the photo entry and id 1 for the file entry,
                // which matches the order of this array.
                String[] items = new String[]{getString(R.string.tab_takephoto), getString(R.string.tab_select_file)};
                bottomMenu = new FilePickPopup(getContext());
                bottomMenu.addSelectOptions(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhotoMenuClick(v.getId());
                        // The popup is closed after every choice, whichever option was tapped.
                        bottomMenu.closePopup();
                    }
                }, items).showPopup(getRootView());
                break;
            case 115://新增一张图片
                // The new file comes in serialized under the key "file"; it is appended to the
                // adapter's own list, and the grid is then refreshed.
                AppRovalFlie flie = (AppRovalFlie) msg.getData().getSerializable("file");
                imageAdapter.getData().add(flie);
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 绑定presenter
     *
     * @param presenter
     */
    public void attachPresenter(CalendarAddContract.View2 presenter) {
        this.presenter = presenter;
    }

    /**
     * 对图片的点击事件进行操作
     *
     * @param id
     */
    private void onPhotoMenuClick(int id) {
        switch (id) {
            case 0://拍照
                // The camera opens only when requestPermissions returns true; otherwise the
                // permission hint is shown.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, "android.permission.CAMERA"))
                    openCamera();
                else
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                break;
            case 1://选择文件
                // Passes the adapter's current list together with request code 114, which
                // onFragmentResult routes to presenter.startApprovalFlow.
                presenter.openAttachmentList(getActivity(), imageAdapter.getData(), 114);
                break;
        }
    }

    /**
     * 绑定数据到Ui
     */
    private void bindCalendarData() {
        // A task_tag of 1 gives the plan-edit title, and any other tag gives the generic edit
        // title.
        setTopTitle(calendarLabel.getTask_tag() == 1 ? R.string.calendar_edit_plan : R.string.calendar_edit);
        // Whenever StringUtil.isEmpty reports the bean's value as empty, the field is set to ""
        // instead.
        etTitle.setText(StringUtil.isEmpty(calendarLabel.getHiddenNumberTitle()) ? "" : calendarLabel.getHiddenNumberTitle());
        etContent.setText(StringUtil.isEmpty(calendarLabel.getContent()) ? "" : calendarLabel.getContent());
        tvTimeStart.setText(DateTimeUtils.formatDateTimeMinute(calendarLabel.begin_time));
        tvTimeStop.setText(DateTimeUtils.formatDateTimeMinute(calendarLabel.stop_time));

        // target_customer is resolved to a stored user; if none is found, the contact and type
        // labels keep their layout text.
        UserInfoBean user = ContactDbManager.getInstance().findUserBySysOrId(calendarLabel.target_customer);
        if (user != null) {
            tvPeople.setText(StringUtil.isEmpty(user.getUserName()) ? "" : user.getUserName());
            String[] peopleTypes = getResources().getStringArray(R.array.type_people);
            // User types 1 to 3 map to indices 0 to 2 of type_people, so type 2 shows
            // peopleTypes[1]; any other type leaves tvPeopleType unchanged.
            switch (user.getType()) {
                case 1:
                    tvPeopleType.setText(peopleTypes[0]);
                    break;
                case 2:
                    tvPeopleType.setText(peopleTypes[1]);
                    break;
                case 3:
                    tvPeopleType.setText(peopleTypes[2]);
                    break;
            }
        }

        // These working fields are what the save map reads, so the values taken from the bean are
        // submitted unless the user changes them.
        contactsId = calendarLabel.target_customer;
        sourceType = calendarLabel.userType;
        childType = calendarLabel.type;
        taskTag = calendarLabel.task_tag;
        initTaskViews();
    }

    /**
     * 初始化视图中的一些可视化控件
     */
    private void initTaskViews() {
        // Plan entries (tag 1) show the plan and alert rows and hide the record type, record
        // entries (tag 2) only label the record type, and any other tag locks the title.
        switch (calendarLabel.task_tag) {
            case 1:
                layoutPlan.setVisibility(View.VISIBLE);
                tvRecordType.setVisibility(View.GONE);
                layoutAlert.setVisibility(View.VISIBLE);
                tvTimeAlert.setText(DateTimeUtils.formatDateTimeMinute(calendarLabel.alertTime));
                childType = calendarLabel.type;
                // Plan subtypes 1 to 4 each get a fixed label; any other subtype leaves tvPlan as
                // it was laid out.
                switch (calendarLabel.type) {
                    case 1:
                        tvPlan.setText("定时提醒");
                        break;
                    case 2:
                        tvPlan.setText("电话");
                        break;
                    case 3:
                        tvPlan.setText("短信");
                        break;
                    case 4:
                        tvPlan.setText("拜访");
                        break;
                }
                break;
            case 2:
                String[] noteType = getResources().getStringArray(R.array.type_note);
                // Record subtypes 1 and 2 map to type_note[0] and type_note[1]; any other subtype
                // leaves the label unchanged.
                switch (calendarLabel.type) {
                    case 1:
                        tvRecordType.setText(noteType[0]);
                        break;
                    case 2:
                        tvRecordType.setText(noteType[1]);
                        break;
                }
                break;
            default:
                // The recording action is added only when the bean has a recording; its id is
                // converted with StringUtil.toInt before it is passed on.
                if (!TextUtils.isEmpty(calendarLabel.getRecord())) {
                    setRightAction(R.drawable.user_info_recording_pre, new AudioLrcClickListener(
                            getmActivity(), StringUtil.toInt(calendarLabel.getId()), calendarLabel.getRecord(),
                            calendarLabel.getTask_tag(),calendarLabel.getUserType()));
                }
                etTitle.setEnabled(false);
                break;
        }

        // A new adapter is created on each bind, and everything that later reads imageAdapter
        // relies on this line having run.
        imageAdapter = new ApprovalAddFileAdapter(getContext(), getHandler(), true);
        imageAdapter.setActivity(getActivity());
        gvImg.setAdapter(imageAdapter);
        if (!StringUtil.isEmpty(calendarLabel.picture)) {
            // The anonymous TypeToken keeps the generic type, so Gson can turn the JSON array in
            // picture into a List<SubmitImageBean>. Only each entry's URL is kept, so a
            // two-element array adds two files to the grid.
            Type type = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            Gson gson = new Gson();
            List<SubmitImageBean> imageList = gson.fromJson(calendarLabel.picture, type);
            if (imageList != null && imageList.size() > 0) {
                for (SubmitImageBean image : imageList) {
                    AppRovalFlie flie = new AppRovalFlie();
                    flie.fliePath = image.getUrl();
                    imageAdapter.getData().add(flie);
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
        // Enclosures are bound and shown only when displayFile is non-empty.
        if (!TextUtils.isEmpty(calendarLabel.displayFile)) {
            mEnclosureView.bindCalendar(calendarLabel).showEnclosures();
        }
    }

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so the camera opens only when
        // external storage is available.
        if (Environment.getExternalStorageState().equals("mounted")) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("android.intent.extra.videoQuality", 1);
            photoFileName = String.valueOf(System.currentTimeMillis());
            // "output" is the MediaStore.EXTRA_OUTPUT key, so the camera writes the image to the
            // path built by prepareOutputPath from the timestamp name.
            intent.putExtra("output", Uri.fromFile(new File(bottomMenu.prepareOutputPath(photoFileName))));
            // The result comes back to onActivityResult with request code 113.
            startActivityForResult(intent, 113);
        } else {
            ToastUtil.showDefaultToast("内存卡不存在");
        }
    }

    @Override
    protected void initData() {
        // The save action collects the values from the views and the working fields at the moment
        // of the tap, so changes the user has made through the pickers and callbacks are included.
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Map<String, Object> map = new HashMap();
                map.put("title", etTitle.getText().toString().trim());
                map.put("content", etContent.getText().toString().trim());
                map.put("startTimeText", tvTimeStart.getText().toString().trim());
                map.put("endTimeText", tvTimeStop.getText().toString().trim());
                // The alert text is collected even for record entries, whose alert row may be
                // hidden; it then holds whatever text it already had.
                map.put("AlertTime", tvTimeAlert.getText().toString().trim());
                map.put("contactsId", contactsId);
                // The key "sourceId" carries sourceType, which is the contact category, not a
                // contact id.
                map.put("sourceId", sourceType);
                map.put("taskTag", taskTag);
                map.put("childType", childType);
                map.put("listAttachment", mEnclosureView.getEnclosureList());
                map.put("listImags", imageAdapter.getData());
                map.put("bean", calendarLabel);
                presenter.showConfirmDialog(getActivity(), map);
            }
        });
        mEnclosureView.setType("1,2,3");
        // Unlike initView(), this assumes an arguments bundle is present.
        calendarLabel = (CalendarLabelBean) getArguments().getSerializable("bean");
        // With no bean nothing gets bound, and imageAdapter stays null.
        if (calendarLabel == null) return;
        bindCalendarData();
    }

    @OnClick({R.id.layout_target_contact_source, //联系人对象
            R.id.Layout_add_record_contactor, //选择属于的联系人
            R.id.calendar_alert_time_start, //开始时间
            R.id.layout_add_record_time_stop, //结束时间
            R.id.layout_add_record_time_alert, //提醒时间
            R.id.layout_add_record_type, //计划类型
            R.id.tv_add_record_type, //记录类型
    })
    void myOnclick(View v) {
        // The soft keyboard is hidden before any picker or dialog opens.
        hideSoftKeyboardCommActivity();
        // An exception from any branch is reported to CrashTool only while the fragment is still
        // attached; it is not rethrown either way.
        try {
            DateTimePicker dialog;
            switch (v.getId()) {
                case R.id.layout_target_contact_source:
                    presenter.closeView(getContext());
                    break;
                case R.id.Layout_add_record_contactor:
                    // sourceType 1 and 3 open the client chooser and sourceType 2 opens the
                    // company chooser, with request codes 1, 2 and 3; the current contactsId is
                    // sent as "pShare". Any other value does nothing.
                    if (sourceType == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        bundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsClientRadioActivity.class, bundle, 1);
                    } else if (sourceType == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 2);
                        bundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsCompanyRadioActivity.class, bundle, 2);
                    } else if (sourceType == 3) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 3);
                        bundle.putString("pShare", contactsId);
                        loadActivityForResult(ContactsClientRadioActivity.class, bundle, 3);
                    }
                    break;
                case R.id.calendar_alert_time_start:
                    // Each picker opens at the time its label currently shows.
                    dialog = new DateTimePicker(getActivity(), tvTimeStart.getText().toString().trim());
                    dialog.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String selectTime) {
                            // A start in the past is rejected. If the new start is after the stop,
                            // the stop is moved to the start and the alert is set 300000 ms
                            // earlier; a start of 10:30 with a stop of 10:00 gives a stop of 10:30
                            // and an alert of 10:25.
                            if (DateTimeUtils.parseMinuteToMillis(selectTime) < System.currentTimeMillis()) {
                                showMsg(R.string.start_time_error);
                            } else {
                                tvTimeStart.setText(selectTime);
                                if (DateTimeUtils.parseMinuteToMillis(selectTime) > DateTimeUtils.parseMinuteToMillis(tvTimeStop.getText().toString().trim())) {
                                    tvTimeStop.setText(selectTime);
                                    tvTimeAlert.setText(DateTimeUtils.formatDateTimeMinute(DateTimeUtils.parseMinuteToMillis(selectTime) - 5 * 60 * 1000L));
                                }
                            }
                        }
                    });
                    break;
                case R.id.layout_add_record_time_stop:
                    dialog = new DateTimePicker(getActivity(), tvTimeStop.getText().toString().trim());
                    dialog.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String selectTime) {
                            // An end earlier than the start is rejected, but an end equal to the
                            // start is accepted.
                            if (DateTimeUtils.parseMinuteToMillis(selectTime) < DateTimeUtils.parseMinuteToMillis(tvTimeStart.getText().toString().trim())) {
                                showMsg(R.string.end_time_error);
                            } else
                                tvTimeStop.setText(selectTime);
                        }
                    });
                    break;
                case R.id.layout_add_record_time_alert:
                    dialog = new DateTimePicker(getActivity(), tvTimeAlert.getText().toString().trim());
                    dialog.showDialogWithDateListener(new DateTimePicker.DateSelectListener() {
                        @Override
                        public void onDateSelected(String selectTime) {
                            // An alert is rejected only if it is in the past; it is not compared
                            // with the start or the stop.
                            if (DateTimeUtils.parseMinuteToMillis(selectTime) < System.currentTimeMillis()) {
                                showMsg(R.string.alarm_time_notice_error);
                            } else
                                tvTimeAlert.setText(selectTime);
                        }
                    });
                    break;
                case R.id.tv_add_record_type:
                    // Passes 2 for the record-type picker here and 1 for the plan picker below,
                    // which is the taskTag that setRecordType later receives to choose its label.
                    presenter.showTimePicker(getContext(), 2, userType);
                    break;
                case R.id.layout_add_record_type:
                    presenter.showTimePicker(getContext(), 1, userType);
                    break;
            }
        } catch (Exception e) {
            if (isAdded() && getActivity() != null) {
                CrashTool.saveOptionException(e, tag, "myOnclick(View v)", getContext());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees the result first; only request 113, the camera capture, is handled
        // here, and resultCode is not checked.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 113) {
            bottomMenu.compressAndSendNew(imageAdapter.getData(), getHandler());
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // 17 的结果交给附件控件处理
        if (17 == requestCode) requestCode = 116;
        // A request code of -1 also starts image compression; this switch runs before the
        // resultCode switch below, so one result can be handled by both.
        switch (requestCode) {
            case -1:
                bottomMenu.compressAndSendNew(imageAdapter.getData(), getHandler());
                break;
            case 114:
                // The attachment result is passed on only when there is an Intent, together with
                // its extras.
                if (data != null)
                    presenter.startApprovalFlow(getActivity(), imageAdapter.getData(), data, data.getExtras(), requestCode, resultCode);
                break;
            case 116:
                if (mEnclosureView != null)
                    mEnclosureView.onEnclosureResult(requestCode, resultCode, data);
                break;
        }

        // The contact choosers report through resultCode, not requestCode: 1000 takes the type
        // from the extras, and 2010 always looks up type 2.
        if (null != data && data.getExtras() != null) {
            switch (resultCode) {
                case 1000:
                    contactsId = data.getExtras().getString("pShare");
                    // A "pShare" of "0" clears the contact and returns early, skipping the name
                    // lookup.
                    if ("0".equals(contactsId)) {
                        contactsId = "";
                        tvPeople.setText("");
                        return;
                    }
                    contactName = ContactDbManager.getInstance().findUserNameByKey(contactsId, data.getExtras().getInt("Type"), 1);
                    tvPeople.setText(contactName);
                    break;
                case 2010:
                    contactsId = data.getExtras().getString("pShare");
                    if (contactsId.equals("0")) {
                        contactsId = "";
                        tvPeople.setText("");
                        return;
                    }
                    contactName = ContactDbManager.getInstance().findUserNameByKey(contactsId, 2, 1);
                    tvPeople.setText(contactName);
                    break;
            }
        }
    }

    @Override
    public void getBundle(Bundle bundle) {

    }

    @Override
    public void resultAttachment(boolean remove, List<AppRovalFlie> list) {
        // The list is replaced only when remove is false; a removal result leaves the adapter
        // unchanged.
        if (!remove) imageAdapter.setData3(list);
    }

    @Override
    public void resultContactResource(String resource, int type) {
        // sourceType always takes the new type, but userType changes only for types 1 to 3.
        sourceType = type;
        switch (type) {
            case 1:
                userType = 1;
                break;
            case 2:
                userType = 2;
                break;
            case 3:
                userType = 3;
                break;
        }
        tvPeopleType.setText(StringUtil.isEmpty(resource) ? "" : resource);
        // Changing the contact category clears the chosen contact, so an old id is never saved
        // under a new category.
        tvPeople.setText("");
        contactsId = "";
        contactName = "";
    }

    @Override
    public void resultContactPeople(String people, String sourceID) {
        contactsId = sourceID;
        contactName = people;
        tvPeople.setText(StringUtil.isEmpty(people) ? "" : people);
    }

    @Override
    public void savaSuccess(int taskTag, Bundle bundle) {
        // Returns to the previous screen with result code 2007, carrying the bundle that the
        // presenter supplied.
        backActivity(2007, bundle);
    }

    @Override
    public void setRecordType(int taskTag, int childType, String recordType) {
        // Only childType is stored here; taskTag just picks which label to update (2 for the
        // record type, anything else for the plan), and the taskTag field is left unchanged.
        this.childType = childType;
        if (taskTag == 2) tvRecordType.setText(StringUtil.isEmpty(recordType) ? "" : recordType);
        else tvPlan.setText(StringUtil.isEmpty(recordType) ? "" : recordType);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Delegates to attachPresenter; an object that is not a View2 fails the cast.
        attachPresenter((CalendarAddContract.View2) presenter);
    }

    @Override
    public void initBundleData(String pShareStr, int pTypeInt) {

    }
}
