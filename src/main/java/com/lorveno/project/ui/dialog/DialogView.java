/*
 * Builds modal dialogs in the MyDialog style, one variant per constructor: picture prompts, plain
 * and one- or two-button messages, text input, checkbox confirmation, a dialing list, plain and
 * colored lists, a countdown confirmation and a navigation-app picker. Each constructor inflates a
 * layout, hides the parts its variant does not use, wires click listeners that mostly call dismiss
 * and then a caller callback, and finally calls setContentView. Only the input variants read the
 * shared methodCallback field, and only the countdown variant sets countDownTimer, which the
 * overridden dismiss cancels. DialAdapter and BtnViewAdapter fill the ListView rows of the list
 * variants.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.onclick.OnCancleClickListener;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.OnEnsureListClickListener;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.base.AppInfo;

import java.util.List;

/**
 * 带有不同样式的Dialog
 * 
 */
public class DialogView extends Dialog {

	/**
	 * Read at click time by the two input-box dialogs, so whatever setOnMethodCallback stored last
	 * is what receives the entered text; it stays null for every other variant.
	 */
	OnDialogMethodCallback methodCallback;
	/**
	 * Non-null only after the countdown constructor runs; dismiss checks it so every other variant
	 * skips cancelling.
	 */
	CountDownTimer countDownTimer = null;

