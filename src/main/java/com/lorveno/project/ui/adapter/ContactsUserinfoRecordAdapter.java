/*
 * Binds CalendarLabelBean call and task records into ListView rows by hand, choosing one of two
 * row layouts and caching the looked-up views in a RecordItemHolder. Selection is kept outside the
 * views in checkedSet as record ids parsed from sysID, so ticks survive row recycling; each
 * checkbox listener adds or removes its own id and redraws the list. The time label, tag icon,
 * note and play button follow task_tag and the record path, and the divider is hidden on the last
 * row.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.calendars.PlayReceordListener;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonDataAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ContactsUserinfoRecordAdapter extends CommonDataAdapter<CalendarLabelBean> {
    /**
     * Holds the sysID values of ticked records; getView restores each box from it and the listener
     * writes to it, so it, not the view, carries the check state.
     */
    private Set<Integer> checkedSet = new HashSet<>();
    private boolean checkVisible = false;
    /**
     * Read only when a row view is first inflated, so setComeFromCalendar has to be called before
     * the list shows rows; recycled views keep the layout they were built with.
     */
    private boolean comeFromCalendar = false;

    public ContactsUserinfoRecordAdapter(Context context) {
        super(context);
    }

    public ContactsUserinfoRecordAdapter(Context context, List<CalendarLabelBean> records) {
        super(context);
        // The caller's list becomes dataList directly.
        dataList = records;
    }

    public void setCheckVisibility(boolean isVisible) {
        this.checkVisible = isVisible;
    }

    public void setComeFromCalendar() {
        comeFromCalendar = true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarLabelBean item = getItem(position);
        RecordItemHolder holder;
        View viewItem;
        if (convertView == null) {
            holder = new RecordItemHolder();
            if (comeFromCalendar) {
                // Both layouts must contain every id looked up below, since the holder is filled
                // the same way for either.
                viewItem = LayoutInflater.from(context).inflate(R.layout.activity_calendar_listview, null);
            } else {
                viewItem = LayoutInflater.from(context).inflate(R.layout.activity_contacts_userinfo_record_item, null);
            }
            holder.tagIconView = (ImageView) viewItem.findViewById(R.id.userinfo_record_item_tag_icon);
            holder.recordingView = (ImageView) viewItem.findViewById(R.id.userinfo_record_item_recording);
            holder.tagView = (TextView) viewItem.findViewById(R.id.userinfo_record_item_tag);
            holder.noteView = (TextView) viewItem.findViewById(R.id.userinfo_record_item_note);
            holder.timeView = (TextView) viewItem.findViewById(R.id.userinfo_record_item_time);
            holder.lineView = viewItem.findViewById(R.id.userinfo_record_item_line);
            holder.noteLayout = (LinearLayout) viewItem.findViewById(R.id.userinfo_record_item_note_layout);
            holder.checkBox = (CheckBox) viewItem.findViewById(R.id.listview_check);
            viewItem.setTag(holder);
        } else {
            viewItem = convertView;
            holder = (RecordItemHolder) viewItem.getTag();
        }
        String time = DateUtil.parseStringByTimeMilles(item.getBegin_time());
        holder.tagView.setText(item.getHiddenNumberTitle());

        switch (item.task_tag) {
            case 3:
            case 9:
            case 10:
            case 31:
            case 32:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_outgoing_icon);  //呼出图标

                break;
            case 4:
            case 6:
            case 34:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_missed_icon); //未接
                break;
            case 5:
            case 33:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_incoming_green_icon); //呼入
                break;
            case 1:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_alert_alarm); //闹钟
                break;
            case 2:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_record_take); //备忘
                break;
            default:
                holder.tagIconView.setBackgroundResource(R.mipmap.record_record_take);
                break;

        }
        // Checkbox visibility follows checkVisible on each bind, so a change reaches rows already
        // shown only after a redraw.
        if (checkVisible) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The new listener is attached before setChecked; otherwise setChecked on a recycled view
        // would fire the previous row's listener and add or remove that row's id. sysID must be
        // decimal integer text, or Integer.parseInt throws NumberFormatException.
        holder.checkBox.setOnCheckedChangeListener(new CheckeboxesChangedListener(Integer.parseInt(item.sysID)));
        if (checkedSet.contains(Integer.parseInt(item.sysID))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        if (StringUtils.isEmpty(item.content)) {
            holder.noteLayout.setVisibility(View.GONE);
        } else {
            holder.noteLayout.setVisibility(View.VISIBLE);
            holder.noteView.setText(item.content);
        }
        if (item.task_tag >= 3) {
            // Tags 4 and 6, or a zero stop time, show a fixed 00:00 duration after the begin time.
            if (item.task_tag == 4 || item.task_tag == 6 || item.getStop_time() == 0) {//没有时长
                time = time + context.getString(R.string.time_long) + " 00:00";
                holder.timeView.setText(time);
            } else {
                if (item.getStop_time() != 0) {
                    time = time + " " + context.getString(R.string.time_long) + " ";
                    // Duration is stop minus begin after Date_Conversion_10 on each, cast to int
                    // and formatted by displaySS2.
                    int secTime = (int) (DateUtil.Date_Conversion_10(item.getStop_time()) - DateUtil.Date_Conversion_10(item.getBegin_time()));
                    time = time + DateUtil.displaySS2(secTime);
                    holder.timeView.setText(time);

                }
            }
        } else {//闹钟、备忘
            holder.timeView.setText(time);
        }
        // Runs after the tag branches, so for tag 1 the begin time set above is replaced by
        // alert_period plus alertTime's hour and minute.
        if (item.task_tag == 1) {
            holder.timeView.setText(context.getString(R.string.alert_period) + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(DateUtil.Date_Conversion_13(item.alertTime))));
        }
        if (isPlayableRecord(item.getRecord())) {
            holder.recordingView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the row.
            holder.recordingView.setVisibility(View.INVISIBLE);
        }
        if (position + 1 == getCount()) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        holder.recordingView.setOnClickListener(new PlayReceordListener(context, item.getRecord()));
        return viewItem;
    }

    /**
     * Same test as in the multi-item record adapter: for a URL containing '=', only the piece
     * between the first and second '=' must exceed five characters (id=123456 passes); for one
     * without, the tail from the last slash, slash included, must exceed five; other paths go to
     * FileAccessor.isLocalStorage.
     */
    private boolean isPlayableRecord(String audio_path) {
        if (StringUtils.isEmpty(audio_path)) {
            return false;
        } else {
            if (audio_path.contains("http://") || audio_path.contains("https://")) {
                if (audio_path.contains("=")) {
                    String[] attr = audio_path.split("=");
                    if (attr.length < 2) {
                        return false;
                    } else {
                        String attr2 = attr[1];
                        if (attr2.length() > 5) {
                            return true;
                        }
                    }
                } else {
                    String attr = audio_path.substring(audio_path.lastIndexOf("/"));
                    if (attr.length() > 5) {
                        return true;
                    }
                }
            }
            // short remote names fall back to the local storage check
            if (FileAccessor.isLocalStorage(context, audio_path)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public List<CalendarLabelBean> getmList() {
        return dataList;
    }

    /**
     * Returns the live set, so changes the caller makes affect the next bind and the listeners.
     */
    public Set<Integer> getCheckSet() {
        return checkedSet;
    }

    /**
     * Listeners reach the set through this field rather than holding their own reference, so the
     * swap applies to them at once; rows already shown keep their ticks until the next redraw.
     */
    public void setCheckSet(Set<Integer> checkSet) {
        this.checkedSet = checkSet;
    }

    private class RecordItemHolder {
        private ImageView tagIconView;
        private ImageView recordingView;
        private TextView tagView;
        private TextView noteView;
        private TextView timeView;
        private LinearLayout noteLayout;
        private View lineView;
        private CheckBox checkBox;
    }

    /**
     * Bound to one record id at bind time; each check change updates checkedSet and redraws the
     * whole list.
     */
    class CheckeboxesChangedListener implements CompoundButton.OnCheckedChangeListener {
        private int recordId;

        public CheckeboxesChangedListener(int recordId) {
            this.recordId = recordId;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isChecked) {
                checkedSet.add(recordId);
            } else {
                checkedSet.remove(recordId);
            }
            notifyDataSetChanged();
        }

    }
}
