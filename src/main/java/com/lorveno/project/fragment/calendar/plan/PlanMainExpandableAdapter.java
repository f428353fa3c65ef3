/*
 * Supplies an expandable list with groups of calendar labels and their child rows. setData swaps
 * in the group list and calls refresh, which posts a message to a Handler; the Handler then calls
 * notifyDataSetChanged. A group row shows the name, a rotating indicator and the child count. A
 * child row shows a type icon, the title or content, and the formatted begin time. Rows are
 * recycled through holder objects kept in each view's tag, and the group count is zero until
 * setData runs.
 */
package com.lorveno.project.fragment.calendar.plan;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;

import java.util.List;

public class PlanMainExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<PlanMainExpandable> groups;

    private Handler handler;

    public PlanMainExpandableAdapter(Context context) {
        this.context = context;
        // A Handler built without a Looper binds to the constructing thread's Looper, so
        // notifyDataSetChanged runs on that thread whichever thread calls refresh.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public CalendarLabelBean getChild(int groupPosition, int childPosition) {
        // This assumes the group's list is not null; getChildrenCount returns 0 for a null list,
        // so no child should be requested in that case.
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position within its group, so ids repeat across groups, which
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        ChildHolder holder;
        if (view == null) {
            holder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_plan_main_child, null);
            holder.icon = view.findViewById(R.id.plan_main_child_icon);
            holder.text = view.findViewById(R.id.plan_main_child_text);
            holder.size = view.findViewById(R.id.plan_main_child_size);
            // The holder rides in the tag so a recycled row skips the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        CalendarLabelBean bean = getChild(groupPosition, childPosition);
        // Type 1 maps to alarm, 2 to phone, 3 to sms and 4 to check, and any other value falls
        // back to the alarm icon. PlanMainListAdapter repeats this mapping, so change both
        // together.
        if (bean.getType() == 1) {
            holder.icon.setImageResource(R.mipmap.plan_alarm);
        } else if (bean.getType() == 2) {
            holder.icon.setImageResource(R.mipmap.plan_phone);
        } else if (bean.getType() == 3) {
            holder.icon.setImageResource(R.mipmap.plan_sms);
        } else if (bean.getType() == 4) {
            holder.icon.setImageResource(R.mipmap.plan_check);
        } else {
            holder.icon.setImageResource(R.mipmap.plan_alarm);
        }
        // An empty title, as judged by StringUtils.isEmpty, makes the row show the content
        // instead.
        holder.text.setText(StringUtils.isEmpty(bean.getTitle()) ? bean.getContent() : bean.getTitle());
        holder.size.setText(DateUtil.getAHHDate(bean.getBegin_time()));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groups.get(groupPosition).getList() != null) {
            return groups.get(groupPosition).getList().size();
        } else {
            return 0;
        }
    }

    @Override
    public PlanMainExpandable getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list before setData yields an empty list rather than a crash.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupHolder holder;
        if (view == null) {
            holder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.activity_plan_main_group, null);
            holder.icon = view.findViewById(R.id.plan_main_group_icon);
            holder.text = view.findViewById(R.id.plan_main_group_text);
            holder.size = view.findViewById(R.id.plan_main_group_size);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        // The indicator turns 90 degrees while the group is open.
        holder.icon.setRotation(isExpanded ? 90 : 0);
        holder.text.setText(getGroup(groupPosition).getName());
        // Appending "" turns the count into text, so setText takes a CharSequence; a bare int
        // would be read as a string resource id.
        holder.size.setText(getChildrenCount(groupPosition) + "");
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void refresh() {
        // The message carries nothing, because only its arrival triggers the refresh.
        handler.sendMessage(new Message());
    }

    public void setData(List<PlanMainExpandable> groups) {
        // The reference is kept as is, so later changes to the same list show up after the next
        // refresh.
        this.groups = groups;
        refresh();
    }

    private class GroupHolder {

        private TextView text, size;
        private ImageView icon;
    }

    private class ChildHolder {

        private TextView text, size;
        private ImageView icon;
    }
}
