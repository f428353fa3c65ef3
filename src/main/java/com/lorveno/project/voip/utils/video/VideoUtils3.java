/*
 * Reports the video capture devices as a new empty list, whatever context is passed.
 */
package com.lorveno.project.voip.utils.video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VideoUtils3 extends VideoUtilsWrapper {

    @Override
    public List<VideoCaptureDeviceInfo> getVideoCaptureDevices(Context context) {
        return new ArrayList<>();
    }
}
