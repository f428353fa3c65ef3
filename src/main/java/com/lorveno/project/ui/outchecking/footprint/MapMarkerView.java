/*
 * Draws a map marker as a RelativeLayout whose background is one of sixteen marker icons and whose
 * centred label shows a given text. The index picks the icon and the label colour together and
 * cycles every sixteen, so neighbouring indexes get distinct markers. addMarkerLabel does all the
 * setup; the constructors only chain to the three-argument form.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;

/**
 * 地图上带编号的彩色标记
 */
public class MapMarkerView extends RelativeLayout {

    public MapMarkerView(Context context) {
        this(context, null);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public MapMarkerView(Context context, AttributeSet attrs, int defStyle) {
        // Nothing is built until addMarkerLabel is called; the view starts empty, with no
        // background.
        super(context, attrs, defStyle);
    }

    /**
     * Sets the label's text colour and returns the icon drawable for index mod 16. For example,
     * index 17 gives remainder 1: icon_marker2 with its paired colour. Java's % keeps the sign, so
     * a negative index such as -1 falls to the default branch, which gives icon_marker16 and
     * leaves the label's colour unchanged.
     */
    private int pickMarkerIcon(int index, TextView markerLabel) {
        int resId;
        switch (index % 16) {
            case 0:
                resId = R.mipmap.icon_marker1;
                markerLabel.setTextColor(Color.parseColor("#f9a501"));
                break;
            case 1:
                resId = R.mipmap.icon_marker2;
                markerLabel.setTextColor(Color.parseColor("#87cc47"));
                break;
            case 2:
                resId = R.mipmap.icon_marker3;
                markerLabel.setTextColor(Color.parseColor("#ff6bc0"));
                break;
            case 3:
                resId = R.mipmap.icon_marker4;
                markerLabel.setTextColor(Color.parseColor("#ff836a"));
                break;
            case 4:
                resId = R.mipmap.icon_marker5;
                markerLabel.setTextColor(Color.parseColor("#ff686b"));
                break;
            case 5:
                resId = R.mipmap.icon_marker6;
                markerLabel.setTextColor(Color.parseColor("#ff8d33"));
                break;
            case 6:
                resId = R.mipmap.icon_marker7;
                markerLabel.setTextColor(Color.parseColor("#5edc9d"));
                break;
            case 7:
                resId = R.mipmap.icon_marker8;
                markerLabel.setTextColor(Color.parseColor("#498bfe"));
                break;
            case 8:
                resId = R.mipmap.icon_marker9;
                markerLabel.setTextColor(Color.parseColor("#58cf7d"));
                break;
            case 9:
                resId = R.mipmap.icon_marker10;
                markerLabel.setTextColor(Color.parseColor("#99dcc8"));
                break;
            case 10:
                resId = R.mipmap.icon_marker11;
                markerLabel.setTextColor(Color.parseColor("#79ce6d"));
                break;
            case 11:
                resId = R.mipmap.icon_marker12;
                markerLabel.setTextColor(Color.parseColor("#c280fe"));
                break;
            case 12:
                resId = R.mipmap.icon_marker13;
                markerLabel.setTextColor(Color.parseColor("#45cdf1"));
                break;
            case 13:
                resId = R.mipmap.icon_marker14;
                markerLabel.setTextColor(Color.parseColor("#ff688b"));
                break;
            case 14:
                resId = R.mipmap.icon_marker15;
                markerLabel.setTextColor(Color.parseColor("#60a1f4"));
                break;
            case 15:
                resId = R.mipmap.icon_marker16;
                markerLabel.setTextColor(Color.parseColor("#0fc8f7"));

                break;
            default:
                resId = R.mipmap.icon_marker16;
                break;
        }
        return resId;
    }

    public void addMarkerLabel(int index, String markerLabel) {
        // Each call adds another TextView and resets the background, so calling it twice stacks
        // two labels.
        TextView textView = new TextView(getContext());
        textView.setId(810520);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Fake bold makes the paint draw bolder strokes without needing a bold typeface.
        textView.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the horizontal-centring rule on.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setText(markerLabel);
        textView.setLayoutParams(params);
        // The 14 is in pixels, not dp, so the text is pushed down inside the icon by the same
        // pixel amount on every screen density.
        textView.setPadding(0,14,0,0);
        // The icon is chosen after the TextView exists because the same call also sets the label
        // colour.
        int markerIconId = pickMarkerIcon(index, textView);
        setBackgroundResource(markerIconId);
        addView(textView);

    }
}
