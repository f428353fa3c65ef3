/*
 * Shows image items in a grid whose thumbnails BitmapCache loads asynchronously, with a toggle in
 * each cell for selection. getView tags each image view with its item's path, so the load callback
 * can drop bitmaps that arrive after the view was recycled for another item. Checked state is read
 * from the selectedItems list on every bind. Toggle clicks go only to the OnItemCheckListener, so
 * keeping that list current is the listener's job.
 */
package com.lorveno.project.ui.checking.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.lorveno.project.R;
import com.lorveno.project.ui.checking.missions.util.BitmapCache;
import com.lorveno.project.ui.checking.missions.util.ImageItem;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    private Context context;

    private ArrayList<ImageItem> items;
    /**
     * Shared selection list; getView only reads it through contains, so item equality decides
     * which cells appear checked.
     */
    private ArrayList<ImageItem> selectedItems;
    private OnItemCheckListener listener;
    private DisplayMetrics displayMetrics;


    /**
     * 图片缓存类
     */
    BitmapCache bitmapCache;

    /**
     * The context must be an Activity, because its window manager fills the display metrics; any
     * other Context type throws ClassCastException.
     */
    public ImageGridAdapter(Context context, ArrayList<ImageItem> list, ArrayList<ImageItem> selectedItems) {
        this.context = context;
        bitmapCache = new BitmapCache();
        this.items = list;
        this.selectedItems = selectedItems;
        this.displayMetrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public interface OnItemCheckListener {
        void onItemChecked(ToggleButton view, int position, boolean isCheck, ImageView imageView);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_check_missions_album_item, parent, false);

            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggle_button);
            holder.chooseButton = (ImageView) convertView.findViewById(R.id.choosedbt);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path;
        // A position past the end of the list falls back to a placeholder path, which shows the
        // no-pictures drawable instead of loading an image.
        if (items != null && items.size() > position)
            path = items.get(position).imagePath;
        else
            path = "camera_default";
        if (path.contains("camera_default")) {
            holder.imageView.setImageResource(R.drawable.check_missions_no_pictures);
        } else {
            ImageItem item = items.get(position);
            // Tagging with the image path lets the callback check that the view still shows this
            // item when the bitmap arrives.
            holder.imageView.setTag(item.imagePath);
            bitmapCache.displayBmp(holder.imageView, item.thumbnailPath, item.imagePath, callback);
        }

        // Positions are stored on the buttons because recycled views are rebound, and the click
        // listener reads the tag rather than a captured index.
        holder.toggleButton.setTag(position);
        holder.chooseButton.setTag(position);
        // A new listener on each bind ties the toggle to this cell's check mark view.
        holder.toggleButton.setOnClickListener(new CheckClickListener(holder.chooseButton));
        // check state
        if (selectedItems.contains(items.get(position))) {
            holder.toggleButton.setChecked(true);
            holder.chooseButton.setVisibility(View.VISIBLE);
        } else {
            holder.toggleButton.setChecked(false);
            holder.chooseButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 回调接口
     */
    BitmapCache.BitmapDisplayCallback callback = new BitmapCache.BitmapDisplayCallback() {
        @Override
        public void onBitmapLoaded(ImageView imageView, Bitmap bmp, Object... params) {
            if (imageView != null && bmp != null) {
                // The first extra parameter is compared with the view's tag; on a mismatch the
                // view is taken to belong to another item and the bitmap is dropped.
                String url = (String) params[0];
                if (url == null || !url.equals((String) imageView.getTag())) {
                    Log.e(TAG, "callback, bmp not match");
                    return;
                }
            } else {
                Log.e(TAG, "callback, bmp null");
                return;
            }

            imageView.setImageBitmap(bmp);
        }
    };

    private class ViewHolder {
        public ImageView imageView;
        public ToggleButton toggleButton;
        public ImageView chooseButton;
    }

    /**
     * Forwards toggle clicks with the position from the button's tag and the checked state the
     * click has already flipped. Clicks are ignored when there are no items, no listener, or the
     * position is beyond the list.
     */
    private class CheckClickListener implements View.OnClickListener {
        ImageView imageView;

        public CheckClickListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof ToggleButton) {
                ToggleButton button = (ToggleButton) view;
                int position = (Integer) button.getTag();
                if (items == null) {
                    return;
                }
                if (listener != null && position < items.size()) {
                    listener.onItemChecked(button, position, button.isChecked(), imageView);
                }
            }
        }
    }
}
