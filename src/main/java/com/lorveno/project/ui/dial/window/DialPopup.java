/*
 * Shows a full-width bottom popup that offers to add a dialed contact as a client record or a
 * personal record, plus a phone option and a cancel button. Each button click goes through onClick
 * to a SolveDialogClickListenerClass, or to a default one if the caller set none. The client and
 * personal actions stamp a type on the shared UserInfoBean, open the contact edit screen with it
 * and close the popup. Callers can grey out buttons and swap their labels, and every dismissal is
 * forwarded to an optional DialogDismissListener.
 */
package com.lorveno.project.ui.dial.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.utils.SharedPreferenceUtil;

public class DialPopup extends PopupWindow implements android.view.View.OnClickListener, PopupWindow.OnDismissListener{
	
	private Context mContext;
	private View mPopView;  
	private Button btn_client_constacts;  
	private Button btn_person_constacts;
	private Button btn_phone_constacts;
	private Button btn_cancel;
	private SolveDialogClickListenerClass dialogListener;
	private DialogDismissListener dialogDismissListener;
	
	/**
	 * Dims the whole host window to 0.7 opacity behind the popup; mContext must be an Activity or
	 * the cast throws ClassCastException.
	 */
	public void initPopuptWindow() {        
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();   
        lp.alpha = 0.7f;
        ((Activity) mContext).getWindow().setAttributes(lp);  
    }  
	
	public void setDialogListener(SolveDialogClickListenerClass dialogListener) {
		this.dialogListener = dialogListener;
	}
	
	
	public DialPopup(Context mContext, UserInfoBean infoBean, boolean isInitBtn) {
		super(mContext);
		// Only a reference is kept, so the type that the click actions set later changes the
		// caller's own bean object.
		this.infoBean = infoBean;
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		mPopView = inflater.inflate(R.layout.dial_constacts_dialog, null);
		
		this.setContentView(mPopView);
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
				
		btn_client_constacts = (Button) mPopView.findViewById(R.id.btn_client_constacts);
		btn_person_constacts = (Button) mPopView.findViewById(R.id.btn_person_constacts);
		btn_phone_constacts = (Button) mPopView.findViewById(R.id.btn_phone_constacts);
		btn_cancel = (Button) mPopView.findViewById(R.id.btn_cancel);
		// The client button is hidden when the stored LOGINTYPE string equals "3" and shown for
		// any other value.
		if(SharedPreferenceUtil.getInstance().getString("LOGINTYPE").equals("3")){
			 btn_client_constacts.setVisibility(View.GONE);
		}
		else{
			 btn_client_constacts.setVisibility(View.VISIBLE);
		}
			
		// All four buttons share this one handler, which dispatches on the view id.
		btn_client_constacts.setOnClickListener(this);
		btn_person_constacts.setOnClickListener(this);
		btn_phone_constacts.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);   
		// 控制整个PopWindow是否可以获得焦点
		this.setFocusable(true);
		// 控制整个PopWindow的点击事件
		this.setOutsideTouchable(true);
		
		this.setAnimationStyle(R.style.PopupAnimation);
		
