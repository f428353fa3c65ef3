/*
 * Supplies the LatticeBean tiles for a grid. getView builds each tile with a message badge and one
 * of two looks: a name with a remote image, which is rounded and cached on the bean, or local
 * words with an icon. Through the DragGridAdapter methods, setHiddenPosition blanks one tile and
 * swapItems moves one tile; every move saves the order of both lists to AppSettings. Only lattices
 * is shown and reordered, while extraLattices is just appended to the saved order.
 */
package com.lorveno.project.ui.tab.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.image.ImageLoader;

import java.util.Collections;
import java.util.List;

public class LatticeAdapter extends BaseAdapter implements DragGridAdapter {
    private List<LatticeBean> lattices;
    private List<LatticeBean> extraLattices;
    private Context context;
    /**
     * -1 matches no position, so every tile is drawn.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;


    public LatticeAdapter(Context context, List<LatticeBean> lattices, List<LatticeBean> extraLattices) {
        this.lattices = lattices;
        this.extraLattices = extraLattices;
        this.context = context;
        // A null context falls back to the application instance for the inflater.
        this.inflater = LayoutInflater.from(this.context == null ? CIOApplication.getInstance() : this.context);
    }

    /**
     * Returns a new ARGB_8888 copy with rounded corners and leaves the input unchanged. An opaque
     * rounded rectangle is drawn first as a mask, then SRC_IN draws the source only where that
     * mask has alpha, so the corners stay transparent. With roundPx 30, each corner is cut on a
     * 30-pixel radius.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int roundPx) {
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx2 = (float) roundPx;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx2, roundPx2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return finalBitmap;
    }


    @Override
    public void setHiddenPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    @Override
    public void swapItems(int i, int j) {
        final LatticeBean endItem = lattices.get(i);
        if (i < j) {
            for (int k = i; k < j; k++) {
                Collections.swap(lattices, k, k + 1);
            }
        } else if (i > j) {
            for (int k = i; k > j; k--) {
                Collections.swap(lattices, k, k - 1);
            }
        }
        lattices.set(j, endItem);
        try {
            // Persist the new order as comma-separated "position:custom" pairs
            String position = "";
            // Two lattices at positions 3 and 1 with custom values a and b give "3:a,1:b," before
            // the last comma is cut.
            for (LatticeBean lattice : lattices) {
                position = position + lattice.getPosition() + ":" + lattice.getCustom() + ",";
            }
            for (LatticeBean lattice : extraLattices) {
                position = position + lattice.getPosition() + ":" + lattice.getCustom() + ",";
            }
            // When both lists are empty the string is empty, so substring(0, -1) throws and the
            // catch returns without saving.
            position = position.substring(0, position.length() - 1);
            AppSettings.getInstance(context == null ? CIOApplication.getInstance() : context.getApplicationContext()).setPosition2(position);
        } catch (Exception e) {
        }
    }

    public LatticeBean getLattice(int position) {
        // Indexes past the end give null instead of throwing.
        if (position > (lattices.size() - 1))
            return null;
        return lattices.get(position);
    }

    @Override
    public int getCount() {
        return lattices.size();
    }

    @Override
    public Object getItem(int i) {
        return getLattice(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mv = inflater.inflate(R.layout.activity_lattice_item, null);
        ImageView iv = (ImageView) mv.findViewById(R.id.lattice_img);
        TextView tv = (TextView) mv.findViewById(R.id.lattice_text);
        RelativeLayout v = (RelativeLayout) mv.findViewById(R.id.lattice_forward);
        TextView t1 = (TextView) mv.findViewById(R.id.lattice_img_tip);
        // Badge text example: a count of 7 shows "7" and a count of 150 shows "99+". A zero count
        // or a null bean hides the badge.
        if (getLattice(position) != null && getLattice(position).getMsgSize() != 0) {
            t1.setVisibility(View.VISIBLE);
            t1.setText(getLattice(position).getMsgSize() > 99 ? "99+" : (getLattice(position).getMsgSize() + ""));
        } else {
            t1.setVisibility(View.GONE);
        }
        // The forward view is hidden only when the bean has a fragment, so a null bean leaves it
        // shown.
        v.setVisibility(getLattice(position) != null && getLattice(position).getFragment() != null ? View.GONE : View.VISIBLE);
        if (getLattice(position) != null && !StringUtil.isEmpty(getLattice(position).getName())) {
            // With no cached bitmap, the loader fills iv from the URL and the callback stores a
            // rounded copy on the bean, so later calls set it directly. If rounding throws, the
            // bitmap stays unset and the next call loads it again.
            if (getLattice(position).getBitmap() == null) {
                final LatticeBean lattice = getLattice(position);
                ImageLoader.getInstance().loadImageAndSave(1, context, lattice.getImgUrl(), iv, new BitmapSaver() {
                    @Override
                    public void saveBitmap(String savePath, Bitmap bitmap) {
                        super.saveBitmap(savePath, bitmap);
                        try {
                            lattice.setBitmap(roundBitmap(bitmap, 30));
                        } catch (Exception ex) {

                        }
                    }
                });
            } else iv.setImageBitmap(getLattice(position).getBitmap());
            tv.setText(getLattice(position).getName());
        } else {
            if (getLattice(position) != null) {
                iv.setImageResource(getLattice(position).getIcon());
                tv.setText(getLattice(position).getWords());
            }
        }

        // INVISIBLE rather than GONE keeps the tile's cell, so the other tiles don't shift.
        if (position == selectedPosition) mv.setVisibility(View.INVISIBLE);
        return mv;
    }
}
