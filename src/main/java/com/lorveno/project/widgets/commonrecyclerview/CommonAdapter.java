/*
 * Serves lists where every item uses one layout. Each constructor registers a single delegate that
 * accepts every item, reports the layoutId field and forwards binding to convert. Subclasses
 * supply the layout through getItemLayoutId or getLayoutId, or pass it to the third constructor.
 * They bind by overriding one of the two convert methods.
 */
package com.lorveno.project.widgets.commonrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.base.ItemViewDelegate;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected Context context2, mContext;
    protected LayoutInflater inflater;
    protected int layoutId;


    public CommonAdapter(Context context) {
        super(context);
        this.context2 = mContext = context;
        inflater = LayoutInflater.from(context);
        // This runs inside the constructor, before subclass field initialisers, so an override
        // that reads its own fields sees their default values.
        this.layoutId = getItemLayoutId();

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Reads the field on each call, so a later change to layoutId applies to holders
                // created after it.
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                CommonAdapter.this.convert( holder, item, position);
            }
        });

    }

    /**
     * item 布局，子类覆盖本方法或 getLayoutId 之一（构造时调用，只能返回常量）
     */
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    public CommonAdapter(Context context, List<T> data){
        super(context);
        this.context2 = mContext = context;
        // The given list becomes the adapter's data as is.
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.layoutId = getItemLayoutId();

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                CommonAdapter.this.convert( holder, item, position);
            }
        });
    }

    public CommonAdapter(Context context, final int layoutId, List<T> data){
        super(context);
        this.context2 = mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Qualified because the layoutId parameter would otherwise shadow the field.
                return CommonAdapter.this.layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonViewHolder holder, T item, int position) {
                CommonAdapter.this.convert( holder, item, position);
            }
        });
    }

    /**
     * 子类覆盖本方法或 convert(ViewHolder, T, int) 之一
     */
    protected void convert(CommonViewHolder holder, T item, int position) {
        // Binding reaches the ViewHolder overload only for holders of that type. For any other
        // holder nothing is bound unless this method is overridden.
        if (holder instanceof ViewHolder) {
            convert((ViewHolder) holder, item, position);
        }
    }

    protected void convert(ViewHolder holder, T item, int position) {
    }
}
