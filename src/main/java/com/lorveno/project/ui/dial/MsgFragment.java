/*
 * Drives the dial screen: digits from the Dialpad, or typed ones, go into an EditText, and its
 * text decides which of two lists is shown, call records when empty and contact search results
 * otherwise. Typing schedules a delayed T9 search that runs ContactSearcher, built over
 * contactPaging, on an IO thread; contactPaging's list is then handed to the search adapter on the
 * main thread. Call records are read in pages from CalendarLabelManager: they are reloaded on
 * pull-down, appended on pull-up, and refreshed at most once per five seconds when the calendar
 * content URI reports a change. Clicks on the call button, a call record or a search result start
 * calls through PaymentDialHelper or fill the number field.
 */
package com.lorveno.project.ui.dial;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.ui.adapter.DialListAdapter;
import com.lorveno.project.ui.adapter.DialRecordAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dial.contacts.AddContactPopupWindow;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.voip.widgets.Dialpad;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.OnItemClickListener;
import com.lorveno.project.widgets.commonrecyclerview.OnItemLongClickListener;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFragment extends BaseFragment implements ChangeObserver, Dialpad.OnDialKeyListener {

    /**
     * Holds the number being dialled; its text watcher drives the list switching and the
     * searching.
     */
    @BindView(R.id.dial_edit)
    protected EditText edit;
    @BindView(R.id.dial_dialpad)
    protected Dialpad dialpad;
    @BindView(R.id.dial_listview)
    protected PullRefreshRecyclerView dial_search_listView;
    @BindView(R.id.call_log_listview)
    protected PullRefreshRecyclerView call_record_listView;
    @BindView(R.id.dial_del)
    protected LinearLayout dial_del;
    @BindView(R.id.dial_tel)
    protected LinearLayout dial_tel;
    @BindView(R.id.dial_add)
    protected LinearLayout dial_add;
    @BindView(R.id.dial_layout)
    protected TableLayout dial_layout;
    @BindView(R.id.dial_edit_layout)
    protected RelativeLayout dial_edit_layout;
    @BindView(R.id.dial_edit_icon)
    protected ImageView dial_edit_icon;

    private Animation hideAnimation;
    private Animation showAnimation;
    private DialRecordAdapter callRecordAdapter ;
    /**
     * Survives view recreation, so initView can restore the shown call records instead of starting
     * empty.
     */
    private PagingQuery<CalendarLabelBean> callRecordPaging;
    private DialListAdapter searchAdapter = null;
    private ContactSearcher t9Adapter;
    /**
     * One Runnable is reused for every keystroke; its keyword is overwritten before each post, so
     * a run always searches the latest text.
     */
    private SearchTask searchTask;
    /**
     * Maps a key number to the id SoundPool.load returned for its tone; playDtmfTone skips any
     * number missing from the map.
     */
    private Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
    private AudioManager audioManager = null;
    private SoundPool soundPool;
    /**
     * Both paging queries start at page 0 with 20 rows per page.
     */
    private int initialPage = 0;
    private int pageSize = 20;
    private boolean firstResume = true;
    /**
     * Holds the current search results; this same object is handed to ContactSearcher, and
     * refreshSearchResults shows its list.
     */
    private PagingQuery<UserInfoBean> contactPaging;
    private AddContactPopupWindow addDialog;
    @Override
    protected void initData() {
        // Both slides last 500 ms and are measured in the dial pad's own height: hide moves it
        // from its place down by 100% of that height, and show moves it from there back up.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        hideAnimation.setDuration(500);
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(500);
        /*声音初始化*/
        audioManager = ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE));
        // Up to 11 tones can sound at once on the system stream; each load below returns an id
        // that is stored under the key's number.
        soundPool = new SoundPool(11, AudioManager.STREAM_SYSTEM, 5);
        soundIds.put(0, soundPool.load(getContext(), R.raw.dtmf0, 0));
        soundIds.put(1, soundPool.load(getContext(), R.raw.dtmf1, 0));
        soundIds.put(2, soundPool.load(getContext(), R.raw.dtmf2, 0));
        soundIds.put(3, soundPool.load(getContext(), R.raw.dtmf3, 0));
        soundIds.put(4, soundPool.load(getContext(), R.raw.dtmf4, 0));
        soundIds.put(5, soundPool.load(getContext(), R.raw.dtmf5, 0));
        soundIds.put(6, soundPool.load(getContext(), R.raw.dtmf6, 0));
        soundIds.put(7, soundPool.load(getContext(), R.raw.dtmf7, 0));
        soundIds.put(8, soundPool.load(getContext(), R.raw.dtmf8, 0));
        soundIds.put(9, soundPool.load(getContext(), R.raw.dtmf9, 0));
        soundIds.put(11, soundPool.load(getContext(), R.raw.dtmf11, 0));
        soundIds.put(12, soundPool.load(getContext(), R.raw.dtmf12, 0));
    }

    @Override
    public void onTrigger(int keyCode, int dialTone) {
        // Does nothing before the views are bound.
        if (edit != null) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            // getNumber gives the key's character, and getNumericValue turns '0' to '9' into 0 to
            // 9. It yields -1 for '*' or '#', which have no sound entry, so those keys insert
            // without a tone.
            playDtmfTone(Character.getNumericValue(event.getNumber()));
            String digits = String.valueOf(event.getNumber());
            int selectionStart = edit.getSelectionStart();
            Editable editable = edit.getEditableText();
            // Inserts at the cursor when it sits inside the text; for example, 9 at cursor 1 in
            // "123" gives "1923". A cursor at the end, or no cursor (-1), appends instead.
            if (selectionStart >= 0 && selectionStart < edit.length()) {
                editable.insert(selectionStart, digits);
            } else {
                editable.append(digits);
            }
        }
    }

    @Override
    protected void initView() {
        setTitleVisible(false);
        // The search list only pages upward; its load-more asks ContactSearcher for the next page.
        dial_search_listView.setRefresh(false);
        dial_search_listView.setLoadMore(true);
        dial_search_listView.setOnPullUpRefreshListener(new PullRefreshView.OnPullUpRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMoreSearch();
            }
        });
        // Created only once, so search results survive a view rebuild.
        if (contactPaging == null) {
            contactPaging = new PagingQuery<>();
            contactPaging.page = initialPage;
            contactPaging.pageSize = pageSize;
        }
        callRecordAdapter = new DialRecordAdapter(getActivity());
        call_record_listView.setAdapter(callRecordAdapter);
        if (callRecordPaging == null) {
            callRecordPaging = new PagingQuery<>();
            callRecordPaging.page = initialPage;
            callRecordPaging.pageSize = pageSize;
        } else {
            // 重新切换过来时恢复上次数据
            callRecordAdapter.setData4(callRecordPaging.mList);
            updateListVisibility(edit.getText().toString());
            call_record_listView.stopRefresh();
            // A list size that is a multiple of the page size is taken to mean more rows may
            // follow. For example, 40 rows at 20 per page gives true and 35 gives false; an empty
            // list also counts as full.
            boolean isFull = callRecordPaging.mList.size() % callRecordPaging.pageSize == 0;
            call_record_listView.setHasMore(isFull);
        }

        dialpad.setOnDialKeyListener(this);
        // The fragment itself handles these clicks in onClick, and the call button's long press in
        // onLongClick.
        dial_del.setOnClickListener(this);
        dial_tel.setOnClickListener(this);
        dial_add.setOnClickListener(this);
        dial_edit_icon.setOnClickListener(this);

        dial_tel.setOnLongClickListener(this);
        // 拨号记录
        callRecordAdapter.setOnItemClickListener(new CallRecordClickListener());
        callRecordAdapter.setOnItemLongClickListener(new CallRecordLongClickListener());
        call_record_listView.setLayoutManager(new LinearLayoutManager(getContext()));
        call_record_listView.addDecoration(new DividerItemDecoration());
        call_record_listView.addEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.dialspeed_null), Gravity.CENTER);

        call_record_listView.setRefresh(false);
        call_record_listView.setLoadMore(true);
        // Pull-down replaces the records with the first page; pull-up appends the next one, since
        // mode 2 keeps the existing list.
        PullRefreshHelper.install(call_record_listView, true, true);
        call_record_listView.setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCallRecords();
            }

            @Override
            public void onLoadMore() {
                loadCallRecordPage(2);
            }
        });
        // Makes the dial pad clickable, so taps on its background are handled here and do nothing.
        dialpad.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs before the empty check, so the list switch follows every edit, including
                // the clear after a call.
                updateListVisibility(s.toString());
                if (s.length() > 0) {
                    dial_edit_layout.setVisibility(View.VISIBLE);
                    scheduleSearch(s.toString());
                } else {
                    dial_edit_layout.setVisibility(View.GONE);
                    // Clearing the text drops the old results and turns off load-more; no search
                    // is scheduled for empty text.
                    if (contactPaging != null) {
                        contactPaging.mList.clear();
                        if (searchAdapter != null) {
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                    dial_search_listView.setLoadMore(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 联系人搜索
        searchAdapter = new DialListAdapter(getContext(), edit.getText().toString());
        // The adapter starts with the current text as its keyword; refreshSearchResults updates
        // that keyword after each search.
        dial_search_listView.setAdapter(searchAdapter);
        dial_search_listView.setLayoutManager(new LinearLayoutManager(getContext()));
        dial_search_listView.addDecoration(new DividerItemDecoration());
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick2(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes the list last handed to searchAdapter, which a running
                // search does not replace. A contact without a mobile number is ignored.
                UserInfoBean userInfo = searchAdapter.getData().get(position);
                if (StringUtil.isEmpty(userInfo.mobilePhone)) {
                    return;
                }
                // Setting the text fires the watcher again, which starts a fresh search for this
                // number; the cursor is then put after the trimmed text.
                edit.setText(userInfo.mobilePhone);
                edit.setSelection(edit.getText().toString().trim().length());
            }
        });
        // Any scroll on either list collapses the dial pad.
        dial_search_listView.addScrollListener(scrollListener);
        call_record_listView.addScrollListener(scrollListener);
        // Goes through the five-second throttle, so a rebuild soon after a load does not read the
        // database again.
        refreshCallRecords();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial;
    }

    private long lastTextChangeTime = 0;
    private void updateListVisibility(String q) {
        // Empty text shows the call records and hides the search results; any other text does the
        // opposite.
        if (edit != null && q.equals("")) {
            dial_search_listView.setVisibility(View.GONE);
            call_record_listView.setVisibility(View.VISIBLE);
        } else {
            dial_search_listView.setVisibility(View.VISIBLE);
            call_record_listView.setVisibility(View.GONE);
        }
    }
    /**
     * Debounces searching: each keystroke replaces the pending task's keyword and reposts the task
     * 200 ms ahead.
     */
    private void scheduleSearch(String q) {
        if (searchTask == null) {
            searchTask = new SearchTask();
        }
        searchTask.setKeyword(q);
        long curTime = System.currentTimeMillis();
        // The earlier time minus the later one is zero or less unless the clock moved back, so a
        // pending search is removed. Only the search posted last runs, 200 ms after the final
        // keystroke.
        if (lastTextChangeTime - curTime < 200) {
            getHandler().removeCallbacks(searchTask);
        }
        if (!StringUtil.isEmpty(q)) {
            getHandler().postDelayed(searchTask, 200);
        }
        lastTextChangeTime = curTime;
    }
    class SearchTask implements Runnable {
        String q = "";
        void setKeyword(String q) {
            this.q = q;
        }
        @Override
        public void run() {
            searchContacts(this.q);
        }
    }
    /**
     * Starts on the main thread from the Handler, moves the ContactSearcher work to an IO thread,
     * then returns to the main thread to show the results.
     */
    private void searchContacts(final String q) {
        if (!StringUtil.isEmpty(q) && searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                // An empty keyword clears the results and emits nothing, so refreshSearchResults
                // is not called.
                if (StringUtil.isEmpty(q)) {
                    if (contactPaging != null) {
                        contactPaging.mList.clear();
                    }
                    return;
                }
                contactPaging.isT9 = true;
                // Each search starts from a new, empty list in contactPaging; the searcher is
                // created once over this same query object, and only its keyword changes.
                contactPaging.mList = new ArrayList<>();
                if (t9Adapter == null) {
                    t9Adapter = new ContactSearcher(getContext(), contactPaging);
                }
                t9Adapter.setKeyword(q);
                t9Adapter.refresh();
                e.onNext(true);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                refreshSearchResults();
            }
        });
    }
    /**
     * Looks up the name for a number among the current search results only, by exact match on
     * mobilePhone. It returns an empty string when nothing matches, for example after the text was
     * cleared.
     */
    private String findNameByPhone(String phone){
        for (UserInfoBean userInfoBean : contactPaging.mList) {
            String userPhone = userInfoBean.mobilePhone;
            String userName = userInfoBean.getVcard().getName();
            if (phone.equals(userPhone)) {
                return userName;
            }
        }
        return "";
    }

    // 键盘声音
    private void playDtmfTone(int keyNumber) {
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales the music stream level into the range 0 to 0.7; for example, level 10 of 15 gives
        // 10 × 0.7 / 15 ≈ 0.47.
        float volume = curVolume * (0.7f / maxVolume);
        if (!soundIds.containsKey(keyNumber)) return;
        // Plays the tone once (loop 0) at normal rate with priority 0, then sets the same volume
        // on the returned stream.
        int soundID = soundPool.play(soundIds.get(keyNumber), volume, volume, 0, 0, 1);
        soundPool.setVolume(soundID, volume, volume);
    }
    // 加载拨号记录
    private void loadCallRecords() {
        // Full reload: the first page is read into a fresh query, and the shown list is replaced
        // on the main thread. There is paging only while isDialVis() is false. Otherwise a full
        // first page (20 rows) means more may exist.
        Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                // A fresh query object leaves the shared callRecordPaging untouched while the read
                // runs; only the page size is copied.
                PagingQuery<CalendarLabelBean> firstPage = new PagingQuery<>();
                firstPage.pageSize = callRecordPaging.pageSize;
                List<CalendarLabelBean> labels = new ArrayList<>();
                CalendarLabelManager.getInstance().loadPagedLabels(firstPage, labels);
                e.onNext(labels);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CalendarLabelBean>>() {
                    @Override
                    public void accept(List<CalendarLabelBean> data) throws Exception {
                        if (data != null) {
                            // Resets the page to 0 to match the list, which now holds only the
                            // first page.
                            callRecordPaging.page = 0;
                            callRecordPaging.mList.clear();
                            callRecordPaging.mList.addAll(data);
                            callRecordAdapter.setData4(callRecordPaging.mList);
                            if (call_record_listView != null) {
                                call_record_listView.stopRefresh();
                                if (AppSettings.getInstance(getContext()).isDialVis()) {
                                    call_record_listView.setHasMore(false);
                                } else {
                                    call_record_listView.setHasMore(data != null && callRecordPaging.pageSize == data.size());
                                }

                            }
                        }
                        // Runs even when data is null, so the shown list still follows the current
                        // text.
                        if (edit != null)
                            updateListVisibility(edit.getText().toString());
                    }
                });
    }

    private void deleteLastDigit() {
        // Removes the character just before the cursor; for example, cursor 2 in "123" leaves
        // "13". At position 0 nothing is deleted.
        int currentPosition = edit.getSelectionStart();
        Editable editable = edit.getText();
        if (currentPosition != 0) {
            editable.delete(currentPosition - 1, currentPosition);
        }
    }

    // 刷新搜索结果
    private void refreshSearchResults() {
        // Shows whatever list contactPaging holds now, with the current text as keyword; the
        // pull-up footer stays active only while the searcher reports a full page.
        searchAdapter.setData4(contactPaging.mList);
        searchAdapter.setKeyword(edit.getText().toString());
        dial_search_listView.stopRefresh();
        boolean isFull = t9Adapter.isPageFull();
        dial_search_listView.setHasMore(isFull);
    }

    private void loadMoreSearch() {
        // Runs on the main thread and relies on t9Adapter, which the first non-empty search
        // creates.
        t9Adapter.loadNextPage();
        refreshSearchResults();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /**
         * Callback method to be invoked when the RecyclerView's scroll state changes.
         *
         * @param recyclerView The RecyclerView whose scroll state has changed.
         * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
         *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Collapses the dial pad on every scroll-state change, including the return to idle.
            hideDialLayout();
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    // 震动
    private void vibrateKey() {
        // The pattern is no delay, buzz 10 ms, pause 20 ms, buzz 30 ms; -1 plays it once without
        // repeating.
        long[] pattern = new long[]{0l, 10, 20, 30};
        ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, -1);
    }


    // 切换拨号盘
    public void toggleDialLayout() {
        // Flips the dial pad between shown and hidden with the matching slide; does nothing before
        // the views are bound.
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
     * 第一次打开本页时提示拨号盘的用法，之后不再提示
     */
    public void isFirstRun() {
        if (getContext() == null) {
            return;
        }
        // The flag lives in its own preferences file and is written false after the first hint, so
        // the toast shows only once until app data is cleared.
        android.content.SharedPreferences preferences = getContext().getSharedPreferences("msg_fragment_guide", Context.MODE_PRIVATE);
        if (preferences.getBoolean("first_run", true)) {
            Toast.makeText(getContext(), "再次点击底部拨号按钮可展开或收起拨号盘", Toast.LENGTH_LONG).show();
            preferences.edit().putBoolean("first_run", false).apply();
        }
    }

    public void hideDialLayout() {
        // Acts only while the pad is visible, then lets MainActivity update the dial button.
        if (dial_layout.getVisibility() == View.VISIBLE) {
            dial_layout.startAnimation(hideAnimation);
            dial_layout.setVisibility(View.GONE);
            MainActivity.setGronForDialButton(getContext());
        }
    }

    long lastSyncTime = 0;
    public void refreshCallRecords() {
        // Drops calls made within 5000 ms of the last load rather than delaying them: at t=0 it
        // loads, at t=3000 it returns, and at t=6000 it loads again.
        if (System.currentTimeMillis() - lastSyncTime < 5000) { // 5 秒内只刷新一次
            return;
        }
        lastSyncTime = System.currentTimeMillis();
        loadCallRecords();
    }

    // 加载更多拨打记录，mode 为 1 时先清空列表
    public void loadCallRecordPage(final int mode) {
        // While isDialVis() is set, paging is off: the footer is turned off and nothing is read.
        if (AppSettings.getInstance(getContext()).isDialVis()) {
            call_record_listView.setHasMore(false);
            return;
        }
        Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                List<CalendarLabelBean> labels = new ArrayList<>();
                // Reads with the shared callRecordPaging, so the page it holds selects which rows
                // come back.
                CalendarLabelManager.getInstance().loadPagedLabels(callRecordPaging, labels);
                e.onNext(labels);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CalendarLabelBean>>() {
                    @Override
                    public void accept(List<CalendarLabelBean> data) throws Exception {
                        // Mode 1 replaces the shown records; any other mode, such as 2 from
                        // pull-up, appends.
                        if (mode == 1) {
                            callRecordPaging.mList.clear();
                        }
                        callRecordPaging.mList.addAll(data);
                        callRecordAdapter.setData4(callRecordPaging.mList);
                        call_record_listView.stopRefresh();
                        // More is offered only when this page came back full; for example, 20 of
                        // 20 rows keeps paging on, while 7 rows ends it.
                        boolean isFull = data == null || callRecordPaging.pageSize != data.size() ? false : true;
                        call_record_listView.setHasMore(isFull);
                    }
                });

    }

    // 换肤
    @Override
    public void initSkin() {
        // Applies the current skin color to the title and to the number field's background before
        // the base skin step.
        SkinUtilsMethod.getInstance().changeTitleColor(findView(R.id.title));
        EditText tex = (EditText) findView(R.id.dial_edit);
        tex.setBackgroundColor(SkinUtilsMethod.getInstance().getNowColor());
        super.initSkin();
    }

    @Override
    public void onChanged(String url) {
        // Only changes reported for the calendar table's URI reload call records, and those go
        // through the five-second throttle.
        if ("content://com.lorveno.project.db/CALENDAR/".equals(url)) {
            refreshCallRecords();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dial_del:
                deleteLastDigit();
                break;
            case R.id.dial_edit_icon:
                edit.setText("");
                break;
            case R.id.dial_tel:
                vibrateKey();
                // Blank or spaces-only input shows an error and clears the field instead of
                // calling.
                if (edit.getText().toString().trim().equals("")){
                    Toast.makeText(getContext(), getString(R.string.phone_null_error), Toast.LENGTH_SHORT).show();
                    edit.setText("");
                }else {
                    PaymentTelBean bean = new PaymentTelBean();
                    // The name comes from the current search results; a number that is not among
                    // them is sent with an empty name.
                    bean.setCalleesName(findNameByPhone(edit.getText().toString().trim()));

                    bean.setCallees(edit.getText().toString().trim());
                    PaymentDialHelper.callPayment(getContext(), bean);
                    // Clearing the text switches the screen back to the call records through the
                    // text watcher.
                    edit.setText("");
                }
                break;
            case R.id.fragment_title_center:
                dial_edit_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.dial_add:
                UserInfoBean userInfoBean = new UserInfoBean();
                // Prefills a new contact with the typed number before opening the add-contact
                // popup at the bottom over the dial pad.
                userInfoBean.getVcard().addUserPhone(2, edit.getText().toString());
                addDialog = new AddContactPopupWindow(getContext(), userInfoBean,true);
                // Hides the popup's add button when isCanSetCrm is false.
                if (!AppSettings.getInstance(getContext().getApplicationContext()).isCanSetCrm()){
                    addDialog.setAddButtonVisible(false);
                }
                Animation dialAnimation = new AlphaAnimation(0.0f, 1.0f);
                dialAnimation.setDuration(500);
                addDialog.setDismissListener(new DialDismissListener());
                addDialog.showAtLocation(dialpad, Gravity.BOTTOM, 0, 0);
                break;

        }
        // Runs after every branch, so the number field keeps focus.
        edit.requestFocus();
    }

    class DialDismissListener implements AddContactPopupWindow.DismissListener{

        @Override
        public void onDismissed() {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden for this window; onStart hides it again for the number
        // field.
        getmActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Registered for the fragment's whole life rather than just its view, and removed in
        // onDestroy; notifications arrive in onChanged.
        CalendarLabelManager.registerObserver(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        CalendarLabelManager.unregisterObserver(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // initData makes a new pool with the next view.
        soundPool.release();
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on call uses PaymentDialHelper.dial with the caller's account and login
        // name, where a short press uses callPayment. Either way the field is cleared and the
        // event is consumed.
        if (v.getId() == R.id.dial_tel) {
            if (edit.getText().toString().trim().equals("")){
                Toast.makeText(getContext(), getString(R.string.phone_null_error), Toast.LENGTH_SHORT).show();
            }else {
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCalleesName(findNameByPhone(edit.getText().toString().trim()));
                bean.setCaller(AppSettings.getInstance(getContext().getApplicationContext()).getAccount());
                bean.setCallerName(AppSettings.getInstance(getContext().getApplicationContext()).getLoginName());
                bean.setCallees(edit.getText().toString().trim());
                PaymentDialHelper.dial(getContext(), bean);
            }
                edit.setText("");
            return true;
        }
        return super.onLongClick(v);
    }

    @Override public void onStart() {
        super.onStart();
        // Hides the keyboard each time the fragment starts, since the number field takes focus.
        KeyboardUtils.hideSoftInput(getActivity(), edit);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
    }

    private class CallRecordClickListener implements OnItemClickListener {
        @Override
        public void onItemClick2(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // position indexes callRecordPaging.mList, the list the record adapter was last given.
            CalendarLabelBean label = callRecordPaging.mList.get(position);
            // A userType of 4 is checked as 1 when deciding whether the number is hidden; hidden
            // numbers are not called.
            int userType = label.userType == 4 ? 1 : label.userType;
            if (!AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(userType)){
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCaller(AppSettings.getInstance(getContext().getApplicationContext()).getAccount());
                bean.setCallerName(AppSettings.getInstance(getContext().getApplicationContext()).getLoginName());
                bean.setCallees(label.targetTel);
                String[] nameExtras = DBContentUtils.getCalendarTitle(label.getTitle());
                // The callee name is the second part of the parsed title only when the title
                // splits into exactly two parts; otherwise it is empty.
                bean.setCalleesName(nameExtras.length == 2 ? nameExtras[1] : "");
                PaymentDialHelper.callPayment(getContext(),bean);
            }

        }
    }

    private class CallRecordLongClickListener implements OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int position) {
            // Same lookup as a short click, but this dials through PaymentDialHelper.dial and
            // always consumes the long press.
            CalendarLabelBean label = callRecordPaging.mList.get(position);
            int userType = label.userType == 4 ? 1 : label.userType;
            if (!AppSettings.getInstance(getContext().getApplicationContext()).isHiddenNumber(userType)){
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCaller(AppSettings.getInstance(getContext().getApplicationContext()).getAccount());
                bean.setCallerName(AppSettings.getInstance(getContext().getApplicationContext()).getLoginName());
                bean.setCallees(label.targetTel);
                String[] nameExtras = DBContentUtils.getCalendarTitle(label.getTitle());
                bean.setCalleesName(nameExtras.length == 2 ? nameExtras[1] : "");
                PaymentDialHelper.dial(getContext(),bean);
            }
            return true;
        }
    }
}
