package com.ixberia.cmf.mp.model.enums.content

/**
 * The kind of a resource metadata; each name is also the serial name of its class.
 */
enum class ResourceMetaDataType {
    DimensionMetaData
}
