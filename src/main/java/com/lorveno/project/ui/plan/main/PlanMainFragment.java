/*
 * Shows plans in one of two views: an ExpandableListView of groups for state 1, or a
 * pull-to-refresh RecyclerView for states 2 and 3. The state starts from the finish_plan argument,
 * and tapping the title opens a popup that switches it. The presenter bound by the hosting
 * activity is asked to load on every resume and on each switch. showGroups and showItems fill the
 * two adapters. Tapping a row in either view opens PlanDetailsActivity for that label.
 */
package com.lorveno.project.ui.plan.main;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.ChoicePopupWindow;
import com.lorveno.project.ui.dialog.DialogItem;
import com.lorveno.project.ui.plan.details.PlanDetailsActivity;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class PlanMainFragment extends BaseFragment implements PlanMainContract.PlanMainView {
    @BindView(R.id.plan_main_list)
    PullRefreshRecyclerView planMainList;
    @BindView(R.id.plan_main_list_view)
    RelativeLayout planMainListView;
    @BindView(R.id.plan_main_pop_view)
    View planMainPopView;
    @BindView(R.id.plan_main_expandable)
    ExpandableListView planMainExpandable;

    private PlanMainChildAdapter listAdapter;
    private PlanMainAdapter expandableAdapter;

    private PlanMainContract.PlanMainPresenter presenter;
    /**
     * The popup can also set 3. State 1 loads through presenter.subscribe, while 2 and 3 go to
     * loadByState as 1 and 2.
     */
    private int finishState = 1; //完成状态:1-未完成;2-完成
    TextView titleView;
    String logTag = "title-circle";

    /**
     * The cast throws ClassCastException for any object that is not a PlanMainPresenter.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((PlanMainContract.PlanMainPresenter) presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_main;
    }

    @Override
    protected void initView() {
        titleView = getTopTitle(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Logger.info(logTag, "getTopTitle");
                backActivity(34);
            }
        });
        // Without arguments, or without the finish_plan key, the state is 1.
        if (getArguments() != null)
            finishState = getArguments().getInt("finish_plan", 1);
        else
            finishState = 1;

        // Only 1 and 2 have a title here. A start value of 3, or any other, leaves the title empty
        // until the popup sets one.
        titleView.setText(finishState == 1 ? "未完成计划" : finishState == 2 ? "已完成计划" : "");
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.white_arrow_down), null);
        titleView.setCompoundDrawablePadding(10);
        // While the popup is open, the list container is hidden and the pop view is shown.
        // Dismissing the popup restores both and turns the arrow back down.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未完成和已完成、已取消状态之间切换
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.white_arrow_up), null);
                planMainListView.setVisibility(View.GONE);
                planMainPopView.setVisibility(View.VISIBLE);
                //弹出popupwindow选择状态
                List<DialogItem> items = new ArrayList<>();
                // The popup lists the two states other than the current one, so with finishState 2
                // it offers 1 and 3.
                if (finishState != 1) items.add(new DialogItem(1, "未完成计划"));
                if (finishState != 2) items.add(new DialogItem(2, "已完成计划"));
                if (finishState != 3) items.add(new DialogItem(3, "已取消计划"));
                ChoicePopupWindow popup = new ChoicePopupWindow(getActivity(), items, new ChoicePopupWindow.OnPopupItemClickListener() {
                    @Override
                    public void onItemChosen(int state, String title) {
                        // The chosen state is stored first, so the next onResume reloads the same
                        // view.
                        finishState = state;
                        if(state == 1){
                            presenter.subscribe();
                            planMainList.setVisibility(View.GONE);
                            planMainExpandable.setVisibility(View.VISIBLE);
                        }else {
                            // State 2 is passed as 1 and state 3 as 2, the same mapping onResume
                            // uses.
                            presenter.loadByState(finishState == 2 ? 1 : 2);
                            planMainList.setVisibility(View.VISIBLE);
                            planMainExpandable.setVisibility(View.GONE);
                        }
                        titleView.setText(title);
                    }
                });

                popup.showAsDropDown(getRootView(), 0, 0);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        planMainListView.setVisibility(View.VISIBLE);
                        planMainPopView.setVisibility(View.GONE);
                        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.mipmap.white_arrow_down), null);
                    }
                });
            }
        });

        // The add screen is started by class name, with add_type 6 in the bundle.
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                //转到添加计划Activity
                Bundle bundle = new Bundle();
                bundle.putInt("add_type", 6);
                loadActivity("com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordActivity", bundle);
            }
        });

        listAdapter = new PlanMainChildAdapter(getActivity());
        // pos indexes the adapter's current data, which showItems replaces on each load.
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                openDetails(listAdapter.getData().get(pos));
            }
        });

        // Returning true marks the child click as handled.
        planMainExpandable.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long l) {
                openDetails(expandableAdapter.getChildBean(groupPos, childPos));
                return true;
            }
        });
        // A null indicator removes the default group arrow.
        planMainExpandable.setGroupIndicator(null);
        expandableAdapter = new PlanMainAdapter(getActivity());
        planMainExpandable.setAdapter(expandableAdapter);

        planMainList.setLayoutManager(new LinearLayoutManager(getContext()));
        planMainList.addDecoration(new DividerItemDecoration());
        // The centered empty view shows while the list has no rows.
        planMainList.addEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.no_record), Gravity.CENTER);
        planMainList.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
    }

    /**
     * Until this runs, presenter is null and onResume loads nothing.
     */
    public void bindPresenter(PlanMainContract.PlanMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showItems(List<CalendarLabelBean> list) {
        // A null or empty list clears the previous rows, so the empty view shows.
        listAdapter.setData4(list != null ? list : new ArrayList<CalendarLabelBean>());
        planMainList.setVisibility(View.VISIBLE);
        planMainExpandable.setVisibility(View.GONE);
    }

    /**
     * Unlike showItems, this leaves visibility alone; the popup handler switches to the expandable
     * list for state 1.
     */
    @Override
    public void showGroups(List<PlanGroupBean> list) {
        expandableAdapter.setGroups(list);
    }

    /**
     * onDestroy, onPause, onStart and onStop only call super and log under logTag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(logTag, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info(logTag, "onPause");
    }

    /**
     * Reloading on each resume refreshes the list after returning from the details or add screens.
     * With finishState 3, for example, it calls loadByState(2).
     */
    @Override
    public void onResume() {
        super.onResume();
        if(presenter != null) {
            if (finishState == 1)
                presenter.subscribe();
            else
                presenter.loadByState(finishState == 2 ? 1 : 2);
        }
        Logger.info(logTag, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info(logTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info(logTag, "onStop");
    }

    /**
     * Uses the same SysId key as PlanListAdapter does.
     */
    private void openDetails(CalendarLabelBean labelBean){
        Bundle bundle = new Bundle();
        bundle.putString("SysId", labelBean.getSysID());
        loadActivity(PlanDetailsActivity.class, bundle);
    }
}
