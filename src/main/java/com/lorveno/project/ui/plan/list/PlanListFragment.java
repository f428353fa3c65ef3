/*
 * Shows upcoming calendar labels in a pull-to-refresh, paged XListView. initData wires the adapter
 * and listener and loads page 0. onRefresh resets pageIndex to 0 and onLoadMore advances it. Each
 * loadData call reads one page of pageSize rows from OtherDbManager on the io scheduler and
 * applies it on the main thread. Page 0 replaces the adapter's rows and later pages are appended.
 * Pending loads are cleared when the view is destroyed.
 */
package com.lorveno.project.ui.plan.list;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PlanListFragment extends BaseFragment implements XListView.XListViewListener{
    @BindView(R.id.check_ranking_list)
    XListView mListView;

    /**
     * Rows per page; a page shorter than this turns load-more off.
     */
    private int pageSize = 20;
    private int pageIndex = 0;

    private PlanListAdapter adapter;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static PlanListFragment newInstance() {
        PlanListFragment fragment =
                new PlanListFragment();
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTopTitle("提醒");
        adapter = new PlanListAdapter(getmActivity());
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    public void onDestroyView() {
        // Unlike dispose, clear keeps the container usable, so a recreated view can load again.
        // Clearing also stops results from reaching a destroyed list view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
        // stopLoadMore runs as soon as the load starts; the rows arrive later on the main thread.
        mListView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loadData();
        mListView.stopRefresh();
    }

    private void loadData(){
        final int page = pageIndex;
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) {
                // The page is the pageIndex taken when loadData was called.
                e.onNext(OtherDbManager.getInstance().getUpcomingLabels(page, pageSize));
            }
        }, BackpressureStrategy.BUFFER).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<CalendarLabelBean>>() {
                    @Override
                    public void accept(List<CalendarLabelBean> labels) throws Exception {
                        showLabels(labels);
                    }

                    public void showLabels(List<CalendarLabelBean> labels) {
                        if(labels != null && labels.size() > 0) {
                            if(page == 0)
                                adapter.setData3(labels);
                            else
                                adapter.addData(labels);
                        }
                        // Load-more stays on only after a full page: 20 rows enable it, while 7 or
                        // none disable it. An empty or null page leaves the adapter's rows as they
                        // were.
                        mListView.setPullLoadEnable(labels != null && labels.size() >= pageSize);
                    }
                }));
    }
}
