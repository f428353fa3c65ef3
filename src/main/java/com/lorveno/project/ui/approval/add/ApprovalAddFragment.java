/*
 * Builds and validates an approval request form, either a leave request with a leave type, time
 * span and day or hour count, or an "other" request chosen by the "TYPE" argument, and then hands
 * the collected SubmitAppRoval to the details screen. Widgets are bound in initView and click
 * handlers in initData. onClick opens pickers, and their answers come back through
 * onFragmentResult, routed by approvalIndex, or through onActivityResult for attached files.
 * submitForm reads the widgets and the shared submitData, stopping at the first missing field with
 * a toast, and openDetails passes submitData plus a comma-joined list of attachment paths onward.
 */
package com.lorveno.project.ui.approval.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.GlobalListView;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.search.CompanySearchActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.approval.detail.AppRovalDetailsActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.checking.missions.util.PublicWay;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalListPopup;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.nicespinner.NiceSpinner;
import com.lorveno.project.zxing.util.QrImageDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 审批：添加某一类审批
 */
public class ApprovalAddFragment extends BaseFragment {

    /**
     * Form rows that show a label plus a value. Most of them are read back through getText() when
     * the form is submitted.
     */
    private GlobalEditInfo typeInfo, typeNameInfo, titleInfo, startTimeInfo, endTimeInfo, dayCountInfo, ccInfo;
    private EditText reasonEdit;

    /**
     * Up to three approver slots. Slot 1 is always shown, and slots 2 and 3 are revealed one at a
     * time by the add row and hidden again by the delete row.
     */
    private LinearLayout approval1Layout, approval2Layout, approval3Layout;
    private EditText approval1Title, approval2Title, approval3Title;
    private TextView approval1Content, approval2Content, approval3Content;

    private Button submitButton;
    private RelativeLayout toLayout, delLayout;
    private GridView fileGrid;
    private ApprovalFileAdapter fileAdapter;
    private CheckBox smsCheck;
    private NiceSpinner daySpinner;

    /**
     * Leave type picked from the popup. It stays null until the user picks one, and submitForm
     * refuses a leave request while it is null.
     */
    private GlobalListView selectedType = null;
    /**
     * Accumulates the submission across the whole screen. Picker results write approver and cc ids
     * into it before submitForm fills in the remaining fields.
     */
    private SubmitAppRoval submitData = new SubmitAppRoval();
    /**
     * Selected position in the unit spinner. Position 0 adds "天" (days) to the count at submit
     * time, and any other position adds "小时" (hours).
     */
    private int dayUnitIndex = 0;
    /**
     * True when the screen was opened with no arguments or with TYPE 1. Otherwise the type, time
     * and day-count checks are skipped.
     */
    private boolean isLeaveType = true;
    /**
     * Remembers which field launched the contact search, so onFragmentResult knows where to store
     * the answer. Values 1 to 3 mean approver slots and 4 means the cc row.
     */
    private int approvalIndex = 0;
    /**
     * Built lazily on the first tap of the type row and then reused.
     */
    GlobalListPopup typePopup = null;

    /**
     * The "cShare" value returned by the contact search for each slot, kept so that reopening the
     * search can be seeded with the earlier selection.
     */
    private String approval1Share = "", approval2Share = "", approval3Share = "", ccShare = "";

