/*
 * Shows the current SIP account in a clickable bar with a refresh button, and lets the user pick
 * another account through AccountChooserDialog. The shown account comes from updateActiveAccount,
 * which reads active profiles from the provider; it runs on attach and whenever the account status
 * URI changes, through an observer registered on attach and removed on detach. setAccount draws
 * the name and background, passes the account to the optional AccountBuddyState and hands the
 * buddy-state callback to the SIP service. Refresh sends a restart broadcast and stays in its
 * refreshing state until the next status update or a 15 second timeout.
 */
package com.lorveno.project.voip.widgets;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHSIPMainActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.voip.api.IBuddyState;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.api.SipProfileState;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.lorveno.project.voip.utils.Compatibility;
import com.lorveno.project.voip.utils.SIPUtils;

public class AccountChooserView extends LinearLayout {
	
	/**
	 * Static and set by every constructor, so all instances share the context of the view built
	 * last.
	 */
	private static Context appContext ;
	
	private SipProfile account = null;
	private RelativeLayout chooserLayout;
	private TextView accountText;
	private ImageView refreshButton;
	private boolean refreshing = false;
	AccountChooserDialog chooserDialog;
	private static final String[] accountColumns =
	    {
	        "id",           // 0
	        "acc_id",   // 1
	        "active",       // 2
	        "reg_uri",      // 3
	        "proxy",      // 4
	        "default_uri_scheme", // 5
	        "display_name", // 6
	        "android_name", // 7
	        "android_group",// 8
	        "pickup",		//9
	        "wizard"		// 10
	    };
	Animation refreshAnimation ;
	/**
	 * Written only by setAccount, and only when no account is shown.
	 */
	public static boolean isOnLine;

    public AccountChooserView(Context context) {
		this(context, null);
	}

