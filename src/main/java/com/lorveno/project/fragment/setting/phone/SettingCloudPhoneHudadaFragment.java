/*
 * Shows the Hudada assign number saved in GlobalPreference and lets the user switch it to another
 * number. The button works in two steps: the first click reveals the hidden input layout and
 * relabels the button, and the second validates the new number and calls switchBind. The new
 * number is saved only after the server call succeeds. A dialog that cannot be cancelled then
 * tells the user to reply to the SMS code and leaves the screen.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogAction;

public class SettingCloudPhoneHudadaFragment extends BasicFragment {

    @BindView(R.id.setting_cloud_phone_hudada_corp)
    EditText settingCloudPhoneHudadaCorp;
    @BindView(R.id.setting_cloud_phone_hudada_assign)
    EditText settingCloudPhoneHudadaAssign;
    @BindView(R.id.setting_cloud_phone_hudada_assign_layout)
    LinearLayout settingCloudPhoneHudadaAssignLayout;
    @BindView(R.id.setting_cloud_phone_hudada_btn)
    GlobalThemeButton settingCloudPhoneHudadaBtn;

    @Override
    protected void initData() {
        settingCloudPhoneHudadaCorp.setText(GlobalPreference.getInstance(getContext()).getCloudPhoneHudadaAssign());
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(getString(R.string.cloud_phone_hudada) + "设置");
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneHudadaFragment.class));
    }

    @Override
    @OnClick(R.id.setting_cloud_phone_hudada_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_cloud_phone_hudada_btn:
                // A GONE layout marks the first step; this click only reveals the input and sends
                // nothing to the server.
                if (settingCloudPhoneHudadaAssignLayout.getVisibility() == View.GONE) {
                    settingCloudPhoneHudadaAssignLayout.setVisibility(View.VISIBLE);
                    settingCloudPhoneHudadaBtn.setText(R.string.setting_cloud_phone_bind);
                } else {
                    String number = settingCloudPhoneHudadaAssign.getText().toString();
                    // Checks with isPhoneNumber rather than the isMobilePhone check of the bind
                    // screen. On failure it shows a message and returns, which skips
                    // super.onClick.
                    if (StringUtils.isEmpty(number) || !StringUtils.isPhoneNumber(number)) {
                        showMsg(R.string.setting_cloud_phone_null_edit);
                        return;
                    }
                    switchBind(number);
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_hudada;
    }

    /**
     * 切换绑定
     */
    private void switchBind(String number) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver<String> baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<String> response) {
                dismiss();
                // Saved only on success, so a failed switch keeps the old number in preferences.
                GlobalPreference.getInstance(getContext()).setCloudPhoneHudadaAssign(number);
                // The dialog cannot be dismissed by back or an outside touch, so the only exit is
                // OK, which dismisses it and pops back.
                new RUIDialog.MessageDialogBuilder(getActivity())
                        .setMessage("将发送短信验证码到该手机上,收到后回复验证码即可换绑成功.")
                        .addAction(R.string.ok, new RUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(RUIDialog dialog, int index) {
                                dialog.dismiss();
                                popBackStack();
                            }
                        })
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create().show();
            }
        };
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().switchBindCloudPhoneHudadaAssign(getContext(),
                number, baseObserver);
        addDisposable(baseObserver);
    }

}
