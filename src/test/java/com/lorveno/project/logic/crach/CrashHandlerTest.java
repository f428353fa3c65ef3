package com.lorveno.project.logic.crach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.login.SplashActivity;

import com.lorveno.project.utils.FileAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Crash capture: the main process installs CrashHandler at start; a crash report (device info and
 * stack trace) is appended to the crash log that the crash screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void mainProcessInstallsHandlerAndCrashesAreLogged() throws Exception {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File log = new File(FileAccessor.getCrachPath() + "crash_main.log");
        log.delete();
        CrashTool.saveUIException(new IllegalStateException("第一次崩溃"), RuntimeEnvironment.getApplication());
        CrashTool.saveUIException(new IllegalArgumentException("第二次崩溃"), RuntimeEnvironment.getApplication());

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: 第一次崩溃"));
        assertTrue(text.contains("IllegalArgumentException: 第二次崩溃"));
        assertTrue(text.contains("versionName="));
    }

    @Test
    public void crashScreenShowsTheErrorAndRestartsTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // What the handler hands on after writing the report: the crash screen, started anew.
        YHCrashActivityOnCrash.showCrashScreen(app, new IllegalStateException("第三次崩溃"));
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(YHCrashActivity.class.getName(), started.getComponent().getClassName());

        YHCrashActivity screen = Robolectric.buildActivity(YHCrashActivity.class, started).setup().get();
        screen.findViewById(R.id.more_info).performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("IllegalStateException: 第三次崩溃"));
        dialog.dismiss();

        TextView restart = screen.findViewById(R.id.restart);
        assertEquals("重新启动", restart.getText().toString());
        restart.performClick();
        Intent again = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
