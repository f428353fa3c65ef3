/*
 * Shows a bottom-anchored AlertDialog as soon as it is constructed, then fills it with a vertical
 * list of tappable text rows that have 1px dividers between them. Each row is a TextView whose
 * click is passed to the caller's listener and then closes the dialog. Callers must construct the
 * dialog first, because initView sets up selectLayout, which every add method writes into.
 * addColoredOptions builds on addTextOptions: it finds the rows again by the index-based ids that
 * method assigns.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.AppStringUtils;

public class BottomSelectDialog {
    
    private Context context;
    /**
     * Created and shown in the constructor; the cancel button and every option row dismiss this
     * same instance.
     */
    private AlertDialog dialog;
    private Button cancelButton;
    private View contentView;
    /**
     * Holds the option rows and dividers; it is looked up only after setContentView, so the add
     * methods work only once initView has run.
     */
    private LinearLayout selectLayout;
    
    /**
     * 文字大小
     */
    private final int textSize = 14;
    
    /**
     * 选择项按钮的高度
     */
    private final int itemHeight = 44;
    
    /**
     * 文字颜色
     */
    private final int textColor = 0xff000000;
    
    /**
     * 内边距
     */
    private final int padding = 10;
    
    /**
     * The dialog is already visible when this returns, so options added later appear in a dialog
     * that is already on screen.
     */
    public BottomSelectDialog(Context context){
        this.context = context;
        initView();
    }
    
    private void initView(){
        
        dialog = new AlertDialog.Builder(context,R.style.MyAlertDialog).create();
        // The dialog is shown before it is given the inflated layout, so its window already exists
        // when getWindow is used below.
        dialog.show();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom,null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog window to the bottom edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        
        cancelButton = (Button)contentView.findViewById(R.id.btn_dialog_cancle);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        selectLayout = (LinearLayout) dialog.findViewById(R.id.layout_dialog_select);
    }
    
    /**
     * 关闭对话框
     */
    public void dismissDialog(){
        if (dialog != null){
            dialog.dismiss();
        }
    }
    
    /**
     * Pairs ids[i] with values[i] so the listener can branch on v.getId(). For example, ids
     * {10,20} and values {"A","B"} give row A with id 10, a divider, then row B with id 20.
     */
    public void addIdOptions(View.OnClickListener listener,int[] ids,String... values){
        // Returns without adding anything when either array is null or empty or the lengths
        // differ.
        if (ids == null || ids.length <=0 || values == null || values.length <= 0 || ids.length != values.length){
            return;
        }
        //对TextView布置
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppStringUtils.dp2px(context,itemHeight));
        //分割线
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
        
        int len = values.length;
        for (int i = 0; i < len; i++) {
            final TextView item = new TextView(context);
            item.setText(values[i]);
            item.setId(ids[i]);
            item.setTextColor(textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dialog is dismissed, so it receives the clicked
                    // row while it is still attached.
                    listener.onClick(v);
                    dismissDialog();
                }
            });
            // One LayoutParams instance is shared by every row. Its height is itemHeight in dp,
            // converted to pixels.
            item.setLayoutParams(textViewParams);
            selectLayout.addView(item);
            // Dividers go only between rows: three values give row, line, row, line, row.
            if (i != len-1){
                View view = new View(context);
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
                selectLayout.addView(view);
            }
        }
    }
    
    /**
     * Each row's id is its index (0 to n-1). Calling this again adds more rows whose ids start
     * from 0 again.
     */
    public void addTextOptions(View.OnClickListener listener,String... values){
        if (values == null || values.length <= 0){
            return;
        }
        //对TextView布置
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                AppStringUtils.dp2px(context,itemHeight));
        //分割线
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
    
        int len = values.length;
        for (int i = 0; i < len; i++) {
            final TextView item = new TextView(context);
            item.setText(values[i]);
            item.setId(i);
            item.setTextColor(textColor);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dismissDialog();
                }
            });
            item.setLayoutParams(textViewParams);
            selectLayout.addView(item);
            if (i != len-1){
                View view = new View(context);
                view.setLayoutParams(viewParams);
                view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
                selectLayout.addView(view);
            }
        }
    }
    
    /**
     * colors holds color resource ids matched to values by index, so it needs at least
     * values.length entries.
     */
    public void addColoredOptions(View.OnClickListener listener,int[] colors,String... values){
        addTextOptions(listener,values);
    
        int len = values.length;
        for (int i = 0; i < len; i++) {
            // Finds each row by the index id that addTextOptions assigned; this works because
            // selectLayout sits inside contentView.
            TextView item = (TextView) contentView.findViewById(i);
            item.setTextColor(context.getResources().getColor(colors[i]));
        }
    }
}
