/*
 * Maps the skin name stored in the app settings to colors, tinted drawables and per-skin drawable
 * resources for views. Every method reads the current skin fresh from AppSettings through the
 * application context captured at class load, so a skin change shows up on the next call without
 * any cached state. The color methods return ARGB ints, and the view methods apply a background or
 * image directly. Most view methods leave the view untouched when the skin is empty, the view is
 * null or the name is not one of the five constants.
 */
package com.lorveno.project.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;

/**
 * 换肤功能
 */

public class SkinUtilsMethod {
	/** 默认皮肤 */
	public static final String SKIN_DEFAULT = "default";
	/** 红色 */
	public static final String SKIN_RED = "red";
	/** 绿色 */
	public static final String SKIN_GREEN = "green";
	/** 草原 */
	public static final String SKIN_GRASSLAND = "grassland";
	/** 都市 */
	public static final String SKIN_CITY = "city";
	public static final String SHAREDPREFERENCEDKEY = "Skin";
	/** 向右-->箭头 */
	public static final int ARROW_DIRECTION_RIGHT = 3;
	/** 向下-->箭头 */
	public static final int ARROW_DIRECTION_DOWN = 4;

	/** 向上-->箭头 */
	public static final int ARROW_DIRECTION_UP = 5;
	/**
	 * Lazily created by getInstance; the class declares no instance fields, so sharing one object
	 * only avoids repeated allocation.
	 */
	private static SkinUtilsMethod instance = null;
	/**
	 * Captured once when the class is initialized; all settings lookups and color resources below
	 * use it, not any context a caller passes in.
	 */
	private static Context appContext = CIOApplication.getInstance();

	/**
	 * 通过imageresId和颜色值；设置成当前颜色
	 * @param context
	 * @param imageresId
	 * @return
	 */
	public static Drawable SetSkinTint(Context context,int imageresId){
		// Tints with the primary color of the current skin, so the result depends on the setting
		// at the moment of the call.
		return SetSkinTint(context,imageresId,getInstance().getNowColor());
	}
	/**
	 * 通过imageresId和颜色值；设置成当前颜色
	 * @param context
	 * @param imageresId
	 * @param color
	 * @return
	 */
	public static Drawable SetSkinTint(Context context,int imageresId,int color){
		// Wrapping lets DrawableCompat apply the tint on older platform versions as well as newer
		// ones.
		Drawable drawable =DrawableCompat.wrap(ContextCompat.getDrawable(context, imageresId));
		if(drawable==null || drawable == null || imageresId == -1){
			return drawable;
		}
		// mutate gives this drawable its own state, so the tint does not spread to other drawables
		// loaded from the same resource.
		drawable = drawable.mutate();
		DrawableCompat.setTint(drawable, color);
		return drawable;
	}
	
	
	/**
	 * synchronized keeps two threads from each creating an instance on first use.
	 */
	public static synchronized SkinUtilsMethod getInstance() {
		if (instance == null)
			instance = new SkinUtilsMethod();
		return instance;
	}

	/** 同 getInstance()：皮肤设置读自应用的设置，context 不用 */
	public static SkinUtilsMethod getInstance(Context context) {
		return getInstance();
	}

	/**
	 * 获取当前的color
	 * 
	 * @return
	 */
	public int getNowColor() {
		// Every branch overwrites the initial value: red, green, grassland and city map to fixed
		// hex strings, while default and any unrecognized name fall back to the background_title
		// color resource. For example, a skin of "city" yields Color.parseColor("#be6ac8").
		String skin = AppSettings.getInstance(appContext).getSkin();
		int color = Color.parseColor("#ff7662");
		if (skin.equals(SKIN_RED))
			color = Color.parseColor("#ff7662");
		else if (skin.equals(SKIN_GREEN))
			color = Color.parseColor("#00be77");
		else if (skin.equals(SKIN_GRASSLAND))
			color = Color.parseColor("#c17a00");
		else if (skin.equals(SKIN_CITY))
			color = Color.parseColor("#be6ac8");
		else
			color = appContext.getResources().getColor(R.color.background_title);
		return color;
	}
	/**
	 * 获取当前状态为点击
	 * @return
	 */
	public int getPreessedColor() {
		// Gives the pressed-state counterpart of getNowColor for each skin; default and unknown
		// names both use "#108ac9" rather than a resource, and the chosen string is parsed only
		// once at the end.
		String skin = AppSettings.getInstance(appContext).getSkin();
		String color = "#108ac9";
		if (skin.equals(SKIN_RED))
			color = "#e9503b";
		else if (skin.equals(SKIN_GREEN))
			color = "#099b5b";
		else if (skin.equals(SKIN_GRASSLAND))
			color = "#b16708";
		else if (skin.equals(SKIN_CITY))
			color = "#af4fbd";
		else
			color = "#108ac9";
		return Color.parseColor(color);
	}

