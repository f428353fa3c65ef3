/*
 * Lists the SIP accounts stored behind SipProfile.ACCOUNT_URI, each with an availability icon and
 * an active checkbox, along with a master on/off switch and a stream-level seek bar.
 * updateRegistration rebuilds the shared account list from a content query and hands it to the
 * adapter. It runs on each onResume and whenever the ContentObserver registered in onStart reports
 * a change under the account status URI, and onDestroy unregisters that observer. Tapping an
 * account's checkbox flips its active flag and writes the profile back through the content
 * resolver.
 */
package com.lorveno.project.fragment.sip;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.voip.api.SipConfigManager;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.ui.account.SIPAccount;
import com.lorveno.project.voip.utils.AccountListUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SIPManagementFragment extends BasicFragment {
    @BindView(R.id.sip_manager_check)
    CheckBox sipManagerCheck;
    @BindView(R.id.sip_manager_list)
    ListView sipManagerList;
    @BindView(R.id.sip_set_snd_stream)
    SeekBar sipSetSndStream;
    private List<SIPAccount> accounts;
    private SIPManagementAdapter adapter;
    private AccountStatusContentObserver accountObserver = null;
    private AudioManager audioManager;
    private int maxVolume;

    /**
     * The list is created on first use. Later calls reuse, clear and refill this same instance,
     * which the adapter is also given.
     */
    private List<SIPAccount> getAccountList() {
        if (accounts == null)
            accounts = new ArrayList<>();
        return accounts;
    }

    private void updateRegistration() {
        // Clearing first means an empty or failed query leaves an empty list rather than stale
        // rows.
        getAccountList().clear();
        Cursor c = getActivity().getContentResolver().query(SipProfile.ACCOUNT_URI, null, null, null, null);
        if (c != null) {
            // An exception while reading rows ends the loop but keeps the rows already added, and
            // the finally block still closes the cursor.
            try {
                if (c.moveToFirst()) {
                    do {
                        SipProfile sipProfile = new SipProfile(c);
                        SIPAccount account = new SIPAccount(sipProfile.display_name, sipProfile);
                        getAccountList().add(account);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
            } finally {
                c.close();
            }
        }
        // Creates the adapter if none exists yet, so a refresh still has a list adapter to fill.
        if (adapter == null) {
            adapter = new SIPManagementAdapter(getActivity());
            sipManagerList.setAdapter(adapter);
        }
        adapter.setListAndNotifyDataSetChanged(getAccountList());
    }

    @Override
    protected void initData() {
        sipManagerCheck.setChecked(GlobalPreference.getInstance(getContext()).getSIPOpen());
        // The listener is attached only after the saved state is restored, so restoring that state
        // does not write it back.
        sipManagerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setSIPOpen(isChecked);
            }
        });
        // This replaces any adapter that updateRegistration created earlier with a new, empty one.
        adapter = new SIPManagementAdapter(getActivity());
        sipManagerList.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle("IP电话设置");

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Uses the same scale as the config screen: the bar spans ten times the stream maximum,
        // and a position is level times maxVolume.
        sipSetSndStream.setMax(maxVolume * 10);
        //获取流
        float presetStreamValue = SipConfigManager.getPreferenceFloatValue(getActivity(), "snd_stream_level");
        sipSetSndStream.setProgress((int) (presetStreamValue * maxVolume));
        sipSetSndStream.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The level is saved only when the finger is lifted, not on every move. With
                // maxVolume 15, releasing at 30 saves 2.0.
                float progress = sipSetSndStream.getProgress();
                float streamLevel = progress / maxVolume;
                SipConfigManager.setPreferenceFloatValue(getActivity(), "snd_stream_level", streamLevel);
            }
        });
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SIPManagementFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered only if onStart registered one, and it is nulled so that a
        // later onStart registers it again.
        if (accountObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(accountObserver);
            accountObserver = null;
        }
    }

    @OnClick(R.id.sip_manager_more)
    public void onMoreClick(View v) {
        switch (v.getId()) {
            case R.id.sip_manager_more:
                startFragment(new SIPConfigFragment());
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateRegistration();
    }

    @Override
    public void onStart() {
        // The null check keeps a single observer across repeated onStart calls. The true flag also
        // reports changes under descendant URIs, and the handler decides which thread runs
        // onChange.
        if (accountObserver == null) {
            accountObserver = new AccountStatusContentObserver(getHandler());
            getActivity().getContentResolver().registerContentObserver(SipProfile.ACCOUNT_STATUS_URI, true, accountObserver);
        }
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sip_management;
    }

    class AccountStatusContentObserver extends ContentObserver {
        public AccountStatusContentObserver(Handler h) {
            super(h);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Every notification reloads the full list, whatever selfChange is.
            updateRegistration();
        }
    }

    private class SIPManagementAdapter extends CommonAdapter<SIPAccount> {
        public SIPManagementAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.sip_manager_item;
        }

        @Override
        public void convert(ViewHolder holder, final SIPAccount item, int position) {
            holder.setText(R.id.sip_manager_item_name, item.getDisplayName());
            int imageId;
            // A row without a profile shows the add icon and hides its checkbox. A row with a
            // profile shows the ready icon only if AccountListUtils reports it available for
            // calls.
            if (item.getAccount() != null) {
                holder.setChecked(R.id.sip_manager_item_check, item.isActive);
                if (AccountListUtils.getAccountDisplay(context, item.getAccount().id).availableForCalls)
                    imageId = R.drawable.buddystate_ready;
                else
                    imageId = R.drawable.sip_buddystate_not_online;
            } else {
                imageId = R.drawable.sip_buddystate_add;
            }
            holder.setImageResource(R.id.sip_manager_item_state, imageId);
            holder.setVisible(R.id.sip_manager_item_check, item.getAccount() != null);
            CheckBox checkBox = holder.getView(R.id.sip_manager_item_check);
            // The listener is set again on every convert call, so a reused row acts on its current
            // item rather than the item it showed before.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getAccount() != null) {
                        // The flag is flipped both on the list item and on its profile. The whole
                        // profile is then written to the row whose id is appended to the base URI,
                        // with no extra selection.
                        item.isActive = !item.isActive;
                        item.getAccount().active = item.isActive;
                        ContentValues cv = item.getAccount().getDbContentValues();
                        context.getContentResolver().update(
                                ContentUris.withAppendedId(
                                        SipProfile.ACCOUNT_ID_URI_BASE, item.getAccount().id
                                ), cv, null, null);
                    }
                }
            });
        }
    }
}
