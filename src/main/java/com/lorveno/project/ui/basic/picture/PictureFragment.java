/*
 * Shows the bitmap held by the shared ClipBitmapCache in a zoomable PhotoView under the pictures
 * title. It clears that cache when the fragment is destroyed, so the bitmap must be cached again
 * before the screen is opened again.
 */
package com.lorveno.project.ui.basic.picture;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;

public class PictureFragment extends BaseFragment {

    private PhotoView photoView;

    public static PictureFragment newInstance() {
        return new PictureFragment();
    }

    @Override
    protected void initViews() {
        photoView = (PhotoView) findView(R.id.base_picture_img);
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.title_pictures_view);
        // Reads the cached bitmap each time data is initialised.
        photoView.setImageBitmap(ClipBitmapCache.getInstance().getBitmap());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_picture;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache shared with whatever code filled it.
        ClipBitmapCache.getInstance().clear();
    }
}
