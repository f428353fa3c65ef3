/*
 * Shows an overflow menu of twelve rows from one inflated layout and turns a tap on a row into the
 * matching MenuListener callback, after which the popup always closes. Callers hide or show rows
 * by their index in itemViews. showAsDropDown dims the host window to 0.7 alpha and dismiss puts
 * it back to 1, so the Context passed in must be an Activity.
 */
package com.lorveno.project.ui.contacts.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;

import java.util.HashMap;
import java.util.Map;

public class ContactsMenuPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private LinearLayout editLayout;
    private LinearLayout calendarLayout;
    private LinearLayout clientLayout;
    private LinearLayout deleteLayout;
    private LinearLayout zxingLayout;
    private ImageView clientImage;
    private LinearLayout popupLayout;
    private LinearLayout groupListLayout;
    private LinearLayout createGroupLayout;
    private LinearLayout searchLayout;
    private LinearLayout settingLayout;
    private LinearLayout transferLayout;
    private LinearLayout checkingSettingLayout;
    private LinearLayout checkingCountLayout;

    private Context context;
    private MenuListener listener;

    private TextView editText;
    private TextView calendarText;
    private TextView clientText;
    private TextView deleteText;
    private TextView zxingText;

    /**
     * Index-to-row table filled in the constructor; hideItems, showItems and displayItems look
     * rows up here.
     */
    private Map<Integer, LinearLayout> itemViews ;

    /**
     * Inflated with a null parent, so the root's layout params are not applied and the popup sizes
     * itself with the WRAP_CONTENT values set below.
     */
    @SuppressLint("InflateParams")
    public ContactsMenuPopup(Context context, MenuListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_contacts_menu, null);

        editLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_edit_layout);
        calendarLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_calender_layout);
        clientLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_client_layout);
        deleteLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_delete_layout);
        zxingLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_zxing_layout);
        popupLayout = (LinearLayout) contentView.findViewById(R.id.popupwindow_ll);
        groupListLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_group_listview);
        createGroupLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_create_group);
        searchLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_search);
        settingLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_settting);
        transferLayout = (LinearLayout) contentView.findViewById(R.id.overflow_item_transfer_layout);
        checkingSettingLayout = (LinearLayout) contentView.findViewById(R.id.overflow_checking_settting);
        checkingCountLayout = (LinearLayout) contentView.findViewById(R.id.overflow_checking_count);


        editText = (TextView) contentView.findViewById(R.id.overflow_item_edit_text);
        calendarText = (TextView) contentView.findViewById(R.id.overflow_item_calender_text);
        clientText = (TextView) contentView.findViewById(R.id.overflow_item_client_text);
        deleteText = (TextView) contentView.findViewById(R.id.overflow_item_delete_text);
        zxingText = (TextView) contentView.findViewById(R.id.overflow_item_zxing_text);

        clientImage = (ImageView) contentView.findViewById(R.id.overflow_item_client_img);

        setContentView(contentView);
        // Indices: 0 edit, 1 calendar, 2 client, 3 delete, 4 zxing, 5 group list, 6 create group,
        // 7 search, 8 setting, 9 checking count, 10 checking setting, 11 transfer; 9 and 10 are in
        // the reverse of the order the fields were looked up.
        itemViews = new HashMap<>();
        itemViews.put(0, editLayout);
        itemViews.put(1, calendarLayout);
        itemViews.put(2, clientLayout);
        itemViews.put(3, deleteLayout);
        itemViews.put(4, zxingLayout);
        itemViews.put(5, groupListLayout);
        itemViews.put(6, createGroupLayout);
        itemViews.put(7, searchLayout);
        itemViews.put(8, settingLayout);
        itemViews.put(9, checkingCountLayout);
        itemViews.put(10, checkingSettingLayout);
        itemViews.put(11, transferLayout);

        // Every row shares this one listener; onClick tells them apart by the row's layout id, not
        // by the index above.
        editLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        clientLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        zxingLayout.setOnClickListener(this);
        groupListLayout.setOnClickListener(this);
        createGroupLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        checkingCountLayout.setOnClickListener(this);
        checkingSettingLayout.setOnClickListener(this);
        transferLayout.setOnClickListener(this);

        popupLayout.setAlpha(1);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable so the popup takes key events such as Back, and outside touchable so a tap
        // outside it closes it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /**
     * Changes the alpha of the whole host window, not of the popup; a Context that is not an
     * Activity throws ClassCastException here.
     */
    private void setWindowAlpha(float alpha) {
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * Only the delete row's label can be changed from outside.
     */
    public void setDeleteText(String text) {
        deleteText.setText(text);
    }

    /**
     * Sets each given row to GONE so it takes no space; for example hideItems(3, 11) removes
     * delete and transfer. An index outside 0 to 11 makes get return null and throws
     * NullPointerException; repeating an index is harmless.
     */
    public void hideItems(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            itemViews.get(ids[i]).setVisibility(View.GONE);
        }
    }

    public void showItems(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            itemViews.get(ids[i]).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same effect as showItems: each listed row becomes VISIBLE.
     */
    public void displayItems(int... ids) {
        for (int i = 0; i < ids.length; i++) {
            itemViews.get(ids[i]).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores full window alpha on every dismissal, including the one onClick makes after each
     * tap.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    /**
     * Each case checks the listener for null. The callback runs before dismiss, so the host window
     * is still dimmed while it runs, and dismiss happens even when the id matches no case or there
     * is no listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overflow_item_edit_layout:
                if (null != listener)
                    listener.onEdit();
                break;

            case R.id.overflow_item_calender_layout:
                if (null != listener)
                    listener.onCalendar();
                break;

            case R.id.overflow_item_client_layout:
                if (null != listener)
                    listener.onClient();
                break;

            case R.id.overflow_item_delete_layout:
                if (null != listener)
                    listener.onDelete();
                break;

            case R.id.overflow_item_zxing_layout:
                if (null != listener)
                    listener.onZxing();
                break;

            case R.id.overflow_item_group_listview:
                if (null != listener) {
                    listener.onGroupList();
                }
                break;

            case R.id.overflow_item_create_group:
                if (null != listener) {
                    listener.onCreateGroup();
                }
                break;

            case R.id.overflow_item_search:
                if (null != listener) {
                    listener.onSearch();
                }
                break;

            case R.id.overflow_item_settting:
                if (null != listener) {
                    listener.onSetting();
                }
                break;

            case R.id.overflow_checking_count:
                if (null != listener) {
                    listener.onCheckingCount();
                }
                break;

            case R.id.overflow_checking_settting:
                if (null != listener) {
                    listener.onCheckingSetting();
                }
                break;

            case R.id.overflow_item_transfer_layout:
                if (null != listener) {
                    listener.onTransfer();
                }
                break;
        }
        dismiss();
    }

    /**
     * Dims the host window only after the popup is shown; dismiss undoes it.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(0.7f);
    }

    /**
     * One callback per menu row; each is called from onClick on the UI thread before the popup is
     * dismissed.
     */
    public interface MenuListener {
        void onEdit();

        void onCalendar();

        void onClient();

        void onDelete();

        void onZxing();

        void onCreateGroup();

        void onSearch();

        void onSetting();

        void onGroupList();

        void onCheckingSetting();

        void onCheckingCount();

        void onTransfer();

    }
}
