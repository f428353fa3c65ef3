package com.lorveno.project.logic.crach;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lorveno.project.utils.FileAccessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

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
}
