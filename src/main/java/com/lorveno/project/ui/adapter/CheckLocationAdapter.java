/*
 * Lists Baidu map search results (PoiInfo) as name-and-address rows, with one row marked as
 * chosen. selectedIndex starts at 0 and decides which row shows the check mark and the other
 * location icon. setSelectedIndex only stores the index, so rows change only when the list
 * rebinds.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorveno.project.R;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * ***************************************
 * [功能作用 ]:选择地址条目
 ****************************************
 */

public class CheckLocationAdapter extends LayoutAdapter< PoiInfo > {

    private int selectedIndex = 0;

    public CheckLocationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_location_item;
    }

    public void setSelectedIndex(int index){
        this.selectedIndex = index;

    }



    @Override
    public void convert(ViewHolder holder, PoiInfo item, int position) {

        // Unselected rows use INVISIBLE rather than GONE, so the check view still takes its space
        // and rows stay aligned.
        int result = View.INVISIBLE;
        if (selectedIndex == position) {
            holder.setImageResource2(R.id.check_location_icon,R.drawable.icon_location_nor);
            result = View.VISIBLE;
        }else {
            holder.setImageResource2(R.id.check_location_icon,R.drawable.icon_location_pre);
        }
        holder.setVisibility2(R.id.check_location_check,result);
        holder.setText2(R.id.check_location_address,item.address);
        holder.setText2(R.id.check_location_name,item.name);
    }



    public int getSelectedIndex() {
        return selectedIndex;
    }
}
