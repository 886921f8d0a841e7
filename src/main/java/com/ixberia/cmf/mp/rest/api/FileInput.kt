package com.ixberia.cmf.mp.rest.api

import com.ixberia.cmf.mp.model.UniversalByteArray

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeFully

/**
 * The bytes of a file parameter as the input of a multipart form part.
 */
internal fun fileInput(universalByteArray: UniversalByteArray): Input =
    buildPacket { writeFully(universalByteArray.byteArray) }
