/*
 * Builds the About settings screen from a grouped list and dispatches taps by view id. initView
 * creates rows and gives each a fixed id. It adds the update, introduction, terms and privacy rows
 * to one section with this fragment as their click listener, so the switch in onClick decides what
 * each tap does. Rows that open web pages check connectivity first and do nothing when offline.
 * The update row hands off to the upgrade manager, and the hotline id dials customer service on a
 * tap or a long press.
 */
package com.lorveno.project.fragment.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.manager.YHUpgradeManager;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * 关于
 */

public class SettingAboutFragment extends BasicFragment implements View.OnLongClickListener {
    /**
     * Filled by the binder before initView runs.
     */
    @BindView(R.id.setting_about_item)
    RUIGroupListView mGroupListView;

    @BindView(R.id.setting_about_copyright)
    TextView copyright;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId () {
        return R.layout.fragment_setting_about;
    }

    @Override
    protected void initView() {
        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);

        RUICommonListItemView updataListItemView = mGroupListView.createItemView(getString(R.string.setting_about_updata));
        // These ids are what onClick switches on, so changing one here needs the matching case
        // changed.
        updataListItemView.setId(R.id.setting_about_updata);
        updataListItemView.setOrientation(RUICommonListItemView.VERTICAL);
        // getPackageInfo can throw; catching it leaves the row without version text instead of
        // failing the screen.
        try {
            // versionName "3.2" is shown as "V3.2".
            updataListItemView.setDetailText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int upDataVersion = GlobalPreference.getInstance(getContext()).getServerVersionUpdateVersion();
        // The new-version badge comes from the value in preferences, with no network call; it
        // shows only when that value is greater than 129.
        if(upDataVersion > 129){
            updataListItemView.showNewTip(true);
        }

        //功能介绍
        RUICommonListItemView introduceListItemView = mGroupListView.createItemView(getString(R.string.setting_about_introduce));
        introduceListItemView.setId(R.id.setting_about_introduce);
        introduceListItemView.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView hotlineListItemView = mGroupListView.createItemView(getString(R.string.setting_about_hotline));
        hotlineListItemView.setId(R.id.setting_about_hotline);
        hotlineListItemView.setOrientation(RUICommonListItemView.VERTICAL);
        hotlineListItemView.setDetailText(getString(R.string.customer_number));


        //服务条款
        RUICommonListItemView protocolListItem = mGroupListView.createItemView(getString(R.string.setting_about_protocol));
        protocolListItem.setId(R.id.setting_about_protocol);
        protocolListItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        //隐私政策
        RUICommonListItemView privacyPolicyListTtem = mGroupListView.createItemView(getString(R.string.setting_about_privacy));
        privacyPolicyListTtem.setId(R.id.setting_about_privacy);
        privacyPolicyListTtem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Rows appear in the order they are added to the section.
        RUIGroupListView.Section mFirstSection = RUIGroupListView.newSection(getContext());
        mFirstSection.addItemView(updataListItemView, this);
        mFirstSection.addItemView(introduceListItemView, this);

        //两个条款
        mFirstSection.addItemView(protocolListItem, this).addItemView(privacyPolicyListTtem, this);
        mFirstSection.addTo(mGroupListView);

    }

    @Override
    protected void initListeners() {
        // The title comes from the data manager, looked up by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingAboutFragment.class));
    }


    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getContext().getPackageManager();
        //getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    private void checkUpgrade() {
        //当前有可用网络时再进入检查更新
        if (UtilTool.isConnectInternet(getContext())) {
            YHUpgradeManager.getInstance(getContext()).check(true,getBaseFragmentActivity());
        }
    }


    @Override
    public void onClick(View view) {
        // Assigned only in the web-page cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.setting_about_updata://检查更新
                checkUpgrade();
                break;

            case R.id.setting_about_introduce://功能简介
                if (UtilTool.isConnectInternet(getContext())) {
                    // Offline taps are ignored with no message.
                    intent = YHMainActivity.createWebExplorerIntent(getContext(), "http://www.vendor.example/help2/index.html", getString(R.string.setting_about_introduce));
                    startActivity(intent);
                }
                break;
            case R.id.setting_about_hotline://服务热线
                // Builds the call details from the customer service number and name strings, then
                // dials.
                PaymentTelBean paymentTelBean = new PaymentTelBean(1);
                paymentTelBean.setCallees(getString(R.string.customer_number));
                paymentTelBean.setCalleesName(getString(R.string.yihao_customer_service));

                PhoneUtils.diaTelephone(getContext(), paymentTelBean);


                break;
            case R.id.setting_about_protocol://服务条款
                if (UtilTool.isConnectInternet(getContext())) {
                    intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getPolicyUrl(), getString(R.string.setting_about_protocol));
                    startActivity(intent);
                }
                break;
            case R.id.setting_about_privacy://隐私政策
                if (UtilTool.isConnectInternet(getContext())) {
                    intent = YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getAgreement(), getString(R.string.setting_about_privacy));
                    startActivity(intent);
                }
                break;
        }
        // The base class also receives every click, including ids not matched above.
        super.onClick(view);
    }

    @Override
    public boolean onLongClick(View v) {
        // Long-press uses the long-dial path instead of the tap path.
        if (v.getId() == R.id.setting_about_hotline) {//服务热线
            PaymentTelBean paymentTelBean = new PaymentTelBean(1);
            paymentTelBean.setCallees(getString(R.string.customer_number));
            paymentTelBean.setCalleesName(getString(R.string.yihao_customer_service));
            PhoneUtils.diaLongTelephone(getContext(), paymentTelBean);
        }
        // Returns true for every view, so a long press is always consumed, even on rows other than
        // the hotline.
        return true;
    }
}
