package com.lorveno.project.logic.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorveno.project.logic.bean.DBVersionInfo;
import com.lorveno.project.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Old data sync, local side: the stamps of the data sets are read, advanced and written back in the
 * per-login database, so the next sync asks only for newer data. Each write updates the one stored
 * row, and the stamps are still there after the managers were released at logout.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionStampTest {

    @Test
    public void stampsAreKeptPerLoginAndSurviveRelease() {
        SharedPreferenceUtil.getInstance().putString("LOGINID", "1001");

        DBVersionInfo first = DBManager_Version.getInstance().query_VersionInfo();
        assertEquals("0", first.getClientAddressBook());
        first.setClientAddressBook("120");
        assertTrue(DBManager_Version.getInstance().update_VersionInfo(first));

        DBVersionInfo second = DBManager_Version.getInstance().query_VersionInfo();
        second.setCalendar("300");
        assertTrue(DBManager_Version.getInstance().update_VersionInfo(second));

        DBVersionInfo stored = DBManager_Version.getInstance().query_VersionInfo();
        assertEquals("120", stored.getClientAddressBook());
        assertEquals("300", stored.getCalendar());
        assertEquals("0", stored.getPersonalAddressBook());

        // logout releases the manager's connection; a new manager reads the same file again
        DBManager_Version.reset();
        DBVersionInfo again = DBManager_Version.getInstance().query_VersionInfo();
        assertEquals("120", again.getClientAddressBook());
        assertEquals("300", again.getCalendar());
    }
}
