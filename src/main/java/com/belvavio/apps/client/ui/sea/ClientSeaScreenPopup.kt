/*
 * Opens a drop-down listing the view model's seas, with the entry matching the request's seasId
 * pre-checked. Choosing an entry stores its tag as seasId, copies that sea's range to the
 * fragment, shows its name, reloads the data and closes the window. Any dismissal refreshes the
 * contact-time field's arrow.
 */
package com.belvavio.apps.client.ui.sea

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belvavio.apps.client.R
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet

internal class ClientSeaScreenPopup(
    private val anchor: TextView,
    private val fragment: ClientSeaFragment
) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val popView = LayoutInflater.from(anchor.context).inflate(R.layout.fragment_pop_screen, null)
        val sheetBuilder = ListSheet.ListSheetBuilder(anchor.context)
        val seaList = fragment.mViewModel.seaLiveData.value
        // Stays 0, the first entry, when no sea matches seasId or the list is null.
        var checkedIndex = 0
        seaList?.forEachIndexed { index, item ->
            sheetBuilder.addItem(item.name, item.id)
            if (item.id == fragment.request.seasId) {
                checkedIndex = index
            }
        }
        sheetBuilder.setCheckedIndex(checkedIndex)
        val sheet = sheetBuilder.build()
        val mainView = popView.findViewById<LinearLayout>(R.id.main)
        mainView.addView(sheet)
        val popWindow = CommonPopWindow.newBuilder()
            .setView(popView)
            .onDismissListener { refreshContactTimeVisibility(fragment) }
            .setSize(-1, -2)
            .build(anchor.context)
        // Anchored to the fragment's contactTime view, not to the anchor passed in, which here
        // only supplies the context.
        popWindow.showAsDown(fragment.mBinding?.contactTime)
        popView.findViewById<View>(R.id.back).setOnClickListener { view ->
            dismissPopWindow(view)
        }
        // applySeaSelection treats the tag as a sea id and matches it against the same list the
        // items were added from.
        sheetBuilder.setOnSheetItemClickListener { view, position, text, tag ->
            applySeaSelection(fragment, view, position, text, tag)
        }
    }

    /**
     * 弹窗关闭时刷新筛选项的显示状态，seasId 为 "0" 时传入 true。
     */
    private fun refreshContactTimeVisibility(fragment: ClientSeaFragment) {
        fragment.updateDropdownArrow(fragment.mBinding?.contactTime, fragment.request.seasId == "0")
    }

    private fun dismissPopWindow(view: View?) {
        // The clicked view is unused; the window is closed through CommonPopWindow's static
        // dismiss.
        CommonPopWindow.dismiss()
    }

    /**
     * 选中某个公海后记录其 id 与范围，更新显示文字并刷新数据。
     */
    private fun applySeaSelection(fragment: ClientSeaFragment, view: View?, position: Int, text: String?, tag: String) {
        fragment.request.seasId = tag
        val seaList = fragment.mViewModel.seaLiveData.value
        // If no item matches tag, range keeps its previous value; with duplicate ids the last
        // match wins.
        seaList?.forEach { item ->
            if (item.id == tag) {
                fragment.range = item.range.toString()
            }
        }
        fragment.mBinding?.contactTime?.text = text
        // seasId is set before the dismiss below, so the arrow refresh on dismissal sees the new
        // value.
        fragment.onRefreshData()
        CommonPopWindow.dismiss()
    }
}
