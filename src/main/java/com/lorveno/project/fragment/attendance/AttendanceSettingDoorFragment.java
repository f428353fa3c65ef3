/*
 * Loads a list of DoorInfoBean entries from the server into a ListView and sends the list back
 * when the save button is tapped. initData builds the adapter and the disposable container, starts
 * the load and installs the save button. A successful load stores the rows in doorList, which is
 * handed both to the adapter and to the save request. Each request shows the shared progress
 * dialog, which both of its callbacks dismiss, and its observer stays tracked until onDestroy.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.adapter.AttendanceSettingDoorAdapter;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置上班点，
 */
public class AttendanceSettingDoorFragment extends BasicFragment {
    @BindView(R.id.check_door_list)
    ListView mListView;

    private AttendanceSettingDoorAdapter doorAdapter;
    private List<DoorInfoBean> doorList;
    private CompositeDisposable disposables2;

    @Override
    protected void initData() {
        // Created before loadDoorList() runs, because both requests add their observer to it.
        disposables2 = new CompositeDisposable();
        doorAdapter = new AttendanceSettingDoorAdapter(getContext());
        mListView.setAdapter(doorAdapter);

        loadDoorList();

        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doorList stays null until a load succeeds with code 0 and at least one row, so
                // taps on save before then are ignored.
                if (doorList != null) {
                    saveDoorList();
                }

            }
        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingDoorFragment.class));
    }

    private void loadDoorList() {
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        BaseObserver baseObserver = new BaseObserver<List<DoorInfoBean>>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<DoorInfoBean>> baseEntity) {
                DialogTool.getInstance().disMiss();
                // An empty or null data list counts as a failure: the server message is shown, and
                // doorList and the adapter are left unchanged.
                if (baseEntity.getCode() == 0 && baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                    // A fresh list on each success, so a reload replaces what the adapter shows
                    // instead of appending to it.
                    doorList = new ArrayList<>();
                    doorList.addAll(baseEntity.getData());
                    doorAdapter.setListAndNotifyDataSetChanged(doorList);
                } else {
                    showMsg(baseEntity.getMessage());
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckDoorList(getContext(), baseObserver);
        // The load and save requests are tracked in disposables2 and cleared in onDestroy.
        disposables2.add(baseObserver);
    }

    private void saveDoorList() {

        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                // A non-zero code only dismisses the dialog, and the screen stays open without a
                // message.
                if (baseEntity.getCode() == 0) {
                    showMsg("设置成功!");
                    popBackStack();
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckDoorList(getContext(), doorList, baseObserver);
        disposables2.add(baseObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers onDestroy running before initData has created the container.
        if (disposables2 != null)
            disposables2.clear();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_door;
    }
}
