/*
 * Shows the work circle as a scrollable tab strip over a ViewPager, with one child page per entry
 * of the WorkCircle string array, plus a banner announcing new circle messages. initData builds
 * the pages, gives each its tab name under "name" and pairs it with a WorkCircleViewPresenter,
 * then sets up the banner. If the fragment has arguments, the banner uses their "Size" and
 * "UserId"; otherwise the count is requested from the server. showNewMessage and loadCircleSize
 * call each other: a non-positive size triggers a request, and a positive server count comes back
 * into showNewMessage.
 */
package com.lorveno.project.ui.workCircle.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.WorkCircleSize;
import com.lorveno.project.logic.request.RequestManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.workCircle.remind.WorkCircleRemindActivity;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 工作圈列表
 */

public class WorkCircleMainFragment extends BaseFragment {
    @BindView(R.id.work_circle_main_viewpager)
    ViewPager workCircleMainViewpager;
    @BindView(R.id.work_circle_main_tab)
    TabLayout workCircleMainTab;
    @BindView(R.id.work_circle_main_msg_layout)
    LinearLayout msg_layout;
    @BindView(R.id.work_circle_main_msg_text)
    TextView msg_text;
    @BindView(R.id.work_circle_main_msg_avatar)
    ImageView msg_avatar;

    /**
     * Tab titles, index-aligned with fragments; the pager adapter reads both lists by the same
     * position.
     */
    private List<String> circleTypes;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Returns the avatar of the contact stored in the local contact database, or an empty string
     * when the id is empty or no contact is found.
     */
    private String loadAvatar(String userId) {
        if (!StringUtils.isEmpty(userId)) {
            UserInfoBean bean = ContactDbManager.getInstance().queryUserById(userId, 2);
            if (bean != null)
                return bean.getAvatar();
        }
        return "";
    }

    /**
     * 显示新消息数量
     */
    private void showNewMessage(int size, String avatarId) {
        // For example, size 3 shows the banner with text "3条新消息". A size of 0 or less leaves the
        // banner as it is and fetches the count from the server instead.
        if (size > 0) {
            msg_layout.setVisibility(View.VISIBLE);
            msg_text.setText(String.format("%d条新消息", size));
            // The avatar URL is the head URL base from GlobalConstants with the avatar id
            // appended.
            ImageLoader.loadAvatar(getContext(), GlobalConstants.getHeadUrl(getContext()) + avatarId, msg_avatar);
            msg_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the banner hides it before the remind screen opens.
                    msg_layout.setVisibility(View.GONE);
                    loadActivity(WorkCircleRemindActivity.class);
                }
            });
        } else
            loadCircleSize();
    }

    /**
     * 获取工作圈消息数量
     */
    private void loadCircleSize() {
        BaseObserver model = new BaseObserver<WorkCircleSize>() {
            @Override
            public void onHandleError(int code, String msg) {

            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkCircleSize> workCircleSizeBaseEntity) {
                // The count arrives as a string and is parsed here. A count of 0 skips
                // showNewMessage, which would otherwise send another request.
                int count = StringUtils.toInt(workCircleSizeBaseEntity.getData().getCount());
                if (count > 0)
                    showNewMessage(count, loadAvatar(workCircleSizeBaseEntity.getData().getUserId()));
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getWorkCircleSize(getContext(), model);
        RequestManager.getInstance().addObserver(model);
    }


    @Override
    protected void initView() {
        setTopTitle(R.string.lattice_circle, true);
    }

    @Override
    protected void initData() {
        workCircleMainTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The order of the string array sets the tab order.
        circleTypes = Arrays.asList(getResources().getStringArray(R.array.WorkCircle));

        for (String type : circleTypes) {
            WorkCircleViewFragment fragment = new WorkCircleViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", type);
            fragment.setArguments(bundle);
            // No reference to the presenter is kept here; its link to the page is whatever its
            // constructor sets up.
            new WorkCircleViewPresenter(fragment);
            fragments.add(fragment);

        }
        // The adapter serves pages from the prebuilt list. FragmentPagerAdapter keeps pages it has
        // already created in the child fragment manager, so getItem is consulted only for
        // positions not yet created.
        workCircleMainViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return circleTypes.get(position);
            }
        });

        // setupWithViewPager fills the tabs from the adapter's getPageTitle, so it must run after
        // setAdapter.
        workCircleMainTab.setupWithViewPager(workCircleMainViewpager);
        workCircleMainViewpager.setOffscreenPageLimit(1);

        // A missing "Size" reads as 0, which sends showNewMessage on to loadCircleSize.
        if (getArguments() != null)
            showNewMessage(getArguments().getInt("Size"), loadAvatar(getArguments().getString("UserId")));
        else
            loadCircleSize();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_circle_main;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
