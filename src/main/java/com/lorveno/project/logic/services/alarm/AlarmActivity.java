package com.lorveno.project.logic.services.alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;

/**
 * 计划提醒：询问近期为该客户制定的计划是否已完成，确认后标记完成.
 */
public class AlarmActivity extends Activity {

    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String sysId = getIntent().getStringExtra("sysId");
        dialog = new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra("title"))
                .setMessage(getIntent().getStringExtra("content"))
                .setPositiveButton("已完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        CalendarLabelBean label = CalendarLabelManager.getInstance().getLabelById(sysId);
                        if (label != null) {
                            label.setComplete(1);
                            CalendarLabelManager.getInstance().updateLabelFields(label);
                        }
                        finish();
                    }
                })
                .setNegativeButton("未完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        finish();
                    }
                })
                .create();
        dialog.show();
    }
}
