/*
 * Builds and holds a single current dialog behind a lazily created shared instance. Each instance
 * builder constructs one dialog kind, stores it in the shared field and returns this, so calls
 * chain as getInstance().builder(...).setCanNotTouchOutside().show(). show, isShowing and the
 * setters then act on whichever dialog was built last, and disMiss dismisses it and drops the
 * shared instance. The static relay and input builders instead return a standalone Dialog that the
 * caller shows and dismisses. MonPickerDialog is a date picker that can hide its day column for
 * month-only picking.
 */
package com.lorveno.project.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.logic.onclick.OnCancleClickListener;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.OnEnsureListClickListener;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.base.AppInfo;

import java.util.List;

/**
 * <p>
 * 名称：DialogTool.java
 * 描述：弹框工具
 * </p>
 **/
public class DialogTool {

    /**
     * The one dialog every instance builder writes to; building a new one replaces the reference
     * without dismissing the previous dialog.
     */
    private        Dialog               dialog;
    /**
     * Kept apart from dialog: only showLoadProgressBarChildren sets it and only setLoadProcess
     * reads it, so show() and disMiss() never touch it.
     */
    private        DialogProgressBar    progressBar;
    private static DialogTool           instance;

    private DialogTool() {
    }

    /**
     * The lock is taken only while no instance exists; the inner check stops two threads that both
     * saw null from each creating one.
     */
    public static DialogTool getInstance() {
        if (instance == null) {
            synchronized (DialogTool.class) {
                if (instance == null) {
                    instance = new DialogTool();
                }
            }
        }
        return instance;
    }

    public DialogTool DialogView(Context context, String title, String contentText, String ensureBtText, String cancleBtText,
                                 OnEnsureClickListener onEnsureClickListener, OnEnsureClickListener onCancleClickListener) {

        dialog = new DialogView(context, title, contentText, ensureBtText, cancleBtText, onEnsureClickListener, onCancleClickListener);
        return this;
    }

    /**
     * Same as the overload above, but also passes types through to the DialogView constructor.
     */
    public DialogTool DialogView(Context context, String title, String contentText, String ensureBtText, String cancleBtText,
                                 OnEnsureClickListener onEnsureClickListener, OnEnsureClickListener onCancleClickListener, int types) {
        dialog = new DialogView(context, title, contentText, ensureBtText, cancleBtText, onEnsureClickListener, onCancleClickListener, types);
        return this;
    }

    /**
     * dismiss() can throw IllegalArgumentException when the dialog's window is no longer attached;
     * that case is swallowed so closing never crashes the caller.
     */
    public void disMiss() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (dialog != null) dialog = null;
            // Clearing the singleton means the next getInstance() call creates a fresh tool with
            // no dialog or progress bar.
            if (instance != null) instance = null;
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** 选择月日期 */
    public DialogTool getMonPickerDialog(Context context, DatePickerDialog.OnDateSetListener callBack, String date, int type) {
        // An empty date falls back to today's date, so the split below always has input.
        date = StringUtils.isEmpty(date) ? DateUtil.getNowDate() : date;
        String[] dates = date.split("-");
        int year = 0, month = 0, day = 0;
        // With fewer than two fields, year, month and day all stay 0. For example, "2024-05-17"
        // with type 0 gives year 2024, month 4 and day 17.
        if (dates != null && dates.length >= 2) {
            year = StringUtils.toInt(dates[0]);
            // DatePickerDialog months are zero-based, so the month field is reduced by one unless
            // type is 1 with no day field, where it is passed through unchanged and day 0 rolls
            // back to the last day of the given month. For example, with type 0 a second field of
            // "05" gives month 4, and the picker shows May; with type 1, "2024-05" gives month 5,
            // day 0, which is May 31.
            month = type == 1 && dates.length == 2 ? StringUtils.toInt(dates[1]) : StringUtils.toInt(dates[1]) - 1;
            // With only two fields, day stays 0.
            if (dates.length == 3) day = StringUtils.toInt(dates[2]);
        }
        // The picker is only stored here; the caller still has to call show().
        dialog = new MonPickerDialog(context, callBack, year, month, day, type);
        return this;
    }

