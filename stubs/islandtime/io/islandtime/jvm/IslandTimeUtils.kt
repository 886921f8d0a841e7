// Stands in for Island Time's io.islandtime.jvm (not served on Maven Central): conversions to the
// java.time types.
package io.islandtime.jvm

import io.islandtime.Date
import io.islandtime.DateTime

object IslandTimeUtils {
    @JvmStatic
    fun toJavaLocalDateTime(dateTime: DateTime): java.time.LocalDateTime = dateTime.javaDateTime
}

fun DateTime.toJavaLocalDateTime(): java.time.LocalDateTime = javaDateTime

fun Date.toJavaLocalDate(): java.time.LocalDate = javaDate
