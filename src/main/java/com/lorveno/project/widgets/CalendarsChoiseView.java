package com.lorveno.project.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.ui.dialog.CalenderChoisePopWindow;

/**
 * 日程类型筛选：点击弹出 CalenderChoisePopWindow，确认后把所选类型id（逗号分隔，"0"为全部）交给监听
 */
public class CalendarsChoiseView extends TextView implements View.OnClickListener, CalenderChoisePopWindow.CalenderChoiseCallback {

    private Fragment fragment;
    private String ids = "0";
    private CalendarsChoiseChange choiseChange;
    private CalendarsChoiseListener choiseListener;

    public CalendarsChoiseView(Context context) {
        super(context);
        init();
    }

    public CalendarsChoiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setText("筛选");
        setOnClickListener(this);
    }

    /** 弹窗依附的页面 */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setCalendarsChoiseChange(CalendarsChoiseChange change) {
        this.choiseChange = change;
        if (fragment == null && change instanceof Fragment) {
            fragment = (Fragment) change;
        }
    }

    public void setCalendarsChoiseChange(CalendarsChoiseListener listener) {
        this.choiseListener = listener;
        if (fragment == null && listener instanceof Fragment) {
            fragment = (Fragment) listener;
        }
    }

    @Override
    public void onClick(View v) {
        if (fragment == null || fragment.getActivity() == null) return;
        new CalenderChoisePopWindow(fragment, this, ids).showAsDropDown(this);
    }

    @Override
    public void setChoise(String choise) {
        this.ids = choise;
        if (choiseChange != null) {
            choiseChange.setChoise(choise);
        }
        if (choiseListener != null) {
            choiseListener.onIdsChanged(choise);
        }
    }

    public interface CalendarsChoiseChange {
        void setChoise(String ids);
    }

    /** 实现 onIdsChanged 或 onCalendarsChanged 之一 */
    public interface CalendarsChoiseListener {
        default void onIdsChanged(String ids) {
            onCalendarsChanged(ids);
        }

        default void onCalendarsChanged(String ids) {
        }
    }
}
