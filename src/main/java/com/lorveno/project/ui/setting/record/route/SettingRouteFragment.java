/*
 * Lets the user browse storage and pick a folder for recordings. First the user chooses phone
 * storage or the SD card. Then openDirectory lists the folder on a background thread and posts the
 * result back to the UI thread. There it fills the list and rebuilds a breadcrumb bar of PathView
 * segments, which call back into onPathClick. homePath holds the chosen storage root and
 * currentPath the folder last requested. The toolbar action returns both to the caller as a root
 * and a relative route.
 */
package com.lorveno.project.ui.setting.record.route;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字   描   述：录音路径选择
 */

public class SettingRouteFragment extends BaseFragment implements PathView.OnPathClickListener {

    @BindView(R.id.setting_route_horizontal_layout)
    LinearLayout settingRouteHorizontalLayout;
    @BindView(R.id.setting_route_horizontal)
    HorizontalScrollView settingRouteHorizontal;
    @BindView(R.id.setting_route_recycler)
    RecyclerView settingRouteRecycler;
    @BindView(R.id.setting_route_main)
    ConstraintLayout settingRouteMain;
    @BindView(R.id.record_route_phone)
    SettingItem recordRoutePhone;
    @BindView(R.id.record_route_sd)
    SettingItem recordRouteSd;
    @BindView(R.id.setting_route_position)
    LinearLayout settingRoutePosition;

