/*
 * Edits one company contact record. initData fills the eight input rows from a
 * CompanyManagementAnalysis passed in the arguments under "CompanyManagementAnalysis", and the
 * industry row opens a bottom sheet of fixed industry labels. Save validates the input, copies the
 * rows into a CompanyManagementAnalysis2 that carries the original record's id, and sends it
 * through updateCompanyInfo. On success the new values are written back into the same
 * companyAnalysis object, which is returned as the fragment result before the screen pops.
 * companyAnalysis is the state shared by loading, saving and the success callback.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis2;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.view.YHEditInfoView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

public class ContactsCompanyManagementEditFragment extends BasicFragment {

    @BindView(R.id.contacts_company_management_edit_company)
    YHEditInfoView company;//公司名称
    @BindView(R.id.contacts_company_management_edit_industry)
    YHEditInfoView industry;//所属行业
    @BindView(R.id.contacts_company_management_edit_phone)
    YHEditInfoView phone;//电话
    @BindView(R.id.contacts_company_management_edit_fax)
    YHEditInfoView fax;//fax
    @BindView(R.id.contacts_company_management_edit_email)
    YHEditInfoView email;//email
    @BindView(R.id.contacts_company_management_edit_internet)
    YHEditInfoView internet;//网址
    @BindView(R.id.contacts_company_management_edit_address)
    YHEditInfoView address;//地址
    @BindView(R.id.contacts_company_management_edit_remark)
    YHEditInfoView remark;//备注

    /**
     * Set in initData from the arguments and stays null if none were passed. The save lambda reads
     * its id, and the success callback writes the saved values back into it.
     */
    private CompanyManagementAnalysis companyAnalysis;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts_company_management_edit;
    }

    @Override
    protected void initData() {
        // When there are no arguments, or nothing under the key, the rows keep whatever the layout
        // shows.
        if (getArguments() != null) {
            companyAnalysis = (CompanyManagementAnalysis) getArguments().getSerializable("CompanyManagementAnalysis");
            if (companyAnalysis != null) {
                company.setContent(companyAnalysis.getCompanyName());
                industry.setContent(companyAnalysis.getIndustry());
                phone.setContent(companyAnalysis.getTelphone());
                fax.setContent(companyAnalysis.getFax());
                email.setContent(companyAnalysis.getEmail());
                internet.setContent(companyAnalysis.getInternet());
                address.setContent(companyAnalysis.getAddress());
                remark.setContent(companyAnalysis.getRemark());
            }
        }
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.contacts_company_management_edit_industry})
    void myOnclick(View view){
        // The switch handles a single id because only the industry view has this click handler
        // bound.
        switch (view.getId()){
            case R.id.contacts_company_management_edit_industry:
                // The sheet offers sixteen fixed labels in this order. Picking a row replaces the
                // industry text, and the other fields are untouched.
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("IT/通信/电子/互联网");
                builder.addItem("金融/保险");
                builder.addItem("房地产/建筑业");
                builder.addItem("法律");
                builder.addItem("商务服务");
                builder.addItem("医疗/健康");
                builder.addItem("贸易/批发/零售/租赁业");
                builder.addItem("生产/加工/制造");
                builder.addItem("交通/运输/物流/仓储");
                builder.addItem("服务业");
                builder.addItem("体育/休闲/环保");
                builder.addItem("政府/非盈利机构");
                builder.addItem("媒体");
                builder.addItem("教育");
                builder.addItem("农/林/牧/渔");
                builder.addItem("其它");
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet is dismissed first, then the tag string it passes for the
                        // chosen row becomes the industry content.
                        dialog.dismiss();
                        industry.setContent(tag);
                    }
                }).build().show();
                break;
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactsCompanyManagementEditFragment.class));
        // Validation runs before anything is built, so no request is sent while any format check
        // fails.
        setRightTextButtonById(R.string.save, v -> {

            if (validateInput()) {
                CompanyManagementAnalysis2 cm2 = new CompanyManagementAnalysis2();
                cm2.setCompanyName(company.getContent());
                cm2.setIndustry(industry.getContent());
                cm2.setTelphone(phone.getContent());
                cm2.setFax(fax.getContent());
                cm2.setEmail(email.getContent());
                cm2.setInternet(internet.getContent());
                cm2.setAddress(address.getContent());
                cm2.setRemark(remark.getContent());
                // The id of the record being edited travels in num. Every other value comes from
                // what is currently typed.
                cm2.setNum(companyAnalysis.getId());
                saveCompanyInfo(cm2);
            }
        });
    }

    /**
     * Sends the edited record. The request result arrives on the observer, which is passed to
     * addDisposable after the call is started.
     */
    private void saveCompanyInfo(CompanyManagementAnalysis2 companyInfo) {

        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity entity) {
                ToastUtil.showDefaultToast("修改成功");
                Bundle bundle = new Bundle();
                // Only these eight fields are overwritten. The id and any other fields of the
                // original object are kept, so the caller receives the full record with the edits
                // applied.
                companyAnalysis.setCompanyName(companyInfo.getCompanyName());
                companyAnalysis.setIndustry(companyInfo.getIndustry());
                companyAnalysis.setTelphone(companyInfo.getTelphone());
                companyAnalysis.setFax(companyInfo.getFax());
                companyAnalysis.setEmail(companyInfo.getEmail());
                companyAnalysis.setInternet(companyInfo.getInternet());
                companyAnalysis.setAddress(companyInfo.getAddress());
                companyAnalysis.setRemark(companyInfo.getRemark());
                bundle.putSerializable("CompanyManagementAnalysis", companyAnalysis);
                // Returns the updated record under result code 2013 in an Intent extra with the
                // same "CompanyManagementAnalysis" key used on the way in, then leaves the screen.
                setFragmentResult(2013, new Intent().putExtras(bundle));
                popBackStack();
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                // The server's message is shown and the fragment stays open, so the user can
                // correct the input and save again.
                ToastUtil.showDefaultToast(errorMsg);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().updateCompanyInfo(getContext(), companyInfo, observer);
        addDisposable(observer);
    }

    /**
     * Checks run in a fixed order: phone, fax, email, web address. An empty field always passes.
     * The phone field uses the same isFax check as the fax field. Only the first failure is
     * reported: with phone "abc" and a bad fax, only the phone message is shown.
     */
    private boolean validateInput() {
        String errorTip = null;
        if (!StringUtils.isEmpty(phone.getContent()) && !StringUtils.isFax(phone.getContent())) {
            errorTip = "总机格式不正确";
        } else if (!StringUtils.isEmpty(fax.getContent()) && !StringUtils.isFax(fax.getContent())) {
            errorTip = "传真格式不正确";
        } else if (!StringUtils.isEmpty(email.getContent()) && !AppStringUtils.isEmail(email.getContent())) {
            errorTip = getString(R.string.error_email_format);
        } else if (!StringUtils.isEmpty(internet.getContent()) && !AppStringUtils.isUrl(internet.getContent())) {
            errorTip = getString(R.string.error_internet_format);
        } else {
            return true;
        }

        // One message is shown for the failing field, and false stops the save.
        showMsg(errorTip);
        return false;
    }

}
