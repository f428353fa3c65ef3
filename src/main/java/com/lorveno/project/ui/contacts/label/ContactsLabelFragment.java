/*
 * Shows every label of one type as tappable chips split between a checked list and an unchecked
 * list, with each label's check flag as the single record of selection. On confirm, the checked
 * labels are joined into a comma-separated id string. If contact records were passed in, each is
 * stamped with a fresh sysID and that id string. Then it either saves them to the local database
 * or, for type 1, uploads them through the presenter and waits for onLabelsAdded. Results go back
 * through returnToCaller, carrying the chosen labels or, after an upload, the contacts the server
 * accepted.
 */
package com.lorveno.project.ui.contacts.label;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitLabelBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 标签展示页
 */

public class ContactsLabelFragment extends BaseFragment implements LabelContract.LabelView {

    //已添加标签列表
    private CustomListView checkedTagsList;
    //未添加标签列表
    private CustomListView unCheckedTagsList;
    //未添加标签后面的标题文字
    private TextView unCheckedTitle;
    //已添加标签后面的标题文字
    private TextView checkedTitle;
    //所有标签数据
    private List<LabelBean> allLabels;
    //所有已添加标签的集合
    private ArrayList<LabelBean> selectedLabels;
    //添加标签按钮集合
    private TextView[] tagViews;
    //标签类型，默认暂无类型
    private int type = -1;
    //获取到的客户信息
    private ArrayList<UserInfoBean> userInfos;
    //页面逻辑处理器
    private LabelContract.LabelPresenter presenter;
    //返回的标签ID集合
    private String labelIds;
    /**
     * Replaced in loadArguments by the "result" argument, which Bundle.getInt reads as 0 when the
     * key is absent.
     */
    private int resultCode=-1;

    /**
     * 根据参数选择返回方式
     */
    private void returnToCaller(Bundle bundle){
        // A caller marked "client_personal" is closed with finish(3); every other caller receives
        // resultCode and the bundle through backActivity.
        if(getArguments().getString("typeEnter")!=null&&"client_personal".equals
                (getArguments().getString("typeEnter"))){
            finish(3);
        }else {
            backActivity(resultCode,bundle);
        }
    }

    //实例化
    public static ContactsLabelFragment newInstance() {
        ContactsLabelFragment fragment = new ContactsLabelFragment();
        return fragment;
    }

    /**
     * 提交按钮
     */
    private void submitLabels() {

        // The wait dialog is dismissed in returnSelectedLabels, or, on the upload path, in
        // onLabelsAdded or showError.
        DialogBuilder.getInstance().withMessage(getmActivity(), getString(R.string.please_wait)).show();
        // This must run before saveUserInfos, which copies labelIds into every contact.
        collectSelectedLabels();
        saveUserInfos();
        // With type 1 and at least one contact, the page is left open until the upload answers;
        // every other case returns at once.
        if (type != 1 || userInfos == null || userInfos.isEmpty()) {
            returnSelectedLabels();
        }

    }

    /**
     * 返回被选择的标签列表
     */
    private void returnSelectedLabels() {

        DialogBuilder.getInstance().dismiss();
        Bundle bundle = new Bundle();

        // Holds the joined ids, e.g. "4,9", next to the list of checked LabelBean objects.
        bundle.putString("LabelString", labelIds);
        bundle.putSerializable("Label", selectedLabels);
        returnToCaller(bundle);
        DialogBuilder.getInstance().dismiss();
    }

    /**
     * 保存使用者信息
     */
    private void saveUserInfos() {
        if (userInfos != null && userInfos.size() > 0) {
            for (UserInfoBean userInfo : userInfos) {
                // The random sysID goes to the server as sysId and is the key onLabelsAdded uses
                // to match replies to contacts.
                userInfo.setSysID("" + UUID.randomUUID());
                userInfo.supreiorID = labelIds;
                //0:服务器添加  1:本地添加
                userInfo.operateID = 1;
                if (type != 1) {
                    // Only the local-save path clears id; uploaded contacts keep theirs until the
                    // server returns one.
                    userInfo.id = "";
                }
            }
            // The dialog and the update alarm follow only when the transactional save reports
            // success.
            if (type != 1 && ContactDbManager.getInstance().saveUsersInTx(getContext(), userInfos)) {
                // Posting through a view runs the dialog on the UI thread after the current click
                // handling has finished.
                checkedTagsList.post(new Runnable() {
                    @Override
                    public void run() {

                        // For three saved contacts the second line reads "成功添加3个客户！".
                        String[] messages = new String[]{"提醒", "成功添加"
                                +userInfos.size() + "个客户！"};
                        DialogBuilder.getInstance().withArrayItems(getmActivity(), messages).show();

                    }
                });
                //启动更新闹钟
                UpdateAlarmScheduler.scheduleUpdateAlarm(getmActivity());
            }
            if (type == 1) {
                presenter.uploadAddressBook(getContext(), userInfos);
            }
        }
    }

