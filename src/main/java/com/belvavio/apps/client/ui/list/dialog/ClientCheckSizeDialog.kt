/*
 * Shows a bottom sheet with five fixed sizes: 20, 50, 100, 150 and 200. Tapping one passes that
 * number to the optional constructor callback and dismisses the sheet. The sheet is filled and
 * shown during construction, so creating the object is enough to display it. show() only calls the
 * sheet's show again.
 */
package com.belvavio.apps.client.ui.list.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.client.databinding.FragmentPopClientCheckSizeBinding
import com.belvavio.apps.framework.ext.onClick

class ClientCheckSizeDialog(
    context: Context,
    onConfirmListener: ((selectSize: Int) -> Unit)? = null,
) {
    private val binding: FragmentPopClientCheckSizeBinding =
        FragmentPopClientCheckSizeBinding.inflate(LayoutInflater.from(context))

    private val sheet: RUIBottomSheet = RUIBottomSheet(context)

    /**
     * Each size reports its number before dismissing, so the callback runs while the sheet is
     * still open. With a null listener, a tap only closes the sheet.
     */
    init {
        binding.close.onClick {
            sheet.dismiss()
        }

        binding.tv20.setOnClickListener {
            onConfirmListener?.invoke(20)
            sheet.dismiss()
        }
        binding.tv50.setOnClickListener {
            onConfirmListener?.invoke(50)
            sheet.dismiss()
        }
        binding.tv100.setOnClickListener {
            onConfirmListener?.invoke(100)
            sheet.dismiss()
        }
        binding.tv150.setOnClickListener {
            onConfirmListener?.invoke(150)
            sheet.dismiss()
        }
        binding.tv200.setOnClickListener {
            onConfirmListener?.invoke(200)
            sheet.dismiss()
        }

        sheet.setContentView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The sheet is shown here, so the constructor alone puts it on screen.
        sheet.show()
    }

    /**
     * Marks the matching option as selected, so 100 selects tv100. A value such as 75 matches no
     * branch and changes nothing. Options selected earlier are not cleared.
     */
    fun setSelectSize(size: Int) {
        when (size) {
            20 -> binding.tv20
            50 -> binding.tv50
            100 -> binding.tv100
            150 -> binding.tv150
            200 -> binding.tv200
            else -> null
        }?.isSelected = true
    }

    fun setOnConfirmListener(onConfirm: (selectList: List<String>) -> Unit): ClientCheckSizeDialog {

        return this
    }

    fun show() {
        sheet.show()
    }
}