    /**
     * Children of the folder last shown, as absolute paths.
     */
    private List<String> entries;
    private RouteAdapter adapter;
    /**
     * Set only when two or more storage paths are reported; rootPath takes the first path, or the
     * external-store path when none are reported.
     */
    private String sdPath;
    private String rootPath;
    /**
     * Updated as soon as a folder is requested, before its listing finishes; it is used to skip
     * reopening the same folder and to drop late results.
     */
    private String currentPath;
    /**
     * Root of the chosen storage; the empty string means the user is back at the storage choice.
     */
    private String homePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_route;
    }

    @OnClick({R.id.record_route_phone, R.id.record_route_sd})
    void onRecordCLick(View view) {
        String path;
        switch (view.getId()) {
            case R.id.record_route_phone:
                settingRoutePosition.setVisibility(View.GONE);
                settingRouteMain.setVisibility(View.VISIBLE);
                path = rootPath;
                homePath = rootPath;
                break;
            case R.id.record_route_sd:
                settingRoutePosition.setVisibility(View.GONE);
                settingRouteMain.setVisibility(View.VISIBLE);
                path = sdPath;
                homePath = sdPath;
                break;
            default:
                return;
        }
        openDirectory(path);
    }

    @Override
    protected void initView() {
        setTopTitle("路径选择");
        String[] allSdPaths = FileAccessor.getAllSdPaths(getActivity());

        if (allSdPaths.length == 1) {
            rootPath = allSdPaths[0];
        } else if (allSdPaths.length >= 2) {
            rootPath = allSdPaths[0];
            sdPath = allSdPaths[1];
        } else {
            rootPath = FileAccessor.getExternalStorePath();
        }

        if (StringUtils.isEmpty(rootPath)) {
            recordRoutePhone.setVisibility(View.GONE);
        }

        // The SD item is only made visible when a second path exists and differs from rootPath.
        if (!StringUtils.isEmpty(sdPath) && !rootPath.equals(sdPath)) {
            recordRouteSd.setVisibility(View.VISIBLE);
        }

        setMainTitleRightTextAndClick(R.string.choice, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                // With no storage chosen, the action just closes the screen.
                if (!StringUtils.isEmpty(homePath)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Root", homePath);
                    // homePath "/r" and currentPath "/r/Music/Rec" give Route "Music/Rec/"; at the
                    // root itself Route is "". The bundle goes back with result code 2032.
                    bundle.putString("Route", currentPath.equals(homePath) ? "" : currentPath.replace(homePath + "/", "") + "/");
                    backActivity(2032, bundle);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        entries = new ArrayList<>();
        settingRouteRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RouteAdapter(getActivity());
        adapter.setItemListener(new RouteListener() {
        });
        settingRouteRecycler.addItemDecoration(new DividerItemDecoration());
        settingRouteRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Taps on plain files do nothing; only directories are opened.
                String path = adapter.getData().get(position);
                File file = new File(path);
                if (file.isDirectory()) {
                    openDirectory(path);
                }
            }
        });
    }

    private void openDirectory(final String path) {
        if (path.equals(currentPath)) {
            return;
        }
        Log.e("e", "路径 = " + path);
        // Set before the thread starts, so the UI-thread check below can tell whether a newer
        // request has replaced this one.
        currentPath = path;
        final List<String> found = new ArrayList<>();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // listFiles returns null when the path is not a readable directory; nothing is
                // then posted, so the list and breadcrumb keep showing the previous folder.
                File[] childs = new File(path).listFiles();
                if (childs != null) {
                    for (File child : childs) {
                        // 判断是否为隐藏文件
                        if (!child.getName().startsWith(".")) {
                            boolean resultType = child.isDirectory();
                            // Files and directories are both added, in the order listFiles returns
                            // them, with no sorting here.
                            found.add(child.getAbsolutePath());
                        }
                    }
                    // View updates have to run on the UI thread, so the result is posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Opening A and then quickly B sets currentPath to B, so A's listing
                            // is dropped when it arrives later.
                            if (!path.equals(currentPath)) {
                                return;
                            }
                            entries = found;
                            showPathBar(path);
                            adapter.setData(entries);
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void onPathClick(String path) {
        // The home breadcrumb passes an empty path: this shows the storage choice again and clears
        // homePath, so the toolbar action then just closes the screen.
        if (StringUtils.isEmpty(path)) {
            settingRoutePosition.setVisibility(View.VISIBLE);
            settingRouteMain.setVisibility(View.GONE);
            homePath = "";
        } else {
            openDirectory(path);
        }
    }

    private interface RouteListener {
    }

    public class RouteAdapter extends CommonRecyclerAdapter<String> {

        public RouteAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_setting_route_item;
        }

        private RouteListener itemListener;

        public void setItemListener(RouteListener itemListener) {
            this.itemListener = itemListener;
        }

        @Override
        protected void bindItem(CommonViewHolder holder, String itemData, int position) {
            // Shows only the last path segment: "/r/Music" is shown as "Music".
            holder.setText(R.id.setting_route_item_text, itemData.substring(itemData.lastIndexOf("/") + 1));
        }
    }


    /**
     * Rebuilds the bar from scratch: a home crumb, then a storage-root crumb, then one crumb per
     * folder below that root.
     */
    void showPathBar(String path) {
        settingRouteHorizontalLayout.removeAllViews();
        PathView pathHomeView = new PathView(getmActivity());
        pathHomeView.setData("首页", "", this);
        settingRouteHorizontalLayout.addView(pathHomeView);

        String lastpath = null;
        // rootPath is tested first; the SD crumb is only considered when the path does not contain
        // rootPath.
        if (path.contains(rootPath)) {
            PathView pathView = new PathView(getmActivity());
            pathView.setData("手机存储", rootPath, this);
            settingRouteHorizontalLayout.addView(pathView);
            lastpath = rootPath;
        } else if (!StringUtils.isEmpty(sdPath)) {
            if (path.contains(sdPath)) {
                PathView pathView = new PathView(getActivity());
                pathView.setData("SD卡", sdPath, this);
                settingRouteHorizontalLayout.addView(pathView);
                lastpath = sdPath;
            }
        }
        // Strips the storage roots and the leading slash to leave the relative part: rootPath "/r"
        // and path "/r/Music/Rec" give "/Music/Rec", then "Music/Rec".
        if (!StringUtils.isEmpty(path)) {
            path = path.replace(rootPath, "");
        }

        if (!StringUtils.isEmpty(sdPath) && !StringUtils.isEmpty(path)) {
            path = path.replace(sdPath, "");
        }
        if (!StringUtils.isEmpty(path)) {
            path = path.replaceFirst("/", "");


        }
        // split drops trailing empty strings, so "Music/Rec/" gives ["Music", "Rec"], and at a
        // storage root "/" gives no segments at all.
        path = path + "/";
        final String path1 = path;
        String[] m_paths = path1.split("/");
        for (int i = 0; i < m_paths.length; i++) {
            final PathView pathView = new PathView(getActivity());
            // Each crumb's path builds on the previous one: "/r", then "/r/Music", then
            // "/r/Music/Rec".
            lastpath = lastpath + "/" + m_paths[i];
            // The last crumb is the folder already shown, so it gets no listener and tapping it
            // does nothing.
            pathView.setData(m_paths[i], lastpath, i == m_paths.length - 1 ? null : this);
            settingRouteHorizontalLayout.addView(pathView);
        }


        // Scrolls to the right end so the deepest crumb stays visible when the bar is wider than
        // the screen.
        settingRouteHorizontal.fullScroll(View.FOCUS_RIGHT);
    }
}
