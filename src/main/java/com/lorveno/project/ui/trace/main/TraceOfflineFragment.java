/*
 * Lists offline traces in a recycler view that shows an empty-state view when there are no rows.
 * initView sets up the list and its adapter and then asks the presenter for traces. showTraces
 * receives them, passes their count to the parent's offline tab and hands them to the adapter.
 * Tapping a row opens TracePersonalActivity for that entity. A presenter must be set through
 * setPresenter or bindPresenter before initView runs.
 */
package com.lorveno.project.ui.trace.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.trace.personal.TracePersonalActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.List;

public class TraceOfflineFragment extends BasicFragment implements TraceContract.TraceView {

    @BindView(R.id.trace_offline_list)
    EmptyRecyclerView mRecyclerView;

    private TraceOfflineAdapter adapter;
    /**
     * Set by TraceMainFragment. While it is null, showTraces leaves the tab count untouched.
     */
    private TraceMainFragment parentFragment;
    TraceContract.TracePresenter presenter;

    public void setParentFragment(TraceMainFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_trace_offline, container, false);
        // Keeps the binding in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration());
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.no_record));
        adapter = new TraceOfflineAdapter(getmActivity());
        mRecyclerView.setAdapter(adapter);
        // The adapter is attached before this call, so traces delivered to showTraces have a place
        // to go.
        presenter.loadTraces(getContext(), false);
    }

    @Override
    protected void initData() {
        // Uses the adapter created in initView, so initView must have run first.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View v, RecyclerView.ViewHolder holder, int position) {
                Bundle b = new Bundle();
                // The extras carry the row's entity name as PostID and its modify time in
                // milliseconds as Time.
                b.putString("PostID", adapter.getData().get(position).getEntityName());
                b.putLong("Time", DateTimeUtils.parseDateTimeToMillis(adapter.getData().get(position).getEntityInfo().getModifyTime()));
                loadActivity(TracePersonalActivity.class, b);
            }
        });
    }

    public void bindPresenter(TraceContract.TracePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTraces(List<TraceItem> traces) {
        // The parent's offline tab shows the list size; for example, 3 traces give "离线(3)".
        if (parentFragment != null)
            parentFragment.setOfflineCount(traces.size());
        adapter.setData4(traces);
    }

    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((TraceContract.TracePresenter) presenter);
    }

    class TraceOfflineAdapter extends CommonAdapter<TraceItem> {
        public TraceOfflineAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_trace_offline_item;
        }

        @Override
        protected void convert(CommonViewHolder viewHolder, TraceItem item, int position) {
            // Each row shows the entity description, the modify time as formatted by
            // formatSmartTime, the address or an empty string, and the avatar loaded from the head
            // URL base joined to the user's avatar path.
            viewHolder.setText(R.id.trace_offline_item_name, item.getEntityInfo().getEntityDesc());
            viewHolder.setText(R.id.trace_offline_item_time, DateTimeUtils.formatSmartTime(DateTimeUtils.parseDateTimeToMillis(item.getEntityInfo().getModifyTime())));
            viewHolder.setText(R.id.trace_offline_item_address, StringUtil.isEmpty(item.getAddress()) ? "" : item.getAddress());
            ImageLoader.loadAvatar(getmActivity(), GlobalConstants.getHeadUrl(getContext()) + item.getUserInfo().getAvatar(), (ImageView) viewHolder.getView(R.id.trace_offline_item_avatar));
        }
    }
}
