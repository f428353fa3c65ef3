/*
 * Builds the About screen as one grouped list section of five items: update check, introduction,
 * hotline, protocol and privacy. initView creates the items, gives each the id that onClick
 * switches on, and registers this fragment as their listener. The hotline item also responds to
 * long presses through onLongClick. Taps start the version check, open a page in
 * BaseWebViewActivity, or hand a PaymentTelBean to PaymentDialHelper.
 */
package com.lorveno.project.ui.setting.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/***
 * 关于
 */

public class SettingAboutFragment extends BaseFragment {

    /**
     * Assigned by SettingAboutFragment$$ViewBinder and set to null on unbind. It has package
     * access because the binder writes it directly.
     */
    @BindView(R.id.setting_about_item)
    RUIGroupListView mGroupListView;

    /**
     * Returns without checking when KeyboardUtils.isReady reports false. Otherwise it asks
     * ProjectSyncHelper for a newer-version check.
     */
    private void checkForUpdate() {
        if (!KeyboardUtils.isReady(getmActivity())) {
            return;
        }
        ProjectSyncHelper.checkNewVersion(getmActivity(), null, true);
    }

    /**
     * Reads versionName from this app's own package. getPackageInfo can throw, and initView
     * catches the exception.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getmActivity().getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getmActivity().getPackageName(), 0);
        return packInfo.versionName;
    }

    @Override
    protected void initView() {
        setTopTitle(getResources().getString(R.string.title_setting_about));

        mGroupListView.setSeparatorStyle(RUIGroupListView.SEPARATOR_STYLE_NORMAL);
        RUICommonListItemView mUpdataItem = mGroupListView.createItemView(getString(R.string.setting_about_updata));
        mUpdataItem.setId(R.id.setting_about_updata);
        mUpdataItem.setOrientation(RUICommonListItemView.VERTICAL);
        // A versionName of 1.2.0 shows as V1.2.0. If the lookup throws, the stack trace is printed
        // and the item is left with no detail text.
        try {
            String versionName = "V" + getVersionName();
            mUpdataItem.setDetailText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The new-version badge follows the stored flag, which is read only once when the view is
        // built.
        if (AppSettings.getInstance(getContext().getApplicationContext()).isServerVersionUpdateHaveNew()) {
            mUpdataItem.showNewTip(true);
        }

        RUICommonListItemView mIntroduceItem = mGroupListView.createItemView(getString(R.string.setting_about_introduce));
        mIntroduceItem.setId(R.id.setting_about_introduce);
        mIntroduceItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView mTelephoneItem = mGroupListView.createItemView(getString(R.string.setting_about_hotline));
        mTelephoneItem.setId(R.id.setting_about_hotline);
        // onClick and onLongClick build their beans with this same number, so all three places
        // must change together.
        mTelephoneItem.setOrientation(RUICommonListItemView.VERTICAL);
        mTelephoneItem.setDetailText("4000000000");

        RUICommonListItemView mProtocolItem = mGroupListView.createItemView(getString(R.string.setting_about_protocol));
        mProtocolItem.setId(R.id.setting_about_protocol);
        mProtocolItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        RUICommonListItemView mPrivacyItem = mGroupListView.createItemView(getString(R.string.setting_about_privacy));
        mPrivacyItem.setId(R.id.setting_about_privacy);
        mPrivacyItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // The items appear in this order, and each is given this fragment as its listener. Only
        // the hotline item is given the fragment a second time, which matches onLongClick reacting
        // to that id alone.
        RUIGroupListView.newSection(getContext())
                .addItemView(mUpdataItem, this)
                .addItemView(mIntroduceItem, this)
                .addItemView(mTelephoneItem, this, this)
                .addItemView(mProtocolItem, this)
                .addItemView(mPrivacyItem, this)
                .addTo(mGroupListView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_about;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.setting_about_updata:
                // isFastDoubleClick filters out quick repeat taps so that a burst of taps starts
                // one version check.
                if (!isFastDoubleClick()){
                    checkForUpdate();
                }
                break;
            case R.id.setting_about_hotline:
                // The caller fields come from the logged-in user, and the callee is the hotline
                // with the customer-service label. The bean goes to callPayment.
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCaller(getUserName());
                bean.setCallerName(getLoginName());
                bean.setCallees("4000000000");
                bean.setCalleesName(getString(R.string.yihao_customer_service));
                PaymentDialHelper.callPayment(getmActivity(), bean);
                break;
            case R.id.setting_about_introduce:
                if (KeyboardUtils.isReady(getmActivity())) {
                    // Each web item passes its address under the key "URL" and starts the web view
                    // activity by class name, but only while KeyboardUtils.isReady passes.
                    bundle = new Bundle();
                    bundle.putString("URL", "http://www.vendor.example/help2/index.html");
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity",bundle);
                }
                break;
            case R.id.setting_about_protocol:
                if (KeyboardUtils.isReady(getmActivity())) {
                    bundle = new Bundle();
                    bundle.putString("URL", YHURLManager.getPolicyUrl());
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity",bundle);
                }
                break;
            case R.id.setting_about_privacy:
                if (KeyboardUtils.isReady(getmActivity())) {
                    bundle = new Bundle();
                    bundle.putString("URL", "http://open.vendor.example/admin/register/mobileAgreement");
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity",bundle);
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.setting_about_hotline:
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCaller(getUserName());
                bean.setCallerName(getLoginName());
                bean.setCallees("4000000000");
                bean.setCalleesName(getString(R.string.yihao_customer_service));
                PaymentDialHelper.dial(getmActivity(), bean);
                break;
        }
        return super.onLongClick(v);
    }
}
