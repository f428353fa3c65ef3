/*
 * Feeds an ExpandableListView with ContactsGroupBean groups. A group flagged isLabel acts as a
 * folder whose header shows its name, count and arrow, and whose UserInfoBeans become child rows.
 * A non-label group has no children; its header renders its first UserInfoBean as a contact, with
 * phone or company text, call, SMS, alarm and share controls. Both row kinds compare chatID with
 * the postId read from GlobalPreference at construction to decide share visibility, and they tag
 * the view with group and child positions. refresh routes notifyDataSetChanged through a Handler,
 * and setGroupBeanList swaps in a shallow clone.
 */
package com.lorveno.project.ui.adapter;

import android.annotation.SuppressLint;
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
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basic.GlobalImageView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group order is display order. Within a group, getUserInfoBeans gives children for label
     * groups, and only its first entry is used for non-label groups.
     */
    private List<ContactsGroupBean> groups;
    private Handler handler;
    /**
     * Read once in each constructor, so later preference changes are not seen. getGroupView calls
     * equals on it, so it must be non-null when non-label groups of a type other than 3 are shown.
     */
    private String postId;

    /**
     * Starts with its own empty list so getGroupCount and clearGroupBeanList work before
     * setGroupBeanList is called.
     */
    public UserInfoExpandableAdapter(Context context) {
        this.context = context;
        groups = new ArrayList<>();
        postId = GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
        // A Handler built with no arguments binds to the Looper of the constructing thread, so the
        // adapter must be created on a thread with a Looper. Any message then runs
        // notifyDataSetChanged there.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                UserInfoExpandableAdapter.this.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

    }

    @SuppressLint("HandlerLeak")
    public UserInfoExpandableAdapter(Context context, List<ContactsGroupBean> groups) {
        this.context = context;
        this.groups = groups;
        postId = GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserInfoExpandableAdapter.this.notifyDataSetChanged();
            }

        };
    }

    /**
     * Clears whichever list is current, which is the constructor's list or the latest clone. The
     * null check still lets it notify the view.
     */
    public void clearGroupBeanList() {
        if (groups != null) groups.clear();
        notifyDataSetChanged();
    }


    @Override
    public UserInfoBean getChild(int groupPosition, int childPosition) {
        // Throws when a group's user list is null; getChildrenCount reports 0 in that case, so the
        // list view does not ask for such children.
        return groups.get(groupPosition).getUserInfoBeans().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_chlid_item2, null);
            childViewHolder.nameText = (TextView) convertView.findViewById(R.id.personal_name);
            childViewHolder.numberText = (TextView) convertView.findViewById(R.id.personal_num);
            childViewHolder.formInfo = (TextView) convertView.findViewById(R.id.form_info);
            childViewHolder.telIcon = (GlobalImageView) convertView.findViewById(R.id.personal_tel_icon);
            childViewHolder.smsIcon = (GlobalImageView) convertView.findViewById(R.id.personal_sms_icon);
            childViewHolder.alarmIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_alarm_icon);
            childViewHolder.nameNumberInfo = (LinearLayout) convertView.findViewById(R.id.name_number_info);
            childViewHolder.shareText = (TextView) convertView
                    .findViewById(R.id.personal_expandable_share);
            childViewHolder.newIcon = (ImageView) convertView.findViewById(R.id.personal_new_icon);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        UserInfoBean user = groups.get(groupPosition).getUserInfoBeans().get(childPosition);
        // Type 1 users show the new icon from their flag and the alarm icon. Other types hide both
        // icons.
        if (user.getType() == 1) {
            childViewHolder.newIcon.setVisibility(user.getFlag() == 1 ? View.VISIBLE : View.GONE);
            childViewHolder.alarmIcon.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.newIcon.setVisibility(View.GONE);
            childViewHolder.alarmIcon.setVisibility(View.GONE);
        }
        childViewHolder.nameText.setText(user.getUserName());
        String phone = user.getPhone();
        String  username = user.getVcard().getName();
        // With a phone, type 1 shows the company name or empty text. Other types show the phone,
        // masked by getHidePhoneNumber when isHidePhoneNumber is on for that type. Without a
        // phone, type 1 still shows the company name and others show no_phonenumber.
        if (!StringUtils.isEmpty(phone)) {
            if (user.getType() == 1) {
                if (!StringUtils.isEmpty(user.getCompanyName())) {
                    childViewHolder.numberText.setText(user.getCompanyName());
                } else {
                    childViewHolder.numberText.setText("");
                }
            }else {
                if(GlobalPreference.getInstance(context.getApplicationContext()).isHidePhoneNumber(user.getType())){
                    childViewHolder.numberText.setText(StringUtils.getHidePhoneNumber(phone));
                }else {
                    childViewHolder.numberText.setText(phone);
                }

            }
            childViewHolder.numberText.setVisibility(View.VISIBLE);
            // No listener is set when the phone is empty; the block below hides the icon in that
            // case.
            childViewHolder.telIcon.setOnTelClickListener(phone,username,user.getType());
        } else {
            if(user.getType()==1){
                if (!StringUtils.isEmpty(user.getCompanyName())) {
                    childViewHolder.numberText.setText(user.getCompanyName());
                } else {
                    childViewHolder.numberText.setText("");
                }
            }else{
                childViewHolder.numberText.setText(R.string.no_phonenumber);
            }


        }

        // Call and SMS icons appear only when there is a phone and isDisplayNumber is false for
        // the user's type.
        if (!StringUtils.isEmpty(phone) && !UtilTool.isDisplayNumber(context, user.getType())) {
            childViewHolder.telIcon.setVisibility(View.VISIBLE);
            childViewHolder.smsIcon.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.telIcon.setVisibility(View.GONE);
            childViewHolder.smsIcon.setVisibility(View.GONE);
        }

        childViewHolder.formInfo.setVisibility(View.GONE);
        // Share shows when the group type is not 3 and either the user has no chatID, or the user
        // type is not 3 and the chatID differs from postId. Example: group type 2, user type 1,
        // chatID equal to postId gives INVISIBLE, which keeps the space, unlike the GONE used in
        // headers.
        if (groups.get(groupPosition).getType() != 3
                && (StringUtils.isEmpty(user.chatID)
                || (user.type != 3 && !user.chatID.equals(postId)))) {
            childViewHolder.shareText.setVisibility(View.VISIBLE);
            // setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set
            // first or the icon will not be drawn at its size.
            Drawable drawableleft = context.getResources().getDrawable(
                    R.mipmap.icon_client_share);
            drawableleft.setBounds(0, 0, drawableleft.getIntrinsicWidth(),
                    drawableleft.getIntrinsicHeight());
            childViewHolder.shareText.setCompoundDrawables(drawableleft, null, null, null);
        } else {
            childViewHolder.shareText.setVisibility(View.INVISIBLE);
        }
        // Positions are stored under two resource-id keys, while the default tag keeps the holder,
        // so code holding only the view can find the row. Child rows carry their real child index.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, childPosition);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only label groups expand; a null user list counts as 0. Non-label groups show their
        // first user in the header itself, so they report no children.
        if (groups.get(groupPosition).isLabel()) {
            if (groups.get(groupPosition).getUserInfoBeans() != null)
                return groups.get(groupPosition).getUserInfoBeans().size();
            else
                return 0;
        } else {
            return 0;
        }

    }

    @Override
    public ContactsGroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.activity_personal_expandable_group_item, null);
            groupViewHolder.telNumText = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_tel_num);
            groupViewHolder.titleText = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_text);
            groupViewHolder.arrowIcon = (ImageView) convertView
                    .findViewById(R.id.personal_expandable_group_icon);
            groupViewHolder.sizeText = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_size);
            groupViewHolder.telIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_expandable_group_tel_icon);
            groupViewHolder.smsIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_expandable_group_sms_icon);
            groupViewHolder.alarmIcon = (GlobalImageView) convertView
                    .findViewById(R.id.personal_expandable_group_alarm_icon);
            groupViewHolder.shareText = (TextView) convertView
                    .findViewById(R.id.personal_expandable_group_share);
            groupViewHolder.newIcon = (ImageView) convertView.findViewById(R.id.personal_group_new_icon);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Label groups render as a folder header. Icons for a single contact are hidden and the
        // size text and arrow are shown.
        if (getGroup(groupPosition).isLabel()) {
            if (getGroup(groupPosition).getType() == 1) {
                groupViewHolder.newIcon.setVisibility(getGroup(groupPosition).getFlag() == 1 ? View.VISIBLE : View.GONE);
            } else {
                groupViewHolder.newIcon.setVisibility(View.GONE);
            }
            groupViewHolder.shareText.setVisibility(View.GONE);
            groupViewHolder.sizeText.setVisibility(View.VISIBLE);
            groupViewHolder.telIcon.setVisibility(View.GONE);
            groupViewHolder.smsIcon.setVisibility(View.GONE);
            groupViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            groupViewHolder.telNumText.setVisibility(View.GONE);
            // 组名
            groupViewHolder.titleText.setText(groups.get(groupPosition).getName());
            // The open arrow appears only when the group is expanded and has children, so an
            // expanded empty group keeps the closed arrow.
            if (isExpanded && getChildrenCount(groupPosition) != 0) { // 展开
                SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHolder.arrowIcon, 4);
            } else { // 关闭
                SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHolder.arrowIcon, 3);
            }
            // The count comes from the list size, with "0" when the list is null.
            groupViewHolder.sizeText.setText(groups.get(groupPosition).getUserInfoBeans() != null ? groups
                    .get(groupPosition).getUserInfoBeans().size() + "" : "0");
            groupViewHolder.alarmIcon.setVisibility(View.GONE);
        } else {
            // Non-label headers read user index 0, so such a group must hold at least one user or
            // get(0) throws.
            if (groups.get(groupPosition).getUserInfoBeans().get(0).getType() == 1) {
                groupViewHolder.newIcon.setVisibility(groups.get(groupPosition).getUserInfoBeans().get(0).getFlag() == 1 ? View.VISIBLE : View.GONE);
            } else {
                groupViewHolder.newIcon.setVisibility(View.GONE);
            }
            groupViewHolder.sizeText.setVisibility(View.GONE);
            groupViewHolder.arrowIcon.setVisibility(View.GONE);
            // Share is hidden for group type 3 or when the first user's chatID equals postId; a
            // null chatID compares unequal, so it shows share.
            if (groups.get(groupPosition).getType() == 3
                    || postId.equals(groups.get(groupPosition).getUserInfoBeans().get(0).chatID)) {
                groupViewHolder.shareText.setVisibility(View.GONE);
            } else {
                groupViewHolder.shareText.setVisibility(View.VISIBLE);
                Drawable drawableleft = context.getResources().getDrawable(
                        R.mipmap.icon_client_share);
                drawableleft.setBounds(0, 0, drawableleft.getIntrinsicWidth(),
                        drawableleft.getIntrinsicHeight());
                groupViewHolder.shareText.setCompoundDrawables(drawableleft, null, null, null);
            }
            // The alarm icon appears only for group type 1.
            if (groups.get(groupPosition).getType() == 1) {
                groupViewHolder.alarmIcon.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.alarmIcon.setVisibility(View.GONE);
            }
            groupViewHolder.titleText.setText(groups.get(groupPosition)
                    .getUserInfoBeans().get(0).getUserName());
            // The number text picks company or masking by the group's type, while the SMS check
            // below uses the first user's type.
            final String phone = groups.get(groupPosition).getUserInfoBeans().get(0).getPhone();
            if (!StringUtils.isEmpty(phone)) {
                groupViewHolder.telNumText.setVisibility(View.VISIBLE);
                if (groups.get(groupPosition).getType() == 1) {
                    String companyName = groups.get(groupPosition).getUserInfoBeans().get(0).getCompanyName();
                    groupViewHolder.telNumText.setText(StringUtils.isEmpty(companyName)?"":companyName);
                } else {
                    if(GlobalPreference.getInstance(context.getApplicationContext()).isHidePhoneNumber(groups.get(groupPosition).getType())){
                        groupViewHolder.telNumText.setText(StringUtils.getHidePhoneNumber(phone));
                    }else {
                        groupViewHolder.telNumText.setText(phone);
                    }
                }
                // telIcon is first set from isDisplayNumber on the group type. For a string that
                // passes isPhoneNumber, a true isDisplayNumber on the user type then hides both
                // icons. Other strings keep that first telIcon state but always hide SMS.
                groupViewHolder.telIcon.setVisibility(UtilTool.isDisplayNumber(context, groups.get(groupPosition).getType()) ? View.GONE : View.VISIBLE);
                if (StringUtils.isPhoneNumber(phone) ) {
                    if(!UtilTool.isDisplayNumber(context, groups.get(groupPosition).getUserInfoBeans().get(0).getType())){
                        groupViewHolder.smsIcon.setVisibility(View.VISIBLE);
                    }else{
                        groupViewHolder.smsIcon.setVisibility(View.GONE);
                        groupViewHolder.telIcon.setVisibility(View.GONE);
                    }

                } else {
                    groupViewHolder.smsIcon.setVisibility(View.GONE);
                }
                // The dial listener gets the phone, the first user's vcard name and that user's
                // type.
                groupViewHolder.telIcon.setOnTelClickListener(phone, groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getName(), groups.get(groupPosition).getUserInfoBeans().get(0).getType());
            } else {
                // Without a phone both icons are hidden. The text still shows the company name for
                // type 1 groups, or no_phonenumber otherwise.
                groupViewHolder.telIcon.setVisibility(View.GONE);
                groupViewHolder.smsIcon.setVisibility(View.GONE);
                groupViewHolder.telNumText.setVisibility(View.VISIBLE);
                if (groups.get(groupPosition).getType() == 1) {
                    String companyName = groups.get(groupPosition).getUserInfoBeans().get(0).getCompanyName();
                    groupViewHolder.telNumText.setText(StringUtils.isEmpty(companyName)?"":companyName);
                } else {
                    groupViewHolder.telNumText.setText(R.string.no_phonenumber);
                }
            }

        }
        // A child value of -1 marks a group header, as opposed to a child index.
        convertView.setTag(R.id.cs_myclient_group, groupPosition);
        convertView.setTag(R.id.cs_myclient_child, -1);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not tied to the data, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views of a header row, cached on the row's default tag.
     */
    private class GroupViewHolder {
        private TextView telNumText;
        private TextView titleText;
        private ImageView arrowIcon;
        private ImageView newIcon;
        private TextView sizeText;
        private GlobalImageView telIcon;
        private GlobalImageView smsIcon;
        private GlobalImageView alarmIcon;
        private TextView shareText;
    }

    /**
     * Views of a child row, cached on the row's default tag.
     */
    private class ChildViewHolder {
        private TextView nameText;
        private TextView numberText;
        private TextView formInfo;
        private GlobalImageView telIcon;
        private GlobalImageView smsIcon;
        private GlobalImageView alarmIcon;
        private LinearLayout nameNumberInfo;
        private TextView shareText;
        private ImageView newIcon;
    }

    /**
     * Sends an empty message. Both handlers ignore its contents and call notifyDataSetChanged on
     * the Looper thread the adapter was built on, so this can be called from other threads.
     */
    public void refresh() {
        handler.sendMessage(new Message());
    }

    /**
     * Null yields a fresh empty list. Otherwise a shallow clone is kept: later adds or removals on
     * the passed list do not show, but the group beans are shared, and clearGroupBeanList then
     * clears only the clone.
     */
    public void setGroupBeanList(ArrayList<ContactsGroupBean> groups) {
        if (groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = (ArrayList<ContactsGroupBean>) groups.clone();
        }
        notifyDataSetChanged();
    }

}
