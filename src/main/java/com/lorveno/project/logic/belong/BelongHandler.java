/*
 * Declares one callback that does its work given an Android Context.
 */
package com.lorveno.project.logic.belong;

import android.content.Context;

interface BelongHandler {
   void handle(Context context);
}
