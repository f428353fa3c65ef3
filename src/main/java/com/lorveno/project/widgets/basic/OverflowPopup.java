/*
 * Shows a wrap-content drop-down menu of OverflowBean rows, each with an optional icon and a name,
 * anchored under a fragment's toolbar view. The constructor stores the fragment, items and
 * listener, then initView builds the list and the window settings, so the fragment must already be
 * attached to an activity. Either showAsDropDown overload fades the activity window to 0.8 alpha,
 * and dismiss puts it back to 1. A row tap reports the position and then closes the menu.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

@SuppressLint("NewApi")
public class OverflowPopup extends PopupWindow implements PopupWindow.OnDismissListener
{
    private Fragment fragment;
    private OverflowItemListener listener;
    private ListView listView;
    private BaseAdapter adapter;
    private List<OverflowBean> items;

    public OverflowPopup(final Fragment fragment, List<OverflowBean> items, OverflowItemListener listener)
    {
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
        initView();
    }

    private void initView()
    {
        // fragment.getActivity() supplies the inflater context, and it returns null for a fragment
        // that is not attached.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.activity_global_overflow_layout, null);
        listView = view.findViewById(R.id.overflow_list);

        if (adapter == null)
        {
            LayoutAdapter<OverflowBean> underlineAdapter = new LayoutAdapter<OverflowBean>(fragment.getActivity())
            {
                @Override
                protected int getLayoutId()
                {
                    return R.layout.activity_global_overflow_item;
                }

                @Override
                public void convert(ViewHolder viewHolder, OverflowBean underlineBean, int postion)
                {
                    // An icon id of 0 means no icon and hides the image view. The else branch sets
                    // visibility back explicitly, so each row's icon state depends only on its own
                    // item.
                    if (underlineBean.getIcon() == 0)
                    {
                        viewHolder.setVisible(R.id.overflow_item_icon, false);
                    }
                    else
                    {
                        viewHolder.setVisible(R.id.overflow_item_icon, true);
                        viewHolder.setImageResource2(R.id.overflow_item_icon, underlineBean.getIcon());
                    }
                    viewHolder.setText2(R.id.overflow_item_name, underlineBean.getName());
                }
            };
            listView.setAdapter(underlineAdapter);
            underlineAdapter.setData3(items);
        }
        else
        {
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (listener != null)
                {
                    // Only the index is reported, so the caller resolves it against the same items
                    // list it passed in.
                    listener.onOverflowItemSelected(position);
                }
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Outside touches close the popup, and together with the transparent background below this
        // gives a tap-away menu.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void showAtToolbar()
    {
        if (fragment instanceof BaseFragment)
        {
            // Shows only when the fragment is a BaseFragment whose view exists. The popup drops
            // below the custom_toolbar_right_text view, shifted 20 pixels up. For any other
            // fragment type nothing is shown.
            showAsDropDown(((BaseFragment) fragment).getView().findViewById(R.id.custom_toolbar_right_text), 0, -20);
        }
    }

    public void setWindowAlpha(float f)
    {
        // Sets the alpha of the whole activity window, so 0.8 fades the screen behind the menu
        // without adding a dim flag.
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = f;
        fragment.getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss()
    {
        // The window is removed first and full alpha is restored afterwards, so a closed menu does
        // not leave the screen faded.
        super.dismiss();
        setWindowAlpha(1f);
    }

    @Override
    public void onDismiss()
    {
        setWindowAlpha(1f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff)
    {
        super.showAsDropDown(anchor, xoff, yoff);
        // The fade is applied after the super call, only once the popup has been asked to show.
        setWindowAlpha(0.8f);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity)
    {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setWindowAlpha(0.8f);
    }

    public interface OverflowItemListener
    {
        void onOverflowItemSelected(int position);
    }
}
