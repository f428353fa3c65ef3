/*
 * Header view shown above the pulled content of a PullRefreshView, driven through the
 * HeadStateListener callbacks. onPull swaps the prompt text and turns the arrow over when progress
 * reaches 100, and turns it back when progress drops below. showLoading replaces the arrow with a
 * running frame animation, and onReset restores the idle arrow and text. The flipped flag is
 * shared by these callbacks so the text and rotation change only when the threshold is crossed,
 * not on every pull event.
 */
package com.lorveno.project.widgets.PullRefreshView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;

public class PullRefreshHeaderView extends LinearLayout implements PullRefreshView.HeadStateListener{

    ImageView arrowView;
    ImageView loadingView;
    TextView stateText;

    /**
     * True while the arrow is rotated to the release state, so onPull does nothing while progress
     * stays on the same side of 100.
     */
    private boolean flipped = false;

    /**
     * Field initializers run after the LinearLayout constructor, so getResources is already usable
     * here, before initView runs.
     */
    AnimationDrawable loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.progress_round);

    public PullRefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    private void resetState(){
        arrowView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        this.arrowView.setRotation(0);
        stateText.setText("下拉刷新");
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false so the next line can attach it with explicit
        // full-width, wrap-height params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.head_view_layout,this,false);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bindViews(rootView);
        resetState();
        setPadding(0, 30, 0, 20);
    }

    private void bindViews(View rootView) {
        arrowView = (ImageView) rootView.findViewById(R.id.iv_header_down_arrow);
        loadingView = (ImageView) rootView.findViewById(R.id.iv_header_loading);
        stateText = (TextView) rootView.findViewById(R.id.tv_header_state);
    }

    @Override
    public void showLoading(View refreshRole) {
        arrowView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
        stateText.setText("正在加载...");
    }

    @Override
    public void onPull(View refreshRole,int paddingTop, int progress) {
        // Trace: progress 80 with flipped false does nothing; 100 sets the release text and flips;
        // a later 99 restores the pull text and clears flipped.
        if (progress == 100 && !flipped) {
            stateText.setText("松开刷新数据");
            this.arrowView.setRotation(180);
            flipped = true;
        } else if (progress != 100 && flipped) {
            stateText.setText("下拉刷新");
            this.arrowView.setRotation(0);
            flipped = false;
        }
    }

    @Override
    public void onReset(View refreshRole) {
        resetState();
        // Stops the spinner that showLoading started, so it does not keep animating while hidden.
        loadingAnimation.stop();
        flipped = false;
    }

}
