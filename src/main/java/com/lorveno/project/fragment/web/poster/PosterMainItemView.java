/*
 * Displays one page of posters as a three-column pull-to-refresh grid, where each cell has a
 * thumbnail, a load progress bar and a selection check. The fragment rebinds it through
 * setPosterData, which stores the shared callback and type code and sets whether load-more is on.
 * Pull-up, check toggles and the selection cap all go through that callback, so pulls and checkbox
 * taps do nothing until setPosterData has run. Tapping a thumbnail opens a full picture view
 * through the stored fragment.
 */
package com.lorveno.project.fragment.web.poster;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lorveno.project.R;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.analysis.PosterBean;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshHelper;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshView;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;
import com.lorveno.project.widgets.glide.load.GlideProgressInterceptor;
import com.lorveno.project.widgets.glide.load.GlideProgressListener;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

import java.util.List;

public class PosterMainItemView extends PullRefreshRecyclerView {

	/**
	 * Type code reported back on each check toggle: 0 all, 1 H5, 2 poster.
	 */
	private int posterType = 0;
	private PosterMainFragment.PosterCallBack callBack;
	private RUIFragment ruiFragment;
	private PosterMainItemAdapter itemAdapter;

	public PosterMainItemView(Context context) {
		super(context, null);
		initItemView(context);
	}

	private void initItemView(Context context) {
		GridLayoutManager layoutmanager = new GridLayoutManager(context, 3);
		setLayoutManager(layoutmanager);
		addDecoration(new PullItemDecoration());
		setEmptyView(new EmptyView(context, R.mipmap.empty, R.string.no_record),
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		itemAdapter = new PosterMainItemAdapter(context);
		setAdapter(itemAdapter);
		PullRefreshHelper.install(this, false, false);
		setOnPullDownAndPullUpRefreshListener(new PullRefreshView.OnPullDownAndPullUpRefreshListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The callback is set only by setPosterData, so pulls before the first bind are
				// ignored.
				if (callBack != null) {
					callBack.onLoadMore();
				}
			}
		});
	}

	public void setNotifyDataSetChanged() {
		// RecyclerView throws if it is notified while computing a layout, so the refresh is
		// skipped at that moment; the cell then shows the new state at its next bind.
		if (!getRecyclerView().isComputingLayout()) {
			itemAdapter.notifyDataSetChanged();
		}
	}

	public void setPosterData(
			RUIFragment fragment, List<PosterBean> beans, int type,
			PosterMainFragment.PosterCallBack callBack, boolean hasMore) {
		// Ends any running load-more before the new data is shown, so the spinner started by a
		// pull-up stops when its page arrives.
		refreshFinish();
		this.ruiFragment = fragment;
		this.callBack = callBack;
		posterType = type;
		itemAdapter.setData4(beans);
		setLoadMore(hasMore);
	}

	private class PosterMainItemAdapter extends CommonAdapter<PosterBean> {
		private int itemWidth;
		private int itemHeight;

		public PosterMainItemAdapter(Context context) {
			super(context);
			int screenWidth = RUIDisplayHelper.getScreenWidth(context);
			// Cell width splits the screen into three after eight 5dp gaps. For a 1080px screen at
			// density 3, (1080 - 15*8)/3 = 320, and the height is (320/8)*16 = 640, a 1:2 cell.
			itemWidth = (screenWidth - RUIDisplayHelper.dp2px(PosterMainItemView.this.getContext(), 5) * 8) / 3;
			itemHeight = (itemWidth / 8) * 16;
			PosterMainItemView.this.setMeasuredDimension(itemWidth, itemHeight);
		}

		private void setupCheckBox(RUISpanTouchFixTextView checkBox) {
			checkBox.setMovementMethodDefault();
			Drawable drawableRight = RUIResHelper
					.getAttrDrawable(PosterMainItemView.this.getContext(), R.attr.rui_s_checkbox);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
			// set to its own size.
			drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(),
					drawableRight.getIntrinsicHeight());
			checkBox.setCompoundDrawables(null, null, drawableRight, null);
		}

		@Override
		protected int getItemLayoutId() {
			return R.layout.fragment_poster_main_item;
		}

		@Override
		public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
		}

		@Override
		protected void convert(
				ViewHolder holder, final PosterBean poster, int position) {
			final ImageView img = holder.getView(R.id.poster_main_item_img);
			final ProgressBar progressBar = holder.getView(R.id.poster_main_item_progress);
			final RUISpanTouchFixTextView checkBox = holder.getView(R.id.poster_main_item_check);
			// The progress listener is keyed by thumb URL. It is removed once the load succeeds
			// or fails.
			checkBox.setVisibility(View.INVISIBLE);
			GlideProgressInterceptor.addListener(poster.getThumb(), new GlideProgressListener() {

				@Override
				public void onProgress(int i) {
					progressBar.setProgress(i);
				}
			});
			// The memory cache is skipped while the disk cache keeps both the source and the
			// resized result. The thumbnail is decoded at the cell size with a centre crop.
			Glide.with(context).load(poster.getThumb())
					.skipMemoryCache(true)
					.error(R.drawable.rui_icon_notify_error)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.override(itemWidth, itemHeight)
					.centerCrop()
					.into(new GlideDrawableImageViewTarget(img) {
						@Override
						public void onLoadFailed(Exception e, Drawable errorDrawable) {
							super.onLoadFailed(e, errorDrawable);
							// On failure the error icon shows and the checkbox stays hidden, so a
							// poster whose thumbnail fails cannot be checked from this cell.
							progressBar.setVisibility(View.GONE);
							GlideProgressInterceptor.removeListener(poster.getThumb());
						}

						@Override
						public void onLoadStarted(Drawable placeholder) {
							super.onLoadStarted(placeholder);
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
							super.onResourceReady(resource, animation);
							progressBar.setVisibility(View.GONE);
							// The checkbox appears only once the thumbnail is shown.
							checkBox.setVisibility(View.VISIBLE);
							GlideProgressInterceptor.removeListener(poster.getThumb());
						}
					});
			img.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The preview shows the thumb when the poster has a title, and the url
					// otherwise.
					String url = poster.getThumb();
					if (StringUtils.isEmpty(poster.getTitle())) {
						url = poster.getUrl();
					}
					FragmentJumpUtil.jumpPictureViewFragment(ruiFragment, url);
				}
			});
			// Selection state lives on the bean, so a recycled cell, or a cell on another page,
			// shows the same check.
			checkBox.setSelected(poster.isChek());
			checkBox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (callBack != null) {
						// At the cap a new check is refused, but a poster that is already checked
						// can still be unchecked.
						if (callBack.isTopLimit() && !poster.isChek()) {
							return;
						}
						poster.setChek(!poster.isChek());
						checkBox.setSelected(poster.isChek());
						// The fragment then redraws the other pages and the bottom count.
						callBack.OnCheckedChange(posterType);
					}
				}
			});
			setupCheckBox(checkBox);
		}
	}
}