    /**
     * Returns false when no dialog has been built or after disMiss() cleared it.
     */
    public boolean isShowing() {
        if (dialog != null) return dialog.isShowing();
        return false;
    }

    /** 不可点击外部 */
    public DialogTool setCanNotTouchOutside() {
        if (dialog != null) dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public DialogTool setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public DialogTool setCanceledOnTouchOutside(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * 设置ProgressBar
     */
    public void setLoadProcess(String loadProcess) {
        // Does nothing until showLoadProgressBarChildren has created the progress bar.
        if (progressBar != null) {
            progressBar.setLoadProcess(loadProcess);
        }
    }

    /** 显示dialog */
    public DialogTool show() {
        // A chained call to show() with no dialog built is a silent no-op.
        if (dialog != null) dialog.show();
        return this;
    }

    /**
     * 一个确定按钮
     */
    public DialogTool showCheckButtonDialog(Context context, String title, String content, String ensureButtonText, OnEnsureClickListener ensureclick) {
        dialog = new DialogView(context, title, content, ensureButtonText, ensureclick);
        return this;
    }

    /**
     * 带checkbox 的dialog
     */
    public DialogTool showCheckButtonDialog(Context context, String title, String content, String cancleBtText, String checkBtText,
                                            String sureBtText, OnEnsureClickListener onCancleClickListener, DialogView.OnDialogCheckCallback onDialogCheckCallback) {
        dialog = new DialogView(context, title, content, cancleBtText, checkBtText, sureBtText, onCancleClickListener, onDialogCheckCallback);
        return this;
    }

    /**
     * 一个按钮的confirm
     */
    public DialogTool showConfirmDialog(Context context, String contentText, OnEnsureClickListener onEnsureClickListener) {
        dialog = new DialogConfirm(context, contentText, onEnsureClickListener);
        return this;
    }

    /**
     * @param title        标题
     * @param buttonTexts  按钮文字
     * @param noticeText   adapter界面的顶部提示文
     * @param onItemClicks 选择item后的事件
     */
    public DialogTool showDialDialog(Context context, String title, String noticeText, String[] buttonTexts, AdapterView.OnItemClickListener onItemClicks) {
        dialog = new DialogView(context, title, noticeText, buttonTexts, onItemClicks);
        return this;
    }

    /**
     * dialog输入词
     */
    public DialogTool showDialogDialInputView(Context context, String reason, String[] editTexts, int[] editInputTypes) {
        return showDialogDialInputView(context, reason, editTexts, editInputTypes, null);
    }

    /**
     * dialog输入词
     */
    public DialogTool showDialogDialInputView(Context context, String reason, String[] editTexts, int[] editInputTypes, View.OnClickListener onClick) {
        dialog = new DialogDialInputView(context, reason, editTexts, editInputTypes, onClick);
        return this;
    }

    /**
     * @param texts         选择的内容
     * @param textFontColor 颜色内容
     * @param listener      监听事件
     */
    public DialogTool showListDialog(Context context, String title, String[] texts, int[] textFontColor, OnEnsureListClickListener listener) {
        dialog = new DialogView(context, title, texts, textFontColor, listener);
        return this;
    }

    /**
     * progressbar
     */
    /** The dialog the last builder made, for callers that show and dismiss it themselves. */
    public Dialog getDialog() {
        return dialog;
    }

    public DialogTool showLoadProgressBar(Context context) {
        dialog = new DialogProgressBar(context);
        return this;
    }

    public DialogTool showLoadProgressBar(Context context, String loadProcess) {
        dialog = new DialogProgressBar(context, loadProcess);
        return this;
    }

    /** 自定义dialog图标 */
    public DialogTool showLoadProgressBar2(Context context, String contentText) {
        dialog = new DialogProgressBar(context, contentText);
        return this;
    }

    /**
     * The bar goes into progressBar, not dialog, so show() does not display it; its text is
     * updated later through setLoadProcess.
     */
    public DialogTool showLoadProgressBarChildren(Context context, String loadProcess) {
        progressBar = new DialogProgressBar(context, loadProcess);
        return this;
    }

    /**
     * 导航：选择地图dialog
     */
    public DialogTool showLocationChoiceDialog(Context context, List<AppInfo> installedApps, DialogView.OnNavigationLocationMethodCallback onLocationMethodCallback) {
        dialog = new DialogView(context, installedApps, onLocationMethodCallback);
        return this;
    }

    /**
     * 申请dialog
     */
    public DialogTool showMissionsDialog(Context context, String reason) {
        dialog = new DialogView(context, reason);
        return this;
    }

    /**
     * 提示用户信息框
     */
    public DialogTool showNoticeDialog(Context context, String message) {
        dialog = new DialogView(context, message, 0);
        return this;
    }

    public DialogTool showNoticeDialog(Context context, String message, View.OnClickListener onClickListener) {
        dialog = new DialogView(context, message, onClickListener);
        return this;
    }

    /**
     * 单个按钮 dialog
     */
    public DialogTool showOneButtonDialog(Context context, String title, String[] strings, AdapterView.OnItemClickListener onItemClickListener) {
        dialog = new DialogView(context, title, strings, onItemClickListener);
        return this;
    }

    /**
     * 自定义dialog
     */
    public DialogTool showSuccess(Context context, int views, String text) {
        dialog = new DialogView(context, views, text);
        return this;
    }

    /**
     * 转发消息的确认框
     *
     * @param text      {标题, 消息文字, 发送按钮, 取消按钮}
     * @param onSend    点击发送
     * @param thumbnail 图片消息的缩略图，没有时为 null
     */
    public static Dialog showChattingRelayDialog(Context context, String[] text, View.OnClickListener onSend, Bitmap thumbnail) {
        // text needs at least four entries: 0 is the title, 1 is the message, 2 is the send label
        // and 3 is the cancel label. The returned dialog is not stored in the shared field.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(text[1]);
        content.addView(message);
        // The image row is added below the message only when a thumbnail is given.
        if (thumbnail != null) {
            ImageView image = new ImageView(context);
            image.setImageBitmap(thumbnail);
            content.addView(image);
        }
        return relayDialog(context, text[0], content, text[2], text[3], onSend);
    }

    /**
     * 转发名片的确认框
     *
     * @param text   {标题, 名片上的姓名, 名片上的头像, 发送按钮, 取消按钮}
     * @param onSend 点击发送
     */
    public static Dialog showChattingRelayCardDialog(Context context, String[] text, View.OnClickListener onSend) {
        // text needs at least five entries. Index 2 is passed with the avatar view to
        // ContactLogic.getPhoto, and indexes 3 and 4 are the send and cancel labels.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        ImageView avatar = new ImageView(context);
        ContactLogic.getPhoto(text[2], avatar);
        content.addView(avatar);
        TextView name = new TextView(context);
        name.setText(text[1]);
        content.addView(name);
        return relayDialog(context, text[0], content, text[3], text[4], onSend);
    }

    /** 标题、内容与发送/取消两个按钮；取消只关闭 */
    private static Dialog relayDialog(Context context, String title, View content, String sendText, String cancelText, View.OnClickListener onSend) {
        // Declared final so the anonymous cancel listener can capture it and close this exact
        // dialog.
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        root.addView(titleView);
        root.addView(content);
        Button send = new Button(context);
        send.setText(sendText);
        // The send button only calls onSend and does not dismiss the dialog, so closing it after
        // sending is up to onSend.
        send.setOnClickListener(onSend);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A LinearLayout's default orientation is horizontal, so this row places cancel to the
        // left of send.
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(send);
        root.addView(buttons);
        // The views are attached but the dialog is not shown; the caller calls show() on the
        // returned Dialog.
        dialog.setContentView(root);
        return dialog;
    }

    /**
     * 两个按钮dialog
     */
    public DialogTool showTwoButtonDialog(Context context, String[] text) {
        dialog = new DialogView(context, text);
        return this;
    }

    /**
     * @param text    {message, ensurebtText, cancelBtText}
     * @param ensurec 点击确定的监听
     */
    public DialogTool showTwoButtonDialog(Context context, String[] text, OnEnsureClickListener ensurec) {
        dialog = new DialogView(context, text, ensurec);
        return this;
    }

    /**
     * @param text    {message, ensurebtText, cancelBtText}
     * @param ensurec 点击确定的监听
     */
    public DialogTool showTwoButtonDialog(Context context, String[] text, OnEnsureClickListener ensurec, OnCancleClickListener cancelc) {
        dialog = new DialogView(context, text, ensurec, cancelc);
        return this;
    }

    /**
     * 输入框dialog
     */
    public DialogTool showTwoButtonInputDialog(Context context, String title, String editTexthint, DialogView.OnDialogMethodCallback onDialogMethodCallback, int inputType, int maxInputLength) {
        dialog = new DialogView(context, title, editTexthint, onDialogMethodCallback, inputType, maxInputLength);
        return this;
    }

    /**
     * 输入框dialog（标题、输入框填充字符、输入样式），不限长度
     */
    public static Dialog showTwoButtonInputDialog(Context context, String title, String text, DialogView.OnDialogMethodCallback onDialogMethodCallback, int inputType) {
        // Passing Integer.MAX_VALUE as the maximum length leaves input unlimited. The dialog is
        // returned rather than stored, so the instance methods show() and disMiss() do not reach
        // it.
        return new DialogView(context, title, text, onDialogMethodCallback, inputType, Integer.MAX_VALUE);
    }

    /**
     * 获取编辑框填写dialog
     */
    public DialogTool showTwoButtonInputDialog(Context context, DialogEdittextView.onEditSubmit onEditSubmit) {
        dialog = new DialogEdittextView(context, onEditSubmit);
        return this;
    }

    /**
     * @param title              标题
     * @param editTexthint       提示
     * @param onDialogMethodCallback 点击的监听事件
     * @param inputType          输入样式 >> {@link android.text.InputType}
     * @param maxInputLength     最大限制标识
     */
    public DialogTool showTwoButtonInputDialog(Context context, String title, String editTexthint, String text, DialogView.OnDialogMethodCallback onDialogMethodCallback,
                                               int inputType, int maxInputLength) {
        dialog = new DialogView(context, title, editTexthint, text, onDialogMethodCallback, inputType, maxInputLength);
        return this;
    }

    /**
     * 监测/选择 时间器
     */
    public class MonPickerDialog extends DatePickerDialog {
        /**
         * Stores the type passed at construction; 1 means month-only picking.
         */
        int pickerType = 0;

        public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth, int type) {
            // Because this is an inner class, it can only be created through a DialogTool
            // instance, which getMonPickerDialog does.
            super(context, 3, callBack, year, monthOfYear, dayOfMonth);
            pickerType = type;
            // Type 1 hides the third column, leaving only the first two, year and month, visible.
            if (type == 1) setVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            super.onDateChanged(view, year, monthOfYear, dayOfMonth);
            // Months arrive zero-based, so one is added for the title. For example, year 2024,
            // month index 4 and day 7 gives the title "2024-5-7".
            setTitle(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }

        /**
         * Takes the first child of the first child of the DatePicker and sets the visibility of
         * that group's children 0, 1 and 2 from the three arguments in order. The casts throw
         * ClassCastException if the picker's view tree does not have this nesting.
         */
        public void setVisibility(int year, int month, int day) {
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(0).setVisibility(year);
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(month);
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(day);
        }
    }
}
