/*
 * Loads, shows and edits the signed-in user's profile card. On creation it binds the views, wires
 * the clicks, shows a loading dialog and requests the profile; the success callback fills
 * vcardBean and setUserInfo copies it into the rows, while onComplete posts message 0 so
 * handleStateMessage closes the dialog. The title-bar right button switches edit mode through
 * setUpdata. When edit mode ends, the rows are rebuilt into a new VcardBean and uploaded only if
 * its vcard string differs. Image taps open a pick-or-capture dialog; the chosen target is kept in
 * changType, which is read again when the picker and the cropper return.
 */
package com.lorveno.project.ui.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.VcardXcade;
import com.lorveno.project.logic.bean.submit.SubmitVcardBean;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.logic.type.CommonError;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.ImageUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.utils.VerificationUtils;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.clippic.ClipImageFragment;
import com.lorveno.project.zxing.ZxingFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户个人信息
 */
@SuppressLint("NewApi")
public class SettingUserInfoFragment extends BaseFragment {
	/**
	 * Profile rows: setUserInfo fills them from vcardBean, and setUpdata reads them back when
	 * saving.
	 */
	private GlobalEditInfo name, company, department, job, mobilePhone, telephone, internet, address, email, fax, industry;
	private ImageView head_img, head_wx,head_qq, head_zxing;
	private TextView head_wx_text, head_qq_text;

	ImageLoader imageLoader;
	private Button more_btn;
	private LinearLayout more_layout;
	private LinearLayout title_main;
	
	/**
	 * Profile last loaded or last saved. It stays null until a fetch succeeds with a data item,
	 * and onClick checks it before saving or opening the QR code screen.
	 */
	private VcardBean vcardBean;
	private Dialog dialog, listDialog;
	
	/**
	 * Company-level address and site from the server. They are shown when the user's own value is
	 * empty and set as hints. Entering edit mode clears them from the rows, so they are not saved
	 * as the user's own values.
	 */
	private String com_address = "", com_internet = "";
	/**
	 * True while the rows are in edit mode; setUpdata flips it on each press of the title-bar
	 * button.
	 */
	private boolean isUpdata = false;
	
	/**
	 * Request codes that tell a gallery pick from a camera shot in onActivityResult.
	 */
	private static final int IMAGE_REQUEST_CODE = 5412;
	private static final int CAMERA_REQUEST_CODE = 5413;
	
	/**
	 * file is the avatar directory; fp is the fixed head.jpg inside it. The camera writes to fp
	 * and the crop step later reads it back. Both are set in initData.
	 */
	private File file;
	private File fp;
	private String pic = "head.jpg";
	
	private boolean checkEmailRight = true;
	