    /**
     * 收集选中的标签并转为字符串
     */
    private void collectSelectedLabels() {
        //收集当前所有已被选中的标签
        if (selectedLabels == null) {
            // An existing list is cleared and refilled in place, so the object read from the
            // "Label" argument is overwritten.
            selectedLabels = new ArrayList<>();
        } else {
            selectedLabels.clear();
        }
        labelIds = "";
        for (LabelBean labelBean : allLabels) {
            if (labelBean.isCheck()) {
                selectedLabels.add(labelBean);
                // With labels 4 and 9 checked, this builds "4,9,", and the next step trims it to
                // "4,9"; with none checked it stays "".
                labelIds += labelBean.getId() + ",";
            }
        }
        labelIds = StringUtil.isEmpty(labelIds) ? "" :
                labelIds.substring(0, labelIds.length() - 1);
    }

    /**
     * 加载传递的参数
     */
    private void loadArguments() {

        // Without arguments the label lists, chips and titles are left unset.
        if(getArguments()==null){
            return;
        }

        // Type 0, which is also what getInt returns when the key is missing, means contacts are
        // being added. The label type then comes from the first contact, and stays -1 if the list
        // is null or empty.
        if (getArguments().getInt("Type") == 0) {
            userInfos = (ArrayList<UserInfoBean>)
                    getArguments().getSerializable("AddUserInfo");
            if (userInfos != null && userInfos.size() > 0) {
                type = userInfos.get(0).type;
            }
        } else {
            //get type from the passed parameters 获得传递进来的类型 客户或私人标签
            type = getArguments().getInt("Type");
            // Any other Type is itself the label type, and "Label" carries labels already chosen,
            // which are pre-checked below.
            selectedLabels = (ArrayList<LabelBean>) getArguments().getSerializable("Label");
        }
        resultCode=getArguments().getInt("result");
        //根据类型从数据库中获取所有标签
        allLabels = ContactDbManager.getInstance().listLabels("", type, false);
        //初始化标签选中状态为false
        if (allLabels != null && allLabels.size() > 0) {
            // Flags are cleared first so the only labels shown as checked are those matched from
            // the passed selection.
            for (int i = 0; i < allLabels.size(); i++) {
                allLabels.get(i).setCheck(false);
            }
        }
        //将传递进来的已选中标签选中
        if (selectedLabels != null && selectedLabels.size() > 0) {
            for (int j = 0; j < selectedLabels.size(); j++) {
                for (int k = 0; k < allLabels.size(); k++) {
                    // Labels are matched by id, checking every pair of passed and stored labels.
                    if (selectedLabels.get(j).getId() == allLabels.get(k).getId()) {
                        allLabels.get(k).setCheck(true);
                    }
                }
            }
        }
        //创建标签按钮视图
        createTagViews();

        // Only types 1 and 3 set the toolbar and section titles; any other type keeps the layout's
        // defaults.
        switch (type) {
            case 1:
                setTopTitle(getString(R.string.tag));
                checkedTitle.setText(getString(R.string.label_client_added_tag));
                unCheckedTitle.setText(getString(R.string.label_client_nuadded_tag));
                break;
            case 3:
                setTopTitle(getString(R.string.distin_class));
                checkedTitle.setText(getString(R.string.label_personal_added_tag));
                unCheckedTitle.setText(getString(R.string.label_personal_nuadded_tag));
                break;
        }
    }

