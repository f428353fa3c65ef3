/*
 * Builds every dialog variant in the app from one Dialog subclass: each constructor inflates a
 * layout, fills or hides its title, body, edit field, list and buttons, and wires clicks that
 * close the dialog before or after calling a caller's callback. Most variants reuse the
 * activity_dialog_btnview layout and differ only in which of its views stay visible. Two pieces of
 * instance state cross methods: listener, read by the text-input variants when confirm is tapped,
 * and countDownTimer, started only by the timed variant and cancelled in the overridden dismiss.
 * The private adapters render String arrays as list rows, one with optional per-row colours.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.callback.ActionCallback;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.callback.IntCallback;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.base.AppInfo;

import java.util.List;

public class CustomDialog extends Dialog {

	/**
	 * Receives the text from the input variants; their constructors assign it through setListener,
	 * and it is read only when confirm is tapped, so a later setListener call redirects the next
	 * confirmed input.
	 */
	OnInputConfirmListener listener;
	/**
	 * Stays null except in the timed constructor; dismiss checks it so untimed dialogs skip the
	 * cancel.
	 */
	CountDownTimer countDownTimer = null;

	/**
	 * Image-and-caption dialog with no buttons. A positive ImageId shows that drawable, zero or a
	 * negative value hides the image view, and a null or empty content leaves the caption's layout
	 * text in place.
	 */
	public CustomDialog(final Context context, int ImageId, String content) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_image_view, null);
		ImageView iv_dialog = (ImageView) view.findViewById(R.id.iv_dialog);
		TextView tv_dialog = (TextView) view.findViewById(R.id.tv_dialog);
		if (ImageId > 0) {
			iv_dialog.setImageResource(ImageId);
		} else {
			iv_dialog.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(content)) {
			tv_dialog.setText(content);
		}
		setContentView(view);
	}

	/**
	 * 只有确认按钮的提示框
	 */
	public CustomDialog(final Context context, String content, int inputType) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		// Reuses the two-button layout but hides cancel and the divider below, so the single
		// submit button only closes the dialog.
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		((TextView) view.findViewById(R.id.dialog_btnview_title)).setText(content);
		((TextView) view.findViewById(R.id.dialog_btnview_cancel)).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_btnview_line).setVisibility(View.GONE);
		setContentView(view);
	}

	/**
	 * Input dialog: content becomes the title, content2 prefills the edit field, inputType and
	 * maxLenth configure it, and the trimmed text must be non-empty for the listener to fire.
	 */
	public CustomDialog(final Context context, String content, final String content2, OnInputConfirmListener listener,
			int inputType,int maxLenth) {
		super(context, R.style.MyDialog);
		setListener(listener);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView content1 = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		final ClearEditText editText = (ClearEditText) view.findViewById(R.id.dialog_btnview_edit);
		// The length filter caps the number of characters the field accepts at maxLenth.
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLenth) });
		title.setText(content);
		editText.setInputType(inputType);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog closes first, so an empty entry shows the toast after the dialog is
				// gone, and the caller must reopen it to retry.
				dismiss();
				String str = editText.getText().toString().trim();
				if (str == null || str.equals("")) {
					ToastUtil.showDefaultToast(context.getString(R.string.input_content_please));
				} else {
					// The untrimmed text is passed on: input "  ab " passes the emptiness check as
					// "ab" but reaches the listener as "  ab ".
					CustomDialog.this.listener.onInputConfirm(editText.getText().toString());
				}
			}
		});
		editText.setVisibility(View.VISIBLE);
		editText.setFocusable(true);
		editText.setText(content2);
		editText.setFocusableInTouchMode(true);
		Editable etext = editText.getText();
		// Places the cursor after the prefilled text so typing appends to it.
		Selection.setSelection(etext, etext.length());
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The body text view is hidden and the edit field takes its place under the title.
		content1.setVisibility(View.GONE);
		setContentView(view);
	}
	/**
	 * Same input dialog as above, plus a hint that shows while the field is empty.
	 */
	public CustomDialog(final Context context, String content, final String content2, String hint,OnInputConfirmListener listener,
			int inputType,int maxLenth) {
		super(context, R.style.MyDialog);
		setListener(listener);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView content1 = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		final ClearEditText editText = (ClearEditText) view.findViewById(R.id.dialog_btnview_edit);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLenth) });
		title.setText(content);
		editText.setInputType(inputType);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				String str = editText.getText().toString().trim();
				if (str == null || str.equals("")) {
					ToastUtil.showDefaultToast(context.getString(R.string.input_content_please));
				} else {
					CustomDialog.this.listener.onInputConfirm(editText.getText().toString());
				}
			}
		});
		editText.setVisibility(View.VISIBLE);
		editText.setFocusable(true);
		editText.setText(content2);
		// The hint is visible only when content2 is empty or the user clears the field.
		editText.setHint(hint);
		editText.setFocusableInTouchMode(true);
		Editable etext = editText.getText();
		Selection.setSelection(etext, etext.length());
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		content1.setVisibility(View.GONE);
		setContentView(view);
	}
	/**
	 * Two-button confirm dialog with caller-supplied button labels; a null or empty content hides
	 * the body so only the title shows.
	 */
	public CustomDialog(Context context, String title, String content, String confirmContent, String cancelContent,
			final ConfirmCallback confirmCallback, final ConfirmCallback cancelCallback) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView titleTv = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView contentTv = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submitTv = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancelTv = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		titleTv.setText(title);

		submitTv.setText(confirmContent);
		cancelTv.setText(cancelContent);
		if (StringUtil.isEmpty(content)) {
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setText(content);
		}
		submitTv.setOnClickListener(new View.OnClickListener() {// 确认
			@Override
			public void onClick(View v) {
				dismiss();
				// Confirm fires its callback after the dismiss, whereas the cancel handler below
				// fires its callback before dismissing.
				confirmCallback.onConfirm();
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				cancelCallback.onConfirm();
				dismiss();
			}
		});
		setContentView(view);
	}

	/**
	 * Same confirm dialog, but it closes itself after delayTime milliseconds and shows the whole
	 * seconds left in the delay view; a tap on either button closes it sooner and stops the timer
	 * through dismiss.
	 */
	public CustomDialog(Context context, String title, String content, String confirmContent, String cancelContent,
			final ConfirmCallback confirmCallback, final ConfirmCallback cancelCallback, int delayTime) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView titleTv = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView contentTv = (TextView) view.findViewById(R.id.dialog_btnview_content);
		final TextView delayTv = (TextView) view.findViewById(R.id.dialog_btnview_delay);
		TextView submitTv = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancelTv = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		titleTv.setText(title);

		submitTv.setText(confirmContent);
		cancelTv.setText(cancelContent);
		if (StringUtil.isEmpty(content)) {
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setText(content);
		}
		// The countdown label is shown only for a non-zero delay.
		if (delayTime != 0) {
			delayTv.setVisibility(View.VISIBLE);
			contentTv.setText(content);
		}
		// Ticks once per second; delayTime is in milliseconds because CountDownTimer takes
		// millisecond durations.
		countDownTimer = new CountDownTimer(delayTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Integer division truncates, so 3500 ms left displays 3 and 999 ms displays 0.
				delayTv.setText(millisUntilFinished / 1000 + "");
			}

			@Override
			public void onFinish() {
				// Auto-close path; the dismiss override cancels this already-finished timer and
				// then closes the dialog.
				dismiss();
			}
		};
		// Started during construction, before setContentView and before show, so the countdown
		// runs from creation rather than from when the dialog appears.
		countDownTimer.start();
		submitTv.setOnClickListener(new View.OnClickListener() {// 确认
			@Override
			public void onClick(View v) {
				dismiss();
				confirmCallback.onConfirm();
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {// 取消
			@Override
			public void onClick(View v) {
				// Unlike the untimed variant, both buttons here dismiss before calling their
				// callback.
				dismiss();
				cancelCallback.onConfirm();
			}
		});
		setContentView(view);
	}

	/**
	 * 单选框
	 */
	public CustomDialog(final Context context, String key, String content, String[] list, AdapterView.OnItemClickListener onItemClickListener) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_dial_view, null);
		LinearLayout ll_dial_title = (LinearLayout) view.findViewById(R.id.ll_dial_title);
		// Applies the current skin's colour to the title bar of this list layout.
		SkinUtilsMethod.getInstance().setDialTitleColor(ll_dial_title);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		// With key "A" and content "B" the title reads "A B"; a null or empty key shows content
		// alone.
		if (StringUtil.isEmpty(key)) {
			title.setText(content);
		} else {
			title.setText(key + " " + content);
		}
		ListView lv = (ListView) view.findViewById(R.id.dialog_btnview_list);
		lv.setVisibility(View.VISIBLE);
		lv.setAdapter(new StringArrayAdapter(context, list));
		// Row taps go straight to the caller's listener; this variant does not dismiss on
		// selection itself, so the listener has to close it.
		lv.setOnItemClickListener(onItemClickListener);
		setContentView(view);
	}

	/**
	 * List dialog with only a cancel button: submit and the divider are hidden, an empty content
	 * hides the title, and every row uses the default text colour because no colours are passed.
	 */
	public CustomDialog(final Context context, String content, String[] list, AdapterView.OnItemClickListener onItemClickListener) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		if (StringUtil.isEmpty(content)) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(content);
		}
		ListView pubilc_list = (ListView) view.findViewById(R.id.dialog_btnview_list);
		pubilc_list.setVisibility(View.VISIBLE);
		pubilc_list.setAdapter(new ColoredStringAdapter(context, list, null));
		pubilc_list.setOnItemClickListener(onItemClickListener);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.dialog_btnview_line).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_btnview_submit).setVisibility(View.GONE);
		setContentView(view);
	}

	/**
	 * Coloured list dialog in which each tap reports the row position to cb and then closes;
	 * colors holds colour resource ids aligned with items, and 0 keeps the default colour.
	 */
	public CustomDialog(final Context context, String title, String[] items, int[] colors, final IntCallback cb) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView titleTv = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView cancelTv = (TextView) view.findViewById(R.id.dialog_btnview_cancel);
		titleTv.setText(title);
		ListView lv = (ListView) view.findViewById(R.id.dialog_btnview_list);
		lv.setVisibility(View.VISIBLE);
		lv.setAdapter(new ColoredStringAdapter(context, items, colors));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes items, so tapping the third row passes 2.
				cb.onSelected(position);
				dismiss();
			}
		});
		cancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.dialog_btnview_line).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_btnview_submit).setVisibility(View.GONE);
		setContentView(view);
	}

	/**
	 * Row of app icons with names. A null list leaves only the close button. l may be
	 * null; the dialog still closes on a tap.
	 */
	public CustomDialog(final Context context, List<AppInfo> list, final OnItemSelectListener l) {
		super(context, R.style.MyDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_navigation_location, null);
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.dialog_navigation_location_layout);
		if (list != null) {
			for (final AppInfo info : list) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Margins are in pixels, 15 on each side, which spaces neighbouring icons 30
				// pixels apart.
				params.setMargins(15, 0, 15, 0);
				params.gravity = Gravity.CENTER;
				final TextView textView = new TextView(context);
				// The app icon is drawn above the name at its intrinsic size.
				textView.setCompoundDrawablesWithIntrinsicBounds(null, info.getAppIcon(), null, null);
				textView.setText(info.getAppName());
				textView.setTextAppearance(context, R.style.GlobalTextView_tertiary);
				textView.setLayoutParams(params);
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setSingleLine(true);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				// Names wider than six ems stay on one line and end in an ellipsis.
				textView.setMaxEms(6);
				textView.setTag(info.getPackageName());
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (l != null) {
							l.onSelect(info.getPackageName());
						}
						dismiss();
					}
				});
				linearLayout.addView(textView);
			}
		}
		// In this layout the submit id serves as the close button.
		view.findViewById(R.id.dialog_btnview_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
	}

	/**
	 * Alert with one OK button: content[0] is the title and content[1] the body, so the array
	 * needs at least two non-null entries; an empty body is hidden.
	 */
	public CustomDialog(Context context, String[] content) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView content1 = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);

		title.setText(content[0]);
		if (content[1].equals("")) {
			content1.setVisibility(View.GONE);
		} else {
			content1.setVisibility(View.VISIBLE);
			content1.setText(content[1]);
		}

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.dialog_btnview_line).setVisibility(View.GONE);
		cancel.setVisibility(View.GONE);
		setContentView(view);
	}

	/**
	 * Confirm dialog driven by a string array: index 0 is the title, 1 the body, 2 an optional
	 * submit label and 3 an optional cancel label; the first two must be non-null, and cancel only
	 * closes.
	 */
	public CustomDialog(Context context, String[] content, final ConfirmCallback confirmCallback) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView contentTv = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);

		// An empty title hides the header and centres the body text horizontally instead.
		if (content[0].equals("")) {
			title.setVisibility(View.GONE);
			contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(content[0]);
		}

		if (content[1].equals("")) {
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setText(content[1]);
			contentTv.setVisibility(View.VISIBLE);
			// The scrolling movement method lets a long body scroll within its view.
			contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		// Labels are read only for lengths 3 and 4: {"T","B","Yes"} relabels submit,
		// {"T","B","","No"} keeps the default submit label and relabels cancel, and a length of 5
		// or more keeps both defaults.
		if ((content.length == 3) && (content[2] != null) && (!content[2].equals(""))) {
			submit.setText(content[2]);
		}

		if (content.length == 4) {
			if ((content[2] != null) && (!content[2].equals(""))) {
				submit.setText(content[2]);
			}

			if ((content[3] != null) && (!content[3].equals(""))) {
				cancel.setText(content[3]);
			}
		}

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				confirmCallback.onConfirm();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(view);
	}

	/**
	 * Same array-driven dialog as above, except that cancel dismisses and then calls cb.onAction
	 * instead of only closing.
	 */
	public CustomDialog(Context context, String[] content, final ConfirmCallback confirmCallback,
			final ActionCallback cb) {
		super(context, R.style.MyDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_dialog_btnview, null);
		TextView title = (TextView) view.findViewById(R.id.dialog_btnview_title);
		TextView contentTv = (TextView) view.findViewById(R.id.dialog_btnview_content);
		TextView submit = (TextView) view.findViewById(R.id.dialog_btnview_submit);
		TextView cancel = (TextView) view.findViewById(R.id.dialog_btnview_cancel);

		if (content[0].equals("")) {
			title.setVisibility(View.GONE);
			contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(content[0]);
		}

		if (content[1].equals("")) {
			contentTv.setVisibility(View.GONE);
		} else {
			contentTv.setText(content[1]);
			contentTv.setVisibility(View.VISIBLE);
			contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		}

		if ((content.length == 3) && (content[2] != null) && (!content[2].equals(""))) {
			submit.setText(content[2]);
		}

		if (content.length == 4) {
			if ((content[2] != null) && (!content[2].equals(""))) {
				submit.setText(content[2]);
			}

			if ((content[3] != null) && (!content[3].equals(""))) {
				cancel.setText(content[3]);
			}
		}

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				confirmCallback.onConfirm();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				cb.onAction();
			}
		});
		setContentView(view);
	}


	/**
	 * The input variants call this from their constructors; the listener must be non-null by the
	 * time confirm is tapped with non-empty text.
	 */
	public void setListener(OnInputConfirmListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the confirmed input text untrimmed.
	 */
	public interface OnInputConfirmListener {
		public void onInputConfirm(String str);
	}

	/**
	 * Receives the package name of the app tapped in the app-list dialog.
	 */
	public interface OnItemSelectListener {
		public void onSelect(String str);
	}

	/**
	 * Button taps and the timer's own onFinish all close through here, so the countdown stops and
	 * cannot tick into the views of a closed dialog.
	 */
	@Override
	public void dismiss() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.dismiss();
	}

	/**
	 * Plain-text row adapter for the skinned single-choice list; each inflated row keeps its
	 * holder in the view tag, so findViewById runs once per row and not on every bind.
	 */
	private class StringArrayAdapter extends BaseAdapter {
		private String[] items;
		private Context context;

		public StringArrayAdapter(Context context, String[] items) {
			super();
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			// An empty array shows no rows; a null array would throw here.
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StringViewHolder holder;
			if (convertView == null) {
				holder = new StringViewHolder();
				// Inflated with a null parent, so layout params on the row layout's root are not
				// applied.
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_dial_list_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.dialog_list_item_text);
				convertView.setTag(holder);
			} else {
				holder = (StringViewHolder) convertView.getTag();
			}

			holder.textView.setText(items[position]);

			return convertView;
		}

		private class StringViewHolder {
			private TextView textView;
		}

	}

	/**
	 * Row adapter with an optional colour per row; colors may be null, but otherwise it must be at
	 * least as long as items.
	 */
	private class ColoredStringAdapter extends BaseAdapter {
		private String[] items;
		private int[] colors;
		private Context context;

		public ColoredStringAdapter(Context context, String[] items, int[] colors) {
			super();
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
			ColoredViewHolder holder;
			if (convertView == null) {
				holder = new ColoredViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_list_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.dialog_list_item_text);
				convertView.setTag(holder);
			} else {
				holder = (ColoredViewHolder) convertView.getTag();
			}
			holder.textView.setText(items[position]);
			// The colour is set on every bind, the default included, because a recycled row would
			// otherwise keep the colour of the item it showed before.
			if (colors != null && colors[position] != 0)
				holder.textView.setTextColor(context.getResources().getColor(colors[position]));
			else
				holder.textView.setTextColor(context.getResources().getColor(R.color.primary_textview));
			return convertView;
		}

		private class ColoredViewHolder {
			private TextView textView;
		}
	}
}
