/*
 * Shows the device's SIM cards with the phone number bound to each, and opens the binding screen
 * for a chosen card. initData fills phoneSimInfos, and initView reads loginID. Each resume runs
 * loadSimBindInfo, which builds one or two IMSI keys and asks the server for their bindings. The
 * reply becomes UserPhone rows, which are stored through DBOther and drawn by showSimList. Taps
 * return through onClick, which finds the matching row by comparing imsi1 with the first row's
 * IMSI and opens SettingSimBindFragment with that IMSI and card index 0 or 1.
 */
package com.lorveno.project.fragment.setting.sim;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.PhoneSimInfo;
import com.lorveno.project.logic.bean.analysis.UserPhoneAnalysis;
import com.lorveno.project.logic.bean.table.UserPhone;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.ArrayList;
import java.util.List;

/**
 * SIM卡绑定设置 主界面
 */
public class SettingSimFragment extends BasicFragment {

    @BindView(R.id.setting_main_sim_view)
    RUIGroupListView mGroupListView;
    @BindView(R.id.setting_main_sim_empty)
    RUIEmptyView simEmpty;

    /**
     * Replaced on each successful reply: index 0 holds imsi1, and index 1 holds imsi2 when imsi2
     * is non-empty. It is null until the first success.
     */
    private List<UserPhone> userPhones;
    private RUICommonListItemView simItem1;
    private RUICommonListItemView simItem2;
    /**
     * The keys sent to the server. imsi2 is empty when fewer than two entries were reported, and
     * either key may carry the appended login ID.
     */
    private String imsi1;
    private String imsi2;

    /**
     * Entries 0 and 1 supply the first and second IMSI; it is set only by loadSimInfo.
     */
    private List<PhoneSimInfo> phoneSimInfos;

    public String loginID;

