/*
 * Generic base for list adapters: it holds rows of type T in mList and answers count, item and id
 * from that list, leaving getView to subclasses. Lists are swapped in as shallow copies, and
 * refreshAdapter hands the swap to the UI thread through RefListViewRunnable.
 */
package com.lorveno.project.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class DataAdapter<T> extends BaseAdapter 
{
	protected List<T> mList;
	protected Context mContext;
	
	public DataAdapter(Context context)
	{
		mContext = context;
		mList = new ArrayList<T>();
	}
	
	public void setListAndNotifyDataSetChanged(ArrayList<T> list) 
	{
		if(list != null)
		{
			mList = (ArrayList<T>)list.clone();
			notifyDataSetChanged();
		}
	}
	
	public void setListNotNotifyDataSetChanged(ArrayList<T> list)
	{
		if(list != null)
		{
			mList = (ArrayList<T>)list.clone();
		}
	}
	
	public void clearList()
	{
		if(mList != null)
			mList.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * mContext must be an Activity or this cast throws. The swap runs later on the UI thread, not
	 * before this method returns.
	 */
	public void refreshAdapter(ArrayList<T> al,ListView lv)
	{
		((Activity) mContext).runOnUiThread(new RefListViewRunnable(al,lv));
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class RefListViewRunnable implements Runnable
	{
		private ArrayList<T> al;
		private ListView lv;
		
		public RefListViewRunnable(ArrayList<T> al,ListView lv)
		{
			this.al = al;
			this.lv = lv;
		}

		@Override
		public void run()
		{
			// Skips the swap when the list view is null or has no adapter set.
			if(lv == null || lv.getAdapter() == null)
			{
				return;
			}
			setListAndNotifyDataSetChanged(al);
		}
		
	}

}
