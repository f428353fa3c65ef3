/*
 * Lets the user choose an offset of 100 to 500 with radio buttons and save it to the server.
 * initData reads the current value from the "range" argument and checks the matching button.
 * onCheckedChanged turns the checked button into selectedOffset. The toolbar's save action calls
 * saveOffset, which closes the screen if nothing changed. Otherwise saveOffset shows a loading
 * dialog and sends the request, and on code 0 it returns the offset to the caller with result code
 * 2001.
 */
package com.lorveno.project.ui.checking.offset;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorveno.project.R;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * <p>
 * <br>Description :界面 主体
 * </p>
 */
public class CheckingOffsetFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Holds in-flight request observers so that onDestroy can dispose them.
	 */
	private CompositeDisposable disposables;

	/**
	 * The starting value read from the "range" argument; it stays 0 when there are no arguments.
	 */
	private int rangeValue = 0;//选中的偏差值

	private RadioGroup offsetGroup;
	private RadioButton radio100;
	private RadioButton radio200;
	private RadioButton radio300;
	private RadioButton radio400;
	private RadioButton radio500;

	private int selectedOffset = 0; // 选中的偏差

	private void saveOffset(String  offset) {
		// Example: a range of 300 with 300 selected closes the screen without a request. A range
		// of 0 with nothing selected also compares equal, because the caller passes "0".
		if(rangeValue == NumberUtils.parseInt(offset)) {
			finish();
		} else {
			// Checking isShowing first keeps a second tap from stacking another loading dialog.
			if (!DialogBuilder.getInstance().isShowing()) {
				DialogBuilder.getInstance().withLoading(getContext(), getString(R.string.please_wait)).show();
			}
			BaseObserver observer = new BaseObserver() {
				@Override
				public void onHandleError(int code, String errorMsg) {
					DialogBuilder.getInstance().dismiss();
					ToastUtil.showDefaultToast(errorMsg);
				}

				@Override
				public void onHandleSuccess(BaseEntity baseEntity) {
					DialogBuilder.getInstance().dismiss();
					// For any nonzero code the dialog is dismissed and the screen stays open with
					// no message.
					if (baseEntity.getCode() == 0) {
						ToastUtil.showDefaultToast("设置成功");
						Bundle outState = new Bundle();
						outState.putInt("offset", selectedOffset);
						backActivity(2001, outState);
					}
				}
			};
			HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingRange(getContext(), "" + offset, observer);
			// Registering the observer lets onDestroy dispose the request if the screen goes away
			// first.
			disposables.add(observer);
		}
	}

	/**
	 * 创建主体
	 *
	 * @return 碎片
	 */

	public static CheckingOffsetFragment newInstance() {
		return new CheckingOffsetFragment();
	}

	@Override
	protected void initView() {
		offsetGroup = (RadioGroup) findView(R.id.setting_offset);
		offsetGroup.setOnCheckedChangeListener(this);
		radio100 = (RadioButton) findView(R.id.rb_one);
		radio200 = (RadioButton) findView(R.id.rb_two);
		radio300 = (RadioButton) findView(R.id.rb_three);
		radio400 = (RadioButton) findView(R.id.rb_four);
		radio500 = (RadioButton) findView(R.id.rb_five);
	}

	@Override
	protected void initData() {
		setTopTitle("偏差设置");
		setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
			@Override
			public void onRightClick() {
				saveOffset("" + selectedOffset);
			}
		});

		disposables = new CompositeDisposable();
		if(getArguments() != null) {
			// The argument is a string parsed with Integer.valueOf, so a value that is not numeric
			// throws here.
			rangeValue = Integer.valueOf(getArguments().getString("range"));
		}
		if(rangeValue != 0) {
			// The group listener is registered in initView, so checking a button here also fires
			// onCheckedChanged and sets selectedOffset to the same value; saving with no change
			// then just finishes. Values other than 100 to 500 check nothing.
			switch (rangeValue) {
				case 100:
					radio100.setChecked(true);
					break;
				case 200:
					radio200.setChecked(true);
					break;
				case 300:
					radio300.setChecked(true);
					break;
				case 400:
					radio400.setChecked(true);
					break;
				case 500:
					radio500.setChecked(true);
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_deviation;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are matched by view id, and an unknown id leaves selectedOffset as it was.
		if(checkedId == radio100.getId()) {
			selectedOffset = 100;
		} else if(checkedId == radio200.getId()) {
			selectedOffset = 200;
		} else if(checkedId == radio300.getId()) {
			selectedOffset = 300;
		} else if(checkedId == radio400.getId()) {
			selectedOffset = 400;
		} else if(checkedId == radio500.getId()) {
			selectedOffset = 500;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(disposables != null) {
			disposables.clear();
		}
	}
}
