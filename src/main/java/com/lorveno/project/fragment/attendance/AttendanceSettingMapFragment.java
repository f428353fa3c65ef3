/*
 * Shows the attendance addresses loaded from the server and lets the user rename, relocate, delete
 * or add one, each change sent as a one-item list. Row menus go through showItemMenu, which
 * records the tapped bean, its position and its prior values; a rename saves straight from an edit
 * dialog, while relocating and adding pass through ResetAddressFragment and onFragmentResult. The
 * bean's status marks the pending action, and the server callbacks read it again: onSuccess
 * updates addressList to match, and onHandleError restores the prior values for a rename or
 * relocate.
 */
package com.lorveno.project.fragment.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.util.ResetAddressFragment;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnEnsureListClickListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.view.YHEditTextDialog;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

import java.util.ArrayList;
import java.util.List;

//修改考勤地点
public class AttendanceSettingMapFragment extends BasicFragment {
    @BindView(R.id.check_wifi_list)
    ListView mListView;

    @BindView(R.id.check_wifi_empty)
    RUIEmptyView ruiEmptyView;

    private CheckingMapAdapter mapAdapter;

    /**
     * Local copy of the rows, reused across loads; created lazily by showAddressList or onSuccess
     * and handed to the adapter after each change.
     */
    List<SubmitAddressBean> addressList;

    /**
     * selectedAddress is the bean that each pending action modifies and that the server callbacks
     * read; selectedPosition is its row index, -1 until a row menu has been opened.
     */
    private SubmitAddressBean selectedAddress;

    private int selectedPosition = -1;

    /**
     * Values of the tapped row before an edit or relocate, restored when the server rejects it.
     */
    private String previousName;
    private String previousAddress;
    private String previousLat;
    private String previousLng;

    /**
     * Held in a field so the OK action can read the typed text; set back to null once the new name
     * has been sent.
     */
    YHEditTextDialog editDialog;

    /**
     * Renders each bean as a row and attaches the menu handler through which every change to an
     * existing address starts.
     */
    public class CheckingMapAdapter extends CommonAdapter<SubmitAddressBean> {

        public CheckingMapAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_check_wifi_item;
        }

