/*
 * Checks the signed-in user's account flags in AppSettings and then opens an app screen. Most open
 * methods test their conditions in a fixed order: enterprise account, CRM flag, a feature number
 * in the permitted list, and sometimes an extra permission. They return the message for the first
 * failed check, or start the activity and return an empty string. Callers treat an empty result as
 * success and show any other text to the user. The void methods launch without checks. Extras are
 * put into a Bundle under string keys, which must match the keys the target screens read.
 */
package com.lorveno.project.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.approval.AppRovalMainActivity;
import com.lorveno.project.ui.approval.add.AppRovalAddActivity;
import com.lorveno.project.ui.basic.rich.RichEditorActivity;
import com.lorveno.project.ui.basic.richdetails.RichDetailsActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.calendars.calendarmain.CalenderMainActivity;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddLabelActivity;
import com.lorveno.project.ui.center.door.DoorActivity;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity;
import com.lorveno.project.ui.contacts.record.ContactsUserInfoRecordDetailsActivity;
import com.lorveno.project.ui.dialspeed.DialSpeedActivity;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.ui.outchecking.CheckingOutActivity;
import com.lorveno.project.ui.plan.main.PlanMainActivity;
import com.lorveno.project.ui.setting.update.SettingUserInfoUpdateActivity;
import com.lorveno.project.ui.systemmsg.add.SystemNoticeAddActivity;
import com.lorveno.project.ui.systemmsg.message.SystemMessageActivity;
import com.lorveno.project.ui.workCircle.main.WorkCircleMainActivity;
import com.lorveno.project.ui.workreport.WorkReportMainActivity;
import com.lorveno.project.ui.workreport.type.WorkReportChoiceTypeActivity;
import com.lorveno.project.zxing.ZxingActivity;

import java.util.List;

public class FeatureNavigator {

