/*
 * Shows contact groups in an expandable list where at most one person is checked at a time. Groups
 * flagged as labels show an arrow icon and expand into their members. Other groups stand for one
 * person: they show their first member in the header row with a checkbox and report no children.
 * Every checkbox click reads the person's old isCheck, clears isCheck on every person in every
 * group, sets the inverse on that person and redraws, so the isCheck flags on the shared
 * UserInfoBean objects hold the selection. When a checkHandler was passed in, the toggled person
 * is also sent to it.
 */
package com.lorveno.project.ui.Target.clientradio;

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

public class ClientRadioAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<ContactsGroupBean> groups;
	/**
	 * Holder of the group row bound most recently; each getGroupView call reassigns it before use,
	 * so it carries nothing between calls.
	 */
	private GroupHolder groupHolder;
	private Handler refreshHandler;
	private Handler checkHandler;

	public ClientRadioAdapter(Context context, List<ContactsGroupBean> groups) {
		this.context = context;
		this.groups = groups;
		// Any message sent to this handler only redraws the list. Handler() binds to the
		// constructing thread's looper, so the adapter must be built on a thread that has one.
		refreshHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				notifyDataSetChanged();
				super.handleMessage(msg);
			}
		};
	}

	public ClientRadioAdapter(Context context, List<ContactsGroupBean> groups,
			Handler checkHandler) {
		this.context = context;
		this.groups = groups;
		this.checkHandler = checkHandler;
		refreshHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				notifyDataSetChanged();
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Groups whose member list is null are skipped; the groups list itself must not be null.
	 */
	private void clearAllChecks() {
		for (ContactsGroupBean c : this.groups) {
			if (c.getUserInfoBeans() != null) {
				for (UserInfoBean u : c.getUserInfoBeans()) {
					u.isCheck = false;
				}
			}
		}
	}

	// Tells the owner which person is now the selected one
	private void postCheckChange(UserInfoBean user) {
		if (checkHandler != null) {
			Message msg = new Message();
			// This what value is the one ContactsCompanyAndSearchRadioFragment.handleMessage
			// stores as selectedUser; obj is the toggled person, who may now be unchecked.
			msg.what = 268435464;
			msg.obj = user;
			checkHandler.sendMessage(msg);
		}
	}

	/**
	 * Positions outside the group list or the member list throw IndexOutOfBoundsException.
	 */
	public UserInfoBean getChildBean(int groupPosition, int childPosition) {
		ContactsGroupBean gb = this.groups.get(groupPosition);
		UserInfoBean child = gb.getUserInfoBeans().get(childPosition);

		return child;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildBean(groupPosition, childPosition);
	}

	/**
	 * The id is only the index inside its group, so two groups can return the same id;
	 * hasStableIds returns false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder childHolder;
		final UserInfoBean child = getChildBean(groupPosition, childPosition);

		// A recycled row already carries its ChildHolder in the default tag, so the view lookups
		// run only when a row is inflated.
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_personal_expandable_chlid_item, null);
			childHolder.nameView = (TextView) convertView
					.findViewById(R.id.personal_expandable_child_text);
			childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_person_cb);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}

		childHolder.nameView.setText(child.getVcard().getName());
		childHolder.checkBox.setVisibility(View.VISIBLE);
		childHolder.checkBox.setChecked(child.isCheck);
		// The listener is replaced on every bind so it acts on the person now shown, not on
		// whoever the recycled row showed before. Example: with Ann checked, a click on Bob finds
		// mCheck false, clears all flags and sets Bob true, leaving Ann false; a second click on
		// Bob clears everyone and leaves no selection.
		childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean mCheck = child.isCheck;
				clearAllChecks();
				child.isCheck = !mCheck;
				notifyDataSetChanged();
				postCheckChange(child);
			}
		});

		// Keyed tags record where the row sits; group rows store -1 as the child index.
		convertView.setTag(R.id.cs_myclient_group, groupPosition);
		convertView.setTag(R.id.cs_myclient_child, childPosition);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only label groups expand; a non-label group, or a label group with a null list, has zero
		// children and shows only its header.
		if (this.groups.get(groupPosition).isLabel()
				&& this.groups.get(groupPosition).getUserInfoBeans() != null)
			return this.groups.get(groupPosition).getUserInfoBeans().size();
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ContactsGroupBean contactsGroup = this.groups.get(groupPosition);

		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_personal_expandable_group_item, null);
			groupHolder.nameView = (TextView) convertView
					.findViewById(R.id.personal_expandable_group_text);
			groupHolder.iconView = (ImageView) convertView
					.findViewById(R.id.personal_expandable_group_icon);
			groupHolder.sizeView = (TextView) convertView
					.findViewById(R.id.personal_expandable_group_size);
			groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_group_cb);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}

		// Non-label groups need a non-empty member list, because their name and check state come
		// from member 0.
		if (contactsGroup.isLabel()) {
			groupHolder.iconView.setVisibility(View.VISIBLE);
			groupHolder.checkBox.setVisibility(View.GONE);
			groupHolder.nameView.setText(contactsGroup.getName());
		} else {
			groupHolder.iconView.setVisibility(View.GONE);
			groupHolder.checkBox.setVisibility(View.VISIBLE);
			groupHolder.nameView.setText(this.groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getName());
			groupHolder.checkBox.setChecked(contactsGroup.getUserInfoBeans().get(0).isCheck);
		}

		if (isExpanded) {
			SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.iconView, 4);
		} else {
			SkinUtilsMethod.getInstance().changeArrowIcon(groupHolder.iconView, 3);
		}

		groupHolder.sizeView.setVisibility(View.GONE);
		groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A group row's checked state is its first member's, so the click toggles member 0
				// under the same clear-then-invert rule as child rows.
				boolean mCheck = contactsGroup.getUserInfoBeans().get(0).isCheck;
				clearAllChecks();
				contactsGroup.getUserInfoBeans().get(0)
						.isCheck = !mCheck;
				notifyDataSetChanged();

				// Label groups hide this checkbox, and no message is sent for them.
				if (!contactsGroup.isLabel()) {
					postCheckChange(contactsGroup.getUserInfoBeans().get(0));
				}
			}
		});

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

	private class ChildHolder {
		private TextView nameView;
		private CheckBox checkBox;
	}

	private class GroupHolder {
		private TextView nameView, sizeView;
		private ImageView iconView;
		private CheckBox checkBox;
	}
}
