/*
 * Shows the work-report records this user sent, read from the local database and paged ten at a
 * time in a pull-to-refresh list. It works like ReceivedFragment: the refresh and load-more
 * listeners set page and call loadData, which queries off the main thread and then replaces or
 * extends sentList before refreshing the adapter. The adapter is built with typeAsName set, so
 * each row puts the report title or type where a sender name would go. Tapping a row opens the
 * detail screen for that record.
 */
package com.lorveno.project.ui.workreport;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workreport.detail.WorkReportDetailsActivity;
import com.lorveno.project.widgets.xlistview.XListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

public class SentFragment extends BaseFragment {
    private XListView listView;
    private WorkReportMainAdapter adapter;//我发送的
    /**
     * Zero-based; the parent sets it to 0 before reloading so that the reply replaces the list.
     */
    private int page = 0;
    private int pageSize = 10;
    /**
     * Rows from page 0 onward, kept in the list object that page 0 returned.
     */
    private List<SystemReceiver> sentList;//发送消息全部数据

    @Override
    protected void initView() {
        listView = (XListView) findView(R.id.xlistview_all);
        listView.setEmptyView(getContext(),R.mipmap.empty, R.string.workreport_no_record);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }

    @Override
    protected void initData() {
        setTitleVisible(false);//隐藏标题
        // true makes each row show the report title or type in the name slot and hide the separate
        // type label.
        adapter = new WorkReportMainAdapter(getmActivity(), true);
        listView.setAdapter(adapter);
        listView.setXListViewListener(new XListView.XListViewListener() {

            @Override
            public void onRefresh()
            {
                page = 0;
                loadData();
                // Runs straight after the query is scheduled, not after its rows are shown.
                listView.stopRefresh();
            }

            @Override
            public void onLoadMore()
            {
                page++;
                loadData();
                listView.stopLoadMore();
            }
        });
        listView.setOnItemClickListener(itemClickListener);

        // Rows can arrive before initData, when the parent loads right after creating the
        // fragment; they are kept in sentList and handed over here.
        if(sentList != null && sentList.size() > 0){
            adapter.setData3(sentList);
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // position - 1 turns the list position into the adapter index; the item must be
            // Serializable to go into the Bundle.
            bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position - 1));
            loadActivity(WorkReportDetailsActivity.class, bundle);
        }
    };

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xlistview;
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Fixed at call time; a refresh that arrives during the query changes page but not this
        // request.
        final int requestedPage = page;
        Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemReceiver>> emitter) throws Exception {
                // Argument 1 selects this list, and ReceivedFragment passes 2. page is read when
                // loadData is called.
                emitter.onNext(OtherDbManager.getInstance().getPagedReceivers(1, requestedPage, pageSize));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SystemReceiver>>() {
                    @Override
                    public void accept(List<SystemReceiver> data) throws Exception {
                        // A reply for a page beyond the current one was overtaken by a refresh.
                        if(requestedPage > page){
                            // A reply for a page above the current one came back after a refresh
                            // reset page to 0. Appending it would mix old rows into the new list.
                            return;
                        }
                        // Page 0, or no list yet, takes the reply as the whole list.
                        if(requestedPage == 0 || sentList == null){
                            sentList = data;
                        }else{
                            sentList.addAll(data);
                        }
                        // Fewer rows than pageSize, such as 3 out of 10, means there is no further
                        // page.
                        if((data == null || data.size() < pageSize) && listView != null){
                            listView.setNoMoreData();
                        }
                        // Before initData the adapter does not exist yet; sentList keeps the rows
                        // until then.
                        if(adapter != null) adapter.setData3(sentList);
                    }
                });
    }
}
