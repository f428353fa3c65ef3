/*
 * Shows the attachments being added to an approval as a grid of thumbnails, followed by one extra
 * "add" cell until a cap is reached. getCount adds that slot past the stored items, and convert
 * draws it as the add-picture icon whose click posts a message to the supplied Handler. Type 1
 * items show a bitmap thumbnail; other types show a file icon labelled with the path's extension.
 * A long press toggles the delete badge on every item at once, and tapping a badge removes that
 * entry. hideKeyboard depends on setActivity having been called.
 */
package com.lorveno.project.ui.adapter;

import java.util.List;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.logic.action.ApprovalFileHandler;
import com.lorveno.project.logic.action.ApprovalFileHelper;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

public class ApprovalAddFileAdapter extends LayoutAdapter<AppRovalFlie> {

    /**
     * Selects the cap that getCount and convert use: PublicWay.numImage when true, maxCount when
     * false.
     */
    private boolean imageLimited = false;//图片数量限制
    private Handler handler;
    private Activity activity;
    /**
     * Created in both constructors, so it is set once construction finishes; used to preview a
     * tapped attachment.
     */
    private ApprovalFileHandler fileOpener = null;

    /**
     * 最大数量限制
     */
    private int maxCount = PublicWay.num;

    /**
     * This constructor leaves imageLimited false, so the cap is maxCount.
     */
    public ApprovalAddFileAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        fileOpener = new ApprovalFileHelper();
    }

    public ApprovalAddFileAdapter(Context context, Handler handler, boolean imageLimited) {
        super(context);
        this.handler = handler;
        this.imageLimited = imageLimited;
        fileOpener = new ApprovalFileHelper();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_add_file_item;
    }


    /**
     * Affects only the non-image-limited cap; getCount reads it on every call, so the add slot
     * follows the new value on the next refresh.
     */
    public void setMaxCount(int maxCount){
        this.maxCount = maxCount;
    }

    /**
     * hideKeyboard finds the focused view through this activity; without it the keyboard is left
     * open.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        // Example with maxCount 9: 3 files give 4 cells, the last being the add slot, while 9
        // files give exactly 9 and no add slot.
        if (imageLimited){
            if (super.getCount() == PublicWay.numImage){
                return PublicWay.numImage;
            }
        }else {
            if (super.getCount() == maxCount){
                return maxCount;
            }
        }

        return super.getCount() + 1;
    }

    private final int requestCode = 2003;

    @Override
    public void convert(final ViewHolder holder, final AppRovalFlie item, final int position) {

        // A position equal to the stored count can only be the trailing add slot, because getCount
        // reports one cell past the data.
        if (position == super.getCount()) {
            holder.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);
            holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
            // The slot reuses the item layout: the delete badge and type label are hidden and the
            // image becomes the add-picture drawable.
            holder.setImageBitmap2(R.id.approval_add_file_item_img, BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.icon_missions_addpic2));
            if (imageLimited){
                if (position == PublicWay.numImage) {
                    holder.setVisibility2(R.id.approval_add_file_item_img, View.GONE);
                } else {
                    holder.setVisibility2(R.id.approval_add_file_item_img, View.VISIBLE);
                }
            }else {
                if (position == maxCount) {
                    holder.setVisibility2(R.id.approval_add_file_item_img, View.GONE);
                }
            }
            // Consumes the long press without acting, so pressing the add slot never toggles the
            // delete badges.
            holder.setOnLongClickListener2(R.id.approval_add_file_item_img, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            holder.setOnClickListener2(R.id.approval_add_file_item_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // The click only reports to the handler's owner, with what 267 and the slot
                    // position in arg1; picking and adding a file happens there.
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 267;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                    }
                }
            });
        }else {
            if(item == null ){
                return;
            }
            // Follows the item's isShowDeleteIcon flag, which the long-press handler below sets on
            // all items together.
            holder.setVisibility2(R.id.approval_add_file_item_fork, item.isShowDeleteIcon ? View.VISIBLE : View.GONE);
            if (data.get(position).getType() == 1) {
                holder.setVisibility2(R.id.approval_add_file_item_type, View.GONE);

                // Thumbnail source order: the compressed bitmap when fliePath_compress is set,
                // else a bitmap already stored on the item, else an asynchronous load from
                // fliePath.
                if (AppStringUtils.isEmpty(data.get(position).fliePath_compress)) {
                    if (data.get(position).getBitmap() == null) {
                        final ImageView view = (ImageView) holder.getView().findViewById(R.id.approval_add_file_item_img);
                        final AppRovalFlie target = data.get(position);
                        // The loader fills the ImageView and returns the decoded bitmap, which is
                        // kept on the item so later binds take the stored-bitmap branch instead of
                        // loading again.
                        ImageLoader.getInstance().loadImageAndSave(0, context, data.get(position).fliePath, view, new BitmapSaver() {
                            @Override
                            public void saveBitmap(String path, Bitmap bitmap) {
                                target.bitmap = bitmap;
                            }
                        });
                    } else {
                        Bitmap bitmap = data.get(position).getBitmap();
                        holder.setImageBitmap2(R.id.approval_add_file_item_img, bitmap);
                    }
                } else {
                    Bitmap bitmap = data.get(position).getBitmapCompress();
                    holder.setImageBitmap2(R.id.approval_add_file_item_img, bitmap);
                }
            } else {
                // Takes the text after the last dot, upper-cased: "report.pdf" gives "PDF". With
                // no dot, lastIndexOf returns -1 and the whole path is used, so "notes" gives
                // "NOTES".
                String temp = data.get(position).fliePath.substring(data.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText2(R.id.approval_add_file_item_type, temp);
            }

            holder.setOnClickListener2(R.id.approval_add_file_item_fork, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the bound position and rebinds every cell, so later items move
                    // down one index and the add slot can return if the list was at its cap.
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
            holder.setOnLongClickListener2(R.id.approval_add_file_item_img, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The new state is the inverse of the pressed item's flag and is applied to
                    // every item, so one long press shows all badges and the next hides them.
                    boolean show = !((AppRovalFlie) getItem(position)).isShowDeleteIcon;
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).isShowDeleteIcon = show;
                    }
                    notifyDataSetChanged();
                    return true;
                }
            });
            holder.setOnClickListener2(R.id.approval_add_file_item_img, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboard();
                    // Preview is handled by ApprovalFileHelper through the ApprovalFileHandler
                    // interface.
                    fileOpener.previewFile(context, data.get(position));//打开文件
                }
            });
        }

    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns without effect when there is no input service, no activity, or no focused view
        // with a window token.
        if (imm == null) return;
        if (activity == null) {
            return;
        }
        View v = activity
                .getCurrentFocus();
        if (v == null || v.getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 当前已添加的附件
     */
    public List<AppRovalFlie> getFiles() {
        // Hands out getData(), the same list the long-press handler iterates.
        return getData();
    }
}
