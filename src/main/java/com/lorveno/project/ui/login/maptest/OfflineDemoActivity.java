/*
 * Shows a full-screen Baidu map whose centre, zoom and custom-style flag come from the launching
 * intent, with fixed defaults when an extra is absent; onCreate builds the MapView from these
 * options and wraps it in a FrameLayout, and the lifecycle callbacks forward pause, resume and
 * destroy to that view.
 */
package com.lorveno.project.ui.login.maptest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

public class OfflineDemoActivity extends AppCompatActivity {


  private static final String TAG = "OfflineDemoActivity";
  private static String mapStyleFile = "custom_config_dark.json";

  private boolean customStyle = true;
  private MapView mapView;
  FrameLayout layout;

  /**
   * Reads the mapView field, so it must run after onCreate assigns it.
   */
  private void createMapLayout(Context context){
    layout = new FrameLayout(this);
    layout.addView(mapView);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BaiduMapOptions options = new BaiduMapOptions();
    MapStatus.Builder msBuilder = new MapStatus.Builder();
    // 初始化地图状态
    LatLng ll = new LatLng(39.915071,116.403907);
    float initZoom = 11.0F;
    Intent intent = getIntent();
    if (intent != null) {
      boolean isCustomStyle = intent.getBooleanExtra("customStyle", true);
      customStyle = isCustomStyle;
      // Extra "y" supplies the latitude and extra "x" the longitude, because LatLng takes latitude
      // first.
      double x = intent.getDoubleExtra("y",39.915071);
      double y = intent.getDoubleExtra("x",116.403907);
      ll = new LatLng(x,y);
      initZoom = intent.getFloatExtra("level",11.0F);
    }
    msBuilder.target(ll).zoom(initZoom);
    options.mapStatus(msBuilder.build());
    mapView = new MapView(this,options);
    createMapLayout(this);
    setContentView(layout);
    // This is a static call, not tied to this view instance.
    MapView.setMapCustomEnable(customStyle);
  }
  @Override protected void onDestroy() {
   super.onDestroy();
    // Clears the class-wide style flag set in onCreate.
    MapView.setMapCustomEnable(false);
    mapView.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

}
