package com.lorveno.project.fragment.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.adapter.CalendarPlanAdapter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

/**
 * @description 提醒：近 7 天到期提醒的计划，分页加载，点选打开计划详情
 */
public class CalendarPlanFragment extends BasicFragment {

    @BindView(R.id.mListView)
    XListView mListView;

    private CalendarPlanAdapter adapter;
    private List<CalendarLabelBean> plans;
    private int page = 0;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_plan;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(CalendarPlanFragment.class));
        mListView.setEmptyView(getContext(), R.mipmap.empty, R.string.no_record);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
                mListView.stopRefresh();
            }

            @Override
            public void onLoadMore() {
                if (plans == null) {
                    mListView.stopLoadMore();
                    return;
                }
                page += 1;
                loadData();
                mListView.stopLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new CalendarPlanAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list's header view shifts the positions by one
                Bundle bundle = new Bundle();
                bundle.putString("SysId", adapter.getItem(position - 1).getSysID());
                startFragmentWithArguments(new CalendarPlanDetailsFragment(), bundle);
            }
        });
        page = 0;
        loadData();
    }

    private void loadData() {
        final int requestPage = page;
        new CreateObservable<List<CalendarLabelBean>>(new ObserveCallback<List<CalendarLabelBean>>() {
            @Override
            public List<CalendarLabelBean> callNext() {
                return DBOther.getInstance().getPlanList(requestPage, pageSize);
            }

            @Override
            public void onNext(List<CalendarLabelBean> data) {
                if (requestPage == 0) {
                    plans = data;
                } else {
                    plans.addAll(data);
                }
                if (data.size() < pageSize && mListView != null) {
                    mListView.finishFooter();
                }
                adapter.setListAndNotifyDataSetChanged(plans);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void initListeners() {
    }
}
