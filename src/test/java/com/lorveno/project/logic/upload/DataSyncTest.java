package com.lorveno.project.logic.upload;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.utils.ActivityRefresher;
import com.lorveno.project.utils.UtilTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.CompanyServer;

/**
 * 数据同步：本地改动经提交队列送到公司服务器替身；服务器上的数据经下载线程（推送的操作码）存入本地表。
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncTest {

    private CompanyServer server;
    private Context context;
    private String verify;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        context = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
        verify = AppSettings.getInstance(context).getVerify();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String path, JsonObject body) throws Exception {
        Request request = new Request.Builder().url("http://" + server.getAddress() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void localChangesAreSubmittedAndServerDataIsDownloaded() throws Exception {
        // 提交：记录一次功能操作，页面保存后刷新，操作记录送到服务器并从本地待传表清除
        UtilTool.recordOperation(OperationMethod.DOOR);
        ActivityRefresher.refresh(null);
        waitFor(() -> !server.records("30001", "FunctionData").isEmpty());
        assertEquals(String.valueOf(OperationMethod.DOOR.getMethod()),
                server.records("30001", "FunctionData").get(0).get("model").getAsString());
        waitFor(() -> DBOther.getInstance().getOperationInfo().isEmpty());

        // 下载：服务器上的日程，推送操作码 3002 后存入本地日程表
        JsonObject entry = new JsonObject();
        entry.addProperty("title", "拜访客户");
        entry.addProperty("begin_time", 1700049600L);
        entry.addProperty("stop_time", 1700053200L);
        entry.addProperty("ctime", 1700049600L);
        entry.addProperty("task_tag", 1);
        JsonObject insert = new JsonObject();
        insert.addProperty("id", "10001");
        insert.addProperty("verify", verify);
        insert.add("info", entry);
        assertEquals(0, post("V5/Info/insert_calendar_data", insert).get("code").getAsInt());
        new DataDownloadRunnable(context, Collections.singleton(3002)).start();
        waitFor(() -> {
            List<CalendarLabelBean> day = DBManager_Calendar.getInstance().query_Calender_data("2023-11-15");
            return day != null && day.size() == 1 && "拜访客户".equals(day.get(0).getTitle());
        });
    }

    @Test
    public void operationRecordedWhileUploadIsInFlightIsKept() throws Exception {
        // 操作记录上传途中（替身答复前）又记录一次别的功能操作：成功只清除已送出的记录，新记录随下一次上传送出
        UtilTool.recordOperation(OperationMethod.DOOR);
        synchronized (server) {
            ActivityRefresher.refresh(null);
            Thread.sleep(2000);
            UtilTool.recordOperation(OperationMethod.CARD);
        }
        waitFor(() -> !server.records("30001", "FunctionData").isEmpty() && DBOther.getInstance().getOperationInfo().stream()
                .noneMatch(operation -> operation.model == OperationMethod.DOOR.getMethod()));
        ActivityRefresher.refresh(null);
        String card = String.valueOf(OperationMethod.CARD.getMethod());
        waitFor(() -> DBOther.getInstance().getOperationInfo().isEmpty() && server.records("30001", "FunctionData").stream()
                .anyMatch(record -> card.equals(record.get("model").getAsString())));
    }

    @Test
    public void calendarUploadSendsNewEntriesAndMarksThemUploaded() throws Exception {
        // 新建的日程（待上传）经 CIOApplication.uploadCalendarData 送到服务器，服务器给的 id 写回并标为已上传
        CalendarLabelBean bean = new CalendarLabelBean();
        bean.setSysID("local-1");
        bean.setOperateId(1);
        bean.setPrimaryId("10001");
        bean.setTitle("回访客户");
        bean.setBegin_time(1700049600L);
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(bean);

        ((CIOApplication) context).uploadCalendarData(true);
        waitFor(() -> server.records("30001", "calendar").size() == 1);
        assertEquals("回访客户", server.records("30001", "calendar").get(0).get("title").getAsString());
        waitFor(() -> CalendarLabelManager.getInstance().getLabelById("local-1").getOperateId() == 0);
        assertEquals(server.records("30001", "calendar").get(0).get("id").getAsString(),
                CalendarLabelManager.getInstance().getLabelById("local-1").getId());
    }

    @Test
    public void pendingClientsBeyondOneBatchAreAllSubmitted() throws Exception {
        // 51 位新建客户（待上传）：一批送 50 位，服务器答满 50 条时接着送下一批
        int before = server.records("30001", "customer").size();
        List<UserInfoBean> clients = new ArrayList<>();
        for (int i = 1; i <= 51; i++) {
            UserInfoBean bean = new UserInfoBean();
            bean.setSysID("new-client-" + i);
            bean.setPrimaryId("10001");
            bean.setType(1);
            bean.setOperateID(1);
            VcardBean vcard = new VcardBean();
            vcard.setName("新客户" + i);
            bean.setVcard(vcard);
            clients.add(bean);
        }
        ContactDbManager.getInstance().insertUsersInTx(clients);

        ActivityRefresher.refresh(null);
        waitFor(() -> server.records("30001", "customer").size() == before + 51);
    }
}
