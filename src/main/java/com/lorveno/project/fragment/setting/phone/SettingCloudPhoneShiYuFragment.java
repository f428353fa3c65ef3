/*
 * Shows a selectable list of phone numbers fetched from the server and remembers the chosen one in
 * GlobalPreference. Each onResume requests the list again. The reply either fills the adapter,
 * pre-checking the entry that matches the saved number, or replaces the list with an empty view
 * whose button opens the add screen. Tapping an entry unchecks the rest, checks it and saves its
 * number, so the saved number and the checked row stay in step. The top-bar add button opens the
 * same add screen, and coming back from it triggers the reload.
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

public class SettingCloudPhoneShiYuFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_shiyu_layout)
    ConstraintLayout settingCloudPhoneShiyuLayout;
    @BindView(R.id.setting_cloud_phone_shiyu_text)
    TextView settingCloudPhoneShiyuText;
    @BindView(R.id.setting_cloud_phone_shiyu_list)
    ListView settingCloudPhoneShiyuList;
    @BindView(R.id.setting_cloud_phone_shiyu_empty)
    RUIEmptyView settingCloudPhoneShiyuEmpty;

    /**
     * Created in initData. Both branches of showWhiteList and both add buttons use it, so it must
     * exist before any reply is shown.
     */
    private RadioAdapter radioAdapter;

    /**
     * Null and an empty list both take the empty branch. Example: with entries A, B, C and B
     * saved, B is marked checked and the loop stops; A and C keep whatever check state they
     * arrived with.
     */
    private void showWhiteList(List<ShiYuBean> phones) {
        if (phones != null && phones.size() > 0) {
            String number = GlobalPreference.getInstance(getContext()).getCloudPhoneShiYuNumber();
            if (!StringUtils.isEmpty(number)) {
                for (ShiYuBean phone : phones) {
                    if (phone.getPhone().equals(number)) {
                        phone.setCheck(true);
                        break;
                    }
                }
            }
            radioAdapter.setListAndNotifyDataSetChanged(phones);
            settingCloudPhoneShiyuEmpty.setVisibility(View.GONE);
            settingCloudPhoneShiyuLayout.setVisibility(View.VISIBLE);
        } else {
            radioAdapter.clearList();
            settingCloudPhoneShiyuEmpty.setVisibility(View.VISIBLE);
            settingCloudPhoneShiyuLayout.setVisibility(View.GONE);
            settingCloudPhoneShiyuEmpty.setEmptyImage(R.mipmap.empty_data);
            settingCloudPhoneShiyuEmpty.setLoadingShowing(false);
            settingCloudPhoneShiyuEmpty.setDetailText("暂无主叫白名单");
            settingCloudPhoneShiyuEmpty.setButton("前往添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // isFirst tells the add screen that the adapter holds no entries. It is read
                    // at click time, not when the listener is set.
                    bundle.putBoolean("isFirst", radioAdapter.getList().size() == 0);
                    startFragmentWithArguments(new SettingCloudPhoneShiYuAddFragment(), bundle);
                }
            });
        }
    }

    private void loadWhiteList() {
        BaseObserver<List<ShiYuBean>> observer = new BaseObserver<List<ShiYuBean>>() {
            @Override
            public void onHandleError(int code, String msg) {
                // A failed request shows the error and then falls back to the empty view, hiding
                // any rows shown before.
                showMsg(msg);
                showWhiteList(null);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ShiYuBean>> data) {
                showWhiteList(data.getData());
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuWhiteList(getContext(), 1, observer);
        addDisposable(observer);
    }

    @Override
    protected void initData() {
        radioAdapter = new RadioAdapter(getContext());
        settingCloudPhoneShiyuList.setAdapter(radioAdapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneShiYuFragment.class));
        setRightImageButton(R.drawable.rui_icon_topbar_add, v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", radioAdapter.getList().size() == 0);
            startFragmentWithArguments(new SettingCloudPhoneShiYuAddFragment(), bundle);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in initData picks up numbers added on the add screen
        // when the user comes back.
        loadWhiteList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_shiyu;
    }

    private class RadioAdapter extends CommonAdapter<ShiYuBean> {

        public RadioAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_radio;
        }

        @Override
        public void convert(ViewHolder helper, ShiYuBean item, int position) {
            // Rows are recycled, so the text, the selection and the click listener are all set
            // again on every bind. The listener captures this row's item.
            TextView textView = (TextView) helper.getView(R.id.item_radio_text);

            textView.setText(item.getPhone());
            textView.setSelected(item.isCheck());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the already checked row changes nothing but still redraws.
                    // Otherwise every item is unchecked first, so exactly one ends up checked, and
                    // its number is saved before the redraw.
                    if (!item.isCheck()) {

                        for (ShiYuBean shiYuBean : getList()) {
                            shiYuBean.setCheck(false);
                        }

                        item.setCheck(true);

                        GlobalPreference.getInstance(SettingCloudPhoneShiYuFragment.this.getContext()).setCloudPhoneShiYuNumber(item.getPhone());
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
