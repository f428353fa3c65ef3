/*
 * Copies a login response into the GlobalPreference store, and fetches a remote file into the
 * app's private files directory on a background thread. saveLoginInfo writes its fields in a fixed
 * order. Most permission flags arrive as integers and are stored as true only when they equal 1.
 * The cloud-phone vendor flags are also gated on the CRM flag, and turning CRM off closes SIP and
 * sends an app broadcast. downloadFile passes its arguments to a private Thread subclass, which
 * copies the response body to disk and, for one file name, initialises the OSS service afterwards.
 */
package com.lorveno.project.manager;

import android.content.Context;
import android.content.Intent;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.YHConfig;
import com.lorveno.project.logic.bean.analysis.UserInfoModel;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.model.YHMiManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.voip.utils.SIPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class YHLoginInfoManager {

    /**
     * Returns at once; the download runs on a new thread with no completion callback, so the
     * caller cannot tell when, or whether, the file was written.
     */
    public static void downloadFile(final Context context, final String baseUrl, final String fileName) {
        new CheckVersionTask(context, baseUrl, fileName).start();
    }

    /**
     * result_model must be non-null, since its getters are called without a check. Integer flags
     * become booleans by comparing with 1, so any other value, such as 2 or -1, is stored as
     * false. Later writes to the same key replace earlier ones, which decides the socket IP and
     * port below.
     */
    public static void saveLoginInfo(Context context, UserInfoModel result_model, boolean isLockedUser) {
        GlobalPreference.getInstance(context).setIsCommingFormLogin(true);
        GlobalPreference.getInstance(context).setLoginSuccess(true);
        GlobalPreference.getInstance(context).setCompanyJurisdiction(result_model.getPower_range());
        GlobalPreference.getInstance(context).setCanSetNotice(result_model.getCansetnotice() == 1);
        GlobalPreference.getInstance(context).setIndividualUser(result_model.getUsertype() + "");
        GlobalPreference.getInstance(context).setEid(result_model.getEid());
        GlobalPreference.getInstance(context).setPostID(result_model.getUserId());
        GlobalPreference.getInstance(context).setUsername(result_model.getUsername());
        GlobalPreference.getInstance(context).setCompanyName(result_model.getCompany_name());
        GlobalPreference.getInstance(context).setCloudPhoneCompanyNumber(result_model.getMem_account() + "");
        GlobalPreference.getInstance(context).setCloudPhonePersonalNumber(result_model.getPer_account() + "");
        GlobalPreference.getInstance(context).setAvatar(result_model.getAvatar());
        GlobalPreference.getInstance(context).setCloudPhoneRoamCorp(result_model.getRoam_num());
        GlobalPreference.getInstance(context).setCloudPhoneRoamAssign(result_model.getBind_phone());
        GlobalPreference.getInstance(context).setCloudPhoneHudadaAssign(result_model.getHudada_phone());

        // The personal block is used only when it exists and has a non-empty server IP, and it
        // then also sets the shared socket IP and port, with the port text parsed by
        // StringUtils.stringToInt. Otherwise only the personal IP is blanked, and the socket
        // values keep what was stored before.
        if (result_model.getPersonal() != null && !StringUtils.isEmpty(result_model.getPersonal().getServer_ip())) {
            GlobalPreference.getInstance(context).setPersonalIP(result_model.getPersonal().getServer_ip());
            GlobalPreference.getInstance(context).setSocketIP(result_model.getPersonal().getSocket_ip());
            GlobalPreference.getInstance(context).setSocketPort(StringUtils.stringToInt(result_model.getPersonal().getSocket_port()));
        } else {
            GlobalPreference.getInstance(context).setPersonalIP("");
        }

        // Runs after the personal block and writes the same socket keys, so the company values win
        // when both have a server IP: a personal port of "5000" and a company port of "6000" leave
        // 6000 stored.
        if (result_model.getCompany() != null && !StringUtils.isEmpty(result_model.getCompany().getServer_ip())) {
            GlobalPreference.getInstance(context).setCompanyIP(result_model.getCompany().getServer_ip());
            GlobalPreference.getInstance(context).setSocketIP(result_model.getCompany().getSocket_ip());
            GlobalPreference.getInstance(context).setSocketPort(StringUtils.stringToInt(result_model.getCompany().getSocket_port()));
        } else {
            GlobalPreference.getInstance(context).setCompanyIP("");
        }

        //是否开启客户管理
        GlobalPreference.getInstance(context).setOpenCRM(result_model.getCansetcrm());

        // With CRM disabled, the SIP connection is closed and a broadcast on the app's action,
        // carrying the Code extra, is sent through the application instance rather than the passed
        // context.
        if (!result_model.getCansetcrm()) {
            SIPUtils.getInstance().close();
            Intent intent = new Intent("com.lorveno.project.BC");
            intent.putExtra("Code", 369098757);
            CIOApplication.getInstance().sendBroadcast(intent);
        }

        GlobalPreference.getInstance(context.getApplicationContext()).setAutoReceiveJurisdiction(result_model.getCanreceive());
        // CrmExpire receives the same cansetcrm value already written as OpenCRM above.
        GlobalPreference.getInstance(context).setCrmExpire(result_model.getCansetcrm());
        GlobalPreference.getInstance(context).setCrmEndTime(result_model.getCrmendtime());
        GlobalPreference.getInstance(context).setCloudPhoneCompanyCall(result_model.getStatus() == 1);
        GlobalPreference.getInstance(context).setCloudPhonePersonalCall(result_model.getPer_status() == 1);
        GlobalPreference.getInstance(context).setCanSendEnterpriseSms(result_model.getCansendsms() == 1);
        GlobalPreference.getInstance(context).setCompanyAdmin(result_model.getCanaddorg() == 1);
        GlobalPreference.getInstance(context).setClientAdmin(result_model.getCanaddgroup() == 1);
        GlobalPreference.getInstance(context).setAttendAdmin(result_model.getCansetattend() == 1);
        GlobalPreference.getInstance(context).setPublicCustomer(result_model.getCansetuser() == 1);

        //判断授权
        GlobalPreference.getInstance(context).setCloudPhoneShiYuConfig(result_model.getCansetcrm() && result_model.getShiyu_config() == 1);
        // Like the line above, each vendor flag is true only if CRM is enabled and the vendor's
        // own value is 1, so a response with CRM off clears every vendor config whatever its
        // vendor value.
        GlobalPreference.getInstance(context).setCloudPhoneJiuHuaConfig(result_model.getCansetcrm() && result_model.getJiuhua_config() == 1);
        GlobalPreference.getInstance(context).setCloudPhoneZhiBoConfig(result_model.getCansetcrm() && result_model.getZhibo_config() == 1);
        GlobalPreference.getInstance(context).setCloudPhoneLCConfig(result_model.getCansetcrm() && result_model.getLechen_config() == 1);

        // YiTong needs three things at once: CRM on, yitong_config equal to 1 and yitong_org equal
        // to 1. Its auth type and number, like the ZhenHong and AoFa numbers below, are stored
        // even when the config flag ends up false.
        GlobalPreference.getInstance(context).setCloudPhoneYiTongConfig(result_model.getCansetcrm() && result_model.getYitong_config() == 1 && result_model.getYitong_org() == 1);
        GlobalPreference.getInstance(context).setCloudPhoneYiTongType(result_model.getYitong_auth());
        GlobalPreference.getInstance(context).setCloudPhoneYiTongNumber(result_model.getYitong_phone());

        GlobalPreference.getInstance(context).setCloudPhoneZhenHongConfig(result_model.getCansetcrm() && result_model.getZhenhong_config() == 1);
        GlobalPreference.getInstance(context).setCloudPhoneZhenHongNumber(result_model.getZhenhong_phone());

        GlobalPreference.getInstance(context).setCloudPhoneAoFaConfig(result_model.getCansetcrm() && result_model.getAofa_config() == 1);
        GlobalPreference.getInstance(context).setCloudPhoneAoFaNumber(result_model.getAofa_phone());

        // The limit number and its maximum are also reduced to booleans, so only whether each
        // equals 1 is kept, not a count.
        GlobalPreference.getInstance(context).setLimitDialConfig(result_model.getLimit_config() == 1);
        GlobalPreference.getInstance(context).setLimitDialNumber(result_model.getLimit_number() == 1);
        GlobalPreference.getInstance(context).setLimitDialNumberMax(result_model.getLimit_number_max() == 1);

        GlobalPreference.getInstance(context).setWorkPhone(result_model.getCanimei() == 1);
        GlobalPreference.getInstance(context).setWxRecord(result_model.getCanwxrecord() == 1);
        GlobalPreference.getInstance(context).setTransferSet(result_model.getTransfer_config() == 1);
        GlobalPreference.getInstance(context).setHuaWeiHMS(result_model.getHuawei_set() == 1);
        GlobalPreference.getInstance(context).setHiddenNumber(result_model.getCanhiddennumber() == 1);
        GlobalPreference.getInstance(context).setMultiNumber(result_model.getHeduo() == 1);
        GlobalPreference.getInstance(context).setForcedRecordConfig(result_model.getForceRecord() == 1);
        YHConfig.setPhoneNumberHide(result_model.getCanhiddennumber() == 1);

        // Written through the generic putBoolean with the literal key "OpenWorkWx", so readers
        // must use exactly that key.
        GlobalPreference.getInstance(context).putBoolean("OpenWorkWx", result_model.getWxc_config() == 1);
        GlobalPreference.getInstance(context).setOpenWorkPhone(result_model.getImei_config() == 1);
        GlobalPreference.getInstance(context).setOpenQuickSms(result_model.getQuicksms_status() == 1);
        GlobalPreference.getInstance(context).setCallTimeStart(result_model.getCalltime_start());
        GlobalPreference.getInstance(context).setCallTimeEnd(result_model.getCalltime_end());
        GlobalPreference.getInstance(context).setCallTimeAll(StringUtils.stringToInt(result_model.getCallduration()));

        // Runs after every preference above is written. Only on devices YHConfig reports as Mi
        // phones, and only when the stored user type is personal, does it call the sign-out
        // callback with the application context and 2.
        if (YHConfig.isMiPhone() && GlobalPreference.getInstance(context).getUserTypePerosnal()) {
            YHMiManager.callbackSignOut(context.getApplicationContext(), 2);
        }
    }

    /**
     * Downloads baseUrl + fileName into the app's files directory under the same name. The two
     * strings are joined with no separator, so baseUrl must already end with one where one is
     * needed.
     */
    private static class CheckVersionTask extends Thread {
        private String baseUrl;
        private String fileName;
        private Context context;

        public CheckVersionTask(final Context context, final String baseUrl, final String fileName) {
            this.baseUrl = baseUrl;
            this.fileName = fileName;
            this.context = context;
        }

        @Override
        public void run() {
            // Any existing local copy is deleted before connecting, so if the connection fails no
            // earlier copy remains.
            String fileLocalPath = context.getFilesDir().getPath() + "/" + fileName;
            File file = new File(fileLocalPath);
            if (file.exists()) {
                file.delete();
            }
            try {
                URL myFileUrl = new URL(baseUrl + fileName);
                URLConnection conn = myFileUrl.openConnection();
                InputStream is = conn.getInputStream();
                try {
                    // Copies in 1024-byte chunks until read returns -1, writing only byteCount
                    // bytes because a read may fill less than the buffer: a 2500-byte body is
                    // written as 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    OutputStream os = new FileOutputStream(file);
                    try {
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {
                            os.write(buffer, 0, byteCount);
                        }
                    } finally {
                        // The nested finally blocks close the output file and then the input
                        // stream even when a read or write throws.
                        os.close();
                    }
                } finally {
                    is.close();
                }
                // Reached only after the whole body is copied without an exception, so the OSS
                // service is initialised only once the key_prefs.xml file is fully on disk.
                if (fileName.endsWith("key_prefs.xml"))
                    OssService.getInstance().initOSS();
            } catch (Exception ex) {
                // Every exception, from the URL, the connection or the file, ends here and is only
                // printed; nothing reports the failure to the caller.
                ex.printStackTrace();
            }
        }
    }
}
