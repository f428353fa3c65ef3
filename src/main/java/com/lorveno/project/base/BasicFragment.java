/*
 * Fragment base that builds its page from the layout returned by getLayoutId and binds mTopBar
 * with ButterKnife. The call order is createView (inflate, bind, then initListeners), followed
 * later by initAll, which runs initView and then initData once. The top-bar helpers wrap button
 * clicks in RxView.clicks with throttleFirst of 2 seconds, so repeated taps within that window
 * give one callback. Each helper does nothing when no top bar was bound. The unbinder is released
 * in onDestroy, and the user getters read stored values from GlobalPreference.
 */
package com.lorveno.project.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.model.YHItemDescription;
import com.jakewharton.rxbinding3.view.RxView;
import com.calvafen.frame.widget.RUITopBarLayout;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BasicFragment extends BaseFragment {

    @BindView(R.id.topbar)
    protected RUITopBarLayout mTopBar;

    private Unbinder unbinder;


    private void setTopBar(RUITopBarLayout topBar) {
        this.mTopBar = topBar;
    }

    public View getCenterView() {
        if (mTopBar != null) {
            return mTopBar.getCenterView();
        }
        return null;
    }


    /**
     * The listener receives the top bar's center view, not the clicked button.
     */
    protected void setLeftTextButton(@StringRes int leftTextButton, final View.OnClickListener listener) {
        if (mTopBar != null) {
            RxView.clicks(mTopBar.addLeftTextButton(leftTextButton, R.id.title_left))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            listener.onClick(mTopBar.getCenterView());
                        }
                    });

        }
    }

    protected void setBackButtonAndTitle(YHItemDescription item) {
        setBackButtonAndTitle(item.getName());
    }

    /**
     * 返回按钮和描述中的标题，同 setBackButtonAndTitle(YHItemDescription)
     */
    protected void showDescription(YHItemDescription item) {
        setBackButtonAndTitle(item);
    }

    /**
     * Adds a back image button that calls goBack, then sets the title; the throttle keeps a double
     * tap from popping two pages within 2 seconds.
     */
    protected void setBackButtonAndTitle(String title) {
        if (mTopBar != null) {
            RxView.clicks(mTopBar.addLeftBackImageButton())
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            goBack();
                        }
                    });

	        mTopBar.setTitle(title);

        }
    }

	/**
	 * Sets only the title, without adding a back button.
	 */
	protected void setTitle2(String title) {
        if (mTopBar != null) {
	        mTopBar.setTitle(title);
        }
    }

    /**
     * Unlike the other right-button helpers, this one does not call clearRightViews first, so
     * repeated calls add more buttons.
     */
    protected void setRightTextButton(String text, final View.OnClickListener listener) {
        if (mTopBar != null) {
            RxView.clicks(mTopBar.addRightTextButton(text, R.id.title_right))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
	                        listener.onClick(mTopBar.getCenterView());
                        }
                    });
        }
    }

	protected void setRightImageButton(int res, final View.OnClickListener listener) {
		if (mTopBar != null) {
            // Existing right views are removed first, so only this button remains on the right.
            clearRightViews();
			RxView.clicks(mTopBar.addRightImageButton(res, R.id.title_right)).throttleFirst(2, TimeUnit.SECONDS)
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(Object o) throws Exception {
							listener.onClick(mTopBar.getCenterView());
						}
					});
		}
	}

    /**
     * Title only, taken from item.getName(); no back button is added.
     */
    protected void setDescriptionTitle(YHItemDescription item) {
        if (mTopBar != null) {
            mTopBar.setTitle(item.getName());
        }
    }

    protected void setRightTextButtonById(int id, final View.OnClickListener listener) {
        if (mTopBar != null) {
            clearRightViews();
            RxView.clicks(mTopBar.addRightTextButton(id, R.id.title_right)).throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            listener.onClick(mTopBar.getCenterView());
                        }
                    });
        }
    }

    /**
     * 初始化Widget
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();


	@Override
	protected void initAll() {
		// initListeners is absent here because it already ran in createView, so the overall order
		// is initListeners, then initView, then initData.
		initView();
		initData();
	}

	@Override
    protected View createView() {
        // The layout root must be a FrameLayout or the cast throws ClassCastException; inflating
        // with a null parent means the root's XML layout params are not applied.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Binding happens before initListeners so the bound views, including mTopBar, are already
        // set.
        unbinder = ButterKnife.bind(this, frameLayout);
        setTopBar(mTopBar);
        initListeners();
        return frameLayout;
    }


	/**
	 * Each getter reads GlobalPreference through the application instance on every call; this one
	 * returns the stored post ID.
	 */
	public String getUserId() {
		return GlobalPreference.getInstance(CIOApplication.getInstance()).getPostID();
	}

	public String getVerify() {
		return GlobalPreference.getInstance(CIOApplication.getInstance()).getVerify();
	}

	public String getLoginID() {
		return GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID();
	}

	public String getUserName() {
		return GlobalPreference.getInstance(CIOApplication.getInstance()).getAccount();
	}

	public boolean getUserTypePersonal() {
		return GlobalPreference.getInstance(CIOApplication.getInstance()).getUserTypePerosnal();
	}

	protected CharSequence getTopBarTitle() {
		if (mTopBar != null) {
			return mTopBar.getTitle();
		}
		// Returns an empty string rather than null when no top bar was bound.
		return "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbinder is null if createView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	protected void clearRightViews(){
		if(mTopBar != null){
			mTopBar.removeAllRightViews();
		}
	}

	@LayoutRes
    protected abstract int getLayoutId();

}
