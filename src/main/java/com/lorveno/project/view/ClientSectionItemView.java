/*
 * Shows one client activity record as a row in a vertical timeline, filling a layout inflated from
 * XML with data from a CalendarLabelBean. Each render overload stores the bean in a field, sets
 * the timeline connector lines when a list position is given, and then calls bindData. bindData
 * picks the icon and the title and content lines from the record's mark. Unmarked entries with a
 * task tag above 2 are treated as call or task records, using the task tag for title, icon,
 * duration and recording button. bindData then fills the image grid from the picture JSON and the
 * attachment view. Rows can be bound again with a different bean, so every bind first resets the
 * visibility of the optional views.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.ui.adapter.ImageAdapter;
import com.lorveno.project.ui.basic.MyGridView;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.EnclosureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds one inflated child layout and is meant to be bound many times, so all
 * per-record state is set in bindData rather than in the constructor.
 */
public class ClientSectionItemView extends LinearLayout {

    private TextView timeView;
    private TextView titleView, followView, contentView1, contentView2;
    private ImageView recordingIcon;
    private View upLine, downLine, floatLine;
    private ImageView tagIcon;
    private TextView addressView;
    private MyGridView imageGrid;
    private EnclosureView enclosureView;

    /**
     * Holds the bean from the last render call; getCalendarLabelBean returns it, and getTaskIcon
     * reads its task_tag in the preference fallback.
     */
    private CalendarLabelBean bean;
    private Context context;

    public ClientSectionItemView(Context context) {
        this(context, null);
    }

    public ClientSectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with a null root ignores the layout's own root params; the addView call at the
        // end of the constructor supplies full-width, wrap-content params instead.
        View sectionItemView = LayoutInflater.from(context).inflate(R.layout.fragment_section_client_record_item_view, null);
        this.timeView = sectionItemView.findViewById(R.id.client_record_item_time);
        this.titleView = sectionItemView.findViewById(R.id.client_record_item_title);
        this.followView = sectionItemView.findViewById(R.id.client_record_item_follow);
        this.contentView1 = sectionItemView.findViewById(R.id.client_record_item_content1);
        this.contentView2 = sectionItemView.findViewById(R.id.client_record_item_content2);
        this.recordingIcon = sectionItemView.findViewById(R.id.client_record_item_recording);
        this.tagIcon = sectionItemView.findViewById(R.id.client_record_item_tag_icon);
        this.imageGrid = sectionItemView.findViewById(R.id.grid_contact_client_record_float_img);
        this.enclosureView = sectionItemView.findViewById(R.id.grid_contact_client_record_float_enclosure);
        // The attachment view is set up once as display-only with no title or icon, since every
        // record shows it the same way.
        this.enclosureView.setModify(false);
        this.enclosureView.setNoTitle(true);
        this.enclosureView.setNoIcon(true);

