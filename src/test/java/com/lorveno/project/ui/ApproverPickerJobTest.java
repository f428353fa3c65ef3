package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CompanyServer;

/**
 * 审批表单的选审批人页（公司通讯录，ApprovalAddFragment 打开它时不带 Type，不列最近的人）。
 * 单独一个类：它同步下来的公司通讯录留在本 JVM 的数据库里，ApprovalDoorJobTest 的用例要求审批人还不在本地
 */
@RunWith(RobolectricTestRunner.class)
public class ApproverPickerJobTest {

    CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 搜索后清空搜索词，回到公司通讯录；勾上部门“销售部”，部门里的人一起选上，确定后交回 */
    @Test
    public void afterASearchTheTreeComesBackAndADepartmentPicksItsPeople() {
        ModuleLogin.bindPushService();
        LoginActivity login = ModuleLogin.login(server.getAddress());
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> !DBContacts.getInstance().queryContactsForIds("20002", 2).isEmpty());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanySearchActivity.class);
        intent.putExtra("isAll", true);
        intent.putExtra("YOURSELF", false);
        FragmentActivity picker = Robolectric.buildActivity(CompanySearchActivity.class, intent).setup().get();
        ListView people = picker.findViewById(R.id.cs_mycompany_listview);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);

        EditText search = picker.findViewById(R.id.search_box);
        search.setText("李四");
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.company_search_list_layout).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.company_search_near_layout).getVisibility());

        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            DBCompanyBean node = (DBCompanyBean) people.getAdapter().getItem(i);
            if (node.isLabel() && !node.isExpand()) {
                people.performItemClick(null, i, i); // 展开，其下的行接在后面
            }
            if (node.isLabel() && "销售部".equals(node.getName())) {
                people.getAdapter().getView(i, null, people).findViewById(R.id.share_client_list_check).performClick();
            }
        }
        picker.findViewById(R.id.company_search_choice_sub).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(picker).getResultIntent().getStringExtra("pShare").contains("20002"));
    }
}
