/*
 * Shows a full-width popup that offers to add a user's details to client contacts, personal
 * contacts or phone contacts, or to cancel. The constructor inflates the layout and registers the
 * window itself as listener for all four buttons. onClick routes each button to an action handler.
 * The client and personal actions tag the shared bean with a type, pass it to the contact edit
 * screen and close the popup. Every dismissal reaches onDismiss, which notifies an optional
 * DismissListener.
 */
package com.lorveno.project.ui.dial.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;

public class AddContactPopupWindow extends PopupWindow implements View.OnClickListener,PopupWindow.OnDismissListener{

	private Context context;

	private View contentView;
	private Button clientButton;
	private Button personButton;
	private Button phoneButton;
	private Button cancelButton;

	private DismissListener dismissListener;

	private UserInfoBean userInfo;

	private ContactsAction actionHandler;

	public AddContactPopupWindow(Context context, UserInfoBean userInfo, boolean isAddClient) {
		super(context);
		this.userInfo = userInfo;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dial_constacts_dialog, null);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		clientButton = (Button) contentView.findViewById(R.id.btn_client_constacts);
		personButton = (Button) contentView.findViewById(R.id.btn_person_constacts);
		phoneButton = (Button) contentView.findViewById(R.id.btn_phone_constacts);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

		// The client button is hidden only when the stored login type is the string "3"; any other
		// value, null included, shows it.
		if("3".equals(AppSettings.getInstance(context.getApplicationContext()).getLoginType())){
			clientButton.setVisibility(View.GONE);
		}else{
			clientButton.setVisibility(View.VISIBLE);
		}

		clientButton.setOnClickListener(this);
		personButton.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.PopupAnimation);
		// Gives the window a translucent black background behind its content.
		this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
		// Because the window listens to itself, closing it by cancel, an action, an outside touch
		// or back all end in onDismiss.
		this.setOnDismissListener(this);
	}

	public void setDismissListener(DismissListener listener) {
		this.dismissListener = listener;
	}
	
	/**
	 * 隐藏popupWindow
	 */
	private void dismissPopup() {
		// The check skips dismiss when the window is already hidden, so cancel and the actions can
		// all call it.
		if (isShowing()) {
			dismiss();
		}
	}

	@SuppressLint("ResourceAsColor")
	public void setAddButtonVisible(boolean isAb) {
		// This overrides the login-type visibility set in the constructor. Passing true shows the
		// button with the selector background, and false hides it with a gray background.
		clientButton.setVisibility(isAb ? View.VISIBLE : View.GONE);
		setButtonsBackground(isAb ? true : false, clientButton);
		setButtonText(isAb ? true : false, R.string.contacts_isexist_client, R.string.add_to_client_ab,clientButton);
	}
	
	private void setButtonsBackground(boolean default_or_disable, Button ...buttons) {
		if(!default_or_disable) {
			for(int i = 0; i < buttons.length; i++) {
				buttons[i].setBackgroundResource(R.color.gray_a4a4a7);
			}
		} else {
			for(int i = 0; i < buttons.length; i++) {
				buttons[i].setBackgroundResource(R.drawable.dial_default_selector);
			}
		}
	}

	private void setButtonText(boolean isExist, int existT, int notExistT, Button existB) {
		// When isExist is true the second id is shown: setAddButtonVisible(true) passes
		// add_to_client_ab, and false passes contacts_isexist_client.
		existB.setText(isExist ? notExistT : existT);
	}
	
	private void openActivity(Class<?> pClass,Bundle bundle){
		 Intent intent = new Intent();
	     intent.setClass(this.context, pClass);
	     intent.putExtras(bundle);
	     this.context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// The handler is created on the first click and reused after that.
		if(null == actionHandler)
			actionHandler = new DefaultContactsAction();
		switch (v.getId()) {
		case R.id.btn_client_constacts:
			// 添加到客户通讯录
			actionHandler.addToClient();
			break;
		case R.id.btn_person_constacts:
			// 添加到个人通讯录
			actionHandler.addPerson();
			break;
		case R.id.btn_phone_constacts:
			// 添加到手机通讯录
			actionHandler.addPhone();
			break;
		case R.id.btn_cancel:
			actionHandler.cancel();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDismiss() {
		if (null != dismissListener) {
			dismissListener.onDismissed();
		}
	}

	/**
	 * popupWindow消失时的回调
	 */
	public interface DismissListener {
		void onDismissed();
	}
	
	/**
	 * Being an inner class lets the actions read userInfo and call openActivity and dismiss on the
	 * enclosing window.
	 */
	public abstract class ContactsAction {
		protected ContactsAction() {
		}

		protected void addToClient() {
			// The type is written into the shared bean itself, so a later action sees the new
			// value (1 for client, 3 for personal).
			userInfo.type = 1;
			Bundle bundle = new Bundle();
	        bundle.putSerializable("AddUserInfo", userInfo);
	        openActivity(ContactsUserinfoEditActivity.class,bundle);
			dismissPopup();
		}
		
		protected void addPerson() {
			userInfo.type = 3;
			Bundle bundle = new Bundle();
	        bundle.putSerializable("AddUserInfo", userInfo);
	        openActivity(ContactsUserinfoEditActivity.class,bundle);
			dismissPopup();
		}
		
		protected void addPhone() {
			// Unlike the other actions, this one only closes the popup and opens no screen.
			dismissPopup();
		}

		protected void cancel() {
			if (isShowing()) {
				dismiss();
			}
		}
	}
	
	private class DefaultContactsAction extends ContactsAction {
		private DefaultContactsAction() {
			super();
		}
	}

}
