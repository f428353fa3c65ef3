/*
 * Builds and runs the call-forwarding settings screen, with every value read from and written back
 * to GlobalPreference. initData builds one list section: an on/off switch, then rows for the
 * forwarding commands, forwarding card mode, SIM slot, forwarding number and delay. The card-mode
 * and slot rows are added only when loadPhoneAccounts has found exactly two call-capable accounts.
 * Each row uses this fragment as its click listener, and onClick routes by view id to a bottom
 * sheet or an edit dialog whose confirm action saves the value and refreshes that row's detail
 * text. updateItemVisibility hides every row except the switch while forwarding is off.
 */
package com.lorveno.project.fragment.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.view.TransferInstructDialog;
import com.lorveno.project.view.YHEditTextDialog;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import java.util.List;

public class SettingTransferFragment extends BasicFragment {
    @BindView(R.id.setting_transfer_group)
    RUIGroupListView mGroupListView;
    @BindView(R.id.setting_transfer_hint)
    TextView hintText;

    /**
     * These rows are kept as fields because updateItemVisibility, updateSlotDetail and the dialog
     * callbacks change them after initData has built them.
     */
    private RUICommonListItemView autoItem;
    private RUICommonListItemView slotTypeItem;
    private RUICommonListItemView numberItem;
    private RUICommonListItemView timeItem;

    private RUICommonListItemView instructSetItem;

    /**
     * These dialog fields are read inside their own confirm lambdas, so each lambda sees the
     * dialog most recently created by this fragment.
     */
    YHEditTextDialog editDialog;
    TransferInstructDialog instructDialog;

    /**
     * The call-capable accounts, one per usable SIM. The list stays null below API 23, or if
     * initData runs before loadPhoneAccounts. Null is treated the same as a single card.
     */
    private List<PhoneAccountHandle> phoneAccounts;

    @Override
    protected View createView() {
        // Pan mode is set before the view is created, so the soft keyboard for the edit dialogs
        // shifts the window instead of resizing it.
        getBaseFragmentActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.createView();
    }

