package com.lorveno.project.ui.checking.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorveno.project.ui.checking.missions.album.CheckingAlbumFragment;
import com.lorveno.project.ui.checking.missions.util.ImageBucket;

/**
 * 相册目录列表：每格一个相册（目录名与图片数），数据为相册页读到的 CheckingAlbumFragment.contentList
 */
public class ImageFolderAdapter extends BaseAdapter {
    private Context context;

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CheckingAlbumFragment.contentList == null ? 0 : CheckingAlbumFragment.contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return CheckingAlbumFragment.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ImageBucket bucket = CheckingAlbumFragment.contentList.get(position);
        textView.setText(bucket.bucketName + "(" + bucket.count + ")");
        return textView;
    }
}
