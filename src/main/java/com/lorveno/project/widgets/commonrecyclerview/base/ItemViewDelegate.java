/*
 * Contract for one row type: its layout id, which items it claims, and how it binds them.
 */
package com.lorveno.project.widgets.commonrecyclerview.base;

public interface ItemViewDelegate<T> {
	
    public int getItemViewLayoutId();

    public boolean isForViewType(T item, int position);

    public void convert(CommonViewHolder holder, T t, int position);
}
