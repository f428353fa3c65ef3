/*
 * Tracks a single loading dialog through a lazily created, process-wide instance. Each show call
 * dismisses any dialog still showing and opens a new LoadingDialog. showWithProgress updates the
 * current LoadingDialog in place and creates one only when none is showing. dismiss closes the
 * dialog and also drops the shared instance, so the next getInstance call builds a new manager.
 */
package com.lorveno.project.utils;

import android.app.Dialog;
import android.content.Context;

import com.lorveno.project.ui.dialog.LoadingDialog;

public class LoadingDialogManager {

    private static LoadingDialogManager instance;
    private Dialog dialog;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {

        if (instance == null) {
            // Double-checked locking: the lock is taken only while no instance exists yet.
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    public void show(Context context, int messageId) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new LoadingDialog(context, context.getString(messageId));
        dialog.show();
    }

    public void showWithProgress(Context context, int percentage) {
        if (dialog == null || !dialog.isShowing() || !(dialog instanceof LoadingDialog)) {
            dialog = new LoadingDialog(context, percentage);
            dialog.show();
        } else {
            ((LoadingDialog) dialog).setProgress(percentage);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The dialog reference is cleared only when it was showing. The instance is cleared
            // either way, so references obtained earlier keep pointing at the old manager.
            dialog = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
