/*
 * Runs a dial screen. It has a keypad, a number field, a paged call-log list and a contact search
 * that appears in place of the log while the field holds text. Key presses reach onTrigger, which
 * plays a tone and inserts the digit; a debounced watcher on the field then swaps the log and the
 * search results. Call-log rows are read off the main thread through DBCalendar into
 * callLogQuery.mList, which the adapter and both row handlers read. Refreshes replace that list
 * and load-more appends to it. Database notifications arrive through onChanged and trigger
 * throttled reloads; the observer is registered in onCreate and removed in onDestroy.
 */
package com.lorveno.project.fragment.home;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.fragment.contacts.search.ContactsSearchItemView;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.ui.adapter.RecordAllAdapter;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.view.YHSocketErrorView;
import com.lorveno.project.voip.widgets.AccountChooserView;
import com.lorveno.project.voip.widgets.Dialpad;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the keypad's key listener and as a DBCalendar observer; clicks on the delete, call and
 * add buttons also arrive through onClick.
 */
public class MsgFragment extends BasicFragment implements
        Dialpad.OnDialKeyListener, OnDataChange {
    @BindView(R.id.dial_dialpad)
    protected Dialpad dialpad;

    @BindView(R.id.dial_contacts_search)
    protected ContactsSearchItemView mContactsSearchItemView;

    @BindView(R.id.call_log_listview)
    protected PullRefreshRecyclerView call_record_listView;

    @BindView(R.id.dial_del)
    protected LinearLayout dial_del;

    @BindView(R.id.dial_tel)
    protected LinearLayout dial_tel;

    @BindView(R.id.dial_add)
    protected LinearLayout dial_add;
    @BindView(R.id.dial_layout)
    protected LinearLayout dial_layout;

    @BindView(R.id.dial_dialpad_edit)
    EditText toBarEditText;

    @BindView(R.id.dial_dialpad_zoom)
    ImageView pad_zoom;
    @BindView(R.id.dial_socket_error)
    YHSocketErrorView socketErrorView;


    /**
     * Non-null only while the account chooser is shown in the top bar; updateAccountChooser uses
     * null to mean it must be created again.
     */
    AccountChooserView accountChooserView;
    /**
     * Notified by scrollListener whenever scrolling hides the dialpad.
     */
    HomeFragment.DialpadHideCallback dialpadHideCallback;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Outlives the view: initData reuses it when the view is rebuilt, and the row click handlers
     * index into its mList.
     */
    private PagingQuery<CalendarLabelBean> callLogQuery;
    private int currentPage = 0;
    private int pageSize = 20;

    private RecordAllAdapter recordAdapter;
    /**
     * Holds the text-change subscription so onDestroyView can end it before the field is released.
     */
    private Disposable textChangesDisposable;
    /**
     * Read once at construction; when it is true the text watcher neither shows the field nor
     * pushes the text into the contact search.
     */
    private final boolean isExOem = YHConfig.OEM.equals("EX");


    /**
     * Maps a key value to its tone resource; 0 to 9, 11 and 12 each have a tone, and any other
     * value, including 10 and negatives, falls to the dtmf0 default.
     */
    @RawRes
    private int getDtmfRawId(final int keyCode) {
        switch (keyCode) {
            case 1:
                return R.raw.dtmf1;
            case 2:
                return R.raw.dtmf2;
            case 3:
                return R.raw.dtmf3;
            case 4:
                return R.raw.dtmf4;
            case 5:
                return R.raw.dtmf5;
            case 6:
                return R.raw.dtmf6;
            case 7:
                return R.raw.dtmf7;
            case 8:
                return R.raw.dtmf8;
            case 9:
                return R.raw.dtmf9;
            case 11:
                return R.raw.dtmf11;
            case 12:
                return R.raw.dtmf12;
            case 0:
            default:
                return R.raw.dtmf0;
        }
    }

    /**
     * Plays the tone only when the dial-audio preference is on and the ringer is in normal mode;
     * silent, vibrate and any other mode play nothing.
     */
    private void playDtmfTone(final int i) {
        if (GlobalPreference.getInstance(getContext()).isOpenDialAudio()) {
            AudioManager manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            int ringerMode = manager.getRingerMode();
            switch (ringerMode) {
                case AudioManager.RINGER_MODE_SILENT:
                case AudioManager.RINGER_MODE_VIBRATE:
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    // A new player is made for each press and frees itself in the completion
                    // listener, so rapid presses can overlap without sharing one player.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    try {
                        Resources resources = getResources();
                        AssetFileDescriptor afd = resources.openRawResourceFd(getDtmfRawId(i));
                        try {
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        } finally {
                            // Runs even if setDataSource throws; MediaPlayer lets the caller close
                            // the descriptor once that call has returned.
                            afd.close();
                        }
                        if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any failure the player is released here, because the completion
                        // listener never fires for a player that did not start.
                        mediaPlayer.release();
                    }
                    break;
            }
        }
    }


    private void showToBarEditText(int length) {
        toBarEditText.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, the parameter is the current field text: empty shows the call log, and
     * anything else shows the search view and hides the log.
     */
    private void updateSearchVisibility(String length) {
        // Returns quietly when either view is already gone, as when a delayed text event or load
        // result arrives after the view is torn down.
        if (mContactsSearchItemView == null || call_record_listView == null) return;
        if (toBarEditText != null && length.equals("")) {
            mContactsSearchItemView.setVisibility(View.GONE);
            call_record_listView.setVisibility(View.VISIBLE);
        } else {
            mContactsSearchItemView.setVisibility(View.VISIBLE);
            call_record_listView.setVisibility(View.GONE);
        }
    }


    private void clearSearchResults() {
    }

    /**
     * Deletes the character before the cursor.
     */
    private void deleteLastChar() {
        // Uses the selection start as the cursor. With "123" and the cursor at 2, delete(1, 2)
        // leaves "13"; with the cursor at 0, nothing changes.
        int index = toBarEditText.getSelectionStart();
        Editable editable = toBarEditText.getText();
        if (index != 0) {
            editable.delete(index - 1, index);
        }
    }

    /**
     * Time of the last reload that refLogcat allowed. It starts at 0, so the first call always
     * passes the five-second check.
     */
    private long lastRefreshTime = 0;

    /**
     * Reloads the call log from the first page.
     */
    private void loadCallLogs() {
        // The query runs in callNext and the result is delivered to onNext, which touches views
        // and the shared list.
        new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<CalendarLabelBean>>() {
            @Override
            public List<CalendarLabelBean> callNext() {
                // The first page is read into a fresh query; onNext replaces the kept list on the
                // main thread, so a refresh replaces the list instead of appending to it.
                PagingQuery<CalendarLabelBean> firstPage = new PagingQuery<>();
                // Copies only the page size from the kept query, so the kept query's paging state
                // plays no part in a refresh.
                firstPage.pageSize = callLogQuery.pageSize;
                List<CalendarLabelBean> list_calendarbean = new ArrayList<>();
                DBCalendar.getInstance().group_query_allLogCat(firstPage, list_calendarbean);
                return list_calendarbean;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CalendarLabelBean> list_calendarbean) {
                if (list_calendarbean != null) {
                    // Resets the kept query to page 0, so the next load-more continues after the
                    // page just shown.
                    callLogQuery.page = 0;
                    callLogQuery.mList.clear();
                    callLogQuery.mList.addAll(list_calendarbean);
                    recordAdapter.setListAndNotifyDataSetChanged(callLogQuery.mList);
                    if (call_record_listView != null) {
                        call_record_listView.refreshFinish();
                        // When getDialVis is set, paging is switched off entirely; otherwise more
                        // pages are offered only when a full page came back, e.g. 20 rows for a
                        // page size of 20.
                        if (GlobalPreference.getInstance(getContext()).getDialVis())
                            call_record_listView.isMore(false);
                        else
                            call_record_listView.isMore(callLogQuery.pageSize == list_calendarbean.size());
                    }

                }
                // Reapplies the log/search choice, since a reload can finish while the field holds
                // text and the log must stay hidden then.
                if (toBarEditText != null)
                    updateSearchVisibility(toBarEditText.getText().toString());
            }
        });

    }

    /**
     * Called from initView, so the bound field already exists here.
     */
    private void initEditText() {
        toBarEditText.setCursorVisible(true);
        toBarEditText.setGravity(Gravity.CENTER);
        toBarEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        toBarEditText.setMaxLines(1);
        toBarEditText.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
        // Caps the field at 17 characters, including digits added through onTrigger's append and
        // insert.
        toBarEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        toBarEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIDisplayHelper.dp2px(getContext(), 27));
        // Waits for 500 ms without a change before acting, so a burst of key presses causes one
        // search. The result is moved to the main thread because debounce emits on a background
        // scheduler and the handler changes views.
        textChangesDisposable = RxTextView.textChanges(toBarEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(text -> {
                    updateSearchVisibility(text);
                    if (text.length() > 0) {
                        // For the EX build only the visibility swap happens; the search view gets
                        // no query string.
                        if (!isExOem) {
                            showToBarEditText(text.length());
                            mContactsSearchItemView.setSearchString(text);
                        }
                    } else {
                        clearSearchResults();
                    }
                });
    }

    /**
     * Gives short haptic feedback for the call button.
     */
    private void vibrateKeyPress() {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Waits 0 ms, vibrates 10 ms, pauses 20 ms, then vibrates 30 ms.
        long pattern[] = {0, 10, 20, 30};
        vibrator.vibrate(pattern, -1); // -1: play the pattern once
    }

    /**
     * Reattaches this fragment as the key listener; onClick calls it again after the zoom button
     * switches the pad.
     */
    private void setupDialpad() {
        dialpad.setOnDialKeyListener(this);
        dialpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Shows the account chooser only when at least one SIP account exists and both the CRM and SIP
     * preferences are on. It runs on every resume, so preference changes take effect when the
     * screen returns.
     */
    private void updateAccountChooser() {
        if (YHConfig.getSipAccountSize(getContext()) > 0 && GlobalPreference.getInstance(getContext()).getOpenCRM() &&
                GlobalPreference.getInstance(getContext()).getSIPOpen()) {
            // Builds the chooser once and clears the top bar's right side first, so repeated
            // resumes never stack duplicates.
            if (accountChooserView == null) {
                mTopBar.removeAllRightViews();
                accountChooserView = new AccountChooserView(getContext());
                mTopBar.addRightView(accountChooserView, 810);
            }
        } else {
            if (mTopBar != null) {
                mTopBar.removeAllRightViews();
            }
            // Cleared so that a later resume meeting the conditions builds a fresh chooser.
            accountChooserView = null;
        }
    }

    @Override
    protected void initData() {
        // A new adapter is created for each view, while the data list it shows may come from the
        // kept query.
        recordAdapter = new RecordAllAdapter(this);
        call_record_listView.setAdapter(recordAdapter);
        // The first setup creates the query with page 0 and size 20, and the list is filled by
        // refLogcat at the end of this method.
        if (callLogQuery == null) {
            callLogQuery = new PagingQuery<>();
            callLogQuery.page = currentPage;
            callLogQuery.pageSize = pageSize;
        } else {


            // On a rebuilt view the kept rows are shown at once, without waiting for a reload.
            recordAdapter.setListAndNotifyDataSetChanged(callLogQuery.mList);

            updateSearchVisibility(toBarEditText.getText().toString());
            call_record_listView.refreshFinish();
            // Guesses from the count whether more pages exist. 40 rows with size 20 gives 40 % 20
            // == 0, so more is offered; 33 rows gives 13, so none. An empty list also gives 0,
            // which offers more.
            call_record_listView.isMore(callLogQuery.mList.size() % callLogQuery.pageSize == 0);
        }

        setupDialpad();
        dial_del.setOnClickListener(this);
        dial_tel.setOnClickListener(this);
        dial_add.setOnClickListener(this);
        // A long press on the call button dials through diaLongTelephone; a short press goes to
        // onClick.
        dial_tel.setOnLongClickListener(dialTelLongClickListener);

        recordAdapter.setOnItemClickListener(new CallOnItemClick());
        recordAdapter.setOnItemLongClickListener(new CallOnItemLongClick());
        call_record_listView.setLayoutManager(new LinearLayoutManager(getContext()));
        call_record_listView.addItemDecoration(new PullItemDecoration());
        call_record_listView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.dialspeed_null), Gravity.CENTER);
        // Pull-down is turned off and load-more is turned on before the pull helper is installed
        // on the list.
        call_record_listView.setRefresh(false);
        call_record_listView.setLoadMore(true);

        PullRefreshHelper.install(call_record_listView, true, true);
        call_record_listView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the socket layer to update before reloading. loadCallLogs is called
                // directly here, so a manual pull bypasses refLogcat's five-second throttle.
                SocketUtils.getInstance().updateSpecifiedData(1342177288);
                loadCallLogs();
            }

            @Override
            public void onLoadMore() {
                // Action 2 appends the next page; only action 1 clears the list first.
                onRecordLoadMoreAsyncTask(2);
            }
        });

        mContactsSearchItemView.setOnContactsSearchItemClick(new ContactsSearchItemView.onContactsSearchItemClick() {
            @Override
            public void onItemClick(UserInfoBean userInfoBean) {
                // Fills the field only when the contact has a mobile number and numbers of that
                // contact type are not hidden by preference.
                if (!StringUtils.isEmpty(userInfoBean.mobilePhone) &&
                        !GlobalPreference.getInstance(getContext()).isHidePhoneNumber(userInfoBean.getType())) {
                    toBarEditText.setText(userInfoBean.mobilePhone);
                    // Puts the cursor after the trimmed number. The text change also feeds the
                    // debounced watcher, which runs the search again.
                    toBarEditText.setSelection(toBarEditText.getText().toString().trim().length());
                }
            }
        });
        // One listener serves both lists, so scrolling either of them hides the dialpad.
        mContactsSearchItemView.addOnScrollListener(scrollListener);
        call_record_listView.addOnScrollListener(scrollListener);

        refLogcat();
    }

    /**
     * Declared as a field initializer, so it already exists when initData attaches it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            // Acts on every scroll state change but only while the pad is showing, so the callback
            // fires once for each hide.
            if (dial_layout.getVisibility() == View.VISIBLE) {
                setDialVisibilityGone();
                if (dialpadHideCallback != null) {
                    dialpadHideCallback.onDialpadHide();
                }
            }

            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    protected void initView() {
        initEditText();

        // Slides the pad down by its own full height over 500 ms.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        hideAnimation.setDuration(500);

        // The reverse slide, from one height below back into place.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(500);
    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(MsgFragment.class));
    }

    /**
     * Receives DBCalendar notifications. Calendar data changes go through the throttled refLogcat,
     * and "Socket" only updates the error banner.
     */
    @Override
    public void onChanged(String action) {
        if ("content://com.lorveno.project.db/CALENDAR/".equals(action)) {
            refLogcat();
        } else if ("Socket".equals(action)) {
            if (socketErrorView != null)
                socketErrorView.updateSocketError();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_dial;
    }

    @Override
    @OnClick(R.id.dial_dialpad_zoom)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dial_del:
                deleteLastChar();
                break;

            case R.id.dial_tel:
                // Vibrates before checking the number, so an empty press still gives feedback.
                vibrateKeyPress();
                if (toBarEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), getString(R.string.phone_null_error), Toast.LENGTH_SHORT).show();
                } else {
                    // Uses the trimmed text as both the callee and the callee name, because no
                    // contact lookup happens here.
                    PaymentTelBean bean = new PaymentTelBean(4);
                    bean.setCalleesName(toBarEditText.getText().toString().trim());
                    bean.setCallees(toBarEditText.getText().toString().trim());
                    PhoneUtils.diaTelephone(getContext(), bean);
                }
                // Clears the field whether or not a call was placed.
                toBarEditText.setText("");
                break;

            case R.id.dial_add:
                // Prefills a new contact with the typed number, untrimmed, as phone entry type 2.
                UserInfoBean userBean = new UserInfoBean();
                userBean.getVcard().addUserPhone(2, toBarEditText.getText().toString());

                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                builder.addItem("\u5bfc\u5165\u4e2a\u4eba\u901a\u8baf\u5f55");

                // The second sheet item is added only for non-personal users, so position 1 exists
                // only then.
                if (!GlobalPreference.getInstance(getContext()).getUserTypePerosnal()) {
                    builder.addItem("\u5bfc\u5165\u5ba2\u6237\u901a\u8baf\u5f55");
                }

                builder.setOnSheetItemClickListener((dialog, itemView, position, tag1) -> {
                    dialog.dismiss();

                    // Position 0 maps to type 3 and any other position to type 1; the same value
                    // goes to the contact and to the jump.
                    userBean.setType(position == 0 ? 3 : 1);
                    FragmentJumpUtil.jumpContactsAddFragment(this, userBean, position == 0 ? 3 : 1);
                }).build().show();

                break;
            case R.id.dial_dialpad_zoom:
                // The icon is chosen from the pad type before getSwitchDialPad runs, so it
                // reflects the state being left.
                if (dialpad.getSwitchDialPadType() != 2) {
                    pad_zoom.setImageResource(R.mipmap.dial_pad_develop);
                } else {
                    pad_zoom.setImageResource(R.mipmap.dial_pad_narrow);
                }
                dialpad.getSwitchDialPad();
                dial_layout.invalidate();
                // The listener is reattached after the switch.
                setupDialpad();

                break;

            default:
                break;
        }
        // Runs for every handled id, including the default, so the field keeps focus after any
        // button.
        toBarEditText.requestFocus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden, because digits come from the on-screen dialpad.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Paired with the unregister in onDestroy, so notifications span the fragment's whole
        // life, including periods without a view.
        DBCalendar.registerObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (socketErrorView != null)
            socketErrorView.stopMethod();

        DBCalendar.unregisterObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Ends the text subscription before the view goes, so no debounced event reaches a
        // detached field.
        if (textChangesDisposable != null)
            textChangesDisposable.dispose();
        super.onDestroyView();
    }

    /**
     * Reads the next page through the shared callLogQuery, so whatever paging state the query
     * carries continues from the last load. Action 1 replaces the list and any other value appends
     * to it.
     */
    public void onRecordLoadMoreAsyncTask(int action) {
        // With getDialVis set, no query runs and the list is marked as having no more pages.
        if (GlobalPreference.getInstance(getContext()).getDialVis()) {
            call_record_listView.isMore(false);
            return;
        }

        new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<CalendarLabelBean>>() {
            @Override
            public List<CalendarLabelBean> callNext() {
                List<CalendarLabelBean> list_calendarbean = new ArrayList<>();
                DBCalendar.getInstance().group_query_allLogCat(callLogQuery, list_calendarbean);
                return list_calendarbean;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<CalendarLabelBean> list_calendarbean) {
                // The list is cleared here on the main thread, not in callNext, so the adapter
                // never sees it half-emptied while the query runs.
                if (action == 1) {
                    callLogQuery.mList.clear();
                }

                callLogQuery.mList.addAll(list_calendarbean);
                recordAdapter.setListAndNotifyDataSetChanged(callLogQuery.mList);
                call_record_listView.refreshFinish();
                // More is offered only after a full page. With a page size of 20, 20 rows keeps
                // paging on and 13 rows ends it.
                call_record_listView.isMore(list_calendarbean != null && callLogQuery.pageSize == list_calendarbean.size());
            }
        });
    }


    /**
     * Lets onResume skip the socket banner update on the first resume and run it on every later
     * one.
     */
    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first.
        updateAccountChooser();

        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (socketErrorView != null)
            socketErrorView.updateSocketError();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the keyboard each time the fragment starts, even though the field has focus.
        UtilTool.hideSoftInputMethod(getContext(), toBarEditText);
    }

    /**
     * Unlike the short press, this sets the caller account and name, dials through
     * diaLongTelephone and gives no vibration.
     */
    View.OnLongClickListener dialTelLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (view.getId() == R.id.dial_tel) {
                if (toBarEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getContext(), getString(R.string.phone_null_error), Toast.LENGTH_SHORT).show();
                } else {
                    PaymentTelBean bean = new PaymentTelBean(4);
                    bean.setCalleesName(toBarEditText.getText().toString().trim());
                    bean.setCaller(GlobalPreference.getInstance(getContext()).getAccount());
                    bean.setCallerName(GlobalPreference.getInstance(getContext()).getUserName());
                    bean.setCallees(toBarEditText.getText().toString().trim());
                    PhoneUtils.diaLongTelephone(getContext(), bean);
                }
                toBarEditText.setText("");
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };

    public void refLogcat() {
        // Ignore refresh requests that arrive within 5 seconds of the previous one
        if (System.currentTimeMillis() - lastRefreshTime < 5000)
            return;
        // Records the time of each accepted reload. With the last at 10000 ms, a call at 13000 is
        // dropped rather than queued, and one at 15000 runs.
        lastRefreshTime = System.currentTimeMillis();

        loadCallLogs();
    }

    /**
     * Toggles the pad with the matching slide animation and does nothing if the view is not bound.
     */
    public void setDialVisibility() {
        if (dial_layout != null) {
            if (dial_layout.getVisibility() == View.VISIBLE) {
                dial_layout.startAnimation(hideAnimation);
                dial_layout.setVisibility(View.GONE);
            } else {
                dial_layout.startAnimation(showAnimation);
                dial_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the pad only if it is showing, so calling it while hidden starts no animation.
     */
    public void setDialVisibilityGone() {
        if (dial_layout.getVisibility() == View.VISIBLE) {
            dial_layout.startAnimation(hideAnimation);
            dial_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Dials the tapped call-log entry using the entry's user type, with the current account as the
     * caller.
     */
    private class CallOnItemClick implements MultiItemTypeAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Guards against a position past the kept list, which can differ from the adapter
            // while a reload is pending.
            if (callLogQuery.mList.size() > position) {
                CalendarLabelBean callCalendarBean = callLogQuery.mList.get(position);
                PaymentTelBean bean = new PaymentTelBean(callCalendarBean.userType);
                bean.setCaller(GlobalPreference.getInstance(getContext()).getAccount());
                bean.setCallerName(GlobalPreference.getInstance(getContext()).getUserName());

                // The title is split into parts; only a two-part result is used, with the number
                // first and the name second.
                String[] strings = DBContentUtils.getCalendarTitle(callCalendarBean.getTitle());
                String name = "";
                // Any other part count leaves the callee unset and the name empty, and the dial
                // still runs.
                if (strings.length == 2) {
                    bean.setCallees(strings[0]);
                    name = strings[1];
                }
                bean.setCalleesName(name);
                PhoneUtils.diaTelephone(getContext(), bean);
            }
        }
    }

    /**
     * Same as the short click, but dials through diaLongTelephone.
     */
    private class CallOnItemLongClick implements MultiItemTypeAdapter.onItemLongClickListener {
        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            if (callLogQuery.mList.size() > position) {
                CalendarLabelBean callCalendarBean = callLogQuery.mList.get(position);
                PaymentTelBean bean = new PaymentTelBean(callCalendarBean.userType);
                bean.setCaller(GlobalPreference.getInstance(getContext()).getAccount());
                bean.setCallerName(GlobalPreference.getInstance(getContext()).getUserName());

                String name = "";
                String[] strings = DBContentUtils.getCalendarTitle(callCalendarBean.getTitle());
                if (strings.length == 2) {
                    bean.setCallees(strings[0]);
                    name = strings[1];
                }
                bean.setCalleesName(name);
                PhoneUtils.diaLongTelephone(getContext(), bean);
            }
            // Consumes the long press even when the position is out of range.
            return true;
        }
    }


    /**
     * Stores the callback that scrollListener invokes after hiding the pad.
     */
    public void setDialpadHideCallback(HomeFragment.DialpadHideCallback dialpadHideCallback) {
        this.dialpadHideCallback = dialpadHideCallback;
    }

    /**
     * Builds a key-down event only to read the character for keyCode; dialTone is not read.
     */
    @Override
    public void onTrigger(int keyCode, int dialTone) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);

        // A digit character yields 0 to 9. A character with no numeric value yields -1, which
        // getDtmfRawId sends to its default branch.
        playDtmfTone(Character.getNumericValue(event.getNumber()));
        String text = String.valueOf(event.getNumber());
        int start = toBarEditText.getSelectionStart();
        Editable editText = toBarEditText.getEditableText();
        // Appends when the cursor is missing or at the end, and otherwise inserts at the cursor.
        // With "123" and the cursor at 1, pressing 9 gives "1923".
        if (start < 0 || start >= toBarEditText.length()) {
            editText.append(text);
        } else {
            editText.insert(start, text);
        }

    }
}
