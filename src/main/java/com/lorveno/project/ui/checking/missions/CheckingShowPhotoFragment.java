/*
 * Lets the user pick photos from one folder's images, held in the static dataList, into the shared
 * static selection Bimp.tempSelectBitmap, capped at PublicWay.num. The grid's check listener adds
 * and removes items, then refreshes the "完成(n/max)" counter and the button state through
 * isShowOkBt. Confirming copies the current selection into selectedItems before finishing. Cancel,
 * back and onDestroy all overwrite the shared selection with selectedItems, so only a confirmed
 * choice survives leaving the screen.
 */
package com.lorveno.project.ui.checking.missions;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.adapter.ImageGridAdapter;
import com.lorveno.project.ui.checking.missions.gallery.CheckingGalleryActivity;
import com.lorveno.project.ui.checking.missions.util.Bimp;
import com.lorveno.project.ui.checking.missions.util.ImageItem;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;

/**
 * 选择图片主界面
 */
public class CheckingShowPhotoFragment extends BaseFragment {

    /**
     * Static and public, so it is filled outside this fragment and outlives it; the grid shows
     * whatever it holds when initGridView runs.
     */
    public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
    private GridView gridView;
    private ProgressBar progressBar;
    private ImageGridAdapter adapter;// 自定义的适配器
    private Button preview, okButton;
    /**
     * Snapshot of the shared selection; the shared list is reset to it whenever the screen is
     * left.
     */
    private ArrayList<ImageItem> selectedItems = new ArrayList<>();

    /**
     * gridView 初始化
     */
    private void initGridView() {
        progressBar = (ProgressBar) findView(R.id.showallphoto_progressbar);
        progressBar.setVisibility(View.GONE);
        gridView = (GridView) findView(R.id.showallphoto_myGrid);
        // The adapter receives the shared selection list itself, so it can mark cells that are
        // already chosen.
        adapter = new ImageGridAdapter(getmActivity(), dataList, Bimp.tempSelectBitmap);
        gridView.setAdapter(adapter);
        okButton = (Button) findView(R.id.showallphoto_ok_button);
    }

    @Override
    protected void initView() {
        preview = (Button) findView(R.id.showallphoto_preview);
        okButton = (Button) findView(R.id.showallphoto_ok_button);
        // Without arguments no grid, adapter or listeners are set up.
        if (getArguments() != null) {
            String folderName = getArguments().getString("folderName");
            // Names over eight characters keep their first nine characters plus "...", so a
            // 12-character name shows as 9 characters followed by "...".
            if (folderName.length() > 8) {
                folderName = folderName.substring(0, 9) + "...";
            }
            setTopTitle(folderName);
            preview.setOnClickListener(new PreviewClickListener());
            initGridView();
            bindListeners();
            isShowOkBt();
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        adapter.setOnItemCheckListener(new ImageGridAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(final ToggleButton toggleButton, int position, boolean isChecked, ImageView chooseImageView) {
                // At the cap the new check is undone: with num 9 and 9 already chosen, a tenth tap
                // unchecks the toggle, hides its marker and shows a toast.
                if (Bimp.tempSelectBitmap.size() >= PublicWay.num && isChecked) {
                    chooseImageView.setVisibility(View.GONE);
                    toggleButton.setChecked(false);
                    ToastUtil.showDefaultToast("只能选择" + PublicWay.num + "张图片!");
                    return;
                }
                if (isChecked) {
                    chooseImageView.setVisibility(View.VISIBLE);
                    Bimp.tempSelectBitmap.add(dataList.get(position));
                    okButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                } else {
                    chooseImageView.setVisibility(View.GONE);
                    // Removal matches by equals, so unchecking drops the ImageItem that was added
                    // from this same position.
                    Bimp.tempSelectBitmap.remove(dataList.get(position));
                    okButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                }
                isShowOkBt();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing the snapshot with the current selection makes the restore in onDestroy
                // keep the confirmed choice instead of the earlier one.
                selectedItems.clear();
                selectedItems.addAll(Bimp.tempSelectBitmap);
                finish(3);
            }
        });
    }

    @Override
    protected boolean interceptBackPressed() {
        // 恢复进来前的选择
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(selectedItems);
        return super.interceptBackPressed();
    }

    @Override
    protected void initData() {
        // Records the current shared selection as the restore point used by cancel, back and
        // onDestroy.
        selectedItems.addAll(Bimp.tempSelectBitmap);
        setMainTitleRightTextAndClick(R.string.cancel, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                Bimp.tempSelectBitmap.clear();
                Bimp.tempSelectBitmap.addAll(selectedItems);//恢复进来前的数据
                finish(3);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_missions_allphoto;
    }

    private class PreviewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Preview opens only when at least one photo is chosen.
            if (Bimp.tempSelectBitmap.size() > 0) {
                loadActivity(CheckingGalleryActivity.class);
            }
        }
    }

    /**
     * Sets the counter text, and makes preview and OK clickable and white when something is
     * chosen, otherwise unclickable and gray.
     */
    public void isShowOkBt() {
        if (Bimp.tempSelectBitmap.size() > 0) {
            okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            preview.setPressed(true);
            okButton.setPressed(true);
            preview.setClickable(true);
            okButton.setClickable(true);
            okButton.setTextColor(Color.WHITE);
            preview.setTextColor(Color.WHITE);
        } else {
            okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            preview.setPressed(false);
            preview.setClickable(false);
            okButton.setPressed(false);
            okButton.setClickable(false);
            okButton.setTextColor(Color.parseColor("#E1E0DE"));
            preview.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    @Override
    public void onDestroy() {
        // This also runs after OK, where selectedItems already equals the confirmed selection, so
        // that selection is kept.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(selectedItems);
        super.onDestroy();
    }

    @Override
    public void onReturnFragment() {
        // Redraws the check marks from the shared selection, which is static and can be changed
        // elsewhere while this screen was covered.
        adapter.notifyDataSetChanged();
        okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
        super.onReturnFragment();
    }

    @Override
    public void onStart() {
        // Refreshes the buttons each time the fragment starts.
        isShowOkBt();
        super.onStart();
    }
}
