package com.lorveno.project.widgets.commonrecyclerview.base;

import android.content.Context;
import android.view.View;

/**
 * CommonViewHolder 的另一名称（convert(ViewHolder ...) 写法的适配器使用）
 */
public class ViewHolder extends CommonViewHolder {

    public ViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
