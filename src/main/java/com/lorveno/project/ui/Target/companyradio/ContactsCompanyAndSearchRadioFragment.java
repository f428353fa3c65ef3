/*
 * Lets the user pick one person from a company contact tree or from a keyword search, then returns
 * the choice to the calling screen. initData reads the arguments, installs the OK action and the
 * search watcher, and starts LoadCompanyTask, which loads companies from ContactDbManager off the
 * main thread, pre-checks those whose user id appears in shareIds, then builds the
 * CompanyTreeAdapter. Typing swaps the tree for the search list and posts SearchRunnable to the
 * fragment's handler; when it finishes it sends loadCompleteWhat so handleMessage binds the
 * results. Selection messages carrying a UserInfoBean set selectedUser, which the OK action sends
 * back under "pShare".
 */
package com.lorveno.project.ui.Target.companyradio;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.CompanyTreeAdapter;
import com.lorveno.project.ui.Target.ContactSearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.List;

public class ContactsCompanyAndSearchRadioFragment extends BaseFragment {
	@BindView(R.id.activity_search_box)
	LinearLayout linearLayout;
	@BindView(R.id.search_box)
	ClearEditText etSearch;
	@BindView(R.id.search_list)
	RefreshListView listViewSearch;
	private String ownerId;
	private int contactType;
	private ContactSearchAdapter searchListAdapter;
	private PagingQuery<UserInfoBean> searchResults;
	private ContactSearcher searchAdapter;
	private CompanyTreeAdapter companyAdapter;
	private ListView participantList;
	private UserInfoBean selectedUser;
	private List<DBCompanyBean> companyBeans;
	private String shareIds;
	/**
	 * Must not clash with the other what codes handled in handleMessage.
	 */
	private final int loadCompleteWhat = 123456;
	private long lastSearchTime = 0;
	private String searchKeyword = null;
	private SearchRunnable searchRunnable;
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0)
				setupAdapter();
		}
	};
	private boolean imMode = false;
	private boolean managementMode = false;

	// Runs the search with a delay so that fast typing does not query on every keystroke
	private void startSearch(String key) {
		// One SearchRunnable is kept and only its keyword changes, so removeCallbacks finds any
		// pending post of it.
		if (searchRunnable == null)
			searchRunnable = new SearchRunnable(key);
		else
			searchRunnable.keyword = key;

		long now = System.currentTimeMillis();
		// lastSearchTime comes from an earlier clock reading, so the difference is never positive
		// and a pending search is cancelled on each call. Example: keystrokes at 1000 ms and 1500
		// ms leave one search, at 3500 ms, with the later text.
		if (lastSearchTime - now < 200)
			getHandler().removeCallbacks(searchRunnable);
		if (!StringUtil.isEmpty(key))
			getHandler().postDelayed(searchRunnable, 2000);
		lastSearchTime = now;
	}

	private class SearchRunnable implements Runnable {
		private String keyword = null;

		public SearchRunnable(String key) {
			this.keyword = key;
		}

		@Override
		public void run() {

			// An empty keyword only clears the old results; no load-complete message is sent.
			if (StringUtil.isEmpty(this.keyword)) {
				if (searchResults != null)
					searchResults.mList.clear();
				return;
			}

			// The first PagingQuery is kept and later cleared in place; it is the object handed to
			// ContactSearcher when that is built, and its searchType comes from the "Type"
			// argument.
			if (searchResults == null) {
				searchResults = new PagingQuery<>();
				searchResults.searchType = contactType;
			} else
				searchResults.mList.clear();

			if (searchAdapter == null)
				searchAdapter = new ContactSearcher(getContext(), searchResults);
			searchAdapter.setKeyword(this.keyword);
			searchAdapter.refresh();
			getHandler().sendEmptyMessage(loadCompleteWhat);
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case loadCompleteWhat:
				setupSearchAdapter();

				break;
			// Both selection what codes carry a UserInfoBean in obj; the latest one replaces
			// selectedUser.
			case 268435464:
			case 268435465:
				selectedUser = (UserInfoBean) msg.obj;
				break;
			default:
				break;
		}
	}

	private void addSearchWatcher() {
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text shows the company tree again and starts no search; participantList
				// must already be set by initViews.
				if (s.length() > 0) {
					searchKeyword = s.toString();
					startSearch(s.toString());
					participantList.setVisibility(View.GONE);
					listViewSearch.setVisibility(View.VISIBLE);
				} else {
					searchKeyword = null;
					participantList.setVisibility(View.VISIBLE);
					listViewSearch.setVisibility(View.GONE);
				}
			}
		});
	}

	private void setupAdapter() {
		try {
			// If the constructor throws, the stack trace is printed and the previous
			// companyAdapter, null the first time, is still set on the list.
			companyAdapter = new CompanyTreeAdapter(getHandler(),
					participantList, getmActivity(), companyBeans, 10, managementMode, ownerId);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		participantList.setAdapter(companyAdapter);
	}

	private void setupSearchAdapter() {
		// The adapter is built once on searchResults.mList, the list each search clears and
		// refills; later calls hand that list in again through setData3.
		if (searchListAdapter == null) {
			searchListAdapter = new ContactSearchAdapter(getmActivity(),
					searchResults.mList, getHandler());
			listViewSearch.setAdapter(searchListAdapter);
			searchListAdapter.setSearchCallback(searchAdapter);
		}
		searchListAdapter.setData3(searchResults.mList);
		listViewSearch.stopLoadMore();
		// Loading more is offered only when the searcher reports a full page.
		listViewSearch.setPullLoadEnable(searchAdapter.isPageFull());
	}

	@Override
	protected void initViews() {
		participantList = (ListView) findView(R.id.participant_list);
	}

	@Override
	protected void initData() {
		linearLayout.setVisibility(View.VISIBLE);
		ownerId = AppSettings.getInstance(getContext().getApplicationContext())
				.getCompanyJurisdiction();
		setMainTitleRightTextAndClick(R.string.ok,
				new CustomToolbar.OnRightClickListener() {
					@Override
					public void onRightClick() {
						shareIds = "";
						// The id is sent when present, otherwise sysID with a "000" prefix; with
						// no selection a dialog is shown and nothing is returned.
						if (selectedUser != null) {
							if (!StringUtil.isEmpty(selectedUser.getId())){
								shareIds = selectedUser.getId() + "";
							}
							else
								shareIds = "000" + selectedUser.getSysID() + "";
							Bundle bundle = new Bundle();
							bundle.putString("pShare", !StringUtil.isEmpty(shareIds) ? shareIds : "0");

							backActivity(2010, bundle);
						} else
							DialogBuilder.getInstance().withSimpleMessage(getContext(), "请选择人员");
					}
				});

		if (getArguments() != null) {
			contactType = getArguments().getInt("Type");
			imMode = getArguments().getBoolean("IM");
			managementMode = getArguments().getBoolean("Management", false);
			// shareIds must be set here, before LoadCompanyTask starts below, because
			// loadCompanies reads it to pre-check companies.
			if(getArguments().getString("pShare") != null) {
				shareIds = getArguments().getString("pShare");
			}

			setTopTitle(
					getString((UserInfoBean) getArguments().getSerializable("") != null
							? R.string.contacts_company_ab : R.string.contacts_company_follow_up));
		}

		addSearchWatcher();
		new LoadCompanyTask().execute("");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_listview;
	}

	public class LoadCompanyTask extends AsyncTask<String, Integer, byte[]> {
		@Override
		protected void onPreExecute() {
			DialogBuilder.getInstance()
					.withMessage(getContext(),
							getString(R.string.please_wait))
					.show();
			super.onPreExecute();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			return loadCompanies(params);
		}

		protected byte[] loadCompanies(String... params) {
			companyBeans = ContactDbManager.getInstance().listCompanies(!managementMode);
			// When listCompanies returns null the task ends early, and setupAdapter still runs
			// with a null list.
			if (companyBeans == null)
				return null;
			ContactDbManager.getInstance().fillCompanies(companyBeans, true);

			if (!StringUtil.isEmpty(shareIds)) {
				// Each comma-separated id is compared with the string form of each non-label
				// bean's user id; for example, "12,34" checks the beans whose user id is 12 or 34.
				String[] ids = shareIds.split(",");
				for (String id : ids) {
					for (DBCompanyBean bean : companyBeans) {
						if (!bean.isLabel()) {
							if (String.valueOf(bean.getUserInfoBean().id).equals(id))
								bean.setChecked(true);
						}
					}
				}
			}

			// The result is always null; completion is signalled only by onPostExecute running.
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			onLoadFinished(result);
		}

		/**
		 * Runs on the main thread, dismissing the wait dialog from onPreExecute before building
		 * the tree adapter.
		 */
		protected void onLoadFinished(byte[] result) {
			super.onPostExecute(result);
			DialogBuilder.getInstance().dismiss();
			setupAdapter();
		}
	}

}
