/*
 * Lets the user choose which of four numbered states (0, 2, 4, 5) to filter on, and stores the
 * choice as one comma-separated preference string. initView reads the stored string and ticks each
 * box whose digit appears in it. The save button installed in initData does the reverse: it writes
 * the string back and pops the fragment, so the screen reopens showing the last saved selection.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;

public class AssistantFilterFragment extends BasicFragment {

    @BindView(R.id.assistant_filter_state_0)
    CheckBox assistantFilterState0;
    @BindView(R.id.assistant_filter_state_2)
    CheckBox assistantFilterState2;
    @BindView(R.id.assistant_filter_state_4)
    CheckBox assistantFilterState4;
    @BindView(R.id.assistant_filter_state_5)
    CheckBox assistantFilterState5;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_filter;
    }

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Digits are appended in the fixed order 0, 2, 4, 5, each followed by a comma.
                // With boxes 0 and 4 checked the buffer holds "0,4," and becomes "0,4" after the
                // trim below.
                StringBuffer buffer = new StringBuffer();
                if (assistantFilterState0.isChecked()) {
                    buffer.append("0,");
                }

                if (assistantFilterState2.isChecked()) {
                    buffer.append("2,");
                }

                if (assistantFilterState4.isChecked()) {
                    buffer.append("4,");
                }

                if (assistantFilterState5.isChecked()) {
                    buffer.append("5,");
                }

                // The emptiness test guards the trim: with nothing checked the buffer is empty,
                // deleteCharAt(-1) would throw, and an empty string is stored instead.
                if (!StringUtils.isEmpty(buffer.toString()))
                    buffer.deleteCharAt(buffer.length() - 1);

                GlobalPreference.getInstance(getContext()).setCheckSpaceString(buffer.toString());

                popBackStack();
            }
        });

    }

    @Override
    protected void initView() {
        String checkString = GlobalPreference.getInstance(getContext()).getCheckSpaceString();
        // A plain substring test is used, so the separators in the stored string are not parsed;
        // any occurrence of the digit ticks the box.
        if (checkString.contains("0")) {
            assistantFilterState0.setChecked(true);
        }

        if (checkString.contains("2")) {
            assistantFilterState2.setChecked(true);
        }

        if (checkString.contains("4")) {
            assistantFilterState4.setChecked(true);
        }

        if (checkString.contains("5")) {
            assistantFilterState5.setChecked(true);
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AssistantFilterFragment.class));
    }
}
