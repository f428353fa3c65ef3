/*
 * Lets the user pick labels (groups) for one or more contacts. setData reads the fragment
 * arguments, loads the labels of the matching type from DBManager_Label and marks those already
 * chosen. addGroupView then puts one clickable TextView per label into either the chosen list or
 * the unchosen list. Tapping a label moves it between the two lists and flips its check flag in
 * mList, which holds the selection that gets saved. The confirm button runs SaveAsyncTask, which
 * joins the checked label ids, writes them onto any contacts passed in and saves them, then
 * returns the ids and the beans to the previous fragment under request code SELECTLABEL.
 */
package com.lorveno.project.ui.contacts;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_Label;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签（组）选择页面
 */
public class ContactsLabelFragement extends BaseFragment {

    /**
     * Comma-joined ids of the checked labels, built in doInBackground and returned as
     * "LabelString"; empty when nothing is checked.
     */
    private String tags;
    /**
     * Holds the TextViews of checked labels, while nuCheckView holds those of unchecked ones.
     */
    private CustomListView checkView;
    private CustomListView nuCheckView;
    /**
     * Contacts from the "AddUserInfo" argument, set only when Type is 0; when non-null, the save
     * task writes the chosen label ids onto them and stores them.
     */
    private ArrayList<UserInfoBean> arrayList;
    /**
     * Labels passed in as "Label" to be pre-checked, then reused by the save task as the list of
     * checked labels sent back.
     */
    private ArrayList<LabelBean> labelBeans;
    /**
     * One view per entry of mList at the same index; each view's tag is that index.
     */
    private TextView[] textView;
    private List<LabelBean> mList;
    private TextView checkView_text;
    private TextView nucheckView_text;
    /**
     * Loading dialog, created on the first save and reused for later ones.
     */
    Dialog dialog;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setData fills the views found here, so initView must run first.
        initView();
        initData();
        setData();
    }

    /**
     * Labels are loaded from the arguments once in onActivityCreated, not on every start.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int setInflateView() {
        return R.layout.activity_contacts_label;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm button on the right of the title bar starts the save.
            case R.id.title_right_layout:
                new SaveAsyncTask().execute("");
                break;
        }
        super.onClick(v);
    }

    private class SaveAsyncTask extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built once and shown again on later saves.
            if (dialog == null)
                dialog = DialogTool.getInstance().showLoadProgressBar(getActivity(), getString(R.string.please_wait)).getDialog();
            dialog.show();
        }


        @Override
        protected byte[] doInBackground(String... params) {
            // The list is rebuilt from mList on each save, so a second save keeps nothing from the
            // first.
            if (labelBeans == null)
                labelBeans = new ArrayList<>();
            else
                labelBeans.clear();
            tags = "";
            for (LabelBean bean : mList) {
                if (bean.isCheck()) {
                    labelBeans.add(bean);
                    // With labels 3 and 7 checked the loop builds "3,7," and the trim below leaves
                    // "3,7".
                    tags += bean.getId() + ",";
                }
            }
            // 去掉最后一个逗号
            if (TextUtils.isEmpty(tags))
                tags = "";
            else
                tags = tags.substring(0, tags.length() - 1);
            // Each contact gets the id string, operate id 1 and id "0", then all are stored in one
            // bulk insert.
            if (arrayList != null) {
                for (UserInfoBean infoBean : arrayList) {
                    infoBean.setSupreiorID(tags);
                    infoBean.setOperateID(1);
                    infoBean.setId("0");
                }
                if (DBManager_UserInfo.getInstance().insertUserInfoForAll(arrayList)) {
                    // The toast is posted through a view because doInBackground runs off the main
                    // thread; the update alarm is set only when the insert succeeds.
                    checkView.post(new Runnable() {
                        @Override
                        public void run() {
                            UtilTool.showToast(getActivity(), getString(R.string.add_calendar_success));
                        }
                    });
                    UpdateAlarmTool.setUpdateAlarm(getActivity());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final byte[] result) {
            super.onPostExecute(result);
            // The Bundle carries the id string and the checked beans, and they are returned even
            // when there were no contacts to save.
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("LabelString", tags);
            bundle.putSerializable("Label", labelBeans);
            backFragment(bundle, GlobalMessageType.REQUESTCODE.SELECTLABEL);
        }
    }

    @Override
    protected void initView() {
        checkView = (CustomListView) findViewById(R.id.personal_tags_list_check);
        nuCheckView = (CustomListView) findViewById(R.id.personal_tags_list_nuheck);
        nucheckView_text = (TextView) findViewById(R.id.personal_tags_list_nucheck_text);
        checkView_text = (TextView) findViewById(R.id.personal_tags_list_check_text);
    }

    @Override
    protected void initData() {
        setLeftVisibility();
        setRightText(getString(R.string.confirm));
    }

    /**
     * 接收从前一个的数据设置每一个界面
     */
    private void setData() {
        // Stays 0 when no type can be found, such as with an empty contact list; the query then
        // uses type 0 and neither title branch below applies.
        int type = 0;

        if (getArguments() != null) {
            // Type 0 means the caller passes contacts and the label type comes from the first
            // contact; any other value is itself the label type and comes with previously chosen
            // labels.
            if (getArguments().getInt("Type") == 0) {
                arrayList = (ArrayList<UserInfoBean>) getArguments().getSerializable("AddUserInfo");
                if (arrayList != null && arrayList.size() > 0) {
                    type = arrayList.get(0).getType();
                }
            } else {
                type = getArguments().getInt("Type");
                labelBeans = (ArrayList<LabelBean>) getArguments().getSerializable("Label");
            }

            mList = DBManager_Label.getInstance().queryLabelForUser("", type, false);

            // Marks each loaded label whose id matches a passed-in label; on the Type 0 path
            // labelBeans is still null at first load, so nothing is pre-checked.
            if (labelBeans != null && labelBeans.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    for (LabelBean labelBean : labelBeans) {
                        if (mList.get(i).getId() == labelBean.getId()) {
                            mList.get(i).setCheck(true);
                        }
                    }
                }
            }
            // Builds the label views from the check flags just set.
            addGroupView();
            // Only types 1 and 3 set the title and section captions; other types leave them
            // unchanged.
            switch (type) {
                case 1:
                    setTitle(getString(R.string.tag));
                    checkView_text.setText(getString(R.string.label_client_added_tag));
                    nucheckView_text.setText(getString(R.string.label_client_nuadded_tag));
                    break;
                case 3:
                    setTitle(getString(R.string.distin_class));
                    checkView_text.setText(getString(R.string.label_personal_added_tag));
                    nucheckView_text.setText(getString(R.string.label_personal_nuadded_tag));
                    break;

            }
        }
    }

    private void addGroupView() {
        if (mList != null) {
            final int conn = mList.size();
            textView = new TextView[conn];
            for (int i = 0; i < conn; i++) {
                textView[i] = new TextView(getActivity());
                String groupName = mList.get(i).getName();
                // Names longer than 6 characters keep their first 4 plus "...", so "ABCDEFGH"
                // shows as "ABCD..."; names of 6 characters or fewer are shown whole.
                if (groupName.length() > 6)
                    groupName = groupName.substring(0, 4) + "...";

                textView[i].setText(groupName);
                textView[i].setTextColor(Color.BLACK);
                textView[i].setTag(i);
                textView[i].setTextSize(12);

                textView[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag is the index into both mList and textView.
                        int s = (Integer) v.getTag();
                        // The view moves to the other list according to the current flag, and the
                        // flag is flipped afterwards, so mList matches the list the view now sits
                        // in.
                        if (mList.get(s).isCheck()) {
                            textView[s].setBackgroundResource(R.drawable.tags_layout_gray);
                            textView[s].setTextColor(getResources().getColor(R.color.gray_515151));
                            checkView.removeView(textView[s]);
                            nuCheckView.addView(textView[s]);
                        } else {
                            textView[s].setBackgroundResource(R.drawable.tags_layout_press);
                            textView[s].setTextColor(getResources().getColor(R.color.background_title));
                            nuCheckView.removeView(textView[s]);
                            checkView.addView(textView[s]);
                        }
                        mList.get(s).setCheck(!mList.get(s).isCheck());

                    }
                });
                // Initial placement follows the check flag: checked labels go to the upper list
                // with the pressed style.
                if (mList.get(i).isCheck()) {
                    textView[i].setBackgroundResource(R.drawable.tags_layout_press);
                    textView[i].setTextColor(getResources().getColor(R.color.background_title));
                    checkView.addView(textView[i]);
                } else {
                    textView[i].setBackgroundResource(R.drawable.tags_layout_gray);
                    textView[i].setTextColor(getResources().getColor(R.color.gray_515151));
                    nuCheckView.addView(textView[i]);
                }
            }
        }
    }
}
