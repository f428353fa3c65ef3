package com.lorveno.project.widgets.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Shows headerViews first, then the wrapped adapter's items, then footViews. Positions are shifted
 * by the header count before they are passed to the wrapped adapter.
 */
public class PullWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public ArrayList<View> headerViews = new ArrayList<>();
	public ArrayList<View> footViews = new ArrayList<>();
	public RecyclerView.Adapter adapter;

	/**
	 * The lists are stored by reference, not copied. A null list makes getCount throw.
	 */
	public PullWrapAdapter(RecyclerView.Adapter adapter, ArrayList<View> hearders, ArrayList footers) {
		this.adapter = adapter;
		headerViews = hearders;
		footViews = footers;
	}

	public int getCount() {
		int hf = headerViews.size() + footViews.size();
		if (null != adapter) {
			hf += adapter.getItemCount();
		}
		return hf;
	}

	@Override
	public int getItemCount() {
		return getCount();
	}

	@Override
	public int getItemViewType(int position) {
		if (position >= 0 && position < headerViews.size()) {
			// -1 marks headers and -2 marks footers, so the wrapped adapter must not use these
			// view types.
			return -1;
		}
		if (null != adapter) {
			int adapterCount;
			adapterCount = position - headerViews.size();
			if (adapterCount < adapter.getItemCount()) {
				return adapter.getItemViewType(adapterCount);
			}
		}
		// Every position after the wrapped items is a footer. With no wrapped adapter, this covers
		// every position after the headers.
		return -2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (position >= 0 && position < headerViews.size()) {
			return;
		}
		int adapterCount;
		if (null != adapter) {
			adapterCount = position - headerViews.size();
			if (adapterCount < adapter.getItemCount()) {
				adapter.onBindViewHolder(holder, adapterCount);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == -1) {
			// Every header holder wraps only the first header view, and every footer holder only
			// the first footer view.
			return new RecyclerView.ViewHolder(headerViews.get(0)) {

			};
		} else if (viewType == -2) {
			return new RecyclerView.ViewHolder(footViews.get(0)) {

			};
		}
		return adapter.onCreateViewHolder(parent, viewType);
	}
}
