/*
 * Imports rows from a spreadsheet file into dial-speed records of the current top dial task. The
 * user maps sheet columns to name, phone, company and job. initViews opens the file named by the
 * "Path" argument, shows the file name, and selects the first sheet and shows its row count.
 * initData loads the task. Each picker opens a bottom sheet; a chosen column is stored as a
 * BaseBean, and its index is later passed to the reader. Saving needs a phone column, then
 * importExcel reads and inserts on an I/O thread and shows four counts in a dialog.
 */
package com.lorveno.project.ui.dialspeed.excel;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.BaseBean;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.ExcelReader;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.view.YHEditInfoView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialSpeedExcelFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.assistant_excel_sheet)
    YHEditInfoView assistantExcelSheet;
    @BindView(R.id.assistant_excel_name)
    YHEditInfoView assistantExcelName;
    @BindView(R.id.assistant_excel_phone)
    YHEditInfoView assistantExcelPhone;
    @BindView(R.id.assistant_excel_company)
    YHEditInfoView assistantExcelCompany;
    @BindView(R.id.assistant_excel_job)
    YHEditInfoView assistantExcelJob;
    @BindView(R.id.assistant_excel_file)
    YHEditInfoView assistantExcelFile;
    @BindView(R.id.assistant_excel_row)
    YHEditInfoView assistantExcelRow;

    /**
     * Each holds the column picked for that field, or null when unset; importExcel turns null into
     * -1.
     */
    private BaseBean nameBean, phoneBean, companyBean, jobBean;
    private ExcelReader excelReader;
    /**
     * Index of the selected sheet; importExcel relies on excelReader already having this sheet
     * selected.
     */
    private int sheetIndex = 0;
    private DialSpeedTaskBean task;

    /**
     * Changing the sheet clears all four column picks and their labels, because they were chosen
     * from the previous sheet's column list.
     */
    private void onSheetSelected(RUIBottomSheet ruiBottomSheet, View itemView, int position, String tag) {
        ruiBottomSheet.dismiss();
        assistantExcelSheet.setContent(tag);
        assistantExcelName.setContent("");
        assistantExcelPhone.setContent("");
        assistantExcelCompany.setContent("");
        assistantExcelJob.setContent("");
        nameBean = null;
        phoneBean = null;
        companyBean = null;
        jobBean = null;
        sheetIndex = position;
        excelReader.selectSheet(sheetIndex);
        // One row is left out of the count, so a sheet reporting 101 rows shows 100.
        assistantExcelRow.setContent((excelReader.getRowCount() - 1) + "");
    }

    private void onJobSelected(List<BaseBean> rows, RUIBottomSheet ruiBottomSheet, View itemView, int position, String tag) {
        ruiBottomSheet.dismiss();
        assistantExcelJob.setContent(tag);
        // position indexes the filtered list that was shown in the sheet, not the reader's full
        // row list, so the same list must be used here.
        jobBean = rows.get(position);
    }

    private void onCompanySelected(List<BaseBean> rows, RUIBottomSheet ruiBottomSheet, View itemView, int position, String tag) {
        ruiBottomSheet.dismiss();
        assistantExcelCompany.setContent(tag);
        companyBean = rows.get(position);
    }

    private void onPhoneSelected(List<BaseBean> rows, RUIBottomSheet ruiBottomSheet, View itemView, int position, String tag) {
        ruiBottomSheet.dismiss();
        assistantExcelPhone.setContent(tag);
        phoneBean = rows.get(position);
    }

    private void onNameSelected(List<BaseBean> rows, RUIBottomSheet ruiBottomSheet, View itemView, int position, String tag) {
        ruiBottomSheet.dismiss();
        assistantExcelName.setContent(tag);
        nameBean = rows.get(position);
    }

    public static DialSpeedExcelFragment newInstance() {
        return new DialSpeedExcelFragment();
    }

    /**
     * Runs the read and insert on Schedulers.io and handles the outcome on the main thread. Both
     * the success and error consumers call dismiss(), which pairs with showLoadProgressBar at the
     * start.
     */
    @SuppressLint("CheckResult")
    private void importExcel() {
        showLoadProgressBar(R.string.please_wait);
        Flowable.create(new FlowableOnSubscribe<int[]>() {
            @Override
            public void subscribe(FlowableEmitter<int[]> e) throws Exception {
                // Slots are the data row count, records inserted, records read but not inserted,
                // and rows that produced no record. For example, 100 rows with 90 records read and
                // 85 inserted give {100, 85, 5, 10}.
                int[] ceshu = new int[4];
                ceshu[0] = excelReader.getRowCount() - 1;
                // A system filter of 0 or 4 passes 1 as the reader's last argument, and any other
                // value passes 0.
                boolean mustOneLabel = AppSettings.getInstance(getContext()).getSystemFilter() == 0 ||
                        AppSettings.getInstance(getContext()).getSystemFilter() == 4;
                // The task's three labels are passed to the reader along with the task id.
                String label1 = ContactDbManager.getInstance().findLabel1ByTaskId(task.getId());
                String label2 = ContactDbManager.getInstance().findLabel2ByTaskId(task.getId());
                String label3 = ContactDbManager.getInstance().findLabel3ByTaskId(task.getId());
                // Unmapped columns go to the reader as -1; phone is always set because the save
                // action checks it first.
                List<DialSpeedBean> customers = excelReader.readDialSpeedBeans(nameBean == null ? -1 : nameBean.getIndex(),
                        phoneBean == null ? -1 : phoneBean.getIndex(), companyBean == null ? -1 : companyBean.getIndex(),
                        jobBean == null ? -1 : jobBean.getIndex(), label1, label2, label3, task.getId(), mustOneLabel ? 1 : 0);
                ceshu[1] = ContactDbManager.getInstance().insertNewDialSpeeds(customers);
                ceshu[2] = customers.size() - ceshu[1];
                ceshu[3] = ceshu[0] - customers.size();
                // Exactly one array is emitted per import.
                e.onNext(ceshu);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<int[]>() {
            @Override
            public void accept(int[] ceshu) throws Exception {
                // The dialog labels match the four slots in order: rows imported, imported
                // successfully, duplicate numbers, empty numbers.
                dismiss();
                DialogBuilder.getInstance().withCheckItems(getContext(), null,
                        new String[]{"导入行数", "导入成功", "重复号码", "空号码"}, ceshu).show();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the user gets no message; only dismiss runs.
                dismiss();
            }
        });
    }

    @Override
    protected void initViews() {
        setTopTitle("Excel导入");
        // Requires a "Path" argument, which the hosting activity copies from its intent extras.
        String filePath = getArguments().getString("Path");
        excelReader = new ExcelReader(new File(filePath));
        // Shows only the part after the last '/', so "/sdcard/a/list.xlsx" shows "list.xlsx"; a
        // path with no slash gives lastIndexOf -1 and is shown whole.
        assistantExcelFile.setContent(filePath.substring(filePath.lastIndexOf("/") + 1));
        // A file with no sheets leaves the sheet and row fields blank, and the sheet picker then
        // stays closed.
        if (excelReader.getSheetNames().size() > 0) {
            assistantExcelSheet.setContent(excelReader.getSheetNames().get(0));
            excelReader.selectSheet(sheetIndex);
            assistantExcelRow.setContent((excelReader.getRowCount() -1) + "");
        }
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Only the phone column is required; name, company and job may stay unmapped.
                if (AppStringUtils.isEmpty(assistantExcelPhone.getContent())) {
                    showMsg(R.string.assistant_excel_phone_empty);
                    return;
                }
                importExcel();
            }
        });
    }

    @Override
    protected void initData() {
        // importExcel uses this task's id for the labels and the records it inserts.
        task = ContactDbManager.getInstance().getTopDialTask(AppSettings.getInstance(getContext()).getLoginId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_excel;
    }

    /**
     * The binder routes the five picker fields to it.
     */
    @OnClick({R.id.assistant_excel_sheet, R.id.assistant_excel_name, R.id.assistant_excel_phone,
            R.id.assistant_excel_company, R.id.assistant_excel_job})
    @Override
    public void onClick(View view) {
        // The base class's click handling runs before the picker logic below.
        super.onClick(view);
        // The builder stays null only on paths that return early, so the build call at the end
        // always has a builder.
        RUIBottomSheet.BottomListSheetBuilder builder = null;
        switch (view.getId()) {
            case R.id.assistant_excel_sheet:
                if (excelReader.getSheetNames().size() > 0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    for (String sheet : excelReader.getSheetNames()) {
                        builder.addItem(sheet);
                    }
                    builder = builder.setOnSheetItemClickListener((ruiBottomSheet, itemView, position, tag) ->
                            onSheetSelected(ruiBottomSheet, itemView, position, tag));
                } else {
                    return;
                }
                break;
            case R.id.assistant_excel_name:
                // No picker opens when the selected sheet has no columns.
                if (excelReader.getRows().size() > 0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    List<BaseBean> rows = new ArrayList<>();
                    rows.addAll(excelReader.getRows());
                    // Columns already used by any field are removed, including this field's own
                    // current pick, so one column cannot map to two fields. Unset picks are null
                    // and match nothing, and matching relies on BaseBean equality.
                    rows.remove(nameBean);
                    rows.remove(phoneBean);
                    rows.remove(companyBean);
                    rows.remove(jobBean);
                    for (BaseBean bean : rows) {
                        builder.addItem(bean.getName());
                    }
                    // The lambda captures this filtered list so the clicked position maps back to
                    // the right column bean.
                    builder = builder.setOnSheetItemClickListener((ruiBottomSheet, itemView, position, tag) ->
                            onNameSelected(rows, ruiBottomSheet, itemView, position, tag));
                } else {
                    return;
                }
                break;
            case R.id.assistant_excel_phone:
                // Same filtering as the name picker, but the result goes to the phone field.
                if (excelReader.getRows().size() > 0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    List<BaseBean> rows = new ArrayList<>();
                    rows.addAll(excelReader.getRows());
                    rows.remove(nameBean);
                    rows.remove(phoneBean);
                    rows.remove(companyBean);
                    rows.remove(jobBean);
                    for (BaseBean bean : rows) {
                        builder.addItem(bean.getName());
                    }
                    builder = builder.setOnSheetItemClickListener((ruiBottomSheet, itemView, position, tag) ->
                            onPhoneSelected(rows, ruiBottomSheet, itemView, position, tag));
                } else {
                    return;
                }
                break;
            case R.id.assistant_excel_company:
                // Same filtering as the name picker, but the result goes to the company field.
                if (excelReader.getRows().size() > 0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    List<BaseBean> rows = new ArrayList<>();
                    rows.addAll(excelReader.getRows());
                    rows.remove(nameBean);
                    rows.remove(phoneBean);
                    rows.remove(companyBean);
                    rows.remove(jobBean);
                    for (BaseBean bean : rows) {
                        builder.addItem(bean.getName());
                    }
                    builder = builder.setOnSheetItemClickListener((ruiBottomSheet, itemView, position, tag) ->
                            onCompanySelected(rows, ruiBottomSheet, itemView, position, tag));
                } else {
                    return;
                }
                break;
            case R.id.assistant_excel_job:
                // Same filtering as the name picker, but the result goes to the job field.
                if (excelReader.getRows().size() > 0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    List<BaseBean> rows = new ArrayList<>();
                    rows.addAll(excelReader.getRows());
                    rows.remove(nameBean);
                    rows.remove(phoneBean);
                    rows.remove(companyBean);
                    rows.remove(jobBean);
                    for (BaseBean bean : rows) {
                        builder.addItem(bean.getName());
                    }
                    builder = builder.setOnSheetItemClickListener((ruiBottomSheet, itemView, position, tag) ->
                            onJobSelected(rows, ruiBottomSheet, itemView, position, tag));
                } else {
                    return;
                }
                break;
            default:
                // Any other view id opens no sheet.
                return;
        }
        // Builds and shows the list sheet; the chosen item is handled by the matching
        // on...Selected method.
        builder.build().show();
    }
}
