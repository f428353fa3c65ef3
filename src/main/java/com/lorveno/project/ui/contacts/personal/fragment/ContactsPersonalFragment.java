/*
 * Shows personal contacts of type 3 as expandable groups, where label groups hold several contacts
 * and other groups each stand for one contact. LoadGroupsTask reads the groups from
 * ContactDbManager off the main thread and hands them to the adapter. A reload happens on every
 * onStart, on USERINFO or LABEL change notifications, and on results 2003 to 2005. Typing in the
 * search box hides the groups and posts a SearchTask after a 200 ms pause. That task fills the
 * shared pagingQuery through ContactSearcher, then sends SEARCH_MESSAGE_WHAT so that refreshList
 * redraws the search list. Long presses edit or delete labels and contacts, update groupData in
 * place, and schedule an update alarm.
 */
package com.lorveno.project.ui.contacts.personal.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.adapter.ContactsExpandableAdapter;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.CustomDialog;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.utils.TextUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.OverflowPopup;

import java.util.ArrayList;
import java.util.List;

public class ContactsPersonalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ChangeObserver, RefreshListView.OnLoadMoreListener {
	private ExpandableListView groupListView;
	private ContactsExpandableAdapter groupAdapter;
	private ArrayList<ContactsGroupBean> groupData;
	
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Set to true in onPreExecute and back to false in onLoadFinished, so it is true while a group
	 * load is running.
	 */
	boolean                    loading = false;
	/**
	 * Holds the last non-empty search text and is not cleared when the box is emptied. onResume
	 * reruns it, and DeleteUserCallback checks it to decide whether the search list needs
	 * updating.
	 */
	private String keyword;
	
	// -----------------------------联系人列表和搜索列表----------------------------------
	private RefreshListView                    searchListView;
	private ClearEditText                      searchBox;
	// runnable for search
	private SearchTask                         searchTask;
	/**
	 * Time of the previous startSearch call, in milliseconds.
	 */
	private long                               lastInputTime = 0L;
	// search related variables
	private PagingQuery<UserInfoBean> pagingQuery;
	private ContactSearcher searchAdapter;
	private ContactSearchAdapter listAdapter;
	/**
	 * Message code that SearchTask sends once results are ready, so that handleMessage12 calls
	 * refreshList.
	 */
	private final int SEARCH_MESSAGE_WHAT = 123456;
	
	@Override
	protected void findViews() {
		groupListView = (ExpandableListView) findView(R.id.contacts_expand_list);
		refreshLayout = (SwipeRefreshLayout) findView(R.id.contacts_expand_refresh);
		// Pull-to-refresh starts disabled, and onRefresh is empty, so the gesture does nothing.
		refreshLayout.setEnabled(false);
		searchBox = (ClearEditText) findView(R.id.search_box);
		searchListView = (RefreshListView) findView(R.id.search_list);
	}
	
	@Override
	protected void handleMessage12(Message message) {
		switch (message.what) {
			case 268435457:
				refreshLayout.setRefreshing(false);
				break;
			case SEARCH_MESSAGE_WHAT:
				refreshList();
				break;
		}
		// The base class still gets every message, including the two handled here.
		super.handleMessage12(message);
	}
	
