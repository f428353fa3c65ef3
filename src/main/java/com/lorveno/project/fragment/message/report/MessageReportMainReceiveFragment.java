package com.lorveno.project.fragment.message.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.fragment.adapter.MessageReportMainAdapter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.widgets.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我收到的汇报：本地库中别人发给我的工作汇报，分页加载
 */
public class MessageReportMainReceiveFragment extends BaseFragment {

    @BindView(R.id.xlistview)
    XListView xListView;

    private List<SystemReceiver> records;
    private MessageReportMainAdapter adapter;
    private int page = 0;
    private int pageSize = 10;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // the list's header view shifts the positions by one
            bundle.putSerializable("SystemReceiver", (Serializable) adapter.getItem(position - 1));
            startFragmentWithArguments(new MessageReportDetailsFragment(), bundle);
        }
    };

    @Override
    protected void initAll() {
        initView();
        initData();
        updateRegistration();
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_message_report_main_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void initData() {
        adapter = createAdapter();
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(itemClickListener);
        if (records != null)
            adapter.setListAndNotifyDataSetChanged(records);
    }

    /** 汇报类别：2 收到的，1 发送的 */
    protected int reportType() {
        return 2;
    }

    protected MessageReportMainAdapter createAdapter() {
        return new MessageReportMainAdapter(getContext());
    }

    protected void initView() {
        xListView.setEmptyView(getContext(), R.mipmap.empty, R.string.workreport_no_record);
        xListView.setPullRefreshEnable(true);
        xListView.setPullLoadEnable(true);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 0;
                updateRegistration();
                xListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                updateRegistration();
                xListView.stopLoadMore();
            }
        });
    }

    public void updateRegistration() {
        final int requestedPage = page;
        new CreateObservable<List<SystemReceiver>>(new ObserveCallback<List<SystemReceiver>>() {
            @Override
            public List<SystemReceiver> callNext() {
                return DBOther.getInstance().getWorkReportPaging(reportType(), requestedPage, pageSize);
            }

            @Override
            public void onNext(List<SystemReceiver> data) {
                // A reply for a page beyond the current one was overtaken by a refresh.
                if (requestedPage > page) {
                    return;
                }
                if (requestedPage == 0) {
                    records = data;
                } else {
                    if (records == null)
                        records = new ArrayList<>();
                    records.addAll(data);
                }
                if (data.size() < pageSize && xListView != null) {
                    xListView.finishFooter();
                }
                if (adapter != null) {
                    adapter.setListAndNotifyDataSetChanged(records);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
