/*
 * Shows a group's profile and lets the user ask to join it. initData reads the group_id argument,
 * draws the group from the local table through syncGroupInf and asks GroupService to refresh it.
 * While registered (from onResume to onDestroy), onSyncGroupInfo repaints the page from the
 * refreshed record. A reason field, capped by filter, appears only for groups that need approval.
 * The red button calls applyGroup, which shows a progress dialog and passes this fragment as the
 * callback; onApplyGroup closes the dialog and, on success for auto-join groups, marks the group
 * joined and opens its chat.
 */
package com.lorveno.project.ui.message.ui.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.dialog.ECProgressDialog;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.ui.message.ui.chatting.base.EmojiconEditText;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.List;

/**
 * 群组加入申请页
 */
public class ApplyWithGroupPermissionFragment extends BaseFragment implements GroupService.Callback, View.OnClickListener,
 GroupService.OnApplyGroupCallbackListener {

	/**Dialog*/
	private ECProgressDialog mPostingdialog;
	private GroupProfileView mGroupProfileView;
	private EditText mNotice;
	private TextView content_title;
	private EmojiconEditText mEdittext;
	private TextView view;
	private ECGroup mGroup;
	String appTitle;

	@Override
	protected int setInflateView() {
		return R.layout.ec_apply_group_activity;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected void initView() {
		mGroupProfileView = (GroupProfileView)findViewById(R.id.group_file);
		mEdittext = (EmojiconEditText) findViewById(R.id.content);
		content_title = (TextView)findViewById(R.id.content_title);
		mNotice = (EditText)findViewById(R.id.group_notice);
		// The notice is display-only; syncGroupInf fills it.
		mNotice.setEnabled(false);
		view = (TextView)findViewById(R.id.red_btn);
		view.setBackgroundResource(R.drawable.btn_style_red);
		view.setOnClickListener(this);
		// This is the default label for groups that need no verification; initData replaces it
		// when approval is required.
		view.setText(R.string.group_apply_btn_notVerify);
	}

	@Override
	protected void initData() {
		String groupId = getArguments().getString("group_id");
		// Without an id nothing can be loaded, so the page closes itself at once.
		if(TextUtils.isEmpty(groupId)){
			ToastUtil.showMessage("群组ID为空");
			backFragment();
			return ;
		}
		setLeftVisibility();
		mGroup = GroupSqlManager.getECGroup(groupId);
		// The local record is drawn immediately; GroupService.syncGroupInfo then fetches a fresh
		// copy, which is delivered later to onSyncGroupInfo.
		syncGroupInf(groupId);
		GroupService.syncGroupInfo(groupId);
		InputFilter[] inputFilters = new InputFilter[] { filter };
		mEdittext.setFilters(inputFilters);
		// The reason input stays hidden unless the cached group exists and needs authorization, so
		// with no cached record the page acts like an auto-join request.
		mEdittext.setVisibility(View.GONE);
		content_title.setVisibility(View.GONE);
		if(mGroup != null && mGroup.getPermission() == ECGroup.Permission.NEED_AUTH ){
			view.setText(R.string.group_apply_btn);
			mEdittext.setVisibility(View.VISIBLE);
			content_title.setVisibility(View.VISIBLE);
			mEdittext.requestFocus();
		}
	}

	/** 限制最大个数InputFilter 提供给输入控件使用*/
	final InputFilter filter = new InputFilter() {
		// The cap is in weighted units from calculateCounts: 128 non-Chinese characters or 256
		// Chinese ones.
		private int limit = 128;
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		float count = calculateCounts(dest);
		// This is the room left after the rounded weight of the existing text and the length of
		// the replaced range. Example: with 100 Latin characters typed and nothing replaced it is
		// 28, so a 40-character paste is cut to its first 28 characters in the last branch.
		int overplus = limit - Math.round(count) - (dend - dstart);
		CharSequence sequence = null;
		if (overplus <= 0) {
			// This handles a half unit left over. Text weighing 127.5 (127 Latin plus one Chinese)
			// rounds to 128 and leaves no room, yet one non-Chinese character is still let
			// through; any other insert is dropped with a toast.
			if(Float.compare(count, (limit - 0.5f)) == 0 && source.length() > 0 && !DemoUtils.characterChinese(source.charAt(0))){
				sequence = source.subSequence(0, 1);
				return sequence;
			}
			ToastUtil.showMessage("超过最大限制");
			sequence = "";
		}
		else if (overplus >= end - start) {
			sequence = null; // keep original
		}
		else {
			int tepmCont = overplus + start;
			// Steps back so a surrogate pair is never split; if that leaves nothing, nothing is
			// inserted.
			if(Character.isHighSurrogate(source.charAt(tepmCont - 1))) {
				tepmCont = tepmCont - 1;
				if(tepmCont == start) {
					return "";
				}
			}

			sequence = source.subSequence(start, tepmCont);
		}
		return sequence;
		}
	};

	/**
	 * 统计文本长度：非中文字符计1，中文字符计0.5
	 *
	 * @param text 存储文本
	 * @return 统计出的长度
	 **/
	public static float calculateCounts(CharSequence text)
	{
		float lengh = 0;
		// Example: two Latin letters and two Chinese characters weigh 1 + 1 + 0.5 + 0.5 = 3.
		for(int i = 0; i < text.length(); i++) {
			if(!DemoUtils.characterChinese(text.charAt(i))) {
				lengh += 1;
			}else {
				lengh += 0.5f;
			}
		}
		return lengh;
	}
	private void syncGroupInf(String groupId) {
		// The group is re-read from the local store on each call, so this also serves as the
		// refresh path after a sync; with no record the view is left unchanged.
		mGroup = GroupSqlManager.getECGroup(groupId);
		if (mGroup == null) {
			return;
		}
		if(!TextUtils.isEmpty(mGroup.getName()) ) {
			appTitle = mGroup.getName();
			mGroupProfileView.setNameText(appTitle);
			setLeftVisibility();
			setTitle(mGroup.getName());
		}
		if(!TextUtils.isEmpty(mGroup.getOwner())) {
			// The owner's contact name is shown only when the owner id matches a stored contact;
			// otherwise the field keeps its previous text.
			UserInfoBean userInfoBean = DBManager_UserInfo.getInstance().getContactByChatId(mGroup.getOwner());
			if(userInfoBean != null){
				mGroupProfileView.setOwnerText(userInfoBean.getVcard().getName());
			}
		}
		mGroupProfileView.setGroupIdText(DemoUtils.getGroupShortId(mGroup.getGroupId()));

		// 群组公告
		mNotice.setText(mGroup.getDeclare());
		// Places the cursor after the last character of the notice.
		mNotice.setSelection(mNotice.getText().length());
	}

	@Override
	public void onResume() {
		super.onResume();
        GroupService.addListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		GroupService.removeListener(this);
	}

	@Override
	public void onSyncGroup() {
	}

	@Override
	public void onSyncGroupInfo(String groupId) {
		// Called by GroupService after a sync; repaints the page from the updated local record.
		syncGroupInf(groupId);
	}

	@Override
	public void onGroupDel(String groupId) {
	}


	@Override
	public void onError(ECError error) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_left_layout:
				hideSoftKeyboard();
				backFragment();
				break;
			case R.id.red_btn:
				// Passes the typed reason, which may be empty; applyGroup substitutes a default.
				applyGroup(mEdittext.getText().toString());
				break;
			default:
				break;
		}
	}

	/**
	 * 申请加入群组
	 */
	    private void applyGroup(String declare) {
			mPostingdialog = new ECProgressDialog(getActivity(),
					R.string.loading_press);
			mPostingdialog.show();
			
			// An empty reason becomes a string built from the current user's name.
			if(TextUtils.isEmpty(declare)) {
				String userName = CCPAppManager.getClientUser().getUserName();
				declare = getString(R.string.group_apply_reason, userName);
			}
			
			// Relies on mGroup having been loaded; the reply arrives in onApplyGroup.
			GroupService.applyGroup(mGroup.getGroupId(), declare, this);
	    }

	    /**
	     * 关闭提示窗口
	     */
		private void dismissPostingDialog() {
			if (mPostingdialog == null || !mPostingdialog.isShowing()) {
				return;
			}
			mPostingdialog.dismiss();
			// Cleared so that a later call returns early and each request builds its own dialog.
			mPostingdialog = null;
		}
		
		@Override
		public void onApplyGroup(boolean success) {
			dismissPostingDialog();

			// On failure only the dialog closes, and the page stays.
			if(success) {
				backFragment(2);

				// Auto-join groups are joined at once, so the local join flag is set and the chat
				// opens; other groups wait for an administrator.
				if(mGroup.getPermission() == ECGroup.Permission.AUTO_JOIN ) {
					GroupSqlManager.updateJoinStatus(mGroup.getGroupId(), true);
					CCPAppManager.startChattingAction(getActivity(), mGroup.getGroupId(), mGroup.getName());
					ToastUtil.showMessage("加入群组"+appTitle+"成功");
				}
				else {
					ToastUtil.showMessage("申请加入群组"+appTitle+"成功，请等待管理员审核");
				}
			}
		}

		@Override
		public void onUpdateGroupAnonymitySuccess(String groupId, boolean anonymity) {

		}

		@Override
		public void onSyncGroup(List<ECGroup> list) {

		}
}
