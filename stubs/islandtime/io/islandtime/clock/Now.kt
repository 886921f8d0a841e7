// Stands in for Island Time's io.islandtime.clock (not served on Maven Central): the current time
// read from the system clock through java.time.
package io.islandtime.clock

import io.islandtime.DateTime
import io.islandtime.Instant
import io.islandtime.ZonedDateTime

fun ZonedDateTime.Companion.now() = ZonedDateTime(java.time.ZonedDateTime.now())

fun DateTime.Companion.now() = DateTime(java.time.LocalDateTime.now())

fun Instant.Companion.now() = Instant(java.time.Instant.now())
