/*
 * Lets the user pick phone storage or the SD card, browse its folders, and hand the chosen folder
 * back to the caller as a root plus a relative route. The page starts on a picker panel. Choosing
 * a storage hides the picker, shows the browser, sets rootPath and calls navigateTo. navigateTo
 * lists the folder on a worker thread, then fills the RecyclerView and rebuilds the breadcrumb row
 * of PathView crumbs on the UI thread. Tapping a folder row or a crumb navigates again, while the
 * home crumb brings back the picker and clears rootPath. currentPath is the shared marker that
 * tells a finished listing whether it is still wanted.
 */
package com.lorveno.project.fragment.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingRouteFragment extends BasicFragment {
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
    // 手机存储路径
    private String phonePath;
    // sd卡路径
    private String sdCardPath;
    // 根路径
    private String rootPath;
    // 当前路径
    String currentPath;
    // 当前路径下的所有文件
    List<String> pathList;
    RouteAdapter routeAdapter;

    private interface Event {
        void enterNextDir(String path);
    }

    /**
     * A breadcrumb crumb that draws its text with a chevron at its right edge and passes its path
     * to onPathClick when tapped. An empty path marks the home crumb.
     */
    private class PathView extends View {
        Paint paint;
        String path;
        String text;
        int textWidth;
        int viewHeight;

        public PathView(Context context) {
            this(context, null);
        }

        public PathView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Height is fixed at 30dp. Width starts at 0 and only becomes wrap-content when
            // setText runs.
            this.viewHeight = StringUtils.dip2px(context, 30);
            setLayoutParams(new ViewGroup.LayoutParams(0, viewHeight));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOuterFragment().onPathClick(path);
                }
            });
        }

        /**
         * Adds up each character's width rounded up, so the total never undershoots the drawn
         * text. For example, widths 7.2 and 7.9 give 8 + 8 = 16. Null or empty text gives 0.
         */
        private int measureText(Paint paint, String str) {
            int i = 0;
            if (str != null && str.length() > 0) {
                int len = str.length();
                float[] widths = new float[len];
                paint.getTextWidths(str, widths);
                for (int j = 0; j < len; j++) {
                    i += (int) Math.ceil(widths[j]);
                }
            }
            return i;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int h = getHeight();
            int w = getWidth();
            canvas.drawLine(w - 20, 0, w, h / 2, paint);
            canvas.drawLine(w, h / 2, w - 20, h, paint);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // top is negative and bottom positive, so this centers the font box vertically. For
            // example, h 90, top -40 and bottom 10 give a baseline of (90 - 10 + 40) / 2 = 60,
            // which puts the box midpoint at 60 - 15 = 45, half of 90.
            int baseline = (h - fontMetrics.bottom - fontMetrics.top) / 2;
            int measureText = w / 2 - textWidth / 2;
            measureText -= 10;
            canvas.drawText(text, measureText, baseline, paint);
        }


        /**
         * Must run before the crumb is drawn, since onDraw uses the paint and text made here. The
         * extra 40px of minimum width leaves room for the 20px chevron beside the text.
         */
        public void setText(String text, String path) {
            this.text = text;
            this.path = path;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.parseColor("#989b9b"));
            paint.setStrokeWidth(2);
            paint.setTextSize(StringUtils.dip2px(getContext(), 14));
            textWidth = measureText(paint, text);
            setMinimumWidth(textWidth + 40);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight));
        }

        final SettingRouteFragment getOuterFragment() {
            return SettingRouteFragment.this;
        }
    }

    public class RouteAdapter extends CommonAdapter<String> {
        public RouteAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            // Shows only the name after the last '/', so '/p/a/b.txt' shows 'b.txt'. With no
            // slash, lastIndexOf returns -1 and the whole string is shown.
            holder.setText(R.id.setting_route_item_text, s.substring(s.lastIndexOf("/") + 1));
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_setting_route_item;
        }

        public void setEvent(Event event) {
        }
    }

    /**
     * Asking for the current path again does nothing, so tapping the last breadcrumb does not
     * reload. A worker thread lists the path into a new list, which then replaces pathList and
     * updates the breadcrumb and list on the UI thread.
     */
    private void navigateTo(final String path) {
        if (path.equals(currentPath)) {
            return;
        }
        Log.e("e", "路径 = " + path);
        // currentPath is set before the thread starts. If another navigation begins while this one
        // is still listing, this listing no longer matches and its result is thrown away.
        currentPath = path;
        // 启动一条线程加载所有文件
        new SettingRouteFragment$4(this, path).start();
    }

    /**
     * 更新路径文本控件
     *
     * @param path 路径
     */
    void updateBreadcrumb(String path) {
        // 删除所有的路径文本控件
        settingRouteHorizontalLayout.removeAllViews();
        // The home crumb always comes first. Its empty path is what onPathClick treats as a return
        // to the storage picker.
        PathView homePathView = new PathView(getContext());
        homePathView.setText("首页", "");
        // 把根目录的文本控件添加到水平滚动条中
        settingRouteHorizontalLayout.addView(homePathView);
        String root = null;

        // At most one storage crumb is added, with the phone path checked first. root becomes the
        // prefix that each later crumb's path is built on.
        if (path.contains(phonePath)) {
            PathView phonePV = new PathView(getContext());
            root = phonePath;
            phonePV.setText("手机存储", phonePath);
            settingRouteHorizontalLayout.addView(phonePV);
        } else if (!StringUtils.isEmpty(sdCardPath) && path.contains(sdCardPath)) {
            PathView sdPV = new PathView(getActivity());
            root = sdCardPath;
            sdPV.setText("SD卡", sdCardPath);
            settingRouteHorizontalLayout.addView(sdPV);
        }
        // 去掉根路径，只保留其下的目录
        if (!StringUtils.isEmpty(path)) {
            path = path.replace(phonePath, "");
        }

        if (!StringUtils.isEmpty(sdCardPath) && !StringUtils.isEmpty(path)) {
            path = path.replace(sdCardPath, "");
        }

        if (!StringUtils.isEmpty(path)) {
            // Removes the slash left after the root is stripped. For example, phonePath '/p' and
            // path '/p/a/b' give '/a/b' and then 'a/b'.
            path = path.replaceFirst("/", "");
        }

        // split drops trailing empty strings, so 'a/b/' gives ['a', 'b'], and each crumb extends
        // root by one segment: '/p/a', then '/p/a/b'. At a storage root the string is just '/',
        // which splits to an empty array and leaves only the home and storage crumbs.
        final String[] split = (path + "/").split("/");
        for (int i = 0; i < split.length; i++) {
            PathView pv = new PathView(getActivity());
            root += "/" + split[i];
            pv.setText(split[i], root);
            settingRouteHorizontalLayout.addView(pv);
        }
        // 滚动到最右侧
        settingRouteHorizontal.fullScroll(View.FOCUS_RIGHT);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_route;
    }

    @Override
    protected void initData() {
        // Replaced by each load's own list, which the adapter is handed.
        pathList = new ArrayList<>();
        settingRouteRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        routeAdapter = new RouteAdapter(getActivity());
        routeAdapter.setEvent(new Event() {
            @Override
            public void enterNextDir(String path) {
                navigateTo(path);
            }
        });
        settingRouteRecycler.addItemDecoration(new PullItemDecoration());
        settingRouteRecycler.setAdapter(routeAdapter);
        // Only directories are entered, and tapping a file row does nothing. The path is read from
        // the adapter's current data, which is the list from the last accepted listing.
        routeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String path = routeAdapter.getData().get(position);
                if (new File(path).isDirectory())
                    navigateTo(path);
            }
        });
    }

    @Override
    protected void initView() {
        // The first reported path is used as phone storage and the second, if there is one, as the
        // SD card. If none is reported, phone storage falls back to the external storage path and
        // sdCardPath stays null.
        String[] allSdPaths = FileAccessor.getAllSdPaths(getActivity());
        if (allSdPaths.length == 1) {
            phonePath = allSdPaths[0];
        } else if (allSdPaths.length >= 2) {
            phonePath = allSdPaths[0];
            sdCardPath = allSdPaths[1];
        } else {
            phonePath = FileAccessor.getExternalStorePath();
        }
        // The phone item is hidden when there is no phone path. The SD item is shown only when a
        // second path exists and differs from the phone path.
        if(StringUtils.isEmpty(phonePath)){
            recordRoutePhone.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(sdCardPath) && !phonePath.equals(sdCardPath)){
            recordRouteSd.setVisibility(View.VISIBLE);
        }
        setRightTextButtonById(R.string.choice, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("path_root", rootPath);
                // Sends the path relative to the root with a trailing slash. For example, root
                // "/x" and current "/x/a/b" give "a/b/". At the root itself it is empty.
                String route = "";
                // Requiring rootPath + '/' keeps a sibling such as '/x2' from counting as inside
                // the root '/x'.
                if (currentPath != null && !StringUtils.isEmpty(rootPath) && currentPath.startsWith(rootPath + "/")) {
                    route = currentPath.substring(rootPath.length() + 1) + "/";
                }
                intent.putExtra("path_route", route);
                // With no storage open (none picked yet, or after the home crumb) the page closes
                // without a result, so the saved route stays.
                if (!StringUtils.isEmpty(rootPath)) {
                    setFragmentResult(2032, intent);
                }
                popBackStack();
            }
        });
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingRouteFragment.class));
    }

    /**
     * Called by crumb taps. currentPath is left as it is on the home crumb. So if the user picks
     * the same storage while its root is still current, navigateTo returns early and the list
     * already shown is kept.
     */
    public void onPathClick(String path) {
        if (StringUtils.isEmpty(path)) {
            settingRoutePosition.setVisibility(View.VISIBLE);
            settingRouteMain.setVisibility(View.GONE);
            rootPath = "";
        } else {
            navigateTo(path);
        }
    }

    /**
     * Both items share this handler and differ only in which path becomes rootPath. The panels are
     * swapped before navigateTo, so the browser is already visible while the listing loads. Any
     * other id returns with nothing changed.
     */
    @OnClick({R.id.record_route_phone, R.id.record_route_sd})
    void onRecordCLick(View view) {
        String systemPath = "";
        switch (view.getId()) {
            case R.id.record_route_phone:
                settingRoutePosition.setVisibility(View.GONE);
                settingRouteMain.setVisibility(View.VISIBLE);
                systemPath = phonePath;
                break;
            case R.id.record_route_sd:
                settingRoutePosition.setVisibility(View.GONE);
                settingRouteMain.setVisibility(View.VISIBLE);
                systemPath = sdCardPath;
                break;
            default:
                return;
        }
        rootPath = systemPath;
        navigateTo(systemPath);
    }

}
