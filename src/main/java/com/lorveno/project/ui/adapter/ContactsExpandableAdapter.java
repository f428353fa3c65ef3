/*
 * Backs an expandable contact list built from groups that each work in one of two ways: a label
 * group is a header row with a member count and arrow, and its members appear as child rows; any
 * other group shows its first contact directly in the group row and has no children. Both row
 * kinds decide whether to show call, SMS, alarm, "new" and share icons from the contact or group
 * type, the hidden-number setting for that type, and a match of the contact's chatID against the
 * current user's id read at construction. Every returned row is tagged with its group and child
 * positions, so code holding the view can look the beans up again through getGroupBean and
 * getChildBean. Data is replaced only through setGroups, which refreshes the list.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.GlobalImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人 可伸缩的列表
 */
public class ContactsExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ContactsGroupBean> groups;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the adapter; any message it receives just calls notifyDataSetChanged on that
     * thread.
     */
    private Handler handler;
    /**
     * Read once in the constructor, so a later change to the stored id is not seen until a new
     * adapter is made; group and child rows compare contact chatIDs against it to decide the share
     * marker.
     */
    private String myChatId;

    public ContactsExpandableAdapter(Context eContext) {
        context = eContext;
        groups = new ArrayList<>();
        myChatId =  AppSettings.getInstance(context.getApplicationContext()).getPostIdValue();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ContactsExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current groups list.
     */
    public ContactsGroupBean getGroupBean(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Also throws if the group's contact list is null, since no check is made here.
     */
    public UserInfoBean getChildBean(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getUserInfoBeans().get(childPosition);
    }

    /**
     * A null argument becomes an empty list. Otherwise ArrayList.clone makes a shallow copy:
     * adding to or removing from the caller's list later does not change the adapter, but the
     * group beans are shared, so edits to them show at the next refresh.
     */
    public void setGroups(ArrayList<ContactsGroupBean> groups) {
        if (groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = (ArrayList<ContactsGroupBean>) groups.clone();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBean(groupPosition,childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only unique within one group, for example the first child of every group gets 0;
        // hasStableIds returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Inflates and caches the child views only when there is no recycled view to reuse. A
        // reused view already carries its holder as its default tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_chlid_item2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.personal_name);
            holder.numView = (TextView) convertView.findViewById(R.id.personal_num);
            holder.formInfoView = (TextView) convertView.findViewById(R.id.form_info);
            holder.telIcon = (GlobalImageView) convertView.findViewById(R.id.personal_tel_icon);
            holder.smsIcon = (GlobalImageView) convertView.findViewById(R.id.personal_sms_icon);
            holder.alarmIcon = (GlobalImageView) convertView.findViewById(R.id.personal_alarm_icon);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.name_number_info);
            holder.shareView = (TextView) convertView.findViewById(R.id.personal_expandable_share);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.personal_new_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        UserInfoBean infoBean = groups.get(groupPosition).getUserInfoBeans().get(childPosition);
        // Only type 1 contacts show the alarm icon, and the "new" marker only when their flag is
        // 1. Other types hide both, because a recycled view may still show them.
        if (infoBean.getType() == 1){
            holder.newIcon.setVisibility(infoBean.getFlag() == 1 ? View.VISIBLE : View.GONE);
            holder.alarmIcon.setVisibility(View.VISIBLE);
            holder.alarmIcon.setOnAlarmClickListener(groups.get(groupPosition).getUserInfoBeans()
                    .get(childPosition));
        }else {
            holder.newIcon.setVisibility(View.GONE);
            holder.alarmIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(StringUtil.getDisplayName(infoBean));
        final String phone = infoBean.getPhone();
        final String name = infoBean.getVcard().getName();
        if (!StringUtil.isEmpty(phone)) {
            // Type 1 contacts show their company, or an empty string if it is empty, instead of
            // the number. For other types the number is masked through maskSensitive when
            // isHiddenNumber is true for that type, and shown as it is otherwise.
            holder.numView.setText(infoBean.getType()==1 ? (StringUtil.isEmpty(infoBean.getVcard().getCompany()) ? "" : infoBean.getVcard().getCompany()) : (AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(infoBean.getType()) ? StringUtil.maskSensitive(phone) : phone));
            holder.numView.setVisibility(View.VISIBLE);
            // Listeners are bound only when a phone exists. Whether the icons are visible is
            // decided separately below.
            holder.telIcon.setOnTelClickListener(phone, name, infoBean.getType());
            holder.smsIcon.setOnSmsClickListener(infoBean, null);
        } else {
            // Without a phone, type 1 still shows the company, and other types show the
            // no_phonenumber string.
            if (infoBean.getType() == 1){
                holder.numView.setText(StringUtil.isEmpty(infoBean.getVcard().getCompany()) ? "" : infoBean.getVcard().getCompany());
            }else {
                holder.numView.setText(R.string.no_phonenumber);
            }
        }
        // Call and SMS icons appear only when there is a phone and numbers of this contact's type
        // are not hidden; a masked number never gets a dial shortcut.
        if (!StringUtil.isEmpty(phone)&&!AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(infoBean.getType())) {
            holder.telIcon.setVisibility(View.VISIBLE);
            holder.smsIcon.setVisibility(View.VISIBLE);
        } else {
            holder.telIcon.setVisibility(View.GONE);
            holder.smsIcon.setVisibility(View.GONE);
        }
        //处理信息提交
        holder.formInfoView.setVisibility(View.GONE);
        //处理共享客户
        if (groups.get(groupPosition).getType() != 3 && (StringUtil.isEmpty(infoBean.chatID) || (infoBean.type != 3 && !infoBean.chatID.equals(myChatId)))) {
            holder.shareView.setVisibility(View.VISIBLE);
            Drawable share = context.getResources().getDrawable(
                    R.mipmap.icon_client_share);
            share.setBounds(0, 0, share.getIntrinsicWidth(),
                    share.getIntrinsicHeight());
            holder.shareView.setCompoundDrawables(share, null, null, null);
        } else {
            // INVISIBLE, not GONE, so the row keeps the marker's space and stays aligned with rows
            // that show it.
            holder.shareView.setVisibility(View.INVISIBLE);
        }
        // These tags hold the positions of the bean behind this row; group rows store -1 as the
        // child position.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only label groups have children. A non-label group shows its contact in the group row
        // itself, so it reports 0 and cannot expand into child rows.
        if (groups.get(groupPosition).isLabel() && groups.get(groupPosition).getUserInfoBeans() != null) {
            return groups.get(groupPosition).getUserInfoBeans().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupBean(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // groups is set only by the constructor and setGroups, and both always assign a list, so
        // the null branch only guards.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_group_item, null);
            holder.telNumView = (TextView) convertView.findViewById(R.id.personal_expandable_group_tel_num);
            holder.titleView = (TextView) convertView.findViewById(R.id.personal_expandable_group_text);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.personal_expandable_group_icon);
            holder.sizeView = (TextView) convertView.findViewById(R.id.personal_expandable_group_size);
            holder.telIcon = (GlobalImageView) convertView.findViewById(R.id.personal_expandable_group_tel_icon);
            holder.smsIcon = (GlobalImageView) convertView.findViewById(R.id.personal_expandable_group_sms_icon);
            holder.alarmIcon = (GlobalImageView) convertView.findViewById(R.id.personal_expandable_group_alarm_icon);
            holder.shareView = (TextView) convertView.findViewById(R.id.personal_expandable_group_share);
            holder.newIcon = (ImageView) convertView.findViewById(R.id.personal_group_new_icon);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //标签
        if (getGroupBean(groupPosition).isLabel()) {
            if (getGroupBean(groupPosition).getType() == 1){
                holder.newIcon.setVisibility(getGroupBean(groupPosition).getFlag() == 1 ? View.VISIBLE : View.GONE);
            }else {
                holder.newIcon.setVisibility(View.GONE);
            }
            holder.shareView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.telIcon.setVisibility(View.GONE);
            holder.smsIcon.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.telNumView.setVisibility(View.GONE);
            holder.titleView.setText(groups.get(groupPosition).getName());
            // Arrow style 4 is used only when the group is expanded and has children. An expanded
            // label with no members still gets style 3, the same as a collapsed one.
            if (isExpanded && getChildrenCount(groupPosition) != 0){
                SkinUtilsMethod.getInstance().changeArrowIcon(holder.arrowIcon, 4);
            }else {
                SkinUtilsMethod.getInstance().changeArrowIcon(holder.arrowIcon, 3);
            }
            // A null member list shows "0", matching what getChildrenCount returns.
            holder.sizeView.setText(groups.get(groupPosition).getUserInfoBeans() != null ? groups.get(groupPosition).getUserInfoBeans().size() + "" : "0");
            holder.alarmIcon.setVisibility(View.GONE);
        } else {
            // Non-label groups must hold at least one contact; every lookup below reads element 0
            // and would throw on an empty or null list.
            if (groups.get(groupPosition).getUserInfoBeans().get(0).getType() == 1){
                holder.newIcon.setVisibility(groups.get(groupPosition).getUserInfoBeans().get(0).getFlag() == 1 ? View.VISIBLE : View.GONE);
            }else {
                holder.newIcon.setVisibility(View.GONE);
            }
            holder.sizeView.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            //处理共享客户
            if (groups.get(groupPosition).getType() == 3 || myChatId.equals(groups.get(groupPosition).getUserInfoBeans().get(0).chatID)) {
                holder.shareView.setVisibility(View.GONE);
            } else {
                holder.shareView.setVisibility(View.VISIBLE);
                Drawable share = context.getResources().getDrawable(
                        R.mipmap.icon_client_share);
                share.setBounds(0, 0, share.getIntrinsicWidth(),
                        share.getIntrinsicHeight());
                holder.shareView.setCompoundDrawables(share, null, null, null);
            }

            // Only type 1 groups offer the alarm, bound to their single contact.
            if (groups.get(groupPosition).getType() == 1){
                holder.alarmIcon.setVisibility(View.VISIBLE);
                holder.alarmIcon.setOnAlarmClickListener(groups.get(groupPosition).getUserInfoBeans()
                        .get(0));
            }else {
                holder.alarmIcon.setVisibility(View.GONE);
            }

            holder.titleView.setText(StringUtil.getDisplayName(groups.get(groupPosition).getUserInfoBeans().get(0)));
            String phone = groups.get(groupPosition).getUserInfoBeans().get(0).getPhone();
            if (!StringUtil.isEmpty(phone)) {
                holder.telNumView.setVisibility(View.VISIBLE);
                // Type 1 groups show the company in the number slot; other types show the phone,
                // masked when that group type's numbers are hidden.
                if (groups.get(groupPosition).getType() == 1){
                    String company = groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getCompany();
                    holder.telNumView.setText(StringUtil.isEmpty(company) ? "" : company);
                }else {
                    holder.telNumView.setText(AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(groups.get(groupPosition).getType()) ? StringUtil.maskSensitive(phone) : phone);
                }
                // The call icon follows the hidden setting of the group type. The SMS check just
                // below uses the contact's type instead, and when that type is hidden it hides the
                // call icon too. The SMS icon appears only for numbers that isMobileNumber
                // accepts.
                holder.telIcon.setVisibility(AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(groups.get(groupPosition).getType()) ? View.GONE : View.VISIBLE);
                if (StringUtil.isMobileNumber(phone)) {
                    if(!AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(groups.get(groupPosition).getUserInfoBeans().get(0).getType())) {
                        holder.smsIcon.setVisibility(View.VISIBLE);
                    }else {
                        holder.smsIcon.setVisibility(View.GONE);
                        holder.telIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.smsIcon.setVisibility(View.GONE);
                }
                // Listeners are bound even when the icons end up hidden, so a recycled view never
                // keeps the previous contact's target.
                holder.telIcon.setOnTelClickListener(phone, groups.get(groupPosition)
                        .getUserInfoBeans().get(0).getVcard()
                        .getName(), groups.get(groupPosition).getUserInfoBeans().get(0).getType());
                holder.smsIcon.setOnSmsClickListener(groups.get(groupPosition).getUserInfoBeans()
                        .get(0), null);
            } else {
                holder.telIcon.setVisibility(View.GONE);
                holder.smsIcon.setVisibility(View.GONE);
                // The number line stays visible without a phone, showing either the company for
                // type 1 or the no_phonenumber text.
                holder.telNumView.setVisibility(View.VISIBLE);
                if (groups.get(groupPosition).getType() == 1){
                    String company = groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getCompany();
                    holder.telNumView.setText(StringUtil.isEmpty(company) ? "" : company);
                }else {
                    holder.telNumView.setText(R.string.no_phonenumber);
                }
            }
        }
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        // -1 marks this view as a group row rather than a child.
        convertView.setTag(R.id.cs_myclient_child, -1);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks are delivered for all members.
        return true;
    }

    /**
     * Caches the child row's views in the convertView tag so rebinding skips findViewById.
     */
    private class ChildViewHolder {
        private TextView nameView;
        private TextView numView;
        private TextView formInfoView;
        private GlobalImageView telIcon;
        private GlobalImageView smsIcon;
        private GlobalImageView alarmIcon;
        private TextView shareView;
        private LinearLayout infoLayout;
        private ImageView newIcon;
    }

    /**
     * Same caching for group rows, which reuse one layout for both label headers and
     * single-contact rows.
     */
    private class GroupViewHolder {
        private TextView titleView, sizeView, telNumView, shareView;
        private ImageView arrowIcon,newIcon;
        private GlobalImageView telIcon, smsIcon,alarmIcon;
    }


}
