/*
 * Supplies the hooks BasicFragment calls: getLayoutId gives the layout, initView starts the SIP
 * service provider with the fragment's context, and initListeners shows a description looked up
 * for this class. initData does nothing. Four view ids share one click handler.
 */
package com.lorveno.project.fragment.ztest;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.belvavio.apps.route.SIPServiceProvider;

/**
 * Test fragment whose annotated fields and click handler are wired by ZTestFragment$$ViewBinder.
 */
public class ZTestFragment extends BasicFragment{

    @BindView(R.id.item_groups)
    RUIGroupListView groupListView;
    @BindView(R.id.ga_1)
    RUIRoundButton button1;

    private String smsSendAction = "SMS_SEND_ACTION";
    private String smsDeliveredAction = "SMS_DELIVERED_ACTION";

    @Override
    protected void initListeners() {
        // The description is keyed by the runtime class, so a subclass would get its own entry
        // rather than this fragment's.
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ztest;
    }

    @Override
    protected void initView() {
        // Runs from the view setup hook, so the provider starts each time the fragment's view is
        // built.
        SIPServiceProvider.INSTANCE.start(getContext());
    }

    @Override
    protected void initData() {
    }

    /**
     * The round button and three option views all route here; the handler tells them apart only by
     * view id.
     */
    @OnClick({R.id.ga_1,R.id.iv_option_1,R.id.iv_option_2,R.id.iv_option_3})
    public void onViewClick(View view){
        view.getId();
    }

}
