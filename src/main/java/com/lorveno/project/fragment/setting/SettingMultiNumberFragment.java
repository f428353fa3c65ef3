/*
 * Settings screen where the user enters up to three deputy numbers, picks a SIM card, turns
 * polling on or off, and sets the poll mode, transfer number, counting mode and limit, or a
 * default dial choice. initView reads the call-capable phone accounts and the stored MultiNumber
 * record, then builds every list item and section. initData depends on items created there and
 * sets initial visibility from the record. Click handlers open bottom sheets or a dialog that
 * change only the in-memory multiNumber and the item texts. Nothing is written until the save
 * button runs saveMultiNumber, which validates the deputy fields, persists the record through
 * DBOther and refreshes the per-number counts.
 */
package com.lorveno.project.fragment.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.table.MultiNumber;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.view.YHEditTextDialog;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

/**
 *
 *多号管理
 *
 */
public class SettingMultiNumberFragment extends BasicFragment {

    /**
     * These view fields are filled by the matching ViewBinder and must not be used before binding
     * or after unbind.
     */
    @BindView(R.id.setting_multi_number_group_up)
    RUIGroupListView mGroupListViewUp;
    @BindView(R.id.setting_multi_number_group_down)
    RUIGroupListView mGroupListViewDown;
    @BindView(R.id.setting_multi_number_group_dial)
    RUIGroupListView mGroupListViewDial;
    @BindView(R.id.setting_multi_number_poll_switch)
    CheckBox pollSwitch;
    /**
     * Panel showing per-number counts. Its visibility is set in initView, in the poll switch
     * listener and in updateFrequencyViews.
     */
    @BindView(R.id.setting_multi_number_poll_frequency)
    LinearLayout frequencyLayout;
    @BindView(R.id.setting_multi_number_frequency_main)
    TextView frequency_main;
    @BindView(R.id.setting_multi_number_frequency_deputy1)
    TextView frequency_deputy1;
    @BindView(R.id.setting_multi_number_frequency_deputy2)
    TextView frequency_deputy2;
    @BindView(R.id.setting_multi_number_frequency_deputy3)
    TextView frequency_deputy3;

    /**
     * Built in initView. cardItem is added to a section only when exactly two phone accounts are
     * found.
     */
    private RUICommonListItemView cardItem,deputy1Item,deputy2Item,deputy3Item,limitDayItem;
    /**
     * Hold the user's unsaved entries. saveMultiNumber reads them rather than the record, and each
     * accepts at most 7 digits.
     */
    private EditText deputy1Edit,deputy2Edit,deputy3Edit,limitDayEdit;

    private RUICommonListItemView defaultDialItem,pollModeItem, transferNumberItem, addUpItem;

    /**
     * Kept in a field so the OK action can read the dialog's input. Each call to
     * showTransferNumberDialog replaces it.
     */
    YHEditTextDialog editTextDialog;
    /**
     * Loaded once in initView and changed in place by every handler. It reaches storage only
     * through saveMultiNumber.
     */
    private MultiNumber multiNumber;
    /**
     * Stays null below API 23, and several branches treat null as "no account information".
     */
    private List<PhoneAccountHandle> phoneAccounts;

