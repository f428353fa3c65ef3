/*
 * Handles the delete action from a footer popup for a set of selected call-log ids.
 * DisposeFooterListener.deleteEvent shows a toast when the set is null or empty, and otherwise
 * shows a confirm dialog. Confirming closes it, shows the supplied loading dialog and starts a
 * thread that deletes the ids, sets the update alarm, sends two alarm-receiver broadcasts and
 * posts message 2 to the handler. The set is held by reference, so whatever it holds at confirm
 * time is what gets deleted.
 */
package com.lorveno.project.ui.dial.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.ui.dial.window.FooterSelectPopup;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.UpdateAlarmTool;
import com.lorveno.project.utils.UtilTool;

import java.util.Set;

public class DisposeDeleteCall {

    private Set<Integer> checkSet;
    private Context context;
    private Handler mHandler;

    /**
     * Replaced by a newly built dialog on each delete request, so the one given to the constructor
     * is not the one shown.
     */
    private Dialog tsDialog;
    private Dialog loadDialog;

    public DisposeDeleteCall(
            Context context,
            Set<Integer> checkSet,
            Dialog tsDialog,
            Dialog loadDialog,
            Handler mHandler
    ) {
        this.context = context;
        this.checkSet = checkSet;
        this.tsDialog = tsDialog;
        this.loadDialog = loadDialog;
        this.mHandler = mHandler;
    }

    private void showDialogIsDelete() {

        // Built with the confirm-delete text and the confirm and cancel labels; the first listener
        // starts deletion and the second only closes the dialog. getDialog() is stored in tsDialog
        // so both listeners can dismiss it.
        tsDialog = DialogTool.getInstance().DialogView(context,
                                         context.getString(R.string.confirm_delete),
                                         "",
                                         context.getString(R.string.confirm),
                                         context.getString(R.string.cancel),
                                         new OnEnsureClickListener() {

                                             @Override
                                             public void onClick() {

                                                 tsDialog.dismiss();
                                                 // The loading dialog is shown on the UI thread
                                                 // before the worker starts; the constructor must be
                                                 // given a non-null one.
                                                 loadDialog.show();
                                                 new DeleteLogcatThread().start();

                                             }
                                         },
                                         new OnEnsureClickListener() {

                                             @Override
                                             public void onClick() {
                                                 tsDialog.dismiss();

                                             }
                                         }
        ).getDialog();
        tsDialog.show();

    }

    class DeleteLogcatThread extends Thread {

        @Override
        public void run() {

            // The rows are deleted before the alarm update and broadcasts, so receivers act on
            // data that no longer holds those ids.
            DBManager_Calendar.getInstance().delete_LogCatByIds(checkSet);

            UpdateAlarmTool.setUpdateAlarm(context);
            context.sendBroadcast(
                    new Intent().setAction("com.lorveno.project.zzzalarm.AlarmReceiver.deleteall")
            );

            context.sendBroadcast(
                    new Intent().setAction("com.lorveno.project.zzzalarm.AlarmReceiver.serach")
            );

            // Message 2 tells the owner of the handler that deletion and broadcasts are done; it
            // is handled on the handler's own thread, not this worker.
            mHandler.sendEmptyMessage(2);
        }
    }

    public class DisposeFooterListener extends FooterSelectPopup.FooterClickListener {

        public DisposeFooterListener(FooterSelectPopup fp) {
            // FooterClickListener is an inner class of FooterSelectPopup, so its constructor needs
            // the enclosing popup instance, supplied through fp.super().
            fp.super();
        }

        @Override
        protected void deleteEvent() {
            // Deletion needs at least one selected id; otherwise the user sees the one-at-least
            // toast.
            if (null != checkSet && checkSet.size() > 0) {
                showDialogIsDelete();
            } else {
                UtilTool.showToast(context, context.getString(R.string.one_at_least));
            }

        }

    }

}
