/*
 * Shows a QR code card for the user carried in the fragment arguments. On each start, setData
 * reads the UserInfoBean, fills name and phone, and uses setUri to build the link that is drawn as
 * a 600 px QR image. getAvater then loads the avatar. Tapping the QR image or the right title
 * action opens ZxingPopupWindow with the title, description, user ID, link, avatar URL and bitmap
 * gathered here.
 */
package com.lorveno.project.zxing;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.zxing.decoding.ZxingUtils;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZxingFragment extends BaseFragment {
	private ImageView zxing;
	private ImageView head;
	private TextView name;
	private TextView phone;

	ImageLoader imageLoader;

	private String uri;
	private UserInfoBean infoBean;

	private String title;
	private String description;
	private String userID = "";

	/**
	 * Stays null until the image loader's completion callback runs, so the popup may get null if
	 * opened before loading finishes.
	 */
	private Bitmap bitmap = null;// 加载的头像

	/**
	 * Stays empty when no avatar name is found, and a non-empty value is kept across later starts.
	 */
	String avatar = "";

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
	}

	@Override
	protected int setInflateView() {
		return R.layout.activity_zxing;
	}

	@Override
	protected void initView() {
		head = (ImageView) findViewById(R.id.zxing_head);
		zxing = (ImageView) findViewById(R.id.zxing_img);
		name = (TextView) findViewById(R.id.zxing_name);
		phone = (TextView) findViewById(R.id.zxing_phone);
	}

	@Override
	protected void initData() {
		setLeftVisibility();
		setTitle("二维码");
		zxing.setOnClickListener(this);
		setRightText("分享");
	}

	@Override
	public void onStart() {
		// setData must run first, since getAvater needs infoBean and the imageLoader that setData
		// assigns.
		setData();
		getAvater();
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getAvater() {
		if (infoBean == null) {
			return;
		}
		// When the card is the signed-in user's own, the avatar name comes from the stored
		// "AVATAR" preference instead of the bean.
		if (getUserId().equals(infoBean.getPostID() + "")) {
			if (!TextUtils.isEmpty(SharedPreferenceUtil.getInstance().getString("AVATAR", ""))) {
				avatar = GlobalConstants.getHeadUrl(getContext()) + SharedPreferenceUtil.getInstance().getString("AVATAR");
			}
		} else {
			if (!TextUtils.isEmpty(infoBean.getAvatar())) {
				avatar = GlobalConstants.getHeadUrl(getContext()) + infoBean.getAvatar();
			}
		}

		if (!TextUtils.isEmpty(avatar)) {
			imageLoader.loadImage(avatar, DemoUtils.getCircleDisplayImageOptions(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
					bitmap = arg2;
					head.setImageBitmap(bitmap);
				}
			});

		}
	}

	private void setData() {
		// 处理数据 UserInfoBean
		infoBean = (UserInfoBean) getArguments().get("UserInfoBean");

		if (infoBean != null) {
			name.setText(infoBean.getVcard().getName());

			Iterator<Map.Entry<Integer, List<String>>> phoneIter = infoBean.getVcard().getUserPhone().entrySet().iterator();
			while (phoneIter.hasNext()) {
				Map.Entry<Integer, List<String>> entry = phoneIter.next();
				List<String> val = entry.getValue();
				// Only the entry under key 2 is shown, using the first number in its list; other
				// keys are ignored.
				switch (entry.getKey()) {
				case 2:
					phone.setText(val.get(0));
					break;
				default:
					break;
				}

			}
			imageLoader = ImageLoader.getInstance();
			setUri();
			try {
				// setUri leaves uri unset when the user ID is missing, so no QR image is drawn
				// then.
				if (!TextUtils.isEmpty(uri)) {
					zxing.setImageBitmap(ZxingUtils.createQRCode(uri, 600));
				}
			} catch (WriterException e1) {
				e1.printStackTrace();
			}
		}
	}

	private void setUri() {
		// Type 2 cards are keyed by postID, rejected when empty or "0"; other types by id,
		// rejected when it converts to 0. The chosen ID is encrypted and appended to the type's
		// base URL.
		if (infoBean.getType() == 2) {
			if (TextUtils.isEmpty(infoBean.getPostID()) || infoBean.getPostID().equals("0")) {
				UtilTool.showLogcat("用户不存在");
			} else {
				uri = GlobalConstants.getZXingUrl(infoBean.getType()) + com.belvavio.apps.common.utils.StringUtils.INSTANCE.encryption(infoBean.getPostID());
				userID = infoBean.getPostID();
			}
		} else {
			if (StringUtils.stringToInt(infoBean.getId()) == 0) {
				UtilTool.showLogcat("用户不存在");
			} else {
				uri = GlobalConstants.getZXingUrl(infoBean.getType()) + com.belvavio.apps.common.utils.StringUtils.INSTANCE.encryption(infoBean.getId() + "");
				userID = infoBean.getId() + "";
			}
		}

		title = infoBean.getVcard().getName() + " " + infoBean.getVcard().getTitle();

		// Type 2 cards and the signed-in user's own card use getCompanyName(); other cards use the
		// company from the vcard.
		if (infoBean.getType() == 2 || StringUtils.stringToInt(infoBean.getId()) == DataFormatUtils.getIntValue(getLoginID())) {
			description = getCompanyName();
		} else {
			description = infoBean.getVcard().getCompany();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No break here, so a tap on the QR image falls through and opens the same popup as the
		// title's right action.
		case R.id.zxing_img:
			// 弹出Popupwindow
		case R.id.title_right_layout:
			showDialog();
			break;

		default:
			break;
		}
		super.onClick(v);
	}

	private void showDialog() {
		ZxingPopupWindow popupWindow = new ZxingPopupWindow(getActivity(), title, description, userID, uri, avatar, bitmap, findViewById(R.id.zxing_main));
		popupWindow.show();
	}
}
