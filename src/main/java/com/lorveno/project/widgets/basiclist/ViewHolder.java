/*
 * Wraps one inflated list row and caches its child views. The root view carries this holder as its
 * tag, so get can recover the same holder, with its cache, from a recycled row. findView looks an
 * id up once and stores the result in a SparseArray. Every setter resolves its view through
 * findView, sets one property and returns this, so calls can be chained. Most setters come in
 * pairs, where the unsuffixed name just forwards to the numbered one.
 */
package com.lorveno.project.widgets.basiclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.logic.callback.ViewClickCallback;

/**
 * ListView、GridView的适配器辅助类
 */
public class ViewHolder {
    /**
     * Child views keyed by id, filled lazily by findView and kept for the life of the row.
     */
    private SparseArray<View> views;
    private View convertView;
    /**
     * Reset by get each time a recycled row is bound to another position.
     */
    private int position;
    private int layoutId;
    private Context context;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.layoutId = layoutId;
        this.position = position;
        this.views = new SparseArray<View>();
        // attachToRoot is false, so the parent only supplies layout params, and adding the row is
        // left to the list view that called getView.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        // get reads this tag back to find the holder of a recycled row.
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {


        // There is no row to recycle, so a fresh one is inflated.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }

        // Every recycled row must come from this class, or the cast fails. Only position is
        // refreshed, so layoutId matters only when inflating.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /**
     * 返回item的根视图
     */
    public View getView() {
        return convertView;
    }

    /**
     * 同 findView
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * 通过控件的Id获取对应的控件，如果缓存中没有则从convertView中查找并缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        // A cache hit skips the view tree search.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that findViewById cannot find stores null, which still reads as a miss, so the
            // next call searches again.
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong view type surfaces as a ClassCastException where the
        // caller assigns the result, for example setText2 on an ImageView id.
        return (T) view;
    }

    /**
     * 为TextView设置字符串
     */
    public ViewHolder setText2(int viewId, String text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 为TextView 设置字符串资源
     */
    public ViewHolder setTextRes(int viewId, int strId) {
        TextView view = findView(viewId);
        view.setText(strId);
        return this;
    }

    public ViewHolder setImageBitmap2(int viewId, Bitmap bm) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setSpannedText(int viewId, Spanned spanned) {
        TextView view = findView(viewId);
        view.setText(spanned);
        return this;
    }

    public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 设置View是否可见
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // false means GONE, so the view also gives up its layout space, whereas setInvisible uses
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置View的可见性（View.VISIBLE / View.INVISIBLE / View.GONE）
     */
    public ViewHolder setVisible(int viewId, int visibility) {
        findView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 为ImageView设置图片资源
     */
    public ViewHolder setImageResource2(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setInvisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // false means INVISIBLE, so the hidden view still takes up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ViewHolder setBackgroundColor2(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * 为CheckBox选框设置勾选
     */
    public ViewHolder setChecked2(int viewId, boolean checked) {
        // Any Checkable view works, such as a CheckBox or RadioButton.
        Checkable view = findView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置View是否可点击
     */
    public ViewHolder setClickable2(int viewId, boolean clickable) {
        View view = findView(viewId);
        view.setClickable(clickable);
        return this;
    }

    public ViewHolder setTextColor2(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = findView(viewId);
        // Looks the color resource up through the context before setting it, whereas setTextColor2
        // takes a ready color value.
        view.setTextColor(context.getResources().getColor(colorRes));
        return this;
    }

    /**
     * Takes a raw View.VISIBLE, INVISIBLE or GONE value, like setVisible(int, int).
     */
    public ViewHolder setVisibility2(int viewId, int visible) {
        View view = findView(viewId);
        view.setVisibility(visible);
        return this;
    }

    /** 与 getView() 相同：返回item的根视图 */
    public View getConvertView() {
        return convertView;
    }

    /**
     * Accepts any CharSequence, so spans are kept, whereas setText2 takes only a String.
     */
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        return setImageResource2(viewId, resId);
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        return setImageBitmap2(viewId, bm);
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        return setImageDrawable2(viewId, drawable);
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        return setOnClickListener2(viewId, listener);
    }

    public ViewHolder setOnClickCallback(int viewId, ViewClickCallback callback) {
        // The callback is passed where a View.OnClickListener is expected, so ViewClickCallback
        // must be one.
        return setOnClickListener2(viewId, callback);
    }

    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        return setOnLongClickListener2(viewId, listener);
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        return setChecked2(viewId, checked);
    }

    public ViewHolder setTextColor(int viewId, int color) {
        return setTextColor2(viewId, color);
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        return setBackgroundColor2(viewId, color);
    }

    public ViewHolder setClickable(int viewId, boolean clickable) {
        return setClickable2(viewId, clickable);
    }

    public ViewHolder setVisibility(int viewId, int visible) {
        return setVisibility2(viewId, visible);
    }

    public ViewHolder setInVisible(int viewId, boolean visible) {
        return setInvisible(viewId, visible);
    }
}
