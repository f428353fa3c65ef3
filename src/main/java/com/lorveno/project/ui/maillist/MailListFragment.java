/*
 * Shows the device's contacts as a sorted, searchable, checkable list with a letter side index,
 * and hands the checked contacts to other screens for import. On the first onStart,
 * getUserInfoAsyncTask loads and sorts the contacts off the UI thread. It then refills
 * sourceDateList, builds the side index letters and attaches the adapter. The text watcher, the
 * handler given to the adapter and the select-all button all read and change the same row check
 * flags, and checkList is rebuilt from those flags. Import opens an edit screen for one row or a
 * label screen for several, and when either screen returns, the list reloads.
 */
package com.lorveno.project.ui.maillist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.adapter.SortAdapter;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.SideBar;
import com.lorveno.project.ui.contacts.ContactsLabelFragement;
import com.lorveno.project.ui.contacts.ContactsUserinfoEditFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.GetContactsInfo;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MailListFragment extends BaseFragment {

	
	/**
	 * dialog is the letter popup handed to each SideBar, and import_contacts also shows the number
	 * of checked rows.
	 */
	private TextView dialog,add_contacts,import_contacts;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;

	private PinyinComparator pinyinComparator;
	private FrameLayout sideBarLayout;
	private ListView sortListView;
	/**
	 * Full loaded list, null until the first load finishes; later loads refill this same list so
	 * the adapter built on it stays valid.
	 */
	private List<UserInfoBean> sourceDateList;
	private ArrayList<UserInfoBean> checkList = new ArrayList<UserInfoBean>();
	/**
	 * Sort letters of the first row in each letter group, in list order; these are the SideBar
	 * entries.
	 */
	String[] positionForSectionList;
	Dialog listDialog;
	
	private Dialog loadDialog;
	/**
	 * Message 0 rebuilds checkList from every row's flag; any unchecked row of type 4 resets the
	 * select-all icon and checkAll, so the next button press selects all again.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 0:
					//选中

					checkList.clear();
					for (UserInfoBean userInfoBean : sourceDateList)
					{
						if(userInfoBean.isCheck()){

							checkList.add(userInfoBean);
						}else if(userInfoBean.getType()==4){

							setRightIcon(R.drawable.cancle_all);
							checkAll = false;
						}
					}
					
					if(checkList.size()!=0){
						
						import_contacts.setText(getString(R.string.import_ab)+"("+checkList.size()+")");
					}else{
						
						import_contacts.setText(getString(R.string.import_ab));
					}
					
					break;
			}
		}
	};
	
	/**
	 * Limits the automatic load to the first onStart; later reloads come from activity and
	 * fragment results.
	 */
	private boolean isFirstLoad = true;

	private List<UserInfoBean> searchResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the keyboard hidden and panning while this screen exists; onStop restores resize
		// mode.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// initView must run first, because initData attaches a scroll listener to the list view
		// that initView looks up.
		initView();
		
		initData();
	}


	@Override
	public void onStart() {
		super.onStart();
		
		if (isFirstLoad) {
			
			// The string argument is ignored by doInBackground.
			new getUserInfoAsyncTask().execute("");
			
			isFirstLoad = false;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	boolean isDestroy = false;
	@Override
	public void onDestroy() {
		
		// Set before super so that a load finishing after destruction skips setAdapter.
		isDestroy = true;
		super.onDestroy();
	
	}
	
	/**
	 * 
	 * 根据输入框中的值来过滤数据
	 * 
	 * @param filterStr 过滤关键字
	 */
	private List<UserInfoBean> filterData(String filterStr){
		
		// An empty filter returns sourceDateList itself, which the sort below reorders in place;
		// it returns an empty list if nothing has loaded yet.
		List<UserInfoBean> filterDateList = new ArrayList<UserInfoBean>();
		
		if(TextUtils.isEmpty(filterStr)){
			
			if (sourceDateList != null) {
				
				filterDateList = sourceDateList;
			}
		}else{

			filterDateList.clear();
			
			List<UserInfoBean> temp;
			// Narrows within the previous result only when the new filter extends the last
			// non-empty one; typing "zh" and then "zha" scans just the "zh" matches, while
			// deleting a character rescans the full list.
			if(tempString.length()<filterStr.length()&&tempString.length()!=0&&filterStr.startsWith(tempString)){
				
				temp = tempList;
			}else
			{
				
				temp = sourceDateList;
			}
			
			for(UserInfoBean sortModel : temp){
				
				// A row matches when its name, vCard phone, name spelling or formatted number
				// contains the filter as a case-sensitive substring; one hit is enough.
				String number = VcardAnalysisUtils.getVcardPhone(sortModel.getVcard().getUserPhone());
				String username = sortModel.getVcard().getName();
				String pinyin = sortModel.getNamespell();
				String formatnumber = sortModel.getFormattedNumber();
				
				if (!TextUtils.isEmpty(username)&&username.indexOf(filterStr) != -1 || !TextUtils.isEmpty(number)&&number.indexOf(filterStr) != -1 || !TextUtils.isEmpty(pinyin)&&pinyin.indexOf(filterStr) != -1||!TextUtils.isEmpty(formatnumber)&&formatnumber.indexOf(filterStr) != -1){
					
					filterDateList.add(sortModel);
				}
			}
		}
		
		// The sorted result and its filter are cached for the narrowing check; an empty filter
		// stores "" so the next search scans the full list.
		Collections.sort(filterDateList, pinyinComparator);
		tempList = filterDateList;
		tempString = filterStr;
		
		return  filterDateList;
	}
	
	/**
	 * Cache of the last filter result and text; onPostExecute clears tempString so stale rows are
	 * not reused after a reload.
	 */
	private List<UserInfoBean> tempList = new ArrayList<UserInfoBean>();
	private String tempString ="";
	
	/**
	 * True after a press that checked all rows; each press flips it.
	 */
	private boolean checkAll = false;

	/**
	 * Import type chosen in addAddressBookJump, re-applied to the checked rows when the next
	 * screen returns.
	 */
	private int nowType = -1;
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.title_right_layout:
				
				// The selection is rebuilt from every row's check flag, so the import label counts
				// all checked rows, including those outside the filter.
				checkList.clear();

				List<UserInfoBean> nowList ;
				// With search text present, select-all acts only on the rows the last filter
				// showed; otherwise it acts on every row.
				if (!TextUtils.isEmpty(mClearEditText.getText().toString())) {

					nowList = searchResult;
				} else {
					nowList = sourceDateList;
				}
				
				// Only rows of type 4 are checked or unchecked; other rows keep their flags.
				if(!checkAll){
					
					setRightIcon(R.drawable.select_all);
					for (UserInfoBean userInfoBean : nowList)
					{
						if(userInfoBean.getType()==4)
						{
							userInfoBean.setCheck(true);
							checkList.add(userInfoBean);
						}
					}
				}else{
					
					setRightIcon(R.drawable.cancle_all);
					for (UserInfoBean userInfoBean : nowList)
					{
						if(userInfoBean.getType()==4)
						{
							userInfoBean.setCheck(false);
						}
					}
				}
				checkList.clear();
				for (UserInfoBean userInfoBean : sourceDateList)
				{
					if(userInfoBean.isCheck())
					{
						checkList.add(userInfoBean);
					}
				}
				// Flipped after the icon is set, so the icon shows what the next press will do.
				checkAll = !checkAll;
				
				if(checkList.size()!=0){
					
					import_contacts.setText(getString(R.string.import_ab)+"("+checkList.size()+")");
				}else{
					
					import_contacts.setText(getString(R.string.import_ab));
				}
				
				adapter.notifyDataSetChanged();
				
				break;
			case R.id.add_contacts:
				//添加联系人
				gotoContacts();
				break;
			
			case R.id.import_contacts:
				//导入联系人
				addAddressBook();
				break;
			
			default:
				break;
		}
		
		super.onClick(v);
	}
	
	
	@Override
	protected void initView()
	{

		// Created before any filtering, since filterData sorts with it.
		pinyinComparator = new PinyinComparator();
		
		sideBarLayout = (FrameLayout) findViewById(R.id.sortlist_sidrbar);
		dialog = (TextView) findViewById(R.id.sortlist_dialog);
		sortListView = (ListView) findViewById(R.id.sortlist_country_lvcountry);
		import_contacts=(TextView) findViewById(R.id.import_contacts);
		add_contacts=(TextView) findViewById(R.id.add_contacts);
		add_contacts.setOnClickListener(this);
		import_contacts.setOnClickListener(this);
		
		mClearEditText = (ClearEditText) findViewById(R.id.sortlist_filter_edit);

        // Every edit refilters; the cast holds because filterData returns either a new ArrayList
        // or sourceDateList, which is created as an ArrayList.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<UserInfoBean> filterDateList = filterData(s.toString());
                if (filterDateList != null) {
                    searchResult = filterDateList;
                    adapter.updateListView((ArrayList<UserInfoBean>) filterDateList);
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
	@Override
	public void onResume() {
		
		super.onResume();
	}

	private void setAdapter(){
		
		// The adapter is built once over sourceDateList and the handler; later loads only notify
		// it, because the list is refilled in place.
		if (adapter == null) {
			
			adapter = new SortAdapter(getActivity(), sourceDateList,mHandler);
			sortListView.setAdapter(adapter);
		}else {
			
			adapter.notifyDataSetChanged();
		}
		
		// The side bar is rebuilt on each load, and removeAllViews keeps only one bar in the
		// layout.
		if (positionForSectionList != null) {
			
			if (positionForSectionList.length > 0) {
				
				SideBar sideBar = new SideBar(getActivity(), positionForSectionList);
	            sideBar.setTextView(dialog);
	            
	            //设置右侧触摸监听
	            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
	                @Override
	                public void onTouchingLetterChanged(String s) {
	                	
	                	if (sourceDateList == null || sourceDateList.size() <= 0) {
	                		
	                		return;
	                	}
	                	
	                    //该字母首次出现的位置
	                    int position = adapter.getPositionForSection(s.charAt(0));
	                    if(position != -1){
	                        sortListView.setSelection(position);
	                    }
	                    
	                }
	            });
	            
	            sideBarLayout.removeAllViews();
				sideBarLayout.addView(sideBar);
				sideBarLayout.setVisibility(View.VISIBLE);
			}
		}
        
	}
	
	@Override
	protected void initData()
	{
		setTitle(getString(R.string.phone_ab));
		
		setLeftVisibility();
		setRightIconVisibility();
		// Starts on the cancel-all icon, matching checkAll being false.
		setRightIcon(R.drawable.cancle_all);
		
		//滑动列表时隐藏软键盘
		sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// Any scroll state change hides the keyboard.
				UtilTool.HideKeyboard(getActivity(), mClearEditText);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
	}

	private String[] getPositionForSectionList() {
        
        // The list is sorted by sort letters, so the first index of each initial marks a group;
        // for example, letters A, A, B add "A" at 0, skip 1 because A first appears at 0, and add
        // "B" at 2. The scan is quadratic in the list size.
        List<String> positionForSectionList = new ArrayList<String>();
        
        int count = sourceDateList.size();
        for (int i = 0; i < count; i++) {
        	
        	//当前汉语拼音首字母
            int section = getSectionForPosition(i);
            
            if(i == getPositionForSection(section)){

            	positionForSectionList.add(sourceDateList.get(i).getSortLetters());
            }
        }   
        
        return positionForSectionList.toArray(new String[positionForSectionList.size()]);
	}
	
	private int getSectionForPosition(int position) {
		
		// Returns the upper-cased first character as an int; an empty sort string would throw
		// here.
		return sourceDateList.get(position).getSortLetters().toUpperCase().charAt(0);
	}
	
	/**
	 * 根据拼音获取首字母首次出现的位置
	 */
	public int getPositionForSection(int section) {
		
		// Linear scan returning the first row whose upper-cased initial equals section, or -1.
		int count = sourceDateList.size();
		
		for (int i = 0; i < count; i++) {
			
			String sortStr = sourceDateList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 添加联系人
	 */
	private void gotoContacts() {
		
		// Opens the system insert-contact screen; 9132 ties the reply to onActivityResult.
		Intent intent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
		
		startActivityForResult(intent, 9132);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Runs whatever the result code is: it sets the GetContactsInfo flags, clears the
		// selection and icon state, and reloads the list.
		if (requestCode == 9132) {
			
			GetContactsInfo.isMatching=false;
			GetContactsInfo.isQuery = true;
			GetContactsInfo.setRefreshContact();
			
			checkList.clear();
			checkAll = false;
			setRightIcon(R.drawable.cancle_all);
			import_contacts.setText(getString(R.string.import_ab));
			
			new getUserInfoAsyncTask().execute("");
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * doInBackground fills and sorts loadList, and onPostExecute moves it into sourceDateList on
	 * the UI thread; the byte[] result is always null.
	 */
	public class getUserInfoAsyncTask extends AsyncTask<String, Integer, byte[]> {

		private List<UserInfoBean> loadList;

		@Override
		protected void onPreExecute() {
			
			// A single loading dialog is created on the first run and reused by later loads.
			if (loadDialog == null) {
				loadDialog = DialogTool.showLoadProgressBar(getActivity(), getString(R.string.please_wait));
			}
			
			loadDialog.show();
			
			super.onPreExecute();
		}
		
		@Override
		protected byte[] doInBackground(String... params) {
			
			loadList = new ArrayList<UserInfoBean>();

			loadList.addAll(GetContactsInfo.getMatchingContactInfo(getActivity()));
			
			// Ordinal String order of the sort letters, which can differ from the PinyinComparator
			// order used for filter results.
			Collections.sort(loadList, new Comparator<UserInfoBean>() {

				@Override
				public int compare(UserInfoBean lhs, UserInfoBean rhs) {
					return lhs.getSortLetters().compareTo(rhs.getSortLetters());
				}
			});

			for (UserInfoBean userInfoBean : loadList)
			{
				// Every loaded row starts unchecked, so a reload drops any earlier selection.
				userInfoBean.setCheck(false);
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			super.onPostExecute(result);
			
			// The list is refilled rather than replaced, because the adapter holds this reference.
			if (sourceDateList == null) {
				
				sourceDateList = new ArrayList<UserInfoBean>();
			}else if(!sourceDateList.isEmpty()){
				
				sourceDateList.clear();
			}
			sourceDateList.addAll(loadList);
			tempString = "";
			
			// The index of first rows depends on the sorted list, so it is built after refilling it.
			positionForSectionList = getPositionForSectionList();
			
			// The dialog is dismissed even after destruction; only the adapter step depends on
			// isDestroy.
			if (loadDialog.isShowing()) {
				loadDialog.dismiss();
			}
			
			if (!isDestroy)
			{
				setAdapter();
			}
		}
	}

    @Override
    protected int setInflateView()
    {
        return R.layout.activity_maillist;
    }
	
	private void addAddressBook()
	{
		// With no selection it shows a toast; a personal user goes straight to type 3; otherwise a
		// dialog asks for the type.
		if(checkList.size()==0)
		{
			UtilTool.showToast(getActivity(),getString(R.string.select_contact_first));
		}
		else if(checkList.size()>=1&&getUserTypePerosnal())
		{
			addAddressBookJump(3);
		}
		else if(checkList.size()>=1)
		{
			
			listDialog=DialogTool.showOneButtonDialog(getActivity(), getString(R.string.contact_add),
					new String[] { getString(R.string.add_to_client_ab), getString(R.string.add_personal_ab)}, onItemClickListener);
			listDialog.show();
		}
		
	}
	
	AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{

			// The first option maps to type 1 and the second to type 3, matching the order of the
			// dialog labels.
			if(position==0)
			{
				addAddressBookJump(1);
			}else if(position==1)
			{
				addAddressBookJump(3);
			}
			listDialog.dismiss();
			
		}
	};
	
	private void addAddressBookJump(int type)
	{
        nowType = type;

		// A single row is cloned, so its own type changes only when the edit screen returns; with
		// several rows, each row is changed in place, type 1 also stores the user id as chat id,
		// and the whole checkList is passed on.
		if(checkList.size()==1){
			
			UserInfoBean copyBean = checkList.get(0).clone();
			copyBean.setType(type);
			
			Bundle bundle=new Bundle();
			bundle.putSerializable("AddUserInfo",  copyBean);
			loadFragment(ContactsUserinfoEditFragment.class,bundle);
		}else if(checkList.size()>1){
			
			for (UserInfoBean userInfoBean : checkList)
			{
				userInfoBean.setType(type);
				if (nowType == 1)
				{
					userInfoBean.setChatID(getUserId());
				}
				
			}
			
			Bundle bundle=new Bundle();
			bundle.putSerializable("AddUserInfo", checkList);
			loadFragment(ContactsLabelFragement.class,bundle);
		}
		
		
	}


    @Override
	public void onFragmentResult(Bundle bundle, int requestCode)
	{
		switch (requestCode)
		{
			// Both returns re-apply nowType to the checked rows, which covers the cloned single
			// row, then clear the selection and reload.
			case 1879048194:
			case 1879048196://添加和编辑联系人签回页面
				for (UserInfoBean userInfoBean : checkList)
				{
					userInfoBean.setType(nowType);
				}
				checkList.clear();
				import_contacts.setText(getString(R.string.import_ab));
				new getUserInfoAsyncTask().execute("");
				break;
		}
	}
	
}
