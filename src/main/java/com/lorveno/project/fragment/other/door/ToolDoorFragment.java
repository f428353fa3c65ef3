/*
 * Screen for opening a door: it shows the chosen door's name in the top bar, lets the user pick
 * another door from a bottom sheet, and spins a loading ring while a door is opened. Setup first
 * reads doors stored in the local database and then asks the server for the list. The server list
 * is mapped, saved to the database and read back, so the shown list always comes from the
 * database. The selected door's id is saved as a preference and used to pick the door again on the
 * next load. Each request is added to one disposable container, which is cleared on destroy.
 */
package com.lorveno.project.fragment.other.door;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUITopBarLayout;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ToolDoorFragment extends BaseFragment {

    @BindView(R.id.door_center_circle)
    ImageView doorCenterCircle;
    @BindView(R.id.door_center_lock)
    ImageView doorCenterLock;
    @BindView(R.id.door_center_layout)
    RelativeLayout doorCenterLayout;
    @BindView(R.id.door_center_hint)
    TextView doorCenterHint;
    @BindView(R.id.door_center_close)
    ImageView doorCenterClose;
    @BindView(R.id.topbar)
    RUITopBarLayout mTopBar;

    private Animation rotateAnimation;//环形加载动画
    /**
     * Collects the network observers and the database subscription. It is created in initData
     * before any request is added, and cleared in onDestroy.
     */
    CompositeDisposable disposables12;
    /**
     * Latest list read from the database. It stays null until the first read finishes, and the
     * title's picker does nothing while it is null or empty.
     */
    private List<DoorInfo> doorList;
    /**
     * Door whose name is shown in the title. It is set only on the main thread, by a database read
     * or a pick in the sheet.
     */
    private DoorInfo selectedDoor;

    @Override
    protected void initAll() {
        initView();
        initData();
    }

    @Override
    protected View createContentView() {
        View ins = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_door, null);
        ButterKnife.bind(this, ins);
        return ins;
    }


    /**
     * The item must not be null, because its id is read and saved as the default door before its
     * name becomes the title.
     */
    private void selectDoor(DoorInfo item) {
        this.selectedDoor = item;
        GlobalPreference.getInstance(getContext()).setDoorDefault(item.getId());
        showTitle(item.getLockName());
    }

    private void showTitle(String title) {
        // A drawable passed to setCompoundDrawables is drawn only with bounds set, so it gets its
        // own intrinsic size here.
        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.arrow_down_white_solid);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        TextView textView = mTopBar.setTitle(title);
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical));
        // Each call replaces the title's click listener. The listener reads doorList when tapped,
        // so it lists the doors loaded by then, not those present when the title was set.
        textView.setOnClickListener(v -> {
            if (doorList != null && doorList.size() > 0) {
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                for (DoorInfo item : doorList) {
                    builder.addItem(item.getLockName());
                }
                // Items were added in list order, so the sheet position indexes the same doorList,
                // e.g. position 1 selects the second door.
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    selectDoor(doorList.get(position));
                })
                        .build()
                        .show();
            }
        });
    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Must come before the loads below, which add their subscriptions to this container.
        disposables12 = new CompositeDisposable();
        clearDisposables();
    }

    private void initView() {
        mTopBar.setBackgroundAlpha(0);
        showTitle(getString(R.string.door_empty));
    }

    private void clearDisposables() {
        // Cached doors are shown first; the server fetch then refreshes them through the database.
        getDoorList();
        fetchDoorList();
    }

    private void fetchDoorList() {
        BaseObserver<List<DoorInfoBean>> checkingInfoObserver = new BaseObserver<List<DoorInfoBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<DoorInfoBean>> listBaseEntity) {
                List<DoorInfo> doorInfoList = new ArrayList<>();
                if (listBaseEntity.getData() != null) {
                    for (DoorInfoBean item : listBaseEntity.getData()) {
                        DoorInfo doorInfo = new DoorInfo();

                        doorInfo.setLockId(item.getPid());
                        doorInfo.setCommunity(item.getCommunity());
                        doorInfo.setKeyId(item.getLock_id());
                        // The installed name takes precedence; when it is null or empty, the
                        // lock's own name is used instead.
                        doorInfo.setLockName(TextUtils.isEmpty(item.getInstall_lock_name())?item.getLockName():
                                item.getInstall_lock_name());
                        doorInfo.setUserId(item.getUser_id());
                        // Only entries with a non-empty lock id are kept and stored.
                        if (!TextUtils.isEmpty(doorInfo.getLockId())) doorInfoList.add(doorInfo);
                    }
                }
                // The list is read back only when the insert reports success, so a failed save
                // leaves the current list and selection on screen.
                if (DBOther.getInstance().insertDoorInfo(getContext(), doorInfoList)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDoorList();
                        }
                    });
                }
            }

            @Override
            public void onHandleError(int mErrorType, String errorMsg) {

            }
        };

        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getDoorInfo(getContext(), checkingInfoObserver);

        // Adding the observer lets onDestroy dispose it, so a reply that comes after the screen is
        // gone does not reach the fragment.
        disposables12.add(checkingInfoObserver);
    }

    @Override
    public void onStart() {
        // The visit is recorded before the base class's own start handling.
        UtilTool.recordOperation(OperationMethod.DOOR);
        super.onStart();
    }

    @OnClick({R.id.door_center_layout, R.id.door_center_close})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.door_center_layout:
                // The circle is swapped to the loading image and spun at an even speed until close
                // is tapped.
                doorCenterCircle.setImageResource(R.mipmap.door_circle_loading);
                rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.door_rotate);
                LinearInterpolator interpolator = new LinearInterpolator();  //设置匀速旋转
                rotateAnimation.setInterpolator(interpolator);
                doorCenterCircle.startAnimation(rotateAnimation);

                openDoor();
                break;
            case R.id.door_center_close:
                // The animation exists only after the layout has been tapped once, hence the null
                // check.
                if (rotateAnimation != null) rotateAnimation.cancel();
                break;
        }
    }

    private void openDoor() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes every observer and subscription added so far; the container can still take new
        // ones afterwards.
        disposables12.clear();
    }

    public void getCheckingInfoFromServer() {
        BaseObserver<CheckingInfo> observer = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
                CheckingInfo checkingInfo = baseEntity.getData();
            }

            @Override
            public void onHandleError(int mErrorType, String errorMsg) {

            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper()
                .getCheckingSituation( getContext(), observer);
        disposables12.add(observer);


    }

    @SuppressLint("CheckResult")
    public void getDoorList() {
        // The database is read on an io thread and the result is handled on the main thread, where
        // doorList and the title may be changed. The source emits one list per subscription.
        disposables12.add(Flowable.create(new FlowableOnSubscribe<List<DoorInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DoorInfo>> e) throws Exception {
                e.onNext(DBOther.getInstance().getDoorInfo());
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DoorInfo>>() {
                    @Override
                    public void accept(List<DoorInfo> doorInfoList) throws Exception {
                        doorList = doorInfoList;
                        if (doorList != null && doorList.size() > 0) {
                            // Example: with a saved id of 5 and stored ids 3 and 5, door 5 is
                            // chosen; with a saved id of 0, or an unmatched id while nothing was
                            // selected before, the first door is chosen. When a door from an
                            // earlier load is still selected and none matches, that earlier door
                            // stays.
                            long doorId = GlobalPreference.getInstance(getContext()).getDoorDefault();
                            if (doorId != 0) {
                                for (DoorInfo d : doorList) {
                                    if (doorId == d.getId()) {
                                        selectedDoor = d;
                                        break;
                                    }
                                }
                                if (selectedDoor == null) selectedDoor = doorList.get(0);
                            } else selectedDoor = doorList.get(0);
                            // Re-selecting also writes the chosen id back as the default, so a
                            // fallback choice becomes the saved door.
                            selectDoor(selectedDoor);
                        }

                    }
                }));
    }

    /**
     * Named result codes of a door-opening operation. ERR_PHONE_INVALID and ERR_NO_BLUETOOTH share
     * the value -2019, so a switch over these codes can use only one of them as a case label.
     */
    public interface MDResCode {
        int ERR_UNKNOWN = 0;
        int ERR_SUCCESS = 1;
        int ERR_OPENING = 10;
        int ERR_ABORT = 11;
        int ERR_APP_KEY_MISS = -1000;
        int ERR_APP_ID_MISMATCH = -2008;
        int ERR_AUTHORIZE_INVALID = -3002;
        int ERR_DEVICE_ADDRESS_EMPTY = -2001;
        int ERR_BLUETOOTH_DISABLE = -2002;
        int ERR_DEVICE_INVALID = -2003;
        int ERR_DEVICE_CONNECT_FAIL = -2004;
        int ERR_DEVICE_OPEN_FAIL = -2005;
        int ERR_DEVICE_DISCONNECT = -2006;
        int ERR_DEVICE_PARSE_RESPONSE_FAIL = -2007;
        int ERR_DEVICE_SCAN_TIMEOUT = -2010;
        int ERR_DEVICE_CONNECT_TIMEOUT = -2011;
        int ERR_NO_AVAILABLE_DEVICES = -2009;
        int ERR_NO_NEW_KEY = -3004;
        int ERR_NO_USEFUL_KEY = -3005;
        int ERR_BLE_UPDATE_VALUE_FAILURE = -2017;
        int ERR_BLE_SERVICE_FOUND_FAILURE = -2015;
        int ERR_BLE_CHARACTER_FOUND_FAILURE = -2016;
        int ERR_BLE_WRITEFAILED = -2027;
        int ERR_KEY_STRING_PARSE_FAIL = -2012;
        int ERR_OPEN_PARAMETER_WRONG = -2014;
        int ERR_SHAKE_KEY = -2013;
        int ERR_PHONE_INVALID = -2019;
        int ERR_NO_PERMISSION = -5000;
        int ERR_DEVICE_CALLBACK_TIMEOUT = -2020;
        //蓝牙未打开
        int ERR_NO_BLUETOOTH = -2019;
        //获取新钥匙超时
        int ERR_KEY_TIMEOUT = -2018;
        //开门超时
        int ERR_OPEN_TIMEOUT = -2021;
        //jar包文件被篡改
        int ERR_JAR_PROGUARDED = -4001;
    }

}
