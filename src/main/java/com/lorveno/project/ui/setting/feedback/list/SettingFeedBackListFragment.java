/*
 * Shows the user's feedback entries as a paged pull-to-refresh list. initData subscribes the
 * presenter and loads the first page. Refresh asks for page 0 and load-more asks for the next
 * page. The presenter replies through showList, which replaces the rows for page 0, appends later
 * pages, and keeps load-more on only after a full page. Tapping a row opens the details screen for
 * that entry.
 */
package com.lorveno.project.ui.setting.feedback.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.setting.feedback.details.SettingFeedBackDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.xlistview.XListView;

import java.util.List;

public class SettingFeedBackListFragment extends BaseFragment implements SettingFeedBackListContract.FeedBackListView, XListView.XListViewListener {

    @BindView(R.id.check_ranking_list)
    XListView mXListView;

    private SettingFeedBackListAdapter adapter;

    /**
     * The presenter's constructor sets this through setPresenter; initData and onDestroy use it
     * without a null check, so a presenter must be attached before they run.
     */
    private SettingFeedBackListContract.ListPresenter presenter;

    /**
     * Zero-based page index. Refresh, or page 0 shown after a table change, resets it to 0 and
     * load-more increments it.
     */
    private int page = 0;

    @Override
    protected void initView() {
        setTopTitle(R.string.title_systemmessage);
        adapter = new SettingFeedBackListAdapter(getmActivity());
        mXListView.initEmptyView(getActivity(),R.mipmap.empty,R.string.no_record);
        mXListView.setPullRefreshEnable(true);
        mXListView.setPullLoadEnable(true);
        mXListView.setXListViewListener(this);
        mXListView.setAdapter(adapter);
        setTopTitle("我的反馈");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking;
    }

    @Override
    protected void initData() {
        // subscribe registers for table changes before the first page is read, so a change during
        // that read still triggers a reload of page 0.
        presenter.subscribe();
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadPage(page);
    }

    @Override
    public void onRefresh() {
        page = 0;
        presenter.loadPage(page);
    }

    @Override
    public void onDestroy() {
        presenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void showList(int page, List<SystemReceiver> list) {
        // Both indicators stop on every reply, including an empty or null one, so neither spinner
        // stays on.
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
        if (list != null && list.size() > 0) {
            if (page == 0) {
                // A page-0 reply can come from a table-change reload after the user has paged
                // further, so the index is reset to match the replaced rows.
                this.page = 0;
                adapter.setData3(list);
            } else {
                adapter.addData(list);
            }
        }
        // 10 is the page size the presenter reads. A reply of 10 rows keeps load-more on, while 9
        // rows, an empty list or null turns it off.
        mXListView.setPullLoadEnable(list != null && list.size() >= 10);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (SettingFeedBackListContract.ListPresenter) presenter;
    }


    private class SettingFeedBackListAdapter extends LayoutAdapter<SystemReceiver> {

        public SettingFeedBackListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_setting_feedback_list_item;
        }

        @Override
        public void convert(ViewHolder holder, SystemReceiver item, int position) {
            // Each row shows the service time, the title, and a marker when display is 1. Empty
            // content means the row reads as awaiting a reply, and any other content reads as
            // replied, each state with its own colour.
            holder.setText(R.id.setting_feedback_list_item_time, DateTimeUtils.formatSmartTime(item.getServiceTime()));
            holder.setText(R.id.setting_feedback_list_item_see, "查看全文");
            holder.setTextColorRes(R.id.setting_feedback_list_item_see, R.color.background_title);
            holder.setText(R.id.setting_feedback_list_item_title, item.title);
            holder.setVisible(R.id.setting_feedback_list_item_new, item.display == 1);
            holder.setText(R.id.setting_feedback_list_item_state, StringUtil.isEmpty(item.getContent()) ? "待回复" : "已回复");
            holder.setTextColorRes(R.id.setting_feedback_list_item_state, StringUtil.isEmpty(item.getContent()) ? R.color.color_wait : R.color.color_press);
            holder.setOnClickListener(R.id.setting_feedback_list_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The whole entry goes to the details screen as a Serializable under the key
                    // "SystemReceiver".
                    bundle.putSerializable("SystemReceiver", item);
                    loadActivity(SettingFeedBackDetailsActivity.class, bundle);
                }
            });
        }
    }

}
