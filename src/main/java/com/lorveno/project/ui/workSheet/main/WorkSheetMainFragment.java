/*
 * Shows the work-sheet home screen: nine category rows, each with a count on its right, plus a
 * toolbar button that opens the new-work-sheet screen. The presenter is bound by
 * WorkSheetMainPresenter before the fragment runs. initData starts the WorkSheetPower request
 * once, and each onResume refreshes the counts, which arrive through showCounts. Tapping a row
 * opens WorkSheetListActivity with that row's name as the title and a fixed type key.
 */
package com.lorveno.project.ui.workSheet.main;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.WorkSheetSize;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workSheet.add.WorkSheetAddActivity;
import com.lorveno.project.ui.workSheet.list.WorkSheetListActivity;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;

public class WorkSheetMainFragment extends BaseFragment implements WorkSheetMainContract.View2 {

    @BindView(R.id.worksheet_main_all)
    SettingItem worksheetMainAll;
    @BindView(R.id.worksheet_main_tbc)
    SettingItem worksheetMainTbc;
    @BindView(R.id.worksheet_main_created)
    SettingItem worksheetMainCreated;
    @BindView(R.id.worksheet_main_incharge)
    SettingItem worksheetMainIncharge;
    @BindView(R.id.worksheet_main_helped)
    SettingItem worksheetMainHelped;
    @BindView(R.id.worksheet_main_follow)
    SettingItem worksheetMainFollow;
    @BindView(R.id.worksheet_main_timeout)
    SettingItem worksheetMainTimeout;
    @BindView(R.id.worksheet_main_unassigned)
    SettingItem worksheetMainUnassigned;
    @BindView(R.id.worksheet_main_crash)
    SettingItem worksheetMainCrash;

    /**
     * Set through setPresenter. initData calls it without a null check, while onResume and
     * onDestroy check for null.
     */
    WorkSheetMainContract.Presenter presenter;

    @Override
    protected void initView() {
        setTopTitle(R.string.lattice_worksheet);
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(WorkSheetAddActivity.class);
            }
        });
    }

    @Override
    public void showCounts(WorkSheetSize size) {
        // A null size leaves every row's previous count unchanged. Each row shows the field whose
        // name matches its type key; for example, the timeout row shows getOvertime.
        if (size != null) {
            worksheetMainAll.setRightTv(size.getIndex());
            worksheetMainTbc.setRightTv(size.getTobeconfirm());
            worksheetMainCreated.setRightTv(size.getIcreated());
            worksheetMainIncharge.setRightTv(size.getIresponsible());
            worksheetMainHelped.setRightTv(size.getIhelp());
            worksheetMainFollow.setRightTv(size.getIcare());
            worksheetMainTimeout.setRightTv(size.getOvertime());
            worksheetMainUnassigned.setRightTv(size.getUnassigned());
            worksheetMainCrash.setRightTv(size.getAbnormal());
        }
    }

    @Override
    protected void initData() {
        // This runs only the WorkSheetPower load; counts are loaded from onResume instead.
        presenter.subscribe();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_main;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Disposes pending requests so their replies never reach this destroyed view.
            presenter.unSubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.worksheet_main_all, R.id.worksheet_main_tbc, R.id.worksheet_main_created,
            R.id.worksheet_main_incharge, R.id.worksheet_main_helped, R.id.worksheet_main_follow,
            R.id.worksheet_main_timeout, R.id.worksheet_main_unassigned, R.id.worksheet_main_crash})
    void onItemClick(View view) {
        // Example: tapping the timeout row sends the title set to that row's name and type
        // "overtime", which WorkSheetListActivity hands to its fragment as arguments.
        Bundle bundle = new Bundle();
        SettingItem setting = (SettingItem) view;
        bundle.putString("title", setting.getName());
        // The switch only covers the nine ids bound in the annotation; any other id would leave
        // "type" unset.
        switch (view.getId()) {
            case R.id.worksheet_main_all:
                bundle.putString("type", "index");
                break;
            case R.id.worksheet_main_tbc:
                bundle.putString("type", "tobeconfirm");
                break;
            case R.id.worksheet_main_created:
                bundle.putString("type", "icreated");
                break;
            case R.id.worksheet_main_incharge:
                bundle.putString("type", "iresponsible");
                break;
            case R.id.worksheet_main_helped:
                bundle.putString("type", "ihelp");
                break;
            case R.id.worksheet_main_follow:
                bundle.putString("type", "icare");
                break;
            case R.id.worksheet_main_timeout:
                bundle.putString("type", "overtime");
                break;
            case R.id.worksheet_main_unassigned:
                bundle.putString("type", "unassigned");
                break;
            case R.id.worksheet_main_crash:
                bundle.putString("type", "abnormal");
                break;
        }
        loadActivity(WorkSheetListActivity.class, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload on every resume, so returning from a list or the add screen shows fresh
        // numbers.
        if (presenter != null)
            presenter.loadCounts();
    }

    public void bindPresenter(WorkSheetMainContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if the object is not a
        // WorkSheetMainContract.Presenter.
        bindPresenter((WorkSheetMainContract.Presenter) presenter);
    }
}
