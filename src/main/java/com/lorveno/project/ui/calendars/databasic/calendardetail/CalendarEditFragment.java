/*
 * Lets the user view, edit or delete one calendar entry (a CalendarLabelBean passed in the
 * fragment arguments as "bean"). initData copies the bean's fields into this fragment's fields,
 * rebuilds its up-to-three attachments and calls applyCalendarType, fillViews and
 * updateTaskTypeViews, in that order, to set the widgets. Pickers and selection dialogs change the
 * fields and text views, and checkTimeRange re-checks the times after each picker. The toolbar
 * save button calls saveCalendar, which builds a new bean from the current widget text, writes it
 * through CalendarLabelManager and reschedules alarms. Attachment sizes and downloads are worked
 * out on background threads, which report back through message codes 265 and 266.
 */
package com.lorveno.project.ui.calendars.databasic.calendardetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.Multiselect.ContactsCompanyMultiselectActivity;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.adapter.EnclosureListAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.dial.contacts.AddContactPopupWindow;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AlarmCalendarUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class CalendarEditFragment extends BaseFragment
{
    private static String TAG = "CalendarListViewActivity";

    private TextView titleLabel;

    private EditText titleEdit, contentEdit;

    private TextView sourceTypeText, clientText, okText, cancelText, addContactsText;

    private TextView beginTimeText, stopTimeText, alertTimeText;

    private TextView participantsText, taskStyleText;

    private ImageView taskStyleIcon, sourceIcon, clientIcon, alertBeginIcon, alertStopIcon, alertAlertIcon;

    private ListView enclosureList;

    private TextView enclosureHint;

    private EnclosureListAdapter attachmentAdapter;

    private RelativeLayout taskTypeLayout, contactSourceLayout, targetClientLayout, participantsLayout, alertTimeCalendarLayout, calendarAlertTimeLayout, alertTimeStopLayout;

    /**
     * taskType is the task tag chosen in this screen: 1 is the reminder type, with an alert time,
     * and 2 is the plain type. oldTaskType keeps the bean's tag from load time, so saveCalendar
     * can tell when a reminder became a plain task.
     */
    private int taskType = 2, oldTaskType = 0;

    private CalendarLabelBean calendarBean;

    private String[] contactSourceNames;

    private RadioButton personalRadio, companyRadio;

    private Bundle arguments;

    private int position;

    private long beginTime, alertTime, stopTime;

    /**
     * contactSourceType uses the same codes as the source label in initData: 1 customer, 2
     * company, 3 personal and 4 other, with 4 as the default. originalTaskTag is the tag the bean
     * had when it was loaded; tags of 3 and above make the screen read-only.
     */
    private int contactSourceType = 4, originalTaskTag;

    private String content, title;

    private int userType;

    private AddContactPopupWindow contactsDialog;

    /**
     * This Handler is tied to the looper of the thread that builds the fragment. It lets
     * onFragmentResult push the looked-up clientName into clientText with message 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Only message 1 is handled here. It shows the name that onFragmentResult stored in
            // clientName just before sending the message.
            if (msg.what == 1)
            {
                clientText.setText(clientName);
            }
        }
    };

    /**
     * Request codes compared in onFragmentResult. The picker launched from target_client_ll passes
     * 2000 as a literal value.
     */
    private final int REQUEST_CLIENT = 1000;

    private final int REQUEST_COMPANY = 2000;

    private final int REQUEST_PERSONAL = 3000;

    /**
     * Opens the tapped attachment. A local path opens at once. A remote ("http" or "https") file
     * opens from the enclosure cache folder if a copy with the same file name is there. Otherwise,
     * after the user confirms, the file is downloaded on a worker thread.
     */
    AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            final AppRovalFlie file = (AppRovalFlie) attachmentAdapter.getItem(position);
            if (file.fliePath.startsWith("http"))
            {
                final String fileName = file.fliePath.substring(file.fliePath
                        .lastIndexOf("/") + 1, file.fliePath.length());
                if (FileAccessor.isFileExist(FileAccessor.ENCLOSURE_FILE + "/"
                        + fileName))
                {
                    KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.ENCLOSURE_FILE + "/"
                            + fileName));
                    return;
                }

                // Without a network connection nothing is downloaded and only a toast is shown.
                // With one, a dialog shows the size that addAttachment stored and offers download
                // or cancel.
                if (KeyboardUtils.isNetworkAvailable(getmActivity()))
                {
                    DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!",
                            "文件大小:" + file.getSize(), "下载", "取消"}, new ConfirmCallback()
                    {
                        @Override
                        public void onConfirm()
                        {

                            DialogBuilder.getInstance().withMessage(
                                    getContext(),
                                    getString(R.string.please_wait)).show();
                            DialogBuilder.getInstance().withMessage(
                                    getContext(),
                                    getString(R.string.please_wait)).show();
                            // The download runs off the UI thread. Its status code and the local
                            // path travel in message 266, and handleMessage opens the file only
                            // when the status is 0.
                            new Thread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    int state = FileAccessor.downLoadFile(
                                            file.fliePath,
                                            FileAccessor.ENCLOSURE_FILE,
                                            fileName);
                                    Message message = new Message();
                                    message.what = 266;
                                    message.arg1 = state;
                                    message.obj = FileAccessor.ENCLOSURE_FILE
                                            + "/" + fileName;
                                    getHandler().sendMessage(
                                            message);

                                }
                            }).start();
                            // This dismiss runs as soon as the thread has been started, not when
                            // the download ends. handleMessage for 266 checks isShowing before it
                            // dismisses again.
                            DialogBuilder.getInstance().dismiss();
                        }
                    }).show();

                } else
                {
                    ToastUtil.showDefaultToast(
                            "文件需要下载,请打开网络!");
                }
            } else
            {
                KeyboardUtils.openFile(getmActivity(),
                        new File(file.fliePath));
            }

        }
    };


    /**
     * Adds one attachment row, taking its size from the local file, the cached copy or a HEAD-less
     * connect to the URL. Empty paths and paths already in the list are dropped silently or with a
     * toast. Only image or document extensions are accepted, and the list is refreshed at the end.
     */
    private void addAttachment(final String path, final String displayName)
    {
        if (StringUtil.isEmpty(path))
            return;
        final AppRovalFlie attachment = new AppRovalFlie();
        attachment.fliePath = path;
        attachment.setDisplayName(displayName);
        File file;
        // A remote file that is not yet cached gets its size from the response's Content-Length on
        // a worker thread. The row is added to the list before that size arrives.
        if (path.startsWith("http"))
        {
            String filePath = attachment.fliePath.substring(attachment.fliePath
                    .lastIndexOf("/") + 1, attachment.fliePath.length());
            if (!FileAccessor.isFileExist(FileAccessor.ENCLOSURE_FILE + "/"
                    + filePath))
            {
                if (KeyboardUtils.isNetworkAvailable(getmActivity()))
                {
                    new Thread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            HttpURLConnection conn = null;
                            try
                            {
                                URL url = new URL(path);
                                conn = (HttpURLConnection) url
                                        .openConnection();
                                conn.connect();
                                // getContentLength returns -1 when the server sends no length, and
                                // that value is passed on to FormetFileSize unchanged.
                                int length = conn.getContentLength();
                                conn.disconnect();
                                attachment.setSize(FileAccessor
                                        .FormetFileSize(length));
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                            } finally
                            {
                                if (conn != null)
                                {
                                    conn.disconnect();
                                }
                            }
                            // Message 265 makes handleMessage call notifyDataSetChanged, so the
                            // row shows the size once it is known. The message is sent even when
                            // the request failed.
                            getHandler().sendEmptyMessage(265);
                        }
                    }).start();
                }
            } else
            {
                // When a cached copy exists, its length on disk is used as the size, with no
                // network access.
                file = new File(FileAccessor.ENCLOSURE_FILE + "/" + filePath);
                if (file.exists() && file.isFile())
                {

                    attachment.setSize(FileAccessor.FormetFileSize(file
                            .length()));
                }
            }
        } else
        {
            file = new File(path);
            if (file.exists() && file.isFile())
            {

                attachment.setSize(FileAccessor.FormetFileSize(file.length()));
            }
        }
        // A duplicate is a row with exactly the same path string. Such a path is rejected with a
        // toast and the list stays unchanged.
        if (attachmentAdapter.getData().size() != 0)
        {
            List<AppRovalFlie> atts = attachmentAdapter.getData();
            for (AppRovalFlie a : atts)
            {
                if (path.equals(a.fliePath))
                {
                    ToastUtil.showDefaultToast("请勿选择重复的文件!");
                    return;
                }
            }
        }
        // The extension is the text after the last "." and is upper-cased before it is compared.
        // For example, "notes.Docx" gives "DOCX", which is type 2. A path with no dot compares the
        // whole upper-cased path.
        String imageType = path.substring(path.lastIndexOf(".") + 1)
                .toUpperCase();
        // Type 1 marks an image (BMP, JPG, JPEG, PNG) and type 2 a document. Any other extension
        // is refused with a toast and never added.
        if (imageType.equals("BMP") || imageType.equals("JPG")
                || imageType.equals("JPEG") || imageType.equals("PNG"))
            attachment.setType(1);
        else if (imageType.equals("TXT") || imageType.equals("DOC")
                || imageType.equals("DOCX") || imageType.equals("XLS")
                || imageType.equals("XLSX") || imageType.equals("PPT")
                || imageType.equals("PPTX") || imageType.equals("PDF")
                || imageType.equals("XML") || imageType.equals("LOG"))
            attachment.setType(2);
        else
        {
            ToastUtil.showDefaultToast("请选择文档或者图片!");
            return;
        }
        attachmentAdapter.getData().add(attachment);
        // When the third attachment is added, the hint switches to the "capacity reached" text.
        // openFilePicker refuses to open at this count.
        if (attachmentAdapter.getData().size() == 3)
        {
            enclosureHint.setText(R.string.calendar_enclosure_cap);
        }
        attachmentAdapter.notifyDataSetChanged();
    }


    /**
     * targetCustomer is the key of the chosen target contact and is saved as the bean's
     * target_customer. clientName is its display name, waiting to be shown by handler message 1.
     */
    private String targetCustomer = "", clientName = "";

    /**
     * Called when the task type is picked. true means the reminder type: it shows the alert row
     * (unless the user type is personal) and pre-fills it. false clears the alert, the
     * participants and both share lists, and hides their rows.
     */
    private void setAlertVisible(boolean isShow)
    {
        if (isShow)
        {
            if (!(getUserTypePerosnal()))
            {
                alertTimeCalendarLayout.setVisibility(View.VISIBLE);
            }

            long taskBeginTime = 0;
            if (beginTimeText.toString() != null && !TextUtils.isEmpty(beginTimeText.getText().toString()))
            {
                // The default alert is five minutes before the begin time shown on screen. For
                // example, a begin of 14:00 gives an alert of 13:55. If the begin text is empty,
                // the alert text is left as it was.
                taskBeginTime = DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString());
                long alarmTime = taskBeginTime - 5 * 60 * 1000;
                alertTimeText.setText(DateTimeUtils.formatDateTimeMinute(alarmTime));
            }
        } else
        {
            // Leaving the reminder type also drops the participants, because companyShare and
            // personalShare are cleared. saveCalendar then skips them, since both are empty.
            alertTimeText.setText("");
            participantsText.setText("");
            companyShare = "";
            personalShare = "";
            participantsLayout.setVisibility(View.GONE);
            alertTimeCalendarLayout.setVisibility(View.GONE);
        }
    }

    public static CalendarEditFragment newInstance()
    {
        return new CalendarEditFragment();
    }

    /**
     * Opens the system chooser for any openable file with request code 1. The chosen file comes
     * back through onActivityResult to addAttachment. Nothing opens once three attachments are
     * listed, and a device with no picker fails quietly.
     */
    private void openFilePicker()
    {
        if (attachmentAdapter.getData().size() == 3)
        {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try
        {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
        } catch (ActivityNotFoundException ex)
        {
        }
    }

    /**
     * Runs after every time picker confirms. It reads the begin, stop and alert texts and checks
     * them: a begin earlier than now gets a toast, an alert at or after the begin is moved back,
     * and a stop at or before the begin is moved forward. An empty text counts as 0.
     */
    private void checkTimeRange()
    {
        long oldBeginTime = 0, oldStopTime = 0, oldAlarmTime = 0;
        // shownBeginTime is the begin value at entry. The later branches re-parse the begin text
        // and compare it with this value to choose between resetting the begin and adjusting the
        // other field.
        long shownBeginTime = DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString());
        if (!TextUtils.isEmpty(beginTimeText.getText().toString()))
        {
            oldBeginTime = DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString());
        }
        if (!TextUtils.isEmpty(stopTimeText.getText().toString()))
        {
            oldStopTime = DateTimeUtils.parseMinuteToMillis(stopTimeText.getText().toString());
        }
        if (!TextUtils.isEmpty(alertTimeText.getText().toString()))
        {
            oldAlarmTime = DateTimeUtils.parseMinuteToMillis(alertTimeText.getText().toString());
        }

        // An empty begin counts as 0 and so also triggers this toast. The begin text is then
        // written back in the same minute format.
        if (oldBeginTime < System.currentTimeMillis())
        {
            ToastUtil.showDefaultToast("开始时间不能小于当前时间");
            beginTimeText.setText(DateTimeUtils.formatDateTimeMinute(shownBeginTime));
        }
        // For task type 1, an alert at or after the begin time is pulled back to 5 minutes before
        // it. For example, a begin time of 10:30 gives an alert of 10:25.
        if (taskType == 1)
        {
            if (oldAlarmTime >= oldBeginTime)
            {
                // When the re-parsed begin still equals the value read at entry, the alert is
                // moved instead of the begin. This branch shows the alarm error toast and writes
                // begin minus five minutes into the alert.
                if (DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString()) != shownBeginTime)
                {
                    ToastUtil.showDefaultToast(getmActivity().getString(R.string.alarm_time_error));
                    beginTimeText.setText(DateTimeUtils.formatDateTimeMinute(shownBeginTime));
                } else
                {
                    ToastUtil.showDefaultToast(getmActivity().getString(R.string.alarm_time_error));
                    alertTimeText.setText(DateTimeUtils.formatDateTimeMinute(oldBeginTime - 5 * 60 * 1000));
                }
            }
        }
        // An empty stop text parses to nothing here and is left empty. No rule applies until a
        // stop time has been picked.
        if (oldStopTime == 0)
        { //如果结束时间为空
        } else if (oldStopTime <= oldBeginTime)
        {
            if (DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString()) != shownBeginTime)
            {
                ToastUtil.showDefaultToast(getmActivity().getString(R.string.end_time_error));
                beginTimeText.setText(DateTimeUtils.formatDateTimeMinute(shownBeginTime));
            } else
            {
                // A stop at or before the begin is pushed to ten minutes after it. For example,
                // begin 09:00 with stop 08:50 becomes stop 09:10.
                stopTimeText.setText(DateTimeUtils.formatDateTimeMinute(oldBeginTime + 10 * 60 * 1000));
            }
        }
    }

    /**
     * Copies the loaded fields into the widgets. It must run after initData has set title,
     * content, the shares, the times, userType and targetCustomer.
     */
    private void fillViews()
    {
        // Read-only entries (tag 3 or above) show at most 29 title characters plus "...". For
        // example, a 40-character title is shown as its first 29 characters followed by "...", 32
        // in all.
        if (calendarBean.task_tag >= 3 && title.length() > 29)
        {
            titleEdit.setText(title.subSequence(0, 29) + "...");
        } else
        {
            titleEdit.setText(title);
        }
        contentEdit.setText(content);
        if (!TextUtils.isEmpty(companyShare) || !TextUtils.isEmpty(personalShare))
        {
            participantsText.setText(ContactDbManager.getInstance().joinNames(companyShare, personalShare));
        }

        beginTimeText.setText(DateTimeUtils.formatDateTimeMinute(new Date(beginTime).getTime()));
        // A stop time of 0 means the entry has none, so the begin time is shown as the stop.
        if (stopTime == 0)
        {
            stopTimeText.setText(DateTimeUtils.formatDateTimeMinute(new Date(beginTime).getTime()));
        } else
        {
            stopTimeText.setText(DateTimeUtils.formatDateTimeMinute(new Date(stopTime).getTime()));
        }
        // The radios use userType 2 for personal and 1 for company. Any other value leaves both
        // unchecked.
        personalRadio.setChecked(userType == 2);
        companyRadio.setChecked(userType == 1);
        taskStyleText.setText(getText(originalTaskTag == 1 ? R.string.calendar_remind : R.string.calendar_remember));

        // The client name is looked up from the stored key together with the bean's userType and
        // operate id.
        clientText.setText(ContactDbManager.getInstance().findUserNameByKey(targetCustomer, calendarBean.userType, calendarBean.getOperateId()));

    }

    /**
     * The delete button (okText) is shown only for tags 1 and 2. Tag 1 also swaps the source and
     * client arrows for empty icons, and any other tag hides delete.
     */
    private void updateTaskTypeViews()
    {
        if (calendarBean == null)
        {
            return;
        }
        switch (calendarBean.task_tag)
        {
            case 1:
                okText.setVisibility(View.VISIBLE);

                sourceIcon.setImageResource(R.drawable.icon_dial_details_empty);
                clientIcon.setImageResource(R.drawable.icon_dial_details_empty);
                break;
            case 2:
                okText.setVisibility(View.VISIBLE);

                break;
            default:
                okText.setVisibility(View.GONE);
                break;
        }

    }

    private String companyShare = "", personalShare = "";

    /**
     * Sets which rows can be edited for a given type. 2 locks the contact source and client, 1
     * also shows the alert row with the stored alertTime, and 3 locks almost every row. Any other
     * value only resets the title label.
     */
    protected void applyCalendarType(int calendarType)
    {
        // The default label draws a red asterisk after the title to mark it as required. Type 3
        // drops the asterisk, because the title cannot be edited there.
        String titleDefult = "<font color=\"#000000\">标题</font><font color=\"#ff7662\">*</font>";
        switch (calendarType)
        {
            case 2:
                sourceIcon.setVisibility(View.GONE);
                clientIcon.setVisibility(View.GONE);
                sourceTypeText.setEnabled(false);
                targetClientLayout.setEnabled(false);
                contactSourceLayout.setEnabled(false);
                break;
            case 1:
                alertTimeCalendarLayout.setVisibility(View.VISIBLE);
                alertTimeText.setText(DateTimeUtils.formatDateTimeMinute(new Date(alertTime).getTime()));
                sourceTypeText.setEnabled(false);
                targetClientLayout.setEnabled(false);
                contactSourceLayout.setEnabled(false);
                break;
            // Type 3 is the read-only mode, used for tags of 3 and above and for position -2.
            // Arrow icons are hidden and every picker row is disabled, but contentEdit is left to
            // the caller.
            case 3:
                titleDefult = "<font color=\"#000000\">标题</font>";
                taskStyleIcon.setVisibility(View.GONE);
                sourceIcon.setVisibility(View.GONE);
                clientIcon.setVisibility(View.GONE);
                alertBeginIcon.setVisibility(View.GONE);
                alertStopIcon.setVisibility(View.GONE);
                alertAlertIcon.setVisibility(View.GONE);

                taskTypeLayout.setEnabled(false);
                contactSourceLayout.setEnabled(false);
                targetClientLayout.setEnabled(false);
                targetClientLayout.setClickable(false);
                titleEdit.setEnabled(false);
                participantsLayout.setEnabled(false);
                calendarAlertTimeLayout.setEnabled(false);
                alertTimeStopLayout.setEnabled(false);
                alertTimeCalendarLayout.setEnabled(false);
                break;

        }

        titleLabel.setText(Html.fromHtml(titleDefult));


    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.popwindow_add_calendar_label;
    }

    /**
     * Finds every widget, wires the row click listeners that do not depend on the bean and sets up
     * the attachment list. Bean-dependent listeners are added later in initData.
     */
    @Override
    protected void initView()
    {
        getmActivity().setTheme(android.R.style.Theme_Holo_Light);
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener()
        {
            @Override
            public void onRightClick()
            {
                // The screen closes only when saveCalendar returns true. A failed check has
                // already shown its own toast and keeps the user on the form.
                if (!saveCalendar())
                {
                } else
                {
                    ToastUtil.showDefaultToast(getString(R.string.save_success));
                    getmActivity().finish();
                }
            }
        });
        setTopTitle(R.string.calendar_edit);
        titleLabel = (TextView) findView(R.id.left_title_tv);
        titleLabel.setText(Html.fromHtml("<font color=\"#000000\">标题</font><font color=\"#ff7662\">*</font>"));
        taskTypeLayout = (RelativeLayout) findView(R.id.layout_add_calender_task_type);
        taskTypeLayout.setOnClickListener(this);

        contactSourceLayout = (RelativeLayout) findView(R.id.layout_target_contact_source);
        contactSourceLayout.setOnClickListener(this);
        sourceTypeText = (TextView) findView(R.id.tv_target_source_type);
        titleEdit = (EditText) findView(R.id.title_calendar_et);
        contentEdit = (EditText) findView(R.id.content_calendar_et);
        beginTimeText = (TextView) findView(R.id.alert_time_begin);
        stopTimeText = (TextView) findView(R.id.alert_time_stop);
        clientText = (TextView) findView(R.id.target_client_tv);
        cancelText = (TextView) findView(R.id.calendar_add_cancel);
        okText = (TextView) findView(R.id.calendar_add_ok);
        alertTimeText = (TextView) findView(R.id.alert_time_alert);
        participantsText = (TextView) findView(R.id.partictants_tv);
        addContactsText = (TextView) findView(R.id.calendar_add_contacts);

        personalRadio = (RadioButton) findView(R.id.user_style_personal_rb);
        companyRadio = (RadioButton) findView(R.id.user_style_company_rb);
        companyRadio.setVisibility(View.VISIBLE);

        taskStyleText = (TextView) findView(R.id.tv_task_style);
        participantsLayout = (RelativeLayout) findView(R.id.partictants_ll);

        alertTimeCalendarLayout = (RelativeLayout) findView(R.id.alert_time_calendar_ll);
        calendarAlertTimeLayout = (RelativeLayout) findView(R.id.calendar_alert_time_ll);
        alertTimeStopLayout = (RelativeLayout) findView(R.id.alert_time_stop_ll);
        targetClientLayout = (RelativeLayout) findView(R.id.target_client_ll);

        taskStyleIcon = (ImageView) findView(R.id.iv_task_style);
        sourceIcon = (ImageView) findView(R.id.iv_target_source_type);
        clientIcon = (ImageView) findView(R.id.target_client_iv);
        alertBeginIcon = (ImageView) findView(R.id.iv_alert_time_begin);
        alertStopIcon = (ImageView) findView(R.id.alert_time_stop_iv);
        alertAlertIcon = (ImageView) findView(R.id.iv_alert_time_alert);

        findView(R.id.content_calendar_enclosure_layout).setOnClickListener(this);
        attachmentAdapter = new EnclosureListAdapter(getmActivity());
        // The adapter gets the fragment's handler, so list events can reach handleMessage. Code
        // 264, for example, resets the hint to the "add attachment" text.
        attachmentAdapter.setHandler(getHandler());
        enclosureList = (ListView) findView(R.id.content_calendar_enclosure_list);
        enclosureHint = (TextView) findView(R.id.content_calendar_enclosure_text);
        enclosureList.setAdapter(attachmentAdapter);
        enclosureList.setOnItemClickListener(attachmentClickListener);
    }

    @Override
    protected void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 266 ends a download: arg1 0 opens the saved file at the path in obj, and any other
            // status shows a failure toast. 264 resets the attachment hint. 265 redraws the list
            // after a background size lookup.
            case 266:
                if (DialogBuilder.getInstance().isShowing())
                {
                    DialogBuilder.getInstance().dismiss();
                }
                if (msg.arg1 == 0)
                {
                    KeyboardUtils.openFile(getmActivity(), new File(
                            (String) msg.obj));
                } else
                {
                    ToastUtil.showDefaultToast("下载失败!");
                }

                break;
            case 264:
                enclosureHint
                        .setText(R.string.calendar_enclosure_add);
                break;
            case 265:
                attachmentAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * Loads the entry from the arguments. "position" -1 loads no bean, and -2 loads it into a
     * reminder-only view with no save button, no editing and one tap to close. Every other
     * position loads it for editing.
     */
    @Override
    protected void initData()
    {
        // For a personal user type the source label starts as personal. It is overwritten later
        // from the bean's userType.
        if (getUserTypePerosnal())
        {
            sourceTypeText.setText("个人");
        }
        contactSourceNames = new String[]{"个人", "其他"};
        // Without an attached activity nothing more is loaded, so the fields keep their defaults.
        if (getmActivity() == null)
        {
            return;
        }

        arguments = getArguments();
        position = arguments.getInt("position", -1);
        if (position != -1 && position != -2)
        {
            calendarBean = (CalendarLabelBean) arguments
                    .getSerializable("bean");
        } else if (position == -2)
        {
            calendarBean = (CalendarLabelBean) arguments
                    .getSerializable("bean");
            applyCalendarType(3);
            setMainTitleRightVisibility(false);
            contentEdit.setEnabled(false);
            setTopTitle(R.string.calendar_remind);
            findView(R.id.calendar_details).setVisibility(View.GONE);
            TextView tip = (TextView) findView(R.id.calendar_alarm);
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    getmActivity().finish();
                }
            });

        }
        // The bean's task_tag is copied into oldTaskType, originalTaskTag and taskType. Only
        // taskType changes later, when the user picks a type, so the other two keep the loaded
        // value for comparison.
        oldTaskType = calendarBean.task_tag;
        beginTime = calendarBean.begin_time;
        alertTime = calendarBean.alertTime;
        stopTime = calendarBean.stop_time;
        contactSourceType = calendarBean.userType;
        originalTaskTag = calendarBean.task_tag;
        taskType = calendarBean.task_tag;
        userType = calendarBean.userType;

        // Maps userType to the Chinese source label: 1 customer, 2 company, 3 personal, 4 other.
        // Any other value shows "unknown".
        sourceTypeText.setText(userType == 1 ? "客户"
                : (userType == 2 ? "公司" : (userType == 3 ? "个人" : (userType == 4 ? "其他" : "未知"))));
        content = calendarBean.content;
        title = calendarBean.getHiddenNumberTitle();
        if (!TextUtils.isEmpty(calendarBean.displayFile))
        {
            // displayFile holds the attachment display names joined by "|", the same way
            // saveCalendar writes them, in the order file1, file2, file3. A count other than 1, 2
            // or 3 adds no attachments.
            String[] displayFiles = calendarBean.displayFile.split("\\|");

            if (displayFiles.length == 1)
            {
                addAttachment(calendarBean.file1, displayFiles[0]);
            } else if (displayFiles.length == 2)
            {
                addAttachment(calendarBean.file1, displayFiles[0]);
                addAttachment(calendarBean.file2, displayFiles[1]);
            } else if (displayFiles.length == 3)
            {
                addAttachment(calendarBean.file1, displayFiles[0]);
                addAttachment(calendarBean.file2, displayFiles[1]);
                addAttachment(calendarBean.file3, displayFiles[2]);
            }


        }

        // The share strings are read before fillViews runs, because fillViews shows the
        // participants only when at least one of them is non-empty.
        personalShare = calendarBean.pshare;
        companyShare = calendarBean.cshare;
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
        calendarAlertTimeLayout.setOnClickListener(this);
        alertTimeStopLayout.setOnClickListener(this);
        alertTimeCalendarLayout.setOnClickListener(this);
        targetClientLayout.setOnClickListener(this);
        addContactsText.setOnClickListener(this);

        participantsLayout.setOnClickListener(this);
        targetCustomer = calendarBean.target_customer;


        // Tags of 3 and above are shown as reminders in read-only mode, with no cancel button. An
        // "other" entry with no target customer also offers a button to save the contact.
        if (originalTaskTag >= 3)
        {
            taskStyleText.setText(getText(R.string.calendar_remind));
            cancelText.setVisibility(View.GONE);
            if (calendarBean != null && calendarBean.userType == 4 && TextUtils.isEmpty(calendarBean.target_customer))
            {
                addContactsText.setVisibility(View.VISIBLE);
                addContactsText.setText(getString(R.string.save_contacts));
                sourceTypeText.setText("其他");
            }
            applyCalendarType(3);

        } else
        {
            applyCalendarType(originalTaskTag);
        }

        // An entry with a recording gets a toolbar action that plays it through
        // AudioLrcClickListener, using the bean's id, task tag and user type.
        if (!TextUtils.isEmpty(calendarBean.getRecord()))
        {
            setRightAction(R.drawable.user_info_recording_pre, new AudioLrcClickListener(getmActivity(), StringUtil.toInt(calendarBean.getId())
                    , calendarBean.getRecord(), calendarBean.getTask_tag(), calendarBean.getUserType()));
        }
        // fillViews runs after applyCalendarType, so the alert text for type 1 is already set.
        // updateTaskTypeViews then fixes the delete button and the icons from the bean's tag.
        fillViews();
        updateTaskTypeViews();

    }


    @Override
    @SuppressLint({"NewApi", "DefaultLocale"})
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is ignored. Other codes with RESULT_OK, such as code 1 from
        // openFilePicker, are turned into a file path and added.
        if (requestCode == 0)
        {
            return;
        }
        getmActivity();
        if (resultCode == Activity.RESULT_OK)
        {

            final Uri uri = data.getData();
            String realpathFromUri = BaseWebViewFragment.FilePathUtils.getFilePathFromUri(getmActivity(),
                    uri);
            // A picked file gets an empty display name. That name becomes its entry in the
            // "|"-joined displayFile on save.
            addAttachment(realpathFromUri, "");

        }
    }

    /**
     * Handles every row wired in initView and initData. The login-type-three branch returns early
     * and so skips super.onClick, while all other cases break and fall through to it.
     */
    @Override
    public void onClick(View v)
    {
        DialogBuilder dialogBuilder;
        DateTimePicker pickerBegin, pickerStop, pickerAlarm;
        String startTime;
        switch (v.getId())
        {
            case R.id.calendar_add_contacts:
                // The add-contact popup is built once and then reused. Before it is built, the
                // contact's name is set to element 1 of the parts that getCalendarTitle returns
                // for the bean's title.
                if (contactsDialog == null)
                {
                    calendarBean.userInfoBean.getVcard().setName(DBContentUtils.getCalendarTitle(calendarBean.getTitle())[1]);
                    contactsDialog = new AddContactPopupWindow(getmActivity(), calendarBean.userInfoBean, true);
                }
                contactsDialog.showAtLocation(contentEdit.getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.alert_time_calendar_ll:// 提醒时间
                KeyboardUtils.hideKeyboard(getmActivity(),
                        getmActivity().getCurrentFocus());
                long oldBeginTime = 0;
                // The alert picker opens at five minutes before the begin time while begin plus
                // five minutes is still in the future, and at the current time otherwise. For
                // example, begin 10:30 at 10:20 opens at 10:25, but at 10:40 it opens at now.
                if (!TextUtils.isEmpty(beginTimeText.getText()
                        .toString())
                        && DateTimeUtils
                        .parseMinuteToMillis(beginTimeText
                                .getText().toString()) + 5 * 60 * 1000 > System
                        .currentTimeMillis())
                {
                    oldBeginTime = DateTimeUtils
                            .parseMinuteToMillis(beginTimeText.getText()
                                    .toString()) - 5 * 60 * 1000;
                } else
                {
                    oldBeginTime = System.currentTimeMillis();
                }
                pickerAlarm = new DateTimePicker(
                        getmActivity(), DateTimeUtils.formatDateTimeMinute(oldBeginTime));
                pickerAlarm.showDialogWithConfirm(alertTimeText, new DateTimePicker.PickerConfirmCallback()
                {
                    @Override
                    public void onConfirm()
                    {
                        checkTimeRange();
                    }
                });

                break;
            case R.id.alert_time_stop_ll://结束时间
                KeyboardUtils.hideKeyboard(getmActivity(),
                        getmActivity().getCurrentFocus());
                // The stop picker needs a begin time; without one it shows a toast and opens
                // nothing. It opens at ten minutes after the begin time.
                startTime = beginTimeText.getText().toString();
                if (startTime == null || startTime.equals(""))
                {
                    ToastUtil.showDefaultToast(getString(R.string.start_time_null));
                    break;
                }
                long oldStopTime = DateTimeUtils
                        .parseMinuteToMillis(startTime) + 10 * 60 * 1000;
                if (oldStopTime == 0)
                {
                    oldStopTime = System.currentTimeMillis();

                }

                pickerStop = new DateTimePicker(
                        getmActivity(), DateTimeUtils.formatDateTimeMinute(oldStopTime));
                pickerStop
                        .showDialogWithConfirm(stopTimeText, new DateTimePicker.PickerConfirmCallback()
                        {
                            @Override
                            public void onConfirm()
                            {
                                checkTimeRange();
                            }
                        });
                break;
            case R.id.calendar_alert_time_ll:/**弹出提醒开始时间选择框*/
                KeyboardUtils.hideKeyboard(getmActivity(),
                        getmActivity().getCurrentFocus());
                startTime = beginTimeText.getText().toString();
                oldBeginTime = 0;
                if (startTime != null && !startTime.equals(""))
                {
                    oldBeginTime = DateTimeUtils.parseMinuteToMillis(startTime);
                } else
                {
                    oldBeginTime = System.currentTimeMillis();

                }
                // The begin picker opens at the text currently shown, which may be empty.
                // checkTimeRange runs after confirming.
                pickerBegin = new DateTimePicker(
                        getmActivity(), startTime);
                pickerBegin.showDialogWithConfirm(beginTimeText, new DateTimePicker.PickerConfirmCallback()
                {
                    @Override
                    public void onConfirm()
                    {
                        checkTimeRange();
                    }
                });
                break;
            case R.id.calendar_add_ok://删除日程
                // Deletes only after confirmation. On success it broadcasts the calendar-delete
                // notice keyed by the entry's begin time, reschedules alarm updates and closes the
                // screen; on failure it shows a toast.
                dialogBuilder = DialogBuilder.getInstance()
                        .withArrayItemsCallback(getmActivity(),
                                new String[]{getString(R.string.delete_calendar), ""},
                                new ConfirmCallback()
                                {
                                    @Override
                                    public void onConfirm()
                                    {
                                        boolean flag = CalendarLabelManager.getInstance().deleteLabel(calendarBean);
                                        if (flag)
                                        {
                                            ToastUtil.showDefaultToast(getmActivity(),
                                                    R.string.delete_success);
                                            Intent intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                                            intent.putExtra("alarmKey", calendarBean.getBegin_time());
                                            getmActivity().sendBroadcast(intent);
                                            UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
                                            getmActivity().finish();
                                        } else
                                        {
                                            ToastUtil.showDefaultToast(getmActivity(), R.string.delete_failure);
                                        }
                                    }
                                }
                        );
                dialogBuilder.show();
                break;
            case R.id.calendar_add_cancel:
                finish();

                break;

            case R.id.layout_target_contact_source:
                // For login type three the source is fixed to personal (3) and no dialog appears.
                if (AppSettings.getInstance(getContext().getApplicationContext()).isLoginTypeThree())
                {
                    //其他权限的业务员，目标联系人，直接写个人。
                    contactSourceType = 3;
                    return;
                } else
                {
                    contactSourceNames = new String[]{
                            getmActivity().getString(R.string.calendar_source_client),
                            getmActivity().getString(R.string.calendar_source_company),
                            getmActivity().getString(R.string.calendar_source_personal),
                            getmActivity().getString(R.string.calendar_other)
                    };

                    DialogBuilder dialog = DialogBuilder.getInstance().withItemList(
                            getmActivity(), getmActivity().getString(R.string.calendar_select_contact_source),
                            contactSourceNames, new AdapterView.OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                {
                                    // The chosen label is matched against the Chinese literals for
                                    // customer, company, personal and other. A label that matches
                                    // none of them leaves contactSourceType unchanged.
                                    switch (contactSourceNames[position])
                                    {
                                        case "客户":
                                            contactSourceType = 1;
                                            break;
                                        case "公司":
                                            contactSourceType = 2;
                                            break;
                                        case "个人":
                                            contactSourceType = 3;
                                            break;
                                        case "其他":
                                            contactSourceType = 4;
                                            break;
                                    }


                                    DialogBuilder.getInstance().dismiss();
                                }
                            }
                    );
                    dialog.show();
                }
                break;
            case R.id.partictants_ll:
                // The multiselect screen starts from the current personal and company shares. Its
                // result comes back to onFragmentResult under code 2009.
                Bundle bun1 = new Bundle();
                bun1.putString("pShare", personalShare);
                bun1.putString("cShare", companyShare);
                loadActivity(ContactsCompanyMultiselectActivity.class, bun1);
                break;
            case R.id.layout_add_calender_task_type:
                final String task_types[] = {
                        getString(R.string.calendar_remember),
                        getString(R.string.calendar_remind)
                };
                dialogBuilder = DialogBuilder.getInstance()
                        .withItemList(getmActivity(),
                                getString(R.string.calendar_select_task_type),
                                task_types, new AdapterView.OnItemClickListener()
                                {

                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                                    {
                                        // List index 0 is the "remember" item, mapped to tag 2,
                                        // and index 1 is the "remind" item, mapped to tag 1.
                                        // Picking remind shows and pre-fills the alert row.
                                        taskType = i == 0 ? 2 : 1;
                                        taskStyleText.setText(task_types[i]);
                                        setAlertVisible(taskType == 1);
                                        DialogBuilder.getInstance().dismiss();
                                    }
                                });
                dialogBuilder.show();
                break;

            case R.id.content_calendar_enclosure_layout:
                // 添加附件
                openFilePicker();
                break;
            case R.id.target_client_ll:
                Bundle targetBundle;
                Class targetClass;
                // Source 1 (customer) and 3 (personal) open the client radio picker, and 2
                // (company) opens the company one. Each gets the current key as "pShare" and the
                // source as "Type". Source 4 opens nothing.
                if (contactSourceType == 1)
                {
                    targetBundle = new Bundle();
                    targetBundle.putInt("Type", 1);
                    targetBundle.putString("pShare", targetCustomer);
                    targetClass = ContactsClientRadioActivity.class;
                } else if (contactSourceType == 2)
                {
                    targetBundle = new Bundle();
                    targetBundle.putInt("Type", 2);
                    targetBundle.putString("pShare", targetCustomer);
                    targetClass = ContactsCompanyRadioActivity.class;
                } else if (contactSourceType == 3)
                {
                    targetBundle = new Bundle();
                    targetBundle.putInt("Type", 3);
                    targetBundle.putString("pShare", targetCustomer);
                    targetClass = ContactsClientRadioActivity.class;
                } else
                {
                    break;
                }
                loadActivityForResult(targetClass, targetBundle, 2000);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    /**
     * Handles pickers that report back. Client results store the key and look up its name, then
     * message 1 shows that name. Participant results (2009) update both shares and the
     * participants text at once. Any other code changes nothing.
     */
    @Override
    public void onFragmentResult(Bundle bundle, int requestCode)
    {
        switch (requestCode)
        {
            case REQUEST_CLIENT:
                targetCustomer = bundle.getString("pShare");
                // The lookup uses the "Type" from the result, so customer and personal picks
                // resolve against their own contact kind.
                clientName = ContactDbManager.getInstance().findUserNameByKey(targetCustomer, bundle.getInt("Type"), 1);
                break;
            // Results under this code always resolve the name with type 2.
            case 2010:
                targetCustomer = bundle.getString("pShare");
                clientName = ContactDbManager.getInstance().findUserNameByKey(targetCustomer, 2, 1);
                break;
            case 2009:
                personalShare = bundle.getString("pShare");
                companyShare = bundle.getString("cShare");
                String names = ContactDbManager.getInstance().joinNames(companyShare, personalShare);
                participantsText.setText(names);
                return;
            default:
                return;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Builds a fresh bean from the form and updates the stored entry with the same id. It returns
     * false, after a toast, when the title is missing, when the begin time is missing for tags
     * below 3, or when a reminder has no alert.
     */
    private boolean saveCalendar()
    {
        CalendarLabelBean bean = new CalendarLabelBean();
        String title = titleEdit.getText().toString();
        if (TextUtils.isEmpty(title) || title == null)
        {
            Toast.makeText(getmActivity(), getString(R.string.please_input_title), Toast
                    .LENGTH_SHORT).show();// 请添加日程标题
            return false;
        }

        bean.setTitle(title);
        bean.content = contentEdit.getText().toString();
        long beginMillis = 0;
        long stopMillis;

        String beginTimeStr = beginTimeText.getText().toString();
        // Read-only entries keep their stored begin and stop times, because their time rows were
        // disabled and the text is not read back.
        if (calendarBean.task_tag >= 3)
        {
            beginMillis = calendarBean.begin_time;
            stopMillis = calendarBean.stop_time;
        } else
        {
            if (beginTimeStr == null || TextUtils.isEmpty(beginTimeStr))
            {
                Toast.makeText(getmActivity(), getString(R.string.start_time_null), Toast
                        .LENGTH_SHORT).show();//请选择任务开始时间
                return false;
            }
            beginMillis = DateTimeUtils.parseMinuteToMillis(beginTimeText.getText().toString());
            stopMillis = DateTimeUtils.parseMinuteToMillis(stopTimeText.getText().toString());
        }

        bean.begin_time = beginMillis;


        bean.stop_time = stopMillis;
        long alarmMillis = 0;
        // Only the reminder type requires an alert time. For the other types the alert text is
        // parsed as it stands, even when it is empty.
        if (taskType == 1 && TextUtils.isEmpty(alertTimeText.getText().toString()))
        {
            Toast.makeText(getmActivity(), getString(R.string.alert_time_null), Toast
                    .LENGTH_SHORT).show();  //请选择任务提醒时间!
            return false;
        } else
        {
            alarmMillis = DateTimeUtils.parseMinuteToMillis(alertTimeText.getText().toString());
        }

        bean.alertTime = alarmMillis;
        // A tag of 3 or above is kept as it was. Otherwise the type picked on this screen (1 or 2)
        // is saved.
        bean.task_tag = calendarBean.task_tag >= 3 ?
                calendarBean.task_tag : taskType;
        bean.userType = contactSourceType;
        bean.setRecord(calendarBean.getRecord());
        bean.target_customer = targetCustomer;
        bean.sysID = calendarBean.sysID;
        // The share lists are copied only when at least one is non-empty, so clearing them leaves
        // the new bean's share fields unset.
        if (!TextUtils.isEmpty(personalShare) || !TextUtils.isEmpty(companyShare))
        {
            bean.pshare = personalShare;
            bean.cshare = companyShare;
        }
        //附件赋值
        if (attachmentAdapter != null && attachmentAdapter.getData().size() > 0)
        {
            // Rows map in order to file1, file2 and file3, and their display names are joined with
            // "|". For example, names "a" and "b" give displayFile "a|b", which initData splits
            // back the same way.
            for (int i = 0; i < attachmentAdapter.getData().size(); i++)
            {
                switch (i)
                {
                    case 0:

                        bean.file1 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        bean.displayFile = attachmentAdapter.getItem(i).getDisplayName();
                        break;
                    case 1:
                        bean.file2 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        bean.displayFile = bean.displayFile + "|" + attachmentAdapter.getItem(i).getDisplayName();
                        break;
                    case 2:
                        bean.file3 = ((AppRovalFlie) attachmentAdapter.getItem(i)).fliePath;
                        bean.displayFile = bean.displayFile + "|" + attachmentAdapter.getItem(i).getDisplayName();
                        break;

                }

            }

        }
        // Copying the id makes updateLabelFields target the same stored entry.
        bean.id = calendarBean.id;
        CalendarLabelManager.getInstance().updateLabelFields(bean);
        // A reminder changed to a plain task with a non-empty sysID gets a delete broadcast keyed
        // by its original begin time, the same key the delete button uses.
        if (bean.task_tag == 2 && oldTaskType == 1 && !TextUtils.isEmpty(calendarBean.sysID))
        {
            Intent intent = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
            intent.putExtra("alarmKey", calendarBean.getBegin_time());
            getmActivity().sendBroadcast(intent);
        }
        // After every save, alarm updates are rescheduled, other listeners are notified by
        // broadcast and the app-wide alarms are synced.
        UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
        getmActivity().sendBroadcast(new Intent().setAction(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_OTHER));
        AlarmCalendarUtils.getInstance().syncAlarms(CIOApplication.getInstance());

        return true;
    }

}
