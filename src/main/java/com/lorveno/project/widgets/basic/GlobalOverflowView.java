/*
 * An overflow menu that drops down from an anchor view and is owned by a fragment. It lists
 * OverflowBean entries, each with an optional icon and a name. Showing through either
 * showAsDropDown override dims the activity window to alpha 0.8, and dismiss() sets it back to 1.
 * A tap reports the row position and the bean's tag to the listener, then closes the menu. The
 * fragment must be attached, because setup, dimming and show() all call getActivity().
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.CommonDataAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.List;

@SuppressLint("NewApi")
public class GlobalOverflowView extends PopupWindow implements PopupWindow.OnDismissListener {
    private ListView listView;
    private Fragment fragment;
    private List<OverflowBean> overflowBeans;
    private BaseAdapter adapter;
    private GlobalOverflowView.onClickOverflowItem listener;

    public GlobalOverflowView(Fragment fragment,List<OverflowBean> overflowBeans, GlobalOverflowView.onClickOverflowItem listener) {
        this.fragment = fragment;
        this.overflowBeans = overflowBeans;
        this.listener = listener;
        setupView();
    }

    /**
     * Runs once, from the constructor. The bean list captured here is the one rows and taps read.
     */
    private void setupView() {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_global_overflow_layout, null);
        listView = (ListView) view.findViewById(R.id.overflow_list);

        if (adapter == null) {
            CommonDataAdapter<OverflowBean> myAdapter = new CommonAdapter<OverflowBean>(fragment.getActivity()) {
                @Override
                protected int getLayoutId() {
                    return R.layout.activity_global_overflow_item;
                }

                @Override
                public void convert(ViewHolder holder, OverflowBean item, int position) {
                    // An icon value of 0 means no icon, and the icon view is hidden so the name
                    // stands alone.
                    if(item.getIcon() == 0){
                        holder.setVisible(R.id.overflow_item_icon,false);
                    }else{
                        holder.setVisible(R.id.overflow_item_icon,true);
                        holder.setImageResource(R.id.overflow_item_icon,item.getIcon());
                    }
                    holder.setText(R.id.overflow_item_name,item.getName());
                }
            };
            listView.setAdapter(myAdapter);
            myAdapter.setListAndNotifyDataSetChanged(overflowBeans);
        } else {
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null){
                    // Passes the bean's tag instead of the bean, so callers branch on the tag
                    // string.
                    listener.onClickItem(position, overflowBeans.get(position).getTag());
                }
                dismiss();
            }
        });

        setContentView(view);
        // Wraps both width and height to the list content. With a background drawable set and
        // outside touch enabled, tapping outside closes the menu.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void dismiss() {
        // Restores full opacity after the window is removed, so every dismissal path through this
        // method undoes the dim.
        super.dismiss();
        setWindowAlpha(1);
    }

    @Override
    public void onDismiss() {
        setWindowAlpha(1);
    }

    /**
     * Changes the alpha of the host activity's whole window.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        fragment.getActivity().getWindow().setAttributes(lp);
    }

    public void show(){
        // The fragment must be a BasicFragment for this cast. The menu drops below its center
        // view, shifted right by half the screen width (a 1080 px screen gives 540 px) and raised
        // 20 px.
        showAsDropDown(((BasicFragment) fragment).getCenterView(), RUIDisplayHelper.getScreenWidth(fragment.getContext()) / 2,-20);
    }
    public void show(Context context, View view){
        showAsDropDown(view, RUIDisplayHelper.getScreenWidth(context) / 2,-20);
    }
    public void show(View view){
        // No horizontal shift. The menu aligns with the anchor's left edge and is raised 20 px.
        showAsDropDown(view, 0,-20);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        // Dims after the window is shown. Each show() overload reaches this override.
        setWindowAlpha(0.8f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(0.8f);
    }

    /**
     * item is the tapped row's position, and tag is that bean's getTag() value.
     */
    public interface onClickOverflowItem {
        void onClickItem(int item, String tag);
    }
}
