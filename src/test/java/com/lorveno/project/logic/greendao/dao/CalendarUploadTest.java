package com.lorveno.project.logic.greendao.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.submit.SubmitCalendarBean;
import com.lorveno.project.logic.bean.submit.SubmitReturnBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.CompanyServer;

/**
 * Calendar upload, local side: new (operateId 1) and edited (2) entries of the logged-in user are
 * listed for upload; the server's answer marks them uploaded (0) and gives new ones their id.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUploadTest {

    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static CalendarLabelBean label(String sysId, int operateId, String owner, long begin) {
        CalendarLabelBean bean = new CalendarLabelBean();
        bean.setSysID(sysId);
        bean.setOperateId(operateId);
        bean.setPrimaryId(owner);
        bean.setTitle("拜访 " + sysId);
        bean.setBegin_time(begin);
        return bean;
    }

    private static SubmitReturnBean answer(String sysId, int operateId, String serverId) {
        SubmitReturnBean bean = new SubmitReturnBean();
        bean.setSysId(sysId);
        bean.setOperateID(operateId);
        bean.setSuccess_id(serverId);
        return bean;
    }

    @Test
    public void newAndEditedEntriesAreListedThenMarkedUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        String me = AppSettings.getInstance(app).getLoginId();
        CalendarLabelManager manager = CalendarLabelManager.getInstance();
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insertInTx(
                label("n1", 1, me, 1700000100L),
                label("n2", 1, me, 1700000200L),
                label("e1", 2, me, 1700000300L),
                label("s1", 0, me, 1700000400L),
                label("x1", 1, "2002", 1700000500L));

        List<SubmitCalendarBean> added = manager.getSubmitList(app, 1);
        assertEquals(2, added.size());
        assertEquals("n2", added.get(0).sysId);
        assertEquals(1, manager.getSubmitList(app, 2).size());

        manager.applyUploadResults(app, Arrays.asList(answer("n1", 1, "501"), answer("n2", 1, "502"), answer("e1", 2, null)));

        assertEquals(0, manager.getSubmitList(app, 1).size());
        assertEquals(0, manager.getSubmitList(app, 2).size());
        CalendarLabelBean n1 = manager.getLabelById("n1");
        assertEquals("501", n1.getId());
        assertEquals(0, n1.getOperateId());
        // Another account's pending entry is neither listed nor touched.
        assertEquals(1, DaoSessionManager.getInstance().getCalendarLabelBeanDao().load("x1").getOperateId());
        assertNull(manager.getLabelById("x1"));
    }
}
