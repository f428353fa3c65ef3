/*
 * Shows attachment images from a list of AppRovalFlie items. Each cell loads its file path through
 * GlideWrapper, stores the loaded bitmap on the item, and on tap hands the item to
 * FileDataSource.checkImage. Both constructors create the FileRepository behind that call, one
 * starting empty and one with a given list.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.logic.resource.FileDataSource;
import com.lorveno.project.logic.resource.FileRepository;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;

import java.util.List;

public class ImageAdapter extends CommonAdapter<AppRovalFlie> {

    private FileDataSource dataSource = null;

    private Context context;

    public ImageAdapter(Context context) {
        super(context);
        this.context = context;
        dataSource = new FileRepository();
    }

    public ImageAdapter(Context context, List<AppRovalFlie> list) {
        super(context, list);
        this.context = context;
        dataSource = new FileRepository();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_approval_add_file_item;
    }

    @Override
    public void convert(ViewHolder helper, final AppRovalFlie file, final int position) {
        helper.setVisible(R.id.approval_add_file_item_fork, false);
        helper.setVisible(R.id.approval_add_file_item_fork, false);
        ImageView img = (ImageView) helper.getConvertView().findViewById(R.id.approval_add_file_item_img);
        try {
            // The path is read from dataList by position, and the callback writes the bitmap onto
            // the bound item; an exception from starting the load is swallowed, so the tap handler
            // below is still set.
            GlideWrapper.Instance().showImageAndGetBitmap(0, super.context, dataList.get(position).fliePath, img, new SimpleImageListener() {
                @Override
                public void onLoadComplete(String key, Bitmap bitmap) {
                    file.bitmap = bitmap;
                }
            });
        } catch (Exception e) {
        }
        helper.setOnClickListener(R.id.approval_add_file_item_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataSource.checkImage(context, file);
            }
        });
    }

}
