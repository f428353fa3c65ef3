/*
 * Wires header and footer views into a PullRefreshView for the sides that are enabled. install
 * builds the default header and footer and hands each one over as both the view and its state
 * listener. applyViews sets the refresh and load-more flags and attaches a view and listener only
 * on enabled sides.
 */
package com.lorveno.project.widgets.PullRefreshView;

import android.view.View;

public class PullRefreshHelper {

    public static void install(PullRefreshView prv, boolean refreshEnable, boolean loadMoreEnable) {
        // Left null when refresh is off; applyViews never reads it in that case.
        PullRefreshHeaderView header = refreshEnable ? new PullRefreshHeaderView(prv.getContext()) : null;
        PullRefreshFooterView footer = loadMoreEnable ? new PullRefreshFooterView(prv.getContext()) : null;
        // Each view is passed twice because it is also the listener type the signature requires.
        applyViews(prv, refreshEnable, loadMoreEnable, header, footer, header, footer);
    }

    public static void init(PullRefreshView prv, boolean refreshEnable, boolean loadMoreEnable) {
        install(prv, refreshEnable, loadMoreEnable);
    }

    public static void applyViews(PullRefreshView refreshView, boolean refreshEnable, boolean loadMoreEnable, View head, View tail, PullRefreshView.HeadStateListener headStateLsnr, PullRefreshView.TailStateListener tailStateLsnr) {
        refreshView.setRefresh(refreshEnable);
        refreshView.setLoadMore(loadMoreEnable);
        // A disabled side keeps whatever head or tail and listener the view already had.
        if (refreshEnable) {
            refreshView.setHead(head);
            refreshView.setOnHeadStateListener(headStateLsnr);
        }
        if (loadMoreEnable) {
            refreshView.setTail(tail);
            refreshView.setOnTailStateListener(tailStateLsnr);
        }
    }
}
