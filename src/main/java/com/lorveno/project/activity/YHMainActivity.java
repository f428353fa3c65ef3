/*
 * Hosts a single fragment, picked by an integer code in the "key_fragment" extra. Static create*
 * builders set that code and the extras each fragment reads. onCreate calls createFragment only on
 * a fresh start, and createFragment maps the code to a new fragment, copying extras into its
 * arguments when needed. A missing or unknown code falls back to HomeFragment. emptyLoginState is
 * a separate static helper that wipes stored login state, databases and connections.
 */
package com.lorveno.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BaseFragmentActivity;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.LoginFragment;
import com.lorveno.project.fragment.assistant.AssistantMainFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsEditFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.fragment.home.HomeFragment;
import com.lorveno.project.fragment.setting.SettingEnterpriseDialFragemnt;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneBindFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneJiuHuaFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneShiYuFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneZhiBoFragment;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.fragment.web.YHWebExplorerFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.dao.DBWX;
import com.lorveno.project.logic.upload.DisposableUtil;
import com.lorveno.project.socket.SocketUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.utils.SIPUtils;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;

public class YHMainActivity extends BaseFragmentActivity{

    @Override
    protected int getContainerViewId() {
        return R.id.ruidemo;
    }

    /**
     * The URL and title travel in the intent under these keys, but createFragment copies them into
     * the fragment bundle under "EXTRA_URL" and "EXTRA_TITLE".
     */
    private final static String EXTRA_FRAGMENT = "key_fragment";
    private final static String EXTRA_TITLE = "key_title";
    private final static String EXTRA_URL = "key_url";

    /**
     * Codes stored under EXTRA_FRAGMENT. None is 0, so the default value 0 that getIntExtra
     * returns for a missing extra always selects HomeFragment.
     */
    private final static int EXTRA_LOGIN_FRAGMENT = 1;
    private final static int EXTRA_WEB_EXPLORER_FRAGMENT = 2;
    private final static int EXTRA_ENTERPRISE_DIAL_FRAGEMNT = 3;

    private final static int EXTRA_ASSISTANT_FRAGEMNT = 4;
    private final static int EXTRA_PICTURE_FRAGEMNT = 5;
    private final static int EXTRA_CONTACTS_DETAILS_FRAGEMNT = 6;
    private final static int EXTRA_CONTACTS_ADD_FRAGEMNT = 7;
    private final static int EXTRA_ENTERPRISE_CLOUD_SHI_YU_FRAGEMNT = 8;
    private final static int EXTRA_ENTERPRISE_CLOUD_JIU_HUA_FRAGEMNT = 9;
    private final static int EXTRA_ENTERPRISE_CLOUD_ZHI_BO_FRAGEMNT = 10;
    private final static int EXTRA_ENTERPRISE_CLOUD_ADD_FRAGEMNT = 11;
    private final static int EXTRA_ENTERPRISE_CLOUD_EDIT_FRAGEMNT = 12;
    private final static int EXTRA_ENTERPRISE_CLOUD_ALLOCATION_FRAGEMNT = 13;
    private final static int EXTRA_ENTERPRISE_CLOUD_APPLICATION_FRAGEMNT = 14;
    private final static int EXTRA_ENTERPRISE_CLOUD_DETAILS_FRAGEMNT = 15;
    private final static int EXTRA_SIM_BIND_FRAGEMNT = 16;

