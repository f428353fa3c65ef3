/*
 * Fills a list with CalendarLabelBean records shown as two kinds of row: a date header when
 * floatEnable is true and a detail row when it is false. getView picks the layout from
 * getItemViewType, reuses the holder kept in the row's tag, and passes detail rows to
 * bindTitleItem. That method sets the label, icon and note text from userType and then task_tag,
 * and shows the recording icon when the record's file looks playable. It then turns the picture
 * JSON into an image grid and fills the attachment view. Only header rows are reported as
 * selectable.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.action.ApprovalFileHandler;
import com.lorveno.project.logic.action.ApprovalFileHelper;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.ui.contacts.info.view.SectionListView;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClientRecordAdapter2 extends SelectableAdapter {
    private final int bgColor = R.color.background_title;
    /**
     * Held by reference, not copied. It may be null: getCount then returns 0, so no position is
     * asked for, while the other lookups index the list directly and need it non-null.
     */
    protected List<CalendarLabelBean> records = null;
    protected Context context = null;
    private final float textSize = 14f;
    private final int textColor = R.color.gray_828282;
    private ApprovalFileHandler recordStore = null;
    private SectionListView sectionList;

    public ClientRecordAdapter2(Context context, List<CalendarLabelBean> list, SectionListView sectionListView) {
        this.context = context;
        this.records = list;
        this.sectionList = sectionListView;
        recordStore = new ApprovalFileHelper(this.context);
    }

    /**
     * Label for detail rows of any userType other than 0, 7 and 12. Tags 3, 9, 10, 31 and 32 share
     * a label, as do 5 and 33, and 6 and 34. Any tag without a case, such as 36, falls back to
     * getHiddenNumberTitle().
     */
    private String getTagText(CalendarLabelBean calendarLabelBean) {
        switch (calendarLabelBean.task_tag) {
            case 1:
                return "添加计划";
            case 2:
                return "添加记事";
            case 3:
            case 9:
            case 10:
            case 31:
            case 32:
                return "去电已接";
            case 4:
                return "去电未接";
            case 5:
            case 33:
                return "来电已接";
            case 6:
            case 34:
                return "来电未接";
            default:
                return calendarLabelBean.getHiddenNumberTitle();
        }
    }

    /**
     * Views whose visibility differs by record are reset first, because the holder comes from a
     * recycled row and would otherwise keep the previous record's state. The userType switch then
     * sets the label, the icon and a content string, which goes to noteView for every branch.
     * Images and attachments are handled after the switch.
     */
    private void bindTitleItem(RecordTitleHolder recordTitleHolder, CalendarLabelBean calendarLabelBean) {
        String content = "";
        recordTitleHolder.timeView.setText(DateTimeUtils.formatHourMinuteFromMillis(calendarLabelBean.begin_time));
        recordTitleHolder.tagIcon.setImageResource(getTagIcon(calendarLabelBean.task_tag));
        recordTitleHolder.recordingIcon.setVisibility(View.GONE);
        recordTitleHolder.noteView.setVisibility(View.VISIBLE);
        recordTitleHolder.contentView.setVisibility(View.GONE);
        recordTitleHolder.addressView.setVisibility(View.GONE);
        switch (calendarLabelBean.userType) {
            case 0:
                content = calendarLabelBean.content;
                // Tag 5 keeps the raw content field. Tag 6 shows the address line, and content
                // prefers outContent, then getContent(), else empty. The note is hidden when
                // getContent() is empty, even if outContent then fills content.
                if (calendarLabelBean.task_tag == 5) {
                    content = calendarLabelBean.content;
                } else if (calendarLabelBean.task_tag == 6) {
                    if (StringUtil.isEmpty(calendarLabelBean.getContent()))
                        recordTitleHolder.noteView.setVisibility(View.GONE);
                    recordTitleHolder.addressView.setVisibility(View.VISIBLE);
                    recordTitleHolder.addressView.setText(calendarLabelBean.outaddress);
                    if (!StringUtil.isEmpty(calendarLabelBean.outContent)) {
                        content = calendarLabelBean.outContent;
                    } else if (!StringUtil.isEmpty(calendarLabelBean.getContent())) {
                        content = calendarLabelBean.getContent();
                    } else {
                        content = "";
                    }
                }
                recordTitleHolder.tagView.setText(calendarLabelBean.getHiddenNumberTitle());
                recordTitleHolder.tagIcon.setImageResource(getTagIcon(calendarLabelBean.task_tag));
                break;
            // SMS rows get a fixed label, a fixed text, the SMS icon and a hidden note.
            case 12://短信任务
                recordTitleHolder.tagView.setText("短信记录");
                content = "发短信";
                recordTitleHolder.tagIcon.setImageResource(R.drawable.record_calendar_sms);
                recordTitleHolder.noteView.setVisibility(View.GONE);
                break;
            // Same address and text rules as tag 6 under userType 0, but keyed on userType alone.
            // When outContent and getContent() are both empty, content keeps its initial empty
            // string.
            case 7:
                if (StringUtil.isEmpty(calendarLabelBean.getContent()))
                    recordTitleHolder.noteView.setVisibility(View.GONE);
                recordTitleHolder.addressView.setVisibility(View.VISIBLE);
                recordTitleHolder.addressView.setText(calendarLabelBean.outaddress);
                if (!StringUtil.isEmpty(calendarLabelBean.outContent)) {
                    content = calendarLabelBean.outContent;
                } else if (!StringUtil.isEmpty(calendarLabelBean.getContent())) {
                    content = calendarLabelBean.getContent();
                }
                recordTitleHolder.tagView.setText(calendarLabelBean.getHiddenNumberTitle());
                recordTitleHolder.tagIcon.setImageResource(getTagIcon(calendarLabelBean.task_tag));
                break;
            default:
                recordTitleHolder.tagView.setText(getTagText(calendarLabelBean));
                recordTitleHolder.tagIcon.setImageResource(getRecordIcon(calendarLabelBean.task_tag));
                // Tags 1 and 2 go to the else branch and show the title, or the content when the
                // title is empty. Tags of 3 and above show a duration. Missed calls 4 and 6, and
                // records with stop_time 0, show a zero time. Otherwise the seconds between
                // begin_time and stop_time go to formatDuration; for example, a stop 65 seconds
                // after the begin gives 65.
                if (calendarLabelBean.task_tag >= 3) {
                    if (calendarLabelBean.task_tag != 4 &&
                            calendarLabelBean.task_tag != 6 &&
                            calendarLabelBean.stop_time != 0) {
                        if (calendarLabelBean.stop_time != 0) {
                            recordTitleHolder.recordingIcon.setVisibility(View.GONE);
                            content = context.getString(R.string.time_long) + " " + DateTimeUtils.formatDuration((int) (DateTimeUtils.toSeconds(calendarLabelBean.stop_time) - DateTimeUtils.toSeconds(calendarLabelBean.begin_time)));
                        }
                    } else {
                        content = context.getString(R.string.time_long) + " 00:00";
                    }
                    // The remark comes from getAlBena() only for tag 36 and only when that object
                    // exists. Otherwise any non-empty content is shown in the separate content
                    // line.
                    if (calendarLabelBean.task_tag == 36 && calendarLabelBean.getAlBena() != null) {
                        recordTitleHolder.contentView.setVisibility(View.VISIBLE);
                        recordTitleHolder.contentView.setText(calendarLabelBean.getAlBena().getRemark());
                    } else if (!StringUtil.isEmpty(calendarLabelBean.getContent())) {
                        recordTitleHolder.contentView.setVisibility(View.VISIBLE);
                        recordTitleHolder.contentView.setText(calendarLabelBean.getContent());
                    }
                } else {
                    recordTitleHolder.recordingIcon.setVisibility(View.GONE);
                    if (StringUtil.isEmpty(calendarLabelBean.getHiddenNumberTitle())) {
                        if (StringUtil.isEmpty(calendarLabelBean.getContent())) {
                            content = "";
                        } else {
                            content = calendarLabelBean.getContent();
                        }
                    } else {
                        content = calendarLabelBean.getHiddenNumberTitle();
                    }
                }

                // Decided after the branches above, so this is the final visibility. The click
                // listener is attached either way and carries the record id (parsed with
                // StringUtil.toInt), the record path, the tag and the userType.
                recordTitleHolder.recordingIcon.setVisibility(hasPlayableFile(calendarLabelBean.getRecord()) ? View.VISIBLE : View.GONE);
                recordTitleHolder.recordingIcon.setOnClickListener(new AudioLrcClickListener(context,
                        StringUtil.toInt(calendarLabelBean.getId()),
                        calendarLabelBean.getRecord(),
                        calendarLabelBean.getTask_tag(),
                        calendarLabelBean.getUserType()));
                recordTitleHolder.noteView.setVisibility(View.VISIBLE);

                break;
        }
        recordTitleHolder.noteView.setText(content);
        // picture holds a JSON array of SubmitImageBean, and each url becomes the path of an
        // AppRovalFlie shown by ApprovalFileAdapter. An empty picture, an empty array, or any
        // exception while parsing or binding hides the grid.
        if (!StringUtil.isEmpty(calendarLabelBean.picture)) {
            try {
                Type listType = new TypeToken<List<SubmitImageBean>>() {
                }.getType();
                recordTitleHolder.imageGrid.setVisibility(View.VISIBLE);
                List<SubmitImageBean> list = new Gson().fromJson(calendarLabelBean.picture, listType);
                if (list.size() > 0) {
                    List<AppRovalFlie> appRovalFlies = new ArrayList<>();
                    for (SubmitImageBean submitImageBean : list) {

                        AppRovalFlie appRovalFlie = new AppRovalFlie();
                        appRovalFlie.fliePath = submitImageBean.getUrl();
                        appRovalFlies.add(appRovalFlie);

                    }
                    recordTitleHolder.imageGrid.setVisibility(View.VISIBLE);
                    ApprovalFileAdapter approvalFileAdapter = new ApprovalFileAdapter(context, appRovalFlies);
                    recordTitleHolder.imageGrid.setAdapter(approvalFileAdapter);
                    recordTitleHolder.imageGrid.setOnTouchInvalidPositionListener(new MyGridView.OnInvalidPositionListener() {
                        @Override
                        public boolean onInvalidPosition(int motionEvent) {
                            return false;
                        }
                    });
                } else {
                    recordTitleHolder.imageGrid.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                recordTitleHolder.imageGrid.setVisibility(View.GONE);
            }
        } else {
            recordTitleHolder.imageGrid.setVisibility(View.GONE);
        }

        bindDisplayFile(recordTitleHolder, calendarLabelBean);
    }

    /**
     * Returns true for a remote URL whose file part is longer than five characters; otherwise it
     * returns the answer of FileAccessor.isLocalStorage. With '=', the text between the first and
     * second '=' is used, so "ab.mp3" there, at 6 characters, gives true. Without '=', the tail
     * from the last '/' is used with the slash included, so "/a.amr" counts as 6. A short remote
     * name falls through to the local check.
     */
    private boolean hasPlayableFile(String urlStr) {
        if (TextUtils.isEmpty(urlStr))
            return false;

        if (urlStr.contains("http://") || urlStr.contains("https://")) {
            if (urlStr.contains("=")) {
                String[] split = urlStr.split("=");
                // A URL ending in '=' splits into one part, since split drops trailing empty
                // strings, so it returns false without the local check.
                if (split.length < 2)
                    return false;

                String name = urlStr.split("=")[1];
                if (name.length() > 5)
                    return true;
            } else {
                String name = urlStr.substring(urlStr.lastIndexOf("/"));
                if (name.length() > 5)
                    return true;
            }
        }

        return FileAccessor.isLocalStorage(context, urlStr);
    }

    /**
     * The view is cleared before anything else so that a recycled row never keeps the previous
     * record's files. It is shown only when getDisplayFile() is non-empty.
     */
    private void bindDisplayFile(RecordTitleHolder recordTitleHolder, CalendarLabelBean calendarLabelBean) {
        recordTitleHolder.enclosureView.clear();
        if (StringUtil.isEmpty(calendarLabelBean.getDisplayFile())) {
            recordTitleHolder.enclosureView.setVisibility(View.GONE);
        } else {
            recordTitleHolder.enclosureView.setVisibility(View.VISIBLE);
            recordTitleHolder.enclosureView.bindFiles(calendarLabelBean);
        }
    }

    /**
     * Icon for the default userType branch. Tag 36 has its own icon, while 2 and any unknown tag
     * share one. Missed calls 4, 6 and 34 share an icon, although getTagText labels 4 differently
     * from 6 and 34.
     */
    private int getRecordIcon(int i) {
        switch (i) {
            case 36:
                return R.drawable.record_record_ai;
            case 1:
                return R.drawable.record_alert_alarm;
            case 2:
                return R.drawable.record_record_take;
            case 3:
            case 9:
            case 10:
            case 31:
            case 32:
                return R.drawable.record_outgoing_icon;
            case 4:
            case 6:
            case 34:
                return R.drawable.record_missed_icon;
            case 5:
            case 33:
                return R.drawable.record_incoming_green_icon;
            default:
                return R.drawable.record_record_take;
        }
    }

    /**
     * Icon for userType 0 and 7 rows; it is also set first for every row before the switch may
     * replace it. Tag 5 and any unknown tag share one icon, as do 2 and 3.
     */
    private int getTagIcon(int i) {
        switch (i) {
            case 1:
                return R.drawable.record_client_add;
            case 2:
            case 3:
                return R.drawable.record_client_giveup;
            case 4:
                return R.drawable.record_client_receive;
            case 5:
                return R.drawable.record_client_updata;
            case 6:
                return R.drawable.record_calendar_check;
            case 7:
                return R.drawable.record_client_assignment;
            default:
                return R.drawable.record_client_updata;
        }
    }

    /**
     * Only header rows, those with floatEnable true, are selectable.
     */
    @Override
    public boolean isSelectable(int i) {
        return getItemViewType(i) == 0;
    }

    public CalendarLabelBean getRecordItem(int i) {
        return this.records.get(i);
    }

    @Override
    public int getCount() {
        return this.records == null ? 0 : this.records.size();
    }

    @Override
    public Object getItem(int i) {
        return getRecordItem(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so an item's id changes when records before it are added
        // or removed.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Must return only 0 or 1, the range allowed by getViewTypeCount().
        return this.records.get(i).floatEnable ? 0 : 1;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;

        CalendarLabelBean clientRecordBean = getRecordItem(i);

        // Each type has its own layout and holder. The tag cast relies on ListView recycling a
        // view only into a position of the same type, which holds while getViewTypeCount() covers
        // every type.
        if (getItemViewType(i) == 0) {
            RecordFloatHolder recordFloatHolder;
            if (view == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.activity_contacts_client_record_float_item, viewGroup, false);
                recordFloatHolder = new RecordFloatHolder(rowView);
                rowView.setTag(recordFloatHolder);
            } else {
                recordFloatHolder = (RecordFloatHolder) view.getTag();
                rowView = view;
            }
            // Header rows show only the begin time, formatted with its weekday.
            recordFloatHolder.timeView.setText(DateTimeUtils.formatWithWeekDayName(clientRecordBean.begin_time));
        } else if (getItemViewType(i) == 1) {
            RecordTitleHolder recordTitleHolder;
            if (view == null) {
                rowView = LayoutInflater.from(context).inflate(R.layout.activity_contacts_client_record_float_title_item, viewGroup, false);
                recordTitleHolder = new RecordTitleHolder(rowView);
                rowView.setTag(recordTitleHolder);
            } else {
                recordTitleHolder = (RecordTitleHolder) view.getTag();
                rowView = view;
            }
            bindTitleItem(recordTitleHolder, clientRecordBean);
        } else {
            rowView = null;
        }

        return rowView;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: 0 for headers and 1 for detail rows, matching getItemViewType.
        return 2;
    }

    private class RecordFloatHolder {
        private TextView timeView;

        RecordFloatHolder(View view) {
            this.timeView = view.findViewById(R.id.tv_item_contacts_client_record_float_time);
        }
    }

    /**
     * Views of a detail row, looked up once when the row is inflated and reused on every later
     * bind.
     */
    private class RecordTitleHolder {
        private EnclosureView enclosureView;
        private TextView timeView;
        private TextView tagView;
        private TextView noteView;
        private TextView contentView;
        private View bottomLine;
        private ImageView recordingIcon;
        private ImageView tagIcon;
        private MyGridView imageGrid;
        private TextView addressView;

        RecordTitleHolder(View view) {
            this.timeView = (TextView) view.findViewById(R.id.client_record_item_time);
            this.tagView = (TextView) view.findViewById(R.id.client_record_item_tag);
            this.noteView = (TextView) view.findViewById(R.id.client_record_item_note);
            this.contentView = (TextView) view.findViewById(R.id.client_record_item_content);
            this.bottomLine = view.findViewById(R.id.line_bottom_client_record_item);
            this.recordingIcon = (ImageView) view.findViewById(R.id.iv_client_record_item_recording);
            this.tagIcon = (ImageView) view.findViewById(R.id.client_record_item_tag_icon);
            this.imageGrid = (MyGridView) view.findViewById(R.id.grid_contact_clinet_record_float_img);
            this.addressView = (TextView) view.findViewById(R.id.grid_contact_clinet_record_float_address);
            this.enclosureView = (EnclosureView) view.findViewById(R.id.grid_contact_clinet_record_float_enclosure);
            // The attachment view is configured once here, because these settings do not vary by
            // record and the holder stays with the row through recycling.
            this.enclosureView.setModify(false);
            this.enclosureView.setNoTitle(true);
            this.enclosureView.setPadding(5);
        }
    }
}
