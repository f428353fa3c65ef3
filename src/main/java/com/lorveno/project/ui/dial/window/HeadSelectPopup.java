/*
 * Shows a top bar for multi-select mode over a record list, paired with a FooterSelectPopup that
 * it creates and always shows and hides together with itself. The right button toggles selecting
 * every adapter item: it keeps their IDs in a checkSet shared with the adapter and shows the count
 * in the title. The left button leaves the mode, hides the checkboxes and clears the set. The
 * adapter and checkSet must be set before the right button is used.
 */
package com.lorveno.project.ui.dial.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.adapter.ContactsUserinfoRecordAdapter;

import java.util.Set;

public class HeadSelectPopup extends PopupWindow implements android.view.View.OnClickListener{
	
	private HeadClickListener headClickListener;
	private Button right_btn;
	private Button left_btn;
	private TextView title_center;
	private Context context;
	/**
	 * Shared by both click actions: it decides which way the next right-button press goes, and
	 * leaving the mode resets it to false.
	 */
	private boolean isAllSelected=false;
	private View rootView;
	private FooterSelectPopup footerPopup;
	
	private ContactsUserinfoRecordAdapter adapter;
	
	private Set<Integer> checkSet;
	
	@SuppressLint("InflateParams")
	public HeadSelectPopup(Context context, View rootView) {
		super(context);
		this.context = context;
		this.rootView = rootView;
		View view=LayoutInflater.from(context).inflate(R.layout.hand_select_pupop, null);
		right_btn = (Button) view.findViewById(R.id.right_btn);
		left_btn = (Button) view.findViewById(R.id.left_btn);
		title_center = (TextView) view.findViewById(R.id.title_center);
		
		this.setContentView(view);
		
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		footerPopup = new FooterSelectPopup(context, this);
		
		// 控制整个PopWindow是否可以获得焦点
		this.setFocusable(false);
		// 控制整个PopWindow的点击事件
		this.setTouchable(true);
		this.setOutsideTouchable(false);
		
		this.setAnimationStyle(R.style.PopupAnimation2);
		
		// 半透明背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		
		right_btn.setOnClickListener(this);
		left_btn.setOnClickListener(this);
		
	}
	
	public void showWindow () {
		// Places the head 45 pixels down from the top and the footer at the bottom, both relative
		// to the same root view's window.
		this.showAtLocation(rootView, Gravity.TOP, 0, 45);
		footerPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}
	
	public void dismissWindow () {
		this.dismiss();
		footerPopup.dismiss();
	}
	

	@Override
	public void onClick(View v) {
		if (headClickListener == null) {
			// Falls back to a listener with the default behaviour when none was set.
			headClickListener = new DefultDisposeListener();
		}
		switch (v.getId()) {
		case R.id.right_btn:
			headClickListener.rightEvent();
			break;
		case R.id.left_btn:
			headClickListener.leftEvent();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Grows or shrinks the list by the footer's height so the footer does not cover it. For
	 * example, a list 800 px tall with a 120 px footer becomes 680 px when isPlus is false. It
	 * starts from the current laid-out height, so each call adds or subtracts again.
	 */
	public void setListViewHeight(View listView, boolean isPlus) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (isPlus) {
			params.height = listView.getHeight() + getFooterPopup().getFooterSelectPopupHeight();
		} else {
			params.height = listView.getHeight() - getFooterPopup().getFooterSelectPopupHeight();
		}
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
	// 默认点击事件
	class DefultDisposeListener extends HeadClickListener {
		
	}
	
	public abstract class HeadClickListener {
		
		/**
		 * Selecting all adds each row's sysID parsed as an int, so a non-numeric ID throws
		 * NumberFormatException; rows that share an ID count once. With five rows, the title then
		 * shows the selected label, 5 and the items label. Deselecting clears the set back to 0.
		 */
		protected void rightEvent() {
			if (!isAllSelected) {
				setRight_btnText(context.getString(R.string.not_select_all));
				for (CalendarLabelBean calendarBean : adapter.getmList()) {
					checkSet.add(Integer.parseInt(calendarBean.getSysID()));
				}
				setRight_btnText(checkSet.size());
				isAllSelected = true;;
			} else {
				setRight_btnText(context.getString(R.string.select_all));
				checkSet.clear();
				setRight_btnText(checkSet.size());
				isAllSelected = false;
			}
			adapter.setCheckSet(checkSet);
			adapter.notifyDataSetChanged();
		}
		
		/**
		 * isAllSelected is reset before it is passed as the checkbox visibility, so the checkboxes
		 * are hidden; the set is cleared only if one was supplied.
		 */
		public void leftEvent() {
			dismissWindow();
			isAllSelected = false;
			adapter.setCheckVisibility(isAllSelected);
			adapter.notifyDataSetChanged();
			if (checkSet != null) {
				checkSet.clear();
				adapter.setCheckSet(checkSet);
				setRight_btnText(context.getString(R.string.select_all));
			}
		}
		
	}
	
	public void setHeadClickListener(HeadClickListener headClickListener) {
		this.headClickListener = headClickListener;
	}
	
	public void setFooterClickListener(FooterSelectPopup.FooterClickListener footerClickListener) {
		this.footerPopup.setFooterClickListener(footerClickListener);
	}
	
	public FooterSelectPopup getFooterPopup() {
		return footerPopup;
	}

	public void setFooterPopup(FooterSelectPopup footerPopup) {
		this.footerPopup = footerPopup;
	}

	public void setRight_btnText(String text) {
		this.right_btn.setText(text);
	}
	
	/**
	 * Writes the count into the center title, not the button: the selected string, then the
	 * number, then the items string.
	 */
	public void setRight_btnText(int size) {
		this.title_center.setText(new StringBuilder().append(context.getString(R.string.selected)).append(size).append(context.getString(R.string.items)).toString());
	}

	public ContactsUserinfoRecordAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ContactsUserinfoRecordAdapter adapter) {
		this.adapter = adapter;
	}

	public Set<Integer> getCheckSet() {
		return checkSet;
	}

	/**
	 * Keeps the caller's set itself, so changes made by the click actions are seen by every holder
	 * of that set.
	 */
	public void setCheckSet(Set<Integer> checkSet) {
		this.checkSet = checkSet;
	}

}
