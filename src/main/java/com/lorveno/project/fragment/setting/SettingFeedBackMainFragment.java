/*
 * Shows the feedback settings screen: a fixed group with a help-page entry and a feedback-progress
 * entry, a list of feedback modules fetched from the server, and a button that places a
 * customer-service call. Module rows are built when the request succeeds, and each gets an id of
 * 1000 plus its index. The shared item listener maps that id back into the stored module list and
 * passes the chosen module's id to the add-feedback screen. The fixed rows use resource ids and
 * are routed through onClick, while the generated binder routes the customer button to
 * onCustomerClick.
 */
package com.lorveno.project.fragment.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.analysis.FeedBackModular;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

public class SettingFeedBackMainFragment extends BasicFragment {
    @BindView(R.id.setting_feedback_group)
    RUIGroupListView mGroupListView;
    @BindView(R.id.setting_feedback_list)
    RUIGroupListView mListView;

    @BindView(R.id.setting_feedback_customer)
    GlobalThemeButton settingFeedbackCustomer;
    @BindView(R.id.setting_feedback_time)
    TextView settingFeedbackTime;

    /**
     * Set only on a non-empty successful response, which is also the only case where module rows
     * are created, so item clicks never index it while it is still null.
     */
    private List<FeedBackModular> feedBackModulars;
    // Module item views carry ids starting at 1000, offset into feedBackModulars
    @SuppressLint("ResourceType")
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids from 1030 upward fall outside the accepted range, so a module at index 30 or
            // later opens nothing; for example, the row at index 2 has id 1002 and reads
            // feedBackModulars.get(2).
            if (v.getId() >= 1000 && v.getId() < 1030) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_ID", feedBackModulars.get(v.getId() - 1000).getId());
                SettingFeedBackAddFragment addFragment = new SettingFeedBackAddFragment();
                addFragment.setArguments(bundle);
                startFragment(addFragment);
            }
        }
    };

    private void loadFeedBackModulars() {
        // The progress bar is dismissed in both the success and the error callback.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<FeedBackModular>> requestObserver = new BaseObserver<List<FeedBackModular>>() {

            @Override
            public void onHandleSuccess(BaseEntity<List<FeedBackModular>> entity) {
                dismiss();
                // A null or empty list leaves the module section unadded and feedBackModulars
                // unchanged.
                if (entity.getData() != null && entity.getData().size() > 0) {
                    feedBackModulars = entity.getData();
                    RUIGroupListView.Section section = RUIGroupListView.newSection(getContext())
                            .setTitle(getString(R.string.setting_feedback_choice));
                    for (int i = 0; i < entity.getData().size(); i++) {
                        RUICommonListItemView groupListItemView = mListView.createItemView(entity.getData().get(i).getTitle());
                        groupListItemView.setId(i + 1000);
                        groupListItemView.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
                        // Rows with a description switch to horizontal layout so it can be shown
                        // as detail text.
                        if (!StringUtils.isEmpty(entity.getData().get(i).getDescribe())) {
                            groupListItemView.setOrientation(RUICommonListItemView.HORIZONTAL);
                            groupListItemView.setDetailText(entity.getData().get(i).getDescribe());
                        }
                        section.addItemView(groupListItemView, itemClickListener);
                    }
                    section.addTo(mListView);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getFeedBackModular(getContext(), requestObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_feedback;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The module request starts before the fixed sections are built, but its section goes into
        // mListView, a separate group view, so the two sets of rows do not mix.
        loadFeedBackModulars();
        RUICommonListItemView groupListItemView1 = mGroupListView.createItemView(
                getString(R.string.setting_feedback_plan)
        );
        groupListItemView1.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        groupListItemView1.setId(R.id.setting_feedback_plan);

        RUICommonListItemView groupListItemView2 = mGroupListView.createItemView(
                getString(R.string.setting_feedback_see)
        );
        groupListItemView2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        groupListItemView2.setId(R.id.setting_feedback_progress);
        // Both fixed rows use this fragment as their listener, so their clicks reach onClick and
        // are told apart by resource id.
        RUIGroupListView.newSection(getContext())
                .addItemView(groupListItemView1, this)
                .addTo(mGroupListView);
        RUIGroupListView.newSection(getContext())
                .setTitle(getString(R.string.setting_feedback_my))
                .addItemView(groupListItemView2, this)
                .addTo(mGroupListView);
    }

    @Override
    protected void initListeners() {
        // The title is a description looked up by this fragment's class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingFeedBackMainFragment.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_feedback_plan:
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), "https://www.vendor.example/help2/problem.html", getString(R.string.setting_feedback_plan)));
                break;
            case R.id.setting_feedback_progress:
                startFragment(new SettingFeedBackListFragment());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.setting_feedback_customer)
    void onCustomerClick(View view) {
        // The id check passes only for the customer button, the one view this handler is bound to.
        if (view.getId() == R.id.setting_feedback_customer) {
            // Builds the call details with the customer-service name as the callee label, then
            // hands the dialing to PhoneUtils.
            PaymentTelBean telBean = new PaymentTelBean(1);
            telBean.setCallees("4000000000");
            telBean.setCalleesName(getString(R.string.yihao_customer_service));
            PhoneUtils.diaTelephone(getContext(), telBean);
        }
    }
}
