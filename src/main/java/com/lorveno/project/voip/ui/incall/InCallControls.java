/*
 * Builds the in-call control panel: it inflates a layout into itself, binds its views, and turns
 * user input into numeric action codes. These codes go to an IOnCallActionTrigger together with
 * the current SipCallSession. setCallState stores that session and shows or hides the panel by
 * call state, and the stored session is what triggerAction, the DTMF path and the end-call branch
 * read. Dial-pad keys append a digit to a read-only edit field and, while the bottom layout is
 * visible, are forwarded to an OnDtmfListener, which also receives transfer numbers taken from
 * that field. setOnDtmfListener must be called before keys or transfers are used, since those
 * paths call dtmfListener without checking it.
 */
package com.lorveno.project.voip.ui.incall;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.voip.api.SipCallSession;
import com.lorveno.project.voip.api.SipUri;
import com.lorveno.project.voip.widgets.Dialpad;

/**
 * Acts as its own dial-pad key listener, registered on controls_DialPad in initView.
 */
public class InCallControls extends FrameLayout implements Dialpad.OnDialKeyListener {
	/**
	 * Receives DTMF keys and transfer numbers; null until setOnDtmfListener is called.
	 */
	private OnDtmfListener dtmfListener;
	/**
	 * The bound fields below have package access so the binder in this package can assign and
	 * clear them; they are null before binding and after unbind.
	 */
	@BindView(R.id.sip_in_call_controls_function_layout)
	LinearLayout controls_FunctionLayout;
	@BindView(R.id.sip_in_call_controls_connecting)
	LinearLayout controls_Connecting;
	@BindView(R.id.sip_in_call_controls_hold)
	CheckBox controls_Hold;
	@BindView(R.id.sip_in_call_controls_record)
	CheckBox controls_Record;
	@BindView(R.id.sip_in_call_controls_basic)
	LinearLayout controls_Basic;
	@BindView(R.id.sip_in_call_controls_speak)
	CheckBox controls_Speak;
	@BindView(R.id.sip_in_call_controls_mute)
	CheckBox controls_Mute;
	@BindView(R.id.sip_in_call_controls_dial_pad_edit)
	EditText controls_DialPadEdit;
	@BindView(R.id.sip_in_call_controls_backspace)
	ImageView controls_Backspace;
	@BindView(R.id.sip_in_call_controls_dial_pad)
	Dialpad controls_DialPad;
	@BindView(R.id.sip_in_call_controls_dial_pad_layout)
	LinearLayout controls_DialPadLayout;
	@BindView(R.id.sip_in_call_controls_dial_switch_img)
	ImageView controls_DialSwitchImg;
	@BindView(R.id.sip_in_call_controls_dial_switch)
	RelativeLayout controls_DialSwitch;
	@BindView(R.id.sip_in_call_controls_end)
	LinearLayout controls_End;
	@BindView(R.id.sip_in_call_controls_function_switch_img)
	ImageView controls_FunctionSwitchImg;
	@BindView(R.id.sip_in_call_controls_function_switch)
	RelativeLayout controls_FunctionSwitch;
	@BindView(R.id.sip_in_call_controls_transfer)
	LinearLayout controls_Transfer;
	@BindView(R.id.sip_in_call_controls_end_small)
	LinearLayout controls_EndSmall;
	@BindView(R.id.sip_in_call_controls_end_dial_layout)
	ConstraintLayout controls_EndDialLayout;
	@BindView(R.id.sip_in_call_controls_end_transfer_layout)
	ConstraintLayout controls_EndTransferLayout;
	@BindView(R.id.sip_in_call_controls_bottom_layout)
	RelativeLayout controls_BottomLayout;
	/**
	 * Null until setCallState is called; the end buttons treat a null session as the reject case.
	 */
	private SipCallSession callSession;
	private View rootView;
	/**
	 * Duration in milliseconds applied to each show or hide animation in animateVisibility.
	 */
	private int animDuration = 500;

