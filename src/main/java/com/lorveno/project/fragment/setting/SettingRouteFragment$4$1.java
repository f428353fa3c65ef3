package com.lorveno.project.fragment.setting;

/**
 * Runs on the UI thread after listing. A listing for a path that is no longer current is dropped;
 * otherwise it refreshes the breadcrumb first, then shows the new list.
 */
class SettingRouteFragment$4$1 implements Runnable {
    final  SettingRouteFragment$4 thread;

    SettingRouteFragment$4$1(SettingRouteFragment$4 thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // 加载完数据后把控件放到主线程中
        if (!thread.path.equals(thread.fragment.currentPath)) {
            return;
        }
        thread.fragment.pathList = thread.files;
        thread.fragment.updateBreadcrumb(thread.path);
        thread.fragment.routeAdapter.setData4(thread.fragment.pathList);
    }
}
