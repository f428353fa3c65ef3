/*
 * Shows image folders in a grid through ImageFolderAdapter and guards the shared selection
 * Bimp.tempSelectBitmap. A copy is taken when the title is set up, and both the cancel button and
 * the destruction of the fragment put the list back to that copy.
 */
package com.lorveno.project.ui.checking.missions.album;

import android.widget.GridView;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.adapter.ImageFolderAdapter;
import com.lorveno.project.ui.checking.missions.util.Bimp;
import com.lorveno.project.ui.checking.missions.util.ImageItem;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;

/**
 * 此类是用于显示相册目录的地方
 */

public class CheckingImageFileFragment extends BaseFragment {
    private ImageFolderAdapter adapter;
    /**
     * The selection as it stood when initTitle ran.
     */
    private ArrayList<ImageItem> originalSelection = new ArrayList<>();

    public static CheckingImageFileFragment newInstance() {
        return new CheckingImageFileFragment();
    }

    @Override
    protected void initView() {
        GridView gridView = (GridView) findView(R.id.check_missions_file_grid);
        adapter = new ImageFolderAdapter(getmActivity());
        gridView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        originalSelection.addAll(Bimp.tempSelectBitmap);
        setMainTitleRightTextAndClick(R.string.cancel, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Cancel drops any change to the shared list before closing with finish(2).
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(originalSelection);
                finish(2);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_missions_file;
    }

    @Override
    public void onDestroy() {
        // This runs on every destruction, not just on cancel, so any selection change made while
        // this fragment existed is undone when it goes away.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(originalSelection);
        super.onDestroy();
    }
}
