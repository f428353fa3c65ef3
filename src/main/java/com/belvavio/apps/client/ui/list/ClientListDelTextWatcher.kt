/*
 * Keeps the size label in the ViewDialogClientListDelBinding layout in step with its text field.
 * Each change formats the current length into a string resource.
 */
package com.belvavio.apps.client.ui.list

import android.text.Editable
import android.text.TextWatcher
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ViewDialogClientListDelBinding
import com.belvavio.apps.framework.utils.getStringFromResource

class ClientListDelTextWatcher(private val binding: ViewDialogClientListDelBinding): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // When s is null, s?.length passes null to the format, not 0.
        binding.tvSize.text = getStringFromResource(R.string.client_list_del_size, s?.length)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
