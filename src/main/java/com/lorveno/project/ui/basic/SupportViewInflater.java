package com.lorveno.project.ui.basic;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

/**
 * The app carries the support library beside AndroidX, with one set of appcompat resources (AndroidX's).
 * Their decor layouts name androidx.appcompat classes; screens built on the support library's
 * AppCompatActivity (BasicActivity) get the support library's classes of the same names instead.
 * Set as the theme's viewInflaterClass: AndroidX's AppCompatActivity can't use it and keeps its own.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String ANDROIDX = "androidx.appcompat.";
    private static final String SUPPORT = "android.support.v7.";
    /** The support AlertDialog's layout names AndroidX's NestedScrollView; its controller casts to the support one */
    private static final String ANDROIDX_SCROLL = "androidx.core.widget.NestedScrollView";

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (name.equals(ANDROIDX_SCROLL)) {
            name = "android.support.v4.widget.NestedScrollView";
        } else if (!name.startsWith(ANDROIDX)) {
            return null;
        } else {
            name = SUPPORT + name.substring(ANDROIDX.length());
        }
        try {
            return (View) Class.forName(name)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