	public AccountChooserView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public AccountChooserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		appContext = context;
		setClickable(true);
		setFocusable(true);
		setOrientation(VERTICAL);
		setPadding(6, 0, 6, 0);
		setGravity(Gravity.CENTER);
		refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.sip_tip);
		LinearInterpolator lin = new LinearInterpolator();
		refreshAnimation.setInterpolator(lin);
		View chooserView = LayoutInflater.from(context).inflate(R.layout.framgment_sip_account_chooser, null);
		chooserLayout = (RelativeLayout) chooserView.findViewById(R.id.sip_account_chooser_layout);
		accountText = (TextView) chooserView.findViewById(R.id.sip_account_chooser_text);
		refreshButton = (ImageView) chooserView.findViewById(R.id.sip_account_chooser_refresh);
		chooserLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChooserClick();
			}
		});
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!refreshing) {
					// Only one refresh runs at a time. The timeout is posted on buddyStateHandler
					// so that updateActiveAccount can cancel it if a status change arrives first.
					appContext.sendBroadcast(new Intent("com.lorveno.project.voip.service.ACTION_SIP_REQUEST_RESTART"));
					refreshing = true;
					refreshButton.startAnimation(refreshAnimation);
					buddyStateHandler.postDelayed(refreshTimeout, 15000);
				}
			}
		});
		setAccount(null);//init status ui
		addView(chooserView);
	}
	
	private Runnable refreshTimeout = new Runnable() {
		@Override
		public void run() {
			// The flag check makes a late timeout do nothing once a status update has already
			// ended the refresh.
			if( refreshing) {
				refreshing = false;
				refreshButton.clearAnimation();
				ToastUtil.showDefaultToast("刷新超时!");
			}
		}
	};

    AccountBuddyState buddyState;
    @SuppressLint("HandlerLeak")
	private final Handler buddyStateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (buddyState != null) {
				buddyState.updateBuddyState(msg.getData().getString("buddyUri"),
						msg.getData().getString("statusText"));
			}
		}
	};

	public IBuddyState.Stub buddyStateAidl = new IBuddyState.Stub() {
		// Called by the SIP service; the data is moved into a Message so that updateBuddyState
		// runs on the handler's thread rather than the caller's.
		public void getBuddyState(String buddyUri, int status, String statusText) throws RemoteException {
			if (buddyState != null) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("buddyUri", buddyUri);
				data.putString("statusText", statusText.trim());
				msg.setData(data);
				buddyStateHandler.sendMessage(msg);
			}
		}
	};

	private void updateActiveAccount() {
		// Picks the saved account if it is active, else the first active row. Example: with saved
		// id 5 and active rows 3 then 5, row 3 becomes the fallback, then row 5 matches and the
		// loop breaks, so 5 is shown; with only rows 3 and 7, 3 is shown.
		long last_account_id = AccountListUtils.getNowAccountSet(appContext) ;
		SipProfile first_active_account = null;
		Cursor c = getContext().getContentResolver().query(SipProfile.ACCOUNT_URI,
				accountColumns, "active = ?", new String[] { "1" }, null);
		if (c != null) {
			try {
				if (c.getCount() > 0 && c.moveToFirst()) {
					do {
						SipProfile acc = new SipProfile(c);
						AccountListUtils.AccountStatusDisplay asd = AccountListUtils.getAccountDisplay(getContext(), acc.id);
						// the currently selected account wins
						if (acc.id == last_account_id) {
							first_active_account = acc;
							// active is overwritten with whether the account is available for
							// calls, so from here on it means reachable rather than merely
							// enabled.
							acc.active = asd.availableForCalls;
							break;
						}

						// otherwise fall back to the first active account
						if (first_active_account == null) {
							first_active_account = acc;
							first_active_account.active = asd.availableForCalls;
						}
					} while (c.moveToNext());
				}
			} catch (Exception e) {
				RLog.e("Error on looping over sip profiles", String.valueOf(e));
			} finally {
				c.close();
			}
		}

		setAccount(first_active_account);
		// A status change during a refresh ends it and cancels the timeout. An account that cannot
		// take calls then goes through setChangeAccount, which reports its status code.
		if( refreshing) {
			refreshing = false;
			refreshButton.clearAnimation();
			buddyStateHandler.removeCallbacks(refreshTimeout);
			if(first_active_account != null && !first_active_account.active) {
				setChangeAccount(first_active_account);
			}else if(first_active_account != null) {
				ToastUtil.showDefaultToast("刷新完成");
			}
		}
	}

	private void setChangeAccount(SipProfile acc) {
		// A null account opens the account screen with ID 0 and changes nothing else.
		if(acc == null) {
			Bundle extras = new Bundle();
			extras.putLong("ID", 0L);
			Intent it = YHSIPMainActivity.createSipAccountIntent(getContext(), extras);
			getContext().startActivity(it);
			return;
		}
		SipProfileState pst = null;
		// The outer catch covers a failing query; the inner one covers reading the row.
		try {
			Cursor c = appContext.getContentResolver().query(
					ContentUris.withAppendedId(SipProfile.ACCOUNT_STATUS_ID_URI_BASE, acc.id), null,
					null, null, null);
			if (c != null) {
				try {
					if (c.getCount() > 0) {
						c.moveToFirst();
						pst = new SipProfileState(c);
					}
				} catch (Exception e) {
					RLog.e("Error on looping over sip profiles states", String.valueOf(e));
				} finally {
					c.close();
				}
			}
		} catch (Exception e) {
			RLog.e("Failed account id " + acc.id);
		}

		// The choice is saved before the status checks, so it persists even when the status below
		// makes the method return early.
		GlobalPreference.getInstance(getContext()).setSIPAccountChooser(acc.id);
		if(pst != null) {
			// Status -1 and 100 each show a message and return. Any other code except 200 shows a
			// text and returns; codes other than 403 or 408 show the code itself. Only 200, or no
			// status row at all, reaches setAccount.
			if(pst.getStatusCode() == -1) {
				ToastUtil.showDefaultToast("请求超时，请检查网络是否正常或者服务器地址是否填写正确");
				return;
			}
			if (pst.getStatusCode() == 100) {
				ToastUtil.showDefaultToast("正在处理");
				return;
			}else if(pst.getStatusCode() != 200){
				String statusText = "";
				if(pst.getStatusCode() == 403) {
					statusText = "帐号或者密码错误";
				}else if(pst.getStatusCode() == 408){
					statusText = "用户未找到";
				}else{
					statusText = "" + pst.getStatusCode();
				}
				ToastUtil.showDefaultToast(statusText);
				return;
			}
		}
		// With status 200 the account is drawn as ready; with no status row it is drawn as not
		// online.
		acc.active = (pst == null ? false: true);
		setAccount(acc);
    }
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered once per attach; onDetachedFromWindow clears the field so a later attach
		// registers again.
		if (statusObserver == null) {
			statusObserver = new AccountStatusContentObserver(buddyStateHandler);
			getContext().getContentResolver().registerContentObserver(SipProfile.ACCOUNT_STATUS_URI, true,
					statusObserver);
		}
		// Edit mode skips the provider query.
		if (!isInEditMode()) {
			updateActiveAccount();
		}
	}
	


	class AccountStatusContentObserver extends ContentObserver {
		public AccountStatusContentObserver(Handler h) {
			super(h);
		}
		@Override
		public void onChange(boolean selfChange) {
            updateActiveAccount();
		}
	}
	private AccountStatusContentObserver statusObserver = null;

	public void onChooserClick() {
		// While refreshing, the chooser is blocked; otherwise a new dialog is built on each click.
		if( refreshing) {
			ToastUtil.showDefaultToast("刷新中,请稍后...");
			return;
		}
		chooserDialog = new AccountChooserDialog(getContext(), new AccountChooserDialog.OnDialogItemClickListener() {
			@Override
			public void onClick(SipProfile sipProfile) {
				setChangeAccount(sipProfile);
			}
		});
		chooserDialog.show();
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (statusObserver != null) {
			getContext().getContentResolver().unregisterContentObserver(statusObserver);
			statusObserver = null;
		}
	}
	

	public void setAccount(SipProfile acc) {
		account = acc;
		if (account == null) {
			// With no account and a possible GSM call, a saved id of INVALID_ID shows the GSM
			// label and any other id shows the unselected text. Without GSM, the inactive text and
			// background are shown.
			if (isInEditMode() || Compatibility.canMakeGSMCall(getContext())) {
				if(AccountListUtils.getNowAccountSet(appContext) == SipProfile.INVALID_ID) {
					accountText.setText(getResources().getString(R.string.gsm));
				}else {
					accountText.setText("未选择");
				}

				isOnLine = true;
			} else {
                isOnLine = false;
                accountText.setText(getResources().getString(R.string.acct_inactive));
                chooserLayout.setBackgroundResource(R.drawable.sip_accountstate_not_online);
			}
		} else {
            accountText.setText(acc.display_name);
            if(acc.active) {
                chooserLayout.setBackgroundResource(R.drawable.sip_accountstate_ready);
            } else {
                chooserLayout.setBackgroundResource(R.drawable.sip_accountstate_not_online);
            }
		}
		if(buddyState != null) {
			buddyState.setAccount(this.account);
		}
        // Each call hands buddyStateAidl to the SIP service when the service is available; a
        // RemoteException is only printed.
        if(SIPUtils.getInstance().getSIPService() != null) {
            try {
                SIPUtils.getInstance().getSIPService().setBuddyState(buddyStateAidl);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
	}
	
	public void setAccountBuddyState(AccountBuddyState buddyState) {
		this.buddyState = buddyState;
	}
}
