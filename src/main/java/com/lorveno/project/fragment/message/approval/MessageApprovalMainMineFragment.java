/*
 * Lists, page by page, the approval records DBOther returns for first argument 2 and the post ID
 * in GlobalPreference, with a bottom-sheet filter above the list. A tapped row opens
 * MessageApprovalDetailsFragment with that record. Refresh, load-more and a filter choice all go
 * through updateRegistration, which requests the page current at call time with the current
 * filterIndex and merges the reply into records by that page. Choosing a filter resets page to 0,
 * so the list restarts from the first page of the new filter.
 */
package com.lorveno.project.fragment.message.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.MessageApprovalMainAdapter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageApprovalMainMineFragment extends BaseFragment {

    @BindView(R.id.xlistview_all)
    XListView xListView;

    @BindView(R.id.approval_main_mine_filter)
    TextView mineFilter;

    /**
     * Rows gathered since the last page-0 reply; that reply replaces the list, even with null.
     */
    private List<SystemReceiver> records;
    private MessageApprovalMainAdapter adapter;
    private int page = 0;
    private int pageSize = 10;
    /**
     * Position of the chosen filter item, passed as the last query argument; it stays 0 until a
     * choice is made.
     */
    private int filterIndex = 0;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // the list's header view shifts the positions by one
            bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position - 1));

            startFragmentWithArguments(new MessageApprovalDetailsFragment(), bundle);
        }
    };

    @Override
    protected void initAll() {
        initView();
        initData();
        // Started after initData so the adapter exists when the reply reaches onNext.
        updateRegistration();
    }

    @Override
    protected View createContentView() {
        // This layout holds both the list and the filter label, and ButterKnife.bind fills both
        // fields.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message_approval_main_mine, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void initData() {
        adapter = new MessageApprovalMainAdapter(getContext(),false);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(itemClickListener);

        // Rows loaded earlier on this instance appear before the new load replies.
        if (this.records != null)
            adapter.setListAndNotifyDataSetChanged(this.records);
    }

    protected void initView() {
        xListView.setEmptyView(getContext(), R.mipmap.empty, R.string.approval_no_record);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                MessageApprovalMainMineFragment.this.page = 0;
                updateRegistration();
                xListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Advanced before loading, because updateRegistration reads page when called.
                MessageApprovalMainMineFragment.this.page += 1;
                updateRegistration();
                // stopLoadMore is called without waiting for the reply, which onNext handles
                // later.
                xListView.stopLoadMore();
            }
        });
    }

    /**
     * Only changes page; the list reloads on the next updateRegistration, and pending replies for
     * higher pages are then dropped.
     */
    public void setPage(int page){
        this.page = page;
    }

    public void updateRegistration(){
        final int requestedPage = page;
        new CreateObservable<List<SystemReceiver>>(new ObserveCallback<List<SystemReceiver>>() {
            @Override
            public List<SystemReceiver> callNext() {
                // page is read when updateRegistration is called and filterIndex when the load
                // runs, so values set just before updateRegistration apply.
                return DBOther.getInstance().getAppRovalInfoPaging(2, GlobalPreference.getInstance(getContext()).getPostID(),requestedPage,pageSize,filterIndex);
            }

            @Override
            public void onNext(List<SystemReceiver> data) {
                // A reply for a page beyond the current one was overtaken by a refresh.
                if (requestedPage > MessageApprovalMainMineFragment.this.page){
                    return;
                }
                // Example with pageSize 10: page 0 gives 10 rows and page 1 gives 3, so records
                // holds 13 and the footer is finished. A refresh then replaces all 13 with the new
                // page 0.
                if (requestedPage == 0){
                    MessageApprovalMainMineFragment.this.records = data;
                }
                else if (data != null) {
                    // Creates the list when no non-null page-0 reply has set it.
                    if (MessageApprovalMainMineFragment.this.records == null)
                        MessageApprovalMainMineFragment.this.records = new ArrayList<>();
                    MessageApprovalMainMineFragment.this.records.addAll(data);
                }

                if (data == null || data.size() < pageSize){
                    if (xListView != null)
                        xListView.finishFooter();
                }

                if (adapter != null){
                    adapter.setListAndNotifyDataSetChanged(MessageApprovalMainMineFragment.this.records);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick({R.id.approval_main_mine_filter})
    void onClickFilter(View view){
        // Only the filter label is handled, so other ids fall through without effect.
        switch (view.getId()){
            case R.id.approval_main_mine_filter:{
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem(getString(R.string.all));
                builder.addItem("审核中");
                builder.addItem("已通过");
                builder.addItem("已驳回");
                builder.addItem("已撤销");
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        mineFilter.setText(tag);
                        // position follows the order of the addItem calls, so the first item
                        // restores filterIndex 0, the starting value.
                        filterIndex = position;
                        // Resetting page makes the reload replace records, and any reply still
                        // pending for a deeper page under the old filter is ignored.
                        page = 0;
                        updateRegistration();
                    }
                }).build().show();
            }break;
        }
    }
}
