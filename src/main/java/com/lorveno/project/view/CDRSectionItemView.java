/*
 * Renders one entry of a record timeline. It is a LinearLayout that inflates a fixed row layout
 * once, keeps references to the child views, and fills them from a CalendarLabelBean. Each render
 * overload stores the bean in labelBean and may set the connector lines through updateLines. It
 * then calls bindContent, which picks the title, icons and note text by userType and task_tag,
 * turns the picture JSON into an image grid and passes the bean to the attachment view.
 * getCallIcon's fallback reads labelBean, so a render call must run before any binding.
 * displayMode 1 adds the customer name or phone number to call titles.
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
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.belvavio.apps.data.room.entity.SubmitImageBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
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
 * The child views are looked up once and reused for every render call. Each bind must therefore
 * reset the visibility of anything an earlier bean may have shown, which is why bindContent hides
 * or shows the record icon, note, content and address views before its switch.
 */
public class CDRSectionItemView extends LinearLayout {

    private TextView timeView;
    private TextView tagView;
    private TextView noteView;
    private TextView addressView;
    private TextView contentView;
    private ImageView recordIcon;

    private TextView floatLine;
    private View upLine;
    private View downLine;

    private MyGridView imageGrid;
    private EnclosureView enclosureView;
    /**
     * Holds the bean from the most recent render call and stays null until one happens;
     * getCallIcon's default branch reads task_tag from here rather than from its argument.
     */
    private CalendarLabelBean labelBean;

    private ImageView tagIcon;
    private Context context;

    // 视图模式,默认普通模式,另一种需要显示联系人
    private int displayMode = 0;

    public CDRSectionItemView(Context context) {
        this(context, null);
    }

    /**
     * Only the value 1 changes behaviour, in getTypeText. It is assigned after the delegated
     * constructor has inflated the layout, which never reads it.
     */
    public CDRSectionItemView(Context context, int type) {
        this(context, null);
        this.displayMode = type;
    }

