/*
 * Shows, page by page, the approval records that DBOther.getAppRovalInfoPaging returns for first
 * argument 1 and the post ID from GlobalPreference, and passes a tapped record to
 * MessageApprovalDetailsFragment. createContentView inflates and binds the list, then initAll sets
 * up pull-to-refresh and load-more, creates the adapter and starts the first load. The list
 * callbacks and updateRegistration share page, records and adapter. Each load remembers the page
 * it asked for, so its reply replaces records, is appended to them, or is dropped once page has
 * gone lower.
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

public class MessageApprovalMainApplyFragment extends BaseFragment {

    @BindView(R.id.xlistview_all)
    XListView xListView;

    /**
     * Holds the rows of every page accepted since the last page-0 reply. It is null before the
     * first reply and after a null page-0 reply.
     */
    private List<SystemReceiver> records;
    private MessageApprovalMainAdapter adapter;
    /**
     * Zero-based index of the newest page asked for; only refresh, load-more and setPage change
     * it.
     */
    private int page = 0;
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

    @Override
    protected void initAll() {
        initView();
        // The adapter is created before the first load, so onNext has an adapter to fill when the
        // reply arrives.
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
        adapter = new MessageApprovalMainAdapter(getContext(),true);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(itemClickListener);

        // Rows this instance loaded earlier are shown at once, before the load started by initAll
        // replies.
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
                MessageApprovalMainApplyFragment.this.page = 0;
                updateRegistration();
                xListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before loading, because updateRegistration reads page when called.
                MessageApprovalMainApplyFragment.this.page += 1;
                updateRegistration();
                xListView.stopLoadMore();
            }
        });
    }

    public void setPage(int page){
        this.page = page;
    }

    /**
     * Example: after two load-mores page is 2 and a page-2 load is pending. A refresh then sets
     * page to 0, so the page-2 reply sees 2 > 0 and is ignored; only the page-0 reply reaches the
     * list.
     */
    public void updateRegistration(){
        final int requestedPage = page;
        new CreateObservable<List<SystemReceiver>>(new ObserveCallback<List<SystemReceiver>>() {
            @Override
            public List<SystemReceiver> callNext() {
                // page is read when updateRegistration is called; pageSize when callNext runs.
                return DBOther.getInstance().getAppRovalInfoPaging(1, GlobalPreference.getInstance(getContext()).getPostID(),requestedPage,pageSize,0);
            }

            @Override
            public void onNext(List<SystemReceiver> data) {
                // A reply for a page beyond the current one was overtaken by a refresh.
                if (requestedPage > MessageApprovalMainApplyFragment.this.page){
                    return;
                }
                // A page-0 reply replaces the list even when it is null. A later page is appended,
                // creating the list if needed, and a null later page changes nothing.
                if (requestedPage == 0){
                    MessageApprovalMainApplyFragment.this.records = data;
                }
                else if (data != null) {
                    if (MessageApprovalMainApplyFragment.this.records == null)
                        MessageApprovalMainApplyFragment.this.records = new ArrayList<>();
                    MessageApprovalMainApplyFragment.this.records.addAll(data);
                }

                // A reply with fewer rows than pageSize, say 7 of 10, or none at all, finishes the
                // footer. xListView is checked because unbinding sets it to null.
                if (data == null || data.size() < pageSize){
                    if (xListView != null)
                        xListView.finishFooter();
                }

                if (adapter != null){
                    adapter.setListAndNotifyDataSetChanged(MessageApprovalMainApplyFragment.this.records);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
