/*
 * Shows the feedback home screen: a list of feedback modules fetched over HTTP, plus buttons for a
 * help page, the user's own feedback list and a customer-service call. initData starts the fetch
 * under a progress indicator. A successful reply fills the adapter, and an error shows its
 * message. Tapping a module opens the add-feedback screen with that module's ID.
 */
package com.lorveno.project.ui.setting.feedback.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.analysis.FeedBackModular;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.setting.feedback.add.SettingFeedBackAddActivity;
import com.lorveno.project.ui.setting.feedback.list.SettingFeedBackListActivity;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class SettingFeedBackMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.setting_feedback_modular)
    ListView settingFeedbackModular;

    private SettingFeedBackModularAdapter adapter;

    /**
     * This factory takes no arguments; the hosting activity calls it on a first start.
     */
    public static SettingFeedBackMainFragment newInstance() {
        return new SettingFeedBackMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_feedback_main;
    }

    /**
     * Sends the module request through the shared HTTP helper. On success the adapter's rows are
     * replaced by the returned list, and on error the message from the reply is shown.
     */
    private void loadFeedBackModules() {
        // The progress indicator is dismissed in both callbacks.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<FeedBackModular>> observer = new BaseObserver<List<FeedBackModular>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<FeedBackModular>> entity) {
                dismiss();
                adapter.setData3(entity.getData());
            }

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getFeedBackModular(getContext(), observer);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.center_feedback);
    }

    @Override
    protected void initData() {
        loadFeedBackModules();
        adapter = new SettingFeedBackModularAdapter(getContext());
        settingFeedbackModular.setAdapter(adapter);
        settingFeedbackModular.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's current list directly, and the module's ID goes
                // to the add screen under the key "ID".
                bundle.putString("ID", adapter.getData().get(position).getId());
                loadActivity(SettingFeedBackAddActivity.class,bundle);
            }
        });
    }

    @OnClick({R.id.setting_feedback_plan, R.id.setting_feedback_see, R.id.approval_add_submit})
    void onFeedBackClick(View view) {
        // The three ids here match those in @OnClick and in the view binder. Plan opens a help web
        // page, see opens this user's feedback list, and submit places a call.
        switch (view.getId()) {
            case R.id.setting_feedback_plan:
                FeatureNavigator.openWebView(getActivity(), "http://www.help.example/help2/problem.html",true);
                break;
            case R.id.setting_feedback_see:
                loadActivity(SettingFeedBackListActivity.class);
                break;
            case R.id.approval_add_submit:
                // Builds a call request with the logged-in user as caller and a fixed
                // customer-service number and name as callee, then hands it to the dial helper
                // with the hosting activity.
                PaymentTelBean bean = new PaymentTelBean();
                bean.setCaller(getUserName());
                bean.setCallerName(getLoginName());
                bean.setCallees("4000000000");
                bean.setCalleesName(getString(R.string.yihao_customer_service));
                PaymentDialHelper.callPayment(getmActivity(), bean);
                break;
        }
    }

    private class SettingFeedBackModularAdapter extends LayoutAdapter<FeedBackModular> {

        public SettingFeedBackModularAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_setting_feedback_main_item;
        }

        @Override
        public void convert(ViewHolder holder, FeedBackModular item, int position) {
            // The cast requires the row layout to place a SettingItem at this id.
            SettingItem settingItem = (SettingItem) holder.findView(R.id.setting_feedback_main_item_btn);
            settingItem.setText(item.getTitle());
            // An empty description hides the row's note.
            if(!StringUtil.isEmpty(item.getDescribe())){
                settingItem.setNote(item.getDescribe());
            }else{
                // Only the note view is collapsed with GONE, so it takes no space; the title set
                // above still shows.
                holder.setVisibility(R.id.settingitem_note, View.GONE);
            }
        }
    }
}