	/**
	 * 图片提示dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param imgeResource
	 *            imageid
	 * @param infoText
	 *            提示文字
	 */
	public DialogView(Context mContext, int imgeResource, String infoText) {
		// Picture prompt with no buttons or listeners, so it closes only through the base Dialog's
		// own cancel behavior or a caller's dismiss call.
		super(mContext, R.style.MyDialog);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.dialog_image_view, null);
		ImageView mImageView = (ImageView) v.findViewById(R.id.iv_dialog);
		TextView mTextView = (TextView) v.findViewById(R.id.tv_dialog);
		// Zero or a negative id hides the ImageView entirely instead of leaving an empty image
		// slot.
		if (imgeResource > 0) {
			mImageView.setImageResource(imgeResource);
		} else {
			mImageView.setVisibility(View.GONE);
		}
		// Empty or null text leaves whatever text the layout itself defines.
		if (!TextUtils.isEmpty(infoText)) {
			mTextView.setText(infoText);
		}
		setContentView(v);
	}

	/**
	 * 文字提示dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param infoText
	 *            提示文字
	 */
	public DialogView(Context mContext, String infoText) {
		super(mContext, R.style.MyDialog);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_missions, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.missions_dialog_text);
		mTextView.setText(infoText);
		setContentView(v);
	}

	/**
	 * 单按钮提示Dialog, 点击确认关闭
	 * 
	 * @param mContext
	 *            上下文
	 * @param infoText
	 *            提示文字
	 * @param i
	 *            未使用
	 */
	public DialogView(Context mContext, String infoText, int i) {
		// The unused int only makes this overload distinct from the (Context, String) text-only
		// constructor; the cancel button and divider are hidden so the submit button stands alone
		// and just closes the dialog.
		super(mContext, R.style.MyDialog);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		mTextView.setText(infoText);
		mCancel.setVisibility(View.GONE);
		TextView submit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
			}
		});
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 单按钮提示Dialog, 点击外部不可取消
	 * 
	 * @param mContext
	 *            上下文
	 * @param infoText
	 *            提示文字
	 * @param submitListener
	 *            确认按钮监听
	 */
	public DialogView(Context mContext, String infoText,
			View.OnClickListener submitListener) {
		// Unlike the previous variant, the caller's listener replaces dismissal on submit, so the
		// dialog stays open after the click unless that listener dismisses it.
		super(mContext, R.style.MyDialog);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		mTextView.setText(infoText);
		mCancel.setVisibility(View.GONE);
		TextView submit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		submit.setOnClickListener(submitListener);
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		// Only touches outside the window are ignored; the cancelable flag is left as the base
		// Dialog has it.
		setCanceledOnTouchOutside(false);
		setContentView(v);
	}

	/**
	 * 输入框Dialog
	 * 
	 * @param mContext
	 * @param infoText
	 *            标题
	 * @param text
	 *            输入框填充字符
	 */
	public DialogView(Context mContext, String infoText, String text,
			OnDialogMethodCallback callback, int type, int limit) {
		// Input dialog: title plus a prefilled ClearEditText; type is passed straight to
		// setInputType and limit caps the character count through a LengthFilter.
		super(mContext, R.style.MyDialog);
		// The argument's static type is OnDialogMethodCallback, so this resolves to the overload
		// that stores it in methodCallback, which the submit listener below reads.
		this.setOnMethodCallback(callback);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		final ClearEditText editText = (ClearEditText) v
				.findViewById(R.id.dialog_btnview_edit);
		final Context context = mContext;
		// setFilters replaces the view's filter array, so the length cap is the filter set this
		// code applies; e.g. limit 10 stops typing or pasting at ten characters.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				limit) });
		mTitle.setText(infoText);
		editText.setInputType(type);
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the input is checked, so an empty entry shows the
				// toast after the dialog has already closed.
				DialogView.this.dismiss();
				// The emptiness check uses the trimmed text, so input made only of spaces counts
				// as empty.
				String text = editText.getText().toString().trim();
				if (text == null || text.equals("")) {
					ToastUtil.showDefaultToast(context.getString(R.string.input_content_please));
				} else {
					// The callback gets the untrimmed text: "  ab " is passed as "  ab " with its
					// spaces.
					methodCallback.doMethod(editText.getText().toString());
				}
			}
		});
		editText.setVisibility(View.VISIBLE);
		editText.setFocusable(true);
		// The Editable is read after setText so the cursor is placed in the new content; reading
		// it earlier would position the cursor in the old buffer.
		editText.setText(text);
		editText.setFocusableInTouchMode(true);
		// 把光标定位末尾
		Editable edit = editText.getText();
		Selection.setSelection(edit, edit.length());
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogView.this.dismiss();
			}
		});
		mItem.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 单按钮dialog 点击确认关闭并执行点击事件
	 * 
	 * @param mContext
	 *            context 上下文
	 * @param infoText提示文字
	 *            mItemText 传递显示的文字 submit 点击按钮
	 */
	public DialogView(Context mContext, String infoText, String mItemText,
			String submit, final OnEnsureClickListener mEnsureClick) {
		// One-button message whose submit button has caller-supplied text; the checkbox, cancel
		// button and divider are hidden and the content line is forced visible even when mItemText
		// is empty.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		CheckBox mCheckBox = (CheckBox) v
				.findViewById(R.id.dialog_btnview_check);
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		mTitle.setText(infoText);
		sureBtn.setText(submit);
		cancelBtn.setVisibility(View.GONE);
		mItem.setText(mItemText);
		mCheckBox.setVisibility(View.GONE);
		mItem.setVisibility(View.VISIBLE);
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Dismiss runs first, so the listener sees a closed dialog and may open another
				// one without overlap.
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		setContentView(v);
	}

	/**
	 * 带提示文字的输入框Dialog
	 * 
	 * @param mContext
	 * @param infoText
	 *            标题
	 * @param text
	 *            输入框填充字符
	 */
	public DialogView(Context mContext, String infoText, String text,
	                  String hintText, OnDialogMethodCallback callback, int type,
	                  int limit) {
		// Same flow as the earlier input dialog with an added hint; the hint only shows while the
		// field is empty, so a non-empty text argument hides it until the user clears it.
		super(mContext, R.style.MyDialog);
		this.setOnMethodCallback(callback);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		final ClearEditText editText = (ClearEditText) v
				.findViewById(R.id.dialog_btnview_edit);
		final Context context = mContext;
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				limit) });
		mTitle.setText(infoText);
		editText.setInputType(type);
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
				String text = editText.getText().toString().trim();
				if (text == null || text.equals("")) {
					ToastUtil.showDefaultToast(context.getString(R.string.input_content_please));
				} else {
					methodCallback.doMethod(editText.getText().toString());
				}
			}
		});
		editText.setVisibility(View.VISIBLE);
		editText.setFocusable(true);
		editText.setText(text);
		editText.setHint(hintText);
		editText.setFocusableInTouchMode(true);
		// 把光标定位末尾
		Editable edit = editText.getText();
		Selection.setSelection(edit, edit.length());
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogView.this.dismiss();
			}
		});
		mItem.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 双按钮dialog 点击确认执行mEnsureClick, 取消执行mCanCelClick
	 * 
	 * @param mContext
	 *            context 上下文
	 * @param infoText提示文字
	 *            mItemText 传递显示的文字 submit 点击按钮
	 */
	public DialogView(Context mContext, String infoText, String mItemText,
	                  String submit, String cancel,
	                  final OnEnsureClickListener mEnsureClick,
	                  final OnEnsureClickListener mCanCelClick) {
		// Two-button confirmation with caller-supplied labels for both buttons and a content line
		// that appears only when mItemText is non-empty.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		mTitle.setText(infoText);
		sureBtn.setText(submit);
		cancelBtn.setText(cancel);
		if (StringUtils.isEmpty(mItemText)) {
			mItem.setVisibility(View.GONE);
		} else {
			mItem.setVisibility(View.VISIBLE);
			mItem.setText(mItemText);
		}
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Here the cancel callback runs before dismiss, the reverse of the submit button,
				// so the callback still sees the dialog showing.
				mCanCelClick.onClick();
				DialogView.this.dismiss();
			}
		});
		setContentView(v);
	}

	/**
	 * 双按钮dialog 点击确认执行mEnsureClick, 取消执行mCanCelClick, 倒计时结束后自动关闭
	 *
	 * @param mContext
	 *            context 上下文
	 * @param infoText提示文字
	 *            mItemText 传递显示的文字 submit 点击按钮
	 */
	public DialogView(Context mContext, String infoText, String mItemText,
	                  String submit, String cancel,
	                  final OnEnsureClickListener mEnsureClick,
	                  final OnEnsureClickListener mCanCelClick, int delay) {
		// Like the two-button confirmation but with a countdown that closes the dialog on its own
		// after delay milliseconds.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView mTextDelay = (TextView) v
				.findViewById(R.id.dialog_btnview_delay);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		mTitle.setText(infoText);
		sureBtn.setText(submit);
		cancelBtn.setText(cancel);
		if (StringUtils.isEmpty(mItemText)) {
			mItem.setVisibility(View.GONE);
		} else {
			mItem.setVisibility(View.VISIBLE);
			mItem.setText(mItemText);
		}
		// The countdown label is shown only for a nonzero delay; with delay 0 it keeps the
		// layout's visibility.
		if (delay != 0) {
			mTextDelay.setVisibility(View.VISIBLE);
			mItem.setText(mItemText);
		}

		// delay is in milliseconds and ticks come every second; the timer is kept in the field so
		// dismiss can stop it once a button closes the dialog early.
		countDownTimer = new CountDownTimer(delay, 1000) {
			@Override
			public void onTick(long l) {
				// Integer division drops the fraction: 3999 ms left displays "3", so the label
				// reaches "0" before onFinish fires.
				mTextDelay.setText(l / 1000 + "");
			}

			@Override
			public void onFinish() {
				// Time running out only closes the dialog; neither mEnsureClick nor mCanCelClick
				// is called.
				DialogView.this.dismiss();
			}
		};
		countDownTimer.start();
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unlike the plain two-button variant, dismiss comes before the cancel callback
				// here, which also stops the countdown first.
				DialogView.this.dismiss();
				mCanCelClick.onClick();
			}
		});
		setContentView(v);
	}

	/**
	 * 双按钮dialog 点击确认执行点击事件, 取消时返回复选框是否被选中
	 * 
	 * @param mContext
	 *            context 上下文
	 * @param infoText提示文字
	 *            mItemText 传递显示的文字 submit 点击按钮
	 */
	public DialogView(Context mContext, String infoText, String mItemText,
	                  String submit, String cancel, String checkText,
	                  final OnEnsureClickListener mEnsureClick,
	                  final OnDialogCheckCallback callBack) {
		// Two-button confirmation with a visible checkbox; confirm ignores the checkbox, while
		// cancel reports its state to callBack.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView sureBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_submit);
		TextView cancelBtn = (TextView) v
				.findViewById(R.id.dialog_btnview_cancel);
		final CheckBox checkBox = (CheckBox) v
				.findViewById(R.id.dialog_btnview_check);
		checkBox.setText(checkText);
		mTitle.setText(infoText);
		sureBtn.setText(submit);
		cancelBtn.setText(cancel);
		mItem.setText(mItemText);
		checkBox.setVisibility(View.VISIBLE);
		mItem.setVisibility(View.VISIBLE);
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The checkbox state is read before dismiss and boxed into a Boolean to match
				// doMethodCheck's parameter.
				Boolean isCheck = checkBox.isChecked();
				callBack.doMethodCheck(isCheck);
				DialogView.this.dismiss();
			}
		});
		setContentView(v);
	}

	/**
	 * 电话拨打 打开dial对话框
	 * 
	 * @param mContext
	 *            上下文
	 * @param tag
	 *            标题前缀
	 * @param title
	 *            受理号码
	 * @param items
	 *            下拉项
	 * @param listener
	 *            监听
	 */
	public DialogView(Context mContext, String tag, String title,
			String[] items, AdapterView.OnItemClickListener listener) {
		// Dialing list: the title bar is colored through SkinUtilsMethod and each number string
		// becomes one DialAdapter row.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_dial_view, null);
		LinearLayout llLayout = (LinearLayout) v
				.findViewById(R.id.ll_dial_title);
		SkinUtilsMethod.getInstance().setDialTitleColor(llLayout);
		TextView mTitle = (TextView) v.findViewById(R.id.dialog_btnview_title);
		// An empty tag shows the number alone; otherwise tag and title are joined with one space,
		// e.g. "Tel" and "12345" become "Tel 12345".
		if (StringUtils.isEmpty(tag)) {
			mTitle.setText(title);
		} else {
			mTitle.setText(tag + " " + title);
		}
		ListView mList = (ListView) v.findViewById(R.id.dialog_btnview_list);
		mList.setVisibility(View.VISIBLE);
		DialAdapter mAdapter = new DialAdapter(mContext, items);
		mList.setAdapter(mAdapter);
		// Row clicks go only to the caller's listener; this constructor adds no dismiss on item
		// click, so the listener must close the dialog if needed.
		mList.setOnItemClickListener(listener);
		setContentView(v);
	}

	/**
	 * 列表Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param title
	 *            标题
	 * @param listener
	 *            监听
	 */
	public DialogView(Context mContext, String title, String[] items,
			AdapterView.OnItemClickListener listener) {
		// Plain list with a cancel button; passing null colors to BtnViewAdapter gives every row
		// the default text color.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		final TextView mTitle = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		// An empty title hides the title view so the list starts at the top of the dialog.
		if (StringUtils.isEmpty(title)) {
			mTitle.setVisibility(View.GONE);
		} else {
			mTitle.setText(title);
		}
		ListView mList = (ListView) v.findViewById(R.id.dialog_btnview_list);
		mList.setVisibility(View.VISIBLE);
		BtnViewAdapter mAdapter = new BtnViewAdapter(mContext, items, null);
		mList.setAdapter(mAdapter);
		// As in the dialing list, the caller's listener gets item clicks and the dialog stays open
		// unless it dismisses; only the cancel button closes it here.
		mList.setOnItemClickListener(listener);
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
			}
		});
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		TextView submit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		submit.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 带文字颜色的列表Dialog
	 * 
	 * @param mContext
	 *            上下文
	 * @param title
	 *            标题
	 * @param listener
	 *            监听
	 */
	public DialogView(Context mContext, String title, String[] items,
	                  int[] colors, final OnEnsureListClickListener listener) {
		// Colored list: colors holds color resource ids in step with items, and the wrapping item
		// listener closes the dialog after reporting the position.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		final TextView mTitle = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		mTitle.setText(title);
		ListView mList = (ListView) v.findViewById(R.id.dialog_btnview_list);
		mList.setVisibility(View.VISIBLE);
		BtnViewAdapter mAdapter = new BtnViewAdapter(mContext, items, colors);
		mList.setAdapter(mAdapter);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener receives only the row position, e.g. tapping the third row passes
				// 2; it runs before dismiss.
				listener.onClick(position);
				DialogView.this.dismiss();
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
			}
		});
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		TextView submit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		submit.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 导航应用选择Dialog
	 *
	 * @param mContext
	 *            上下文
	 * @param appInfos
	 *            可选的应用
	 * @param callback
	 *            点击应用时回调其packageName
	 */
	public DialogView(Context mContext, List<AppInfo> appInfos,
	                  final OnNavigationLocationMethodCallback callback) {
		// Navigation picker: one icon-over-name TextView per AppInfo is added to a horizontal row,
		// and tapping one reports its package name and closes the dialog.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_navigation_location, null);
		LinearLayout mLayout = (LinearLayout) v
				.findViewById(R.id.dialog_navigation_location_layout);
		// A null list adds no entries, leaving only the button that closes the dialog.
		if (appInfos != null) {
			for (final AppInfo appInfo : appInfos) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// setMargins takes pixels, so the 15 left and right gaps do not scale with screen
				// density.
				params.setMargins(15, 0, 15, 0);
				params.gravity = Gravity.CENTER;
				TextView mAppView = new TextView(mContext);
				mAppView.setCompoundDrawablesWithIntrinsicBounds(null,
						appInfo.getAppIcon(), null, null);
				mAppView.setText(appInfo.getAppName());
				mAppView.setTextAppearance(mContext, R.style.GlobalTextView_tertiary);
				mAppView.setLayoutParams(params);
				mAppView.setGravity(Gravity.CENTER_HORIZONTAL);
				mAppView.setSingleLine(true);
				mAppView.setEllipsize(TextUtils.TruncateAt.END);
				// With single-line and END ellipsizing, a name wider than six ems is cut and ends
				// in an ellipsis.
				mAppView.setMaxEms(6);
				// The tag also holds the package name, but the click handler below uses the
				// captured appInfo instead of reading the tag.
				mAppView.setTag(appInfo.getPackageName());
				mAppView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The callback is optional; the dialog closes on a tap whether or not one
						// was given.
						if (callback != null) {
							callback.onClick(appInfo.getPackageName());
						}
						DialogView.this.dismiss();
					}
				});
				mLayout.addView(mAppView);
			}
		}
		View submit = v.findViewById(R.id.dialog_btnview_submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DialogView.this.dismiss();
			}
		});
		setContentView(v);
	}


	/**
	 * 拨号列表适配器
	 */
	private class DialAdapter extends BaseAdapter {
		/**
		 * Rows map one-to-one to this array; getCount reads its length, so a null array fails as
		 * soon as the list measures.
		 */
		private String[] items;
		private Context context;

		public DialAdapter(Context context, String[] items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DialViewHolder holder = null;
			// View-holder pattern: a new row is inflated only when the ListView offers no recycled
			// view, and the holder stored in the tag avoids repeating findViewById on reuse.
			if (convertView == null) {
				holder = new DialViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_dialog_dial_list_item, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.dialog_list_item_text);

				convertView.setTag(holder);
			} else {
				holder = (DialViewHolder) convertView.getTag();
			}
			holder.textView.setText(items[position]);
			return convertView;
		}

		private class DialViewHolder {
			private TextView textView;
		}
	}

	/**
	 * 列表Dialog适配器, 可设置每项文字颜色
	 */
	private class BtnViewAdapter extends BaseAdapter {
		/**
		 * Null colors means every row uses the default color; when non-null, each row position
		 * reads colors at the same index, so the array must be at least as long as items.
		 */
		private String[] items;
		private int[] colors;
		private Context context;

		public BtnViewAdapter(Context context, String[] items, int[] colors) {
			this.context = context;
			this.items = items;
			this.colors = colors;
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BtnViewHolder holder = null;
			if (convertView == null) {
				holder = new BtnViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_dialog_list_item, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.dialog_list_item_text);

				convertView.setTag(holder);
			} else {
				holder = (BtnViewHolder) convertView.getTag();
			}
			holder.textView.setText(items[position]);

			// A zero entry falls back to primary_textview; the else branch also resets recycled
			// rows that earlier carried a custom color.
			if (colors != null && colors[position] != 0) {
				holder.textView.setTextColor(context.getResources().getColor(
						colors[position]));
			} else {
				holder.textView.setTextColor(context.getResources().getColor(
						R.color.primary_textview));
			}

			return convertView;
		}

		private class BtnViewHolder {
			private TextView textView;
		}
	}

	/**
	 * 对话框
	 * 
	 * @param mContext
	 *            上下文
	 * @param infoArray
	 *            传递的数组
	 */
	public DialogView(Context mContext, String infoArray[]) {
		// Info dialog built from an array: index 0 is the title, index 1 the content, so the array
		// needs at least two non-null elements.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView mSubmit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		mTextView.setText(infoArray[0]);
		// An empty content string hides the content line; only the submit button remains, and it
		// just closes the dialog.
		if (infoArray[1].equals("")) {
			mItem.setVisibility(View.GONE);
		} else {
			mItem.setVisibility(View.VISIBLE);
			mItem.setText(infoArray[1]);
		}
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogView.this.dismiss();
			}
		});
		View mLine = v.findViewById(R.id.dialog_btnview_line);
		mLine.setVisibility(View.GONE);
		mCancel.setVisibility(View.GONE);
		setContentView(v);
	}

	/**
	 * 对话框 点击确认执行传递文字
	 * 
	 * @param mContext
	 *            context 上下文
	 * @param infoArray
	 *            传递的数组
	 * @param mEnsureClick
	 *            ensure按钮监听事件
	 */
	public DialogView(Context mContext, String infoArray[],
			final OnEnsureClickListener mEnsureClick) {
		// Array-driven confirmation: index 0 title, index 1 content, optional index 2 submit label
		// and index 3 cancel label; submit runs mEnsureClick after closing and cancel only closes.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		// 确定按钮
		TextView mSubmit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		// With no title the content text is centered horizontally so it reads as the dialog's
		// headline.
		if (infoArray[0].equals("")) {
			mTextView.setVisibility(View.GONE);
			mItem.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			mTextView.setVisibility(View.VISIBLE);
			mTextView.setText(infoArray[0]);
		}
		if (infoArray[1].equals("")) {
			mItem.setVisibility(View.GONE);
		} else {
			mItem.setText(infoArray[1]);
			mItem.setVisibility(View.VISIBLE);
			// The scrolling movement method lets long content scroll inside its TextView instead
			// of growing the dialog.
			mItem.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
		// 确定按钮
		if (infoArray.length == 3) {
			// Labels are applied only for arrays of exactly three or four elements, and a null or
			// empty label keeps the layout's default; e.g. {"Title", "Body", "OK"} relabels submit
			// only, while a five-element array relabels neither button.
			if ((infoArray[2] != null) && (!infoArray[2].equals(""))) {
				mSubmit.setText(infoArray[2]);
			}
		}
		// 确定按钮
		// 取消按钮
		if (infoArray.length == 4) {
			if ((infoArray[2] != null) && (!infoArray[2].equals(""))) {
				mSubmit.setText(infoArray[2]);
			}
			if ((infoArray[3] != null) && (!infoArray[3].equals(""))) {
				mCancel.setText(infoArray[3]);
			}
		}
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogView.this.dismiss();
			}
		});
		setContentView(v);
	}

	/**
	 * 对话框(取消时执行mCancleClick)
	 * 
	 * @param mContext
	 *            context 上下文
	 * @param infoArray
	 *            传递的数组
	 * @param mEnsureClick
	 *            ensure按钮监听事件
	 * @param mCancleClick 取消dialog时 执行事件
	 */
	public DialogView(Context mContext, String infoArray[],
			final OnEnsureClickListener mEnsureClick,
			final OnCancleClickListener mCancleClick) {
		// Same array layout rules as the previous constructor, but the cancel button also calls
		// mCancleClick after closing.
		super(mContext, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View v = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView mTextView = (TextView) v
				.findViewById(R.id.dialog_btnview_title);
		TextView mItem = (TextView) v.findViewById(R.id.dialog_btnview_content);
		TextView mSubmit = (TextView) v.findViewById(R.id.dialog_btnview_submit);
		TextView mCancel = (TextView) v.findViewById(R.id.dialog_btnview_cancel);
		if (infoArray[0].equals("")) {
			mTextView.setVisibility(View.GONE);
			mItem.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			mTextView.setVisibility(View.VISIBLE);
			mTextView.setText(infoArray[0]);
		}
		if (infoArray[1].equals("")) {
			mItem.setVisibility(View.GONE);
		} else {
			mItem.setText(infoArray[1]);
			mItem.setVisibility(View.VISIBLE);
			mItem.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
		// 确定按钮
		if (infoArray.length == 3) {
			if ((infoArray[2] != null) && (!infoArray[2].equals(""))) {
				mSubmit.setText(infoArray[2]);
			}
		}
		// 确定按钮
		// 取消按钮
		if (infoArray.length == 4) {
			if ((infoArray[2] != null) && (!infoArray[2].equals(""))) {
				mSubmit.setText(infoArray[2]);
			}
			if ((infoArray[3] != null) && (!infoArray[3].equals(""))) {
				mCancel.setText(infoArray[3]);
			}
		}
		mSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogView.this.dismiss();
				mEnsureClick.onClick();
			}
		});
		// Only this cancel button triggers mCancleClick; touching outside or the back key, if they
		// cancel the dialog, do not call it.
		mCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogView.this.dismiss();
				mCancleClick.onClick();
			}
		});
		setContentView(v);// 设置自定义对话框
	}

	/**
	 * Every button here closes the dialog through this method, so the timer is always stopped
	 * first; otherwise a running countdown could call dismiss again or keep updating a closed
	 * dialog's label.
	 */
	@Override
	public void dismiss() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.dismiss();
	}

	public void setOnMethodCallback(OnDialogCheckCallback callback) {
	}

	/**
	 * 自定义对话框回调接口
	 */
	public interface OnDialogCheckCallback {
		/**
		 * 自定义多选执行的操作
		 *
		 * @param isCheck
		 *            是否被选中
		 */
		void doMethodCheck(Boolean isCheck);
	}

	/**
	 * 输入框确认回调
	 *
	 */
	public interface OnDialogMethodCallback {

		/**
		 * 自定义点击执行的操作
		 *
		 * @param str
		 *            传递数据
		 */
		void doMethod(String str);

	}

	/**
	 * Replaces the callback the input dialogs call on submit; since the click handlers read the
	 * field when clicked, calling this after construction takes effect for later clicks.
	 */
	public void setOnMethodCallback(OnDialogMethodCallback callback) {
		methodCallback = callback;
	}



	/**
	 * Used by the navigation picker; receives the tapped app's package name just before the dialog
	 * closes.
	 */
	public interface OnNavigationLocationMethodCallback{
		/**
		 * 自定义点击执行的操作
		 *
		 * @param packageName
		 *            软件的packageName
		 */
		void onClick(String packageName);
	}

}
