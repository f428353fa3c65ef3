/*
 * Factory function object: every invoke() builds a new
 * RecordSectionItemView.RecordGridImageAdapter.
 */
package com.belvavio.apps.user.widgets

internal class RecordGridImageAdapterProvider : () -> RecordSectionItemView.RecordGridImageAdapter {

    override fun invoke(): RecordSectionItemView.RecordGridImageAdapter {
        return RecordSectionItemView.RecordGridImageAdapter()
    }
}
