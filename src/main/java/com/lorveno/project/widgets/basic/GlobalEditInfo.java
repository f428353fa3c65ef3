/*
 * Builds a labelled form row from an inflated layout: a title with a colon, a required marker, an
 * EditText, call and SMS icons, an arrow and a divider. The constructor reads GlobalEditInfo
 * attributes and passes them through the public setters. The order matters because the setters
 * share canEdit, customType, iconType and isRight, and several of them rewrite the same input
 * type, focus and gravity of the EditText. customType 3, 4 and 5 make the field non-focusable, so
 * a tap reaches clickListener, which opens a date, date-time or choice dialog and writes the pick
 * back with setContent.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.ui.calendars.widget.DateTimePicker;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.calvafen.frame.arch.RUIFragment;

@SuppressLint("Recycle")
public class GlobalEditInfo extends RelativeLayout {

	private TextView titleView;
	private EditText editText;
	private GlobalImageView callIcon;
	private GlobalImageView msgIcon;
	private ImageView arrowIcon;
	private LinearLayout iconLayout;
	private LinearLayout titleLayout;
	private TextView requiredView;
	private View lineView;

	/**
	 * 是否可编辑
	 */
	private boolean canEdit = true;

	/**
	 * 是否显示右侧箭头
	 */
	private boolean arrowVisible = false;

	/**
	 * 是否展示电话或短信Icon
	 */
	private int iconType = 0;

	/**
	 * 设置输入长度
	 */
	private int editLength = 0;

	/**
	 * 长度限制提示
	 */
	private String toastText = null;

	/**
	 * 字段名
	 */
	private String titleText = null;

	/**
	 * 自定义字段控制
	 */
	private int customType = 0;

	/**
	 * 自定义控件操作
	 */
	private CustomFieldJson customField;

	/**
	 * 控件内容
	 */
	private String[] choices;

	/**
	 * 内容是否靠右对齐
	 */
	public boolean isRight = false;

	/**
	 * Kept for the dialogs opened by clickListener. customType 4 casts it to Activity, so that
	 * type needs an Activity context.
	 */
	private Context context;

	public GlobalEditInfo(Context context) {
		this(context, null);
	}

	public GlobalEditInfo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GlobalEditInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Must run before any setter, because every setter below works on the views that initViews
		// looks up.
		initViews(context);

		// Attributes are read by position within the GlobalEditInfo styleable, so each index here
		// must match that styleable's declaration order.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalEditInfo);
		setTitle(typedArray.getString(1));
		setIconVisibility(typedArray.getInteger(10, 0));
		int editTextLength = typedArray.getInteger(15, 0);
		boolean toastText = typedArray.getBoolean(12, false);
		// A length of 0 installs no filter. The boolean only decides whether going over the limit
		// shows a toast.
		setEditLength(editTextLength, toastText, context);
		setToast(typedArray.getString(16));
		// Runs before setEditFocusable, which changes focus only while canEdit is true.
		setCanEdit(typedArray.getBoolean(5, true));
		setLineVisibility(typedArray.getBoolean(13, true));
		setGravity(typedArray.getInteger(14, 1));
		// customType is still 0 at this point, so the date-type exclusion inside setEditFocusable
		// cannot block the change here.
		setEditFocusable(typedArray.getBoolean(9, true));
		// setMultiLine always sets a multi-line text input type, so the input type set on the next
		// line has to come after it to take effect.
		setMultiLine(typedArray.getBoolean(7, false));
		setTextInputType(typedArray.getInt(11, InputType.TYPE_CLASS_TEXT));
		// Runs after setGravity, so a row count other than 1 replaces the left or right alignment
		// with top gravity.
		setSingleLine(typedArray.getInt(3, 1));

		setRequired(typedArray.getBoolean(8, false));

		boolean isArrowVisibility = typedArray.getBoolean(4, false);
		setArrowVisibility(isArrowVisibility);

		setEditTextHint(typedArray.getString(2));

		int customType = typedArray.getInt(6, 0);
		// Applied last, because types 1 to 5 override the input type and focus set above.
		setCustomType(customType);

	}

	@SuppressLint("InflateParams")
	private void initViews(Context context) {
		this.context = context;

		View view = LayoutInflater.from(context).inflate(R.layout.activity_global_editinfo, null);
		addView(view);
		titleView = (TextView) this.findViewById(R.id.global_info_text);
		requiredView = (TextView) this.findViewById(R.id.global_info_qu);
		editText = (EditText) this.findViewById(R.id.global_info_content_edit);
		callIcon = (GlobalImageView) this.findViewById(R.id.global_info_icon_call);
		msgIcon = (GlobalImageView) this.findViewById(R.id.global_info_icon_msg);
		iconLayout = (LinearLayout) this.findViewById(R.id.global_info_layout_icon);
		titleLayout = (LinearLayout) this.findViewById(R.id.global_info_title_layout);
		arrowIcon = (ImageView) this.findViewById(R.id.global_info_icon_arrow);
		RelativeLayout globalInfoLayout = (RelativeLayout) this.findViewById(R.id.global_info_layout);
		lineView = this.findViewById(R.id.global_info_line);
		// Every tap comes here, but clickListener acts only for editable picker types.
		editText.setOnClickListener(clickListener);
	}

	/**
	 * Enables or disables the EditText. Disabling also blocks clicks, which is why the picker
	 * setups pass true.
	 */
	private void setFocus(boolean isEnable) {
		editText.setEnabled(isEnable);
	}

	private void setTextInputType(int inputType) {
		editText.setInputType(inputType);
	}

	public boolean getCanEdit() {
		return canEdit;
	}

	public CustomFieldJson getCustomField() {
		return customField;
	}

	public int getCustomType() {
		return customType;
	}

	public int getEditInputType() {
		return editText.getInputType();
	}

	public int getEditLength() {
		return editLength;
	}

	public EditText getEditText() {
		return editText;
	}

	/**
	 * Returns "" rather than null when there is no hint.
	 */
	public String getHint() {
		if (!TextUtils.isEmpty(editText.getHint())) {
			return editText.getHint().toString();
		} else
			return "";
	}

	public String getText() {
		return editText.getText().toString().trim();
	}

	public String getTitle() {
		// Strips every colon, including the one setTitle adds, so "Name:" comes back as "Name".
		return titleView.getText().toString().trim().replace(":", "");
	}

	/**
	 * Only true changes anything: the arrow replaces the call and SMS icons. Passing false leaves
	 * the current visibility as it is.
	 */
	public void setArrowVisibility(boolean arrowVisible) {
		this.arrowVisible = arrowVisible;
		if (this.arrowVisible) {
			iconLayout.setVisibility(View.VISIBLE);
			arrowIcon.setVisibility(View.VISIBLE);
			callIcon.setVisibility(View.GONE);
			msgIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Only false has an effect, by disabling the field and greying its text. Passing true later
	 * does not re-enable it or restore the colour.
	 */
	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
		if (!this.canEdit) {
			setFocus(false);
			editText.setTextColor(getResources().getColor(R.color.secondary_textview));
		}
	}

	public void setContent(String str) {
		setContentAndColor(str, 0);
	}

	/**
	 * color is a color resource id, and 0 keeps the current text colour. A null str is shown as
	 * empty text.
	 */
	public void setContentAndColor(String str, int color) {

		if (str == null) {
			str = "";
		}
		editText.setText(str);
		if (color != 0) {
			editText.setTextColor(ContextCompat.getColor(getContext(), color));
		}
		// The icon row is shown for read-only rows only when there is content. With iconType 4,
		// the SMS icon appears only when the content passes isPhoneNumber.
		if (iconType != 0 && !canEdit) {
			iconLayout.setVisibility(TextUtils.isEmpty(str) ? GONE : VISIBLE);
			if (iconType == 4 && !TextUtils.isEmpty(str)) {
				if (StringUtils.isPhoneNumber(str))
					msgIcon.setVisibility(View.VISIBLE);
			}
		}
		// For right-aligned rows, text that wraps onto more than one line switches to left
		// alignment.
		if (isRight) {
			if (editText.getLineCount() > 1) {
				editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}else{
				editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			}
		}

	}

	public void setCustomString(String str, CustomFieldJson custom) {
		customField = custom;
		// Maps "textarea" to 2, "datetime" to 4, "date" to 3 and any other string to 1. str must
		// not be null, because equals is called on it.
		int customType = str.equals("textarea") ? 2 : str.equals("datetime") ? 4 : str.equals("date") ? 3 : 1;
		setCustomType(customType);
	}

	public void setCustomType(int customType) {
		this.customType = customType;
		// Type 0 keeps the stored value but leaves the EditText as it is.
		if (customType == 0)
			return;
		switch (customType) {
		case 1:
		case 2:
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			setMultiLine(true);
			break;
		case 3:
		// Picker types make the field single-line and non-focusable but keep it enabled, so a tap
		// goes to clickListener instead of the keyboard. Values above 5 are stored but change
		// nothing here.
		case 4:
		case 5:
			editText.setSingleLine(true);
			editText.setFocusable(false);
			editText.setFocusableInTouchMode(false);
			setFocus(true);
			break;
		}
	}

	/**
	 * Type 5 uses this array. The list index picked in the dialog is used to look up the text
	 * written into the field.
	 */
	public void setCustomTypeForChoice(String[] choices) {
		this.customType = 5;
		this.choices = choices;
		editText.setSingleLine(true);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
		setFocus(true);
	}

	public void setEditFocusable(boolean isBool) {

		// Read-only rows and date rows keep their focus settings. The icon row is hidden while the
		// field can be focused and shown when it cannot.
		if (canEdit && customType != 3) {
			editText.setFocusable(isBool);
			editText.setFocusableInTouchMode(isBool);
			setFocus(isBool);
		}

		// 电话号码
		if (iconType != 0) {
			iconLayout.setVisibility(isBool ? GONE : VISIBLE);
		}
	}

	public void setEditLength(int editLength, boolean hasToastText, Context context) {
		this.editLength = editLength;
		// Replaces any existing filters with the single length filter. A length of 0 or less keeps
		// whatever filters are already set.
		if (editLength > 0) {
			editText.setFilters(new InputFilter[]{new MyLengthFilter(hasToastText, editLength, context)});
		}
	}

	public void setEditTextHint(String text) {
		editText.setHint(text);
	}

	/**
	 * Does not call super: the alignment goes to the EditText instead of the layout. 1 means left,
	 * and any other value means right and sets isRight.
	 */
	@Override
	@SuppressLint("RtlHardcoded")
	public void setGravity(int gravity) {
		if (gravity == 1) {
			editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			isRight = false;
		} else {
			editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			isRight = true;
		}
	}

	public void setHidePhoneNumber(boolean isHide) {
		if (isHide) {
			callIcon.setVisibility(View.GONE);
			msgIcon.setVisibility(View.GONE);
		}
	}

	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * Only sets the icon kinds: 1 for call, and 2 for SMS when showType is 4. setEditFocusable and
	 * setContentAndColor decide whether the icon row is shown.
	 */
	public void setIconVisibility(int showType) {
		this.iconType = showType;
		if (iconType != 0) {
			if (showType == 4) {
				msgIcon.setIconType(2);
			}
			callIcon.setIconType(1);
		}
	}

	/**
	 * Reuses the arrow ImageView for a custom image and puts the listener on the whole icon row.
	 * Passing false shows the call icon instead.
	 */
	public void setImageUserDefined(boolean visble, int resId, View.OnClickListener listener) {
		iconLayout.setVisibility(visble ? View.VISIBLE : View.GONE);
		arrowIcon.setVisibility(visble ? View.VISIBLE : View.GONE);
		callIcon.setVisibility(visble ? View.GONE : View.VISIBLE);
		if (visble) {
			arrowIcon.setImageResource(resId);
			iconLayout.setOnClickListener(listener);
		}
	}

	public void setKeyListener(KeyListener keyListener) {
		editText.setKeyListener(keyListener);
	}

	public void setLineVisibility(Boolean isShow) {
		lineView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Always sets a multi-line text input type, even for false, so any other input type must be
	 * set after this call.
	 */
	public void setMultiLine(boolean multiLine) {
		editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		if (multiLine) {
			editText.setSingleLine(false);
		}
	}

	/** 不在 RUIFragment 中的页面：没有可压栈的宿主页 */
	public void setOnSmsClickListener(final UserInfoBean userInfoBean) {
		setOnSmsClickListener(userInfoBean, null);
	}

	/**
	 * Wired only when iconType is 4, so setIconVisibility(4) must be called first.
	 */
	public void setOnSmsClickListener(final UserInfoBean userInfoBean, final RUIFragment context) {
		if (iconType == 4) {
			msgIcon.setOnSmsClickListener(userInfoBean, context);
		}
	}

	public void setOnTelClickListener(String number, String name, int type) {
		callIcon.setOnTelClickListener(number, name, type);
	}

	public void setRequired(boolean isRequired) {
		requiredView.setVisibility(isRequired ? VISIBLE : GONE);
	}

	/**
	 * The value is a row count, and 1 changes nothing. For example, 3 fixes the field at three
	 * lines and aligns the text to the top.
	 */
	public void setSingleLine(int singleLine) {
		if (singleLine != 1) {
			editText.setSingleLine(false);
			editText.setLines(singleLine);
			editText.setGravity(Gravity.TOP);
		}
	}

	/**
	 * Adds a trailing colon when one is missing and keeps the raw title in titleText, which is
	 * used as the prefix of the length toast. An empty title hides the title row.
	 */
	public void setTitle(String title) {

		if (!TextUtils.isEmpty(title)) {
			titleText = title;
			titleLayout.setVisibility(View.VISIBLE);
			if (!title.endsWith(":")) {
				titleView.setText(title + ":");
			} else {
				titleView.setText(title);
			}
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	public void setTitle(String title,boolean isReplace) {

		if (!TextUtils.isEmpty(title)) {
			titleText = title;
			String titTemp = "";
			// Titles longer than 4 characters keep their first 3 plus an ellipsis, so "Address"
			// becomes "Add…". A title of 4 characters or fewer such as "Tel:" keeps its text but
			// loses its colons, giving "Tel".
			if(title.length() > 4)
				titTemp = title.substring(0,3) +  "\u2026";
			else
				titTemp = title;
			titleLayout.setVisibility(View.VISIBLE);
			if (titTemp.endsWith(":")) {
				titTemp = titTemp.replace(":","");
			}
			titleView.setText(titTemp);
		} else {
			titleLayout.setVisibility(View.GONE);
		}
	}

	public void setToast(String text) {
		toastText = text;
	}

	OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			DialogTool dialogTool;
			// Every branch requires canEdit, so read-only rows ignore taps.
			if (canEdit && customType == 3) {
				dialogTool = DialogTool.getInstance().getMonPickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
						// DatePicker months start at 0, so 1 is added. The parts are not
						// zero-padded.
						setContent(year + "-" + (month + 1) + "-" + dayOfMonth);
					}
				}, getText(), 0);
			} else if (canEdit && customType == 4) {
				DateTimePicker dateTimePickDialogUtil = new DateTimePicker((Activity) context, getText());
				dateTimePickDialogUtil.showDialogWithDateTimeListener(new DateTimePicker.DateTimeSelectListener() {
					@Override
					public void onDateTimeSelected(String date) {
						// The picked date-time gets ":00" seconds appended. This picker shows
						// itself, so the branch returns before the shared show call.
						setContent(date + ":00");
					}
				});
				return;
			} else if (canEdit && customType == 5) {
				dialogTool = DialogTool.getInstance().showOneButtonDialog(context, "请选择", choices,
						new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						setContent(choices[i]);
						DialogTool.getInstance().disMiss();
					}
				});
			} else {
				return;
			}
			dialogTool.show();
		}
	};

	class MyLengthFilter implements InputFilter {

		private Context context;
		private int maxLength;
		private boolean hasToastText;

		public MyLengthFilter(boolean hasToastText, int max, Context context) {
			maxLength = max;
			this.context = context;
			this.hasToastText = hasToastText;
		}

		@Override
		public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dstart, int dend) {

			// keep is the room left once the replaced range is freed. With maxLength 10, 8
			// existing chars, nothing replaced and 5 typed, keep is 2 and only the first 2 are
			// inserted.
			int keep = maxLength - (spanned.length() - (dend - dstart));
			if (keep <= 0) {
				if (hasToastText && context != null) {
					// The toast text is a format pattern that receives maxLength and is prefixed
					// by the raw title.
					String str = String.format(titleText + toastText, maxLength);
					ToastUtil.showDefaultToast(str);
				}
				// Returning "" rejects the whole insertion.
				return "";
			}else if (keep >= end - start) {
				// Returning null accepts the input unchanged, because it fits.
				return null;
			} else {
				keep += start;
				// A cut that would split a surrogate pair drops the high half as well. If nothing
				// is left after that, the insertion is rejected.
				if (Character.isHighSurrogate(cs.charAt(keep - 1))) {
					--keep;
					if (keep == start) {
						return "";
					}
				}
				return cs.subSequence(start, keep);
			}
		}
	}

}
