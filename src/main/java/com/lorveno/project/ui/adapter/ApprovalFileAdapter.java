/*
 * Shows an approval's attachments as a read-only thumbnail grid built from the list given to the
 * constructor. Each cell hides the delete badge and loads the image at fliePath asynchronously,
 * keeping the decoded bitmap on the item. Tapping the image opens a preview through
 * ApprovalFileHelper.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.logic.action.ApprovalFileHandler;
import com.lorveno.project.logic.action.ApprovalFileHelper;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.List;

public class ApprovalFileAdapter extends LayoutAdapter< AppRovalFlie > {

    /**
     * Keeps the constructor's context for the click handler, which previews with it rather than
     * the inherited field.
     */
    private Context context4;
    private ApprovalFileHandler fileOpener = null;

    public ApprovalFileAdapter(Context context, List < AppRovalFlie > data) {
        super(context, data);
        this.context4 = context;

        fileOpener = new ApprovalFileHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_add_file_item;
    }

    @Override
    public void convert(ViewHolder holder, final AppRovalFlie file, final int position) {


        holder.setVisible(R.id.approval_add_file_item_fork, false);//右上角的删除

        holder.setVisible(R.id.approval_add_file_item_fork,false);//右上角的删除
        final ImageView view = (ImageView) holder.getView().findViewById(R.id.approval_add_file_item_img);
        try {
            // An exception thrown while starting the load is caught and ignored, so the cell is
            // bound without an image instead of the bind failing.
            ImageLoader.getInstance().loadImageAndSave(0, context, data.get(position).fliePath, view, new BitmapSaver() {
                @Override
                public void saveBitmap(String path, Bitmap bitmap) {
                    file.bitmap = bitmap;
                }
            });
        } catch (Exception e) {

        }

        holder.setOnClickListener2(R.id.approval_add_file_item_img, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileOpener.previewFile(context4, file);//打开文件
            }
        });
    }


}