        this.addressView = sectionItemView.findViewById(R.id.grid_contact_client_record_float_address);
        this.upLine = sectionItemView.findViewById(R.id.client_record_item_up_line);
        this.downLine = sectionItemView.findViewById(R.id.client_record_item_down_line);
        this.floatLine = sectionItemView.findViewById(R.id.grid_contact_client_record_float_line);
        this.addView(sectionItemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Maps a record mark to its timeline icon, with several marks sharing one icon (for example 3
     * and 25 both give the give-up icon). Marks not listed, including 0 and 14, fall through to
     * the update icon; for mark 14 bindData replaces it with the task icon.
     */
    private int getMarkIcon(int mark) {
        switch (mark) {
            case 1:
                return R.mipmap.record_client_add;
            case 10:
            case 5:
            case 16:
                return R.mipmap.record_client_updata;
            case 6:
                return R.mipmap.record_client_distribute;
            case 12:
                return R.mipmap.record_calendar_check;
            case 25:
            case 3:
                return R.mipmap.record_client_giveup;
            case 4:
                return R.mipmap.record_client_receive;
            case 7:
                return R.mipmap.record_client_assignment;
            case 8:
                return R.mipmap.record_client_stage;
            case 9:
                return R.mipmap.record_client_share;
            case 11:
                return R.mipmap.record_client_sms;
            case 13:
            case 21:
            case 22:
                return R.mipmap.record_client_wx;
            case 15:
            case 23:
            case 24:
                return R.mipmap.record_client_en_wx;
            case 26:
                return R.mipmap.record_client_collection;
        }

        return R.mipmap.record_client_updata;
    }

    /**
     * With count 3, position 0 hides the up line, position 2 hides the down and float lines, and
     * position 1 shows all three. INVISIBLE rather than GONE keeps the space reserved, so rows
     * stay aligned whichever lines are drawn.
     */
    private void updateLines(int position, int count) {
        if (count != 1) {
            if (position == 0) {
                //若是第一条，则 UpLine  隐藏，  FloatLine 显示
                this.upLine.setVisibility(View.INVISIBLE);
                this.downLine.setVisibility(View.VISIBLE);
                this.floatLine.setVisibility(View.VISIBLE);
            } else if (position == count - 1) {
                //若是最后一条，则 DownLine FloatLine 隐藏
                this.upLine.setVisibility(View.VISIBLE);
                this.downLine.setVisibility(View.INVISIBLE);
                this.floatLine.setVisibility(View.INVISIBLE);
            } else {
                //若是中间，则 UpLine DownLine FloatLine 显示
                this.upLine.setVisibility(View.VISIBLE);
                this.downLine.setVisibility(View.VISIBLE);
                this.floatLine.setVisibility(View.VISIBLE);
            }
        } else {
            //没有列表只有一条则 upLine downLine floatLine上下线都是隐藏
            this.upLine.setVisibility(View.INVISIBLE);
            this.downLine.setVisibility(View.INVISIBLE);
            this.floatLine.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The view is cleared before each bind, so a recycled row doesn't keep the previous record's
     * attachments.
     */
    private void bindEnclosure(CalendarLabelBean bean) {
        this.enclosureView.clear();
        if (StringUtils.isEmpty(bean.getDisplayFile())) {
            this.enclosureView.setVisibility(View.GONE);
        } else {
            this.enclosureView.setVisibility(View.VISIBLE);
            this.enclosureView.setList(bean);
        }
    }

    private boolean isPlayableRecord(String record) {
        if (TextUtils.isEmpty(record)) {
            return false;
        }

        if (record.contains("http://") || record.contains("https://")) {
            if (record.contains("=")) {
                if (record.split("=").length < 2) {
                    return false;
                } else {
                    if (record.split("=")[1].length() > 5) {
                        return true;
                    }
                }
            } else {
                if (record.substring(record.lastIndexOf("/")).length() > 5) {
                    return true;
                }
            }
        }

        return FileAccessor.isLocalStorage(this.context, record);
    }

    /**
     * Fixed tags map straight to received or missed, incoming or outgoing icons. Any other tag is
     * looked up in two comma-separated preference lists. Wrapping the tag in commas keeps tag 1
     * from matching an entry like 11. That lookup reads the bean field, not the parameter; it
     * matches here only because render stores the bean before calling bindData. Tags found in
     * neither list get the generic record icon.
     */
    private int getTaskIcon(int messageType) {
        switch (messageType) {
            case 1:
                return R.mipmap.record_alert_alarm;
            case 3:
                return R.mipmap.record_outgoing_received;
            case 4:
                return R.mipmap.record_outgoing_missed;
            case 5:
                return R.mipmap.record_incoming_received;
            case 6:
                return R.mipmap.record_incoming_missed;
            case 9:
            case 10:
            case 13:
            case 15:
            case 17:
            case 11:
                return R.mipmap.record_outgoing_received;
            case 12:
            case 14:
            case 16:
            case 18:
                return R.mipmap.record_outgoing_missed;
            case 31:
            case 55:
            case 57:
                return R.mipmap.record_outgoing_received;
            case 32:
            case 56:
            case 58:
                return R.mipmap.record_outgoing_missed;
            case 33:
                return R.mipmap.record_incoming_received;
            case 34:
                return R.mipmap.record_incoming_missed;
            case 36:
                return R.mipmap.record_client_ai;
            case 51:
            case 61:
            case 71:
                return R.mipmap.record_outgoing_received;
            case 52:
            case 62:
            case 72:
                return R.mipmap.record_outgoing_missed;
            case 81:
            case 83:
            case 85:
            case 87:
            case 89:
            case 92:
            case 94:
            case 96:
                return R.mipmap.record_outgoing_received;

            case 82:
            case 84:
            case 86:
            case 88:
            case 90:
            case 91:
            case 93:
            case 95:
                return R.mipmap.record_outgoing_missed;
        }

        if (GlobalPreference.getInstance(this.context).getDialTypeReceived().contains("," + bean.task_tag + ",")) {
            return R.mipmap.record_outgoing_received;
        } else if (GlobalPreference.getInstance(context).getDialTypeMissed().contains("," + bean.task_tag + ",")) {
            return R.mipmap.record_outgoing_missed;
        } else {
            return R.mipmap.record_record_take;
        }
    }

    /**
     * Resets the optional views to a default state before the mark switch, since a reused row may
     * still show the last record's content, address or recording button.
     */
    private void bindData(CalendarLabelBean bean) {
        this.followView.setText(bean.getUserName());
        this.timeView.setText(DateUtil.getTimeHMS(bean.getBegin_time()));
        this.tagIcon.setImageResource(getMarkIcon(bean.getMark()));
        this.recordingIcon.setVisibility(View.GONE);
        this.contentView1.setVisibility(View.VISIBLE);
        this.contentView2.setVisibility(View.GONE);
        this.addressView.setVisibility(View.GONE);
        // Single-line mode is restored on every bind because mark 26 turns it off for multi-line
        // content.
        this.contentView1.setSingleLine(true);

        int mark = bean.getMark();
        // Mark 0 with task tag 1 or 2 matches no case and hides the content line.
        if (mark == 0 && bean.getTask_tag() > 2) {
            // unmarked entries with a call task tag are shown like call records
            mark = 14;
        }

        // Each branch sets the title and decides which content lines show; marks not handled hide
        // the first content line.
        switch (mark) {
            case 31:
                titleView.setText("电话拨打");
                contentView1.setText(bean.getTitle());
                break;
            case 1:
            case 3:
                titleView.setText(bean.getTitle());
                contentView1.setVisibility(View.GONE);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 16:
            case 21:
            case 22:
            case 23:
            case 24:
                titleView.setText(bean.getTitle());

                String newValue = bean.getNewValue();
                // An empty value still shows the "after" and "before" labels, so both lines keep
                // their place in the layout.
                if (StringUtils.isEmpty(newValue)) {
                    contentView1.setText("变更后:");
                } else {
                    contentView1.setText("变更后:" + newValue);
                }

                String oldValue = bean.getOldValue();
                if (StringUtils.isEmpty(oldValue)) {
                    contentView2.setText("变更前:");
                } else {
                    contentView2.setText("变更前:" + oldValue);
                }
                contentView2.setVisibility(View.VISIBLE);
                break;
            case 11:
                titleView.setText(bean.getTitle());
                contentView1.setText("号码:" + bean.getTarget_customer() + " 短信内容: " + bean.getContent());
                break;
            case 12:
                titleView.setText(bean.getTitle());

                if (!StringUtils.isEmpty(bean.getOutclockcontent())) {
                    contentView1.setText(bean.getOutclockcontent());
                }
                // The check-in address is shown for mark 12 even when it is empty.
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(bean.getOutclockaddress());
                break;
            case 13:
                titleView.setText(bean.getTitle());
                // Mark 13 reuses the stop time as the first message time and the content field as
                // the message count.
                contentView1.setText("当天首条消息时间:" + DateUtil.getTimeHMS(bean.getStop_time()));
                contentView2.setText("当天收发消息总数:" + bean.getContent());
                contentView2.setVisibility(View.VISIBLE);
                break;
            case 25:
                titleView.setText(bean.getTitle());
                contentView1.setVisibility(View.GONE);
                break;
            case 15:
                titleView.setText(bean.getTitle());
                contentView1.setText(bean.getContent());
                break;
            case 26:
                titleView.setText(bean.getTitle());
                contentView1.setSingleLine(false);
                contentView1.setText(bean.getContent());
                break;
            case 14:
                // Call and task records take their title and icon from the task tag rather than
                // the mark, overriding the icon set from the mark above.
                titleView.setText(getTaskTitle(bean));
                tagIcon.setImageResource(getTaskIcon(bean.task_tag));
                if (bean.task_tag >= 3) {
                    // Tags 4 and 6 and records with no stop time show a zero duration. Otherwise
                    // the difference of the two converted times is formatted, and a non-positive
                    // difference also falls back to zero.
                    if (bean.task_tag == 4 || bean.task_tag == 6 || bean.getStop_time() == 0) {
                        this.contentView1.setText(context.getString(R.string.time_long) + " 00:00");
                    } else if (bean.getStop_time() > 0) {
                        long lon = DateUtil.Date_Conversion_10(bean.getStop_time()) - DateUtil.Date_Conversion_10(bean.getBegin_time());
                        if (lon > 0) {
                            String s = context.getString(R.string.time_long) + " " + DateUtil.displaySS2((int) lon);
                            this.contentView1.setText(s);
                        } else {
                            this.contentView1.setText(context.getString(R.string.time_long) + " 00:00");
                        }
                    }
                    // A remark on tag 36 or any non-empty content replaces the duration text set
                    // just above, so the duration only shows when neither exists.
                    if (bean.task_tag == 36 && bean.getAlBena() != null) {
                        this.contentView1.setVisibility(View.VISIBLE);
                        this.contentView1.setText(bean.getAlBena().getRemark());
                    } else if (!StringUtils.isEmpty(bean.getContent())) {
                        this.contentView1.setVisibility(View.VISIBLE);
                        this.contentView1.setText(bean.getContent());
                    }


                    // The click listener is attached even when the icon is hidden; it gets the
                    // record id parsed to an int, the recording path, the task tag and the user
                    // type.
                    this.recordingIcon.setVisibility(isPlayableRecord(bean.getRecord()) ? View.VISIBLE : View.GONE);
                    this.recordingIcon.setOnClickListener(new AudioLrcClickListener(context, StringUtils.stringToInt(bean.getId()), bean.getRecord(), bean.getTask_tag(), bean.getUserType()));
                } else {
                    // Task tags below 3 (plans and notes) show a title line and a content line,
                    // each with "-" when empty.
                    this.contentView1.setText("标题:" + (StringUtils.isEmpty(bean.getHiddenNumberTitle()) ? "-" : bean.getHiddenNumberTitle()));
                    this.contentView2.setVisibility(View.VISIBLE);
                    this.contentView2.setText("内容:" + (StringUtils.isEmpty(bean.getContent()) ? "-" : bean.getContent()));
                }
                break;
            default:
                contentView1.setVisibility(View.GONE);
                break;
        }

        if (!StringUtils.isEmpty(bean.picture)) {
            // The picture field holds a JSON array of image beans, parsed on every bind.
            Type type = new TypeToken<List<SubmitImageBean>>() {
            }.getType();
            Gson gson = new Gson();
            List<SubmitImageBean> list = gson.fromJson(bean.picture, type);

            if (list.size() > 0) {
                // The converted list is cached on the bean and built only once. Later binds reuse
                // it even if the picture JSON changes. Two JSON entries give two file items whose
                // paths are the entry URLs.
                if (bean.pictureList == null) {
                    List<AppRovalFlie> temp2 = new ArrayList<>();
                    for (SubmitImageBean submitImageBean : list) {
                        AppRovalFlie fliee = new AppRovalFlie();
                        fliee.fliePath = submitImageBean.getUrl();
                        temp2.add(fliee);
                    }
                    bean.pictureList = temp2;
                }
                this.imageGrid.setVisibility(View.VISIBLE);
                ImageAdapter adapter = new ImageAdapter(context, bean.pictureList);
                this.imageGrid.setAdapter(adapter);
                // The grid gets a listener that returns false for every touch on an invalid grid
                // position.
                this.imageGrid.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        return false;
                    }
                });
            } else {
                this.imageGrid.setVisibility(View.GONE);
            }
        } else {
            this.imageGrid.setVisibility(View.GONE);
        }
        // Attachments are bound last and regardless of mark, so any record type can show them.
        bindEnclosure(bean);
    }

