/*
 * Drives the add or edit calendar entry screen: it forwards bundle data and request codes to the
 * view, opens a system file chooser and turns picked files into attachment entries, and shows
 * contact-source and record-type pickers whose choices map to numeric codes. Both save entry
 * points set editMode, show a wait dialog and call saveCalendarFromMap. That method checks the
 * calendar permission and copies the form map into a CalendarLabelBean. It then either saves at
 * once or first uploads local images on an RxJava io thread. saveCalendarLabel inserts when
 * editMode is true and updates otherwise, and on success triggers upload, alarm rescheduling and a
 * broadcast, then finishes the activity.
 */
package com.lorveno.project.ui.calendars.databasic.calendaradd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.action.ApprovalFileHandler;
import com.lorveno.project.logic.action.ApprovalFileHelper;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.ui.contacts.info.view.BottomSelectDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AlarmCalendarUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calendar add presenter
 */

@SuppressWarnings({"unchecked", "unused", "WeakerAccess"})
public class CalendarAddPresenter implements CalendarAddContract.View2 {
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";
    private static String testAccountName = "test";
    private static String testAccountEmail = "test@gmail.com";
    private static String exchangeAccountType = "com.android.exchange";
    private static String testAccountLabel = "测试账户";
    private static long defaultTimeout = 10 * 1000L;

    // Builds the picture JSON stored on the bean in saveCalendarLabel from the attachment list.
    private ApprovalFileHandler model;
    // Collaborator that receives every UI callback (dismiss, resultAttachment,
    // resultContactPeople, setRecordType and others), although it is typed as the contract's
    // Presenter.
    private CalendarAddContract.Presenter view;
    private final int emptyValue = -1;
    private final int calendarRequestCode = 2003;
    // Set to true by showApprovalDialog and to false by showConfirmDialog just before saving, and
    // read in saveCalendarLabel to choose insert or update. It must therefore be set before
    // saveCalendarFromMap runs.
    private boolean editMode;
    private Bundle bundle;

    public CalendarAddPresenter(CalendarAddContract.Presenter view) {
        this.view = view;
        // Registers this object with the view so that the view can call back into it.
        this.view.setPresenter(this);
        model = new ApprovalFileHelper();
    }

    @Override
    public void subscribe() {

    }

    /**
     * Passes the stored bundle to the view
     */
    @Override
    public void refreshView() {
        view.getBundle(bundle);
    }

    @Override
    public void unSubscribe() {

    }

    /**
     * Passes the id from the bundle and the request code to the view
     *
     * @param openType   打开类型
     * @param bundle     传值
     * @param title      标题
     * @param reqeustCde 请求码
     */
    @Override
    public void openRecordPage(int openType, Bundle bundle, String title, int reqeustCde) {
        // A null bundle forwards nothing, so the view is not told the id or request code.
        if (bundle == null) {
            return;
        }
        String id = bundle.getString("id");
        int requestCode = reqeustCde;
        // openType 1, 2, 3, 4 or 7 forces request code 2 and openType 6 forces 1. Any other type
        // keeps the passed code, so openType 5 with reqeustCde 9 passes 9.
        switch (openType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
                requestCode = 2;
                break;
            case 6:
                requestCode = 1;
                break;
        }
        view.initBundleData(id, requestCode);
    }

