/*
 * Builds a settings screen for call-count limits per half hour, hour and day, plus a call interval
 * in seconds. When more than one call-capable phone account exists, it adds dual-SIM options and a
 * second set of inputs. initView loads the phone accounts first, and the resulting hasDualSim flag
 * decides which sections exist and where the dial-mode item sits. Clicks on the dial-mode and card
 * items reach onClick, which opens bottom sheets that write straight to GlobalPreference. The save
 * button runs saveDialLimit, which checks the inputs before storing the first card's limits.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

public class SettingSubsrciptionFragment extends BasicFragment {
    /**
     * Card 1 inputs, each a separate view from createLimitEdit; all four are set in initView
     * before any method reads them.
     */
    private EditText halfHourEdit;
    private EditText oneHourEdit;
    private EditText oneDayEdit;
    private EditText intervalEdit;
    /**
     * Card 2 inputs stay null unless hasDualSim, which is why saveDialLimit checks intervalEdit2
     * and hasDualSim before reading them.
     */
    private EditText halfHourEdit2;
    private EditText oneHourEdit2;
    private EditText oneDayEdit2;
    private EditText intervalEdit2;
    /**
     * True only when more than one call-capable account was found; set once in initView and never
     * changed afterwards.
     */
    private boolean hasDualSim;

    /**
     * Always created from mGroupListView_1, but added to the open group in dual-SIM mode and to
     * the card section otherwise.
     */
    private RUICommonListItemView dialModeItem;
    private RUICommonListItemView halfHourItem;
    private RUICommonListItemView oneHourItem;
    private RUICommonListItemView oneDayItem;
    /**
     * Created only in dual-SIM mode, so updateDialLabels checks halfHourItem2 for null before
     * touching any of the three.
     */
    private RUICommonListItemView halfHourItem2;
    private RUICommonListItemView oneHourItem2;
    private RUICommonListItemView oneDayItem2;
    /**
     * Exists only in dual-SIM mode; the card picker in onClick updates its detail text.
     */
    RUICommonListItemView slotTypeItem;
    /**
     * Stays null below API 23. List positions match the items in the card picker sheet, which
     * onClick relies on.
     */
    private List<PhoneAccountHandle> phoneAccounts;

    /**
     * The three groups are filled by the view binder; the open group and the second group receive
     * sections only in dual-SIM mode.
     */
    @BindView(R.id.setting_communications_group_open)
    RUIGroupListView mGroupListView_open;
    @BindView(R.id.setting_communications_group_1)
    RUIGroupListView mGroupListView_1;
    @BindView(R.id.setting_communications_group_2)
    RUIGroupListView mGroupListView_2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_slot;
    }

    /**
     * Left empty: stored values are read in initView when the views are built.
     */
    @Override
    protected void initData() {
    }

    /**
     * Wraps an input in a horizontal row with a fixed seconds label to its right. A zero width
     * with weight 1 lets the field take whatever space the label leaves.
     */
    private LinearLayout createInputRow(EditText editText) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        editTextParams.weight = 1;
        editText.setLayoutParams(editTextParams);
        TextView measureText = new TextView(getContext());
        measureText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        measureText.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        measureText.setText("秒");
        measureText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_common_list_item_title_v_text_size));
        measureText.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(editText);
        layout.addView(measureText);
        return layout;
    }

    /**
     * Callers pass true when the stored dial mode is 0, which selects the _0 strings; any other
     * stored mode selects the _1 set. Titles for both cards follow the same mode.
     */
    private void updateDialLabels(boolean dialMode) {
        dialModeItem.setDetailText(getString(dialMode ? R.string.setting_dial_mode0 : R.string.setting_dial_mode1));
        halfHourItem.setText(getString(dialMode ? R.string.dial_limit_half_hour_0 : R.string.dial_limit_half_hour_1));
        oneHourItem.setText(getString(dialMode ? R.string.dial_limit_one_hour_0 : R.string.dial_limit_one_hour_1));
        oneDayItem.setText(getString(dialMode ? R.string.dial_limit_one_day_0 : R.string.dial_limit_one_day_1));
        // The three card 2 items are created together, so a single null check covers all of them.
        if (halfHourItem2 != null) {
            halfHourItem2.setText(getString(dialMode ? R.string.dial_limit_half_hour_0 : R.string.dial_limit_half_hour_1));
            oneHourItem2.setText(getString(dialMode ? R.string.dial_limit_one_hour_0 : R.string.dial_limit_one_hour_1));
            oneDayItem2.setText(getString(dialMode ? R.string.dial_limit_one_day_0 : R.string.dial_limit_one_day_1));
        }
    }

    /**
     * Each call returns a new view, because one Android view can have only one parent. Digits-only
     * input with at most 6 characters caps a value at 999999, well within int range.
     */
    private EditText createLimitEdit() {
        EditText editText = new EditText(getContext());
        editText.setPadding(
                RUIDisplayHelper.dp2px(getContext(), 8),
                RUIDisplayHelper.dp2px(getContext(), 5),
                RUIDisplayHelper.dp2px(getContext(), 8),
                RUIDisplayHelper.dp2px(getContext(), 5));
        RUIViewHelper.setBackgroundKeepingPadding(editText,
                RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_list_item_bg_with_border_none));
        editText.setHint(getString(R.string.dial_limit_hint));
        editText.setHintTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_6));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_common_list_item_title_v_text_size));
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.RIGHT);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        return editText;
    }

    /**
     * getCallCapablePhoneAccounts exists only from API 23. On older devices phoneAccounts stays
     * null, so hasDualSim ends up false.
     */
    @SuppressLint("MissingPermission")
    private void loadPhoneAccounts() {
        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
        }
    }

    /**
     * Checks both intervals, then checks that the limits are in order, and only then writes card
     * 1's values and interval. Any failure shows a message and stores nothing.
     */
    private void saveDialLimit() {
        // Starts true so a single-card setup, where intervalEdit2 is null, passes this check.
        boolean valid2 = true;
        if (intervalEdit2 != null) {
            int intervalValue2 = StringUtils.stringToInt(intervalEdit2.getText().toString());
            valid2 = intervalValue2 > 0;
        }

        // Starts false so the save is rejected if intervalEdit is absent; otherwise its value must
        // parse above 0.
        boolean valid1 = false;
        if (intervalEdit != null) {
            int intervalValue1 = StringUtils.stringToInt(intervalEdit.getText().toString());
            valid1 = intervalValue1 > 0;
        }

        // Example: interval 5 on card 1 and 0 on card 2 gives valid1 true and valid2 false, so the
        // message is shown and nothing is saved.
        if (!valid1 || !valid2) {
            showMsg("呼叫间隔必须大于0");
            return;
        }

        String halfHour = halfHourEdit.getText().toString();
        String oneHour = oneHourEdit.getText().toString();
        String oneDay = oneDayEdit.getText().toString();
        String secondSlotHalfHour = null;
        String secondSlotOneHour = null;
        String secondSlotOneDay = null;

        // The card 2 strings are read only when those inputs exist; otherwise they remain null.
        if (hasDualSim) {
            secondSlotHalfHour = halfHourEdit2.getText().toString();
            secondSlotOneHour = oneHourEdit2.getText().toString();
            secondSlotOneDay = oneDayEdit2.getText().toString();
        }

        // A shorter period's limit must not exceed a longer period's limit
        boolean isInvalid = (!StringUtils.isEmpty(halfHour) && !StringUtils.isEmpty(oneHour) && StringUtils.stringToInt(halfHour) > StringUtils.stringToInt(oneHour))
                || (!StringUtils.isEmpty(halfHour) && !StringUtils.isEmpty(oneDay) && StringUtils.stringToInt(halfHour) > StringUtils.stringToInt(oneDay))
                || (!StringUtils.isEmpty(oneHour) && !StringUtils.isEmpty(oneDay) && StringUtils.stringToInt(oneHour) > StringUtils.stringToInt(oneDay));

        // Applies the same shorter-not-above-longer rule to card 2's limits.
        boolean isInvalid2 = (secondSlotHalfHour != null && !StringUtils.isEmpty(secondSlotHalfHour) && !StringUtils.isEmpty(secondSlotOneHour) && StringUtils.stringToInt(secondSlotHalfHour) > StringUtils.stringToInt(secondSlotOneHour))
                || (!StringUtils.isEmpty(secondSlotHalfHour) && !StringUtils.isEmpty(secondSlotOneDay) && StringUtils.stringToInt(secondSlotHalfHour) > StringUtils.stringToInt(secondSlotOneDay))
                || (!StringUtils.isEmpty(secondSlotOneHour) && !StringUtils.isEmpty(secondSlotOneDay) && StringUtils.stringToInt(secondSlotOneHour) > StringUtils.stringToInt(secondSlotOneDay));

        // Example: half hour 10 and one hour 5 gives 10 > 5, so the error message is shown and no
        // preference is written.
        if (isInvalid || isInvalid2) {
            showMsg(R.string.dial_limit_error);
        } else {
            // Only card 1's three limits and its interval are written, each parsed to int.
            GlobalPreference.getInstance(getContext()).setDialLimitOf30min(StringUtils.stringToInt(halfHour));
            GlobalPreference.getInstance(getContext()).setDialLimitOf60min(StringUtils.stringToInt(oneHour));
            GlobalPreference.getInstance(getContext()).setDialLimitOfOneDay(StringUtils.stringToInt(oneDay));
            GlobalPreference.getInstance(getContext()).setDialLimitOfSpace(StringUtils.stringToInt(intervalEdit.getText().toString()));
            showMsg(getString(R.string.save_success));
        }
    }

    /**
     * loadPhoneAccounts must run first because hasDualSim is derived from phoneAccounts. The limit
     * items are created without titles; updateDialLabels fills them in at the end.
     */
    @Override
    protected void initView() {
        loadPhoneAccounts();
        dialModeItem = mGroupListView_1.createItemView(getString(R.string.setting_dial_mode));
        dialModeItem.setId(R.id.setting_subscription_dial_mode);
        dialModeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        halfHourItem = mGroupListView_1.createItemView(RUICommonListItemView.VERTICAL);
        halfHourItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        halfHourItem.addAccessoryCustomView(halfHourEdit = createLimitEdit());
        oneHourItem = mGroupListView_1.createItemView(RUICommonListItemView.VERTICAL);
        oneHourItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        oneHourItem.addAccessoryCustomView(oneHourEdit = createLimitEdit());
        oneDayItem = mGroupListView_1.createItemView(RUICommonListItemView.VERTICAL);
        oneDayItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        oneDayItem.addAccessoryCustomView(oneDayEdit = createLimitEdit());
        RUICommonListItemView intervalItem = mGroupListView_1.createItemView(getString(R.string.dial_limit_space));
        intervalItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        intervalEdit = createLimitEdit();
        intervalEdit.setHint(getString(R.string.dial_limit_space_hint));
        // Only the interval row gets the seconds label; the limit inputs sit directly in their
        // items.
        intervalItem.addAccessoryCustomView(createInputRow(intervalEdit));
        hasDualSim = phoneAccounts != null && phoneAccounts.size() > 1;
        if (hasDualSim) {
            setBackButtonAndTitle("双卡拨号设置");
            RUICommonListItemView autoSlotItem = mGroupListView_open.createItemView(getString(R.string.setting_slot_auto));
            autoSlotItem.setOrientation(RUICommonListItemView.HORIZONTAL);
            autoSlotItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
            // The switch shows the stored value, and each toggle is written at once, without the
            // save button.
            autoSlotItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getAutomaticSlot());
            autoSlotItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    GlobalPreference.getInstance(getContext()).setAutomaticSlot(b);
                }
            });

            slotTypeItem = mGroupListView_open.createItemView(getString(R.string.setting_slot_type));
            slotTypeItem.setId(R.id.setting_slot_type);
            slotTypeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            slotTypeItem.setOrientation(RUICommonListItemView.VERTICAL);
            // Card 2 is shown only when the stored id matches the second account's id; an empty id
            // or any other id shows card 1. Example: accounts [A, B] with stored id B shows card
            // 2.
            String automaticCard = GlobalPreference.getInstance(getContext()).getAutomaticCard();
            if (phoneAccounts == null || phoneAccounts.size() == 1 || StringUtils.isEmpty(automaticCard)) {
                slotTypeItem.setDetailText(getString(R.string.setting_slot_card1));
            } else if (phoneAccounts.get(1).getId().equals(automaticCard)) {
                slotTypeItem.setDetailText(getString(R.string.setting_slot_card2));
            } else {
                slotTypeItem.setDetailText(getString(R.string.setting_slot_card1));
            }

            // 创建组
            RUIGroupListView.newSection(getContext())
                    .setUseTitleViewForSectionSpace(false)
                    .addItemView(dialModeItem, this)
                    .addItemView(autoSlotItem, null)
                    .addItemView(slotTypeItem, this)
                    .addTo(mGroupListView_open);
        }else{
            setBackButtonAndTitle("拨号上限设置");
        }


        // In single-card mode the dial-mode item heads this section; in dual-SIM mode it already
        // sits in the open group, and this section is titled as card 1.
        RUIGroupListView.Section section = RUIGroupListView.newSection(getContext());
        if (hasDualSim) {
            section.setTitle("卡1");
        } else {
            section.addItemView(dialModeItem, this);
        }
        section
                .addItemView(halfHourItem, null)
                .addItemView(oneHourItem, null)
                .addItemView(oneDayItem, null)
                .addItemView(intervalItem, null)
                .addTo(mGroupListView_1);


        // Builds card 2's items the same way as card 1's, but in the second group and without a
        // dial-mode item.
        if (hasDualSim) {
            halfHourItem2 = mGroupListView_2.createItemView(RUICommonListItemView.VERTICAL);
            halfHourItem2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
            halfHourItem2.addAccessoryCustomView(halfHourEdit2 = createLimitEdit());
            oneHourItem2 = mGroupListView_2.createItemView(RUICommonListItemView.VERTICAL);
            oneHourItem2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
            oneHourItem2.addAccessoryCustomView(oneHourEdit2 = createLimitEdit());
            oneDayItem2 = mGroupListView_2.createItemView(RUICommonListItemView.VERTICAL);
            oneDayItem2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
            oneDayItem2.addAccessoryCustomView(oneDayEdit2 = createLimitEdit());
            RUICommonListItemView intervalItem2 = mGroupListView_2.createItemView(getString(R.string.dial_limit_space));
            intervalItem2.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
            intervalEdit2 = createLimitEdit();
            intervalEdit2.setHint(getString(R.string.dial_limit_space_hint));
            intervalItem2.addAccessoryCustomView(createInputRow(intervalEdit2));
            RUIGroupListView.newSection(getContext())
                    .setTitle("卡2")
                    .addItemView(halfHourItem2, null)
                    .addItemView(oneHourItem2, null)
                    .addItemView(oneDayItem2, null)
                    .addItemView(intervalItem2, null)
                    .addTo(mGroupListView_2);
        }
        // Save is the only path that stores the limits and interval; editing a field writes
        // nothing.
        setRightTextButtonById(R.string.save, v -> saveDialLimit());
        // Must run after every limit item exists so that each gets its mode-specific title.
        updateDialLabels(GlobalPreference.getInstance(getContext()).getDialMode() == 0);
    }


    @Override
    protected void initListeners() {
        // Sets the title to the description YHDataManager returns for this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingSubsrciptionFragment.class));
    }

    @Override
    public void onClick(View v) {
        // The ids assigned in initView tell the two clickable items apart.
        switch (v.getId()) {
            case R.id.setting_subscription_dial_mode:
                new RUIBottomSheet.BottomListSheetBuilder(getContext())
                        .addItem(getString(R.string.setting_dial_mode0))
                        .addItem(getString(R.string.setting_dial_mode1))
                        .setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                                // The sheet's position 0 or 1 is stored as the dial mode, then
                                // read back so the labels follow the stored value.
                                dialog.dismiss();
                                GlobalPreference.getInstance(getContext()).setDialMode(position);
                                updateDialLabels(GlobalPreference.getInstance(getContext()).getDialMode() == 0);
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.setting_slot_type:
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                // Builds one entry per phone account, labelled with the account id; the null and
                // single-account branches give one entry.
                if (phoneAccounts == null) {
                    builder.addItem(getString(R.string.setting_slot_card1));
                } else {
                    if (phoneAccounts.size() == 1) {
                        builder.addItem(getString(R.string.setting_slot_card1) + "(" + phoneAccounts.get(0).getId() + ")");
                    } else {
                        int i = 0;
                        while (i < phoneAccounts.size()) {
                            builder.addItem("卡" + (i + 1) + "(" + phoneAccounts.get(i).getId() + ")");
                            i++;
                        }
                    }
                }
                builder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // The position indexes phoneAccounts in the order the entries were
                                // added. Example: position 1 stores the second account's id and
                                // shows card 2.
                                GlobalPreference.getInstance(getContext()).setAutomaticCard(phoneAccounts.get(position).getId());
                                slotTypeItem.setDetailText("卡" + (position + 1));
                            }
                        })
                        .build()
                        .show();
                break;
        }
    }
}
