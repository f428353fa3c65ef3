/*
 * Exposes one static sign-out callback taking a context and an integer reason.
 */
package com.lorveno.project.model;

import android.content.Context;

public class YHMiManager {
    public static void callbackSignOut(Context activity, int signOutReason) {}

}
