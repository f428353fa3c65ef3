/*
 * Shows the stored caller numbers as a single-choice list, where the user can pick the active
 * number or open the add screen. The "Type" argument picks the source. Type 14 reads the
 * comma-separated list and the selected number from GlobalPreference. Every other type loads a
 * DialCloud record from DBOther and uses its assigns and assign fields; it also shows the record's
 * X number and a hint chosen by call mode. The list is rebuilt on every onResume, so numbers saved
 * on the add screen appear on return, and tapping an entry moves the check mark and writes the
 * choice back to the same source.
 */
package com.lorveno.project.fragment.setting.phone;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.ShiYuBean;
import com.lorveno.project.logic.bean.table.DialCloud;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.widget.RUIEmptyView;

import java.util.ArrayList;
import java.util.List;

public class SettingCloudPhoneAssignFragment extends BasicFragment {
    @BindView(R.id.setting_cloud_phone_assign_layout)
    ConstraintLayout assignLayout;
    @BindView(R.id.setting_cloud_phone_assign_text)
    TextView assignText;
    @BindView(R.id.setting_cloud_phone_assign_list)
    ListView assignList;
    @BindView(R.id.setting_cloud_phone_assign_empty)
    RUIEmptyView assignEmpty;
    @BindView(R.id.setting_cloud_phone_assign_hint)
    TextView hintText;
    @BindView(R.id.setting_cloud_phone_x_layout)
    LinearLayout xLayout;
    @BindView(R.id.setting_cloud_phone_x_text)
    TextView xText;

    // type 14 keeps its numbers in GlobalPreference, other types in their DialCloud record
    private int type;
    /**
     * Created in initData and used by updateList, showAddPage and the click handler.
     */
    private RadioAdapter radioAdapter;
    /**
     * Loaded only when type is not 14; it stays null for type 14, and every use sits behind the
     * same type test.
     */
    private DialCloud dialCloud;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_cloud_phone_assign;
    }

    @Override
    protected void initData() {
        radioAdapter = new RadioAdapter(getContext());
        assignList.setAdapter(radioAdapter);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // The arguments must carry "Type"; a null bundle would throw here.
        type = bundle.getInt("Type");
        // Only type 14 gets the top-bar add button, so other types reach the add screen only
        // through the empty-view button.
        if (type == 14) {
            setRightImageButton(R.drawable.rui_icon_topbar_add,v ->{
                showAddPage();
            });
        } else {
            dialCloud = DBOther.getInstance().queryDialCloud(type);
            setBackButtonAndTitle("主叫号码");
            // The X number is shown only when it is non-empty and not "0"; otherwise xLayout keeps
            // the visibility set in the layout.
            if(!StringUtils.isEmpty(dialCloud.getXPhone()) && !dialCloud.getXPhone().equals("0")){
                xText.setText(dialCloud.getXPhone());
                xLayout.setVisibility(View.VISIBLE);
            }
            // Call mode 2 gets a callback hint that includes the record's name, and every other
            // mode gets the two-point hint about the whitelist number and the X number.
            if (dialCloud.getCallMode() == 2) {
                hintText.setText("注：\n勾选主叫白名单后，用"+dialCloud.getName()+"拨号方式发起呼叫时,将回拨到该主叫号码上");
            } else {
                hintText.setText("注：\n" +
                        "1、当前选择的主叫白名单号码必须是本手机卡的手机号码，避免呼叫失败；\n" +
                        "2、为避免产生双向扣费，需先将主叫白名单号和X号绑定亲情号。绑定亲情号后，仅X号呼叫B号产生费用。当主叫白名单号码没有和X号绑定亲情号时，A呼叫X号、X号呼叫B号都会产生费用。");
            }
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingCloudPhoneAssignFragment.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up any number the add screen saved before it went back.
        loadAssigns();
    }

    private void loadAssigns() {
        List<ShiYuBean> shiYuBeans = new ArrayList<>();
        String assigns;
        if (type == 14)
            assigns = GlobalPreference.getInstance(getContext()).getCloudPhoneLCAssign();
        else
            assigns = dialCloud.getAssigns();
        if (StringUtils.isEmpty(assigns)) {
            updateList(null);
        } else {
            // Example: "111,222" gives two entries. split drops trailing empty strings, so "111,"
            // gives one entry.
            String[] phones = assigns.split(",");
            for (String phone : phones) {
                shiYuBeans.add(new ShiYuBean(phone));
            }
            updateList(shiYuBeans);
        }
    }

    private void updateList(List<ShiYuBean> shiYuBeans) {
        // A null or empty list clears the adapter and shows the empty view, whose button opens the
        // add screen.
        if (shiYuBeans == null || shiYuBeans.size() <= 0) {
            radioAdapter.clearList();
            assignEmpty.setVisibility(View.VISIBLE);
            assignLayout.setVisibility(View.GONE);
            assignEmpty.setEmptyImage(R.mipmap.empty_data);
            assignEmpty.setLoadingShowing(false);
            assignEmpty.setDetailText("暂无主叫白名单");
            assignEmpty.setButton("前往添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddPage();
                }
            });
        } else {
            String checkPhone;
            if (type == 14)
                checkPhone = GlobalPreference.getInstance(getContext()).getCloudPhoneLCPhone();
            else
                checkPhone = dialCloud.getAssign();
            // Only the first entry equal to the selected number is checked; if none matches, no
            // entry is checked.
            if (!StringUtils.isEmpty(checkPhone)) {
                for (ShiYuBean bean : shiYuBeans) {
                    if (bean.getPhone().equals(checkPhone)) {
                        bean.setCheck(true);
                        break;
                    }
                }
            }
            radioAdapter.setListAndNotifyDataSetChanged(shiYuBeans);
            assignEmpty.setVisibility(View.GONE);
            assignLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAddPage() {
        // The add screen opens unless the adapter holds exactly 10 entries.
        if (radioAdapter.getList().size() != 10) {
            Bundle bundle = new Bundle();
            // Passes the same type on to the add screen.
            bundle.putInt("Type", type);
            startFragmentWithArguments(new SettingCloudPhoneAssignAddFragment(), bundle);
        } else {
            showMsg("最多添加10个!");
        }
    }

    private class RadioAdapter extends CommonAdapter<ShiYuBean> {

        public RadioAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_radio;
        }

        @Override
        public void convert(ViewHolder holder, final ShiYuBean item, int position) {
            TextView textView = holder.getView(R.id.item_radio_text);
            textView.setText(item.getPhone());
            textView.setSelected(item.isCheck());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry that is already checked skips the writes and only redraws
                    // the list.
                    if (!item.isCheck()) {
                        for (ShiYuBean bean : getList()) {
                            bean.setCheck(false);
                        }
                        item.setCheck(true);
                        // Saves the choice to the same source loadAssigns reads: the preference
                        // for type 14, otherwise the DialCloud record updated through DBOther.
                        if (type == 14) {
                            GlobalPreference.getInstance(SettingCloudPhoneAssignFragment.this.getContext()).setCloudPhoneLCPhone(item.getPhone());
                        } else {
                            dialCloud.setAssign(item.getPhone());
                            DBOther.getInstance().updateDialCloud(dialCloud);
                        }

                    }
                    radioAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
