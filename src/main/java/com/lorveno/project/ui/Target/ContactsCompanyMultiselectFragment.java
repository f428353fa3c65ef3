/*
 * Lets the user pick several company contacts and labels from a list that is loaded in the
 * background, then returns the picks to the previous fragment. initData reads any earlier
 * selection from the arguments into pShare, cShare and chatID. The background task then loads
 * labels and users, marks the entries that match, and builds the adapter. On confirm, onClick
 * walks mList and rebuilds either comma-separated user and label id lists or, in chat mode, a list
 * of chat IDs that were not in the incoming selection.
 */
package com.lorveno.project.ui.Target;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.lorveno.project.utils.UtilTool;

import java.util.List;

public class ContactsCompanyMultiselectFragment extends BaseFragment {

	/**
	 * Argument key naming the fragment that opened this one; in chat mode its value picks the
	 * request code passed to backFragment.
	 */
	public static final String FROM_FRAGMENT = "from";

	/**
	 * Comma-separated chat IDs, seeded from the ChatID argument to pre-mark users and rebuilt from
	 * scratch on confirm in chat mode.
	 */
	private StringBuffer chatID;

	/** 组员**/
	private StringBuffer pShare;
	/** 组**/
	private StringBuffer cShare;
	/**
	 * Set only when a Chat argument is present; it switches both the confirm handling and the keys
	 * in the returned bundle.
	 */
	private boolean isChat = false;
	/**
	 * Keeps the incoming ChatID value unchanged so confirm can skip contacts that were already in
	 * the chat.
	 */
	private String tempSaveChatID = "";
	/**
	 * Raw string from the arguments, parsed by StringUtils.stringToInt when the adapter is built.
	 */
	private String totalUpperLimit;

	private ListView mListView;
	private ContactsCompanyMultiselectAdapter mAdapter;
	Dialog loadDialog;
	/**
	 * Flat list of labels and users from the database; the background task writes it, and onClick
	 * and setAdapter read it.
	 */
	private List<DBCompanyBean> mList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void setAdapter() {
		try {
			// If the constructor throws either reflection exception, the trace is printed and
			// mAdapter keeps its previous value (null on the first load), which is still given to
			// the list.
			mAdapter = new ContactsCompanyMultiselectAdapter(StringUtils.stringToInt(getTotalUpperLimit()), mListView,
					getActivity(), mList, 10);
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
			// Confirming with nothing loaded only shows a toast and returns no result.
			if (mList != null && mList.size() >= 1) {
				if (!isChat) {
					pShare = new StringBuffer();
					cShare = new StringBuffer();
					for (DBCompanyBean bean : mList) {
						// Only root labels start a walk, because getShareCilent descends into
						// children itself; top-level users (parent id 0) are read directly.
						if (bean.isLabel() && bean.isRoot()) {
							getShareCilent(bean);
						} else if (bean.getParenteID() == 0) {
							if (bean.isChecked()) {
								pShare.append(bean.getUserInfoBean().getId()
										+ ",");
							}
						}
					}
				} else {
					// Previous chat IDs are cleared, and only checked users whose chat ID is
					// non-empty and absent from tempSaveChatID are added.
					chatID.setLength(0);
					for (DBCompanyBean bean : mList) {
						if (!bean.isLabel() && bean.isChecked()){
							if (!TextUtils.isEmpty(bean.getUserInfoBean().getChatID()) && 
									!("," + tempSaveChatID + ",").contains("," + bean.getUserInfoBean().getChatID() + ",")) {
								if (TextUtils.isEmpty(chatID.toString())) {
									chatID.append(bean.getUserInfoBean().getChatID());
									
								} else {
									chatID.append("," + bean.getUserInfoBean().getChatID());
								}
							}
						}
					}
				}
				// Drops the trailing comma left by the append loops, so "12,34," becomes "12,34";
				// in chat mode these buffers still hold the incoming argument values.
				if (pShare.length() > 1) {
					String ps = pShare.toString().substring(0,
							pShare.length() - 1);
					pShare.setLength(0);
					pShare.append(ps);
				}
				if (cShare.length() > 1) {
					String cs = cShare.toString().substring(0,
							cShare.length() - 1);
					cShare.setLength(0);
					cShare.append(cs);
				}

				Bundle bundle = new Bundle();

				if (isChat) {
					// isChat is set only when arguments exist, so getArguments() is non-null here;
					// the two named callers get request code 0 and any other caller gets the chat
					// selection code.
					String from = getArguments().getString(FROM_FRAGMENT);
					if ("CreateGroupFragment".equals(from)) {
						bundle.putString("ChatID", chatID.toString());
						backFragment(bundle, 0);
					} else if ("GroupInfoFragment".equals(from)) {
						bundle.putString("ChatID", chatID.toString());
						backFragment(bundle, 0);
					} else {
						bundle.putString("ChatID", chatID.toString());
						backFragment(bundle, GlobalMessageType.REQUESTCODE.SELECTCOMPANYMULTISELECTFORCHAT);
					}
				} else {
					bundle.putString("pShare", pShare.toString());
					bundle.putString("cShare", cShare.toString());
					backFragment(bundle, GlobalMessageType.REQUESTCODE.SELECTCOMPANYMULTISELECT);
				}
			} else {
				UtilTool.showToast(getActivity(), "请选择联系人");
			}
			break;
		}
		super.onClick(v);
	}

