/*
 * Binds a list of CalendarLabelBean records to ListView rows. Each row shows a title built from
 * the record's hidden-number title plus a suffix picked by task_tag, an icon, the begin time and,
 * when stop_time is nonzero, a duration. Rows are recycled through a ViewHolder kept in the view's
 * tag, and the divider is hidden on the last row.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.utils.DateUtil;

import java.util.List;

public class SipRecordAdapter extends BaseAdapter {
    /**
     * Stored as passed in, not copied: getCount and getView read this same list, so a caller that
     * changes it must call notifyDataSetChanged afterwards.
     */
    private List<CalendarLabelBean> records;
    private Context context;

    public SipRecordAdapter(Context context, List<CalendarLabelBean> records) {
        this.records = records;
        this.context = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an id moves with the row index rather than staying with a
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row inflates the layout once and caches its four child views in a ViewHolder on
        // the tag; a recycled row reads that holder back instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item root's layout_* attributes are not
            // applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_sip_record_item, null);
            holder.tagIcon = (ImageView) convertView.findViewById(R.id.sip_record_item_tag_icon);
            holder.tagText = (TextView) convertView.findViewById(R.id.sip_record_item_tag);
            holder.timeText = (TextView) convertView.findViewById(R.id.sip_record_item_time);
            holder.divider = convertView.findViewById(R.id.sip_record_item_line);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarLabelBean calendarLabelBean = records.get(position);
        // Tags 1 to 6 choose the title suffix and the icon. Any other tag sets the default
        // icon and the title without a suffix.
        switch (calendarLabelBean.task_tag) {
            case 1:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 呼入");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_incoming_green_icon);
                break;
            case 2:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 呼出");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_outgoing_icon);
                break;
            case 3:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 留言");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_outgoing_icon);
                break;
            case 4:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 来电未接");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_outgoing_icon);
                break;
            case 5:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 文字消息");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_record_take);
                break;
            case 6:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle() + " 语音消息");
                holder.tagIcon.setBackgroundResource(R.mipmap.record_record_take);
                break;
            default:
                holder.tagText.setText(calendarLabelBean.getHiddenNumberTitle());
                holder.tagIcon.setBackgroundResource(R.mipmap.record_record_take);
                break;
        }
        // DateUtil formats begin_time; a stop_time of 0 means no duration part is added.
        String time = DateUtil.parseStringByTimeMilles(calendarLabelBean.getBegin_time());
        // With a nonzero stop_time the text is the time, the time_long string and the duration
        // from DateUtil.displaySS2. stop_time is cast to int first, so values outside int range
        // wrap.
        if (calendarLabelBean.getStop_time() != 0) {
            holder.timeText.setText(time + " " + context.getString(R.string.time_long) + " " + DateUtil.displaySS2((int) calendarLabelBean.getStop_time()));
        }
        else {
            holder.timeText.setText(time);
        }
        // Example: with 5 records, position 4 gives 4 + 1 == 5, so only that row hides its
        // divider. Both states are set because a recycled last row can come back at another
        // position.
        holder.divider.setVisibility((position + 1) == getCount() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    /**
     * Views of one row, found once when the row is inflated.
     */
    private class ViewHolder {
        private ImageView tagIcon;
        private TextView tagText;
        private TextView timeText;
        private View divider;
    }
}
