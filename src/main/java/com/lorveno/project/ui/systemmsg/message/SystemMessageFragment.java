/*
 * Shows one category of received system messages, chosen by the "code" argument (default 3), read
 * five per page from the local database on an IO thread. The category sets the title. Category 3
 * also records a screen operation, offers a notice-release button when settings allow it, and
 * sends a code through the socket service. Other nonzero categories clear their display flags
 * instead. Refresh resets to page 0, load-more moves to the next page, and each result either
 * replaces the rows (page 0) or is appended. Loads still pending are disposed when the view is
 * destroyed.
 */
package com.lorveno.project.ui.systemmsg.message;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.systemmsg.SystemReceiverAdapter;
import com.lorveno.project.ui.systemmsg.add.SystemNoticeAddActivity;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageFragment extends BaseFragment implements ChangeObserver, XListView.XListViewListener {
    XListView listView;
    private SystemReceiverAdapter adapter;
    /**
     * Also the fallback when there are no arguments; category 0 loads nothing.
     */
    private int messageType = 3;
    /**
     * Load-more stays enabled only when a page returns at least this many rows.
     */
    private int pageSize = 5;
    /**
     * The async callback reads this field when it runs, not the value it had when the load was
     * requested.
     */
    private int pageIndex = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();

    }

    private void loadData() {
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {
            @Override
            public void subscribe( FlowableEmitter<List<SystemReceiver>> e) throws Exception {
                // For category 0 nothing is emitted, so the rows and load-more state stay
                // unchanged.
                if (messageType == 0) {
                    return;
                }
                List<SystemReceiver> cacheDatas = OtherDbManager.getInstance().getReceiverPageByModular(messageType, pageIndex, pageSize);
                e.onNext(cacheDatas);
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemReceiver>>() {
                    @Override
                    public void accept(List<SystemReceiver> list) throws Exception {
                        // A null or empty page leaves the existing rows in place, so a refresh
                        // that finds nothing keeps the old data.
                        if (list != null && list.size() > 0) {
                            if (pageIndex == 0) {
                                adapter.setData3(list);
                            } else {
                                adapter.addData(list);
                            }
                        }
                        // With pageSize 5, a page of 5 rows keeps load-more on, while a page of 3
                        // or an empty page turns it off.
                        listView.setPullLoadEnable(list != null && list.size() >= pageSize);
                    }
                }));
    }

    @Override
    protected void initData() {
        OtherDbManager.registerObserver(this);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.title_systemmessage);
        listView = (XListView) findView(R.id.check_ranking_list);
        listView.setEmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        adapter = new SystemReceiverAdapter(getmActivity());
        listView.setPullRefreshEnable(true);
        // Enabled before the first load; loadData corrects it once a page arrives.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        // Read before the switch below, because the title, the release button and the clearing
        // step all depend on the category.
        if (getArguments() != null) {
            messageType = getArguments().getInt("code", 3);
        }
        switch (messageType) {
            case 1:
                setTopTitle("考勤");
                break;
            case 10:
                setTopTitle("系统公告");

                break;
            case 2:
                setTopTitle("反馈");

                break;
            case 3:
                KeyboardUtils.recordOperation(OperationMethod.SCREEN);
                setTopTitle("公告");
                if (AppSettings.getInstance(getContext().getApplicationContext()).isCanSetNotice()) {
                    setMainTitleRightTextAndClick(R.string.notice_release, new CustomToolbar.OnRightClickListener() {
                        @Override
                        public void onRightClick() {
                            // The category and the permission are checked again on each tap, not
                            // only when the button is added.
                            if (messageType == 3 && AppSettings.getInstance(getContext().getApplicationContext()).isCanSetNotice()) {
                                loadActivity(SystemNoticeAddActivity.class);
                            }
                        }
                    });
                }
                break;
        }
        // Nonzero categories other than 3 clear their display flags, category 3 sends a code
        // through the socket instead, and category 0 does neither.
        if (messageType != 0 && messageType != 3) {
            OtherDbManager.getInstance().clearDisplay(messageType, null);
        } else if (messageType == 3) {
            SocketServiceManager.getInstance().sendCode(1342177295);
        }
        loadData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    /**
     * Registered as an observer in initData, but change notifications take no action here.
     */
    @Override
    public void onChanged(String tag) {

    }

    @Override
    public void onDestroyView() {
        // Disposing before the base teardown means no queued page reaches listView or the adapter
        // once the view is gone.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData.
        OtherDbManager.unregisterObserver(this);
    }

    @Override
    public void onLoadMore() {
        // The load is asynchronous, so the indicator stops right away rather than when the page
        // arrives.
        pageIndex++;
        loadData();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting the page before loading makes the callback replace the rows instead of
        // appending them.
        pageIndex = 0;
        loadData();
        listView.stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
