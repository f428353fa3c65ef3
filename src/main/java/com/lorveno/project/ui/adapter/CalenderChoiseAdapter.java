/*
 * Shows a list of checkboxes in which the item with id 0 acts as "select all". Tapping it copies
 * its new state to every item. Unchecking any other item clears the first item in the list. While
 * checkable is false, the boxes are bound but ignore taps. The flag is read in convert, so
 * setCheckable takes effect on the next rebind.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalenderChoise;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class CalenderChoiseAdapter extends LayoutAdapter<CalenderChoise> {

	
	private boolean checkable = true; //默认可点选
	
	public CalenderChoiseAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_calender_choise_pop_item;
	}
	
	@Override
	public void convert(ViewHolder holder, final CalenderChoise item, int position) {
		CheckBox mCheckBox = (CheckBox) holder.findView(R.id.calender_choise_item_check);
		mCheckBox.setText(item.name);
		mCheckBox.setChecked(item.check);
		// With checkable false, the box is made unclickable and no listener is attached.
		mCheckBox.setClickable(checkable);
		
		if(checkable){
			mCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					item.check = !item.check;
					
					//全选和单选
					if (item.id == 0) {
						// Gives every item, including this one, the select-all box's new state.
						// The notify call below then redraws them all.
						for (final CalenderChoise choise : getData()) {
							choise.check = item.check;
						}
					}else{
						if(item.id != 0){
							if(!item.check){
								// Assumes the select-all item sits at position 0.
								getData().get(0).check = false;
							}else{
								// Checking a single item changes no other rows, so the refresh is
								// skipped. The tapped box already shows its own new state.
								return;
							}
						}
					}
					notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 设置是否可点选
	 */
	public void setCheckable(boolean isCheckable){
		this.checkable = isCheckable;
	}

}
