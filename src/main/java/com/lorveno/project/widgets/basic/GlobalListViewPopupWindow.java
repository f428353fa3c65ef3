/*
 * A full-width popup that lists the names of GlobalListView items and has a cancel button. The
 * constructor inflates the layout, binds the adapter, and wires item taps to the optional callback
 * followed by dismiss. It also dims the host activity to alpha 0.5 straight away, and the dismiss
 * listener sets alpha back to 1. The context is cast to Activity for the dimming, so it must be
 * one.
 */
package com.lorveno.project.widgets.basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.GlobalListView;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.CommonDataAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

/**
 * 界面底部弹出PopupWindow
 */
public class GlobalListViewPopupWindow extends PopupWindow implements View.OnClickListener {

    private View popupView;
    private Context context;

    /**
     * The items list is indexed by tap position, so it should not shrink while the popup is
     * showing.
     */
    public GlobalListViewPopupWindow(final Context context, final List<GlobalListView> items, final GlobalListViewPopupWindowOnClick listener) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.activity_globallistview_popup, null);
        ListView listView = (ListView) popupView.findViewById(R.id.globallistview_popup_list);
        popupView.findViewById(R.id.globallistview_popup_cancel).setOnClickListener(this);

        CommonDataAdapter myAdapter = new GlobalListViewPopupWindowAdapter(this.context);
        listView.setAdapter(myAdapter);
        myAdapter.setListAndNotifyDataSetChanged(items);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The callback is optional. The popup dismisses after a tap either way.
                    listener.onPopupWindowOnClick(position, items.get(position));
                }
                dismiss();
            }
        });

        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.popupView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // The dimming happens in the constructor, so the host window darkens when the instance is
        // created, not when it is shown.
        backgroundAlpha((Activity) context, 0.5f);
        // Runs on every dismissal path: an item tap, cancel, or a back or outside touch on this
        // focusable popup.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha((Activity) context, 1f);
            }
        });

    }

    /**
     * Adjusts the whole activity window. alpha 0.5 halves its opacity, and 1 restores it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Stops any running animation on the content before the window is removed.
        popupView.clearAnimation();
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.globallistview_popup_cancel) {
            dismiss();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private class GlobalListViewPopupWindowAdapter extends CommonAdapter<GlobalListView>{

        public GlobalListViewPopupWindowAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_globallistview_popup_item;
        }

        @Override
        public void convert(ViewHolder holder, GlobalListView item, int position) {
            // Each row shows only the item's name, in the row's button view.
            holder.setText(R.id.globallistview_popup_list_btn,item.name);
        }
    }

    public interface GlobalListViewPopupWindowOnClick {
        void onPopupWindowOnClick(int position, GlobalListView globalListView);
    }

}
