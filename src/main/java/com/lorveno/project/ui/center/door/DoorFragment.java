/*
 * Shows the list of doors and starts an opening when a row is used. Each resume reloads the
 * checking state through the presenter and reads two lists from the local database off the main
 * thread. The 'Check' list goes to the presenter, which matches it when a door opens, and the
 * 'Door' list fills the adapter. Row taps arrive in clickHandler with the row position in arg1.
 * Messages 2019, 2020 and 2021 retry the selected door, open a door after a Bluetooth check, and
 * close the door dialog.
 */
package com.lorveno.project.ui.center.door;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.center.DoorListAdapter;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.SettingItem;
import com.dalretec.miaodou.sdk.MiaodouKeyAgent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DoorFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, DoorContract.DoorContractView {

    /**
     * Built without a looper, so it runs on the thread that creates the fragment; the adapter
     * sends it the clicked position in arg1.
     */
    Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Makes the presenter the key SDK's action listener and gives it a context before any
            // SDK callback for this opening can arrive.
            presenter.bindContext(getContext());

            selectedDoor = adapter.getItem(msg.arg1);
            // All four values are arguments of the SDK open call; if any is empty, no dialog is
            // shown and only a toast appears.
            if (!AppStringUtils.isEmpty(selectedDoor.getUserId()) &&
                    !AppStringUtils.isEmpty(selectedDoor.getLockName()) &&
                    !AppStringUtils.isEmpty(selectedDoor.getCommunity()) &&
                    !AppStringUtils.isEmpty(selectedDoor.getKeyId())) {
                // The presenter runs first, so the dialog and the pending record exist before the
                // SDK reports back; type 2 records this lock's name and id.
                presenter.openDoor(getmActivity(), 2, selectedDoor.getLockName(), selectedDoor.getLockId());
                MiaodouKeyAgent.openDoor(getmActivity(), selectedDoor.getUserId(), selectedDoor.getLockName(), selectedDoor.getCommunity(), selectedDoor.getKeyId());
            } else {
                ToastUtil.showDefaultToast("获取钥匙失败，请联系管理员!");

            }

        }
    };
    DoorInfo selectedDoor;
    private DoorListAdapter adapter;
    private ListView doorListView;
    private List<DoorInfo> doorList;
    private SettingItem sensorItem;
    private SwipeRefreshLayout refreshLayout;
    private DoorContract.DoorContractPresenter presenter;
    private CheckingInfo checkingInfo = null;

    public static DoorFragment newInstance() {
        DoorFragment fragment = new DoorFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        sensorItem = (SettingItem) findView(R.id.door_sensor);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.door_expand_refresh);
        doorListView = (ListView) findView(R.id.door_list);
        doorListView.setEmptyView(findView(R.id.door_list_null));
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE:
                refreshLayout.setRefreshing(false);
                refreshData();
                break;
            // Retries the last chosen door: the dialog returns to its waiting state and the same
            // key is sent again; nothing happens if no door has been chosen.
            case 2019:
                if (selectedDoor != null) {
                    if (presenter != null)
                        presenter.resetDialog();
                    MiaodouKeyAgent.openDoor(getmActivity(), selectedDoor.getUserId(), selectedDoor.getLockName(), selectedDoor.getCommunity(), selectedDoor.getKeyId());
                }
                break;
            case 2020:
                // A null default adapter means the device has no Bluetooth. Only when Bluetooth is
                // on is the row in arg1 taken and opened, in the same order as a tap.
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (mBluetoothAdapter == null) {
                    ToastUtil.showDefaultToast("本机没有找到蓝牙硬件或驱动!");
                } else {
                    if (mBluetoothAdapter.isEnabled()) {
                        selectedDoor = adapter.getItem(msg.arg1);
                        if (presenter != null)
                            presenter.openDoor(getmActivity(), 2, selectedDoor.getLockName(), selectedDoor.getLockId());
                        MiaodouKeyAgent.openDoor(getmActivity(), selectedDoor.getUserId(), selectedDoor.getLockName(), selectedDoor.getCommunity(), selectedDoor.getKeyId());
                    } else {
                        ToastUtil.showDefaultToast("蓝牙未开启!");
                    }
                }
                break;
            case 2021:
                if (presenter != null)
                    presenter.closeDialog();
                break;
        }
        // Called after the switch, so the base class also sees every message.
        super.handleMessage(msg);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (DoorContract.DoorContractPresenter) presenter;
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.door_title);
        adapter = new DoorListAdapter(getmActivity(), clickHandler);
        doorListView.setAdapter(adapter);
        sensorItem.setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isSensor());
        sensorItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSwitch) {
                if (isSwitch)
                    AppSettings.getInstance(getContext().getApplicationContext()).setSensor(true);
                else
                    AppSettings.getInstance(getContext().getApplicationContext()).setSensor(false);
            }
        });
        // Tapping the whole item flips the switch and saves the new state to AppSettings.
        sensorItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean newStatus = !sensorItem.getChecked();
                sensorItem.setChecked(newStatus);
                AppSettings.getInstance(getContext().getApplicationContext()).setSensor(sensorItem.getChecked());
            }
        });
        refreshLayout.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_door;
    }

    protected void refreshData() {
        loadDoorList();
    }


    public void loadDoorList() {
        // The database reads run on an io thread and the door list is delivered on the main
        // thread. The 'Check' list is handed to the presenter inside subscribe, so it is set
        // before the adapter sees the 'Door' list.
        Flowable.create(new FlowableOnSubscribe<List<DoorInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DoorInfo>> emitter) throws Exception {

                if (presenter != null)
                    presenter.setDoorList(OtherDbManager.getInstance().getDoorInfos("Check"));

                emitter.onNext(OtherDbManager.getInstance().getDoorInfos("Door"));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DoorInfo>>() {
                    @Override
                    public void accept(List<DoorInfo> doorInfos) throws Exception {
                        onDoorListLoaded(doorInfos);
                    }
                });
    }

    private void onDoorListLoaded(List<DoorInfo> doorList) {

        // Keeps the loaded list and replaces the adapter's data with it.
        this.doorList = doorList;
        adapter.setData3(this.doorList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any checking request still pending in the presenter.
        if (presenter != null)
            presenter.unSubscribe();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // There is no null check here, so the presenter must already be set; DoorActivity does
        // this in onCreate after adding the fragment.
        presenter.loadCheckingSituation(getContext());
        refreshData();
    }

    @Override
    public void onStart() {
        // Records the door operation each time the fragment starts.
        KeyboardUtils.recordOperation(OperationMethod.DOOR);
        super.onStart();
    }
}
