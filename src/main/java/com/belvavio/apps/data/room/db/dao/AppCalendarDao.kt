package com.belvavio.apps.data.room.db.dao

import androidx.room.Dao
import com.belvavio.apps.data.room.db.table.AppCalendar

@Dao
interface AppCalendarDao : BaseDao<AppCalendar>
