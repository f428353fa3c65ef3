/*
 * Loads the signed-in user's profile from the server and hands it to the view as a vCard bean plus
 * the raw model. The constructor registers itself with the view through setPresenter; subscribe
 * clears earlier requests and starts the load, and unSubscribe clears them. On success it builds
 * the card from the model's fields, or for login type three with a non-empty vcard string parses
 * that string instead, saves position and avatar in AppSettings, then calls showUserInfo.
 */
package com.lorveno.project.ui.setting.userInfo;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.action.ActionTargetHolder;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;

import io.reactivex.disposables.CompositeDisposable;

public class UserInfoPresenter implements UserInfoContract.Presenter {
    private ActionTargetHolder userInfoSource;
    private UserInfoContract.UserInfoView view;
    private CompositeDisposable disposables;

    public UserInfoPresenter(ActionTargetHolder userInfoSource, UserInfoContract.UserInfoView view) {
        this.userInfoSource = userInfoSource;
        this.view = view;
        // The view is given this presenter before disposables exists; nothing reached from
        // setPresenter here uses it.
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }


    private void loadUserInfo() {
        // The loading dialog is dismissed first in both callbacks.
        view.showMsg(R.string.isloading);
        BaseObserver<UserInfoModel> baseObserver = new BaseObserver<UserInfoModel>() {
            @Override
            public void onHandleError(int code, String msg) {
                view.dismiss();
                // Code 20005 shows a fixed resource string instead of the server message.
                if (20005 == code) {
                    ToastUtil.showDefaultToast(CIOApplication.getInstance(), R.string.other_client_login_reeat);

                } else {
                    ToastUtil.showDefaultToast(msg);

                }
            }

            @Override
            public void onHandleSuccess(BaseEntity<UserInfoModel> baseEntity) {
                view.dismiss();
                // With no data only the dialog closes; the view is not updated, so the fragment's
                // vcard stays as it was and editing stays blocked if it was never set.
                if (baseEntity.getData() == null)
                    return;
                UserInfoModel userInfoModel = baseEntity.getData();
                VcardBean vcardBean = new VcardBean();
                vcardBean.setName(userInfoModel.getName());
                vcardBean.setCompany(userInfoModel.getCompany_name());
                vcardBean.setDepartment(userInfoModel.getDepartmentname());
                vcardBean.setTitle(userInfoModel.getPosition());
                vcardBean.setRole(userInfoModel.getIndustry());
                vcardBean.setUrl(userInfoModel.getInternet());
                // Same type keys as the fragment's syncVcardIfChanged, so an unedited card
                // serializes the same way on both sides.
                vcardBean.addUserPhone(2, userInfoModel.getMobilePhone());
                vcardBean.addUserPhone(3, userInfoModel.getTelephone());
                vcardBean.addUserPhone(4, userInfoModel.getFax());
                vcardBean.addUserEmail(4, userInfoModel.getEmail());
                vcardBean.addUserAddress(1, userInfoModel.getAddress());
                VcardBean resultVcardBean = null;
                // For login type three a non-empty server vCard string wins over the fields built
                // above; an empty one falls back to them.
                if (AppSettings.getInstance(CIOApplication.getInstance()).isLoginTypeThree()) {
                    if (!AppStringUtils.isEmpty(userInfoModel.getVcard())) {
                        resultVcardBean = VcardAnalysisUtils.getVcardBean(userInfoModel.getVcard());
                    } else {
                        resultVcardBean = vcardBean;
                    }
                } else {
                    resultVcardBean = vcardBean;
                }
                AppSettings.getInstance(CIOApplication.getInstance()).setPosition(userInfoModel.getPosition());
                AppSettings.getInstance(CIOApplication.getInstance()).setAvatar(userInfoModel.getAvatar());
                view.showUserInfo(resultVcardBean, userInfoModel);
            }
        };
        HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).getHttpRequestHelper().getUserInfo(CIOApplication.getInstance(), baseObserver);
        disposables.add(baseObserver);

    }

    @Override
    public void subscribe() {
        // Clearing first drops any earlier load still running, so a repeat subscribe leaves only
        // one request.
        disposables.clear();
        loadUserInfo();

    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }
}
