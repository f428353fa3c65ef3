package com.lorveno.project.voip.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorveno.project.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Dialpad view that reports pressed keys to an {@link OnDialKeyListener}.
 */
public class Dialpad extends FrameLayout implements View.OnClickListener {

    /**
     * Each value is {dial tone index, key code}. Star takes 10 and pound 11 after the digits, so
     * indices 0 to 11 are unique.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, int[]> keyMap = new HashMap<Integer, int[]>();
    static {
        keyMap.put(R.id.dial_pad_big_layout_0, new int[]{0, KeyEvent.KEYCODE_0});
        keyMap.put(R.id.dial_pad_big_layout_1, new int[]{1, KeyEvent.KEYCODE_1});
        keyMap.put(R.id.dial_pad_big_layout_2, new int[]{2, KeyEvent.KEYCODE_2});
        keyMap.put(R.id.dial_pad_big_layout_3, new int[]{3, KeyEvent.KEYCODE_3});
        keyMap.put(R.id.dial_pad_big_layout_4, new int[]{4, KeyEvent.KEYCODE_4});
        keyMap.put(R.id.dial_pad_big_layout_5, new int[]{5, KeyEvent.KEYCODE_5});
        keyMap.put(R.id.dial_pad_big_layout_6, new int[]{6, KeyEvent.KEYCODE_6});
        keyMap.put(R.id.dial_pad_big_layout_7, new int[]{7, KeyEvent.KEYCODE_7});
        keyMap.put(R.id.dial_pad_big_layout_8, new int[]{8, KeyEvent.KEYCODE_8});
        keyMap.put(R.id.dial_pad_big_layout_9, new int[]{9, KeyEvent.KEYCODE_9});
        keyMap.put(R.id.dial_pad_big_layout_wei, new int[]{11, KeyEvent.KEYCODE_POUND});
        keyMap.put(R.id.dial_pad_big_layout_star, new int[]{10, KeyEvent.KEYCODE_STAR});
    }

    private OnDialKeyListener keyListener;

    /**
     * 1: full pad (fragment_dialpad_sip), 2: compact pad (view_dialpad_sip).
     */
    private int switchDialPadType = 1;

    public Dialpad(Context context, AttributeSet as) {
        super(context, as);
        inflateLayout(context);
    }

    public Dialpad(Context context) {
        super(context);
        inflateLayout(context);
        onFinishInflate();
    }

    private void inflateLayout(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        inflater.inflate(R.layout.fragment_dialpad_sip, this, true);
    }

    /**
     * Ids that are not in keyMap, and clicks with no listener set, are ignored.
     */
    private void dispatchKey(int id) {
        if (keyListener != null && keyMap.containsKey(id)) {
            int[] key = keyMap.get(id);
            // The argument order is swapped from the array: the key code goes first, then the tone
            // index.
            keyListener.onTrigger(key[1], key[0]);
        }
    }

    @Override
    public void onClick(View v) {
        dispatchKey(v.getId());
    }

    /**
     * Click listeners are attached here. Android calls this when the view is inflated from XML,
     * and the one-argument constructor calls it directly. Each key view is cast to LinearLayout, and a key whose view is missing is
     * skipped.
     */
    @Override
    protected void onFinishInflate() {
        LinearLayout v;
        super.onFinishInflate();

        Iterator<Integer> it = keyMap.keySet().iterator();
        while (it.hasNext()) {
            v = (LinearLayout) findViewById(it.next());
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public int getSwitchDialPadType() {
        return switchDialPadType;
    }

    /**
     * Switches between the full and the compact pad: the other layout is inflated in place and
     * its keys get click listeners again.
     */
    public void getSwitchDialPad() {
        switchDialPadType = switchDialPadType == 2 ? 1 : 2;
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(
                switchDialPadType == 2 ? R.layout.view_dialpad_sip : R.layout.fragment_dialpad_sip, this, true);
        for (Integer id : keyMap.keySet()) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void setOnDialKeyListener(OnDialKeyListener l) {
        keyListener = l;
    }

    public interface OnDialKeyListener {
        void onTrigger(int keyCode, int dialTone);
    }
}
