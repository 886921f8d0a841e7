/*
 * Placements for an action: inline top or bottom, action bar, or FAB.
 */
package com.ixberia.cmf.mp.model.enums.action

enum class DisplayType {
    InlineTop,
    InlineBottom,
    ActionBar,
    FAB
}
