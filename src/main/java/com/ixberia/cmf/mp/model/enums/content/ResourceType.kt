package com.ixberia.cmf.mp.model.enums.content

/**
 * The kind of a resource; each name is also the serial name of its class.
 */
enum class ResourceType {
    DTOLeafResource,
    DTOCompositeResource
}
