package com.lorveno.project.fragment.wx;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.table.WxAuto;
import com.lorveno.project.logic.greendao.dao.DBOther;

/**
 * @description 自动添加微信：登记添加任务并打开微信
 */
public class WxAccessibilityUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";

    public static void startAuto(Context context, WxAuto wxAuto) {
        wxAuto.setPrimaryId(GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID());
        wxAuto.setCTime(System.currentTimeMillis());
        DBOther.getInstance().startWxAutoTask(wxAuto);

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WX_PACKAGE);
        if (intent == null) {
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