	/**
	 * Optional; triggerAction skips the call when this is null.
	 */
	IOnCallActionTrigger triggerListener;

	public InCallControls(Context context) {
		this(context, null, 0);
	}

	public InCallControls(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The two shorter constructors delegate here, so every instance inflates and binds its layout
	 * during construction.
	 */
	public InCallControls(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Passes the current session with the action code; the session may be null.
	 */
	private void triggerAction(int action) {
		IOnCallActionTrigger listener = this.triggerListener;
		if (listener != null) {
			listener.onTrigger(action, callSession);
		}
	}

	private void initView(Context context) {
		// Inflated without a parent and then attached with addView, so the root takes
		// FrameLayout's default layout params rather than the width and height written in its XML.
		rootView = LayoutInflater.from(context).inflate(R.layout.sip_in_call_controls, null);
		ButterKnife.bind(this, rootView);
		// Binding runs first so controls_Record exists when this check is made.
		if(GlobalPreference.getInstance(getContext()).getSIPAutomaticRecording())
		{
			controls_Record.setChecked(true);
		}
		controls_DialPad.setOnDialKeyListener(this);
		// TYPE_NULL stops the keyboard from editing the field; digits only arrive through
		// onTrigger and only leave through backspace.
		controls_DialPadEdit.setInputType(InputType.TYPE_NULL);
		addView(rootView);
	}

	/**
	 * Skips the animation when the view is already in the requested state, checking VISIBLE for
	 * show and GONE for hide. An INVISIBLE view therefore animates in either direction. The new
	 * visibility is set right after the animation starts.
	 */
	private void animateVisibility(View view, boolean visible) {
		if (view.getVisibility() == View.VISIBLE && visible) {
			return;
		}
		if (view.getVisibility() == View.GONE && !visible) {
			return;
		}
		Animation anim = AnimationUtils.loadAnimation(getContext(), visible ? R.anim.push_left_in : R.anim.push_left_out);
		anim.setDuration(animDuration);
		view.startAnimation(anim);
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * While the transfer end bar is hidden, this toggles between the dial pad and the function
	 * layout. While the bar is showing, it returns to the plain end bar with the function layout
	 * visible.
	 */
	private void setVisibilityForBottomView(int type)
	{
		if (controls_EndTransferLayout.getVisibility() == View.GONE)
		{
			if (controls_DialPadLayout.getVisibility() == View.GONE)
			{
				controls_DialPadLayout.setVisibility(View.VISIBLE);
				controls_FunctionLayout.setVisibility(View.GONE);
				controls_DialSwitchImg.setImageResource(R.mipmap.sip_ic_dtmf_holo_dark_nor);
			} else
			{
				controls_DialPadLayout.setVisibility(View.GONE);
				controls_FunctionLayout.setVisibility(View.VISIBLE);
				controls_DialSwitchImg.setImageResource(R.mipmap.sip_ic_dtmf_holo_dark_pre);
			}
		} else
		{
			controls_EndTransferLayout.setVisibility(View.GONE);
			controls_EndDialLayout.setVisibility(View.VISIBLE);
			controls_DialPadLayout.setVisibility(View.GONE);
			controls_FunctionLayout.setVisibility(View.VISIBLE);
			controls_DialSwitchImg.setImageResource(R.mipmap.sip_ic_dtmf_holo_dark_pre);
		}
	}


	@Override
	public void onTrigger( int keyCode, int dialTone){
		// Converts keyCode to its digit through KeyEvent.getNumber and appends it, so the edit
		// field mirrors every key pressed.
		if(controls_DialPadEdit != null)
		{
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
			char number = keyEvent.getNumber();
			StringBuilder sb = new StringBuilder(controls_DialPadEdit.getText()).append(number);
			controls_DialPadEdit.setText(sb.toString());
		}
		// The tone is sent only while the bottom layout is visible; by then callSession and
		// dtmfListener must both be set, since neither is checked here.
		if( controls_BottomLayout.getVisibility() == View.VISIBLE){
			dtmfListener.OnDtmf(callSession.getCallId(),keyCode, dialTone);
		}
	}

	@OnClick(value = {
			R.id.sip_in_call_controls_backspace,     //dtmf  删除按键
			R.id.sip_in_call_controls_dial_switch,//切换dtmf按键界面
			R.id.sip_in_call_controls_end,//结束通话
			R.id.sip_in_call_controls_function_switch,  //收起转接功能按键
			R.id.sip_in_call_controls_transfer,        //转接请求
			R.id.sip_in_call_controls_end_small,//结束通话
			R.id.sip_in_call_controls_transfer_switch,//切换转接界面
			R.id.sip_in_call_controls_transfer_check,//选择转接号码
			R.id.sip_in_call_controls_setting//SIP设置
	})
	void onClick(View v) {
		switch (v.getId())
		{
			case R.id.sip_in_call_controls_backspace:

				// The trimmed text is written back, so surrounding spaces are dropped as well. For
				// example, "12" becomes "1", and an empty field stays untouched.
				String edittext = controls_DialPadEdit.getText().toString().trim();
				if( edittext.length() > 0)
				{
					controls_DialPadEdit.setText(edittext.subSequence(0, edittext.length()-1));
				}
				break;
			case R.id.sip_in_call_controls_dial_switch:
			case R.id.sip_in_call_controls_transfer_switch:
				// Both switch buttons share the same bottom-view toggle.
				setVisibilityForBottomView(1);
				break;
			case R.id.sip_in_call_controls_end:
			case R.id.sip_in_call_controls_end_small:
				// An ended call fails both tests and sends nothing, so taps on the end buttons
				// after the call has ended are ignored.
				if(null ==callSession || (callSession.isBeforeConfirmed() &&  callSession.isIncoming() )){
					// reject
					triggerAction(4);
				} else if (!callSession.isAfterEnded()) {
					// hang up
					triggerAction(1);
				}
				break;
			case R.id.sip_in_call_controls_function_switch:
			{
				// Toggles the function layout and swaps the switch image to match the new state.
				if ( controls_FunctionLayout.getVisibility() == View.GONE)
				{
					controls_FunctionLayout.setVisibility(View.VISIBLE);
					controls_FunctionSwitchImg.setImageResource(R.mipmap.sip_in_call_controls_check_hide_nor);
				} else
				{
					controls_FunctionLayout.setVisibility(View.GONE);
					controls_FunctionSwitchImg.setImageResource(R.mipmap.sip_in_call_controls_check_hide_pre);
				}
			}
				break;
			case R.id.sip_in_call_controls_transfer:
				transferCall();
				break;
			case R.id.sip_in_call_controls_transfer_check:
			{
				// Shows the transfer end bar and opens the dial pad for entering a number; the
				// next dial or transfer switch tap restores the plain end bar.
				controls_EndTransferLayout.setVisibility(View.VISIBLE);
				controls_EndDialLayout.setVisibility(View.GONE);
				controls_DialPadLayout.setVisibility(View.VISIBLE);
				controls_FunctionLayout.setVisibility(View.GONE);
				controls_DialSwitchImg.setImageResource(R.mipmap.sip_ic_dtmf_holo_dark_nor);
			}
				break;
			case R.id.sip_in_call_controls_setting:
			{
				triggerAction(13);
			}
				break;
		}
	}

	@OnCheckedChanged(value = {
			R.id.sip_in_call_controls_hold,
			R.id.sip_in_call_controls_mute,
			R.id.sip_in_call_controls_speak,
			R.id.sip_in_call_controls_record
	})
	void onCheckedChanged(CompoundButton button, boolean checked) {
		// Mute and speak send one of two codes depending on the checked state, while hold sends
		// the same code for both states.
		switch (button.getId()) {
			case R.id.sip_in_call_controls_mute:
				triggerAction(checked ? 5 : 6);
				break;
			case R.id.sip_in_call_controls_hold:
				triggerAction(12);
				break;
			case R.id.sip_in_call_controls_record:
			{
				if( null != callSession)
				{
					// Looks up the remote user name among stored contacts. When no contact
					// matches, it builds a placeholder UserInfoBean from the parsed SIP contact,
					// then opens the contact detail screen for it.
					String remoteContact = callSession.getRemoteContact();
					SipUri.ParsedSipContactInfos remoteContactInfos = SipUri.parseSipContact(remoteContact);
					UserInfoBean userInfoBean = DBContacts.getInstance().queryUserInfoForPhone(getContext(), remoteContactInfos.userName);
					if( userInfoBean == null)
					{
						userInfoBean = new UserInfoBean();
						userInfoBean.setId(remoteContactInfos.userName);
						userInfoBean.getVcard().setName(SipUri.getDisplayedSimpleContact(remoteContact));
						userInfoBean.mobilePhone = remoteContactInfos.userName;
						userInfoBean.getVcard().addUserPhone(2, remoteContactInfos.userName);
						userInfoBean.type = 4;

					}
					Intent intent = YHMainActivity.createContactsDetailIntentForTop(getContext(),userInfoBean);
					getContext().startActivity(intent);
				}
			}
				break;
			case R.id.sip_in_call_controls_speak:
				triggerAction(checked ? 9 : 10);
				break;
			default:
				break;
		}
	}

	/**
	 * A null session hides the whole panel. States 0, 2 and 6 also hide it; 1 and 4 hide the
	 * connecting bar and show the basic controls; 5 shows both. Any other state shows the basic
	 * controls for outgoing calls and keeps the panel hidden for incoming ones.
	 */
	public void setCallState(SipCallSession callInfo) {
		this.callSession = callInfo;
		if(null == this.callSession){
			this.setVisibility(View.GONE);
			return;
		}
		switch (callSession.getCallState()) {
			case 0:
			case 2:
			case 6:
				setVisibility(View.GONE);
				break;
			case 1:
			case 4:
				animateVisibility(controls_Connecting, false);
				animateVisibility(controls_Basic, true);
				this.setVisibility(View.VISIBLE);
				break;
			case 5:
				animateVisibility(controls_Connecting, true);
				animateVisibility(controls_Basic, true);
				this.setVisibility(View.VISIBLE);
				break;
			default:
				if (!callSession.isIncoming()) {
					this.setVisibility(View.VISIBLE);
					animateVisibility(controls_Basic, true);
				} else {
					setVisibility(View.GONE);
				}
				break;
		}

	}


	public void setOnDtmfListener(OnDtmfListener onDTMFListener) {
		dtmfListener = onDTMFListener;
	}

	public void setOnTriggerListener(IOnCallActionTrigger listener) {
		triggerListener = listener;
	}
	public interface OnDtmfListener {
		public void OnDtmf(int callId, int KeyCode , int dialTone);
		public void transferCall(String number);
	}

	/**
	 * Forwards the trimmed dial-pad text only if it has at least three characters, does not start
	 * with 400, 168, 800 or 9, and is not exactly 110, 119 or 120. Otherwise nothing happens and
	 * no feedback is given. For example, "8123" is forwarded and "9123" is dropped.
	 */
	public void transferCall(){
		if(null!=controls_DialPadEdit){
			String number = controls_DialPadEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(number))
			{
				if (number.length() >= 3)
				{
					if (!number.startsWith("400") && !number.startsWith("168") &&
							!number.startsWith("800") && !number.startsWith("9") &&
							!number.equals("110") && !number.equals("119") && !number.equals("120"))
					{
						dtmfListener.transferCall(number);
					}
				}
			}
		}
    }

}
