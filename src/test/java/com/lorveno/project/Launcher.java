package com.lorveno.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CompanyServer;

/**
 * Starts the program in its host: the company-server stand-in on 127.0.0.1, then Robolectric
 * launching SplashActivity; prints each activity the start reaches. Run by the README's start
 * command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        CompanyServer server = new CompanyServer(CompanyServer.defaultDataDir());
        server.start(0, 0);
        System.out.println("company server stand-in: http://" + server.getAddress());
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance(app).setIpAddress(server.getAddress());
        Class<?> next = SplashActivity.class;
        Intent intent = new Intent(app, next);
        for (int i = 0; i < 5 && next != null; i++) {
            Activity activity = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
            System.out.println("activity: " + activity.getClass().getName());
            intent = shadowOf(app).getNextStartedActivity();
            next = intent == null ? null : Class.forName(intent.getComponent().getClassName());
        }
        server.stop();
    }
}
