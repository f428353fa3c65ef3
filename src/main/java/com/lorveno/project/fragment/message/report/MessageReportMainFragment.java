package com.lorveno.project.fragment.message.report;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.arch.RUIFragmentPagerAdapter;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUITabSegment;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.socket.SocketUtils;

/**
 * @description 工作汇报：“我收到的”“我发送的”两页，右上角写汇报
 */
public class MessageReportMainFragment extends BasicFragment {

    @BindView(R.id.tabSegment)
    RUITabSegment mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager mContentViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_pager;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageReportMainFragment.class));
        setRightImageButton(R.drawable.rui_icon_topbar_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(new MessageReportAddTypeFragment());
            }
        });
        mContentViewPager.setAdapter(new RUIFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public RUIFragment createFragment(int position) {
                return position == 0 ? new MessageReportMainReceiveFragment() : new MessageReportMainSendFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mContentViewPager.setOffscreenPageLimit(2);
        mTabSegment.addTab(new RUITabSegment.Tab("我收到的"));
        mTabSegment.addTab(new RUITabSegment.Tab("我发送的"));
        int space = RUIDisplayHelper.dp2px(getContext(), 16);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(RUITabSegment.MODE_FIXED);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setPadding(space, 0, space, 0);
    }

    @Override
    protected void initData() {
        SocketUtils.getInstance().updateSpecifiedData(1342177296);
    }

    @Override
    protected void initListeners() {
    }
}