	/**
	 * A checked node is added to cShare (label) or pShare (user) without descending further; an
	 * unchecked node is expanded into its children only when isHavaChildren() returns false.
	 */
	private void getShareCilent(DBCompanyBean bean) {
		if (bean.isChecked()) {
			if (bean.isLabel()) {
				cShare.append(bean.getId() + ",");
			} else {
				pShare.append(bean.getUserInfoBean().getId() + ",");
			}
		} else if (!bean.isHavaChildren()) {
			for (DBCompanyBean cbean : bean.getChildren()) {
				getShareCilent(cbean);
			}
		}
	}

	@Override
	protected void initData() {
		pShare = new StringBuffer();
		cShare = new StringBuffer();
		chatID = new StringBuffer();

		setTitle(R.string.contacts_share_client);
		setLeftVisibility();
		setRightText(getString(R.string.confirm));

		// Pre-selected ids arrive as comma-separated strings and are matched by the background
		// task after loading.
		if (getArguments() != null) {
			if (getArguments().getString("pShare") != null)
				pShare.append(getArguments().getString("pShare"));
			if (getArguments().getString("cShare") != null)
				cShare.append(getArguments().getString("cShare"));
			if (getArguments().getString("ChatID") != null) {
				tempSaveChatID = getArguments().getString("ChatID");
				chatID.append(getArguments().getString("ChatID"));
			}
			if (getArguments().getString("Chat") != null) {
				isChat = true;
			}
			totalUpperLimit = getArguments().getString("totalUpperLimit");
		}

		// The list is filled asynchronously, so mList stays null for onClick until the task has
		// assigned it.
		new getUserInfoAsyncTask().execute("");
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_listview;
	}

	public ListView getmListView() {
		return mListView;
	}
	
	public String getTotalUpperLimit() {
		return totalUpperLimit;
	}

	public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {

		@Override
		protected void onPreExecute() {
			// The progress dialog is created once and reused on later runs of the task.
			if (loadDialog == null) {
				loadDialog = DialogTool.getInstance().showLoadProgressBar(getActivity(),
						getString(R.string.please_wait)).getDialog();
			}
			loadDialog.show();
			super.onPreExecute();
		}

		@Override
		protected byte[] doInBackground(String... params) {
			// Runs off the main thread and replaces mList; the IM flag from the arguments is
			// passed through to the user query.
			mList = DBManager_Label.getInstance().queryCompanyLabel();
			if (mList != null) {
				DBManager_UserInfo.getInstance().queryCompanyUserInfo(mList,
						getUserId(), getArguments() != null && getArguments().getBoolean("IM", false));
				// Each id token is compared with every entry: labels match on their own id, users
				// on their user id.
				if (!TextUtils.isEmpty(cShare.toString())) {
					String[] cShares = cShare.toString().split(",");
					for (String string : cShares) {
						for (DBCompanyBean bean : mList) {
							if (bean.isLabel()) {
								if (String.valueOf(bean.getId()).equals(string))
									bean.setChecked(true);
							}
						}
					}
				}
				if (!TextUtils.isEmpty(pShare.toString())) {
					String[] pShares = pShare.toString().split(",");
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
				// Users whose chat ID appears in the incoming ChatID are flagged with
				// setConvetData, not setChecked.
				if (!TextUtils.isEmpty(chatID.toString())) {
					String[] pShares = chatID.toString().split(",");
					for (String string : pShares) {
						for (DBCompanyBean bean : mList) {
							if (!bean.isLabel()) {
								if (String.valueOf(
										bean.getUserInfoBean().getChatID())
										.equals(string))
									bean.setConvetData(true);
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
			// Runs on the main thread after the load, so the adapter is built only once mList is
			// ready.
			if (loadDialog.isShowing())
				loadDialog.dismiss();
			setAdapter();
		}
	}
}
