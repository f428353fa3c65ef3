/*
 * Feeds an ExpandableListView with plan groups: each group row shows its title and child count,
 * and each child row shows one CalendarLabelBean's icon, text and start time. Data arrives through
 * setGroups, which stores the list and posts a message to a Handler. That Handler calls
 * notifyDataSetChanged on the thread that built the adapter, so setGroups and refresh may be
 * called from elsewhere. Group and child rows reuse recycled views through holder objects kept in
 * each view's tag, and positions double as IDs.
 */
package com.lorveno.project.ui.plan.main;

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
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.util.List;

public class PlanMainAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Set only by setGroups and null until then, which getGroupCount reports as zero groups.
     */
    private List<PlanGroupBean> groups;
    private Handler handler;

    public PlanMainAdapter(Context context) {
        this.context = context;
        // The no-argument Handler binds to the Looper of the constructing thread, so
        // handleMessage, and with it notifyDataSetChanged, runs there whatever thread calls
        // refresh.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PlanMainAdapter.this.notifyDataSetChanged();
            }
        };
    }

    public CalendarLabelBean getChildBean(int groupPosition, int childPosition) {
        // Items are cast to CalendarLabelBean, so every item in a group's list must be one; a
        // position past the list size throws.
        return (CalendarLabelBean) groups.get(groupPosition).getItems().get(childPosition);
    }

    public PlanGroupBean getGroupBean(int groupPosition) {
        return groups.get(groupPosition);
    }

    public void refresh() {
        // Posting instead of notifying directly moves the redraw to the handler's thread and to
        // after the current message finishes.
        handler.sendMessage(new Message());
    }

    public void setGroups(List<PlanGroupBean> groups) {
        this.groups = groups;
        refresh();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A null convertView means there is no row to reuse: inflate the layout, look up the three
        // views once and keep them in a holder stored as the tag; recycled rows just read the
        // holder back.
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_plan_main_child, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.plan_main_child_icon);
            holder.text = (TextView) convertView.findViewById(R.id.plan_main_child_text);
            holder.size = (TextView) convertView.findViewById(R.id.plan_main_child_size);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        CalendarLabelBean bean = getChildBean(groupPosition, childPosition);
        // Types 1 to 4 each pick an icon, and any other type falls back to the same alarm icon as
        // type 1.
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
        // Shows the title, or the content when AppStringUtils.isEmpty reports the title empty.
        holder.text.setText(AppStringUtils.isEmpty(bean.getTitle()) ? bean.getContent() : bean.getTitle());
        holder.size.setText(DateTimeUtils.formatDateMinute(bean.getBegin_time()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose item list is null counts as having no children instead of failing.
        if (groups.get(groupPosition).getItems() != null) {
            return groups.get(groupPosition).getItems().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_plan_main_group, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.plan_main_group_icon);
            holder.text = (TextView) convertView.findViewById(R.id.plan_main_group_text);
            holder.size = (TextView) convertView.findViewById(R.id.plan_main_group_size);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The arrow style passed is 4 when expanded and 3 when collapsed, so the icon follows the
        // group's state on each rebind.
        SkinUtilsMethod.getInstance().changeArrowIcon(holder.icon, isExpanded ? 4 : 3);
        holder.text.setText(getGroupBean(groupPosition).getTitle());
        // The count comes from getChildrenCount, so a null item list shows 0; joining it with an
        // empty string passes text, not an int that setText would treat as a resource id.
        holder.size.setText(getChildrenCount(groupPosition) + "");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are positions, which shift when the group list changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches a group row's views so getGroupView skips findViewById on recycled rows.
     */
    private class GroupHolder {
        private ImageView icon;
        private TextView text;
        private TextView size;
    }

    private class ChildHolder {
        private ImageView icon;
        private TextView text;
        private TextView size;
    }
}
