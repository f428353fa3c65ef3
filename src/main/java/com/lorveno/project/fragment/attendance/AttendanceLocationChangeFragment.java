package com.lorveno.project.fragment.attendance;

import android.content.Intent;

import com.lorveno.project.fragment.util.ResetAddressFragment;

/**
 * @description 地点微调：在地图上重新选择考勤地址，结果以 Latitude/Longitude/Address（及 latitude/longitude/addr）返回
 */
public class AttendanceLocationChangeFragment extends ResetAddressFragment {

    @Override
    public void setFragmentResult(int resultCode, Intent data) {
        Intent intent = new Intent();
        if (data != null) {
            String address = data.getStringExtra(EXTRA_ADDRESS);
            double latitude = data.getDoubleExtra(EXTRA_LATITUDE, 0);
            double longitude = data.getDoubleExtra(EXTRA_LONGITUDE, 0);
            intent.putExtra("Address", address);
            intent.putExtra("Latitude", latitude);
            intent.putExtra("Longitude", longitude);
            intent.putExtra("addr", address);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
        }
        super.setFragmentResult(resultCode, intent);
    }
}
