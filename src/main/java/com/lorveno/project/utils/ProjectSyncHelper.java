/*
 * Static helpers that talk to the server for the logged-in user, most of them building requests
 * from the login id and verify value kept in the AppSettings singleton. The image uploads share
 * one pattern: write the bitmap as a PNG under FileAccessor.getCrachPath(), then pass that file's
 * path to HttpRequestHelper.getDatas and report the result through a toast, a Handler message or
 * the caller's callback. fetchUserInfo and uploadPosition go through the Retrofit-based helper
 * instead, and a successful fetchUserInfo copies the returned profile into AppSettings and the
 * local contact database. checkNewVersion compares the server's version with the installed
 * versionCode, records the update state in AppSettings and hands the download decision to
 * UpdateManager. The class itself holds no fields, so all shared state lives in AppSettings and
 * ContactDbManager.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.PersonalInformation;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.RequestCallBack;
import com.lorveno.project.logic.request.RequestResopnse;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.logic.request.http.HttpRequestParamHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProjectSyncHelper {

    /**
     * Sends the login id, the verify value and the data from DeviceInfoHelper.collectSystemInfo()
     * to the configuration request. All three callbacks are empty, so the reply is ignored and the
     * caller learns nothing of success or failure.
     */
    public static void requestConfiguration(Context context) {
        HttpRequestHelper.getDatas(context, 0,
                HttpRequestParamHelper.configuration(context, AppSettings.getInstance(context.getApplicationContext()).getLoginId(),
                        AppSettings.getInstance(context.getApplicationContext()).getVerify(),
                        DeviceInfoHelper.getInstance().collectSystemInfo()),
                new RequestCallBack<ResultItem>() {
                    @Override
                    public void onScuess(RequestResopnse<ResultItem> resopnse) {

                    }

                    @Override
                    public void onComplete(RequestResopnse<ResultItem> resopnse) {

                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> resopnse) {

                    }
                });
    }

    /**
     * Saves the QQ QR bitmap as qq.png in the crash path directory and then uploads that file. On
     * success it sends message 2017 to handler and shows a toast; otherwise it toasts the server's
     * msg. The handler is used without a null check in the success branch, so callers must pass
     * one.
     */
    public static void uploadQrCode(final Context context, Bitmap qrCode, final Handler handler) {

        // The file name is fixed, so each call replaces the previous QR image. The upload below
        // rebuilds the same path as a string, so both names must change together.
        File f = new File(FileAccessor.getCrachPath(), "qq.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // compress reports through its return value whether the bitmap could be encoded. The
            // result is kept so the stream can still be flushed and closed before the method
            // fails.
            boolean saved = qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Turning a failed encode into an IOException sends it down the same toast-and-return
            // path as a write error, so no upload starts without a saved image.
            if (!saved) {
                throw new IOException("compress failed");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showDefaultToast("设置失败!");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showDefaultToast("设置失败!");
            return;
        }
        // The request carries the current login id, the verify value and the absolute path of the
        // file written above.
        HttpRequestHelper.getDatas(context, 0xa0000006,
                HttpRequestParamHelper.uploadQqCode(context, AppSettings.getInstance(context.getApplicationContext()).getLoginId(),
                        AppSettings.getInstance(context.getApplicationContext()).getVerify(),
                        FileAccessor.getCrachPath() + "/qq.png"),
                new RequestCallBack<ResultItem>() {
                    @Override
                    public void onScuess(RequestResopnse<ResultItem> resopnse) {
                        String msg;
                        // The upload counts as successful when the result's code field, tested
                        // with getBooleanValue against "0", matches; any other code shows the
                        // server's msg text instead.
                        if (resopnse.getResults().getBooleanValue("code", "0")) {
                            // notify the caller that the QQ code upload succeeded
                            handler.sendEmptyMessage(2017);
                            msg = "设置成功!";
                        } else {
                            msg = resopnse.getResults().getString("msg");
                        }
                        // A toast is shown for both outcomes. onError is empty, so a transport
                        // failure produces neither a toast nor a handler message.
                        ToastUtil.showDefaultToast(msg);
                    }

                    @Override
                    public void onComplete(RequestResopnse<ResultItem> resopnse) {

                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> resopnse) {

                    }
                });
    }


    /**
     * Same save-then-upload flow as the QR uploads, but with pic.png and the avatarUpdate
     * parameters. The caller's requestCallBack receives every outcome, and nothing is shown to the
     * user here.
     */
    public static void uploadAvatar(final Context context, Bitmap avatar, RequestCallBack<ResultItem> requestCallBack) {
        File f = new File(FileAccessor.getCrachPath(), "pic.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            avatar.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The avatar path is built the same way as in uploadQrCode, and the callback is passed
        // straight through to getDatas.
        HttpRequestHelper.getDatas(context, 0xa0000006,
                HttpRequestParamHelper.avatarUpdate(context, AppSettings.getInstance(context.getApplicationContext()).getLoginId(),
                        AppSettings.getInstance(context.getApplicationContext()).getVerify(),
                        FileAccessor.getCrachPath() + "/pic.png"),
                requestCallBack);
    }


    /**
     * Asks the server, via checkIdAndVerfiy, for the current user's profile. On success it copies
     * the fields into AppSettings and syncs the personal record in ContactDbManager, then posts
     * LOGINSUCCESS to handler if one was given.
     */
    public static void  fetchUserInfo(final Context context, final Handler handler){
        BaseObserver<UserInfoModel> baseObserver = new BaseObserver<UserInfoModel>() {
            @Override
            public void onHandleSuccess(BaseEntity<UserInfoModel> entity) {
                // A response without data returns before anything is written, so settings from the
                // earlier login stay as they were and no handler message is sent.
                UserInfoModel userInfoModel = entity.getData();
                if (userInfoModel == null) {
                    return;
                }
                AppSettings.getInstance(context.getApplicationContext()).setPostId(userInfoModel.getUserId());
                AppSettings.getInstance(context.getApplicationContext()).setServerTime(userInfoModel.getCheck_time());
                AppSettings.getInstance(context.getApplicationContext()).setPosition2(userInfoModel.getIndexs());
                AppSettings.getInstance(context.getApplicationContext()).setCompanyJurisdiction(userInfoModel.getPower_range());
                // Integer flags from the server become booleans by comparing with 1, so any other
                // value, such as 0 or 2, stores false.
                AppSettings.getInstance(context.getApplicationContext()).setCanSetNotice(userInfoModel.getCansetnotice() == 1 ? true : false);
                // The user type and the two account values are stored as strings by appending "".
                AppSettings.getInstance(context.getApplicationContext()).setLoginType(userInfoModel.getUsertype() + "");
                AppSettings.getInstance(context.getApplicationContext()).setEid(userInfoModel.getEid());
                AppSettings.getInstance(context.getApplicationContext()).setPostIdValue(userInfoModel.getUserId());
                AppSettings.getInstance(context.getApplicationContext()).setLoginName(userInfoModel.getUsername());
                AppSettings.getInstance(context.getApplicationContext()).setCompanyName(userInfoModel.getCompany_name());
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhoneCompany(userInfoModel.getMem_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhonePersonal(userInfoModel.getPer_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setAvatar(userInfoModel.getAvatar());
                // A personal server block counts only when it exists and its server_ip is
                // non-empty. Otherwise only the personal IP is cleared, and the socket IP and port
                // keep whatever was stored before.
                if (userInfoModel.getPersonal() != null && !AppStringUtils.isEmpty(userInfoModel.getPersonal().getServer_ip())) {
                    AppSettings.getInstance(context.getApplicationContext()).setPersonalIp(userInfoModel.getPersonal().getServer_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketIp(userInfoModel.getPersonal().getSocket_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketPort(AppStringUtils.toInt(userInfoModel.getPersonal().getSocket_port()));
                } else {
                    AppSettings.getInstance(context.getApplicationContext()).setPersonalIp("");
                }
                // The company block runs after the personal one and writes the same socket IP and
                // port settings. When both blocks carry a server_ip the company values win: a
                // personal socket port of 9000 and a company port of 9100 leave 9100 stored.
                if (userInfoModel.getCompany() != null && !AppStringUtils.isEmpty(userInfoModel.getCompany().getServer_ip())) {
                    AppSettings.getInstance(context.getApplicationContext()).setCompanyIp(userInfoModel.getCompany().getServer_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketIp(userInfoModel.getCompany().getSocket_ip());
                    AppSettings.getInstance(context.getApplicationContext()).setSocketPort(AppStringUtils.toInt(userInfoModel.getCompany().getSocket_port()));
                } else {
                    // Clearing only the company IP keeps any socket settings that the personal
                    // block just wrote.
                    AppSettings.getInstance(context.getApplicationContext()).setCompanyIp("");
                }
                AppSettings.getInstance(context.getApplicationContext()).setCanSetCrm(userInfoModel.getCansetcrm());
                AppSettings.getInstance(context.getApplicationContext()).setCheckSpace(userInfoModel.getCheckspace());
                AppSettings.getInstance(context.getApplicationContext()).setAutoReceiveJurisdiction(userInfoModel.getCanreceive());
                AppSettings.getInstance(context.getApplicationContext()).setCrmExpire(userInfoModel.getCansetcrm());
                AppSettings.getInstance(context.getApplicationContext()).setCrmEndTime(userInfoModel.getCrmendtime());
                // status and per_status set the enterprise and personal call flags, and each flag
                // is true only for the value 1.
                AppSettings.getInstance(context.getApplicationContext()).setEnterprisesCall(userInfoModel.getStatus() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setPersonalCall(userInfoModel.getPer_status() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setEnterpriseSmsCanSend(userInfoModel.getCansendsms() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setCompanyAdmin(userInfoModel.getCanaddorg() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setClientAdmin(userInfoModel.getCanaddgroup() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setAttendAdmin(userInfoModel.getCansetattend() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setPublicCustomer(userInfoModel.getCansetuser() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setHiddenNumber(userInfoModel.getCanhiddennumber() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetClose(userInfoModel.getCanclose() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetCrash(userInfoModel.getCanabnormal() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setWorkSheetUpdate(userInfoModel.getCansave() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setPosition2(userInfoModel.getIndexs());
                AppSettings.getInstance(context.getApplicationContext()).setCanSetNotice(userInfoModel.getCansetnotice() == 1);
                AppSettings.getInstance(context.getApplicationContext()).setCompanyJurisdiction(userInfoModel.getPower_range());
                AppSettings.getInstance(context.getApplicationContext()).setLoginType(userInfoModel.getUsertype() + "");
                AppSettings.getInstance(context.getApplicationContext()).setEid(userInfoModel.getEid());
                AppSettings.getInstance(context.getApplicationContext()).setPostId(userInfoModel.getUserId());
                AppSettings.getInstance(context.getApplicationContext()).setAuchCode(userInfoModel.getAuchCode());
                AppSettings.getInstance(context.getApplicationContext()).setLoginName(userInfoModel.getUsername());
                AppSettings.getInstance(context.getApplicationContext()).setCompanyName(userInfoModel.getCompany_name());
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhoneCompany(userInfoModel.getMem_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setCloudPhonePersonal(userInfoModel.getPer_account() + "");
                AppSettings.getInstance(context.getApplicationContext()).setServerTime(userInfoModel.getCheck_time());
                AppSettings.getInstance(context.getApplicationContext()).setAvatar(userInfoModel.getAvatar());
                // The coming-from-login flag is set on every successful load, whichever caller
                // started it.
                AppSettings.getInstance(context.getApplicationContext()).setComingFromLogin(true);

                // The personal record is looked up by the login id from AppSettings, which this
                // method does not change. The result shows whether the stored contact data belongs
                // to a different eid.
                PersonalInformation info = ContactDbManager.getInstance().queryPersonalInfo(AppSettings.getInstance(context.getApplicationContext()).getLoginId());
                if (info != null) {
                    // When the stored eid differs from the server's, releaseResources is called on
                    // the contact database before the record is saved. For example, stored "A" and
                    // server "B" means release, then save with eid "B"; equal eids skip the
                    // release.
                    if (!info.getEid().equals(userInfoModel.getEid())) {
                        ContactDbManager.getInstance().releaseResources();
                    }
                }
                // A missing record is created fresh, so from here on info is not null and
                // savePersonalInfo receives an object whose id is the login id.
                if (info == null) {
                    info = new PersonalInformation();
                }
                info.setId(AppSettings.getInstance(context.getApplicationContext()).getLoginId());
                info.setUserId(userInfoModel.getUserId());
                info.setEid(userInfoModel.getEid());
                info.setUserAvatar(userInfoModel.getAvatar());
                // Only id, user id, eid and avatar are copied from the model; any other fields of
                // an existing record are saved as they were loaded.
                ContactDbManager.getInstance().savePersonalInfo(info);
                // The handler is optional here, unlike in the QR uploads. With a null handler the
                // settings and the database are still updated.
                if (handler != null) {
                    // user data loaded
                    handler.sendEmptyMessage(GlobalMessageType.LOGIN.LOGINSUCCESS);
                }
            }

            @Override
            public void onHandleError(int code, String message) {
                // Only error code 20005 is passed to the handler; other errors, and any error when
                // the handler is null, produce no message.
                if (handler != null && code == 20005) {
                    // user data could not be loaded
                    handler.sendEmptyMessage(-2147483642);
                }
            }

            @Override
            public void onComplete() {
            }
        };
        // The observer is handed to checkIdAndVerfiy, and the work above runs only when its
        // callbacks fire.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checkIdAndVerfiy(context,baseObserver);
    }

    /**
     * Asks the server for the newest build for this OEM. When that build is newer than the
     * installed versionCode, it stores the update details in AppSettings and lets UpdateManager
     * download it or prompt the user. manualCheck marks a check the user asked for: it turns on
     * the up-to-date toasts and bypasses the skip of an already-known optional update.
     */
    public static void checkNewVersion(final Context context, final Handler handler, final boolean manualCheck) {
        // Without a network the method returns silently, even for a manual check, so no toast is
        // shown.
        if (!KeyboardUtils.isNetworkAvailable(context)) {
            return;
        }
        // Besides the login id and verify value, the request sends YHConfig.OEM and the stored
        // check time as text.
        HttpRequestHelper.getDatas(context, 0,
                HttpRequestParamHelper.getNewVersion(context, AppSettings.getInstance(context.getApplicationContext()).getLoginId(),
                        AppSettings.getInstance(context.getApplicationContext()).getVerify(), YHConfig.OEM,
                        AppSettings.getInstance(context.getApplicationContext()).getCheckTime() + ""),
                new RequestCallBack<ResultItem>() {
                    @Override
                    public void onScuess(RequestResopnse<ResultItem> resopnse) {
                        String msg;
                        // Only a successful code together with a data item goes further. Otherwise
                        // a manual check shows the newest-version string from resources.
                        if (resopnse.getResults().getBooleanValue("code", "0") && resopnse.getResults().getItem("data") != null) {
                            ResultItem data = resopnse.getResults().getItem("data");
                            // The update applies only when the data's form matches "1" and its oem
                            // matches this build's YHConfig.OEM; a mismatch is handled as no
                            // update.
                            if (data.getBooleanValue("form", "1") && data.getBooleanValue("oem", YHConfig.OEM)) {
                                PackageInfo info = null;
                                try {
                                    // The installed versionCode is read from the package manager
                                    // so it can be compared with the server's version.
                                    info = context.getApplicationContext().getPackageManager().
                                            getPackageInfo(context.getPackageName(), 0);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // The comparison is between integers: a server version of 25
                                // against an installed 24 enters the update branch, while 24 or
                                // lower is handled as up to date.
                                if (data.getIntValue("version") > info.versionCode) {
                                    // The have-new flag is set before the early return below, so
                                    // it stays true even when an automatic check chooses not to
                                    // offer the update again.
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateHaveNew(true);
                                    // an already known, optional update is not offered again on automatic checks
                                    if (data.getBooleanValue("version", AppSettings.getInstance(context.getApplicationContext()).getServerVersionUpdateCode() + "")
                                            && !AppSettings.getInstance(context.getApplicationContext()).isServerVersionUpdateNeed()
                                            && !AppSettings.getInstance(context.getApplicationContext()).isServerVersionMandatoryUpdate()
                                            && !manualCheck) {
                                        // This return is taken when the server version equals the
                                        // stored update code, neither the update-needed nor the
                                        // mandatory flag is set, and the check is automatic.
                                        return;
                                    }
                                    // From here on the download URL, update notes and version are
                                    // stored, along with an APK name built as the version plus
                                    // ".apk" (for example 25.apk), for UpdateManager to use.
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateNeed(true);
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateUrl(data.getString("download"));
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateContent(data.getString("updatecontent"));
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateCode(data.getIntValue("version"));
                                    AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateName(data.getIntValue("version") + ".apk");
                                    // The update is mandatory when the installed versionCode is
                                    // above startupgrade and at most endupgrade. With start 10 and
                                    // end 15, an installed 12 or 15 is mandatory, while 10 or 16
                                    // is not.
                                    if (data.getIntValue("endupgrade") >= info.versionCode && data.getIntValue("startupgrade") < info.versionCode) {
                                        AppSettings.getInstance(context.getApplicationContext()).setServerVersionMandatoryUpdate(true);
                                    } else {
                                        AppSettings.getInstance(context.getApplicationContext()).setServerVersionMandatoryUpdate(false);
                                        // An optional update also resets the Flag setting to
                                        // false.
                                        AppSettings.getInstance(context.getApplicationContext()).setFlag(false);
                                    }
                                    // UpdateManager receives one of three action names. Which one
                                    // depends on the mandatory state, whether the check is manual,
                                    // Wi-Fi, and whether the APK is already downloaded.
                                    UpdateManager manager = new UpdateManager(context);
                                    if (AppSettings.getInstance(context.getApplicationContext()).isServerVersionMandatoryUpdate()) {
                                        // An automatic check on a mandatory update forces download
                                        // and install when on Wi-Fi or when the APK is already
                                        // downloaded. Otherwise it falls through to the prompt
                                        // below.
                                        if (!manualCheck && (NetworkUtil.isWifiConnected(context) || manager.isDownloaded())) {
                                            manager.handleAction("ForceToDownloadAndInstall");
                                            return;
                                        }
                                    } else {
                                        // An automatic check on an optional update downloads
                                        // quietly on Wi-Fi and otherwise does nothing; either way
                                        // it returns before the prompt.
                                        if (!manualCheck) {
                                            if (NetworkUtil.isWifiConnected(context)) {
                                                manager.handleAction("download");
                                            }
                                            return;
                                        }
                                    }
                                    // Reached by every manual check and by automatic mandatory
                                    // checks that have neither Wi-Fi nor a downloaded APK. Each
                                    // path through the update branch returns, so the reset at the
                                    // end does not run once an update is found.
                                    manager.handleAction("ToastToDownloadAndInstall");
                                    return;
                                } else {
                                    // When the installed build is already current, only a manual
                                    // check tells the user.
                                    if (manualCheck) {
                                        msg = "当前已是最新版本";
                                        ToastUtil.showDefaultToast(msg);
                                    }
                                }
                            } else {
                                if (manualCheck) {
                                    msg = "当前已是最新版本";
                                    ToastUtil.showDefaultToast(msg);
                                }
                            }
                        } else {
                            if (manualCheck) {
                                msg = context.getString(R.string.newest_version);
                                ToastUtil.showDefaultToast(msg);
                            }
                        }
                        // Reached only when no newer version applies, so the have-new flag is
                        // cleared here. Automatic checks end here without any toast.
                        AppSettings.getInstance(context.getApplicationContext()).setServerVersionUpdateHaveNew(false);
                    }

                    @Override
                    public void onComplete(RequestResopnse<ResultItem> resopnse) {

                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> resopnse) {

                    }
                });
    }

    /**
     * Sends the position string through the Retrofit helper with an observer whose three callbacks
     * are empty, so the result is neither checked nor reported.
     */
    public static void uploadPosition(final Context context, String position) {
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onHandleSuccess(BaseEntity entity) {

            }

            @Override
            public void onHandleError(int code, String message) {

            }

            @Override
            public void onComplete() {

            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().setPosition(context, position, baseObserver);
    }

    /**
     * Returns exactly what ContactDbManager.isUnderAllowedGroup reports for userId.
     */
    public static boolean hasPersonalInfo(String userId) {
        if (ContactDbManager.getInstance().isUnderAllowedGroup(userId)) {
            return true;
        }
        return false;
    }

    /**
     * Same flow as uploadQrCode, but with weixin.png, the uploadWeixin parameters and message 2018
     * sent to handler on success. The handler must not be null when the server reports success.
     */
    public static void uploadWeixinCode(final Context context, Bitmap qrCode, final Handler handler) {

        // weixin.png is a separate fixed name, so the QQ and WeChat images do not overwrite each
        // other. The path string passed to uploadWeixin below must match it.
        File f = new File(FileAccessor.getCrachPath(), "weixin.png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            boolean saved = qrCode.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // As in uploadQrCode, a failed encode becomes an IOException so the toast-and-return
            // path covers it and no upload starts.
            if (!saved) {
                throw new IOException("compress failed");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showDefaultToast("设置失败!");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showDefaultToast("设置失败!");
            return;
        }
        HttpRequestHelper.getDatas(context, 0xa0000006,
                HttpRequestParamHelper.uploadWeixin(context, AppSettings.getInstance(context.getApplicationContext()).getLoginId(),
                        AppSettings.getInstance(context.getApplicationContext()).getVerify(),
                        FileAccessor.getCrachPath() + "/weixin.png"),
                new RequestCallBack<ResultItem>() {
                    @Override
                    public void onScuess(RequestResopnse<ResultItem> resopnse) {
                        String msg;
                        // Success is judged on the code field against "0", as in uploadQrCode;
                        // anything else shows the server's msg.
                        if (resopnse.getResults().getBooleanValue("code", "0")) {
                            // notify the caller that the WeChat code upload succeeded
                            handler.sendEmptyMessage(2018);
                            msg = "设置成功!";
                        } else {
                            msg = resopnse.getResults().getString("msg");
                        }
                        ToastUtil.showDefaultToast(msg);
                    }

                    @Override
                    public void onComplete(RequestResopnse<ResultItem> resopnse) {

                    }

                    @Override
                    public void onError(RequestResopnse<ResultItem> resopnse) {

                    }
                });
    }

}
