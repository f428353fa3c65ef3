/*
 * Lets the user pick labels by moving them between two lists, and returns the picked ids to the
 * caller as a fragment result. initData installs the OK button and starts loadLabels, whose
 * callback passes the database result to setData. setData keeps the list in labels and builds one
 * TextView per label, placing it in checkList or nuList according to its check flag. Tapping a
 * view flips that flag and moves the view; OK joins the checked ids into a result bundle and pops
 * the fragment.
 */
package com.lorveno.project.fragment.assistant.other;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIResHelper;

import java.util.List;

public class AssistantLabelFragment extends BasicFragment {

    @BindView(R.id.dialspeed_label_check_list)
    CustomListView checkList;
    @BindView(R.id.dialspeed_label_nu_list)
    CustomListView nuList;

    private TextView[] labelViews;
    private List<LabelBean> labels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_label;
    }

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no labels loaded yet the button does nothing: the fragment is neither
                // closed nor given a result.
                if (labels == null) return;
                String ids = "";
                // Labels with empty names get no view, so their flag never changes here; if they
                // were loaded as checked, their ids are still included.
                for (LabelBean bean : labels) {
                    if (bean.isCheck())
                        ids += bean.getId() + ",";
                }
                // Trims the trailing comma, so checked ids 3 and 7 give "3,7," and then "3,7".
                // With none checked, an empty string is sent.
                if (!StringUtils.isEmpty(ids))
                    ids = ids.substring(0, ids.length() - 1);

                Bundle bundle = new Bundle();
                bundle.putString("IDS", ids);
                setFragmentResult(2028, bundle);
                popBackStack();
            }
        });
        loadLabels();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AssistantLabelFragment.class));
    }

    public void setData(List<LabelBean> beans) {
        this.labels = beans;
        buildLabelViews();
    }

    private void buildLabelViews() {
        // An empty or missing list leaves labelViews unset and both lists untouched.
        if (labels == null || labels.size() == 0) return;

        int total = labels.size();
        // The array is indexed like labels, and each view's tag holds that index, so the shared
        // click code can find both the bean and its view.
        labelViews = new TextView[total];
        int vPadding = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_vertical);
        int hPadding = RUIResHelper.getAttrDimen(getContext(), R.attr.rui_content_spacing_horizontal);
        for (int i = 0; i < total; i++) {
            labelViews[i] = new TextView(getContext());
            String name = labels.get(i).getName();
            // An empty name is skipped, so only that label gets no view.
            if (StringUtils.isEmpty(name)) continue;
            // Names over 10 characters keep their first 10 and gain an ellipsis, so a 12-character
            // name shows as 10 characters plus "…".
            if (name.length() > 10) {
                name = name.substring(0, 10) + "\u2026";    //第十个字后显示省略号
            }
            labelViews[i].setText(name);
            labelViews[i].setTag(i);

            labelViews[i].setPadding(hPadding, vPadding, hPadding, vPadding);
            labelViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_3));
            labelViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    // The bean's check flag, not the list the view currently sits in, decides
                    // which way the view moves.
                    if (labels.get(position).isCheck()) {
                        labelViews[position].setBackgroundResource(R.drawable.tags_layout_gray);
                        labelViews[position].setTextColor(getResources().getColor(R.color.rui_config_color_gray_1));
                        checkList.removeView(labelViews[position]);
                        nuList.addView(labelViews[position]);
                    } else {
                        int CheckCount = checkList.getChildCount();
                        // Selection stops at three. When checkList already holds three views, the
                        // hint is shown and the early return skips the flag flip below, so the
                        // label stays unselected.
                        if (CheckCount == 3) {
                            showMsg(R.string.dialspeed_label_full_hint);
                            return;
                        }

                        labelViews[position].setBackgroundResource(R.drawable.tags_layout_press);
                        labelViews[position].setTextColor(getResources().getColor(R.color.app_color_theme_4));
                        nuList.removeView(labelViews[position]);
                        checkList.addView(labelViews[position]);
                    }
                    // The flag is flipped last so that both branches above read the old state.
                    labels.get(position).setCheck(!labels.get(position).isCheck());
                }
            });

            // Initial placement and colours follow the loaded flag and match what a tap would
            // produce.
            if (labels.get(i).isCheck()) {
                labelViews[i].setBackgroundResource(R.drawable.tags_layout_press);
                labelViews[i].setTextColor(getResources().getColor(R.color.app_color_theme_4));
                checkList.addView(labelViews[i]);
            } else {
                labelViews[i].setBackgroundResource(R.drawable.tags_layout_gray);
                labelViews[i].setTextColor(getResources().getColor(R.color.rui_config_color_gray_1));
                nuList.addView(labelViews[i]);
            }
        }
    }

    /**
     * 从数据库获取当前可用标签
     */
    private void loadLabels() {
        // The query result from callNext reaches onNext, which calls setData, so the lists are
        // filled only once the query has returned.
        new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<List<LabelBean>>() {

            @Override
            public List<LabelBean> callNext() {
                return DBContacts.getInstance().queryClientLabelList(1);
            }

            @Override
            public void onNext(List<LabelBean> labelBeans) {
                setData(labelBeans);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
