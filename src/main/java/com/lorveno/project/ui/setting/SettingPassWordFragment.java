/*
 * Lets the user change their password by checking three text fields, sending the old and new
 * password to the server, and asking for a new login once the change succeeds. onActivityCreated
 * binds the fields and sets up the title bar with a save label on the right. A tap on the right
 * title area runs isSubmit, then checks the network, then calls upPassWord. The response code
 * picks either an error toast or upPassWordSuccess, and a loading dialog covers the request from
 * start to onComplete.
 */
package com.lorveno.project.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PassWordBean;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.UtilTool;

/**
 * 修改密码
 */
public class SettingPassWordFragment extends BaseFragment {

	/**
	 * Old password, new password and its confirmation; upPassWord and upPassWordSuccess read them
	 * again, so the text present at that moment is what gets sent and stored.
	 */
	private EditText old, new1, new2;
	/**
	 * Loading dialog, created anew for each request and dismissed in onComplete.
	 */
	private Dialog dialog2;
	/**
	 * Kept as a field so the confirm button's listener can dismiss the same dialog it belongs to.
	 */
	Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields must be bound here before any click can reach isSubmit.
        initView();
        initData();
    }

    @Override
	protected void initView() {
		old = (EditText) findViewById(R.id.setting_pass_old);
		new1 = (EditText) findViewById(R.id.setting_pass_new1);
		new2 = (EditText) findViewById(R.id.setting_pass_new2);
	}

	@Override
	protected void initData() {
		setTitle(R.string.set_pass);
		setLeftVisibility();
		setRightVisibility();
		setRightText(getString(R.string.save));
	}

	/**
	 * Checks run in a fixed order on trimmed text, and only the first failure shows a toast before
	 * returning false. For example, old "abc", new "12345" and confirmation "x" stop at the length
	 * check, so the mismatch is never reported.
	 */
	private boolean isSubmit() {
		String mOld = old.getText().toString().trim();
		String mNew1 = new1.getText().toString().trim();
		String mNew2 = new2.getText().toString().trim();
		if (mOld == null || "".equals(mOld)) {
			Toast.makeText(getActivity(), R.string.pass_old_null, Toast.LENGTH_SHORT).show();
		} else if (mNew1 == null || "".equals(mNew1)) {
			Toast.makeText(getActivity(), R.string.pass_new1_null, Toast.LENGTH_SHORT).show();
		} else if (mNew1.length() < 6 || mNew1.length() > 16) {
			Toast.makeText(getActivity(), R.string.pass_new1_size, Toast.LENGTH_SHORT).show();
		} else if (mNew2 == null || "".equals(mNew2)) {
			Toast.makeText(getActivity(), R.string.pass_new2_null, Toast.LENGTH_SHORT).show();
		} else if (!mNew1.equals(mNew2)) {
			Toast.makeText(getActivity(), R.string.pass_new_is, Toast.LENGTH_SHORT).show();
		} else if (mOld.equals(mNew1)) {
			Toast.makeText(getActivity(), R.string.pass_new_old, Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the right title area submits; the network check comes after validation, so bad
		// input never triggers the network toast.
		case R.id.title_right_layout:
			if (isSubmit()) {
				if (UtilTool.isConnectInternet(getActivity())) {
					upPassWord();
				} else {
					UtilTool.showToast(getActivity(), getString(R.string.network_error));
				}
			}
			break;

		default:
			break;
		}
		// Runs for every click, including the save tap, after the submit handling above.
		super.onClick(v);
	}

	/**
	 * Only new1 goes into the bean, because isSubmit has already proven that new2 is equal to it.
	 */
	private void upPassWord() {
		PassWordBean bean = new PassWordBean();
		bean.setOldPass(old.getText().toString().trim());
		bean.setNewPass(new1.getText().toString().trim());
		dialog2 = DialogTool.showLoadProgressBar(getActivity());
		dialog2.show();
		HttpRequestHelper.getDatas(
				3,
				HttpRequestParamHelper.upDataPassWord(getLoginID(),
						getVerify(), getServiceTime(), bean),
				new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(RequestResopnse<ResultItem> response) {
						// Code 0 means success and 30002 gets its own password-error toast; any
						// other code gets the generic toast.
						switch (response.getResults().getIntValue("code")) {
                            case 0:
                                upPassWordSuccess();
                                break;
                            case 30002:
                                UtilTool.showToast(getActivity(),getString(R.string.error_password));
                                break;
                            default:
                                UtilTool.showToast(getActivity(),getString(R.string.other_accounts));
                                break;
						}
					}

					@Override
					public void onError(RequestResopnse<ResultItem> response) {
						UtilTool.showToast(getActivity(),
								getString(R.string.out_time));
					}

					@Override
					public void onComplete(RequestResopnse<ResultItem> response) {
						// Runs after success or error, so the loading dialog closes in both cases;
						// dialog2 must already be set, which happens before getDatas.
						dialog2.dismiss();
					}

				});

	}

	/**
	 * Stores the new password under "Password" first; pressing the confirm button then clears it
	 * to an empty string before gotoLogin.
	 */
	private void upPassWordSuccess() {
		SharedPreferenceUtil.getInstance().putString("Password",
				new1.getText().toString().trim());
		dialog = DialogTool.showConfirmDialog(getActivity(),
				getString(R.string.modify_success_relogin),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						SharedPreferenceUtil.getInstance().putString(
								"Password", "");
						gotoLogin();
					}
				});
		dialog.show();
	}

    @Override
    protected int setInflateView() {
        return R.layout.activity_setting_password;
    }

}
