/*
 * Keeps a list behind a ListView, reporting its count and items and using each position as the
 * item id, while subclasses build the views. The list can be replaced or appended to, with or
 * without notifying observers. refreshAdapter posts a replacement onto the UI thread of the
 * context, which must be an Activity.
 */
package com.lorveno.project.widgets.basiclist;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: ListView适配器基类
 */
public abstract class CommonDataAdapter<T> extends BaseAdapter {
	protected List<T> dataList;
	protected Context context;

	public CommonDataAdapter(Context context, List<T> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	public CommonDataAdapter(Context context) {
		this.context = context;
		dataList = new ArrayList<T>();
	}

	public void clearList() {
		if (null != dataList)
			dataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (dataList == null) {
			return 0;
		}
		return dataList.size();
	}

	@Override
	public T getItem(int position) {
		// Positions at or past the end yield null instead of throwing, but negative positions
		// still reach List.get.
		if (position >= dataList.size()) {
			return null;
		}
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

	public List<T> getList() {
		if (null != dataList) {
			return dataList;
		}
		return null;
	}

	public void refreshAdapter(ArrayList<T> pendingList, ListView listView) {
		// The cast requires the context to be an Activity; any other Context throws
		// ClassCastException before anything is posted.
		Activity activity = (Activity) context;
		activity.runOnUiThread(new RefListViewRunnable(pendingList, listView));
	}

	public void setListAndNotifyDataSetChanged(List<T> list) {
		if (null != list) {
			dataList = list;
			notifyDataSetChanged();
		}
	}

	/**
	 * 适用未实例化的构造方法使用。
	 */
	public void setListAndNotifyDataSetChangedAll(List<T> list) {
		if (null != list) {
			// Appends in place rather than replacing, so dataList must be non-null and mutable, as
			// the Context-only constructor makes it.
			dataList.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void setListNotNotifyDataSetChanged(List<T> list) {
		if (null != list) {
			// The view keeps showing the old rows until notifyDataSetChanged is called.
			dataList = list;
		}
	}

	private class RefListViewRunnable implements Runnable {

		private ListView view;
		private ArrayList<T> pendingList;

		public RefListViewRunnable(
		ArrayList<T> pendingList, ListView listView) {
			this.pendingList = pendingList;
			this.view = listView;
		}

		@Override
		public void run() {
			// The list is swapped only while the ListView exists and has an adapter set; a null
			// pendingList leaves the data unchanged.
			if (null != view && null != view.getAdapter()) {
				setListAndNotifyDataSetChanged(pendingList);
			}
		}
	}
}
