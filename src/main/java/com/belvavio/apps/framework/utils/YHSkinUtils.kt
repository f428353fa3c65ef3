/*
 * Loads a drawable resource, wraps it for compat tinting, mutates it and applies a single tint
 * color, then returns the wrapped drawable.
 */
package com.belvavio.apps.framework.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

object YHSkinUtils {

    fun setSkinTint(context: Context?, resId: Int, color: Int): Drawable? {
        // A null context or a missing resource throws here because of the non-null assertions.
        val unwrappedDrawable = ContextCompat.getDrawable(context!!, resId)
        val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
        if (wrappedDrawable != null) {
            if (resId == -1) {
            } else {
                // Mutating first keeps the tint from spreading to other drawables that share the
                // same cached resource state.
                wrappedDrawable.mutate()
                DrawableCompat.setTint(wrappedDrawable, color)
            }
        }
        return wrappedDrawable
    }
}