    /**
     * 创建标签按钮 并添加到指定的列表中
     */
    private void createTagViews() {

        if (allLabels == null) {
            return;
        }

        final int size = allLabels.size();
        // Each slot lines up with allLabels by index, and the index is stored as the view tag so
        // the click handler can find both again.
        tagViews = new TextView[size];
        for (int i = 0; i < size; i++) {
            tagViews[i] = new TextView(getmActivity());
            String labelName = allLabels.get(i).getName();
            if (StringUtil.isEmpty(labelName)) {
                // A label with an empty name gets a TextView with no text and no listener, and it
                // is not added to either list.
                continue;
            }

            //是否要截取 label名字
            labelName = labelName.length() > 6 ? (labelName.substring(0, 4) + "...") : labelName;
            tagViews[i].setText(labelName);
            tagViews[i].setTextColor(Color.BLACK);
            tagViews[i].setTag(i);
            tagViews[i].setTextSize(12f);
            tagViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = (int) v.getTag();
                    // The chip is moved according to its current flag, and only afterwards is the
                    // flag flipped, so the flag always matches the list the chip now sits in.
                    if (allLabels.get(selectedIndex).isCheck()) {
                        tagViews[selectedIndex].setBackgroundResource(R.drawable.tags_layout_gray);
                        tagViews[selectedIndex].setTextColor(getResources()
                                .getColor(R.color.gray_515151));
                        checkedTagsList.removeView(tagViews[selectedIndex]);
                        unCheckedTagsList.addView(tagViews[selectedIndex]);
                    } else {
                        tagViews[selectedIndex].setBackgroundResource(R.drawable.tags_layout_press);
                        tagViews[selectedIndex].setTextColor(getResources()
                                .getColor(R.color.background_title));
                        unCheckedTagsList.removeView(tagViews[selectedIndex]);
                        checkedTagsList.addView(tagViews[selectedIndex]);
                    }
                    allLabels.get(selectedIndex).setCheck(!allLabels.get(selectedIndex).isCheck());
                }
            });
            // Initial placement follows the flag set in loadArguments.
            if (allLabels.get(i).isCheck()) {
                tagViews[i].setBackgroundResource(R.drawable.tags_layout_press);
                tagViews[i].setTextColor(getResources().getColor(R.color.background_title));
                checkedTagsList.addView(tagViews[i]);

            } else {
                tagViews[i].setBackgroundResource(R.drawable.tags_layout_gray);
                tagViews[i].setTextColor(getResources().getColor(R.color.gray_515151));
                unCheckedTagsList.addView(tagViews[i]);
            }

        }
    }

    @Override
    protected void initViews() {
        // loadArguments and createTagViews write into these views, so they must already be bound.
        checkedTagsList = (CustomListView) findView(R.id.personal_tags_list_check);
        unCheckedTagsList = (CustomListView) findView(R.id.personal_tags_list_nuheck);
        unCheckedTitle = (TextView) findView(R.id.personal_tags_list_nucheck_text);
        checkedTitle = (TextView) findView(R.id.personal_tags_list_check_text);
    }

    @Override
    public void showError(int resultCode, String message) {
        DialogBuilder.getInstance().dismiss();
        // Code 90003 gets a fixed message about the customer limit; every other code shows the
        // server's message.
        switch (resultCode) {
            case 90003:
                ToastUtil.showDefaultToast("客户数量已达上限,请联系客服");
                break;
            default:
                ToastUtil.showDefaultToast(message);
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // A presenter that is not a LabelPresenter fails here with ClassCastException.
        attachPresenter((LabelContract.LabelPresenter) presenter);
    }

    public void attachPresenter(LabelContract.LabelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLabelsAdded(List<SubmitLabelBean> submitLabelBeans) {

        DialogBuilder.getInstance().dismiss();
        //保存成功结束当前页面
        ArrayList<UserInfoBean> successUsers = new ArrayList<>();
        for (int i = 0; i < submitLabelBeans.size(); i++) {
            // A reply counts as success only when isset_id is empty or zero and success_id is
            // neither.
            if (StringUtil.isEmptyOrZero(submitLabelBeans.get(i).isset_id) &&
                    !StringUtil.isEmptyOrZero(submitLabelBeans.get(i).success_id)) {
                for (UserInfoBean userInfoBean : userInfos) {
                    if (userInfoBean.sysID.equals(submitLabelBeans.get(i).sysId)) {
                        // The server id replaces the local one, and operateID 0 marks the contact
                        // as added on the server.
                        userInfoBean.id = submitLabelBeans.get(i).success_id;
                        userInfoBean.operateID = 0;
                        successUsers.add(userInfoBean);//获取成功的用户信息集合
                    }
                }

            }
        }
        if (successUsers.size() > 0) {
            ToastUtil.showDefaultToast("成功添加 " + successUsers.size() + " 个");
            //发送指令添加数据
            final List<String> cmds = Arrays.asList(new String[]{"3010"});
            SocketServiceManager.getInstance().sendBatch(cmds);
            Bundle bundle = new Bundle();
            // This result carries only the accepted contacts, not the selected labels.
            bundle.putSerializable("UserInfoBean", successUsers);
            returnToCaller(bundle);
        } else {
            // When nothing is accepted, the page stays open.
            ToastUtil.showDefaultToast("添加失败,客户已存在");
        }
    }

    @Override
    protected void initData() {
        // The toolbar's right-hand "ok" action is the only path into submitLabels.
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                submitLabels();
            }
        });
        // Arguments are loaded after the button is wired, so the chips and titles appear with the
        // button already active.
        loadArguments();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_label;
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
