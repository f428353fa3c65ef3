/*
 * Shows a full-width popup that lists GlobalListView entries by name, with a cancel button, and
 * reports the tapped row to a caller-supplied listener. The constructor inflates the layout and
 * fills the inner adapter. It also dims the host activity to half alpha at once, before any show
 * call, and the dismiss listener sets the alpha back to 1. A row tap notifies the listener and
 * then dismisses, and cancel also goes through dismiss, so both close paths restore the alpha. The
 * context must be an Activity because it is cast for the dimming.
 */
package com.lorveno.project.widgets.basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.GlobalListView;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class GlobalListPopup extends PopupWindow implements View.OnClickListener
{
    private Context context;
    private View contentView;
    private List<GlobalListView> items;


    /**
     * Wraps the simpler pick callback in a GlobalListItemListener. The listener passed here must
     * not be null, because the wrapper itself is never null and forwards each tap.
     */
    public GlobalListPopup(Context context, List<GlobalListView> items, final OnItemPickListener listener) {
        this(context, items, new GlobalListItemListener() {
            @Override
            public void onItemSelected(int position, GlobalListView item) {
                listener.onItemPick(position, item);
            }
        });
    }

    public GlobalListPopup(final Context context, final List<GlobalListView> items, final GlobalListItemListener listener)
    {
        this.context = context;
        this.items = items;
        //初始化contentView
        contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_globallistview_popup, null);

        ListView listView = contentView.findViewById(R.id.globallistview_popup_list);
        //初始化操作
        contentView.findViewById(R.id.globallistview_popup_cancel).setOnClickListener(this);
        GlobalListAdapter adapter = new GlobalListAdapter(this.context);
        listView.setAdapter(adapter);
        adapter.setData3(items);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (listener != null)
                {
                    // The clicked position indexes straight into the same list that was handed to
                    // the adapter, so that list must not change between display and tap.
                    listener.onItemSelected(position, items.get(position));
                }
                dismiss();
            }
        });

        setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.PopupAnimation);
        // A fully transparent drawable keeps the popup from painting a background of its own
        // behind the inflated layout.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        setWindowAlpha((Activity) context, 0.5f);
        setOnDismissListener(new OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                setWindowAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND, so 0.5 fades
     * everything behind the popup and 1 shows it fully again. The flag is added here and never
     * cleared.
     */
    public void setWindowAlpha(Activity context, float f)
    {
        android.view.WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss()
    {
        // Clearing the animation first stops any running view animation on the content before the
        // window is removed.
        contentView.clearAnimation();
        super.dismiss();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.globallistview_popup_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        super.showAtLocation(parent, gravity, x, y);
    }

    private class GlobalListAdapter extends LayoutAdapter<GlobalListView>
    {

        public GlobalListAdapter(Context context)
        {
            super(context);
        }

        @Override
        protected int getLayoutId()
        {
            return R.layout.activity_globallistview_popup_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, GlobalListView s, int postion)
        {
            // Each row shows only the item's name field.
            viewHolder.setText2(R.id.globallistview_popup_list_btn, s.name);
        }
    }

    public interface OnItemPickListener {
        void onItemPick(int position, GlobalListView item);
    }

    public interface GlobalListItemListener
    {
        void onItemSelected(int position, GlobalListView item);
    }
}
