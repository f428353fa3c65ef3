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
			// Header i has view type -1 - 2 * i and footer i has view type -2 - 2 * i, so the
			// wrapped adapter must not use these view types.
			return -1 - 2 * position;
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
		return -2 - 2 * (position - headerViews.size() - (null != adapter ? adapter.getItemCount() : 0));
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
		if (viewType < 0 && viewType % 2 != 0 && (-1 - viewType) / 2 < headerViews.size()) {
			// Each header holder wraps the header view its view type names, and each footer
			// holder the footer view its view type names.
			return new RecyclerView.ViewHolder(headerViews.get((-1 - viewType) / 2)) {

			};
		} else if (viewType < 0 && viewType % 2 == 0 && (-2 - viewType) / 2 < footViews.size()) {
			return new RecyclerView.ViewHolder(footViews.get((-2 - viewType) / 2)) {

			};
		}
		return adapter.onCreateViewHolder(parent, viewType);
	}
}
