package com.lorveno.project.fragment.wx;

import butterknife.BindView;

import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

/**
 * @description 自动添加微信
 */
public class WxAutoMainFragment extends BasicFragment {

    @BindView(R.id.wx_auto_talk_recycler)
    PullRefreshRecyclerView mRecyclerView;
    @BindView(R.id.wx_auto_talk_groups)
    RUIGroupListView mGroupListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_auto_main;
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(WxAutoMainFragment.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }
}
