/*
 * Builds a new group from a form, creates it on the server, invites chosen contacts in batches and
 * then opens the group chat. The create button is enabled only while the name holds non-blank
 * text, and both text fields are capped by ITextFilter using calculateCounts' weighting. Pressing
 * create builds an ECGroup in getGroup and calls the SDK. onCreateGroupComplete stores a
 * successful result and opens a contact picker sized to the group's capacity. onFragmentResult
 * splits the picked ids into groupMemberList batches that are sent one at a time: each
 * GroupMemberService reply, success or error, calls sendNextBatch until the queue empties, and
 * then the chat opens.
 */
package com.lorveno.project.ui.message.ui.group;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectFragment;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.dialog.ECListDialog;
import com.lorveno.project.ui.message.common.dialog.ECProgressDialog;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.message.common.utils.LogUtil;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.nicespinner.NiceSpinner;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于创建一个群组.名称.公告.群组类型
 */
public class CreateGroupFragment extends BaseFragment implements ECGroupManager.OnCreateGroupListener, GroupMemberService.OnSynsGroupMemberListener {
	
	/**
	 * onFragmentResult treats this request code as the contact-picker result; any other code
	 * closes this page.
	 */
	public static final int ADDCONTACT_RESUTL = 0;
	
	private EditText mNameEdit;
	private EditText mNoticeEdit;
	private ECProgressDialog mPostingdialog;
	private ScrollView scrollView;
	private NiceSpinner mPermissionSpinner;
	
	private boolean isDiscussion = false;//标识是否是讨论组
	/**
	 * Holds the spinner position; 0 means anyone may join, and any other position means approval
	 * is needed.
	 */
	private int mPermissionModel;
	/**
	 * Holds the group returned by a successful create; later steps read its id, name and scope.
	 */
	private ECGroup group;
	/**
	 * Indexes groupCodeArray and groupContentArray; it starts at 0 and changes only through
	 * showGroupTypeDialog.
	 */
	private int mGroupTypePosition;
	private String[] stringArray = null;
	private String[] groupCodeArray = null;
	private String[] groupContentArray = null;

	private Button mCreateBtn;


	@Override
	protected int setInflateView() {
		return R.layout.new_group;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}
	
