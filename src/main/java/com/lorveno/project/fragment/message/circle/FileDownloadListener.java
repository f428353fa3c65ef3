/*
 * Downloads a file after the user confirms the grid's download prompt. On confirm it shows a wait
 * dialog and fetches the file on a new thread into FileAccessor.APPROVAL_FILE. It then posts the
 * result to the fragment's handler, which closes the dialog and opens the file.
 */
package com.lorveno.project.fragment.message.circle;

import android.os.Message;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.FileAccessor;

class FileDownloadListener implements OnEnsureClickListener {
    /**
     * Both fields are set by the handler just before the prompt is shown, and onClick reads them
     * both, so neither may be null.
     */
    MessageCircleMainViewFragment fragment;
    String fileName;

    @Override
    public void onClick() {
        DialogTool.getInstance().showLoadProgressBar(fragment.getContext(), fragment.fragment.getString(R.string.please_wait)).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file is fetched from the work-report base URL plus the bare name and saved
                // under that same name, so the handler can reopen it from APPROVAL_FILE.
                int result = FileAccessor.downLoadFile(GlobalConstants.getWorkReportUrl(fragment.getContext()) + fileName, FileAccessor.APPROVAL_FILE, fileName);
                Message msg = new Message();
                msg.what = 0x3021;
                msg.arg1 = result;
                msg.obj = fileName;
                fragment.handler.sendMessage(msg);
            }
        }).start();
    }
}
