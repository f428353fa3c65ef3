package com.lorveno.project.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.ui.login.SplashActivity;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.CompanyServer;

/**
 * 360×740 dp 的手机：从第一次启动起按触摸走过引导页、登录页和主界面的各标签页。每一屏上显示的控件与文字
 * 不为 0 px、不落在屏幕外（可滚动的列表、翻页中滚开的除外），点按控件的中心能到达它本身
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    @Test
    public void firstStartThroughTheGuideAndLoginToEachTab() {
        CompanyServer server = ModuleLogin.startServer(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        try {
            Activity guide = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
            List<String> faults = new ArrayList<>();
            check(guide, "guide", faults);
            // 用户翻到最后一页，点“开始”
            ViewPager pages = guide.findViewById(R.id.guide_viewPager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            idle();
            check(guide, "guide's last page", faults);
            Activity login = next(touch(guide, guide.findViewById(R.id.guide_start)));
            check(login, "login", faults);

            ((EditText) login.findViewById(R.id.login_password_et)).setText("13800000001");
            ((EditText) login.findViewById(R.id.login_verification_edit)).setText("abc12345");
            touch(login, login.findViewById(R.id.login_submit));
            ModuleLogin.waitForNextScreen(login);
            MainActivity main = (MainActivity) next(login);
            ViewPager pager = main.findViewById(R.id.pager);
            int[] tabs = {R.id.tab_contacts, R.id.tab_tool, R.id.tab_dial, R.id.tab_calendar};
            for (int i = 0; i < tabs.length; i++) {
                touch(main, main.findViewById(tabs[i]));
                assertEquals(i, pager.getCurrentItem());
                check(main, "tab " + i, faults);
            }
            assertEquals("", String.join("\n", faults));
        } finally {
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code from} started, created as the system creates it */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's tap on the centre of the view, through the activity's window */
    private static Activity touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return activity;
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof RecyclerView || view instanceof ViewPager
                || view instanceof android.support.v7.widget.RecyclerView;
    }

    /** The view that takes a touch at (x, y): the top-most shown child that takes it, else a clickable parent */
    private static View taker(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !onScreen(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taker = taker(group.getChildAt(i), x, y);
                if (taker != null) return taker;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Each shown control and text of the activity's screen: not 0 px, on the screen, reached by a touch on its centre */
    private static void check(Activity activity, String where, List<String> faults) {
        idle();
        View root = activity.getWindow().getDecorView();
        check(root, root, onScreen(root), false, where, faults);
    }

    /** shown: the part of the screen the view can show in; scrolled: a list or page above it may scroll it there */
    private static void check(View root, View view, Rect shown, boolean scrolled, String where, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) return;
        Rect rect = onScreen(view);
        boolean control = view.hasOnClickListeners() || view instanceof EditText;
        boolean text = view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0;
        // a 0-px view lies at its place: on the bottom edge of a page it is in it, on the right edge it is on the next page
        boolean inShown = rect.left >= shown.left && rect.left < shown.right && rect.top >= shown.top && rect.top <= shown.bottom;
        if ((control || text) && (inShown || !scrolled)) {
            String name = where + ": " + view.getClass().getSimpleName() + " " + name(view)
                    + (text ? " \"" + ((TextView) view).getText() + "\"" : "");
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!scrolled && !shown.contains(rect)) {
                faults.add(name + " falls off the screen at " + rect);
            } else if (control && view.isClickable() && view.isEnabled() && shown.contains(rect.centerX(), rect.centerY())) {
                View taker = taker(root, rect.centerX(), rect.centerY());
                if (taker != view && (taker == null || !taker.hasOnClickListeners() || !isInside(taker, view))) {
                    faults.add(name + " is not reached by a touch (" + (taker == null ? "nothing" : taker.getClass().getSimpleName() + " " + name(taker)) + " takes it)");
                }
            }
        }
        if (view instanceof ViewGroup) {
            Rect inner = new Rect(shown);
            boolean scrolls = scrolls(view);
            if (scrolls && !inner.intersect(rect)) return;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), inner, scrolled || scrolls, where, faults);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean isInside(View child, View parent) {
        for (View v = child; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }
}