	// 设置背景
	public void setUserinfoBackGround(ViewGroup layout) {
		String skin = AppSettings.getInstance(appContext).getSkin();
		// Returns early when no skin is stored or there is no view, leaving the existing
		// background in place.
		if (AppStringUtils.isEmpty(skin)||layout == null)
			return;
		int color = 0;
		if (skin.equals(SKIN_DEFAULT))
			color = appContext.getResources().getColor(
					R.color.background_title);
		else {
			// An unknown skin name returns before parseColor, so the layout keeps its current
			// background; for example, "green" reaches parseColor("#00be77") and is applied.
			String colerString = "";
			if (skin.equals(SKIN_RED))
				colerString = "#ff7662";
			else if (skin.equals(SKIN_GREEN))
				colerString = "#00be77";
			else if (skin.equals(SKIN_GRASSLAND))
				colerString = "#c17a00";
			else if (skin.equals(SKIN_CITY))
				colerString = "#be6ac8";
			else
				return;
			color = Color.parseColor(colerString);
		}
		layout.setBackgroundColor(color);
	}

	// 设置背景
	public void changeTitleColor(View layout) {
		// Uses the same skin-to-color mapping as setUserinfoBackGround but accepts any View, so it
		// can color a view that is not a ViewGroup.
		String skin = AppSettings.getInstance(appContext).getSkin();
		if (AppStringUtils.isEmpty(skin) || layout == null)
			return;
		int color = 0;
		if (skin.equals(SKIN_DEFAULT))
			color = appContext.getResources().getColor(
					R.color.background_title);
		else {
			String colorString = "";
			if (skin.equals(SKIN_RED))
				colorString = "#ff7662";
			else if (skin.equals(SKIN_GREEN))
				colorString = "#00be77";
			else if (skin.equals(SKIN_GRASSLAND))
				colorString = "#c17a00";
			else if (skin.equals(SKIN_CITY))
				colorString = "#be6ac8";
			else
				return;
			color = Color.parseColor(colorString);
		}
		layout.setBackgroundColor(color);
	}

	/**
	 * 重新让箭头资源
	 */
	public Drawable changeArrowIcon(int direction) {
		// Only 3 (ARROW_DIRECTION_RIGHT) and 4 (ARROW_DIRECTION_DOWN) produce a drawable; any
		// other direction returns null. Unlike the ImageView overload, it tints the default-skin
		// arrow with getNowColor instead of picking a per-skin resource.
		Drawable drawable = null;
		if(direction == 3){
			drawable = SetSkinTint(appContext,R.drawable.arrow_right_skin_default);
		}else if(direction==4){
			drawable = SetSkinTint(appContext,R.drawable.arrow_down_skin_default);
		}
		return drawable;
	}
	/**
	 * 重新让箭头图片
	 * @param imgarrow
	 * @param direction
	 */
	public void changeArrowIcon(ImageView imgarrow, int direction) {
		String skin = AppSettings.getInstance(appContext).getSkin();
		if (AppStringUtils.isEmpty(skin) || imgarrow == null)
			return;
		int id = -1;
		// Picks the per-skin arrow resource; an unrecognized skin uses the default arrow, while a
		// direction other than right or down returns without touching the image.
		if (direction == ARROW_DIRECTION_RIGHT) {
			if (skin.equals(SKIN_DEFAULT))
				id = R.drawable.arrow_right_skin_default;
			else if (skin.equals(SKIN_RED))
				id = R.drawable.arrow_right_skin_red;
			else if (skin.equals(SKIN_GREEN))
				id = R.drawable.arrow_right_skin_green;
			else if (skin.equals(SKIN_GRASSLAND))
				id = R.drawable.arrow_right_skin_grassland;
			else if (skin.equals(SKIN_CITY))
				id = R.drawable.arrow_right_skin_city;
			else
				id = R.drawable.arrow_right_skin_default;
		} else if (direction == ARROW_DIRECTION_DOWN) {
			if (skin.equals(SKIN_DEFAULT))
				id = R.drawable.arrow_down_skin_default;
			else if (skin.equals(SKIN_RED))
				id = R.drawable.arrow_down_skin_red;
			else if (skin.equals(SKIN_GREEN))
				id = R.drawable.arrow_down_skin_green;
			else if (skin.equals(SKIN_GRASSLAND))
				id = R.drawable.arrow_down_skin_grassland;
			else if (skin.equals(SKIN_CITY))
				id = R.drawable.arrow_down_skin_city;
			else
				id = R.drawable.arrow_down_skin_default;
		} else
			return;
		imgarrow.setImageResource(id);
	}

