/*
 * Contract for serialising approval attachments to a JSON string and for previewing one
 * attachment.
 */
package com.lorveno.project.logic.action;

import android.content.Context;

import com.lorveno.project.ui.approval.AppRovalFlie;

import java.util.List;

public interface ApprovalFileHandler {

    String buildFileListJson(List<AppRovalFlie> fileList);

    void previewFile(Context context, AppRovalFlie file);
}
