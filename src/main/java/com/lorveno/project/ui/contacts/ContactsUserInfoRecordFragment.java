/*
 * Shows the schedule records linked to one contact in a list and opens a record's details when it
 * is tapped. The owner hands in the contact through setDate. Each onResume then starts a
 * RecordAsyncTask, which picks a database query by the contact's type in the background and passes
 * the result to the adapter in onPostExecute on the UI thread. recordList is the state shared
 * between that result and the click listener, which looks up the tapped record by its list
 * position.
 */
package com.lorveno.project.ui.contacts;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.ui.adapter.ContactsMultiltemRecordAdapter;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.calendars.databasic.CalendarDetailsFragment;
import com.lorveno.project.widgets.basiclist.MultiItemUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录个人详情---日程记录界面
 */
public class ContactsUserInfoRecordFragment extends BaseFragment {

	// 日程记录列表
	private ListView recordListView;
	/**
	 * Replaced as a whole by each finished query; the click listener indexes it by position, so it
	 * has to match what the adapter shows.
	 */
	private List<CalendarLabelBean> recordList;
	private ContactsMultiltemRecordAdapter recordAdapter;

	// 用户信息
	private UserInfoBean userInfoBean;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		noTitle();
		initView();
		initData();
	}

	@Override
	protected void initView() {
		recordListView = (ListView) findViewById(R.id.userinfo_record_listview);
	}

	@Override
	protected void initData() {
		// ListView shows the android.R.id.empty view while the adapter has no rows, for example
		// before the first query returns or when the contact has no records.
		recordListView.setEmptyView(findViewById(android.R.id.empty));
		recordListView.setOnItemClickListener(MyListViewOnItemListener);
		recordAdapter = new ContactsMultiltemRecordAdapter(getActivity(), recordListView);
		recordListView.setAdapter(recordAdapter);

		// The delete callback body is empty, so nothing in this fragment reacts to a delete
		// request from the multi-item helper.
		new MultiItemUtils(getActivity(), recordListView, recordAdapter, new MultiItemUtils.DeleteCallback() {
			@Override
			public void delete() {
				// 目前暂不做操作
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Querying on every resume rebuilds the list each time the fragment comes back to the
		// foreground, for example after returning from CalendarDetailsFragment.
		getRecrodData();
		recordListView.setOnItemClickListener(MyListViewOnItemListener);
	}

	public void getRecrodData() {
		new RecordAsyncTask().execute("");
	}

	/**
	 * Has to be called before the fragment resumes; with no contact set, doInBackground runs no
	 * query and the list keeps its previous content.
	 */
	public void setDate(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}

	private class RecordAsyncTask extends AsyncTask<String, Integer, byte[]> {

		/**
		 * Starts as the current list, so when no branch runs (null contact or an unlisted type)
		 * onPostExecute writes the old list back unchanged.
		 */
		private List<CalendarLabelBean> queried = recordList;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			if (userInfoBean != null) {
				switch (userInfoBean.getType()) {
				case 1:
					boolean isSysId = false;
					int id = userInfoBean.getId();
					// A zero id means the contact has no local id, so the system id is cast to int
					// and the flag tells the query to match it as a system id; for example, id 0
					// with sysID 57 queries "57" with true.
					if (id == 0) {
						id = (int) userInfoBean.getSysID();
						isSysId = true;
					}
					queried = DBManager_Calendar.getInstance().query_Calender_Record(String.valueOf(id), userInfoBean.getType(), isSysId);
					break;
				case 2:
					queried = DBManager_Calendar.getInstance().queryUserInfoCalendar(userInfoBean);
					break;
				case 4:
					// Type 4 records are looked up by the contact's mobile number instead of by an
					// id.
					queried = DBManager_Calendar.getInstance().query_Calender_Record(userInfoBean.getMobilePhone(), userInfoBean.getType(), false);
					break;
				case 3:
					boolean idSys = false;
					int Id = userInfoBean.getId();
					if (Id == 0) {
						Id = (int) userInfoBean.getSysID();
						idSys = true;
					}
					queried = DBManager_Calendar.getInstance().query_Calender_Record(String.valueOf(Id), userInfoBean.getType(), idSys);
					break;
				}
			}
			// The query result travels through the queried field instead of the return value, so
			// null is returned.
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so replacing recordList and updating the adapter finish
			// before any later click reads the list.
			recordList = queried;
			if (recordList != null && recordListView != null) {
				recordAdapter.setListAndNotifyDataSetChanged(recordList);
			}
		}
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_contacts_userinfo_record;
	}

	// ListView的点击事件
	private AdapterView.OnItemClickListener MyListViewOnItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			bundle.putInt("position", position);
			// The position indexes recordList directly, and the Serializable cast lets the bean go
			// into the Bundle handed to CalendarDetailsFragment.
			bundle.putSerializable("bean", (Serializable) recordList.get(position));
			loadFragment(CalendarDetailsFragment.class, bundle);
		}
	};

}
