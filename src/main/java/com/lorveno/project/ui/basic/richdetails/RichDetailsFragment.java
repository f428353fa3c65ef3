/*
 * Detail screen that shows HTML content. initView builds a RichWebView that fills the bound
 * public_main container, pads it, gives it a white background and adds it. It then loads the
 * "Content" string from the fragment arguments, which the hosting activity fills from its intent
 * extras. Presenters arrive through setPresenter, which casts them and forwards them to
 * bindPresenter.
 */
package com.lorveno.project.ui.basic.richdetails;

import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.rich.RichEditorContract;
import com.lorveno.project.widgets.rich.RichWebView;

public class RichDetailsFragment extends BaseFragment implements RichEditorContract.View2 {

    @BindView(R.id.public_main)
    LinearLayout publicMain;

    RichWebView webView;

    @Override
    protected void initView() {
        setTopTitle("详情");

        // The web view is built in code and added to publicMain, so publicMain must already be
        // bound when initView runs.
        webView = new RichWebView(getContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT));
        // These values are raw pixels, 10 on each side, not density-scaled units.
        webView.setPadding(10, 10, 10, 10);
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        publicMain.addView(webView);


        if(getArguments()!=null){
            // If the arguments lack "Content", getString returns null and that null is passed to
            // setHtml.
            webView.setHtml(getArguments().getString("Content"));
        }
    }

    public void bindPresenter(RichEditorContract.Presenter presenter) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain public_main for the view binder's required lookup to succeed.
        return R.layout.activity_public_linear;
    }

    /**
     * Any presenter that is not a RichEditorContract.Presenter throws ClassCastException here.
     */
    @Override
    public void setPresenter(Object presenter) {
        bindPresenter((RichEditorContract.Presenter) presenter);
    }

}