    /**
     * Input is numeric and capped at 11 characters. hintText is shown as the dialog's tips, and
     * defaultText pre-fills the field.
     */
    private void showTransferNumberDialog(String title, String inputHint, String hintText, final String defaultText) {
        editTextDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity())
                .setEditText(defaultText).setHint(inputHint).setTips(hintText).setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputLength(11).setTitle(title)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    dialog.dismiss();
                    // Reads the text through the editTextDialog field, not through the dialog
                    // parameter. OK stores it in memory and in the item's detail text without
                    // persisting it.
                    String text = editTextDialog.getEditText().getText().toString();
                    multiNumber.setTransferNumber(text);
                    transferNumberItem.setDetailText(text);
                });
        editTextDialog.create(R.style.RUI_Dialog).show();
        // The keyboard is requested after show() so the edit text is already attached to a visible
        // window.
        RUIKeyboardHelper.showKeyboard(editTextDialog.getEditText(), true);
    }

    /**
     * Builds the inline number field used as a custom accessory on list items, with dp-based
     * padding converted to pixels and a themed background, hint colour and text size.
     */
    private EditText createNumberEditText(String hint) {
        EditText editText = new EditText(getContext());
        editText.setPadding(RUIDisplayHelper.dp2px(getContext(), 8), RUIDisplayHelper.dp2px(getContext(), 5), RUIDisplayHelper.dp2px(getContext(), 8), RUIDisplayHelper.dp2px(getContext(), 5));
        RUIViewHelper.setBackgroundKeepingPadding(editText, RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_list_item_bg_with_border_none));
        editText.setHint(hint);
        editText.setHintTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_common_list_item_title_v_text_size));
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.RIGHT);
        // Caps every field made here at 7 characters, including the poll limit field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        return editText;
    }

    /**
     * Visibility here depends on deputy1 and on account information only. The poll flag is not
     * read.
     */
    private void updateFrequencyViews(){
        if (StringUtils.isEmpty(multiNumber.getDeputy1()) || phoneAccounts == null){
            frequencyLayout.setVisibility(View.GONE);
            return;
        }
        frequencyLayout.setVisibility(View.VISIBLE);
        int index = 0;
        // Index 1 is used only with exactly two accounts and a stored id equal to the second one.
        // In every other case with at least one account, the stored subscription id is replaced
        // by the first account's id.
        // That change stays in memory until the next save.
        if (phoneAccounts.size() == 2 && multiNumber.getSubscription_id() != null && phoneAccounts.get(1).getId().equals(multiNumber.getSubscription_id())){
            index = 1;
        }else if (!phoneAccounts.isEmpty()) {
            multiNumber.setSubscription_id(phoneAccounts.get(0).getId());
        }
        // The result is read at positions 0 to 3 in this order: main number, deputy 1, deputy 2
        // and deputy 3. For example, values {5,2,0,0} gives the labels "主叫(5)" and "副号1(2)".
        long[] values = DBCalendar.getInstance().queryMultiNumberSize(index,multiNumber);
        frequency_main.setText("主叫(" + values[0] + ")");
        // The early return guarantees deputy1 is non-empty here, so this label is always shown.
        // The deputy2 and deputy3 labels follow their own fields.
        frequency_deputy1.setVisibility(StringUtils.isEmpty(multiNumber.getDeputy1())?View.GONE:View.VISIBLE);
        frequency_deputy1.setText("副号1(" + values[1] + ")");
        frequency_deputy2.setVisibility(StringUtils.isEmpty(multiNumber.getDeputy2())?View.GONE:View.VISIBLE);
        frequency_deputy2.setText("副号2(" + values[2] + ")");
        frequency_deputy3.setVisibility(StringUtils.isEmpty(multiNumber.getDeputy3())?View.GONE:View.VISIBLE);
        frequency_deputy3.setText("副号3(" + values[3] + ")");
    }

    /**
     * getCallCapablePhoneAccounts exists only from API 23, so older devices keep phoneAccounts
     * unchanged (null on the first call). The suppressed lint check concerns the phone-state
     * permission that this platform call requires.
     */
    @SuppressLint("MissingPermission")
    private void loadPhoneAccounts() {
        TelecomManager telcomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23){
            phoneAccounts = telcomManager.getCallCapablePhoneAccounts();
        }
    }

    /**
     * Rules, checked in order: deputy 1 is required; deputy 3 may not be set without deputy 2; and
     * no two non-empty deputies may be equal. For example, "100", "", "200" fails the order rule.
     * "100", "100", "" fails the duplicate rule. Any failure shows a toast and returns before
     * anything is changed.
     */
    private void saveMultiNumber(){
        //检验一下合法性
        String deputyStr1 = deputy1Edit.getText().toString();
        String deputyStr2 = deputy2Edit.getText().toString();
        String deputyStr3 = deputy3Edit.getText().toString();
        String limitDayStr = limitDayEdit.getText().toString();
        if (StringUtils.isEmpty(deputyStr1)){
            ToastUtil.showDefaultToast("副号1不能为空");
            return;
        }
        if (!StringUtils.isEmpty(deputyStr3) && StringUtils.isEmpty(deputyStr2)){
            ToastUtil.showDefaultToast("请按顺序依次输入");
            return;
        }
        if ((!StringUtils.isEmpty(deputyStr2) && deputyStr2.equals(deputyStr1))
                || (!StringUtils.isEmpty(deputyStr3) && (deputyStr3.equals(deputyStr1) || deputyStr3.equals(deputyStr2)))){
            ToastUtil.showDefaultToast("副号不能相同");
            return;
        }
        // With polling on, any limit that stringToInt turns into a value below 1 is replaced by
        // 30. For example, "0" becomes 30.
        if (multiNumber.getPoll() == 1 && StringUtils.stringToInt(limitDayStr) < 1){//轮拨开关开启
            limitDayStr = "30";
        }
        multiNumber.setDeputy1(deputyStr1);
        multiNumber.setDeputy2(deputyStr2);
        multiNumber.setDeputy3(deputyStr3);
        // With polling off, limitDay is not written, so the record keeps its previous limit.
        if (multiNumber.getPoll() == 1){
            multiNumber.setLimitDay(StringUtils.stringToInt(limitDayStr));
        }
        // The whole in-memory record is persisted, including changes made earlier by the switch,
        // the sheets and the dialog.
        DBOther.getInstance().updateMultiNumber(multiNumber);
        showMsg(getString(R.string.save_success));
        // Refreshing after the save can reset subscription_id in memory, as described in
        // updateFrequencyViews.
        updateFrequencyViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_multinumber;
    }

    @Override
    protected void initView() {
        loadPhoneAccounts();
        // The record is dereferenced throughout this method without a null check.
        multiNumber = DBOther.getInstance().queryMultiNumber();
        cardItem = mGroupListViewUp.createItemView(getString(R.string.setting_multi_number_card));
        cardItem.setId(R.id.setting_multi_number_card);
        cardItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        cardItem.setDetailText("请选择");
        // The loop does not break, so if several accounts matched the stored id the last one would
        // set the text. For example, accounts [A, B] with stored id B shows "卡2".
        if (phoneAccounts != null && !StringUtils.isEmpty(multiNumber.getSubscription_id())){
            for (int i = 0; i < phoneAccounts.size(); i++) {//找到原来选中的卡
                if (multiNumber.getSubscription_id().equals(phoneAccounts.get(i).getId())){
                    cardItem.setDetailText("卡"+(i+1));
                }
            }
        }
        deputy1Item = mGroupListViewUp.createItemView("副号1");
        deputy1Item.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        deputy1Edit = createNumberEditText(getString(R.string.setting_multi_number_edit_hint));
        deputy1Item.addAccessoryCustomView(deputy1Edit);
        deputy1Edit.setText(multiNumber.getDeputy1());
        deputy2Item = mGroupListViewUp.createItemView("副号2");
        deputy2Item.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        deputy2Edit = createNumberEditText(getString(R.string.setting_multi_number_edit_hint));
        deputy2Item.addAccessoryCustomView(deputy2Edit);
        deputy2Edit.setText(multiNumber.getDeputy2());
        deputy3Item = mGroupListViewUp.createItemView("副号3");
        deputy3Item.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        deputy3Edit = createNumberEditText(getString(R.string.setting_multi_number_edit_hint));
        deputy3Item.addAccessoryCustomView(deputy3Edit);
        deputy3Edit.setText(multiNumber.getDeputy3());

        // This initial value is overridden when initData calls updateFrequencyViews.
        frequencyLayout.setVisibility(multiNumber.getPoll() == 1?View.VISIBLE:View.GONE);
        pollSwitch.setChecked(multiNumber.getPoll() == 1);
        // Toggling changes only memory. It shows the poll settings group when polling is on and
        // the default-dial group when it is off, so exactly one of the two is visible.
        pollSwitch.setOnClickListener(v -> {
            multiNumber.setPoll(pollSwitch.isChecked() ? 1 : 0);
            frequencyLayout.setVisibility(multiNumber.getPoll() == 1&&!StringUtils.isEmpty(multiNumber.getDeputy1())?View.VISIBLE:View.GONE);
            mGroupListViewDown.setVisibility(multiNumber.getPoll()== 1 ?View.VISIBLE:View.GONE);
            mGroupListViewDial.setVisibility(multiNumber.getPoll()== 1 ?View.GONE:View.VISIBLE);
        });
        defaultDialItem = mGroupListViewDial.createItemView(getString(R.string.setting_multi_number_poll_defaultdial));
        defaultDialItem.setId(R.id.setting_multi_number_poll_defaultdial);
        defaultDialItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // 0 maps to the main number and 1 or 2 to deputy 1 or 2. Any other value displays as
        // deputy 3.
        defaultDialItem.setDetailText(multiNumber.getDefaultDial() == 0?"主叫号码":multiNumber.getDefaultDial()== 1?"副号1":multiNumber.getDefaultDial()== 2?"副号2":"副号3");

        pollModeItem = mGroupListViewDown.createItemView(getString(R.string.setting_multi_number_poll_main));
        pollModeItem.setId(R.id.setting_multi_number_poll_mode);
        pollModeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // pollCall 0 means no polling whatever transferDial holds. Otherwise transferDial 1
        // selects the single-card transfer mode and anything else selects direct dialing.
        pollModeItem.setDetailText(multiNumber.getPollCall()==0?"不轮拨" :multiNumber.getTransferDial()==1?"单卡呼转" : "直拨");
        transferNumberItem = mGroupListViewDown.createItemView("主叫号码");
        transferNumberItem.setId(R.id.setting_slot_number);
        transferNumberItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        transferNumberItem.setOrientation(RUICommonListItemView.VERTICAL);
        transferNumberItem.setDetailText(multiNumber.getTransferNumber());

        addUpItem = mGroupListViewDown.createItemView(getString(R.string.setting_multi_number_poll_addup));
        addUpItem.setId(R.id.setting_multi_number_poll_addup);
        addUpItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        addUpItem.setDetailText(multiNumber.getAddUp()==0?"无限制":multiNumber.getAddUp()==1?"拨打数":"接通数");
        limitDayItem = mGroupListViewDown.createItemView(getString(R.string.setting_multi_number_poll_limit_day));
        limitDayItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        limitDayEdit = createNumberEditText("请输入上限数");
        limitDayItem.addAccessoryCustomView(limitDayEdit);
        // The empty-string concatenation converts the int limit to text for the edit field.
        limitDayEdit.setText(""+multiNumber.getLimitDay());

        RUIGroupListView.Section section = RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .setTitle("添加号码");
        // Passing this as the listener routes clicks to onClick by item id. Items added with a
        // null listener, such as the inline edit rows, never reach onClick.
        if (phoneAccounts != null && phoneAccounts.size() == 2){
            section.addItemView(cardItem, this);
        }
        section.addItemView(deputy1Item, null).addItemView(deputy2Item, null).addItemView(deputy3Item, null);

        section.addTo(mGroupListViewUp);
        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(true)
                .addItemView(defaultDialItem, this)
                .addTo(mGroupListViewDial);
        RUIGroupListView.newSection(getContext())
                .setUseTitleViewForSectionSpace(false)
                .setTitle("轮拨设置")
                .addItemView(pollModeItem, this)
                .addItemView(transferNumberItem, this)
                .addItemView(addUpItem, this)
                .addItemView(limitDayItem, null)
                .addTo(mGroupListViewDown);

        // The save button is the only path that persists changes.
        setRightTextButtonById(R.string.save, v-> saveMultiNumber());
    }
    @Override
    protected void initData() {
        // Exactly one of the two groups is visible, chosen by the poll flag, matching the switch
        // listener.
        mGroupListViewDown.setVisibility(multiNumber.getPoll()== 1 ?View.VISIBLE:View.GONE);
        mGroupListViewDial.setVisibility(multiNumber.getPoll()== 1 ?View.GONE:View.VISIBLE);
        // The limit row is hidden when counting is unlimited (addUp 0), and the transfer number
        // row is hidden unless transfer dialing is on.
        limitDayItem.setVisibility(multiNumber.getAddUp()==0?View.GONE:View.VISIBLE);
        transferNumberItem.setVisibility(multiNumber.getTransferDial()==0?View.GONE:View.VISIBLE);
        updateFrequencyViews();
    }
    @Override
    protected void initListeners() {
        // The screen title comes from the description registered for this fragment class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingMultiNumberFragment.class));
    }

    /**
     * Handles clicks only for items registered with this as listener in initView, identified by
     * the ids set on them there.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.setting_slot_number:
                //编辑转接号码
                showTransferNumberDialog("主叫号码","输入3~11的号码","",multiNumber.getTransferNumber());
                break;
            case R.id.setting_multi_number_poll_mode:
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext(), true);
                builder.setTitle(getString(R.string.setting_multi_number_poll_main))
                        .addItem("不轮拨", "0")
                        .addItem("轮拨(直拨)", "1")
                        .addItem("轮拨(单卡呼转)", "2")
                        .setCheckedIndex(multiNumber.getPollCall() + multiNumber.getTransferDial())
                        .setOnSheetItemClickListener((dialog, itemView, position, value) -> {
                            dialog.dismiss();
                            // Each tag sets both flags together so the pair stays in one of the
                            // three combinations listed above.
                            if (value.equals("0")){
                                multiNumber.setPollCall(0);
                                multiNumber.setTransferDial(0);
                            }else if(value.equals("1")){
                                multiNumber.setPollCall(1);
                                multiNumber.setTransferDial(0);
                            }else {
                                multiNumber.setPollCall(1);
                                multiNumber.setTransferDial(1);
                            }
                            // The transfer number row is shown only in transfer mode.
                            transferNumberItem.setVisibility(multiNumber.getTransferDial()==0?View.GONE:View.VISIBLE);
                            pollModeItem.setDetailText(multiNumber.getPollCall() == 0 ? "不轮拨" :multiNumber.getTransferDial() == 1 ? "单卡呼转" : "直拨");
                        })
                        .build()
                        .show();
                break;
            case R.id.setting_multi_number_poll_addup:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext(), true);
                builder.setTitle(getString(R.string.setting_multi_number_poll_addup))
                        .addItem("无限制", "0")
                        .addItem("拨打数", "1")
                        .addItem("接通数", "2")
                        .setCheckedIndex(multiNumber.getAddUp())
                        .setOnSheetItemClickListener((dialog, itemView, position, value) -> {
                            dialog.dismiss();
                            multiNumber.setAddUp(StringUtils.stringToInt(value));
                            limitDayItem.setVisibility(multiNumber.getAddUp()==0?View.GONE:View.VISIBLE);
                            // The detail text is copied from the tapped row, so it always matches
                            // the sheet's labels.
                            addUpItem.setDetailText(((TextView) itemView).getText());
                        })
                        .build()
                        .show();
                break;
            case R.id.setting_multi_number_poll_defaultdial:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext(), true);
                // Options are added cumulatively from the current, possibly unsaved, edit fields.
                // Deputy 2 is offered only if deputy 1 is filled, and deputy 3 only if deputies 1
                // and 2 are filled.
                builder.addItem("主叫号码", "0");
                if (!StringUtils.isEmpty(deputy1Edit.getText().toString())) {
                    builder.addItem("副号1","1");
                    if (!StringUtils.isEmpty(deputy2Edit.getText().toString())){
                        builder.addItem("副号2","2");
                        if (!StringUtils.isEmpty(deputy3Edit.getText().toString())){
                            builder.addItem("副号3","3");
                        }
                    }
                }
                builder.setCheckedIndex(multiNumber.getDefaultDial())
                        .setOnSheetItemClickListener((dialog, itemView, position, value) -> {
                            dialog.dismiss();
                            // The stored value comes from the row's tag, not its position, so it
                            // is 0 for the main number and 1 to 3 for the deputies.
                            multiNumber.setDefaultDial(StringUtils.stringToInt(value));
                            defaultDialItem.setDetailText(((TextView) itemView).getText());
                        })
                        .build()
                        .show();
                break;
            case R.id.setting_multi_number_card:
                //选择双卡的哪张卡开启
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.setTitle("请选择已开通和多号的SIM卡");
                // A null list yields one generic card row. A size other than 1 lists every account
                // with its id, and a single account gets the generic label plus its id.
                if (phoneAccounts == null){
                    builder.addItem(getString(R.string.setting_slot_card1));
                }else if (phoneAccounts.size() != 1){
                    for (int i = 0; i < phoneAccounts.size(); i++) {
                        builder.addItem("卡"+(i+1)+"("+ phoneAccounts.get(i).getId() +")");
                    }
                }else {
                    builder.addItem(getString(R.string.setting_slot_card1)+"("+ phoneAccounts.get(0).getId() +")");
                }
                builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // The row position is used directly as the account index. For example,
                    // position 1 selects the second account and shows "卡2". The choice stays in
                    // memory until saved.
                    multiNumber.setSubscription_id(phoneAccounts.get(position).getId());
                    cardItem.setDetailText("卡"+(position+1));
                })
                        .build()
                        .show();
                break;
        }
    }

}
