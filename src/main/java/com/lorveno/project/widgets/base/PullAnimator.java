/*
 * Every animate call returns false and reports its holders finished, so no animation is ever
 * pending. That is why runPendingAnimations and both end methods have nothing to do, and why
 * isRunning can always answer false. animateChange is the one case with two holders, and it guards
 * against reporting a single holder finished twice.
 */
package com.lorveno.project.widgets.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator that never animates: every animate call reports its holders finished at once and
 * returns false, so RecyclerView applies add, remove, move and change updates immediately.
 */
public class PullAnimator extends RecyclerView.ItemAnimator {
	/**
	 * Left empty because no animate method ever queues work for this call to start.
	 */
	@Override
	public void runPendingAnimations() {

	}

	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {

	}

	@Override
	public void endAnimations() {

	}

	/**
	 * Returns false because animations finish inside the animate call that starts them, so nothing
	 * can still be running.
	 */
	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder,
									 @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
		dispatchAnimationFinished(viewHolder);
		return false;
	}

	@Override
	public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo,
									  @NonNull ItemHolderInfo postLayoutInfo) {
		dispatchAnimationFinished(viewHolder);
		return false;
	}

	@Override
	public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder,
										@NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo) {
		dispatchAnimationFinished(viewHolder);
		return false;
	}

	@Override
	public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
								 @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo) {
		dispatchAnimationFinished(oldHolder);
		// During an in-place change the old and new holder are the same object, so the finished
		// callback is sent only once for it.
		if (newHolder != oldHolder) {
			dispatchAnimationFinished(newHolder);
		}
		return false;
	}
}
