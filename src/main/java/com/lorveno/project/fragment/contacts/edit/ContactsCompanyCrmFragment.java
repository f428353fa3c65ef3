/*
 * Lets the user pick a CRM package order and a set of employees, then submits both to the server.
 * The order list is fetched on the first tap of the name field and cached in orgCrmOrders.
 * showOrderSheet lists the orders in a bottom sheet tagged by id, and onOrderSelected stores the
 * pick in selectedOrgCrmOrder and fills the name, details and time fields. Employees come back
 * through onFragmentResult from the screen opened by jurisdictionClickListener, and the choice
 * view holds their comma-separated ids. The save button runs saveOrgCrmData, which needs both an
 * order and employee ids before sending.
 */
package com.lorveno.project.fragment.contacts.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.analysis.OrgCrmOrder;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.util.List;

public class ContactsCompanyCrmFragment extends BasicFragment {

    @BindView(R.id.org_crm_name)
    YHEditInfoView orgCrmName;
    @BindView(R.id.org_crm_details)
    YHEditInfoView orgCrmDetails;
    @BindView(R.id.org_crm_time)
    YHEditInfoView orgCrmTime;
    @BindView(R.id.contacts_choice_view)
    YHContactsChoiceView mContactsChoiceView;

    /**
     * Null until a load returns a non-empty list; once set, taps on the name field reuse it and
     * never fetch again.
     */
    private List<OrgCrmOrder> orgCrmOrders;

    /**
     * Set or cleared only by onOrderSelected; while null, saving stops at the first check.
     */
    private OrgCrmOrder selectedOrgCrmOrder;

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(getClass()));
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveOrgCrmData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contactscompany_crm;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The listener is a field initializer, so it already exists when initView runs.
        mContactsChoiceView.setTitleAndInit("选择员工", true, jurisdictionClickListener);
    }

    @OnClick({R.id.org_crm_name})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.org_crm_name:
                // Uses the cached list if there is one, otherwise fetches it; a failed or empty
                // fetch leaves the cache unset so the next tap retries.
                if (orgCrmOrders != null && orgCrmOrders.size() > 0) {
                    showOrderSheet();
                } else {
                    loadOrgCrmOrders();
                }
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null Intent returns here before getExtras is read.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (resultCode == 2009)//2009成员选择返回
        {
            // The "AllString" extra is passed on unchanged, with mode 2, and the choice view keeps
            // the ids that saveOrgCrmData and the selection screen read later.
            String all = bundle.getString("AllString");
            mContactsChoiceView.setUserInfoList(all, 2);
        }
    }

    private void loadOrgCrmOrders() {
        showLoadProgressBar(R.string.loading);
        BaseObserver obModel = new BaseObserver<List<OrgCrmOrder>>() {
            @Override
            public void onHandleError(int code, String message) {
                // On error only the progress bar is closed; no message is shown.
                dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<OrgCrmOrder>> baseEntity) {
                dismiss();
                // An empty list is not cached, so it shows the message and the next tap fetches
                // again.
                if (baseEntity.getData() != null && baseEntity.getData().size() > 0) {
                    orgCrmOrders = baseEntity.getData();
                    showOrderSheet();
                } else {
                    showMsg("无套餐");
                }
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getOrgCrmOrder(getContext(), obModel);
        addDisposable(obModel);
    }

    private void saveOrgCrmData() {
        // The order is checked before the employees, so with neither chosen only the order message
        // appears.
        if (selectedOrgCrmOrder == null) {
            showMsg("请选择套餐");
            return;
        }
        if (StringUtils.isEmpty(mContactsChoiceView.getIds())) {
            showMsg("请选择员工");
            return;
        }
        showLoadProgressBar(R.string.loading);
        BaseObserver obModel = new BaseObserver<List<OrgCrmOrder>>() {
            @Override
            public void onHandleError(int code, String message) {
                dismiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<OrgCrmOrder>> baseEntity) {
                dismiss();
                showMsg(baseEntity.getMessage());
                goBack();
            }
        };

        // The ids string is non-empty after the check above, e.g. "3,17" splits to ["3","17"] and
        // becomes [3, 17].
        String[] ss = mContactsChoiceView.getIds().split(",");
        Integer[] ids = new Integer[ss.length];
        for (int i = 0; i < ss.length; i++) {
            ids[i] = StringUtils.stringToInt(ss[i]);
        }

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setOrgCrmData(getContext(), selectedOrgCrmOrder.getId(), ids, obModel);
        addDisposable(obModel);
    }

    private void showOrderSheet() {
        RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
        for (OrgCrmOrder order : orgCrmOrders) {
            // The label shows the order number and the tag is the order id, which onOrderSelected
            // matches against.
            builder.addItem(order.getOrdernum(), order.getId());
        }
        builder
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> onOrderSelected(dialog, itemView, position, tag))
                .build()
                .show();
    }

    /**
     * Finds the order whose id equals the tag and fills the fields from it; if no order matches,
     * the previous selection and fields stay as they were.
     */
    private void onOrderSelected(RUIBottomSheet dialog, View itemView, int position, String tag) {
        dialog.dismiss();
        // tag "0" clears the selection
        if (!tag.equals("0")) {
            for (OrgCrmOrder order : orgCrmOrders) {
                if (order.getId().equals(tag)) {
                    selectedOrgCrmOrder = order;
                    orgCrmName.setContent(order.getOrdernum());
                    orgCrmDetails.setContent(order.getMessage());
                    // Only a type that parses to 1 shows the end-time row, e.g. "1" shows it and
                    // "2" hides it.
                    if (StringUtils.stringToInt(order.getType()) == 1) {
                        orgCrmTime.setVisibility(View.VISIBLE);
                        orgCrmTime.setContent(order.getEnd_time());
                        return;
                    }
                    orgCrmTime.setVisibility(View.GONE);
                    return;
                }
            }
            return;
        } else {
            selectedOrgCrmOrder = null;
            orgCrmName.setContent("");
            orgCrmDetails.setContent("");
        }
        // Reached only by the clearing branch, which also hides the time row.
        orgCrmTime.setVisibility(View.GONE);
    }

    View.OnClickListener jurisdictionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes the ids already in the choice view; the picked members come back through
            // onFragmentResult.
            ContactsSelectAction.startCompanyJurisdictionSelect(ContactsCompanyCrmFragment.this, "", mContactsChoiceView.getIds(), 1);
        }
    };
}
