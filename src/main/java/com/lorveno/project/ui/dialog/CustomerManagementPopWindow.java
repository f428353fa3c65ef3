/*
 * Shows a full-width popup listing the labels returned by ContactDbManager, with rows pre-checked
 * when their id appears in the comma-separated selectedIds. Tapping a row flips the check flag
 * stored on its LabelBean. OK joins the names and ids of the checked beans into comma-separated
 * strings, hands them to the listener and closes the popup. Cancel only closes it. All selection
 * state lives in the beans held by the adapter, which onClick reads back.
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
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class CustomerManagementPopWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Comma-separated label ids, such as "3,7", whose labels start out checked.
     */
    private String selectedIds;

    private LabelAdapter adapter;

    private Context context;

    public CustomerManagementPopWindow(Context context, OnLabelSelectListener listener, String selectedIds) {
        super(context);

        this.context = context;
        this.selectedIds = selectedIds;

        // The listener field is declared further down but is assigned here, before any click can
        // reach onClick.
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.activity_customer_management_pop, null);

        ListView listView = (ListView) mView.findViewById(R.id.customer_management_pop_list);
        ((GlobalThemeButton) mView.findViewById(R.id.customer_management_pop_ok)).setRadius(0);
        ((GlobalThemeButton) mView.findViewById(R.id.customer_management_pop_ok)).setFillet(false);
        ((GlobalThemeButton) mView.findViewById(R.id.customer_management_pop_cancel)).setFillet(false);
        ((GlobalThemeButton) mView.findViewById(R.id.customer_management_pop_cancel)).setNoFocusStyle();

        mView.findViewById(R.id.customer_management_pop_cancel).setOnClickListener(this);
        mView.findViewById(R.id.customer_management_pop_ok).setOnClickListener(this);

        adapter = new LabelAdapter(context);
        listView.setAdapter(adapter);

        List<LabelBean> labelBeanList = ContactDbManager.getInstance().listLabels("", 1, false);
        // Each id is matched against every label, so "3,7" checks the beans with id 3 and id 7.
        // Ids with no matching label are skipped without error. An empty selectedIds leaves every
        // bean as it came from the database.
        if (!StringUtil.isEmpty(selectedIds)) {
            String[] ids = selectedIds.split(",");

            for (String idStr : ids) {
                int id = NumberUtils.parseInt(idStr);

                for (LabelBean bean : labelBeanList) {
                    if (bean.getId() == id) {
                        bean.setCheck(true);
                    }
                }
            }
        }

        adapter.setData3(labelBeanList);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with setFocusable and the background drawable set below, this lets a touch
        // outside the popup close it.
        this.setOutsideTouchable(true);
        // 设置窗体颜色
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(cd);
    }

    private OnLabelSelectListener listener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_management_pop_ok:
                // Every checked bean appends one name and one id, each followed by a comma. With
                // labels A (id 3) and B (id 7) checked, the loop builds "A," + "B," and "3," +
                // "7,".
                String names = "";
                String ids = "";

                for (LabelBean bean : adapter.getData()) {
                    if (bean.isCheck()) {
                        names += bean.getName() + ",";
                        ids += bean.getId() + ",";
                    }
                }

                // Only ids is tested, but names always gains the same number of commas. Both
                // trailing commas are cut here, so the example yields "A,B" and "3,7". With
                // nothing checked, both stay empty and are passed on as empty strings.
                if (!StringUtil.isEmpty(ids)) {
                    names = names.substring(0, names.length() - 1);
                    ids = ids.substring(0, ids.length() - 1);
                }

                if (listener != null) {
                    listener.onLabelsChosen(names, ids);
                }

            // The OK case has no break and falls through to here, so confirming also dismisses the
            // popup.
            case R.id.customer_management_pop_cancel:
                dismiss();
                break;
        }
    }

    public interface OnLabelSelectListener {
        void onLabelsChosen(String names, String ids);
    }

    private class LabelAdapter extends LayoutAdapter<LabelBean> {

        public LabelAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_customer_management_pop_item;
        }

        @Override
        public void convert(final ViewHolder holder, final LabelBean item, int position) {

            holder.setText2(R.id.customer_management_pop_item_name, item.getName());
            holder.setChecked2(R.id.customer_management_pop_item_check, item.isCheck());
            holder.setTextColorRes(R.id.customer_management_pop_item_name, item.isCheck() ? R.color.background_title : R.color.primary_textview);

            // The tap flips the bean's flag and repaints only this row's checkbox and text colour.
            // Because convert reads the flag from the bean each time, a recycled row shows the
            // correct state.
            holder.findView(R.id.customer_management_pop_item_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setCheck(!item.isCheck());
                    holder.setChecked2(R.id.customer_management_pop_item_check, item.isCheck());
                    holder.setTextColorRes(R.id.customer_management_pop_item_name, item.isCheck() ? R.color.background_title : R.color.primary_textview);
                }
            });
        }
    }
}
