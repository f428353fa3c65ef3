/*
 * Renders each RecordUpload as one row of setting_my_record_list_item. The row shows the url as
 * the file name, the time formatted by DateUtil.getAHHDate, and an upload-state label. Both the
 * text and the color of that label are chosen from recordState.
 */
package com.lorveno.project.fragment.setting.record;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class CallRecordListAdapter extends CommonAdapter<RecordUpload> {

    public CallRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_my_record_list_item;
    }

    @Override
    public void convert(ViewHolder viewHolder, RecordUpload data, int position) {
        viewHolder.setText(R.id.record_file_name, data.url);
        viewHolder.setText(R.id.record_update_time, DateUtil.getAHHDate(data.time));
        // State 0 is "not uploaded" in grey, 1 is "uploading" in the loading color, 2 is "file
        // missing" and 3 is "upload failed", both in the d text color. Any other value sets
        // neither the text nor the color here.
        switch (data.recordState) {
            case 0:
                viewHolder.setTextColorRes(R.id.record_upload_state, R.color.common_text_color_999);
                viewHolder.setText(R.id.record_upload_state, "未上传");
                break;
            case 1:
                viewHolder.setTextColorRes(R.id.record_upload_state, R.color.common_default_loading_color);
                viewHolder.setText(R.id.record_upload_state, "上传中…");
                break;
            case 2:
                viewHolder.setTextColorRes(R.id.record_upload_state, R.color.common_text_color_d);
                viewHolder.setText(R.id.record_upload_state, "文件丢失");
                break;
            case 3:
                viewHolder.setTextColorRes(R.id.record_upload_state, R.color.common_text_color_d);
                viewHolder.setText(R.id.record_upload_state, "上传失败");
                break;
        }
    }
}
