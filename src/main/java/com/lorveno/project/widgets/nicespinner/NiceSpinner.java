package com.lorveno.project.widgets.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：显示当前选中项，点击后在下方弹出列表，选中后回调 OnItemSelectedListener。
 * setSelectedIndex 只改变显示，不回调监听。
 */
public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = 0;
    private ListPopupWindow popup;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void showDropDown() {
        if (items.isEmpty()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setSelectedIndex(position);
                    popup.dismiss();
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }
            });
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.show();
    }
}
