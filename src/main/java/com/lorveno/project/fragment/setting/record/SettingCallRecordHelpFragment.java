/*
 * Diagnoses call recording on the device in three steps shown as texts. Step 1 checks whether call
 * logs from the past seven days can be read. Step 2 lists the configured recording folders and how
 * many files they hold, and step 3 gives a combined verdict. initView runs checkCallLogAccess
 * before showRecordPathInfo because the first sets callLogReadable, which the second reads to
 * choose the step-3 text. A button opens the app's system detail settings.
 */
package com.lorveno.project.fragment.setting.record;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.broadCast.record.MediaFile;
import com.lorveno.project.logic.record.CallManager;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.PhoneHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.belvavio.apps.framework.entity.RecordConfig;
import com.belvavio.apps.framework.utils.FileAccessor;

import java.io.File;

public class SettingCallRecordHelpFragment extends BasicFragment {
    @BindView(R.id.setting_call_record_help_phone_system_info)
    TextView phoneInfo;
    @BindView(R.id.setting_call_record_help_step1_text)
    TextView step1Text;
    @BindView(R.id.setting_call_record_help_step2_text)
    TextView step2Text;
    @BindView(R.id.setting_call_record_help_step3_text)
    TextView step3Text;

    /**
     * Set true only when the call-log query returns at least one row. Until then, step3Text keeps
     * whatever checkCallLogAccess wrote.
     */
    private boolean callLogReadable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_check_permission_layout;
    }

    @Override
    protected void initListeners() {
        showDescription(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            // Brand and model are lower-cased and joined with getVersionName(). If any of these
            // throws, the trace is printed and the info text stays as the layout left it.
            String msg = "机型:" + PhoneHelper.getBrand().toLowerCase()
                    + " - " + PhoneHelper.getModel().toLowerCase()
                    + " - " + FileAccessor.Companion.getVersionName();
            phoneInfo.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //检测通话记录读取权限
        checkCallLogAccess();
        //检测录音文件配置项
        showRecordPathInfo();
    }

    private void showRecordPathInfo() {
        StringBuilder infoBuilder = new StringBuilder();
        int total = 0;

        // A null config shows a single red line for an invalid configuration. A config with a null
        // or empty path list leaves step 2 blank and total at 0.
        RecordConfig recordConfig = CallManager.getInstance().tryPollFindRecordFilePathConfig(getContext());
        if (recordConfig == null) {
            infoBuilder = new StringBuilder();
            infoBuilder.append(
                    "<font color='#FF4B3C'>无效录音配置(异常)</font>");
        } else {
            if (recordConfig.getPathList() != null && recordConfig.getPathList().size() > 0) {
                for (String path : recordConfig.getPathList()) {
                    if (infoBuilder.length() > 0)
                        infoBuilder.append("<br><br>");
                    infoBuilder.append("路径:").append(path);
                    // Each path is resolved under the config root. listFiles returns null for a
                    // missing or unreadable folder, and both that case and an empty folder get the
                    // red "null" count.
                    File file = new File(recordConfig.getRoot() + "/" + path);
                    File[] files = file.listFiles();
                    if (files == null || files.length == 0) {
                        infoBuilder.append("<br>").append("<font color='#FF4B3C'>路径录音数: null(异常)</font>");
                    } else {
                        // each path gets its own count, added to total afterwards
                        int count = 0;
                        for (File f : files) {
                            // An entry counts if it is a regular file or its path has an audio
                            // file type. For example, paths with 3 and 2 counted entries give a
                            // total of 5. A folder holding only non-audio subfolders counts 0 and
                            // gets the red zero line.
                            if (f.isFile() || MediaFile.isAudioFileType(f.getAbsolutePath())) {
                                count++;
                            }
                        }
                        total += count;
                        if (count != 0) {
                            infoBuilder.append("<br>").append("路径录音数: ").append(count);
                        } else {
                            infoBuilder.append("<br>").append("<font color='#FF4B3C'>路径录音数: 0(异常)</font>");
                        }
                    }
                }
            }
        }
        // Html.fromHtml turns the <br> and font color tags into line breaks and red spans.
        step2Text.setText(Html.fromHtml(infoBuilder.toString()));
        // If the call log was not readable, step 3 keeps the message from checkCallLogAccess.
        // Otherwise total decides between the normal text and the red "records but no recordings"
        // one.
        if (callLogReadable) {
            if (total > 0)
                step3Text.setText("有话单且能正常匹配录音文件");
            else {
                step3Text.setText("有话单无录音(异常)");
                step3Text.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.common_text_red_color));
            }
        }
    }

    private void checkCallLogAccess() {
        // A missing permission only sets the texts, and the query below still runs. If the query
        // throws, step1Text is replaced by the exception message.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            step1Text.setText("未开启通话记录权限");
            step3Text.setText("未开启通话记录权限(异常)");
            step3Text.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.common_text_red_color));
        }
        Cursor mCursor = null;
        try {
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which fits in an int, so the product does
            // not overflow before it is subtracted from the long current time.
            long weekAgoTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
            Uri mUri = Uri.parse("content://call_log/calls");
            // For model "v2048a" the query names explicit columns, including "subscription_id";
            // every other model requests all columns. Both queries keep rows with DATE later than
            // a week ago, newest first.
            if ("v2048a".equals(PhoneHelper.getModel().toLowerCase())) {
                String[] from = new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER, CallLog.Calls.DATE, "subscription_id", CallLog.Calls.TYPE, CallLog.Calls.DURATION};
                mCursor = getContext().getContentResolver().query(mUri, from, CallLog.Calls.DATE + " > ?", new String[]{weekAgoTime + ""}, CallLog.Calls.DATE + " DESC");
            } else {
                mCursor = getContext().getContentResolver().query(mUri, null, CallLog.Calls.DATE + " > ?", new String[]{weekAgoTime + ""}, CallLog.Calls.DATE + " DESC");
            }
            if (mCursor != null) {
                // moveToNext only tests that at least one row exists. The reported number is
                // getCount, the full number of rows from the last seven days.
                if (mCursor.moveToNext()) {
                    step1Text.setText("正常读取到通话记录" + mCursor.getCount() + "条");
                    callLogReadable = true;
                } else {
                    step1Text.setText("近7天无通话记录");
                    step3Text.setText("近7天无通话记录(异常)");
                    step3Text.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.common_text_red_color));
                }
            } else {
                step1Text.setText("手机不支持读取通话记录");
                step3Text.setText("手机不支持读取通话记录(异常)");
                step3Text.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.common_text_red_color));
            }
        } catch (Exception e) {
            step1Text.setText(e.getMessage());
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (mCursor != null)
                mCursor.close();
        }
    }

    @Override
    @OnClick(R.id.setting_check_permission_open_app_detail_button)
    public void onClick(View v) {
        // Bound through @OnClick to the button, this opens the app's system detail page through
        // PermissionUtils.
        if (v.getId() == R.id.setting_check_permission_open_app_detail_button) {
            PermissionUtils.infoAppDetailSetting(getBaseFragmentActivity());
        }
    }
}
