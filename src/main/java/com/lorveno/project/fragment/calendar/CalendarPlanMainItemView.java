/*
 * A RelativeLayout that inflates the plan layout, binds its two list views and fills one of them
 * from the calendar database according to a mode value. loadData stores the host fragment and
 * picks the query: 0 loads unfinished plans and 1 loads finished plans into the grouped expandable
 * list, while any other value is passed on as the date for a flat pull-refresh list. Each query
 * runs on the io scheduler, and its single result is applied to the views on the main thread.
 * Tapping an item in either list opens a details fragment through the fragment stored by loadData.
 */
package com.lorveno.project.fragment.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.fragment.calendar.plan.PlanMainExpandable;
import com.lorveno.project.fragment.calendar.plan.PlanMainExpandableAdapter;
import com.lorveno.project.fragment.calendar.plan.PlanMainListAdapter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.calvafen.frame.arch.RUIFragment;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 日程计划主页面View
 */

public class CalendarPlanMainItemView extends RelativeLayout {

    /**
     * Filled by the generated binder during initView and used only by the per-date flat list.
     */
    @BindView(R.id.plan_main_view_list)
    PullRefreshRecyclerView planMainList;

    @BindView(R.id.plan_main_view_expandable)
    ExpandableListView planMainExpandable;

    /**
     * Both adapters are rebuilt on every load, and the click listeners read these fields at click
     * time, so a tap always goes through the most recent adapter.
     */
    PlanMainListAdapter listAdapter;
    PlanMainExpandableAdapter expandableAdapter;

    /**
     * Set only in loadData; openPlanDetails uses it to push the details screen.
     */
    RUIFragment fragment;

    /**
     * getPlanList can run many times on the same RecyclerView, and each addItemDecoration call
     * stacks another decoration, so this flag makes sure the divider is added once.
     */
    private boolean planDecorationAdded;

    /**
     * Only a Context constructor is declared, so the view is built from code; inflating it from
     * XML needs a constructor that takes an AttributeSet.
     */
    public CalendarPlanMainItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with no parent, so the view is bound first and then added as this
        // layout's child.
        View mView = LayoutInflater.from(context).inflate(R.layout.fragment_calendar_plan_main_item, null);
        // Binds against the inflated tree; the two list fields stay null until this call.
        ButterKnife.bind(this, mView);

