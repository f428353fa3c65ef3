package com.lorveno.project.activity.face;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonObject;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.home.LatticeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.CompanyServer;

/**
 * 实名认证页：校验姓名与身份证号，向服务器取得认证 id，人脸认证（替身一律失败）后显示失败并上报结果。
 * 程序里没有入口打开这一页，这里登录后在 YH 首页上推入它。
 */
@RunWith(RobolectricTestRunner.class)
public class AliYunFaceMainFragmentTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void realNameCheckFailsAndIsReported() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AliYunFaceMainFragment face = new AliYunFaceMainFragment();
        for (Fragment f : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof LatticeFragment) ((LatticeFragment) f).startFragment(face);
        }
        shadowOf(Looper.getMainLooper()).idle();
        View page = face.getView();
        View submit = page.findViewById(R.id.submit);
        ((CheckBox) page.findViewById(R.id.agreement)).setChecked(true);
        ((EditText) page.findViewById(R.id.idCard)).setText("110101199003071234");

        // 姓名不是汉字：只提示，不向服务器要认证 id
        ((EditText) page.findViewById(R.id.name)).setText("Tom");
        submit.performClick();
        assertEquals("姓名格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.records("30001", "realname").size());

        ((EditText) page.findViewById(R.id.name)).setText("张三");
        shadowOf(Looper.getMainLooper()).idle();
        submit.performClick();
        waitFor(() -> {
            List<JsonObject> sent = server.records("30001", "realname");
            return sent.size() == 1 && sent.get(0).get("result").getAsInt() == 2;
        });
        List<JsonObject> sent = server.records("30001", "realname");
        assertEquals("张三", sent.get(0).get("name").getAsString());
        assertEquals("110101199003071234", sent.get(0).get("idcard").getAsString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.result_layout).getVisibility());
        assertEquals("认证失败", ((TextView) page.findViewById(R.id.result_title)).getText().toString());
    }
}