    public CDRSectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_section_cdr_item_view, null);
        timeView = (TextView) view.findViewById(R.id.client_record_item_time);
        tagView = (TextView) view.findViewById(R.id.client_record_item_tag);
        noteView = (TextView) view.findViewById(R.id.client_record_item_note);
        contentView = (TextView) view.findViewById(R.id.client_record_item_content);
        view.findViewById(R.id.line_bottom_client_record_item);

        recordIcon = (ImageView) view.findViewById(R.id.iv_client_record_item_recording);
        tagIcon = (ImageView) view.findViewById(R.id.client_record_item_tag_icon);
        imageGrid = (MyGridView) view.findViewById(R.id.grid_contact_clinet_record_float_img);

        addressView = (TextView) view.findViewById(R.id.grid_contact_clinet_record_float_address);

        enclosureView = (EnclosureView) view.findViewById(R.id.grid_contact_clinet_record_float_enclosure);
        upLine = view.findViewById(R.id.client_record_item_up_line);
        downLine = view.findViewById(R.id.client_record_item_down_line);
        floatLine = (TextView) view.findViewById(R.id.grid_contact_clinet_record_float_line);

        // The attachment view is configured once here, so bindAttachments only has to clear it and
        // hand it a bean on each bind.
        enclosureView.setModify(false);
        enclosureView.setNoTitle(true);
        enclosureView.setNoIcon(true);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns the bean passed to the last render call, or null if render has not been called yet.
     */
    public CalendarLabelBean getCalendarLabelBean() {
        return labelBean;
    }

    /*
     * 显示日程的图标
     */
    private int getClientIcon(int type) {
        // Values 2 and 3 share an icon. The value 8 and any other unlisted value fall back to the
        // same icon as 5; for example getClientIcon(8) returns record_client_updata.
        switch (type) {
            case 1:
                return R.mipmap.record_client_add;
            case 2:
            case 3:
                return R.mipmap.record_client_giveup;
            case 4:
                return R.mipmap.record_client_receive;
            case 5:
                return R.mipmap.record_client_updata;
            case 6:
                return R.mipmap.record_calendar_check;
            case 7:
                return R.mipmap.record_client_assignment;
            case 9:
                return R.mipmap.record_client_wx;
            case 10:
                return R.mipmap.record_client_en_wx;
        }
        return R.mipmap.record_client_updata;
    }

    /**
     * 更新连线显示
     */
    private void updateLines(int nowPosition, int totalPosition) {
        // With one item, all three lines are hidden. With three items, index 0 hides the up line,
        // index 2 hides the down and float lines, and index 1 shows all three. The first and last
        // branches return early after showing the other lines.
        if (totalPosition == 1) {
            upLine.setVisibility(View.INVISIBLE);
            downLine.setVisibility(View.INVISIBLE);
            floatLine.setVisibility(View.INVISIBLE);
            return;
        }
        if (nowPosition == 0) {
            upLine.setVisibility(View.INVISIBLE);
            downLine.setVisibility(View.VISIBLE);
            floatLine.setVisibility(View.VISIBLE);
            return;
        }
        if (nowPosition == totalPosition - 1) {
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.INVISIBLE);
            floatLine.setVisibility(View.INVISIBLE);
            return;
        }
        upLine.setVisibility(View.VISIBLE);
        downLine.setVisibility(View.VISIBLE);
        floatLine.setVisibility(View.VISIBLE);
    }

    /*
     * 绑定附件
     */
    private void bindAttachments(CalendarLabelBean bean) {
        // Cleared first so that a reused row does not keep the previous bean's files when the new
        // bean has none.
        enclosureView.clear();
        // Only getDisplayFile decides the visibility, but the whole bean is passed to setList.
        if (StringUtils.isEmpty(bean.getDisplayFile()))
            enclosureView.setVisibility(View.GONE);
        else {
            enclosureView.setVisibility(View.VISIBLE);
            enclosureView.setList(bean);
        }
    }

    /**
     * 录音文件是否可用
     */
    private boolean isRecordAvailable(String url) {
        // A null or empty path never counts as available.
        if (TextUtils.isEmpty(url))
            return false;

        // 如果是网络地址,则判断是否合法
        if (url.contains("http://") || url.contains("https://")) {
            if (url.contains("=")) {
                // split drops trailing empty strings, so an address ending in its only "=" yields
                // one part and returns false.
                if (url.split("=").length < 2)
                    return false;

                if (url.split("=")[1].length() > 5)
                    return true;
            } else {
                if (url.substring(url.lastIndexOf("/")).length() > 5)
                    return true;
            }
        }
        return FileAccessor.isLocalStorage(context, url);
    }

    //根据通话的类型显示图标
    private int getCallIcon(int task_tag) {
        // Maps a task tag to one of the call icons, with several tag pairs sharing the received
        // and missed pictures. Tag 1 gets the alarm icon and tag 36 gets its own icon. Unlisted
        // tags fall through to the preference lookup in the default branch.
        switch (task_tag) {
            case 31:
                return R.mipmap.record_outgoing_received;

            case 32:
                return R.mipmap.record_outgoing_missed;

            case 34:
                return R.mipmap.record_incoming_missed;
            case 56:
                return R.mipmap.record_outgoing_missed;
            case 57:
                return R.mipmap.record_outgoing_received;
            case 58:
                return R.mipmap.record_outgoing_missed;
            case 9:
            case 10:
                return R.mipmap.record_outgoing_received;

            case 11:
                return R.mipmap.record_outgoing_received;
            case 12:
                return R.mipmap.record_outgoing_missed;
            case 15:
                return R.mipmap.record_outgoing_received;
            case 16:
                return R.mipmap.record_outgoing_missed;
            case 13:
                return R.mipmap.record_outgoing_received;
            case 14:
                return R.mipmap.record_outgoing_missed;
            case 17:
                return R.mipmap.record_outgoing_received;
            case 18:
                return R.mipmap.record_outgoing_missed;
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
            case 51:
                return R.mipmap.record_outgoing_received;
            case 52:
                return R.mipmap.record_outgoing_missed;
            case 81:
                return R.mipmap.record_outgoing_received;
            case 82:
                return R.mipmap.record_outgoing_missed;
            case 83:
                return R.mipmap.record_outgoing_received;
            case 84:
                return R.mipmap.record_outgoing_missed;
            case 85:
                return R.mipmap.record_outgoing_received;
            case 86:
                return R.mipmap.record_outgoing_missed;
            case 87:
                return R.mipmap.record_outgoing_received;
            case 88:
                return R.mipmap.record_outgoing_missed;
            case 89:
                return R.mipmap.record_outgoing_received;
            case 92:
                return R.mipmap.record_outgoing_received;
            case 91:
                return R.mipmap.record_outgoing_missed;
            case 94:
                return R.mipmap.record_outgoing_received;
            case 90:
                return R.mipmap.record_outgoing_missed;
            case 93:
                return R.mipmap.record_outgoing_missed;
            case 96:
                return R.mipmap.record_outgoing_received;
            case 95:
                return R.mipmap.record_outgoing_missed;
            case 71:
                return R.mipmap.record_outgoing_received;
            case 72:
                return R.mipmap.record_outgoing_missed;
            case 36:
                return R.mipmap.record_client_ai;
            case 61:
                return R.mipmap.record_outgoing_received;
            case 62:
                return R.mipmap.record_outgoing_missed;
            case 55:
                return R.mipmap.record_outgoing_received;
            case 33:
                return R.mipmap.record_incoming_received;
            default:
                // The preference strings are searched for the tag wrapped in commas, so tag 7
                // matches ",3,7,12," but not ",17,". The received list is checked before the
                // missed list, and a tag found in neither gets record_record_take.
                if (GlobalPreference.getInstance(context).getDialTypeReceived().contains("," + labelBean.task_tag + ",")) {
                    return R.mipmap.record_outgoing_received;
                }
                if (GlobalPreference.getInstance(context).getDialTypeMissed().contains("," + labelBean.task_tag + ",")) {
                    return R.mipmap.record_outgoing_missed;
                }
                return R.mipmap.record_record_take;
        }
    }

    /**
     * 绑定记录内容
     */
    private void bindContent(final CalendarLabelBean bean) {
        // Before the switch, the time and a default tag icon are set, then the four optional views
        // are reset because the same views are rebound for every bean.
        timeView.setText(DateUtil.getTimeInHM(bean.getBegin_time()));
        tagIcon.setImageResource(getClientIcon(bean.task_tag));
        // If no branch assigns msg, the note is set to an empty string after the switch, clearing
        // any text left from an earlier bean.
        String msg = "";

        recordIcon.setVisibility(View.GONE); // 录音图标
        noteView.setVisibility(View.VISIBLE); // 内容
        contentView.setVisibility(View.GONE); // 拨打的内容
        addressView.setVisibility(View.GONE);   //地址
        // The outer switch chooses by userType; only userType 0 branches again on task_tag, and
        // unlisted userTypes go to the call/plan default branch.
        switch (bean.userType) {
            case 0:
                switch (bean.task_tag) {
                    case 5:
                        msg = bean.content;
                        tagView.setText(bean.getHiddenNumberTitle());
                        tagIcon.setImageResource(getClientIcon(bean.task_tag));
                        break;
                    case 6:
                        // The note's visibility depends on getContent alone. The text prefers
                        // outContent, then content, and stays "" when both are empty.
                        if (StringUtils.isEmpty(bean.getContent())) {//备注没有内容，就不显示
                            noteView.setVisibility(View.GONE);
                        }
                        addressView.setVisibility(View.VISIBLE);
                        addressView.setText(bean.outaddress);
                        if (StringUtils.isEmpty(bean.outContent)) {
                            if (StringUtils.isEmpty(bean.getContent())) {
                                tagView.setText(bean.getHiddenNumberTitle());
                                tagIcon.setImageResource(getClientIcon(bean.task_tag));
                            } else {
                                msg = bean.getContent();
                                tagView.setText(bean.getHiddenNumberTitle());
                                tagIcon.setImageResource(getClientIcon(bean.task_tag));
                            }
                        } else {
                            msg = bean.outContent;
                            tagView.setText(bean.getHiddenNumberTitle());
                            tagIcon.setImageResource(getClientIcon(bean.task_tag));
                        }
                        break;
                    // 外勤签到
                    case 9:
                        msg = bean.content;
                        tagView.setText(bean.getHiddenNumberTitle());
                        tagIcon.setImageResource(getClientIcon(bean.task_tag));
                        // Removes the address view's compound drawables; nothing in this class
                        // puts them back, so later binds of this view also show the address
                        // without them.
                        addressView.setCompoundDrawables(null, null, null, null);
                        addressView.setVisibility(View.VISIBLE);
                        addressView.setText(bean.getOutclockaddress());
                        break;
                    default:
                        msg = bean.content;
                        tagView.setText(bean.getHiddenNumberTitle());
                        tagIcon.setImageResource(getClientIcon(bean.task_tag));
                        break;
                }
                break;

            case 5: // 上班考勤
                // Only task_tag 1 gives the normal suffix; any other value gives the late-arrival
                // suffix. The off-duty case below works the same way with an early-leave suffix.
                tagView.setText("上班考勤" + (bean.task_tag == 1 ? "正常" : "迟到"));
                msg = bean.getContent();
                tagIcon.setImageResource(R.mipmap.record_calendar_check);
                noteView.setVisibility(View.GONE);
                break;

            case 6: // 下班考勤
                tagView.setText("下班考勤" + (bean.task_tag == 1 ? "正常" : "早退"));
                msg = bean.getContent();
                tagIcon.setImageResource(R.mipmap.record_calendar_check);
                noteView.setVisibility(View.GONE);
                break;

            case 7: // 外勤
                // A non-zero service time gives a fixed header with the note hidden. Zero uses the
                // same address and outContent-then-content logic as userType 0 with task_tag 6.
                if (bean.getServiceTime() != 0) {
                    tagView.setText("外勤");
                    msg = bean.getContent();
                    tagIcon.setImageResource(R.mipmap.record_calendar_check);
                    noteView.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(bean.getContent())) {//备注没有内容，就不显示
                        noteView.setVisibility(View.GONE);
                    }
                    addressView.setVisibility(View.VISIBLE);
                    addressView.setText(bean.outaddress);
                    if (StringUtils.isEmpty(bean.outContent)) {
                        if (!StringUtils.isEmpty(bean.getContent())) {
                            msg = bean.getContent();
                        }
                    } else {
                        msg = bean.outContent;
                    }
                    tagView.setText(bean.getHiddenNumberTitle());
                    tagIcon.setImageResource(getClientIcon(bean.task_tag));
                }
                break;

            case 8: // 公告
                tagView.setText("公告");
                msg = bean.getContent();
                tagIcon.setImageResource(R.mipmap.record_calendar_notice);
                noteView.setVisibility(View.GONE);
                break;

            // An empty title falls back to the work report name looked up by cshare's integer
            // value. A non-empty cshare adds a status suffix: "1" in review, "2" approved,
            // anything else rejected; an empty cshare adds none.
            case 10: // 总结
                //要重点显示的内容
                String firstContent = StringUtils.isEmpty(bean.getTitle()) ?
                        GlobalParameter.getWorkReport.get(StringUtils.stringToInt(bean.cshare)) : bean.getTitle();

                //根据审批状态需要显示标题后边显示状态字
                String status = "";
                if (!StringUtils.isEmpty(bean.cshare)) {
                    if (bean.cshare.equals("1")) {
                        status += " 审核中";
                    } else if (bean.cshare.equals("2")) {
                        status += " 通过";
                    } else {
                        status += " 驳回";
                    }
                }

                //显示重点内容
                tagView.setText(firstContent + status);
                msg = bean.getContent();
                tagIcon.setImageResource(R.mipmap.record_calendar_workreport);
                noteView.setVisibility(View.GONE);
                break;


            // With an empty title, cshare "9" gives a fixed "other application" label and other
            // values look up an approval name by cshare's integer. The status comes from task_tag:
            // 1 in review, 2 approved, 3 rejected, anything else withdrawn. Unlike case 10, no
            // space is put before it.
            case 11:
                // 重点显示内容
                String approvaltitle = "";
                if (StringUtils.isEmpty(bean.getTitle())) {
                    if (bean.cshare.equals("9"))
                        approvaltitle = "其他申请";
                    else
                        approvaltitle = GlobalParameter.getAppRoval.get(StringUtils.stringToInt(bean.cshare));
                } else {
                    approvaltitle = bean.getTitle();
                }

                //根据审批状态需要显示标题后边显示状态字
                status = "";
                if (bean.task_tag == 1) {
                    status += "审核中";
                } else if (bean.task_tag == 2) {
                    status += "通过";
                } else if (bean.task_tag == 3) {
                    status += "驳回";
                } else {
                    status += "撤销";
                }

                //显示重点内容
                tagView.setText(approvaltitle + status);
                msg = bean.getContent();
                tagIcon.setImageResource(R.mipmap.record_calendar_approval);
                noteView.setVisibility(View.GONE);
                break;

            // SMS records always show the same fixed title and note text, whatever the bean holds.
            case 12: // 短信
                tagView.setText("短信记录");
                msg = "发短信";
                tagIcon.setImageResource(R.mipmap.record_client_sms);
                noteView.setVisibility(View.GONE);
                break;

            default:

                // This default branch covers calls and added plans or notes: the title comes from
                // getTypeText and the icon from getCallIcon.
                tagView.setText(getTypeText(bean));
                tagIcon.setImageResource(getCallIcon(bean.task_tag));
                // 计划与记事显示标题和内容
                if (bean.task_tag < 3) {
                    // Tags below 3 (plans and notes in getTypeText) show a title line and a
                    // content line, each using "-" when empty.
                    recordIcon.setVisibility(View.GONE);
                    msg = "标题:" + (StringUtils.isEmpty(bean.getHiddenNumberTitle()) ? "-" : bean.getHiddenNumberTitle());
                    String detail = "内容:" + (StringUtils.isEmpty(bean.getContent()) ? "-" : bean.getContent());
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(detail);
                } else {
                    // Tags 4 and 6, or a stop time of 0, show a zero duration. Otherwise both
                    // times go through Date_Conversion_10 and their difference is formatted, so
                    // converted values 1000 and 1065 pass 65 to displaySS2.
                    if (bean.task_tag == 4 || bean.task_tag == 6 || bean.getStop_time() == 0) {
                        msg = context.getString(R.string.time_long) + " 00:00";
                    } else if (bean.getStop_time() != 0) {
                        msg = context.getString(R.string.time_long) + " " + DateUtil.displaySS2((int) (DateUtil.Date_Conversion_10(bean
                                .getStop_time()) - DateUtil.Date_Conversion_10(bean.getBegin_time())));
                        recordIcon.setVisibility(View.GONE);
                    }
                    // 通话详情
                    if (bean.task_tag == 36 && bean.getAlBena() != null) {
                        // Tag 36 with an attached object shows that object's remark; any other
                        // call shows its content only when it is non-empty.
                        contentView.setVisibility(View.VISIBLE);
                        contentView.setText(bean.getAlBena().getRemark());
                    } else {
                        if (!StringUtils.isEmpty(bean.getContent())) {
                            contentView.setVisibility(View.VISIBLE);
                            contentView.setText(bean.getContent());
                        }
                    }
                }

                // The record icon's visibility is worked out again here, overriding the GONE set
                // above. The click listener is attached even when the icon stays hidden, and the
                // bean id is parsed through stringToInt.
                recordIcon.setVisibility(isRecordAvailable(bean.getRecord()) ? View.VISIBLE : View.GONE);
                AudioLrcClickListener lis = new AudioLrcClickListener(context, StringUtils.stringToInt(bean.getId()), bean
                        .getRecord(), bean.getTask_tag(), bean.getUserType());
                recordIcon.setOnClickListener(lis);
                // Forced visible again because the call branch always shows the duration or title
                // line.
                noteView.setVisibility(View.VISIBLE);
                break;
        }
        // Every branch leaves its text in msg, so the note view is filled in this one place.
        noteView.setText(msg);

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a list
        // of SubmitImageBean rather than raw maps.
        Type type = new TypeToken<List<SubmitImageBean>>() {
        }.getType();

        // The grid is shown only when the picture JSON parses into a non-empty list. A parse error
        // is caught and hides the grid, as do a null or empty result and an empty string.
        if (!StringUtils.isEmpty(bean.picture)) {
            try {
                imageGrid.setVisibility(View.VISIBLE);
                List<SubmitImageBean> attachList = new Gson().fromJson(bean.picture, type);
                if (attachList != null && attachList.size() > 0) {
                    List<AppRovalFlie> appFileRovals = new ArrayList<>();
                    // Only each image's URL is copied; ImageAdapter receives AppRovalFlie items
                    // holding just that path.
                    for (SubmitImageBean image : attachList) {
                        AppRovalFlie item = new AppRovalFlie();
                        item.fliePath = image.getUrl();
                        appFileRovals.add(item);
                    }
                    imageGrid.setVisibility(View.VISIBLE);
                    ImageAdapter adapter = new ImageAdapter(context, appFileRovals);
                    imageGrid.setAdapter(adapter);
                    // The listener returns false for every call it receives.
                    imageGrid.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                        @Override
                        public boolean onTouchInvalidPosition(int motionEvent) {
                            return false;
                        }
                    });
                } else {
                    imageGrid.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                imageGrid.setVisibility(View.GONE);
            }
        } else {
            imageGrid.setVisibility(View.GONE);
        }
        // Attachments are bound last, whatever happened with the image grid.
        bindAttachments(bean);
    }

    /**
     * 为拨打电话来获取标题
     */
    private String getTypeText(CalendarLabelBean bean) {

        // Each listed tag sets a fixed incoming call, outgoing call, added plan or added note
        // label; tags 13, 14, 57 and 58 share one further label. Unlisted tags ask DBOther for a
        // name by tag and fall back to the bean's title when it returns null.
        String typeText = "来电";

        switch (bean.task_tag) {
            case 33:
            case 34:
                typeText = "来电";
                break;

            case 31:
            case 32:
                typeText = "去电";
                break;

            case 13:
            case 14:
                typeText = "华为畅连";
                break;
            case 55:
            case 56:
                typeText = "去电";
                break;
            case 57:
            case 58:
                typeText = "华为畅连";
                break;
            case 3:
            case 4:
                typeText = "去电";
                break;
            case 5:
            case 6:
                typeText = "来电";
                break;
            case 1:
                typeText = "添加计划";
                break;
            case 2:
                typeText = "添加记事";
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
                typeText = "去电";
                break;
            default:
                typeText = DBOther.getInstance().queryDialType(bean.task_tag);
                if (typeText == null) {
                    typeText = bean.getHiddenNumberTitle();
                }
                break;
        }

        // In contact mode, call records also show the customer name, or the target phone when
        // there is no name. The phone is taken from the first element parsed from the title and
        // masked when the hide preference is set for the user type, with type 4 checked as type 1.
        // It is written back to the bean, so later renders reuse it.
        if (displayMode == 1 && bean.task_tag >= 3) {
            String[] targetNum = DBContentUtils.getCalendarTitle(bean.getTitle());
            if (StringUtils.isEmpty(bean.targetTel)) {
                bean.targetTel = GlobalPreference.getInstance(context.getApplicationContext()).isHidePhoneNumber
                        (bean.userType == 4 ? 1 : bean.userType) ? StringUtils.getHidePhoneNumber
                        (targetNum[0]) : targetNum[0];
            }
            typeText += " " + (StringUtils.isEmpty(bean.getCustomerName()) ? bean.targetTel : bean.getCustomerName());
        }

        return typeText;
    }

    /**
     * Binds a bean directly at a given position; the lines are updated before the content.
     */
    public void render(CalendarLabelBean bean, int index, int totalCount) {
        labelBean = bean;
        updateLines(index, totalCount);
        bindContent(labelBean);
    }

    /**
     * Headers do not call updateLines, so the line views keep whatever visibility an earlier bind
     * gave them. The cast throws ClassCastException if the header holds any other type.
     */
    public void render(SectionHeader header) {
        labelBean = (CalendarLabelBean) header.getBean();
        bindContent(labelBean);
    }

    /**
     * Same as the bean overload, but the bean is taken from the item and cast, which throws if it
     * is not a CalendarLabelBean.
     */
    public void render(SectionItem item, int index, int totalCount) {
        labelBean = (CalendarLabelBean) item.getBean();
        updateLines(index, totalCount);
        bindContent(labelBean);
    }
}
