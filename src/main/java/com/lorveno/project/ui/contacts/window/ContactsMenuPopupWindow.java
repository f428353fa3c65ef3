/*
 * Builds a drop-down popup menu with twelve clickable rows inflated from one layout. Each tap is
 * routed by view id to one `MenuClickListener` method, after which the popup closes. Callers hide
 * or show rows through integer keys 0–11 kept in `rowMap`, and can change the text of some rows
 * and the client icon before showing. `showAsDropDown` dims the host window to 0.7 alpha and the
 * overridden `dismiss` restores it to 1. Both cast the context to `Activity`, so the popup must be
 * created with an `Activity`.
 */
package com.lorveno.project.ui.contacts.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;

import java.util.HashMap;
import java.util.Map;

public class ContactsMenuPopupWindow extends PopupWindow implements View.OnClickListener {

    private LinearLayout editLayout;//编辑事件按钮
    private LinearLayout calendarLayout;//给日历发送事件
    private LinearLayout clientLayout;//给会客厅发送事件
    private LinearLayout deleteLayout;//删除事件按钮
    private LinearLayout zxingLayout;//二维码名片按钮
    private LinearLayout popupLayout;//弹窗根布局
    private LinearLayout groupListLayout;//转至群组
    private LinearLayout createGroupLayout;//创建群聊
    private LinearLayout searchLayout;//搜索群
    private LinearLayout settingLayout;//设置项
    private LinearLayout transferLayout;//转让
    private LinearLayout checkingSettingLayout;//考勤底设置
    private LinearLayout checkingCountLayout;//考勤确认


    private View contentView;//布局视图
    private Context context;
    private TextView editText;//编辑分享
    private TextView clientText;//会客厅分享
    private TextView deleteText;//删除事件分享
    private TextView zxingText;//二维码名片
    private ImageView clientIcon;


    private MenuClickListener menuClickListener;//callBack回调接口
    /**
     * Maps integer keys 0–11 to the row layouts, filled in the constructor. Callers pass these
     * keys to the visibility methods, so the numbering here is the contract they rely on: 9 is
     * attendance confirmation, 10 is attendance setting and 11 is transfer.
     */
    private Map<Integer, LinearLayout> rowMap;//所有节点列表

    public ContactsMenuPopupWindow(Context context, MenuClickListener menuClickListener) {
        super(context);
        this.context = context;
        this.menuClickListener = menuClickListener;
        // Inflated without a parent, so the root's layout params are not applied; the popup's size
        // comes from the `WRAP_CONTENT` calls below instead.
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
        // Kept only as a local, so the calendar row's text cannot be changed after construction,
        // unlike the edit, client, delete and QR rows.
        TextView calText = (TextView) contentView.findViewById(R.id.overflow_item_calender_text);
        clientText = (TextView) contentView.findViewById(R.id.overflow_item_client_text);
        deleteText = (TextView) contentView.findViewById(R.id.overflow_item_delete_text);
        zxingText = (TextView) contentView.findViewById(R.id.overflow_item_zxing_text);
        clientIcon = (ImageView) contentView.findViewById(R.id.overflow_item_client_img);

        setContentView(contentView);

        rowMap = new HashMap<>();
        rowMap.put(0, editLayout);
        rowMap.put(1, calendarLayout);
        rowMap.put(2, clientLayout);
        rowMap.put(3, deleteLayout);
        rowMap.put(4, zxingLayout);
        rowMap.put(5, groupListLayout);
        rowMap.put(6, createGroupLayout);
        rowMap.put(7, searchLayout);
        rowMap.put(8, settingLayout);
        rowMap.put(9, checkingCountLayout);
        rowMap.put(10, checkingSettingLayout);
        rowMap.put(11, transferLayout);
        // All twelve rows share this popup as their click listener; `onClick` tells them apart by
        // view id.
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

        popupLayout.setAlpha(1);//设置布局的透明度
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a background drawable lets taps outside the popup
        // and the back key close it. The background is a semi-transparent black ARGB color.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    //popupWindow背景透明处理
    private void setWindowAlpha(float alpha) {
        // These attributes belong to the whole activity window, so lowering `alpha` dims
        // everything behind the popup. A non-`Activity` context throws `ClassCastException` here.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();//代表的是底部的布局
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup is gone so the activity returns to full opacity whenever the menu
        // closes.
        setWindowAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overflow_item_edit_layout://编辑事件
                // Each case checks the listener for null, so a popup built without one still
                // closes on tap instead of crashing.
                if(menuClickListener != null)
                    menuClickListener.tv_editEvent();
                break;
            case R.id.overflow_item_zxing_layout://二维码名片
                if(menuClickListener != null)
                    menuClickListener.tv_zxing();
                break;
            case R.id.overflow_item_calender_layout://分享全部事件至日历
                if(menuClickListener != null)
                    menuClickListener.tv_add_calenderEvent();
                break;
            case R.id.overflow_item_delete_layout://删除事件
                if(menuClickListener != null)
                    menuClickListener.tv_deleteEvent();
                break;
            case R.id.overflow_item_client_layout://发送至会客通道
                if(menuClickListener != null)
                    menuClickListener.tv_add_clientEvent();
                break;
            case R.id.overflow_item_group_listview://转至群聊
                if(menuClickListener != null)
                    menuClickListener.tv_group_listview();
                break;
            case R.id.overflow_item_create_group://创建群聊
                if(menuClickListener != null)
                    menuClickListener.tv_create_group();
                break;
            case R.id.overflow_item_search://搜索群
                if(menuClickListener != null)
                    menuClickListener.tv_search_group();
                break;
            case R.id.overflow_item_settting://设置
                if(menuClickListener != null)
                    menuClickListener.tv_setting();
                break;
            case R.id.overflow_item_transfer_layout://转让
                if(menuClickListener != null)
                    menuClickListener.layout_transfer_client();
                break;
            case R.id.overflow_checking_count://考勤确认
                if(menuClickListener != null)
                    menuClickListener.checking_count();
                break;
            case R.id.overflow_checking_settting://考勤地址
                if(menuClickListener != null)
                    menuClickListener.checking_setting();
                break;
        }
        // Reached for every click, including an id no case handles, so any tap on a row closes the
        // menu.
        dismiss();
    }

