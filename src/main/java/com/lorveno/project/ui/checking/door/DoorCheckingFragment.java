/*
 * Lists door access entries fetched from the server and saves the edited list back. initData
 * creates the disposables container and the adapter, then starts loadDoorList. Both requests show
 * a shared loading dialog and dismiss it in their success and error callbacks. The fetched list is
 * held in doorInfos and handed to the adapter, and saveDoorList sends that same list back, so an
 * edit is saved only if it reaches these objects. The toolbar save action does nothing until a
 * load has filled doorInfos.
 */
package com.lorveno.project.ui.checking.door;

import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.adapter.DoorInfoAdapter;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁设置
 */
public class DoorCheckingFragment extends BaseFragment {

    /**
     * Created in initData, which must run before loadDoorList or saveDoorList adds an observer to
     * it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * 门禁列表
     */
    private ListView listView;

    private DoorInfoAdapter adapter;

    /**
     * 门禁集合
     */
    private List<DoorInfoBean> doorInfos;

    public static DoorCheckingFragment newInstance() {
        return new DoorCheckingFragment();
    }

    /**
     * 门禁数据加载
     */
    private void loadDoorList() {
        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
        BaseObserver<List<DoorInfoBean>> baseObserver = new BaseObserver<List<DoorInfoBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<DoorInfoBean>> baseEntity) {
                DialogBuilder.getInstance().dismiss();
                // A non-zero code or an empty or missing list leaves doorInfos unset, so saving
                // stays disabled and the server message is shown instead.
                if (baseEntity.getCode() == 0 && baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                    // A fresh list is built from the response items, and the adapter and the later
                    // save both use it.
                    doorInfos = new ArrayList<>();
                    doorInfos.addAll(baseEntity.getData());
                    adapter.setData3(doorInfos);
                } else { //没有门禁
                    ToastUtil.showDefaultToast(baseEntity.getMessage());
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(msg);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckDoorList(getContext(), baseObserver);
        disposables.add(baseObserver);
    }

    /**
     * 门禁数据保存
     */
    private void saveDoorList() {
        DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogBuilder.getInstance().dismiss();
                if (baseEntity.getCode() == 0) {
                    ToastUtil.showDefaultToast("设置成功!");
                    boolean isAttendance = false;
                    // Checks every entry. Any door with attendance 1 counts.
                    for (DoorInfoBean doorInfoBean : doorInfos) {
                        if (doorInfoBean.getAttendance() == 1) {
                            isAttendance = true;
                        }
                    }
                    // When no door has attendance set to 1, null is saved under the "Check" key
                    // before the screen closes.
                    if (!isAttendance) {
                        OtherDbManager.getInstance().saveValue(getContext(), null, "Check");
                    }
                    // The screen closes only on code 0. On any other code the dialog is dismissed
                    // and the screen stays open with no message.
                    finish();
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                DialogBuilder.getInstance().dismiss();
                ToastUtil.showDefaultToast(msg);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckDoorList(getContext(), doorInfos, baseObserver);
        disposables.add(baseObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_door;
    }

    @Override
    protected void initView() {
        listView = (ListView) findView(R.id.check_door_list);
    }

    @Override
    protected void initData() {
        // Must exist before loadDoorList below, which adds its observer to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        adapter = new DoorInfoAdapter(getmActivity());
        listView.setAdapter(adapter);
        loadDoorList();
        setTopTitle(R.string.check_door_title);
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (doorInfos != null) {
                    saveDoorList();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the collected observers cancels requests still pending at destroy. The null
        // check covers a destroy that happens before initData has run.
        if (disposables != null) disposables.dispose();
    }
}
