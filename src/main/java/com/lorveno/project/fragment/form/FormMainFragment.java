/*
 * Builds one grouped list of report entries and sends each tap to a web page or a sub-fragment.
 * loadUniversalApps reads the user's stored report apps and creates up to two extra items from
 * them. initData puts those items first in the section, then a fixed set of items, two of which
 * appear only when preference flags allow. Every item uses this fragment as its click listener.
 * onClick switches on the view id, and ids that come from stored apps fall to a default branch
 * that fills the app's parameter template before opening its URL.
 */
package com.lorveno.project.fragment.form;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

public class FormMainFragment extends BasicFragment {

    /**
     * 表格项目
     */
    @BindView(R.id.form_main_group)
    RUIGroupListView mGroupListView;
    /**
     * 统计表
     */
    RUICommonListItemView statisticsItem;
    /**
     * 报表
     */
    RUICommonListItemView reportItem;

    /**
     * 当前登录用户拥有的表格项目
     */
    List<UniversalApp> universalApps;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_form_main;
    }

    /**
     * 加载自定义报表和统计表项数据
     */
    private void loadUniversalApps() {
        // The full query result stays in universalApps so that onClick's default branch can later
        // match a tapped item's id back to its app.
        universalApps = DBOther.getInstance().queryUniversalReport();
        if (universalApps != null && universalApps.size() > 0) {
            for (UniversalApp app : universalApps) {
                // Only apps whose id parses to 81 or 55 get an item, and any other app is skipped
                // here. If two apps share one of these ids, the later one replaces the earlier
                // item.
                if (StringUtils.stringToInt(app.getId()) == 81) {
                    statisticsItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_statistics), app.getTitle(), null,
                            RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    // The item's view id is set to the app's parsed id, which is how onClick's
                    // default branch finds the app again.
                    statisticsItem.setId(StringUtils.stringToInt(app.getId()));
                } else if (StringUtils.stringToInt(app.getId()) == 55) {
                    reportItem = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_report), app.getTitle(), null,
                            RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                    reportItem.setId(StringUtils.stringToInt(app.getId()));
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Each fixed item gets its own resource id below so that onClick can tell the items apart
        // with a switch on view.getId().
        RUICommonListItemView formStage = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_stage), getString(R.string.report_client_stage), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formStage.setId(R.id.form_stage);
        RUICommonListItemView formFunnel = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_funnel), getString(R.string.report_client_funnel), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formFunnel.setId(R.id.form_funnel);
        RUICommonListItemView formWork = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_work), getString(R.string.contacts_work), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formWork.setId(R.id.form_work);
        RUICommonListItemView formEfficiency = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_efficiency), getString(R.string.contacts_efficiency), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formEfficiency.setId(R.id.form_efficiency);
        RUICommonListItemView formTelephone = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_telephone), getString(R.string.contacts_telephone), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formTelephone.setId(R.id.form_telephone);
        RUICommonListItemView formWx = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_wx), getString(R.string.contacts_wx), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formWx.setId(R.id.form_wx);
        RUICommonListItemView formStaffStatistics = mGroupListView.createItemView(ContextCompat.getDrawable(getContext(), R.mipmap.form_staff_statistics), getString(R.string.contacts_staff_statistics), null,
                RUICommonListItemView.VERTICAL, RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        formStaffStatistics.setId(R.id.form_staff_statistics);
        RUIGroupListView.Section section = RUIGroupListView.newSection(getContext()).setUseTitleViewForSectionSpace(false);
        // The two stored-app items are added only if loadUniversalApps has already created them,
        // and they come before all the fixed items.
        if (statisticsItem != null) section.addItemView(statisticsItem, this);
        if (reportItem != null) section.addItemView(reportItem, this);
        section.addItemView(formStage, this);
        section.addItemView(formFunnel, this);
        section.addItemView(formWork, this);
        section.addItemView(formEfficiency, this);
        section.addItemView(formTelephone, this);
        // All three flags must be true at once. If any one is false, the wx item is still built
        // but never added.
        if (GlobalPreference.getInstance(getContext()).isWorkPhone() && GlobalPreference.getInstance(getContext()).isWxRecord()
                && GlobalPreference.getInstance(getContext()).getOpenCRM()) { //如果公司有沟通记录和业务，则显示微信功能
            section.addItemView(formWx, this);
        }
        // The staff statistics item needs both the client admin flag and a non-empty company
        // jurisdiction string.
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin() && !StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getCompanyJurisdiction())) {
            section.addItemView(formStaffStatistics, this);
        }
        // The list shows the items in the order they were added to the section.
        section.addTo(mGroupListView);
    }

    @Override
    protected void initView() {
        // Creates the stored-app items, which initData adds only if this has already run.
        loadUniversalApps();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(FormMainFragment.class));
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Two ids open native sub-fragments. The other fixed ids open a web page whose URL
            // comes from getCommonUrl with a code, and whose title is the same string the item
            // shows.
            case R.id.form_staff_statistics: {
                FormStaffStatisticsFragment formStaffStatisticsFragment = new FormStaffStatisticsFragment();
                startFragment(formStaffStatisticsFragment);
                break;
            }
            case R.id.form_stage: {
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "N"), getString(R.string.report_client_stage)));
                break;
            }
            case R.id.form_work: {
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "7"), getString(R.string.contacts_work)));
                break;
            }
            case R.id.form_efficiency: {
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "8"), getString(R.string.contacts_efficiency)));
                break;
            }
            case R.id.form_telephone: {
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "9"), getString(R.string.contacts_telephone)));
                break;
            }
            case R.id.form_wx: {
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "K"), getString(R.string.contacts_wx)));
                break;
            }
            case R.id.form_funnel: {
                FormFunnelFragment formFunnelFragment = new FormFunnelFragment();
                startFragment(formFunnelFragment);
                break;
            }
            default: {
                // Any id not matched above is taken as a stored app's id. Each app whose parsed id
                // equals it starts its own activity, so duplicate ids would open more than one
                // page.
                for (final UniversalApp app : universalApps) {
                    if (StringUtils.stringToInt(app.getId()) == view.getId()) {
                        String char_code = "B"; //char_code需要匹配存入到“参数”中的method类型
                        try {
                            // The method code is the single character right after "method=". For
                            // "a=1&method=C&x=2", indexOf gives 4, so substring(11, 12) is "C".
                            // With no "method=", the code is empty. If "method=" ends the string,
                            // substring throws and "B" is kept.
                            if (app.getParam().contains("method=")) {
                                char_code = app.getParam().substring(app.getParam().indexOf("method=") + 7, app.getParam().indexOf("method=") + 8);
                            } else {
                                char_code = "";
                            }
                        } catch (Exception ignored) {
                        }
                        // The placeholders are replaced with the login id, the verify value, the
                        // user name and the literal "phone". [sid] becomes getRandomString(17),
                        // the verify value, getRandomString(4), the method code and the login id,
                        // joined in that order.
                        String postData = app.getParam().replace("[id]", getLoginID()).replace("[verify]", getVerify()).replace("[username]", getUserName()).replace("[from]", "phone")
                                .replace("[sid]", StringUtils.getRandomString(17) + getVerify() + StringUtils.getRandomString(4) + char_code + getLoginID());
                        // Opens the app's own URL with the filled-in post data and with its way
                        // field parsed to an int.
                        startActivity(YHMainActivity.createWebExplorerIntent(getContext(), app.getUrl(), "", 0, postData, StringUtils.stringToInt(app.getWay())));
                    }
                }
                break;
            }
        }
    }
}
