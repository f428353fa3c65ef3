package com.lorveno.project.fragment.setting;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonObject;
import com.calvafen.frame.arch.RUIFragment;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.contacts.edit.ContactsCompanyCrmFragment;
import com.lorveno.project.fragment.setting.renew.SettingRenewFragment;
import com.lorveno.project.fragment.setting.sim.SettingSimBindFragment;
import com.lorveno.project.fragment.setting.sim.SettingSimManualFragment;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.SettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.time.Duration;
import java.util.List;

import server.CompanyServer;

/**
 * 程序里没有入口打开的设置页（本机号码验证与手动绑定、多号码模式、企业续费、CRM 套餐分配）：
 * 登录后在 YH 首页上推入它们，像同级页面那样。
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPushedPagesTest {

    private CompanyServer server;
    private Application app;
    private YHMainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        // 手机里插着一张 SIM 卡
        SubscriptionManager sm = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        shadowOf(sm).setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setIccId("898600000000001").setSimSlotIndex(0).buildSubscriptionInfo());
        ModuleLogin.login(server.getAddress());
        activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View push(RUIFragment page, Bundle args) {
        page.setArguments(args);
        activity.startFragment(page);
        shadowOf(Looper.getMainLooper()).idle();
        return page.getView();
    }

    private static Bundle sim(String imsi) {
        Bundle args = new Bundle();
        args.putString("IMSI", imsi);
        args.putInt("Card", 0);
        return args;
    }

    /** 取得验证号码并拨打，倒计时结束后查询验证结果：替身核对号码与 IMSI 后绑定 */
    @Test
    public void simBindDialsTheGivenNumberAndVerifies() {
        View page = push(new SettingSimBindFragment(), sim("898600000000001"));
        EditText phone = page.findViewById(R.id.sim_bind_phone);
        phone.setText("1380000");
        assertTrue(!page.findViewById(R.id.sim_bind_call).isEnabled());
        phone.setText("13800000009");
        page.findViewById(R.id.sim_bind_call).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        JsonObject bind = server.records("30001", "simbind").get(0);
        assertEquals("tel:" + bind.get("xnumber").getAsString(), call.getDataString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        TextView result = page.findViewById(R.id.sim_bind_result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("绑定成功", result.getText().toString());
        bind = server.records("30001", "simbind").get(0);
        assertEquals(1, bind.get("status").getAsInt());
        assertEquals("13800000009", bind.get("phone").getAsString());
    }

    /** 手动绑定：号码有误不提交；正确则以本卡 IMSI 提交并返回 */
    @Test
    public void simManualBindsTheEnteredNumber() {
        SettingSimManualFragment manual = new SettingSimManualFragment();
        View page = push(manual, sim("898600000000001"));
        ((YHEditInfoView) page.findViewById(R.id.phone)).setContent("1380000abc");
        page.findViewById(R.id.btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.records("30001", "simbind").size());
        assertTrue(activity.getCurrentFragment() == manual);

        ((YHEditInfoView) page.findViewById(R.id.phone)).setContent("13800000009");
        page.findViewById(R.id.btn).performClick();
        waitFor(() -> activity.getCurrentFragment() != manual);
        List<JsonObject> binds = server.records("30001", "simbind");
        assertEquals("898600000000001", binds.get(0).get("imsi").getAsString());
        assertEquals("13800000009", binds.get(0).get("phone").getAsString());
    }

    /** 多号码模式：未开轮拨时第二项为已选；选第一项进入和多号设置 */
    @Test
    public void multiNumberModeOpensSettings() {
        View page = push(new SettingMultiNumberModeFragment(), new Bundle());
        assertTrue(findText(page.findViewById(R.id.fragment_multi_number_mode_2), "已选择") != null);
        assertTrue(findText(page.findViewById(R.id.fragment_multi_number_mode_1), "已选择") == null);
        page.findViewById(R.id.fragment_multi_number_mode_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getCurrentFragment() instanceof SettingMultiNumberFragment);
    }

    /** 续费列表来自服务器；充值打开该企业的充值网页（替身不改到期日：未付） */
    @Test
    public void renewListOpensRechargeForTheEnterprise() {
        View page = push(new SettingRenewFragment(), new Bundle());
        ListView list = page.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("杭州测试贸易公司", ((TextView) row.findViewById(R.id.companyName)).getText().toString());
        assertEquals("-", ((TextView) row.findViewById(R.id.expireTime)).getText().toString());
        row.findViewById(R.id.toBeIn).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("充值", web.getStringExtra("key_title"));
        assertTrue(web.getStringExtra("key_url").endsWith("&eid=30101"));
    }

    /** CRM 分配：点套餐名向服务器取套餐，选中后显示说明与到期日；没选员工不提交 */
    @Test
    public void crmOrderIsPickedFromServer() {
        View page = push(new ContactsCompanyCrmFragment(), new Bundle());
        page.findViewById(R.id.org_crm_name).performClick();
        // 先出现的可能是加载框：等到列出套餐的对话框
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CRM年度套餐") != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CRM年度套餐").performClick();
        assertEquals("10个岗位，一年", ((YHEditInfoView) page.findViewById(R.id.org_crm_details)).getContent());
        assertEquals("2027-12-31", ((YHEditInfoView) page.findViewById(R.id.org_crm_time)).getContent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.org_crm_time).getVisibility());
    }
}
