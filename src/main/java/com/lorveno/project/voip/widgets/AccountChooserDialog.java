/*
 * Shows every SIP account stored by the content provider as a list inside a dialog. The
 * constructor inflates the layout, wires the cancel button and row taps, and loads the accounts
 * into the adapter. Tapping a row hands that row's SipProfile to the listener and closes the
 * dialog, while each row's checkbox writes the account's active flag straight back to the
 * provider. While the dialog is shown, an observer on the account status URI reloads the list;
 * show registers it and dismiss removes it.
 */
package com.lorveno.project.voip.widgets;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.ui.account.SIPAccount;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AccountChooserDialog extends Dialog {
	private Context						context;
	private View						contentView;
	private ListView					listView;
	private AccountChooserButtonAdapter	adapter;
	private List<SIPAccount>			accounts;
	private OnDialogItemClickListener	listener;

	public interface OnDialogItemClickListener {
		void onClick(SipProfile sipProfile);
	}

	public AccountChooserDialog(Context context, OnDialogItemClickListener lis) {
		super(context, R.style.MyDialog);

		this.context = context;
		listener = lis;
		// init contentView
		contentView = LayoutInflater.from(context).inflate(R.layout.sip_account_chooser_button_window, null);
		listView = (ListView) contentView.findViewById(R.id.account_chooser_button_window_list);
		contentView.findViewById(R.id.account_chooser_button_window_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(contentView);
		// init adapter
		adapter = new AccountChooserButtonAdapter(this.context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if( listener != null) {
					// The click position indexes accounts, the list last given to the adapter, so
					// position 2 yields the third loaded profile.
					listener.onClick(accounts.get(arg2).getAccount());
				}
				AccountChooserDialog.this.dismiss();
			}
		});
		loadAccounts();
		
		setContentView(contentView);
	}

	private class AccountChooserButtonAdapter extends CommonAdapter<SIPAccount> {
		public AccountChooserButtonAdapter(Context context) {
			super(context);
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.sip_account_chooser_button_window_item;
		}

		@Override
		public void convert(final ViewHolder holder, final SIPAccount account, int pos) {
			holder.setText(R.id.account_chooser_button_window_item_name, account.getDisplayName());
			// Rows without a profile keep this icon and hide the checkbox; otherwise the icon
			// shows whether the account can take calls.
			int resid = R.drawable.sip_buddystate_add;// default
			if( account.getAccount() != null) {
				holder.setChecked(R.id.account_chooser_button_window_item_check, account.getAccount().active);
				
				AccountListUtils.AccountStatusDisplay accountDisplay = AccountListUtils.getAccountDisplay(context, account.getAccount().id);
				if (accountDisplay.availableForCalls) {
					resid = R.drawable.buddystate_ready;
				} else {
					resid = R.drawable.sip_buddystate_not_online;
				}
			}
			holder.setImageResource(R.id.account_chooser_button_window_item_state, resid);
			holder.setVisible(R.id.account_chooser_button_window_item_update, false);//no use
			holder.setVisible(R.id.account_chooser_button_window_item_check, account.getAccount() != null);
			// The listener is set again on each bind, so a reused row view writes to the account
			// it currently shows, not an earlier one.
			holder.getView(R.id.account_chooser_button_window_item_check).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(account.getAccount() != null) {
						// The checkbox has already toggled when this runs, so its state is the new
						// active flag; the whole profile is then written back to its row by id.
						account.getAccount().active = ((CheckBox)holder.getView(R.id.account_chooser_button_window_item_check)).isChecked();
						context.getContentResolver().update(ContentUris.withAppendedId(SipProfile.ACCOUNT_ID_URI_BASE, account.getAccount().id), account.getAccount().getDbContentValues(), null, null);
					}
				}
			});
		}
	}

	private void loadAccounts() {
		if (accounts == null) {
			accounts = new ArrayList<SIPAccount>();
		} else {
			accounts.clear();
		}

		// Queries all columns of all accounts. A null cursor leaves the list empty, and the cursor
		// is closed even if building a profile throws.
		Cursor c = getContext().getContentResolver().query(SipProfile.ACCOUNT_URI, null, null, null, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					do {
						SipProfile acc = new SipProfile(c);
						accounts.add(new SIPAccount(acc.display_name, acc));
					} while (c.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				c.close();
			}
		}

		adapter.setListAndNotifyDataSetChanged(accounts);
	}

	class AccountStatusContentObserver extends ContentObserver {
		public AccountStatusContentObserver(Handler h) {
			super(h);
		}
		@Override
		public void onChange(boolean selfChange) {
            // Runs on the handler that show passed in, and rebuilds the whole list from the
            // provider.
            loadAccounts();
		}
	}
	private AccountStatusContentObserver statusObserver = null;

	@Override
	public void dismiss() {
		if (statusObserver != null) {
			context.getContentResolver().unregisterContentObserver(statusObserver);
			statusObserver = null;
		}
		super.dismiss();
	}

	@Override
	public void show() {
		// Registering only when no observer exists keeps repeated show calls from adding a second
		// one; dismiss clears the field so the next show registers again.
		if (statusObserver == null) {
			statusObserver = new AccountStatusContentObserver(new Handler());
			context.getContentResolver().registerContentObserver(SipProfile.ACCOUNT_STATUS_URI, true, statusObserver);
		}
		super.show();
	}
}
