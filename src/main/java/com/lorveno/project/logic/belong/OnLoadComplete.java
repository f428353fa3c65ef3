/*
 * Package-private callback invoked with a Context when loading finishes.
 */
package com.lorveno.project.logic.belong;

import android.content.Context;

interface OnLoadComplete {
	void onLoadComplete(Context context);
}
