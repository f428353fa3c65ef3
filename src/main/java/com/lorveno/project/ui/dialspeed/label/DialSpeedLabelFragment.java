/*
 * Shows the labels from the presenter as small tappable text views split across two containers.
 * Chosen labels sit in checkList and the rest in nuList, and the user can move them between the
 * two, with at most three chosen. Each tap moves the view, changes its colours and flips the
 * bean's check flag, so the list of beans is the state the confirm action reads. Confirming joins
 * the ids of checked beans with commas and returns them under "IDS" through backActivity. initData
 * starts loading through the presenter, and onDestroy stops it.
 */
package com.lorveno.project.ui.dialspeed.label;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.List;

public class DialSpeedLabelFragment extends BaseFragment implements DialSpeedLabelContract.LabelView {


    @BindView(R.id.dialspeed_label_check_list)
    CustomListView checkList;
    @BindView(R.id.dialspeed_label_nu_list)
    CustomListView nuList;
    private TextView[] labelViews;
    private List<LabelBean> labels;
    private DialSpeedLabelContract.LabelPresenter presenter;

    public static DialSpeedLabelFragment newInstance() {
        DialSpeedLabelFragment fragment = new DialSpeedLabelFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialspeed_label;
    }

    @Override
    protected void initView() {

    }

    private void renderLabels() {

        // A null or empty list leaves both containers untouched.
        if (labels == null || labels.size() == 0) return;
        int count = labels.size();

        labelViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            labelViews[i] = new TextView(getmActivity());
            String name = labels.get(i).getName();
            // A label with an empty name still gets a TextView in the array, but it is skipped
            // before it receives text, a listener or a container. It never appears and cannot be
            // chosen.
            if (AppStringUtils.isEmpty(name)) {
                continue;
            }
            // Names longer than six characters are cut to four characters plus an ellipsis, so
            // "Colleagues" becomes "Coll...". A six-character name is shown whole.
            if (name.length() > 6) {
                name = name.substring(0, 4) + "...";
            }
            labelViews[i].setText(name);
            labelViews[i].setTextColor(Color.BLACK);
            // The tag holds the index shared by labels and labelViews, which lets the shared click
            // logic find both the bean and its view.
            labelViews[i].setTag(i);
            labelViews[i].setTextSize(12);
            labelViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // The bean's current flag decides which way the view moves; the flag itself is
                    // flipped only after the move below.
                    if (labels.get(index).isCheck()) {
                        labelViews[index].setBackgroundResource(R.drawable.tags_layout_gray);
                        labelViews[index].setTextColor(getResources().getColor(R.color.gray_515151));
                        checkList.removeView(labelViews[index]);
                        nuList.addView(labelViews[index]);
                    } else {
                        // At most three labels can be selected
                        if (checkList.getChildCount() == 3) {
                            ToastUtil.showDefaultToast(getActivity(), R.string.dialspeed_label_full_hint);
                            return;
                        }
                        labelViews[index].setBackgroundResource(R.drawable.tags_layout_press);
                        labelViews[index].setTextColor(getResources().getColor(R.color.background_title));
                        nuList.removeView(labelViews[index]);
                        checkList.addView(labelViews[index]);
                    }
                    // Flipping here, after both branches, keeps the bean in step with the
                    // container its view now sits in. The early return above skips this step.
                    labels.get(index).setCheck(!labels.get(index).isCheck());
                }
            });
            // The first placement follows each bean's stored flag. The three-label limit applies
            // only to later taps, not to this initial layout.
            if (labels.get(i).isCheck()) {
                labelViews[i].setBackgroundResource(R.drawable.tags_layout_press);
                labelViews[i].setTextColor(getResources().getColor(R.color.background_title));
                checkList.addView(labelViews[i]);
            } else {
                labelViews[i].setBackgroundResource(R.drawable.tags_layout_gray);
                labelViews[i].setTextColor(getResources().getColor(R.color.gray_515151));
                nuList.addView(labelViews[i]);
            }

        }

    }

    public void bindPresenter(DialSpeedLabelContract.LabelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLabels(List<LabelBean> labels) {
        this.labels = labels;
        renderLabels();
    }

    @Override
    protected void initData() {
        setTopTitle(getString(R.string.dialspeed_right_label));

        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                String ids = "";
                // The ids are gathered from the beans' flags, not from the views, and in list
                // order: checked ids 3 and 7 give "3,7," and then "3,7".
                for (LabelBean bean : labels) {
                    if (bean.isCheck()) ids += bean.getId() + ",";
                }
                // The trailing comma is cut only when an id was added, so with nothing checked the
                // empty string is returned.
                if (AppStringUtils.isEmpty(ids)) ids = "";
                else ids = ids.substring(0, ids.length() - 1);
                Bundle bundle = new Bundle();
                bundle.putString("IDS", ids);
                // The ids go back with 2028 as the code passed to backActivity, and the receiver
                // has to read the same "IDS" key.
                backActivity(2028, bundle);
            }
        });
        // Loading starts after the toolbar action is set. It depends on the presenter's
        // constructor having already called setPresenter.
        presenter.subscribe();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The generic Object is cast to the label presenter type, so passing any other presenter
        // type throws ClassCastException.
        bindPresenter((DialSpeedLabelContract.LabelPresenter) presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before any presenter was attached.
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }
}