    /**
     * 对外提供一个方法，用来给“编辑”文本上设值
     *
     * @add text add_calender或update_calender字符串类型的值
     */
    public void setAdd_calender(String text) {
        // Writes the same `editText` view as `setTV_edit`, so whichever is called last decides the
        // edit row's label.
        editText.setText(text);
    }

    /**
     * 对外提供一个方法，用来给“会客厅”文本上设值
     *
     * @add text add_client或update_client字符串类型的值
     */
    public void setAdd_client(String text) {
        clientText.setText(text);
    }

    /**
     * 对外提供一个方法，用来给“会客厅”图标设置图片资源
     */
    public void setAdd_client_Icon(int ic) {
        // `ic` is a drawable resource id passed to `setImageResource`.
        clientIcon.setImageResource(ic);
    }

    /**
     * 对外提供一个方法，用来给“删除”文本上设值
     *
     * @delete text 删除事件或删除日程字符串类型的值
     */
    public void setTV_delete(String delete) {
        deleteText.setText(delete);
    }

    /**
     * 对外提供一个方法，用来给“编辑”文本上设值
     */
    public void setTV_edit(String text) {
        editText.setText(text);
    }
    /**
     * 对外提供一个方法，用来给“二维码名片”文本上设值
     */
    public void setTV_zxing(String text) {
        zxingText.setText(text);
    }

    public void setTableRow_GONE(int... view) { //设置多个view的隐藏
        for (int i = 0; i < view.length; i++) {
            // Each value must be a key from 0 to 11; any other key returns null from the map and
            // throws `NullPointerException`.
            rowMap.get(view[i]).setVisibility(View.GONE);
        }
    }
    /**
     * Use this to restore rows hidden earlier with `setTableRow_GONE`.
     */
    public void setTableRow_VISIBLE(int... view) { //设置多个view的显示
        for (int i = 0; i < view.length; i++) {
            rowMap.get(view[i]).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Behaves exactly like `setTableRow_VISIBLE`: it only ever shows rows and never hides them.
     */
    public void setTableRow_Visibility(int... view) { //设置多个view的显示
        for (int i = 0; i < view.length; i++) {
            rowMap.get(view[i]).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        super.showAsDropDown(parent, xoff, yoff);
        // Dimming happens only through this overload. Showing the popup another way, such as
        // `showAtLocation`, leaves the window at full alpha, while `dismiss` still sets it to 1.
        setWindowAlpha(0.7f);//设置屏幕透明度

    }

    /**
     * 菜单项点击回调
     */
    public interface MenuClickListener {
        void tv_editEvent();//编辑事件

        void tv_add_calenderEvent();//发送至日历

        void tv_add_clientEvent();//发送至聊天室

        void tv_deleteEvent();//删除事件

        void tv_group_listview();//转至群聊

        void tv_create_group();//创建群

        void tv_search_group();//搜索群

        /**
         * Called when the settings row, key 8, is tapped.
         */
        void tv_setting();

        /**
         * Called when the QR business-card row, key 4, is tapped.
         */
        void tv_zxing();

        /**
         * Called when the transfer row, key 11, is tapped.
         */
        void layout_transfer_client();

        /**
         * Called when the attendance setting row, key 10, is tapped.
         */
        void checking_setting();

        /**
         * Called when the attendance confirmation row, key 9, is tapped.
         */
        void checking_count();

    }
}
