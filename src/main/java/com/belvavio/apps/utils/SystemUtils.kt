/*
 * Builds an explicit Intent for the call auto-recording settings screen, choosing the dialer
 * package and activity by device brand.
 */
package com.belvavio.apps.utils

import android.content.Intent

import com.lorveno.project.utils.PhoneHelper

import java.util.Locale

object SystemUtils {
    val autoRecordingSettingIntent: Intent
        get() {
            val intent = Intent("android.intent.action.MAIN")
            val componentName: String
            val pkgName: String
            // Lowercasing matches any casing of the brand; every other brand falls back to the
            // stock phone settings activity.
            if (PhoneHelper.getBrand().lowercase(Locale.getDefault()) == "oneplus") {
                pkgName = "com.oneplus.dialer"
                componentName = "com.android.dialer.oneplus.activity.OPAutoRecordingSettings"
            } else {
                pkgName = "com.android.phone"
                componentName = "com.android.phone.CallFeaturesSetting"
            }
            intent.setClassName(pkgName, componentName)
            // NEW_TASK lets callers start this from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
}
