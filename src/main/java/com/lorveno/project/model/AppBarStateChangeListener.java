package com.lorveno.project.model;

import com.google.android.material.appbar.AppBarLayout;

/*
使用方法
appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        if (state== State.EXPANDED){
            RLog.e("EXPENDED");
        }else if(state==State.COLLAPSED){
            RLog.e("COLLAPSED");
        }else if(state==State.IDLE){
            RLog.e("IDLE");
        }
    }
});
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//完全展开
        COLLAPSED,//完全合起
        IDLE //中间状态
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }
    /**
     * Notifies when the collapsing state of the {@link AppBarLayout} changes.
     *
     * @param appBarLayout the AppBarLayout as the source of the event.
     * @param state        the new state.
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

}
