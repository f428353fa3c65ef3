package com.lorveno.project.task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvavio.apps.common.helper.YHAppHelper;
import com.belvavio.apps.stater.task.TaskDispatcher;
import com.lorveno.project.CIOApplication;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {

    @Test
    public void applicationStartRunsTheTasks() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(CIOApplication.class, app.getClass());
        assertSame(app, YHAppHelper.INSTANCE.getApplication());
        assertNotNull(ARouter.getInstance());
        assertNotNull(MMKV.defaultMMKV());
    }

    @Test
    public void helperTaskRunsBeforeTheTasksThatReadIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field field = YHAppHelper.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, null);
        // added in the wrong order: the dispatcher still runs InitHelperTask first, else the others throw
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        dispatcher.addTask(new InitARouterTask()).addTask(new InitMMKVTask()).addTask(new InitHelperTask(app)).start();
        dispatcher.await();
        assertSame(app, YHAppHelper.INSTANCE.getApplication());
    }
}
