/*
 * Feeds an expandable contacts list in which at most one user is checked across all groups. Label
 * groups expand to show their users as child rows with checkboxes. Other groups stand for a single
 * user, held as the first element of their list, and carry the checkbox on the group row itself
 * with no children. Both checkbox listeners clear every check flag, toggle the tapped user,
 * redraw, and then tell an optional click handler which user was tapped.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.util.List;

public class ContactsClientRadioAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ContactsGroupBean> groups;
    /**
     * Created in every constructor with Handler's no-argument constructor, so it is bound to the
     * looper of the thread that builds the adapter, and redraws run there.
     */
    private Handler refreshHandler;
    /**
     * Set only by the three-argument constructor. With the other constructors, taps still change
     * the selection but notify no one.
     */
    private Handler clickHandler;

    public ContactsClientRadioAdapter(Context context, List<ContactsGroupBean> list) {
        this.context = context;
        this.groups = list;
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    public ContactsClientRadioAdapter(Context context, List<ContactsGroupBean> list, boolean update) {
        this.context = context;
        this.groups = list;
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    public ContactsClientRadioAdapter(Context context, List<ContactsGroupBean> list, Handler handler) {
        this.context = context;
        this.groups = list;
        this.clickHandler = handler;
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Resets the flag of every user in every group, whether label or not; groups with a null user
     * list are skipped. This is what keeps the selection to a single user.
     */
    private void clearCheckStates() {
        for (ContactsGroupBean groupBean : groups) {
            if (groupBean.getUserInfoBeans() != null) {
                for (UserInfoBean userInfoBean : groupBean.getUserInfoBeans()) {
                    userInfoBean.isCheck = false;
                }
            }
        }
    }

    private void notifyItemClicked(UserInfoBean userInfoBean) {
        if (clickHandler != null) {
            Message message = new Message();
            // The receiver must match this what value. obj carries the tapped user whether the tap
            // selected or deselected it.
            message.what = 268435464;
            message.obj = userInfoBean;
            clickHandler.sendMessage(message);
        }
    }

    @Override
    public UserInfoBean getChild(int groupPosition, int childPosition) {
        // Called for positions below getChildrenCount, which is non-zero only for label groups
        // with a non-null user list.
        return groups.get(groupPosition).getUserInfoBeans().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Row views are reused through the holder stored in the view tag. Each bind resets the
        // text, visibility, check state and listener, so nothing from the previously shown child
        // remains.
        ChildViewHolder childHolder;
        final UserInfoBean bean = getChild(groupPosition, childPosition);
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_chlid_item, null);
            childHolder.nameView = (TextView) convertView.findViewById(R.id.personal_expandable_child_text);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_person_cb);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        childHolder.nameView.setText(bean.getVcard().getName());
        childHolder.checkBox.setVisibility(View.VISIBLE);
        childHolder.checkBox.setChecked(bean.isCheck);
        childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is read before clearing. Tapping an unchecked user while another
                // is checked clears the other user and checks this one. Tapping the checked user
                // unchecks it, which leaves nothing selected.
                boolean ischeck = bean.isCheck;
                clearCheckStates();
                bean.isCheck = !ischeck;
                notifyDataSetChanged();
                notifyItemClicked(bean);
            }
        });
        // These keyed tags record positions, so code that holds only the view can find its item.
        // Group rows store -1 as the child position.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only label groups expand. Single-user groups, and label groups with a null list, report
        // zero children.
        if (groups.get(groupPosition).isLabel()) {
            if (groups.get(groupPosition).getUserInfoBeans() != null)
                return groups.get(groupPosition).getUserInfoBeans().size();
            return 0;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ContactsGroupBean group = groups.get(groupPosition);
        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_group_item, null);
            groupHolder.groupNameView = (TextView) convertView.findViewById(R.id.personal_expandable_group_text);
            groupHolder.groupIcon = (ImageView) convertView.findViewById(R.id.personal_expandable_group_icon);
            groupHolder.groupSizeView = (TextView) convertView.findViewById(R.id.personal_expandable_group_size);
            groupHolder.groupCheckBox = (CheckBox) convertView.findViewById(R.id.target_task_group_cb);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        if (group.isLabel()) {
            groupHolder.groupIcon.setVisibility(View.VISIBLE);
            groupHolder.groupCheckBox.setVisibility(View.GONE);
            groupHolder.groupNameView.setText(group.getName());
        } else {
            groupHolder.groupIcon.setVisibility(View.GONE);
            groupHolder.groupCheckBox.setVisibility(View.VISIBLE);
            // A non-label group takes its name and check state from its first user, so its list
            // must hold at least one element.
            groupHolder.groupNameView.setText(groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getName());
            groupHolder.groupCheckBox.setChecked(group.getUserInfoBeans().get(0).isCheck);
        }
        // SkinUtilsMethod switches the arrow icon between its expanded and collapsed forms on each
        // bind.
        if (isExpanded) {
            SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.groupIcon, 4);
        } else {
            SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.groupIcon, 3);
        }
        // The size label is hidden for every group.
        groupHolder.groupSizeView.setVisibility(View.GONE);
        groupHolder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same toggle rule as a child tap, applied to the group's first user. The
                // click handler hears only about non-label groups, which are also the only groups
                // whose checkbox is visible.
                boolean ischeck = group.getUserInfoBeans().get(0).isCheck;
                clearCheckStates();
                group.getUserInfoBeans().get(0).isCheck = !ischeck;
                notifyDataSetChanged();
                if (!group.isLabel()) {
                    notifyItemClicked(group.getUserInfoBeans().get(0));
                }
            }
        });
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, -1);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private GroupViewHolder groupHolder;

    private class GroupViewHolder {
        private TextView groupNameView;
        private ImageView groupIcon;
        private TextView groupSizeView;
        private CheckBox groupCheckBox;
    }

    private class ChildViewHolder {
        private TextView nameView;
        private CheckBox checkBox;
    }

    /**
     * Posts an empty message, so notifyDataSetChanged runs on the handler's looper thread rather
     * than on the caller's thread.
     */
    public void refresh() {
        Message message = new Message();
        refreshHandler.sendMessage(message);
    }
}
