/*
 * Lets the user pick several contacts, either leaf entries of a company tree or users from contact
 * groups, and returns the selection to the caller. selectType decides the mode: 2 shows
 * DBCompanyBean rows in mCompanyListView and collects them in selectedCompanies; any other value
 * shows ContactsGroupBean groups in mClientListView and collects UserInfoBean entries in
 * selectedUsers. initData reads the arguments, picks adapters and starts LoadDataTask, which loads
 * from ContactDbManager on a worker thread, preselects entries named in the arguments and then
 * attaches the list adapters. Typing in the search box runs a delayed SearchRunnable whose results
 * come back through the fragment handler; the handler also receives beans toggled elsewhere and
 * updates the selection. Every tap path changes both the bean's check flag and the selection list,
 * then refreshes the tree or group list, the chip strip and the confirm button, and the confirm
 * button hands the list over through FragmentDataHolder.
 */
package com.lorveno.project.ui.Target.MultiSelectall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.UserSearchAdapter;
import com.lorveno.project.ui.Target.CompanySearchAdapter;
import com.lorveno.project.ui.Target.TreeListViewAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.FragmentDataHolder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人多选全部
 */
public class ContactMultiSelectFragment extends BaseFragment implements
		ContactMultiSelectContract.ContactMultiSelectView, RefreshListView.LoadMoreListener, XListView.IXListViewListener {

	/**
	 * These fields are filled from the ids by the generated view binder when it binds and set back
	 * to null when it unbinds, so they hold views only while the fragment is bound.
	 */
	@BindView(R.id.contact_multiselect_company)
	protected ListView mCompanyListView;
	@BindView(R.id.contact_multiselect_client)
	protected ExpandableListView mClientListView;
	@BindView(R.id.search_box)
	protected ClearEditText mSearchEditText;
	@BindView(R.id.search_list)
	protected RefreshListView mRefreshListView;
	@BindView(R.id.contact_multiselect_choice_sub)
	protected Button mButton;// 确定多选联系人
	@BindView(R.id.contact_multiselect_client_tag)
	protected XListView listViewClient;
	@BindView(R.id.contact_multiselect_list_layout)
	protected RelativeLayout list_layout;// 布局

	@BindView(R.id.rv_selectect_result)
	RecyclerView recyclerView;

	/**
	 * A value of 2 means company mode and any other value means contact-group mode. initData
	 * replaces this from the TYPE argument, keeping 2 when the argument is missing.
	 */
	private int selectType = 2;// 默认为公司联系人
	private ContactMultiSelectContract.ContactMultiSelectPresenter presenter;
	private List<DBCompanyBean> allCompanies;
	private List<ContactsGroupBean> contactGroups;
	private ClientExpandableAdapter clientAdapter;
	private UserSearchAdapter clientSearchAdapter;
	private ContactsGroupAdapter groupAdapter;
	private CompanyListAdapter companyListAdapter;
	private UserInfoListAdapter userListAdapter;
	/**
	 * Holds the System.currentTimeMillis() value of the previous search() call and is compared
	 * with the current call's time.
	 */
	private long lastSearchTime = 0;
	private CompanyTreeAdapter companyAdapter;
	private CompanySearchAdapter companySearchAdapter;
	/**
	 * The what code used to post search results back through the fragment handler; handleMessage
	 * applies them.
	 */
	private final int searchMessage = 123456;
	/**
	 * Holds the filtered company entries. SearchRunnable replaces this list on each non-empty
	 * keyword, so applySearchResults reads whichever list is current when the message is handled.
	 */
	private List<DBCompanyBean> searchCompanyResults = new ArrayList<>();
	/**
	 * Holds the contact-mode search results and is rebuilt the same way as searchCompanyResults.
	 */
	private List<UserInfoBean> searchUserResults = new ArrayList<>();
	/**
	 * Holds the company-mode selection. Tree checkbox taps, handler messages and chip taps all add
	 * to it or remove from it, and the confirm button returns it.
	 */
	private ArrayList<DBCompanyBean> selectedCompanies = new ArrayList<>();
	/**
	 * Holds the contact-mode selection. Group and child checkboxes, handler messages and chip taps
	 * all add to it or remove from it, and the confirm button returns it.
	 */
	private ArrayList<UserInfoBean> selectedUsers = new ArrayList<>();
	private CompanyRecyclerAdapter companyRecyclerAdapter;
	private UserRecyclerAdapter userRecyclerAdapter;
	/**
	 * Created on the first search and reused afterwards, so removeCallbacks can find a pending run
	 * by its identity.
	 */
	private SearchRunnable searchRunnable;

	private class ContactsGroupAdapter extends BasicListAdapter<ContactsGroupBean> {
		public ContactsGroupAdapter(Context context) {
			super(context);

		}

		@Override
		protected int getLayoutId() {

			return R.layout.activity_contact_multi_item;
		}

		@Override
		public void convert(ViewHolder holder, ContactsGroupBean item, int position) {
		}
	}

	/**
	 * Reuses one SearchRunnable and gives it the new keyword. A pending run is removed when the
	 * time check holds, and a non-empty keyword posts the run again after 200 ms. For example,
	 * typing "a" and then "ab" within 200 ms gives a difference below zero, so the "a" run is
	 * removed and only one search runs, for "ab".
	 */
	private void search(String keyWord) {
		if (null == searchRunnable) {
			searchRunnable = new SearchRunnable();
		}
		// The keyword is set before any cancelling, so a run that is still queued also searches
		// the newest text.
		searchRunnable.setKeyword(keyWord);
		// 200ms 内取消旧的，执行新的检索
		long recordTime = System.currentTimeMillis();
		if (lastSearchTime - recordTime < 200) {
			getHandler().removeCallbacks(searchRunnable);
		}
		if (!StringUtils.isEmpty(keyWord)) {
			getHandler().postDelayed(searchRunnable, 200);
		}
		lastSearchTime = recordTime;
	}

	public static ContactMultiSelectFragment newInstance() {
		return new ContactMultiSelectFragment();
	}

	/**
	 * Sets up a horizontal strip of selected-item chips whose adapter type follows selectType, so
	 * selectType must already be read from the arguments before this is called.
	 */
	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);
		if (2 == selectType) {
			companyRecyclerAdapter = new CompanyRecyclerAdapter(getActivity(), R.layout.activity_contact_multi_item, selectedCompanies);
			recyclerView.setAdapter(companyRecyclerAdapter);
		} else {
			userRecyclerAdapter = new UserRecyclerAdapter(getActivity(), R.layout.activity_contact_multi_item, selectedUsers);
			recyclerView.setAdapter(userRecyclerAdapter);
		}
	}

	/**
	 * Backs the expandable list in contact mode. Label groups (isLabel) expand to their users,
	 * each with its own checkbox. A non-label group stands for one user, the first entry of
	 * getUserInfoBeans(), and has no children. A checkbox tap updates the bean flags and
	 * selectedUsers together, then notifyAdapterChanged redraws the list and the confirm button.
	 */
	public class ClientExpandableAdapter extends BaseExpandableListAdapter {
		private Context context;
		private List<ContactsGroupBean> groups;
		private GroupViewHolder groupHolder;
		private Handler handler;

		public ClientExpandableAdapter(Context context, List<ContactsGroupBean> groups) {
			this.context = context;
			this.groups = groups;
			// Any message sent to this handler redraws the list and updates the button through
			// notifyAdapterChanged.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					notifyAdapterChanged();
					super.handleMessage(msg);
				}
			};
		}

		private void notifyAdapterChanged() {
			this.notifyDataSetChanged();
			updateSelectedButton();
		}

		/**
		 * When the list is non-null, each of its users is added unless already present. Otherwise
		 * the single user is added or removed according to its isCheck flag, so callers set
		 * isCheck first and pass a non-null user in that case.
		 */
		private void updateSelection(List<UserInfoBean> userInfoBeans, UserInfoBean user) {
			if (userInfoBeans != null) {
				for (UserInfoBean bean : userInfoBeans) {
					if (!selectedUsers.contains(bean)) {
						selectedUsers.add(bean);
					}
				}
			} else {
				if (user.isCheck) {
					if (!selectedUsers.contains(user)) {
						selectedUsers.add(user);
					}
				} else {
					selectedUsers.remove(user);
				}
			}
		}

		public UserInfoBean getChildBean(int groupPositon, int childPosition) {
			// Has no bounds or null checks, so positions must lie within getGroupCount and
			// getChildrenCount.
			return groups.get(groupPositon).getUserInfoBeans().get(childPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildBean(groupPosition, childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which matches hasStableIds returning false.
			return childPosition;
		}

		private class ChildViewHolder {
			private TextView nameText;
			private CheckBox checkBox;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final UserInfoBean child = getChildBean(groupPosition, childPosition);
			ChildViewHolder childHolder;
			if (convertView == null) {
				childHolder = new ChildViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_chlid_item, null);
				childHolder.nameText = (TextView) convertView.findViewById(R.id.personal_expandable_child_text);
				childHolder.checkBox = (CheckBox) convertView.findViewById(R.id.target_task_person_cb);
				convertView.setTag(childHolder);
			} else {
				childHolder = (ChildViewHolder) convertView.getTag();
			}
			childHolder.nameText.setText(child.getVcard().getName());
			childHolder.checkBox.setVisibility(View.VISIBLE);
			childHolder.checkBox.setChecked(child.isCheck);
			childHolder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is flipped first. On uncheck, every label group whose id, as
					// decimal text, occurs in the user's supreiorID string has its check cleared,
					// so the group checkbox no longer shows all members selected.
					child.isCheck = !child.isCheck;
					if (!child.isCheck) {
						for (ContactsGroupBean bean : groups) {
							if (bean.isLabel() && child.supreiorID.contains("" + bean.getId())) {
								bean.check = false;
							}
						}
					}
					// Passing null as the list makes updateSelection add or remove this one child
					// according to the isCheck value just flipped.
					updateSelection(null, child);
					notifyAdapterChanged();

				}
			});
			// Stores the group and child positions on the row view under two tag keys.
			convertView.setTag(R.id.cs_myclient_group, groupPosition);
			convertView.setTag(R.id.cs_myclient_child, childPosition);
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Only label groups expand. A non-label group shows its single user in the group row
			// itself, so it reports 0 children; a label group with a null user list also reports
			// 0.
			if (groups.get(groupPosition).isLabel() && groups.get(groupPosition).getUserInfoBeans() != null) {
				return groups.get(groupPosition).getUserInfoBeans().size();
			} else {
				return 0;
			}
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

		private class GroupViewHolder {
			private TextView titleText;
			private ImageView iconView;
			private TextView sizeText;
			private CheckBox groupCheckBox;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			final ContactsGroupBean groupBean = groups.get(groupPosition);
			if (convertView == null) {
				groupHolder = new GroupViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_personal_expandable_group_item, null);
				groupHolder.titleText = (TextView) convertView.findViewById(R.id.personal_expandable_group_text);
				groupHolder.iconView = (ImageView) convertView.findViewById(R.id.personal_expandable_group_icon);
				groupHolder.sizeText = (TextView) convertView.findViewById(R.id.personal_expandable_group_size);
				groupHolder.groupCheckBox = (CheckBox) convertView.findViewById(R.id.target_task_group_cb);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (GroupViewHolder) convertView.getTag();
			}
			// Label rows show the arrow and the group name. A non-label row hides the arrow and
			// shows its first user's name, which requires at least one user in getUserInfoBeans().
			if (groupBean.isLabel()) {
				groupHolder.iconView.setVisibility(View.VISIBLE);
				groupHolder.groupCheckBox.setVisibility(View.VISIBLE);
				groupHolder.titleText.setText(groupBean.getName());
			} else {
				groupHolder.iconView.setVisibility(View.GONE);
				groupHolder.groupCheckBox.setVisibility(View.VISIBLE);
				groupHolder.titleText.setText(groups.get(groupPosition).getUserInfoBeans().get(0).getVcard().getName());
				groupHolder.groupCheckBox.setChecked(groupBean.getUserInfoBeans().get(0).isCheck);
			}
			if (isExpanded) {
				groupHolder.iconView.setImageDrawable(SkinUtilsMethod.getInstance().changeArrowIcon(4));// 分组展开后的图标
			} else {
				groupHolder.iconView.setImageDrawable(SkinUtilsMethod.getInstance().changeArrowIcon(3));// 分组未打开的图标
			}
			groupHolder.sizeText.setVisibility(View.GONE);
			// This call runs after the non-label branch, so the checkbox shows groupBean.check for
			// both kinds of group; for non-label groups the click handler keeps that flag equal to
			// the user's isCheck.
			groupHolder.groupCheckBox.setChecked(groupBean.check);// 分组是否选择
			// A new listener is set on each bind because rows are recycled and each position has
			// its own groupBean.
			groupHolder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// For a label group, toggling sets every member's isCheck to the new state and
					// adds them to or removes them from selectedUsers. For a non-label group, the
					// group flag and its single user's isCheck change together.
					if (groupBean.isLabel()) {
						groupBean.check = !groupBean.check;
						if (groupBean.check && groupBean.getUserInfoBeans() != null) {
							for (UserInfoBean bean : groupBean.getUserInfoBeans()) {
								bean.isCheck = true;
							}
							updateSelection(groupBean.getUserInfoBeans(), null);
						} else if (!groupBean.check && groupBean.getUserInfoBeans() != null) {
							for (UserInfoBean bean : groupBean.getUserInfoBeans()) {
								bean.isCheck = false;
							}
							// removeAll and the contains checks elsewhere rely on UserInfoBean
							// equality to find members.
							selectedUsers.removeAll(groupBean.getUserInfoBeans());
							refreshAdapters();
						}
					} else {
						groupBean.check = !groupBean.check;
						groupBean.getUserInfoBeans().get(0).isCheck = groupBean.check;
						if (groupBean.check) {
							if (!selectedUsers.contains(groupBean.getUserInfoBeans().get(0))) {
								selectedUsers.add(groupBean.getUserInfoBeans().get(0));
							}
						} else {
							selectedUsers.remove(groupBean.getUserInfoBeans().get(0));
						}
					}
					notifyAdapterChanged();
				}
			});
			convertView.setTag(R.id.cs_myclient_group, groupPosition);
			// Group rows store -1 as the child position, which tells them apart from child rows.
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
	}

	/**
	 * Backs company mode with a list over the DBCompanyBean tree; each row is drawn by
	 * getConvertView. A checkbox tap checks or unchecks the node and everything under it, also
	 * unchecks the ancestors when unchecking, keeps selectedCompanies in step and refreshes the
	 * selection views.
	 */
	public class CompanyTreeAdapter extends TreeListViewAdapter {

		public CompanyTreeAdapter(ListView mTree, Context context, List<DBCompanyBean> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
			super(mTree, context, datas, defaultExpandLevel);
		}

		@Override
		public View getConvertView(final DBCompanyBean contactBean, int position, View convertView, ViewGroup parent, List<DBCompanyBean> mList) {
			ItemViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
				holder = new ItemViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
				holder.textView = (TextView) convertView.findViewById(R.id.share_client_list_text);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
				holder.addText = (TextView) convertView.findViewById(R.id.share_client_list_add);
				convertView.setTag(holder);
			} else {
				holder = (ItemViewHolder) convertView.getTag();
			}
			// An icon value of -1 hides the image; any other value is used as a drawable resource
			// id.
			if (contactBean.getIcon() == -1) {
				holder.iconView.setVisibility(View.GONE);
			} else {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.iconView.setImageResource(contactBean.getIcon());
			}
			// Leaf rows show the user name, or the vcard title when the name equals the empty
			// string; label rows show the node's own name.
			if (!contactBean.isLabel()) {
				if (contactBean.getUserInfoBean().getUserName().equals("")) {
					holder.textView.setText(contactBean.getUserInfoBean().getVcard().getTitle());
				} else {
					holder.textView.setText(contactBean.getUserInfoBean().getUserName());
				}
			} else {
				holder.textView.setText(contactBean.getName());

			}
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Checking a node checks its subtree. Unchecking also clears every ancestor,
					// so a parent does not stay checked above an unchecked descendant.
					setCheckedRecursive(contactBean, !contactBean.isChecked());
					if (!contactBean.isChecked()) {
						uncheckParents(contactBean);
					}
					refreshAdapters();
					CompanyTreeAdapter.this.notifyDataSetChanged();
				}
			});
			// The listener is set before setChecked, and setChecked does not fire an
			// OnClickListener, so redrawing a recycled row does not toggle it.
			holder.checkBox.setChecked(contactBean.isChecked());
			// Rows flagged isConvetData show the add text in place of the checkbox.
			if (contactBean.isConvetData()) {
				holder.addText.setVisibility(View.VISIBLE);
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.addText.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * Walks up through getParent until isRoot is reached and clears checked on each ancestor;
		 * the starting bean itself is left unchanged.
		 */
		private void uncheckParents(DBCompanyBean dbCompanyBean) {
			if (!dbCompanyBean.isRoot()) {
				dbCompanyBean.getParent().setChecked(false);
				uncheckParents(dbCompanyBean.getParent());
			}
		}

		/**
		 * Only a bean whose state actually changes touches selectedCompanies, so checking an
		 * already checked node adds no duplicate. Label nodes only change their flag. Leaves are
		 * added on check, and on uncheck the first entry with the same UserInfoBean id is removed,
		 * matching by id rather than by object identity.
		 */
		private void setCheckedRecursive(DBCompanyBean dbCompanyBean, boolean checked) {
			if (dbCompanyBean.isChecked() != checked) {
				dbCompanyBean.setChecked(checked);
				if (checked && !dbCompanyBean.isLabel()) {
					selectedCompanies.add(dbCompanyBean);
				} else if (!dbCompanyBean.isLabel()) {
					DBCompanyBean bean = null;
					for (DBCompanyBean tempBean : selectedCompanies) {
						if (tempBean.getUserInfoBean().id.equals(dbCompanyBean.getUserInfoBean().id)) {
							bean = tempBean;
							break;
						}
					}
					// When no entry matches, bean stays null and ArrayList.remove(null) leaves the
					// list unchanged.
					selectedCompanies.remove(bean);
				}
			}
			if (dbCompanyBean.isHavaChildren()) {
				return;
			}
			for (DBCompanyBean child : dbCompanyBean.getChildren()) {
				setCheckedRecursive(child, checked);
			}
		}

		private class ItemViewHolder {
			ImageView iconView;
			TextView textView, addText;
			CheckBox checkBox;
		}
	}

	@Override
	protected void initView() {
		// Both lists use the same android.R.id.empty view. The group indicator is set to null
		// because the group rows draw their own arrow.
		mCompanyListView.setEmptyView(findView(android.R.id.empty));// 设置为空时显示视图
		mClientListView.setEmptyView(findView(android.R.id.empty)); // 设置为空时显示视图
		mClientListView.setGroupIndicator(null); //将自带的分组删掉

		mButton.setOnClickListener(this);
		// The search result list starts hidden and without load-more; the text watcher in initData
		// shows it while there is text in the box.
		mRefreshListView.setPullLoadEnable(false);
		mRefreshListView.setVisibility(View.GONE);
	}

	/**
	 * Needs the lists filled by LoadDataTask and is called from its onPostExecute. Company mode
	 * builds the tree adapter with expand level 10; if that constructor throws, the exception is
	 * printed and companyAdapter keeps its previous value.
	 */
	private void setupListAdapters() {
		if (selectType == 2) {
			try {
				companyAdapter = new CompanyTreeAdapter(mCompanyListView, getmActivity(), allCompanies, 10);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			mCompanyListView.setAdapter(companyAdapter);
		} else {
			clientAdapter = new ClientExpandableAdapter(getmActivity(), contactGroups);
			if (clientAdapter != null && mClientListView != null) {
				mClientListView.setAdapter(clientAdapter);
			}
		}
	}

	/**
	 * Runs on the handler for searchMessage. The search adapter for the current mode is created in
	 * initData only when the fragment has arguments.
	 */
	private void applySearchResults() {
		if (selectType == 2) {
			companySearchAdapter.setData3(searchCompanyResults);
		} else {
			clientSearchAdapter.setData3(searchUserResults);
		}
	}

	/**
	 * searchMessage pushes the current result list into the search adapter. A message with what
	 * 268435464 carries in obj a bean whose check flag has just changed. Company mode matches it
	 * by UserInfoBean id and adds it to or removes it from selectedCompanies; contact mode does
	 * the same with selectedUsers. Exceptions thrown in that branch are caught and ignored.
	 */
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case searchMessage:
			applySearchResults();
			break;
		case 268435464:
			try {
				boolean isSelect = false;
				if (selectType == 2) {
					DBCompanyBean user = (DBCompanyBean) msg.obj;
					// The only removal inside this for-each loop is followed by break, so the
					// iterator never advances after the list changes.
					for (DBCompanyBean item : selectedCompanies) {
						if (item.getUserInfoBean().id.equals(user.getUserInfoBean().id)) {
							if (user.isChecked()) {
								isSelect = true;
							} else {
								selectedCompanies.remove(item);
							}
							break;
						}
					}
					if (!isSelect && user.isChecked()) {
						selectedCompanies.add(user);
					}
				} else {
					UserInfoBean user = (UserInfoBean) msg.obj;
					// Matches are collected in temp and removed after the loop, because removing
					// during the for-each would throw ConcurrentModificationException. Example:
					// with selectedUsers [A, B] and an unchecked B, temp is [B] and the list
					// becomes [A]; a checked C that is not in the list is appended.
					List<UserInfoBean> temp = new ArrayList<>();
					if (selectedUsers != null && selectedUsers.size() > 0) {
						for (UserInfoBean info : selectedUsers) {
							if (info.id.equals(user.id)) {
								isSelect = true;
								if (!user.isCheck) {
									temp.add(info);
								}
							}
						}
						selectedUsers.removeAll(temp);
						if (!isSelect && user.isCheck) {
							selectedUsers.add(user);
						}
					} else {
						if (user.isCheck) {
							selectedUsers.add(user);
						}
					}
				}
				refreshAdapters();
			} catch (Exception e) {
			}
			break;
		}
		super.handleMessage(msg);
	}

	public void bindPresenter(ContactMultiSelectContract.ContactMultiSelectPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * selectType is read from the arguments before initRecyclerView and the visibility switch use
	 * it. Without arguments selectType stays 2 and no search adapter is created.
	 */
	@Override
	protected void initData() {
		setTopTitle("选择联系人");
		if (null != getArguments()) {
			selectType = getArguments().getInt("TYPE", 2);
			if (selectType == 2) {
				companySearchAdapter = new CompanySearchAdapter(getmActivity(), getHandler());
				mRefreshListView.setAdapter(companySearchAdapter);
			} else {
				clientSearchAdapter = new UserSearchAdapter(getActivity(), getHandler());
				mRefreshListView.setAdapter(clientSearchAdapter);
			}
		}
		if (selectType == 2) {
			mCompanyListView.setVisibility(View.VISIBLE);
			mClientListView.setVisibility(View.GONE);
		} else {
			mCompanyListView.setVisibility(View.GONE);
			mClientListView.setVisibility(View.VISIBLE);
		}
		initRecyclerView();
		setupXListView();
		// Loading runs off the UI thread; the list adapters are attached only in onPostExecute.
		new LoadDataTask().execute("");
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text shows the search results and hides the main layout. Clearing the
				// text restores the layout and redraws the current mode's list so checks made from
				// search results appear, which needs companyAdapter or clientAdapter to exist by
				// then.
				if (s.length() > 0) {
					search(s.toString());
					mRefreshListView.setVisibility(View.VISIBLE);
					list_layout.setVisibility(View.GONE);
				} else {
					mRefreshListView.setVisibility(View.GONE);
					if (selectType == 2) {
						companyAdapter.notifyDataSetChanged();
					} else {
						clientAdapter.notifyDataSetChanged();
					}
					list_layout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Runs on the worker thread. It loads the companies, builds the tree in place and then
	 * preselects: a "UserInfoBean" argument checks the one leaf with that id, and otherwise every
	 * leaf whose id is in the "choiseList" argument is checked and added. It returns early when
	 * the query gives null or when no preselection list is present.
	 */
	private void loadCompanyData() {
		ArrayList<DBCompanyBean> checkedCompanies = null;
		if (getArguments() != null)
			checkedCompanies = (ArrayList<DBCompanyBean>) getArguments().getSerializable("choiseList");
		allCompanies = ContactDbManager.getInstance().queryCompanies(true);
		if (allCompanies == null) {
			return;
		}
		ContactDbManager.getInstance().convertCompanyTree(allCompanies, true);// 转换公司树
		if (getArguments() != null && getArguments().get("UserInfoBean") != null) {
			UserInfoBean bean = (UserInfoBean) getArguments().get("UserInfoBean");
			for (DBCompanyBean item : allCompanies) {
				if (!item.isLabel() && item.getUserInfoBean().id.equals(bean.id)) {
					item.setChecked(true);
					selectedCompanies.add(item);
					break;
				}
			}
		} else {
			if (checkedCompanies == null) {
				return;
			}
			for (DBCompanyBean item : allCompanies) {
				if (!item.isLabel()) {
					for (DBCompanyBean temp : checkedCompanies) {
						if (item.getUserInfoBean().id.equals(temp.getUserInfoBean().id)) {
							item.setChecked(true);
							selectedCompanies.add(item);
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * Does the same for contacts: it queries the groups and builds the group tree using
	 * selectType, then marks users matching the "UserInfoBean" or "choiseList" argument with
	 * isCheck and adds each to selectedUsers once. For a non-label group it also sets the group
	 * flag, because that group's checkbox shows the flag.
	 */
	private void loadClientData() {
		ArrayList<UserInfoBean> checkedClients = null;
		if (getArguments() != null)
			checkedClients = (ArrayList<UserInfoBean>) getArguments().getSerializable("choiseList");
		//通过加载的数据转换为树形结构
		contactGroups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().queryContactGroups(selectType);
		if (contactGroups == null) {
			return;
		}
		ContactDbManager.getInstance().convertGroupTree(contactGroups, selectType, true);
		if (getArguments().get("UserInfoBean") != null) {
			UserInfoBean loginUser = (UserInfoBean) getArguments().get("UserInfoBean");
			for (ContactsGroupBean bean : contactGroups) {
				if (bean.isLabel() && bean.getUserInfoBeans() != null) {
					for (UserInfoBean user : bean.getUserInfoBeans()) {
						if (TextUtils.equals(user.id, loginUser.id)) {
							user.isCheck = true;
							if (!selectedUsers.contains(user))
								selectedUsers.add(user);
							// The break ends the scan of this group only; other groups are still
							// scanned, so a user listed in several groups is checked in each, and
							// contains keeps equal entries out of selectedUsers twice.
							break;
						}
					}
				} else if (bean.getUserInfoBeans() != null) {
					for (UserInfoBean user : bean.getUserInfoBeans()) {
						if (TextUtils.equals(user.id, loginUser.id)) {
							user.isCheck = true;
							bean.check = true;
							if (!selectedUsers.contains(user))
								selectedUsers.add(user);
							break;
						}
					}
				}
			}
		} else {
			if (checkedClients == null) {
				return;
			}
			for (ContactsGroupBean bean : contactGroups) {
				if (bean.isLabel() && bean.getUserInfoBeans() != null) {
					for (UserInfoBean user : bean.getUserInfoBeans()) {
						for (UserInfoBean checkedClient : checkedClients) {
							if (TextUtils.equals(user.id, checkedClient.id)) {
								user.isCheck = true;
								if (!selectedUsers.contains(user))
									selectedUsers.add(user);
								break;
							}
						}
					}
				} else if (bean.getUserInfoBeans() != null) {
					for (UserInfoBean user : bean.getUserInfoBeans()) {
						for (UserInfoBean checkedClient : checkedClients) {
							if (TextUtils.equals(user.id, checkedClient.id)) {
								user.isCheck = true;
								bean.check = true;
								if (!selectedUsers.contains(user))
									selectedUsers.add(user);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Enables pull refresh and load-more on the tag list. onRefresh and onLoadMore only stop the
	 * indicators and do not fetch data.
	 */
	private void setupXListView() {
		listViewClient.setPullLoadEnable(true);// pull 加载
		listViewClient.setPullRefreshEnable(true);// pull 刷新
		listViewClient.setXListViewListener(this);// 实现监听事件
		groupAdapter = new ContactsGroupAdapter(getContext());
	}

	/**
	 * onPreExecute shows the wait dialog, doInBackground loads the data for the current mode and
	 * returns null, and onPostExecute on the UI thread dismisses the dialog, attaches the list
	 * adapters and refreshes the selection views.
	 */
	public class LoadDataTask extends AsyncTask<String, Integer, byte[]> {

		@Override
		protected byte[] doInBackground(String... params) {
			if (selectType == 2) {
				loadCompanyData();
			} else {
				loadClientData();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			super.onPostExecute(result);
			DialogManager.getInstance().dismiss();
			setupListAdapters();
			refreshAdapters();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogManager.getInstance().show(getContext(), getString(R.string.please_wait));
		}
	}

	/**
	 * Creates the chip adapter lazily and shows the count, so 3 selected gives "确定(3)", or the
	 * plain OK text when none are selected.
	 */
	private void updateSelectedButton() {
		if (null != selectedUsers) {
			if (null == userRecyclerAdapter) {
				userRecyclerAdapter = new UserRecyclerAdapter(getmActivity(), R.layout.activity_contact_multi_item, selectedUsers);
				recyclerView.setAdapter(userRecyclerAdapter);
			}
			mButton.setText(selectedUsers.size() > 0 ? "确定(" + selectedUsers.size() + ")" : getString(R.string.ok));
			userRecyclerAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Creates CompanyListAdapter and UserInfoListAdapter on the first call, then pushes both
	 * selection lists into them and into whichever chip adapter exists, whatever the mode. The
	 * size checks also pass for empty lists, so an empty selection still updates the views.
	 */
	private void refreshAdapters() {
		if (companyListAdapter != null) {
			companyListAdapter.notifyDataSetChanged();
		} else if (userListAdapter != null) {
			userListAdapter.notifyDataSetChanged();
		}
		if (selectedCompanies != null && selectedCompanies.size() >= 0) {
			if (companyListAdapter == null) {
				companyListAdapter = new CompanyListAdapter(getmActivity());
			}
			if (companyListAdapter != null) {
				companyListAdapter.setListAndNotifyDataSetChanged(selectedCompanies);
			}
			if (companyRecyclerAdapter != null) {
				companyRecyclerAdapter.setData4(selectedCompanies);
			}
		}
		if (selectedUsers != null && selectedUsers.size() >= 0) {
			if (userListAdapter == null) {
				userListAdapter = new UserInfoListAdapter(getmActivity());
			}
			if (userListAdapter != null) {
				userListAdapter.setListAndNotifyDataSetChanged(selectedUsers);
			}
			if (userRecyclerAdapter != null) {
				userRecyclerAdapter.setData4(selectedUsers);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contact_multiselect;
	}

	/**
	 * Confirm needs at least one item in the current mode's selection, and otherwise shows a
	 * toast. On success it passes result code 2027 to backActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_multiselect_choice_sub:// 确定
			if (selectType == 2 ? (null == selectedCompanies || selectedCompanies.size() < 1) : (null == selectedUsers || selectedUsers.size() < 1)) {
				ToastUtil.showDefaultToast("请选择联系人");
				break;
			}
			Bundle bundle = new Bundle();
			// The selection travels through FragmentDataHolder, not the bundle, which stays empty.
			FragmentDataHolder.getInstance().setValue(selectType == 2 ? selectedCompanies : selectedUsers);
			backActivity(2027, bundle);
			break;
		}
		super.onClick(v);
	}

	@SuppressLint("DefaultLocale")
	class SearchRunnable implements Runnable {
		String keyword = "";

		void setKeyword(String keyword) {
			this.keyword = keyword;
		}

		@Override
		public void run() {
			if (selectType == 2) {
				if (StringUtils.isEmpty(keyword)) {
					if (searchCompanyResults != null) {
						searchCompanyResults.clear();
					}
					return;
				}
				searchCompanyResults = new ArrayList<>();
				getHandler().sendEmptyMessage(searchMessage);
				if (allCompanies != null && allCompanies.size() > 0) {
					for (DBCompanyBean user : allCompanies) {
						if (!user.isLabel()) {
							if ((!StringUtils.isEmpty(user.getUserInfoBean().getUserName()) && user.getUserInfoBean().getUserName().contains(keyword))
									|| (!StringUtils.isEmpty(user.getUserInfoBean().namespell) && user.getUserInfoBean().namespell.contains(keyword.toUpperCase()))
									|| (!StringUtils.isEmpty(user.getUserInfoBean().mobilePhone) && user.getUserInfoBean().mobilePhone.contains(keyword))
									|| (!StringUtils.isEmpty(user.getUserInfoBean().telePhone) && user.getUserInfoBean().telePhone.contains(keyword))) {
								searchCompanyResults.add(user);
							}
						}
					}
				}
				companySearchAdapter.setKeyword(keyword);
			} else {
				if (StringUtils.isEmpty(keyword)) {
					if (searchUserResults != null) {
						searchUserResults.clear();
					}
					return;
				}
				searchUserResults = new ArrayList<>();
				getHandler().sendEmptyMessage(searchMessage);
				// Requires contactGroups to be loaded. A user listed in several groups is added
				// once because of the contains check.
				for (ContactsGroupBean bean : contactGroups) {
					if (bean.getUserInfoBeans() != null) {
						for (UserInfoBean user : bean.getUserInfoBeans()) {
							if ((!StringUtils.isEmpty(user.getUserName()) && user.getUserName().contains(keyword))
									|| (!StringUtils.isEmpty(user.namespell) && user.namespell.contains(keyword.toUpperCase()))
									|| (!StringUtils.isEmpty(user.mobilePhone) && user.mobilePhone.contains(keyword))
									|| (!StringUtils.isEmpty(user.telePhone) && user.telePhone.contains(keyword))) {
								if (!searchUserResults.contains(user)) {
									searchUserResults.add(user);
								}
							}
						}
					}
				}
				clientSearchAdapter.setKeyword(keyword);
			}
			getHandler().sendEmptyMessage(searchMessage);
		}
	}
	/**
	 * Names longer than 5 characters are cut to their first 3 characters plus "...", so "abcdefg"
	 * shows as "abc...". Tapping an item unchecks it, removes it from selectedCompanies and
	 * redraws the tree.
	 */
	public class CompanyListAdapter extends BasicListAdapter<DBCompanyBean> {

		public CompanyListAdapter(Context context) {
			super(context);
		}
		@Override
		protected int getLayoutId() {
			return R.layout.activity_contact_multi_item;
		}
		@Override
		public void convert(ViewHolder holder, final DBCompanyBean item, int position) {
			String name = item.getUserInfoBean().getVcard().getName();
			name = name.length() > 5 ? (name.substring(0, 3) + "...") : name;
			holder.setText(R.id.contact_multi_item_text, name);
			holder.setOnClickListener(R.id.contact_multi_item_text, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.setChecked(false);
					selectedCompanies.remove(item);
					CompanyListAdapter.this.notifyDataSetChanged();
					companyAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Uses the same name truncation. A tap unchecks the user, removes it, clears the check of
	 * every group whose id occurs in supreiorID, and refreshes the group list and the chips.
	 */
	public class UserInfoListAdapter extends BasicListAdapter<UserInfoBean> {

		public UserInfoListAdapter(Context context) {
			super(context);
		}
		@Override
		protected int getLayoutId() {
			return R.layout.activity_contact_multi_item;
		}
		@Override
		public void convert(ViewHolder holder, final UserInfoBean item, int position) {
			String name = item.getVcard().getName();
			name = name.length() > 5 ? (name.substring(0, 3) + "...") : name;
			holder.setText(R.id.contact_multi_item_text, name);
			holder.setOnClickListener(R.id.contact_multi_item_text, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.setCheck(false);
					selectedUsers.remove(item);
					UserInfoListAdapter.this.notifyDataSetChanged();
					for (ContactsGroupBean bean : contactGroups) {
						if (bean.isLabel() && item.supreiorID.contains("" + bean.getId())) {
							bean.check = false;
						} else if (item.supreiorID.contains("" + bean.getId())) {
							bean.check = false;
						}
					}
					clientAdapter.notifyDataSetChanged();
					userRecyclerAdapter.setData4(selectedUsers);
				}
			});
		}
	}

	@Override
	public void onRefresh() {
		listViewClient.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		listViewClient.stopLoadMore();
	}

	/**
	 * A chip tap unchecks the leaf, removes it and clears checked on every label node in
	 * allCompanies, because any of its ancestors may have been shown as checked.
	 */
	private class CompanyRecyclerAdapter extends CommonRecyclerAdapter<DBCompanyBean> {

		public CompanyRecyclerAdapter(Context context, int layoutId, List<DBCompanyBean> datas) {
			super(context, layoutId, datas);
		}
		@Override
		protected int getLayoutId() {
			return R.layout.activity_contact_multi_item;
		}
		@Override
		protected void convert(CommonViewHolder holder, final DBCompanyBean item, int position) {
			String name = item.getUserInfoBean().getUserName();
			name = name.length() > 5 ? (name.substring(0, 3) + "...") : name;
			holder.setText(R.id.contact_multi_item_text, name);
			holder.setOnClickListener(R.id.contact_multi_item_text, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.setChecked(false);
					selectedCompanies.remove(item);
					CompanyRecyclerAdapter.this.notifyDataSetChanged();
					for (DBCompanyBean bean : allCompanies) {
						if (bean.isLabel()) {
							bean.setChecked(false);
						}
					}
					companyAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * A chip tap unchecks the user, removes it and clears the flag of each group whose id occurs
	 * in supreiorID, then redraws the group list.
	 */
	private class UserRecyclerAdapter extends CommonRecyclerAdapter<UserInfoBean> {

		public UserRecyclerAdapter(Context context, int layoutId, List<UserInfoBean> datas) {
			super(context, layoutId, datas);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.activity_contact_multi_item;
		}

		@Override
		protected void convert(CommonViewHolder holder, final UserInfoBean item, int position) {
			String name = item.getVcard().getName();
			name = name.length() > 5 ? (name.substring(0, 3) + "...") : name;
			holder.setText(R.id.contact_multi_item_text, name);
			holder.setOnClickListener(R.id.contact_multi_item_text, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					item.setCheck(false);
					selectedUsers.remove(item);
					UserRecyclerAdapter.this.notifyDataSetChanged();
					for (ContactsGroupBean bean : contactGroups) {
						if (bean.isLabel() && item.supreiorID.contains("" + bean.getId())) {
							bean.check = false;
						} else if (item.supreiorID.contains("" + bean.getId())) {
							bean.check = false;
						}
					}
					clientAdapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	/**
	 * The cast throws ClassCastException if the presenter passed is not a
	 * ContactMultiSelectPresenter.
	 */
	@Override
	public void setPresenter(Object presenter) {
		bindPresenter((ContactMultiSelectContract.ContactMultiSelectPresenter) presenter);
		
	}
}
