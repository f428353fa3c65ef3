/*
 * Holds one shared builder that creates one dialog at a time and then shows, queries or dismisses
 * it. Each with*, build* or create* method constructs a new dialog, stores it in the shared dialog
 * field and returns the builder, so calls chain as getInstance().withX(...).show(). A later
 * construction replaces the stored dialog without dismissing the earlier one, so show, isShowing,
 * setNotCancelableOnTouchOutside and dismiss act only on the most recent one. Dialogs built by
 * withLoading and its aliases are also kept in a second field so their message can change while
 * shown. Dismissing clears the shared instance, so the next getInstance call starts a fresh
 * builder.
 */
package com.lorveno.project.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.lorveno.project.logic.callback.ActionCallback;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.callback.IntCallback;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.base.AppInfo;

import java.util.List;

public class DialogBuilder {

    /**
     * Created lazily by getInstance and reset to null by dismiss.
     */
    private static DialogBuilder instance;

    /**
     * The dialog that show, isShowing, dismiss and setNotCancelableOnTouchOutside act on; null
     * before any with* call and after dismiss.
     */
    private Dialog dialog;
    /**
     * Set only by withLoading and read only by setLoadingMessage.
     */
    private LoadingDialog loadingDialog;

    private DialogBuilder() {
    }

    public static DialogBuilder getInstance() {
        // The second null check inside the lock stops a second builder from being created when two
        // threads pass the first check together.
        if (instance == null) {
            synchronized (DialogBuilder.class) {
                if (instance == null) {
                    instance = new DialogBuilder();
                }
            }
        }
        return instance;
    }

    public DialogBuilder withBasicDialog(Context context) {
        // This LoadingDialog is not stored in loadingDialog, so setLoadingMessage does not reach
        // it.
        dialog = new LoadingDialog(context);
        return this;
    }

    public DialogBuilder withTypedDialog(Context context, int dialogType, String msg) {
        dialog = new CustomDialog(context, dialogType, msg);
        return this;
    }

    // ======================== 选择日期对话框 ========================

    public DialogBuilder withDatePicker(Context context, DatePickerDialog.OnDateSetListener dateSetListener,
                                        String date, int mode) {
        int year = 0, month = 0, day = 0;
        // A null or empty date falls back to today's date from DateTimeUtils, so the picker always
        // gets a string to split.
        if (AppStringUtils.isEmpty(date)) {
            date = DateTimeUtils.getTodayDate();
        }
        String[] arr = date.split("-");
        // With fewer than two parts, year, month and day all stay 0; with exactly two parts only
        // day stays 0.
        if (arr != null && arr.length >= 2) {
            year = NumberUtils.parseInt(arr[0]);
            // DatePicker months are 0-based, so a parsed month of 3 becomes 2.
            month = NumberUtils.parseInt(arr[1]) - 1;
            // Day is read only when there are exactly three parts; four or more parts leave day at
            // 0.
            if (arr.length == 3) {
                day = NumberUtils.parseInt(arr[2]);
            }
        }
        // CustomDatePickerDialog is an inner class, so it is created through this builder
        // instance.
        dialog = new CustomDatePickerDialog(context, dateSetListener, year, month, day, mode);
        return this;
    }

    /**
     * Non-static inner class, so each picker keeps a reference to the DialogBuilder that created
     * it.
     */
    public class CustomDatePickerDialog extends DatePickerDialog {

        public static final int MODE_YM = 1;

        /**
         * Kept after construction; in the code here only MODE_YM changes the layout.
         */
        int mode = 0;

        public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year,
                                      int monthOfYear, int dayOfMonth, int mode) {
            // Month is passed through as given, so callers must supply it 0-based, as
            // withDatePicker does.
            super(context, THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);

            this.mode = mode;
            // MODE_YM hides the day spinner and leaves year and month visible. Any other mode
            // leaves the picker layout untouched.
            if (mode == CustomDatePickerDialog.MODE_YM) {
                setFieldVisibility(View.VISIBLE, View.VISIBLE, View.GONE);
            }
        }