	@Override
	protected void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollViewId);
		mNameEdit = (EditText)findViewById(R.id.group_name);
		mNoticeEdit = (EditText) findViewById(R.id.group_notice);
		if(isDiscussion) {
			mNameEdit.setHint(R.string.discussion_name);
			mNoticeEdit.setHint(R.string.discussion_notice);
		}
		
		// The notice allows 128 weighted units and the name allows 50 (see ITextFilter).
		InputFilter[] inputFiltersNotice = new InputFilter[] { new ITextFilter(1) };
		mNoticeEdit.setFilters(inputFiltersNotice);
		mCreateBtn = (Button)findViewById(R.id.create);
		mCreateBtn.setOnClickListener(CreateGroupFragment.this);
		// Starts disabled; textWatcher enables it once the name has non-blank text.
		mCreateBtn.setEnabled(false);
		InputFilter[] inputFilters = new InputFilter[] { new ITextFilter() };
		mNameEdit.setFilters(inputFilters);
		mNameEdit.addTextChangedListener(textWatcher);
		mPermissionSpinner = (NiceSpinner)findViewById(R.id.str_group_permission_spinner);
		CharSequence[] strings = getResources().getTextArray(R.array.group_join_model);
		mPermissionSpinner.attachDataSource(Arrays.asList(strings));
		mPermissionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mPermissionModel = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	protected void initData() {
		// The queue of invitation batches must exist before any contact result arrives.
		groupMemberList = new ArrayList<String[]>();
		stringArray = getResources().getStringArray(R.array.group_join_model);
		// This array must hold numeric strings at the same positions as the content labels,
		// because getGroup parses the entry that mGroupTypePosition selects.
		groupCodeArray = getResources().getStringArray(R.array.create_group_type_code);
		groupContentArray = getResources().getStringArray(R.array.create_group_type_content);
		int resId = R.string.app_title_create_new_group;
		setLeftVisibility();
		setTitle(resId);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		stringArray = null;
		isDiscussion = false;
	}
	

	private void dismissPostingDialog() {
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}
	  
	private boolean checkNameEmpty() {
		// Returns true when the name field is bound and has non-whitespace text.
		if(mNameEdit != null && mNameEdit.getText().toString().trim().length() > 0) {
			return true;
		}else {
			return false;
		}
	}
		
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.title_left_layout:
				hideSoftKeyboard();
				backFragment();
				break;
			case R.id.create:
				hideSoftKeyboard();
				ECGroupManager ecGroupManager = SDKCoreHelper.getECGroupManager();
				// A blank name or an unavailable SDK manager leaves the click with no effect;
				// otherwise the progress dialog stays open until onCreateGroupComplete.
				if(checkNameEmpty() && ecGroupManager != null) {
					ECGroup group = getGroup();

					mPostingdialog = new ECProgressDialog(getActivity(), isDiscussion ? R.string.create_dis_posting : R.string.create_group_posting);
					mPostingdialog.show();
					ecGroupManager.createGroup(group, this);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 显示群组类型对话框
	 */
	private boolean showGroupTypeDialog() {
		// Opens the type list with the current choice checked; picking an entry stores its
		// position for getGroup. The method returns true.
		ECListDialog dialog = new ECListDialog(getActivity(), groupContentArray, mGroupTypePosition);
		dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
			
			@Override
			public void onDialogItemClick(Dialog d, int position) {
				mGroupTypePosition = position;
				initGroupTypeText();
			}
		});
		
		dialog.setTitle(R.string.str_group_permission_type);
		dialog.show();
		
		return true;
	}
	
	private void initGroupTypeText() {
	}
	
	private ECGroup getGroup() {
		ECGroup group = new ECGroup();
		String eid = SharedPreferenceUtil.getInstance().getString("EID");
        group.setGroupDomain(eid); //设置群组域
        group.setName(mNameEdit.getText().toString().trim());//群组名称
        group.setDeclare(mNoticeEdit.getText().toString().trim());//群组简介
        group.setScope(ECGroup.Scope.NORMAL_SENIOR);//最大群组成员数量
        //入群验证方式：0 允许任何人加入，无需验证；其他需要验证
        group.setPermission(mPermissionModel == 0 ? ECGroup.Permission.AUTO_JOIN:ECGroup.Permission.NEED_AUTH);
        group.setOwner(CCPAppManager.getClientUser().getUserId());
        // Integer.parseInt throws NumberFormatException if the selected code entry is not an
        // integer.
        group.setGroupType(Integer.parseInt(groupCodeArray[mGroupTypePosition]));
		group.setIsDiscuss(false);
		return group;
	}
	
    @Override
    public void onResume() {
    	super.onResume();
    	// Registration lasts from each resume until destroy; invitation replies reach
    	// onSynsGroupMember or onSynsError only while registered.
    	GroupMemberService.addListener(this);
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	GroupMemberService.removeListener(this);
    }

	@Override
	public void onCreateGroupComplete(ECError error, ECGroup ecGroup) {
		// Only code 200 counts as success; the new group is then stored locally, kept in group,
		// and the member picker opens.
		if(error.errorCode == 200) {
			ecGroup.setIsNotice(true);
			GroupSqlManager.insertGroup(ecGroup,true,false,isDiscussion);
			group = ecGroup;
			loadCompany();
		}else {
			if(isDiscussion) {
				ToastUtil.showMessage("创建讨论组失败[" + error.errorCode+ "]");
			}else {
				String errorResult = error.errorCode +"";
				// Code 170012 is shown as a special-characters message instead of as the number.
				if(error.errorCode == 170012) {
					errorResult = "包含特殊字符";
				}
				ToastUtil.showMessage("创建群组失败[" + errorResult + "]");
				// After a group failure, a new IM login starts when the device is online.
				if(UtilTool.isConnectInternet(getActivity())){
					MainActivity.getInstance().IMLogin();
				}
			}
		}
		// Runs on both paths, so the creation dialog closes before the picker appears.
		dismissPostingDialog();
	}

	private void loadCompany() {
		Bundle sBundle  = new Bundle();
		sBundle.putString("Chat", "随便写");
		sBundle.putBoolean("IM", true);
		sBundle.putString("from", "CreateGroupFragment");
		sBundle.putString("ChatID", CCPAppManager.getClientUser().getUserId());
		// The picker limit is the capacity from GroupScopeEnum minus one, which leaves room for
		// the owner; onFragmentResult checks the same bound.
		sBundle.putString("totalUpperLimit", (GroupScopeEnum.fromValue(group.getScope())-1)+"");
		loadFragment(ContactsCompanyMultiselectFragment.class, sBundle);
	}

	@Override
	public void onFragmentResult(Bundle bundle, int requestCode) {
		super.onFragmentResult(bundle, requestCode);
		if(requestCode == ADDCONTACT_RESUTL) {
			String companys = bundle.getString("ChatID");
			if (!TextUtils.isEmpty(companys)) {
				// ChatID carries the picked user ids joined by commas.
				String[] selectUser = companys.split(",");
				if (selectUser != null && selectUser.length > 0) {
					int groupMemberCount = GroupScopeEnum.fromValue(group.getScope());
					// A selection above capacity minus one is refused with a toast, and nobody is
					// invited.
					if(selectUser.length <= groupMemberCount-1){
						mPostingdialog = new ECProgressDialog(getActivity(), R.string.invite_join_group_posting);
						mPostingdialog.show();

						// 每50人一批邀请入群
						List<String> tempList = new ArrayList<>();
						// Example: 120 ids give batches of 50, 50 and 20. The first two close
						// inside the loop at i = 49 and i = 99, and the remainder is added after
						// it.
						for(int i = 0; i < selectUser.length ; i ++){
							tempList.add(selectUser[i]);
							if((i + 1)%50 == 0){
								groupMemberList.add(tempList.toArray(new String[tempList.size()]));
								tempList.clear();
							}
						}
						if(tempList.size() > 0) {
							groupMemberList.add(tempList.toArray(new String[tempList.size()]));
							tempList.clear();
						}
						Log.i("GroupInvite", "selectUser.length:" + selectUser.length + ",groupMemberList.size():" + groupMemberList.size());
						// Only the head batch is sent here; later batches follow from the listener
						// callbacks through sendNextBatch.
						insertGroupMember(groupMemberList.get(0));
					}else {
						ToastUtil.showMessage("邀请失败，人数上限。");
					}
				}
			}
		}else {
			backFragment();
		}
	}

	private void insertGroupMember(String[] selectUser){
		// Members are pulled in with FORCE_PULL and an empty reason; the outcome returns through
		// the GroupMemberService listener.
		GroupMemberService.inviteMembers(group.getGroupId(), "", ECGroupManager.InvitationMode.FORCE_PULL, selectUser, true);
	}

	private List<String[]> groupMemberList;
	private List<String> saveMemberList =new ArrayList<>();
	@Override
	public void onSynsGroupMember(String s) {

	}

	@Override
	public void onSynsGroupMember(String[] strings) {

		// Collects the ids each successful batch reports before moving on.
		saveMemberList.addAll(Arrays.asList(strings));

		sendNextBatch();
	}

	private void sendNextBatch() {
		if(groupMemberList.size() > 0){
			// The head is the batch just answered, and removing it exposes the next. When none
			// remain, the dialog closes, this page is left and the new group's chat opens.
			groupMemberList.remove(0);
			if(groupMemberList.size() > 0){
				insertGroupMember(groupMemberList.get(0));
				return;
			}
		}

		dismissPostingDialog();

		backFragment();

		CCPAppManager.startChattingAction(MainActivity.getInstance(), group.getGroupId(), group.getName());
	}

	@Override
	public void onSynsError() {
		// An error with no pending batch is ignored; otherwise the failed batch is skipped with a
		// toast and sending continues.
		if(groupMemberList.isEmpty()){
			return;
		}
		ToastUtil.showMessage("部分成员邀请失败");
		sendNextBatch();
	}

	private final TextWatcher textWatcher = new TextWatcher() {
		private int fliteCounts = 20;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			LogUtil.d(LogUtil.getLogUtilsTag(this.getClass()), "fliteCounts="+fliteCounts);
			// Stores the name budget left out of 30 units, clamped at 0; it is used only by the
			// log line above on the next change.
			fliteCounts = filteCounts(s);
			if(fliteCounts < 0){
				fliteCounts = 0;
			}
			
			 if(checkNameEmpty()) {
				 mCreateBtn.setEnabled(true);
			 }else {
				 mCreateBtn.setEnabled(false);
			 }
		}
	};

	public static int filteCounts(CharSequence text) {
		// Example: 10 Chinese characters weigh 5, giving 25; 40 Latin characters give -10.
		int count = 30 - Math.round(calculateCounts(text));
		return count;
	}

	public static float calculateCounts(CharSequence text)
	{
		float lengh = 0;
		for(int i = 0; i < text.length(); i++) {
			// 非中文字符计1，中文字符计0.5
			if(!DemoUtils.characterChinese(text.charAt(i))) {
				lengh += 1;
			}else {
				lengh += 0.5f;
			}
		}
		return lengh;
	}

	class ITextFilter implements InputFilter {

		/**
		 * The default cap is 50 units; only type 1 raises it to 128, and any other type keeps 50.
		 */
		private int limit = 50;
		public ITextFilter() {
			this(0);
		}
		public ITextFilter(int type) {
			super();
			if(type == 1) {
				limit = 128;
			}
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		float count = calculateCounts(dest);
		// This is the room left after the rounded weight of the current text and the replaced
		// range. Example: with a limit of 50 and 45 Latin characters typed, overplus is 5, so a
		// 12-character paste keeps its first 5 characters.
		int overplus = limit - Math.round(count) - (dend - dstart);
		CharSequence sequence = null;
		if (overplus <= 0) {
			// At a weight of exactly limit - 0.5 the rounding leaves no room, yet one non-Chinese
			// character is still accepted.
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
			// Steps back so a surrogate pair is never split, and inserts nothing if no whole
			// character fits.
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

	}
}
