/*
 * Checks that DateTimeUtil reads a date written year-month-day with dashes or day.month.year with
 * dots into the same timestamp, formats a timestamp back in the dotted form, and returns 0 for any
 * other shape.
 */
package com.ixberia.cmf.android.util

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilTest {

    @Test
    fun bothDateShapesGiveTheSameDayBack() {
        val dashed = DateTimeUtil.getTimestampFromDateString("2024-03-05")
        val dotted = DateTimeUtil.getTimestampFromDateString("05.03.2024")

        assertEquals(dashed, dotted)
        assertEquals("05.03.2024", DateTimeUtil.getDateStringFromTimestamp(dashed))
        assertEquals("28.11.1999", DateTimeUtil.getDateStringFromTimestamp(
            DateTimeUtil.getTimestampFromDateString("1999-11-28")))
    }

    @Test
    fun anyOtherShapeGivesZero() {
        assertEquals(0L, DateTimeUtil.getTimestampFromDateString("05/03/2024"))
        assertEquals(0L, DateTimeUtil.getTimestampFromDateString("2024-03"))
        // An empty string also gives 0 and does not throw.
        assertEquals(0L, DateTimeUtil.getTimestampFromDateString(""))
    }
}
