/*
 * Shows one company's details: a collapsing header with its name and industry, a top bar with back
 * and edit buttons, and a three-page pager with tabs for records, profile data and related
 * contacts. The company bean arrives as a serializable argument under EXTRA_BEAN and is handed to
 * each child page when that page is first created. createContentView binds the views and sets up
 * the top bar, and initAll relies on those bound views to fill the header and pager. Editing opens
 * an edit page for a result; a returned bean replaces the stored one, redraws the header and is
 * pushed into the profile and record pages if they exist.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUIFragmentPagerAdapter;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUICollapsingTopBarLayout;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.RUIViewPager;

/**
 * 公司管理详细页面
 */
public class ContactsCompanyManagementDetailsFragment extends BaseFragment {
    @BindView(R.id.contacts_company_management_details_head_name)
    TextView headName;
    @BindView(R.id.contacts_company_management_details_head_note)
    TextView HeadNote;
    @BindView(R.id.contacts_company_management_details_tab_segment)
    RUITabSegment tabSegment; //顶部切换
    @BindView(R.id.contacts_company_management_details_view_pager)
    RUIViewPager viewPager;
    @BindView(R.id.topbar)
    RUITopBar mRuiTopBar;
    //标题栏滑动
    @BindView(R.id.contacts_company_management_details_collapsing)
    RUICollapsingTopBarLayout contactsDetailsCollapsing;
    @BindView(R.id.contacts_company_management_details_head_back)
    ConstraintLayout headBack; //背景色
    //公司详细数据
    private CompanyManagementAnalysis analysis;
    //详情Fragment
    private ContactsCompanyManagementDetailsListFragment listFragment;
    /**
     * The pager adapter creates the child pages lazily and caches them in these fields, so
     * onFragmentResult can reach them. Each field stays null until its page is first requested.
     */
    private ContactsCompanyManagementDetailsInfoFragment infoFragment;
    private ContactsCompanyManagementDetailsRecordFragment recordFragment;
    /**公司详细数据传递*/
    public static final String EXTRA_BEAN = "CompanyManagementAnalysis";

    /**
     * 加载CreateView
     */
    @Override
    protected View createContentView() {
        // Inflated with no parent; the root is returned for the base class to attach.
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_contacts_company_management_details, null, false);
        ButterKnife.bind(this, rootView);
        // Must run after ButterKnife.bind, because it uses the bound top bar and collapsing
        // layout.
        clearDisposables();
        return rootView;
    }

    /**
     * 初始化View及其他
     */
    @Override
    protected void initAll() {
        // initView only sets the header background; initData then reads the bean and builds the
        // pager.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        if (getArguments() != null) {
            // A missing bean leaves the header text empty and adds no edit button. The pager is
            // still built, and its pages receive a null bean.
            analysis = (CompanyManagementAnalysis) getArguments().getSerializable(EXTRA_BEAN);
            if (analysis != null) {
                refreshHeader();
            }
        }

        RUIFragmentPagerAdapter adapter = new RUIFragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                // Fixed at three pages, which must match the three tabs added below.
                return 3;
            }

            @Override
            public RUIFragment createFragment(int position) {
                // Position 0 is records, 1 is profile data, and any other position is the contacts
                // list. Each page is built once, and the same instance is returned on later
                // requests.
                if (position == 0) {
                    if (recordFragment == null) {
                        recordFragment = new ContactsCompanyManagementDetailsRecordFragment();
                        Bundle bundle = new Bundle();
                        // The bean is captured when the page is built, so a page built before an
                        // edit keeps the old bean in its arguments.
                        bundle.putSerializable(EXTRA_BEAN, analysis);
                        recordFragment.setArguments(bundle);
                    }
                    return recordFragment;
                } else if (position == 1) {
                    if (infoFragment == null) {
                        infoFragment = new ContactsCompanyManagementDetailsInfoFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA_BEAN, analysis);
                        infoFragment.setArguments(bundle);
                    }
                    return infoFragment;
                } else {
                    if (listFragment == null) {
                        listFragment = new ContactsCompanyManagementDetailsListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(EXTRA_BEAN, analysis);
                        listFragment.setArguments(bundle);
                    }
                    return listFragment;
                }
            }

        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, false);
        // tab
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.setMode(RUITabSegment.MODE_FIXED);
        // The tabs are then added by hand in pager order, so the first tab maps to page 0
        // (records) and the third to page 2 (contacts).
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.addTab(new RUITabSegment.Tab("公司动态"));
        tabSegment.addTab(new RUITabSegment.Tab("公司资料"));
        tabSegment.addTab(new RUITabSegment.Tab("公司联系人"));
        tabSegment.notifyDataChanged();
    }

    private void initView() {
        SkinUtilsMethod.getInstance().setUserinfoBackGround(headBack);
    }

    private void clearDisposables() {
        // The back button pops this fragment. The title comes from the description the data
        // manager holds for this class.
        mRuiTopBar.addLeftBackImageButton().setOnClickListener(v -> popBackStack());
        mRuiTopBar.setTitle(
                YHDataManager.getInstance().getDescription(ContactsCompanyManagementDetailsFragment.class).getName());
        // Sets the expanded title's bottom margin to 150 dp, converted to pixels for the current
        // screen.
        contactsDetailsCollapsing.setExpandedTitleMarginBottom(RUIDisplayHelper.dp2px(getContext(), 150));
    }


    /**
     * 刷新显示
     */
    private void refreshHeader() {
        headName.setText(analysis.getCompanyName());
        HeadNote.setText(analysis.getIndustry());
        //编辑按钮
        mRuiTopBar.removeAllRightViews();
        mRuiTopBar.addRightImageButton(R.drawable.record_edit, 0).setOnClickListener(view -> {
            ContactsCompanyManagementEditFragment companyManagementEditFragment
                    = new ContactsCompanyManagementEditFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_BEAN, analysis);
            companyManagementEditFragment.setArguments(bundle);
            // Uses request code 1; the reply comes back through onFragmentResult, which does not
            // check the request code.
            startFragmentForResult(companyManagementEditFragment, 1);
        });
    }

    //返回数据
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // Only result code 2013 with extras is acted on; anything else keeps the current bean.
            if (resultCode == 2013) {
                analysis = (CompanyManagementAnalysis) bundle.getSerializable(EXTRA_BEAN);
                if (analysis != null) {
                    refreshHeader();
                    // Pages not built yet need nothing here, because createFragment reads the
                    // updated field when it builds them.
                    if (infoFragment != null) {
                        infoFragment.setData(analysis);
                    }
                    if (recordFragment != null) {
                        // The record page reloads its list instead of receiving the bean.
                        recordFragment.getCompanyRecordList();
                    }
                }
            }
        }
    }
}
