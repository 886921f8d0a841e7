// Stands in for Island Time (io.islandtime), which Maven Central does not serve: the date and time
// types the app calls, each holding the java.time value it wraps.
package io.islandtime

data class Date internal constructor(internal val javaDate: java.time.LocalDate) {
    override fun toString(): String = javaDate.toString()
}

data class Time internal constructor(internal val javaTime: java.time.LocalTime) {
    override fun toString(): String = javaTime.toString()
}

data class DateTime internal constructor(internal val javaDateTime: java.time.LocalDateTime) {
    val date: Date get() = Date(javaDateTime.toLocalDate())
    val time: Time get() = Time(javaDateTime.toLocalTime())

    override fun toString(): String = javaDateTime.toString()

    companion object
}

data class TimeZone internal constructor(internal val zoneId: java.time.ZoneId) {
    override fun toString(): String = zoneId.id

    companion object {
        val UTC = TimeZone(java.time.ZoneOffset.UTC)

        fun systemDefault() = TimeZone(java.time.ZoneId.systemDefault())
    }
}

data class ZonedDateTime internal constructor(
    internal val javaZonedDateTime: java.time.ZonedDateTime
) : Comparable<ZonedDateTime> {
    val dateTime: DateTime get() = DateTime(javaZonedDateTime.toLocalDateTime())
    val millisecondOfUnixEpoch: Long get() = javaZonedDateTime.toInstant().toEpochMilli()

    override fun compareTo(other: ZonedDateTime) =
        javaZonedDateTime.toInstant().compareTo(other.javaZonedDateTime.toInstant())

    override fun toString(): String = javaZonedDateTime.toString()

    companion object
}

data class Instant internal constructor(internal val javaInstant: java.time.Instant) {
    constructor(millisecondsSinceUnixEpoch: io.islandtime.measures.Milliseconds) :
        this(java.time.Instant.ofEpochMilli(millisecondsSinceUnixEpoch.value))

    val millisecondOfUnixEpoch: Long get() = javaInstant.toEpochMilli()

    override fun toString(): String = javaInstant.toString()

    companion object {
        fun fromMillisecondOfUnixEpoch(millisecond: Long) = Instant(java.time.Instant.ofEpochMilli(millisecond))
    }
}

infix fun DateTime.at(zone: TimeZone) = ZonedDateTime(javaDateTime.atZone(zone.zoneId))

fun Instant.toDateTimeAt(zone: TimeZone) = DateTime(java.time.LocalDateTime.ofInstant(javaInstant, zone.zoneId))

fun ZonedDateTime.toInstant() = Instant(javaZonedDateTime.toInstant())

/**
 * Reads the ISO-8601 form that ZonedDateTime.toString writes, e.g. "2024-05-02T10:15:30+02:00[Europe/Berlin]"
 * or "2024-05-02T08:15:30Z"; throws java.time.format.DateTimeParseException on anything else.
 */
fun String.toZonedDateTime() = ZonedDateTime(java.time.ZonedDateTime.parse(this))