    @Override
    protected void initData() {
        //呼转
        RUICommonListItemView openItem = mGroupListView.createItemView(getString(R.string.setting_transfer_open));
        openItem.setOrientation(RUICommonListItemView.HORIZONTAL);
        openItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        // The switch starts from the saved flag. Toggling it saves the new value at once and
        // recomputes which rows are visible.
        openItem.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).getTransferOpen());
        openItem.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GlobalPreference.getInstance(getContext()).setTransferOpen(isChecked);
                updateItemVisibility();
            }
        });

        //呼转指令设置
        instructSetItem = mGroupListView.createItemView(getString(R.string.setting_transfer_instructSet));
        instructSetItem.setId(R.id.setting_transfer_instructSet);
        instructSetItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        instructSetItem.setOrientation(RUICommonListItemView.VERTICAL);

        //呼转卡
        autoItem = mGroupListView.createItemView(getString(R.string.setting_transfer_auto));
        autoItem.setId(R.id.setting_transfer_auto);
        autoItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        autoItem.setOrientation(RUICommonListItemView.VERTICAL);
        //呼转卡类型
        slotTypeItem = mGroupListView.createItemView(getString(R.string.setting_transfer_type));
        slotTypeItem.setId(R.id.setting_slot_type);
        slotTypeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        slotTypeItem.setOrientation(RUICommonListItemView.VERTICAL);
        // With two accounts, the slot row says card 2 only when the saved id matches the second
        // account. For example, with ids A and B and "B" saved it shows card 2, while "A", an
        // empty value or an unknown id all show card 1.
        if (phoneAccounts != null) {
            String id = GlobalPreference.getInstance(getContext()).getTransferCard();
            if (phoneAccounts.size() == 1) {
                slotTypeItem.setDetailText(getString(R.string.setting_slot_card1));
            } else if (phoneAccounts.size() == 2) {
                slotTypeItem.setDetailText(phoneAccounts.get(1).getId().equals(id) ? getString(R.string.setting_slot_card2) : getString(R.string.setting_slot_card1));
            }
        }

        //转移号码
        numberItem = mGroupListView.createItemView(getString(R.string.setting_transfer_number));
        numberItem.setId(R.id.setting_slot_number);
        numberItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        numberItem.setOrientation(RUICommonListItemView.VERTICAL);
        numberItem.setDetailText(GlobalPreference.getInstance(getContext()).getTransferNumber());

        //呼转时间设置
        timeItem = mGroupListView.createItemView(getString(R.string.setting_transfer_time));
        timeItem.setId(R.id.setting_slot_time);
        timeItem.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        timeItem.setOrientation(RUICommonListItemView.VERTICAL);
        timeItem.setDetailText("" + GlobalPreference.getInstance(getContext()).getTransferTime());

        // The rows are added in the order switch, commands, then card mode and slot (two-SIM
        // only), number, and delay. The switch row has no id, so clicking it falls to the default
        // branch in onClick.
        RUIGroupListView.Section section = RUIGroupListView.newSection(getContext())
                .addItemView(openItem, this);
        //呼转指令设置
        section.addItemView(instructSetItem, this);
        //呼转卡型
        if (phoneAccounts != null && phoneAccounts.size() == 2) {
            section.addItemView(autoItem, this).addItemView(slotTypeItem, this);
            hintText.setText("不同的运营商卡呼叫转移设置不同,如呼叫转移无法使用可咨询下运营商;\n呼转卡/主叫卡模式设置呼叫转移的卡和卡号需一致,否则会导致转叫转移失败;");
        } else {
            hintText.setText("不同的运营商卡呼叫转移设置不同,如呼叫转移无法使用可咨询下运营商;\n呼叫转移卡号为当前手机的号码");
        }
        //转移号码
        section.addItemView(numberItem, this);
        //转移延时s
        section.addItemView(timeItem, this).addTo(mGroupListView);
        // These run only after the section is attached, so every row and the hint exist when their
        // text and visibility are set.
        updateSlotDetail();
        updateItemVisibility();
    }

    @Override
    protected void initView() {
        setBackButtonAndTitle(getString(R.string.setting_transfer));
        // 加载sim卡
        loadPhoneAccounts();
    }

    @Override
    protected void initListeners() {
        // initView also sets the title, so whichever of the two calls runs last decides what title
        // is shown.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingTransferFragment.class));
    }

    @Override
    public void onClick(View v) {
        RUIBottomSheet.BottomListSheetBuilder builder;
        RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener listener;
        switch (v.getId()) {
            // Position 0 (forwarding card) stores true and position 1 (calling card) stores false.
            // updateSlotDetail then maps that boolean back to the same label.
            case R.id.setting_transfer_auto:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                builder.addItem("呼转卡");
                builder.addItem("主叫卡");
                listener = new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        GlobalPreference.getInstance(getContext()).setTransferSlot(position == 0);
                        updateSlotDetail();
                    }
                };
                break;
            case R.id.setting_slot_type:
                builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                if (phoneAccounts == null) {
                    builder.addItem(getString(R.string.setting_slot_card1));
                } else if (phoneAccounts.size() == 1) {
                    builder.addItem(getString(R.string.setting_slot_card1) + "(" + phoneAccounts.get(0).getId() + ")");
                } else {
                    // Sheet entries are labelled 卡1, 卡2 and so on in list order, each followed by
                    // its account id. The click position therefore indexes phoneAccounts directly.
                    for (int i = 0; i < phoneAccounts.size(); i++) {
                        builder.addItem("卡" + (i + 1) + "(" + phoneAccounts.get(i).getId() + ")");
                    }
                }

                listener = new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                        GlobalPreference.getInstance(getContext()).setTransferCard(phoneAccounts.get(position).getId());
                        // The detail text is built from the position, e.g. position 1 shows 卡2, so
                        // it matches the labels used in initData.
                        slotTypeItem.setDetailText("卡" + (position + 1));
                    }
                };
                break;
            case R.id.setting_slot_number:
                // Type 1 means the forwarding number: the dialog is capped at 11 digits and the
                // row's current detail text is used as the starting value.
                showEditDialog(getString(R.string.setting_transfer_number), "输入3~11的号码", "", numberItem.getDetailText().toString(), 1);
                return;

            case R.id.setting_slot_time:
                // Type 2 means the delay: the dialog is capped at 2 digits, so values run from 0
                // to 99.
                showEditDialog(getString(R.string.setting_transfer_time), "", "因不同手机套餐和不同运营商的等待时间不一致,可尝试后设置等待时间", timeItem.getDetailText().toString(), 2);
                return;

            case R.id.setting_transfer_instructSet:
                instructDialog = new TransferInstructDialog(getActivity()).setEditText1(GlobalPreference.getInstance(getContext()).getTransferInstructSet())
                        .setEditText2(GlobalPreference.getInstance(getContext()).getTransferInstructCancel())
                        .setTitle("呼叫转移设置")
                        .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                        .addAction(R.string.ok, (dialog, index) -> {
                            dialog.dismiss();
                            String instructSet = instructDialog.getEditText1();
                            String instructCancel = instructDialog.getEditText2();
                            // Both commands must be non-empty or neither is saved. The dialog has
                            // already closed by then, so the user must reopen it to try again.
                            if (StringUtils.isEmpty(instructSet) || StringUtils.isEmpty(instructCancel)) {
                                showMsg("指令不能为空");
                            } else {
                                GlobalPreference.getInstance(getContext()).setTransferInstructSet(instructSet);
                                GlobalPreference.getInstance(getContext()).setTransferInstructCancel(instructCancel);
                            }
                        });
                instructDialog.create(R.style.RUI_Dialog).show();
                return;

            default:
                return;
        }
        // Only the two bottom-sheet cases reach this point, because every other branch returns, so
        // builder and listener are always set here.
        builder.setOnSheetItemClickListener(listener)
                .build()
                .show();
    }

    /**
     * 显示修改呼转的字段
     */
    private void showEditDialog(String title, String hint, String tips, String value, int type) {

        // Input is limited to digits, and the length cap comes from the type: 11 for the number, 2
        // for the delay.
        editDialog = (YHEditTextDialog) new YHEditTextDialog(getActivity()).setEditText(value)
                .setHint(hint)
                .setTips(tips)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputLength(type == 1 ? 11 : 2)
                .setTitle(title)
                .addAction(R.string.cancel, (dialog, index) -> dialog.dismiss())
                .addAction(R.string.ok, (dialog, index) -> {
                    // The dialog closes before validation, so invalid input is dropped after the
                    // toast rather than left for editing.
                    dialog.dismiss();
                    String content = editDialog.getEditText().getText().toString();
                    RUICommonListItemView tv;
                    if (type == 1) {
                        // A number must have 3 to 11 characters. For example, "12" is rejected,
                        // while "10086" is saved and shown on the number row.
                        if (StringUtils.isEmpty(content) || content.length() < 3 || content.length() > 11) {
                            ToastUtil.showDefaultToast("请输入3~11的号码");
                            return;
                        }
                        GlobalPreference.getInstance(getContext()).setTransferNumber(content);
                        tv = numberItem;
                    } else {
                        // The delay is not range-checked here. It is saved as the integer produced
                        // by StringUtils.stringToInt, and the row shows the typed text.
                        GlobalPreference.getInstance(getContext()).setTransferTime(StringUtils.stringToInt(content));
                        tv = timeItem;
                    }
                    tv.setDetailText(content);
                });
        editDialog.create(R.style.RUI_Dialog).show();
        // The keyboard is requested after show(), so the edit field already belongs to a visible
        // window.
        RUIKeyboardHelper.showKeyboard(editDialog.getEditText(), true);
    }

    /**
     * 加载sim卡
     */
    @SuppressLint("MissingPermission")
    private void loadPhoneAccounts() {
        TelecomManager telecomManager = (TelecomManager) getContext().getSystemService(Context.TELECOM_SERVICE);
        // getCallCapablePhoneAccounts exists only from API 23, so on older systems phoneAccounts
        // stays null and the screen uses the single-card layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
        }
    }

    /**
     * 更新item显示
     */
    private void updateItemVisibility() {
        // The switch state is turned straight into a visibility constant, so one value drives
        // every dependent row and the hint.
        int hasSetting = GlobalPreference.getInstance(getContext()).getTransferOpen() ? View.VISIBLE : View.GONE;
        // The card-mode and slot rows appear only with exactly two accounts and forwarding on.
        // With one account, three accounts or none, they stay hidden even when forwarding is on.
        if (phoneAccounts == null || phoneAccounts.size() != 2) {
            autoItem.setVisibility(View.GONE);
            slotTypeItem.setVisibility(View.GONE);
        } else {
            autoItem.setVisibility(hasSetting);
            slotTypeItem.setVisibility(hasSetting);
        }
        instructSetItem.setVisibility(hasSetting);
        numberItem.setVisibility(hasSetting);
        timeItem.setVisibility(hasSetting);
        hintText.setVisibility(hasSetting);
    }

    /**
     * 更新选择的呼转卡
     */
    private void updateSlotDetail() {
        // true shows the forwarding-card label and false the calling-card label, mirroring the
        // sheet positions chosen in onClick.
        autoItem.setDetailText(GlobalPreference.getInstance(getContext()).getTransferSlot() ? "呼转卡" : "主叫卡");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_transfer;
    }
}
