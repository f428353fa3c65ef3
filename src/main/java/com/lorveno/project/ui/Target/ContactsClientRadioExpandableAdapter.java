/*
 * Expandable list adapter for a single-choice contact picker. Each ContactsGroupBean is either a
 * label group, shown with an arrow icon and with its users as children, or a plain entry, shown as
 * a checkable header that stands for the first user in its list. A checkbox click on a header or a
 * child first clears every user's check flag in all groups through setCheck, then toggles the
 * clicked user. After any click at most one user is checked, and the selection lives in the beans
 * themselves.
 */
package com.lorveno.project.ui.Target;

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

public class ContactsClientRadioExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ContactsGroupBean> mList;
    /**
     * Holder field reassigned on every getGroupView call, from a new row or from a recycled view's
     * tag.
     */
    private GroupViewHandler groupView;
    private Handler handler;

    public ContactsClientRadioExpandableAdapter(Context context, List<ContactsGroupBean> list) {
        this.mContext = context;
        this.mList = list;
        // A Handler built without a Looper uses the constructing thread's Looper, so refresh can
        // be called from any thread and notifyDataSetChanged still runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ContactsClientRadioExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    public void refresh() {
        handler.sendMessage(new Message());
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Plain entries report no children, so they cannot expand; a label whose user list is null
        // also reports zero.
        return (mList.get(groupPosition).isLabel() && mList.get(groupPosition).getUserInfoBeans() != null) ? mList
                .get(groupPosition).getUserInfoBeans().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public UserInfoBean getChild(int groupPosition, int childPosition) {
        // Only called for positions that getChildrenCount allowed, so the user list is non-null
        // here.
        return mList.get(groupPosition).getUserInfoBeans().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, and hasStableIds is false, so ids shift whenever the list
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final ContactsGroupBean abGroup = mList.get(groupPosition);
        if (view == null) {
            groupView = new GroupViewHandler();
            // Inflated with a null parent, so the layout params of the row's root element are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_expandable_group_item, null);
            groupView.group_text = (TextView) view.findViewById(R.id.personal_expandable_group_text);
            groupView.group_icon = (ImageView) view.findViewById(R.id.personal_expandable_group_icon);
            groupView.group_size = (TextView) view.findViewById(R.id.personal_expandable_group_size);
            groupView.target_task_group_cb = (CheckBox) view.findViewById(R.id.target_task_group_cb);
            view.setTag(groupView);
        } else {
            groupView = (GroupViewHandler) view.getTag();
        }
        if (abGroup.isLabel()) {
            groupView.group_icon.setVisibility(View.VISIBLE);
            groupView.target_task_group_cb.setVisibility(View.GONE);
            groupView.group_text.setText(abGroup.getName());
        } else {
            groupView.group_icon.setVisibility(View.GONE);
            groupView.target_task_group_cb.setVisibility(View.VISIBLE);
            // A plain entry needs at least one user, or get(0) throws; its header shows that
            // user's name and check state.
            groupView.group_text.setText(mList.get(groupPosition).getUserInfoBeans().get(0).getVcard().getName());
            groupView.target_task_group_cb.setChecked(abGroup.getUserInfoBeans().get(0).isCheck());
        }
        if (isExpanded) {
            SkinUtilsMethod.getInstance().changeArrowIcon(groupView.group_icon, 4);
        } else {
            SkinUtilsMethod.getInstance().changeArrowIcon(groupView.group_icon, 3);
        }
        groupView.group_size.setVisibility(View.GONE);
        // The listener is replaced on each bind so that it captures the bean for this position and
        // not the bean of a recycled row.
        groupView.target_task_group_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // b is read before setCheck clears everything, which lets a click uncheck: a
                // checked user gives b true, all flags are cleared, and the user is set to false,
                // leaving nothing selected.
                boolean b = abGroup.getUserInfoBeans().get(0).isCheck();
                setCheck();
                abGroup.getUserInfoBeans().get(0).setCheck(!b);
                notifyDataSetChanged();
            }
        });
        // The child tag -1 marks this view as a group row; child rows store their real child
        // position under the same id.
        view.setTag(R.id.cs_myclient_group, groupPosition);
        view.setTag(R.id.cs_myclient_child, -1);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Final so the click listener below can capture this bean.
        final UserInfoBean abChild = getChild(groupPosition, childPosition);
        ChildViewHandler childView;
        if (view == null) {
            childView = new ChildViewHandler();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_personal_expandable_chlid_item, null);
            childView.child_text = (TextView) view.findViewById(R.id.personal_expandable_child_text);
            childView.target_task_person_cb = (CheckBox) view.findViewById(R.id.target_task_person_cb);
            view.setTag(childView);
        } else {
            childView = (ChildViewHandler) view.getTag();
        }
        childView.child_text.setText(abChild.getVcard().getName());
        childView.target_task_person_cb.setVisibility(View.VISIBLE);
        childView.target_task_person_cb.setChecked(abChild.isCheck());
        childView.target_task_person_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same clear-then-toggle as the group header: clicking the checked child unchecks
                // it, and clicking another child moves the single selection to that child.
                boolean b = abChild.isCheck();
                setCheck();
                setCheck();
                abChild.setCheck(!b);
                notifyDataSetChanged();
            }
        });
        view.setTag(R.id.cs_myclient_group, groupPosition);
        view.setTag(R.id.cs_myclient_child, childPosition);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupViewHandler {
        private TextView group_text;
        private ImageView group_icon;
        private TextView group_size;
        private CheckBox target_task_group_cb;
    }

    private class ChildViewHandler {
        private TextView child_text;
        private CheckBox target_task_person_cb;
    }

    /**
     * Clears the check flag of every user in every group, skipping groups whose user list is null.
     */
    private void setCheck() {
        for (ContactsGroupBean abGroup : mList) {
            if (abGroup.getUserInfoBeans() != null) {
                for (UserInfoBean child : abGroup.getUserInfoBeans()) {
                    child.setCheck(false);
                }
            }
        }
    }
}
