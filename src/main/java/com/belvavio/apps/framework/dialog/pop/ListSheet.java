/*
 * Builds the content view of a bottom sheet that shows items either as a vertical list or as a
 * three-column grid of titled cells. Callers add items, choose a checked index or title and set a
 * click listener through chained builder calls, then call build. build inflates the layout for the
 * style, hides the title, divider and cancel views, caps the scrolling view at half the screen
 * height when the rows would overflow, and attaches the matching adapter. Both adapters read the
 * builder's shared item list and checked index. A click on a checkable item moves that index and
 * refreshes the view before the listener gets the position, title and value.
 */
package com.belvavio.apps.framework.dialog.pop;

import android.content.Context;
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

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.calvafen.frame.R;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class ListSheet {
    public static class ListSheetBuilder{
        private List<SheetListItemData> items;
        /**
         * Starts at 0, so the first item is shown as checked unless a setter changes it. No range
         * check is made: a value outside 0..size-1 matches no position, so nothing is marked.
         */
        private int checkedIndex;
        private Context context;
        private OnSheetItemClickListener itemClickListener;
        /**
         * In list style this decides whether the check mark is drawn. In grid style the checked
         * cell is highlighted regardless, and this flag only decides whether a click moves the
         * selection.
         */
        private boolean checkable;
        /**
         * Set only by createView when the style is STYLE_LIST, and replaced on every build; in
         * grid style it stays null.
         */
        private ListView listView;
        private BaseAdapter listAdapter;
        /**
         * Set only by createView on the grid path; in list style it stays null.
         */
        private GridView gridView;
        private BaseAdapter gridAdapter;
        /**
         * Any value other than STYLE_LIST takes the grid path in both createView and getLayoutId.
         */
        private int style = STYLE_LIST;
        private TextView titleView;

        /**
         *构造函数
         * @param context 上下文对象
         */
        public ListSheetBuilder(Context context) {
            // Delegates with checkable set to true.
            this(context, true);
        }

        public ListSheetBuilder(Context context, int style) {
            // Delegates first, so checkable is true here as well; the style is assigned
            // afterwards.
            this(context, true);
            this.style = style;
        }

        /**
         * 构造函数
         * @param context 上下文对象
         * @param isCheckable 所有的item是否都可选中
         */
        public ListSheetBuilder(Context context, boolean isCheckable) {
            this.context = context;
            this.items = new ArrayList<>();
            checkable = isCheckable;
        }

        private View createView(){
            View view = View.inflate(context, getLayoutId(), null);
            // The title view is looked up for both styles and hidden in both branches below.
            titleView= ((TextView) view.findViewById(R.id.title));
            //隐藏底部分割线
            view.findViewById(R.id.line).setVisibility(View.GONE);
            view.findViewById(R.id.cancel).setVisibility(View.GONE);
            if(style==STYLE_LIST){
                listView = (ListView) view.findViewById(R.id.listview);
                titleView.setVisibility(View.GONE);
                // The height is written only when the estimated rows exceed the cap, and before
                // the adapter is attached. Otherwise the height from the layout file stands.
                if (isOverflowing()) {
                    listView.getLayoutParams().height = getMaxHeight();
                }
                //ListAdapter
                listAdapter = new ListAdapter();
                listView.setAdapter(listAdapter);
            }else{
                gridView = (GridView) view.findViewById(R.id.gridview);
                titleView.setVisibility(View.GONE);
                if (isOverflowing()) {
                    gridView.getLayoutParams().height = getMaxHeight();
                }
                //GridAdapter
                gridAdapter = new GridAdapter();
                gridView.setAdapter(gridAdapter);
            }
            return view;
        }

        /**
         * 用于判断当前列表的item总高度是否超出了BottomSheet的最大高度限制
         * @return 当前高度是否可以容纳列表item
         */
        private boolean isOverflowing() {
            // Estimates the content height as row count times the list row height. The grid style
            // counts rows of three items, matching its three-column cells. With a 1920px screen the
            // limit is 960; at 120px per row, 8 rows (960) fit and 9 rows (1080) overflow, because
            // the comparison is strict.
            int height = RUIResHelper.getAttrDimen(context, R.attr.rui_bottom_sheet_list_item_height);
            // (n + 2) / 3 rounds up in integer division: 7 items give 9 / 3 = 3 rows, and 6 items
            // give 8 / 3 = 2 rows.
            int rows = style == STYLE_LIST ? items.size() : (items.size() + 2) / 3;
           return rows * height > getMaxHeight();
        }

        /**
         * 添加列表项目
         * @param icon icon
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(@DrawableRes int icon, String title, String value) {
            // A resource id of 0 means no icon, so the drawable is null and the list row hides its
            // ImageView.
            Drawable drawable =icon != 0?ContextCompat.getDrawable(this.context, icon):null;
            items.add(new SheetListItemData(drawable, title, value));
            return this;
        }
        /**
         * 添加列表项目
         * @param icon icon
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(@DrawableRes int icon, String title, String value, boolean hasDot) {
            Drawable drawable =icon != 0? ContextCompat.getDrawable(this.context, icon):null;
            items.add(new SheetListItemData(drawable, title, value,hasDot));
            return this;
        }
        /**
         * 添加列表项目
         * @param icon icon
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(@DrawableRes int icon, String title, String value, boolean hasDot, boolean disabled) {
            Drawable drawable =icon != 0?ContextCompat.getDrawable(this.context, icon):null;
            // Only this overload can mark an item disabled; the other overloads leave hasDot and
            // disabled false.
            items.add(new SheetListItemData(drawable, title, value,hasDot,disabled));
            return this;
        }

        /**
         * 添加列表项目
         * @param icon icon
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(Drawable icon, String title) {
            // The title doubles as the value, so the click listener receives the same string for
            // both.
            items.add(new SheetListItemData(icon, title, title));
            return this;
        }

        /**
         * 添加列表项目
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(String title) {
            // No icon is stored, and the title doubles as the value passed to the listener.
            items.add(new SheetListItemData(title, title));
            return this;
        }

        /**
         * 添加列表项目
         * @param title title
         * @return Builder
         */
        public ListSheetBuilder addItem(String title,String value) {
            items.add(new SheetListItemData(title,  value));
            return this;
        }

        /**
         * 创建SheetList View
         * @return SheetList View
         */
        public View build(){
            // Each call inflates a new view and overwrites the stored list or grid view and its
            // adapter. notifyDataSetChanged therefore acts on the view built most recently.
            return createView();
        }

        protected int getLayoutId() {
            if(style==STYLE_LIST){
                // Layout for the list style; it must contain the listview, title, line and cancel
                // ids used in createView.
                return R.layout.rui_bottom_sheet_list;
            }
            // Layout for the grid style; it must contain a gridview id in place of the listview.
            return R.layout.rui_bottom_sheet_s_grid;
        }
        /**
         * 用于获取列表的最大高度（屏幕高度的一半，在这个限制之外，列表将自动出现滚动条）
         * @return 最大高度
         */
        protected int getMaxHeight() {
            // Half the screen height, truncated toward zero: a 1921px screen gives 960.
            return (int) (RUIDisplayHelper.getScreenHeight(context) * .5);
        }

        /**
         * dataset变化时，调用这个方法刷新列表
         */
        public void notifyDataSetChanged() {
            // Reached from the adapters' click handlers as well as from callers. After the adapter
            // rebinds its rows, the height cap is applied again and the checked index is made the
            // selection when the rows overflow.
            if(style==STYLE_LIST){
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                if (isOverflowing()) {
                    listView.getLayoutParams().height = getMaxHeight();
                    listView.setSelection(checkedIndex);
                }
            }else{
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
                if (isOverflowing()) {
                    gridView.getLayoutParams().height = getMaxHeight();
                    gridView.setSelection(checkedIndex);
                }
            }

        }

        /**
         * 设置默认选中项
         * @param index 第几个
         * @return Builder
         */
        public ListSheetBuilder setCheckedIndex(int index) {
            // Takes effect on the next bind; call notifyDataSetChanged after build for the change
            // to be drawn.
            checkedIndex = index;
            return this;
        }
        /**
         * 按标题设置默认选中项
         * @param text
         * @return Builder
         */
        public ListSheetBuilder setCheckedText(String text) {
            // The loop does not stop at the first match, so with duplicate titles the last one
            // wins. If no title matches, checkedIndex keeps its value. Every stored title must be
            // non-null, because equals is called on it.
            for(int i=0;i<items.size();i++){
                SheetListItemData item = items.get(i);
                if(item.title.equals(text)){
                    checkedIndex = i;
                }
            }
            return this;
        }

        /**
         * 设置列表项点击事件的Listener
         * @param listener 监听回调
         * @return Builder
         */
        public ListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        /**
         * The icon may be null. hasDot and disabled default to false, and hasDot is changed in
         * place when its row is clicked.
         */
        private static class SheetListItemData {
            Drawable icon;
            String title;
            String value;
            boolean hasDot = false;
            boolean disabled = false;

            public SheetListItemData(Drawable icon, String title, String value) {
                this.icon = icon;
                this.title = title;
                this.value = value;
            }
            public SheetListItemData(Drawable icon, String title, String value,boolean hasDot) {
                this.icon = icon;
                this.title = title;
                this.value = value;
                this.hasDot = hasDot;
            }
            public SheetListItemData(Drawable icon, String title, String value,boolean hasDot,boolean disabled) {
                this.icon = icon;
                this.title = title;
                this.value = value;
                this.hasDot = hasDot;
                this.disabled = disabled;
            }
            public SheetListItemData(String title, String value) {
                this.icon = null;
                this.title = title;
                this.value = value;
            }
        }

        /**
         * 列表项的Adapter
         */
        private class ListAdapter extends BaseAdapter {

            public ListAdapter() {
            }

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
                // Every position reports id 0, so item ids carry no identity.
                return 0;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {
                final SheetListItemData item = getItem(position);
                final ViewHolder2 viewHolder;
                // Rows are recycled. The holder is created once per inflated row and kept in its
                // tag. Each property below is set in both branches, so a reused row keeps nothing
                // from the item it showed before.
                if (view == null) {
                    final LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(R.layout.rui_bottom_sheet_list_item_left, viewGroup, false);
                    viewHolder=new ViewHolder2();
                    viewHolder.icon = (ImageView) view.findViewById(R.id.bottom_dialog_list_item_img);
                    viewHolder.title = (TextView) view.findViewById(R.id.bottom_dialog_list_item_title) ;
                    // This begins as a ViewStub. On the first checkable bind it is replaced in the
                    // holder by the view the stub inflates, so each row inflates it at most once.
                    viewHolder.mark = view.findViewById(R.id.bottom_dialog_list_item_mark_view_stub);
                    viewHolder.dot = view.findViewById(R.id.bottom_dialog_list_item_point);
                    view.setTag(viewHolder);
                }else{
                    viewHolder=(ViewHolder2)view.getTag();
                }
                if(item.icon!=null){
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.icon.setImageDrawable(item.icon);
                }else{
                    viewHolder.icon.setVisibility(View.GONE);
                }
                viewHolder.title.setText(item.title);

                if(item.hasDot){
                    viewHolder.dot.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.dot.setVisibility(View.GONE);
                }
                // Both the title and the whole row take the item's enabled state.
                if(item.disabled){
                    viewHolder.title.setEnabled(false);
                    view.setEnabled(false);
                }else{
                    viewHolder.title.setEnabled(true);
                    view.setEnabled(true);
                }

                // The checked row shows the mark and the theme color; every other row hides the
                // mark and uses gray text. When checkable is false, the mark, still a stub, is
                // only hidden, and the text color is not set here.
                if(checkable){
                    if(viewHolder.mark instanceof ViewStub){
                        final ViewStub viewStub = (ViewStub) viewHolder.mark;
                        viewHolder.mark = viewStub.inflate();
                    }
                    if (checkedIndex == position) {
                        viewHolder.mark.setVisibility(View.VISIBLE);
                        viewHolder.title.setTextColor(RUIResHelper.getAttrColor(context,com.belvavio.apps.framework.R.attr.rui_theme_color));
                    } else {
                        viewHolder.mark.setVisibility(View.GONE);
                        viewHolder.title.setTextColor(ContextCompat.getColor(context, com.belvavio.apps.framework.R.color.rui_config_color_gray_1));
                    }
                }else{
                    viewHolder.mark.setVisibility(View.GONE);
                }

                // A new listener is attached on each bind, capturing this position and item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is cleared in the item data as well as in the view, so later
                        // rebinds keep the dot hidden.
                        if(item.hasDot){
                            item.hasDot=false;
                            viewHolder.dot.setVisibility(View.GONE);
                        }
                        // The outer notifyDataSetChanged rebinds every row, which moves the mark
                        // off the previously checked row.
                        if (checkable) {
                            setCheckedIndex(position);
                            notifyDataSetChanged();
                        }

                        // The listener runs after the selection has been updated.
                        if (itemClickListener != null) {
                            itemClickListener.onClick(v, position, item.title, item.value);
                        }
                    }
                });
                return view;
            }
        }

        /**
         * Grid项的Adapter
         */
        private class GridAdapter extends BaseAdapter {

            public GridAdapter() {
            }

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
            public View getView(final int position, View view, ViewGroup viewGroup) {
                final SheetListItemData item = getItem(position);
                final ViewHolder2 viewHolder;
                if (view == null) {
                    final LayoutInflater inflater = LayoutInflater.from(context);
                    // The grid cell layout has only a title, so the holder's other fields stay
                    // null for grid rows.
                    view = inflater.inflate(R.layout.rui_bottom_sheet_s_grid_item, viewGroup, false);
                    viewHolder=new ViewHolder2();
                    viewHolder.title = (TextView) view.findViewById(R.id.bottom_dialog_list_item_title) ;
                    view.setTag(viewHolder);
                }else{
                    viewHolder=(ViewHolder2)view.getTag();
                }
                // Positions 1, 4, 7 and so on form the middle column and get 5dp of padding on the
                // left and right. The other cells are reset to zero because a recycled view may
                // have come from the middle column.
                if(position%3==1){
                    int px = RUIDisplayHelper.dp2px(context, 5);
                    view.setPadding(px,0,px,0);
                }else{
                    view.setPadding(0, 0, 0, 0);
                }
                viewHolder.title.setText(item.title);
                // The grid highlights checkedIndex whether or not the builder is checkable,
                // swapping both background and text color.
                if (position == checkedIndex) {
                    viewHolder.title.setBackgroundResource(com.belvavio.apps.framework.R.drawable.rui_s_grid_pressed);
                    viewHolder.title.setTextColor(RUIResHelper.getAttrColor(context,com.belvavio.apps.framework.R.attr.rui_theme_color));
                } else {
                    viewHolder.title.setTextColor(ContextCompat.getColor(context, com.belvavio.apps.framework.R.color.rui_config_color_gray_1));
                    viewHolder.title.setBackgroundResource(com.belvavio.apps.framework.R.drawable.rui_s_grid_normal);
                }

                // As in the list, the enabled state is set on both the title and the cell.
                if(item.disabled){
                    viewHolder.title.setEnabled(false);
                    view.setEnabled(false);
                }else{
                    viewHolder.title.setEnabled(true);
                    view.setEnabled(true);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the list rows, grid cells do no red-dot handling on click.
                        if (checkable) {
                            setCheckedIndex(position);
                            notifyDataSetChanged();
                        }

                        if (itemClickListener != null) {
                            itemClickListener.onClick(v, position, item.title, item.value);
                        }
                    }
                });
                return view;
            }
        }
        /**
         * Shared by both adapters; grid rows fill only title.
         */
        private static class ViewHolder2 {
            View mark;
            TextView title;
            View dot;
            ImageView icon;
        }
        /**
         * Passed to the style constructor; STYLE_LIST is also the default.
         */
        public static final int STYLE_LIST = 0;
        public static final int STYLE_GRID = 1;

        /**
         * 列表项点击事件的Listener
         */
        public interface OnSheetItemClickListener {

            /**
             * 列表项点击事件的Listener
             * @param itemView 被点击的View
             * @param position 被点击的列表位于第几个
             * @param title 被点击的列表标题
             * @param value 被点击的列表值
             */
            public void onClick(View itemView, int position, String title, String value);
        }
    }
}
