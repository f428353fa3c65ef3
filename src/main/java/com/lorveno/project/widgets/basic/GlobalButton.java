/*
 * Gives the button a background selector that matches the skin name stored in GlobalPreference.
 * Every constructor calls setButtonIcon after super. A recognised skin therefore replaces any
 * background set through XML attributes, while an empty or unknown skin keeps it.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.StringUtils;

public class GlobalButton extends Button {

    public GlobalButton(Context context) {
        super(context);
        setButtonIcon(context);
    }

    public GlobalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonIcon(context);
    }

    public GlobalButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setButtonIcon(context);
    }
    public void setButtonIcon(Context context){
        // The preference is looked up through the application context, so the button's own context
        // is used only to reach it.
        String skin = GlobalPreference.getInstance(context.getApplicationContext()).getSkin();
        if(!StringUtils.isEmpty(skin)){
            if(skin.equals("default")){
                setBackgroundResource(R.drawable.dial_default_selector);
            }else if(skin.equals("red")){
                setBackgroundResource(R.drawable.dial_red_selector);
            }else if(skin.equals("green")){
                setBackgroundResource(R.drawable.dial_green_selector);
            }else if(skin.equals("city")){
                setBackgroundResource(R.drawable.dial_city_selector);
            }else if(skin.equals("grassland")){
                setBackgroundResource(R.drawable.dial_grassland_selector);
            }
        }
    }
}
