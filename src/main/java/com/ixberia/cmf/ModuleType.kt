package com.ixberia.cmf

/**
 * The module an entry point opens. News shows the referencing menu item's image above a block
 * container, Wiki adds the wiki navigation; Generic adds nothing.
 */
enum class ModuleType {
    Generic,
    News,
    Wiki
}
