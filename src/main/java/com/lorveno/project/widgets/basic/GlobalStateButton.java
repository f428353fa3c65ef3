/*
 * A compound button made of a background view and a label. An integer state selects the
 * background: 0 for circle_close, 1 for circle_open, 2 for circle_configure. Click listeners go to
 * the background view rather than to this layout.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;

public class GlobalStateButton extends RelativeLayout {
    private View backView;
    private TextView textView;
    private int state;

    public GlobalStateButton(Context context) {
        this(context, null);
    }

    public GlobalStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added as this layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_global_statebutton, null);
        backView = view.findViewById(R.id.global_statebutton_back);
        textView = (TextView) view.findViewById(R.id.global_statebutton_text);
        addView(view);
    }

    public int getState() {
        return state;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only taps on the background view reach the listener. The outer RelativeLayout itself
        // gets no listener.
        backView.setOnClickListener(listener);
    }

    /**
     * The state starts at 0, but no background is applied until this is called. Other values are
     * stored but keep the current background.
     */
    public void setState(int state) {
        this.state = state;
        switch (state) {
            case 0:
                backView.setBackgroundResource(R.drawable.circle_close);
                break;
            case 1:
                backView.setBackgroundResource(R.drawable.circle_open);
                break;
            case 2:
                backView.setBackgroundResource(R.drawable.circle_configure);
                break;
        }
    }

    /**
     * The int overload takes a string resource ID, not a number to display.
     */
    public void setText(int text) {
        textView.setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
