/*
 * Shows two record lists for a work sheet and a reply box. initData creates one adapter per list.
 * The parent then calls bindData, which requests type 1 records for the operation list and type 2
 * for the change list. Sending a reply posts it to the server and appends the returned record to
 * the change list.
 */
package com.lorveno.project.ui.workSheet.details;

import android.content.Context;
import android.text.Html;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.analysis.WorkSheetPower;
import com.lorveno.project.logic.bean.analysis.WorkSheetRecord;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.MyListView;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalThemeButton;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

public class WorkSheetDetailsRecordFragment extends BaseFragment {
    @BindView(R.id.worksheet_details_operation_list)
    MyListView worksheetDetailsOperationList;
    @BindView(R.id.worksheet_details_change_list)
    MyListView worksheetDetailsChangeList;

    @BindView(R.id.global_reply_input_edit)
    EditText globalReplyInputEdit;
    @BindView(R.id.global_reply_input_send)
    GlobalThemeButton globalReplyInputSend;

    private WorkSheetList worksheet;
    private WorkSheetRecordAdapter operationAdapter;
    /**
     * Receives the type 2 records and each reply submitted from this screen.
     */
    private WorkSheetRecordAdapter changeAdapter;
    private WorkSheetPower power;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_details_record;
    }

    @Override
    protected void initViews() {
        // Hides this fragment's own title bar, so only the parent's title shows above the pager.
        setTitleVisible(false);
    }

    /**
     * Must run after initData, because the fetch callbacks write into the adapters created there.
     */
    public void bindData(WorkSheetPower power, WorkSheetList worksheet) {
        this.worksheet = worksheet;
        this.power = power;

        fetchRecords(worksheet.getId(), 1);
        fetchRecords(worksheet.getId(), 2);
    }

    public void fetchRecords(String worksheetId, final int type) {
        BaseObserver observer = new BaseObserver<List<WorkSheetRecord>>() {
            @Override
            public void onHandleError(int code, String msg) {
                // Errors are only logged, and the list keeps whatever it already showed.
                Logger.error("Tag", msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<WorkSheetRecord>> t) {
                // Any type other than 1 goes to the change list.
                WorkSheetRecordAdapter workSheetRecordAdapter = type == 1 ? operationAdapter : changeAdapter;
                workSheetRecordAdapter.setData3(t.getData());
            }
        };
        HttpRetrofitHelper.getInstance(getmActivity()).getHttpRequestHelper().getWorkSheetRecord(getmActivity(), worksheetId, type, observer);
    }

    private void submitReply(String reply) {
        showLoadProgressBar(R.string.please_wait);
        BaseObserver observer = new BaseObserver<WorkSheetRecord>() {
            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<WorkSheetRecord> t) {
                dismiss();
                ToastUtil.showDefaultToast("提交成功");
                // The returned record is appended locally instead of refetching the list, and then
                // the input is cleared.
                changeAdapter.getData().add(t.getData());
                changeAdapter.notifyDataSetChanged();
                globalReplyInputEdit.setText("");
            }
        };
        // Sends the text as typed; onSendReply has already rejected blank input.
        HttpRetrofitHelper.getInstance(getmActivity()).getHttpRequestHelper().submitWorkSheetChange(getmActivity(), worksheet.getId(), reply, observer);
    }

    @Override
    protected void initData() {
        operationAdapter = new WorkSheetRecordAdapter(getmActivity());
        worksheetDetailsOperationList.setAdapter(operationAdapter);

        changeAdapter = new WorkSheetRecordAdapter(getmActivity());
        worksheetDetailsChangeList.setAdapter(changeAdapter);
    }

    @OnClick(R.id.global_reply_input_send)
    void onSendReply() {
        setHideSoftKeyBoard();
        // Whitespace-only text is dropped after the keyboard is hidden, but non-blank text is sent
        // untrimmed.
        if (StringUtil.isEmpty(globalReplyInputEdit.getText().toString().trim()))
            return;
        submitReply(globalReplyInputEdit.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Row adapter shared by both lists; each row shows the record time and "user：content".
     */
    private class WorkSheetRecordAdapter extends LayoutAdapter<WorkSheetRecord> {

        public WorkSheetRecordAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_worksheet_details_record_item;
        }

        @Override
        public void bindView(ViewHolder holder, WorkSheetRecord item, int position) {
            holder.setText2(R.id.worksheet_details_record_item_time, DateTimeUtils.formatMinuteFromString(item.getCtime()));
            // Html.fromHtml turns the content into styled text, and the string concatenation keeps
            // only its plain text. Tags and entities therefore appear as their text, not as
            // markup.
            holder.setText2(R.id.worksheet_details_record_item_content, item.getUserName() + "：" + Html.fromHtml(item.getContent()));
        }
    }
}
