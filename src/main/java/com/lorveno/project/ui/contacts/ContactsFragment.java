/*
 * Contacts home screen: a set of SettingItem entries, shown or hidden by AppSettings flags and the
 * user type, each opening a contacts list, another activity or a CRM web page. initViews binds the
 * views and must run before initData, which uses those fields to hide entries and attach click
 * listeners. onClick routes on the view id. Web entries append a generated path to the CRM base
 * URL and pass it to BaseWebViewActivity.
 */
package com.lorveno.project.ui.contacts;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.search.ContactsSearchActivity;
import com.lorveno.project.ui.voice.main.VoiceMainActivity;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.SettingItem;

public class ContactsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Entry views bound in initViews; they stay null until it has run.
     */
    private SettingItem companyItem;
    private SettingItem clientItem;
    private SettingItem shareItem;
    private SettingItem personalItem;
    private SettingItem customerItem;
    private SettingItem workItem;
    private SettingItem efficiencyItem;
    private SettingItem telephoneItem;
    private SettingItem crmItem;

    private SettingItem mailListItem;

    private SwipeRefreshLayout refreshLayout;

    private PagingQuery<UserInfoBean> pagingQuery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initViews() {
        companyItem = (SettingItem) findView(R.id.contacts_company);
        clientItem = (SettingItem) findView(R.id.contacts_client);
        shareItem = (SettingItem) findView(R.id.contacts_share);
        personalItem = (SettingItem) findView(R.id.contacts_personal);
        crmItem = (SettingItem) findView(R.id.contacts_crm);
        mailListItem = (SettingItem) findView(R.id.contacts_maillist);
        customerItem = (SettingItem) findView(R.id.contacts_customermanagement);
        workItem = (SettingItem) findView(R.id.contacts_work);
        efficiencyItem = (SettingItem) findView(R.id.contacts_efficiency);
        telephoneItem = (SettingItem) findView(R.id.contacts_telephone);
        // These three plain views get their listeners here because no field holds them; the
        // SettingItem entries get theirs in initData.
        findView(R.id.contacts_search_box).setOnClickListener(this);
        findView(R.id.contacts_publicclient).setOnClickListener(this);
        findView(R.id.contacts_search_voice).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.contacts_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.green_6db053, R.color.red_ff0000, R.color.blue_2984d3);
        // Pull-to-refresh is switched off, so the colour scheme above has no visible effect.
        refreshLayout.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The red dot on the client entry is cleared again when that entry is tapped in onClick.
        if (AppSettings.getInstance(getActivity().getApplicationContext()).isFlagCustomer()) {
            clientItem.setRightIcon(R.drawable.little_red_dot);
        }

        // Personal users and users without CRM rights do not see the CRM entries
        boolean hideCrm;
        // Personal users also lose the company entry, and isCanSetCrm is never consulted for them.
        if (getUserTypePerosnal()) {
            companyItem.setVisibility(View.GONE);
            hideCrm = true;
        } else {
            hideCrm = !AppSettings.getInstance(getActivity().getApplicationContext()).isCanSetCrm();
        }
        if (hideCrm) {
            clientItem.setVisibility(View.GONE);
            shareItem.setVisibility(View.GONE);
            crmItem.setVisibility(View.GONE);
            customerItem.setVisibility(View.GONE);
            workItem.setVisibility(View.GONE);
            efficiencyItem.setVisibility(View.GONE);
            telephoneItem.setVisibility(View.GONE);
            findView(R.id.contacts_publicclient).setVisibility(View.GONE);
        }

        // The public client entry is visible only when the CRM entries are shown and this flag is
        // set; either check alone hides it.
        if (!AppSettings.getInstance(getActivity().getApplicationContext()).isPublicCustomer()) {
            findView(R.id.contacts_publicclient).setVisibility(View.GONE);
        }
        customerItem.setOnClickListener(this);
        workItem.setOnClickListener(this);
        efficiencyItem.setOnClickListener(this);
        telephoneItem.setOnClickListener(this);
        companyItem.setOnClickListener(this);
        clientItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        personalItem.setOnClickListener(this);
        crmItem.setOnClickListener(this);
        mailListItem.setOnClickListener(this);

        // First page is 0 and a page holds up to 100 users.
        pagingQuery = new PagingQuery<>();
        pagingQuery.page = 0;
        pagingQuery.pageSize = 100;
    }

    /**
     * Does nothing; the refresh layout is disabled in initViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Declared once and reused by each case that needs them.
        Bundle bundle;
        String addvanceNoticeURL;
        switch (v.getId()) {
            case R.id.contacts_client:
                clientItem.setRightVisibility(false);
                // The int selects which list opens: 1 for clients, 2 for the company, 3 for
                // personal contacts.
                FeatureNavigator.openContactsList(getActivity(), 1);
                break;
            case R.id.contacts_company:
                FeatureNavigator.openContactsList(getActivity(), 2);
                break;
            case R.id.contacts_crm:
                // The path is 17 random characters, the verify value, 4 random characters, one
                // selector character and the login id. The CRM entry uses "2"; efficiency,
                // telephone, work and public client use "8", "9", "7" and "A".
                addvanceNoticeURL = StringUtil.randomCode(17) + getVerify() + StringUtil.randomCode(4) + "2" + getLoginID();
                // Only this case is gated: when the check fails, nothing opens. It also calls
                // handleUrl with the full URL before opening the page.
                if (KeyboardUtils.isAvailable(getmActivity())) {
                    bundle = new Bundle();
                    bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                    bundle.putBoolean("right", false);
                    KeyboardUtils.handleUrl(GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                    // The activity is given by class-name string, so renaming or moving that class
                    // breaks this at run time, not at compile time.
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                }
                break;
            case R.id.contacts_customermanagement:
                loadActivity("com.lorveno.project.ui.contacts.customer.CustomerManagementActivity");
                break;
            case R.id.contacts_efficiency:
                addvanceNoticeURL = StringUtil.randomCode(17) + getVerify() + StringUtil.randomCode(4) + "8" + getLoginID();
                bundle = new Bundle();
                bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                bundle.putBoolean("right", false);
                loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                break;
            case R.id.contacts_maillist:
                bundle = new Bundle();
                bundle.putString("typeEnter", "contacts");
                loadActivity("com.lorveno.project.ui.contacts.mobile.ContactsMobileActivity", bundle);
                break;
            case R.id.contacts_personal:
                FeatureNavigator.openContactsList(getActivity(), 3);
                break;
            case R.id.contacts_publicclient:
                addvanceNoticeURL = StringUtil.randomCode(17) + getVerify() + StringUtil.randomCode(4) + "A" + getLoginID();
                bundle = new Bundle();
                bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                bundle.putBoolean("right", false);
                loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                break;
            case R.id.contacts_search_box:
                loadActivity(ContactsSearchActivity.class);
                break;
            case R.id.contacts_search_voice:
                loadActivity(VoiceMainActivity.class);
                break;
            case R.id.contacts_share:
                loadActivity("com.lorveno.project.ui.contacts.share.ContactsShareActivity");
                break;
            case R.id.contacts_telephone:
                addvanceNoticeURL = StringUtil.randomCode(17) + getVerify() + StringUtil.randomCode(4) + "9" + getLoginID();
                bundle = new Bundle();
                bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                bundle.putBoolean("right", false);
                loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                break;
            case R.id.contacts_work:
                addvanceNoticeURL = StringUtil.randomCode(17) + getVerify() + StringUtil.randomCode(4) + "7" + getLoginID();
                bundle = new Bundle();
                bundle.putString("URL", GlobalConstants.getCRMUrl(getActivity()) + addvanceNoticeURL);
                bundle.putBoolean("right", false);
                loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                break;
            default:
                break;
        }
        // Runs after every case, including ids not listed, so the base class sees each click.
        super.onClick(v);
    }

    @Override
    public void onReturnFragment() {
        super.onReturnFragment();
    }
}
