/*
 * Shows one work sheet: a header with the creator's avatar, name and creation time, a follow
 * button, and a three-tab pager of data, record and comment fragments. initViews takes the sheet
 * from a serialized argument, reads the user's work-sheet permissions and builds the pager.
 * initData later hands both to each child fragment and fills the header. A follow click goes to
 * the presenter, whose success callback calls toggleFollow to edit the comma-separated follow id
 * list and flip the button label.
 */
package com.lorveno.project.ui.workSheet.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.ui.workSheet.add.WorkSheetAddActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.CircleImageView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.image.ImageLoader;

public class WorkSheetDetailsFragment extends BaseFragment implements WorkSheetDetailsContract.WorkSheetDetailsView {

    @BindView(R.id.id_stickynavlayout_indicator)
    ViewPagerIndicator mIndicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.worksheet_details_top_pic)
    CircleImageView worksheetDetailsTopPic;
    @BindView(R.id.worksheet_details_top_title)
    GlobalTextView worksheetDetailsTopTitle;
    @BindView(R.id.worksheet_details_top_note)
    GlobalTextView worksheetDetailsTopNote;
    @BindView(R.id.worksheet_details_top_follow)
    GlobalThemeButton worksheetDetailsTopFollow;

    /**
     * Tab labels loaded from a string array. Their count sets the pager's page count, so it must
     * match the three fragments.
     */
    private String[] titles;
    /**
     * Starts with fresh instances and is overwritten with the fragments the pager actually
     * attaches.
     */
    private Fragment[] fragments;

    /**
     * The sheet passed in the arguments; it stays null when no arguments were given.
     */
    private WorkSheetList worksheet;
    private FragmentPagerAdapter pagerAdapter;
    private WorkSheetPower power;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_details;
    }

    @Override
    protected void initViews() {
        setTopTitle("工单详情");

        if (getArguments() != null) {
            worksheet = (WorkSheetList) getArguments().getSerializable("WorkSheetList");
            // The label reads "pressed" only when the current user id occurs in the
            // comma-separated follow list. An empty list counts as not following, and the check
            // compares the list entry by entry.
            worksheetDetailsTopFollow.setText( !isFollowing() ? R.string.worksheet_follow_normal : R.string.worksheet_follow_pressed);
        }
        // Loaded whether or not arguments exist, and passed on to every child fragment in
        // initData.
        power = AppSettings.getInstance(getmActivity()).getWorkSheetPower();
        initViewPager();

        setupEditButton();
    }

    private void setupEditButton(){
        int reply = AppStringUtils.toInt(worksheet.getStatus());
        // The edit icon appears only for status 4 or above other than 7. It shows only to the
        // sheet's creator, or to its acceptor when the update permission is set. Status "5" seen
        // by the creator shows it; status "7" never does.
        if (worksheet != null && reply != 7 && reply >= 4 &&
                (worksheet.getUserId().equals(getUserId()) || ((worksheet.getAcceptId().equals(getUserId()) && AppSettings.getInstance(getmActivity()).isWorkSheetUpdate()) ))) {
            setMainTitleRightDrawableAndClick(R.drawable.record_edit, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("WorkSheetList", worksheet);
                    // Opens the add screen for result with the same sheet, so that screen serves
                    // as the editor.
                    loadActivityForResult(WorkSheetAddActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Splits the follow ids on commas and compares each entry whole, so user "1" does not match an
     * entry "12".
     */
    private boolean isFollowing() {
        if (AppStringUtils.isEmpty(worksheet.getFollowId())) return false;
        for (String id : worksheet.getFollowId().split(",")) {
            if (id.equals(getUserId())) return true;
        }
        return false;
    }

    /**
     * Rebuilds the list without any entry equal to userId, putting commas only between kept
     * entries. Removing "12" from "12" gives an empty string.
     */
    private String removeFollowId(String followIds, String userId) {
        StringBuilder sb = new StringBuilder();
        for (String id : followIds.split(",")) {
            if (id.equals(userId)) continue;
            if (sb.length() > 0) sb.append(",");
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * Skipped when no sheet arrived; otherwise loads the avatar and shows the creator name and the
     * formatted creation time.
     */
    private void refreshHeader() {
        if (worksheet == null) return;
        ImageLoader.getInstance().loadImage(getActivity(), worksheet.getAvatar(), worksheetDetailsTopPic);
        worksheetDetailsTopTitle.setText(worksheet.getUserName());
        worksheetDetailsTopNote.setText(DateTimeUtils.formatMinuteFromString(worksheet.getAddtime()));
    }

    private void initViewPager() {
        fragments = new Fragment[]{
                new WorkSheetDetailsDataFragment(),
                new WorkSheetDetailsRecordFragment(),
                new WorkSheetDetailsCommentFragment()
        };

        titles = getResources().getStringArray(R.array.title_worksheet_details);
        mIndicator.setTabs(titles
                , new ViewPagerIndicator.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        mViewPager.setCurrentItem(position);
                    }
                });
        pagerAdapter =
                new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // FragmentPagerAdapter may return a fragment the child manager restored
                        // instead of calling getItem, so the array is updated to the instance
                        // actually attached. initData relies on this to reach live fragments.
                        Fragment fragment = (Fragment) super.instantiateItem(container, position);
                        fragments[position] = fragment;
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return titles.length;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        // Only reached when the manager has no fragment for this position yet.
                        return fragments[position];
                    }
                };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of two keeps every page created from any position, so all
        // children exist to receive data.
        mViewPager.setOffscreenPageLimit(2);
        initPageListener();
    }

    private void initPageListener() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                switch (mViewPager.getCurrentItem()) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        break;
                    case 2:
                        mViewPager.setCurrentItem(2);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Moves the tab indicator with the swipe offset. Tab taps drive the pager the
                // other way through the listener set above.
                mIndicator.scrollIndicator(arg0, arg1);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    WorkSheetDetailsContract.WorkSheetDetailsPresenter presenter;

    /**
     * Stores the presenter. It is reached through setPresenter, which the presenter's constructor
     * calls.
     */
    public void bindPresenter(WorkSheetDetailsContract.WorkSheetDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @OnClick(R.id.worksheet_details_top_follow)
    void onWrokSheetClick(View view) {
        // Only sends the request. The label changes later in toggleFollow, once the presenter
        // reports success.
        presenter.setWorkSheetState2(worksheet.getId());
    }

    @Override
    protected void initData() {
        // Runs 200 ms later on the handler, giving the pager time to instantiate its pages and
        // refresh the fragments array before the loop reads it.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each child is matched by type, so the array's order does not matter. The data
                // fragment takes setData while the other two take bindData.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof WorkSheetDetailsDataFragment) {
                        ((WorkSheetDetailsDataFragment) fragment).setData(power, worksheet);
                    }

                    if (fragment instanceof WorkSheetDetailsRecordFragment) {
                        ((WorkSheetDetailsRecordFragment) fragment).bindData(power, worksheet);
                    }

                    if (fragment instanceof WorkSheetDetailsCommentFragment) {
                        ((WorkSheetDetailsCommentFragment) fragment).bindData(power, worksheet);
                    }
                }
                refreshHeader();
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast means a presenter of any other type fails here with a ClassCastException.
        bindPresenter((WorkSheetDetailsContract.WorkSheetDetailsPresenter) presenter);
    }

    @Override
    public void toggleFollow() {
        if (!isFollowing()){
            // Appends the user id, or uses it alone when the list is empty: "3,5" with user "12"
            // becomes "3,5,12".
            worksheet.setFollowId(AppStringUtils.isEmpty(worksheet.getFollowId())? getUserId() : worksheet.getFollowId() + "," + getUserId());
            worksheetDetailsTopFollow.setText(R.string.worksheet_follow_pressed);
        }else{
            // Removing "12" from "3,12,5" drops that entry and yields "3,5".
            worksheet.setFollowId( removeFollowId(worksheet.getFollowId(), getUserId()));
            worksheetDetailsTopFollow.setText(R.string.worksheet_follow_normal);
        }

    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's pending requests first, so their callbacks are cancelled before
        // the view goes away.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        super.onDestroy();
    }
}
