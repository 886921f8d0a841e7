package com.ixberia.cmf.mp.model

import io.ktor.http.ContentType

/**
 * File content to upload as a form part, with its media type and file name.
 */
class UniversalByteArray(
    val byteArray: ByteArray,
    val contentType: ContentType? = null,
    val name: String? = null
)
