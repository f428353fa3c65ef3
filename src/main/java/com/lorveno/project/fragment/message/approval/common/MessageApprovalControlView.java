/*
 * Builds one row of an approval form: a title on the left and an input area on the right, whose
 * behaviour is chosen by the template control's name. The owner creates the view and calls
 * setControlType to choose the input style: typed text, multi-line text, date picker, bottom-sheet
 * list, contact picker, a click handed to the caller, or a number with a unit spinner. The owner
 * may push ids in through setValue, and finally calls isAddAppRovalTemplate to copy what was
 * entered into the control's message and into the shared SubmitAppRoval. Pickers show their text
 * through setEditContent. For list and contact fields, selectedValue holds the coded choice that
 * is submitted instead of the visible label.
 */
package com.lorveno.project.fragment.message.approval.common;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.logic.bean.AppRovalTemplateControl;
import com.lorveno.project.logic.bean.submit.SubmitAppRoval;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.ui.calendars.widget.DateTimePickDialogUtil;
import com.lorveno.project.utils.DataFormatUtils;
import com.lorveno.project.utils.DisplayUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.MyEditText;
import com.lorveno.project.widgets.nicespinner.NiceSpinner;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIKeyboardHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import java.util.Arrays;

/**
 * 审批表控件
 */
public class MessageApprovalControlView extends LinearLayout {
    /**
     * Holds the edit field and, for the duration type, the unit spinner. It has weight 3 against
     * the title's weight 1, so it gets three quarters of the row's inner width.
     */
    LinearLayout inputContainer;
    TextView titleView;
    EditText contentEdit;
    /**
     * Coded choice submitted for list, contact and duration fields. Its meaning depends on the
     * style: the spinner position counted from 0, the bottom-sheet position counted from 1, or an
     * id given to setValue. It stays null until one of these paths sets it.
     */
    private String selectedValue;
    /**
     * Text last set through setEditContent. While it is non-empty, onDraw writes it back into the
     * field.
     */
    private String editedContent;
    /**
     * Shared submission object; isAddAppRovalTemplate writes its title, starttime, endtime,
     * content and num fields directly.
     */
    private SubmitAppRoval submitData;
    /**
     * Supplies the context and is the host handed to contact selection and to the date dialog.
     */
    private RUIFragment fragment;
    /**
     * Set by setControlType and null before that. isAddAppRovalTemplate switches on its name
     * without a null check, so setControlType must run first; setValue checks for null and then
     * does nothing.
     */
    private AppRovalTemplateControl control;
    /**
     * Used only by the staffid style, where a click on the row is handed to the caller.
     */
    private View.OnClickListener clickListener;

