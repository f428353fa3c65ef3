/*
 * Shows an attachment list whose rows have a type icon, a name, an optional size in parentheses, a
 * delete button and an upload-status line. Deleting a row rebinds the list and then sends message
 * 264 to the Handler, if one is set. Type 3 rows are the only clickable ones and play through
 * AudioLrcClickListener. setPaddingLeft and setShowDelete change settings shared by all rows and
 * rebind at once.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.calendars.AudioLrcClickListener;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * **********************************************
 * [类的作用] :附件列表
 ************************************************/
public class EnclosureListAdapter extends LayoutAdapter<AppRovalFlie> {


    /**
     * Applies to every row; only setShowDelete changes it.
     */
    private boolean showDeleteIcon = true;
    /**
     * Zero keeps the layout's own padding; any other value becomes the left padding of every row.
     */
    private int paddingLeft = 0;
    private Handler handler;

    public EnclosureListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enclosure_list_item;
    }


    public void setPaddingLeft(int paddingLeft){
        this.paddingLeft = paddingLeft;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler){
        this.handler = handler;
    }

    @Override
    public void convert(ViewHolder holder, final AppRovalFlie item, final int position) {
        holder.setImageResource2(R.id.enclosure_list_item_type,iconForType(item.getType()));
        holder.setText2(R.id.enclosure_list_item_name,item.getDisplayName());
        // An empty size gives empty text; otherwise a size such as "1.2MB" shows as "(1.2MB)".
        holder.setText2(R.id.enclosure_list_item_size,AppStringUtils.isEmpty(item.getSize())?"":"("+item.getSize()+")");
        holder.setVisible(R.id.enclosure_list_item_del,showDeleteIcon);
        holder.setOnClickListener2(R.id.enclosure_list_item_del, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by the bound position, rebinds, and only then notifies the handler.
                getData().remove(position);
                notifyDataSetChanged();
                if(handler!=null){
                    handler.sendEmptyMessage(264);
                }
            }
        });
        if (paddingLeft != 0){
            // Only the left edge is set by the caller; top, right and bottom are fixed at 10, 30
            // and 10 pixels whenever this runs.
            holder.findView(R.id.enclosure_list_item_layout).setPadding(paddingLeft,10,30,10);;
        }

        // Clickability is set on every bind, and only type 3 rows get the listener, built with the
        // item's fliePath.
        holder.setClickable2(R.id.enclosure_list_item_layout, item.getType() == 3);
        if (item.getType() == 3) {
            holder.setOnClickListener2(R.id.enclosure_list_item_layout, new AudioLrcClickListener(context, 0,item.fliePath,0,0));
        }


        // Progress 0 hides the status area. 1 shows uploading text with an animated loading icon,
        // 2 shows success, and 3 and 4 show red error texts (file missing, timeout retrying). Any
        // other non-zero value shows the area without updating it.
        holder.setVisible(R.id.enclosure_list_item_progress_layout,item.getProgress() != 0);
        if (item.getProgress() != 0){
            switch (item.getProgress()){
                case 1:
                    holder.setText2(R.id.enclosure_list_item_progress,"正在上传…");
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon,R.drawable.loading);
                    holder.setTextColorRes(R.id.enclosure_list_item_progress,R.color.background_title);
                    // The loading background has to be cast to AnimationDrawable and started,
                    // otherwise only its first frame is shown.
                    AnimationDrawable animation = (AnimationDrawable) holder.findView(R.id.enclosure_list_item_progress_icon).getBackground();
                    animation.start();
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon,R.mipmap.icon_progress_success);
                    holder.setText2(R.id.enclosure_list_item_progress,"上传成功");
                    holder.setTextColor2(R.id.enclosure_list_item_progress, Color.parseColor("#333333"));

                    break;
                case 3:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon,R.mipmap.icon_progress_error);
                    holder.setText2(R.id.enclosure_list_item_progress,"文件不存在");
                    holder.setTextColor2(R.id.enclosure_list_item_progress, Color.parseColor("#FB6D6D"));
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon,R.mipmap.icon_progress_error);
                    holder.setText2(R.id.enclosure_list_item_progress,"超时,正在重试");
                    holder.setTextColor2(R.id.enclosure_list_item_progress, Color.parseColor("#FB6D6D"));
                    break;


            }
        }



    }


    /**
     * Type 1 maps to the picture icon, 2 text, 3 recording, 4 doc, 5 xls, 6 ppt and 7 pdf; any
     * other value keeps the generic file icon.
     */
    private int iconForType(int fileType){
        int iconResourceId = R.drawable.icon_enclosure_list_file;
        switch (fileType) {
            case 1:
                iconResourceId = R.drawable.icon_enclosure_list_pic;
                break;
            case 2:
                iconResourceId = R.drawable.icon_enclosure_list_txt;
                break;
            case 3:
                iconResourceId = R.drawable.icon_enclosure_list_record;
                break;
            case 4:
                iconResourceId = R.drawable.icon_enclosure_list_doc;
                break;
            case 5:
                iconResourceId = R.drawable.icon_enclosure_list_xls;
                break;
            case 6:
                iconResourceId = R.drawable.icon_enclosure_list_ppt;
                break;
            case 7:
                iconResourceId = R.drawable.icon_enclosure_list_pdf;
                break;
        }

        return iconResourceId;
    }


    /**
     * Shows or hides the delete button on every row at once and rebinds.
     */
    public void setShowDelete(boolean show){
        showDeleteIcon = show;
        notifyDataSetChanged();
    }



}
