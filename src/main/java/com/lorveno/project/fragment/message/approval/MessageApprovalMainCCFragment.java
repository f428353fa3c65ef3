/*
 * Shows, as a paged list, the approval records DBOther returns for first argument 3 and the post
 * ID in GlobalPreference, and passes a tapped record to MessageApprovalDetailsFragment.
 * createContentView inflates and binds xListView, then initAll wires the pull listeners, sets up
 * the adapter and issues the first load. Loads go through the private updateRegistration, reached
 * only from initAll and the pull listeners; setPage only changes which page the next load
 * requests. Each reply is merged into records according to the page it was requested for, and the
 * whole list then goes to the adapter.
 */
package com.lorveno.project.fragment.message.approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.MessageApprovalMainAdapter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.widgets.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageApprovalMainCCFragment extends BaseFragment {

    @BindView(R.id.xlistview_all)
    XListView xListView;

    /**
     * Accumulated rows: a page-0 reply replaces it and higher pages add to it.
     */
    private List<SystemReceiver> records;
    private MessageApprovalMainAdapter adapter;
    private int page = 0;
    /**
     * Rows per page; a reply with fewer rows than this ends the list.
     */
    private int pageSize = 10;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // the list's header view shifts the positions by one
            bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position - 1));

            startFragmentWithArguments(new MessageApprovalDetailsFragment(), bundle);
        }
    };

    /**
     * Reads the current page once, so later changes to page cannot alter this request, only
     * whether its reply is used.
     */
    private void updateRegistration(){
        final int requestedPage = page;
        new CreateObservable<List<SystemReceiver>>(new ObserveCallback<List<SystemReceiver>>() {
            @Override
            public List<SystemReceiver> callNext() {
                // page is read when the load is scheduled, not when it runs.
                return DBOther.getInstance().getAppRovalInfoPaging(3, GlobalPreference.getInstance(getContext()).getPostID(),requestedPage,pageSize,0);
            }

            @Override
            public void onNext(List<SystemReceiver> data) {
                // A reply for a page beyond the current one was overtaken by a refresh.
                if (requestedPage > MessageApprovalMainCCFragment.this.page){
                    return;
                }
                // Example with pageSize 10: page 0 returns 10 rows and sets records. Load-more
                // then asks for page 1, which returns 4 rows, so records grows to 14 and the
                // footer is finished.
                if (requestedPage == 0){
                    MessageApprovalMainCCFragment.this.records = data;
                }
                else if (data != null) {
                    // Needed when no page-0 reply has set records, or that reply set it to null.
                    if (MessageApprovalMainCCFragment.this.records == null)
                        MessageApprovalMainCCFragment.this.records = new ArrayList<>();
                    MessageApprovalMainCCFragment.this.records.addAll(data);
                }

                if (data == null || data.size() < pageSize){
                    if (xListView != null)
                        xListView.finishFooter();
                }

                // adapter is null only before initData runs.
                if (adapter != null){
                    adapter.setListAndNotifyDataSetChanged(MessageApprovalMainCCFragment.this.records);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initAll() {
        initView();
        initData();
        updateRegistration();
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.xlistview, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void initData() {
        adapter = new MessageApprovalMainAdapter(getContext(),false);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(itemClickListener);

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
                MessageApprovalMainCCFragment.this.page = 0;
                updateRegistration();
                // stopRefresh and stopLoadMore run as soon as the load is started, not when its
                // reply arrives.
                xListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // Incremented first, because the load reads page when it is scheduled.
                MessageApprovalMainCCFragment.this.page += 1;
                updateRegistration();
                xListView.stopLoadMore();
            }
        });
    }

    /**
     * Setting page below a pending request's page makes that request's reply be dropped.
     */
    public void setPage(int page){
        this.page = page;
    }
}
