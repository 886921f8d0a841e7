package com.ixberia.cmf.mp

import io.islandtime.Date
import io.islandtime.DateTime
import io.islandtime.jvm.toJavaLocalDate
import io.islandtime.jvm.toJavaLocalDateTime

import java.time.format.DateTimeFormatter

/** The date as day.month.year, e.g. "02.05.2024". */
val Date.toSimpleDateString: String
    get() = toJavaLocalDate().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))

/** The time of day as hours:minutes, e.g. "09:05". */
val DateTime.toTimeString: String
    get() = toJavaLocalDateTime().format(DateTimeFormatter.ofPattern("HH:mm"))
