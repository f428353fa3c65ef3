/*
 * Shows a company's switchboard, fax, email, internet, address and remark values on one page of
 * the details pager. At start-up the bean comes from the EXTRA_BEAN argument. The parent can later
 * call setData with an edited bean to overwrite the shown values.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHTextInfoView;

/**
 * 资料Fragment
 */
public class ContactsCompanyManagementDetailsInfoFragment extends BaseFragment {
    @BindView(R.id.contacts_company_management_details_info_switchboard)
    YHEditInfoView infoSwitchboard;
    @BindView(R.id.contacts_company_management_details_info_fax)
    YHEditInfoView infoFax;
    @BindView(R.id.contacts_company_management_details_info_email)
    YHEditInfoView infoEmail;
    @BindView(R.id.contacts_company_management_details_info_internet)
    YHEditInfoView infoInternet;
    @BindView(R.id.contacts_company_management_details_info_address)
    YHEditInfoView infoAddress;
    @BindView(R.id.contacts_company_management_details_info_remark)
    YHTextInfoView infoRemark;

    @Override
    protected View createContentView() {
        // Inflated without a parent; the returned root is attached by the base class.
        View rootView = LayoutInflater.from(getActivity()).
                inflate(R.layout.fragment_contacts_company_management_details_info, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initAll() {
        initView();
        initData();
    }

    /**
     * 初始化View及其他
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {
        if (getArguments() != null) {
            // Reads the bean under the parent's key, so the parent must store it with the same
            // EXTRA_BEAN constant.
            setData((CompanyManagementAnalysis) getArguments().getSerializable(ContactsCompanyManagementDetailsFragment.EXTRA_BEAN));
        }
    }

    /**
     * 设置参数
     */
    public void setData(CompanyManagementAnalysis analysis) {
        // A null bean leaves the shown values unchanged. The views must already be bound, since
        // every value is written to them directly.
        if (analysis != null) {
            infoSwitchboard.setContent(analysis.getTelphone());
            infoFax.setContent(analysis.getFax());
            infoEmail.setContent(analysis.getEmail());
            infoInternet.setContent(analysis.getInternet());
            infoAddress.setContent(analysis.getAddress());
            // The remark is passed with false as its open-or-close flag on every call, including
            // calls after an edit.
            infoRemark.setContentOpenOrClose(analysis.getRemark(), false);
        }
    }
}
