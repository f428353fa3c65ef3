/*
 * Shows a grid of attachment items, each either an image thumbnail or a file icon labelled with
 * its extension, plus a trailing add cell while editable. The host must call initialization first,
 * because it creates the adapter that getList, notifyDataSetChanged and addAppRovalFlie all go
 * through. The add cell's click opens the fragment's camera chooser or picture dialog depending on
 * chooseMode, and items passed to addAppRovalFlie land in the adapter's list before the grid
 * redraws. Tapping a loaded image hands its bitmap to ClipBitmapCache and opens
 * BasePictureActivity, while each item's fork button removes that item.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicPictureFragment;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;

import java.util.List;

public class YHPictureGridView extends GridView {

    /**
     * When true the grid shows the add cell and each item's delete fork; the constructor sets it
     * true and initialization overwrites it.
     */
    private boolean editable;

    /**
     * Null until initialization runs, so getList, addAppRovalFlie or notifyDataSetChanged called
     * before that throw a NullPointerException.
     */
    private ImageSelectAdapter adapter;

    /**
     * Item cap while editable: once the list holds this many items, getCount drops the add cell.
     */
    private int imageSize = 3;

    private BasicPictureFragment pictureFragment;

    /**
     * A value of 1 makes the add cell open the camera chooser; any other value opens the picture
     * dialog.
     */
    private int chooseMode = 0;

    public YHPictureGridView(Context context) {
        this(context, null);
    }

    public YHPictureGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YHPictureGridView(Context context, AttributeSet attrs,
                             int defaultInt) {
        super(context, attrs, defaultInt);
        editable = true;
        init(context);
    }

    /**
     * Sets a five-column layout with 3dp column spacing and 5dp row spacing; the last setPadding
     * call leaves 8dp on every side.
     */
    private void init(Context context) {
        int hPadding = RUIResHelper.getAttrDimen(context, R.attr.rui_content_spacing_horizontal);
        setPadding(hPadding, 0, hPadding, 0);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setHorizontalSpacing(RUIDisplayHelper.dp2px(context, 3));
        setVerticalSpacing(RUIDisplayHelper.dp2px(context, 5));
        setNumColumns(5);
        int padding = RUIDisplayHelper.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);
    }

    /**
     * Rejects an item whose fliePath equals that of one already listed and shows a toast instead;
     * otherwise appends it and redraws the grid.
     */
    public void addAppRovalFlie(AppRovalFlie appRovalFlie) {
        for (AppRovalFlie fl : getList())
            if (appRovalFlie.fliePath.equals(fl.fliePath)) {
                ToastUtil.showDefaultToast("请勿选择重复的文件!");
                return;
            }
        getList().add(appRovalFlie);
        notifyDataSetChanged();
    }

    public List<AppRovalFlie> getList() {
        return adapter.getList();
    }

    public void initialization(BasicPictureFragment pictureFragment, boolean editable) {
        initialization(pictureFragment, editable, 0);
    }

    /**
     * Stores the flags before creating the adapter, so the first bind pass already sees them;
     * calling it again replaces the adapter.
     */
    public void initialization(BasicPictureFragment pictureFragment, boolean editable, int chooseMode) {
        this.editable = editable;
        this.pictureFragment = pictureFragment;
        this.chooseMode = chooseMode;
        adapter = new ImageSelectAdapter(pictureFragment.getContext());
        setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * Binds AppRovalFlie items to the item layout: positions below the data size are real items,
     * and when editable the position equal to the data size is the add cell.
     */
    class ImageSelectAdapter extends CommonAdapter<AppRovalFlie> {

        public ImageSelectAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, final AppRovalFlie model,
                            final int position) {
            OnClickListener clickListener;
            // super.getCount() is the plain data size, so this position is the extra slot added by
            // the overridden getCount below.
            if (editable && position == super.getCount()) {
                holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
                holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                holder.setImageBitmap(R.id.approval_add_file_item_img,
                        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_missions_addpic2)
                );

                if (position == imageSize) {
                    holder.setVisible(R.id.approval_add_file_item_img, View.GONE);
                }

                //添加 按钮添加
                clickListener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (chooseMode == 1) {
                            pictureFragment.showCameraChooser();
                        } else {
                            pictureFragment.showPictureDialog();
                        }
                    }
                };

            } else {
                if (model == null) return;

                holder.setVisible(R.id.approval_add_file_item_fork, editable ? View.VISIBLE : View.GONE);
                // Type 1 marks an image; any other type is drawn as a generic file icon with its
                // extension on top.
                if (dataList.get(position).getType() == 1) {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    //加载图片
                    if (StringUtils.isEmpty(dataList.get(position).fliePath_compress)) {
                        // Without a compressed path the full bitmap is used: it is shown directly
                        // if already cached on the item, otherwise Glide loads the path into the
                        // view.
                        if (dataList.get(position).getBitmap() == null) {//加载
                            ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.approval_add_file_item_img);
                            // The callback writes to this captured item rather than looking the
                            // position up again, so the bitmap lands on the same item even if the
                            // list changed meanwhile.
                            final AppRovalFlie loadingItem = dataList.get(position);
                            GlideWrapper.Instance().showImageAndGetBitmap(0, mContext, dataList.get(position).fliePath, imageView, new SimpleImageListener() {
                                @Override
                                public void onLoadComplete(String imageUri, Bitmap bitmap) {
                                    // Caching the bitmap lets later binds skip the load and lets
                                    // the preview click open it; until then that click only shows
                                    // the loading toast.
                                    loadingItem.bitmap = bitmap;
                                }
                            });
                        } else {//显示
                            holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                        }
                    } else //显示压缩图片
                    {
                        // A non-empty compressed path means the item's compressed bitmap is shown
                        // instead of the full one.
                        holder.setImageBitmap(R.id.approval_add_file_item_img,
                                dataList.get(position).getBitmapCompress()
                        );
                    }
                } else {
                    // Takes the text after the last dot and uppercases it, so "plan.pdf" gives
                    // "PDF"; with no dot lastIndexOf returns -1 and the whole path is uppercased.
                    String fileSuffix = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                    holder.setImageResource(R.id.approval_add_file_item_img
                            , R.drawable.icon_file
                    );
                    holder.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                    holder.setText(R.id.approval_add_file_item_type, fileSuffix);
                }
                //删除
                holder.setOnClickListener(R.id.approval_add_file_item_fork, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time, then redraws so the
                        // remaining cells rebind with their new positions.
                        dataList.remove(position);
                        notifyDataSetChanged();
                    }
                });

                clickListener = new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only images open the preview, and only after their bitmap has loaded.
                        // The bitmap is passed through ClipBitmapCache, not as a fragment
                        // argument.
                        if (dataList.get(position).getType() == 1) {
                            if (dataList.get(position).getBitmap() != null) {
                                ClipBitmapCache.getInstance().setBitmap(dataList.get(position).getBitmap());
                                getContext().startActivity(new Intent(getContext(), BasePictureActivity.class));
                            } else {
                                ToastUtil.showDefaultToast("加载中…");
                            }
                        }
                    }
                };
            }
            holder.setOnClickListener(R.id.approval_add_file_item_img, clickListener);

        }

        /**
         * With editable and imageSize 3, two items give three cells (two plus add) and three items
         * give exactly three with no add cell; a read-only grid shows only its items.
         */
        @Override
        public int getCount() {
            if (editable) {
                if (super.getCount() == imageSize)
                    return imageSize;
                else
                    return super.getCount() + 1;
            } else
                return super.getCount();
        }
    }
}
