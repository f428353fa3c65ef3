/*
 * Base fragment that wraps each subclass layout in a shared title bar with a left back area, a
 * centre title and right-side text or icon. onCreateView inflates the title shell and places the
 * layout named by setInflateView inside its title_frame. onViewCreated then looks up the bar views
 * and registers this fragment as their click listener, and onActivityCreated applies the skin
 * colour. The navigation helpers cast the host activity to FrameController, so the host must
 * implement it, and the user accessors read login values from SharedPreferenceUtil.
 */
package com.lorveno.project.ui.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.logic.basic.FrameController;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.SkinUtilsMethod;

public abstract class BaseFragment extends BasicFragment implements View.OnClickListener, View.OnLongClickListener
{

	/** 标题栏布局 */
	private RelativeLayout title_layout;
	/** 标题栏主布局 */
	private FrameLayout main_layout;
	/** 中部的标题 */
	private TextView center_text;
	/** 左边的按钮 */
	private LinearLayout title_left;
	private LinearLayout title_left_text_layout;
	private TextView left_text;
	private RelativeLayout rightView;
	private TextView right_text;
	private ImageView right_icon;

	/** 主布局 */
	private View rootView;
	/** 内容布局 */
	private View subView;
	/**
	 * Time in milliseconds of the last click that isFastDoubleClick accepted. It starts at 0, so
	 * the first click is always accepted.
	 */
	long lastClickTime = 0;

