/*
 * Converts between epoch-millisecond timestamps and day.month.year strings in the device's default
 * time zone; parsing also accepts year-month-day strings.
 */
package com.ixberia.cmf.android.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

object DateTimeUtil {

    fun getDateStringFromTimestamp(timestamp: Long): String {
        val time = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())

        // Day and month are zero-padded to two digits, so day 5 of month 3 gives 05.03 followed by
        // the year, which is not padded.
        var day = "${time.dayOfMonth}"
        if (time.dayOfMonth < 10) {
            day = "0${time.dayOfMonth}"
        }
        var month = "${time.monthValue}"
        if (time.monthValue < 10) {
            month = "0${time.monthValue}"
        }

        return "$day.$month.${time.year}"
    }

    fun getTimestampFromDateString(dateString: String): Long {
        // Dash form is read as year-month-day and dot form as day-month-year, both fixed at noon
        // local time; a non-numeric part throws NumberFormatException and an out-of-range one
        // throws DateTimeException.
        return if (dateString.contains("-") && dateString.split("-").size == 3) {
            val list = dateString.split("-")
            LocalDateTime.of(
                list[0].toInt(),
                list[1].toInt(),
                list[2].toInt(),
                12,
                0,
                0
            ).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        } else if (dateString.contains(".") && dateString.split(".").size == 3) {
            val list = dateString.split(".")
            LocalDateTime.of(
                list[2].toInt(),
                list[1].toInt(),
                list[0].toInt(),
                12,
                0,
                0
            ).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        } else {
            // Any other shape, including an empty string, returns 0.
            0L
        }
    }
}
