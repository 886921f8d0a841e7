// Stands in for Island Time's io.islandtime.measures (not served on Maven Central): a count of
// milliseconds.
package io.islandtime.measures

@JvmInline
value class Milliseconds(val value: Long)
