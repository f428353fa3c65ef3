/*
 * A WebView that lays a 3-pixel-high horizontal progress bar over its top edge. Its own chrome
 * client drives the bar from page-load progress, and every scroll moves the bar so it stays pinned
 * to the visible area. Only the attribute-set constructor creates the bar and installs that
 * client.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params carry x/y offsets that onScrollChanged rewrites later; the bar
        // fills the parent's width, is 3 px tall and starts at (0, 0).
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);

        // The client's callback reads progressBar, so it is installed only after the bar has been
        // created and added.
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is null when the view was built through the context-only constructor, so
        // scrolling then falls through to the default handling.
        if (progressBar == null) {
            super.onScrollChanged(l, t, oldl, oldt);
            return;
        }
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.
                getLayoutParams();
        // Setting the bar's position to the scroll offset (l, t) keeps it aligned with the
        // top-left of what is currently visible.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load is done and the bar is hidden; any lower value shows it again and
            // sets its progress, whose default maximum is 100.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
