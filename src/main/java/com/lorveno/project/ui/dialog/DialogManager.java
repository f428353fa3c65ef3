package com.lorveno.project.ui.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.logic.callback.CancelCallback;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.base.AppInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 全局对话框管理：同一时间只持有一个对话框。
 * create... 方法创建对话框并返回本对象，由调用方 show()/showDialog() 显示，dismiss() 关闭。
 * 内容数组依次为：标题、内容、确定按钮文字、取消按钮文字（后两项可省略）。
 */
public class DialogManager {

    private static volatile DialogManager instance;

    private Dialog dialog;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /** 关闭前一个对话框并记下新的 */
    private DialogManager hold(Dialog newDialog) {
        dismiss();
        dialog = newDialog;
        return this;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 隐藏当前确认框的取消按钮，在显示时生效
     */
    public DialogManager hideCancel() {
        if (dialog instanceof AlertDialog) {
            final AlertDialog alert = (AlertDialog) dialog;
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    View cancel = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (cancel != null) {
                        cancel.setVisibility(View.GONE);
                    }
                }
            });
        }
        return this;
    }

    public void showDialog() {
        show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // 宿主已销毁
                e.printStackTrace();
            }
            dialog = null;
        }
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    // ---------------------------------------------------------------- 加载、进度

    public DialogManager createLoadingDialog(Context context, String message) {
        return hold(new LoadingDialog(context, message));
    }

    public DialogManager loadingDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public DialogManager createLoading(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public DialogManager create(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    /** 创建并立即显示加载框 */
    public void show(Context context, String message) {
        createLoadingDialog(context, message).show();
    }

    public DialogManager createProgressDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public DialogManager progressDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    public DialogManager showProgressDialog(Context context, String message) {
        return createLoadingDialog(context, message);
    }

    /** 修改当前加载框的文字 */
    public void setProgressText(String text) {
        if (dialog instanceof LoadingDialog) {
            ((LoadingDialog) dialog).setMessage(text);
        }
    }

    // ---------------------------------------------------------------- 确认

    /**
     * @param content 标题、内容、确定文字、取消文字
     */
    public DialogManager createConfirmDialog(Context context, String[] content, final ClickCallback okCallback) {
        return create(context, content, okCallback, null);
    }

    public DialogManager create(Context context, String[] content, final ClickCallback okCallback, final CancelCallback cancelCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = content.length > 0 ? content[0] : null;
        String message = content.length > 1 ? content[1] : null;
        String ok = content.length > 2 && content[2] != null && content[2].length() > 0 ? content[2] : "确定";
        String cancel = content.length > 3 && content[3] != null && content[3].length() > 0 ? content[3] : "取消";
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (okCallback != null) {
                    okCallback.onClick();
                }
            }
        });
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (cancelCallback != null) {
                    cancelCallback.onClick();
                }
            }
        });
        builder.setCancelable(false);
        return hold(builder.create());
    }

    public DialogManager confirmDialog(Context context, String[] content, ClickCallback okCallback, CancelCallback cancelCallback) {
        return create(context, content, okCallback, cancelCallback);
    }

    public DialogManager createDialog(Context context, String[] content, ClickCallback okCallback) {
        return createConfirmDialog(context, content, okCallback);
    }

    public DialogManager showConfirmDialog(Context context, String[] content, ClickCallback okCallback) {
        return createConfirmDialog(context, content, okCallback);
    }

    public DialogManager noticeDialog(Context context, String[] content, ClickCallback okCallback) {
        return createConfirmDialog(context, content, okCallback);
    }

    /** 只有一个确定按钮的提示框 */
    public DialogManager createTipDialog(Context context, String[] content, final ClickCallback okCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (content.length > 0 && content[0] != null && content[0].length() > 0) {
            builder.setTitle(content[0]);
        }
        if (content.length > 1 && content[1] != null && content[1].length() > 0) {
            builder.setMessage(content[1]);
        }
        String ok = content.length > 2 && content[2] != null && content[2].length() > 0 ? content[2] : "确定";
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (okCallback != null) {
                    okCallback.onClick();
                }
            }
        });
        return hold(builder.create());
    }

    /** 创建并立即显示确认框 */
    public void showDialog(Context context, String[] content, ClickCallback okCallback) {
        createConfirmDialog(context, content, okCallback).show();
    }

    /** 两个操作按钮的对话框 */
    public DialogManager createOperationDialog(Context context, String title, String message, String firstText, String secondText,
                                               final ClickCallback firstCallback, final ClickCallback secondCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(firstText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (firstCallback != null) {
                    firstCallback.onClick();
                }
            }
        });
        builder.setNegativeButton(secondText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (secondCallback != null) {
                    secondCallback.onClick();
                }
            }
        });
        return hold(builder.create());
    }

    /**
     * 输入框：输入长度须在 minLength 与 maxLength 之间才回调
     */
    public DialogManager createInputDialog(final Context context, String title, String text, final ChooseDialog.InputCallback callback,
                                           final int minLength, final int maxLength) {
        final EditText editText = new EditText(context);
        editText.setText(text);
        if (text != null) {
            editText.setSelection(Math.min(text.length(), maxLength > 0 ? maxLength : text.length()));
        }
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(editText);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", null);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String input = editText.getText().toString().trim();
                        if (input.length() < minLength) {
                            ToastUtil.showDefaultToast("请输入" + minLength + "-" + maxLength + "个字符");
                            return;
                        }
                        dismiss();
                        if (callback != null) {
                            callback.onInput(input);
                        }
                    }
                });
            }
        });
        return hold(alertDialog);
    }

    // ---------------------------------------------------------------- 列表、图标

    public DialogManager createListDialog(Context context, String title, String[] items, final AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(listener);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setView(listView);
        return hold(builder.create());
    }

    public DialogManager showListDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener listener) {
        return createListDialog(context, title, items, listener);
    }

    /** 地图应用选择：回调所选应用的包名 */
    public DialogManager createMapChooseDialog(Context context, final List<AppInfo> apps, final ChooseDialog.OnChooseListener listener) {
        String[] names = new String[apps.size()];
        for (int i = 0; i < apps.size(); i++) {
            names[i] = apps.get(i).getAppName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择地图");
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog = null;
                if (listener != null) {
                    listener.onClick(apps.get(which).getPackageName());
                }
            }
        });
        return hold(builder.create());
    }

    /** 图标加文字的提示框，点击外部关闭 */
    public DialogManager iconDialog(Context context, int iconRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        layout.addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        Dialog iconDialog = new Dialog(context);
        iconDialog.setContentView(layout);
        iconDialog.setCanceledOnTouchOutside(true);
        return hold(iconDialog);
    }

    // ---------------------------------------------------------------- 日期

    /**
     * 日期选择，初始为 date（yyyy-MM-dd，解析失败用今天）
     */
    public DialogManager showDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, String date, int type) {
        Calendar calendar = Calendar.getInstance();
        if (date != null && date.length() > 0) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date));
            } catch (ParseException e) {
                // 用今天
            }
        }
        DatePickerDialog pickerDialog = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        hold(pickerDialog);
        pickerDialog.show();
        return this;
    }
}
