/*
 * Feeds an expandable list with contact groups. Each ContactsGroupBean is either a label group,
 * whose users appear as child rows under a header, or a non-label entry that stands for one
 * contact and never expands. setGroups replaces the backing list and refreshes the list. The list
 * view then calls getGroupCount, getChildrenCount and the two view methods, which all read that
 * same list by position. Rows reuse recycled views through holder objects stored as the view tag,
 * and each returned view also carries its group and child positions under two extra tag keys.
 * Check boxes only mirror the beans' check flags.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactsGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Backing list that every callback reads by position; setGroups swaps in an empty list for
     * null, so it stays non-null after construction.
     */
    private List<ContactsGroupBean> groups;

    private Handler handler;

    /**
     * Post id of the current account, read once here; getGroupView compares it with the first
     * user's chatID to decide whether to show the share label.
     */
    private String ownChatId;

    public ContactsGroupAdapter(Context context) {
        super();
        this.context = context;
        groups = new ArrayList<ContactsGroupBean>();

        ownChatId = AppSettings.getInstance(context.getApplicationContext()).getPostId();
        // Any message posted here only calls notifyDataSetChanged, so rows are redrawn from the
        // current beans; the handler is bound to the looper of the constructing thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // just refresh ui
                notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 获取展示名
     */
    private String getDisplayName(UserInfoBean userInfoBean) {
        // Returns the first non-empty value in this order: vCard name, user name, mobilePhone,
        // telePhone, vCard email, and "" if all are empty. For example, an empty vCard name and
        // user name with mobilePhone set returns the mobile number even when telePhone is also
        // set. The bean must have a non-null vCard.
        String showName = "";
        if (!StringUtil.isEmpty(userInfoBean.getVcard().getName())){
            showName = userInfoBean.getVcard().getName();
        }else if(StringUtil.isEmpty(userInfoBean.getVcard().getName()) && !StringUtil.isEmpty(userInfoBean.getUserName())){
            showName = userInfoBean.getUserName();
        }else if(StringUtil.isEmpty(userInfoBean.getVcard().getName()) && !StringUtil.isEmpty(userInfoBean.mobilePhone)){
            showName = userInfoBean.mobilePhone;
        }else if(StringUtil.isEmpty(userInfoBean.getVcard().getName()) && !StringUtil.isEmpty(userInfoBean.telePhone)){
            showName = userInfoBean.telePhone;
        }else if(StringUtil.isEmpty(userInfoBean.getVcard().getName()) && !StringUtil.isEmpty(VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard()))){
            showName = VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard());
        }
        return showName;
    }

    public ContactsGroupBean getGroupBean(int groupPosition) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return groups.get(groupPosition);
    }

    public UserInfoBean getChildBean(int groupPosition, int childPosition) {
        // Reads the child directly from the group's user list, so that list must be non-null and
        // contain childPosition.
        return (UserInfoBean) groups.get(groupPosition).getUserInfoBeans().get(childPosition);
    }

    public void setGroups(ArrayList<ContactsGroupBean> group) {
        // A non-null list is copied shallowly: later adds or removes on the caller's list do not
        // reach the adapter, but the beans and their check flags stay shared. A null argument
        // clears the adapter.
        if(group == null){
            groups = new ArrayList<>();
        } else {
            groups = (ArrayList<ContactsGroupBean>) group.clone();
        }
        notifyDataSetChanged();
    }

    // 子 item 数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false; an id does not
        // follow a contact when the data changes.
        return childPosition;
    }

    // 显示子 item
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // On first use the child layout is inflated and its views are cached in a ChildHolder; a
        // recycled convertView brings its holder back through getTag.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_chlid_item2, null);
            childHolder.nameView = (TextView) convertView
                    .findViewById(R.id.personal_name);
            childHolder.phoneView = (TextView) convertView
                    .findViewById(R.id.personal_num);
            childHolder.formInfoView = (TextView) convertView
                    .findViewById(R.id.form_info);
            childHolder.telIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_tel_icon);
            childHolder.smsIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_sms_icon);
            childHolder.nameNumberLayout = (LinearLayout) convertView
                    .findViewById(R.id.name_number_info);
            childHolder.shareView = (TextView) convertView.findViewById(R.id.personal_expandable_share);
            childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_person_cb);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The same bean that getChildBean returns for these positions.
        UserInfoBean childBean = groups.get(groupPosition).getUserInfoBeans().get(childPosition);
        childHolder.nameView.setText(getDisplayName(childBean));

        // Visibility and state are set on every bind because a recycled view keeps whatever a
        // previous row left in it.
        childHolder.checkBox.setVisibility(View.VISIBLE);
        childHolder.checkBox.setChecked(childBean.isCheck);
        // Not clickable, so the box only shows isCheck; selection changes by updating the bean and
        // refreshing.
        childHolder.checkBox.setClickable(false);

        String phone = childBean.getPhone();
        childHolder.phoneView.setVisibility(View.VISIBLE);
        // An empty or null phone shows the no_phonenumber string instead.
        if (!StringUtil.isEmpty(phone)) {
            childHolder.phoneView.setText(phone);
        } else {
            childHolder.phoneView.setText(R.string.no_phonenumber);
        }
        // Tel, SMS, form info and share views are always hidden in child rows.
        childHolder.telIcon.setVisibility(View.GONE);
        childHolder.smsIcon.setVisibility(View.GONE);
        childHolder.formInfoView.setVisibility(View.GONE);
        childHolder.shareView.setVisibility(View.GONE);
        // Positions stored on the row let code holding the view find its bean; child rows carry
        // the real child index, while group rows store -1.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, childPosition);
        return convertView;
    }

    private class ChildHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView formInfoView;
        private GlobalImageView telIcon;
        private GlobalImageView smsIcon;
        private LinearLayout nameNumberLayout;
        private TextView shareView;
        private CheckBox checkBox;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only label groups expand. A non-label entry, or a label group with a null user list,
        // reports zero children.
        if (!groups.get(groupPosition).isLabel()
                || groups.get(groupPosition).getUserInfoBeans() == null)
            return 0;
        else
            return groups.get(groupPosition).getUserInfoBeans().size();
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

    // 显示顶部 item
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Same view-recycling scheme as child rows, with a GroupHolder.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_group_item, null);
            groupHolder.phoneView = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_tel_num);
            groupHolder.nameView = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_text);
            groupHolder.arrowIcon = (ImageView) convertView
                    .findViewById(R.id.personal_expandable_group_icon);
            groupHolder.sizeView = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_size);
            groupHolder.telIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_expandable_group_tel_icon);
            groupHolder.smsIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_expandable_group_sms_icon);
            groupHolder.shareView = (TextView) convertView.findViewById(R.id.personal_expandable_group_share);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_group_cb);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Label groups render as a header with name, user count and arrow; check box, share, phone
        // and call icons are hidden.
        if (getGroupBean(groupPosition).isLabel()) {
            groupHolder.checkBox.setVisibility(View.GONE);
            groupHolder.shareView.setVisibility(View.GONE);
            groupHolder.sizeView.setVisibility(View.VISIBLE);
            groupHolder.telIcon.setVisibility(View.GONE);
            groupHolder.smsIcon.setVisibility(View.GONE);
            groupHolder.arrowIcon.setVisibility(View.VISIBLE);
            groupHolder.phoneView.setVisibility(View.GONE);
            groupHolder.nameView.setText(groups.get(groupPosition).getName());

            // Arrow style 4 is used only when the group is expanded and has children; an expanded
            // but empty group keeps style 3, like a collapsed one.
            if (isExpanded && getChildrenCount(groupPosition) != 0) {
                SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.arrowIcon, 4);
            } else {
                SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.arrowIcon, 3);
            }
            // Shows the user list size, e.g. "5" for five users, or "0" when the list is null.
            if (groups.get(groupPosition).getUserInfoBeans() != null)
                groupHolder.sizeView.setText(""
                        + groups.get(groupPosition).getUserInfoBeans().size());
            else
                groupHolder.sizeView.setText("0");

        } else {
            // Non-label entries render as a single contact row built from the group's first user,
            // so their user list must be non-null and hold at least one element.
            groupHolder.checkBox.setVisibility(View.VISIBLE);
            groupHolder.sizeView.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
            groupHolder.arrowIcon.setVisibility(View.INVISIBLE);

            // Uses the group bean's own check flag, not the first user's.
            groupHolder.checkBox.setChecked(groups.get(groupPosition).check);
            groupHolder.checkBox.setClickable(false);

            // The share label is hidden for type 3 entries and for the current account's own
            // entry, and is shown with the share_client text otherwise; the first user's chatID
            // must be non-null.
            if (groups.get(groupPosition).getType() == 3 || groups.get(groupPosition).getUserInfoBeans().get(0).chatID.equals(ownChatId)) {
                groupHolder.shareView.setVisibility(View.GONE);
            } else {
                groupHolder.shareView.setVisibility(View.VISIBLE);
                groupHolder.shareView.setText(context.getString(R.string.share_client));
            }
            groupHolder.nameView.setText(getDisplayName(groups.get(groupPosition).getUserInfoBeans().get(0)));
            String phone = groups.get(groupPosition).getUserInfoBeans().get(0).getPhone();
            groupHolder.phoneView.setVisibility(View.VISIBLE);
            // Both null and "" show the no_phonenumber placeholder.
            if ("".equals(phone) || phone == null) {
                groupHolder.phoneView.setText(R.string.no_phonenumber);
            } else {
                groupHolder.phoneView.setText(phone);
            }
            groupHolder.telIcon.setVisibility(View.GONE);
            groupHolder.smsIcon.setVisibility(View.GONE);
        }
        // Group rows are tagged with child index -1 so they can be told apart from child rows.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, -1);
        return convertView;
    }

    private class GroupHolder {
        private TextView phoneView;
        private TextView nameView;
        private ImageView arrowIcon;
        private TextView sizeView;
        private GlobalImageView telIcon;
        private GlobalImageView smsIcon;
        private TextView shareView;
        private CheckBox checkBox;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events in the expandable list.
        return true;
    }
}
