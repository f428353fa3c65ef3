package com.lorveno.project.fragment;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.belvavio.apps.ModuleLogin;
import com.calvafen.frame.arch.RUIFragment;
import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CompanyServer;

/**
 * YH 外勤签到页：签到位置与改过的位置
 */
@RunWith(RobolectricTestRunner.class)
public class YHAttendanceJobsTest {

    private CompanyServer server;
    private YHMainActivity home;

    @Before
    public void setUp() throws Exception {
        TestPages.resetLoadingDialog();
        server = ModuleLogin.startServer(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        ModuleLogin.login(server.getAddress());
        home = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        LocationClient.setTestLocation(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RUIFragment current() {
        return (RUIFragment) home.getCurrentFragment();
    }

    private static BDLocation at(double latitude, double longitude, String address) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity("上海市");
        location.setAddrStr(address);
        return location;
    }

    /** 外勤签到：在“地点微调”里重新定位并确认后签到，服务器收到的是改后的位置 */
    @Test
    public void checkInIsSentAtTheChangedLocation() {
        LocationClient.setTestLocation(at(31.2304, 121.4737, "上海市黄浦区人民大道200号"));
        current().startFragment(new AttendanceOutFragment());
        idle();
        AttendanceOutFragment out = (AttendanceOutFragment) current();
        TextView place = out.getView().findViewById(R.id.tv_checking_location);
        waitFor(() -> place.getText().toString().contains("人民大道"));

        LocationClient.setTestLocation(at(31.2397, 121.4998, "上海市浦东新区世纪大道100号"));
        out.getView().findViewById(R.id.tv_checking_change_location).performClick();
        idle();
        RUIFragment change = current();
        change.getView().findViewById(R.id.bt_confirm_location).performClick();
        idle();
        assertEquals(out, current());
        assertEquals("上海市浦东新区世纪大道100号", place.getText().toString());

        out.getView().findViewById(R.id.item_checking_about_submit).performClick();
        waitFor(() -> server.records("30001", "outattend").stream()
                .anyMatch(o -> o.toString().contains("31.2397") && o.toString().contains("世纪大道")));
    }
}