	/**
	 * Target of the current image flow, using showDialog's type: 1 avatar, 2 WEIXIN code, 3 QQ
	 * code. It is read after both the picker and the cropper return, so calling showDialog again
	 * before the crop comes back changes where the result goes.
	 */
	private int changType = 0;

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
		SkinUtilsMethod.getInstance(getActivity()).setUserinfoBackGround(title_main);
		setUserCanEdit();
	}
	
	@Override
	protected void initView() {
		name = (GlobalEditInfo) findViewById(R.id.setting_userinfo_name);
		company = (GlobalEditInfo) findViewById(R.id.setting_userinfo_company);
		department = (GlobalEditInfo) findViewById(R.id.setting_userinfo_department);
		job = (GlobalEditInfo) findViewById(R.id.setting_userinfo_job);
		mobilePhone = (GlobalEditInfo) findViewById(R.id.setting_userinfo_moble);
		telephone = (GlobalEditInfo) findViewById(R.id.setting_userinfo_phone);
		internet = (GlobalEditInfo) findViewById(R.id.setting_userinfo_internet);
		address = (GlobalEditInfo) findViewById(R.id.setting_userinfo_address);
		email = (GlobalEditInfo) findViewById(R.id.setting_userinfo_email);
		fax = (GlobalEditInfo) findViewById(R.id.setting_userinfo_fax);
		industry = (GlobalEditInfo) findViewById(R.id.setting_userinfo_industry);
		
		head_img = (ImageView) findViewById(R.id.setting_userinfo_head_img);
		head_wx = (ImageView) findViewById(R.id.userinfo_head_wx);
		head_qq = (ImageView) findViewById(R.id.userinfo_head_qq);
		head_wx_text = (TextView) findViewById(R.id.userinfo_head_wx_text);
		head_qq_text = (TextView) findViewById(R.id.userinfo_head_qq_text);
		head_zxing = (ImageView) findViewById(R.id.userinfo_head_zxing);

		more_layout = (LinearLayout) findViewById(R.id.setting_userinfo_more_layout);
		more_btn = (Button) findViewById(R.id.setting_userinfo_more);
		title_main = (LinearLayout) findViewById(R.id.setting_userinfo_main);
	}
	
	/**
	 * 判断用户身份，设置是否可以编辑
	 */
	private void setUserCanEdit() {
		if(! getUserTypePerosnal()) {
			name.setCanEdit(false);
			company.setCanEdit(false);
			department.setCanEdit(false);
			job.setCanEdit(false);
			industry.setCanEdit(false);
		}
	}
	
	/**
	 * 更多信息选择显示
	 */
	private void setMoreVisibility() {
		if(more_layout.getVisibility() == View.GONE)
			more_btn.setText(getResources().getString(R.string.userinfo_more_pro));
		else
			more_btn.setText(getResources().getString(R.string.userinfo_more_nor));

		more_layout.setVisibility( more_layout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}
	
	
	@Override
	protected void initData() {
		more_btn.setOnClickListener(this);
		head_img.setOnClickListener(this);
		head_zxing.setOnClickListener(this);
		head_wx.setOnClickListener(this);
		head_qq.setOnClickListener(this);
		
		imageLoader = ImageLoader.getInstance();
		setTitle(getString(R.string.my_info));
		setRightText(getString(R.string.contact_edit));
		setLeftVisibility();
		
		if(getUserTypePerosnal()) {
			company.setCanEdit(true);
			department.setCanEdit(true);
			job.setCanEdit(true);
		}
		
		// handleStateMessage dismisses this when the fetch's onComplete posts message 0.
		dialog = DialogTool.showLoadProgressBar(getActivity(), getString(R.string.isloading));
		dialog.show();
		setPersonalRelation();
		// With no stored AVATAR name, headUrl stays empty and that empty URL is passed to the
		// image loader.
		String headUrl = "";
		String avatar = SharedPreferenceUtil.getInstance().getString("AVATAR");
		if (!TextUtils.isEmpty(avatar)) {
			headUrl=GlobalConstants.getHeadUrl()+avatar;
		}
		imageLoader.displayImage(headUrl, head_img, DemoUtils.getChatDisplayImageOptions(), new SimpleImageLoadingListener() {
		});
		
		// The directory is created if it is missing, so the camera has somewhere to write fp.
		file = new File(FileAccessor.IMESSAGE_AVATAR);
		if(!file.exists()){
			file.mkdirs();
		}
		fp = new File(file.getAbsolutePath()+"/"+pic);
	}
	
	/**
	 * 检查邮箱
	 */
	public static boolean checkEmail(String email){
		boolean flag = false;
		try{
			String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			flag = matcher.matches();
		} catch(Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 远程获取个人资料
	 */
	private void setPersonalRelation() {
		HttpRequestHelper.getDatas(3, 
				HttpRequestParamHelper.getUserInfo(getLoginID(), getVerify(), getServiceTime()), 
				new RequestCallBack<ResultItem>() {

					@Override
					public void onScuess(RequestResopnse<ResultItem> response) {
						if(response.getResults().getBooleanValue("code", 0)) {
							ResultItem itemData = response.getResults().getItem("data");
							// If there is no data item, vcardBean stays null and the rows stay
							// empty.
							if(itemData != null) {
								vcardBean = new VcardBean();
								vcardBean.setName(itemData.getString("name"));
								vcardBean.setCompany(itemData.getString("company_name"));
								vcardBean.setDepartment(itemData.getString("departmentname"));
								vcardBean.setTitle(itemData.getString("position"));
								vcardBean.setRole(itemData.getString("industry"));
								vcardBean.setUrl(itemData.getString("internet"));
								vcardBean.addXCode(new VcardXcade("QQ", itemData.getString("QQ")));
								vcardBean.addXCode(new VcardXcade("WEIXIN", itemData.getString("WEIXIN")));
								vcardBean.addUserPhone(2, itemData.getString("mobilePhone"));
								vcardBean.addUserPhone(3, itemData.getString("telephone"));
								vcardBean.addUserPhone(4, itemData.getString("fax"));
								vcardBean.addUserEmail(4, itemData.getString("email"));
								vcardBean.addUserAddress(1, itemData.getString("address"));
								
								// For personal accounts, a non-empty vcard string replaces the
								// bean built above entirely.
								if(getUserTypePerosnal()) {
									if(!TextUtils.isEmpty(itemData.getString("vcard")))
										vcardBean = VcardAnalysisUtils.getVcardBean(itemData.getString("vcard"));
								}
								com_address = itemData.getString("com_address");
								com_internet = itemData.getString("url");
								// POSITION and AVATAR are cached in preferences. The QR code
								// screen and the next initData read AVATAR from there.
								SharedPreferenceUtil.getInstance().putString("POSITION", itemData.getString("position"));
								SharedPreferenceUtil.getInstance().putString("AVATAR", itemData.getString("avatar"));
								
								setUserInfo();
							} 
						} else {
							if(!TextUtils.isEmpty(response.getResults().getString("error")))
								UtilTool.showToast(getActivity(), getString(R.string.other_client_login));
						}
						
					}
					
					@Override
					public void onError(RequestResopnse<ResultItem> response) {

					}
					@Override
					public void onComplete(RequestResopnse<ResultItem> response) {
						// Posts message 0 to the fragment's handler so handleStateMessage can
						// close the loading dialog.
						getHandler().sendEmptyMessage(0);
					}
				});
	}
	
	@Override
	protected void handleStateMessage(Message message) {
		switch (message.what) {
		case 0:
			if(dialog != null) {
				dialog.dismiss();
			}
			break;

		default:
			break;
		}
		super.handleStateMessage(message);
	}
	
	private void setUserInfo() {
		head_zxing.setVisibility(View.VISIBLE);
		name.setContent(vcardBean.getName());
		// The login user name is the default for the mobile row. A type-2 phone entry below
		// overwrites it.
		mobilePhone.setContent(getUserName());
		job.setContent(vcardBean.getTitle());
		company.setContent(vcardBean.getCompany());
		industry.setContent(vcardBean.getRole());
		department.setContent(vcardBean.getDepartment());
		
		Iterator<Map.Entry<Integer, List<String>>> iter = vcardBean.getUserPhone().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();

			List<String> val = entry.getValue();
			// Types 1 and 3 both fill telephone, and types 4 and 5 both fill fax. Each case shows
			// only the first entry of its list, so when two types map to the same row, the type
			// visited last wins.
			switch(entry.getKey()) {
			case 1: //单位电话
				if(val.size() == 1)
					telephone.setContent(val.get(0));
				else if(val.size() > 1)
					telephone.setContent(val.get(0));
				break;
			case 2://移动电话
				mobilePhone.setContent(val.get(0));
				break;
			case 3://个人电话
				if(val.size() == 1)
					telephone.setContent(val.get(0));
				else if(val.size() > 1)
					telephone.setContent(val.get(0));
				break;
			case 4://单位传真
				if(val.size() == 1)
					fax.setContent(val.get(0));
				else if(val.size() > 1)
					fax.setContent(val.get(0));
				break;
			case 5://家庭传真
				if(val.size() == 1)
					fax.setContent(val.get(0));
				else if(val.size() > 1)
					fax.setContent(val.get(0));
				break;
			}
		}
		
		// Email types 1, 2 and 4 all fill the one email row. The last type visited with a
		// non-empty list wins.
		iter = vcardBean.getUserEmail().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();

			List<String> val = entry.getValue();
			switch(entry.getKey()) {
			case 1://单位邮箱
				if(val.size() > 0)
					email.setContent( val.get(0));
				break;
			case 2://首选电子邮件
				if(val.size() > 0)
					email.setContent( val.get(0));
				break;
			case 4://个人邮箱
				if(val.size() > 0)
					email.setContent( val.get(0));
				break;
			}
		}
		
		iter = vcardBean.getUserAddress().entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, List<String>> entry = iter.next();

			List<String> val = entry.getValue();
			switch(entry.getKey()) {
			case 1://单位地址
				if(val.size() > 0)
					address.setContent( val.get(0));
				break;
			case 2://个人家庭地址
				if(val.size() > 0)
					address.setContent( val.get(0));
				break;
			}
		}
		
		// The QQ and WEIXIN values are written into the text views that setIcon later checks.
		for(VcardXcade vcardXcade : vcardBean.getXCode()) {
			if(vcardXcade.getKey().equals("QQ"))
				setQQ(vcardXcade.getValue());
			
			if(vcardXcade.getKey().equals("WEIXIN"))
				setWX(vcardXcade.getValue());
		}
		
		internet.setContent(vcardBean.getUrl());
		
		// An empty address or site row falls back to the company value fetched with the profile.
		if(TextUtils.isEmpty(address.getText().toString().trim()))
			address.setContent(com_address);
		
		if(TextUtils.isEmpty(internet.getText().toString().trim()))
			internet.setContent(com_internet);
		
		if(!TextUtils.isEmpty(com_address))
			address.setHint(com_address);
		
		if(!TextUtils.isEmpty(com_internet))
			internet.setHint(com_internet);
		
		// Runs last, so the icons reflect the QQ and WEIXIN texts just set.
		setIcon();
	}
	
	private void setQQ(String qq) {
		head_qq_text.setText(qq);
	}
	
	private void setWX(String wx) {
		head_wx_text.setText(wx);
	}
	
	private void setIcon() {
		// Each icon uses the pressed drawable when its text view is non-empty and the normal one
		// otherwise. setQQ and setWX must therefore run before this.
		head_qq.setImageResource(TextUtils.isEmpty(head_qq_text.getText().toString()) ? R.drawable.icon_userinfo_qq_normal : R.drawable.icon_userinfo_qq_perss);
		head_wx.setImageResource(TextUtils.isEmpty(head_wx_text.getText().toString()) ? R.drawable.icon_userinfo_wx_normal : R.drawable.icon_userinfo_wx_perss);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.title_right_layout:
			
			if(vcardBean == null){
				UtilTool.showToast(getActivity(), getString(R.string.other_client_login));
				break;
			}
			
			if(checkEmailRight) {
				setUpdata();
			}
			break;
		case R.id.setting_userinfo_head_img:
			showDialog(1);
			break;
		case R.id.userinfo_head_zxing:
			if(vcardBean != null){
				// The QR code screen gets a UserInfoBean of type 4. It carries the current card,
				// the login id parsed to an int and the cached avatar name.
				Bundle bundle = new Bundle();
				UserInfoBean userInfoBean = new UserInfoBean();
				userInfoBean.setVcard(vcardBean);
				userInfoBean.setId(DataFormatUtils.getIntValue(getLoginID()));
				userInfoBean.setType(4);
				userInfoBean.setAvatar(SharedPreferenceUtil.getInstance().getString("AVATAR"));
				bundle.putSerializable("UserInfoBean", userInfoBean);
				loadFragment(ZxingFragment.class,bundle);
			}
			
			break;
		case R.id.userinfo_head_wx:
			showDialog(2);
			break;
		case R.id.userinfo_head_qq:
			showDialog(3);
			break;
		case R.id.setting_userinfo_more:
			setMoreVisibility();
			break;
		}
		super.onClick(view);
	}
	
	/**
	 * 上传个人资料
	 */
	private void upDataUserInfo() {
		if(UtilTool.isConnectInternet(getActivity())){
			
			SubmitVcardBean mSummitVcardBean = new SubmitVcardBean();
			mSummitVcardBean.setVcard(VcardAnalysisUtils.getVcardString(vcardBean));
			
			HttpRequestHelper.getDatas(8, 
										HttpRequestParamHelper.upDataUserInfo(SharedPreferenceUtil.getInstance().getString("LOGINID")
																			  , SharedPreferenceUtil.getInstance().getString("VERIFY")
																			  , SharedPreferenceUtil.getInstance().getString("ServerTime")
																			  , mSummitVcardBean), new RequestCallBack<ResultItem>() {

				@Override
				public void onComplete(RequestResopnse<ResultItem> response) {
				}

				@Override
				public void onScuess(RequestResopnse<ResultItem> response) {

					switch(response.getResults().getIntValue("code")) {
					// Code 0 shows a success toast and caches the edited name as LOGINNAME.
					case 0:
						UtilTool.showToast(getActivity(),getString(R.string.update_info_success));
						SharedPreferenceUtil.getInstance().putString("LOGINNAME",name.getText());
						break;
					}
				}

				@Override
				public void onError(RequestResopnse<ResultItem> response) {
					if(response.getErrorCode() == CommonError.NETWORK_ERROR.name())
						UtilTool.showToast(getActivity(), getString(R.string.network_error));
				}
			});
		}else
			UtilTool.showToast(getActivity(), getString(R.string.network_error));
	}
	
	/**
	 * Toggles edit mode. If the rows are already editable, this press saves: it rebuilds a card
	 * from the rows, using the same type keys as the fetch, and uploads only when its vcard string
	 * differs from vcardBean's. Otherwise it just relabels the button as save.
	 */
	private void setUpdata() {
		if(isUpdata) {
			setRightText(getString(R.string.contact_edit));
			
			VcardBean newVcardBean = new VcardBean();
			newVcardBean.setName(name.getText().toString().trim());
			newVcardBean.setCompany(company.getText().toString().trim());
			newVcardBean.setDepartment(department.getText().toString().trim());
			newVcardBean.setTitle(job.getText().toString().trim());
			newVcardBean.setRole(industry.getText().toString().trim());
			newVcardBean.setUrl(internet.getText().toString().trim());
			
			newVcardBean.addUserPhone(2, mobilePhone.getText().toString().trim());
			newVcardBean.addUserPhone(3, telephone.getText().toString().trim());
			newVcardBean.addUserPhone(4, fax.getText().toString().trim());
			newVcardBean.addUserEmail(4, email.getText().toString().trim());
			newVcardBean.addUserAddress(1, address.getText().toString().trim());
			newVcardBean.addXCode(new VcardXcade("QQ", head_qq_text.getText().toString().trim()));
			newVcardBean.addXCode(new VcardXcade("WEIXIN", head_wx_text.getText().toString().trim()));
			
			// vcardBean is replaced before the upload. If the upload fails, a later save with the
			// same row contents finds no difference and sends nothing.
			if(!VcardAnalysisUtils.getVcardString(vcardBean).equals(VcardAnalysisUtils.getVcardString(newVcardBean))) {
				vcardBean = newVcardBean;
				upDataUserInfo();
			}
		} else
			setRightText(getString(R.string.save));
		
		// Flipped after saving so that setEditFocusableInTouchMode applies the new mode.
		isUpdata = isUpdata ? false : true;
		setEditFocusableInTouchMode();
	}
	
	/**
	 * Makes the rows editable or read-only to match isUpdata. The mobile row is not in this list,
	 * so its focusability is left unchanged. Example: com_address is "X" and the user has none of
	 * their own. The row shows "X", entering edit clears it to "", saving stores "", and leaving
	 * edit puts "X" back.
	 */
	private void setEditFocusableInTouchMode() {
		name.setEditFocusable(isUpdata);
		company.setEditFocusable(isUpdata);
		department.setEditFocusable(isUpdata);
		job.setEditFocusable(isUpdata);
		telephone.setEditFocusable(isUpdata);
		fax.setEditFocusable(isUpdata);
		industry.setEditFocusable(isUpdata);
		internet.setEditFocusable(isUpdata);
		address.setEditFocusable(isUpdata);
		email.setEditFocusable(isUpdata);
		
		if(isUpdata) {
			more_btn.setVisibility(View.GONE);
			more_layout.setVisibility(View.VISIBLE);
			if(address.getText().toString().trim().equals(com_address))
				address.setContent("");
			if(internet.getText().toString().trim().equals(com_internet))
				internet.setContent("");
		} else{
			more_btn.setVisibility(View.VISIBLE);
			more_layout.setVisibility(View.GONE);
			more_btn.setText(getResources().getString(R.string.userinfo_more_nor));
			if(TextUtils.isEmpty(address.getText().toString().trim()))
				address.setContent(com_address);
			if(TextUtils.isEmpty(internet.getText().toString().trim()))
				internet.setContent(com_internet);
		}
		
		setIcon();
	}
	
	/**
	 * Type 1, 2 or 3 sets the title and is stored in changType for the later steps. Item 0 opens
	 * the gallery and item 1 opens the camera, which writes to fp. The list dialog is dismissed
	 * after either choice.
	 */
	private void showDialog(int type) {
		String title = "";
		switch(type) {
		case 1:
			title = "选择头像";
			break;
		case 2:
			title = "选择微信二维码";
			break;
		case 3:
			title = "选择QQ二维码";
			break;
		}
		changType = type;
		listDialog = DialogTool.showOneButtonDialog(getActivity(), title, new String[]{"选择本地图片","拍照"}, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(position == 0){
					Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, IMAGE_REQUEST_CODE);
				}else if(position == 1){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri  = Uri.fromFile(fp);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, CAMERA_REQUEST_CODE);
				}
				listDialog.dismiss();
			}
		});
		listDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				String path = FileAccessor.getImageAbsolutePath(
						getActivity(), data.getData());
				startPhotoZoom(path);
				break;
			case CAMERA_REQUEST_CODE://拍照
				startPhotoZoom(fp.getAbsolutePath());
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * For changType 1, 2 or 3, opens ClipImageFragment with the image path and that type; any
	 * other value does nothing.
	 */
	public void startPhotoZoom(String path) {
		switch(changType) {
		case 1:
			//设置头像
			Bundle bundle = new Bundle();
			bundle.putString("path", path);
			bundle.putInt("type", changType);
			loadFragment(ClipImageFragment.class, bundle);
			break;
		case 2:
			// 微信
			Bundle bundleWeixin = new Bundle();
			bundleWeixin.putString("path", path);
			bundleWeixin.putInt("type", changType);
			loadFragment(ClipImageFragment.class, bundleWeixin);
			break;
		case 3:
			//QQ
			Bundle bundleQQ = new Bundle();
			bundleQQ.putString("path", path);
			bundleQQ.putInt("type", changType);
			loadFragment(ClipImageFragment.class, bundleQQ);
			break;
		}
		
	}

	@Override
	public void onFragmentResult(Bundle data, int requestCode) {
		title_main.setBackgroundColor(SkinUtilsMethod.getInstance(getActivity()).getNowColor());
		// 裁剪图片返回
		if(requestCode == 1879048208) {
			switch(changType) {
			case 1:
				Bitmap bitmap = data.getParcelable("img");
				bitmap = ImageUtils.imageZoom(bitmap, 10);
				head_img.setImageBitmap(bitmap);
				VerificationUtils.avatarUpdate(getActivity(), bitmap);
				break;
			case 2:
				// 微信
				Bitmap bitmapWeixin = data.getParcelable("img");
				bitmapWeixin = ImageUtils.imageZoom(bitmapWeixin, 30);
				VerificationUtils.uploadWeixin(getActivity(), bitmapWeixin);
				setIcon();
				break;
			case 3:
				//QQ
				Bitmap bitmapQQ = data.getParcelable("img");
				bitmapQQ = ImageUtils.imageZoom(bitmapQQ, 30);
				VerificationUtils.uploadQqCode(getActivity(), bitmapQQ);
				setIcon();
				break;
			}
		}
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_setting_userinfo;
	}
	
	@Override
	public void onDestroy() {
		imageLoader.clearMemoryCache();
		super.onDestroy();
	}

}
