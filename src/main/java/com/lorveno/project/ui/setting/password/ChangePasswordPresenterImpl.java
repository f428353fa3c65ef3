package com.lorveno.project.ui.setting.password;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PassWordBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;

public class ChangePasswordPresenterImpl implements SettingPassWordContract.ChangePasswordPresenter {
    @NonNull
    private io.reactivex.disposables.CompositeDisposable disposables;
    @NonNull
    private SettingPassWordContract.ChangePasswordView view;

    public ChangePasswordPresenterImpl(SettingPassWordContract.ChangePasswordView view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void subscribe() {
        disposables.clear();
    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }

    @Override
    public void changePassword(final Context context, String oldPassword, final  String newPassword) {
        final PassWordBean bean = new PassWordBean();
        bean.setOldPass(oldPassword);
        bean.setNewPass(newPassword);
        this.view.showLoadProgressBar(R.string.please_wait);
        final BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int errCode, String message) {
                view.showMsg(message);
                view.dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                view.dismiss();
                switch (Integer.valueOf(baseEntity.getCode())) {
                    case 0:
                        AppSettings.getInstance(context.getApplicationContext()).setPassword(BeanUtils.md532(newPassword));
                        view.showModifySuccess();
                        break;
                    case 30002:
                        view.showMsg(R.string.error_password);
                        break;
                    default:
                        view.showMsg(R.string.other_accounts);
                        break;
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().upDataPassWord(context, bean, observer);
        this.disposables.add(observer);
    }
}