    /**
     * Cases that return at once give the fragment no arguments. The others assign fragment, may
     * set arguments, and reach the final return.
     */
    private BaseFragment createFragment() {
        Intent intent = getIntent();
        int fragment_Mode = intent.getIntExtra(EXTRA_FRAGMENT, 0);
        BaseFragment fragment;
        switch (fragment_Mode) {
            case EXTRA_LOGIN_FRAGMENT:
                fragment = new LoginFragment();
                break;
            case EXTRA_WEB_EXPLORER_FRAGMENT:
                String url = intent.getStringExtra(EXTRA_URL);
                String title = intent.getStringExtra(EXTRA_TITLE);
                // Right mode defaults to 0 and request mode to 2. createWebExplorerIntent puts
                // request mode only when parameter is non-null, so for example the three-argument
                // overload arrives here with no request extra and request becomes 2.
                int rightMode = intent.getIntExtra("EXTRA_RIGHT_MODE", 0);
                String parameter = intent.getStringExtra("EXTRA_PARAMETER");
                int request = intent.getIntExtra("EXTRA_REQUEST_MODE", 2);
                // Parameter may be null here; it is stored in the bundle as null.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_URL", url);
                bundle.putString("EXTRA_TITLE", title);
                bundle.putInt("EXTRA_RIGHT_MODE", rightMode);
                bundle.putString("EXTRA_PARAMETER", parameter);
                bundle.putInt("EXTRA_REQUEST_MODE", request);
                fragment = new YHWebExplorerFragment();
                fragment.setArguments(bundle);
                break;
            case EXTRA_ENTERPRISE_DIAL_FRAGEMNT :
                fragment = new SettingEnterpriseDialFragemnt();
                break;
            case EXTRA_ASSISTANT_FRAGEMNT:
                fragment = new AssistantMainFragment();
                break;
            case EXTRA_PICTURE_FRAGEMNT:
                // 图片由 ClipBitmapCache 交来（FileRepository.checkImage），查看页读 BitmapCacheUtil
                BitmapCacheUtil.getInstance().setmInsertPicture(ClipBitmapCache.getInstance().getBitmap());
                fragment = new BasePictureFragment();
                break;
            case EXTRA_CONTACTS_DETAILS_FRAGEMNT:
                fragment = new ContactsDetailsFragment();
                // The whole extras bundle becomes the arguments, including "key_fragment" and the
                // serialized "UserInfoBean".
                fragment.setArguments(intent.getExtras());
                break;
            case EXTRA_CONTACTS_ADD_FRAGEMNT:
                fragment = new ContactsEditFragment();
                fragment.setArguments(intent.getExtras());
                break;
            case EXTRA_ENTERPRISE_CLOUD_SHI_YU_FRAGEMNT:
                // These three provider screens get no arguments.
                return new SettingCloudPhoneShiYuFragment();
            case EXTRA_ENTERPRISE_CLOUD_JIU_HUA_FRAGEMNT:
                return new SettingCloudPhoneJiuHuaFragment();
            case EXTRA_ENTERPRISE_CLOUD_ZHI_BO_FRAGEMNT:
                return new SettingCloudPhoneZhiBoFragment();
            case EXTRA_ENTERPRISE_CLOUD_ADD_FRAGEMNT :
                // This reuses the bundle variable declared in the web case, since a switch shares
                // one scope. Add, edit and allocation all use SettingCloudPhoneBindFragment and
                // differ only by Type 6, 7 or 8, the same numbers createEnterpriseCloudIntent
                // receives.
                bundle = new Bundle();
                bundle.putInt("Type", 6);
                fragment = new SettingCloudPhoneBindFragment();
                fragment.setArguments(bundle);
                break;
            case EXTRA_ENTERPRISE_CLOUD_EDIT_FRAGEMNT :
                bundle = new Bundle();
                bundle.putInt("Type", 7);
                fragment = new SettingCloudPhoneBindFragment();
                fragment.setArguments(bundle);
                break;
            case EXTRA_ENTERPRISE_CLOUD_ALLOCATION_FRAGEMNT :
                bundle = new Bundle();
                bundle.putInt("Type", 8);
                fragment = new SettingCloudPhoneBindFragment();
                fragment.setArguments(bundle);
                break;
            case EXTRA_ENTERPRISE_CLOUD_APPLICATION_FRAGEMNT :
                bundle = new Bundle();
                // Caller type 9 reaches this case, but the fragment sees Type 14.
                bundle.putInt("Type", 14);
                fragment = new SettingCloudPhoneAssignFragment();
                fragment.setArguments(bundle);
                break;
            case EXTRA_ENTERPRISE_CLOUD_DETAILS_FRAGEMNT :
                fragment = new SettingCloudPhoneAssignFragment();
                // The extras carry "Type" as type + 5 from createEnterpriseCloudIntent, so caller
                // types 10, 11 and 12 arrive as 15, 16 and 17.
                fragment.setArguments(getIntent().getExtras());
                break;
            case EXTRA_SIM_BIND_FRAGEMNT:
                return new com.lorveno.project.fragment.setting.SettingSimFragment();
            default:
                return new HomeFragment();
        }
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only add the initial fragment on a fresh start; on recreation the fragment manager restores it
        if (savedInstanceState == null) {
            BaseFragment fragment = createFragment();
            // The fragment's simple class name serves as both the tag and the back-stack entry
            // name.
            getSupportFragmentManager().beginTransaction().add(getContainerViewId(), fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName()).commit();
        }
    }

