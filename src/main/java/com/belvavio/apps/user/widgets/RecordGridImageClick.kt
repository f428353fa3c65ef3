/*
 * Click handler for a grid image item: if the bound SubmitImageBean has a url, it passes that url
 * and the item view's context to LoginServiceProvider.photoDetails; a null bean or url makes the
 * click do nothing.
 */
package com.belvavio.apps.user.widgets

import android.view.View
import com.belvavio.apps.data.room.entity.SubmitImageBean
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.databinding.ViewRecordGridImageItemBinding

internal class RecordGridImageClick(
    private val bean: SubmitImageBean?,
    private val holder: BaseBindViewHolder<ViewRecordGridImageItemBinding>
) : (View) -> Unit {
    override fun invoke(v: View) {
        bean?.url?.let {
            LoginServiceProvider.photoDetails(holder.binding.root.context, it)
        }
    }
}