    /**
     * Fixed task tags return fixed titles. Any other tag is looked up in the local database by
     * tag, and a null result falls back to the record's hidden-number title.
     */
    private String getTaskTitle(CalendarLabelBean bean) {
        switch (bean.task_tag) {
            case 1:
                return "添加计划";
            case 2:
                return "添加记事";
            case 3:
            case 4:
                return "去电";
            case 5:
            case 6:
                return "来电";
            case 9:
                return "去电";
            case 10:
                return "去电";
            case 11:
            case 12:
                return "去电";
            case 13:
            case 14:
                return "华为畅连";
            case 15:
            case 16:
            case 17:
            case 18:
                return "去电";
            case 31:
            case 32:
                return "去电";
            case 33:
            case 34:
                return "来电";
            case 55:
            case 56:
                return "去电";
            case 57:
            case 58:
                return "华为畅连";
        }

        String uri = DBOther.getInstance().queryDialType(bean.task_tag);
        return uri != null ? uri : bean.getHiddenNumberTitle();
    }

    /**
     * Returns null until the first render call.
     */
    public CalendarLabelBean getCalendarLabelBean() {
        return bean;
    }

    /**
     * Used when the caller already holds the bean and knows its place among count rows.
     */
    public void render(CalendarLabelBean bean, int position, int count) {
        this.bean = bean;
        updateLines(position, count);
        bindData(this.bean);
    }

    /**
     * Header rows skip updateLines, so the connector lines stay as the layout or the previous bind
     * left them.
     */
    public void render(SectionHeader bean) {
        this.bean = (CalendarLabelBean) bean.getBean();
        bindData(this.bean);
    }

    /**
     * The wrapped bean is cast to CalendarLabelBean, so an item holding any other type fails here
     * with a ClassCastException.
     */
    public void render(SectionItem item, int position, int count) {
        this.bean = (CalendarLabelBean) item.getBean();
        updateLines(position, count);
        bindData(this.bean);
    }
}
