/*
 * Shows a bottom bar with a single delete entry, which the head popup shows and hides together
 * with itself during multi-selection. A tap on the delete view calls deleteEvent on the listener
 * the caller set, or is ignored when none is set. The bar's measured height lets the head popup
 * resize the list above it.
 */
package com.lorveno.project.ui.dial.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;

public class FooterSelectPopup extends PopupWindow implements android.view.View.OnClickListener{
	
	private Context mContext;
	private TextView delete;
	private FooterClickListener footerClickListener;
	private PopupWindow headPopup;

	public FooterSelectPopup(Context context, PopupWindow headPopup) {
		super(context);
		mContext = context;
		this.headPopup = headPopup;
		View popWinView = LayoutInflater.from(mContext).inflate(R.layout.dial_constacts_deletebutton,
				 null);
		delete = (TextView) popWinView.findViewById(R.id.del);
		
		this.setContentView(popWinView);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// 控制整个PopWindow是否可以获得焦点
		this.setFocusable(false);
		// 控制整个PopWindow的点击事件
		this.setTouchable(true);
		// The popup is neither focusable nor outside-touchable, so it stays open while touches
		// elsewhere reach the screen behind it.
		this.setOutsideTouchable(false);
		
		this.setAnimationStyle(R.style.PopupAnimation);
		
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		
		delete.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.del:
			if (footerClickListener != null) {
				footerClickListener.deleteEvent();
			}
			break;
		}
	}
	
	public int getFooterSelectPopupHeight() {
		// Passing 0 for both specs measures without limits, so the natural height is known even
		// before the popup is shown.
		getContentView().measure(0, 0);
		return getContentView().getMeasuredHeight();
	}
	
	public void setFooterClickListener(FooterClickListener footerClickListener) {
		this.footerClickListener = footerClickListener;
	}
	
	public abstract class FooterClickListener {
		
		/**
		 * A no-op by default; subclasses override it to do the deletion.
		 */
		protected void deleteEvent() { }
		
	}
	
}
