/*
 * Shows the whitelisted numbers fetched from the server and lets the user pick one as the stored
 * cloud phone number. onResume reloads the list each time the screen comes back, including after
 * the add screen closes, and passes the result to showList. showList either marks the stored
 * number as checked and fills the adapter, or switches to an empty view with an add button. The
 * selection lives both in each bean's check flag and in GlobalPreference, and tapping a row
 * updates both. Both ways into the add screen pass "isFirst" as true when the adapter's list is
 * empty.
 */
package com.lorveno.project.fragment.setting.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.ShiYuBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.widget.RUIEmptyView;

import java.util.List;

public class SettingCloudPhoneJiuHuaFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_shiyu_layout)
    ConstraintLayout settingCloudPhoneShiyuLayout;
    @BindView(R.id.setting_cloud_phone_shiyu_text)
    TextView settingCloudPhoneShiyuText;
    @BindView(R.id.setting_cloud_phone_shiyu_list)
    ListView settingCloudPhoneShiyuList;
    @BindView(R.id.setting_cloud_phone_shiyu_empty)
    RUIEmptyView settingCloudPhoneShiyuEmpty;

    private RadioAdapter adapter;

    /**
     * A null list, which the error path passes, and an empty list both lead to the empty state.
     */
    private void showList(List<ShiYuBean> shiYuBeans) {
        if (shiYuBeans != null && shiYuBeans.size() > 0) {
            String cloudPhoneNumber = GlobalPreference.getInstance(getContext()).getCloudPhoneJiuHuaNumber();
            // Mark the stored number as selected
            if (!StringUtils.isEmpty(cloudPhoneNumber)){
                // Only the first bean whose phone equals the stored number is checked; the loop
                // stops there.
                for (ShiYuBean bean : shiYuBeans) {
                    if (bean.getPhone().equals(cloudPhoneNumber)) {
                        bean.setCheck(true);
                        break;
                    }
                }
            }

            adapter.setListAndNotifyDataSetChanged(shiYuBeans);

            settingCloudPhoneShiyuEmpty.setVisibility(View.GONE);
            settingCloudPhoneShiyuLayout.setVisibility(View.VISIBLE);
        } else {
            // The list is cleared in the empty state so the button below and the top-bar add
            // button both see a size of 0.
            adapter.clearList();

            settingCloudPhoneShiyuEmpty.setVisibility(View.VISIBLE);
            settingCloudPhoneShiyuLayout.setVisibility(View.GONE);

            settingCloudPhoneShiyuEmpty.setEmptyImage(R.mipmap.empty_data);
            settingCloudPhoneShiyuEmpty.setLoadingShowing(false);
            settingCloudPhoneShiyuEmpty.setDetailText("暂无主叫白名单");
            settingCloudPhoneShiyuEmpty.setButton("前往添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Evaluated when the button is tapped, so it reflects the adapter's list at
                    // that moment.
                    bundle.putBoolean("isFirst", adapter.getList().size() == 0);
                    startFragmentWithArguments(new SettingCloudPhoneJiuHuaAddFragment(), bundle);
                }
            });
        }
    }

    /**
     * On error the server message is shown and showList(null) switches to the empty state.
     */
    private void loadWhiteList() {
        BaseObserver observer = new BaseObserver<List<ShiYuBean>>() {

            @Override
            public void onHandleError(int i, String message) {
                showMsg(message);
                showList(null);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ShiYuBean>> entity) {
                showList(entity.getData());
            }

        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuWhiteList(getContext(), 2, observer);
        addDisposable(observer);
    }

    @Override
    protected void initData() {
        // showList and both add handlers use this adapter.
        adapter = new RadioAdapter(getContext());
        settingCloudPhoneShiyuList.setAdapter(adapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneJiuHuaFragment.class));
        // The top-bar add button passes the same "isFirst" flag as the empty-state button.
        setRightImageButton(R.drawable.rui_icon_topbar_add, view -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", adapter.getList().size() == 0);
            startFragmentWithArguments(new SettingCloudPhoneJiuHuaAddFragment(), bundle);

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes a number added on the add screen appear after returning.
        loadWhiteList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_jiuhua;
    }

    /**
     * Keeps at most one row checked and writes the checked row's number to GlobalPreference.
     */
    private class RadioAdapter extends CommonAdapter<ShiYuBean> {

        public RadioAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_radio;
        }

        @Override
        public void convert(ViewHolder holder, final ShiYuBean item, int position) {
            TextView item_radio_text = (TextView) holder.getView(R.id.item_radio_text);
            item_radio_text.setText(item.getPhone());
            // The selected state gives the row its checked look, taken from the bean's flag.
            item_radio_text.setSelected(item.isCheck());

            item_radio_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an already checked row changes nothing but still refreshes.
                    // Otherwise every row is unchecked first: with A checked, tapping B sets A
                    // false and B true, and stores B's number.
                    if (!item.isCheck()) {
                        for (ShiYuBean childBean : getList()) {
                            childBean.setCheck(false);
                        }
                        item.setCheck(true);

                        GlobalPreference.getInstance(SettingCloudPhoneJiuHuaFragment.this.getContext()).setCloudPhoneJiuHuaNumber(item.getPhone());
                    }
                    notifyDataSetChanged();
                }
            });
        }

    }

}
