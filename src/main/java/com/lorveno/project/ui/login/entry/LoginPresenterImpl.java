/*
 * Drives the login screen: it validates the account and the password or code, requests a
 * verification code, and performs the login call. A successful response is copied into
 * AppSettings, shared preferences, the login service provider and the contact database before the
 * view is told whether the same account logged in again. The constructor registers this presenter
 * with the view. Login observers are kept in a CompositeDisposable, which unSubscribe and every
 * fresh (retry 0) login clear. A login error with code 4021 triggers up to two automatic retries,
 * and retryCount tracks how far that chain has got.
 */
package com.lorveno.project.ui.login.entry;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavio.apps.data.room.entity.LoginInfoAnalysis;
import com.belvavio.apps.route.LoginServiceProvider;
import com.google.gson.Gson;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConfigManager;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.PersonalInformation;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.GlobalEditText;

import io.reactivex.disposables.CompositeDisposable;

public class LoginPresenterImpl implements LoginContract.Presenter {

    /**
     * Receives every message and result; the constructor hands it this presenter through
     * setPresenter.
     */
    private LoginContract.View2 view;

    /**
     * Holds login observers so unSubscribe or a new login attempt can dispose of pending requests.
     */
    private CompositeDisposable disposables;

    /**
     * Counts automatic retries within one login attempt: 0 at the start, then 1 and 2 after each
     * 4021 error.
     */
    private int retryCount = 0;

    public LoginPresenterImpl(LoginContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }

    @Override
    public void sendVerificationCode(Context context, String account, Button sendLoginCode) {
        // The observer only drops itself from disposables and reports errors; a successful send
        // needs no view update.
        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                disposables.remove(this);
            }

            @Override
            public void onHandleError(int code, String msg) {
                disposables.remove(this);
                // Errors go through onLoginResult with true and 0 rather than showMsg, so the view
                // decides how to present them.
                view.onLoginResult(true, msg, 0);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().dynamicSignIn(context, account, observer);
    }

