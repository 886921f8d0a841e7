/*
 * Lets kotlinx.serialization read and write Ktor's ContentType, as used by
 * HttpRequestInfo.mediaType.
 */
package com.ixberia.cmf.mp.model.serializer

import io.ktor.http.ContentType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a media type as its string, e.g. "application/json".
 */
object ContentTypeSerializer : KSerializer<ContentType> {

    /**
     * Declared as a primitive string, so the JSON holds a bare string rather than an object.
     */
    override val descriptor = PrimitiveSerialDescriptor("io.ktor.http.ContentType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ContentType) = encoder.encodeString(value.toString())

    /**
     * Parses the string back, so "multipart/form-data" becomes the media type RequestApiWrapper
     * matches for multipart.
     */
    override fun deserialize(decoder: Decoder) = ContentType.parse(decoder.decodeString())
}
