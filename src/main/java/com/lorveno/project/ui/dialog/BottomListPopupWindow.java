/*
 * Shows a full-width popup at the bottom of the screen with a list of text rows and a cancel row.
 * The constructor inflates the layout and binds the views with ButterKnife before it touches
 * popupListCancel. It also sets the window's size, focus and a transparent background. Rows are
 * supplied afterwards through setDataAndListener or setItems, and showPopup or showAtBottom
 * anchors the window at the bottom of the parent's window. Tapping a row reports the name and the
 * value at that position and then dismisses, while cancel only dismisses.
 */
package com.lorveno.project.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class BottomListPopupWindow<T> extends PopupWindow {
    //布局Layout
    @BindView(R.id.popup_list_list)
    ListView popupListList;
    @BindView(R.id.popup_list_cancel)
    TextView popupListCancel;

    //成员变量
    private Context context;


    public BottomListPopupWindow(Context context) {
        super(context);
        this.context = context;

        //设置主View
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_popup_list, null);
        // Must run before popupListList or popupListCancel are used, because both stay null until
        // they are bound.
        ButterKnife.bind(this, view);
        this.setContentView(view);

        //设置弹出窗体的宽高和属性
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Focusable together with outside-touchable lets a tap outside the window close it.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimBottom);

        //设置取消按钮点击事件
        popupListCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * 设置数据和Listener
     *
     * @param nameList
     * @param valueList
     */
    public void setDataAndListener(final List<String> nameList, final List<T> valueList, final onPopupListItemClickListener<T> listener) {
        //设置数据
        popupListList.setAdapter(new PopupWindowAdapter(context, nameList));
        // position indexes both lists, so valueList needs at least as many entries as nameList.
        // For example, names ["A","B"] and values [10,20] give ("B",20) when row 1 is tapped. A
        // null listener still dismisses the window.
        popupListList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null)
                    listener.onClick(nameList.get(position), valueList.get(position));
                dismiss();
            }
        });
    }

    /**
     * 同 setDataAndListener，回调为 ItemSelectListener
     */
    public void setItems(List<String> nameList, List<T> valueList, final ItemSelectListener listener) {
        // Wraps the ItemSelectListener in an onPopupListItemClickListener, so both entry points
        // share one click path.
        setDataAndListener(nameList, valueList, new onPopupListItemClickListener<T>() {
            @Override
            public void onClick(String name, T value) {
                listener.onItemSelected(name, value);
            }
        });
    }

    public void showAtBottom(View parent) {
        showPopup(parent);
    }

    /**
     * 显示PopupWindow
     */
    public void showPopup(View parent) {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        // Both offsets are zero, so the window sits flush against the bottom edge of the window
        // that holds parent.
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private class PopupWindowAdapter extends CommonAdapter<String> {

        public PopupWindowAdapter(Context context) {
            super(context);
        }

        public PopupWindowAdapter(Context context, List<String> mDatas) {
            super(context, mDatas);
        }

        @Override
        protected int getLayoutId() {
            // Each row inflates this item layout, and convert writes the row's string into its
            // text view.
            return R.layout.activity_popup_list_item;
        }

        @Override
        public void convert(ViewHolder holder, String data, int position) {
            holder.setText(R.id.popup_list_item_text, data);
        }
    }

    public interface ItemSelectListener<V> {
        void onItemSelected(String displayedTxt, V item);
    }

    public interface onPopupListItemClickListener<T> {
        void onClick(String name, T value);
    }
}
