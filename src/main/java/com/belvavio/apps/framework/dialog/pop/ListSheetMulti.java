/*
 * Builds the content view of a bottom sheet that shows items either as a vertical list or as a
 * three-column grid, and tracks which items are checked. Callers add items and optional initial
 * checks to the builder, then call build, which inflates the layout, sizes it and attaches the
 * matching adapter. The adapters read the builder's shared item list and the checked-index list on
 * every bind, and their click handlers update that same checked state and refresh the view.
 * Checked state is kept as two parallel lists of indexes and names, so the entries at one position
 * always belong to the same item.
 */
package com.belvavio.apps.framework.dialog.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.belvavio.apps.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own; all behaviour lives in the nested builder.
 */
public class ListSheetMulti {

    /**
     * 构建支持选中效果的列表或网格菜单视图
     */
    public static class ListSheetMultiBuilder {

        /**
         * Values for the style field; any value other than STYLE_LIST is handled as the grid
         * layout by every branch below.
         */
        public static final int STYLE_LIST = 0;
        public static final int STYLE_GRID = 1;
        /**
         * When false, list rows never show the check mark, and clicks do not change the checked
         * state.
         */
        private boolean multiSelect;
        private Context context;
        /**
         * Only one of the two adapters is created by build, matching style; the other stays null.
         */
        private BaseAdapter listAdapter;

        private BaseAdapter gridAdapter;

        /**
         * Items in insertion order; the adapters show them in this order and match them to checked
         * entries by their index string.
         */
        private List<SheetListItemData> items;

        /**
         * Parallel to checkNames: position i in both lists describes the same checked item, which
         * is how removeCheckedIndex drops the pair together.
         */
        private List<String> checkIndexes = new ArrayList<>();
        private List<String> checkNames = new ArrayList<>();
        private TextView titleView;

        private int style = STYLE_LIST;
        private ListView listView;
        private GridView gridView;
        private int backgroundColor = Color.WHITE;
        private OnSheetItemClickListener itemClickListener;
        private OnSheetItemClickListenerBoolean itemClickListenerBoolean;

        /**
         * Defaults to the list style with multi-select on.
         */
        public ListSheetMultiBuilder(Context context) {
            this(context, true);
        }

        /**
         * Multi-select is always on with this constructor; only the style changes.
         */
        public ListSheetMultiBuilder(Context context, int style) {
            this(context, true);
            this.style = style;
        }

        public ListSheetMultiBuilder(Context context, boolean multiSelect) {
            this.context = context;
            items = new ArrayList<>();
            this.multiSelect = multiSelect;
        }

        /**
         * A resource id of 0 means no icon, and the row then hides its icon view.
         */
        public ListSheetMultiBuilder addItem(int iconResId, String name, String index) {
            Drawable icon = null;
            if (iconResId != 0) {
                icon = ContextCompat.getDrawable(this.context, iconResId);
            }
            items.add(new SheetListItemData(icon, name, index));
            return this;
        }

        public ListSheetMultiBuilder addItem(int iconResId, String name, String index, boolean showPoint) {
            Drawable icon = null;
            if (iconResId != 0) {
                icon = ContextCompat.getDrawable(this.context, iconResId);
            }
            items.add(new SheetListItemData(icon, name, index, showPoint));
            return this;
        }

        /**
         * @param disable 控制是否有效可被点击
         */
        public ListSheetMultiBuilder addItem(int iconResId, String name, String index, boolean showPoint, boolean disable) {
            Drawable icon = null;
            if (iconResId != 0) {
                icon = ContextCompat.getDrawable(this.context, iconResId);
            }
            items.add(new SheetListItemData(icon, name, index, showPoint,disable));
            return this;
        }

        /**
         * The name doubles as the index, so two items with equal names cannot be told apart when
         * checking.
         */
        public ListSheetMultiBuilder addItem(Drawable icon, String name) {
            items.add(new SheetListItemData(icon, name, name));
            return this;
        }

        public ListSheetMultiBuilder addItem(String name) {
            items.add(new SheetListItemData(name, name));
            return this;
        }

        public ListSheetMultiBuilder addItem(String name, String index) {
            items.add(new SheetListItemData(name, index));
            return this;
        }

        /**
         * The sheet body is capped at half the screen height, e.g. 960 px on a 1920 px screen.
         */
        protected int getMaxHeight() {
            return (int) (RUIDisplayHelper.getScreenHeight(context) * 0.5);
        }

        protected int getLayoutId() {
            // The list layout comes from the frame library and the grid layout from this module.
            return style == STYLE_LIST ? com.calvafen.frame.R.layout.rui_bottom_sheet_list : R.layout.fragment_bottom_sheet_s_grid;
        }

