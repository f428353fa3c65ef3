/*
 * Shows the user's attendance addresses in a list and lets them add, rename, relocate or delete
 * one. initData asks the presenter for the list, and showAddresses fills the shared addresses list
 * that the adapter displays. A row menu records selectedAddress and selectedIndex and sets the
 * bean's status. Editing and relocating go through another activity and come back via
 * onFragmentResult; deleting submits at once. When the presenter reports success, onSubmitResult
 * uses that status to set, remove or append the entry, so only one change can be in flight at a
 * time.
 */
package com.lorveno.project.ui.checking.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.callback.IntCallback;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.mapchoice.CheckingMapChoiseActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.setting.update.SettingUserInfoUpdateActivity;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CheckingMapFragment extends BaseFragment implements CheckingMapContract.CheckingMapView {

    /**
     * The edit, locate and delete values equal the positions of the dialog items (0, 1, 2), so the
     * selected index is compared with them directly. addStatus marks a new address.
     */
    private final int editStatus  = 0;
    private final int locateStatus = 1;
    private final int deleteStatus = 2;
    private final int addStatus  = 3;
    private final String locationTypeKey = "location_type";

    @BindView(R.id.tv_check_wifi)
    DrawableCenterTextView emptyTv;


    private CheckingMapContract.CheckingMapPresenter presenter;

    /**
     * Created lazily by showAddresses or onSubmitResult, and kept as one instance that the adapter
     * is handed.
     */
    List<SubmitAddressBean> addresses;
    private CheckingMapAdapter adapter;

    private ListView listView;

    public class CheckingMapAdapter extends LayoutAdapter<SubmitAddressBean> {
        public CheckingMapAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_check_wifi_item;
        }

        @Override
        public void convert(ViewHolder helper, final SubmitAddressBean item, final int position) {
            // Title and SSID labels are fixed strings; only the nickname and address vary per row.
            helper.setTextRes(R.id.check_wifi_title, R.string.check_wifi_abbreviation);
            helper.setTextRes(R.id.check_wifi_ssid_name, R.string.check_map_ssid);
            helper.setText2(R.id.check_wifi_nickname, item.name);
            helper.setText2(R.id.check_wifi_ssid, item.address);
            helper.setImageDrawable2(R.id.check_wifi_menu, SkinUtilsMethod.SetSkinTint(context, R.drawable.check_wifi_choise_select));

            // Each row's menu captures its own position and bean, which become selectedIndex and
            // selectedAddress.
            helper.findView(R.id.check_wifi_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionDialog(position, item);
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi;
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        getHandler();
        switch (requestCode) {
            // Result from the map choice screen. The returned bean replaces selectedAddress. It
            // keeps locateStatus when a row was being relocated; anything else becomes addStatus.
            // For example, relocating row 2 gives status 1, so row 2 is replaced; a toolbar add
            // gives status 3, so the bean is appended.
            case 2015: {
                //增加地址
                selectedAddress = (SubmitAddressBean) bundle.getSerializable("SubmitAddressBean");
                if (locateStatus != selectedAddress.status) {
                    selectedAddress.status = addStatus;
                }
            }
            break;
            // Result from the rename screen. The status was already set to editStatus before
            // launch, and a missing "Content" extra gives an empty name.
            case 2022: {
                //编辑昵称
                selectedAddress.name = bundle.getString("Content", "");
            }
            break;
            // Any other request code is ignored and nothing is submitted.
            default:
                return;
        }
        submitAddress(selectedAddress);
    }

    private SubmitAddressBean selectedAddress;
    /**
     * Stays -1 until a row menu is used. Adds do not read it, because they append.
     */
    private int selectedIndex = -1;
    private void showActionDialog(int position, final SubmitAddressBean item) {
        if (isFastDoubleClick()) {
            return;
        }
        selectedAddress = item;
        selectedIndex= position;

        // The item order matches the status constants, and only the delete item gets a colour
        // resource.
        DialogBuilder.getInstance().withCheckItemsCallback(getmActivity(),
                getString(R.string.check_wifi_dialog_title),
                new String[]{getString(R.string.check_wifi_update_nickname),
                        getString(R.string.check_wifi_update_reset),
                        getString(R.string.delete)},
                new int[]{0, 0, R.color.red_cf1332},
                new IntCallback() {
                    @Override
                    public void onSelected(int selected) {
                        if(selected == editStatus){
                            //只更新
                            selectedAddress.status = editStatus;

                            Bundle bundle = new Bundle();
                            bundle.putInt("ID", selected);
                            bundle.putString("Title", getString(R.string.check_wifi_update_nickname));
                            bundle.putString("Content", selectedAddress.name);
                            bundle.putString("Hint", getString(R.string.check_wifi_nickname_hint));
                            // The value 30 is passed to the update screen under "InputFilter",
                            // together with the current name.
                            bundle.putInt("InputFilter", 30);

                            // The edited name comes back through the activity's onActivityResult
                            // as request 2022.
                            loadActivityForResult(SettingUserInfoUpdateActivity.class, bundle, 2022);
                       }else if(selected == locateStatus){
                            //修改定位
                            selectedAddress.status = locateStatus;

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("SubmitAddressBean", selectedAddress);
                            // The bean carries locateStatus, so the bean returned under 2015 keeps
                            // it and replaces the row.
                            loadActivityForResult(CheckingMapChoiseActivity.class, bundle, 2015);
                        }else if(selected == deleteStatus){
                            selectedAddress.status = deleteStatus;
                            // Deleting needs no other screen and is submitted straight away.
                            submitAddress(selectedAddress);
                        }
                    }
                })
                .show();
    }


    /**
     * Opens the wait dialog; the presenter's callbacks dismiss it on success or on error.
     */
    private void submitAddress(SubmitAddressBean item) {
        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
        presenter.submitAddress(getContext(), item);
    }



    public static CheckingMapFragment newInstance() {
        return new CheckingMapFragment();
    }

    private void loadAddresses(){
        DialogBuilder.getInstance().withMessage(getContext(), getString(R.string.please_wait)).show();
        presenter.loadAddresses(getContext());
    }

    @Override
    protected void initViews() {
        listView = (ListView) findView(R.id.check_wifi_list);
    }

    /**
     * The response body is not read. The change is applied from selectedAddress.status; for
     * example, deleting index 1 of 3 rows leaves 2.
     */
    @Override
    public void onSubmitResult(BaseEntity response) {
        if(addresses == null){
            addresses = new ArrayList<>();
        }

        String msg = "添加";
        switch (selectedAddress.status)
        {
            case editStatus:{
                addresses.set(selectedIndex, selectedAddress);
                msg = "编辑";
                break;
            }
            case deleteStatus:{
                addresses.remove(selectedIndex);
                msg = "删除";
                break;
            }
            case locateStatus:{
                addresses.set(selectedIndex, selectedAddress);
                msg = "定位";
                break;
            }
            default:{
                addresses.add(selectedAddress);
            }
        }

        // msg starts as the add text, so the default branch still gets a success toast.
        ToastUtil.showDefaultToast(msg + "成功");

        // When the last row has been deleted, the empty view is installed instead of refreshing
        // the adapter.
        if(addresses.size() <= 0){
            presenter.showEmptyView(listView, emptyTv);
        }else {
            adapter.setData3(addresses);
        }
    }

    public void attachPresenter(CheckingMapContract.CheckingMapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAddresses(List<SubmitAddressBean> techAdd) {
        // The list instance is reused and cleared, so the adapter that holds it sees the new
        // content. A null list, which the presenter sends for status 30020, shows the empty view.
        if(addresses == null){
            addresses = new ArrayList<>();
        }else {
            addresses.clear();
        }

        if(techAdd != null){
            addresses.addAll(techAdd);
            adapter.setData3(addresses);
        }else {
            presenter.showEmptyView(listView, emptyTv);
        }
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.check_map_title);
        setMainTitleRightDrawableAndClick(R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The add screen opens only if NetworkUtil.checkNetworkAndGps passes. No bundle is
                // sent, so the returned bean's status decides that it is appended.
                if(NetworkUtil.checkNetworkAndGps(getContext())){
                    loadActivityForResult(CheckingMapChoiseActivity.class, 2015);
                }
            }
        });

        loadAddresses();

        adapter = new CheckingMapAdapter(getmActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks no longer reach this fragment.
        if(presenter != null){
            presenter.unSubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment restored without the activity wiring it. The constructor calls
        // setPresenter, which also assigns this field.
        if(presenter == null){
            presenter = new CheckingMapPresenterImpl(this);
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The base interface passes an Object, so it is cast to the contract's presenter type.
        attachPresenter((CheckingMapContract.CheckingMapPresenter)presenter);
    }

}
