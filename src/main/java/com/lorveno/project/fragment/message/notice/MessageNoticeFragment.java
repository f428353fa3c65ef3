/*
 * Shows a paged list of stored SystemReceiver notices of one kind, chosen by the "code" argument
 * (3 when absent), and opens a detail or related screen when a row is tapped. initData sets up the
 * list and adapter, picks the title and the per-type side effects, then calls loadData for page 0.
 * Pull-to-refresh and load-more only move pageIndex and call loadData again. loadData reads that
 * page from DBOther off the main thread and hands it to the adapter on the main thread. The
 * fragment registers as a DBOther observer in initView and unregisters in onDestroy.
 */
package com.lorveno.project.fragment.message.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.MessageNoticeAdapter;
import com.lorveno.project.fragment.attendance.AttendanceFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackDetailsFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.observable.OnDataChange;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageNoticeFragment extends BasicFragment implements XListView.IXListViewListener, OnDataChange {

    @BindView(R.id.check_ranking_list)
    XListView mListView;
    private MessageNoticeAdapter adapter;
    /**
     * Selects which notices are queried and which title and actions apply; type 0 gets no title
     * and loads nothing, since loadData emits only for non-zero types.
     */
    private int noticeType = 3;

    /**
     * Rows per page, and also the threshold that decides whether load-more stays enabled.
     */
    private int pageSize = 5;
    /**
     * Zero-based page most recently requested; onRefresh resets it and onLoadMore advances it.
     */
    private int pageIndex = 0;

    private void loadData() {
        // Captured so the callback knows which page its rows belong to, even if pageIndex changes
        // while the query runs.
        final int page = pageIndex;
        Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {

            @Override
            public void subscribe(FlowableEmitter<List<SystemReceiver>> emitter) throws Exception {
                // For type 0 nothing is emitted, so the consumer never runs and the list stays as
                // initData left it.
                if (noticeType != 0) {
                    // Runs on the io scheduler because of subscribeOn below; the consumer gets the
                    // result on the main thread.
                    List<SystemReceiver> datas = DBOther.getInstance().getSystemReceiverPage(noticeType, page, pageSize);
                    emitter.onNext(datas);
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemReceiver>>() {

                    @Override
                    public void accept(List<SystemReceiver> t) throws Exception {
                        // A reply for a page beyond the current one was overtaken by a refresh.
                        if (page > pageIndex) {
                            return;
                        }
                        // An empty or null reply leaves the rows already shown untouched.
                        if (t != null && t.size() > 0) {
                            if (page == 0) {
                                adapter.setListAndNotifyDataSetChanged(t);
                            } else {
                                adapter.setListAndNotifyDataSetChangedAll(t);
                            }
                        }
                        // Load-more stays on only when a full page came back: with pageSize 5, a
                        // reply of 5 rows keeps it on, while 3 rows or none turns it off.
                        mListView.setPullLoadEnable(t != null && t.size() >= pageSize);
                    }
                });
    }

    @Override
    protected void initData() {
        mListView.setEmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        adapter = new MessageNoticeAdapter(getContext());
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setAdapter(adapter);
        // A missing argument bundle and a missing "code" key both leave the type at 3.
        if (getArguments() != null) {
            noticeType = getArguments().getInt("code", 3);
        }

        switch (noticeType) {
            case 0:
                break;
            case 1:
                setBackButtonAndTitle("考勤");
                break;
            case 2:
                setBackButtonAndTitle("反馈");
                break;
            case 3:
                UtilTool.recordOperation(OperationMethod.SCREEN);
                setBackButtonAndTitle("公告");
                // The release button is added only when the preference allows it, and the click
                // handler checks both the type and the preference again at click time.
                if (GlobalPreference.getInstance(getContext()).getCanSetNotice()) {
                    setRightTextButtonById(R.string.notice_release, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (noticeType == 3 && GlobalPreference.getInstance(getContext()).getCanSetNotice()) {
                                startFragment(new MessageNoticeAddFragment());
                            }
                        }
                    });
                }
                break;
            case 10:
                setBackButtonAndTitle("系统公告");
                break;
        }

        // Types other than 0 and 3 call setSystemReceiverSize with null for that type, while type
        // 3 asks SocketUtils for an update by a fixed code; either happens before the first load.
        if (noticeType != 0 && noticeType != 3) {
            DBOther.getInstance().setSystemReceiverSize(noticeType, null);
        } else if (noticeType == 3) {
            SocketUtils.getInstance().updateSpecifiedData(1342177295);
        }
        loadData();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of the adapter, so list position 1 reads adapter
                // item 0.
                SystemReceiver bean = (SystemReceiver) adapter.getItem(position - 1);
                int modular = bean.getModular();
                // Routing goes by the row's modular value, not by noticeType, so one list can send
                // rows to different screens.
                switch (modular) {
                    case 1:
                        // Modular 1 needs a connection; only types 10001 and 10002 open
                        // attendance, and other types do nothing.
                        if (UtilTool.isConnectInternet(getContext())) {
                            switch (bean.getType()) {
                                case 10001:
                                case 10002:
                                    startFragment(new AttendanceFragment());
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            showMsg(R.string.network_error);
                        }
                        break;
                    case 2:
                        // Feedback rows pass the whole bean under the key "SystemReceiver";
                        // modular 10 and 3 pass it the same way to MessageNoticeDetailsFragment.
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("SystemReceiver", bean);
                        startFragmentWithArguments(new SettingFeedBackDetailsFragment(), bundle3);
                        break;
                    case 10:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SystemReceiver", bean);
                        startFragmentWithArguments(new MessageNoticeDetailsFragment(), bundle);
                        break;
                    case 3:
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("SystemReceiver", bean);
                        startFragmentWithArguments(new MessageNoticeDetailsFragment(), bundle2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Pairs with the unregister call in onDestroy, so the observer lives as long as the
        // fragment.
        DBOther.registerObserver(this);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageNoticeFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    public void onChanged(String tableName) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DBOther.unregisterObserver(this);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced first so that loadData captures the new page number.
        pageIndex += 1;
        loadData();
        // The load-more indicator is stopped at once; the rows arrive later, when the query's
        // result reaches the consumer.
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 also makes the consumer drop any later page still in flight, through its
        // page > pageIndex check.
        pageIndex = 0;
        loadData();
        mListView.stopRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
