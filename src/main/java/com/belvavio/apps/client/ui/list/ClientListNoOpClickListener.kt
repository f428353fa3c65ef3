/*
 * A shared click handler that ignores every click.
 */
package com.belvavio.apps.client.ui.list

import android.view.View

internal object ClientListNoOpClickListener : (View) -> Unit {
    override fun invoke(v: View) {}
}
