/*
 * Binds CalendarLabelBean call and task records into list rows that also support a multi-select
 * mode, handled by MultiItemCommonAdapter through the listview_check checkbox. convert fills the
 * title, a tag icon, an optional note, a time label whose form depends on task_tag, a play button
 * for records with a usable audio path and a divider. Clicking the play button hands the record
 * path to PlayReceordListener.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.calendars.PlayReceordListener;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.MultiItemCommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContactsMultiltemRecordAdapter extends MultiItemCommonAdapter<CalendarLabelBean> {

    /**
     * Checkbox id handed to the base class and reused by multiItem and checkVisible to tick each
     * row's box and to show or hide it.
     */
    private static int checkBoxId2 = R.id.listview_check;

    public ContactsMultiltemRecordAdapter(Context context, ListView listView) {
        super(context, listView, checkBoxId2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_userinfo_record_item;
    }

    @Override
    public void multiItem(ViewHolder holder, boolean checked) {
        holder.setChecked(checkBoxId2, checked);
    }

    @Override
    public void convert(ViewHolder holder, CalendarLabelBean item, int position) {
        String time = DateUtil.parseStringByTimeMilles(item.getBegin_time());
        holder.setText(R.id.userinfo_record_item_tag, item.getHiddenNumberTitle());
        holder.setImageResource(R.id.userinfo_record_item_tag_icon, getTagIcon(item.task_tag));

        if (StringUtils.isEmpty(item.content)) {
            holder.setVisible(R.id.userinfo_record_item_note_layout, false);
        } else {
            holder.setVisible(R.id.userinfo_record_item_note_layout, true);
            holder.setText(R.id.userinfo_record_item_note, item.content);
        }
        if (item.task_tag >= 3) {
            // Tags 4 and 6, or a zero stop time, get a fixed 00:00 duration instead of a computed
            // one.
            if (item.task_tag == 4 || item.task_tag == 6 || item.getStop_time() == 0) {//没有时长
                time = time + context.getString(R.string.time_long) + " 00:00";
            } else {
                if (item.getStop_time() != 0) {
                    time = time + " " + context.getString(R.string.time_long) + " ";
                    // The duration is the difference of the stop and begin times after both pass
                    // through Date_Conversion_10, cast to int and formatted by displaySS2.
                    int secTime = (int) (DateUtil.Date_Conversion_10(item.getStop_time()) - DateUtil.Date_Conversion_10(item.getBegin_time()));
                    time = time + DateUtil.displaySS2(secTime);
                }
            }
        } else {//闹钟、备忘
            // For tag 1 the begin time is dropped and the label becomes alert_period plus the hour
            // and minute of alertTime; tag 2 and other tags below 3 keep the begin time alone.
            if (item.task_tag == 1) {
                time = context.getString(R.string.alert_period) + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(DateUtil.Date_Conversion_13(item.alertTime)));
            }
        }
        holder.setText(R.id.userinfo_record_item_time, time);

        // The play button is hidden while the base class's check flag is set, so rows in selection
        // mode show no play button.
        holder.setVisible(R.id.userinfo_record_item_recording, !this.check && isPlayableRecord(item.getRecord()));
        // The divider is shown on every row except the last.
        holder.setVisible(R.id.userinfo_record_item_line, position + 1 != getCount());
        holder.setOnClickListener(R.id.userinfo_record_item_recording, new PlayReceordListener(context, item.getRecord()));
    }

    /**
     * Groups tags into icons; for example 31 gives the outgoing icon and 34 the missed one, and
     * any unlisted tag falls back to the same icon as tag 2.
     */
    private int getTagIcon(int task_tag) {
        switch (task_tag) {
            case 3:
            case 9:
            case 10:
            case 31:
            case 32:
                return R.mipmap.record_outgoing_icon;  //呼出图标
            case 4:
            case 6:
            case 34:
                return R.mipmap.record_missed_icon; //未接
            case 5:
            case 33:
                return R.mipmap.record_incoming_green_icon; //呼入
            case 1:
                return R.mipmap.record_alert_alarm; //闹钟
            case 2:
                return R.mipmap.record_record_take; //备忘
        }
        return R.mipmap.record_record_take;
    }

    /**
     * Remote URLs pass when their name part is long enough; the rest is decided by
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
                    // The substring keeps the slash, so more than five characters means a name of
                    // at least five, as in /a.mp3.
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

    @Override
    public void checkVisible(ViewHolder holder, boolean checkVisible) {
        holder.setVisible(checkBoxId2, checkVisible);
    }
}
