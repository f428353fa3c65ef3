package com.lorveno.project.ui.tab;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.center.DoorDialog;

/**
 * 首页“工具”页：标题栏下放入应用格子页（fragment.home.LatticeFragment）
 */
public class LatticeFragment extends BaseFragment {

    /**
     * 开门时显示的对话框，离开首页时由MainActivity关闭
     */
    private DoorDialog doorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_linear;
    }

    @Override
    protected void initView() {
        setTitleVisible(false);
        if (getChildFragmentManager().findFragmentById(R.id.public_main) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.public_main, new com.lorveno.project.fragment.home.LatticeFragment())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    public DoorDialog getDoorDialog() {
        return doorDialog;
    }
}