        addView(mView);
    }

    /**
     * Puts the bean's SysID under the key SysId, then starts a new details fragment with that
     * bundle through the host fragment.
     */
    private void openPlanDetails(CalendarLabelBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("SysId", bean.getSysID());

        CalendarPlanDetailsFragment mDetailsFragment = new CalendarPlanDetailsFragment();
        mDetailsFragment.setArguments(bundle);
        fragment.startFragment(mDetailsFragment);
    }


    /**
     * Loads finished plans on the io scheduler and builds the grouped list on the main thread. It
     * emits one list and then completes.
     */
    public void getCompletedData() {
        Flowable.create(new FlowableOnSubscribe<List<PlanMainExpandable>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PlanMainExpandable>> e) throws Exception {
                e.onNext(DBCalendar.getInstance().queryFinishedPlan());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PlanMainExpandable>>() {
                    @Override
                    public void accept(List<PlanMainExpandable> data) throws Exception {
                        // A new adapter is made for every result and then set on the list, so the
                        // previous adapter is replaced rather than updated.
                        expandableAdapter = new PlanMainExpandableAdapter(getContext());
                        planMainExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                openPlanDetails(expandableAdapter.getChild(groupPosition, childPosition));
                                return true;
                            }
                        });
                        // Expanding one group collapses every other group: with 4 groups,
                        // expanding group 2 collapses groups 0, 1 and 3.
                        planMainExpandable.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                // The count comes from whichever adapter is attached when the
                                // group expands, not from the list received here.
                                int groupCount = planMainExpandable.getExpandableListAdapter().getGroupCount();
                                for (int i = 0; i < groupCount; i++) {
                                    if (groupPosition != i) {
                                        planMainExpandable.collapseGroup(i);
                                    }
                                }
                            }
                        });
                        // Passing null removes the default expand indicator from each group row.
                        planMainExpandable.setGroupIndicator(null);
                        planMainExpandable.setAdapter(expandableAdapter);
                        // Data is set after the adapter is attached, and notifyDataSetChanged then
                        // makes the list draw the new groups.
                        expandableAdapter.setData(data);
                        expandableAdapter.notifyDataSetChanged();
                        // The list is made visible only once data has arrived.
                        planMainExpandable.setVisibility(VISIBLE);
                    }
                });
    }

    /**
     * Queries the plans for labelDate off the main thread and shows them in the pull-refresh list.
     * Called from loadData, labelDate is never 0 or 1, because those values go to the grouped list
     * instead.
     */
    public void getPlanList(final int labelDate) {
        Flowable.create(new FlowableOnSubscribe<List<CalendarLabelBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CalendarLabelBean>> e) throws Exception {
                e.onNext(DBCalendar.getInstance().queryPlanList(labelDate));
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CalendarLabelBean>>() {
                    @Override
                    public void accept(List<CalendarLabelBean> data) throws Exception {
                        planMainList.setVisibility(VISIBLE);
                        listAdapter = new PlanMainListAdapter(getContext());
                        listAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Position indexes the adapter's own data, so it matches the list
                                // passed to setData.
                                openPlanDetails((CalendarLabelBean) listAdapter.getDatas().get(position));
                            }
                        });

                        // A new layout manager is set on every load together with the new adapter.
                        planMainList.setLayoutManager(new LinearLayoutManager(getContext()));
                        if (!planDecorationAdded) {
                            planMainList.addItemDecoration(new PullItemDecoration());
                            planDecorationAdded = true;
                        }
                        // Shown centred when the adapter has no rows, with an image and a
                        // no-record message.
                        planMainList.setEmptyView(new EmptyView(getContext(), R.mipmap.empty, R.string.no_record), Gravity.CENTER);
                        planMainList.setAdapter(listAdapter);
                        // Data is handed over only after the adapter is attached, so the list and
                        // the empty view reflect this result.
                        listAdapter.setData(data);
                    }
                });
    }

    /**
     * Chooses the query by mode: 0 goes to subscribe, 1 goes to getCompletedData, and any other
     * value, for example 5, becomes getPlanList(5).
     */
    public void loadData(RUIFragment fragment, int labelRemind) {
        this.fragment = fragment;
        if (labelRemind == 0)
            subscribe();
        else if (labelRemind == 1)
            getCompletedData();
        else
            getPlanList(labelRemind);
    }

    /**
     * Uses the same grouped-list setup as getCompletedData but queries unfinished plans. Both
     * share the expandable view and the adapter field, so when both run, the result that arrives
     * last is the one shown.
     */
    public void subscribe() {
        //建立一个上游。
        Flowable.create(new FlowableOnSubscribe<List<PlanMainExpandable>>() {
            @Override
            public void subscribe(FlowableEmitter<List<PlanMainExpandable>> e) throws Exception {
                e.onNext(DBCalendar.getInstance().queryUnFinishedPlan());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())//上游线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PlanMainExpandable>>() {
                    @Override
                    public void accept(List<PlanMainExpandable> data) throws Exception {
                        expandableAdapter = new PlanMainExpandableAdapter(getContext());
                        planMainExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                            @Override
                            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                                openPlanDetails(expandableAdapter.getChild(groupPosition, childPosition));
                                return true;
                            }
                        });
                        planMainExpandable.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            @Override
                            public void onGroupExpand(int groupPosition) {
                                int groupCount = planMainExpandable.getExpandableListAdapter().getGroupCount();
                                for (int i = 0; i < groupCount; i++) {
                                    if (groupPosition != i) {
                                        planMainExpandable.collapseGroup(i);
                                    }
                                }
                            }
                        });
                        planMainExpandable.setGroupIndicator(null);
                        planMainExpandable.setAdapter(expandableAdapter);
                        expandableAdapter.setData(data);
                        expandableAdapter.notifyDataSetChanged();
                        planMainExpandable.setVisibility(VISIBLE);
                    }
                });
    }
}
