/*
 * Shows one category of work sheets as a pull-to-refresh list with optional load-more paging. The
 * category type and the title come from the fragment arguments. onResume and pull-to-refresh ask
 * the presenter for page 1, and load-more asks for the stored next page. The presenter answers
 * through showWorkSheets, which strips a trailing paging entry, updates the next page, and then
 * either replaces or appends the adapter data. Tapping a row opens the details screen with that
 * row's item.
 */
package com.lorveno.project.ui.workSheet.list;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workSheet.add.WorkSheetAddActivity;
import com.lorveno.project.ui.workSheet.details.WorkSheetDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.io.Serializable;
import java.util.List;

public class WorkSheetListFragment extends BaseFragment implements WorkSheetListContract.View2, XListView.XListViewListener {

    @BindView(R.id.worksheet_list)
    XListView worksheetList;
    /**
     * Set through setPresenter by the WorkSheetListPresenter constructor. onResume, onRefresh and
     * onLoadMore use it without a null check, so it must be bound before the fragment resumes.
     */
    WorkSheetListContract.Presenter presenter;
    /**
     * Next page for load-more; it starts at 1 and only changes when a response ends with a paging
     * entry.
     */
    private int pageIndex = 1;
    private WorkSheetListAdapter adapter;
    private String type;

    @Override
    protected void initView() {
        // 所有，我创建的，由我负责的，由我协助的，由我关注的，待确认的，超时的，未受理的，异常的
        if (getArguments() != null) {
            type = getArguments().getString("type");
            setTopTitle(getArguments().getString("title"));
        }
        // 右侧按钮打开新建工单页面
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(WorkSheetAddActivity.class);
            }
        });

        adapter = new WorkSheetListAdapter(getActivity());
        worksheetList.setAdapter(adapter);
        // Load-more stays off until a response's paging entry reports that more pages exist.
        worksheetList.setPullLoadEnable(false);
        worksheetList.setXListViewListener(this);
        worksheetList.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // The list position is reduced by one before indexing the adapter, so tapping list
            // position 3 opens adapter item 2; the cast needs WorkSheetList to be Serializable.
            bundle.putSerializable("WorkSheetList", (Serializable) adapter.getItem(position - 1));
            loadActivity(WorkSheetDetailsActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_list;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        presenter.loadWorkSheets(pageIndex, type);
    }

    @Override
    public void showWorkSheets(int pageIndex, List<WorkSheetList> lists) {
        worksheetList.stopRefresh();
        worksheetList.stopLoadMore();
        // The last entry without a ctime carries the paging info
        if (lists != null && lists.size() > 0 && StringUtil.isEmpty(lists.get(lists.size() - 1).getCtime())) {
            WorkSheetList list = lists.get(lists.size() - 1);
            // Example: nowpage 2 with totalpage 5 enables load-more and makes the next request
            // page 3, while nowpage 5 of 5 disables it.
            worksheetList.setPullLoadEnable(list.getTotalpage() > list.getNowpage());
            this.pageIndex = list.getNowpage() + 1;
            lists.remove(list);
        }
        // The page index the request was made with decides here, not the field: page 1 replaces
        // all rows, and later pages append.
        if (pageIndex == 1) {
            adapter.setData3(lists);
        } else {
            adapter.getData().addAll(lists);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadWorkSheets(1, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadWorkSheets(1, type);
    }

    private class WorkSheetListAdapter extends LayoutAdapter<WorkSheetList> {

        public WorkSheetListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_worksheet_list_item;
        }

        @Override
        public void convert(ViewHolder holder, WorkSheetList item, int position) {
            holder.setText2(R.id.worksheet_list_item_title, item.getTitle());
            holder.setText2(R.id.worksheet_list_item_state, item.getStatusname());
            // The name line joins the user name and the add time, formatted by DateTimeUtils, with
            // a bar.
            holder.setText2(R.id.worksheet_list_item_name, item.getUserName() + " | " + DateTimeUtils.formatMinuteFromString(item.getAddtime()));
            holder.setText2(R.id.worksheet_list_item_officer, "受理人:" + item.getAcceptName());
        }
    }

    public void bindPresenter(WorkSheetListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((WorkSheetListContract.Presenter) presenter);
    }
}
