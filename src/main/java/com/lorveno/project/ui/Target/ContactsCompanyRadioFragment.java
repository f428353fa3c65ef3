/*
 * Lets the user pick a single company contact from a list loaded in the background and returns
 * that contact's id to the previous fragment. initData reads the IM flag and any earlier pShare
 * from the arguments. The task loads labels and users, checks each user whose id is in pShare, and
 * then builds the adapter. On confirm, onClick walks mList, descends into labels through
 * getShareCilent, and sends the last pick found back under pShare.
 */
package com.lorveno.project.ui.Target;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;

import java.util.List;

public class ContactsCompanyRadioFragment extends BaseFragment {
	private ListView mListView;
	Dialog loadDialog;
	private String pShare;
	private List<DBCompanyBean> mList;
	private ContactsCompanyRadioAdapter mAdapter;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				setAdapter();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Read from the IM argument and passed to the user query; it stays false when no arguments are
	 * given.
	 */
	private boolean comeFromIm = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs first so the list view exists before the task's onPostExecute calls
		// setAdapter.
		initView();
		initData();
	}

	private void setAdapter() {
		try {
			// On either reflection exception the trace is printed and the old mAdapter, null at
			// first, is still set on the list.
			mAdapter = new ContactsCompanyRadioAdapter(mListView, getActivity(), mList, 10);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		}
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initView() {
		mListView = (ListView) findViewById(R.id.participant_list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_layout:
			// Resets the pick so an empty string is returned when nothing is checked; the result
			// is sent even then.
			pShare = "";
			if (mList != null)
			for (DBCompanyBean bean : mList) {
				if (bean.isLabel()) {
					getShareCilent(bean);
				} else if (bean.getParenteID() == 0) {
					if (bean.isChecked()) {
						// When stringToInt gives 0 for the user id, the sysID with a "000" prefix
						// is used instead, so sysID 5 gives "0005".
						if (StringUtils.stringToInt(bean.getUserInfoBean().getId()) != 0)
							pShare = String.valueOf(bean.getUserInfoBean()
									.getId());
						else
							pShare = "000" + bean.getUserInfoBean().getSysID();
						break;
					}
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("pShare", pShare);
			backFragment(bundle, GlobalMessageType.REQUESTCODE.SELECTCOMPANYRADIO);
			break;

		}
		super.onClick(v);
	}

	/**
	 * Sets pShare for a checked user; a checked label ends the walk of that branch, and an
	 * unchecked node is expanded only when isHavaChildren() returns false.
	 */
	private void getShareCilent(DBCompanyBean bean) {
		if (bean.isChecked()) {
			if (!bean.isLabel()) {
				if (StringUtils.stringToInt(bean.getUserInfoBean().getId()) != 0)
					pShare = String.valueOf(bean.getUserInfoBean().getId());
				else
					pShare = "000" + bean.getUserInfoBean().getSysID();
			}
		} else if (!bean.isHavaChildren()) {
			for (DBCompanyBean cbean : bean.getChildren()) {
				getShareCilent(cbean);
			}
		}
	}

	@Override
	protected void initData() {
		setTitle(getString(R.string.contacts_company_ab));
		setLeftVisibility();
		setRightText(getString(R.string.confirm));
		if (getArguments() != null) {
			comeFromIm = getArguments().getBoolean("IM");
			if (getArguments().getString("pShare") != null)
				pShare = getArguments().getString("pShare");
		}

		new getUserInfoAsyncTask().execute("");
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_listview;
	}

	public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {

		@Override
		protected void onPreExecute() {
			if (loadDialog == null) {
				loadDialog = DialogTool.getInstance().showLoadProgressBar(getActivity(),
						getString(R.string.please_wait)).getDialog();
			}
			loadDialog.show();
			super.onPreExecute();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			// Runs off the main thread; the incoming pShare may list several comma-separated ids,
			// and each matching user is checked.
			mList = DBManager_Label.getInstance().queryCompanyLabel();
			if (mList != null) {
				DBManager_UserInfo.getInstance().queryCompanyUserInfo(mList,
						getUserId(), comeFromIm);
				if (!TextUtils.isEmpty(pShare)) {
					String[] pShares = pShare.split(",");
					for (String string : pShares) {
						for (DBCompanyBean bean : mList) {
							if (!bean.isLabel()) {
								if (String
										.valueOf(bean.getUserInfoBean().getId())
										.equals(string))
									bean.setChecked(true);
							}
						}
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			super.onPostExecute(result);
			// loadDialog was assigned in onPreExecute, so it is non-null here.
			if (loadDialog.isShowing())
				loadDialog.dismiss();
			setAdapter();
		}
	}
}