	/**
	 * 重新让箭头资源
	 */
	public void changeArrowIconForRadioButton(RadioButton btn,
			Context context, int direction) {
		// Settings are read through appContext, but the drawables are loaded from the caller's
		// context.
		String skin = AppSettings.getInstance(appContext).getSkin();
		if (AppStringUtils.isEmpty(skin) || btn == null)
			return;
		Drawable drawable = null;
		// Supports up and down only; ARROW_DIRECTION_RIGHT or an unknown skin returns without
		// changing the button.
		if (direction == ARROW_DIRECTION_UP) {
			if (skin.equals(SKIN_DEFAULT))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_default_up);
			else if (skin.equals(SKIN_RED))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_red_up);
			else if (skin.equals(SKIN_GREEN))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_green_up);
			else if (skin.equals(SKIN_GRASSLAND))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_grassland_up);
			else if (skin.equals(SKIN_CITY))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_city_up);
			else
				return;

		} else if (direction == ARROW_DIRECTION_DOWN) {
			if (skin.equals(SKIN_DEFAULT))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_default_down);
			else if (skin.equals(SKIN_RED))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_red_down);
			else if (skin.equals(SKIN_GREEN))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_green_down);
			else if (skin.equals(SKIN_CITY))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_city_down);
			else if (skin.equals(SKIN_GRASSLAND))
				drawable = context.getResources().getDrawable(
						R.drawable.tabhost_dial_grassland_down);
			else
				return;
		} else
			return;
		// The drawable goes in the top slot at its intrinsic size, and the left, right and bottom
		// compound drawables are set to null.
		btn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
	}

	public void setDialTitleColor(View layout) {
		String skin = AppSettings.getInstance(appContext).getSkin();
		if (AppStringUtils.isEmpty(skin) || layout == null)
			return;
		// Despite its name, this holds a drawable resource id that becomes the layout's
		// background; an unknown skin returns before it is used, so -1 is never applied.
		int color = -1;
		if (skin.equals(SKIN_DEFAULT))
			color = R.drawable.dial_dialog_down_layout_default;
		else if (skin.equals(SKIN_RED))
			color = R.drawable.dial_dialog_down_layout_red;
		else if (skin.equals(SKIN_GREEN))
			color = R.drawable.dial_dialog_down_layout_green;
		else if (skin.equals(SKIN_CITY))
			color = R.drawable.dial_dialog_down_layout_city;
		else if (skin.equals(SKIN_GRASSLAND))
			color = R.drawable.dial_dialog_down_layout_grassland;
		else
			return;
		layout.setBackgroundResource(color);
	}

	/**
	 * 获取目录clickicon icon
	 */
	public int getCompanyNodeIcon(int direction) {
		// Returns -1 both for an empty skin and for a name that matches none of the five
		// constants, so callers must check the result before using it as a resource id. Any
		// direction other than ARROW_DIRECTION_DOWN, including UP, gives the right arrow.
		int resouceID = -1;
		String skin = AppSettings.getInstance(appContext).getSkin();
		if (AppStringUtils.isEmpty(skin))
			return -1;
		if (skin.equals(SKIN_DEFAULT)) {
			if (direction == ARROW_DIRECTION_DOWN)
				resouceID = R.drawable.arrow_down_skin_default;
			else
				resouceID = R.drawable.arrow_right_skin_default;
		} else if (skin.equals(SKIN_RED)) {
			if (direction == ARROW_DIRECTION_DOWN)
				resouceID = R.drawable.arrow_down_skin_red;
			else
				resouceID = R.drawable.arrow_right_skin_red;
		} else if (skin.equals(SKIN_GREEN)) {
			if (direction == ARROW_DIRECTION_DOWN)
				resouceID = R.drawable.arrow_down_skin_green;
			else
				resouceID = R.drawable.arrow_right_skin_green;
		} else if (skin.equals(SKIN_CITY)) {
			if (direction == ARROW_DIRECTION_DOWN)
				resouceID = R.drawable.arrow_down_skin_city;
			else
				resouceID = R.drawable.arrow_right_skin_city;
		} else if (skin.equals(SKIN_GRASSLAND)) {
			if (direction == ARROW_DIRECTION_DOWN)
				resouceID = R.drawable.arrow_down_skin_grassland;
			else
				resouceID = R.drawable.arrow_right_skin_grassland;
		}
		return resouceID;
	}
}
