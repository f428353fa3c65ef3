/*
 * Shows a single-choice popup with one row per string in the items array, pre-checking rows whose
 * label equals defValue. The value list runs parallel to the labels by index. Tapping a row clears
 * every row and then toggles the tapped one. OK reports the first checked row's index, its label
 * and the value at the same index, then closes the popup. ButterKnife fills the three view fields
 * when the popup is built.
 */
package com.lorveno.project.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RadioPopWindow<T> extends PopupWindow implements View.OnClickListener {

    @BindView(R.id.radio_pop_list)
    ListView radioPopList;

    @BindView(R.id.radio_pop_cancel)
    GlobalThemeButton radioPopCancel;

    @BindView(R.id.radio_pop_ok)
    GlobalThemeButton radioPopOk;

    private RadioAdapter adapter;

    /**
     * A list parallel to the labels: the entry at index i is reported when row i is confirmed.
     */
    private List<T> items;

    /**
     * Wraps a RadioPopCallback as an OnRadioSelectListener. The callback must be non-null, or
     * confirming a checked row throws.
     */
    public RadioPopWindow(Context context, String[] items, String defValue, List<T> value, final RadioPopCallback<T> callback) {
        this(context, items, defValue, value, new OnRadioSelectListener<T>() {
            @Override
            public void onItemSelected(int position, String desc, T selected) {
                callback.onCheck(position, desc, selected);
            }
        });
    }

    public RadioPopWindow(Context context, String[] items, String defValue, List<T> value, OnRadioSelectListener<T> listener) {
        this.listener = listener;
        this.items = value;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.activity_radio_pop, null);

        // Must run before the lines below, because radioPopOk, radioPopCancel and radioPopList are
        // null until it binds them.
        ButterKnife.bind(this, mView);

        radioPopOk.setRadius(0);
        radioPopOk.setFillet(false);
        radioPopCancel.setFillet(false);
        radioPopCancel.setType();

        radioPopOk.setOnClickListener(this);
        radioPopCancel.setOnClickListener(this);

        adapter = new RadioAdapter(context);
        radioPopList.setAdapter(adapter);

        List<RadioItem> radioItems = new ArrayList<>();
        if (items != null) {
            for (String item : items) {
                // With labels {"A","B"} and defValue "B", only row 1 starts checked. An empty
                // defValue leaves every row unchecked. Duplicate labels equal to defValue would
                // all start checked.
                radioItems.add(new RadioItem(item, TextUtils.isEmpty(defValue) ? false : item.equals(defValue)));
            }
        }

        adapter.setData3(radioItems);

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置窗体颜色
        ColorDrawable cd = new ColorDrawable(0xB0000000);
        this.setBackgroundDrawable(cd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_pop_ok:
                if (listener != null) {
                    for (int i = 0; i < adapter.getData().size(); ++i) {
                        if (adapter.getData().get(i).isChecked()) {
                            // Only the lowest checked index is reported. With labels {"A","B"}, a
                            // one-entry value list and row 1 checked, the listener gets (1, "B",
                            // null), because the list has no index 1.
                            listener.onItemSelected(i, adapter.getItem(i).label, items != null && items.size() > i ? items.get(i) : null);
                            break;
                        }
                    }
                }
            // OK falls through to here, so it always closes the popup, even when no row is checked
            // and nothing was reported.
            case R.id.radio_pop_cancel:
                dismiss();
                break;
        }
    }

    private class RadioAdapter extends LayoutAdapter<RadioItem> {

        public RadioAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_radio_pop_item;
        }

        @Override
        public void convert(final ViewHolder holder, final RadioItem item, int position) {
            holder.setText2(R.id.radio_pop_item_title, item.getLabel());
            holder.setChecked2(R.id.radio_pop_item_check, item.isChecked());
            holder.setTextColorRes(R.id.radio_pop_item_title, item.isChecked() ? R.color.background_title : R.color.primary_textview);
            holder.findView(R.id.radio_pop_item_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row's state is saved before all rows are cleared. Tapping an
                    // already checked row therefore leaves no row checked, instead of re-checking
                    // it.
                    boolean val = item.isChecked();

                    for (RadioItem item : getData()) {
                        item.setChecked(false);
                    }

                    item.setChecked(!val);
                    holder.setChecked2(R.id.radio_pop_item_check, item.isChecked());
                    holder.setTextColorRes(R.id.radio_pop_item_title, item.isChecked() ? R.color.background_title : R.color.primary_textview);

                    // Redraws every row so the rows cleared above lose their check on screen, not
                    // just in the data.
                    notifyDataSetChanged();
                }
            });
        }


    }

    private OnRadioSelectListener listener;

    /**
     * Holds one row's label and whether it is checked. The adapter stores these and OK reads them
     * back.
     */
    private class RadioItem {

        private String label;

        private boolean checked = false;

        public RadioItem(String label, boolean checked) {
            this.label = label;
            this.checked = checked;
        }

        public String getLabel() {
            return label;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    public interface RadioPopCallback<T> {
        void onCheck(int index, String content, T value);
    }

    public interface OnRadioSelectListener<T> {
        void onItemSelected(int position, String desc, T value);
    }
}