    @Override
    public boolean canSendCode(String account) {
        // Checks run in order and only the first failure is shown: an empty account, then a
        // non-mobile account; only a filled, valid mobile number returns true.
        if (TextUtils.isEmpty(account)) {
            view.showMsg(R.string.login_null_account);
        } else if (!StringUtil.isMobileNumber(account)) {
            view.showMsg(R.string.hint_number_format_error);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void login(final Context context, final String account, final String text, final boolean isDynamicLogin, int retry, final String verification) {
        // Only a caller-initiated attempt passes retry 0, which resets the counter and cancels
        // earlier login requests; the automatic retries pass 1 or 2 and keep the chain's state.
        if (retry == 0) {
            retryCount = 0;
            disposables.clear();
        }

        BaseObserver<UserInfoModel> observer = new BaseObserver<UserInfoModel>() {

            @Override
            public void onHandleSuccess(BaseEntity<UserInfoModel> baseEntity) {
                UserInfoModel model = baseEntity.getData();
                // A response with no data ends the attempt with a fixed message and writes no
                // settings.
                if (model == null) {
                    view.dismiss();
                    view.showMsg("登录返回出错");
                    return;
                }

                AppSettings.getInstance(context.getApplicationContext()).setComingFromLogin(true);
                // Read before setLoginId overwrites it, so the final onLoginCheck can compare the
                // previous login id with the new one.
                String curLoginId = AppSettings.getInstance(context.getApplicationContext()).getLoginId();
                AppSettings.getInstance(context.getApplicationContext()).setLoginId(model.getId());
                AppSettings.getInstance(context.getApplicationContext()).setLoginSuccess(true);
                AppSettings.getInstance(context.getApplicationContext()).setPostId(model.getUserId());
                AppSettings.getInstance(context.getApplicationContext()).setAccount(account);
                AppSettings.getInstance(context.getApplicationContext()).setServerTime(model.getCheck_time());
                AppSettings.getInstance(context.getApplicationContext()).setVerificationLogin(isDynamicLogin);
                AppSettings.getInstance(context.getApplicationContext()).setPassword(text);
                AppSettings.getInstance(context.getApplicationContext()).setVerification(isDynamicLogin ? "" : text);
                AppSettings.getInstance(context.getApplicationContext()).setPosition2(model.getIndexs());
                AppSettings.getInstance(context.getApplicationContext()).setCompanyJurisdiction(model.getPower_range());
                AppSettings.getInstance(context.getApplicationContext()).setCanSetNotice(model.getCansetnotice() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setLoginType(model.getUsertype() + "");
                AppSettings.getInstance(context.getApplicationContext()).setEid(model.getEid());
                AppSettings.getInstance(context.getApplicationContext()).setVerify(model.getVerify());
                // 各模块（com.belvavio.apps）从自己的设置读登录资料
                LoginServiceProvider.INSTANCE.analysisLoginInfo(new Gson().fromJson(new Gson().toJson(model), LoginInfoAnalysis.class));
                AppSettings.getInstance(context.getApplicationContext()).setPostIdValue(model.getUserId());
                AppSettings.getInstance(context.getApplicationContext()).setLoginName(model.getUsername());
                AppSettings.getInstance(context.getApplicationContext()).setCompanyName(model.getCompany_name());
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhoneCompany(model.getMem_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhonePersonal(model.getPer_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setAvatar(model.getAvatar());
                // IM 的登录账号：本人的子账号（公司通讯录里同事的 ChatID 也是各自的子账号）与 IM 应用的 AppId/AppToken
                SharedPreferenceUtil.getInstance().putString(GlobalConfigManager.LOGIN.IMACCOUNT, model.getSubAccountid());
                SharedPreferenceUtil.getInstance().putString(GlobalConfigManager.LOGIN.APPID, model.getImAppId());
                SharedPreferenceUtil.getInstance().putString(GlobalConfigManager.LOGIN.APPTOKEN, model.getImAppToken());

                // Personal and company blocks both write the socket ip and port, and the company
                // block runs second. When both servers are present, the company socket wins. When
                // one server is missing, only its server ip is blanked and the socket values from
                // the other block, or from earlier settings, are kept.
                if (model.getPersonal() != null && !StringUtil.isEmpty(model.getPersonal().getServer_ip())) {
                    AppSettings.getInstance(context.getApplicationContext()).setPersonalIp(model.getPersonal().getServer_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketIp(model.getPersonal().getSocket_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketPort(StringUtil.toInt(model.getPersonal().getSocket_port()));
                } else {
                    AppSettings.getInstance(context.getApplicationContext()).setPersonalIp("");
                }
                if (model.getCompany() != null && !StringUtil.isEmpty(model.getCompany().getServer_ip())) {
                    AppSettings.getInstance(context.getApplicationContext()).setCompanyIp(model.getCompany().getServer_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketIp(model.getCompany().getSocket_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketPort(StringUtil.toInt(model.getCompany().getSocket_port()));
                } else {
                    AppSettings.getInstance(context.getApplicationContext()).setCompanyIp("");
                }

                AppSettings.getInstance(context.getApplicationContext()).setCanSetCrm(model.getCansetcrm());
                AppSettings.getInstance(context.getApplicationContext()).setCheckSpace(model.getCheckspace());
                AppSettings.getInstance(context.getApplicationContext()).setAutoReceiveJurisdiction(model.getCanreceive());//是否启用自动领取管理权限
                AppSettings.getInstance(context.getApplicationContext()).setCrmExpire(model.getCansetcrm());
                AppSettings.getInstance(context.getApplicationContext()).setCrmEndTime(model.getCrmendtime());//CRM模块过期时间
                AppSettings.getInstance(context.getApplicationContext()).setEnterprisesCall(model.getStatus() == 1);//企业外显开关
                AppSettings.getInstance(context.getApplicationContext()).setPersonalCall(model.getPer_status() == 1);//个人外显开关
                AppSettings.getInstance(context.getApplicationContext()).setEnterpriseSmsCanSend(model.getCansendsms() == 1);//企业短信发送开关
                AppSettings.getInstance(context.getApplicationContext()).setCompanyAdmin(model.getCanaddorg() == 1);//编辑/删除部门
                AppSettings.getInstance(context.getApplicationContext()).setClientAdmin(model.getCanaddgroup() == 1);//添加/编辑/删除客户群
                AppSettings.getInstance(context.getApplicationContext()).setAttendAdmin(model.getCansetattend() == 1);//是否可以调整考勤时间
                AppSettings.getInstance(context.getApplicationContext()).setPublicCustomer(model.getCansetuser() == 1);//添加客户到公海
                AppSettings.getInstance(context.getApplicationContext()).setHiddenNumber(model.getCanhiddennumber() == 1);//隐藏企业通讯录中的手机号
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetClose(model.getCanclose() == 1);//工单关闭
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetCrash(model.getCanabnormal() == 1);//工单异常
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetUpdate(model.getCansave() == 1);//工单更新

                // Looks up the stored record for this user id; it is reused below so that existing
                // fields not set here survive.
                PersonalInformation personalInformation = ContactDbManager.getInstance().queryPersonalInfo(model.getId());
                if (personalInformation != null) {
                    // a different enterprise for the same user invalidates the stored data
                    if (!personalInformation.getEid().equals(model.getEid())) {
                        ContactDbManager.getInstance().releaseResources();
                    }
                }


                // Reuses the existing record or starts a new one, then overwrites the login
                // fields. loginType is 0 for a code login and 1 for a password login.
                PersonalInformation information = (personalInformation != null) ? personalInformation : new PersonalInformation();
                information.setId(model.getId());
                information.setUserId(model.getUserId());       //userId
                information.setEid(model.getEid());         //EID
                information.setUserAccount(account);        //用户账号
                information.setUserPassword(text);
                information.setLoginType(isDynamicLogin ? 0 : 1);
                information.setUserAvatar(model.getAvatar());
                ContactDbManager.getInstance().savePersonalInfo(information);


                AppSettings.getInstance(context.getApplicationContext()).setAuchCode(model.getAuchCode());


                // Passes true only when the returned id equals the id stored before this login,
                // for example the same user logging in twice in a row.
                view.onLoginCheck(model.getId().equals(curLoginId));
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Two 4021 errors in a row step through two extra verification values. The first
                // 4021 sets retryCount to 1 and calls login again with "init". A second 4021 sets
                // it to 2 and retries with GlobalConstants.DISTRIBUTE. A third error, or any other
                // code, dismisses the view and shows the server message.
                if (retryCount == 0 && code == 4021) {
                    retryCount += 1;
                    login(context, account, text, isDynamicLogin, retryCount, "init");
                } else if (retryCount == 1 && code == 4021) {
                    retryCount += 1;
                    login(context, account, text, isDynamicLogin, retryCount, GlobalConstants.DISTRIBUTE);
                } else {
                    view.dismiss();
                    view.showMsg(msg);
                }
            }

            @Override
            public void onComplete() {
                // Dismisses the progress view once the stream completes, in addition to the
                // dismiss calls on the error and empty-data paths.
                view.dismiss();
            }
        };
        // The observer is added after the request is issued; a later clear disposes of it even if
        // the response is still pending.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().Login(context, account, text, isDynamicLogin, verification, observer);
        disposables.add(observer);
    }

    @Override
    public boolean canLogin(String account, String text, boolean isPasswordLogin) {
        // Validation order is account empty, then credential empty, then mobile format, so an
        // empty password is reported before a badly formatted account.
        if (TextUtils.isEmpty(account)) {
            view.showMsg(R.string.login_null_account);
        } else if (TextUtils.isEmpty(text)) {
            // The empty-credential message depends on the mode: the password message when
            // isPasswordLogin is true, otherwise the verification-code message.
            view.showMsg(isPasswordLogin ? R.string.login_null_password : R.string.login_null_verification);
        } else if (!StringUtil.isMobileNumber(account)) {
            view.showMsg(R.string.hint_number_format_error);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean switchLoginMode(boolean isVerificationLogin, Button sendVerification, GlobalEditText accountEdt, Button passwordLoginMode, TextView accountHint) {
        boolean isVerification;

        // True means the screen moves to code entry: the field is cleared, takes plain text, the
        // send-code button appears and the code hint is set. The method then returns false.
        if (isVerificationLogin) {
            accountEdt.setText("");
            accountEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            sendVerification.setVisibility(View.VISIBLE);
            accountEdt.setHint(R.string.login_verification_hint);

            passwordLoginMode.setText(R.string.login_password_no);
            accountHint.setText(R.string.login_password);
            isVerification = false;
        } else {
            // False means the screen moves to password entry: the input is masked, the send-code
            // button is removed from the layout and the password hint is set. The method then
            // returns true.
            accountEdt.setText("");
            accountEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            sendVerification.setVisibility(View.GONE);
            accountEdt.setHint(R.string.login_password_hint);

            passwordLoginMode.setText(R.string.login_password);
            accountHint.setText(R.string.login_password_no);
            isVerification = true;
        }
        // The caller should store this value and pass it back on the next switch, so that repeated
        // taps alternate between the two modes.
        return isVerification;
    }

}
