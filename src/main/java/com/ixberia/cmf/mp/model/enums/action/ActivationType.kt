/*
 * The two states an activation can be in: OPEN or DONE.
 */
package com.ixberia.cmf.mp.model.enums.action

enum class ActivationType {
    OPEN,
    DONE
}
