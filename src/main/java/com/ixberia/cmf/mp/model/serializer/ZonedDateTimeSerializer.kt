package com.ixberia.cmf.mp.model.serializer

import io.islandtime.ZonedDateTime
import io.islandtime.toZonedDateTime

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a point in time as its ISO-8601 string, e.g. "2024-05-02T10:15:30+02:00[Europe/Berlin]";
 * reads that form and one with an offset only, e.g. "2024-05-02T08:15:30Z".
 */
object ZonedDateTimeSerializer : KSerializer<ZonedDateTime> {

    override val descriptor = PrimitiveSerialDescriptor("io.islandtime.ZonedDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ZonedDateTime) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder) = decoder.decodeString().toZonedDateTime()
}
