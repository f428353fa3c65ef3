/*
 * Shows a full-width popup list of DialogItem entries, reports the tapped entry's code and name to
 * an OnPopupItemClickListener, and then closes itself. The constructor inflates the list layout
 * and binds the items through PopupItemAdapter, which renders only each item's name. It also wires
 * a click handler that looks the item up by position in the same list the adapter draws from, so
 * both must stay index-aligned for the lookup to match the tapped row.
 */
package com.lorveno.project.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorveno.project.R;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.List;

/**
 * 弹出窗口
 *
 */
public class ChoicePopupWindow extends PopupWindow {
	public ChoicePopupWindow(final Context context, final List<DialogItem> items,
			final OnPopupItemClickListener listener) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.activity_public_list, null);

		ListView pubilc_list = (ListView) contentView.findViewById(R.id.pubilc_list);
		pubilc_list.setAdapter(new PopupItemAdapter(context, items));
		pubilc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item is read from the items list at the clicked position, so both
				// fields come from the same entry; dismiss follows so each choice closes the
				// popup.
				listener.onItemChosen(items.get(position).getCode(), items.get(position).getName());
				dismiss();
			}
		});

		setOutsideTouchable(true);
		setContentView(contentView);
		// The popup spans the full width and is only as tall as its rows.
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// The window is filled with black at alpha 0xb0; a background drawable also lets outside
		// taps dismiss the window on older Android releases.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public interface OnPopupItemClickListener {
		public void onItemChosen(int code, String name);
	}

	private class PopupItemAdapter extends LayoutAdapter<DialogItem> {

		public PopupItemAdapter(Context context, List<DialogItem> items) {
			super(context, items);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.activity_listchoice_popup_item;
		}

		@Override
		public void convert(ViewHolder holder, DialogItem item, int position) {
			// Only the name is drawn; the code travels back solely through the click listener.
			holder.setText(R.id.listchoice_popup_item_text, item.getName());
		}

	}
}