    /**
     * Resets local login state in a fixed order. It records the current time, clears the three
     * stores, unregisters DBOther and closes the database. It then disposes pending work, closes
     * the socket and SIP connections, resets the company card name, login flag and calendar time,
     * and deletes the SIP profiles. Any exception ends the sequence there and is only printed, so
     * the steps after the failing one do not run.
     */
    public static void emptyLoginState(Context context) {
        try {
            GlobalPreference.getInstance(context.getApplicationContext()).setRecordMaxTime(System.currentTimeMillis());
            // The stores are cleared before closeDataBase runs further down.
            DBOther.getInstance().clear();
            DBCalendar.getInstance().clear();
            DBWX.getInstance().clear();
            DBOther.unRegisterAll();
            DaoManager.getInstance().closeDataBase();
            DisposableUtil.getInstance().dispose();
            SocketUtils.getInstance().close();
            SocketUtils.getInstance().close();
            SIPUtils.getInstance().close();
            GlobalPreference.getInstance(context).setCompanyCardName("");
            // With the flag false, StartPageActivity sends the next launch to the login screen.
            GlobalPreference.getInstance(context).setLoginSuccess(false);
            GlobalPreference.getInstance(context).setCalendarUpdateTime(0L);
            SipProfile.deleteAllProfiles(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent createLoginIntent(Context c) {
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_LOGIN_FRAGMENT);
        return intent;
    }

    public static Intent createWebExplorerIntent(Context c, String url, String title) {
        // Uses right mode 0 and a null parameter, so no request-mode extra is written.
        return createWebExplorerIntent(c, url, title, 0);
    }

    public static Intent createWebExplorerIntent(Context c, String url, String title, int rightMode) {
        return createWebExplorerIntent(c, url, title, rightMode, null, 0);
    }

    /**
     * Parameter and request mode are put only when parameter is non-null; otherwise createFragment
     * reads a null parameter and request mode 2.
     */
    public static Intent createWebExplorerIntent(Context c, String url, String title, int rightMode, String parameter, int request_mode) {
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_WEB_EXPLORER_FRAGMENT);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra("EXTRA_RIGHT_MODE", rightMode);
        if (null != parameter){
            intent.putExtra("EXTRA_PARAMETER", parameter);
            intent.putExtra("EXTRA_REQUEST_MODE", request_mode);
        }
        RLog.e(url + "   parameter:" + parameter);
        return intent;
    }

    /**
     * 本地号码（SIM卡绑定主叫号码）页
     */
    public static Intent createSimBindIntent(Context c) {
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_SIM_BIND_FRAGEMNT);
        return intent;
    }

    public static Intent createEnterpriseDialIntent(Context c) {
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_ENTERPRISE_DIAL_FRAGEMNT);
        return intent;
    }

    public static Intent createAssistantIntent(Context c){
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_ASSISTANT_FRAGEMNT);
        return intent;
    }

    public static Intent createPictureIntent(Context c){
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_PICTURE_FRAGEMNT);
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a non-activity Context. setFlags
     * replaces any earlier flags rather than adding to them.
     */
    public static Intent createContactsDetailIntent(Context c, UserInfoBean uib){
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", uib);
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_CONTACTS_DETAILS_FRAGEMNT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createContactsDetailIntentForTop(Context c, UserInfoBean uib){
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", uib);
        Intent intent = new Intent(c, YHMainActivity.class);
        // With SINGLE_TOP, an instance already on top receives the intent without being recreated.
        // Since createFragment runs only from onCreate, that reuse builds no new fragment here.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_CONTACTS_DETAILS_FRAGEMNT);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent createContactsAddIntent(Context c, UserInfoBean uib){
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", uib);
        // ContactsEditFragment receives the whole extras, so it gets both "UserInfoBean" and Type
        // 1.
        bundle.putInt("Type", 1);
        Intent intent = new Intent(c, YHMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FRAGMENT, EXTRA_CONTACTS_ADD_FRAGEMNT);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Maps a caller type to a fragment code: 1 to 3 pick the provider screens, 6 to 8 the bind
     * fragment, 9 the assign fragment, and 10 to 12 the details screen. Any other type returns the
     * intent without "key_fragment", which createFragment treats as 0 and shows HomeFragment.
     */
    public static Intent createEnterpriseCloudIntent(Context context, int type){
        Intent intent = new Intent(context, YHMainActivity.class);
        int flag;
        switch (type){
            case 1:
                flag = EXTRA_ENTERPRISE_CLOUD_SHI_YU_FRAGEMNT;
                break;
            case 2:
                flag = EXTRA_ENTERPRISE_CLOUD_JIU_HUA_FRAGEMNT;
                break;
            case 3:
                flag = EXTRA_ENTERPRISE_CLOUD_ZHI_BO_FRAGEMNT;
                break;
            case 6:
                flag = EXTRA_ENTERPRISE_CLOUD_ADD_FRAGEMNT;
                break;
            case 7:
                flag = EXTRA_ENTERPRISE_CLOUD_EDIT_FRAGEMNT;
                break;
            case 8:
                flag = EXTRA_ENTERPRISE_CLOUD_ALLOCATION_FRAGEMNT;
                break;
            case 9:
                flag = EXTRA_ENTERPRISE_CLOUD_APPLICATION_FRAGEMNT;
                break;
            case 10:
            case 11:
            case 12:
                flag = EXTRA_ENTERPRISE_CLOUD_DETAILS_FRAGEMNT;
                Bundle bundle = new Bundle();
                // For example, type 11 is stored as Type 16.
                bundle.putInt("Type", type + 5);
                intent.putExtras(bundle);
                break;
            default:
                return intent;
        }
        intent.putExtra(EXTRA_FRAGMENT, flag);
        return intent;
    }

}
