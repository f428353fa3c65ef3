package com.lorveno.project.fragment.setting;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the directory off the UI thread into its own list, which the UI thread then takes. If
 * listFiles returns null for an unreadable path or a non-directory, nothing is posted to the UI
 * thread.
 */
class SettingRouteFragment$4 extends Thread {
        final String path;
        final SettingRouteFragment fragment;
        final List<String> files = new ArrayList<>();
        SettingRouteFragment$4(SettingRouteFragment fragment, String path) {
            this.fragment = fragment;
            this.path = path;
        }

        @Override
        public void run() {
            super.run();
            // 遍历路径下的所有文件
            File[] allFiles = new File(path).listFiles();
            if (allFiles != null) {
                for (File f : allFiles) {
                    // Absolute paths are stored so a tapped item can be navigated to directly.
                    files.add(f.getAbsolutePath());
                }
                fragment.runOnUiThread(new SettingRouteFragment$4$1(this));
            }

        }
    }
