package com.ixberia.cmf.mp.model.enums.content

/**
 * A rendition of an image resource by width in pixels; the name is sent as the size query parameter.
 */
enum class ImageSize {
    w250
}
