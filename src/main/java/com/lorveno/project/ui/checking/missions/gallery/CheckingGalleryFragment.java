/*
 * Previews the images in the shared list Bimp.tempSelectBitmap as full-screen zoomable pages and
 * lets the user delete the one on screen. One PhotoView is built per selected item in list order,
 * so page index and list index match, and a deletion removes the same index from both lists. A
 * copy of the list is taken in initTitle. Back press restores it, and onDestroy restores it unless
 * keepChanges was set by the done button or by deleting the last image. The start page comes from
 * the "ID" argument and defaults to 0.
 */
package com.lorveno.project.ui.checking.missions.gallery;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.missions.util.Bimp;
import com.lorveno.project.ui.checking.missions.util.ImageItem;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;
import com.lorveno.project.ui.checking.missions.zoom.ViewPagerFixed;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class CheckingGalleryFragment extends BaseFragment {
    /**
     * Index of the page on screen, kept up to date by pageChangeListener; deletion uses it for
     * both the selection and views.
     */
    private int currentPosition = 0;

    private ViewPagerFixed viewPager;
    private Button sendButton;
    private PhotoPagerAdapter pagerAdapter;
    /**
     * Pages in the same order as the selection; addPhotoView creates the list lazily, and the list
     * is handed to pagerAdapter.
     */
    private ArrayList<View> views = null;
    public List<Bitmap> bmp = new ArrayList<>();
    public List<String> drr = new ArrayList<>();
    public List<String> del = new ArrayList<>();
    private ArrayList<ImageItem> originalSelection = new ArrayList<>();
    /**
     * Set when the edits should survive onDestroy instead of being rolled back.
     */
    private boolean keepChanges = false;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        public void onPageSelected(int position) {
            currentPosition = position;
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    private void addPhotoView(Bitmap bitmap) {
        if (views == null) {
            views = new ArrayList<View>();
        }
        PhotoView imageView = new PhotoView(getmActivity());
        imageView.setBackgroundColor(0xff000000);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(imageView);
    }

    public static CheckingGalleryFragment newInstance() {
        return new CheckingGalleryFragment();
    }

    @Override
    protected void initView() {
        sendButton = (Button) findView(R.id.send_button);
        sendButton.setOnClickListener(new FinishClickListener());
        isShowOkBt();
        viewPager = (ViewPagerFixed) findView(R.id.gallery01);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Building pages in list order keeps page i tied to selection item i.
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            addPhotoView(Bimp.tempSelectBitmap.get(i).getBitmap());
        }

        pagerAdapter = new PhotoPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.sp10));

        // Missing arguments and a missing "ID" key both start on page 0.
        int id = 0;
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            id = bundle.getInt("ID", 0);
        }
        viewPager.setCurrentItem(id);
    }

    @Override
    protected boolean interceptBackPressed() {
        // Back rolls back deletions, the same as onDestroy does when keepChanges is false.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(originalSelection);
        return super.interceptBackPressed();
    }

    @Override
    protected void initTitle() {
        originalSelection.addAll(Bimp.tempSelectBitmap);
        setTopTitle(R.string.preview);
        setMainTitleRightDrawableAndClick(R.drawable.icon_del_state, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Deleting the only remaining page, or deleting when there are no pages, empties
                // the selection, marks that change to be kept, and closes the screen.
                if (views == null || views.size() == 1) {
                    Bimp.tempSelectBitmap.clear();
                    Bimp.max = 0;
                    sendButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                    keepChanges = true;
                    finish();
                } else {
                    // Removing at currentPosition from both lists keeps them aligned. With 3
                    // images and page 1 showing, both lists shrink to 2 and the former page 2
                    // becomes page 1.
                    Bimp.tempSelectBitmap.remove(currentPosition);
                    Bimp.max -= 1;
                    // The pager's children are dropped and the adapter is given the list again so
                    // its cached count is recomputed. POSITION_NONE then makes the pager rebuild
                    // every page on notifyDataSetChanged.
                    viewPager.removeAllViews();
                    views.remove(currentPosition);
                    pagerAdapter.setViews(views);
                    sendButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_missions_gallery;
    }

    /**
     * 完成按钮的监听
     */
    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            keepChanges = true;
            finish();
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;
        /**
         * Cached size of views that getCount returns, so it must be refreshed through setViews
         * after the list changes.
         */
        private int count = 0;

        public PhotoPagerAdapter(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
            count = views == null ? 0 : views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE for every page marks each existing page as gone, which
            // forces the pages to be re-instantiated after a change.
            return POSITION_NONE;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPagerFixed) container).removeView(views.get(position % count));

        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Positions run from 0 to count - 1, so the modulo leaves them unchanged. An exception
            // from addView is swallowed, and the view is still returned as the page key.
            try {
                ((ViewPagerFixed) container).addView(views.get(position % count), 0);
            } catch (Exception e) {
            }
            return views.get(position % count);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns the view.
            return view == object;
        }

    }

    /**
     * Unlike the album screen's version, this refreshes the counter text only when the selection
     * is non-empty.
     */
    public void isShowOkBt() {
        if (Bimp.tempSelectBitmap.size() > 0) {
            sendButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            sendButton.setPressed(true);
            sendButton.setClickable(true);
        } else {
            sendButton.setPressed(false);
            sendButton.setClickable(false);
        }
    }

    /**
     * Unless done was tapped or the last image was deleted, the shared selection goes back to the
     * snapshot when the screen closes.
     */
    @Override
    public void onDestroy() {
        if (!keepChanges) {
            Bimp.tempSelectBitmap.clear();
            Bimp.tempSelectBitmap.addAll(originalSelection);
        }
        super.onDestroy();
    }
}
