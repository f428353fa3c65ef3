/*
 * Lets adapters pick a layout and view type per item position.
 */
package com.lorveno.project.widgets.basiclist;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);
    int getItemViewType(int position, T t);
    int getViewTypeCount();
}
