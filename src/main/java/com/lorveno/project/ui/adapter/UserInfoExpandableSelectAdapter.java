/*
 * Feeds an expandable list in which each group row is either a label heading whose children are
 * users, or a single user shown directly in the group row with a checkbox and phone number. Group
 * data lives in groupBeans, which the constructors and setGroupBeanList fill and which getGroup,
 * getChildrenCount and both view builders read by position. Checkboxes only mirror the beans'
 * check flags and are not clickable, so selection is changed on the beans and then redrawn.
 * refresh posts to a Handler so that the redraw runs on the thread that built the adapter.
 */
package com.lorveno.project.ui.adapter;

import android.annotation.SuppressLint;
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
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basic.GlobalImageView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoExpandableSelectAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * The two-argument constructor stores the caller's list itself, so clearGroupBeanList then
	 * empties the caller's list too. setGroupBeanList replaces the field with a copy instead.
	 */
	private List<ContactsGroupBean> groupBeans;
	private Handler refreshHandler;//动态刷新
	/**
	 * Read once at construction. The non-label group row compares the first user's chatID with it
	 * to decide on the share label, and a later change to the stored post ID is not seen here.
	 */
	private String postId;
	public UserInfoExpandableSelectAdapter(Context context){
		this.context=context;
		groupBeans=new ArrayList<>();
		postId = GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
		// A Handler created with no Looper binds to the constructing thread's Looper, so messages
		// from refresh are handled there. Build the adapter on the UI thread.
		refreshHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				UserInfoExpandableSelectAdapter.this.notifyDataSetChanged();
				super.handleMessage(msg);
			}

		};
	}
	
	@SuppressLint("HandlerLeak") 
	public UserInfoExpandableSelectAdapter(Context context,List<ContactsGroupBean> groupBeans){
		this.context=context;
		this.groupBeans=groupBeans;
		postId =  GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
		refreshHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				UserInfoExpandableSelectAdapter.this.notifyDataSetChanged();
			}

		};
	}
	/**
	 * Expects getVcard() to be non-null, because the first test reads it. Example: with an empty
	 * vCard name, an empty user name and mobilePhone 13800001111, the second test fails, the third
	 * passes and 13800001111 is returned. The empty string is returned only when every source is
	 * empty.
	 */
	private String getDisplayName(UserInfoBean userInfoBean){
		
		//如果Vcard的name不为空，显示Vcard的name
		if(!StringUtils.isEmpty(userInfoBean.getVcard().getName())){
			return userInfoBean.getVcard().getName();
		}
		//其次检查用户名
		if(StringUtils.isEmpty(userInfoBean.getVcard().getName())){
			if(!StringUtils.isEmpty(userInfoBean.getUserName())){
				return userInfoBean.getUserName();
			}
		}
		//第三优先手机号
		if(StringUtils.isEmpty(userInfoBean.getVcard().getName())){
			if(!StringUtils.isEmpty(userInfoBean.mobilePhone)){
				return userInfoBean.mobilePhone;
			}
		}
		//第四优先电话
		if(StringUtils.isEmpty(userInfoBean.getVcard().getName()) ){
			if(!StringUtils.isEmpty(userInfoBean.telePhone)){
				return userInfoBean.telePhone;
			}
		}
		//最后优先Vcard的邮箱
		if(StringUtils.isEmpty(userInfoBean.getVcard().getName())){
			if(!StringUtils.isEmpty(VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard()))){
				return VcardAnalysisUtils.getVcardEmail(userInfoBean.getVcard());
			}
		}
		return "";
	}

	/**
	 * Redraws even when the list is null, which getGroupCount reports as zero groups.
	 */
	public void clearGroupBeanList(){
		if(groupBeans != null){
			groupBeans.clear();
		}
		notifyDataSetChanged();
	}
	
	@Override
	public UserInfoBean getChild(int groupPosition, int childPosition) {
		return groupBeans.get(groupPosition).getUserInfoBeans().get(childPosition);
	}

	/**
	 * Ids are just positions, which matches hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		// Holder lookups run only for a freshly inflated view. Recycled views reuse the cached
		// holder, so every field below is reset on each call, or values from another row would
		// remain.
		if(convertView==null){
			childViewHolder=new ChildViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_chlid_item2, null);
			childViewHolder.nameText=(TextView) convertView.findViewById(R.id.personal_name);
			childViewHolder.phoneText=(TextView) convertView.findViewById(R.id.personal_num);
			childViewHolder.formText=(TextView) convertView.findViewById(R.id.form_info);
			childViewHolder.telIcon=(GlobalImageView) convertView.findViewById(R.id.personal_tel_icon);
			childViewHolder.smsIcon=(GlobalImageView) convertView.findViewById(R.id.personal_sms_icon);
			childViewHolder.nameNumberLayout=(LinearLayout) convertView.findViewById(R.id.name_number_info);
			childViewHolder.shareText=(TextView) convertView.findViewById(R.id.personal_expandable_share);
			childViewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.target_task_person_cb);
		
			convertView.setTag(childViewHolder);
		}else{
			childViewHolder=(ChildViewHolder) convertView.getTag();
		}
		
		UserInfoBean info = groupBeans.get(groupPosition).getUserInfoBeans().get(childPosition);
			
		childViewHolder.nameText.setText(getDisplayName(info));
		
		childViewHolder.checkBox.setVisibility(View.VISIBLE);
		childViewHolder.checkBox.setChecked(info.isCheck);
		// Not clickable, so a tap passes to the row and the box only reflects the bean's isCheck
		// flag as of this bind.
		childViewHolder.checkBox.setClickable(false);
		String phone = info.getPhone();
		childViewHolder.phoneText.setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(phone)){
				childViewHolder.phoneText.setText(phone);
			}else{
				childViewHolder.phoneText.setText(R.string.no_phonenumber);
			}
		// Call, SMS, source and share controls stay hidden in this selection list, whatever the
		// recycled view showed before.
		childViewHolder.telIcon.setVisibility(View.GONE);
	
		childViewHolder.smsIcon.setVisibility(View.GONE);
		
		childViewHolder.formText.setVisibility(View.GONE);
		
		childViewHolder.shareText.setVisibility(View.GONE);
		
		// Positions go under separate keys because the plain tag already holds the holder. Group
		// rows store -1 as the child position, which lets a row view be told apart from a child
		// view.
		convertView.setTag(R.id.cs_myclient_group, groupPosition);
		convertView.setTag(R.id.cs_myclient_child, childPosition);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only label groups expand. A non-label group shows its user in the group row itself and
		// so reports zero children, and a label group with a null user list also reports zero.
		if(groupBeans.get(groupPosition).isLabel() && groupBeans.get(groupPosition).getUserInfoBeans()!=null){
			return groupBeans.get(groupPosition).getUserInfoBeans().size();
		}else{
			return 0;
		}
	}

	@Override
	public ContactsGroupBean getGroup(int groupPosition) {
		return groupBeans.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list counts as zero groups, so the list asks for no rows and the other lookups
		// are not reached.
		return groupBeans==null? 0:groupBeans.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		
		if(convertView==null){
			groupViewHolder=new GroupViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_group_item, null);
			groupViewHolder.telNumText=(TextView) convertView
					.findViewById(R.id.personal_expandable_group_tel_num);
			groupViewHolder.groupText=(TextView) convertView.findViewById(R.id.personal_expandable_group_text);
			groupViewHolder.arrowIcon=(ImageView) convertView.findViewById(R.id.personal_expandable_group_icon);
			groupViewHolder.sizeText=(TextView) convertView
					.findViewById(R.id.personal_expandable_group_size);
			groupViewHolder.telIcon=(GlobalImageView) convertView
					.findViewById(R.id.personal_expandable_group_tel_icon);
			groupViewHolder.smsIcon=(GlobalImageView) convertView
					.findViewById(R.id.personal_expandable_group_sms_icon);
			groupViewHolder.shareText=(TextView) convertView
					.findViewById(R.id.personal_expandable_group_share);
			groupViewHolder.checkBox=(CheckBox) convertView.findViewById(R.id.target_task_group_cb);
			
			convertView.setTag(groupViewHolder);
		}else{
			groupViewHolder=(GroupViewHolder) convertView.getTag();
		}
		if(getGroup(groupPosition).isLabel()){
			groupViewHolder.checkBox.setVisibility(View.GONE);
			groupViewHolder.shareText.setVisibility(View.GONE);
			groupViewHolder.sizeText.setVisibility(View.VISIBLE);
			groupViewHolder.telIcon.setVisibility(View.GONE);
			groupViewHolder.smsIcon.setVisibility(View.GONE);
			groupViewHolder.arrowIcon.setVisibility(View.VISIBLE);
			groupViewHolder.telNumText.setVisibility(View.GONE);
			groupViewHolder.groupText.setText(groupBeans.get(groupPosition).getName());
			// The expanded arrow is used only when the group is open and has children, so an open,
			// empty label group keeps the collapsed arrow.
			if(isExpanded && this.getChildrenCount(groupPosition)!=0){
				SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHolder.arrowIcon,4);
			}else{
				SkinUtilsMethod.getInstance().changeArrowIcon(groupViewHolder.arrowIcon,3);
			}
			//设置显示客户个数
			if(groupBeans.get(groupPosition).getUserInfoBeans()!=null){
				groupViewHolder.sizeText.setText("" + groupBeans.get(groupPosition).getUserInfoBeans().size());
			}else{
				groupViewHolder.sizeText.setText("0");
			}
		}else{
			// This branch reads element 0 of the user list, so a non-label group must hold at
			// least one user or the lookups below throw.
			groupViewHolder.checkBox.setVisibility(View.VISIBLE);
			groupViewHolder.sizeText.setVisibility(View.GONE);
			groupViewHolder.arrowIcon.setVisibility(View.INVISIBLE);
			
			// For non-label groups the selection flag is kept on the group bean itself, not on its
			// user.
			groupViewHolder.checkBox.setChecked(groupBeans.get(groupPosition).check);
			groupViewHolder.checkBox.setClickable(false);
		
			//如果根分组下客户是自己，则不显示分享按钮
			if(groupBeans.get(groupPosition).getType()!=3 && !groupBeans.get(groupPosition).getUserInfoBeans().get(0).chatID.equals(postId)){
				groupViewHolder.shareText.setVisibility(View.VISIBLE);
				groupViewHolder.shareText.setText(context.getString(R.string.share_client));
			}else{
				groupViewHolder.shareText.setVisibility(View.GONE);
			}
			
			groupViewHolder.groupText.setText(getDisplayName(groupBeans.get(groupPosition).getUserInfoBeans().get(0)));
			
			String phone=groupBeans.get(groupPosition).getUserInfoBeans().get(0).getPhone();
		
			groupViewHolder.telNumText.setVisibility(View.VISIBLE);
			// An empty or null phone both show the no-number text instead of a blank field.
			if("".equals(phone) || phone == null){
				groupViewHolder.telNumText.setText(R.string.no_phonenumber);
			}else{
				groupViewHolder.telNumText.setText(phone);
			}
			groupViewHolder.telIcon.setVisibility(View.GONE);
			groupViewHolder.smsIcon.setVisibility(View.GONE);
		}
		// The child key is set to -1 on every group view, so a recycled child view reused as a
		// group view does not keep a stale child position.
		convertView.setTag(R.id.cs_myclient_group, groupPosition);
		convertView.setTag(R.id.cs_myclient_child, -1);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Can be called off the UI thread: the redraw happens when the handler's thread processes this
	 * empty message.
	 */
	public void refresh(){
		refreshHandler.sendMessage(new Message());
	}


	/**
	 * Caches a child row's views so findViewById runs only when a row is first inflated.
	 */
	private class ChildViewHolder{
		private TextView nameText;
		private TextView phoneText;
		private TextView formText;
		private GlobalImageView telIcon;
		private GlobalImageView smsIcon;
		private LinearLayout nameNumberLayout;
		private TextView shareText;
		private CheckBox checkBox;
	}
	private class GroupViewHolder{
		private TextView telNumText;
		private TextView groupText;
		private ImageView arrowIcon;
		private TextView sizeText;
		private GlobalImageView telIcon;
		private GlobalImageView smsIcon;
		private TextView shareText;
		private CheckBox checkBox;
	}

	/**
	 * Stores a shallow copy, so later adds or removes in the caller's list do not change the
	 * adapter until this is called again. Edits to the beans themselves, such as check flags,
	 * appear on the next redraw. Null gives an empty list.
	 */
	@SuppressWarnings("unchecked")
	public void setGroupBeanList(ArrayList<ContactsGroupBean> tempList) {
		if(tempList == null){
			groupBeans = new ArrayList<>();   
		}else{
			groupBeans = (ArrayList<ContactsGroupBean>) tempList.clone();
		}
		notifyDataSetChanged();
	}

	
}