        // Toggles the year, month and day spinners inside the picker's internal layout
        public void setFieldVisibility(int showYear, int showMonth, int showDay) {
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0))
                    .getChildAt(0).setVisibility(showYear);
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0))
                    .getChildAt(1).setVisibility(showMonth);
            ((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0)).getChildAt(0))
                    .getChildAt(2).setVisibility(showDay);
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
            // The picker reports months 0-based, so month 2 is shown as 3 in the title. Parts are
            // not zero-padded.
            this.setTitle(year + "-" + (month + 1) + "-" + day);
        }

    }

    /**
     * Each of the following builders only constructs the matching dialog, stores it and returns
     * this for chaining.
     */
    public DialogBuilder withCustomDialog(Context context, LinkEditDialog.OnLinkSubmitListener listener) {
        dialog = new LinkEditDialog(context, listener);
        return this;
    }

    public DialogBuilder withMessageCallback(Context context, String msg, ConfirmCallback callback) {
        dialog = new ConfirmDialog(context, msg, callback);
        return this;
    }

    public DialogBuilder withOptions(Context context, String title, String msg, CustomDialog.OnInputConfirmListener listener, int cancelId, int submitId) {
        dialog = new CustomDialog(context, title, msg, listener, cancelId, submitId);
        return this;
    }

    public DialogBuilder withOptionsAndTitle(Context context, String title, String msg, String msg2,
                                                  CustomDialog.OnInputConfirmListener listener, int cancelId, int submitId) {
        dialog = new CustomDialog(context, title, msg, msg2, listener, cancelId, submitId);
        return this;
    }

    public DialogBuilder withTwoButtons(Context context, String title, String msg, String btnLeftText,
                                             String btnRightText, ConfirmCallback leftCallBack,
                                             ConfirmCallback rightCallBack) {
        dialog = new CustomDialog(context, title, msg, btnLeftText, btnRightText, leftCallBack, rightCallBack);
        return this;
    }

    public DialogBuilder withTwoButtonsStyled(Context context, String title, String msg, String btnLeftText,
                                                   String btnRightText, ConfirmCallback leftCallBack,
                                                   ConfirmCallback rightCallBack, int extraStyle) {
        dialog = new CustomDialog(context, title, msg, btnLeftText, btnRightText, leftCallBack, rightCallBack, extraStyle);
        return this;
    }

    /**
     * Variant with a separate cancel button title; the overload without it delegates to
     * withItemList.
     */
    public DialogBuilder withTitledItemList(Context context, String title, String cancelButtonTitle,
                                             String[] otherButtonTitles, AdapterView.OnItemClickListener itemClickListener) {
        dialog = new CustomDialog(context, title, cancelButtonTitle, otherButtonTitles, itemClickListener);
        return this;
    }

    /**
     * 无取消按钮文字时同 withItemList
     */
    public DialogBuilder withTitledItemList(Context context, String title, String[] otherButtonTitles,
                                            AdapterView.OnItemClickListener itemClickListener) {
        return withItemList(context, title, otherButtonTitles, itemClickListener);
    }

    public DialogBuilder withItemList(Context context, String title, String[] otherButtonTitles,
                                           AdapterView.OnItemClickListener itemClickListener) {
        dialog = new CustomDialog(context, title, otherButtonTitles, itemClickListener);
        return this;
    }

    public DialogBuilder withCheckItems(Context context, String title, String[] items, int[] ids) {
        // Passes no click listener to the click variant.
        return withCheckItemsClick(context, title, items, ids, (View.OnClickListener) null);
    }

    public DialogBuilder withCheckItemsClick(Context context, String title, String[] items, final int[] ids,
                                                  View.OnClickListener listener) {
        dialog = new DialogDialInputView(context, title, items, ids, listener);
        return this;
    }

    public DialogBuilder withCheckItemsCallback(Context context, String title, String[] items,
                                                     int[] checkedIndex, IntCallback callback) {
        // The initially checked indexes and the callback are handed straight to CustomDialog.
        dialog = new CustomDialog(context, title, items, checkedIndex, callback);
        return this;
    }

    public DialogBuilder withListItems(Context context, final List<AppInfo> items, CustomDialog.OnItemSelectListener listener) {
        dialog = new CustomDialog(context, items, listener);
        return this;
    }

    public DialogBuilder withArrayItems(Context context, String[] items) {
        dialog = new CustomDialog(context, items);
        return this;
    }

    public DialogBuilder withArrayItemsCallback(Context context, String[] items, ConfirmCallback itemClickListener) {
        dialog = new CustomDialog(context, items, itemClickListener);
        return this;
    }

    public DialogBuilder withArrayItemsCancel(Context context, String[] items, ConfirmCallback itemClickListener, ActionCallback cancelListener) {
        dialog = new CustomDialog(context, items, itemClickListener, cancelListener);
        return this;
    }

    /**
     * 两个按钮、delayTime 毫秒后自动关闭的确认框，同 withTwoButtonsStyled
     */
    public DialogBuilder buildConfirm(Context context, String title, String msg, String btnLeftText,
                                      String btnRightText, ConfirmCallback leftCallBack,
                                      ConfirmCallback rightCallBack, int delayTime) {
        // delayTime is passed in the extraStyle position of withTwoButtonsStyled.
        return withTwoButtonsStyled(context, title, msg, btnLeftText, btnRightText, leftCallBack, rightCallBack, delayTime);
    }

    public void setLoadingMessage(String message) {
        // Does nothing unless withLoading, withMessage or createLoadingDialog ran on this builder
        // instance.
        if (loadingDialog != null)
            loadingDialog.setMessage(message);
    }

    public DialogBuilder withLoading(Context context, String msg) {
        loadingDialog = new LoadingDialog(context, msg);
        // The same object is stored in both fields, so show and dismiss reach it through dialog,
        // and setLoadingMessage reaches it through loadingDialog.
        dialog = loadingDialog;
        return this;
    }

    public DialogBuilder withMessage(Context context, String msg) {
        // Alias of withLoading.
        return withLoading(context, msg);
    }

    public DialogBuilder createLoadingDialog(Context context, String msg) {
        // Alias of withLoading.
        return withLoading(context, msg);
    }

    /**
     * content is {title, body, submit label, cancel label}, as in withArrayItemsCallback.
     */
    public DialogBuilder createConfirmDialog(Context context, String[] content, ConfirmCallback callback) {
        // The content array is forwarded unchanged as the items of withArrayItemsCallback.
        return withArrayItemsCallback(context, content, callback);
    }

    public DialogBuilder withSimpleMessage(Context context, String msg) {
        // Passes 0 as the third argument, which selects the (Context, String, int) CustomDialog
        // constructor.
        dialog = new CustomDialog(context, msg, 0);
        return this;
    }

    public DialogBuilder show() {
        // With no dialog built yet this is a no-op, but it still returns the builder so chains do
        // not break.
        if (dialog != null){
            dialog.show();
        }
        return this;
    }

    public DialogBuilder showDialog() {
        // Alias of show.
        return show();
    }

    public boolean isShowing() {
        // Reports false when no dialog has been built or after dismiss cleared it.
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        try {
            // Only a showing dialog is dismissed; a built but unshown dialog is simply dropped
            // below.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (dialog != null) {
                dialog = null;
            }
            // Clearing the singleton makes the next getInstance call create a new builder. A
            // caller still holding this object keeps a builder whose dialog is null.
            if (instance != null) {
                instance = null;
            }
        } catch (IllegalArgumentException e) {
            // If dismissing throws IllegalArgumentException, both fields are still cleared,
            // leaving the same end state as a normal dismissal.
            dialog = null;
            instance = null;
        }
    }

    public DialogBuilder setNotCancelableOnTouchOutside() {
        if (dialog != null){
            // Acts only on the current dialog, so call it after a with* method; with no dialog it
            // does nothing.
            dialog.setCanceledOnTouchOutside(false);
        }
        return this;
    }

}