    // webview登录
    public static String openCrmWeb(Context mContext) {
        // The checks run in order: enterprise account, CRM flag, then permission to view the
        // public customer pool. Only the first failure's message is returned.
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "审批");
        } else if (!AppSettings.getInstance(mContext).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isPublicCustomer()) {
            return "您还没有查看公海的权限，请联系管理员启用";
        } else {
            // The sid is randomCode(17), then the verify token, randomCode(4), the letter A and
            // the login id. For example, with verify "v" and login id 42 it ends in "vXXXXA42".
            // openWebServiceLogin builds the same shape with F instead of A.
            String sid = StringUtil.randomCode(17) + AppSettings.getInstance(mContext.getApplicationContext()).getVerify() + StringUtil.randomCode(4) + "A"
                    + AppSettings.getInstance(mContext.getApplicationContext()).getLoginId();
            Bundle bundle = new Bundle();
            // The sid is appended directly to the CRM base URL, so that URL must end where a sid
            // can follow.
            bundle.putString("URL", GlobalConstants.getCRMUrl(mContext) + sid);
            // The web view is opened with "right" set to false; openWebView lets the caller choose
            // this flag.
            bundle.putBoolean("right", false);
            // The target is resolved by its class-name string, so renaming or moving that activity
            // is not caught at compile time.
            mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.basic.web.BaseWebViewActivity").putExtras(bundle));
            return "";
        }
    }

    //通讯录1=客户，2=同事3=我的朋友
    public static String openContactsList(Context mContext, int type) {
        // Type 3 (friends) skips the enterprise check, while types 1 and 2 need an enterprise
        // account. Type 1 also needs the CRM flag. For an enterprise user, a type outside 1 to 3
        // passes every check but starts nothing and still returns an empty string.
        if (type == 3 || isEnterpriseUser(mContext)) {
            if (type == 1 && (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm())) {
                return "此功能只对\"CRM\"用户开放";
            } else {
                if (type == 1) {
                    // The customer flag is cleared before the client list opens, as
                    // openClientContactsStage also does.
                    AppSettings.getInstance(mContext.getApplicationContext()).setFlagCustomer(false);
                    mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.contacts.client.ContactsClientActivity"));
                } else if (type == 2) {
                    mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.contacts.company.ContactsCompanyActivity"));
                } else if (type == 3) {
                    mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.contacts.personal.ContactsPersonalActivity"));
                }
                return "";
            }
        } else {
            // The feature label in this message comes from entry 1 of
            // GlobalParameter.getFromSource rather than a literal.
            return String.format("不好意思,\"%s\"功能只对企业用户开放", GlobalParameter.getFromSource.get(1));
        }
    }

    // 编辑联系人：type 1 需CRM，type 2 需团队管理权限
    public static String openContactEdit(Context mContext, int id, int type) {
        // As in openContactsList, type 3 skips the enterprise check. Type 2 then needs
        // company-admin rights and type 1 needs the CRM flag, so a non-enterprise user always gets
        // the enterprise message first.
        if (type != 3 && !isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", GlobalParameter.getFromSource.get(1));
        } else if (type == 2 && (!AppSettings.getInstance(mContext.getApplicationContext()).isCompanyAdmin())) {
            return "您还没有\"团队管理\"权限,请联系管理启用";
        } else if (type == 1 && (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm())) {
            return "此功能只对\"CRM\"用户开放";
        } else {
            Bundle bundle = new Bundle();
            // The contact id travels under "PID" and the type under "Type", which is the key
            // case-sensitive ContactsUserinfoEditActivity reads.
            bundle.putInt("PID", id);
            bundle.putInt("Type", type);
            mContext.startActivity(new Intent(mContext, ContactsUserinfoEditActivity.class).putExtras(bundle));
            return "";
        }
    }

    // 记录详情
    public static void openContactRecordDetails(Context mContext, int pid, CalendarLabelBean mCurrentBean) {
        Bundle bundle = new Bundle();
        // The pid is stored under the key "Tag", not "PID". The bean goes in as a Serializable
        // extra, so it is copied into the Intent.
        bundle.putInt("Tag", pid);
        bundle.putSerializable("CalendarLabelBean", mCurrentBean);
        mContext.startActivity(new Intent(mContext, ContactsUserInfoRecordDetailsActivity.class).putExtras(bundle));
    }

    // 联系人详情
    public static void openContactInfo(Context context, int type, String id) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putString("id", id);
        // No account checks are made here, and the id is passed as a String under "id".
        context.startActivity(new Intent().setClassName(context, "com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity").putExtras(bundle));
    }




    // 编辑用户信息
    public static void openUserInfoUpdate(Context mContext, int pid, String title, String content, String hintStr, int inputStr, int requestCode) {
        // mContext is cast to Activity so that startActivityForResult can be used. Passing any
        // other Context throws ClassCastException. The edited value comes back to the caller's
        // onActivityResult under requestCode.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", pid);
        bundle.putString("Title", title);
        bundle.putString("Content", content);
        bundle.putString("Hint", hintStr);
        // The int inputStr is stored under "InputFilter".
        bundle.putInt("InputFilter", inputStr);
        ((Activity) mContext).startActivityForResult(new Intent(mContext, SettingUserInfoUpdateActivity.class).putExtras(bundle), requestCode);
    }

    // 富文本预览
    public static void openRichDetails(Context mContext, String content) {
        // The content is passed as-is for display only; no result is expected back.
        Bundle bundle = new Bundle();
            bundle.putString("Content", content);
            mContext.startActivity(new Intent(mContext, RichDetailsActivity.class).putExtras(bundle));
    }

    // 富文本编辑
    public static void openRichEditor(Context mContext, String content, int requestCode) {
        // As in openUserInfoUpdate, the caller must be an Activity, and the edited text returns
        // through onActivityResult with requestCode.
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        ((Activity) mContext).startActivityForResult(new Intent(mContext, RichEditorActivity.class).putExtras(bundle), requestCode);
    }

    /**
     * This opens any URL with no sid and no account checks. The caller decides the "right" flag.
     */
    public static void openWebView(Context mContext, String s, boolean right) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", s);
            bundle.putBoolean("right", right);
            mContext.startActivity(new Intent(mContext, com.lorveno.project.ui.basic.web.BaseWebViewActivity.class).putExtras(bundle));
}

    /**
     * 企业短信
     */
    public static String openEnterpriseSms(Context mContext) {
        // Enterprise SMS needs an enterprise account, the CRM flag and feature 15, checked in that
        // order.
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "企业短信");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!hasFeaturePermission(mContext, 15)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, EnterpriseSmsMainActivity.class));
            return "";
        }
    }

    // 客户-阶段
    public static void openClientContactsStage(Context mContext, int id) {
        // The customer flag is cleared as in openContactsList type 1. The stage id is then passed
        // under "Stage" so the client list opens filtered by it.
        AppSettings.getInstance(mContext.getApplicationContext()).setFlagCustomer(false);
        Bundle bundle = new Bundle();
        bundle.putInt("Stage", id);
        mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.contacts.client.ContactsClientActivity").putExtras(bundle));
    }

    /**
     * 工作圈
     */
    public static String openWorkCircle(Context mContext) {
        // Work circle needs only an enterprise account and the CRM flag; no feature number is
        // checked.
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "工作圈");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else {
            mContext.startActivity(new Intent(mContext, WorkCircleMainActivity.class));
            return "";
        }
    }

    /**
     * 日历添加：type 1 添加记录，其他添加标签
     */
    public static String openCalendarAdd(Context mContext, int type) {
        // Non-enterprise users pass straight through, while enterprise users need feature 11. This
        // is the same gate openCalendar uses. Type 1 opens the record screen and any other type
        // opens the label screen.
        if (isEnterpriseUser(mContext) && !hasFeaturePermission(mContext, 11)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            if (type == 1) {
                Bundle bundle = new Bundle();
                // The record screen always receives add_type 6 from this path.
                bundle.putInt("add_type", 6);
                mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddRecordActivity").putExtras(bundle));
            } else {
                mContext.startActivity(new Intent(mContext, CalendarAddLabelActivity.class));
            }
            return "";
        }
    }

    /**
     * The scanner opens with no account checks.
     */
    public static void openScanner(Context mContext) {
        mContext.startActivity(new Intent(mContext, ZxingActivity.class));
    }

    // 检查逗号分隔的功能编号列表中是否包含 eId
    private static boolean hasFeaturePermission(Context mContext, int eId) {
        // latticeDisNum holds the permitted feature numbers separated by commas. With "1,4,11",
        // eId 4 returns true and eId 5 returns false. An empty setting returns false, and a
        // duplicate entry is harmless because the first match returns.
        String latticeDisNum = AppSettings.getInstance(mContext.getApplicationContext()).getLatticeDisNum();
        if (!StringUtil.isEmpty(latticeDisNum)) {
            String nums[] = latticeDisNum.split(",");
            for (String num : nums) {
                if (eId == StringUtil.toInt(num)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Approval needs an enterprise account and feature 4 but not the CRM flag. openApprovalAdd
     * uses the same two checks.
     */
    public static String openApprovalMain(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "审批");
        } else if (!hasFeaturePermission(mContext, 4)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, AppRovalMainActivity.class));
            return "";
        }
    }

    public static String openApprovalAdd(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "审批");
        } else if (!hasFeaturePermission(mContext, 4)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            Bundle bundle = new Bundle();
            // The add screen receives TYPE 1. openWorkReportType sends TYPE 2 to a different
            // screen.
            bundle.putInt("TYPE", 1);
            mContext.startActivity(new Intent(mContext, AppRovalAddActivity.class).putExtras(bundle));
            return "";
        }
    }

    /**
     * Field check-in needs an enterprise account, the CRM flag and feature 17.
     */
    public static String openCheckingOut(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "外勤");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!hasFeaturePermission(mContext, 17)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, CheckingOutActivity.class));
            return "";
        }
    }

    /**
     * Attendance needs an enterprise account, the CRM flag and feature 1.
     */
    public static String openChecking(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "考勤");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!hasFeaturePermission(mContext, 1)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, CheckingActivity.class));
            return "";
        }
    }

    /**
     * Plans need an enterprise account and feature 19, with no CRM check.
     */
    public static String openPlan(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "计划");
        } else if (!hasFeaturePermission(mContext, 19)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, PlanMainActivity.class));
            return "";
        }
    }

    public static void openWebServiceLogin(Context mContext) {
        // The sid has the same shape as in openCrmWeb but carries F as its marker letter.
        String sid = StringUtil.randomCode(17) + AppSettings.getInstance(mContext.getApplicationContext()).getVerify() + StringUtil.randomCode(4) + "F"
                + AppSettings.getInstance(mContext.getApplicationContext()).getLoginId();
        // Unlike openCrmWeb, the sid is not appended to the URL. It is sent as a separate
        // "parameter" string together with mode 2.
        String parameter = "sid=" + sid + "&&method=F";
        Bundle bundle = new Bundle();
        bundle.putString("URL", "http://open.service.example/admin/Webservice/loginpage");
        bundle.putInt("mode", 2);
        bundle.putString("parameter", parameter);
        mContext.startActivity(new Intent().setClassName(mContext, "com.lorveno.project.ui.basic.web.BaseWebViewActivity").putExtras(bundle));
    }

    /**
     * The work report main screen and openWorkReportType share the same three checks: enterprise
     * account, CRM flag and feature 5.
     */
    public static String openWorkReport(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "工作汇报");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!hasFeaturePermission(mContext, 5)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, WorkReportMainActivity.class));
            return "";
        }
    }

    public static String openWorkReportType(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "工作汇报");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (!hasFeaturePermission(mContext, 5)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 2);
            mContext.startActivity(new Intent(mContext, WorkReportChoiceTypeActivity.class).putExtras(bundle));
            return "";
        }
    }

    /**
     * Non-enterprise users always get through, while enterprise users need feature 11. The method
     * returns an empty string once the calendar has started.
     */
    public static String openCalendar(Context mContext) {
        if (isEnterpriseUser(mContext) && !hasFeaturePermission(mContext, 11)) {
            return "您还未此项功能,请联系管理员启用";
        }
        mContext.startActivity(new Intent(mContext, CalenderMainActivity.class));
        return "";
    }

    /**
     * The hidden-number check runs before the feature 18 check. A user with hidden numbers turned
     * on gets that message even when feature 18 is also missing.
     */
    public static String openDialSpeed(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "电话助手");
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetCrm()) {
            return "此功能只对\"CRM\"用户开放";
        } else if (AppSettings.getInstance(mContext.getApplicationContext()).isHiddenNumber(1)) {
            return "您已开启隐号,无法进行此操作";
        } else if (!hasFeaturePermission(mContext, 18)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, DialSpeedActivity.class));
            return "";
        }
    }

    /**
     * Door access is feature 0, so the permitted list must contain an entry that parses to 0.
     */
    public static String openDoor(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "门禁");
        } else if (!hasFeaturePermission(mContext, 0)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, DoorActivity.class));
            return "";
        }
    }

    /**
     * Notices need an enterprise account and feature 2.
     */
    public static String openSystemMessage(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "公告");
        } else if (!hasFeaturePermission(mContext, 2)) {
            return "您还未此项功能,请联系管理员启用";
        } else {
            mContext.startActivity(new Intent(mContext, SystemMessageActivity.class));
            return "";
        }
    }

    /**
     * Adding a notice adds a notice-management permission check after feature 2. A user lacking
     * both gets the feature message.
     */
    public static String openSystemNoticeAdd(Context mContext) {
        if (!isEnterpriseUser(mContext)) {
            return String.format("不好意思,\"%s\"功能只对企业用户开放", "公告");
        } else if (!hasFeaturePermission(mContext, 2)) {
            return "您还未此项功能,请联系管理员启用";
        } else if (!AppSettings.getInstance(mContext.getApplicationContext()).isCanSetNotice()) {
            return "您还没有\"公告管理\"权限,请联系管理启用";
        } else {
            mContext.startActivity(new Intent(mContext, SystemNoticeAddActivity.class));
            return "";
        }
    }

    /**
     * Compares the package of the top task's top activity with this app's package. A null or empty
     * task list, an empty package name, or any exception yields false; the exception is only
     * logged.
     */
    public static boolean isAppInForeground(Context mContext) {
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested, since only the front activity matters for this
            // check.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && !list.isEmpty()) {
                String packageName = list.get(0).topActivity.getPackageName();
                if (!StringUtil.isEmpty(packageName)) {
                    return packageName.equals(mContext.getPackageName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * An account counts as enterprise unless its login type is three. Every enterprise check in
     * these methods goes through here.
     */
    private static boolean isEnterpriseUser(Context mContext) {
        return !AppSettings.getInstance(mContext.getApplicationContext()).isLoginTypeThree();
    }
}