	@Override
	protected void setupViews() {
		setTopTitle(R.string.contacts_personal);
		setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
			@Override
			public void onRightClick() {
				final List<OverflowBean> overflowItems = new ArrayList<OverflowBean>();
				overflowItems.add(new OverflowBean(0, getString(R.string.personal_add_contact)));
				overflowItems.add(new OverflowBean(0, getString(R.string.personal_add_tag)));
				OverflowPopup overflowPopup = new OverflowPopup(ContactsPersonalFragment.this, overflowItems, new OverflowPopup.OverflowItemListener() {
					@Override
					public void onOverflowItemSelected(int position) {
						// Position 0 opens the contact editor with Type 3. Position 1 asks for a
						// new label name.
						if (position == 0) {
							Bundle bundle = new Bundle();
							bundle.putInt("Type", 3);
							loadActivity(ContactsUserinfoEditActivity.class, bundle);
						} else if (position == 1) {
							DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.personal_add_tag), "", new CustomDialog.OnInputConfirmListener() {
								@Override
								public void onInputConfirm(String input) {
									// The label-count check for type 3 runs before anything is
									// built, so a request over the limit ends with only a toast.
									if (ContactDbManager.getInstance().hasLabelsOverLimit(3)){
										ToastUtil.showDefaultToast("最多只能添加50个分组");
										return;
									}
									ContactsGroupBean contactsGroupBean = new ContactsGroupBean();
									contactsGroupBean.setOperateID(1);
									contactsGroupBean.setType(3);
									contactsGroupBean.setName(input);
									
									// ------------------调用保存方法-------------
									LabelBean labelBean = new LabelBean();
									labelBean.setOperateID(1);
									labelBean.setType(3);
									labelBean.setName(input);
									// saveLabelIfAbsent returns the new id, and 0 means nothing
									// was saved; the toast shown for 0 reports that the name
									// already exists.
									contactsGroupBean.setId(ContactDbManager.getInstance().saveLabelIfAbsent(getContext(), labelBean));
									// 拿到ID GROUPNAME
									if (contactsGroupBean.getId() == 0) {
										ToastUtil.showDefaultToast(getString(R.string.personal_tag_error_have));
									} else {
										// Only after a successful save is the update alarm
										// scheduled and the group list reloaded.
										UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
										ToastUtil.showDefaultToast(getString(R.string.personal_tag_sucess));
										new LoadGroupsTask().execute("");
									}
								}
							}, 1, 10).show();
						}
					}
				});
				overflowPopup.showAtToolbar();
			}
		});
		
		groupListView.setOnGroupClickListener(this);
		groupListView.setOnChildClickListener(this);
		// A null indicator removes the default expand arrow from group rows.
		groupListView.setGroupIndicator(null);
		groupListView.setOnItemLongClickListener(this);
		groupAdapter = new ContactsExpandableAdapter(getmActivity());
		groupListView.setAdapter(groupAdapter);
		refreshLayout.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
		refreshLayout.setOnRefreshListener(this);
		
		searchListView.setOnItemLongClickListener(itemLongClickListener);
		searchListView.setOnItemClickListener(itemClickListener);
		searchListView.setHListViewListener(this);
		searchListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any change in scroll state, such as the start of a fling, hides the keyboard.
				TextUtil.hideSoftInput((Context) getmActivity(), (View) searchBox);
			}
		});
		
		// searchBox & searchListView
		searchBox.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text starts a delayed search and swaps in the search list. Empty text
				// only swaps the group list back and starts no search.
				if (s.length() > 0) {
					startSearch(s.toString());
					keyword = s.toString();
					groupListView.setVisibility(View.GONE);
					searchListView.setVisibility(View.VISIBLE);
				} else {
					groupListView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
					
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
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The bounds check skips taps on rows that no longer have a matching entry in the
			// result list.
			if (pagingQuery.mList.size() > position) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("UserInfoBean", pagingQuery.mList.get(position));
				loadActivity(ContactsUserInfoActivity.class, bundle);
			}
			
		}
	};
	
	AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			if (pagingQuery.mList.size() > position) {
				UserInfoBean o = pagingQuery.mList.get(position);
				DialogBuilder.getInstance()
						.withTwoButtons(getmActivity(), getString(R.string.please_to) + o.getUserName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new EditUserCallback(o), new DeleteUserCallback(o)).show();
			}
			// Returning true consumes the long press, so no click event follows it.
			return true;
		}
	};
	
	/**
	 * 打开联系人信息页面
	 *
	 */
	private void openUserInfo(UserInfoBean o) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("UserInfoBean", o);
		loadActivity(ContactsUserInfoActivity.class, bundle);
	}
	
	/**
	 * 搜索任务
	 *
	 */
	class SearchTask implements Runnable {
		String keyword = "";
		
		void setKeyword(String _keyword) {
			keyword = _keyword;
		}
		
		@Override
		public void run() {
			// An empty keyword clears any earlier results without querying and sends no refresh
			// message.
			if (StringUtil.isEmpty(keyword)) {
				if (pagingQuery != null) pagingQuery.mList.clear();
				return;
			}
			// Later searches reuse the same query object but clear the old results first, so each
			// keyword starts from an empty list.
			if (pagingQuery == null) {
				pagingQuery = new PagingQuery<UserInfoBean>();
				pagingQuery.searchType = 3;
			} else {
				pagingQuery.mList.clear();
			}
			// The searcher is created once and bound to pagingQuery, so its results land in the
			// list that refreshList reads.
			if (searchAdapter == null) searchAdapter = new ContactSearcher(getmActivity(), pagingQuery);
			searchAdapter.setKeyword(keyword);
			searchAdapter.refresh();
			// The list is redrawn through a handler message rather than directly from this task.
			getHandler().sendEmptyMessage(SEARCH_MESSAGE_WHAT);
		}
	}
	
	private void startSearch(String keyword) {
		if (searchTask == null) {
			searchTask = new SearchTask();
		}
		searchTask.setKeyword(keyword);
		
		long now = System.currentTimeMillis();
		// lastInputTime is never later than now, so this difference is zero or negative and the
		// pending task is removed on every call. For example, typing "a" at t and "ab" at t+50
		// posts twice; the first post is removed, and one search for "ab" runs at t+250.
		if (lastInputTime - now < 200) getHandler().removeCallbacks(searchTask);
		
		if (!StringUtil.isEmpty(keyword)) getHandler().postDelayed(searchTask, 200);
		// The time is recorded after the decision, so the next call compares against this
		// keystroke.
		lastInputTime = now;
	}
	
	private void refreshList() {
		// The adapter is created on the first results, attached to the list, and given the
		// searcher's configuration.
		if (listAdapter == null) {
			listAdapter = new ContactSearchAdapter(getmActivity());
			searchListView.setAdapter(listAdapter);
			listAdapter.setConfig(searchAdapter);
		}
		listAdapter.setData3(pagingQuery.mList);
		searchListView.stopLoadMore();
		// Load-more stays enabled only while the searcher reports that the current page is full.
		searchListView.setPullLoadEnable(searchAdapter.isPageFull());
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_contacts_expand_refresh;
	}
	
	@Override
	public void onChanged(String uri) {
		// Only the USERINFO and LABEL table URIs trigger a reload; every other change notice is
		// ignored.
		if (uri.equals("content://com.lorveno.project.db/USERINFO/") || uri.equals("content://com.lorveno.project.db/LABEL/")) {
			new LoadGroupsTask().execute("");
		}
	}
	
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		openUserInfo(groupAdapter.getChildBean(groupPosition, childPosition));
		// Returning false leaves the list's default click handling in place.
		return false;
	}
	
	
	/**
	 * 刷新列表
	 *
	 */
	@Override
	public void onFragmentResult(Bundle data, int requestCode) {
		// Request codes 2003, 2004 and 2005 reload the groups, and other codes are ignored.
		switch (requestCode) {
			case 2003:
			case 2004:
			case 2005:
				new LoadGroupsTask().execute("");
				break;
		}
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// A group that is not a label stands for one contact, stored as the first entry of its
		// user list, so tapping it opens that contact. Returning false still lets label groups
		// expand and collapse.
		if (!groupAdapter.getGroupBean(groupPosition).isLabel())
			openUserInfo((UserInfoBean) groupAdapter.getGroupBean(groupPosition).getUserInfoBeans().get(0));
		return false;
	}
	
	/**
	 * 后台加载个人联系人分组
	 */
	public class LoadGroupsTask extends AsyncTask<String, Integer, byte[]> {
		/**
		 * Written in doInBackground and read in onPostExecute. AsyncTask runs these in order, so
		 * the UI thread sees the loaded list.
		 */
		private ArrayList<ContactsGroupBean> loadedGroups;
		
		protected void onLoadFinished(final byte[] bo) {
			// The base onPostExecute is called from this helper, which the override below calls.
			super.onPostExecute(bo);
			loading = false;
			DialogBuilder.getInstance().dismiss();
			groupData = loadedGroups;
			groupAdapter.setGroups(groupData);
		}
		
		protected byte[] loadGroups(String... s) {
			// If the database returns null, the method exits early and onLoadFinished passes null
			// to the adapter.
			loadedGroups = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(3);
			if (loadedGroups == null) {
				return null;
			}
			// The loaded list goes to fillCompanies with type 3 before it is shown.
			ContactDbManager.getInstance().fillCompanies(loadedGroups, 3, false);
			// The byte[] result is null on both paths; the data travels only in loadedGroups.
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			loading = true;
			// The wait dialog shown here is dismissed in onLoadFinished.
			DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
			super.onPreExecute();
		}
		
		@Override
		protected byte[] doInBackground(String... params) {
			return loadGroups(params);
		}
		
		@Override
		protected void onPostExecute(byte[] result) {
			onLoadFinished(result);
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Group and child indexes come from tags on the row view. A child index of -1 marks a
		// group row, as the branches below show.
		final int groupPosition = (Integer) view.getTag(R.id.cs_myclient_group);
		final int childPosition = (Integer) view.getTag(R.id.cs_myclient_child);
		// Label group rows get label edit and delete. Contact rows and single-contact groups get
		// contact edit and delete.
		if (childPosition == -1 && groupData.get(groupPosition).isLabel()) {
			DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + groupData.get(groupPosition).getName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new ConfirmCallback() {
				@Override
				public void onConfirm() {
					DialogBuilder.getInstance().withOptions(getmActivity(), getString(R.string.edit_class), groupData.get(groupPosition).getName(), new CustomDialog.OnInputConfirmListener() {
						@Override
						public void onInputConfirm(String input) {
							// Saving the unchanged name is refused with the "already exists"
							// toast.
							if (input.equals(groupData.get(groupPosition).getName())){
								ToastUtil.showDefaultToast(getString(R.string.personal_tag_error_have));
								return;
							}
							LabelBean labelBean = new LabelBean();
							// The label is rebuilt with its existing id, sysID and sort. OperateID
							// 2 is used here, while label creation uses 1.
							labelBean.setId(groupData.get(groupPosition).getId());
							labelBean.setSysID(groupData.get(groupPosition).getSysID()+"");
							labelBean.setName(input);
							labelBean.setSort(groupData.get(groupPosition).getSort());
							labelBean.setType(3);
							labelBean.setOperateID(2);
							if (ContactDbManager.getInstance().saveLabel(labelBean)) {
								ToastUtil.showDefaultToast(getString(R.string.personal_tag_update_success));
								// The local name changes only after the database save succeeds,
								// and the adapter redraws without a reload.
								groupData.get(groupPosition).setName(input);
								groupAdapter.setGroups(groupData);
								UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
							} else {
								ToastUtil.showDefaultToast(getString(R.string.edit_error));
							}
						}
					}, 1, 10).show();
				}
			}, new ConfirmCallback() {
				@Override
				public void onConfirm() {
					
					// A label is deleted only when it holds no contacts; otherwise a toast asks
					// the user to remove its contacts first.
					if (groupData.get(groupPosition).getUserInfoBeans()!= null && groupData.get(groupPosition).getUserInfoBeans().size()>0){
						ToastUtil.showDefaultToast(getString(R.string.remove_contact_first));
					}else DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_delete), ""}, new ConfirmCallback() {
						@Override
						public void onConfirm() {
							//标记删除
							if(ContactDbManager.getInstance().markLabelDeleted(groupData.get(groupPosition).getSysID())){
								groupData.remove(groupPosition);
								groupAdapter.setGroups(groupData);
								ToastUtil.showDefaultToast("删除成功");
								UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
							}
						}
					}).show();
				}
			}).show();
		} else {
			UserInfoBean info = null;
			// On a group row, the single contact is the first entry. On a child row, it is the
			// entry at childPosition.
			if (childPosition == -1)
				info = (UserInfoBean) groupData.get(groupPosition).getUserInfoBeans().get(0);
			else
				info = (UserInfoBean) groupData.get(groupPosition).getUserInfoBeans().get(childPosition);
			DialogBuilder.getInstance().withTwoButtons(getmActivity(), getString(R.string.please_to) + info.getUserName() + getString(R.string.select_operation), "", getString(R.string.contact_edit), getString(R.string.delete), new EditUserCallback(info), new DeleteUserCallback(info)).show();
		}
		return true;
	}
	
	/**
	 * 编辑联系回调
	 *
	 */
	class EditUserCallback implements ConfirmCallback {
		private UserInfoBean userInfo;
		
		private EditUserCallback(UserInfoBean userInfo) {
			this.userInfo = userInfo;
		}
		
		@Override
		public void onConfirm() {
			Bundle bundle = new Bundle();
			bundle.putSerializable("UserInfoBean", userInfo);
			bundle.putInt("user_type", 3);
			// The id is sent when it is neither empty nor zero. Otherwise the sysID identifies the
			// contact.
			if (!StringUtil.isEmptyOrZero(userInfo.getId())) bundle.putString("id", userInfo.getId());
			else bundle.putString("sysID", userInfo.getSysID());
			loadActivity(ContactsUserinfoEditActivity.class, bundle);
		}
	}
	
	/**
	 * 删除联系人回调
	 *
	 */
	class DeleteUserCallback implements ConfirmCallback {
		private UserInfoBean userInfo;
		
		private DeleteUserCallback(UserInfoBean userInfo) {
			this.userInfo = userInfo;
		}
		
		@Override
		public void onConfirm() {
			// The edit/delete dialog is closed before the delete confirmation is shown.
			DialogBuilder.getInstance().dismiss();
			DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{getString(R.string.confirm_delete_userinfo), ""}, new ConfirmCallback() {
				@Override
				public void onConfirm() {
					// If marking fails, neither list is changed.
					if (!ContactDbManager.getInstance().markUserDeleted(userInfo))
						return;
					ToastUtil.showDefaultToast(getString(R.string.delete_success));
					
					//将删除的对象，从搜索列表中移除
					if (!StringUtil.isEmpty(keyword)){
						pagingQuery.mList.remove(userInfo);
						refreshList();
					}
					// A contact without supreiorID appears as its own non-label group. That group
					// is found by the sysID of its first entry and removed, and the loop stops at
					// the first match.
					if(StringUtil.isEmpty(userInfo.supreiorID)){
						for (ContactsGroupBean groupData1 : groupData) {
							if (groupData1.isLabel())
								continue;
							else if (TextUtils.equals(((UserInfoBean) groupData1.getUserInfoBeans().get(0)).sysID, userInfo.sysID)){
								groupData.remove(groupData1);
								break;
							}
						}
					}else {
						// supreiorID holds comma-separated label ids. For example, "5,8" removes
						// the contact from the groups with id 5 and id 8.
						String[] temp = userInfo.supreiorID.split(",");
						for (String s : temp) {
							for (ContactsGroupBean groupData1 : groupData) {
								if (String.valueOf(groupData1.getId()).equals(s)) {
									groupData1.getUserInfoBeans().remove(userInfo);
								}
								// 分组标签排在前面，遇到非标签项即停止
								if (!groupData1.isLabel())
									break;
							}
						}
					}
					// The adapter is refreshed only after markUserDeleted succeeded.
					groupAdapter.setGroups(groupData);
				}
			}).show();
		}
	}
	
	@Override
	public void onLoadMore() {
		loadNextPage();
	}
	
	@Override
	public void onRefresh() {
	}
	
	private void loadNextPage() {
		// The page counter on the shared query advances before the searcher loads, and refreshList
		// then shows the longer list.
		pagingQuery.page++;
		searchAdapter.loadNextPage();
		refreshList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Returning to the screen reruns the last keyword, so results reflect edits made
		// elsewhere.
		if (!StringUtil.isEmpty(keyword)) {
			startSearch(keyword);
		}
	}
	
	@Override
	public void onStart() {
		TextUtil.recordOperation(OperationMethod.PERSONALCONTACT);
		super.onStart();
		// Groups reload on every start, so changes made in other screens appear when the user
		// comes back.
		new LoadGroupsTask().execute("");
	}
}