    /**
     * Only builds the empty title and edit field; the input style is applied later by
     * setControlType.
     */
    public MessageApprovalControlView(RUIFragment fragment, SubmitAppRoval mSubmitData, View.OnClickListener clickListener) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.submitData = mSubmitData;
        this.clickListener = clickListener;
        this.initView();
    }

    private void initView() {
        this.setBackgroundResource(R.drawable.rui_s_list_item_bg_with_border_bottom);
        this.setMinimumHeight(RUIResHelper.getAttrDimen(this.fragment.getContext(), R.attr.rui_bottom_sheet_list_item_height));
        this.setGravity(Gravity.CENTER_VERTICAL);
        int vPadding = RUIResHelper.getAttrDimen(this.fragment.getContext(), R.attr.rui_content_spacing_vertical);
        int hPadding = RUIResHelper.getAttrDimen(this.fragment.getContext(), R.attr.rui_content_spacing_horizontal);
        this.setPadding(hPadding, vPadding, hPadding, vPadding);

        // A single line with weight 1 keeps a long label from pushing the input area aside.
        titleView = new TextView(this.fragment.getContext());
        titleView.setTextColor(RUIResHelper.getAttrColor(this.fragment.getContext(), R.attr.rui_config_color_gray_1));
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(this.fragment.getContext(), R.attr.rui_theme_text_size_3));

        inputContainer = new LinearLayout(this.getContext());
        inputContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f));

        contentEdit = new MyEditText(this.fragment.getContext());
        contentEdit.setTextColor(RUIResHelper.getAttrColor(this.fragment.getContext(), R.attr.rui_config_color_gray_1));
        contentEdit.setHintTextColor(RUIResHelper.getAttrColor(this.fragment.getContext(), R.attr.rui_config_color_gray_6));
        contentEdit.setPadding(0, vPadding, 0, vPadding);
        contentEdit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(this.fragment.getContext(), R.attr.rui_theme_text_size_3));
        // Without its own background, the field shows only the row's bottom-border background.
        contentEdit.setBackground(null);
        inputContainer.addView(contentEdit);
        this.addView(titleView);
        this.addView(inputContainer);

    }

    /**
     * Duration input: a numeric field that accepts a decimal point, plus a unit spinner fixed at
     * 60dp and filled from R.array.approval_daytype. The listener stores the position as text, so
     * "0" is the first unit.
     */
    private void initSpinnerInput() {
        this.initSingleLineInput();
        contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        NiceSpinner spinner = new NiceSpinner(this.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this.getContext(), 60), LinearLayout.LayoutParams.WRAP_CONTENT);
        spinner.setId(R.id.approval_add_spinner);
        spinner.setLayoutParams(layoutParams);
        spinner.attachDataSource(Arrays.asList(this.getResources().getTextArray(R.array.approval_daytype)));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MessageApprovalControlView.this.selectedValue = String.valueOf(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Shows the first unit by default. If no selection callback has run, selectedValue stays
        // null, and isAddAppRovalTemplate treats that like position 0.
        spinner.setSelectedIndex(0);
        this.inputContainer.addView(spinner);
    }

    /**
     * 多行输入框
     */
    private void initMultiLineInput() {
        // No LengthFilter is set on this path, unlike the single-line styles, which cap input at
        // 30 characters.
        this.contentEdit.setSingleLine(false);
        this.contentEdit.setGravity(Gravity.TOP);
        this.contentEdit.setLines(3);
    }

    /**
     * 输入框长度限制
     */
    private void initLengthLimitInput() {
        this.initSingleLineInput();
        this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        this.contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 文本框只读
     */
    private void initReadOnlyInput() {
        // The field is disabled so it cannot be typed into. A click on the row goes to the
        // listener given in the constructor, and the value arrives through setValue.
        this.initSingleLineInput();
        this.contentEdit.setEnabled(false);
        Drawable rightDrawable = this.getResources().getDrawable(R.drawable.icon_dial_details);
        // Bounds must be set by hand, because setCompoundDrawables draws nothing without them; the
        // width is the intrinsic width and the height is the minimum height.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getMinimumHeight());

        this.contentEdit.setCompoundDrawables(null, null, rightDrawable, null);//只放右边
        this.setOnClickListener(this.clickListener);
    }

    /**
     * 选择联系人
     */
    private void initContactSelect() {
        // Same disabled look as the read-only style, but a click starts contact selection with the
        // fragment and the current selectedValue. setValue handles the clientid name this style is
        // used for.
        this.initSingleLineInput();
        this.contentEdit.setEnabled(false);
        Drawable rightDrawable = this.getResources().getDrawable(R.drawable.icon_dial_details);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getMinimumHeight());

        this.contentEdit.setCompoundDrawables(null, null, rightDrawable, null);//只放右边
        this.setOnClickListener(v -> ContactsSelectAction.startContactsSelect(MessageApprovalControlView.this.fragment, MessageApprovalControlView.this.selectedValue, 1, 2));
    }

    /**
     * 单行输入框
     */
    private void initSingleLineInput() {
        // Every single-line style starts here, and this LengthFilter replaces any filters set
        // before it.
        this.contentEdit.setSingleLine(true);
        this.contentEdit.setLines(1);
        this.contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//最大字符长度
    }

    /**
     * 获取编辑内容
     */
    private String getEditContent() {
        // Returns the text now shown; for picker fields this is the text written by
        // setEditContent.
        return this.contentEdit.getText().toString();
    }


    /**
     * 选择日期时间
     */
    private void initDateTimePick() {
        // Date and time field: typing is disabled, and a click on the row opens a picker that is
        // given the current text.
        this.initSingleLineInput();
        this.contentEdit.setEnabled(false);
        Drawable rightDrawable = this.getResources().getDrawable(R.drawable.icon_dial_details);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getMinimumHeight());

        this.contentEdit.setCompoundDrawables(null, null, rightDrawable, null);//只放右边
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any open soft keyboard before the dialog appears.
                RUIKeyboardHelper.hideKeyboard(v);
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(MessageApprovalControlView.this.fragment.getBaseFragmentActivity(), MessageApprovalControlView.this.contentEdit.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(new DateTimePickDialogUtil.DateTimeChange() {
                    @Override
                    public void onDateTimeChange(String dateTime) {
                        // Goes through setEditContent rather than setText, so the chosen value is
                        // also kept in editedContent and re-applied by onDraw.
                        MessageApprovalControlView.this.setEditContent(dateTime);
                    }
                });
            }
        });
    }

    /**
     * Used by the pickers, list selection and setValue to show a value. An empty string clears the
     * field and, being empty, stops onDraw from re-applying older text.
     */
    private void setEditContent(String content) {
        this.editedContent = content;
        this.contentEdit.setText(content);
    }

    /**
     * 设置选择template列表，传String数组
     *
     * @param types 可选项
     */
    private void setTypeSelection(String[] types) {
        // types must hold at least one entry, because types[0] is shown as the default before any
        // choice is made.
        this.initSingleLineInput();
        this.contentEdit.setEnabled(false);
        Drawable rightDrawable = this.getResources().getDrawable(R.drawable.icon_dial_details);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getMinimumHeight());

        this.contentEdit.setCompoundDrawables(null, null, rightDrawable, null);
        // The first label is shown at once; setControlType then sets selectedValue to "1", which
        // matches this default.
        this.setEditContent(types[0]);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(MessageApprovalControlView.this.getContext());

                for (String s : types) {
                    builder.addItem(s);
                }
                RUIBottomSheet mSheet = builder
                        .setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                            @Override
                            public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                                dialog.dismiss();
                                // The code is position plus one, so the first item is "1" and the
                                // third is "3"; the label is shown separately.
                                MessageApprovalControlView.this.selectedValue = String.valueOf(position + 1);
                                MessageApprovalControlView.this.setEditContent(tag);
                            }
                        })
                        .build();
                mSheet.show();
            }
        });
    }

    public AppRovalTemplateControl getAppRovalTemplateControl() {
        return this.control;
    }

    /**
     * Copies this row's current input into the control's message. For title, starttime, endtime,
     * content and num it also copies into submitData. List and contact fields submit selectedValue
     * rather than the shown label. Returns true on every path, including unknown names.
     */
    public boolean isAddAppRovalTemplate() {
        //  control.getName()表单名
        switch (control.getName()) {
            case "title": //标题
                this.submitData.title = this.getEditContent();
                this.control.setMsg(this.getEditContent());
                break;
            case "number": //编号
            case "address": //地址
            case "paymentnumber"://货款号
            case "openingbank": //开户银行
            case "payee": //收款人
            case "accountnumber": //账号
            case "text1": //自拟填充项1
            case "text2": //自拟填充项2
            case "money": //金额
            case "textarea1": //自拟填充项3
            case "textarea2": //自拟填充项4
                this.control.setMsg(this.getEditContent());
                break;
            case "paymenttype": //付款方式
            case "outtype": //出差类型
            case "leavetype": //请假类型
            case "overtimetype": //加班类型
            case "clientid": //企业客户
            case "staffid": //申请人
                this.control.setMsg(this.selectedValue);
                break;
            case "starttime": //开始时间
                this.submitData.starttime = this.getEditContent();
                this.control.setMsg(this.getEditContent());
                break;
            case "endtime": //结束时间
                this.submitData.endtime = this.getEditContent();
                this.control.setMsg(this.getEditContent());
                break;
            case "content": //内容
                this.submitData.content = this.getEditContent();
                this.control.setMsg(this.getEditContent());
                break;
            case "num": //时长
                // An empty duration leaves both the message and submitData.num unchanged.
                if (!StringUtils.isEmpty(this.getEditContent())) {
                    // Text with a dot is parsed as a double, otherwise as an int. The unit is then
                    // appended: spinner position 0 or no selection gives 天, and any other position
                    // gives 小时. For example, 8 with position 1 ends in 小时.
                    String message = new StringBuilder()
                            .append(getEditContent().contains(".") ? String.valueOf(DataFormatUtils.getDoubleValue(getEditContent()))
                                    : String.valueOf(DataFormatUtils.getIntValue(getEditContent())))
                            .append(!StringUtils.isEmpty(this.selectedValue) && !this.selectedValue.equals("0") ? "小时" : "天")
                            .toString();
                    this.control.setMsg(message);
                    // num takes the composed text just stored in the message.
                    this.submitData.num = this.control.getMsg();
                }
                break;
            default:
                // Names not listed store nothing.
                return true;
        }

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!StringUtils.isEmpty(this.editedContent)) {
            this.contentEdit.setText(this.editedContent);
        }
    }

    //设置表单类型
    public void setControlType(AppRovalTemplateControl obj) {
        this.control = obj;
        //  control.getName()  表单名
        switch (obj.getName()) {
            case "title": //标题
            case "number": //编号
            case "address": //地址
            case "paymentnumber"://货款号
            case "openingbank": //开户银行
            case "payee": //收款人
            case "accountnumber": //账号
            case "text1": //自拟填充项1
            case "text2": //自拟填充项2
                this.initSingleLineInput();
                this.contentEdit.setHint("请输入" + obj.getLable());
                break;
            case "money": //金额
                this.initLengthLimitInput();
                this.contentEdit.setHint("请输入" + obj.getLable());
                break;
            case "content": //内容
            case "textarea1"://自拟填充项3
            case "textarea2"://自拟填充项4
                this.initMultiLineInput();
                this.contentEdit.setHint("请输入" + obj.getLable());
                break;
            case  "starttime": //开始时间
            case  "endtime": //结束时间
                this.initDateTimePick();
                this.contentEdit.setHint("请选择");
                break;
            case "paymenttype": //付款方式
                this.setTypeSelection(this.getResources().getStringArray(R.array.approval_type_payment));
                // Matches the first label shown by setTypeSelection, so a form submitted without
                // opening the sheet sends "1".
                this.selectedValue = "1";
                break;
            case "outtype": //出差类型
                this.setTypeSelection(this.getResources().getStringArray(R.array.approval_type_out));
                this.selectedValue = "1";
                break;
            case "leavetype": //请假类型
                this.setTypeSelection(this.getResources().getStringArray(R.array.approval_type_leave));
                this.selectedValue = "1";
                break;
            case "overtimetype": //加班类型
                this.setTypeSelection(this.getResources().getStringArray(R.array.approval_type_overtime));
                this.selectedValue = "1";
                break;
            case "clientid": //企业客户
                this.initContactSelect();
                this.contentEdit.setHint("请选择");
                break;
            case "staffid": //申请人
                this.initReadOnlyInput();
                this.contentEdit.setHint("请选择");
                break;
            case "num": //时长
                this.initSpinnerInput();
                this.contentEdit.setHint("请输入" + obj.getLable());
                break;
            default:
                break;
        }

        // getRequired() must not be null here. A value of "1" adds a red asterisk after the label
        // through Html.fromHtml; any other value shows the plain label.
        if (obj.getRequired().equals("1")) {
            titleView.setText(Html.fromHtml(obj.getLable() + " <font color='#FF4B3C'>*</font>"));
        } else {
            titleView.setText(obj.getLable());
        }
    }

    /**
     * Applies an id chosen outside this view, and only rows named clientid or staffid react. For
     * clientid, "0" clears both the code and the text; any other value is kept as the code and its
     * text is looked up in contacts. For staffid, an empty value clears the text, and the value is
     * stored as the code either way.
     */
    public void setValue(String value) {
        if (this.control != null && this.control.getName().equals("clientid")) {
            if ("0".equals(value)) {
                this.selectedValue = "";
                this.setEditContent("");
            } else {
                this.selectedValue = value;
                this.setEditContent(DBContacts.getInstance().queryUserInfo(value, 1, 1));
            }
        } else if (this.control != null && this.control.getName().equals("staffid")) {
            if (!StringUtils.isEmpty(value)) {
                this.setEditContent(DBContacts.getInstance().queryCompanyShare("", value));
            } else {
                this.setEditContent("");
            }
            this.selectedValue = value;
        }
    }
}