		// 半透明背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// The background drawable goes with the outside-touchable flag so that a touch outside the
		// popup closes it, which in turn reaches onDismiss.
		this.setBackgroundDrawable(dw);
		// The popup listens to its own dismissal, so closing it by a button or by an outside touch
		// both end in onDismiss.
		this.setOnDismissListener(this);
	}
	
	/**
	 * When disabled, the button gets a gray background and the contacts_isexist_client label; when
	 * enabled, it gets the selector background and the add_to_client_ab label. For example,
	 * passing false both blocks clicks and shows the exists label.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("ResourceAsColor")
	public void setBtnClientConstactsEnabled(boolean isEnabled) {
		this.btn_client_constacts.setEnabled(isEnabled);
		setBtnBackgroupColor(isEnabled, btn_client_constacts);
		setBtnText(isEnabled, R.string.contacts_isexist_client, R.string.add_to_client_ab, btn_client_constacts);
	}
	
	public void setBtnPersonConstactsEnabled(boolean isEnabled) {
		this.btn_person_constacts.setEnabled(isEnabled);
		setBtnBackgroupColor(isEnabled, btn_person_constacts);
		setBtnText(isEnabled, R.string.contacts_isexist_person, R.string.add_personal_ab, btn_person_constacts);
	}
	
	/**
	 * Only the enabled state and the background change here; the phone button keeps whatever text
	 * it already has.
	 */
	public void setBtnPhoneConstactsEnabled(boolean isEnabled) {
		this.btn_phone_constacts.setEnabled(isEnabled);
		setBtnBackgroupColor(isEnabled, btn_phone_constacts);
	}
	
	/**
	 * Applies one state to all three action buttons, but swaps the text only on the client and
	 * personal buttons.
	 */
	public void setAllBtns(boolean isEnabled) {
		this.btn_client_constacts.setEnabled(isEnabled);
		this.btn_person_constacts.setEnabled(isEnabled);
		this.btn_phone_constacts.setEnabled(isEnabled);
		setBtnBackgroupColor(isEnabled, btn_client_constacts, btn_person_constacts, btn_phone_constacts);
		setBtnText(isEnabled, R.string.contacts_isexist_client, R.string.add_to_client_ab, btn_client_constacts);
		setBtnText(isEnabled, R.string.contacts_isexist_person, R.string.add_personal_ab, btn_person_constacts);
	}
	
	/**
	 * Uses the gray color resource when disabled and the default selector drawable when enabled;
	 * passing no buttons changes nothing.
	 */
	@SuppressWarnings("deprecation")
	private void setBtnBackgroupColor(boolean isEnabled, Button... buttons) {
		if(!isEnabled) {
			for(int i = 0 ; i < buttons.length ; i++)
				buttons[i].setBackgroundResource(R.color.gray_a4a4a7);
		}
		else {
			for(int i = 0 ; i < buttons.length ; i++)
				buttons[i].setBackgroundResource(R.drawable.dial_default_selector);
		}
	}
	
	/**
	 * Picks trueRes when enabled and defaultRes otherwise; for example, isEnabled false on the
	 * person button shows contacts_isexist_person.
	 */
	private void setBtnText(boolean isEnabled, int defaultRes, int trueRes, Button button) {
		button.setText(isEnabled ? trueRes : defaultRes);
	}
	
	/**
	 * Overrides nothing, so it runs the base actions; onClick falls back to it when no listener
	 * was set.
	 */
	private class DefaultDialogClickListener extends SolveDialogClickListenerClass{}
	
	public interface SolveDialogClickListener {
		public void client_constacts();
		public void person_constacts();
		public void phone_constacts();
	}
	
	/**
	 * As a non-static inner class, each instance is bound to one DialPopup and uses its infoBean,
	 * context and dismiss logic, so outside code must create it through a popup instance.
	 * Subclasses may override any action to replace the default.
	 */
	public abstract class SolveDialogClickListenerClass{
		
		protected void client_constacts(){
			// Type 1 marks the record as a client and type 3 as personal. The bean goes to the
			// edit screen under the "AddUserInfo" key.
			infoBean.setType(1);
			Bundle bundle=new Bundle();
			bundle.putSerializable("AddUserInfo", infoBean);
			Intent editIntent = new Intent(mContext, ContactsUserinfoEditActivity.class);
			editIntent.putExtras(bundle);
			mContext.startActivity(editIntent);
			dismissPopup(); 
		}
        
		
		/**
		 * Follows the same path as the client action, but with type 3.
		 */
		protected void person_constacts(){
			infoBean.setType(3);
			Bundle bundle=new Bundle();
			bundle.putSerializable("AddUserInfo", infoBean);
			Intent editIntent = new Intent(mContext, ContactsUserinfoEditActivity.class);
			editIntent.putExtras(bundle);
			mContext.startActivity(editIntent);
			dismissPopup();
		}
       
		/**
		 * The default phone action only closes the popup.
		 */
		protected void phone_constacts(){
			dismissPopup();
		}
		
		/**
		 * Closes only while the popup is showing, so a second cancel does nothing.
		 */
		protected void cancel(){
			if (this != null && isShowing()) {
				dismiss();
			}
		}
		
		
	}
	
	@Override
	public void onClick(View view) {
		// Created on the first click, so a click always has a handler even if setDialogListener
		// was never called.
		if (dialogListener == null) {
			dialogListener = new DefaultDialogClickListener();
		}
		switch (view.getId()) {
		case R.id.btn_client_constacts:
			dialogListener.client_constacts();
			break;
		case R.id.btn_person_constacts:
			dialogListener.person_constacts();
			break;
		case R.id.btn_phone_constacts:
			dialogListener.phone_constacts();
			break;
		case R.id.btn_cancel:
			dialogListener.cancel();
			break;
		default:
			break;
		}
	}
	
	// 供内部监听类调用的关闭popupWindow方法
	private void dismissPopup() {
		if (this != null && isShowing()) {
			this.dismiss();
		}
	}
	
	public interface DialogDismissListener {
		
		public void onDismissEvent();
		
	}
	
	public void setDialogDismissListener(DialogDismissListener dialogDismissListener) {
		this.dialogDismissListener = dialogDismissListener;
	}

	@Override
	public void onDismiss() {
		// Runs on every dismissal; with no listener set, the event is dropped.
		if (dialogDismissListener != null) {
			dialogDismissListener.onDismissEvent();
		}
	}
	
	/**
	 * The contact being added, shared with the click actions, which set its type before passing it
	 * to the edit screen.
	 */
	private UserInfoBean infoBean;
	
}
