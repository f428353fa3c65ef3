/*
 * Binds attachment rows of AppRovalFlie items: a type icon, the name with a bracketed size, an
 * optional delete button, and an upload-status strip. Three setters change shared display state;
 * setModify and setPaddding refresh the list at once, while setDisIcon takes effect only on the
 * next bind. Deleting a row removes it from the backing list, redraws, and, when a Handler was
 * given through setHandler, sends it message 264. Only type 3 rows are clickable, and they play
 * the file path through PlayReceordListener.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.calendars.PlayReceordListener;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class EnclosureAdapter extends CommonAdapter<AppRovalFlie> {

    /**
     * When false, the delete button is hidden on every row.
     */
    private boolean modifiable = true;//是否可编辑
    private boolean iconVisible = true;//是否显示左边的icon
    /**
     * Left padding for row layouts; 0 leaves each layout's own padding untouched.
     */
    private int padding = 0;
    private Handler handler;


    public EnclosureAdapter(Context context) {
        super(context);
    }

    public void setDisIcon(boolean iconVisible) {
        this.iconVisible = iconVisible;
    }

    public void setModify(boolean modifiable) {
        this.modifiable = modifiable;
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPaddding(int padding) {
        this.padding = padding;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.fragment_enclosure_list_item;
    }

    @Override
    public void convert(ViewHolder holder, AppRovalFlie entity, final int position) {

        //显示类型
        holder.setVisible(R.id.enclosure_list_item_type, iconVisible);
        holder.setImageResource(R.id.enclosure_list_item_type, iconForType(entity.getType()));


        holder.setText(R.id.enclosure_list_item_name, entity.getDisplayName());
        holder.setText(R.id.enclosure_list_item_size, StringUtils.isEmpty(entity.getSize()) ? "" : "(" + entity.getSize() + ")");

        //可编辑时显示删除按钮
        holder.setVisible(R.id.enclosure_list_item_del, modifiable);
        holder.setOnClickListener(R.id.enclosure_list_item_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is used; the full redraw right after rebinds
                // every row, so the remaining delete buttons get their new positions.
                getList().remove(position);
                notifyDataSetChanged();
                if (handler != null) {
                    handler.sendEmptyMessage(264);
                }
            }
        });

        if (padding != 0) {
            // Only the left edge is configurable; top, right and bottom are fixed at 10, 30 and 10
            // pixels.
            holder.getView(R.id.enclosure_list_item_layout).setPadding(padding, 10, 30, 10);
        }

        //点击事件
        holder.setClickable(R.id.enclosure_list_item_layout, entity.getType() == 3);
        if (entity.getType() == 3) {
            holder.setOnClickListener(R.id.enclosure_list_item_layout, new PlayReceordListener(context, entity.fliePath));
        }
        //背景
        holder.setBackgroundRes(R.id.enclosure_list_item_layout, position == getCount() - 1 ? R.drawable.rui_s_list_item_bg_with_border_none : R.drawable.rui_s_list_item_bg_with_border_bottom);

        // Progress 0 hides the status strip; 1 shows an animated uploading state, 2 success, 3
        // file missing, 4 timeout with retry; any other non-zero value shows the strip without
        // changing it.
        holder.setVisible(R.id.enclosure_list_item_progress_layout, entity.getProgress() != 0);
        if (entity.getProgress() != 0) {
            switch (entity.getProgress()) {
                case 1:
                    holder.setText(R.id.enclosure_list_item_progress, "正在上传…");
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon, R.anim.loading);
                    holder.setTextColorRes(R.id.enclosure_list_item_progress, R.color.background_title);
                    // The loading background is an animation list, so it has to be started after
                    // being set or it shows a still frame.
                    AnimationDrawable drawable = (AnimationDrawable) holder.getView(R.id.enclosure_list_item_progress_icon).getBackground();
                    drawable.start();
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon, R.mipmap.icon_progress_success);
                    holder.setText(R.id.enclosure_list_item_progress, "上传成功");
                    holder.setTextColor(R.id.enclosure_list_item_progress, Color.parseColor("#333333"));
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon, R.mipmap.icon_progress_error);
                    holder.setText(R.id.enclosure_list_item_progress, "文件不存在");
                    holder.setTextColor(R.id.enclosure_list_item_progress, Color.parseColor("#FB6D6D"));
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.enclosure_list_item_progress_icon, R.mipmap.icon_progress_error);
                    holder.setText(R.id.enclosure_list_item_progress, "超时,正在重试");
                    holder.setTextColor(R.id.enclosure_list_item_progress, Color.parseColor("#FB6D6D"));
                    break;
            }
        }
    }

    /**
     * Maps type codes 1 to 7 to their own icons, for example 3 to the record icon; any other code,
     * including 0, gets the generic file icon.
     */
    private int iconForType(int type) {
        int icon;
        switch (type) {
            case 1:
                icon = R.mipmap.icon_enclosure_list_pic;
                break;
            case 2:
                icon = R.mipmap.icon_enclosure_list_txt;
                break;
            case 3:
                icon = R.mipmap.icon_enclosure_list_record;
                break;
            case 4:
                icon = R.mipmap.icon_enclosure_list_doc;
                break;
            case 5:
                icon = R.mipmap.icon_enclosure_list_xls;
                break;
            case 6:
                icon = R.mipmap.icon_enclosure_list_ppt;
                break;
            case 7:
                icon = R.mipmap.icon_enclosure_list_pdf;
                break;
            default:
                icon = R.mipmap.icon_enclosure_list_file;
                break;
        }
        return icon;
    }
}
