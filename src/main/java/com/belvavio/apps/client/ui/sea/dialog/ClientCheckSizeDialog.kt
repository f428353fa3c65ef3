/*
 * Shows a bottom sheet offering five page sizes (20, 50, 100, 150, 200) and reports the tapped one
 * through onConfirm. The click handlers are wired and the sheet is shown inside the constructor,
 * so creating an instance is enough to display it. setSelectSize marks the current size, and
 * show() displays the same sheet again. Each size tap calls onConfirm with its number and then
 * dismisses the sheet.
 */
package com.belvavio.apps.client.ui.sea.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.databinding.FragmentPopClientCheckSizeBinding
import com.belvavio.apps.framework.ext.onClick

class ClientCheckSizeDialog(context: Context, onConfirm: ((Int) -> Unit)? = null) {

    private val binding = FragmentPopClientCheckSizeBinding.inflate(LayoutInflater.from(context))
    private val bottomSheet: RUIBottomSheet = RUIBottomSheet(context)

    init {
        // Closing only dismisses the sheet; onConfirm is not called.
        binding.close.onClick { bottomSheet.dismiss() }
        binding.tv20.setOnClickListener {
            onConfirm?.invoke(20)
            bottomSheet.dismiss()
        }
        binding.tv50.setOnClickListener {
            onConfirm?.invoke(50)
            bottomSheet.dismiss()
        }
        binding.tv100.setOnClickListener {
            onConfirm?.invoke(100)
            bottomSheet.dismiss()
        }
        binding.tv150.setOnClickListener {
            onConfirm?.invoke(150)
            bottomSheet.dismiss()
        }
        binding.tv200.setOnClickListener {
            onConfirm?.invoke(200)
            bottomSheet.dismiss()
        }

        // Full width, with height sized to the content.
        bottomSheet.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        bottomSheet.show()
    }



    fun setOnConfirmListener(onConfirm: (List<String>) -> Unit): ClientCheckSizeDialog {

        return this
    }

    /**
     * Marks one option as selected; any other size leaves every option unmarked, and options
     * marked by earlier calls are not cleared.
     */
    fun setSelectSize(size: Int) {
        when (size) {
            20 -> {
                binding.tv20.isSelected = true
            }

            50 -> {
                binding.tv50.isSelected = true
            }

            100 -> {
                binding.tv100.isSelected = true
            }

            150 -> {
                binding.tv150.isSelected = true
            }

            200 -> {
                binding.tv200.isSelected = true
            }
        }

    }

    fun show() {
        bottomSheet.show()
    }
}