        @Override
        public void convert(ViewHolder holder, SubmitAddressBean wifi, int position) {
            // Title and label texts are fixed resources; only the name and address differ per row.
            holder.setText(R.id.check_wifi_title, context.getString(R.string.check_wifi_abbreviation));
            holder.setText(R.id.check_wifi_ssid_name, context.getString(R.string.check_map_ssid));

            holder.setText(R.id.check_wifi_nickname, wifi.name);
            holder.setText(R.id.check_wifi_ssid, wifi.address);

            holder.setImageDrawable(R.id.check_wifi_menu, SkinUtilsMethod.SetSkinTint(context, R.drawable.check_wifi_choise_select));

            // The listener captures this row's position and bean, so the menu acts on the row
            // whose icon was tapped.
            holder.getView(R.id.check_wifi_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showItemMenu(position, wifi);
                }
            });
        }
    }

    /**
     * Snapshots the tapped bean's name, address and coordinates before any action so a failed
     * rename or relocate can be rolled back; list entries 0, 1 and 2 map to rename, relocate and
     * delete, and only the third entry is given a color resource.
     */
    private void showItemMenu(final int position, final SubmitAddressBean addressBean) {
        selectedAddress = addressBean;
        selectedPosition = position;
        previousName = addressBean.name;
        previousAddress = addressBean.getAddress();
        previousLat = addressBean.getLat();
        previousLng = addressBean.getLng();
        DialogTool.getInstance().showListDialog(getContext(),
                getString(R.string.check_wifi_dialog_title),
                new String[]{getString(R.string.check_wifi_update_nickname),
                        getString(R.string.check_wifi_update_reset),
                        getString(R.string.delete)},
                new int[]{0, 0, R.color.red_cf1332},
                new OnEnsureListClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Status 0 marks a rename, 1 a relocate and 2 a delete; onSuccess branches
                        // on the same values.
                        if (which == 0) {
                            //更新昵称
                            selectedAddress.status = 0;
                            // The dialog is prefilled with the current name and given an input
                            // length of 10; Cancel only dismisses, so the bean keeps its name.
                            editDialog = new YHEditTextDialog(getActivity())
                                    .setEditText(selectedAddress.name)
                                    .setInputLength(10)
                                    .setHint(getString(R.string.check_wifi_nickname_hint))
                                    .setTitle(R.string.check_wifi_update_nickname)
                                    .addAction(R.string.cancel, new RUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(RUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(RUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            // The new name goes into the bean before the request
                                            // so the request carries it; a failed request puts
                                            // previousName back.
                                            selectedAddress.name = editDialog.getEditText().getText().toString();
                                            saveAddress(selectedAddress);
                                            editDialog = null;
                                        }
                                    });
                            editDialog.create(R.style.RUI_Dialog).show();
                            RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
                        } else if (which == 1) {
                            //重新定位
                            selectedAddress.status = 1;
                            // The current address and coordinates are passed as strings; the
                            // answer returns with request code 2034, where latitude and longitude
                            // are read back as doubles.
                            Bundle bundle = new Bundle();
                            bundle.putString("Extra_Address", selectedAddress.getAddress());
                            bundle.putString("Extra_Latitude", selectedAddress.getLat());
                            bundle.putString("Extra_Longitude", selectedAddress.getLng());

                            ResetAddressFragment fragment = new ResetAddressFragment();
                            fragment.setArguments(bundle);
                            startFragmentForResult(fragment, 2034);
                        } else if (which == 2) {
                            //删除
                            selectedAddress.status = 2;
                            // Delete needs no further input and is sent at once; on success the
                            // row at selectedPosition is removed.
                            saveAddress(selectedAddress);
                        }
                    }
                }).show();
    }

    /**
     * Both saveAddress and loadAddressList show a progress dialog before their request, and both
     * observers call dismiss() on success and on error.
     */
    private void saveAddress(SubmitAddressBean addressBean) {
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        submitChnangeData(getContext(), addressBean);
    }

    private void loadAddressList() {
        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        getAddressList(getContext());
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // A result with no data or no extras is ignored and nothing is saved.
        if (null != data && null != data.getExtras()) {
            super.onFragmentResult(requestCode, resultCode, data);
            switch (requestCode) {
                // Writes the returned "Content" into the name, or an empty string if it is
                // missing.
                case 2022: {
                    Bundle results = data.getExtras();
                    String resultStr = results.getString("Content");
                    selectedAddress.name = resultStr == null ? "" : resultStr;
                    break;
                }
                case 2034: {
                    // Coordinates come back as doubles and are stored as strings, e.g. 31.23
                    // becomes "31.23"; a missing extra becomes "0.0".
                    selectedAddress.setAddress(data.getStringExtra("Extra_Address"));
                    selectedAddress.setLat("" + data.getDoubleExtra("Extra_Latitude", 0D));
                    selectedAddress.setLng("" + data.getDoubleExtra("Extra_Longitude", 0D));
                    // A relocate keeps status 1; any other status, such as that of the fresh bean
                    // from the add button, becomes 3, which onSuccess treats as an add.
                    if (1 != selectedAddress.status) {
                        selectedAddress.status = 3;
                    }
                    break;
                }
                // Unknown request codes return before saveAddress, so nothing is sent.
                default:
                    return;
            }
            saveAddress(selectedAddress);
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The add button does nothing when NetworkUtil.isOpenConnectNetAndGPS returns false;
        // otherwise it starts a blank bean and opens ResetAddressFragment without arguments.
        setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isOpenConnectNetAndGPS(getContext())) {
                    return;
                }
                selectedAddress = new SubmitAddressBean();
                ResetAddressFragment fragment = new ResetAddressFragment();
                startFragmentForResult(fragment, 2034);
            }
        });

        loadAddressList();

        mapAdapter = new CheckingMapAdapter(getContext());
        mListView.setAdapter(mapAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingMapFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 服务器回调情况
     */
    public void onSuccess(BaseEntity baseEntity) {
        // No list may have been loaded yet, so one is created before the update below.
        if (addressList == null) {
            addressList = new ArrayList<>();
        }

        String actionName;
        // Status picks the local change matching the request just confirmed, e.g. status 2 with
        // selectedPosition 4 removes the fifth row; 3 or any other value appends the bean.
        switch (selectedAddress.status) {
            case 0: {
                actionName = "编辑";
                addressList.set(selectedPosition, selectedAddress);
                break;
            }
            case 1: {
                actionName = "定位";
                addressList.set(selectedPosition, selectedAddress);
                break;
            }
            case 2: {
                actionName = "删除";
                addressList.remove(selectedPosition);
                break;
            }
            default: {
                actionName = "添加";
                addressList.add(selectedAddress);
                break;
            }
        }
        // Joins the action label with 成功, e.g. a delete shows 删除成功.
        showMsg(actionName + "成功");
        mapAdapter.setListAndNotifyDataSetChanged(addressList);
    }

    /**
     * 显示地址列表
     */
    public void showAddressList(List<SubmitAddressBean> wifi) {
        // The list object is reused and cleared rather than replaced; a null argument leaves it
        // empty and skips the adapter refresh.
        if (addressList == null) {
            addressList = new ArrayList<>();
        } else {
            addressList.clear();
        }
        if (wifi != null) {
            addressList.addAll(wifi);
            mapAdapter.setListAndNotifyDataSetChanged(addressList);
        }
    }

    public void submitChnangeData(Context context, SubmitAddressBean wifi) {
        // setCheckingAddress takes a list, so the single bean is wrapped in a one-item list.
        List<SubmitAddressBean> wifiList = new ArrayList<>();
        wifiList.add(wifi);

        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onHandleError(int code, String message) {
                AttendanceSettingMapFragment.this.dismiss();
                // Only a rename or relocate is rolled back to the snapshot from showItemMenu; a
                // failed add or delete leaves the bean and the list unchanged.
                if (selectedAddress.status == 0 || selectedAddress.status == 1) {
                    selectedAddress.name = previousName;
                    selectedAddress.setAddress(previousAddress);
                    selectedAddress.setLat(previousLat);
                    selectedAddress.setLng(previousLng);
                }
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<Object> entity) {
                AttendanceSettingMapFragment.this.dismiss();
                onSuccess(entity);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setCheckingAddress(context, wifiList, observer);

    }

    public void getAddressList(Context context) {
        BaseObserver<List<SubmitAddressBean>> observer = new BaseObserver<List<SubmitAddressBean>>() {
            @Override
            public void onHandleError(int code, String message) {
                AttendanceSettingMapFragment.this.dismiss();
                // Error code 30020 is handled as an empty list rather than shown; any other error
                // shows the server message and leaves the list as it was.
                if (30020 == code) {
                    showAddressList(null);
                } else {
                    showMsg(message);
                }
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitAddressBean>> entity) {
                AttendanceSettingMapFragment.this.dismiss();
                // A successful reply with null data changes nothing.
                if (entity.getData() == null) {
                    return;
                }
                showAddressList(entity.getData());
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getChekingAddress(context, observer);
    }
}
