/*
 * Builds a map marker whose background icon and label text color come from a cycle of sixteen
 * pairs chosen by a position index. Callers create the view and then call setDisPlay with a
 * position and a time string. That call creates a bold, centered label and lets getMarkerIcon tint
 * it and choose the icon. It then sets that icon as the background and adds the label as a child.
 */
package com.lorveno.project.fragment.attendance.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;

public class MapMarkerView extends RelativeLayout {

    public MapMarkerView(Context context) {
        this(context, null);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public MapMarkerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Picks a pair by the position's remainder modulo 16, so position 17 gives remainder 1 and the
     * second icon. As a side effect it tints the given label, then returns the drawable resource
     * id. A negative position gives a negative remainder and reaches the default branch, which
     * returns the last icon and leaves the label's color unchanged.
     */
    private int getMarkerIcon(int posit,TextView timeTx){
        switch (posit%16){
            case 0:
                timeTx.setTextColor(Color.parseColor("#f9a501"));
                return R.mipmap.icon_marker1;
            case 1:
                timeTx.setTextColor(Color.parseColor("#87cc47"));
                return R.mipmap.icon_marker2;
            case 2:
                timeTx.setTextColor(Color.parseColor("#ff6bc0"));
                return R.mipmap.icon_marker3;
            case 3:
                timeTx.setTextColor(Color.parseColor("#ff836a"));
                return R.mipmap.icon_marker4;
            case 4:
                timeTx.setTextColor(Color.parseColor("#ff686b"));
                return R.mipmap.icon_marker5;
            case 5:
                timeTx.setTextColor(Color.parseColor("#ff8d33"));
                return R.mipmap.icon_marker6;
            case 6:
                timeTx.setTextColor(Color.parseColor("#5edc9d"));
                return R.mipmap.icon_marker7;
            case 7:
                timeTx.setTextColor(Color.parseColor("#498bfe"));
                return R.mipmap.icon_marker8;
            case 8:
                timeTx.setTextColor(Color.parseColor("#58cf7d"));
                return R.mipmap.icon_marker9;
            case 9:
                timeTx.setTextColor(Color.parseColor("#99dcc8"));
                return R.mipmap.icon_marker10;
            case 10:
                timeTx.setTextColor(Color.parseColor("#79ce6d"));
                return R.mipmap.icon_marker11;
            case 11:
                timeTx.setTextColor(Color.parseColor("#c280fe"));
                return R.mipmap.icon_marker12;
            case 12:
                timeTx.setTextColor(Color.parseColor("#45cdf1"));
                return R.mipmap.icon_marker13;
            case 13:
                timeTx.setTextColor(Color.parseColor("#ff688b"));
                return R.mipmap.icon_marker14;
            case 14:
                timeTx.setTextColor(Color.parseColor("#60a1f4"));
                return R.mipmap.icon_marker15;
            case 15:
                timeTx.setTextColor(Color.parseColor("#0fc8f7"));
                return R.mipmap.icon_marker16;
            default:
                return R.mipmap.icon_marker16;
        }
    }
    
    public void setDisPlay(int posit, String time) {
        // A new label is created and appended on every call, so each call adds one more child to
        // the marker.
        TextView timeTx = new TextView(getContext());
        timeTx.setId(810520);
        timeTx.setGravity(Gravity.CENTER);
        // Text size is given in dip so it scales with screen density.
        timeTx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        timeTx.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams etParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only horizontal centering is set here; vertical placement comes from the top padding
        // below.
        etParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        timeTx.setText(time);
        timeTx.setLayoutParams(etParams);
        // Padding values here are raw pixels, unlike the dip text size, and push the text down
        // from the top edge of the background.
        timeTx.setPadding(0, 14, 0, 0);
        // Sets the background and colors the label in one step, because getMarkerIcon tints timeTx
        // while it chooses the icon.
        setBackgroundResource(getMarkerIcon(posit,timeTx));
        addView(timeTx);
    }

}
