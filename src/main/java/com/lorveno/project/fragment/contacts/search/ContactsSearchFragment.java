/*
 * Searches contacts across tabs, each backed by a ContactsSearchItemView page in a ViewPager.
 * clearDisposables picks the tabs and the page count from user settings, then attaches the adapter
 * and opens the tab given by "finish_plan". Pages are built lazily and cached in itemViews by
 * position. Both the tab listener and the debounced text subscription push the current text into
 * the selected page. initAll shows the keyboard, then runs initView and then initData, so the
 * pager exists before text changes are delivered.
 */
package com.lorveno.project.fragment.contacts.search;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.StringUtils;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.util.RUIStatusBarHelper;
import com.calvafen.frame.widget.RUITabSegment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ContactsSearchFragment extends BaseFragment {

    @BindView(R.id.contacts_search_edit)
    ClearEditText contactsSearchEdit;
    @BindView(R.id.base_tab_segment)
    RUITabSegment mTabSegment;
    @BindView(R.id.base_view_pager)
    ViewPager mContentViewPager;

    /**
     * Stays 3 for the company layout without a customer tab; clearDisposables sets it to 1 or 4
     * before the adapter, which reads it in getCount, is attached.
     */
    private int pageCount = 3;

    /**
     * Page views by position. instantiateItem fills it; the tab listener and the text subscription
     * read it.
     */
    private Map<Integer, View> itemViews = new HashMap<>();

    private void clearDisposables() {
        // "finish_plan" is a 1-based tab number that defaults to 1; for example, 2 opens page
        // index 1.
        int index = 1;
        if (getArguments() != null) {
            index = getArguments().getInt("finish_plan", 1);
        }
        // A limit of 4 covers every page count used here (1, 3 or 4), so no page is dropped while
        // swiping.
        mContentViewPager.setOffscreenPageLimit(4);
        if (GlobalPreference.getInstance(getContext()).getUserTypePerosnal()) {
            mTabSegment.addTab(new RUITabSegment.Tab("个人"));
            pageCount = 1;
        } else {
            mTabSegment.addTab(new RUITabSegment.Tab("全部"));
            mTabSegment.addTab(new RUITabSegment.Tab("公司"));
            // The customer tab is added third only when CRM is on and phone numbers are not
            // hidden; pageCount then becomes 4.
            if (GlobalPreference.getInstance(getContext()).getOpenCRM() && !GlobalPreference.getInstance(getContext()).isHidePhoneNumber(1)) {
                mTabSegment.addTab(new RUITabSegment.Tab("客户"));
                pageCount = 4;
            }
            mTabSegment.addTab(new RUITabSegment.Tab("个人"));
        }
        int space = RUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.addOnTabSelectedListener(new RUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // Gives a newly selected page the text typed while another tab was shown; a page
                // not built yet gets the text in instantiateItem instead.
                if (itemViews.get(index) != null) {
                    ((ContactsSearchItemView) itemViews.get(index)).setSearchString(contactsSearchEdit.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        mContentViewPager.setAdapter(pagerAdapter);
        // The 1-based tab number becomes a 0-based page index.
        mContentViewPager.setCurrentItem(index - 1, false);
    }

    private PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached view is returned as is, without being added to the container again.
            View view = itemViews.get(position);
            if (view == null) {
                ContactsSearchItemView itemView = new ContactsSearchItemView(getContext());
                view = itemView;
                // map the page position to the search type of its tab
                if (!GlobalPreference.getInstance(getContext()).getUserTypePerosnal()) {
                    if (GlobalPreference.getInstance(getContext()).getOpenCRM() && !GlobalPreference.getInstance(getContext()).isHidePhoneNumber(1)) {
                        // Types follow the tab order: all 0, company 2, customer 1, personal 3.
                        switch (position) {
                            case 0:
                                itemView.setType(ContactsSearchFragment.this, 0);
                                break;
                            case 1:
                                itemView.setType(ContactsSearchFragment.this, 2);
                                break;
                            case 2:
                                itemView.setType(ContactsSearchFragment.this, 1);
                                break;
                            case 3:
                                itemView.setType(ContactsSearchFragment.this, 3);
                                break;
                        }
                    } else {
                        // Without the customer tab, the personal page moves to position 2 and
                        // keeps type 3.
                        switch (position) {
                            case 0:
                                itemView.setType(ContactsSearchFragment.this, 0);
                                break;
                            case 1:
                                itemView.setType(ContactsSearchFragment.this, 2);
                                break;
                            case 2:
                                itemView.setType(ContactsSearchFragment.this, 3);
                                break;
                        }
                    }
                } else {
                    // A personal user's single page uses type 3, the same as the personal tab in
                    // the other layouts.
                    itemView.setType(ContactsSearchFragment.this, 3);
                }
                // A page built after text was typed starts with that text.
                if (!StringUtils.isEmpty(contactsSearchEdit.getText().toString())) {
                    itemView.setSearchString(contactsSearchEdit.getText().toString());
                }
                view.setTag(position);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                itemViews.put(position, view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view leaves the container but stays in itemViews for reuse.
            container.removeView((View) object);
        }
    };

    @Override
    protected void initAll() {
        // The keyboard opens on the search field as soon as the screen is set up.
        RUIKeyboardHelper.showKeyboard(contactsSearchEdit, true);
        initView();
        initData();
    }

    @Override
    protected View createView() {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact_search, null);
        // Binding fills the @BindView fields used by initAll and the other methods.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @SuppressLint("CheckResult")
    protected void initData() {
        // Only text left unchanged for 500 ms is searched; for example, typing "ab" quickly gives
        // one search for "ab". Results are delivered on the main thread to the selected tab's
        // page.
        RxTextView.textChanges(contactsSearchEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(result -> {
                    ((ContactsSearchItemView) itemViews.get(mTabSegment.getSelectedIndex())).setSearchString(result);
                });
    }

    protected void initView() {

        clearDisposables();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores dark status bar mode when leaving; onResume switches to light mode while this
        // screen is shown.
        RUIStatusBarHelper.setStatusBarDarkMode(getBaseFragmentActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        RUIStatusBarHelper.setStatusBarLightMode(getBaseFragmentActivity());
    }

    @OnClick(R.id.contacts_search_cancel)
    public void onViewClicked() {
        // Cancel just pops this fragment; the search text is not kept.
        popBackStack();
    }
}
