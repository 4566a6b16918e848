/*
 * Stores two buried-point rows through DbUtils, counts them, fetches one with a raw where clause,
 * then deletes them all. DaoManager initialises the database before each test and DbUtils closes
 * it afterwards, so every test starts with the database open.
 */
package com.cyvozo.teacher.app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local buried-point table, through the app's own DaoManager and DbUtils. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Before
    public void open() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        DbUtils.closeDatabase();
    }

    @Test
    public void storesQueriesAndClearsBuriedPoints() {
        DbUtils.insertObject(new BuriedPointInfo(1L, "AM", 7, "t", "138", "home", "", "", "click", 1), BuriedPointInfo.class);
        DbUtils.insertObject(new BuriedPointInfo(2L, "AM", 7, "t", "138", "circle", "", "", "click", 1), BuriedPointInfo.class);

        assertEquals(2, DbUtils.countAll(BuriedPointInfo.class));
        // Only the row built with "circle" matches, so the result is the row whose timestamp is 2.
        List<Object> rows = DbUtils.queryRaw(BuriedPointInfo.class, "where FUNCTION1 = ?", "circle");
        assertEquals(1, rows.size());
        assertEquals(2L, ((BuriedPointInfo) rows.get(0)).getTimestamp());

        // deleteAll must report success, and the count must then drop to 0.
        assertTrue(DbUtils.deleteAll(BuriedPointInfo.class));
        assertEquals(0, DbUtils.countAll(BuriedPointInfo.class));
    }
}