	public BaseFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.activity_title, null);
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.title_frame);
		// getSubView returns this inner layout, while the returned outer view holds the title bar
		// around it.
		subView = inflater.inflate(setInflateView(), null);
		frameLayout.addView(subView);
		return view;
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Covers the window with a full-screen guide picture that removes itself when tapped. Nothing
	 * is added unless a rootView is found in the window and its grandparent is a FrameLayout.
	 */
	protected void addGuideImage()
	{
		View view = getActivity().getWindow().getDecorView().findViewById(R.id.rootView);
		if (view != null)
		{
			ViewParent parent_Parent = view.getParent().getParent();// 取上两级父布局
			if (parent_Parent instanceof FrameLayout)
			{
				final FrameLayout frameLayout = (FrameLayout) parent_Parent;

				final ImageView guideImage = new ImageView(getActivity());
				FrameLayout.LayoutParams params_frame = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				guideImage.setLayoutParams(params_frame);
				guideImage.setScaleType(ImageView.ScaleType.FIT_XY);//设置图片全部占满屏幕
				guideImage.setImageResource(R.drawable.guide_centerfragment_setting_footer);
				guideImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						frameLayout.removeView(guideImage);//隐藏图片引导
					}
				});
				frameLayout.addView(guideImage);

			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The views must be looked up before listeners are attached and the skin is applied, since
		// both use these fields. This runs before the base's onActivityCreated calls initView and
		// initData, which may already set the title.
		initTitleView();
		initTitleData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		onChangeSkin();
	}
	
	/**
	 * Returns true for a click within 1000 ms of the last accepted one and leaves lastClickTime
	 * unchanged, so a burst is measured from its first click. Example: a click accepted at t, then
	 * one at t+400 is rejected, and one at t+1200 is accepted and becomes the new mark. A negative
	 * gap, as when the clock moves back, counts as accepted.
	 */
	public boolean isFastDoubleClick() 
	{  
        long time = System.currentTimeMillis();    
        long timeD = time - lastClickTime;  
        if ( 0 <= timeD && timeD <= 1000) 
        {      
            return true;      
        } 
        else 
        {  
            lastClickTime = time;      
            return false;      
        }  
    }  

	protected void backFragment()
	{
		((FrameController) getActivity()).backFragment();
	}

	/**
	 * 带回结果返回上一页；上一页在 onFragmentResult 中按 requestCode 处理
	 */
	protected void backFragment(Bundle bundle, int requestCode)
	{
		// bundle must not be null, since the request code is written into it before it is passed
		// back.
		bundle.putInt("requestCode", requestCode);
		((FrameController) getActivity()).backFragment(bundle);
	}

	/** 后退 count 页 */
	protected void backFragment(int count)
	{
		((FrameController) getActivity()).backFragment(count);
	}

	/**
	 * 在宿主中打开另一页（宿主是 FrameController）
	 */
	protected boolean loadFragment(Class<?> to, Bundle args)
	{
		return ((FrameController) getActivity()).loadFragment(to, args);
	}

	protected boolean loadFragment(Class<?> to)
	{
		return loadFragment(to, null);
	}

	/** 收起输入键盘 */
	protected void hideSoftKeyboard()
	{
		((FrameController) getActivity()).hideSoftKeyboard();
	}

	protected View findViewById(int id)
	{
		return findView(id);
	}

	/***
	 * 初始化标题
	 */
	private void initTitleView()
	{
		main_layout = (FrameLayout) findViewById(R.id.title_frame);
		title_layout = (RelativeLayout) findViewById(R.id.title_layout);
		center_text = (TextView) findViewById(R.id.title_center);
		title_left = (LinearLayout) findViewById(R.id.title_left_layout);
		title_left_text_layout = (LinearLayout) findViewById(R.id.title_left_text_layout);
		left_text = (TextView) findViewById(R.id.title_left_text);
		right_text = (TextView) findViewById(R.id.title_right_text);
		right_icon = (ImageView) findViewById(R.id.title_right_icon);
		rootView = findViewById(R.id.rootView);
		rightView = (RelativeLayout) findViewById(R.id.title_right_layout);
	}
	
	/**
	 * Recolours only the title bar layout, through SkinUtilsMethod.
	 */
	public void onChangeSkin()
	{
		SkinUtilsMethod.getInstance().changeTitleColor(title_layout);
	}

	/***
	 * 初始化标题数据
	 */
	private void initTitleData()
	{
		// onClick handles only the left area by default. Taps on the right area, the centre title
		// and the title frame also reach onClick, for subclasses to handle.
		rightView.setOnClickListener(this);
		center_text.setOnClickListener(this);
		title_left.setOnClickListener(this);
		main_layout.setOnClickListener(this);
	}

	@Override
	public String getLoginID()
	{
		return SharedPreferenceUtil.getInstance().getString("LOGINID");
	}

	public String getEID()
	{
		return SharedPreferenceUtil.getInstance().getString("EID");
	}

	@Override
	public String getVerify()
	{
		return SharedPreferenceUtil.getInstance().getString("VERIFY");
	}
	
	@Override
	public String getUserName() 
	{
		return SharedPreferenceUtil.getInstance().getString("Account");
	}
	
	@Override
	public String getUserId()
	{
		return SharedPreferenceUtil.getInstance().getString("POSTID");
	}
	
	@Override
	public String getLoginName()
	{
		return SharedPreferenceUtil.getInstance().getString("LOGINNAME");
	}
	
	@Override
	public boolean getUserTypePerosnal()
	{
		// True only when the stored login type is exactly "3".
		return SharedPreferenceUtil.getInstance().getString("LOGINTYPE").equals("3");
	}
	
	@Override
	public boolean getIsCompanyAdmin()
	{
		return SharedPreferenceUtil.getInstance().getBoolean("is_company_admin", false);
	}
	
	@Override
	public boolean getIsClientAdmin()
	{
		return SharedPreferenceUtil.getInstance().getBoolean("is_client_admin", false);
	}
	
	@Override
	public String getCompanyName()
	{
		return SharedPreferenceUtil.getInstance().getString("company_name");
	}

	/***
	 * 设置标题
	 * @param id id
	 * */
	public void setTitle(int id)
	{
		// 0 is ignored, so these setters cannot clear a title; the String version also ignores
		// null and empty text.
		if (id != 0)
		{
			center_text.setText(id);
		}
	}

	/***
	 * 设置标题
	 * @param title title
	 * */
	public void setTitle(String title)
	{
		if (title != null && !title.equals(""))
		{
			center_text.setText(title);
		}
	}

	/**
	 * 隐藏标题栏
	 */
	public void noTitle()
	{
		title_layout.setVisibility(View.GONE);
	}
	
	/**
	 * 根据条件隐藏标题栏
	 * @param flag 为true时隐藏
	 */
	public void setTitleVisibility(boolean flag)
	{
		int flagVisibility = flag?View.GONE:View.VISIBLE;
		title_layout.setVisibility(flagVisibility);
	}

	/***
	 * 设置标题背景色
	 * */
	public void setTitleBackground(int reId)
	{
		// reId is a colour resource id, resolved here to a colour value.
		title_layout.setBackgroundColor(getResources().getColor(reId));
	}

	/***
	 * 设置左上方文字
	 * */
	public void setLeftText(int id)
	{
		if (id != 0)
		{
			title_left_text_layout.setVisibility(View.VISIBLE);
			left_text.setText(id);
		}
	}

	public void setLeftText(String title)
	{
		if (title != null && !title.equals(""))
		{
			title_left_text_layout.setVisibility(View.VISIBLE);
			left_text.setText(title);
		}
	}

	public void setLeftTextVisibility()
	{
		// Toggles: GONE becomes VISIBLE, and any other state becomes GONE.
		if (title_left_text_layout.getVisibility() == View.GONE)
		{
			title_left_text_layout.setVisibility(View.VISIBLE);
		}
		else
		{
			title_left_text_layout.setVisibility(View.GONE);
		}
	}

	public void setLeftVisibility()
	{
		// Toggles between INVISIBLE and VISIBLE. A GONE left area becomes INVISIBLE, which keeps
		// its space but hides it.
		if (title_left.getVisibility() == View.INVISIBLE)
		{
			title_left.setVisibility(View.VISIBLE);
		}
		else
		{
			title_left.setVisibility(View.INVISIBLE);
		}
	}

	public void setRightText(int id)
	{
		if (id != 0)
		{
			// Unlike the String overload, this does not make right_text visible.
			right_text.setText(id);
		}
	}

	public void setRightText(String title)
	{
		if (title != null && !title.equals(""))
		{
			// Shows right_text only if it was GONE; an INVISIBLE one stays hidden.
			if (right_text.getVisibility() == View.GONE)
			{
				right_text.setVisibility(View.VISIBLE);
			}
			right_text.setText(title);
		}
	}

	public void setRightIcon(int id)
	{
		if (id != 0)
		{
			right_icon.setImageResource(id);
		}
	}

	public RelativeLayout getRightView()
	{
		return rightView;
	}
	
	public RelativeLayout getTitle_Layout()
	{
		return title_layout;
	}

	public void setRightVisibility()
	{
		// Any state other than GONE, including INVISIBLE, becomes GONE.
		if (right_text.getVisibility() == View.GONE)
		{
			right_text.setVisibility(View.VISIBLE);
		}
		else
		{
			right_text.setVisibility(View.GONE);
		}
	}

	public void setRightIconVisibility()
	{
		if (right_icon.getVisibility() == View.GONE)
		{
			right_icon.setVisibility(View.VISIBLE);
		}
		else
		{
			right_icon.setVisibility(View.GONE);
		}
	}

	public TextView getRight_text()
	{
		return right_text;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The left title area goes back one page through the host. Subclasses that override
		// onClick must call super to keep this.
		case R.id.title_left_layout:
			backFragment();
			break;
		}
	}

	@Override
	public boolean onLongClick(View v)
	{
		// Returning true marks a long press as handled, so no click follows it.
		return true;
	}
	
	public View getRootView()
	{
		return rootView;
	}

	public View getSubView()
	{
		return subView;
	}

	/**
	 * Subclass hooks; setInflateView returns the layout resource placed under the title bar.
	 */
	protected abstract void initData();

	protected abstract void initView();

	protected abstract int setInflateView();
}
