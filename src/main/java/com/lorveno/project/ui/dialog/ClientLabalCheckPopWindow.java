/*
 * Lets the user tick any number of labels loaded from the database, inside a full-width popup, and
 * reports the ones ticked. The constructor loads the labels and pre-checks those whose ids appear
 * in the comma-separated labal argument, then hands the list to the adapter. Row taps flip each
 * LabelBean's check flag in place. On OK, onClick joins the checked names and ids into two
 * parallel comma-separated strings for ClientLabalCheckCallback and then dismisses, while cancel
 * only dismisses.
 */
package com.lorveno.project.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class ClientLabalCheckPopWindow extends PopupWindow implements View.OnClickListener {
    private CustomerManagementLabalAdapter adapter;
    private ClientLabalCheckCallback callback;

    public ClientLabalCheckPopWindow(Context context, ClientLabalCheckCallback callback, String labal) {
        super(context);
        this.callback = callback;
        View conentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_customer_management_pop, null);
        ListView customer_management_pop_list = (ListView) conentView.findViewById(R.id.customer_management_pop_list);

        ((GlobalThemeButton) conentView.findViewById(R.id.customer_management_pop_ok)).setRadius(0);
        ((GlobalThemeButton) conentView.findViewById(R.id.customer_management_pop_ok)).setFillet(false);
        ((GlobalThemeButton) conentView.findViewById(R.id.customer_management_pop_cancel)).setFillet(false);
        ((GlobalThemeButton) conentView.findViewById(R.id.customer_management_pop_cancel)).setType();
        conentView.findViewById(R.id.customer_management_pop_cancel).setOnClickListener(this);
        conentView.findViewById(R.id.customer_management_pop_ok).setOnClickListener(this);

        adapter = new CustomerManagementLabalAdapter(context);
        customer_management_pop_list.setAdapter(adapter);
        // These beans become the adapter's list, so checking them here sets the initial row state,
        // and the same objects carry the user's later taps.
        List<LabelBean> list = DBContacts.getInstance().queryLabelForUser("", 1, false);
        if (!StringUtils.isEmpty(labal)) {
            // Each piece goes through DataFormatUtils.getIntValue, and every bean with that id is
            // checked. For example, "3,7" checks the beans with ids 3 and 7; ids with no matching
            // bean are ignored, and repeated ids just check the same bean again.
            for (String i : labal.split(",")) {
                int id = DataFormatUtils.getIntValue(i);
                for (LabelBean bean : list) {
                    if (bean.getId() == id) {
                        bean.setCheck(true);
                    }
                }
            }
        }
        adapter.setListAndNotifyDataSetChanged(list);

        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Alpha 0xb0 over black gives a dark, partly see-through background.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_management_pop_ok:
                String name = "";
                String id = "";
                // Names and ids are appended in list order, so position k in one string matches
                // position k in the other. For example, checked (Red,2) and (Blue,5) give
                // "Red,Blue" and "2,5" after trimming.
                for (LabelBean i : adapter.getList()) {
                    if (i.isCheck()) {
                        name += i.getName() + ",";
                        id += i.getId() + ",";
                    }
                }
                // Trims the trailing comma from both strings only when something was checked; with
                // nothing checked the callback still fires with two empty strings.
                if (!StringUtils.isEmpty(id)) {
                    name = name.substring(0, name.length() - 1);
                    id = id.substring(0, id.length() - 1);
                }
                if (callback != null) {
                    callback.setCheck(name, id);
                }
            // The OK case has no break, so it falls through here and the popup is dismissed after
            // the callback.
            case R.id.customer_management_pop_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private class CustomerManagementLabalAdapter extends CommonAdapter<LabelBean> {

        public CustomerManagementLabalAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_customer_management_pop_item;
        }

        @Override
        public void convert(final ViewHolder holder, final LabelBean label, int position) {
            holder.setText(R.id.customer_management_pop_item_name, label.getName());
            holder.setChecked(R.id.customer_management_pop_item_check, label.isCheck());
            holder.setTextColorRes(R.id.customer_management_pop_item_name, label.isCheck() ? R.color.background_title : R.color.primary_textview);
            holder.getView(R.id.customer_management_pop_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap edits the bean itself and repaints only this row, which keeps the
                    // flag onClick reads in step with what is shown; the text colour marks checked
                    // rows.
                    label.setCheck(!label.isCheck());
                    holder.setChecked(R.id.customer_management_pop_item_check, label.isCheck());
                    holder.setTextColorRes(R.id.customer_management_pop_item_name, label.isCheck() ? R.color.background_title : R.color.primary_textview);
                }
            });
        }
    }

    public interface ClientLabalCheckCallback {
        void setCheck(String name, String id);
    }
}
