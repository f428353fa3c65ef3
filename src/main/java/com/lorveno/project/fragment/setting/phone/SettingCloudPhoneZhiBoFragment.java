/*
 * Shows a list of phone numbers fetched from the server and lets the user mark one of them,
 * storing that choice in GlobalPreference. On every onResume the list is requested again, and the
 * result goes to showShiYuList, or null goes there on error. showShiYuList either fills
 * RadioAdapter and pre-checks the saved number, or switches to the empty view with a button to the
 * add screen. A row click in the adapter leaves exactly one row checked and writes its phone back
 * to the preference, so the saved number and the checked row stay in step.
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

public class SettingCloudPhoneZhiBoFragment extends BasicFragment {
    @BindView(R.id.setting_cloud_phone_shiyu_layout)
    ConstraintLayout settingCloudPhoneShiyuLayout;
    @BindView(R.id.setting_cloud_phone_shiyu_text)
    TextView settingCloudPhoneShiyuText;
    @BindView(R.id.setting_cloud_phone_shiyu_list)
    ListView settingCloudPhoneShiyuList;
    @BindView(R.id.setting_cloud_phone_shiyu_empty)
    RUIEmptyView settingCloudPhoneShiyuEmpty;

    private RadioAdapter radioAdapter;

    /**
     * For a non-empty list, the first bean whose phone equals the saved number is checked before
     * the list goes to the adapter; for example, saved "1002" and phones ["1001","1002"] checks
     * the second row. A null or empty list clears the adapter and swaps the list layout for the
     * empty view.
     */
    private void showShiYuList(List<ShiYuBean> list) {
        if (list != null && list.size() > 0) {
            String cloudZhiBoNumber = GlobalPreference.getInstance(getContext()).getCloudPhoneZhiBoNumber();
            // With no saved number, no bean is pre-checked by this method.
            if (!StringUtils.isEmpty(cloudZhiBoNumber)) {
                for (ShiYuBean bean : list) {
                    if (bean.getPhone().equals(cloudZhiBoNumber)) {
                        bean.setCheck(true);
                        break;
                    }
                }
            }
            radioAdapter.setListAndNotifyDataSetChanged(list);

            settingCloudPhoneShiyuEmpty.setVisibility(View.GONE);
            settingCloudPhoneShiyuLayout.setVisibility(View.VISIBLE);
        } else {
            // Rows from an earlier load are dropped, so the adapter holds nothing while the empty
            // view is shown.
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
                    // isFirst is computed when the button is pressed, from the adapter's list at
                    // that moment.
                    bundle.putBoolean("isFirst", radioAdapter.getList().size() == 0);
                    startFragmentWithArguments(new SettingCloudPhoneZhiBoAddFragment(), bundle);
                }
            });
        }
    }

    private void loadWhiteList() {
        BaseObserver<List<ShiYuBean>> baseObserver = new BaseObserver<List<ShiYuBean>>() {
            @Override
            public void onHandleError(int errorCode, String errorMsg) {
                showMsg(errorMsg);
                // Passing null sends errors down the same empty-view branch as an empty result.
                showShiYuList(null);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<ShiYuBean>> entity) {
                showShiYuList(entity.getData());
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getShiYuWhiteList(getContext(), 3, baseObserver);
        // The observer is registered with BasicFragment's addDisposable after the request is
        // started.
        addDisposable(baseObserver);
    }

    @Override
    protected void initData() {
        radioAdapter = new RadioAdapter(getContext());
        // showShiYuList and both add-button handlers dereference radioAdapter, so it has to be
        // assigned before any load result or click arrives.
        settingCloudPhoneShiyuList.setAdapter(radioAdapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneZhiBoFragment.class));
        // The top-bar add button passes the same isFirst flag as the empty view's button: true
        // only when the adapter currently holds no rows.
        setRightImageButton(R.drawable.rui_icon_topbar_add, v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFirst", radioAdapter.getList().size() == 0);
            startFragmentWithArguments(new SettingCloudPhoneZhiBoAddFragment(), bundle);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only once, refreshes the list each time the fragment
        // comes back to the foreground.
        loadWhiteList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_zhibo;
    }

    /**
     * Radio-style list in which each row shows one ShiYuBean's phone, and the TextView's selected
     * state mirrors the bean's check flag.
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
        public void convert(ViewHolder holder, final ShiYuBean shiYuBean, int pos) {
            TextView textView = holder.getView(R.id.item_radio_text);
            textView.setText(shiYuBean.getPhone());
            textView.setSelected(shiYuBean.isCheck());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unchecked row unchecks every bean, checks the tapped one and
                    // saves its phone. For example, with rows A (checked) and B, tapping B leaves
                    // only B checked and stores B's phone. Tapping the row that is already checked
                    // changes no flag and no preference.
                    if (!shiYuBean.isCheck()) {
                        for (ShiYuBean bean : getList()) {
                            bean.setCheck(false);
                        }
                        shiYuBean.setCheck(true);
                        GlobalPreference.getInstance(SettingCloudPhoneZhiBoFragment.this.getContext()).setCloudPhoneZhiBoNumber(shiYuBean.getPhone());
                    }
                    // Redraws all rows so each selected state follows the new check flags.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
