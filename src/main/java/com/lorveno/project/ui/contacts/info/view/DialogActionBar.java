/*
 * Builds a dialog pinned to the bottom of the screen whose content is the dialog_bottom layout,
 * and fills its select layout with tappable text rows separated by thin divider lines. The
 * constructor shows the dialog at once, so the setActionBar methods add rows to a dialog that is
 * already on screen. Each row passes its click to the caller's listener and then dismisses the
 * dialog, while the cancel button only dismisses. The color variant builds its rows through the
 * string-only setActionBar and then recolors them by looking up the index ids that method
 * assigned.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

public class DialogActionBar {
	private Context context;
	private LinearLayout selectLayout;
	private AlertDialog dialog;
	private View contentView;
	private Button cancelButton;

	public DialogActionBar(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		dialog = new AlertDialog.Builder(context, R.style.MyAlertDialog)
				.create();
		// The dialog is shown before its content is set. AlertDialog installs its own layout when
		// it is first shown, so a content view set earlier would be replaced; setting it
		// afterwards keeps dialog_bottom.
		dialog.show();
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_bottom, null);
		dialog.setContentView(contentView);
		// Anchors the dialog window to the bottom edge of the screen instead of the centre.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		cancelButton = (Button) contentView
				.findViewById(R.id.btn_dialog_cancle);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Looked up through the dialog, which now holds contentView; every row added by the
		// setActionBar methods goes into this layout.
		selectLayout = (LinearLayout) dialog
				.findViewById(R.id.layout_dialog_select);
	}

	/**
	 * Also called by each row's click handler, right after the caller's listener has run.
	 */
	public void disMiss() {
		if (dialog != null)
			dialog.dismiss();
	}

	/**
	 * Adds one row per label and gives it the id at the same index, so the listener can tell rows
	 * apart with v.getId(). Nothing is added unless both arrays are non-null, non-empty and the
	 * same length; for example, two ids with three labels add no rows. Rows are appended, so a
	 * second call adds a second set.
	 */
	public void setActionBar(final OnClickListener listener, int[] id,
			String... item) {
		if (id != null && id.length > 0 && item != null && item.length > 0
				&& id.length == item.length) {
			// Rows are 44dp tall, converted to pixels by StringUtils.dip2px. Dividers are exactly
			// 1 pixel high. Every row shares these two params objects.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					StringUtils.dip2px(context, 44));
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			for (int i = 0; i < item.length; i++) {
				TextView textView = new TextView(context);
				textView.setText(item[i]);
				textView.setId(id[i]);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textView.setGravity(Gravity.CENTER);
				textView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onClick(v);
						disMiss();
					}
				});
				textView.setLayoutParams(params);
				selectLayout.addView(textView);
				// Dividers go only between rows: three labels give row, divider, row, divider,
				// row, which is five children.
				if (i != item.length - 1) {
					View view = new View(context);
					view.setLayoutParams(params2);
					view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
					selectLayout.addView(view);
				}
			}
		}
	}

	/**
	 * Same row building as the overload above, but each row's id is its index, from 0 to n-1. A
	 * null or empty label list returns without changing anything.
	 */
	public void setActionBar(final OnClickListener listener, String... item) {
		if (item == null || item.length <= 0)
			return;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				StringUtils.dip2px(context, 44));
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		for (int i = 0; i < item.length; i++) {
			TextView textView = new TextView(context);
			textView.setText(item[i]);
			textView.setId(i);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			textView.setGravity(Gravity.CENTER);
			textView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(v);
					disMiss();
				}
			});
			textView.setLayoutParams(params);
			selectLayout.addView(textView);
			if (i != item.length - 1) {
				View view = new View(context);
				view.setLayoutParams(params2);
				view.setBackgroundColor(context.getResources().getColor(R.color.line_all));
				selectLayout.addView(view);
			}
		}
	}

	/**
	 * Relies on the string-only overload giving row i the id i, then finds each row under
	 * contentView and sets its text color from colors[i], which is a color resource id. colors
	 * needs at least as many entries as item, or the loop runs past its end.
	 */
	public void setActionBarColor(final OnClickListener listener,
			int[] colors, String... item) {
		setActionBar(listener, item);
		for (int i = 0; i < item.length; i++) {
			((TextView) contentView.findViewById(i)).setTextColor(context
					.getResources().getColor(colors[i]));
		}
	}

	/**
	 * Replaces the cancel button's layout params with full width, wrap-content height and a 10dp
	 * top margin. Any other params set on the button before are lost.
	 */
	public void setBtnCcancleMarginTop(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, StringUtils.dip2px(context, 10), 0, 0);
		cancelButton.setLayoutParams(params);
	}

}
