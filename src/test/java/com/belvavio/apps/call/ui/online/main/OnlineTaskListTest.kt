package com.belvavio.apps.call.ui.online.main

import android.view.View
import android.widget.FrameLayout
import com.belvavio.apps.call.ui.online.main.adapter.OnlineMainAdapter
import com.belvavio.apps.data.room.entity.analysis.online.CallList
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * 在线直呼任务列表：按日期插入分组标题，每个任务显示时间、进度条与状态
 */
@RunWith(RobolectricTestRunner::class)
class OnlineTaskListTest {

    @Test
    fun tasksAreGroupedByDateWithProgress() {
        // 服务端 onlineTask/getTaskList 的任务行
        val json = """[
            {"id":"1","title":"任务A","addtime":"2024-05-01 09:30:15","count":4,"called_count":2,"source":"1"},
            {"id":"2","title":"任务B","addtime":"2024-05-01 10:00:00","count":4,"called_count":0,"source":"0"},
            {"id":"3","title":"任务C","addtime":"2024-05-02 08:00:00","count":2,"called_count":2,"source":"1"}]"""
        val app = RuntimeEnvironment.getApplication()
        val adapter = OnlineMainAdapter(app)
        adapter.append(Gson().fromJson(json, Array<CallList>::class.java).toList())
        val parent = FrameLayout(app)
        fun row(position: Int) = adapter.onCreateViewHolder(parent, 0)
            .also { adapter.onBindViewHolder(it, position) }.binding

        assertEquals(5, adapter.itemCount)
        assertEquals("2024-05-01", row(0).tvTopTime.text.toString())
        assertEquals(View.GONE, row(0).clMain.visibility)
        row(1).apply {
            assertEquals("任务A", tvTitle.text.toString())
            assertEquals("09:30", tvTime.text.toString())
            assertEquals(50, pbBar.progress)
            assertEquals("进行中", tvState.text.toString())
        }
        assertEquals("未开始", row(2).tvState.text.toString())
        assertEquals(View.INVISIBLE, row(2).tvFrom.visibility)
        assertEquals("2024-05-02", row(3).tvTopTime.text.toString())
        assertEquals("已完成", row(4).tvState.text.toString())
    }
}
