/*
 * Shows a grid of five skin choices, marks the one saved under the "Skin" preference, and applies
 * a new choice when the user taps it. initData builds the list and its adapter. A tap on an
 * unchecked item moves the check mark and calls changeSkiin. changeSkiin saves the value, raises
 * MainActivity.isSkinChanged, refreshes the status bar and calls onChangeSkin. The host activity
 * must be a MainActivity because of the cast in changeSkiin.
 */
package com.lorveno.project.ui.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.SharedPreferenceUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤选择界面
 */
public class SettingSkinFragment extends BaseFragment{

	private GridView mGridView;
	/**
	 * The adapter is handed this same list, so selection flags are changed in place and then
	 * pushed back to the adapter.
	 */
	List<SkinBean> mList;
	private CommonAdapter<SkinBean> adapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setLeftVisibility();
        setTitle("更改外观");
        initView();
        initData();
    }

    /**
     * The preference is written only when the value differs, but the flag, status bar refresh and
     * onChangeSkin run on every call.
     */
    private void changeSkiin(String value) {
		if (!SharedPreferenceUtil.getInstance().getString("Skin").equals(value)) {
			SharedPreferenceUtil.getInstance().putString("Skin", value);
		}
		MainActivity.isSkinChanged = true;
		((MainActivity) getActivity()).setTranslucentStatus();
		onChangeSkin();
	}

	@Override
	public void initView() {
		mGridView = (GridView) findViewById(R.id.skin_grid);
		// A transparent selector removes the press highlight, leaving the check mark as the only
		// selection cue.
		mGridView.setSelector(new ColorDrawable(0));
	}

	@Override
	protected void initData() {

		// Falls back to "default" when nothing is stored, so the first item is checked on first
		// run.
		String chosenSkin = SharedPreferenceUtil.getInstance().getString(
				"Skin", "default");

		mList = new ArrayList<SkinBean>();
		// Each item holds its display name, the preference value, a swatch colour and whether it
		// matches the stored skin; the first colour comes from resources and the rest are parsed
		// hex strings.
		mList.add(new SkinBean("默认皮肤", "default", getActivity().getResources()
				.getColor(R.color.background_title), chosenSkin
				.equals("default")));
		mList.add(new SkinBean("红色派系", "red", Color.parseColor("#ff7662"),
				chosenSkin.equals("red")));
		mList.add(new SkinBean("绿之旋律", "green", Color.parseColor("#00be77"),
				chosenSkin.equals("green")));
		mList.add(new SkinBean("离离草原", "grassland", Color.parseColor("#c17a00"),
				chosenSkin.equals("grassland")));
		mList.add(new SkinBean("城市夜色", "city", Color.parseColor("#be6ac8"),
				chosenSkin.equals("city")));
		adapter = new CommonAdapter<SkinBean>(getActivity()) {

			@Override
			protected int initLayout() {
				return R.layout.activity_change_skin_item;
			}

			@Override
			public void convert(ViewHolder holder, SkinBean t, int position) {
				// resId carries a colour value here, not a resource id, and it paints the item
				// background; the check box is shown and checked only for the selected item.
				holder.setBackgroundColor(R.id.skin_item_layout, t.getResId());
				holder.setText(R.id.skin_item_text, t.getName());
				if (t.isChack()) {
					holder.setVisible(R.id.skin_item_check, true);
					holder.setChecked(R.id.skin_item_check, true);
				} else {
					holder.setVisible(R.id.skin_item_check, false);
				}
			}

		};
		adapter.setListAndNotifyDataSetChanged(mList);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on the item that is already checked does nothing. Otherwise, with "red"
				// stored, a tap on position 4 clears every flag, marks "city", refreshes the grid
				// and saves "city".
				if (!((SkinBean) adapter.getItem(position)).isChack) {
					for (SkinBean sb : mList) {
						sb.setChack(false);
					}
					((SkinBean) adapter.getItem(position)).setChack(true);
					adapter.setListAndNotifyDataSetChanged(mList);
					changeSkiin(((SkinBean) adapter.getItem(position)).getValue());
				}
			}
		});
	}

	/**
	 * Row model for the grid: value is what goes into the "Skin" preference, and isChack is the
	 * single selection flag the click handler reads directly.
	 */
	private class SkinBean {

		private String name; // 名称
		private String value; // 值
		private int resId; // 背景颜色
		private boolean isChack; // 是否选中

		public SkinBean(String name, String value, int resId, boolean isChack) {
			setName(name);
			setValue(value);
			setResId(resId);
			setChack(isChack);
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public int getResId() {
			return resId;
		}

		public void setResId(int resId) {
			this.resId = resId;
		}

		public boolean isChack() {
			return isChack;
		}

		public void setChack(boolean isChack) {
			this.isChack = isChack;
		}
	}

    @Override
    protected int setInflateView() {
        return R.layout.activity_change_skin;
    }
}
