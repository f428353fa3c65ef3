/*
 * Shows the available skins as a colour grid, marks the stored skin with a check, and applies a
 * new skin when the user taps an unchecked cell. initData builds the item list from AppSettings
 * and wires up the adapter and the click listener. The listener updates the selection flags on the
 * shared skinItems list, hands the list back to the adapter through setData3, then calls
 * applySkin. applySkin stores the value, calls initSkin and broadcasts the change.
 */
package com.lorveno.project.ui.setting.skin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingSkinFragment extends BaseFragment {

    /**
     * Shared by the adapter and the click listener; each item's selected flag decides whether its
     * check mark is drawn.
     */
    List<SkinItem> skinItems;
    private GridView skinGrid;
    private LayoutAdapter<SkinItem> skinAdapter;

    private void applySkin(String skin) {
        // Does nothing when the chosen value already equals the stored skin, so picking the same
        // skin again sends no extra broadcast.
        if (!skin.equals(AppSettings.getInstance(getContext().getApplicationContext()).getSkin())) {
            AppSettings.getInstance(getContext().getApplicationContext()).setSkin(skin);
            initSkin();
            // notify the rest of the app that the skin has changed
            Intent intent = new Intent("com.lorveno.project.BC");
            intent.putExtra("Code", 369098753);
            CIOApplication.getInstance().sendBroadcast(intent);
        }
    }

    public static SettingSkinFragment newInstance() {
        return new SettingSkinFragment();
    }

    @Override
    public void initView() {
        skinGrid = (GridView) findView(R.id.skin_grid);
        // A transparent selector hides the grid's default press highlight, which leaves the check
        // mark as the only selection cue.
        skinGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initData() {
        setTopTitle("更改外观");
        String mSkin = AppSettings.getInstance(getContext().getApplicationContext()).getSkin();
        skinItems = new ArrayList<>();
        // Each item's selected flag is true only when its value equals the stored skin; if the
        // stored value matches none of the five, no cell shows a check.
        skinItems.add(new SkinItem("默认皮肤", "default", getmActivity().getResources().getColor(R.color.background_title), mSkin.equals("default")));
        skinItems.add(new SkinItem("红色派系", "red", Color.parseColor("#ff7662"), mSkin.equals("red")));
        skinItems.add(new SkinItem("绿之旋律", "green", Color.parseColor("#00be77"), mSkin.equals("green")));
        skinItems.add(new SkinItem("离离草原", "grassland", Color.parseColor("#c17a00"), mSkin.equals("grassland")));
        skinItems.add(new SkinItem("城市夜色", "city", Color.parseColor("#be6ac8"), mSkin.equals("city")));


        skinAdapter = new LayoutAdapter<SkinItem>(getmActivity()) {
            @Override
            protected int getLayoutId() {
                return R.layout.activity_change_skin_item;
            }

            @Override
            public void convert(ViewHolder holder, SkinItem skinItem, int position) {
                holder.setBackgroundColor2(R.id.skin_item_layout, skinItem.getColor2());
                holder.setText2(R.id.skin_item_text, skinItem.getTitle());
                // Cells are recycled, so the check is hidden explicitly for unselected items
                // rather than left over from an earlier binding.
                if (skinItem.isSelected()) {
                    holder.setVisible(R.id.skin_item_check, true);
                    holder.setChecked2(R.id.skin_item_check, true);
                } else {
                    holder.setVisible(R.id.skin_item_check, false);
                }
            }

        };
        skinAdapter.setData3(skinItems);
        skinGrid.setAdapter(skinAdapter);
        skinGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already checked cell is ignored. Otherwise, for example with the
                // stored skin default and a tap at position 1, the flags become false, true,
                // false, false, false before red is applied.
                if (!skinAdapter.getItem(position).isSelected()) {
                    for (SkinItem skinItem : skinItems) {
                        skinItem.setSelected(false);
                    }
                    skinAdapter.getItem(position).setSelected(true);
                    // Hands the updated list back to the adapter so the check marks follow the new
                    // flags.
                    skinAdapter.setData3(skinItems);
                    applySkin(skinAdapter.getItem(position).getValue());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_skin;
    }

    /**
     * Holds one skin's display title, the value stored in AppSettings, the swatch colour, and
     * whether it is the current skin.
     */
    private class SkinItem {
        private String title;
        private String value;
        private int color;
        private boolean selected;

        public SkinItem(String title, String value, int color, boolean selected) {
            setTitle(title);
            setValue(value);
            setColor(color);
            setSelected(selected);
        }

        public String getTitle() {
            return this.title;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getColor2() {
            return this.color;
        }

        public boolean isSelected() {
            return this.selected;
        }
    }
}
