/*
 * Lets the user pick which calendar categories to show, from eleven numbered entries plus an "all"
 * entry laid out as checkable cells in a grid popup. The constructor builds the grid from the
 * incoming choise string. In that string "0" means all, and any other value is a comma-separated
 * list of the ids to pre-check. On OK, onClick reads the check flags back from the adapter's list
 * and turns them into a string of the same format. It passes that string to CalenderChoiseCallback
 * and then dismisses, while cancel only dismisses.
 */
package com.lorveno.project.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalenderChoise;
import com.lorveno.project.ui.adapter.CalendarsChoiseAdapter;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

import java.util.ArrayList;
import java.util.List;

public class CalenderChoisePopWindow extends PopupWindow implements View.OnClickListener {
    private Fragment fragment;
    private CalenderChoiseCallback callback;
    /**
     * The selection string given to the constructor; buildChoiseList pads it with commas in place.
     */
    private String choise;
    /**
     * Holds the CalenderChoise list whose check flags the grid edits and onClick reads back.
     */
    private CalendarsChoiseAdapter adapter;

    public CalenderChoisePopWindow(Fragment fragment, CalenderChoiseCallback callback, String choise) {
        this.fragment = fragment;
        this.callback = callback;
        this.choise = choise;
        // The fragment must be attached, because getActivity supplies both the inflater and the
        // string resources used in buildChoiseList.
        View conentView = ((LayoutInflater) fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_calender_choise_pop, null);

        ((GlobalThemeButton) conentView.findViewById(R.id.calender_choise_cancel)).setType();
        conentView.findViewById(R.id.calender_choise_cancel).setOnClickListener(this);
        conentView.findViewById(R.id.calender_choise_ok).setOnClickListener(this);

        GridView calender_choise_list = (GridView) conentView.findViewById(R.id.calender_choise_gridview);
        adapter = new CalendarsChoiseAdapter(fragment.getActivity());
        calender_choise_list.setAdapter(adapter);
        // The grid cells are the entries from buildChoiseList, in id order from 0 to 11.
        adapter.setListAndNotifyDataSetChanged(buildChoiseList());

        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }


    private List<CalenderChoise> buildChoiseList() {
        List<CalenderChoise> list = new ArrayList<>();
        // "0" selects everything, so every entry starts checked, including id 0.
        if (choise.equals("0")) {
            list.add(new CalenderChoise(0, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_all), true));
            list.add(new CalenderChoise(1, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_call), true));
            list.add(new CalenderChoise(2, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_called), true));
            list.add(new CalenderChoise(3, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_remember), true));
            list.add(new CalenderChoise(4, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_remind), true));
            list.add(new CalenderChoise(5, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_record), true));
            list.add(new CalenderChoise(6, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_sms), true));
            list.add(new CalenderChoise(7, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_check), true));
            list.add(new CalenderChoise(8, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_notice), true));
            list.add(new CalenderChoise(9, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_door), true));
            list.add(new CalenderChoise(10, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_workreport), true));
            list.add(new CalenderChoise(11, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_approval), true));
            return list;
        } else {
            // Outside the "0" case the id 0 entry always starts unchecked, even when 0 appears
            // among other ids such as "0,1".
            list.add(new CalenderChoise(0, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_all), false));
            // Padding both ends gives every id a comma on each side, so matching on ",n," also
            // works for the first and last ids and never hits a longer id. For example, "1,10"
            // becomes ",1,10,", which matches ",1," and ",10," but not ",11,". An empty string
            // ends up as "," and checks nothing.
            if (!choise.endsWith(",")) {
                choise += ",";
            }
            if (!choise.startsWith(",")) {
                choise = "," + choise;
            }
            list.add(new CalenderChoise(1, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_call), choise.contains(",1,") ? true : false));
            list.add(new CalenderChoise(2, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_called), choise.contains(",2,") ? true : false));
            list.add(new CalenderChoise(3, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_remember), choise.contains(",3,") ? true : false));
            list.add(new CalenderChoise(4, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_remind), choise.contains(",4,") ? true : false));
            list.add(new CalenderChoise(5, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_record), choise.contains(",5,") ? true : false));
            list.add(new CalenderChoise(6, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_sms), choise.contains(",6,") ? true : false));
            list.add(new CalenderChoise(7, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_check), choise.contains(",7,") ? true : false));
            list.add(new CalenderChoise(8, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_notice), choise.contains(",8,") ? true : false));
            list.add(new CalenderChoise(9, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_door), choise.contains(",9,") ? true : false));
            list.add(new CalenderChoise(10, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_workreport), choise.contains(",10,") ? true : false));
            list.add(new CalenderChoise(11, fragment.getActivity().getResources().getString(R.string.calender_choise_pop_approval), choise.contains(",11,") ? true : false));
            return list;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Appends "id," for each checked entry; if the all entry is checked, the result is "0"
            // and the loop stops.
            case R.id.calender_choise_ok:
                String choise = "";
                for (CalenderChoise i : adapter.getList()) {
                    // In the list built here entry 0 comes first, so a checked "all" yields "0"
                    // before any id is appended. Otherwise, checking entries 1 and 3 gives "1,3,",
                    // which is trimmed below to "1,3".
                    if (i.id != 0 && i.check) {
                        choise += i.id + ",";
                    } else if (i.id == 0 && i.check) {
                        choise = "0";
                        break;
                    }
                }
                // With nothing checked the string stays empty: the toast asks for a selection, the
                // callback is skipped and the popup stays open.
                if (StringUtils.isEmpty(choise)) {
                    ToastUtil.showDefaultToast("请选择条件");
                    return;
                } else if (!choise.equals("0")) {
                    // Drops the trailing comma; "0" has none to drop.
                    choise = choise.substring(0, choise.length() - 1);
                }
                if (callback != null) {
                    callback.setChoise(choise);
                }
            // The OK case has no break, so after reporting it falls into this case and dismisses
            // as well.
            case R.id.calender_choise_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface CalenderChoiseCallback {
        void setChoise(String choise);
    }
}
