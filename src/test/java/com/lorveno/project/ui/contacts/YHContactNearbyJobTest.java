package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.contacts.ContactNearbyFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * YH 的附近客户：名片地址行打开的这位客户附近的联系人，换搜索半径仍在客户周围找
 */
@RunWith(RobolectricTestRunner.class)
public class YHContactNearbyJobTest extends ContactsJobs {

    @Test
    public void radiusTabSearchesAroundTheClient() {
        MainActivity main = login();
        UserInfoBean client = addClientFromTheDialTab(main);
        // 所在位置（定位替身回报），地图中心的地址（逆地理编码有答复）
        LocationClient.setTestLocation(new BDLocation(39.99, 116.31, "北京市海淀区中关村"));
        GeoCoder.setTestAddress("北京市海淀区");

        // YH 名片地址行的图标：打开这位客户附近的联系人
        YHMainActivity yh = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", client);
        ContactNearbyFragment nearby = new ContactNearbyFragment();
        nearby.setArguments(bundle);
        yh.startFragment(nearby);
        waitFor(() -> nearby.getView() != null);
        RecyclerView list = nearby.getView().findViewById(R.id.contact_nearby_list);
        TextView place = nearby.getView().findViewById(R.id.contact_nearby_position_add);
        waitFor(() -> "北京市海淀区".equals(place.getText().toString()) && list.getAdapter().getItemCount() == 1);

        // 换 5 公里：仍在客户周围找，列表与地图上的标记重新画出
        BaiduMap map = ((MapView) nearby.getView().findViewById(R.id.contact_nearby_map)).getMap();
        List<Overlay> drawn = map.getOverlays();
        nearby.getView().findViewById(R.id.contact_nearby_10).performClick();
        waitFor(() -> !map.getOverlays().contains(drawn.get(0)));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
