/*
 * Lists the current user's approval messages of category 2 from the local database in pages of
 * ten. Refresh reloads from page 0 and load-more adds the next page. Results come from an
 * IO-thread query and are applied to receivers and the adapter on the main thread. The parent
 * fragment shares control of pageIndex through setPageIndex and loadData. A tapped row opens
 * AppRovalDetailsActivity with that item.
 */
package com.lorveno.project.ui.approval;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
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

/**
 * 功能描述：我的审批
 */
public class MyApprovalFragment extends BaseFragment{

    private XListView listView;
    private ApprovalMainItemAdapter adapter;
    private List<SystemReceiver> receivers;
    /**
     * pageIndex is zero-based; pageSize is the number of rows each query returns.
     */
    private int pageIndex = 0,pageSize = 10;

    @Override
    protected void initView() {
        listView = (XListView) findView(R.id.xlistview_all);
        listView.initEmptyView(getContext(), R.mipmap.empty,R.string.approval_no_record);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
                // Increments first so that loadData reads the following page; the footer is
                // stopped right away rather than when the data lands.
                pageIndex ++;
                loadData();
                listView.stopLoadMore();
            }

            @Override
            public void onRefresh() {
                // Page 0 tells the result handler to replace the list rather than append.
                pageIndex = 0;
                loadData();
                listView.stopRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        setTitleVisible(false);
        adapter = new ApprovalMainItemAdapter(getmActivity(), false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Shows rows that were loaded before this view existed.
        if(receivers != null){
            adapter.setData3(receivers);
        }
    }

    /**
     * The parent resets this to 0 before reloading all three tabs.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xlistview;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // the list header takes position 0
            bundle.putSerializable("SystemReceiver",(Serializable) adapter.getItem(position - 1));
            loadActivity(AppRovalDetailsActivity.class,bundle);
        }
    };

    public void loadData(){
        // Taken at call time; a refresh that runs before the result arrives changes pageIndex, and
        // the handler below compares against it.
        final int queriedPage = pageIndex;
        Flowable.create(new FlowableOnSubscribe<List<SystemReceiver>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SystemReceiver>> emitter) throws Exception {
                // Category 2 selects this tab's rows; the other tabs use 1 and 3.
                emitter.onNext(OtherDbManager.getInstance().listWorkReceivers(2, getUserId(),queriedPage, pageSize));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SystemReceiver>>() {
            @Override
            public void accept(List<SystemReceiver> list) throws Exception {
                // A page asked for before a refresh sent the list back to page 0 is dropped.
                if(queriedPage > pageIndex){
                    return;
                }
                // Page 0 replaces the list and later pages extend it: a full page of 10 and then 7
                // more give 17 rows.
                if(queriedPage == 0){
                    receivers = list;
                }else{
                    receivers.addAll(list);
                }
                // A page shorter than pageSize, or null, marks the end of the list; listView may
                // not exist yet.
                if((list == null || list.size() < pageSize) && listView != null){
                    listView.setLoadFinished();
                }
                // Rows wait in receivers while the adapter is still null.
                if(adapter != null){
                    adapter.setData3(receivers);
                }
            }
        });
    }
}
