package com.calvafen.frame.arch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由 RUIFragmentActivity 承载的 Fragment：startFragment 把新的 Fragment 压入回退栈，
 * startFragmentForResult / setFragmentResult 在两个 Fragment 之间回传结果，
 * popBackStack 出栈（栈底时结束 Activity）。
 * 根 View 由 createView() 创建并缓存，出栈回到本页时复用同一个 View。
 */
public abstract class RUIFragment extends Fragment {

    private View mBaseView;

    private boolean mHasPendingResult = false;
    private int mPendingRequestCode;
    private int mPendingResultCode;
    private Intent mPendingResultData;

    /** 子类创建页面 View；也可直接重写 onCreateView */
    protected View createView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBaseView == null) {
            mBaseView = createView();
        } else if (mBaseView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mBaseView.getParent()).removeView(mBaseView);
        }
        return mBaseView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHasPendingResult) {
            mHasPendingResult = false;
            Intent data = mPendingResultData;
            mPendingResultData = null;
            onFragmentResult(mPendingRequestCode, mPendingResultCode, data);
        }
    }

    protected int getTopBarHeight() {
        return 0;
    }

    public FragmentActivity getBaseFragmentActivity() {
        return getActivity();
    }

    /** 承载本页的容器：父 Fragment 是 RUIFragment 时由父 Fragment 启动（如 ViewPager 中的子页） */
    private RUIFragment getHostFragment() {
        Fragment parent = getParentFragment();
        if (parent instanceof RUIFragment) {
            return ((RUIFragment) parent).getHostFragment();
        }
        return this;
    }

    private int getContainerId() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RUIFragmentActivity) {
            return ((RUIFragmentActivity) activity).getContainerViewId();
        }
        return getId();
    }

    public void startFragment(RUIFragment fragment) {
        RUIFragment host = getHostFragment();
        if (host != this) {
            host.startFragment(fragment);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof RUIFragmentActivity) {
            ((RUIFragmentActivity) activity).startFragment(fragment);
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = fragment.getClass().getSimpleName();
        fm.beginTransaction().replace(getContainerId(), fragment, tag).addToBackStack(tag).commit();
    }

    public void startFragment(RUIFragment fragment, Bundle args) {
        fragment.setArguments(args);
        startFragment(fragment);
    }

    /** 回到回退栈中 cls 的那一页；栈中没有时新建一个并启动 */
    public void startFragment(Class<? extends RUIFragment> cls) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                if (cls.getSimpleName().equals(fm.getBackStackEntryAt(i).getName())) {
                    popBackStackTo(cls);
                    return;
                }
            }
        }
        try {
            startFragment(cls.newInstance());
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }

    /** 启动 fragment，它调用 setFragmentResult 后出栈时，本页收到 onFragmentResult(requestCode, ...) */
    public void startFragmentForResult(RUIFragment fragment, int requestCode) {
        fragment.setTargetFragment(this, requestCode);
        startFragment(fragment);
    }

    /** 把结果交给启动本页的 Fragment，在它重新显示时回调 onFragmentResult */
    public void setFragmentResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target instanceof RUIFragment) {
            ((RUIFragment) target).putPendingResult(getTargetRequestCode(), resultCode, data);
        } else if (target == null && getActivity() != null) {
            // 由 Activity 直接承载（以 startActivityForResult 打开）时，结果交给该 Activity
            getActivity().setResult(resultCode, data);
        }
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        Intent intent = new Intent();
        if (data != null) {
            intent.putExtras(data);
        }
        setFragmentResult(resultCode, intent);
    }

    void putPendingResult(int requestCode, int resultCode, Intent data) {
        mHasPendingResult = true;
        mPendingRequestCode = requestCode;
        mPendingResultCode = resultCode;
        mPendingResultData = data;
        if (isResumed()) {
            onResume();
        }
    }

    /** 收到结果；默认转给 onFragmentResult(Bundle, resultCode) */
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        onFragmentResult(data == null ? null : data.getExtras(), resultCode);
    }

    protected void onFragmentResult(Bundle data, int resultCode) {
    }

    /** 返回键：默认出栈 */
    protected void onBackPressed() {
        popBackStack();
    }

    public void popBackStack() {
        RUIFragment host = getHostFragment();
        if (host != this) {
            host.popBackStack();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof RUIFragmentActivity) {
            ((RUIFragmentActivity) activity).popBackStack();
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else if (activity != null) {
            activity.finish();
        }
    }

    /** 出栈到 cls 的那一页（cls 本页保留在栈顶） */
    public void popBackStackTo(Class<? extends RUIFragment> cls) {
        popBackStack(cls);
    }

    /** 出栈到 cls 的那一页（cls 本页保留在栈顶） */
    public void popBackStack(Class<? extends RUIFragment> cls) {
        FragmentActivity activity = getActivity();
        if (activity instanceof RUIFragmentActivity) {
            ((RUIFragmentActivity) activity).popBackStack(cls);
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack(cls.getSimpleName(), 0);
        }
    }
}