    /**
     * Setup layout views
     *
     * @param layoutChoice 选择布局标识
     * @param layoutType   切换类型布局
     * @param layoutReminder   提醒布局
     * @param alertRemindTime 提醒时间
     */
    @Override
    public void setupLayoutViews(int layoutChoice, RelativeLayout layoutType,
                                 RelativeLayout layoutReminder,
                                 TextView alertRemindTime) {
        // Only layoutChoice 6 changes visibility. Every other value leaves the three views as they
        // are.
        switch (layoutChoice) {
            case 6:
                layoutType.setVisibility(View.VISIBLE);
                layoutReminder.setVisibility(View.VISIBLE);
                alertRemindTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens a file chooser for attachments
     *
     * @param activity   上下文
     * @param data       Data
     * @param requestCde 请求码
     */
    @Override
    public void openAttachmentList(Activity activity, List<AppRovalFlie> data, int requestCde) {
        // Code 116 is capped by PublicWay.num and code 114 by PublicWay.numImage. Once the list
        // has reached its cap, the chooser is not opened and no message is shown.
        if (116 == requestCde) {
            if (data.size() >= PublicWay.num) {
                return;
            }
        }
        if (114 == requestCde) {
            if (data.size() >= PublicWay.numImage) {
                return;
            }
        }
        // Any file type is offered, and CATEGORY_OPENABLE limits choices to content that can be
        // opened as a stream. requestCde comes back as the code startApprovalFlow switches on to
        // pick the list.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // If no app can handle the chooser, the exception is swallowed and nothing happens.
        try {
            activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCde);
        } catch (ActivityNotFoundException ex) {
            // No file picker available
        }
    }

    /**
     * Handles the results of the file chooser and the contact selection
     *
     * @param activity          当前目标页
     * @param data              请求Data
     * @param returanData       回传接收
     * @param bundle            bundle
     * @param chooseRequestCode 返回标识
     * @param returnCode        返回码
     */
    @Override
    public void startApprovalFlow(Activity activity, List<AppRovalFlie> data,
                                  Intent returanData, Bundle bundle,
                                  int chooseRequestCode, int returnCode) {
        // A null result intent returns before either switch, so contact results (2009, 2010, 1000)
        // are dropped as well.
        if (returanData == null) {
            return;
        }
        // The first switch adds the picked file, with isAddApp true for code 116 and false for
        // 114.
        switch (chooseRequestCode) {
            case 116:
                addPickedAttachment(true, activity, returanData, bundle, data);
                break;
            case 114:
                addPickedAttachment(false, activity, returanData, bundle, data);
                break;
        }
        // The second switch keys on the result code. Contact results read their keys from the
        // bundle parameter, not from the intent.
        switch (returnCode) {
            case Activity.RESULT_OK:
                // For RESULT_OK with request 116, the same file is passed again with isAddApp
                // false. If the first call already added it, the exact-path duplicate check in
                // addPickedAttachment rejects it with a toast.
                switch (chooseRequestCode) {
                    case 116:
                        addPickedAttachment(false, activity, returanData, bundle, data);
                        break;
                }
                break;
            case 2009:
                // Joins the names for the people and ids under "cShare" and "pShare", and reports
                // an empty id to the view.
                String crmId = bundle.getString("pShare");
                String crmPeople = bundle.getString("cShare");
                String crmContact = ContactDbManager.getInstance().joinNames(crmPeople, crmId);
                view.resultContactPeople(crmContact, "");
                break;
            case 2010:
                String id = bundle.getString("pShare");
                // An id of "0" means nobody was chosen, so the contact field is cleared.
                if (id.equals("0")) {
                    view.resultContactPeople("", "");
                    break;
                }
                // The name is looked up with a fixed type of 2 and flag 1, and the id is passed
                // back with it.
                String contact = ContactDbManager.getInstance().findUserNameByKey(id, 2, 1);
                view.resultContactPeople(contact, id);
                break;
            case 1000:
                String key = bundle.getString("pShare");
                // Same "0" clearing rule as above, but here the lookup type comes from the
                // bundle's "Type" value.
                if ("0".equals(key)) {
                    view.resultContactPeople("", "");
                    break;
                }
                int type = bundle.getInt("Type");
                String name = ContactDbManager.getInstance().findUserNameByKey(key, type, 1);
                view.resultContactPeople(name, key);
                break;
        }
    }

    /**
     * Shows a wait dialog and saves the calendar entry
     *
     * @param activity 上下文
     * @param map      map数据
     */
    @Override
    public void showApprovalDialog(Activity activity, Map map) {
        // true makes saveCalendarLabel insert a new label with operateId 1.
        editMode = true;
        // The dialog is closed through view.dismiss, either in saveCalendarLabel, on an upload
        // failure or at the end of saveCalendarFromMap.
        DialogBuilder.getInstance().withMessage(activity,
                activity.getString(R.string.please_wait)).show();

        saveCalendarFromMap(activity, map);
    }

    /**
     * Shows the contact source selection dialog
     *
     * @param context 上下文
     */
    @Override
    public void closeView(Context context) {
        // With login type three, no dialog is shown at all.
        if (AppSettings.getInstance(context.getApplicationContext()).isLoginTypeThree()) return;
        String[] resource;
        // The customer option is added as the middle entry only when CRM setting is allowed.
        // Otherwise the dialog offers two entries.
        if (!AppSettings.getInstance(context).isCanSetCrm()) {
            resource = new String[]{"公司", "个人"};
        } else {
            resource = new String[]{"公司", "客户", "个人"};
        }
        // Copied into a local that the anonymous listener can capture.
        String[] source = resource;
        DialogBuilder.getInstance().withItemList(context, context.getString(R.string.calendar_select_contact_source),
                resource, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                        // Company maps to 2, personal to 3 and customer to 1. Every label offered
                        // is covered, so the -1 default never reaches the view.
                        int difTye = -1;
                        switch (source[pos]) {
                            case "公司":
                                difTye = 2;
                                break;
                            case "个人":
                                difTye = 3;
                                break;
                            case "客户":
                                difTye = 1;
                                break;
                        }
                        // The qualified field access is needed because the listener's view
                        // parameter shadows the field.
                        CalendarAddPresenter.this.view.resultContactResource(source[pos], difTye);
                        DialogBuilder.getInstance().dismiss();
                    }
                }).show();
    }

    /**
     * Shows the record type options
     *
     * @param context 上下文
     * @param i       标识
     * @param recTtpe 类型
     */
    @Override
    public void showTimePicker(Context context, int i, int recTtpe) {
        String[] options;
        // With i equal to 1, recTtpe 2 or 3 selects type_plan_other and any other value selects
        // type_plan_client. Any i other than 1 uses type_note.
        if (i == 1) {
            switch (recTtpe) {
                case 2:
                case 3:
                    options = context.getResources().getStringArray(R.array.type_plan_other);
                    break;
                default:
                    options = context.getResources().getStringArray(R.array.type_plan_client);
            }

        } else {
            options = context.getResources().getStringArray(R.array.type_note);
        }
        final String[] op = options;
        final BottomSelectDialog dialog = new BottomSelectDialog(context);
        dialog.addTextOptions(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This relies on each option view's id equalling its index in op.
                String resourceType = op[view.getId()];
                int behaviorCondition = -1;
                // Visit maps to 4, phone and QQ/WeChat to 2, SMS to 3, and timed reminder and
                // plain note to 1. A label not listed here leaves -1.
                switch (resourceType) {
                    case "拜访":
                        behaviorCondition = 4;
                        break;
                    case "电话":
                        behaviorCondition = 2;
                        break;
                    case "QQ/微信":
                        behaviorCondition = 2;
                        break;
                    case "短信":
                        behaviorCondition = 3;
                        break;
                    case "定时提醒":
                        behaviorCondition = 1;
                        break;
                    case "普通记事":
                        behaviorCondition = 1;
                        break;
                }
                // i is passed back so that the view knows which record field the choice belongs
                // to.
                CalendarAddPresenter.this.view.setRecordType(i, behaviorCondition, op[view.getId()]);
                dialog.dismissDialog();
            }
        }, options);
    }

    @Override
    public void showConfirmDialog(Activity activity, Map map) {
        // false makes saveCalendarLabel update the existing label with operateId 2.
        editMode = false;
        DialogBuilder.getInstance().withMessage(activity,
                activity.getString(R.string.please_wait)).show();
        saveCalendarFromMap(activity, map);
    }

    /**
     * Adds a picked file to the attachment list
     *
     * @param isAddApp   图片标识
     * @param activity   上下文
     * @param returanData 返回码Data
     * @param bundle     bundle数据
     * @param data       图片list
     */
    private void addPickedAttachment(boolean isAddApp, Activity activity, Intent returanData,
                                     Bundle bundle, List<AppRovalFlie> data) {
        // A URI that cannot be resolved to a path is ignored without a message.
        String fliePath = BaseWebViewFragment.FilePathUtils.getFilePathFromUri(activity, returanData.getData());
        if (StringUtil.isEmpty(fliePath)) {
            return;
        }
        AppRovalFlie appRovalFlie = new AppRovalFlie();
        appRovalFlie.fliePath = fliePath;
        // The display name is the last segment after '/', so "/sdcard/a/b.pdf" gives "b.pdf".
        String fileNameCut[] = fliePath.split("/");
        appRovalFlie.setDisplayName(fileNameCut[fileNameCut.length - 1]);
        File cFile = new File(fliePath);
        // Size is set only for an existing regular file. Otherwise it stays unset.
        if (cFile.exists()) {
            if (cFile.isFile()) {
                appRovalFlie.setSize(FileAccessor.FormetFileSize(cFile.length()));
            }
        }
        // Duplicates are detected by exact path string, and the entry built above is then
        // discarded.
        if (data.size() != 0) {
            for (AppRovalFlie temp : data) {
                if (fliePath.equals(temp.fliePath)) {
                    ToastUtil.showDefaultToast("请勿选择重复的文件!");
                    return;
                }
            }
        }
        // The extension is the text after the last '.', upper-cased, so "x/photo.jpeg" gives
        // "JPEG" and type 1. A path without a dot yields the whole path, which falls to the
        // rejecting branch.
        String fileType = fliePath.substring(fliePath.lastIndexOf(".") + 1).toUpperCase();
        // Type 1 marks images and type 2 marks documents. Any other extension is rejected with a
        // toast and the list is left untouched.
        if (fileType.equals("BMP") || fileType.equals("JPG") || fileType.equals("JPEG") || fileType.equals("PNG")) {
            appRovalFlie.setType(1);
        } else if (fileType.equals("TXT") || fileType.equals("DOC") || fileType.equals("DOCX") || fileType.equals("XLS")
                || fileType.equals("XLSX") || fileType.equals("PPT") || fileType.equals("PPTX") || fileType.equals("PDF") || fileType.equals("XML") || fileType.equals("LOG")) {
            appRovalFlie.setType(2);
        } else {
            ToastUtil.showDefaultToast("请选择文档或者图片!");
            return;
        }
        // The caller's list is changed in place, and that same list is handed back to the view.
        data.add(appRovalFlie);
        view.resultAttachment(isAddApp, data);
    }

    /**
     * Save calendar label
     *
     * @param activity 上下文
     * @param bean     js数据(Bean)
     */
    private void saveCalendarLabel(Activity activity, Map map, CalendarLabelBean bean, List<AppRovalFlie> data) {
        // data is null when saveCalendarFromMap found no images, otherwise it is the uploaded
        // image list.
        bean.picture = model.buildFileListJson(data);
        boolean result = false;
        // editMode true inserts with operateId 1. false updates with operateId 2.
        if (editMode) {
            bean.setOperateId(1);
            result = CalendarLabelManager.getInstance().insertLabel(bean);
        } else {
            bean.setOperateId(2);
            result = CalendarLabelManager.getInstance().updateLabelFields(bean);
        }

        // The dialog is dismissed before the result check, so it closes on failure too. A failed
        // save shows no toast and leaves the activity open.
        view.dismiss();
        if (result) {
            ToastUtil.showDefaultToast(activity.getString(R.string.add_calendar_success));
            NetworkUtil.uploadRecording(activity);
            UpdateAlarmScheduler.scheduleUpdateAlarm(activity);
            activity.sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
            view.savaSuccess(2007, new Bundle());
            AlarmCalendarUtils.getInstance().syncAlarms(CIOApplication.getInstance());
            // Finishing comes last, after the broadcast, the view callback and the alarm sync have
            // run.
            activity.finish();
        }
    }

    /**
     * Save calendar from map
     *
     * @param activity 上下文
     * @param map      Map数据集
     */
    private void saveCalendarFromMap(final Activity activity, Map map) {
        // When the permission request reports false, a hint toast is shown and control falls
        // through to the final dismiss.
        if (!PermissionUtils.requestPermissions(activity, 352321537, new String[]{"android.permission.WRITE_CALENDAR"})) {
            ToastUtil.showDefaultToast(activity, R.string.hint_permission_calendar);
        } else {
            // The map must hold these keys. sourceId, taskTag and childType are unboxed to int, so
            // they must be present as Integers.
            String title = (String) map.get("title");
            String content = (String) map.get("content");
            String start = (String) map.get("startTimeText");
            String end = (String) map.get("endTimeText");
            String remindal = (String) map.get("AlertTime");
            String people = (String) map.get("contactsId");
            int resourecType = (int) map.get("sourceId");
            int schdType = (int) map.get("taskTag");
            int recordType = (int) map.get("childType");
            try {
                // At least one of title or content must be non-empty. Otherwise a prompt toast is
                // shown.
                if (!StringUtil.isEmpty(content) || !StringUtil.isEmpty(title)) {
                    // Time text must match "yyyy-MM-dd HH:mm". Text that does not match throws a
                    // ParseException, which is handled below.
                    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    // An empty time string becomes 0 milliseconds, which toSeconds then converts
                    // for the bean.
                    final long beginTime = TextUtils.isEmpty(start) ? 0L : dateFormat.parse(start).getTime();
                    final long endTime = TextUtils.isEmpty(end) ? 0L : dateFormat.parse(end).getTime();
                    final long remindalTime = TextUtils.isEmpty(remindal) ? 0L : dateFormat.parse(remindal).getTime();
                    // A bean supplied under "bean" is reused and overwritten, and a new one is
                    // created when none is given.
                    final CalendarLabelBean bean = (CalendarLabelBean) map.get("bean") == null ? new CalendarLabelBean()
                            : (CalendarLabelBean) map.get("bean");
                    bean.setTitle(StringUtil.isEmpty(title) ? "" : title);
                    bean.content = StringUtil.isEmpty(content) ? "" : content;
                    bean.begin_time = DateTimeUtils.toSeconds(beginTime);
                    bean.stop_time = DateTimeUtils.toSeconds(endTime);
                    bean.alertTime = DateTimeUtils.toSeconds(remindalTime);
                    bean.task_tag = schdType;
                    bean.type = recordType;
                    if (!StringUtil.isEmpty(people) && people.startsWith("000")) {
                        bean.isServerId = false;
                        // Only the leading "000" is removed, so "000123" becomes "123" and
                        // "0001000" becomes "1000". A leading "000" also marks the target as not a
                        // server id.
                        bean.target_customer = people.substring(3);
                    } else {
                        // Any other value, including null, is stored as given and isServerId is
                        // not touched.
                        bean.target_customer = people;
                    }
                    bean.userType = resourecType;
                    List<AppRovalFlie> listAttachemnt;
                    // Only the first three attachments fill file1 to file3. displayFile joins
                    // their names with "|", so "/a/x.doc" and "/b/y.pdf" give "x.doc|y.pdf".
                    // Entries beyond three are not stored in these fields.
                    if (map.get("listAttachment") != null) {
                        listAttachemnt = (List<AppRovalFlie>) map.get("listAttachment");
                        if (listAttachemnt.size() > 0) {
                            for (int i = 0; i < listAttachemnt.size(); i++) {
                                switch (i) {
                                    case 0:
                                        bean.file1 = listAttachemnt.get(i).fliePath;
                                        bean.displayFile = listAttachemnt.get(i).fliePath
                                                .substring(listAttachemnt.get(i).fliePath.lastIndexOf("/") + 1, listAttachemnt.get(i).fliePath.length());
                                        break;
                                    case 1:
                                        bean.file2 = listAttachemnt.get(i).fliePath;
                                        bean.displayFile += "|" + listAttachemnt.get(i).fliePath
                                                .substring(listAttachemnt.get(i).fliePath.lastIndexOf("/") + 1, listAttachemnt.get(i).fliePath.length());
                                        break;
                                    case 2:
                                        bean.file3 = listAttachemnt.get(i).fliePath;
                                        bean.displayFile += "|" + listAttachemnt.get(i).fliePath
                                                .substring(listAttachemnt.get(i).fliePath.lastIndexOf("/") + 1, listAttachemnt.get(i).fliePath.length());
                                        break;
                                }
                            }
                        }
                    }
                    // "listImags" must be non-null. A non-empty list goes to the asynchronous
                    // upload, and an empty one saves at once with no picture data.
                    List<AppRovalFlie> listImags = (List<AppRovalFlie>) map.get("listImags");
                    if (listImags.size() > 0) {
                        uploadImagesAndSave(activity, map, bean, listImags);
                    } else saveCalendarLabel(activity, map, bean, null);
                    // The wait dialog is dismissed once saving has finished
                    return;
                } else
                    ToastUtil.showDefaultToast(activity.getString(R.string.please_input_notice));
            } catch (ParseException e) {
                // After the stack trace, execution reaches the final dismiss, so the wait dialog
                // still closes.
                e.printStackTrace();
            }
        }
        // Reached on permission denial, when title and content are both empty, or on a parse
        // failure.
        view.dismiss();
    }

    /**
     * Upload images and save
     *
     * @param activity  上下文
     * @param map       Map数据集
     * @param bean      JS数据(bean)
     * @param listImags 关联图片
     */
    private void uploadImagesAndSave(final Activity activity, final Map map,
                                     final CalendarLabelBean bean, final List<AppRovalFlie> listImags) {
        try {
            // Emits the image list once, after every local image has been tried.
            Flowable.create(new FlowableOnSubscribe<List<AppRovalFlie>>() {
                @Override
                public void subscribe(final FlowableEmitter<List<AppRovalFlie>> e) throws Exception {
                    String path = "";
                    List<AppRovalFlie> list = listImags;
                    for (int i = 0; i < list.size(); i++) {
                        // A path containing "http" counts as already uploaded and is skipped.
                        // Others are uploaded with their index, and a non-empty returned path
                        // replaces fliePath in place. An empty result keeps the local path.
                        if (!list.get(i).fliePath.contains("http")) {
                            path = OssUploader.getInstance().uploadAttendancePicture(activity, list.get(i).fliePath, i);
                            if (!StringUtil.isEmpty(path)) {
                                list.get(i).fliePath = path;
                            }
                        }
                    }
                    // The same list object is emitted, carrying the paths rewritten above.
                    e.onNext(listImags);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<List<AppRovalFlie>>() {
                        @Override
                        public void accept(final List<AppRovalFlie> s) throws Exception {
                            // The emitted list is the caller's non-empty listImags, so this branch
                            // saves with the updated paths.
                            if (s.size() > 0) {
                                saveCalendarLabel(activity, map, bean, s);
                            } else {
                                view.dismiss();
                                ToastUtil.showDefaultToast("上传文件失败,请重新提交");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error during upload closes the dialog and asks the user to
                            // resubmit.
                            view.dismiss();
                            ToastUtil.showDefaultToast("上传文件失败,请重新提交");
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions raised while building or subscribing the chain, and only closes
            // the dialog.
            view.dismiss();
        }
    }
}