    /**
     * Runs on every resume and reads phoneSimInfos, which is filled by initData(). With no SIM it
     * shows an empty view whose refresh reloads SIM info and then loads the bindings again.
     */
    private void loadSimBindInfo() {
        // A null list and an empty list both fall through to the "no SIM" view.
        if (phoneSimInfos != null && phoneSimInfos.size() > 0) {
            simEmpty.show(true);

            imsi1 = phoneSimInfos.get(0).getImsi();
            imsi2 = phoneSimInfos.size() > 1 ? phoneSimInfos.get(1).getImsi() : "";
            // IMSI不足15位时拼接登录ID
            if (imsi1.length() < 15) {
                imsi1 += getLoginID();
            }
            if (!StringUtils.isEmpty(imsi2) && imsi2.length() < 15) {
                imsi2 += getLoginID();
            }

            // addObserver below registers it with the base fragment after the request has been
            // started.
            BaseObserver observer = new BaseObserver<UserPhoneAnalysis>() {
                @Override
                public void onHandleError(int code, String msg) {
                    simEmpty.setVisibility(View.VISIBLE);
                    // Retry restarts the whole request with the same phoneSimInfos, and show(true)
                    // is applied after the new request is issued.
                    simEmpty.show(false, msg, "", "重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadSimBindInfo();
                            simEmpty.show(true);
                        }
                    });
                    showMsg(msg);
                }

                @Override
                public void onHandleSuccess(BaseEntity<UserPhoneAnalysis> data) {
                    // Rows are rebuilt only when the reply carries data; otherwise the previous
                    // list and screen are left as they were.
                    simEmpty.show(false);
                    simEmpty.hide();
                    if (data.getData() != null) {
                        // Both rows copy the same checktype and counters from the reply and differ
                        // only by IMSI.
                        userPhones = new ArrayList<>();
                        UserPhone userPhone = new UserPhone();
                        userPhone.setChecktype(data.getData().getChecktype());
                        userPhone.setMax_checknum(data.getData().getMax_checknum());
                        userPhone.setChecknum(data.getData().getChecknum());
                        userPhone.setImsi(imsi1);
                        userPhones.add(userPhone);

                        if (!StringUtils.isEmpty(imsi2)) {
                            UserPhone userPhone2 = new UserPhone();
                            userPhone2.setChecktype(data.getData().getChecktype());
                            userPhone2.setMax_checknum(data.getData().getMax_checknum());
                            userPhone2.setChecknum(data.getData().getChecknum());
                            userPhone2.setImsi(imsi2);
                            userPhones.add(userPhone2);
                        }

                        // Bindings are matched to rows by exact IMSI string, so a returned IMSI
                        // must equal the key as sent, including any appended login ID. Entries
                        // that match neither key are ignored.
                        if (data.getData().getPhonelist() != null && data.getData().getPhonelist().size() > 0) {
                            for (UserPhoneAnalysis.SimBindPhone bindPhone : data.getData().getPhonelist()) {
                                if (bindPhone.getImsiNumber().equals(imsi1)) {
                                    userPhones.get(0).setPhone(bindPhone.getBindPhone());
                                } else if (bindPhone.getImsiNumber().equals(imsi2)) {
                                    userPhones.get(1).setPhone(bindPhone.getBindPhone());
                                }
                            }
                        }
                        // Rows are persisted before the list is redrawn.
                        DBOther.getInstance().insertSimUserPhone(userPhones);
                        showSimList();
                    }
                }
            };
            // imsi2 is passed even when it is empty, meaning a single-SIM request.
            HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getLocationCallBind(getContext(), imsi1, imsi2, observer);
            addObserver(observer);
        } else {
            // Refresh first re-reads SIM info through initData, because phoneSimInfos is not
            // updated anywhere else before the reload.
            simEmpty.show(false, "无SIM卡", "", "刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                    simEmpty.show(true);
                    loadSimBindInfo();
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    private void loadSimInfo() {
        // Replaces the list wholesale, and a null or empty result makes the next load show "no
        // SIM".
        phoneSimInfos = PhoneHelper.getInstance().getPhoneSimInfo();
    }

    private void showSimList() {
        mGroupListView.setSeparatorStyle(0);
        // Old items are removed first, so repeated resumes do not stack sections.
        mGroupListView.removeAllViews();
        if (userPhones != null && userPhones.size() > 0) {
            RUIGroupListView.Section section;
            if (userPhones.size() > 1) {
                String sim1Phone = "";
                String sim2Phone = "";
                // Picks the SIM1 number by IMSI rather than by list order. As rows are built in
                // onHandleSuccess, row 0 holds imsi1, so the first branch is taken.
                if (imsi1.equals(userPhones.get(0).getImsi())) {
                    sim1Phone = userPhones.get(0).getPhone();
                    sim2Phone = userPhones.get(1).getPhone();
                } else {
                    sim2Phone = userPhones.get(0).getPhone();
                    sim1Phone = userPhones.get(1).getPhone();
                }
                simItem1 = mGroupListView.createItemView("SIM1卡");
                simItem1.setId(R.id.setting_sim_1);
                simItem1.setAccessoryType(1);
                simItem1.setDetailText(sim1Phone);
                simItem2 = mGroupListView.createItemView("SIM2卡");
                simItem2.setId(R.id.setting_sim_2);
                simItem2.setAccessoryType(1);
                simItem2.setDetailText(sim2Phone);
                section = RUIGroupListView.newSection(getContext())
                        .setUseTitleViewForSectionSpace(true)
                        .addItemView(simItem1, this)
                        .addItemView(simItem2, this);
            } else {
                // A single row gets a generic label but keeps the setting_sim_1 id, so onClick
                // handles it in the first case.
                simItem1 = mGroupListView.createItemView("SIM卡");
                simItem1.setId(R.id.setting_sim_1);
                simItem1.setAccessoryType(1);
                simItem1.setDetailText(userPhones.get(0).getPhone());
                section = RUIGroupListView.newSection(getContext())
                        .setUseTitleViewForSectionSpace(true)
                        .addItemView(simItem1, this);
            }
            section.addTo(mGroupListView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_sim_main;
    }

    @Override
    protected void initData() {
        loadSimInfo();
    }

    @Override
    protected void initView() {
        // Stores the login ID in the public field, while the IMSI logic here calls getLoginID()
        // instead.
        loginID = GlobalPreference.getInstance(getContext()).getLoginID();
    }

    @Override
    protected void initDescription() {
        setDescription(YHDataManager.getInstance().getDescription(SettingSimFragment.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_sim_1: {
                Bundle data = new Bundle();
                UserPhone userPhone = null;
                // With one row that row is used; with two, the row whose IMSI equals imsi1 is
                // used.
                if (userPhones.size() == 1) {
                    userPhone = userPhones.get(0);
                } else if (userPhones.size() == 2) {
                    if (imsi1.equals(userPhones.get(0).getImsi())) {
                        userPhone = userPhones.get(0);
                    } else {
                        userPhone = userPhones.get(1);
                    }
                }
                if (userPhone != null) {
                    // A card whose IMSI does not end with the login ID and that already has a
                    // bound phone is left as is. For example, an unextended 15-character IMSI with
                    // a phone returns here, while an IMSI extended with the login ID normally
                    // passes.
                    if (!userPhone.getImsi().endsWith(getLoginID()) && !StringUtils.isEmpty(userPhone.getPhone())) {
                        return;
                    }
                    // Checktype 2 bypasses the attempt counter. Otherwise binding opens only while
                    // checknum is below max_checknum, so max 3 with 3 used shows the exhausted
                    // message.
                    if (userPhone.getChecktype() == 2 || userPhone.getMax_checknum() > userPhone.getChecknum()) {
                        data.putString("IMSI", userPhone.getImsi());
                        data.putInt("Card", 0);
                        startFragment(new SettingSimBindFragment(), data);
                    } else {
                        showMsg("主叫验证次数已用完");
                    }
                }
                break;
            }
            // The second card opens binding only when it has no bound phone and attempts remain;
            // checktype is not consulted here.
            case R.id.setting_sim_2: {
                Bundle data = new Bundle();
                UserPhone userPhone = null;
                // Takes whichever row does not hold imsi1.
                if (imsi1.equals(userPhones.get(0).getImsi())) {
                    userPhone = userPhones.get(1);
                } else {
                    userPhone = userPhones.get(0);
                }
                if (userPhone != null) {
                    if (StringUtils.isEmpty(userPhone.getPhone())) {
                        if (userPhone.getMax_checknum() > userPhone.getChecknum()) {
                            data.putString("IMSI", userPhone.getImsi());
                            data.putInt("Card", 1);
                            startFragment(new SettingSimBindFragment(), data);
                        } else {
                            showMsg("主叫验证次数已用完");
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Bindings are fetched from the server again on every resume, before super.onResume(), so
        // the list reflects the latest state each time.
        loadSimBindInfo();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