        /**
         * Returns a new view on each call, and the list or grid stored for later refreshes is
         * replaced by the latest one.
         */
        public View build() {
            return inflateView();
        }

        /**
         * 选中 index 对应的 item
         */
        public ListSheetMultiBuilder addCheckedIndex(String index, String name) {
            // Only the first item whose index matches is checked, and the name stored is that
            // item's own name. An unknown index leaves both lists unchanged, while an index that
            // is already checked is added again as a duplicate entry.
            for (SheetListItemData item : items) {
                if (item.index.equals(index)) {
                    checkIndexes.add(item.index);
                    checkNames.add(item.name);
                    break;
                }
            }
            return this;
        }

        /**
         * The first entry matching index is removed together with the name at the same position.
         */
        public void removeCheckedIndex(String index, String name) {
            // The name argument plays no part in the lookup; only the index position decides which
            // pair is removed.
            int position = checkIndexes.indexOf(index);
            if (position >= 0) {
                checkIndexes.remove(position);
                checkNames.remove(position);
            }
        }

        public void removeAll() {
            // Refreshes the view only when something was checked, so clearing an empty selection
            // does no UI work.
            if (checkIndexes.size() > 0) {
                checkIndexes.clear();
                checkNames.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * 默认选中第一个 item
         */
        public void setCheckedFirst() {
            // Throws IndexOutOfBoundsException when no item has been added, and does not refresh a
            // view that is already built.
            checkIndexes.add(items.get(0).index);
            checkNames.add(items.get(0).name);
        }

        /**
         * If both listener kinds are set, this one takes priority and the boolean listener is
         * never called.
         */
        public ListSheetMultiBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * 设置 item 点击事件，多选模式下回调返回 true 时切换该 item 的选中状态
         */
        public ListSheetMultiBuilder setOnSheetItemClickListenerBoolean(OnSheetItemClickListenerBoolean listener) {
            this.itemClickListenerBoolean = listener;
            return this;
        }

        /**
         * 设置 bottom sheet 的背景色，必须在 {@link #build} 之前调用
         */
        public ListSheetMultiBuilder setBackground(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Re-binds the visible rows and, when the content has grown past the cap, fixes the list
         * or grid height at the half-screen limit. If the content is not tall it returns early and
         * leaves the current height unchanged.
         */
        public void notifyDataSetChanged() {
            if (style == STYLE_LIST) {
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                if (!isContentTall()) {
                    return;
                }
                final ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = getMaxHeight();
            } else {
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                if (!isContentTall()) {
                    return;
                }
                final ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                layoutParams.height = getMaxHeight();
            }
        }

        /**
         * Returns the internal list itself, so changes made by the caller alter the selection
         * directly.
         */
        public List<String> getCheckIndex() {
            return this.checkIndexes;
        }

        public List<String> getCheckName() {
            return this.checkNames;
        }

        /**
         * Shared by both adapters; grid cells fill only the title, leaving the other fields null.
         */
        private static class ListItemHolder {
            ImageView icon;
            TextView title;
            View markView;
            View pointView;
        }

        private View inflateView() {
            View view = View.inflate(context, getLayoutId(), null);
            // The title, divider and cancel views come from the inflated layout and are hidden in
            // both styles, so the sheet shows only the items.
            titleView = view.findViewById(R.id.title);
            view.findViewById(R.id.line).setVisibility(View.GONE);
            view.findViewById(R.id.cancel).setVisibility(View.GONE);

            if (style == STYLE_LIST) {
                listView = view.findViewById(R.id.listview);
                titleView.setVisibility(View.GONE);
                // Height is capped only when the content is taller than the cap; otherwise the
                // layout's own height is kept.
                if (isContentTall()) {
                    listView.getLayoutParams().height = getMaxHeight();
                }

                // A transparent colour means keep the layout's own background rather than painting
                // over it.
                if (backgroundColor != Color.TRANSPARENT) {
                    listView.setBackgroundColor(backgroundColor);
                }

                listAdapter = new ListAdapter();
                listView.setAdapter(listAdapter);
            } else {
                gridView = view.findViewById(R.id.gridview);
                titleView.setVisibility(View.GONE);
                if (isContentTall()) {
                    gridView.getLayoutParams().height = getMaxHeight();
                }

                if (backgroundColor != Color.TRANSPARENT) {
                    gridView.setBackgroundColor(backgroundColor);
                }

                gridAdapter = new GridAdapter();
                gridView.setAdapter(gridAdapter);
            }
            return view;
        }

        /**
         * The grid row count rounds up, e.g. 7 items give (7 + 2) / 3 = 3 rows, and grid rows are
         * assumed to be as tall as list items.
         */
        private boolean isContentTall() {
            // Estimated as row count times list item height; the grid counts rows of three items,
            // e.g. 10 list items at 144 px give 1440 px, which exceeds a 960 px cap.
            int itemHeight = RUIResHelper.getAttrDimen(context, com.calvafen.frame.R.attr.rui_bottom_sheet_list_item_height);
            int rows = style == STYLE_LIST ? items.size() : (items.size() + 2) / 3;
            return rows * itemHeight > getMaxHeight();
        }

        private class ListAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public SheetListItemData getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Every row reports id 0, so row ids cannot tell items apart.
                return 0;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                final SheetListItemData item = getItem(position);
                ListItemHolder holder = null;
                // A new row is inflated only when there is no recycled view; a recycled row keeps
                // its holder in the view tag, and every field is reset below so no state leaks
                // from the item it showed before.
                if (view == null) {
                    view = LayoutInflater
                            .from(context)
                            .inflate(com.calvafen.frame.R.layout.rui_bottom_sheet_list_item_left,
                                    parent, false);
                    holder = new ListItemHolder();
                    holder.icon = (ImageView) view
                            .findViewById(R.id.bottom_dialog_list_item_img);
                    holder.title = (TextView) view
                            .findViewById(R.id.bottom_dialog_list_item_title);
                    holder.markView = view
                            .findViewById(R.id.bottom_dialog_list_item_mark_view_stub);
                    holder.pointView = view
                            .findViewById(R.id.bottom_dialog_list_item_point);
                    view.setTag(holder);
                } else {
                    holder = (ListItemHolder) view.getTag();
                }
                if (item.icon != null) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.icon.setImageDrawable(item.icon);
                } else {
                    holder.icon.setVisibility(View.GONE);
                }
                holder.title.setText(item.name);
                if (item.showPoint) {
                    holder.pointView.setVisibility(View.VISIBLE);
                } else {
                    holder.pointView.setVisibility(View.GONE);
                }

                // 控制是否disable
                if (item.disabled) {
                    holder.title.setEnabled(false);
                    view.setEnabled(false);
                } else{
                    holder.title.setEnabled(true);
                    view.setEnabled(true);
                }

                // The mark is a ViewStub until first needed. Inflating it replaces the holder's
                // reference, so a recycled row reuses the inflated mark instead of inflating the
                // stub twice.
                if (multiSelect) {
                    if (holder.markView instanceof ViewStub) {
                        holder.markView = ((ViewStub) holder.markView).inflate();
                    }
                    // Checked rows show the mark and the theme colour, and unchecked rows show
                    // grey text, so the colour is reset on every bind.
                    if (checkIndexes.contains(item.index)) {
                        holder.markView.setVisibility(View.VISIBLE);
                        // 选中文字颜色为主题色
                        holder.title.setTextColor(RUIResHelper.getAttrColor(context,
                                R.attr.rui_theme_color));

                    } else {
                        holder.markView.setVisibility(View.GONE);
                        // 未选中文字颜色为灰色
                        holder.title.setTextColor(ContextCompat.getColor(context,
                                R.color.rui_config_color_gray_1));
                    }
                } else {
                    // With multi-select off the stub is never inflated and the text colour is left
                    // as the layout sets it.
                    holder.markView.setVisibility(View.GONE);
                }

                // Copies the holder into a final local so the anonymous click listener can hide
                // the point view of this row.
                final ListItemHolder clickHolder = holder;
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Clearing the flag on the shared item data keeps the point hidden when
                        // this row is bound again later.
                        if (item.showPoint) {
                            item.showPoint = false;
                            clickHolder.pointView.setVisibility(View.GONE);
                        }
                        // Without a boolean listener, multi-select toggles before any callback, so
                        // the plain listener receives the new checked state, e.g. clicking an
                        // unchecked item reports selected as true.
                        if (itemClickListenerBoolean == null && multiSelect) {
                            if (checkIndexes.contains(item.index)) {
                                removeCheckedIndex(item.index,item.name);
                            } else {
                                addCheckedIndex(item.index,item.name);
                            }

                            ListAdapter.this.notifyDataSetChanged();
                        }


                        if (itemClickListener != null) {
                            itemClickListener.onClick(item.name, item.index, checkIndexes.contains(item.index));
                        } else if (itemClickListenerBoolean != null) {
                            // The boolean listener gets the state before the click and decides the
                            // toggle: returning true flips the item, false leaves it as it was.
                            boolean allowSelect = itemClickListenerBoolean.onClick(item.name, item.index, checkIndexes.contains(item.index));
                            if (multiSelect && allowSelect) {
                                if (checkIndexes.contains(item.index)) {
                                    removeCheckedIndex(item.index,item.name);
                                } else {
                                    addCheckedIndex(item.index,item.name);
                                }
                                ListAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
                return view;
            }

        }

        /**
         * 支持多选的 Grid Adapter
         */
        private class GridAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public SheetListItemData getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                final SheetListItemData item = getItem(position);
                ListItemHolder holder = null;
                if (view == null) {
                    view = LayoutInflater
                            .from(context)
                            .inflate(com.calvafen.frame.R.layout.rui_bottom_sheet_s_grid_item,
                                    parent, false);
                    holder = new ListItemHolder();
                    holder.title = (TextView) view
                            .findViewById(R.id.bottom_dialog_list_item_title);
                    view.setTag(holder);
                } else {
                    holder = (ListItemHolder) view.getTag();
                }

                // 设置左右两边的宽度
                if (position % 3 == 1) {
                    int padding = RUIDisplayHelper.dp2px(context, 5);
                    view.setPadding(padding, 0, padding, 0);
                } else {
                    view.setPadding(0, 0, 0, 0);
                }

                holder.title.setText(item.name);
                // Grid cells show the checked look from checkIndexes whatever the multiSelect
                // setting, using the pressed and normal backgrounds.
                if (checkIndexes.contains(item.index)) {
                    holder.title.setTextColor(RUIResHelper.getAttrColor(context,
                        R.attr.rui_theme_color));
                    holder.title.setBackgroundResource(R.drawable.rui_s_grid_pressed);
                } else {
                    holder.title.setTextColor(ContextCompat.getColor(context,
                        R.color.rui_config_color_gray_1));
                    holder.title.setBackgroundResource(R.drawable.rui_s_grid_normal);
                }
                // 控制是否disable
                if (item.disabled) {
                    holder.title.setEnabled(false);
                    view.setEnabled(false);
                } else{
                    holder.title.setEnabled(true);
                    view.setEnabled(true);
                }
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Same click order as the list adapter: toggle first when no boolean
                        // listener is set, otherwise let the boolean listener's return value
                        // decide. The grid has no point view, so there is nothing to clear here.
                        if (itemClickListenerBoolean == null && multiSelect) {
                            if (checkIndexes.contains(item.index)) {
                                removeCheckedIndex(item.index,item.name);
                            } else {
                                addCheckedIndex(item.index,item.name);
                            }

                            GridAdapter.this.notifyDataSetChanged();
                        }


                        if (itemClickListener != null) {
                            itemClickListener.onClick(item.name, item.index, checkIndexes.contains(item.index));
                        } else if (itemClickListenerBoolean != null) {
                            boolean allowSelect = itemClickListenerBoolean.onClick(item.name, item.index, checkIndexes.contains(item.index));
                            if (multiSelect && allowSelect) {
                                if (checkIndexes.contains(item.index)) {
                                    removeCheckedIndex(item.index,item.name);
                                } else {
                                    addCheckedIndex(item.index,item.name);
                                }
                                GridAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
                return view;
            }
        }

        public interface OnSheetItemClickListener {
            /**
             * The index is the item's index string, and selected reflects the checked state at the
             * moment of the call.
             */
            void onClick(String text, String index, boolean selected);
        }

        public interface OnSheetItemClickListenerBoolean {
            /**
             * itemClick的回调
             *
             * @return true的时候在multi下会选中(面向addCheck)
             */
            boolean onClick(String text, String index, boolean selected);
        }

        /**
         * The item data object is shared with the click handlers, so the list adapter can clear
         * showPoint on it directly.
         */
        private static class SheetListItemData {
            Drawable icon;
            String name;
            String index;
            boolean showPoint = false;
            boolean disabled = false;

            public SheetListItemData(Drawable icon, String name, String index) {
                this.icon = icon;
                this.name = name;
                this.index = index;
            }

            public SheetListItemData(Drawable icon, String name, String index, boolean showPoint) {
                this.icon = icon;
                this.name = name;
                this.index = index;
                this.showPoint = showPoint;
            }

            public SheetListItemData(Drawable icon, String name, String index, boolean showPoint, boolean disable) {
                this.icon = icon;
                this.name = name;
                this.index = index;
                this.showPoint = showPoint;
                this.disabled = disable;
            }

            /**
             * Creates an item with no icon; showPoint and disabled keep their false defaults.
             */
            public SheetListItemData(String name, String index) {
                this.name = name;
                this.index = index;
            }
        }

    }
}
