package com.lorveno.project.ui.message.ui.group;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 群组资料：群名、群主与群号，各占一行
 */
public class GroupProfileView extends LinearLayout {

	private final TextView mName;
	private final TextView mOwner;
	private final TextView mGroupId;

	public GroupProfileView(Context context) {
		this(context, null);
	}

	public GroupProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mName = new TextView(context);
		mOwner = new TextView(context);
		mGroupId = new TextView(context);
		addView(mName);
		addView(mOwner);
		addView(mGroupId);
	}

	public void setNameText(CharSequence text) {
		mName.setText(text);
	}

	public void setOwnerText(CharSequence text) {
		mOwner.setText(text);
	}

	public void setGroupIdText(CharSequence text) {
		mGroupId.setText(text);
	}
}
