package com.ixberia.cmf.mp.model.enums.action

/**
 * The kind of an action; each name is also the serial name of its class.
 */
enum class Type {
    DTOWebAction,
    DTOCallAction,
    DTOContainerAction,
    DTORestAction,
    DTODynamicRestAction,
    DTOScanAction
}
