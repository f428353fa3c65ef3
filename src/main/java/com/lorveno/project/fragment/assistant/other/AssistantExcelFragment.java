/*
 * Screen for importing contacts from a spreadsheet into the current dial task. On opening, it
 * takes the file path argument and uses a ReadExcel to show the file name, the first sheet and its
 * data-row count. The user then maps sheet columns to name, phone, company and job through
 * bottom-sheet pickers, each offering only columns not yet mapped. OK requires a phone column;
 * importContacts then reads the rows, inserts them through DBContacts and shows a dialog of
 * counts. Changing the sheet reloads the headers and clears every mapping.
 */
package com.lorveno.project.fragment.assistant.other;

import android.annotation.SuppressLint;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.assistant.model.ReadExcel;
import com.lorveno.project.logic.bean.BaseBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.view.YHEditInfoView;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AssistantExcelFragment extends BasicFragment {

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
     * Column chosen for each field, taken from excelReader's headers; null means unmapped and
     * reaches the reader as index -1.
     */
    private BaseBean nameColumn;
    private BaseBean phoneColumn;
    private BaseBean companyColumn;
    private BaseBean jobColumn;

    /**
     * Task found for the logged-in user in initData; its id supplies the three labels and the task
     * id written onto every imported row.
     */
    private DialSpeedTaskBean dialSpeedTask;

    private ReadExcel excelReader;

    /**
     * Index of the selected sheet, kept in step with the reader by passing it to getExcelHeader.
     */
    private int sheetIndex = 0;

    @Override
    protected void initData() {
        dialSpeedTask = DBContacts.getInstance().queryDialSpeedTaskDis(GlobalPreference.getInstance(getContext()).getLoginID());
    }

    @Override
    protected void initView() {
        // The path argument must be present; the shown name is the part after the last slash, so
        // "a/b/list.xls" shows "list.xls".
        String path = getArguments().getString("Path");
        excelReader = new ReadExcel(new File(path));
        assistantExcelFile.setContent(path.substring(path.lastIndexOf("/")+1));

        if(excelReader.getExcelSheet().size()>0)
        {
            assistantExcelSheet.setContent(excelReader.getExcelSheet().get(0));
            // Headers must be loaded here, before any picker or import runs, because this call
            // also sets the row count the import loops over.
            excelReader.getExcelHeader(sheetIndex);
            // The row count includes the header row, so a sheet of 101 rows shows 100.
            assistantExcelRow.setContent((excelReader.getRows()-1)+"");
        }
    }

    @SuppressLint("CheckResult")
    private void importContacts() {
        showLoadProgressBar(R.string.please_wait);
        new BaseFragment.CreateObservable<>(new BaseFragment.ObserveCallback<int[]> () {
            @Override
            public int[] callNext() {
                // Counts in the order of the dialog captions: data rows, inserted, duplicate
                // numbers and empty numbers.
                int[] reslut= new int[4];
                reslut[0] = excelReader.getRows()-1;

                // filter is 1 when the stored dial filter setting is 0 or 4, and 0 otherwise; the
                // reader writes it to both filter and display of each record.
                int filter = (GlobalPreference.getInstance(getContext()).getDialSpeedFilter()==0||GlobalPreference.getInstance(getContext()).getDialSpeedFilter()==4)?1:0;

                String label1 = DBContacts.getInstance().getDialSpeedLabel1(dialSpeedTask.getId());
                String label2 = DBContacts.getInstance().getDialSpeedLabel2(dialSpeedTask.getId());
                String label3 = DBContacts.getInstance().getDialSpeedLabel3(dialSpeedTask.getId());

                // Unmapped columns become -1, so the reader leaves those fields unset; the phone
                // column is mapped here because OK will not start an import without it.
                List<DialSpeed> contacts = excelReader.getExcelContent(nameColumn==null?-1:nameColumn.getIndex(),phoneColumn==null?-1:phoneColumn.getIndex(),
                        companyColumn==null?-1:companyColumn.getIndex(),jobColumn==null?-1:jobColumn.getIndex(),label1,label2,label3,dialSpeedTask.getId(),filter);

                // insertDialSpeed returns how many records it stored; the records it did not store
                // are counted as duplicates.
                reslut[1]=DBContacts.getInstance().insertDialSpeed(contacts);
                reslut[2]=contacts.size()-reslut[1];
                // Rows the reader dropped for lacking a phone count as empty; for example, 100
                // data rows with 90 phones and 85 inserted give 100, 85, 5 and 10.
                reslut[3]=reslut[0]-contacts.size();
                return reslut;
            }

            @Override
            public void onComplete() {
                // Closes the progress bar that was opened before the work started.
                dismiss();
            }
            @Override
            public void onNext(int[] value) {
                // The captions read imported rows, imported successfully, duplicate numbers and
                // empty numbers, matched by position to the four counts.
                DialogTool.getInstance().showDialogDialInputView(getContext(),null,new String[]{"导入行数","导入成功","重复号码","空号码"},value).show();
            }
        });
    }

    @Override
    protected void initListeners() {
        setDescriptionTitle(YHDataManager.getInstance().getDescription(AssistantExcelFragment.class));

        setRightTextButtonById(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone is the only required mapping, since rows without a phone are never
                // imported.
                if(StringUtils.isEmpty(assistantExcelPhone.getContent()))
                {
                    showMsg(R.string.assistant_excel_phone_empty);
                    return;
                }

                importContacts();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assistant_excel;
    }

    @Override
    @OnClick({R.id.assistant_excel_sheet,R.id.assistant_excel_name,R.id.assistant_excel_phone,R.id.assistant_excel_company,
    R.id.assistant_excel_job})
    public void onClick(View view)
    {
        // The base onClick runs for every view before the picker for its id is shown.
        super.onClick(view);
        RUIBottomSheet.BottomListSheetBuilder builder;
        switch (view.getId()) {
            case R.id.assistant_excel_sheet:
                // No picker opens when the workbook yielded no sheet names.
                if(excelReader.getExcelSheet().size()>0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                    for (String str : excelReader.getExcelSheet()) {
                        builder.addItem(str);
                    }

                    // Items are added in the workbook's sheet order, so position can serve
                    // directly as the sheet index.
                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        assistantExcelSheet.setContent(tag);

                        // Every mapping is cleared because the chosen beans belong to the old
                        // sheet's headers, which getExcelHeader is about to replace.
                        assistantExcelName.setContent("");
                        assistantExcelPhone.setContent("");
                        assistantExcelCompany.setContent("");
                        assistantExcelJob.setContent("");

                        nameColumn = null;
                        phoneColumn = null;
                        companyColumn = null;
                        jobColumn = null;

                        sheetIndex = position;
                        excelReader.getExcelHeader(sheetIndex);
                        assistantExcelRow.setContent((excelReader.getRows()-1)+"");

                    });

                    builder.build().show();
                }
                break;
            case R.id.assistant_excel_name:
                // With no headers loaded there is nothing to pick, so the click does nothing.
                if(excelReader.getExcelHeader().size()>0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                    // A copy of the headers without the columns already mapped to any field, this
                    // one included, so no column serves two fields; removing a null mapping leaves
                    // the list unchanged.
                    List<BaseBean> choices = new ArrayList<>();
                    choices.addAll(excelReader.getExcelHeader());
                    choices.remove(nameColumn);
                    choices.remove(phoneColumn);
                    choices.remove(companyColumn);
                    choices.remove(jobColumn);

                    for (BaseBean base : choices) {
                        builder.addItem(base.getName());
                    }

                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        assistantExcelName.setContent(tag);
                        // position refers to the filtered choices list, not the header list, so
                        // the bean comes from choices; its index is what the import reads.
                        nameColumn = choices.get(position);
                    });

                    builder.build().show();
                }
                break;

            case R.id.assistant_excel_phone:
                if(excelReader.getExcelHeader().size()>0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                    List<BaseBean> choices = new ArrayList<>();
                    // Filtered the same way as the name picker, so a column mapped elsewhere is
                    // not offered.
                    choices.addAll(excelReader.getExcelHeader());
                    choices.remove(nameColumn);
                    choices.remove(phoneColumn);
                    choices.remove(companyColumn);
                    choices.remove(jobColumn);

                    for (BaseBean base : choices) {
                        builder.addItem(base.getName());
                    }

                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        assistantExcelPhone.setContent(tag);
                        // Sets both the shown text, which OK checks, and the column the import
                        // reads.
                        phoneColumn = choices.get(position);
                    });

                    builder.build().show();
                }
                break;

            case R.id.assistant_excel_company:
                if(excelReader.getExcelHeader().size()>0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                    List<BaseBean> choices = new ArrayList<>();
                    choices.addAll(excelReader.getExcelHeader());
                    choices.remove(nameColumn);
                    choices.remove(phoneColumn);
                    choices.remove(companyColumn);
                    choices.remove(jobColumn);

                    for (BaseBean base : choices) {
                        builder.addItem(base.getName());
                    }

                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        assistantExcelCompany.setContent(tag);
                        // Company is optional; if left null it reaches the reader as -1.
                        companyColumn = choices.get(position);
                    });

                    builder.build().show();
                }
                break;

            case R.id.assistant_excel_job:
                if(excelReader.getExcelHeader().size()>0) {
                    builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());

                    List<BaseBean> choices = new ArrayList<>();
                    choices.addAll(excelReader.getExcelHeader());
                    choices.remove(nameColumn);
                    choices.remove(phoneColumn);
                    choices.remove(companyColumn);
                    choices.remove(jobColumn);

                    for (BaseBean base : choices) {
                        builder.addItem(base.getName());
                    }

                    builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        assistantExcelJob.setContent(tag);
                        // As in the other pickers, the bean from the filtered list carries the
                        // column index used by the import.
                        jobColumn = choices.get(position);
                    });

                    builder.build().show();
                }
                break;

        }
    }

}
