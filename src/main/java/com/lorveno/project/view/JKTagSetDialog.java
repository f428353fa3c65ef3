/*
 * Builds a dialog of tappable tag labels, one per LabelBean, and keeps the selection in each
 * bean's check flag. The caller passes the list with setTagList, may pre-select ids with
 * setTagCheck, and reads the result back with getTagCheck as a comma-joined id string. setTagCheck
 * must run after setTagList, because it only marks beans already in the list. onBuildContent
 * inflates the layout and builds one TextView per named tag, and each tap toggles its bean while
 * allowing at most three selected.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;

import java.util.Arrays;
import java.util.List;

public class JKTagSetDialog extends RUIDialog.AutoResizeDialogBuilder<JKTagSetDialog> {

    CustomListView tagListView;
    private List<LabelBean> tagList;
    private TextView[] tagViews;
    private Context context;

    public JKTagSetDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, so the check flags set here change the caller's beans.
     */
    public JKTagSetDialog setTagList(List<LabelBean> tagList) {
        this.tagList = tagList;
        return this;
    }

    /**
     * Only sets flags and never clears them. For example, "3,7" checks the beans with ids 3 and 7
     * and leaves others as they were. Does nothing when the list or the string is empty. The
     * three-tag limit is not applied here.
     */
    public JKTagSetDialog setTagCheck(String checks) {
        if (tagList != null && tagList.size() > 0 && !StringUtils.isEmpty(checks)) {
            List<String> tags = Arrays.asList(checks.split(","));
            for (LabelBean bean : tagList) {
                if (tags.contains("" + bean.getId())) bean.setCheck(true);
            }
        }
        return this;
    }

    /**
     * Joins the ids of checked beans in list order, so ids 3 and 7 give "3,7". Returns an empty
     * string when nothing is checked or there is no list.
     */
    public String getTagCheck() {
        StringBuilder stringBuilder = new StringBuilder();
        if (tagList != null && tagList.size() > 0) {
            for (LabelBean bean : tagList) {
                if (bean.isCheck()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append("" + bean.getId());
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public View onBuildContent(RUIDialog dialog, ScrollView parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_jk_tag_set, null);
        tagListView = root.findViewById(R.id.dialog_jk_tag_set_view);
        buildTagViews();
        return root;
    }

    private void buildTagViews() {

        // tagViews is sized to the whole list, so an entry's array index matches its list index
        // even when it is skipped below.
        if (tagList == null || tagList.size() == 0) return;
        int childListNum = tagList.size();
        tagViews = new TextView[childListNum];
        int paddingV = RUIDisplayHelper.dp2px(getBaseContext(), 4);
        int paddingH = RUIDisplayHelper.dp2px(getBaseContext(), 8);

        for (int i = 0; i < childListNum; i++) {
            tagViews[i] = new TextView(getBaseContext());
            String name = tagList.get(i).getName();
            // A blank name still gets a TextView slot, but it is never styled, given a listener or
            // added.
            if (StringUtils.isEmpty(name)) {
                continue;
            }
            // Shortens names to ten characters plus an ellipsis, so a twelve-character name keeps
            // its first ten.
            if (name.length() > 10) {
                name = name.substring(0, 10) + "…";
            }
            tagViews[i].setText(name);
            // The stored position lets the shared click handler find its bean and view.
            tagViews[i].setTag(i);
            tagViews[i].setPadding(paddingH, paddingV, paddingH, paddingV);
            tagViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getBaseContext(), R.attr.rui_theme_text_size_3));
            tagViews[i].setOnClickListener(v -> {
                int index = (int) v.getTag();
                // The limit applies only when checking. When three beans are already checked, a
                // toast is shown and the tap is ignored. Unchecking is always allowed.
                if (!tagList.get(index).isCheck()) {
                    int checkLen = 0;
                    for (LabelBean bean : tagList) {
                        if (bean.isCheck()) {
                            checkLen += 1;
                        }
                    }
                    if (checkLen >= 3) {
                        ToastUtil.showDefaultToast("最多支持添加三个标签");
                        return;
                    }
                }
                tagList.get(index).setCheck(!tagList.get(index).isCheck());
                if (tagList.get(index).isCheck()) {
                    tagViews[index].setBackgroundResource(R.drawable.corner_blue_15);
                    tagViews[index].setTextColor(getBaseContext().getResources().getColor(R.color.white));
                } else {
                    tagViews[index].setBackgroundResource(R.drawable.tags_layout_blue);
                    tagViews[index].setTextColor(getBaseContext().getResources().getColor(R.color.app_color_blue));
                }
            });
            // Draws the starting state so that tags pre-selected by setTagCheck appear filled.
            if (tagList.get(i).isCheck()) {
                tagViews[i].setBackgroundResource(R.drawable.corner_blue_15);
                tagViews[i].setTextColor(getBaseContext().getResources().getColor(R.color.white));
            } else {
                tagViews[i].setBackgroundResource(R.drawable.tags_layout_blue);
                tagViews[i].setTextColor(getBaseContext().getResources().getColor(R.color.app_color_blue));
            }
            tagListView.addView(tagViews[i]);
        }
    }

}
