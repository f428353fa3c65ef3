/*
 * Lets the user choose which of four states (0, 2, 4 and 5) the speed-dial space filter keeps, and
 * stores that choice in AppSettings. initView reads the stored string and ticks each checkbox
 * whose digit appears in it. initData adds a save action to the toolbar. That action rebuilds the
 * string from the ticked boxes, writes it back and closes the screen.
 */
package com.lorveno.project.ui.dialspeed.filter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.CustomToolbar;

public class DialSpeedFilterFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.assistant_filter_state_0)
    CheckBox assistantFilterState0;
    @BindView(R.id.assistant_filter_state_2)
    CheckBox assistantFilterState2;
    @BindView(R.id.assistant_filter_state_4)
    CheckBox assistantFilterState4;
    @BindView(R.id.assistant_filter_state_5)
    CheckBox assistantFilterState5;

    public static DialSpeedFilterFragment newInstance() {
        DialSpeedFilterFragment fragment = new DialSpeedFilterFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_filter;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.dialspeed_right_space);
        // The stored value is matched by substring, so it only needs to contain the digits. A
        // value such as "0,4" ticks boxes 0 and 4. Boxes not mentioned keep the state the layout
        // gives them.
        String checks = AppSettings.getInstance(getContext()).getCheckSpaceString();

        if (checks.contains("0")) {
            assistantFilterState0.setChecked(true);
        }
        if (checks.contains("2")) {
            assistantFilterState2.setChecked(true);
        }
        if (checks.contains("4")) {
            assistantFilterState4.setChecked(true);
        }
        if (checks.contains("5")) {
            assistantFilterState5.setChecked(true);
        }
    }

    @Override
    protected void initData() {

        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Stored as a comma-separated list of the checked states
                StringBuffer sb = new StringBuffer();
                if (assistantFilterState0.isChecked()) {
                    sb.append("0,");
                }
                if (assistantFilterState2.isChecked()) {
                    sb.append("2,");
                }
                if (assistantFilterState4.isChecked()) {
                    sb.append("4,");
                }
                if (assistantFilterState5.isChecked()) {
                    sb.append("5,");
                }
                // The trailing comma is removed so that boxes 0 and 5 give "0,5," and then "0,5".
                // The emptiness check keeps deleteCharAt from running on an empty buffer, where
                // the index would be -1.
                if (!AppStringUtils.isEmpty(sb.toString())) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // The digits are written in the same order that initView checks them, and finish()
                // closes the screen right after saving.
                AppSettings.getInstance(getContext()).setCheckSpaceString(sb.toString());
                finish();
            }
        });
    }
}
