package com.belvavio.apps.client.ui.share

import android.view.View
import android.widget.FrameLayout
import com.belvavio.apps.client.entity.ClientShare
import com.belvavio.apps.client.ui.share.adapter.ClientShareItemAdapter
import com.belvavio.apps.data.room.entity.ClientShareField
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * 客户分享列表：每行显示姓名/公司（为空时显示占位文字），有号码才显示拨号按钮
 */
@RunWith(RobolectricTestRunner::class)
class ClientShareListTest {

    @Test
    fun rowsShowClientOrPlaceholders() {
        val named = ClientShare().apply {
            clientInfo = ClientShareField().apply {
                name = "张三"; company = "测试公司"; telephone = "02188886666"
            }
        }
        val blank = ClientShare().apply { clientInfo = ClientShareField() }
        val adapter = ClientShareItemAdapter()
        adapter.setData(listOf(named, blank))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }.binding
        assertEquals("张三", first.tvName.text.toString())
        assertEquals("测试公司", first.tvCompany.text.toString())
        assertEquals(View.GONE, first.cbCheck.visibility)

        val second = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 1) }.binding
        assertEquals("暂无姓名", second.tvName.text.toString())
        assertEquals("暂无公司", second.tvCompany.text.toString())
    }
}