    @Override
    protected void initView() {
        typeInfo = (GlobalEditInfo) findView(R.id.approval_add_type);
        typeNameInfo = (GlobalEditInfo) findView(R.id.approval_add_typename);
        titleInfo = (GlobalEditInfo) findView(R.id.approval_add_title);
        startTimeInfo = (GlobalEditInfo) findView(R.id.approval_add_starttime);
        endTimeInfo = (GlobalEditInfo) findView(R.id.approval_add_endtime);
        dayCountInfo = (GlobalEditInfo) findView(R.id.approval_add_count);
        reasonEdit = (EditText) findView(R.id.approval_add_leavereason);

        approval1Layout = (LinearLayout) findView(R.id.approval_add_approval1);
        approval2Layout = (LinearLayout) findView(R.id.approval_add_approval2);
        approval3Layout = (LinearLayout) findView(R.id.approval_add_approval3);
        approval1Title = (EditText) findView(R.id.approval_add_approval1_title);
        approval2Title = (EditText) findView(R.id.approval_add_approval2_title);
        approval3Title = (EditText) findView(R.id.approval_add_approval3_title);
        approval1Content = (TextView) findView(R.id.approval_add_approval1_content);
        approval2Content = (TextView) findView(R.id.approval_add_approval2_content);
        approval3Content = (TextView) findView(R.id.approval_add_approval3_content);

        ccInfo = (GlobalEditInfo) findView(R.id.approval_add_cc);

        submitButton = (Button) findView(R.id.approval_add_submit);
        toLayout = (RelativeLayout) findView(R.id.approval_add_to);
        delLayout = (RelativeLayout) findView(R.id.approval_add_del);
        fileGrid = (GridView) findView(R.id.approval_add_grid);

        smsCheck = (CheckBox) findView(R.id.approval_add_sms_check);
        daySpinner = (NiceSpinner) findView(R.id.approval_add_spinner);
        // The spinner entries come from a string array resource, and the chosen index is mirrored
        // into dayUnitIndex.
        CharSequence[] dayCharArray = getResources().getTextArray(R.array.approval_daytype);
        daySpinner.attachDataSource(Arrays.asList(dayCharArray));
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dayUnitIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        daySpinner.setSelectedIndex(0);
        findView(R.id.approval_add_sms_layout).setVisibility(View.VISIBLE);

        // The grid holds attached files plus a trailing add tile that is supplied by
        // ApprovalFileAdapter.getCount.
        fileAdapter = new ApprovalFileAdapter(getmActivity());
        fileGrid.setAdapter(fileAdapter);
        fileGrid.setOnItemClickListener(fileClickListener);

        /*限制输入小数位*/
        dayCountInfo.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot. For example, "1.256" has length 5 and its
                    // dot at index 1, giving 5-1-1=3 digits, so it is cut to subSequence(0,3),
                    // which is "1.2".
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 1 + 1);
                            dayCountInfo.getEditText().setText(s);
                            dayCountInfo.getEditText().setSelection(s.length());
                        }
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    dayCountInfo.getEditText().setText(s);
                    dayCountInfo.getEditText().setSelection(2);
                }
                // A leading zero must be followed by a dot. For example, "05" is reset to "0",
                // while "0.5" is left alone.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        dayCountInfo.getEditText().setText(s.subSequence(0, 1));
                        dayCountInfo.getEditText().setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {

        setTopTitle(R.string.title_approval_add, true);
        typeInfo.setOnClickListener(this);
        startTimeInfo.setOnClickListener(this);
        endTimeInfo.setOnClickListener(this);

        approval1Content.setOnClickListener(this);
        approval2Content.setOnClickListener(this);
        approval3Content.setOnClickListener(this);

        ccInfo.setOnClickListener(this);
        toLayout.setOnClickListener(this);
        delLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // With no arguments the screen defaults to a leave request. Any TYPE other than 1 switches
        // it to the generic "other" request, which hides the type picker and the day-count row and
        // shows a fixed type name.
        isLeaveType = getArguments() == null || getArguments().getInt("TYPE", 1) == 1;
        if (!isLeaveType) {
            typeNameInfo.setContent("其他申请");
            setTopTitle(R.string.title_approval_other, true);
            typeInfo.setVisibility(View.GONE);
            typeNameInfo.setVisibility(View.VISIBLE);
            findView(R.id.approval_add_count_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_add;
    }

    @SuppressLint({"NewApi", "DefaultLocale"})
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String message = "";
        Activity activity = getmActivity();
        // Every RESULT_OK reply is treated as a file picked by pickFile. The returned content URI
        // is resolved to a file-system path through QrImageDecoder.getPath.
        if (resultCode == Activity.RESULT_OK) {
            AppRovalFlie flie = new AppRovalFlie();
            String uri2Filename = QrImageDecoder.getPath(activity, data.getData());
            flie.fliePath = uri2Filename;

            // A path that is already attached is rejected with a toast, so the same file cannot
            // appear twice in the grid.
            if (fileAdapter.getData().size() != 0) {
                for (Object item : fileAdapter.getData()) {
                    if (uri2Filename.equals(((AppRovalFlie) item).fliePath)) {
                        message = "请勿选择重复的文件!";
                        ToastUtil.showDefaultToast(message);
                        return;
                    }
                }
            }

            // The type is decided by the text after the last dot, upper-cased. For example,
            // "report.pdf" gives "PDF", which is type 2 (document), and "a.jpg" gives type 1
            // (image). Any other extension is refused.
            String Fileend = uri2Filename.substring(uri2Filename.lastIndexOf(".") + 1).toUpperCase();
            if (Fileend.equals("BMP") || Fileend.equals("JPG") || Fileend.equals("JPEG") || Fileend.equals("PNG")) {
                //图片
                flie.setType(1);
            } else if (Fileend.equals("TXT") || Fileend.equals("DOC") || Fileend.equals("DOCX") || Fileend.equals("XLS")
                    || Fileend.equals("XLSX") || Fileend.equals("PPT") || Fileend.equals("PPTX") || Fileend.equals("PDF")
                    || Fileend.equals("XML") || Fileend.equals("LOG")) {
                //文档
                flie.setType(2);
            } else {
                message = "请选择文档或者图片!";
                ToastUtil.showDefaultToast(message);
                return;
            }
            // The new file is appended to the adapter's list, and the refresh makes the grid draw
            // it before the add tile.
            fileAdapter.getData().add(flie);
            fileAdapter.notifyDataSetChanged();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // These locals are shared by the start and end time cases. Each case creates a new picker
        // that is seeded with the field's current text.
        DateTimePicker timePicker;
        DateTimePicker.DateTimeSelectListener timeListener;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.approval_add_type:
                // The leave types are fixed ids 1 to 8 with their names. The chosen
                // GlobalListView's id becomes submitData.type.
                if (typePopup == null) {

                    List<GlobalListView> views = new ArrayList<>();
                    views.add(new GlobalListView(1, 0, "事假"));
                    views.add(new GlobalListView(2, 0, "病假"));
                    views.add(new GlobalListView(3, 0, "婚假"));
                    views.add(new GlobalListView(4, 0, "调休"));
                    views.add(new GlobalListView(5, 0, "产假"));
                    views.add(new GlobalListView(6, 0, "陪产假"));
                    views.add(new GlobalListView(7, 0, "年假"));
                    views.add(new GlobalListView(8, 0, "其它"));

                    typePopup = new GlobalListPopup(getmActivity(), views, new GlobalListPopup.GlobalListItemListener() {
                        @Override
                        public void onItemSelected(int currentId, GlobalListView view) {
                            selectedType = view;
                            typeInfo.setContent(view.name);
                        }
                    });

                }
                // Prevents a second showAtLocation call while the popup is already open.
                if (!typePopup.isShowing()) {
                    typePopup.setOutsideTouchable(true);
                    typePopup.setFocusable(true);
                    typePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.approval_add_starttime:
                // Hides the soft keyboard before the picker dialog appears.
                KeyboardUtils.hideSoftInput(getmActivity(), getmActivity().getCurrentFocus());
                timePicker = new DateTimePicker(getmActivity(), startTimeInfo.getText());
                timeListener = new DateTimePicker.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime) {
                        startTimeInfo.setContent(dateTime);
                    }
                };
                timePicker.showDialogWithDateTimeListener(timeListener);
                break;
            case R.id.approval_add_endtime:
                // The end time can only be picked after a start time, because the picker's
                // callback compares against the start value.
                if (AppStringUtils.isEmpty(startTimeInfo.getText())) {
                    ToastUtil.showDefaultToast("请先选择开始时间");
                    break;
                }
                timePicker = new DateTimePicker(getmActivity(), endTimeInfo.getText());
                timeListener = new DateTimePicker.DateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelected(String dateTime) {
                        // Both values are converted to milliseconds with minute precision. An end
                        // that is equal to or earlier than the start is rejected, and the field
                        // keeps its old value.
                        if (DateTimeUtils.parseMinuteToMillis(dateTime) <= DateTimeUtils.parseMinuteToMillis(startTimeInfo.getText())) {
                            ToastUtil.showDefaultToast("结束时间要大于开始时间");
                            return;
                        }
                        endTimeInfo.setContent(dateTime);
                    }
                };
                timePicker.showDialogWithDateTimeListener(timeListener);
                break;
            case R.id.approval_add_approval1_content:
                // Opens the contact search for approver slot 1. "pShare" carries the ids saved so
                // far and "cShare" carries the search's own earlier state. approvalIndex is set so
                // the reply lands in slot 1.
                bundle = new Bundle();
                bundle.putString("pShare", submitData.options1);
                bundle.putString("cShare", approval1Share);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                approvalIndex = 1;
                break;
            case R.id.approval_add_approval2_content:
                // Same as slot 1 but for approver slot 2, using options2 and approval2Share.
                bundle = new Bundle();
                bundle.putString("pShare", submitData.options2);
                bundle.putString("cShare", approval2Share);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                approvalIndex = 2;
                break;
            case R.id.approval_add_approval3_content:
                // Same as slot 1 but for approver slot 3, using options3 and approval3Share.
                bundle = new Bundle();
                bundle.putString("pShare", submitData.options3);
                bundle.putString("cShare", approval3Share);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                approvalIndex = 3;
                break;
            case R.id.approval_add_cc:
                // Opens the contact search for the cc row. Its ids are kept in submitData.tellid
                // and its names in tellname.
                bundle = new Bundle();
                bundle.putString("pShare", submitData.tellid);
                bundle.putString("cShare", ccShare);
                bundle.putBoolean("isAll", true);
                bundle.putBoolean("YOURSELF", false);
                loadActivityForResult(CompanySearchActivity.class, bundle);
                approvalIndex = 4;
                break;
            case R.id.approval_add_to:
                // The first tap reveals slot 2 and renames slot 1 from the generic approver label
                // to the numbered one, unless the user has edited that title. The second tap
                // reveals slot 3 and hides the add row, because three slots is the limit.
                if (approval2Layout.getVisibility() == View.GONE) {
                    approval1Title.setText(getString(R.string.approval_add_approval).equals(approval1Title.getText().toString()) ? getString(R.string.approval_add_approval1) : approval1Title.getText().toString());
                    approval2Layout.setVisibility(View.VISIBLE);
                } else {
                    approval3Layout.setVisibility(View.VISIBLE);
                    toLayout.setVisibility(View.GONE);
                }
                delLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.approval_add_del:
                // Reverses the add row one slot at a time. Slot 3 goes first. Removing slot 2 also
                // restores slot 1's generic label and hides the delete row. The add row becomes
                // visible again either way.
                if (approval3Layout.getVisibility() == View.VISIBLE) {
                    approval3Layout.setVisibility(View.GONE);
                } else {
                    approval1Title.setText(getString(R.string.approval_add_approval1).equals(approval1Title.getText().toString()) ? getString(R.string.approval_add_approval) : approval1Title.getText().toString());
                    approval2Layout.setVisibility(View.GONE);
                    delLayout.setVisibility(View.GONE);
                }
                toLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.approval_add_submit:
                submitForm();
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int resultCode) {

        // Only replies carrying result code 2009 are handled. "allShare" holds the comma-separated
        // ids of the chosen contacts.
        if (resultCode == 2009) {
            String cShare = bundle.getString("cShare");
            String lShare = bundle.getString("allShare");
            // Drops one trailing comma. For example, "12,34," becomes "12,34".
            if (!AppStringUtils.isEmpty(lShare) && lShare.endsWith(",")) {
                lShare = lShare.substring(0, lShare.length() - 1);
            }
            // approvalIndex decides which slot receives the ids and the name text built by
            // ContactDbManager.joinNames. An empty selection clears the visible text.
            if (approvalIndex == 1) {
                approval1Content.setText(AppStringUtils.isEmpty(lShare) ? "" : ContactDbManager.getInstance().joinNames("", lShare));
                submitData.options1 = lShare;
                approval1Share = cShare;
            } else if (approvalIndex == 2) {
                approval2Content.setText(AppStringUtils.isEmpty(lShare) ? "" : ContactDbManager.getInstance().joinNames("", lShare));
                approval2Share = cShare;
                submitData.options2 = lShare;
            } else if (approvalIndex == 3) {
                approval3Content.setText(AppStringUtils.isEmpty(lShare) ? "" : ContactDbManager.getInstance().joinNames("", lShare));
                approval3Share = cShare;
                submitData.options3 = lShare;
            } else if (approvalIndex == 4) {
                // tellname is only recomputed for a non-empty selection. When the selection is
                // empty, the cc row is blanked instead.
                if (!AppStringUtils.isEmpty(lShare)) {
                    submitData.tellname = ContactDbManager.getInstance().joinNames("", lShare);
                }
                ccInfo.setContent(AppStringUtils.isEmpty(lShare) ? "" : submitData.tellname);
                ccShare = cShare;
                submitData.tellid = lShare;
            }
        }
        super.onFragmentResult(bundle, resultCode);
    }

    private void submitForm() {

        // Checks run in form order, and the first failure shows a toast and aborts. Leave requests
        // need a type, whereas "other" requests are always sent as type 9.
        if (selectedType == null && isLeaveType) {
            ToastUtil.showDefaultToast("请选择请假类型");
            return;
        }
        submitData.type = isLeaveType ? selectedType.id : 9;

        if (AppStringUtils.isEmpty(titleInfo.getText())) {
            ToastUtil.showDefaultToast("请输入标题");
            return;
        }
        submitData.title = titleInfo.getText();

        // Start and end times are required only for leave requests. For "other" requests they are
        // copied even when empty.
        if (isLeaveType && AppStringUtils.isEmpty(startTimeInfo.getText())) {
            ToastUtil.showDefaultToast("请选择开始时间");
            return;
        }
        submitData.starttime = startTimeInfo.getText();

        if (isLeaveType && AppStringUtils.isEmpty(endTimeInfo.getText())) {
            ToastUtil.showDefaultToast("请选择结束时间");
            return;
        }
        submitData.endtime = endTimeInfo.getText();

        //验证结束日期和开始日期
        long endTime = DateTimeUtils.parseMinuteToMillis(endTimeInfo.getText());
        long startTime = DateTimeUtils.parseMinuteToMillis(startTimeInfo.getText());
        // The order check runs only when an end time exists. This lets an "other" request without
        // times pass.
        if (!AppStringUtils.isEmpty(endTimeInfo.getText()) && endTime <= startTime) {
            ToastUtil.showDefaultToast("结束时间要大于开始时间");
            return;
        }

        if (isLeaveType && AppStringUtils.isEmpty(dayCountInfo.getText())) {
            ToastUtil.showDefaultToast("请输入请假天数");
            return;
        }
        // Builds the amount text from the number plus the unit from the spinner. For example,
        // "1.5" with index 0 gives "1.5天", and "3" with index 1 gives "3小时". Text with a dot goes
        // through parseDouble, and text without one goes through parseInt.
        String dayCountString = dayCountInfo.getText().toString();
        submitData.num = (dayCountString.contains(".") ? String.valueOf(NumberUtils.parseDouble(dayCountString)) : String.valueOf(NumberUtils.parseInt(dayCountString)))
                + (dayUnitIndex == 0 ? "天" : "小时");
        submitData.content = reasonEdit.getText().toString().trim();
        // At least slot 1 must have approvers. The check uses the shown names rather than the
        // stored ids.
        if (AppStringUtils.isEmpty(approval1Content.getText().toString())) {
            Resources mResources = getResources();
            String myStr = mResources.getString(R.string.null_rovalor);
            ToastUtil.showDefaultToast(myStr);
            return;
        }
        // Ids in hidden slots are cleared, so a slot removed after a selection sends nothing.
        if (approval2Layout.getVisibility() == View.GONE) {
            submitData.options2 = "";
        }
        if (approval3Layout.getVisibility() == View.GONE) {
            submitData.options3 = "";
        } else if (AppStringUtils.isEmpty(submitData.options2)) {
            submitData.options2 = submitData.options3;
            submitData.options3 = "";
            submitData.optionstitle = "{\"optionstitle1\":\"" + approval1Title.getText().toString() + "\",\"optionstitle2\":\"" + approval3Title.getText().toString() + "\",\"optionstitle3\":\"\"}";
        }
        // Otherwise the titles JSON is built by string concatenation in slot order. The title text
        // is inserted as typed.
        if (AppStringUtils.isEmpty(submitData.optionstitle)) {
            submitData.optionstitle = "{\"optionstitle1\":\"" + approval1Title.getText().toString() +
                    "\",\"optionstitle2\":\"" + approval2Title.getText().toString() +
                    "\",\"optionstitle3\":\"" + approval3Title.getText().toString() + "\"}";
        }
        if (smsCheck.isChecked()) {
            submitData.sendsms = 1;
        } else {
            submitData.sendsms = 0;
        }
        openDetails();
    }

    /**
     * Nothing is sent from this screen. The request and the attachments are handed to the details
     * activity.
     */
    private void openDetails() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitAppRoval", submitData);
        // Joins the attachment paths with commas and then drops the last comma. For example, two
        // files give "a.jpg,b.pdf". The "FILE" key is only added when at least one file is
        // attached.
        if (fileAdapter.getData().size() != 0) {
            String fliepath = "";
            for (Object item : fileAdapter.getData()) {
                fliepath = fliepath + ((AppRovalFlie) item).fliePath + ",";
            }
            bundle.putString("FILE", fliepath.substring(0, fliepath.length() - 1));
        }
        loadActivity(AppRovalDetailsActivity.class, bundle);
    }

    /**
     * 监听添加文件
     */
    AdapterView.OnItemClickListener fileClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Positions past the last file can only be the trailing add tile. For example, with 2
            // files a tap at position 2 gives 2-1 < 2, so the file picker opens.
            if (fileAdapter.getData().size() - 1 < position) {
                //添加
                pickFile();
                return;
            }

            AppRovalFlie flie = (AppRovalFlie) fileAdapter.getData().get(position);
            // Images that have a bitmap are put into ClipBitmapCache before the picture viewer
            // opens. Any other file is opened through KeyboardUtils.openFile.
            if (flie.getType() == 1 && flie.bitmap != null) {
                Bundle bundle = new Bundle();
                ClipBitmapCache.getInstance().setBitmap(flie.getBitmap());
                loadActivity(BasePictureActivity.class, bundle);
            } else {
                KeyboardUtils.openFile(getmActivity(), new File(flie.fliePath));
            }
        }
    };

    /**
     * 检索文件
     */
    private void pickFile() {

        // Asks for any openable document. The reply arrives in onActivityResult with request code
        // 1.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // If no activity can handle the chooser, the exception is caught and the tap does
            // nothing.
            startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /*****************************添加文件******************************/
    public class ApprovalFileAdapter extends LayoutAdapter {

        public ApprovalFileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public int getCount() {
            // Reports one extra cell for the add tile, except when the list has reached
            // PublicWay.num. In that case only the files are shown and no add tile is counted.
            return super.getCount() == PublicWay.num ? PublicWay.num : super.getCount() + 1;
        }

        public AppRovalFlie getFile(int index) {
            return null;
        }

        @Override
        public Object getItem(int index) {
            return getFile(index);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void convert(ViewHolder se, Object tem, int position) {
            AppRovalFlie flie = (AppRovalFlie) tem;
            bindFile(se, flie, position);
        }


        public void bindFile(ViewHolder se, AppRovalFlie info, final int position) {

            // The position just past the stored files is the add tile. It shows the add icon and
            // hides the delete mark and the type label.
            if (position == super.getCount()) {
                se.setVisibility2(R.id.approval_add_file_item_fork, View.GONE);
                se.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                se.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_approval_add);
                if (position == PublicWay.num) {
                    se.setVisibility2(R.id.approval_add_file_item_img, View.GONE);
                }
            } else {
                se.setVisibility2(R.id.approval_add_file_item_fork, View.VISIBLE);
                // Image files show their bitmap. Other files show a generic icon labelled with
                // their upper-cased extension, such as "PDF".
                if (((AppRovalFlie) data.get(position)).getType() == 1) {
                    se.setVisibility2(R.id.approval_add_file_item_type, View.GONE);
                    se.setImageBitmap2(R.id.approval_add_file_item_img, ((AppRovalFlie) data.get(position)).getBitmap());
                } else {
                    String typeFile = ((AppRovalFlie) data.get(position)).fliePath.substring(((AppRovalFlie) data.get(position)).fliePath.lastIndexOf(".") + 1).toUpperCase();
                    se.setImageResource2(R.id.approval_add_file_item_img, R.drawable.icon_file);
                    se.setVisibility2(R.id.approval_add_file_item_type, View.VISIBLE);
                    se.setText2(R.id.approval_add_file_item_type, typeFile);
                }
                // The delete mark removes the file at the position captured when this cell was
                // bound. The refresh then rebinds the grid, so the remaining cells pick up their
                // new positions.
                se.setOnClickListener2(R.id.approval_add_file_item_fork, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

}
