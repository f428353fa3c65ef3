/*
 * Shows every image from all buckets returned by AlbumHelper in one grid, and lets the user toggle
 * them into the shared static list Bimp.tempSelectBitmap, capped at PublicWay.num. A copy of that
 * list is taken when the views are built. Leaving by back or through finish() puts the list back
 * to that copy, but the done button first overwrites the copy with the current list, so its
 * changes survive. The preview button opens CheckingGalleryActivity on the same shared list, and
 * onReturnFragment redraws the grid and counter on return. The toolbar's right text opens
 * CheckingImageFileActivity.
 */
package com.lorveno.project.ui.checking.missions.album;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.adapter.ImageGridAdapter;
import com.lorveno.project.ui.checking.missions.gallery.CheckingGalleryActivity;
import com.lorveno.project.ui.checking.missions.util.AlbumHelper;
import com.lorveno.project.ui.checking.missions.util.Bimp;
import com.lorveno.project.ui.checking.missions.util.ImageBucket;
import com.lorveno.project.ui.checking.missions.util.ImageItem;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类是用于显示图片目录的地方
 */

public class CheckingAlbumFragment extends BaseFragment {
    private GridView gridView;
    private ImageGridAdapter adapter;
    private AlbumHelper albumHelper;
    private Button okButton, previewButton;
    private TextView emptyText;
    /**
     * The selection as it was when the views were built; back press and finish() restore it.
     */
    private ArrayList<ImageItem> originalSelection = new ArrayList<>();
    /**
     * All image buckets from the last scan, kept in a static field so it outlives this instance.
     */
    public static List<ImageBucket> contentList;
    /**
     * Flat list of every image across contentList; grid positions index into it.
     */
    private ArrayList<ImageItem> imageItems;

    public static CheckingAlbumFragment newInstance() {
        return new CheckingAlbumFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_missions_album;
    }

    /**
     * Puts the shared selection back to the snapshot before leaving, so toggles not confirmed
     * with the done button do not carry over.
     */
    @Override
    public void finish() {
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(originalSelection);
        super.finish();
    }

    // 预览按钮的监听

    private class PreviewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Does nothing while the selection is empty, so this button never opens the gallery
            // with no pages.
            if (Bimp.tempSelectBitmap.size() > 0) {
                loadActivity(CheckingGalleryActivity.class);
            }
        }

    }

    private class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Copying the current selection into the snapshot first turns the restore inside
            // finish() into a no-op, so the toggles are kept.
            originalSelection.clear();
            originalSelection.addAll(Bimp.tempSelectBitmap);
            finish();
        }
    }

    @Override
    protected void initTitle() {
        setTopTitle(R.string.title_pictures_choice);
        setMainTitleRightTextAndClick(R.string.title_pictures_album, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                loadActivity(CheckingImageFileActivity.class);
            }
        });
    }

    @Override
    protected void initView() {
        initViews();
        setListeners();
        isShowOkBt();
    }

    protected void initViews() {
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init(getmActivity().getApplicationContext());
        contentList = albumHelper.getImageBucketList(false);
        imageItems = new ArrayList<>();
        // Buckets are appended in list order, so buckets of 3 and 2 images give grid positions 0
        // to 2 and 3 to 4.
        for (int i = 0; i < contentList.size(); i++) {
            imageItems.addAll(contentList.get(i).imageList);
        }

        originalSelection.addAll(Bimp.tempSelectBitmap);

        previewButton = (Button) findView(R.id.preview);
        previewButton.setOnClickListener(new PreviewClickListener());

        gridView = (GridView) findView(R.id.myGrid);
        adapter = new ImageGridAdapter(getmActivity(), imageItems, Bimp.tempSelectBitmap);
        gridView.setAdapter(adapter);
        emptyText = (TextView) findView(R.id.myText);
        gridView.setEmptyView(emptyText);

        okButton = (Button) findView(R.id.ok_button);
        okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
    }

    private void setListeners() {
        adapter.setOnItemCheckListener(new ImageGridAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(ToggleButton button, int position, boolean isChecked, ImageView imageView) {
                // At the cap, every tap ends unchecked. If the item was already selected, it is
                // removed and the counter drops; otherwise the limit toast shows. With num 9 and 9
                // chosen, tapping a new image shows the toast and the count stays 9/9.
                if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
                    button.setChecked(false);
                    imageView.setVisibility(View.GONE);
                    if (!deselectItem(imageItems.get(position)))
                        ToastUtil.showDefaultToast("只能选择" + PublicWay.num + "张图片!");
                    return;
                }
                // Below the cap, the tap's new checked state decides whether the item is added or
                // removed, and the overlay image and counter follow.
                if (isChecked) {
                    imageView.setVisibility(View.VISIBLE);
                    Bimp.tempSelectBitmap.add(imageItems.get(position));
                    okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                } else {
                    Bimp.tempSelectBitmap.remove(imageItems.get(position));
                    imageView.setVisibility(View.GONE);
                    okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
                }
                // Re-evaluates whether preview and done are enabled, for example after the last
                // item is unchecked.
                isShowOkBt();
            }
        });
        okButton.setOnClickListener(new FinishClickListener());
    }

    @Override
    protected boolean interceptBackPressed() {
        // Back discards unconfirmed toggles by restoring the snapshot before the base handling
        // runs.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(originalSelection);
        return super.interceptBackPressed();
    }

    /**
     * Returns true only when the item was in the selection and has been removed, which lets the
     * caller tell a deselection from a rejected new pick.
     */
    private boolean deselectItem(ImageItem item) {
        if (Bimp.tempSelectBitmap.contains(item)) {
            Bimp.tempSelectBitmap.remove(item);
            okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            return true;
        }
        return false;
    }

    /**
     * Both buttons become clickable only when at least one image is selected; the counter text is
     * refreshed either way.
     */
    public void isShowOkBt() {
        boolean buttonState = false;
        if (Bimp.tempSelectBitmap.size() > 0) {
            okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            previewButton.setPressed(true);
            okButton.setPressed(true);
            previewButton.setClickable(true);
            buttonState = true;
        } else {
            okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
            previewButton.setPressed(false);
            previewButton.setClickable(false);
            okButton.setPressed(false);
        }
        okButton.setClickable(buttonState);
    }

    @Override
    public void onReturnFragment() {
        // Another screen may have changed the shared selection, for example by deleting in the
        // gallery, so the grid's checked states and the counter are redrawn.
        adapter.notifyDataSetChanged();
        okButton.setText("完成" + "(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
        super.onReturnFragment();
    }

    @Override
    public void onStart() {
        // Runs on every start, so the button states match a selection that changed while this
        // screen was hidden.
        isShowOkBt();
        super.onStart();
    }
}
