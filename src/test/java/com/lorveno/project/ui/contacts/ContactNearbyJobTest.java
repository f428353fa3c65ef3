package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lorveno.project.R;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.basic.GlobalTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 附近的客户与到客户的导航：登录后从拨号盘添加有地点的客户，从名片打开导航，再看客户附近的联系人
 */
@RunWith(RobolectricTestRunner.class)
public class ContactNearbyJobTest extends ContactsJobs {

    @Test
    public void nearbyContactsOnTheMapAndNavigatingToOne() {
        MainActivity main = login();
        addClientFromTheDialTab(main);
        // 所在位置（定位替身回报），手机里装有浏览器、没有地图应用
        LocationClient.setTestLocation(new BDLocation(39.99, 116.31, "北京市海淀区中关村"));
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);

        // 名片详情的地址行：导航到客户，没有地图应用时经提示用浏览器做网页导航
        FragmentActivity card = openCard(main);
        ViewGroup address = card.findViewById(R.id.userinfo_details_address);
        address.findViewById(R.id.global_info_layout_icon).performClick();
        FragmentActivity navigation = next(card);
        assertEquals("王五", ((GlobalTextView) navigation.findViewById(R.id.contact_navigation_client_name)).getText().toString());
        shadowOf(navigation).clearNextStartedActivities();
        navigation.findViewById(R.id.contact_navigation_client_navigation).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chooser = shadowOf(navigation).getNextStartedActivity();
        String route = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
        assertTrue(route, route.startsWith("http://api.map.baidu.com/direction?") && route.contains("name:北京市海淀区&"));

        // 导航页右上角：客户附近的联系人
        body(navigation).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        FragmentActivity nearby = next(navigation);
        RecyclerView list = nearby.findViewById(R.id.contact_nearby_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("王五", ((TextView) list.getChildAt(0).findViewById(R.id.contact_nearby_item_name)).getText().toString());
    }
}
