/*
 * Converts dp to pixels with the system display density, adding 0.5 to round to the nearest
 * integer.
 */
package com.lorveno.project.ui.calendars.main.master;

import android.content.res.Resources;

/**
* 类描述: dp转px的工具类
*/
public class DensityUtils {

    public static int dp2px(float val) {
       return (int) (val * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
