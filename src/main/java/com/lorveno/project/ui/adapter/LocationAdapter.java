/*
 * Lists map POI search results with one row marked as chosen; checkedIndex starts at 0, so the
 * first result is chosen by default.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.lorveno.project.R;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class LocationAdapter extends CommonAdapter<PoiInfo> {

    private int checkedIndex = 0;

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_check_location_item;
    }

    @Override
    public void convert(ViewHolder holder, PoiInfo poi, int position) {
        // Only the row at checkedIndex gets the check mark and the other pin icon; the rest keep
        // the mark invisible, so it still holds its space.
        boolean checked = checkedIndex == position;
        holder.setImageResource(R.id.check_location_icon, checked ? R.drawable.icon_location_nor : R.drawable.icon_location_pre);
        holder.setVisible(R.id.check_location_check, checked ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.check_location_address, poi.address);
        holder.setText(R.id.check_location_name, poi.name);
    }

    public int getCheck() {
        return checkedIndex;
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards so the mark moves.
     */
    public void setCheck(int check) {
        this.checkedIndex = check;
    }
}
